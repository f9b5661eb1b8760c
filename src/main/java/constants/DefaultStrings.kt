/*
 * Holds two global mutable strings that stay empty until something assigns them.
 */
package constants

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
object DefaultStrings {

    var primaryText: String = ""
    var secondaryText: String = ""



}
