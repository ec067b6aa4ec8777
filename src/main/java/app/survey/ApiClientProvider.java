/*
 * Builds the Retrofit instance that SurveyModuleDefinition registers as a single under the
 * "survey" qualifier. It reads the base URL from a string resource through the Android context,
 * takes an OkHttpClient from the same Koin scope under the "authenticated_ok_http" qualifier as
 * the call factory, and attaches a Moshi JSON converter. SurveyApiProvider later turns the result
 * into a SurveyService.
 */
package app.survey;

import com.squareup.moshi.Moshi;

import java.util.Objects;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.OkHttpClient;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import org.lorberix.compass.R;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ApiClientProvider extends Lambda implements Function2 {
    public static final ApiClientProvider INSTANCE = new ApiClientProvider();

    public ApiClientProvider() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // This is the provider for Retrofit's api client.
        Scope scope = (Scope)object;
        DefinitionParameters parameters = (DefinitionParameters)object2;
        // Kotlin null checks on the Koin receiver and the definition parameters; a null throws
        // before any building starts.
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // There's 3 components to an api client: the base url...
        builder.baseUrl(ModuleExtKt.androidContext(scope).getString(R.string.survey_api_url));
        Intrinsics.checkParameterIsNotNull("authenticated_ok_http", "name");
        // This qualifier must equal the one the OkHttpClient is declared with, because the lookup
        // below matches on both type and qualifier.
        StringQualifier qualifier = new StringQualifier("authenticated_ok_http");
        // ...a "call factory", which is the HTTP client...
        OkHttpClient client = (OkHttpClient)scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);
        // A null client fails here with the message "client == null" instead of later inside
        // Retrofit's builder.
        Objects.requireNonNull(client, "client == null");
        builder.callFactory(client);
        Moshi.Builder moshiBuilder = new Moshi.Builder();
        // Plain Moshi with no custom adapters added here.
        Moshi moshi = moshiBuilder.build();
        MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
        // ...and the converter, in this case to convert the JSON info to Kotlin objects.
        builder.addConverterFactory(converterFactory);
        return builder.build();
    }
}
