/*
 * The HTML list tags that NestedOrderedListLinkText scans for, and how list items are marked.
 */
package com.sc.ui_components.textview

enum class Tags(val tag: String) {
    OpenOl("<ol>"),
    CloseOl("</ol>"),
    OpenUl("<ul>"),
    CloseUl("</ul>"),
    OpenLi("<li>"),
    CloseLi("</li>"),
}

/** Normal marks items with numbers or letters; IncreaseChickThroughRate uses the alternative markers. */
enum class StartCharType { Normal, IncreaseChickThroughRate }
