/*
 * The hold-to-talk voice session of the chat screen (ChatFragment creates it from its activity once
 * its views exist; the hold-to-talk button shows it while pressed and dismisses it on release, and the
 * one-minute limit stops it). Declared nowhere in the tree; written from those calls: a small notice
 * over the screen ("Slide up to cancel") that takes no touches, so the held button keeps its gesture.
 */
package com.belrazo.controller;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrazo.binder.R;

public class ChatController2 {

    private final Activity activity;
    private PopupWindow popup;

    private ChatController2(Activity activity) {
        this.activity = activity;
    }

    public static ChatController2 create(Activity activity) {
        return new ChatController2(activity);
    }

    public void show() {
        if (activity == null || activity.isFinishing() || (popup != null && popup.isShowing())) {
            return;
        }
        TextView notice = new TextView(activity);
        notice.setText(R.string.Slide_up_to_cancel);
        popup = new PopupWindow(notice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setTouchable(false);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    /** The time limit ends the session: its notice goes away. */
    public void stop() {
        dismiss();
    }
}
