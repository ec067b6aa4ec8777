/*
 * Forwards each request unchanged and, when the reply is 403, broadcasts an ACCESS_EXPIRED intent
 * locally before handing that same response back.
 */
package app.auth;

import android.content.Intent;

import java.io.IOException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class AccessTokenInterceptor implements Interceptor {
   public final LocalBroadcastManager eventBus;

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Response response = chain.proceed(chain.request());
      // Only 403 counts; 401 and other error codes pass without a broadcast.
      if (response.code() == 403) {
         Intent intent = new Intent("ACCESS_EXPIRED");
         this.eventBus.sendBroadcast(intent);
      }

      return response;
   }

   public AccessTokenInterceptor(LocalBroadcastManager eventBus) {
      this.eventBus = eventBus;
   }
}
