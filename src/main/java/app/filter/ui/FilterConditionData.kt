/*
 * Holds a mutable map from keys to string lists, plus a filterKeySize stored separately.
 */
package app.filter.ui

data class FilterConditionData (
        val data: MutableMap<String,MutableList<String>>,
        var filterKeySize: Int)
