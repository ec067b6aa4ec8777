/*
 * Wraps a string as a marker whose toString shows it in angle brackets, such as "<x>".
 */
package app.concurrent;


public final class Symbol {
   public final String a;

   public Symbol(String value) {
      this.a = value;
   }

   @Override
   public String toString() {
      return new StringBuilder().append('<').append(a).append('>').toString();
   }
}
