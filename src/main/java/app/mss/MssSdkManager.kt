/*
 * Configures and drives the shared SCMSSClient from the app's config, title provider and build
 * info. initialize writes the base path, store identifier, modes and fixed headers,
 * showReviewPrompt installs a bearer token and its Authorization header, launchReview opens the
 * client with a locale tag, and dismissReview closes whatever dialog and activity the client
 * holds. This class keeps no state of its own; every method reads or writes SCMSSClient fields.
 */
package app.mss

import androidx.fragment.app.FragmentActivity
import app.appreview.AppReviewManager
import app.common.AppInfoProvider
import app.common.TitleProvider
import app.feedback.LocaleTag
import app.localization.AppConfig2
import com.alnonia.mss.sdk.SCMSSClient
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.NoCoverageGenerated
import java.util.Locale

/**
 * [MssSdkManager] configures the [SCMSSClient] SDK: it sets the access token, launches and dismisses the SDK screens, and initializes the client.
 */
class MssSdkManager(
    private val configService: AppConfig2,
    private val appManager: TitleProvider,
    private val buildConfigUtils: AppInfoProvider
) : AppReviewManager {

    @NoCoverageGenerated
    override fun showReviewPrompt(token: String) {
        SCMSSClient.accessToken = token
        SCMSSClient.tokenType = "Bearer"
        // Built from the two fields just set, so the value reads "Bearer <token>", and a later
        // call replaces the previous Authorization entry.
        SCMSSClient.headers.put("Authorization", "${SCMSSClient.tokenType} ${SCMSSClient.accessToken}")
    }

    @NoCoverageGenerated
    override fun launchReview(context: FragmentActivity, config: String) {
        SCMSSClient.showRatingDialog(
            context, config,
            when (configService.versionName.uppercase(Locale.ROOT)) {
                Language.EN.name -> LocaleTag.EnglishLocale
                Language.ZH_HK.name -> LocaleTag.HongKongChineseLocale
                else -> LocaleTag.EnglishLocale
            }
        )
    }

    override fun dismissReview() {
        // Each reference is dismissed or finished only if still set, then cleared, so repeated
        // calls do nothing.
        val dialogHolder = SCMSSClient.ratingDialogWrapper.value
        dialogHolder.dialogRef?.get()?.dismiss()
        dialogHolder.dialogRef = null
        SCMSSClient.activityRef?.get()?.finish()
        SCMSSClient.activityRef = null
    }

    override fun initialize() {
        // Normalised below: "api" becomes "/api", while "/api" is kept unchanged.
        val baseUrl = configService.primaryUrl.prefixPath
        val storeIdentifier = appManager.getTitle()
        val customHeaders = mapOf("country" to "HK", "X-Tenant" to "MBNK-MSS")
        val debugMode = buildConfigUtils.isEmulator()

        // The API prefix path always has to start with a slash
        SCMSSClient.apiPathPrefix = if (!baseUrl.startsWith("/")) "/$baseUrl" else baseUrl
        SCMSSClient.identifier = storeIdentifier
        // Every initialize call clears customerId and forces mock mode off and custom SDK on.
        SCMSSClient.customerId = null
        SCMSSClient.debug = debugMode
        SCMSSClient.mockMode = false
        SCMSSClient.customSdk = true
        if (customHeaders.isNotEmpty()) {
            // Added on top of existing headers; a matching key overwrites its earlier value.
            for ((key, value) in customHeaders) {
                SCMSSClient.headers.put(key, value)
            }
        }
        // Written last, so it overrides any earlier sdkVersion header.
        SCMSSClient.headers.put("sdkVersion", "1.0.1-rc2744749-fc7d455")
    }
}
