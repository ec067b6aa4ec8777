package app.auth;

import g9.d0_2;
import g9.g0_2;
import g9.h0_2;
import g9.w_2;
import g9.x_2;
import g9.y_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lorberix.mobility.login.LoginComponentConfiguration;

public final class AuthorizationInterceptor implements y_2 {
   public final TokenStore tokenRepository;
   public final LoginComponentConfiguration loginComponentConfiguration;

   @Override
   public h0_2 a(y_2.a_2 chain) {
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
   }

   public AuthorizationInterceptor(TokenStore tokenRepository, LoginComponentConfiguration loginComponentConfiguration) {
      t3.e_2.l(tokenRepository, "tokenRepository");
      t3.e_2.l(loginComponentConfiguration, "loginComponentConfiguration");
      this.tokenRepository = tokenRepository;
      this.loginComponentConfiguration = loginComponentConfiguration;
   }
}
