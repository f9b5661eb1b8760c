/*
 * Lets the user pick a bubble tag style for a text or voice annotation and returns the edited tag
 * to the hosting activity. onCreate unpacks a BubbleTagData from the arguments. The view pages
 * through five bubble types with a ViewPager whose pages are BubbleTypeFragment images, and two
 * buttons switch every page between the plain and the _right drawables. The pager's current page
 * supplies the type index, and isFlip picks the row of VOICE_TAG_RES or TEXT_TAG_RES. confirmEdit
 * packs these, with the style fields of the incoming tag, into a new BubbleTagData that it sets as
 * the activity result before finishing.
 */
package com.belrazo.binder.ui.pageview.annotation.bubble;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedEditText;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Bubble tag edit fragment.
 */
public class BubbleTagEditFragment extends BubbleEditFragment implements View.OnClickListener {
    private static final String LOG_TAG = "c";
    private View rootView;
    /**
     * Set only in onCreate from the arguments. It decides which resource table, panel, recorder
     * visibility and title are used.
     */
    private boolean isVoice = false;
    /**
     * Holds the incoming text until onViewCreated puts it into editText. It stays null in voice
     * mode or when no arguments arrived.
     */
    private String textContent;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private FrameLayout bubbleTypesContainer;
    private ViewPager pager;
    private BubblePagerAdapter pagerAdapter;
    private ResizeLinearLayout rootLayout;
    /**
     * Page to open on, taken from the incoming tag. It is expected to be 0 to 4, matching the five
     * pager items.
     */
    private int resIndex = 0;
    /**
     * True selects row 1, the _right drawables, of both resource tables. updateBubbleItems keeps
     * it as the inverse of the isLeft flag shared by all pager items.
     */
    private boolean isFlip = false;

    /**
     * Row 0 holds the plain drawables and row 1 the _right variants. Columns are the bubble type
     * index 0 to 4 shown by the pager, and TEXT_TAG_RES below uses the same layout.
     */
    public static final int[][] VOICE_TAG_RES = {
            {R.drawable.voice_tag_voice, R.drawable.good_tag_voice, R.drawable.warning_tag_voice, R.drawable.question_tag_voice, R.drawable.like_tag_voice}
            , {R.drawable.voice_tag_voice_right, R.drawable.good_tag_voice_right, R.drawable.warning_tag_voice_right, R.drawable.question_tag_voice_right, R.drawable.like_tag_voice_right}
    };

    public static final int[][] TEXT_TAG_RES = {
            {R.drawable.text_tag_text, R.drawable.good_tag_text, R.drawable.warning_tag_text, R.drawable.question_tag_text, R.drawable.like_tag_text}
            , {R.drawable.text_tag_text_right, R.drawable.good_tag_text_right, R.drawable.warning_tag_text_right, R.drawable.question_tag_text_right, R.drawable.like_tag_text_right}
    };

    /**
     * One pager page. index is both its position in the adapter and its column in the resource
     * tables, and isLeft selects the row the page draws.
     */
    public class BubbleTypeItem {
        public int index;
        public boolean isLeft;

        public BubbleTypeItem(int index, boolean isLeft) {
            this.index = index;
            this.isLeft = isLeft;
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Changes every page at once. The shared orientation is written into each item and isFlip is
     * kept as its inverse. refresh then makes the pager ask getItemPosition about each live page,
     * so pages with a stale isLeft are rebuilt. Nothing happens if the adapter has no items yet.
     */
    private void updateBubbleItems(boolean isLeft) {
        if (pagerAdapter.getItems() == null)
            return;
        isFlip = !isLeft;
        for (Object item : pagerAdapter.getItems()) {
            ((BubbleTypeItem) item).isLeft = isLeft;
        }
        pagerAdapter.refresh();
    }

    @Override
    public void onClick(View v) {
        // Clicking btn_left leaves rightButton selected and the pages set to isLeft true, so
        // isFlip is false. Clicking btn_right does the reverse.
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            cancelEdit();
        } else if (id == R.id.btn_right_text) {
            confirmEdit();
        } else if (id == R.id.btn_left) {
            selectRightSide();
        } else if (id == R.id.btn_right) {
            selectLeftSide();
        }

    }

    /**
     * Finishes without setting a result, then calls releaseRecorder.
     */
    private void cancelEdit() {
        dismiss();
        releaseRecorder();
    }

    private void selectRightSide() {
        leftButton.setSelected(false);
        rightButton.setSelected(true);
        updateBubbleItems(true);
    }

    private void selectLeftSide() {
        leftButton.setSelected(true);
        rightButton.setSelected(false);
        updateBubbleItems(false);
    }

    private void confirmEdit() {
        // In voice mode nothing is returned until a recording path exists, and the screen stays
        // open.
        if (this.isVoice && voicePath == null) {
            Log.w(LOG_TAG, "onTextEditDone, don't have voice");
            return;
        }
        releaseRecorder();
        BubbleTagData tagData = new BubbleTagData(false);
        // The page the pager last reported through setPrimaryItem decides the bubble type, and its
        // index becomes the table column.
        BubbleTypeFragment fragment = (BubbleTypeFragment) pagerAdapter.getCurrentFragment();
        int index = fragment.getIndex();
        tagData.mIsFlip = isFlip;
        tagData.mIsVoice = isVoice;
        tagData.mResIndex = index;
        // Style fields come unchanged from this.tagData, the tag stored in onCreate.
        tagData.mIsFontBold = this.tagData.mIsFontBold;
        tagData.mIsFontItalic = this.tagData.mIsFontItalic;
        tagData.mFontSize = this.tagData.mFontSize;
        tagData.mFontColor = this.tagData.mFontColor;
        tagData.mOutlineColor = this.tagData.mOutlineColor;
        tagData.mFontName = this.tagData.mFontName;
        tagData.mAlign = this.tagData.mAlign;
        if (!isVoice) {
            tagData.mTextString = editText.getText().toString();
            // Example: text mode, isFlip true and page 2 give TEXT_TAG_RES[1][2], which is
            // warning_tag_text_right.
            tagData.mResId = TEXT_TAG_RES[isFlip ? 1 : 0][index];
        } else {
            tagData.mResId = VOICE_TAG_RES[isFlip ? 1 : 0][index];
            tagData.mVoicePath = voicePath;
        }
        Intent intent = new Intent();
        intent.putExtra("BubbleTagData", tagData);
        getActivity().setResult(Activity.RESULT_OK, intent);

        dismiss();
    }

    @Override
    public void showVoicePanel() {
        // Voice mode hides the text style selector and shows the bubble type pager; showTextPanel
        // does the opposite.
        styleSelectView.setVisibility(View.GONE);
        if (bubbleTypesContainer != null) {
            bubbleTypesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTextPanel() {
        styleSelectView.setVisibility(View.VISIBLE);
        if (bubbleTypesContainer != null) {
            bubbleTypesContainer.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Finishes the whole host activity, so any result set just before this call is the one
        // delivered.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Bundle bundle = getArguments();
        // Without arguments the defaults stand: text mode, type 0, not flipped.
        if (bundle != null) {
            BubbleTagData bubbleTagData = bundle.getParcelable("BubbleTagData");
            this.tagData = bubbleTagData;
            this.isVoice = bubbleTagData.mIsVoice;
            resIndex = bubbleTagData.mResIndex;
            isFlip = bubbleTagData.mIsFlip;
            if (isVoice) {
                voicePath = bubbleTagData.mVoicePath;
            } else {
                textContent = bubbleTagData.mTextString;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_tag_edit, container, false);


        rootLayout = (ResizeLinearLayout) rootView.findViewById(R.id.rll_root);
        if (rootLayout != null) {
            rootLayout.setOnResizeListener(this);
        }

        bubbleTypesContainer = (FrameLayout) rootView.findViewById(R.id.fl_bubble_types);

        audioRecorderPanel = (AudioRecorderPanel) rootView.findViewById(R.id.audio_rec_panel);
        if (audioRecorderPanel != null) {
            audioRecorderPanel.setOnEventListener(this);
            // The recorder panel is shown only for voice tags, and the text box is hidden in that
            // case.
            audioRecorderPanel.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        }
        pager = (ViewPager) rootView.findViewById(R.id.pager);

        editText = (OutlinedEditText) rootView.findViewById(R.id.edt_tag_text);
        if (editText != null) {
            if (this.isVoice) {
                editText.setVisibility(View.GONE);
            }
        }
        styleSelectView = (TextStyleSelectView) rootView.findViewById(R.id.textPanel);
        styleSelectView.setListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus is taken now, but the keyboard request is posted 500 ms later through a Handler.
        if (this.editText != null) {
            this.editText.requestFocus();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    InputMethodManager inputManager = (InputMethodManager)
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            }, 500);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftButton = (ImageButton) view.findViewById(R.id.btn_left);
        if (leftButton != null) {
            leftButton.setOnClickListener(this);
            // leftButton starts selected, but the selectLeftSide or selectRightSide call below
            // sets the final state of both buttons.
            leftButton.setSelected(true);
        }
        rightButton = (ImageButton) view.findViewById(R.id.btn_right);
        if (rightButton != null) {
            rightButton.setOnClickListener(this);
        }

        // Five items, one per column of the resource tables, in position order. This makes
        // position equal index, which getItemPosition depends on.
        List<BubbleTypeItem> items = new ArrayList<>();
        items.add(new BubbleTypeItem(0, false));
        items.add(new BubbleTypeItem(1, false));
        items.add(new BubbleTypeItem(2, false));
        items.add(new BubbleTypeItem(3, false));
        items.add(new BubbleTypeItem(4, false));
        pagerAdapter = new BubblePagerAdapter(getChildFragmentManager());
        pagerAdapter.setItems(items);
        // The adapter must be in place before setCurrentItem and before the side selection below,
        // because updateBubbleItems reads its items.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(resIndex);

        // Restores orientation. isFlip true calls selectLeftSide, whose updateBubbleItems(false)
        // sets isFlip back to true, so the incoming value is kept.
        if (isFlip) {
            selectLeftSide();
        } else {
            selectRightSide();
        }

        // Voice tags reload the recording's duration. Text tags get their saved text before
        // bindTagData runs.
        if (isVoice) {
            loadAudioDuration();
        } else if (textContent != null) {
            editText.setText(textContent);
        }
        bindTagData();
    }

    @Override
    public int getTitleResId() {
        if (isVoice)
            return R.string.Voice_Tag;
        else
            return R.string.Text_Tag;
    }

    /**
     * Pager adapter over BubbleTypeItem entries. It keeps the page last made primary so
     * confirmEdit can read the chosen type.
     */
    public class BubblePagerAdapter extends FragmentStatePagerAdapter {
        public List items = null;
        public Fragment currentFragment;

        public BubblePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setItems(List items) {
            this.items = items;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        public void refresh() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (items == null)
                return 0;
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            BubbleTypeItem item = (BubbleTypeItem) items.get(position);
            // Each page is built from its item, carrying that item's current orientation and the
            // outer fragment's voice flag.
            return createTypeFragment(item.index, item.isLeft, isVoiceMode(BubbleTagEditFragment.this));
        }

        @Override
        public int getItemPosition(Object object) {
            // Called after refresh. A page whose isLeft no longer matches its item returns
            // POSITION_NONE and is recreated with the new orientation; the others stay. The item
            // is looked up by the page's index, which relies on index being equal to position.
            if (items == null)
                return POSITION_NONE;
            BubbleTypeFragment fragment = (BubbleTypeFragment) object;
            BubbleTypeItem dataItem = (BubbleTypeItem) items.get(fragment.getIndex());
            if (fragment.isLeft() != dataItem.isLeft) {
                return POSITION_NONE;
            }
            return POSITION_UNCHANGED;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Records the visible page; confirmEdit casts it to BubbleTypeFragment.
            this.currentFragment = (Fragment) object;
        }

        public List getItems() {
            return items;
        }

        public BubbleTypeFragment createTypeFragment(int index, boolean isLeft, boolean isVoice) {
            // The arguments carry the side, the column and the voice flag under FRAGMENT_TYPE, and
            // BubbleTypeFragment reads them back in readArguments.
            Log.d(getLogTag(), "newInstance mIndex=" + index + " mIsLeft=" + isLeft);
            BubbleTypeFragment fragment = new BubbleTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("BUBBLE_TYPE_IS_LEFT", isLeft);
            bundle.putInt("BUBBLE_TYPE_INDEX", index);
            bundle.putBoolean("FRAGMENT_TYPE", isVoice);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * One pager page: a bare ImageView showing a single bubble drawable chosen from its arguments.
     */
    public static class BubbleTypeFragment extends Fragment {
        private int index;
        private boolean isLeft;
        /**
         * Holds the FRAGMENT_TYPE value, which is the voice flag passed by createTypeFragment.
         */
        private boolean isText;
        private ImageView imageView = null;

        private void readArguments() {
            Bundle arguments = getArguments();
            if (arguments == null) {
                return;
            }
            index = arguments.getInt("BUBBLE_TYPE_INDEX");
            isLeft = arguments.getBoolean("BUBBLE_TYPE_IS_LEFT");
            isText = arguments.getBoolean("FRAGMENT_TYPE");
        }

        public int getIndex() {
            return index;
        }

        public boolean isLeft() {
            return isLeft;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new ImageView(getActivity());
            return imageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Arguments are read only once the image view exists, and then the drawable is set.
            if (imageView != null) {
                readArguments();
                updateImage(index, isLeft);
            }

        }

        private void updateImage(int index, boolean isLeft) {
            // isLeft true picks row 0 and false picks row 1, matching confirmEdit's isFlip ? 1 :
            // 0. When isText, the voice flag, is true, the voice table is kept; otherwise the text
            // table replaces it. Example: voice mode, isLeft false and index 4 give
            // VOICE_TAG_RES[1][4].
            int resId = VOICE_TAG_RES[isLeft ? 0 : 1][index];
            if (!isText) {
                resId = TEXT_TAG_RES[isLeft ? 0 : 1][index];
            }
            imageView.setImageResource(resId);
        }
    }

    /**
     * Gives the inner adapter the outer fragment's voice flag.
     */
    public static boolean isVoiceMode(BubbleTagEditFragment f) {
        return f.isVoice;
    }

}
