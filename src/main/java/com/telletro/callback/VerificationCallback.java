/*
 * The host's hooks into the card and liveness screens (the capture SDK's interface; the tree
 * lacked it): given to IntegrateHKIDApi.capture, it is told each status change, builds its own
 * views, and answers the cancel, flip, invalid-card and liveness prompts in place of the built-in
 * ones. The capture activities of com.telletro.ekyc implement it.
 */
package com.telletro.callback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.telletro.card.model.CardCaptureStatus;

public interface VerificationCallback {

    void onCardCaptureStatusUpdate(CardCaptureStatus status);

    void onCardCaptureView(Context context, AppCompatDelegate delegate, CardCustomViewInfo info);

    void onCancel(Dialog dialog, CancelAction action);

    void onDefaultDialogFlip(AlertDialog.Builder builder, FlipAction action);

    void onCustomViewFlip(Dialog dialog, FlipAction action);

    void onDefaultInvalidDialog(AlertDialog.Builder builder, InvalidCardAction action);

    void onCustomInvalidPage(Dialog dialog, InvalidCardAction action);

    void onLivenessDefaultAlert(AlertDialog.Builder builder, LivenessAlertAction action);

    void onLivenessCustomAlert(Dialog dialog, LivenessAlertAction action);
}
