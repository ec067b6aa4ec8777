/*
 * Checked exception carrying only a message; it extends Throwable directly, not Exception.
 */
package format;

public final class FormatException extends Throwable {
   public FormatException(String str) {
      super(str);
   }
}
