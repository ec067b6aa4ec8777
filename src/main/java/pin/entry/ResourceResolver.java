package pin.entry;

import android.content.Context;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * A Function that returns the resource id of a resource Id specified as a string in the ConfigurationProvider JSON file
 */
public final class ResourceResolver extends Lambda<Integer> implements Function1<String, Integer> {
    public final Scope scope;

    public ResourceResolver(Scope scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final Integer invoke(String resStringId) {
        Integer resId = null;
        if (resStringId != null) {
            String resourceType = StringsKt.split(resStringId, new String[]{"."}, false, 0).get(1);
            String resourceName = StringsKt.split(resStringId, new String[]{"."}, false, 0).get(2);
            Context context = ModuleExtKt.androidContext(scope);
            resId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
            // getIdentifier answers 0 for an unknown name; null lets the caller keep its default.
            if (resId == 0) {
                resId = null;
            }
        }
        return resId;
    }
}
