package app.auth;

import android.content.Context;

import x8.x_2;

public final class ResourceIdResolver extends i6.h_2<Integer> implements h6.l_2<String, Integer> {
   public final ha.a_2 context;

   public ResourceIdResolver(ha.a_2 context) {
      super(1);
      this.context = context;
   }

   // resolves a reference of the form "<prefix>.<type>.<name>" to its resource id
   @Override
   public final Integer A(String reference) {
      Integer id;
      if (reference != null) {
         // Only the second and third dot-separated parts are used, so "R.color.red" gives type
         // color and name red. A reference with fewer than three parts throws.
         String resourceType = (String) w8.n_2.x0(reference, new String[]{"."}, false, 0, 6).get(1);
         String resourceName = (String) w8.n_2.x0(reference, new String[]{"."}, false, 0, 6).get(2);
         Context context = x_2.c(this.context);
         // getIdentifier returns 0 for an unknown name; only a null reference yields null.
         id = context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
      } else {
         id = null;
      }
      return id;
   }
}
