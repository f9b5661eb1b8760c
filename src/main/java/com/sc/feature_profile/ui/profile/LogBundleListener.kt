/*
 * Logs the request key with the bundle converted to a map through a JSON tree. If conversion
 * fails, an empty map is logged instead of throwing.
 */
package com.sc.feature_profile.ui.profile

import android.os.Bundle
import com.sc.core_logger.Logger
import crypto.StringLookup
import com.google.gson.Gson
import org.json.JSONObject
import web.bridge.JsonMapUtils

object LogBundleListener : (String, Bundle) -> Unit {

	override fun invoke(requestKey: String, bundle: Bundle) {
		val bundleMap: Map<String, Any?> = try {
			val json = Gson().toJsonTree(bundle).toString()
			JsonMapUtils.toMap(JSONObject(json))
		} catch (e: Exception) {
			emptyMap()
		}
		Logger.debug(
			StringLookup.get(17790) + requestKey + StringLookup.get(17791) + bundleMap
		)
	}

}
