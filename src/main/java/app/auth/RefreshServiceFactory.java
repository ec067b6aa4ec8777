/*
 * Provides the TokenService binding. Retrofit generates an implementation of that interface, so
 * its calls use the base URL, client and converters that Retrofit instance was built with.
 */
package app.auth;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import retrofit2.Retrofit;

public final class RefreshServiceFactory extends Lambda implements Function2 {

    public static final RefreshServiceFactory INSTANCE = new RefreshServiceFactory();

    public RefreshServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiverArg, Object parametersArg) {
        Scope receiver = (Scope) receiverArg;
        DefinitionParameters parameters = (DefinitionParameters) parametersArg;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Intrinsics.checkParameterIsNotNull("refresh", "name");
        // Koin resolves a binding by type and qualifier together, so a Retrofit bound without this
        // qualifier does not satisfy the lookup, and get throws.
        StringQualifier qualifier = new StringQualifier("refresh");
        // Uses the Retrofit bound under the "refresh" qualifier, not the default binding.
        return ((Retrofit) receiver.get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, null)).create(TokenService.class);
    }
}
