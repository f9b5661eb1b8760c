/*
 * Holds a dotted numeric version string, checked on construction, and orders versions part by part
 * as integers.
 */
package app.localization

class VersionNumber(inputVersion: String) : Comparable<VersionNumber> {

    var version: String

    init {
        // Only digits separated by single dots are accepted, such as 1 or 2.10.3; an empty string,
        // a leading or trailing dot, or any letter throws IllegalArgumentException.
        if (!isValidVersionFormat(inputVersion)) {
            throw IllegalArgumentException("Invalid version format")
        }
        version = inputVersion
    }

    private fun isValidVersionFormat(version: String): Boolean {
        val regex = "[0-9]+(\\.[0-9]+)*".toRegex()
        return version.matches(regex)
    }

    override fun compareTo(other: VersionNumber): Int {
        // Parts are converted with toInt and compared as numbers, the first unequal pair deciding;
        // a part too large for Int makes toInt throw NumberFormatException.
        val (thisParts, otherParts) = this.splitKeyPath() to other.splitKeyPath()
        val length = maxOf(thisParts.size, otherParts.size)

        // Missing trailing parts count as 0, so "1.0" equals "1"
        for (i in 0 until length) {
            val thisPart = thisParts.getOrNull(i)?.toInt() ?: 0
            val otherPart = otherParts.getOrNull(i)?.toInt() ?: 0

            if (thisPart < otherPart) return -1
            if (thisPart > otherPart) return 1
        }
        return 0
    }

    companion object {
    }
}
