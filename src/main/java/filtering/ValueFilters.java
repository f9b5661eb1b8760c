/*
 * Value filters (declared nowhere in the tree; written from its one implementation,
 * app/dialog/IndexMismatchFilter): a Filter answers whether the value at a position of a float
 * array is accepted.
 */
package filtering;

public final class ValueFilters {

    private ValueFilters() {
    }

    public interface Filter {
        boolean accepts(float[] values, int i);
    }
}
