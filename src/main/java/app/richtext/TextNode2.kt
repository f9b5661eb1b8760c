/*
 * Tree node of text with a level and child nodes, plus optional continuation text.
 */
package app.richtext

import java.util.ArrayList

data class TextNode2(
    val text: String,
    val level: Int,
    var continuationText: String? = null,
    val subcategoryList: ArrayList<TextNode2> = arrayListOf()
)
