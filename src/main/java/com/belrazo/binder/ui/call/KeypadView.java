/*
 * The in-call keypad (the second page of AbsMeetFragment's call view): twelve keys with the dial
 * pad's ids (one..nine, zero, star, pound), a hide button (hideKeypadButton) and an end button
 * (dialpad_floating_action_button), whose clicks the screen handles. A key held down plays its
 * DTMF tone until it is released and sends its digit, as the dial pad does. Declared nowhere in the
 * tree; written from its caller.
 */
package com.belrazo.binder.ui.call;

import android.content.Context;
import android.media.ToneGenerator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.belrazo.binder.R;

public class KeypadView extends LinearLayout {

    public interface OnKeypadListener {
        void callDtmf(String dtmf);

        void playTone(int toneType, int duration);

        void stopTone();
    }

    private static final int[] KEY_IDS = {
            R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six,
            R.id.seven, R.id.eight, R.id.nine, R.id.star, R.id.zero, R.id.pound,
    };
    private static final String KEYS = "123456789*0#";
    private static final int[] TONES = {
            ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3,
            ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6,
            ToneGenerator.TONE_DTMF_7, ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9,
            ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_P,
    };

    private OnKeypadListener listener;

    public KeypadView(Context context) {
        super(context);
    }

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < KEY_IDS.length; i++) {
            View key = findViewById(KEY_IDS[i]);
            if (key == null) {
                continue;
            }
            final int index = i;
            // Clickable, so the key keeps getting the touch after the down event it does not consume.
            key.setClickable(true);
            key.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (listener != null) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // -1: the tone lasts until stopTone.
                            listener.playTone(TONES[index], -1);
                            listener.callDtmf(String.valueOf(KEYS.charAt(index)));
                        } else if (event.getAction() == MotionEvent.ACTION_UP
                                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            listener.stopTone();
                        }
                    }
                    return false;
                }
            });
        }
    }

    public void setOnKeypadListener(OnKeypadListener listener) {
        this.listener = listener;
    }

    public View getHideButton() {
        return findViewById(R.id.hideKeypadButton);
    }

    public View getEndButton() {
        return findViewById(R.id.dialpad_floating_action_button);
    }
}
