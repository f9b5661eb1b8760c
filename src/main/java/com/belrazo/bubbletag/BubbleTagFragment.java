/*
 * Turns a tap on one of sixteen buttons (five text tags, five voice tags and six speech bubbles)
 * into a launch of the matching editor. onCreate takes a BubbleTagData from the fragment
 * arguments, and onCreateView attaches every button to onClick. onClick maps the button id to a
 * kind and an index, then calls openTagEditor. openTagEditor writes the choice into that same
 * BubbleTagData, passes it to the editor on a new screen and finishes the current activity.
 */
package com.belrazo.bubbletag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.BubbleTagEditFragment;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;

/**
 * Lets the user pick a speech bubble, a text tag or a voice tag and opens the matching editor.
 */
public class BubbleTagFragment extends Fragment implements View.OnClickListener, SimpleBarConfigurationFactory {
    /**
     * Comes from the arguments in onCreate and is changed in place by openTagEditor, so it must be
     * present before any editor button is tapped.
     */
    private BubbleTagData bubbleTagData;
    private View rootView;

    public void finishActivity() {
        getActivity().finish();
    }

    /**
     * The returned object calls configureActionBar only when the bar applies it, and the setup is
     * the same whatever isLandscape says.
     */
    public SimpleBarConfiguration getBarConfiguration(boolean isLandscape) {
        return new SimpleBarConfiguration() {
            public void configure(ActionBarView actionBarView) {
                BubbleTagFragment.this.configureActionBar(actionBarView);
            }
        };
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getTargetRequestCode();
    }

    public void onClick(View v) {
        // The bubble branch overwrites this with 0 to 5 before use, so the -1 is never passed on.
        int i = -1;
        // The right-text button closes the screen without opening any editor.
        if(v.getId() == R.id.btn_right_text) {
            this.finishActivity();
        } else if(v.getId() == R.id.imgb_text_tag_text || v.getId() == R.id.imgb_good_tag_text || v.getId() == R.id.imgb_like_tag_text || v.getId() == R.id.imgb_warning_tag_text || v.getId() == R.id.imgb_question_tag_text) {
            // Text tags map imgb_text_tag_text to 0, good to 1, warning to 2, question to 3 and
            // like to 4. Tapping imgb_like_tag_text therefore gives 4 and the bitmap
            // TEXT_TAG_RES[0][4]. The index order differs from the order in which the ids are
            // tested above.
            int tagIndex = 0;
            if(v.getId() == R.id.imgb_good_tag_text) {
                tagIndex = 1;
            } else if(v.getId() == R.id.imgb_warning_tag_text) {
                tagIndex = 2;
            } else if(v.getId() == R.id.imgb_question_tag_text) {
                tagIndex = 3;
            } else if(v.getId() == R.id.imgb_like_tag_text) {
                tagIndex = 4;
            }

            this.openTagEditor(false, false, BubbleTagEditFragment.TEXT_TAG_RES[0][tagIndex], tagIndex, BubbleTagEditFragment.class.getName());
        } else if(v.getId() == R.id.imgb_voice_tag_voice || v.getId() == R.id.imgb_good_tag_voice || v.getId() == R.id.imgb_like_tag_voice || v.getId() == R.id.imgb_warning_tag_voice || v.getId() == R.id.imgb_questions_tag_voice) {
            // Voice tags use the same 0 to 4 order as text tags, but with isVoice true and bitmaps
            // from row 0 of VOICE_TAG_RES.
            int tagIndex = 0;
            if(v.getId() == R.id.imgb_good_tag_voice) {
                tagIndex = 1;
            } else if(v.getId() == R.id.imgb_warning_tag_voice) {
                tagIndex = 2;
            } else if(v.getId() == R.id.imgb_questions_tag_voice) {
                tagIndex = 3;
            } else if(v.getId() == R.id.imgb_like_tag_voice) {
                tagIndex = 4;
            }

            this.openTagEditor(false, true, BubbleTagEditFragment.VOICE_TAG_RES[0][tagIndex], tagIndex, BubbleTagEditFragment.class.getName());
        } else if(v.getId() == R.id.imgb_bubble1 || v.getId() == R.id.imgb_bubble2 || v.getId() == R.id.imgb_bubble3 || v.getId() == R.id.imgb_bubble4 || v.getId() == R.id.imgb_bubble5 || v.getId() == R.id.imgb_bubble6) {
            // imgb_bubble1 to imgb_bubble6 map to 0 to 5. For example, imgb_bubble4 gives 3 and
            // the bitmap bubbleResIds[0][3] for the speech bubble editor.
            i = 0;
            if(v.getId() == R.id.imgb_bubble2) {
                i = 1;
            } else if(v.getId() == R.id.imgb_bubble3) {
                i = 2;
            } else if(v.getId() == R.id.imgb_bubble4) {
                i = 3;
            } else if(v.getId() == R.id.imgb_bubble5) {
                i = 4;
            } else if(v.getId() == R.id.imgb_bubble6) {
                i = 5;
            }


            this.openTagEditor(true, false, SpeechBubbleEditFragment.bubbleResIds[0][i], i, SpeechBubbleEditFragment.class.getName());
        }

        // Every path reaches this call, including clicks whose id matches none of the branches, so
        // any click here ends the activity.
        this.finishActivity();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding a BubbleTagData under this key. Missing arguments throw here,
        // and a missing value leaves the field null for openTagEditor.
        this.bubbleTagData =getArguments().getParcelable("BubbleTagData");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView =  inflater.inflate(R.layout.fragment_bubble, container, false);
        this.rootView.findViewById(R.id.imgb_text_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_good_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_warning_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_question_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_like_tag_text).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_voice_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_good_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_warning_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_questions_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_like_tag_voice).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble1).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble2).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble3).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble4).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble5).setOnClickListener(this);
        this.rootView.findViewById(R.id.imgb_bubble6).setOnClickListener(this);
        return this.rootView;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void openTagEditor(boolean isBubble, boolean isVoice, int resIdBitmap, int resIndex, String targetStack) {
        // These fields are written into the object received in onCreate. That same object is then
        // parcelled under the key onCreate reads, so the editor gets the original data plus the
        // choice.
        this.bubbleTagData.mIsVoice = isVoice;
        this.bubbleTagData.mResId = resIdBitmap;
        this.bubbleTagData.mResIndex = resIndex;
        Bundle bundle = new Bundle();
        bundle.putParcelable("BubbleTagData", this.bubbleTagData);
        // The editor's class name fills both string positions. With FLAG_ACTIVITY_FORWARD_RESULT
        // on the launch, the new activity's result goes to whoever started this one, so finishing
        // right after does not lose it.
        UIDevice.showAdaptiveUI(this.getActivity(),  Navigator.getActivity(8), targetStack, bundle, targetStack,
                false, Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        this.getActivity().finish();
    }

    public void configureActionBar(ActionBarView barView) {
        barView.setTitle(R.string.Bubbles_and_Tags);
        barView.showRightTextOnly(R.string.Cancel);
        barView.hideLeftSwitcher();
    }
}
