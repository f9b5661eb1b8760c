/*
 * Pairs a label key with an integer tab key, giving the pair value equality, hashing and a
 * readable string.
 */
package app.dashboard2

class DashboardTabsEnum(val labelKey: String, val tabKey: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardTabsEnum) return false

        if (labelKey != other.labelKey) return false
        if (tabKey != other.tabKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = labelKey.hashCode()
        // Example: labelKey "a" (hash 97) with tabKey 2 gives 31*97+2 = 3009.
        result = 31 * result + tabKey
        return result
    }

    override fun toString(): String {
        return "DashboardTab(labelKey=$labelKey, tabKey=$tabKey)"
    }
}
