/*
 * Builds the name-to-handler registry. Every handler is created over the same BridgeInterface, so
 * all share its fragment, web view, thread pool and launchers. Names are resolved through
 * StringLookup each time this runs.
 */
package com.sc.securewebview.jsbridge

import app.camera.CameraHandler2
import app.httpcache.CacheBridgeHandler
import com.sc.securewebview.jshandler.social_sharing.SocialShareHandler
import crypto.StringLookup
import webbridge.WebBridgeHandler

fun getBridgeHandlers(bi: BridgeInterface): Map<String, BridgeHandler> = mapOf(
    StringLookup.decrypt(28392) to CameraHandler2(bi),
    StringLookup.decrypt(28393) to CacheBridgeHandler(bi),
    StringLookup.decrypt(28394) to WebBridgeHandler(bi),
    StringLookup.decrypt(28395) to SocialShareHandler(bi),
)
