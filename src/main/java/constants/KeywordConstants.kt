/*
 * Holds the keyword list that KeywordMatcher compares strings against.
 */
package constants

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
object KeywordConstants {

    // The keyword list is not in the tree (it would be hidden strings), so it stays empty.
    val keywords: List<String> = emptyList()
}
