/*
 * Keeps nodes in a binary min-heap ordered by compareTo, stored in a growable array where slot i
 * has children 2i+1 and 2i+2. a() appends a node and sifts it up with f(). d() removes any slot by
 * moving the last node into it and sifting that node up or down. g() swaps two slots and calls k
 * with each node's new slot. e() pops the root while holding the heap's monitor, and b() reads
 * slot 0 without a lock.
 */
package app.concurrent;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public class ThreadSafeHeap<T extends ThreadSafeHeapNode & Comparable<? super T>> {
    /**
     * Heap storage: slots 0 to _size-1 hold the nodes and later slots are null. It stays null
     * until the first insert.
     */
    public T[] a;
    private volatile int _size = 0;

    public final void a(T node) {
        // The node records this heap as its owner.
        ThreadSafeHeapNode task = node;
        task.l(this);
        ThreadSafeHeapNode[] array = this.a;
        // The first insert allocates 4 slots, and a full array doubles, so the fifth node moves
        // the heap into 8 slots.
        if (array == null) {
            array = new ThreadSafeHeapNode[4];
            this.a = (T[]) array;
        } else if (_size >= array.length) {
            Object[] copy = Arrays.copyOf(array, _size * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "java.util.Arrays.copyOf(this, newSize)");
            array = (ThreadSafeHeapNode[]) copy;
            this.a = (T[]) array;
        }
        int index = _size;
        _size = index + 1;
        array[index] = node;
        task.k(index);
        f(index);
    }

    public final boolean c() {
        return _size == 0;
    }

    /**
     * Removes the node at slot i, which must be below _size on a created array. The last node
     * fills slot i and moves up if it is smaller than its new parent, otherwise down. For
     * [1,3,2,5], d(1) swaps to [1,5,2,3]; 5 is not below 1 and slot 1 has no child within size 3,
     * so 3 is returned and [1,5,2] remains.
     */
    public final T d(int i) {
        T[] array = this.a;
        Intrinsics.checkNotNull(array);
        _size--;
        siftDown: {
            if (i < _size) {
                g(i, _size);
                int parent = (i - 1) / 2;
                if (i > 0) {
                    ThreadSafeHeapNode node = array[i];
                    Intrinsics.checkNotNull(node);
                    Comparable comparable = (Comparable) node;
                    ThreadSafeHeapNode parentNode = array[parent];
                    Intrinsics.checkNotNull(parentNode);
                    if (comparable.compareTo(parentNode) < 0) {
                        g(i, parent);
                        f(parent);
                        break siftDown;
                    }
                }
                while (true) {
                    int child = i * 2 + 1;
                    if (child >= _size) {
                        break;
                    }
                    T[] current = this.a;
                    Intrinsics.checkNotNull(current);
                    int right = child + 1;
                    if (right < _size) {
                        ThreadSafeHeapNode rightNode = current[right];
                        Intrinsics.checkNotNull(rightNode);
                        Comparable comparable = (Comparable) rightNode;
                        ThreadSafeHeapNode leftNode = current[child];
                        Intrinsics.checkNotNull(leftNode);
                        // Picks the smaller child so the parent stays no greater than both
                        // children, and equal keys stop the descent below.
                        if (comparable.compareTo(leftNode) < 0) {
                            child = right;
                        }
                    }
                    ThreadSafeHeapNode node = current[i];
                    Intrinsics.checkNotNull(node);
                    Comparable comparable = (Comparable) node;
                    ThreadSafeHeapNode childNode = current[child];
                    Intrinsics.checkNotNull(childNode);
                    if (comparable.compareTo(childNode) <= 0) {
                        break;
                    }
                    g(i, child);
                    i = child;
                }
            }
        }
        ThreadSafeHeapNode removed = array[_size];
        Intrinsics.checkNotNull(removed);
        // The removed node is detached by calling l with null and k with -1, and its slot is
        // cleared so the array keeps no reference to it.
        removed.l(null);
        removed.k(-1);
        array[_size] = null;
        return (T) removed;
    }

    public final T e() {
        ThreadSafeHeapNode result;
        synchronized (this) {
            result = _size > 0 ? d(0) : null;
        }
        return (T) result;
    }

    /**
     * Returns null before the first insert and after the last removal, because d() clears the
     * emptied slot.
     */
    public final T b() {
        T[] array = this.a;
        return array == null ? null : array[0];
    }

    /**
     * Sift up with parent (i-1)/2: slot 3 is compared with slot 1, then slot 1 with slot 0,
     * stopping once the parent is no greater.
     */
    public final void f(int i) {
        int parent;
        for (; i > 0; i = parent) {
            T[] array = this.a;
            Intrinsics.checkNotNull(array);
            parent = (i - 1) / 2;
            ThreadSafeHeapNode parentNode = array[parent];
            Intrinsics.checkNotNull(parentNode);
            Comparable comparable = (Comparable) parentNode;
            ThreadSafeHeapNode node = array[i];
            Intrinsics.checkNotNull(node);
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            g(i, parent);
        }
    }

    public final void g(int i, int j) {
        T[] array = this.a;
        Intrinsics.checkNotNull(array);
        ThreadSafeHeapNode second = array[j];
        Intrinsics.checkNotNull(second);
        ThreadSafeHeapNode first = array[i];
        Intrinsics.checkNotNull(first);
        array[i] = (T) second;
        array[j] = (T) first;
        second.k(i);
        first.k(j);
    }
}
