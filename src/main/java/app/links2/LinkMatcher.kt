/*
 * Tests the response's URL against link patterns split on slashes; any exact or pattern match
 * makes the result true, and the loop still checks every pattern.
 */
package app.links2

import network.Response2

/**
 * Checks whether the link of the receiver matches any of [subLink];
 * a path part in braces matches any value at that position.
 */
fun Response2.matches(subLink: List<String>): Boolean {
    val linkData =
        actual.data.url
    var mainIntent = false
    for (i in subLink) {
        if (i.contains("{") || i.contains("}")) {
            val dataSplit = linkData.split("/")
            val dynamicFields = i.split("/").toMutableList()
            val dynamicFieldPosKeys = mutableListOf<String>()
            dynamicFields.forEach {
                if (it.contains("{")) {
                    dynamicFieldPosKeys.add(it)
                }
            }
            // Each braced segment is replaced by the URL's segment at that position, and
            // segment counts must match; e.g. a/{id}/b matches a/7/b.
            val dynamicFieldPositions = dynamicFields.indexOf(dynamicFieldPosKeys[0])
            if (dataSplit.size == dynamicFields.size) {
                dynamicFields[dynamicFieldPositions] = dataSplit[dynamicFieldPositions]
                for (pos in dynamicFields.indices) {
                    if (dynamicFields[pos].contains("{")) {
                        dynamicFields[pos] = dataSplit[pos]
                    }
                }
                if (dynamicFields.joinToString("/") == dataSplit.joinToString("/")) {
                    mainIntent = true
                }
            }
        } else if (i == linkData) {
            mainIntent = true
        }
    }
    return mainIntent
}
