/*
 * Turns a dotted reference into an Android resource id, looked up in the app's own package through
 * the context of the scope given at construction.
 */
package app.auth;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.scope.Scope;

public final class ResourceIdResolver extends Lambda<Integer> implements Function1<String, Integer> {
   public final Scope scope;

   public ResourceIdResolver(Scope scope) {
      super(1);
      this.scope = scope;
   }

   // resolves a reference of the form "<prefix>.<type>.<name>" to its resource id
   @Override
   public final Integer invoke(String reference) {
      Integer id;
      if (reference != null) {
         // For "R.color.brand" the split yields type "color" and name "brand". Parts after the
         // third are ignored, fewer than three parts throw IndexOutOfBoundsException, and an
         // unknown name returns 0, not null.
         String resourceType = StringsKt.split(reference, new String[]{"."}, false, 0).get(1);
         String resourceName = StringsKt.split(reference, new String[]{"."}, false, 0).get(2);
         Context context = ModuleExtKt.androidContext(this.scope);
         id = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
      } else {
         id = null;
      }
      return id;
   }
}
