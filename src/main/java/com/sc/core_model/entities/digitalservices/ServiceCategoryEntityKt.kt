/*
 * Maps an org.json object onto ServiceCategoryEntity, resolving every key through StringLookup.
 */
@file:JvmName("ServiceCategoryEntityKt")

package com.sc.core_model.entities.digitalservices

import crypto.StringLookup

import org.json.JSONObject

fun JSONObject.parseServiceCategoryEntity(): ServiceCategoryEntity {
    // A missing title throws JSONException. Other absent keys give empty strings or false rather
    // than the constructor defaults, and filter is never set.
    return ServiceCategoryEntity(
        title = getString(StringLookup.get(5613)),
        icon = optString(StringLookup.get(5615)),
        link = optString(StringLookup.get(5617)),
        params = optString(StringLookup.get(5619)),
        description = optString(StringLookup.get(5621)),
        rightIcon = optString(StringLookup.get(5622)),
        needShowRightIcon = optBoolean(StringLookup.get(5623))
    )
}
