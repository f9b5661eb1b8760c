/*
 * Builds the table that maps bridge handler names to the objects serving them. Every handler is
 * given the same `BridgeInterface`, so they all talk back through one bridge instance. Each name
 * comes from the string pool rather than a literal. A caller looks up the incoming handler name in
 * this map and passes the call to the matching object. A name missing from the map has no handler.
 */
package com.sc.feature_webview.jsbridge

import com.sc.feature_webview.jshandler.app_rating.AppReviewHandler
import com.sc.feature_webview.jshandler.app_version.AppVersionHandler
import com.sc.feature_webview.jshandler.apps_flyer.AppsFlyerHandler
import com.sc.feature_webview.jshandler.bsoi.BSOISessionHandler
import com.sc.feature_webview.jshandler.camera.CameraHandler
import com.sc.feature_webview.jshandler.download_manager.DownloadHandler
import com.sc.feature_webview.jshandler.firebase.FirebaseAnalyticsHandler
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler
import com.sc.feature_webview.jshandler.pdf_render.PdfRenderHandler
import com.sc.feature_webview.jshandler.pdf_viewer.PdfViewerHandler
import com.sc.feature_webview.jshandler.push_notification.PushHandler
import com.sc.feature_webview.jshandler.safari_view_controller.SafariControllerHandler
import com.sc.feature_webview.jshandler.sclegacy.BMWWrapperHandler
import com.sc.feature_webview.jshandler.servicing.ServicingHandler
import com.sc.feature_webview.jshandler.social_sharing.SocialSharingHandler
import com.sc.feature_webview.jshandler.soft_token.MelvaVoHandler
import com.sc.feature_webview.jshandler.tmx.TmxHandler
import com.sc.feature_webview.jshandler.uwx.UwxHandler
import com.sc.feature_webview.jshandler.web_handler.WebViewPlugin
import com.sc.retail.scmobile.firebase.FirebasePerformanceHandler

import content.ContentHandler
import web.bridge.HttpRequestHandler
import profile.ProfileHandler
import quickaction.QuickActionItem
import session.SessionHandler

import crypto.StringLookup

/**
 * Each call creates a fresh set of handler instances, so callers that want shared state must keep
 * the returned map instead of calling this again. `mapOf` keeps insertion order, and if two pool
 * entries resolve to the same text, the later pair replaces the earlier one.
 */
fun getBridgeHandlers(bi: BridgeInterface): Map<String, BridgeHandler> {
    // Keys are the consecutive pool indices 17126 through 17152, one per handler, 27 entries in
    // all. Two different `ContactPickerHandler` classes are registered, one from `contacts` and
    // one from the contact_picker package. They are written with full package names because a
    // plain import of both would clash.
    return mapOf(
        StringLookup.get(17126) to ProfileHandler(bi),
        StringLookup.get(17127) to PdfViewerHandler(bi),
        StringLookup.get(17128) to PdfRenderHandler(bi),
        StringLookup.get(17129) to AppReviewHandler(bi),
        StringLookup.get(17130) to DownloadHandler(bi),
        StringLookup.get(17131) to SocialSharingHandler(bi),
        StringLookup.get(17132) to FirebaseAnalyticsHandler(bi),
        StringLookup.get(17133) to FirebasePerformanceHandler(bi),
        StringLookup.get(17134) to AppVersionHandler(bi),
        StringLookup.get(17135) to AppsFlyerHandler(bi),
        StringLookup.get(17136) to TmxHandler(bi),
        StringLookup.get(17137) to InAppBrowserHandler(bi),
        StringLookup.get(17138) to BSOISessionHandler(bi),
        StringLookup.get(17139) to QuickActionItem(bi),
        StringLookup.get(17140) to SafariControllerHandler(bi),
        StringLookup.get(17141) to SessionHandler(bi),
        StringLookup.get(17142) to BMWWrapperHandler(bi),
        StringLookup.get(17143) to contacts.ContactPickerHandler(bi),
        StringLookup.get(17144) to com.sc.feature_webview.jshandler.contact_picker.ContactPickerHandler(bi),
        StringLookup.get(17145) to MelvaVoHandler(bi),
        StringLookup.get(17146) to PushHandler(bi),
        StringLookup.get(17147) to CameraHandler(bi),
        StringLookup.get(17148) to ContentHandler(bi),
        StringLookup.get(17149) to WebViewPlugin(bi),
        StringLookup.get(17150) to ServicingHandler(bi),
        StringLookup.get(17151) to HttpRequestHandler(bi),
        StringLookup.get(17152) to UwxHandler(bi)
    )
}
