/*
 * Orders categories by the length of their names, shortest first.
 */
package app.insights.filter

private class ByLengthComparator: Comparator<Category> {
    override fun compare(o1: Category, o2: Category): Int {
        return o1.categoryName.length.compareTo(o2.categoryName.length)
    }
}
