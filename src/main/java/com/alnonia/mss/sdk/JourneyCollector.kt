/*
 * Receives the journey loaded for a rating request and decides what the user sees. A null journey
 * only releases SCMSSClient's showing guard, and a journey with doesPopEmotionalRating 0 is
 * ignored. Any other journey is stored on SCMSSClient and answer -2 is sent before anything
 * appears. Then, on the main thread, value 1 builds the emoji dialog and value 2 goes straight to
 * the review flow.
 */
package com.alnonia.mss.sdk

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.feedback.DismissAndCallListener
import app.feedback.RateDialogClickListener
import com.alnonia.mss.sdk.db.entity.Journey
import fonts.findAndStyleView
import fonts.localizedResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.lang.ref.WeakReference

class JourneyCollector(private val activity: Activity): FlowCollector<Journey?> {

    override suspend fun emit(value: Journey?) {
        if (value != null) {
            if (value.doesPopEmotionalRating != 0) {
                SCMSSClient.journey = value
                SCMSSClient.submit(activity, "-2", value.journeyId, questionType = SCMSSClient.defaultQuestion.type)
                withContext(Dispatchers.Main) {
                    if (value.doesPopEmotionalRating == 1) {
                        val res = activity.localizedResources()
                        val dialogConfig = SCMSSClient.ratingDialogWrapper.value
                        val dialogView = LayoutInflater.from(activity).inflate(R.layout.nps_ratting, null)
                        dialogView.findAndStyleView(R.id.tvTitle).text = SpannableString(res.getString(R.string.rating_tip)).also {
                            // Styles only the first two characters of the tip text, so the string
                            // needs at least two characters or setSpan throws.
                            it.setSpan(TextAppearanceSpan(activity, R.style.NPSRatingContentStyle), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        val llEmojis: LinearLayout = dialogView.findViewById<LinearLayout>(R.id.llEmojis)!!
                        val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.NPSDialogTheme)
                                .setView(dialogView)
                                .setCancelable(false)
                                .create()
                        // Neither back press nor an outside tap closes the dialog, so it ends only
                        // through an emoji or the maybe-later button.
                        dialog.setCanceledOnTouchOutside(false)
                        (0 until llEmojis.childCount).forEach {
                            llEmojis.getChildAt(it).apply {
                                // Each emoji's tag is its position among llEmojis' children, 0 for
                                // the first.
                                tag = it
                                setOnClickListener(RateDialogClickListener(0, dialog, dialogConfig))
                            }
                        }
                        dialog.show()
                        dialogView.findAndStyleView(R.id.maybeLater).also { v ->
                            v.text = res.getString(R.string.maybe_later)
                            v.setOnClickListener(DismissAndCallListener(dialog, dialogConfig, activity))
                        }
                        // The shared config keeps only a weak reference to the latest dialog,
                        // replacing any earlier one.
                        dialogConfig.dialogRef = WeakReference(dialog)
                    } else if (value.doesPopEmotionalRating == 2) {
                        SCMSSClient.launchReview(activity, true)
                    }
                }
            }
        } else {
            SCMSSClient.isShowing = false
        }
    }
}
