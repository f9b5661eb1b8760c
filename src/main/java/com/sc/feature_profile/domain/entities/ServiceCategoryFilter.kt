/*
 * Customer segments that a service category's filter can include or exclude; ProfileViewModel
 * matches segment against FilterServiceEntity's include and exclude lists.
 */
package com.sc.feature_profile.domain.entities

enum class ServiceCategoryFilter(val segment: String) {
    CC("CC"),
    BCP("BCP")
}
