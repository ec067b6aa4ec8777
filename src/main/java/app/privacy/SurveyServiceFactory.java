package app.privacy;

import h6.Function2;

import i6.Lambda;
import i6.Reflection;

import ga.StringQualifier;

import ha.Scope;

import app.survey.SurveyService;

import t3.Intrinsics;

/**
 * Single factory for SurveyService that builds it through the nb.a0_2 instance registered under
 * the "survey" qualifier.
 */
public final class SurveyServiceFactory extends Lambda implements Function2 {
    public static final SurveyServiceFactory instance = new SurveyServiceFactory();

    public SurveyServiceFactory() {
        super(2);
    }

    @Override // h6.Function2
    public final Object invoke(Object single, Object argsHolder) {
        Scope scope = (Scope) single;
        fa.a_2 it = (fa.a_2) argsHolder;
        Intrinsics.l(scope, "$this$single");
        Intrinsics.l(it, "it");
        Intrinsics.m("survey", "name");
        nb.a0_2 provider = (nb.a0_2) scope.b(Reflection.a(nb.a0_2.class), new StringQualifier("survey"), null);
        // The class token passed in decides the returned type, which is why the cast to
        // SurveyService holds.
        return (SurveyService) provider.b(SurveyService.class);
    }
}
