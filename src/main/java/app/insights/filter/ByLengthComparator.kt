/*
 * Orders categories by the length of their names, shortest first.
 */
package app.insights.filter

internal class ByLengthComparator: Comparator<CategoryKey> {
    override fun compare(o1: CategoryKey, o2: CategoryKey): Int {
        return o1.categoryName.length.compareTo(o2.categoryName.length)
    }
}
