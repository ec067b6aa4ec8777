package c9;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class t_2<S extends t_2<S>> extends kotlinx.coroutines.internal.ConcurrentLinkedListNode<S> {
   public static final AtomicIntegerFieldUpdater d = AtomicIntegerFieldUpdater.newUpdater(t_2.class,
         "cleanedAndPointers");
   public final long c;
   // pointer count is kept in the upper 16 bits
   private volatile int cleanedAndPointers;

   public t_2(long sequence, S prev, int pointers) {
      super(prev);
      this.c = sequence;
      // Pointers sit above bit 16, so two pointers are stored as 131072 (2 << 16).
      cleanedAndPointers = pointers << 16;
   }

   @Override
   public boolean getRemoved() {
      return cleanedAndPointers == g() && !isTail();
   }

   /**
    * Drops one pointer (65536 is 1 << 16) and reports whether the state now matches the condition
    * getRemoved() checks.
    */
   public final boolean f() {
      return d.addAndGet(this, -65536) == g() && !isTail();
   }

   public abstract int g();

   /**
    * Adds one pointer by compare-and-set, retrying on contention, and returns false without adding
    * once getRemoved()'s condition already holds.
    */
   public final boolean h() {
      int state;
      boolean retained;
      do {
         state = this.cleanedAndPointers;
         int pointerCount = g();
         retained = false;
         if ((state == pointerCount && !isTail() ? 0 : 1) == 0) {
            return retained;
         }
      } while (!d.compareAndSet(this, state, 65536 + state));
      retained = true;
      return retained;
   }
}
