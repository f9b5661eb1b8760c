/*
 * Drives a voice-recording panel through start, record, stop, then play or delete. onClick maps
 * button ids to private steps; each step swaps visibility among the start button, the recording
 * layout and the stop layout, updates recordState and notifies the listener. Child views are found
 * in onFinishInflate, so the panel must be inflated from XML before any other call. Elapsed and
 * remaining seconds are stored as Integer tags on the two time TextViews. TimerHandler reads and
 * rewrites those tags once per second, and each tick posts the next only while the state is in
 * progress or playing.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belrazo.binder.R;

public class AudioRecorderPanel extends FrameLayout implements View.OnClickListener {
    public static enum RecordState {
        REC_NONE, REC_IN_PROGRESS, REC_PAUSE, REC_DONE, REC_PLAYING
    }

    /**
     * onStartRecord decides whether recording may begin: returning false makes startRecording show
     * a toast and leave the panel unchanged.
     */
    public static interface OnAudioRecordEventListener {
        void checkPermission(View view);

        boolean onStartRecord(View view);

        void onPauseRecord(View view);

        void onResumeRecord(View view);

        void onStopRecord(View view);

        void onPlayRecord(View view);

        void onDeleteRecord(View view);
    }

    public class TimerHandler extends Handler {
        /**
         * Posts a tick after delay milliseconds; handleMessage ignores the message code and
         * branches on recordState alone.
         */
        public void scheduleTick(int delay) {
            Message message = new Message();
            message.what = 0;
            sendMessageDelayed(message, delay);
        }

        @Override
        public void handleMessage(Message msg) {
            // Recording tick: the tag holds elapsed seconds. For example, tag 59 becomes 60, shows
            // "01:00" and is stored back, then the next tick is queued one second later.
            if (stateOf(AudioRecorderPanel.this) == RecordState.REC_IN_PROGRESS) {
                Integer timeInteger = (Integer) recTimeTextOf(AudioRecorderPanel.this).getTag();
                int timeInSecond = timeInteger != null ? timeInteger : 0;
                timeInSecond++;
                int minutes = timeInSecond / 60;
                int seconds = timeInSecond - minutes * 60;
                recTimeTextOf(AudioRecorderPanel.this).setText(String
                        .format("%1$02d:%2$02d", minutes, seconds));
                recTimeTextOf(AudioRecorderPanel.this).setTag(timeInSecond);

                Message timerTick = obtainMessage(0);
                sendMessageDelayed(timerTick, 1000);
            } else if (stateOf(AudioRecorderPanel.this) == RecordState.REC_PLAYING) {
                // the replay text's tag holds the remaining seconds, negated
                int timeInSecond = -(Integer) (replayTimeTextOf(AudioRecorderPanel.this).getTag());
                // Example: tag -75 gives 75, shows "-01:15" and stores -74. Once the count reaches
                // 0 it stays there, so "-00:00" repeats every second until the state changes.
                int minutes = timeInSecond / 60;
                int seconds = timeInSecond - minutes * 60;
                replayTimeTextOf(AudioRecorderPanel.this)
                        .setText(String.format("-%1$02d:%2$02d", minutes, seconds));

                timeInSecond--;
                if (timeInSecond <= 0) {
                    timeInSecond = 0;
                }
                replayTimeTextOf(AudioRecorderPanel.this).setTag(-timeInSecond);
                Message timerTick = obtainMessage(0);
                sendMessageDelayed(timerTick, 1000);
            }
        }
    }

    private TimerHandler timerHandler = new TimerHandler();
    /**
     * Null until the first step assigns it; getRecordState returns whatever the last step set.
     */
    private RecordState recordState;
    private ImageButton startButton;
    private ImageButton pauseButton;
    private ImageButton stopButton;
    private ImageButton playButton;
    private ImageButton deleteButton;
    private TextView recTimeText;
    private TextView replayTimeText;
    private OnAudioRecordEventListener eventListener;
    private FrameLayout recordingLayout;
    private FrameLayout stopLayout;

    public AudioRecorderPanel(Context context) {
        super(context);
    }

    public AudioRecorderPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isPlaying() {
        return recordState == RecordState.REC_PLAYING;
    }

    private void pauseRecord(View view) {

    }

    /**
     * Ignored if already playing. The recorded seconds are copied into the replay tag, negated: 90
     * seconds becomes -90. A zero delay makes the first countdown value, "-01:30", show at once.
     */
    private void playRecord(View view) {
        if (isPlaying()) {
            return;
        }
        recordState = RecordState.REC_PLAYING;
        Integer timeInteger = (Integer) recTimeText.getTag();
        int timeInSecond = timeInteger != null ? timeInteger : 0;
        Integer playTime = -timeInSecond;
        replayTimeText.setTag(playTime);
        timerHandler.removeMessages(0);
        timerHandler.scheduleTick(0);
        if (eventListener != null) {
            eventListener.onPlayRecord(view);
        }
    }

    /**
     * Ignored while playing. This returns the panel to only the start button and leaves the
     * recorded time tag as it is; startRecording resets it.
     */
    private void deleteRecord(View view) {
        if (isPlaying()) {
            return;
        }
        if (stopLayout != null) {
            stopLayout.setVisibility(View.GONE);
        }
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.GONE);
        }
        startButton.setVisibility(View.VISIBLE);
        if (eventListener != null) {
            eventListener.onDeleteRecord(view);
        }
    }

    private void stopRecording(View view) {
        showRecordDone();
        if (eventListener != null) {
            eventListener.onStopRecord(view);
        }
    }

    /**
     * Copies the recorded time text into the replay text so the stop layout shows the full length
     * before playback.
     */
    private void showRecordDone() {
        recordState = RecordState.REC_DONE;
        replayTimeText.setText(recTimeText.getText());
        if (stopLayout != null) {
            stopLayout.setVisibility(View.VISIBLE);
        }
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.GONE);
        }
        startButton.setVisibility(View.GONE);
    }

    /**
     * Without a listener, recording proceeds with no permission check. The first tick is a second
     * away, so "00:00" stays for a full second, and the state is set before that delayed tick can
     * run.
     */
    public void startRecording(View view) {

        if (eventListener != null) {
            boolean startRecord = eventListener.onStartRecord(view);
            if (!startRecord) {
                Toast.makeText(getContext(), R.string.Unable_to_access_microphone, Toast.LENGTH_LONG)
                        .show();
                return;
            }
        }
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.VISIBLE);
        }
        startButton.setVisibility(View.GONE);
        recTimeText.setTag(0);
        recTimeText.setText("00:00");
        timerHandler.removeMessages(0);
        timerHandler.scheduleTick(1000);
        recordState = RecordState.REC_IN_PROGRESS;
    }

    /**
     * Acts only for REC_DONE, e.g. 125 seconds shows "02:05" in both texts. playRecord later reads
     * the recorded text's tag, so the positive replay tag set here is replaced at play time.
     */
    public void updateTime(RecordState recordState, int timeInSecond) {
        int minutes = timeInSecond / 60;
        int seconds = timeInSecond - minutes * 60;
        String timeString = String.format("%1$02d:%2$02d", minutes, seconds);
        if (recordState == RecordState.REC_DONE) {
            showRecordDone();
            recTimeText.setText(timeString);
            recTimeText.setTag(timeInSecond);
            replayTimeText.setText(timeString);
            replayTimeText.setTag(timeInSecond);
        }
    }

    public void setOnEventListener(OnAudioRecordEventListener listener) {
        eventListener = listener;
    }

    public RecordState getRecordState() {
        return recordState;
    }

    /**
     * The start button only asks the listener to check permission; recording begins when
     * startRecording is called.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_start_rec) {
            if (eventListener != null) {
                eventListener.checkPermission(view);
            }
        } else if (id == R.id.btn_pause_rec) {
            pauseRecord(view);
        } else if (id == R.id.btn_stop_rec) {
            stopRecording(view);
        } else if (id == R.id.btn_play_rec) {
            playRecord(view);
        } else if (id == R.id.btn_delete_rec) {
            deleteRecord(view);
        }
    }

    /**
     * Both layouts start hidden so only the start button shows. The layouts may be absent, but
     * when one is present its buttons and time text are assumed to be inside it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startButton = (ImageButton) findViewById(R.id.btn_start_rec);
        startButton.setOnClickListener(this);
        recordingLayout = (FrameLayout) findViewById(R.id.fl_rec_recording);
        if (recordingLayout != null) {
            recordingLayout.setVisibility(View.GONE);
            pauseButton = (ImageButton) recordingLayout.findViewById(R.id.btn_pause_rec);
            pauseButton.setOnClickListener(this);
            pauseButton.setEnabled(false);
            stopButton = (ImageButton) recordingLayout.findViewById(R.id.btn_stop_rec);
            stopButton.setOnClickListener(this);
            recTimeText = (TextView) recordingLayout.findViewById(R.id.tv_rec_time);
        }
        stopLayout = (FrameLayout) findViewById(R.id.fl_rec_stop);
        if (stopLayout != null) {
            stopLayout.setVisibility(View.GONE);
            playButton = (ImageButton) stopLayout.findViewById(R.id.btn_play_rec);
            playButton.setOnClickListener(this);
            deleteButton = (ImageButton) stopLayout.findViewById(R.id.btn_delete_rec);
            deleteButton.setOnClickListener(this);
            replayTimeText = (TextView) stopLayout.findViewById(R.id.tv_replay_time);
        }
    }

    /**
     * Setting REC_DONE makes the next playing tick fall through without reposting, which ends the
     * countdown. A null string restores the recorded duration text.
     */
    public void setPlayDone(String timeString) {
        recordState = RecordState.REC_DONE;
        if (timeString == null) {
            replayTimeText.setText(recTimeText.getText());
        } else {
            replayTimeText.setText(timeString);
        }
    }

    /**
     * Static accessors through which the inner TimerHandler reads the panel's state and time
     * views.
     */
    private static AudioRecorderPanel.RecordState stateOf(AudioRecorderPanel instance) {
        return instance.recordState;
    }

    private static TextView recTimeTextOf(AudioRecorderPanel instance) {
        return instance.recTimeText;
    }

    private static TextView replayTimeTextOf(AudioRecorderPanel instance) {
        return instance.replayTimeText;
    }

}
