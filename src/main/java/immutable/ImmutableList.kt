/*
 * Defines a read-only list type whose SubList is a view over a source list that reaches the
 * source's elements through an offset instead of copying them.
 */
package immutable

import checks.RangeChecks

interface ImmutableList<out E> : List<E>, Collection<E> {

    class SubList<out E>(
        private val source: ImmutableList<E>, private val offset: Int, toIndex: Int,
    ) : AbstractList<E>(),
        ImmutableList<E> {

        override val size: Int
        init {
            RangeChecks.checkRangeIndexes(offset, toIndex, source.size)
            size = toIndex - offset
        }

        override fun get(index: Int): E {
            RangeChecks.checkElementIndex(index, size)
            // The index is checked against the view's own size and then shifted, so with offset 2,
            // get(0) reads source[2].
            return source[offset + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            RangeChecks.checkRangeIndexes(fromIndex, toIndex, size)
            // Nested slices add the offset to both bounds, so they point straight at the original
            // source instead of stacking views: offset 2 and subList(1, 3) read source indices 3
            // and 4.
            return SubList(source, fromIndex + offset, offset + toIndex)
        }
    }
}
