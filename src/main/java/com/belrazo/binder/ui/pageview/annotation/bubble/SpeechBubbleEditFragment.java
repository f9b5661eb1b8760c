/*
 * Edits one speech bubble and returns the result to the hosting activity. onCreate reads the
 * BubbleTagData argument into tagData, resIndex, textString and voicePath. onCreateView then
 * builds the editor and binds the stored style, and onViewCreated wires the two buttons and sets
 * the bubble background. Cancel releases the recorder and finishes the activity. Save builds a new
 * BubbleTagData from the edited text, the voice clip and the current style, and sets it as an OK
 * result under the "BubbleTagData" key before finishing. Without that argument, tagData stays
 * null, and creating the view then fails.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;

public class SpeechBubbleEditFragment extends BubbleEditFragment
        implements View.OnClickListener {

    private View rootView;
    private FrameLayout voiceTextLayout;
    private ResizeLinearLayout resizeLayout;
    private ImageButton leftButton;
    private ImageButton rightButton;

    private int resIndex;
    private String textString;

    /**
     * Row 0 holds bubble shapes without audio and row 1 holds those with audio, and the column is
     * the bubble index: with a voice clip and resIndex 2, the entry is speech_bubble_3.
     */
    public static final int[][] bubbleResIds = {
            {
                    R.drawable.speech_bubble_1_noaudio,
                    R.drawable.speech_bubble_2_noaudio,
                    R.drawable.speech_bubble_3_noaudio,
                    R.drawable.speech_bubble_4_noaudio,
                    R.drawable.speech_bubble_5_noaudio,
                    R.drawable.speech_bubble_6_noaudio,
            },
            {
                    R.drawable.speech_bubble_1,
                    R.drawable.speech_bubble_2,
                    R.drawable.speech_bubble_3,
                    R.drawable.speech_bubble_4,
                    R.drawable.speech_bubble_5,
                    R.drawable.speech_bubble_6,
            }
    };

    public SpeechBubbleEditFragment() {
        resIndex = 0;
        textString = "";
    }

    /**
     * Releases the recorder before finishing, so a recording in progress is stopped and no result
     * is set.
     */
    private void cancelEdit() {
        releaseRecorder();
        dismiss();
    }

    private void saveTagData() {
        // The recorder is stopped before voicePath is copied, so the saved path refers to a
        // finished recording.
        releaseRecorder();

        BubbleTagData newData = new BubbleTagData(true);
        newData.mVoicePath = voicePath;
        // Whether the bubble has a voice depends only on a path being present, and that choice
        // picks the row in bubbleResIds.
        newData.mIsVoice = (newData.mVoicePath != null);
        newData.mTextString = editText.getText().toString();
        newData.mResId = bubbleResIds[newData.mIsVoice ? 1 : 0][resIndex];

        newData.mIsFontBold = tagData.mIsFontBold;
        newData.mIsFontItalic = tagData.mIsFontItalic;
        newData.mFontSize = tagData.mFontSize;
        newData.mFontColor = tagData.mFontColor;
        newData.mOutlineColor = tagData.mOutlineColor;
        newData.mFontName = tagData.mFontName;
        newData.mAlign = tagData.mAlign;
        newData.mResIndex = tagData.mResIndex;
        // Runs after every field has been copied, so the comparison with the original data sees
        // the final values.
        newData.checkDataChangedWithOldData(tagData);

        Intent intent = new Intent();
        intent.putExtra("BubbleTagData", newData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    @Override
    public int getTitleResId() {
        return R.string.Speech_Bubble;
    }

    public void showVoicePanel() {
        styleSelectView.setVisibility(View.GONE);
        if (voiceTextLayout != null) {
            voiceTextLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showTextPanel() {
        styleSelectView.setVisibility(View.VISIBLE);
        if (voiceTextLayout != null) {
            voiceTextLayout.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // The left action cancels and the right action saves; other ids are ignored.
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            cancelEdit();
        } else if (id == R.id.btn_right_text) {
            saveTagData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The parcelable is expected under the same "BubbleTagData" key that saveTagData uses
            // for its result.
            tagData = (BubbleTagData) getArguments().getParcelable("BubbleTagData");
            resIndex = tagData.mResIndex;
            textString = tagData.mTextString;
            voicePath = tagData.mVoicePath;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bubble_edit, container, false);

        // Registering for resizes makes keyboard show and hide events switch between the text
        // panel and the voice panel.
        resizeLayout = rootView.findViewById(R.id.rll_root);
        if (resizeLayout != null) {
            resizeLayout.setOnResizeListener(this);
        }

        voiceTextLayout = rootView.findViewById(R.id.fl_voice_text);

        editText = rootView.findViewById(R.id.edt_bubble_text);

        audioRecorderPanel = rootView.findViewById(R.id.audio_rec_panel);
        if (audioRecorderPanel != null) {
            audioRecorderPanel.setOnEventListener(this);
            audioRecorderPanel.setVisibility(View.VISIBLE);
        }

        editText.setText(tagData.mTextString);

        // Shows the duration of a clip that was saved earlier.
        if (voicePath != null) {
            loadAudioDuration();
        }

        styleSelectView = rootView.findViewById(R.id.textPanel);
        styleSelectView.setListener(this);

        // Runs after styleSelectView and editText are found, since it writes to both.
        bindTagData();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (editText != null) {
            editText.requestFocus();

            //Show keyboard
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMgr.showSoftInput(editText, 0);
                    }
                }
            };
            handler.postDelayed(runnable, 500);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton = (ImageButton) view.findViewById(R.id.btn_left);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
            // The left button starts in its selected state.
            leftButton.setSelected(true);
        }
        rightButton = (ImageButton) view.findViewById(R.id.btn_right);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }

        if (voicePath != null) {
            loadAudioDuration();
        }
        // The text is set again only when it is non-empty, so an empty stored text leaves the
        // field as it is.
        if (!TextUtils.isEmpty(tagData.mTextString)) {
            editText.setText(tagData.mTextString);
        }
        // The background always comes from the no-audio row, indexed by the stored
        // tagData.mResIndex, whether or not a clip is attached.
        editText.setBackgroundResource(bubbleResIds[0][tagData.mResIndex]);
    }
}
