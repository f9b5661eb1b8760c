/*
 * Positive-button handler of the default invalid card alert: it calls onRecaptureConfirm on the
 * action's listener, then dismisses the dialog passed to onClick, so the alert closes after the
 * request.
 */
package com.telletro.ekyc.card2018;

import android.content.DialogInterface;

import com.telletro.callback.InvalidCardAction;

public final class InvalidDialogRecaptureListener implements DialogInterface.OnClickListener {
   public final InvalidCardAction mAction;

   public InvalidDialogRecaptureListener(InvalidCardAction action) {
      this.mAction = action;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.mAction.getOnInvalidCardActionListener().onRecaptureConfirm();
      dialog.dismiss();
   }

}
