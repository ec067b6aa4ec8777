package c9;

import r6.e0_2;

public final class v_2 {
   public final String a;

   public v_2(String value) {
      this.a = value;
   }

   @Override
   public String toString() {
      // Prints the value wrapped in angle brackets, such as <x>.
      return e0_2.a(new StringBuilder().append('<'), a, '>');
   }
}
