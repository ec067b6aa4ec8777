package app.concurrent;

public final class StackTraceRecovery {
   public static final String baseContinuationImplClassName;
   public static final String stackTraceRecoveryClassName;

   static {
      // fall back to the known names when the classes cannot be resolved
      Object canonicalName;
      try {
         canonicalName = Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").getCanonicalName();
      } catch (Throwable e) {
         canonicalName = null;
      }
      // A null result marks a failed lookup, so the fixed name is used instead.
      baseContinuationImplClassName = (String) (canonicalName == null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : canonicalName);
      Object ownName;
      try {
         ownName = StackTraceRecovery.class.getCanonicalName();
      } catch (Throwable e) {
         ownName = null;
      }
      stackTraceRecoveryClassName = (String) (ownName == null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : ownName);
   }
}
