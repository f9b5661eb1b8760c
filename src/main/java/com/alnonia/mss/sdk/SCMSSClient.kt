/*
 * Holds process-wide state for a rating survey and runs it end to end. showRatingDialog sets a
 * guard and a new sessionId, then collects the journey for a function code into JourneyCollector.
 * JourneyCollector stores that journey here and shows a dialog or the review. The dialog callbacks
 * and launchReview report each answer through submit, which posts it on a background coroutine
 * with headers, identifier and app version. submit sends nothing until a session exists.
 */
package com.alnonia.mss.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.annotation.MainThread
import androidx.fragment.app.FragmentActivity
import app.feedback.ListPickerConfig
import app.feedback.LocaleTag
import app.review.ReviewFallbackListener
import app.review.ReviewLaunchListener
import app.review.ReviewRequestListener
import app.review.ReviewState
import app.survey.NpsRatingParams
import app.survey.Question2
import com.google.android.play.core.review.ReviewManagerFactory
import com.alnonia.mss.sdk.db.MSSDatabase
import com.alnonia.mss.sdk.db.entity.Journey
import com.alnonia.mss.sdk.flow.MSSConfigFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import script.request.HeaderedScriptRequest
import script.request.ScriptRequest
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * MSS SDK
 *
 */
object SCMSSClient {

    var channelCode: String = ""
    var deviceInfo: String = ""
    var platform: String = ""
    var identifier = ""

    /**
     * holder for journey and session id
     */
    var journey : Journey? = null
    /**
     * A new random UUID per showRatingDialog call, shared by all answers from that showing.
     */
    var sessionId : String? = null


    var headers = LinkedHashMap<String, String>()
    val defaultQuestion = Question2.RatingQuestion()

    /**
     * Closing without a choice sends -1 when a journey is loaded, then clears the guard so
     * showRatingDialog can run again.
     */
    val closeDialog: (Context)->Unit = {
        if (journey != null) {
            submit(it, "-1", journey?.journeyId, questionType = defaultQuestion.type)
        }
        isShowing = false
    }

    /**
     * The answer sent is i + 1, so the first emoji sends 1. Indices 0 to 2 open FeedbackActivity
     * when the journey has questions. Index 3 and above read mss_force_popup off the main thread
     * and launch the review only when its value is 1.
     */
    val itemClickListener: (Context, Int)->Unit = { context, i ->
        journey?.let {
            submit(context, "${i + 1}", it.journeyId, questionType = defaultQuestion.type)
            if (i < 3) {
                if (it.questionList.isNotEmpty()) context.startActivity(Intent(context, FeedbackActivity::class.java).apply {
                    putExtra("bean", it)
                    putExtra("selectId", i)
                })
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    val config = MSSDatabase.getInstance(context).getConfigDao().getConfig("mss_force_popup")
                    if (config != null) {
                        if (config.value == "1") {
                            withContext(Dispatchers.Main) {
                                launchReview(context, false)
                            }
                        }
                    }
                }
            }
        }
        isShowing = false
    }

    /**
     * Built once on first use and shared by every dialog; both callbacks read journey from this
     * object, not from the dialog.
     */
    val ratingDialogWrapper = lazy { ListPickerConfig(closeDialog, itemClickListener) }

    fun submit(context: Context, answer: String, journeyId: Int?, questionId: Int = 0, questionType: String = "") {
        if (sessionId == null) return
        // Runs on GlobalScope so the request outlives the caller; the app version goes out as
        // versionName_longVersionCode, for example 2.1_42.
        GlobalScope.launch {
            HeaderedScriptRequest(headers)(NpsRatingParams(
                journeyId,
                answer,
                questionType,
                questionId,
                sessionId!!,
                identifier,
                context.packageManager.getPackageInfo(context.packageName, 0).let { "${it.versionName}_${it.longVersionCode}" },
                osVersion
            )).collect(SubmitCollector())
        }
    }

    @MainThread
    fun launchReview(activity: Context, closeJourney: Boolean) {
        // Non-Activity contexts do nothing. With the Play Store present, a stored reviewInfo is
        // launched directly; otherwise a fresh request is handed to ReviewFallbackListener.
        if (activity is Activity) {
            val reviewState = ReviewState(activity)
            // The in-app review flow is only available when the Play Store is installed
            val hasPlayStore = try {
                reviewState.activity.packageManager.getPackageInfo("com.android.vending", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                false
            }
            if (hasPlayStore) {
                val manager = ReviewManagerFactory.create(reviewState.activity)
                val reviewInfo = reviewState.reviewInfo
                if (reviewInfo != null) {
                    manager.launchReviewFlow(reviewState.activity, reviewInfo)
                        .addOnCompleteListener(ReviewLaunchListener(reviewState))
                } else {
                    manager.requestReviewFlow()
                        .addOnCompleteListener(ReviewFallbackListener(reviewState, manager))
                }
            } else if (allowMarketFallback) {
                // Without the Play Store, and only if allowMarketFallback holds, the store page
                // opens through the market scheme, then the web URL, skipping any intent no app
                // resolves.
                val packageName = reviewState.activity.applicationContext.packageName
                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                if (marketIntent.resolveActivity(reviewState.activity.packageManager) != null) {
                    reviewState.activity.startActivity(marketIntent)
                } else {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    if (webIntent.resolveActivity(reviewState.activity.packageManager) != null) {
                        reviewState.activity.startActivity(webIntent)
                    }
                }
            }
            // Records answer 0 for the current journey; JourneyCollector asks for this when it
            // goes straight to the review.
            if (closeJourney) {
                submit(activity, "0", journey?.journeyId, questionType = defaultQuestion.type)
            }
        }
    }

    var activityRef: WeakReference<Activity>? = null
    var allowMarketFallback = true
    var language: LocaleTag = LocaleTag.EnglishLocale

    @MainThread
    fun showRatingDialog(context: FragmentActivity, functionCode: String, language: LocaleTag) {
        if (channelCode.isEmpty() || deviceInfo.isEmpty() || identifier.isEmpty()) {
            System.out.also { it.javaClass }
        }
        // A second call while shown is ignored; the dialog callbacks or a null journey clear the
        // flag.
        if (isShowing) return
        isShowing = true
        SCMSSClient.language = language
        sessionId = UUID.randomUUID().toString()
        GlobalScope.launch {
            MSSConfigFlow(context)(ScriptRequest(functionCode, language, headers)).collect(JourneyCollector(context))
        }
    }

    var isPending = false
    var isShowing = false
    var isReviewPending = false

    var osVersion: String? = null

    /** Read once, when ApiService first builds its client: the server's base URL, HTTP/1.1 only, logging. */
    var baseUrl: String = ""
    var http1Only = false
    var debug = false

    /** Set by the app's MssSdkManager: the bearer token behind the Authorization header, and its settings. */
    var accessToken: String? = null
    var tokenType: String? = null
    var apiPathPrefix: String = ""
    var customerId: String? = null
    var mockMode = false
    var customSdk = false
}
