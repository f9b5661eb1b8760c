/*
 * Click handler for the built-in flip page's proceed button: it starts the back scan with the
 * stored state, stops voice-over, then dismisses the flip dialog.
 */
package com.telletro.card.scan.card2018;

import android.app.Dialog;
import android.view.View;

import card.model.CardState;

public final class ProceedClickListener implements View.OnClickListener {

    public final Card2018Activity activity;
    public final CardState cardState;
    public final Dialog dialog;

    public ProceedClickListener(final Dialog dialog, final CardState cardState,
                         final Card2018Activity activity) {
        this.activity = activity;
        this.cardState = cardState;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {

        // launchBackScan rewrites cardState in place before request 400 starts.
        Card2018Activity.launchBackScan(activity, cardState);
        // stop voice-over
        activity.languageTTSHelper.stop();
        dialog.dismiss();


    }

}
