package c9;

public final class u_2 {
   public static final String a;
   public static final String b;

   static {
      // fall back to the known names when the classes cannot be resolved
      Object canonicalName;
      try {
         canonicalName = Class.forName("c6.a").getCanonicalName();
      } catch (Throwable e) {
         canonicalName = i2.u_2.e(e);
      }
      // A non-null result from w5.i_2.a marks a failed lookup, so the fixed name is used instead.
      a = (String) (w5.i_2.a(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
            : canonicalName);
      Object ownName;
      try {
         ownName = u_2.class.getCanonicalName();
      } catch (Throwable e) {
         ownName = i2.u_2.e(e);
      }
      b = (String) (w5.i_2.a(ownName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
            : ownName);
   }
}
