/*
 * Click handler for the Proceed button of the custom flip dialog: it reports onProceedConfirm to
 * the flip action's listener first, then dismisses the dialog it was built with.
 */
package com.telletro.ekyc.card2018;

import android.app.Dialog;
import android.view.View;

import com.telletro.callback.FlipAction;

public final class FlipProceedListener implements View.OnClickListener {
   public final FlipAction mAction;
   public final Dialog mDialog;

   public FlipProceedListener(Dialog dialog, FlipAction action) {
      this.mAction = action;
      this.mDialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.mAction.getOnFlipActionListener().onProceedConfirm();
      this.mDialog.dismiss();
   }

}
