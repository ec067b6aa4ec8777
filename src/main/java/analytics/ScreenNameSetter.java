/*
 * Fills a parameter map with the captured screen name under the key "screenName", matching the
 * block argument that AnalyticsTracker.trackEvent invokes.
 */
package analytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ScreenNameSetter extends Lambda implements Function1 {
   public final CharSequence screenName;

   public ScreenNameSetter(CharSequence charSequence) {
      super(1);
      this.screenName = charSequence;
   }

   @Override
   public Object invoke(Object receiver) {
      HashMap map = (HashMap)receiver;
      // A null argument passes the cast but fails this check.
      Intrinsics.checkNotNullParameter(map, "$receiver");
      map.put("screenName", this.screenName);
      return Unit.INSTANCE;
   }
}
