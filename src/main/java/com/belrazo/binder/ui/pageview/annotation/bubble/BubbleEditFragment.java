/*
 * Backs a bubble-annotation editor screen: it keeps the bubble's style in the shared tagData,
 * mirrors every style change onto the edit text and the style picker, and manages one recorded
 * voice clip whose file path lives in voicePath. Subclasses supply the title and the two panel
 * switches; a layout-resize callback chooses between them by whether the layout shrank or grew.
 * Recording, playback and deletion go through the shared VoiceRecorder and MediaPlayerHelper
 * instances. The proximity sensor listener is registered in onResume and removed in onPause, so
 * onResume must run before onPause. The fields editText, styleSelectView, audioRecorderPanel and
 * tagData must be set by the subclass before bindTagData or any style callback runs.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedEditText;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.chat.VoiceRecorder;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.util.Log;

import java.io.File;
import java.io.FileInputStream;

public abstract class BubbleEditFragment extends MXFragment
        implements AudioRecorderPanel.OnAudioRecordEventListener, MediaPlayer.OnCompletionListener,
        ResizeLinearLayout.OnResizeListener, TextStyleSelectView.TextStyleListener, SimpleBarConfigurationFactory,
        SensorEventListener {

    // Log tag
    private static final String LOG_TAG = "a";
    public TextStyleSelectView styleSelectView;
    public OutlinedEditText editText;
    public AudioRecorderPanel audioRecorderPanel;
    public String voicePath;
    public BubbleTagData tagData;
    private SensorManager sensorManager;

    /**
     * Created with the fragment, so resize events are handled through this handler's message queue
     * instead of inside the resize callback.
     */
    private ResizeHandler resizeHandler = new ResizeHandler();

    /**
     * setTextSize(float) takes sp, so dividing the stored size by scaledDensity makes the drawn
     * size equal mFontSize in pixels: for example, 30 with a scaledDensity of 2 becomes 15 sp,
     * which draws at 30 px.
     */
    private void applyFontSize() {
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        editText.setTextSize(tagData.mFontSize / density);
    }

    /**
     * Only the three exact values, in any letter case, are handled; any other value, including
     * null, leaves the current gravity unchanged.
     */
    private void applyAlign(String align) {
        if ("center".equalsIgnoreCase(align)) {
            editText.setGravity(Gravity.CENTER);
        } else if ("start".equalsIgnoreCase(align)) {
            editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else if ("end".equalsIgnoreCase(align)) {
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    public abstract int getTitleResId();

    public abstract void showVoicePanel();

    public abstract void showTextPanel();

    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        // The layout shrinking means the soft keyboard appeared
        boolean isKeyboardShown = oldh > h;
        // Posting the result instead of switching panels here lets the current layout pass finish
        // before views are shown or hidden.
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = isKeyboardShown ? 1 : 0;
        resizeHandler.sendMessage(msg);
    }

    /**
     * Only messages with what == 1 are acted on; arg1 of 1 shows the text panel and any other
     * value shows the voice panel.
     */
    public class ResizeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (msg.arg1 == 1) {
                    showTextPanel();
                } else {
                    showVoicePanel();
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reads the clip's length and reports it to the recorder panel in whole seconds; with no clip,
     * nothing happens.
     */
    public void loadAudioDuration() {
        if (voicePath == null) {
            return;
        }

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(voicePath);
            mmr.setDataSource(fis.getFD());
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(duration)) {
                // The metadata duration is in milliseconds, and integer division truncates it:
                // "4500" becomes 4 seconds.
                long d = Long.parseLong(duration);
                d = d / 1000;
                audioRecorderPanel.updateTime(AudioRecorderPanel.RecordState.REC_DONE, (int) d);
            }
        } catch (Throwable e) {
            Log.e(LOG_TAG, "initAudioStatus", e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                // MediaMetadataRetriever.close exists only from API 29; older releases free the
                // retriever through release.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mmr.close();
                } else {
                    mmr.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkPermission(View v) {
        if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            Log.i(LOG_TAG, "Request <RECORD_AUDIO> permission");
            // Request code 104 is the one onRequestPermissionsResult matches before it starts
            // recording.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 104);
        } else {
            audioRecorderPanel.startRecording(null);
        }
    }

    /**
     * Pushes every style value from tagData to both the edit text and the style picker, so both
     * show the stored bubble; colors that are null are skipped for the edit text.
     */
    public void bindTagData() {
        applyFontSize();

        if (tagData.mFontColor != null) {
            editText.setFontColor(tagData.mFontColor);
        }

        if (tagData.mOutlineColor != null) {
            editText.setOutlineColor(tagData.mOutlineColor);
        }

        editText.setTypeface(tagData.getTypeface());
        editText.setStrokeWidth(tagData.mStrokeWidth);
        applyAlign(tagData.mAlign);

        styleSelectView.setBold(tagData.mIsFontBold);
        styleSelectView.setItalic(tagData.mIsFontItalic);
        styleSelectView.setAlign(tagData.mAlign);
        styleSelectView.setFontColor(tagData.mFontColor);

        if (tagData.mOutlineColor != null) {
            styleSelectView.setOutlineColor(tagData.mOutlineColor);
        }

        styleSelectView.setFontName(tagData.mFontName);
    }

    /**
     * Stops the shared recorder and frees the shared player; called before the screen closes.
     */
    public void releaseRecorder() {
        VoiceRecorder.getInstance().stopRecording(false);
        MediaPlayerHelper.getInstance(getActivity()).cleanUp();
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean isLarge) {
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView bar) {
                configureBar(bar);
            }
        };
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAlign(String align) {
        // The value is stored in tagData first, so a later save or rebind uses the same alignment
        // that is shown.
        tagData.mAlign = align;
        applyAlign(align);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Called when playback ends so the panel can leave its playing state.
        audioRecorderPanel.setPlayDone((String) null);
    }

    @Override
    public void onDeleteRecord(View v) {
        if (voicePath == null) {
            return;
        }

        // Clearing voicePath even when the file is already gone makes later playback a no-op and
        // makes a save treat the bubble as having no voice.
        File file = new File(voicePath);
        if (file.exists()) {
            file.delete();
        }
        voicePath = null;
    }

    @Override
    public void onFont(String font) {
        tagData.mFontName = font;
        // tagData.getTypeface() combines font name, bold and italic, so each of the three
        // callbacks updates its own field and then rebuilds the whole typeface.
        editText.setTypeface(tagData.getTypeface());
    }

    @Override
    public void onFontBold(boolean isChecked) {
        tagData.mIsFontBold = isChecked;
        editText.setTypeface(tagData.getTypeface());
    }

    @Override
    public void onFontColor(int color) {
        tagData.mFontColor = color;
        editText.setFontColor(color);
    }

    @Override
    public void onFontItalic(boolean isChecked) {
        tagData.mIsFontItalic = isChecked;
        editText.setTypeface(tagData.getTypeface());
    }

    @Override
    public void onFontSizeBigger() {
        // Changes the size by one unit per call; applyFontSize then recomputes the sp value from
        // the new size.
        tagData.mFontSize++;
        applyFontSize();
    }

    @Override
    public void onFontSizeSmaller() {
        tagData.mFontSize--;
        applyFontSize();
    }

    @Override
    public void onOutlineColor(int color) {
        tagData.mOutlineColor = color;
        editText.setOutlineColor(color);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener that onResume registered; sensorManager is only assigned in
        // onResume.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onPauseRecord(View v) {
    }

    @Override
    public void onPlayRecord(View v) {
        if (voicePath == null) {
            return;
        }
        MediaPlayerHelper.getInstance(getActivity()).playAudio(voicePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 104: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    audioRecorderPanel.startRecording(null);
                } else {
                    Log.w(LOG_TAG, "Permission RECORD_AUDIO was not granted.");
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the proximity sensor again on every resume and registers this fragment for its
        // events; the events themselves are ignored.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        sensorManager.registerListener(this, proximity, 2);
    }

    @Override
    public void onResumeRecord(View v) {
    }

    @Override
    public boolean onStartRecord(View v) {
        // The output file is prepared in the temp folder before recording, and its path is kept in
        // voicePath so playback, deletion and saving all use that file.
        VoiceRecorder.getInstance().setOutputDir(ApplicationDelegate.getTempFolder());
        VoiceRecorder.getInstance().prepareOutputFile();
        voicePath = VoiceRecorder.getInstance().getOutputPath();
        // A null path makes this return false without starting the recorder.
        if (voicePath == null) {
            Log.e(LOG_TAG, "onStartRecord getRecordAbsPath is null");
            return false;
        }
        return VoiceRecorder.getInstance().startRecording();
    }

    @Override
    public void onStopRecord(View v) {
        VoiceRecorder.getInstance().stopRecording(false);
    }

    @Override
    public void onTextEditDone() {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard can make the layout grow, which would then switch back to the voice
        // panel through OnResize.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Called from getBarConfiguration's configure, with the title the subclass supplies and Cancel
     * and Done actions.
     */
    public void configureBar(ActionBarView bar) {
        bar.setTitle(getTitleResId());
        bar.showLeftText(R.string.Cancel);
        bar.showRightPlainText(R.string.Done);
    }
}
