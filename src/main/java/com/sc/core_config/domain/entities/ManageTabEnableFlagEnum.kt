/*
 * Who a manage-tab placeholder is shown to; flag is the text that configuration uses for it.
 */
package com.sc.core_config.domain.entities

enum class ManageTabEnableFlagEnum {
    ALL,
    YOUTH_ACCOUNT_PARENT_VIEW;

    val flag: String get() = name
}
