package app.concurrent;

/**
 * Heap entry that holds its own slot index and owning heap, both set by ThreadSafeHeap.
 */
public interface ThreadSafeHeapNode {
    int j();

    void k(int index);

    void l(ThreadSafeHeap<?> heap);

    ThreadSafeHeap<?> m();
}
