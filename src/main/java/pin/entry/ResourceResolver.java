package pin.entry;

import android.content.Context;

import ext.AndroidExtensions;
import injection.Scope;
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
            String resourceType = (String) StringsKt.split$default(resStringId, new String[]{"."}, false, 0, 6).get(1);
            String resourceName = (String) StringsKt.split$default(resStringId, new String[]{"."}, false, 0, 6).get(2);
            Context context = AndroidExtensions.androidContext(scope);
            resId = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
        }
        return resId;
    }
}
