/*
 * Groups help items under a section title; the hand-written toString renders itemList through each
 * HelpItemEntity's own toString.
 */
package com.sc.feature_authentication.data.entities

import eqwhbtf.an_2
import java.io.Serializable

data class HelpItemEntityGroup(
    val title: String,
    val itemList: List<HelpItemEntity>
) : Serializable {
    override fun toString(): String {
        return StringBuilder(an_2.a(20255))
            .append(title)
            .append(an_2.a(20256))
            .append(itemList)
            .append(an_2.a(20257))
            .toString()
    }
}
