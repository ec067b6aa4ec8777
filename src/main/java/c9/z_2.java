package c9;

/**
 * Heap entry that holds its own slot index and owning heap, both set by y_2.
 */
public interface z_2 {
    int j();

    void k(int index);

    void l(y_2<?> heap);

    y_2<?> m();
}
