/*
 * Tests a string against KeywordConstants.keywords by exact, case-sensitive equality.
 */
package keyword

import constants.KeywordConstants

object KeywordMatcher {

    fun containsAnyKeyword(s: String?) =
        KeywordConstants.keywords.any { keyword ->
            s.equals(keyword, ignoreCase = false)
        }
}
