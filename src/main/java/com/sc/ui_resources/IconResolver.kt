/*
 * Turns an icon id string into an Android drawable id using the app Context. The id is normalized
 * with parseIconString before Resources.getIdentifier is called. That call returns 0 when no
 * resource has the name, which sends control on to the fallback lookups.
 */
package com.sc.ui_resources

import android.content.Context
import com.sc.ui.proton.icon.ProtonIcons
import crypto.StringLookup
import com.sc.retail.logger.Logger
import settings.iconIdForSetting

class IconResolver(
    val context: Context,
) {
    /** Resolves a drawable id for [iconId], trying in turn a resource name, a Proton icon,
     *  a settings icon and a flag icon; 0 if none matches or the lookup fails. */
    fun resolveIconId(iconId: String?): Int {
        // A null id yields 0 without touching resources.
        if (iconId == null) return 0
        return try {
            val resourceId = context.resources.getIdentifier(iconId.parseIconString(),
                StringLookup.get(44682), context.packageName)
            Logger.log(StringLookup.get(44684) + resourceId)
            // The first branch that matches wins. iconIdForSetting and fromString each run twice
            // when their branch is taken.
            when {
                resourceId != 0 -> resourceId
                /** Proton icons */
                (iconId.split(StringLookup.get(44683)).first() == StringLookup.get(44685)) ->
                    ProtonIcons.valueOf(iconId.split(StringLookup.get(44683))[1]).id
                iconIdForSetting(iconId) != null -> iconIdForSetting(iconId)!!
                FlagIcon.Companion.fromString(iconId) != null -> FlagIcon.Companion
                    .fromString(iconId)!!.drawableId
                else -> 0
            }
        } catch (e: Exception) {
            0
        }
    }

    companion object
}
