package app.survey.ui;

import login.TokenRepository;

import functions.Function2;

import jvm.Lambda;
import jvm.Reflection;

import vararg.ArgsHolder;

import runtime.Intrinsics;

import scope.DependencyScope;

import app.survey.SurveyRepository;

/**
 * Factory body that resolves TokenRepository and SurveyRepository from the dependency scope and
 * builds a SurveyViewModel.
 */
public final class ViewModelInitializer extends Lambda implements Function2 {
    public static final ViewModelInitializer INSTANCE = new ViewModelInitializer();

    public ViewModelInitializer() {
        super(2);
    }

    @Override
    public Object invoke(Object value, Object params) {
        DependencyScope scope = (DependencyScope) value;
        ArgsHolder args = (ArgsHolder) params;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(args, "it");
        // The poll interval is fixed at 1800000 here and is not taken from args.
        return new SurveyViewModel((TokenRepository) scope.get(Reflection.getOrCreateKotlinClass(TokenRepository.class), null, null), (SurveyRepository) scope.get(Reflection.getOrCreateKotlinClass(SurveyRepository.class), null, null), 1800000L);
    }
}
