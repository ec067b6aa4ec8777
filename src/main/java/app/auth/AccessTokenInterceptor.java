package app.auth;

import android.content.Intent;

import g9.h0_2;
import g9.y_2;

public final class AccessTokenInterceptor implements y_2 {
   public final v0.a_2 eventBus;

   @Override
   public h0_2 a(y_2.a_2 chain) {
      l9.g_2 realChain = (l9.g_2) chain;
      h0_2 response = realChain.c(realChain.f);
      // A 403 posts ACCESS_EXPIRED on the event bus, but the response is still passed on
      // unchanged.
      if (response.k == 403) {
         Intent intent = new Intent("ACCESS_EXPIRED");
         this.eventBus.c(intent);
      }

      return response;
   }

   public AccessTokenInterceptor(v0.a_2 eventBus) {
      this.eventBus = eventBus;
   }
}
