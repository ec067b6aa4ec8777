package analytics;

import h6.Function1;

import i6.Lambda;

import java.util.HashMap;

import t3.Intrinsics;

import w5.Unit;

/**
 * Use as a trackEvent block: it puts the screen name into the event map under "screenName".
 */
public final class ScreenNameSetter extends Lambda implements Function1 {
   public final CharSequence screenName;

   public ScreenNameSetter(CharSequence charSequence) {
      super(1);
      this.screenName = charSequence;
   }

   @Override
   public Object invoke(Object receiver) {
      // The receiver must be a HashMap, or the cast throws ClassCastException.
      HashMap map = (HashMap)receiver;
      Intrinsics.l(map, "$receiver");
      map.put("screenName", this.screenName);
      return Unit.a;
   }
}
