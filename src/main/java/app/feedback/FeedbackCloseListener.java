/*
 * Click handler that closes the FeedbackActivity it was built with by calling finish on it. The
 * listener keeps that activity reference for as long as a view holds this listener.
 */
package app.feedback;

import android.view.View;

import com.alnonia.mss.sdk.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackCloseListener implements View.OnClickListener {

    public final FeedbackActivity feedbackActivity;

    public FeedbackCloseListener(final FeedbackActivity activity) {
        feedbackActivity = activity;
    }

    @Override
    public final void onClick(final View v) {
        FeedbackActivity activity = feedbackActivity;
        int i = FeedbackActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
