/*
 * The Koin factory body that builds each SurveyViewModel. It takes the TokenRepository and
 * SurveyRepository from the resolving scope by type, with no qualifier or parameters, and passes a
 * fixed poll interval of 1800000. The request's parameters are only null-checked, and resolving
 * throws if either repository is not registered.
 */
package app.survey.ui;

import login.TokenRepository;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.scope.Scope;

import app.survey.SurveyRepository;

public final class ViewModelInitializer extends Lambda implements Function2 {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object value, Object params) {
        Scope scope = (Scope) value;
        DefinitionParameters args = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(args, "it");
        return new SurveyViewModel((TokenRepository) scope.get(Reflection.getOrCreateKotlinClass(TokenRepository.class), null, null), (SurveyRepository) scope.get(Reflection.getOrCreateKotlinClass(SurveyRepository.class), null, null), 1800000L);
    }
}
