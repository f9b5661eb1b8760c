/*
 * Campaign key names, resolved through StringLookup when the companion is first used: thirteen
 * internal keys and one external key. These are plain arrays, so their slots can still be
 * reassigned, and any change is seen by every reader.
 */
package com.sc.analytics.model

import crypto.StringLookup

class Constants {
    companion object {
        val internalCampaignKey = arrayOf(
            StringLookup.get(36401),
            StringLookup.get(36402),
            StringLookup.get(36403),
            StringLookup.get(36404),
            StringLookup.get(36405),
            StringLookup.get(36406),
            StringLookup.get(36407),
            StringLookup.get(36408),
            StringLookup.get(36409),
            StringLookup.get(36410),
            StringLookup.get(36411),
            StringLookup.get(36412),
            StringLookup.get(36413)
        )
        val externalCampaignKey = arrayOf(
            StringLookup.get(36414),
        )
    }
}
