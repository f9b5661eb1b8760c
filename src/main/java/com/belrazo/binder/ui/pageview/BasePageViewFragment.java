package com.belrazo.binder.ui.pageview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.am.svg.SvgSignCheckboxElement;
import com.coderhour.tooltip.TooltipPopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.control.IPageControl;
import com.belrazo.binder.ui.annotation.pageview.widget.OutlinedTextView;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pager.BinderPager;
import com.belrazo.binder.ui.pager.CorePagerAdapter;
import com.belrazo.binder.ui.pager.CorePagerVO;
import com.belrazo.binder.ui.pager.CorePagerView;
import com.belrazo.binder.ui.pageview.annotation.bubble.BubbleTagEditFragment;
import com.belrazo.binder.ui.pageview.annotation.bubble.SpeechBubbleEditFragment;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.pageview.annotation.widget.TextStyleSelectView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFlowVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.BinderTodoVO;
import com.belrazo.binder.ui.vo.BinderTransactionVO;
import com.belrazo.bubbletag.BubbleTagFragment;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

/**
 * Subclasses must return a layout from getLayoutResId that contains a BinderPager with id pager,
 * because onCreateView looks it up and casts it.
 */
public abstract class BasePageViewFragment extends MXFragment implements
        ViewPager.OnPageChangeListener,
        BinderPager.OnPageContainerListener,
        View.OnClickListener,
        CorePagerView.OnCorePagerListener,
        IPageControl,
        AlertDialogFragment.OnDismissListener {

    /**
     * Request codes must stay distinct because onActivityResult switches on them; the signature
     * and initials codes share one branch there.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 201;
    public static final int REQUEST_CODE_SIGNATURE_EDIT = 202;
    public static final int REQUEST_CODE_BUBBLE_EDIT = 203;
    public static final int REQUEST_CODE_INITIALS_EDIT = 204;

    /**
     * Matched in onRequestPermissionsResult to resume pickImage after the read-storage permission
     * is granted.
     */
    private static final int REQUEST_READ_STORAGE_PERMISSION = 2;

    /**
     * Both are created in onCreateView and stay null until then, so getters below return -1, null
     * or an empty list before the view exists.
     */
    public BinderPager pager;
    public CorePagerAdapter pagerAdapter;

    /**
     * Built in onCreate only when arguments are present, then attached to the pager as its tag in
     * onCreateView.
     */
    public CorePagerVO pagerVO;
    public BinderFolder openedFolder;
    /**
     * Holds either a BinderPage or a BinderFile rebuilt in onCreate from the "entity" parcel,
     * carrying only its id and object id.
     */
    public EntityBase openedPage;

    /**
     * Recreated by setupPagerVO with the "binderId" argument; isEditable reports false while it is
     * null.
     */
    public BinderObject binder;
    public BinderFlow flow;
    public BinderTodo todo;
    public BinderTransaction transaction;
    public List pages;

    /**
     * Set by editSignature and editInitials when the matching path getter returns null.
     */
    private boolean signatureRequested = false;
    private boolean initialsRequested = false;

    public boolean hasSelection;
    public boolean isDirty;
    public boolean isMeetLocked;

    private static Handler mainHandler = new Handler();
    /**
     * Reused across page changes so a newer file name replaces the text of the toast already on
     * screen.
     */
    private Toast toast;
    /**
     * File of the most recently selected page; showPageNameToast compares against it to detect
     * crossing into another file, so it is updated only after that call.
     */
    private BinderFile lastFile;
    private static final String TAG = "b";
    /**
     * Created in onCreate, registered in onCreateView and unregistered in onDestroyView; onCreate
     * always runs first, so the register call gets a non-null observer.
     */
    private DataSetObserver dataSetObserver;

    private PopupWindow playIndicatorPopup;
    private TooltipPopupWindow bubbleTooltip;
    private TooltipPopupWindow contextMenuPopup;

    private View contextMenuView;
    private Button bringToFrontButton;
    private View bringToFrontSplit;
    private View editSplit;
    private Button editButton;
    private ImageView playIndicatorView;
    private PopupWindow textStylePopup;

    /**
     * Current top-left of the text style popup in window coordinates, set when it opens and moved
     * while the user drags it.
     */
    private int popupX;
    private int popupY;

    private boolean screenLocked;

    /**
     * Keeps a public no-argument constructor, which the fragment framework needs to recreate the
     * fragment; all state comes from arguments in onCreate.
     */
    public BasePageViewFragment() {
        this.pages = null;
        this.transaction = null;
        this.isDirty = false;
        this.hasSelection = false;
        this.isMeetLocked = false;
    }

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView()");

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResId(), container, false);

        //init pager
        pager = (BinderPager) mRootView.findViewById(R.id.pager);
        pager.setOnCorePagerListener(this);
        pager.setOnPageContainerListener(this);
        if (null == pager) {
            throw new IllegalStateException("No pager component found!");
        }
        pager.addOnPageChangeListener(this);
        pager.setOffscreenPageLimit(0); //dont cache any pages
        // The VO travels with the pager as its tag; it is null when the fragment was created
        // without arguments.
        pager.setTag(pagerVO);

        // Page fragments live in the child fragment manager so their lifecycle follows this
        // fragment.
        pagerAdapter = new CorePagerAdapter(super.getChildFragmentManager());

        // also hand the page control to page fragments already held by the fragment manager
        pagerAdapter.setPageControl(this);
        if (getChildFragmentManager().getFragments() != null) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                if (fragment instanceof PageFragment) {
                    ((PageFragment) fragment).setPageControl(this);
                }
            }
        }
        // The observer forwards every adapter data change to onPagesChanged; a fresh adapter is
        // built each time the view is created.
        pagerAdapter.registerDataSetObserver(dataSetObserver);
        pager.setAdapter(pagerAdapter);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    // With the flag on, the picked content's MIME type is checked against the
                    // supported list; a rejected pick shows an alert inside isSupportedImageType
                    // and stops here.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_check_unsupported_file)) {
                        Uri imageUri = data.getData();
                        // A null URI skips the type check and falls through to path resolution.
                        if (imageUri != null) {
                            String mimeType = getContext().getContentResolver().getType(imageUri);
                            if (!isSupportedImageType(mimeType)) {
                                Log.e(TAG, "The image file is not supported.");
                                return;
                            }
                        }
                    }

                    // The pick is resolved to a local path; a null path is only logged and no
                    // image is added.
                    final String imagePath = AndroidUtils.getPathForAnnotationImage(getContext(), data);
                    if (imagePath != null) {
                        if (getPrimaryFragment() != null) {
                            getPrimaryFragment().addImage(imagePath);
                        } else {
                            Log.i(TAG, "getPrimaryFragment() is null.");
                        }
                    } else {
                        Log.e(TAG, "The image path is null when add image annotation.");
                    }
                }
                break;
            case REQUEST_CODE_SIGNATURE_EDIT:
            case REQUEST_CODE_INITIALS_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    // Signature and initials editors both return the saved image path under this
                    // key.
                    String imagePath = data.getStringExtra("KEY_SIGN_FILE_PATH");
                    if (getPrimaryFragment() != null) {
                        getPrimaryFragment().onSignatureSaved(imagePath);
                    }
                }
                break;
            case REQUEST_CODE_BUBBLE_EDIT:
                if (resultCode == Activity.RESULT_OK) {
                    // The edited bubble comes back under the same "BubbleTagData" key that
                    // createAudioBubble and editAudioBubble use for input.
                    BubbleTagData bubbleTagData = data.getParcelableExtra("BubbleTagData");
                    if (getPrimaryFragment() != null) {
                        getPrimaryFragment().onAudioBubbleSaved(bubbleTagData);
                    }
                }
                break;
        }
    }

    /**
     * Requires an "image/" prefix before scanning, so null or "application/pdf" fail at once;
     * "image/png" passes only if it is listed exactly. Shows the unsupported-file alert as a side
     * effect whenever it returns false.
     */
    private boolean isSupportedImageType(String mimeType) {
        boolean found = false;
        if (mimeType != null && mimeType.startsWith("image/")) {
            String[] supportedMimeTypes = getSupportedImageMimeTypes();
            for (String supportedMimeType: supportedMimeTypes) {
                if (TextUtils.equals(supportedMimeType, mimeType)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            showUnsupportedFileAlert();
        }

        return found;
    }

    /**
     * The same array both limits the picker through EXTRA_MIME_TYPES and validates the result, so
     * the two checks always agree.
     */
    private String[] getSupportedImageMimeTypes() {
        return getResources().getStringArray(R.array.supported_image_mime_types_for_annotation);
    }

    private void showUnsupportedFileAlert() {
        MXAlertDialog.showAlert(getContext(), getString(R.string.file_not_support), null);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops onPagesChanged from firing after the view is gone.
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(dataSetObserver);
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Each popup is dismissed and cleared only when showing; a popup that exists but is hidden
        // keeps its reference.
        super.onDestroy();
        if (pager != null) {
            pager.removeAllViews();
            pager.removeOnPageChangeListener(this);
        }
        if (contextMenuPopup != null && contextMenuPopup.isShowing()) {
            contextMenuPopup.dismiss();
            contextMenuPopup = null;
        }
        if (textStylePopup != null && textStylePopup.isShowing()) {
            textStylePopup.dismiss();
            textStylePopup = null;
        }
        if (bubbleTooltip != null && bubbleTooltip.isShowing()) {
            bubbleTooltip.dismiss();
            bubbleTooltip = null;
        }
        if (playIndicatorPopup != null && playIndicatorPopup.isShowing()) {
            playIndicatorPopup.dismiss();
            playIndicatorPopup = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (pager != null) {
            int positionForRestore = pager.getCurrentItem();
            if (pagerAdapter != null) {
                EntityBase pageEntity = pagerAdapter.getPage(positionForRestore);
                if (pageEntity instanceof BinderPage) {
                    BinderPageVO vo = new BinderPageVO();
                    vo.copyFrom((BinderPage) pageEntity);
                    outState.putParcelable("entity", Parcels.wrap(vo));
                } else if (pageEntity instanceof BinderFile) {
                    BinderFileVO vo = new BinderFileVO();
                    vo.copyFrom((BinderFile) pageEntity);
                    outState.putParcelable("entity", Parcels.wrap(vo));
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected(), position={}", position);

        // Must run before lastFile is updated, since the toast decision compares the new page's
        // file with the previous one.
        showPageNameToast(position);

        if (pagerAdapter != null) {
            lastFile = toBinderFile(pagerAdapter.getPage(position));
        }
    }

    /**
     * data set change
     */
    public void onPagesChanged() {

    }

    @Override
    public void notifyPageSelected(int position) {
        // Lets the pager report a selection through the same path as a swipe, so the toast and
        // lastFile stay in step.
        onPageSelected(position);
    }

    @Override
    public void notifyPageSetInvalid() {
        if (pager != null) {
            pager.notifyDataSetInvalid();
        }
    }

    @Override
    public void notifyPagerEmpty() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBringToFront) {
            getPrimaryFragment().bringSelectedElementToFront();
        } else if (v.getId() == R.id.btnEdit) {
            getPrimaryFragment().editSelectedElement();
        } else if (v.getId() == R.id.btnDelete) {
            getPrimaryFragment().deleteSelectedElement();
        } else if (v.getId() == R.id.btnDone) {
            getPrimaryFragment().doneSelectedElement();
        }
    }

    /**
     * Returns the adapter entity at the pager's current item, or null before the view exists.
     */
    public EntityBase getCurrentPage() {
        int position = getCurrentPosition();
        if (null != pagerAdapter) {
            return pagerAdapter.getPage(position);
        } else {
            return null;
        }
    }

    public EntityBase getOpenedPage() {
        return openedPage;
    }

    /**
     * Returns an empty list instead of null before the adapter exists, so callers can iterate
     * without a check.
     */
    public List<EntityBase> getPages() {
        if (null == pagerAdapter) {
            return new ArrayList<EntityBase>();
        }
        return pagerAdapter.getPages();
    }

    public void setCurrentItem(int position) {
        if (null != pager) {
            // Jumps without smooth scrolling.
            pager.setCurrentItem(position, false);
        }
    }

    public int getCurrentPosition() {
        if (null != pager) {
            return pager.getCurrentItem();
        }
        return -1;
    }

    public int getPagePosition(EntityBase page) {
        if (null != pagerAdapter) {
            return pagerAdapter.getPagePosition(page);
        }
        return -1;
    }

    /**
     * Shows the file name only when entering a file that spans more than one pager item. Example:
     * items A1, A2, B1, B2; moving from A2 to B1 gives curFile B, lastFile A and next item B, so
     * "B" is shown after 300 ms. Moving from B1 to B2 keeps curFile equal to lastFile, so the
     * toast is cancelled. At position 0 the previous lookup passes -1, and toBinderFile turns a
     * null entity into null.
     */
    private void showPageNameToast(int position) {
        if (pagerAdapter == null) return;
        BinderFile prevFile = toBinderFile(pagerAdapter.getPage(position - 1));
        BinderFile nextFile = toBinderFile(pagerAdapter.getPage(position + 1));
        final BinderFile curFile = toBinderFile(pagerAdapter.getPage(position));

        if (curFile != null && !curFile.equals(lastFile)) {
            // True only when a neighbour belongs to the same file, which means the file covers
            // several items; single-page files never show a name.
            boolean isPageFile = (prevFile != null && prevFile.equals(curFile)) || (nextFile != null && nextFile.equals(curFile));
            if (isPageFile) {
                final String name = curFile.getName();
                if (!TextUtils.isEmpty(name)) {
                    // The delayed post lets the page settle first; the toast uses the application
                    // context and is centred.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (toast == null) {
                                toast = Toast.makeText(ApplicationDelegate.getContext(), name, Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                            } else {
                                toast.setText(name);
                            }
                            toast.show();
                        }
                    }, 300);
                }
            }
        } else if (lastFile != null && lastFile.equals(curFile)) {
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * Maps a page to its owning file and a file to itself; any other entity, including null, gives
     * null.
     */
    public BinderFile toBinderFile(EntityBase page){
        if(page instanceof BinderPage){
            return ((BinderPage)page).getFile();
        }else if(page instanceof BinderFile){
            return (BinderFile)page;
        }else{
            return null;
        }
    }

    /**
     * Get a list of binder files which has no duplicated file.
     */
    public List getBinderFiles() {
        // Steps over each file's page count so every file is added once, given that a file's pages
        // sit next to each other. Example: [A1, A2, A3, B] with A having 3 pages adds A at 0,
        // jumps to 3, adds B and stops with [A, B]. A count of 0 is treated as 1 so the loop
        // always advances.
        List files = new ArrayList();
        List pages = getPages();
        int i = 0;
        while (i < pages.size()) {
            BinderFile file = toBinderFile((EntityBase)pages.get(i));
            if (file != null) {
                files.add(file);
                i += file.getPageCount() > 0 ? file.getPageCount() : 1;
            } else {
                i++;
            }
        }
        return files;
    }

    @Override
    public void editSignature() {
        if (getSignaturePath() == null) {
            signatureRequested = true;
        }
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_CODE_SIGNATURE_EDIT, Navigator.getActivity(8),
                SignatureEditFragment.class.getName(), null);
    }

    @Override
    public String getSignaturePath() {
        return null;
    }

    @Override
    public void editInitials() {
        if (getInitialsPath() == null) {
            initialsRequested = true;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_IS_INITIAL_EDIT", true);
        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_CODE_INITIALS_EDIT, Navigator.getActivity(8),
                SignatureEditFragment.class.getName(), bundle);
    }

    @Override
    public String getInitialsPath() {
        return null;
    }

    /**
     * start picker to pick image
     */
    @Override
    public void pickImage() {
        // When AndroidUtils.checkSelfPermission returns true, the read-storage permissions are
        // requested and picking stops; onRequestPermissionsResult calls pickImage again on a
        // grant.
        if (AndroidUtils.checkSelfPermission(getActivity(), AndroidUtils.getReadStoragePermissions())) {
            Log.i(TAG, "Request <READ_EXTERNAL_STORAGE> permission");
            super.requestPermissions(AndroidUtils.getReadStoragePermissions(), REQUEST_READ_STORAGE_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if(!Flaggr.getInstance().isEnabled(R.bool.enable_check_unsupported_file)) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, getSupportedImageMimeTypes());
        }
        startActivityForResult(intent, REQUEST_CODE_IMAGE_PICKER);
    }

    @Override
    public void setUndoEnabled(boolean undoEnabled) {
    }

    @Override
    public void setRedoEnabled(boolean redoEnabled) {
    }

    @Override
    public void createAudioBubble(BubbleTagData bubbleTagData) {
        Log.d(TAG, "createAudioBubble() called with: bubbleTagData = [" + bubbleTagData + "]");

        Bundle args = new Bundle();
        args.putParcelable("BubbleTagData", bubbleTagData);

        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_CODE_BUBBLE_EDIT, Navigator.getActivity(8),
                BubbleTagFragment.class.getName(), args, BubbleTagFragment.class.getName());
    }

    public boolean isEditable() {
        // False until a binder exists; otherwise true only for access types 200 or 300.
        if (null == binder) {
            return false;
        }
        return (binder.getAccessType() == 200
                || binder.getAccessType() == 300);
    }

    @Override
    public void editAudioBubble(BubbleTagData bubbleTagData) {
        Log.d(TAG, "editAudioBubble() called with: bubbleTagData = [" + bubbleTagData + "]");
        Bundle args = new Bundle();
        args.putParcelable("BubbleTagData", bubbleTagData);

        Class fragmentClass = BubbleTagEditFragment.class;
        // Speech bubbles open SpeechBubbleEditFragment and other bubble tags open
        // BubbleTagEditFragment; both return under REQUEST_CODE_BUBBLE_EDIT.
        if (bubbleTagData.mIsBubble) {
            fragmentClass = SpeechBubbleEditFragment.class;
        }

        UIDevice.showAdaptiveUIForResult(getActivity(), this, REQUEST_CODE_BUBBLE_EDIT, Navigator.getActivity(8),
                fragmentClass.getName(), args, fragmentClass.getName());
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle shapeDrawStyle) {

    }

    @Override
    public void showNetworkError() {
        // Shows a network alert with an OK button; cancelling does nothing further.
        MXAlertDialog.showAlert(getContext(), getContext().getString(R.string.No_network_connection_Please_try_again), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
            @Override
            public void onCancelled() {

            }
        });
    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void showStrokeSettingButton(Integer strokeColor, float thickness) {

    }

    @Override
    public void onSingleTapConfirmed(MotionEvent motionEvent) {

    }

    @Override
    public void onLongTapConfirmed(MotionEvent motionEvent) {

    }

    @Override
    public void onLaserPointerMoved(String objectId, long time, long ts) {

    }

    @Override
    public void onLaserPointerCleared(String objectId) {

    }

    @Override
    public void onPlayAudio(String url) {

    }

    @Override
    public void onPlayVideo(String videoUrl, String imageUrl) {

    }

    @Override
    public void showBubblePlayIndicator(boolean isShow, RectF rectF) {
        Log.d(TAG, "showBubblePlayIndicator() called with: isShow = [" + isShow + "], rectF = [" + rectF + "]");
        // Returns early when detached, because the resource and activity lookups below need an
        // attached fragment.
        if (!isAdded()) {
            return;
        }

        // The popup and its ImageView are built once and reused; the cast below requires the
        // indicator drawable to be an AnimationDrawable.
        final int imageSize = (int) getResources().getDimension(R.dimen.audio_play_indicator_size);
        if (playIndicatorPopup == null) {
            playIndicatorView = new ImageView(getContext());
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            playIndicatorView.setLayoutParams(imageLayoutParams);
            playIndicatorView.getLayoutParams().width = imageSize;
            playIndicatorView.getLayoutParams().height = imageSize;
            playIndicatorView.setImageResource(R.drawable.audio_play_indicator);
            playIndicatorView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            playIndicatorPopup = new PopupWindow(playIndicatorView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        AnimationDrawable frameAnimation = (AnimationDrawable) playIndicatorView.getDrawable();
        if (isShow) {
            // Centres the indicator on the rect in screen coordinates. Example: size 40 px, page
            // rect centre (200, 300) and fragment top at 80 on screen give centre (200, 380) and a
            // popup origin of (180, 360).
            int offset = imageSize / 2;
            RectF rect = adjustRectF(rectF);
            // TOP | LEFT gravity makes the x and y offsets measured from the window's top-left
            // corner.
            playIndicatorPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, (int) rect.centerX() - offset, (int) rect.centerY() - offset);
            frameAnimation.start();
        } else {
            frameAnimation.stop();
            playIndicatorPopup.dismiss();
        }
    }

    @Override
    public void showSelectContextMenu(RectF edgeRF, final ShapeDrawStyle shapeDrawStyle, boolean isMultipleSelect) {
        // The menu view is inflated once and reused; its buttons call back into onClick.
        if (contextMenuView == null) {
            contextMenuView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_annotation_select_context_control, null);
            contextMenuView.findViewById(R.id.btnDelete).setOnClickListener(this);
            contextMenuView.findViewById(R.id.btnDone).setOnClickListener(this);
            bringToFrontSplit = (View) contextMenuView.findViewById(R.id.btnBringToFrontSplit); //for hide
            editSplit = (View) contextMenuView.findViewById(R.id.btnEditSplit); //for hide
            bringToFrontButton = (Button) contextMenuView.findViewById(R.id.btnBringToFront);
            editButton = (Button) contextMenuView.findViewById(R.id.btnEdit);
            bringToFrontButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }
        // While the menu is showing, a later call changes nothing, so a new selection style only
        // takes effect after hideSelectContextMenu.
        if (contextMenuPopup != null && contextMenuPopup.isShowing()) {
            //do nothing
            return;
        }
        Log.d(TAG, "showSelectContextMenu called with: rectF = {}, shapeDrawStyle = {}, isMultipleSelect = {}", edgeRF, shapeDrawStyle, isMultipleSelect);

        // Signature, text and audio bubble selections show bring-to-front and edit along with the
        // other buttons.
        if (shapeDrawStyle == ShapeDrawStyle.Signature || shapeDrawStyle ==
                ShapeDrawStyle.Text || shapeDrawStyle == ShapeDrawStyle.AudioBubble) {
            //Edit and Delete and Back
            bringToFrontButton.setVisibility(View.VISIBLE);
            bringToFrontSplit.setVisibility(View.VISIBLE);

            editButton.setVisibility(View.VISIBLE);
            editSplit.setVisibility(View.VISIBLE);
        } else if (shapeDrawStyle == ShapeDrawStyle.Sign) {
            //no back
            bringToFrontButton.setVisibility(View.GONE);
            bringToFrontSplit.setVisibility(View.GONE);
            // Sign selections hide bring-to-front and show Done; by sign stage, stage 1 shows
            // delete only, stage 4 shows delete and edit, stage 2 shows edit only. Any other stage
            // leaves delete and edit as they were last set.
            contextMenuView.findViewById(R.id.btnDone).setVisibility(View.VISIBLE);
            //pick the buttons by sign stage
            if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                //delete
                contextMenuView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
                contextMenuView.findViewById(R.id.btnDeleteSplit).setVisibility(View.VISIBLE);
                //edit
                editButton.setVisibility(View.GONE);
                editSplit.setVisibility(View.GONE);
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                //edit/delete both visible
                contextMenuView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
                contextMenuView.findViewById(R.id.btnDeleteSplit).setVisibility(View.VISIBLE);
                //edit
                editButton.setVisibility(View.VISIBLE);
                editSplit.setVisibility(View.VISIBLE);
                //check
                updateEditButtonText();
            } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                //edit/check visible  delete
                contextMenuView.findViewById(R.id.btnDelete).setVisibility(View.GONE);
                contextMenuView.findViewById(R.id.btnDeleteSplit).setVisibility(View.GONE);
                //edit
                editSplit.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                //check
                updateEditButtonText();
            }
        } else {
            // Other shapes never offer edit, and bring-to-front is hidden when several elements
            // are selected.
            bringToFrontButton.setVisibility((isMultipleSelect ? View.GONE : View.VISIBLE));
            bringToFrontSplit.setVisibility((isMultipleSelect ? View.GONE : View.VISIBLE));

            editSplit.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        }

        // Built only when null, with the selection rect converted to screen coordinates by
        // adjustRectF, so the anchor is fixed until hideSelectContextMenu clears the popup.
        if (contextMenuPopup == null) {
            contextMenuPopup = new TooltipPopupWindow(contextMenuView);
            contextMenuPopup.position = 4;
            RectF adjustedRectF = adjustRectF(edgeRF);
            contextMenuPopup.setAnchorRect(adjustedRectF);
            contextMenuPopup.setBackgroundColor(Color.BLACK);
        }

        contextMenuPopup.showAtAnchor(getActivity().getWindow().getDecorView());
    }

    public boolean isScreenLocked() {
        return screenLocked;
    }

    /**
     * Stores the flag and locks or unlocks screen rotation through AndroidUtils to match.
     */
    public void setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
        if (screenLocked) {
            AndroidUtils.lockScreenRotation(true, getActivity());
        } else {
            AndroidUtils.lockScreenRotation(false, getActivity());
        }
    }

    @Override
    public void showBubbleText(String text, float x, float y, Integer textColor, float textSize, Integer outlineColor, float outlineWidth, Typeface typeface) {
        Log.d(TAG, "showBubbleText() called with: text = [" + text + "], x = [" + x + "], y = [" + y + "], fontColor = [" + textColor + "], fontSize = [" + textSize + "], strokeColor = [" + outlineColor + "], strokeWidth = [" + outlineWidth + "], typeface = [" + typeface + "]");
        LinearLayout linearLayout = new LinearLayout(getActivity());

        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        OutlinedTextView textView = new OutlinedTextView(getActivity(), textColor, textSize, outlineColor, outlineWidth, typeface);
        textView.setText(text);
        linearLayout.addView(textView, textViewLayoutParams);

        bubbleTooltip = new TooltipPopupWindow(linearLayout);
        bubbleTooltip.position = 4;
        bubbleTooltip.setAnchorRect(new RectF(x, y, x, y));
        bubbleTooltip.setBackgroundColorRes(R.color.white);
        bubbleTooltip.setDismissOnTouchOutside();
        bubbleTooltip.showAtAnchor(getActivity().getWindow().getDecorView());
        // Dimming is undone by the dismiss listener set just below.
        pager.dimBackground(true);
        bubbleTooltip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pager.dimBackground(false);
            }
        });
    }

    @Override
    public void showTextStyleSelectView(final TextTagData textTagData, float x, float y) {
        Log.d(TAG, "showTextStyleSelectView() called with: textTagData = [" + textTagData + "], x = [" + x + "], y = [" + y + "]");
        final TextStyleSelectView textStyleSelectView = new TextStyleSelectView(getActivity());
        textStyleSelectView.init();
        textStyleSelectView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On down, the offset between the popup origin and the raw touch is
                        // stored; on move the origin becomes raw plus offset, so the panel follows
                        // the finger without jumping. Example: popup at (350, 680) and down at
                        // (400, 700) give offset (-50, -20); a move to (420, 750) places it at
                        // (370, 730).
                        downX = popupX - event.getRawX();
                        downY = popupY - event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        popupX = (int) (event.getRawX() + downX);
                        popupY = (int) (event.getRawY() + downY);
                        textStylePopup.update(popupX, popupY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        break;
                }

                // Consuming every event keeps the move events coming to this listener during a
                // drag.
                return true;
            }
        });
        textStyleSelectView.setTextTagData(textTagData);
        // Measuring with unspecified specs gives the panel's natural size, used below to place it
        // above the touch point.
        textStyleSelectView.measure(0, 0);
        textStyleSelectView.setListener(new TextStyleSelectView.TextStyleListener() {
            @Override
            public void onFont(String fontName) {
                textTagData.mFontName = fontName;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onTextEditDone() {
                getPrimaryFragment().doneEditText();
            }

            @Override
            public void onFontSizeBigger() {
                // The size changes by one per tap; no bounds are applied here.
                textTagData.mFontSize += 1;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onFontSizeSmaller() {
                textTagData.mFontSize -= 1;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onFontColor(int fontColor) {
                textTagData.mFontColor = fontColor;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onOutlineColor(int outlineColor) {
                textTagData.mOutlineColor = outlineColor;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onAlign(String align) {
                textTagData.mAlign = align;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onFontBold(boolean fontBold) {
                textTagData.mIsFontBold = fontBold;
                getPrimaryFragment().setTextTagData(textTagData);
            }

            @Override
            public void onFontItalic(boolean fontItalic) {
                textTagData.mIsFontItalic = fontItalic;
                getPrimaryFragment().setTextTagData(textTagData);
            }
        });
        // Centres the panel horizontally on x and puts its bottom at y. Example: x 500, y 800 and
        // a measured 300 by 120 give (350, 680).
        popupX = (int) x - textStyleSelectView.getMeasuredWidth() / 2;
        popupY = (int) y - textStyleSelectView.getMeasuredHeight();
        textStylePopup = new PopupWindow(textStyleSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches do not dismiss the panel; it closes through hideTextStyleSelectView.
        textStylePopup.setOutsideTouchable(false);
        textStylePopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popupX, popupY);
    }

    @Override
    public void hideTextStyleSelectView() {
        Log.d(TAG, "hideTextStyleSelectView() called with: ");
        // Clearing the field makes a second call do nothing.
        if (textStylePopup != null) {
            textStylePopup.dismiss();
            textStylePopup = null;
        }
    }

    public PageFragment getPrimaryFragment(){
        // Precondition: onCreateView must have run, since pagerAdapter is used directly and its
        // primary item is cast to PageFragment.
        return (PageFragment)pagerAdapter.getPrimaryItem();
    }


    @Override
    public void hideSelectContextMenu() {
        // Clearing the popup makes the next showSelectContextMenu build a new one anchored at the
        // new selection.
        if (contextMenuPopup != null && contextMenuPopup.isShowing()) {
            Log.d(TAG, "hideSelectContextMenu()");
            contextMenuPopup.dismiss();
            contextMenuPopup = null;
        }
    }

    @Override
    public RectF adjustRectF(RectF edgeRF) {
        // Converts a page-local rect to screen coordinates by adding the fragment's on-screen top
        // to top and bottom; left and right are not shifted. Example: top 100, bottom 150,
        // fragment at y 120 give 220 and 270. A copy is returned, so the caller's rect is
        // unchanged.
        RectF adjustedRectF = new RectF(edgeRF);
        int[] location = new int[2];
        getPrimaryFragment().getLocationOnScreen(location);
        adjustedRectF.top += location[1];
        adjustedRectF.bottom += location[1];
        return adjustedRectF;
    }

    @Override
    public boolean isAttachmentViewMode() {
        if (pagerVO != null && null != pagerVO.getTodo()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isMeetInProgress() {
        // Requires both a running meet and the user's own roster entry being in the VoIP channel.
        return LiveMeetManager.getInst().isMeetInProgress() &&
                LiveMeetManager.getInst().getMyRoster().isInVoipChannel();
    }

    @Override
    public String formatDate(Date date) {
        // Uses the device's locale-dependent short date format.
        return DateFormat.getDateFormat(getContext()).format(date);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only a grant of the first requested permission resumes picking; a denial or empty result
        // does nothing.
        if (requestCode == REQUEST_READ_STORAGE_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        }
    }

    private void updateEditButtonText() {
        // The label is Edit unless the current element has type 100; that element is then cast to
        // SvgSignCheckboxElement and the label shows Uncheck or Check by its state.
        if (AnnotationDataMgr.getInstance().getCurrentElement() == null || AnnotationDataMgr.getInstance().getCurrentElement().getElementType() != 100) {
            editButton.setText(R.string.Edit);
            return;
        }
        if (((SvgSignCheckboxElement) AnnotationDataMgr.getInstance().getCurrentElement()).isChecked()) {
            editButton.setText(R.string.Uncheck);
        } else {
            editButton.setText(R.string.Check);
        }
    }

    public void setupPagerVO() {
        binder = new BinderObject();
        binder.setObjectId(getArguments().getString("binderId"));
        pagerVO.setOpenedPage(openedPage);
        pagerVO.setOpenedFolder(openedFolder);
        pagerVO.setBinder(binder);
        pagerVO.setFlow(flow);
        pagerVO.setTodo(todo);
        pagerVO.setTransaction(transaction);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");

        // Without arguments no VO is built, so the pager tag stays null and isAttachmentViewMode
        // returns false.
        if (getArguments() != null) {
            /** extract the arguments */
            pagerVO = new CorePagerVO();
            BinderFile openedFile = null;

            Object arg = null;
            if (savedInstanceState != null) {
                // A saved entity wins over the argument, so after recreation the pager reopens at
                // the page last shown.
                arg = Parcels.unwrap(savedInstanceState.getParcelable("entity"));
            }
            if (arg == null) {
                arg = Parcels.unwrap(getArguments().getParcelable("entity"));
            }

            // Only the id and object id are copied into a new BinderPage or BinderFile.
            if (arg instanceof BinderPageVO) {
                BinderPageVO pageVO = (BinderPageVO) arg;
                BinderPage page = new BinderPage();
                page.setId(pageVO.getItemId());
                page.setObjectId(pageVO.getObjectId());
                openedPage = page;
                openedFile = page.getFile();
            } else if (arg instanceof BinderFileVO) {
                BinderFileVO fileVO = (BinderFileVO) arg;
                BinderFile file = new BinderFile();
                file.setId(fileVO.getItemId());
                file.setObjectId(fileVO.getObjectId());
                openedPage = file;
                openedFile = (BinderFile) openedPage;
            }

            // An explicit "folder" argument wins; otherwise the folder is the opened file's
            // parent, and it stays null when neither exists.
            Object folderArg = Parcels.unwrap(getArguments().getParcelable("folder"));
            if (folderArg instanceof BinderFolderVO) {
                openedFolder = ((BinderFolderVO) folderArg).toBinderFolder();
            } else if (openedFile != null) {
                openedFolder = openedFile.getParent();
            }

            // Each optional argument is unwrapped and cast to its VO type; a missing one leaves
            // the field null.
            BinderTransactionVO transactionVO = (BinderTransactionVO) Parcels.unwrap(getArguments().getParcelable("transaction"));;
            if(transactionVO != null) {
                transaction = transactionVO.toBinderTransaction();
            }
            Log.i(TAG, "onCreate: transaction={}", transaction);

            BinderFlowVO flowVO = (BinderFlowVO) Parcels.unwrap(getArguments().getParcelable("flow"));;
            if(flowVO != null) {
                flow = flowVO.toBinderFlow();
            }
            Log.i(TAG, "onCreate: flow={}", flow);

            BinderTodoVO todoVO = (BinderTodoVO) Parcels.unwrap(getArguments().getParcelable("todo"));;
            if(todoVO != null) {
                todo = todoVO.toBinderTodo();
            }
            Log.i(TAG, "onCreate: todo={}", todo);

            // Runs last so the VO receives every field extracted above.
            setupPagerVO();
        }

        // Created even without arguments so onCreateView always has an observer to register.
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onPagesChanged();
            }
        };
    }
}
