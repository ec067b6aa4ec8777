package app.auth;

import android.content.Context;

import j5.t_2;
import j5.z_2;

import java.io.InputStream;
import java.util.Objects;

import org.lorberix.mobility.login.LoginComponentConfiguration;

import x8.x_2;

public final class LoginConfigFactory extends i6.h_2 implements h6.p_2 {
   public static final LoginConfigFactory INSTANCE = new LoginConfigFactory();

   /**
    * Reads the configuration from the raw resource login_config through the adapter, then fills in
    * derived URLs and resource ids.
    */
   @Override
   public Object v(Object receiverArg, Object parametersArg) {
      ha.a_2 receiver = (ha.a_2) receiverArg;
      fa.a_2 parameters = (fa.a_2) parametersArg;
      t3.e_2.l(receiver, "$receiver");
      t3.e_2.l(parameters, "it");
      z_2 moshi = (z_2) receiver.b(i6.r_2.a(z_2.class), null, null);
      Context context = x_2.c(receiver);
      int identifier = x_2.k(context, "login_config", "raw");
      // openRawResource throws Resources.NotFoundException when the identifier names no resource.
      InputStream inputStream = context.getResources().openRawResource(identifier);
      t3.e_2.k(inputStream, "context.resources.openRawResource(identifier)");
      u9.j_2 source = u9.a_2.c(u9.a_2.A(inputStream));
      j5.m_2 adapter = moshi.a(LoginComponentConfiguration.class);
      Objects.requireNonNull(adapter);
      LoginComponentConfiguration configuration = (LoginComponentConfiguration) adapter.a(new t_2(source));
      // fall back to an all-default configuration
      if (configuration == null) {
         configuration = new LoginComponentConfiguration(null, null, null, null, null, null, null, null, null, null,
               null, null, null, null, 0, 0, 0, 131071, null);
      }

      ResourceIdResolver resourceIdResolver = new ResourceIdResolver(receiver);
      String baseUrl = LoginUrls.baseUrl2(configuration);
      String loginUrl = LoginUrls.authorizeUrl(configuration, configuration.loginPath);
      String registerPath = configuration.registerPath;
      // Missing register and reset paths are passed as "" rather than null. The login path is
      // passed as it is.
      String registerUrl = LoginUrls.authorizeUrl(configuration, registerPath == null ? "" : registerPath);
      String resetPasswordPath = configuration.resetPasswordPath;
      String resetPasswordUrl = LoginUrls.authorizeUrl(configuration, resetPasswordPath != null ? resetPasswordPath : "");
      String accentColor = configuration.accentColor;
      Integer accentColorId;
      int accentColorRes;
      // A missing reference or a null result falls back to the bundled default. A reference naming
      // no resource resolves to 0, and that 0 is kept.
      if (accentColor != null && (accentColorId = resourceIdResolver.A(accentColor)) != null) {
         accentColorRes = accentColorId;
      } else {
         accentColorRes = org.lorberix.compass.R.color.lightBlue;
      }
      String createAccountText = configuration.createAccountText;
      Integer createAccountId;
      int createAccountRes;
      if (createAccountText != null && (createAccountId = resourceIdResolver.A(createAccountText)) != null) {
         createAccountRes = createAccountId;
      } else {
         createAccountRes = org.lorberix.compass.R.string.create_account;
      }
      String forgotPasswordText = configuration.forgotPasswordText;
      Integer forgotPasswordId;
      int forgotPasswordRes;
      if (forgotPasswordText != null && (forgotPasswordId = resourceIdResolver.A(forgotPasswordText)) != null) {
         forgotPasswordRes = forgotPasswordId;
      } else {
         forgotPasswordRes = org.lorberix.compass.R.string.forgot_password;
      }
      // Returns a copy that keeps the parsed fields and adds the derived URLs and resource ids.
      return configuration.copy(configuration.enabled, configuration.registerPath, configuration.loginPath,
            configuration.resetPasswordPath, configuration.clientId, configuration.redirectUri,
            configuration.functionsKey, configuration.accentColor, configuration.createAccountText,
            configuration.forgotPasswordText, baseUrl, loginUrl, registerUrl, resetPasswordUrl,
            accentColorRes, createAccountRes, forgotPasswordRes);
   }

   public LoginConfigFactory() {
      super(2);
   }
}
