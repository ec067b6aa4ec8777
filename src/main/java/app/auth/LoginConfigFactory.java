/*
 * Builds the LoginComponentConfiguration binding in two steps. It first reads the raw resource
 * login_config as JSON with the container's Moshi. It then fills the derived fields: the base,
 * login, sign-up and reset URLs from LoginUrls, and resource ids for the toolbar color and the
 * create-account and forgot-password texts. Each of those ids comes from a reference resolved by
 * ResourceIdResolver, or from an app default.
 */
package app.auth;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.InputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Objects;

import org.lorberix.mobility.login.LoginComponentConfiguration;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okio.BufferedSource;
import okio.Okio;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class LoginConfigFactory extends Lambda implements Function2 {
   public static final LoginConfigFactory INSTANCE = new LoginConfigFactory();

   @Override
   public Object invoke(Object receiverArg, Object parametersArg) {
      Scope receiver = (Scope) receiverArg;
      DefinitionParameters parameters = (DefinitionParameters) parametersArg;
      Intrinsics.checkNotNullParameter(receiver, "$receiver");
      Intrinsics.checkNotNullParameter(parameters, "it");
      // Requires a Moshi binding in the same container.
      Moshi moshi = (Moshi) receiver.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null);
      Context context = ModuleExtKt.androidContext(receiver);
      // If login_config is missing, the id is 0, and openRawResource(0) then throws
      // Resources.NotFoundException.
      int identifier = context.getResources().getIdentifier("login_config", "raw", context.getPackageName());
      InputStream inputStream = context.getResources().openRawResource(identifier);
      Intrinsics.checkNotNullExpressionValue(inputStream, "context.resources.openRawResource(identifier)");
      BufferedSource source = Okio.buffer(Okio.source(inputStream));
      JsonAdapter<LoginComponentConfiguration> adapter = moshi.adapter(LoginComponentConfiguration.class);
      Objects.requireNonNull(adapter);
      LoginComponentConfiguration configuration;
      // Closing the source also closes the resource stream, whether parsing succeeds or fails.
      // Read errors and malformed-JSON IOExceptions are rethrown as UncheckedIOException.
      try (source) {
         // fromJson yields null when the file holds the JSON literal null.
         configuration = adapter.fromJson(source);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
      // fall back to an all-default configuration
      if (configuration == null) {
         configuration = new LoginComponentConfiguration();
      }

      ResourceIdResolver resourceIdResolver = new ResourceIdResolver(receiver);
      String baseUrl = LoginUrls.baseUrl(configuration);
      String loginUrl = LoginUrls.authorizeUrl(configuration, configuration.getLoginFlow());
      String registerPath = configuration.getSignupFlow();
      // A missing sign-up or reset flow becomes "" here, while the login flow goes to authorizeUrl
      // exactly as read.
      String registerUrl = LoginUrls.authorizeUrl(configuration, registerPath == null ? "" : registerPath);
      String resetPasswordPath = configuration.getResetFlow();
      String resetPasswordUrl = LoginUrls.authorizeUrl(configuration, resetPasswordPath != null ? resetPasswordPath : "");
      String accentColor = configuration.getToolbarColor();
      Integer accentColorId;
      int accentColorRes;
      // For a non-null name the resolver returns getIdentifier's value, so lightBlue is used only
      // when toolbarColor is null. A name that does not resolve gives id 0.
      if (accentColor != null && (accentColorId = resourceIdResolver.invoke(accentColor)) != null) {
         accentColorRes = accentColorId;
      } else {
         accentColorRes = org.lorberix.compass.R.color.lightBlue;
      }
      String createAccountText = configuration.getCreateAccountResource();
      Integer createAccountId;
      int createAccountRes;
      // Same rule as the color: create_account is used only when the reference is null.
      if (createAccountText != null && (createAccountId = resourceIdResolver.invoke(createAccountText)) != null) {
         createAccountRes = createAccountId;
      } else {
         createAccountRes = org.lorberix.compass.R.string.create_account;
      }
      String forgotPasswordText = configuration.getForgotPasswordResource();
      Integer forgotPasswordId;
      int forgotPasswordRes;
      if (forgotPasswordText != null && (forgotPasswordId = resourceIdResolver.invoke(forgotPasswordText)) != null) {
         forgotPasswordRes = forgotPasswordId;
      } else {
         forgotPasswordRes = org.lorberix.compass.R.string.forgot_password;
      }
      // The ten values read from JSON are passed back unchanged, and the last seven arguments are
      // the derived URLs and resource ids.
      return configuration.copy(configuration.getOrgId(), configuration.getSignupFlow(), configuration.getLoginFlow(),
            configuration.getResetFlow(), configuration.getClientId(), configuration.getRedirectUri(),
            configuration.getFunctionKey(), configuration.getToolbarColor(), configuration.getCreateAccountResource(),
            configuration.getForgotPasswordResource(), baseUrl, loginUrl, registerUrl, resetPasswordUrl,
            accentColorRes, createAccountRes, forgotPasswordRes);
   }

   public LoginConfigFactory() {
      super(2);
   }
}
