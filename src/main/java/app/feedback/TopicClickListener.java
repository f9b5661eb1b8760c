/*
 * Click handler with two roles chosen by kind. For 0 it reports a TopicItem's index together with
 * the clicked view to a Function2 listener. For any other kind it sends RateButtonIndex.DoneButton
 * and a Dialog to the rate-button callback.
 */
package app.feedback;

import android.app.Dialog;
import android.view.View;

import com.alnonia.mss.sdk.TopicItem;
import com.sc.ui_components.dialog.RateButtonIndex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class TopicClickListener implements View.OnClickListener {

    public final int kind;
    public final Function2 listener;
    public final Object topic;

    /**
     * Arguments arrive as listener, value, kind, unlike RateDialogClickListener, which takes kind
     * first. The value must be a TopicItem for kind 0 and a Dialog otherwise.
     */
    public TopicClickListener(final Function2 listener, final Object value, final int kind) {
        this.kind = kind;
        this.listener = listener;
        this.topic = value;
    }

    @Override
    public final void onClick(final View view) {
        switch(kind) {
            case 0: {
                final Function2 listener = this.listener;
                final TopicItem topic = (TopicItem) this.topic;

                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(topic, "this$0");

                Integer index = topic.getIndex();
                Intrinsics.checkNotNullExpressionValue(view, "it");
                listener.invoke(index, view);
                return;
            }
            default: {
                final Function2 rateButtonCallback = this.listener;
                final Dialog cancelRateDialog = (Dialog) this.topic;

                Intrinsics.checkNotNullParameter(rateButtonCallback, "$rateButtonCallback");
                Intrinsics.checkNotNullParameter(cancelRateDialog, "$cancelRateDialog");

                rateButtonCallback.invoke(RateButtonIndex.DoneButton, cancelRateDialog);
                return;
            }
        }
    }

}
