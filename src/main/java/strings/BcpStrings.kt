/*
 * Translation keys of the BCP web pages' texts (the Zentevo page's error sheet translates them):
 * each key read off its name, under the bcp prefix.
 */
package strings

object BcpStrings {
    object CommonTitle {
        fun target(): String = "bcp.commonTitle.target"
    }

    object Labels {
        fun description(): String = "bcp.labels.description"
    }
}
