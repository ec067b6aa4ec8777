package app.auth;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lorberix.mobility.login.LoginComponentConfiguration;

public final class AuthorizationInterceptor implements Interceptor {
   public final TokenStore tokenRepository;
   public final LoginComponentConfiguration loginComponentConfiguration;

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      /* rebuilt the request from OkHttp's internal chain, request and header fields; replaced by the public Request.newBuilder() call below
      l9.g_2 realChain = (l9.g_2) chain;
      w_2.a_2 headersBuilder = realChain.f.d.h();
      // Every request gets the stored token, such as "Bearer abc". A null token yields "Bearer
      // null".
      headersBuilder.a("Authorization", android.support.v4.media.b_2.a("Bearer ").append(this.tokenRepository.getAccessToken()).toString());
      // The functions key from the configuration goes on every request.
      headersBuilder.a("x-functions-key", this.loginComponentConfiguration.functionsKey);
      w_2 headers = headersBuilder.d();
      // rebuild the request with the extended headers
      d0_2 request = realChain.f;
      t3.e_2.m(request, "request");
      new LinkedHashMap<>();
      x_2 url = request.b;
      String method = request.c;
      g0_2 body = request.e;
      Map tags;
      // Tags are copied into a new map so the rebuilt request doesn't share the original one.
      if (request.f.isEmpty()) {
         tags = new LinkedHashMap<>();
      } else {
         tags = x5.w_2.O(request.f);
      }
      request.d.h();
      w_2.a_2 newHeadersBuilder = headers.h();
      // A request without a url throws IllegalStateException before the chain continues.
      if (url == null) {
         throw new IllegalStateException("url == null".toString());
      }
      w_2 newHeaders = newHeadersBuilder.d();
      byte[] emptyBytes = h9.c_2.a;
      Map immutableTags;
      // Empty tags use the shared empty map instead of a new copy.
      if (tags.isEmpty()) {
         immutableTags = x5.p_2.g;
      } else {
         immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
         t3.e_2.i(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
      }
      // Continues with a new request carrying the same url, method and body but the extended
      // headers.
      return realChain.c(new d0_2(url, method, newHeaders, body, immutableTags));
       */
      // Every request gets the stored token, such as "Bearer abc", and the configured functions key.
      return chain.proceed(chain.request().newBuilder()
            .addHeader("Authorization", "Bearer " + this.tokenRepository.getAccessToken())
            .addHeader("x-functions-key", this.loginComponentConfiguration.getFunctionKey())
            .build());
   }

   public AuthorizationInterceptor(TokenStore tokenRepository, LoginComponentConfiguration loginComponentConfiguration) {
      Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
      Intrinsics.checkNotNullParameter(loginComponentConfiguration, "loginComponentConfiguration");
      this.tokenRepository = tokenRepository;
      this.loginComponentConfiguration = loginComponentConfiguration;
   }
}
