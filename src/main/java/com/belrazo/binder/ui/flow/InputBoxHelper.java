/*
 * Runs a chat input bar that switches between typing text and recording voice clips, and reports
 * sends, recording steps and add-button clicks to an OnInputBoxListener. setup() must come first,
 * because it binds every view, wires the touch and gesture listeners, and adds a floating record
 * overlay to the window's decor view. A voice clip starts either by long-pressing the voice button
 * (release sends) or by double-tapping it (a later single or double tap sends). Both paths go
 * through beginRecording, the timerHandler ticks, and stopRecording, and they share the recording
 * and mode flags. stopRecording reads the clip's duration from the file and either sends it or
 * discards it.
 */
package com.belrazo.binder.ui.flow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.chat.VoiceRecorder;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.util.Log;
import androidx.core.view.GestureDetectorCompat;
import com.belrazo.binder.ui.util.StringUtils;
import org.apache.commons.lang3.time.DurationFormatUtils;

import java.io.FileInputStream;

public class InputBoxHelper {

    private static final String TAG = "InputBoxHelper";
    /**
     * Message codes for timerHandler; codes 3 and 4 are also passed as bare numbers to
     * removeMessages inside the handler.
     */
    private final static int MSG_UPDATE_TIMER = 0;
    private final static int MSG_AUTO_HIDE_CURRENT_VOICE_BTN = 3;
    private final static int MSG_HIDE_RECORD_OVERLAY = 4;
    /**
     * Milliseconds between timer ticks while recording, so the displayed time refreshes five times
     * a second.
     */
    private final static int RECORD_TIME_UPDATE_INTERVAL = 200;
    /**
     * A recording is stopped by the timer once 59800 ms have passed since its first tick.
     */
    private final static long MAX_VOICE_DURATION = 59800;
    /**
     * Milliseconds after which an activated voice button falls back to text mode, scheduled only
     * when autoHideEnabled is set.
     */
    private final static int AUTO_HIDE_TIMEOUT = 3000;
    /**
     * Milliseconds between releasing a long press and the message that stops and sends that
     * recording.
     */
    private final static int VOICE_BUTTON_HIDE_DELAY = 300;

    /**
     * Visual modes applied by setVoiceButtonMode; SELECTED and RECORDING produce the same look.
     */
    private final static int VOICE_BUTTON_MODE_SELECTED = 101;
    private final static int VOICE_BUTTON_MODE_RECORDING = 102;
    private final static int VOICE_BUTTON_MODE_LONG_PRESS_RECORDING = 103;
    private final static int VOICE_BUTTON_MODE_DOUBLE_TAP_RECORDING = 104;

    private Activity activity;
    private EmojiconAutoMentionedTextView inputEditText;
    private BrandingImageButton sendButton;
    private ImageButton voiceButton;
    private ImageView recordOverlay;

    private BrandingImageButton addButton;
    private boolean addButtonEnabled = false;
    private boolean voiceButtonActive = false;

    private RelativeLayout voiceRecordLayout;
    private TextView holdInfoText;
    private TextView timerText;
    private ImageView recordIndicator;
    private LinearLayout sendTextLayout;

    /**
     * Gesture flags for the current recording. stopRecording restarts a clip while either one is
     * still set, so callers clear them before stopping when a restart is not wanted.
     */
    private boolean longPressRecording;
    private boolean doubleTapRecording = false;
    private long recordStartTime = 0;
    private boolean recording;

    /**
     * Set by a confirmed single tap. While true, further single taps are ignored and activating
     * the voice button schedules the auto-hide message. It is cleared by that message, by long
     * press, double tap and overlay hide.
     */
    private boolean autoHideEnabled = false;

    private MentionAdapter mentionAdapter;
    private AlphaAnimation blinkAnimation;
    private OnInputBoxListener listener;

    /**
     * Resting X positions of the voice button and record layout, captured on the first touch. 0
     * means not yet captured, so a view whose real X is 0 is re-read on every touch.
     */
    private float voiceButtonStartX = 0;
    private float voiceLayoutStartX = 0;
    /**
     * Reused buffer for getLocationInWindow, so overlay positioning allocates nothing.
     */
    private int[] location = new int[2];

    private boolean voiceButtonEnabled = false;
    private boolean voiceEnabled = true;

    public interface OnInputBoxListener {

        /**
         * It's called when the send button is clicked.
         *
         * @param text
         *            The text to send.
         */
        void onSendText(String text);

        /**
         * It's called when the recording is completed and ready to send.
         *
         * @param path
         *            The file path of the recorded voice.
         * @param duraion
         *            The duration of the voice.
         */
        void onSendVoice(String path, long duraion);

        /**
         * It's called when checking audio record permission
         * before recording.
         *
         * @return
         *            return true if has the permission, or false it not.
         */
        boolean onCheckAudioRecordPermission();

        /**
         * It's called when starting recording by clicking
         * the voice button.
         */
        void onStartRecording();

        /**
         * It's called when stopping recording by clicking
         * the voice button.
         */
        void onStopRecording();

        /**
         * It's called when create audio feed for voice recording.
         *
         * @param path
         *            The temporary file to produce audio feed.
         */
        void onCreateAudioFeed(String path);

        /**
         * It's called when recording voice is discarded.
         */
        void onDiscardRecording();

        /**
         * It's called when the add button is clicked.
         */
        void onAddButtonClicked(View v);

    }

    /**
     * Creates a {@link InputBoxHelper} object.
     *
     * @return A {@link InputBoxHelper} object.
     */
    public static InputBoxHelper create() {
        return new InputBoxHelper();
    }

    /**
     * Sets the activity and the parent view of input box. It has to call this method at first.
     *
     * @param activity
     *            The activity.
     * @param parent
     *            The parent view, which contains the input box layout.
     * @return This object for chaining calls.
     */
    public InputBoxHelper setup(Activity activity, View parent) {
        // The activity is stored before initViews because view setup uses it to build the gesture
        // detector and the overlay.
        this.activity = activity;
        initViews(parent);
        return this;
    }

    /**
     * Sets the message input hint.
     * 
     * @param resid
     *            The resource id
     * @return This object for chaining calls.
     */
    public InputBoxHelper setHint(int resid) {
        inputEditText.setHint(resid);
        return this;
    }

    /**
     * Sets whether to enable the add button or not.
     * 
     * @param enabled
     *            <code>true</code> to enable the add button, otherwise <code>false</code>.
     * @return This object for chaining calls.
     */
    public InputBoxHelper setAddButtonEnabled(boolean enabled) {
        // The flag is stored before showAddButton, which requires both its argument and this flag
        // to be true.
        addButtonEnabled = enabled;
        showAddButton(addButtonEnabled);
        return this;
    }

    /**
     * Sets whether to enable the voice button or not.
     * 
     * @param enabled
     *            <code>true</code> to enable the voice button, otherwise <code>false</code>.
     * @return This object for chaining calls.
     */
    public InputBoxHelper setVoiceButtonEnabled(boolean enabled) {
        // Stored first because showVoiceButton checks this field as well as its argument, and also
        // recomputes send-button visibility.
        this.voiceButtonEnabled = enabled;
        showVoiceButton(voiceButtonEnabled);
        return this;
    }

    /**
     * Sets the {@link OnInputBoxListener} to handle the message send operation.
     *
     * @param listener
     *            The {@link OnInputBoxListener} to handle the message send operation.
     * @return This object for chaining calls.
     */
    public InputBoxHelper setOnInputBoxListener(OnInputBoxListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the auto completion support for input box.
     *
     * @param adapter
     *            The adapter.
     * @return This object for chaining calls.
     */
    public InputBoxHelper setMentionAdapter(MentionAdapter adapter) {
        this.mentionAdapter = adapter;
        // Before setup the adapter is only stored and is never attached. The filtering callback
        // reads the field on each call, so it always uses the current adapter.
        if (inputEditText != null) {
            inputEditText.setAdapter(adapter);
            inputEditText.setOnAutoMentionedListener(new EmojiconAutoMentionedTextView.OnAutoMentionedListener() {

                @Override
                public void onPerformFiltering(CharSequence text) {
                    if (mentionAdapter != null) {
                        mentionAdapter.setFilterString(text.toString());
                    }
                }

            });
        }

        return this;
    }

    /**
     * Show or hide the send button.
     *
     * @param show
     *            true for show, false for hide.
     */
    public void showSendButton(boolean show) {
        if (sendButton != null) {
            sendButton.setVisibility(show ? View.VISIBLE : View.GONE);
            // The send text layout is assumed to sit in a RelativeLayout. When the send button is
            // hidden, a 44 dp right margin keeps that space clear.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) sendTextLayout
                    .getLayoutParams();
            if (show) {
                param.setMargins(0, 0, 0, 0);
            } else {
                param.setMargins(0, 0, UIDevice.dip2px(activity, 44), 0);
            }
            sendTextLayout.setLayoutParams(param);
        }
    }

    /**
     * Show or hide the soft keyboard for the input box.
     *
     * @param show
     *            <code>true</code> to focus the input box and show the keyboard, otherwise <code>false</code>.
     */
    public void showSoftKeyboard(boolean show) {
        // If show is true but the input view is missing, control falls through to the hide branch.
        if (show) {
            if (inputEditText != null) {
                inputEditText.requestFocus();
                AndroidUtils.showSoftKeyboard(activity, inputEditText);
                return;
            }
        }
        AndroidUtils.hideSoftKeyboard(activity, inputEditText);
    }

    /**
     * Sets if the add button is active or not.
     *
     * @param active
     *            <code>true</code> to activate the add button, otherwise <code>false</code>.
     */
    public void setAddButtonActive(boolean active) {
        // The selected state is only written when it actually changes.
        if (addButton != null && addButton.isSelected() != active) {
            addButton.setSelected(active);
        }
    }

    private void moveVoiceButton(float x) {
        // The button and the record layout move by the same delta, and the overlay then re-centres
        // on the button's new position.
        moveVoiceButtonAndRecordLayout(x, x);
        moveOverlayToVoiceButton();
        recordOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Discards the current recording, if any, and hides the soft keyboard.
     */
    public void cancelRecording() {
        // Discarding clears recording, but a queued timer tick could still call stopRecording
        // after the limit, so pending ticks are removed too.
        if (recording) {
            discardRecording();
            if (timerHandler != null) {
                timerHandler.removeMessages(MSG_UPDATE_TIMER);
            }
        }
        showSoftKeyboard(false);
    }

    /**
     * Starts recording the voice.
     */
    public void startRecording() {
        // recording is set before the listener is called so that timer ticks and gesture handlers
        // see the active state. Screen rotation stays locked until stopRecording or
        // discardRecording unlocks it.
        recording = true;
        if (listener != null) {
            listener.onStartRecording();
        }
        AndroidUtils.lockScreenRotation(true, activity);

        VoiceRecorder.getInstance().startRecording();
        // Resetting to 0 makes the first timer tick, sent immediately below, take the current time
        // as the start.
        recordStartTime = 0;
        timerHandler.sendEmptyMessage(MSG_UPDATE_TIMER);
        startBlinkAnimation();
    }

    private boolean checkAudioRecordPermission() {
        // Without a listener this returns false, so no gesture can start or stop a recording.
        if (listener != null) {
            return listener.onCheckAudioRecordPermission();
        }
        return false;
    }

    /**
     * Steps run in order: prepare the output file, show the record layout, pass the path to
     * onCreateAudioFeed, then start recording. A null path is only logged and is still passed on.
     */
    private void beginRecording() {
        VoiceRecorder.getInstance().prepareOutputFile();
        String recordAbsPath = VoiceRecorder.getInstance().getOutputPath();
        if (recordAbsPath == null) {
            Log.e(TAG, "getRecordAbsPath() returns null");
        }

        showRecordLayout(true);

        if (listener != null) {
            listener.onCreateAudioFeed(recordAbsPath);
        }

        startRecording();
    }

    /**
     * Passes true to the recorder, unlike stopRecording, and clears every gesture flag so no
     * follow-up clip starts. The input bar returns to text mode and the listener hears
     * onDiscardRecording.
     */
    private void discardRecording() {
        VoiceRecorder.getInstance().stopRecording(true);
        AndroidUtils.lockScreenRotation(false, activity);
        recording = false;
        longPressRecording = false;
        doubleTapRecording = false;
        onTextOrVoiceButtonClicked(false);

        showRecordLayout(false);
        blinkAnimation.cancel();

        if (listener != null) {
            listener.onDiscardRecording();
        }
    }

    /**
     * The listener is told before the recorder stops. The clip is then measured and sent or
     * discarded, the UI is reset, and continueRecordingIfNeeded starts a new clip if a gesture
     * flag is still set. For example, the 59800 ms limit reached during a held long press starts a
     * fresh recording.
     */
    private void stopRecording() {
        if (listener != null) {
            listener.onStopRecording();
        }

        VoiceRecorder.getInstance().stopRecording(false);
        AndroidUtils.lockScreenRotation(false, activity);
        recording = false;

        uploadRecording();

        showRecordLayout(false);
        blinkAnimation.cancel();

        continueRecordingIfNeeded();
    }

    /**
     * Reads the duration in milliseconds from the file's metadata. Any exception while opening or
     * reading it is logged and the recording is discarded. Nothing happens
     * without an activity or an output path.
     */
    private void uploadRecording() {
        final String recordAbsPath = VoiceRecorder.getInstance().getOutputPath();
        if (TextUtils.isEmpty(recordAbsPath)) return;

        if (activity != null) {
            FileInputStream fis = null;
            long duration = 0;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                fis = new FileInputStream(recordAbsPath);
                retriever.setDataSource(fis.getFD());
                String time = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (!StringUtils.isEmpty(time)) {
                    duration = Long.parseLong(time);
                }
            } catch (Throwable t) {
                Log.e(TAG, "uploadRecording()", t);
                discardRecording();
                return;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }

                    // MediaMetadataRetriever.close() is used from API 29 onward and release() on
                    // older versions. Failures while closing are only printed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retriever.close();
                    } else {
                        retriever.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The duration is converted to seconds, so the check passes only above 800 ms.
            // For example, 750 ms gives 0.75 and is discarded, while 950 ms gives 0.95 and is sent. The
            // discard also clears the gesture flags, so the caller's continueRecordingIfNeeded
            // does nothing after a too-short clip.
            double totalLen = duration / 1000.0;
            if (totalLen > 0.8) {
                if (listener != null) {
                    listener.onSendVoice(recordAbsPath, duration);
                }
            } else {
                discardRecording();
            }
        }
    }

    private void showAddButton(boolean show) {
        if (show && addButtonEnabled) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    /**
     * The send button is shown when voice is disabled or the input already has text, so text and
     * voice never compete for the same slot.
     */
    private void showVoiceButton(boolean show) {
        final boolean hasText = !TextUtils.isEmpty(inputEditText.getText());
        if (show && voiceButtonEnabled) {
            voiceButton.setVisibility(View.VISIBLE);
        } else {
            voiceButton.setVisibility(View.GONE);
        }
        // show or hide send button
        showSendButton(!voiceButtonEnabled || hasText);
    }

    /**
     * Looks up every child view by id from the parent layout, so that layout must contain these
     * ids. It then attaches the click, text, focus, touch and gesture handlers and builds the
     * overlay.
     */
    private void initViews(View parent) {
        addButton = parent.findViewById(R.id.iv_addbutton);
        addButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddButtonClicked(v);
                }
            }

        });

        sendTextLayout = (LinearLayout) parent.findViewById(R.id.layout_send_text);
        holdInfoText = (TextView) parent.findViewById(R.id.tv_voice_record_hold_info);
        timerText = (TextView) parent.findViewById(R.id.tv_record_timer);
        voiceRecordLayout = (RelativeLayout) parent.findViewById(R.id.layout_voice_record);
        recordIndicator = (ImageView) parent.findViewById(R.id.iv_record_indicator);
        voiceButton = (ImageButton) parent.findViewById(R.id.iv_voice);
        sendButton = (BrandingImageButton) parent.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Whitespace-only input is ignored and left in the box. Otherwise the box is
                // cleared before the untrimmed text is handed to onSendText.
                String text = inputEditText.getText().toString();
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }

                inputEditText.setText("");
                if (!TextUtils.isEmpty(text) && listener != null) {
                    listener.onSendText(text);
                }
            }
        });

        inputEditText = (EmojiconAutoMentionedTextView) parent.findViewById(R.id.et_input);
        inputEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int count) {
                // With text present, send replaces the voice button and the add button is hidden.
                // Clearing the text reverses both, subject to the enabled flags.
                final boolean hasText = !TextUtils.isEmpty(charSequence);

                showSendButton(!voiceButtonEnabled || hasText);

                if (voiceButton != null) {
                    if (voiceButtonEnabled) {
                        voiceButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
                    } else {
                        voiceButton.setVisibility(View.GONE);
                    }
                }

                if (addButton != null) {
                    showAddButton(!hasText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}

        });

        inputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The window resizes for the keyboard while the input has focus and pans
                // otherwise.
                if (activity != null) {
                    if (hasFocus) {
                        activity.getWindow()
                                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    } else {
                        activity.getWindow()
                                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                    }
                }
            }
        });

        inputEditText.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                UIDevice.showSoftKeyboard(inputEditText.getContext(), inputEditText);
                // Returning false leaves the view's own long-click handling in place after the
                // keyboard is shown.
                return false;
            }
        });

        final TextView slideToCancelButton = (TextView) parent
                .findViewById(R.id.tv_slide_to_cancel);
        // Starts in text mode: the send text layout is visible and the voice button is in its
        // plain look.
        onTextOrVoiceButtonClicked(false);
        if (slideToCancelButton != null) {
            // Lets the user drag left to cancel a double-tap recording. startRawX is 0 until the
            // first down event and is reset on release or cancel. Moving more than a third of the
            // screen width left of the start discards the recording. For example, on a 1080 px
            // wide screen, a drag from 900 to 530 is -370, which passes -360.
            slideToCancelButton.setOnTouchListener(new View.OnTouchListener() {

                public float lastRawX = 0;
                public float startRawX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        lastRawX = event.getRawX();
                        if (startRawX == 0) {
                            startRawX = lastRawX;
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        if (recording && doubleTapRecording) {
                            // delta is positive when the finger moves left, and moveRecordLayout
                            // subtracts it, so the layout follows the finger.
                            float delta = lastRawX - event.getRawX();
                            moveRecordLayout(delta);
                            lastRawX = event.getRawX();
                            if (event.getRawX() - startRawX < -(UIDevice
                                    .getScreenSize(activity).width / 3)) {
                                discardRecording();
                                if (startRawX != 0) {
                                    startRawX = 0;
                                    resetVoiceButtonPosition();
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP) {
                        if (startRawX != 0) {
                            startRawX = 0;
                            resetVoiceButtonPosition();
                        }
                    }
                    return true;
                }
            });
        }

        if (voiceButton != null) {
            GestureDetectorCompat voiceBtnGesture = new GestureDetectorCompat(activity,
                    new GestureDetector.OnGestureListener() {

                        @Override
                        public void onShowPress(MotionEvent arg0) {}

                        @Override
                        public void onLongPress(MotionEvent arg0) {
                            if (doubleTapRecording) {
                                return;
                            }
                            if (!checkAudioRecordPermission()) {
                                return;
                            }
                            timerHandler.removeMessages(MSG_AUTO_HIDE_CURRENT_VOICE_BTN);
                            longPressRecording = true;
                            doubleTapRecording = false;
                            autoHideEnabled = false;
                            if (!voiceButtonActive) {
                                onTextOrVoiceButtonClicked(true);
                            }
                            setVoiceButtonMode(VOICE_BUTTON_MODE_LONG_PRESS_RECORDING);

                            beginRecording();

                            moveOverlayToVoiceButton();
                            recordOverlay.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
                                float arg3) {
                            return false;
                        }

                        @Override
                        public boolean onDown(MotionEvent arg0) {
                            return false;
                        }

                        @Override
                        public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
                                float arg3) {
                            return false;
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent arg0) {
                            return false;
                        }
                    });

            GestureDetector.OnDoubleTapListener onDoubleTapListener = new GestureDetector.OnDoubleTapListener() {

                @Override
                public boolean onDoubleTapEvent(MotionEvent arg0) {
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent arg0) {
                    if (!checkAudioRecordPermission()) {
                        return false;
                    }
                    if (recording) {
                        longPressRecording = false;
                        doubleTapRecording = false;
                        autoHideEnabled = false;
                        stopRecording();
                        onTextOrVoiceButtonClicked(false);
                        return true;
                    }
                    timerHandler.removeMessages(MSG_AUTO_HIDE_CURRENT_VOICE_BTN);
                    longPressRecording = false;
                    doubleTapRecording = true;
                    autoHideEnabled = false;
                    if (!voiceButtonActive) {
                        onTextOrVoiceButtonClicked(true);
                    }
                    setVoiceButtonMode(VOICE_BUTTON_MODE_DOUBLE_TAP_RECORDING);

                    beginRecording();

                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent arg0) {
                    if (autoHideEnabled) {
                        return false;
                    }
                    autoHideEnabled = true;
                    // click to recording or stop recording when double tap recording is
                    // active
                    if (doubleTapRecording) {
                        longPressRecording = false;
                        doubleTapRecording = false;
                        autoHideEnabled = false;
                        if (recording) {
                            stopRecording();
                        }
                        onTextOrVoiceButtonClicked(false);
                    }
                    // show another button
                    else {
                        onTextOrVoiceButtonClicked(true);
                    }
                    return true;
                }
            };

            // The double-tap listener is attached to the gesture detector,
            // which is what enables onDoubleTap and onSingleTapConfirmed.
            voiceBtnGesture.setOnDoubleTapListener(onDoubleTapListener);

            voiceButton.setOnTouchListener(new View.OnTouchListener() {
                public float startRawX = 0;
                public float lastRawX = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Resting positions are captured on the first touch, before any drag can move
                    // the views.
                    if (voiceButtonStartX == 0) {
                        voiceButtonStartX = voiceButton.getX();
                    }
                    if (voiceLayoutStartX == 0) {
                        voiceLayoutStartX = voiceRecordLayout.getX();
                    }
                    int action = event.getAction();
                    // The drag origin is only set when not already recording, so a press during a
                    // double-tap recording keeps its position.
                    if (action == MotionEvent.ACTION_DOWN && !recording) {
                        lastRawX = event.getRawX();
                        if (startRawX == 0) {
                            startRawX = lastRawX;
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // During a long-press recording the button follows the finger, and
                        // dragging left past a third of the screen width discards the clip, using
                        // the same threshold as slide-to-cancel.
                        if (recording && longPressRecording) {
                            float delta = lastRawX - event.getRawX();
                            moveVoiceButton(delta);
                            lastRawX = event.getRawX();
                            if (event.getRawX() - startRawX < -(UIDevice
                                    .getScreenSize(activity).width / 3)) {
                                discardRecording();
                                if (startRawX != 0) {
                                    startRawX = 0;
                                    resetVoiceButtonPosition();
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // On release the long-press clip is not stopped at once.
                        // MSG_HIDE_RECORD_OVERLAY stops and sends it 300 ms later unless a
                        // double-tap recording has started by then. The overlay is hidden
                        // immediately either way.
                        if (longPressRecording) {
                            timerHandler.sendEmptyMessageDelayed(MSG_HIDE_RECORD_OVERLAY,
                                    VOICE_BUTTON_HIDE_DELAY);
                            if (startRawX != 0) {
                                startRawX = 0;
                                resetVoiceButtonPosition();
                            }
                        }
                        recordOverlay.setVisibility(View.GONE);
                    }
                    // Every event, whatever branch ran, is forwarded to the gesture detector, and
                    // returning true claims the whole touch sequence for this listener.
                    voiceBtnGesture.onTouchEvent(event);
                    return true;
                }
            });
        } else {
            Log.d(TAG, "setTextOrVoiceButtonClick(), mTextOrVoiceButton is null.");
        }

        // create overlay
        recordOverlay = new ImageView(activity);
        recordOverlay.setImageResource(R.drawable.chat_action_record);
        recordOverlay.setScaleType(ImageView.ScaleType.CENTER);
        // The overlay copies the long-press button look: a branding-tinted circle behind a
        // foreground-tinted record icon.
        Drawable bgDrawable = activity.getResources().getDrawable(R.drawable.blue_circle_bg);
        bgDrawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        recordOverlay.setBackgroundDrawable(bgDrawable);
        recordOverlay.setColorFilter(OrgBranding.getInstance().getBrandingForegroundColorFilter());

        // Added to the decor view at a fixed 88 dp square and positioned only through translation,
        // so it can float over the whole window above the input bar.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        rootView.addView(recordOverlay, UIDevice.dip2px(activity, 88), UIDevice.dip2px(activity, 88));
        recordOverlay.setVisibility(View.GONE);
    }

    /**
     * Created in a field initializer, so its messages are handled on the looper of the thread that
     * constructed the helper. It drives the recording timer, the auto-hide of the voice button and
     * the delayed stop after a long press.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_UPDATE_TIMER:
                long currTime = System.currentTimeMillis();
                // The first tick after startRecording records the start time, so elapsed time
                // counts from the first tick rather than from the recorder call.
                if (recordStartTime == 0) {
                    recordStartTime = currTime;
                }
                long passed = currTime - recordStartTime;
                // While under the limit and still recording, the timer text is updated with
                // pattern "m:ss" and the next tick is queued. Once recording is false the chain
                // simply ends, and at 59800 ms or more the clip is stopped.
                if (passed < MAX_VOICE_DURATION) {
                    if (recording) {
                        if (timerText != null) {
                            timerText.setText(DurationFormatUtils.formatDuration(passed, "m:ss"));
                        }
                        sendMessageDelayed(obtainMessage(MSG_UPDATE_TIMER),
                                RECORD_TIME_UPDATE_INTERVAL);
                    }
                } else {
                    stopRecording();
                }
                break;
            case MSG_AUTO_HIDE_CURRENT_VOICE_BTN:
                // Clears any duplicate auto-hide messages and the gesture flags, then returns the
                // bar to text mode.
                timerHandler.removeMessages(3);
                longPressRecording = false;
                doubleTapRecording = false;
                autoHideEnabled = false;
                if (!longPressRecording && !doubleTapRecording) {
                    onTextOrVoiceButtonClicked(false);
                }
                break;
            case MSG_HIDE_RECORD_OVERLAY:
                timerHandler.removeMessages(4);
                // A double tap that arrived within the delay keeps its recording alive. Otherwise
                // the flags are cleared before stopRecording so no new clip is started.
                if (doubleTapRecording) {
                    return;
                }
                longPressRecording = false;
                doubleTapRecording = false;
                autoHideEnabled = false;
                if (recording) {
                    stopRecording();
                }
                onTextOrVoiceButtonClicked(false);
                break;

            default:
                return;
            }
        }
    };

    private void startBlinkAnimation() {
        // A new animation is built on each recording start: 700 ms fades from opaque to
        // transparent and back, repeating until stopRecording or discardRecording cancels it.
        blinkAnimation = new AlphaAnimation(1, 0);
        // Blink duration.
        blinkAnimation.setDuration(700);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        recordIndicator.startAnimation(blinkAnimation);
    }

    private void showRecordLayout(boolean show) {
        if (show) {
            // The hold hint and the record layout take turns, so only one is visible at a time.
            holdInfoText.setVisibility(View.GONE);
            voiceRecordLayout.setVisibility(View.VISIBLE);
        } else {
            holdInfoText.setVisibility(View.VISIBLE);
            voiceRecordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new recording if long press or double tap recording is still flagged.
     */
    public void continueRecordingIfNeeded() {
        // Used by stopRecording to chain a new clip when a gesture is still in progress, for
        // example a long press held past the duration limit.
        if (longPressRecording || doubleTapRecording) {
            beginRecording();
        }
    }

    // Centers the record overlay on the voice button.
    private void moveOverlayToVoiceButton() {
        // Window coordinates are used as translation on the overlay, which is sized 88 dp and
        // centred by subtracting half its measured size.
        voiceButton.getLocationInWindow(location);
        int centerX = location[0] + voiceButton.getWidth() / 2;
        int centerY = location[1] + voiceButton.getHeight() / 2;

        float newX = centerX - recordOverlay.getWidth() / 2.0f;
        float newY = centerY - recordOverlay.getHeight() / 2.0f;
        recordOverlay.setTranslationX(newX);
        recordOverlay.setTranslationY(newY);
    }

    private void resetVoiceButtonPosition() {
        // Passing each view's current offset from its resting X makes the subtraction in
        // moveVoiceButtonAndRecordLayout land back on the rest position. For example, a button at
        // 300 with rest 500 gets x = -200, and 300 - (-200) = 500.
        moveVoiceButtonAndRecordLayout(voiceButton.getX() - voiceButtonStartX, voiceRecordLayout.getX() - voiceLayoutStartX);
        // Both animators run from 1 to 1, so the button's scale ends at 1 over 500 ms.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(voiceButton, "scaleX", 1f, 1f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(voiceButton, "scaleY", 1f, 1f);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.playTogether(scaleDownX, scaleDownY);
        scaleDown.setDuration(500);
        scaleDown.start();

        moveOverlayToVoiceButton();

        recordOverlay.setVisibility(View.GONE);
    }

    private void moveVoiceButtonAndRecordLayout(float x, float y) {
        // Views move left by the given amounts. The button is clamped to stay between 0 and the
        // screen width minus its own width, while the record layout is not clamped.
        float newXVoiceButton = voiceButton.getX() - x;
        if (newXVoiceButton < 0) {
            newXVoiceButton = 0;
        } else if (newXVoiceButton > UIDevice.getScreenSize(activity).width
                - voiceButton.getWidth()) {
            newXVoiceButton = UIDevice.getScreenSize(activity).width - voiceButton.getWidth();
        }
        float newXVoiceLayout = voiceRecordLayout.getX() - y;
        ObjectAnimator moveRecord = ObjectAnimator.ofFloat(voiceRecordLayout, "x",
                voiceRecordLayout.getX(), newXVoiceLayout);
        ObjectAnimator moveLeft = ObjectAnimator.ofFloat(voiceButton, "x", voiceButton.getX(),
                newXVoiceButton);
        AnimatorSet moveTogether = new AnimatorSet();
        moveTogether.playTogether(moveLeft, moveRecord);
        // A zero duration applies the new positions at once while still using property animators.
        moveTogether.setDuration(0);
        moveTogether.start();
    }

    private void moveRecordLayout(float x) {
        // Only the record layout moves, by the same left-is-positive delta as the voice button
        // drag.
        float newX = voiceRecordLayout.getX() - x;
        ObjectAnimator moveRecord = ObjectAnimator.ofFloat(voiceRecordLayout, "x",
                voiceRecordLayout.getX(), newX);
        AnimatorSet moveTogether = new AnimatorSet();
        moveTogether.playTogether(moveRecord);
        moveTogether.setDuration(0);
        moveTogether.start();
    }

    /**
     * Switches between text mode (inactive) and voice mode (active). Leaving voice mode cancels
     * any pending auto-hide. Entering it hides the keyboard and text layout, and schedules
     * auto-hide only for the single-tap path. Nothing changes without a voice button.
     */
    private void onTextOrVoiceButtonClicked(boolean isClicked) {
        Log.d(TAG, "onTextOrVoiceButtonClicked isClicked = " + isClicked);
        if (voiceButton != null) {
            voiceButtonActive = isClicked;

            if (!voiceButtonActive) {
                timerHandler.removeMessages(MSG_AUTO_HIDE_CURRENT_VOICE_BTN);
                sendTextLayout.setVisibility(View.VISIBLE);
                setVoiceButtonMode(VOICE_BUTTON_MODE_SELECTED);
            } else {
                UIDevice.hideSoftKeyboard(activity, inputEditText);
                sendTextLayout.setVisibility(View.GONE);
                setVoiceButtonMode(VOICE_BUTTON_MODE_RECORDING);

                if (autoHideEnabled) {
                    timerHandler.sendEmptyMessageDelayed(MSG_AUTO_HIDE_CURRENT_VOICE_BTN,
                            AUTO_HIDE_TIMEOUT);
                }
            }
        }
    }

    private void setVoiceButtonMode(int mode) {
        if (voiceButton == null) return;

        switch (mode) {
        case VOICE_BUTTON_MODE_SELECTED:
        case VOICE_BUTTON_MODE_RECORDING: {
            voiceButton.setBackgroundDrawable(null);
            voiceButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            voiceButton.setImageResource(R.drawable.chat_action_record);
            break;
        }

        // Long press shows the record icon on a branding-coloured circle with a foreground tint,
        // matching the floating overlay.
        case VOICE_BUTTON_MODE_LONG_PRESS_RECORDING: {
            voiceButton.setImageResource(R.drawable.chat_action_record);
            Drawable bgDrawable = activity.getResources().getDrawable(R.drawable.blue_circle_bg);
            bgDrawable.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            voiceButton.setBackgroundDrawable(bgDrawable);
            voiceButton.setColorFilter(OrgBranding.getInstance()
                    .getBrandingForegroundColorFilter());
            break;
        }

        // Double tap shows a stop icon with no background or tint, signalling that the next tap
        // ends the recording.
        case VOICE_BUTTON_MODE_DOUBLE_TAP_RECORDING: {
            voiceButton.setImageResource(R.drawable.chat_record_stop);
            voiceButton.setBackgroundDrawable(null);
            voiceButton.setColorFilter(null);
            break;
        }

        default:
            break;
        }
    }

}
