package c9;


public final class v_2 {
   public final String a;

   public v_2(String value) {
      this.a = value;
   }

   @Override
   public String toString() {
      // Prints the value wrapped in angle brackets, such as <x>.
      return new StringBuilder().append('<').append(a).append('>').toString();
   }
}
