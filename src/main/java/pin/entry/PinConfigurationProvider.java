/*
 * Builds the PIN component configuration for Koin. It gets Moshi from the scope, parses the raw
 * resource named pin_config into a PinComponentConfiguration, and falls back to an all-default
 * instance when parsing yields null. Each string resource reference in the parsed object is then
 * turned into a resource id through ResourceResolver. A built-in module resource is used whenever
 * the reference is missing or does not resolve. The result is a copy of the parsed object carrying
 * those ids, and PinModuleInitializer registers this lambda as a single, so the file is read once
 * per Koin context.
 */
package pin.entry;

import android.content.Context;

import okio.BufferedSource;
import okio.Okio;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Moshi;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.DefinitionParameters;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Objects;

import org.lorberix.mobility.pin.PinComponentConfiguration;

/**
 * Deserializing the bundled component config json file
 * Construct a new valid configuration object, using the default value in case a value is missing in the json file
 */
public final class PinConfigurationProvider extends Lambda implements Function2 {
    public static final PinConfigurationProvider INSTANCE = new PinConfigurationProvider();

    @Override
    public Object invoke(Object receiver, Object it) {
        Scope scope = (Scope) receiver;
        DefinitionParameters argsHolder = (DefinitionParameters) it;
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(argsHolder, "it");
        // Moshi is not built here, so the scope must be able to supply one, or resolving this
        // configuration fails.
        Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
        Context context = ModuleExtKt.androidContext(scope);
        // The file is found by name in the app package's resources. getIdentifier returns 0 when
        // no raw resource named pin_config exists, and openRawResource then throws
        // Resources.NotFoundException, so the file must be present.
        int confResId = context.getResources().getIdentifier("pin_config", "raw", context.getPackageName());
        InputStream inputStream = context.getResources().openRawResource(confResId);
        Intrinsics.checkExpressionValueIsNotNull(inputStream, "context.resources.openRa\u2026esource(configIdentifier)");
        // Okio wraps the stream so Moshi's JsonReader can read it. Closing the buffered source
        // also closes the raw resource stream under it.
        BufferedSource source = Okio.buffer(Okio.source(inputStream));
        JsonAdapter adapter = moshi.adapter(PinComponentConfiguration.class);
        Objects.requireNonNull(adapter);
        PinComponentConfiguration jsonConf;
        // The source is closed whether parsing succeeds or throws. A read failure is rethrown
        // unchecked because invoke cannot declare IOException.
        try (source) {
            jsonConf = (PinComponentConfiguration) adapter.fromJson(JsonReader.of(source));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Moshi returns null for a JSON null document. This path gives a configuration whose
        // strings are all null and whose ids are all 0, and the resolution steps below then put a
        // module default in place of every id.
        if (jsonConf == null) {
            // One argument per property (enabled plus 14 string/id pairs), each the property's
            // default, so every field is defaulted.
            jsonConf = new PinComponentConfiguration(false, null, 0, null, 0, null,
                    0, null, 0, null, 0, null,
                    0, null, 0, null, 0, null, 0,
                    null, 0, null, 0, null,
                    0, null, 0, null, 0);
        }
        // Each reference is expected as three dot-separated parts. For "R.string.my_title" the
        // resolver looks up the name my_title of type string in the app package and returns its
        // id, or null when getIdentifier answers 0. A reference with fewer than three parts throws
        // from the split lookup.
        ResourceResolver resourceResolver = new ResourceResolver(scope);
        Integer imageId = null;
        // Deserializing the package and resource id in the configuration file, or retrieve/set the module defaults
        String childIconResource = jsonConf.childIconResource;
        // Every block below follows one pattern: start from the module's own resource, and use the
        // resolved id only when the JSON gave a reference and it resolved. For example,
        // "R.drawable.kid" with no drawable named kid resolves to null, so R.drawable.child stays.
        Integer childIconDrawable = org.lorberix.compass.R.drawable.child;
        if (childIconResource != null && (imageId = resourceResolver.invoke(childIconResource)) != null) {
            childIconDrawable = imageId;
        }

        // Screen titles and messages default to the module's own passcode strings for the
        // creation, confirmation, entry, reset and reset confirmation screens.
        String pinCreationScreenTitleResource = jsonConf.pinCreationScreenTitleResource;
        Integer pinCreationScreenTitle = org.lorberix.compass.R.string.create_passcode_title;
        Integer pinCreationScreenTitle2 = null;
        if (pinCreationScreenTitleResource != null && (pinCreationScreenTitle2 = resourceResolver.invoke(pinCreationScreenTitleResource)) != null) {
            pinCreationScreenTitle = pinCreationScreenTitle2;
        }

        String pinCreationScreenMessageResource = jsonConf.pinCreationScreenMessageResource;
        Integer pinCreationScreenMessage = org.lorberix.compass.R.string.create_passcode_message;
        Integer pinCreationScreenMessage2 = null;
        if (pinCreationScreenMessageResource != null && (pinCreationScreenMessage2 = resourceResolver.invoke(pinCreationScreenMessageResource)) != null) {
            pinCreationScreenMessage = pinCreationScreenMessage2;
        }

        String pinConfirmationScreenTitleResource = jsonConf.pinConfirmationScreenTitleResource;
        Integer pinConfirmationScreenTitle = org.lorberix.compass.R.string.confirm_passcode_title;
        Integer pinConfirmationScreenTitle2 = null;
        if (pinConfirmationScreenTitleResource != null && (pinConfirmationScreenTitle2 = resourceResolver.invoke(pinConfirmationScreenTitleResource)) != null) {
            pinConfirmationScreenTitle = pinConfirmationScreenTitle2;
        }

        String pinConfirmationScreenMessageResource = jsonConf.pinConfirmationScreenMessageResource;
        Integer pinConfirmationScreenMessage = org.lorberix.compass.R.string.confirm_passcode_message;
        Integer pinConfirmationScreenMessage2 = null;
        if (pinConfirmationScreenMessageResource != null && (pinConfirmationScreenMessage2 = resourceResolver.invoke(pinConfirmationScreenMessageResource)) != null) {
            pinConfirmationScreenMessage = pinConfirmationScreenMessage2;
        }

        String pinEntryScreenTitleResource = jsonConf.pinEntryScreenTitleResource;
        Integer pinEntryScreenTitle = org.lorberix.compass.R.string.enter_passcode_title;
        Integer pinEntryScreenTitle2 = null;
        if (pinEntryScreenTitleResource != null && (pinEntryScreenTitle2 = resourceResolver.invoke(pinEntryScreenTitleResource)) != null) {
            pinEntryScreenTitle = pinEntryScreenTitle2;
        }

        String pinEntryScreenMessageResource = jsonConf.pinEntryScreenMessageResource;
        Integer pinEntryScreenMessage = org.lorberix.compass.R.string.enter_passcode_message;
        Integer pinEntryScreenMessage2 = null;
        if (pinEntryScreenMessageResource != null && (pinEntryScreenMessage2 = resourceResolver.invoke(pinEntryScreenMessageResource)) != null) {
            pinEntryScreenMessage = pinEntryScreenMessage2;
        }

        String pinResetScreenTitleResource = jsonConf.pinResetScreenTitleResource;
        Integer pinResetScreenTitle = org.lorberix.compass.R.string.reset_passcode_title;
        Integer pinResetScreenTitle2 = null;
        if (pinResetScreenTitleResource != null && (pinResetScreenTitle2 = resourceResolver.invoke(pinResetScreenTitleResource)) != null) {
            pinResetScreenTitle = pinResetScreenTitle2;
        }

        String pinResetScreenMessageResource = jsonConf.pinResetScreenMessageResource;
        Integer pinResetScreenMessage = org.lorberix.compass.R.string.reset_passcode_message;
        Integer pinResetScreenMessage2 = null;
        if (pinResetScreenMessageResource != null && (pinResetScreenMessage2 = resourceResolver.invoke(pinResetScreenMessageResource)) != null) {
            pinResetScreenMessage = pinResetScreenMessage2;
        }

        String pinConfirmResetScreenTitleResource = jsonConf.pinConfirmResetScreenTitleResource;
        Integer pinConfirmResetScreenTitle = org.lorberix.compass.R.string.pin_reset_confirmation_title;
        Integer pinConfirmResetScreenTitle2 = null;
        if (pinConfirmResetScreenTitleResource != null && (pinConfirmResetScreenTitle2 = resourceResolver.invoke(pinConfirmResetScreenTitleResource)) != null) {
            pinConfirmResetScreenTitle = pinConfirmResetScreenTitle2;
        }

        String pinConfirmResetScreenMessageResource = jsonConf.pinConfirmResetScreenMessageResource;
        Integer pinConfirmResetScreenMessage = org.lorberix.compass.R.string.pin_reset_confirmation_message;
        Integer pinConfirmResetScreenMessage2 = null;
        if (pinConfirmResetScreenMessageResource != null && (pinConfirmResetScreenMessage2 = resourceResolver.invoke(pinConfirmResetScreenMessageResource)) != null) {
            pinConfirmResetScreenMessage = pinConfirmResetScreenMessage2;
        }

        // The entry toolbar defaults to welcomeBlue, while both reset toolbars default to blue.
        String pinEntryToolbarColorResource = jsonConf.pinEntryToolbarColorResource;
        Integer pinEntryToolbarColor = org.lorberix.compass.R.color.welcomeBlue;
        Integer pinEntryToolbarColor2 = null;
        if (pinEntryToolbarColorResource != null && (pinEntryToolbarColor2 = resourceResolver.invoke(pinEntryToolbarColorResource)) != null) {
            pinEntryToolbarColor = pinEntryToolbarColor2;
        }

        String pinResetToolbarColorResource = jsonConf.pinResetToolbarColorResource;
        Integer pinResetToolbarColor = org.lorberix.compass.R.color.blue;
        Integer pinResetToolbarColor2 = null;
        if (pinResetToolbarColorResource != null && (pinResetToolbarColor2 = resourceResolver.invoke(pinResetToolbarColorResource)) != null) {
            pinResetToolbarColor = pinResetToolbarColor2;
        }

        String pinConfirmResetToolbarColorResource = jsonConf.pinConfirmResetToolbarColorResource;
        Integer pinConfirmResetToolbarColor = org.lorberix.compass.R.color.blue;
        Integer pinConfirmResetToolbarColor2 = null;
        if (pinConfirmResetToolbarColorResource != null && (pinConfirmResetToolbarColor2 = resourceResolver.invoke(pinConfirmResetToolbarColorResource)) != null) {
            pinConfirmResetToolbarColor = pinConfirmResetToolbarColor2;
        }

        // copy keeps shouldShowChildIcon and every reference string exactly as parsed, and
        // supplies the ids computed above. Its arguments are positional, alternating reference and
        // id after the flag, so a new property needs both of its values inserted at its place in
        // the signature.
        return jsonConf.copy(jsonConf.shouldShowChildIcon, jsonConf.childIconResource, childIconDrawable, jsonConf.pinCreationScreenTitleResource,
                pinCreationScreenTitle, jsonConf.pinCreationScreenMessageResource, pinCreationScreenMessage, jsonConf.pinConfirmationScreenTitleResource,
                pinConfirmationScreenTitle, jsonConf.pinConfirmationScreenMessageResource, pinConfirmationScreenMessage, jsonConf.pinEntryScreenTitleResource,
                pinEntryScreenTitle, jsonConf.pinEntryScreenMessageResource, pinEntryScreenMessage, jsonConf.pinResetScreenTitleResource,
                pinResetScreenTitle, jsonConf.pinResetScreenMessageResource, pinConfirmResetScreenMessage, jsonConf.pinConfirmResetScreenTitleResource,
                pinConfirmResetScreenTitle, jsonConf.pinConfirmResetScreenMessageResource, pinResetScreenMessage, jsonConf.pinEntryToolbarColorResource,
                pinEntryToolbarColor, jsonConf.pinResetToolbarColorResource, pinResetToolbarColor, jsonConf.pinConfirmResetToolbarColorResource,
                pinConfirmResetToolbarColor);
    }

    public PinConfigurationProvider() {
        super(2);
    }
}
