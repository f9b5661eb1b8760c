/*
 * Assigns each ProductTagType constant a fixed number from 1 to 5, stored in an array indexed by
 * the constant's ordinal.
 */
package app.cyroria.mapping

import com.sc.core_network.apollo.type.ProductTagType

object ProductTagSwitchMap {
    // Maps each ProductTagType ordinal to its branch index
    @JvmField
    val branchIndexByOrdinal: IntArray =
        IntArray(ProductTagType.values().size).also {
            it[ProductTagType.LOW.ordinal] = 1
            it[ProductTagType.MEDIUM.ordinal] = 2
            it[ProductTagType.HIGH.ordinal] = 3
            it[ProductTagType.NONE.ordinal] = 4
            it[ProductTagType.UNKNOWN__.ordinal] = 5
        }
}
