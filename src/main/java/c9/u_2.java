package c9;

public final class u_2 {
   public static final String a;
   public static final String b;

   static {
      // fall back to the known names when the classes cannot be resolved
      Object canonicalName;
      try {
         canonicalName = Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").getCanonicalName();
      } catch (Throwable e) {
         canonicalName = null;
      }
      // A null result marks a failed lookup, so the fixed name is used instead.
      a = (String) (canonicalName == null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : canonicalName);
      Object ownName;
      try {
         ownName = u_2.class.getCanonicalName();
      } catch (Throwable e) {
         ownName = null;
      }
      b = (String) (ownName == null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : ownName);
   }
}
