/*
 * Filter that accepts every position except the single index fixed at construction; the values
 * array is ignored.
 */
package app.dialog;

import filtering.ValueFilters;

public final class IndexMismatchFilter implements ValueFilters.Filter {

    public final int index;

    public IndexMismatchFilter(int index) {
        this.index = index;
    }

    @Override // filtering.ValueFilters.Filter
    public final boolean accepts(float[] values, int i) {
        return i != this.index;
    }
}
