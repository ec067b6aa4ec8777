package app.concurrent;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class Segment<S extends Segment<S>> extends kotlinx.coroutines.internal.ConcurrentLinkedListNode<S> {
   public static final AtomicIntegerFieldUpdater d = AtomicIntegerFieldUpdater.newUpdater(Segment.class,
         "cleanedAndPointers");
   public final long id;
   // pointer count is kept in the upper 16 bits
   private volatile int cleanedAndPointers;

   public Segment(long sequence, S prev, int pointers) {
      super(prev);
      this.id = sequence;
      // Pointers sit above bit 16, so two pointers are stored as 131072 (2 << 16).
      cleanedAndPointers = pointers << 16;
   }

   @Override
   public boolean getRemoved() {
      return cleanedAndPointers == getMaxSlots() && !isTail();
   }

   /**
    * Drops one pointer (65536 is 1 << 16) and reports whether the state now matches the condition
    * getRemoved() checks.
    */
   public final boolean decPointers() {
      return d.addAndGet(this, -65536) == getMaxSlots() && !isTail();
   }

   public abstract int getMaxSlots();

   /**
    * Adds one pointer by compare-and-set, retrying on contention, and returns false without adding
    * once getRemoved()'s condition already holds.
    */
   public final boolean tryIncPointers() {
      int state;
      boolean retained;
      do {
         state = this.cleanedAndPointers;
         int pointerCount = getMaxSlots();
         retained = false;
         if ((state == pointerCount && !isTail() ? 0 : 1) == 0) {
            return retained;
         }
      } while (!d.compareAndSet(this, state, 65536 + state));
      retained = true;
      return retained;
   }
}
