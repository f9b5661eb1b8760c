/*
 * Models a call-to-action that shortens its label for display and merges link and deeplink into
 * one quick-action target; Gson accepts name, deepLink or deeplink for the deeplink.
 */
package com.sc.core_model.entities

import com.google.gson.annotations.SerializedName
import eqwhbtf.an_2
import kotlinx.serialization.Serializable
import app.serialization.string.StringSerializer2

@Serializable
data class CtaLinkEntity(
    val label: String?,
    @Serializable(with = StringSerializer2::class) val link: String?,
    @SerializedName("name", alternate = ["deepLink", "deeplink"]) val deeplink: String?
) {
    // Labels longer than 25 characters are cut and get a suffix appended
    val ellipsizedLabel: String?
        get() = if (!label.isNullOrEmpty() && label.length > 25) {
            // Example: a 30-character label keeps characters 0 to 24, then the an_2 suffix.
            label.substring(0, 25) + an_2.a(24170)
        } else {
            label
        }
}

// Prefers the link, then the deeplink, else a default value
fun CtaLinkEntity.getQuickActionLink() = if (link.isNullOrEmpty()) {
    // Null and empty links count as absent alike.
    if (deeplink.isNullOrEmpty()) an_2.a(18487)
    else deeplink
} else link
