/*
 * Builds the page-detail toolbar on top of ActionPanel. After inflation it wires the comment,
 * record, bookmark, more, sign and pagination views to one onClick dispatcher, which turns each
 * click into a call on eventListener. A sign panel is inflated from a ViewStub the first time
 * updateSignPanel runs, and its labels and buttons are then chosen from AnnotationDataMgr's sign
 * stage. Recording is handled by the inner ClipActionPanel, which shares mainToolbar as a
 * ViewFlipper (child 1 holds the clip controls, child 0 the normal tools) and rebuilds its buttons
 * from its own camera, file and fullscreen flags. The outer camera, clip and lifecycle methods
 * forward to it, so onFinishInflate must have run before any of them.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.pageview.widget.PaginationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.Chronometer;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.mxvideo.util.MXCamerasUtil;
import com.belrazo.util.Log;


/**
 * Relies on the ActionPanel fields mainToolbar, secondaryToolbar, handler, eventListener and
 * laserPointerCheck, which are used here but set up by the base class.
 */
public class PageDetailActionPanel extends ActionPanel {
    private final static String logTag = "PageDetailActionPanel";

    private ImageView commentsIcon;
    private ImageView signIconButton;

    private View commentsContainer;
    private TextView commentsCountView;
    private BrandingStateImageView bookmarkButton;
    private BrandingStateImageView recordButton;
    private ImageButton moreButton;

    private ViewStub signPanelStub;

    /**
     * Non-null once the sign stub has been inflated; hasSignPanel, resetMainToolbar and
     * initSignPanel all key off it.
     */
    private View signPanelView;
    /**
     * Set together with signPanelView and never cleared in this class, so once the sign panel
     * exists, isToolsLocked keeps returning true.
     */
    private SignActionBarView signActionBarView;
    private ImageButton prevPageButton, nextPageButton;
    private Button prevSignButton, nextSignButton;
    private PaginationView paginationView;

    private ClipActionPanel clipPanel;
    private ViewGroup cameraContainer;
    private ImageButton cameraButton;

    /**
     * Receives elapsed recording time on each chronometer tick; when null, ticks only update the
     * duration text.
     */
    private OnRecordStatusListener recordStatusListener;

    public PageDetailActionPanel(Context context) {
        super(context);
    }

    public PageDetailActionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageDetailActionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // recordButton, bookmarkButton, moreButton, signIconButton and paginationView are used
        // without null checks, so the layout must contain them; the comment views are optional and
        // guarded.
        recordButton = (BrandingStateImageView)super.findViewById(R.id.page_record);
        recordButton.setOnClickListener(this);
        recordButton.setVisibility(View.VISIBLE);

        // ClipActionPanel looks up its buttons under this view in its constructor, so it can only
        // be built after inflation; every clip and camera forwarder below dereferences clipPanel
        // without a null check.
        this.clipPanel = new ClipActionPanel(this);

        commentsIcon = (ImageView) super.findViewById(R.id.page_comments);
        if (commentsIcon != null)
            commentsIcon.setOnClickListener(this);
        commentsCountView = (TextView) super.findViewById(R.id.tv_comments_count);
        // The count badge background is tinted with the branding filter once here; later count
        // changes only alter its text and visibility.
        if (commentsCountView != null)
            commentsCountView.getBackground().setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        commentsContainer = super.findViewById(R.id.comments_container);
        bookmarkButton = (BrandingStateImageView) super.findViewById(R.id.iv_flow_book_mark);
        bookmarkButton.setOnClickListener(this);

        moreButton = (ImageButton) super.findViewById(R.id.page_more);
        moreButton.setOnClickListener(this);

        signIconButton = (ImageView) super.findViewById(R.id.page_sign);
        signIconButton.setOnClickListener(this);

        // Only the stub is kept here; initSignPanel inflates it on demand.
        signPanelStub = (ViewStub) findViewById(R.id.stub_sign_panel);

        paginationView = (PaginationView)findViewById(R.id.pagination_view);
        paginationView.setVisibility(View.VISIBLE);
        paginationView.setOnClickListener(this);
    }

    @Override
    public void resetMainToolbar() {
        super.resetMainToolbar();

        // Applies only when the listener enables pagination. With a sign panel inflated,
        // pagination stays visible; otherwise it copies mainToolbar's visibility, for example GONE
        // when the toolbar is hidden.
        if (paginationView != null && eventListener != null && eventListener.isPaginationEnabled()) {
            paginationView.setVisibility(signPanelView != null? View.VISIBLE : mainToolbar.getVisibility());
        }
    }

    @Override
    public boolean isToolsLocked() {
        return signActionBarView != null; //In sign mode
    }

    private void initSignPanel() {
        // A ViewStub can be inflated only once, so the null check makes repeated calls reuse the
        // same views; every click target inside routes back to this panel's onClick.
        if (signPanelView == null) {
            signPanelView = signPanelStub.inflate();
            signActionBarView = (SignActionBarView)signPanelView.findViewById(R.id.actionbar_view);
            signActionBarView.setOnClickListener(this);
            // These are default labels; updateSignPanel overwrites them for each sign stage.
            signActionBarView.setLeftText(R.string.Cancel);
            signActionBarView.setRightText(R.string.Done);
            prevPageButton = (ImageButton) signPanelView.findViewById(R.id.iv_prev_page);
            nextPageButton = (ImageButton) signPanelView.findViewById(R.id.iv_next_page);
            prevSignButton = (Button) signPanelView.findViewById(R.id.btn_prev_sign);
            nextSignButton = (Button) signPanelView.findViewById(R.id.btn_next_sign);

            prevPageButton.setOnClickListener(this);
            nextPageButton.setOnClickListener(this);
            prevSignButton.setOnClickListener(this);
            nextSignButton.setOnClickListener(this);
        }
    }

    private void onMoreClick(View v) {
        if (eventListener != null)
            eventListener.onPageMoreClick(v);
    }

    private void handleCommentsClick(View v) {
        // Thumbnails are hidden before the listener opens comments.
        hideThumbnails();
        if (eventListener != null) {
            eventListener.onPageCommentsClick(v);
        }
    }

    private void onRecordClick(View v) {
        // Cancels any pending handler message 1, the same message setOverlayVisible schedules 2000
        // ms after showing, before the clip click is reported.
        handler.removeMessages(1);
        if (eventListener != null)
            eventListener.onClipClick();
    }

    private void handleTodoClick(View v) {
        if (eventListener != null) {
            eventListener.onPageTodoClick(v);
        }
    }

    private void handleDeleteClick(View v) {
        if (eventListener != null) {
            eventListener.onPageDeleteClick(v);
        }
    }

    private void notifySignButtonPressed() {
        if (eventListener != null)
            eventListener.onSignButtonPressed();
    }

    public boolean hasSignPanel() {
        return signPanelView != null;
    }

    public void dismissPopup() {
        if (isPopupVisible()) {
            setPopupVisible(false);
        }
    }

    /**
     * A camera started from outside is recorded as not fullscreen; startFullscreenCamera is the
     * path that records fullscreen.
     */
    public void notifyCameraStarted() {
        clipPanel.onCameraStarted(false);
    }

    public void notifyCameraStopped() {
        clipPanel.onCameraStopped(false);
    }

    /**
     * Pause and resume are forwarded only while the clip controls are displayed, so
     * ClipActionPanel keeps its pending flags unchanged otherwise.
     */
    public void notifyViewPaused() {
        if (isClipPanelShown()) {
            clipPanel.onViewPaused();
        }
    }

    public void notifyViewResumed() {
        if (isClipPanelShown()) {
            clipPanel.onViewResumed();
        }
    }

    /**
     * Returns null until startFullscreenCamera has inflated the camera stub.
     */
    public CameraView getCameraView() {
        return clipPanel.cameraView;
    }

    public View getSignButton() {
        return signIconButton;
    }

    public void showPaginationView(boolean show) {
        // Refuses to change pagination while the main toolbar is hidden, unless a sign stage other
        // than 0 is active; in that case pagination can be shown without the toolbar.
        if (mainToolbar.getVisibility() != View.VISIBLE && AnnotationDataMgr.getInstance().getSignStage() == 0) {
            Log.w(logTag, "showPaginationView: main toolbar is not visible");
            return;
        }

        if (paginationView != null) {
            paginationView.setVisibility(show? View.VISIBLE : View.GONE);
        }
    }

    public void setPaginationText(String text, boolean translate) {
        if (paginationView != null) {
            paginationView.setText(text);
            paginationView.setIconVisible(translate);
        }
    }

    @Override
    public void setOverlayVisible(boolean show) {
        super.setOverlayVisible(show);

        // Hiding cancels message 1 and showing schedules it 2000 ms later; both are skipped when
        // handler is null.
        if (!show) {
            if (handler != null)
                handler.removeMessages(1);
        } else {
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 2000L);
            }
        }
    }

    public void updateSignPanel(boolean show) {
        // The panel is inflated before use, so the rest of this method can dereference
        // signActionBarView and the sign buttons directly; secondaryPanel1 is hidden whether the
        // panel is shown or not.
        initSignPanel();

        signPanelView.setVisibility(show? View.VISIBLE : View.GONE);
        if (secondaryPanel1 != null)
            secondaryPanel1.setVisibility(View.GONE);

        // Stage 1 shows Cancel and a bold Finish, ends with both sign navigation buttons hidden,
        // and hides the bookmark. Stages other than 1 to 4 only change visibility.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1) {

            signActionBarView.setLeftText(R.string.Cancel);
            signActionBarView.setBoldRightText(R.string.Finish);
            prevSignButton.setVisibility(View.VISIBLE);
            nextSignButton.setVisibility(View.VISIBLE);

            setSignButtonsVisible(false);
            setBookmarkVisible(false);

        } else if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            signActionBarView.setLeftText(R.string.Close);
            signActionBarView.setRightText(R.string.SIGN);
            signActionBarView.setTitleContainerVisible(false);

            // Unlike the other stages, stage 3 leaves bookmark visibility as it was.
            setSignButtonsVisible(false);
        } else if (AnnotationDataMgr.getInstance().getSignStage() == 2 ||
                AnnotationDataMgr.getInstance().getSignStage() == 4) {

            signActionBarView.setLeftText(R.string.Cancel);
            signActionBarView.setBoldRightText(R.string.Finish);
            signActionBarView.setTitleContainerVisible(false);

            // Only stage 2 gets the previous and next sign buttons; stage 4 hides them.
            if(AnnotationDataMgr.getInstance().getSignStage() == 2)
                setSignButtonsVisible(true);
            else
                setSignButtonsVisible(false);

            setBookmarkVisible(false);
        }
    }

    public void setTitle(String title) {
        if (signActionBarView != null) {
            signActionBarView.setTitle(title);
        }
    }

    public void setSignTitle(String title) {
        if (signActionBarView != null) {
            // The plain title is cleared first so that only the sign title is shown.
            signActionBarView.setTitle("");
            signActionBarView.setSignTitle(title);
        }
    }

    public void setSignTitleClickListener(View.OnClickListener listener) {
        if (signActionBarView != null) {
            signActionBarView.setSignTitleOnClickListener(listener);
        }
    }

    /**
     * With editing enabled, the right buttons come back and value decides whether the right text
     * is clickable; otherwise the right buttons are hidden. Nothing happens before the sign panel
     * exists.
     */
    public void updateSignBar(boolean editEnabled, boolean value) {
        if (editEnabled) {
            if (signActionBarView != null) {
                signActionBarView.restoreRightButtons();
                signActionBarView.setRightTextEnabled(value);
            }
        } else {
            if (signActionBarView != null)
                signActionBarView.hideRightButtons();
        }
    }

    public void updateSignBar(boolean editEnabled) {
        // This form always leaves the right text enabled when editing is allowed.
        updateSignBar(editEnabled, true);
    }

    /**
     * Unlike the other sign-bar setters, this dereferences signActionBarView directly, so
     * updateSignPanel must have run first. In both branches the bookmark follows the
     * enable_bookmark flag; only the right side differs (the more image versus hidden buttons).
     */
    public void setSignBarState(boolean editEnabled) {
            if (editEnabled) {
                signActionBarView.setRightImage(R.drawable.ic_more);
                boolean enable_bm = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);
                setBookmarkVisible(enable_bm);
            } else {
                signActionBarView.hideRightButtons();
                boolean enable_bm = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);
                setBookmarkVisible(enable_bm);
            }
    }

    /**
     * Returns null until the sign panel has been inflated.
     */
    public String getNextSignButtonText() {
        if (nextSignButton != null) {
            return nextSignButton.getText().toString();
        }
        return null;
    }
    public void setNextSignButtonText(int text) {
        if (nextSignButton != null) {
            nextSignButton.setText(text);
        }
    }

    /**
     * Assumes the sign panel is inflated; it is called only from updateSignPanel, after
     * initSignPanel.
     */
    private void setSignButtonsVisible(boolean visible) {
        prevSignButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        nextSignButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides previous on the first page and next on the last. With pageCount 3, pageNo 0 shows only
     * next, pageNo 1 shows both and pageNo 2 shows only previous; a pageCount of 0 or 1 hides next
     * even for pageNo 0. Both buttons are null, and skipped, until the sign panel is inflated.
     */
    public void updatePageNavigation(int pageNo, int pageCount) {
        if (prevPageButton != null)
            prevPageButton.setVisibility((pageNo > 0) ? View.VISIBLE : View.GONE);
        if (nextPageButton != null)
            nextPageButton.setVisibility((pageNo >= (pageCount - 1)) ? View.GONE : View.VISIBLE);
    }

    public void setRecordEnabled(boolean enabled) {
        if (recordButton != null) recordButton.setEnabled(enabled);
    }

    /** Whether the record button is on (setRecordEnabled's state); false before it is inflated. */
    public boolean isRecordEnabled() {
        return recordButton != null && recordButton.isEnabled();
    }

    public void setSignButtonEnabled(boolean enabled) {
        if (signIconButton != null) signIconButton.setEnabled(enabled);
    }

    /**
     * The container is always made visible; the argument only enables or disables the icon inside
     * it.
     */
    public void showCommentsButton(boolean enabled) {
        if (commentsContainer != null) {
            commentsContainer.setVisibility(View.VISIBLE);
            commentsIcon.setEnabled(enabled);
        }
    }

    /** Shows or hides the comments button's container (the page screen hides it where comments are off). */
    public void showCommentsContainer(boolean show) {
        if (commentsContainer != null) {
            commentsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Hides the sign panel if it was ever shown. */
    public void dismissSignPanel() {
        if (signPanelView != null) {
            signPanelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void enableRecIndicator() {
        // Switches the flipper to the clip controls (child 1) and hides comments and more, as
        // showClipPanel does, then has ClipActionPanel start its chronometer from zero.
        super.enableRecIndicator();

        if (commentsContainer != null)
            commentsContainer.setVisibility(View.GONE);
        if(mainToolbar != null) {
            ((ViewFlipper) mainToolbar).setDisplayedChild(1);
            mainToolbar.setVisibility(View.VISIBLE);
        }
        if (moreButton != null)
            moreButton.setVisibility(View.GONE);
        clipPanel.onClipStarted();
    }

    @Override
    public void resetRecordAlert() {
        // Returns the flipper to child 0 and restores comments and more before ClipActionPanel
        // resets its timer, hides the duration and closes the title panel.
        super.resetRecordAlert();
        if (commentsContainer != null)
            commentsContainer.setVisibility(View.VISIBLE);
        if(mainToolbar != null)
            ((ViewFlipper)mainToolbar).setDisplayedChild(0);
        if (moreButton != null)
            moreButton.setVisibility(View.VISIBLE);
        clipPanel.onClipStopped();
    }

    @Override
    public void markBusy() {
        // After the base class marks busy, ClipActionPanel rebuilds its buttons and freezes the
        // chronometer; clearBusy below does the reverse.
        super.markBusy();
        clipPanel.onClipPaused();
    }

    @Override
    public void clearBusy() {
        super.clearBusy();
        clipPanel.onClipResumed();
    }

    /**
     * Requires mainToolbar to be a non-null ViewFlipper; displayed child 1 is what counts as the
     * clip panel being shown.
     */
    public boolean isClipPanelShown() {
        ViewFlipper flipper = (ViewFlipper)mainToolbar;
        return flipper.getDisplayedChild() == 1;
    }

    /**
     * The flip to child 1 must come before onClipPrepared, because updateClipButtons returns early
     * unless that child is displayed. prepare true means a file must be chosen first.
     */
    public void showClipPanel(boolean prepare) {
        Log.d(logTag, "showClipActionPanel...");

        if (commentsContainer != null)
            commentsContainer.setVisibility(View.GONE);
        if(mainToolbar != null) {
            ((ViewFlipper) mainToolbar).setDisplayedChild(1);
            mainToolbar.setVisibility(View.VISIBLE);
        }
        if (moreButton != null)
            moreButton.setVisibility(View.GONE);

        clipPanel.onClipPrepared(prepare);
    }

    public void notifyClipFileOpened() {
        clipPanel.onClipFileOpened();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The sign-bar, page-navigation and sign-navigation ids only exist
        // once the sign panel has been inflated.
        int id = v.getId();
        if (id == R.id.page_comments) {
            handleCommentsClick(v);
        } else if (id == R.id.page_record) {
            onRecordClick(v);
        } else if (id == R.id.page_more || id == R.id.btn_right_image) {
            onMoreClick(v);
        } else if (id == R.id.more_todo) {
            handleTodoClick(v);
        } else if (id == R.id.more_delete) {
            handleDeleteClick(v);
        } else if (id == R.id.page_sign) {
            notifySignButtonPressed();
        } else if (id == R.id.btn_left_text) {
            // For the left sign-bar text, stages 1 and 4 cancel field assignment, stage 2 cancels
            // signing and stage 3 asks before closing; other stages are ignored.
            switch (AnnotationDataMgr.getInstance().getSignStage()) {
                case 1:
                case 4:
                    if (eventListener != null)
                        eventListener.onAssignFieldCancel();
                    break;
                case 2:
                    if (eventListener != null)
                        eventListener.onSignCancel();
                    break;
                case 3:
                    if (eventListener != null)
                        eventListener.onBeforeSignClose();
                    break;
                default:
                    break;
            }
        } else if (id == R.id.btn_right_text) {
            // For the right sign-bar text, stage 1 finishes field assignment, stages 2 and 4
            // confirm signing and stage 3 asks before confirming.
            switch (AnnotationDataMgr.getInstance().getSignStage()) {
                case 1:
                    if (eventListener != null)
                        eventListener.onAssignFieldDone();
                    break;
                case 2:
                case 4:
                    if (eventListener != null)
                        eventListener.onSignConfirm();
                    break;
                case 3:
                    if (eventListener != null)
                        eventListener.onBeforeSignConfirm();
                    break;
                default:
                    break;
            }


        } else if (id == R.id.iv_prev_page) {
            if (eventListener != null)
                eventListener.onPrevPage();
        } else if (id == R.id.iv_next_page) {
            if (eventListener != null)
                eventListener.onNextPage();
        } else if (id == R.id.btn_prev_sign) {
            if (eventListener != null)
                eventListener.onPrevSign();
        } else if (id == R.id.btn_next_sign) {
            if (eventListener != null)
                eventListener.onNextSign();
        } else if (id == R.id.pagination_view) {
            if (eventListener != null)
                eventListener.onPageGroupOpen();
        } else if (id == R.id.iv_flow_book_mark) {
            // The activated state is toggled first and the new value is reported: an inactive
            // bookmark becomes active and onBookmark(true) is sent.
            v.setActivated(!v.isActivated());
            if (eventListener != null)
                eventListener.onBookmark(v.isActivated());
        } else if (id == R.id.tv_signed_title) {
            if (eventListener != null)
                eventListener.onTitleBarClick(v);
        } else {
            // Any id not handled here falls back to ActionPanel's handler.
            super.onClick(v);
        }
    }

    public void stopFullscreenCamera(boolean attachCameraToView) {
        clipPanel.stopFullscreenCamera(attachCameraToView);
    }

    public void startFullscreenCamera(int facing) {
        clipPanel.startFullscreenCamera(facing);
    }

    public void setFloatingCameraEnabled(boolean enabled) {
        clipPanel.setFloatingCameraEnabled(enabled);
    }

    public void setVideoClipEnabled(boolean enabled) {
        clipPanel.setVideoClipAllowed(enabled);
    }

    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        recordStatusListener = listener;
    }

    @Override
    public void setAnnotationEnabled(boolean annotEnabled, boolean videoCaptureEnabled) {
        Log.d(logTag, "showPageAnnotationButton, {}, {}", annotEnabled, videoCaptureEnabled);
        super.setAnnotationEnabled(annotEnabled, videoCaptureEnabled);
        // The clip panel offers annotation only when annotation is enabled and the page is not a
        // web note; eventListener must be non-null here.
        clipPanel.setClipButtonOptions(annotEnabled && !eventListener.isWebNote(), videoCaptureEnabled);
    }

    public void setCommentsCount(int count) {
        if (commentsCountView != null) {
            // A count of 0 hides the badge, 1 to 99 show the number, and anything above 99 shows
            // an ellipsis, so 150 gives "...". Negative counts are shown as plain numbers.
            if (count == 0) {
                commentsCountView.setText("");
                commentsCountView.setVisibility(View.GONE);
            } else {
                commentsCountView.setVisibility(View.VISIBLE);
                if (count > 99)
                    commentsCountView.setText("...");
                else
                    commentsCountView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Keeps the bookmark in the sign bar and the one in the main toolbar in the same state; either
     * may be absent.
     */
    public void setBookmarkActivated(boolean active) {
        if (signActionBarView != null)
            signActionBarView.setBookmarkActivated(active);
        if (bookmarkButton != null)
            bookmarkButton.setActivated(active);
    }

    public void setBookmarkVisible(boolean isVisible) {
        if (signActionBarView != null) {
            signActionBarView.setBookmarkVisible(isVisible);
        }
        if (bookmarkButton != null) {
            bookmarkButton.setVisibility(isVisible? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Drives the recording controls on the clip page of mainToolbar. Its flags are the only input
     * to updateClipButtons besides the outer isRecording and isBusy, so each event method first
     * changes flags and then rebuilds the buttons. Every callback here calls the outer
     * eventListener without a null check.
     */
    public class ClipActionPanel implements View.OnClickListener {

        private final View.OnClickListener recordClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the start or resume control. Nothing happens unless onPreResumeRec
                // agrees; then an existing recording resumes, and otherwise a new one starts.
                if (eventListener.onPreResumeRec()) {
                    if (isRecording()) {
                        eventListener.onResumeRec();
                    } else {
                        eventListener.onPageRecordClick(v);
                    }
                }
            }
        };

        private final View.OnClickListener pauseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onPauseRec();
            }
        };

        private final View.OnClickListener startCameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the preferred side first and falls back to the other, flipping frontFacing
                // to match. With frontFacing true and no front camera (-1), the back id is used
                // and frontFacing becomes false.
                int cameraToOpen = frontFacing ? MXCamerasUtil.getFrontCameraId() : MXCamerasUtil.getBackCameraId();
                if (cameraToOpen == -1) {
                    cameraToOpen = frontFacing ? MXCamerasUtil.getBackCameraId() : MXCamerasUtil.getFrontCameraId();
                    frontFacing = !frontFacing;
                }

                if (cameraToOpen == -1) {
                    // Camera is not available
                    Log.i(logTag, "startPreview failed, camera is unavailable");
                } else {
                    // An attached camera view only switches facing. Otherwise the listener is
                    // asked to start a camera: the onStartCamera path when a clip file is loaded
                    // and fullscreenAllowed is set, the fullscreen path in every other case.
                    if (isCameraAttached()) {
                        cameraView.setFacing(cameraToOpen);
                    } else {
                        if (clipFileLoaded && fullscreenAllowed) {
                            // The camera id is used as the index into VideoCaptureSource.values().
                            CameraCapture.VideoCaptureSource source = CameraCapture.VideoCaptureSource.values()[cameraToOpen];
                            eventListener.onStartCamera(source);
                        } else {
                            CameraCapture.VideoCaptureSource source = CameraCapture.VideoCaptureSource.values()[cameraToOpen];
                            eventListener.onStartFullScreenCamera(source);
                        }
                    }
                }
            }
        };

        private final View.OnClickListener stopCameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventListener.onStopCamera();
            }
        };

        private final View.OnClickListener switchCameraListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // frontFacing is flipped only when the other camera exists, so a failed switch
                // leaves the state unchanged.
                int cameraNextFacing = frontFacing ? MXCamerasUtil.getBackCameraId() : MXCamerasUtil.getFrontCameraId();
                if (cameraNextFacing == -1) {
                    // Camera is not available
                    Log.d(logTag, "ClipActionPanel: switch camera failed: no alternative camera");
                } else {
                    frontFacing = !frontFacing;
                    // In fullscreen mode with an attached view the switch happens in place;
                    // otherwise the listener performs it.
                    if (fullscreenMode && isCameraAttached()) {
                        // Just switch camera
                        cameraView.setFacing(cameraNextFacing);
                    } else {
                        CameraCapture.VideoCaptureSource source = CameraCapture.VideoCaptureSource.values()[cameraNextFacing];
                        eventListener.onSwitchCamera(source);
                    }
                }
            }
        };

        private final Chronometer.OnChronometerTickListener tickListener = new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(long hour, long minute, long second) {
                // durationText shows the formatted time, and the listener gets the elapsed seconds
                // (minute * 60 + hour * 3600 + second) as an int.
                if (durationText != null)
                    durationText.setText(AndroidUtils.formatClipTime(hour, minute, second));
                if (recordStatusListener != null)
                    recordStatusListener.onRecordTimeTick((int) (minute * 60L + hour * 3600L + second));
            }
        };

        private ImageButton closeButton;
        private ImageButton videoToggleButton;
        private ImageButton annotationButton;
        private ImageButton fileSelectorButton;
        private ImageButton cameraSwitcher;

        private final View toggleView;
        private final ImageView toggleInnerImage;
        /**
         * fullscreenAllowed is set by setFloatingCameraEnabled, and fileSelectorEnabled and
         * clipFileLoaded are opposites after onClipPrepared. The resume flags record what
         * onViewPaused stopped.
         */
        private boolean videoClipAllowed = false;
        private boolean fullscreenAllowed = true;
        private boolean fileSelectorEnabled = false;
        private boolean clipFileLoaded = false;
        private boolean cameraRunning = false;
        private boolean frontFacing = true;
        private boolean fullscreenMode = false;
        private boolean annotationEnabled = false;
        private boolean videoCaptureEnabled = false;
        private boolean resumeCameraPending = false;
        private boolean resumeRecPending = false;
        private final ViewStub cameraViewStub;
        private Button doneButton;

        private final Chronometer chronometer;
        private final TextView durationText;
        /**
         * Holds the chronometer base minus the elapsed time, captured at pause; it is 0 after
         * onClipStopped.
         */
        private long pausedOffset;

        /**
         * Null until startFullscreenCamera inflates the camera stub.
         */
        private CameraView cameraView;

        /**
         * fadeInAnimation and animationListener are declared further down, but field initializers
         * run before this body, so they already exist when they are configured here; each fade
         * lasts 2000 ms.
         */
        public ClipActionPanel(View root) {
            closeButton = (ImageButton) root.findViewById(R.id.btn_close_clip);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onPageCloseClick(v);
                }
            });

            cameraSwitcher = (ImageButton) root.findViewById(R.id.clip_camera_switcher);
            cameraSwitcher.setOnClickListener(switchCameraListener);
            annotationButton = (ImageButton) root.findViewById(R.id.clip_annotation);
            annotationButton.setVisibility(View.GONE);
            annotationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls ActionPanel's startAnnotation directly, bypassing any override in the
                    // outer class.
                    PageDetailActionPanel.super.startAnnotation();
                }
            });
            toggleView = root.findViewById(R.id.clip_toggle);
            toggleInnerImage = (ImageView)root.findViewById(R.id.clip_toggle_inner_image);
            fadeInAnimation.setDuration(2000);
            fadeInAnimation.setAnimationListener(animationListener);
            fadeOutAnimation.setDuration(2000);
            fadeOutAnimation.setAnimationListener(animationListener);

            videoToggleButton = (ImageButton) root.findViewById(R.id.clip_video_toggle);
            fileSelectorButton = (ImageButton)root.findViewById(R.id.clip_file_selector);
            fileSelectorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onClipFileSelectorClick();
                }
            });

            doneButton = (Button) root.findViewById(R.id.clip_done);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eventListener.onStopRec(v);
                }
            });
            cameraViewStub = (ViewStub) root.findViewById(R.id.stub_camera_view);

            durationText = (TextView) root.findViewById(R.id.tv_clip_duration);
            chronometer = Chronometer.createInstance();
            chronometer.setOnChronometerTickListener(tickListener);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The minimize button acts only once a clip file is loaded; startFullscreenCamera also
            // shows it only then.
            if (id == R.id.btn_min_camera && clipFileLoaded) {
                eventListener.onCameraMinimized(v, cameraView.getFacing());
            }
        }

        private void updateClipButtons() {
            // Does nothing unless child 1 of mainToolbar is displayed, so callers must flip the
            // toolbar first.
            if (!isClipPanelShown())
                return;

            // During active recording the toggle pauses, annotation and laser pointer appear only
            // when the camera is not running fullscreen, and the switcher appears only when it is
            // running fullscreen with more than one camera. The idle or busy branch uses the start
            // image and shows done while a recording exists.
            if (isRecording() && !isBusy()) {
                annotationButton.setVisibility ((annotationEnabled && (!cameraRunning || !fullscreenMode))? View.VISIBLE : View.GONE);
                laserPointerCheck.setVisibility((videoCaptureEnabled && (!cameraRunning || !fullscreenMode))? View.VISIBLE : View.GONE);
                laserPointerCheck.setChecked(false);
                cameraSwitcher.setVisibility (cameraRunning && fullscreenMode && hasMultipleCameras() ? View.VISIBLE : View.GONE);
                toggleView.setOnClickListener(pauseClickListener);
                toggleView.setVisibility(View.VISIBLE);
                toggleInnerImage.clearAnimation();
                toggleInnerImage.setImageResource(R.drawable.clip_toggle_inner_pause);
                fileSelectorButton.setVisibility(fileSelectorEnabled? View.VISIBLE : View.GONE);
                // The video toggle is hidden whenever the file selector is shown, and its listener
                // moves between start and stop with cameraRunning.
                videoToggleButton.setVisibility((!videoClipAllowed || fileSelectorEnabled)? View.GONE : View.VISIBLE);
                videoToggleButton.setImageResource(cameraRunning? R.drawable.page_clip_video_on : R.drawable.page_clip_video_off);
                videoToggleButton.setOnClickListener(cameraRunning? stopCameraListener : startCameraListener);
                doneButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
            } else {
                annotationButton.setVisibility(View.GONE);
                laserPointerCheck.setVisibility(View.GONE);
                laserPointerCheck.setChecked(false);
                cameraSwitcher.setVisibility((isRecording() || !cameraRunning || !fullscreenMode || !hasMultipleCameras()) ? View.GONE : View.VISIBLE);
                toggleView.setOnClickListener(recordClickListener);
                toggleView.setVisibility(View.VISIBLE);
                toggleInnerImage.clearAnimation();
                toggleInnerImage.setImageResource(R.drawable.clip_toggle_inner_start);
                // A recording that is present but busy gets the pulsing start image; the animation
                // listener keeps the pulse going.
                if (isRecording())
                    toggleInnerImage.startAnimation(fadeOutAnimation);

                fileSelectorButton.setVisibility((isRecording() || !fileSelectorEnabled) ? View.GONE : View.VISIBLE);
                videoToggleButton.setVisibility((isRecording() || !videoClipAllowed || fileSelectorEnabled) ? View.GONE : View.VISIBLE);
                videoToggleButton.setImageResource((isRecording() || !cameraRunning) ? R.drawable.page_clip_video_off : R.drawable.page_clip_video_on);
                videoToggleButton.setOnClickListener((isRecording() || !cameraRunning) ? startCameraListener : stopCameraListener);
                doneButton.setVisibility(isRecording() ? View.VISIBLE : View.GONE);

                // This branch can only show close; it stays as it was otherwise until the
                // recording branch or onClipStopped hides it.
                if (clipFileLoaded || (cameraRunning && fullscreenMode))
                    closeButton.setVisibility(View.VISIBLE);
            }
        }

        public void onClipPrepared(boolean needChooseFile) {
            Log.d(logTag, "onClipPrepared");
            // needChooseFile true shows the file selector and marks no file as loaded; false marks
            // the file as loaded.
            this.fileSelectorEnabled = needChooseFile;
            this.clipFileLoaded = !needChooseFile;
            updateClipButtons();
            // The click comes after updateClipButtons so it runs whichever listener that rebuild
            // attached, which is startCameraListener when no camera is running.
            if (videoClipAllowed)
                videoToggleButton.performClick();
            setTitlePanelVisible(true, false);
            durationText.setVisibility(View.VISIBLE);
            // Shows a zero duration before any recording starts.
            durationText.setText(AndroidUtils.formatClipTime(0, 0, 0));
            PageDetailActionPanel.this.showToolsToolbar();
        }

        public void onClipFileOpened() {
            Log.d(logTag, "onClipFileOpened");
            this.clipFileLoaded = true;
            // Loading a file clears fullscreenMode, which changes which buttons updateClipButtons
            // shows next.
            if (fullscreenMode) {
                fullscreenMode = false;
            }
            updateClipButtons();
        }

        public void onClipStarted() {
            Log.d(logTag, "onClipStarted");
            updateClipButtons();
            // The base is set to now, so ticks count from zero.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            durationText.setVisibility(View.VISIBLE);
        }

        public void onClipPaused() {
            Log.d(logTag, "onClipPaused");
            updateClipButtons();
            // If the base is 1000 and the pause comes at 6000, the offset is -5000; that negative
            // value is kept until resume.
            pausedOffset = chronometer.getBase() - SystemClock.elapsedRealtime();
            chronometer.stop();
            durationText.setText(R.string.Paused);
        }

        public void onClipResumed() {
            Log.d(logTag, "onClipResumed");
            updateClipButtons();
            // Continuing the example, a resume at 9000 sets the base to 4000, so the elapsed time
            // shows 5000 again and the paused time is not counted.
            chronometer.setBase(SystemClock.elapsedRealtime() + pausedOffset);
            chronometer.start();
        }

        public void onClipStopped() {
            Log.d(logTag, "onClipStopped");
            // Hides close and the duration, and clears the timer and offset so the next clip
            // starts at zero.
            closeButton.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
            chronometer.reset();
            pausedOffset = 0L;
            PageDetailActionPanel.this.setTitlePanelVisible(false, true);
        }

        public void onCameraStarted(boolean fullscreen) {
            Log.d(logTag, "onCameraStarted, isFullscreen={}", fullscreen);
            cameraRunning = true;
            fullscreenMode = fullscreen;
            updateClipButtons();
        }

        /**
         * The fullscreen argument is only logged here; fullscreenMode keeps its last value.
         */
        public void onCameraStopped(boolean fullscreen) {
            Log.d(logTag, "onCameraStopped, isFullscreen={}", fullscreen);
            cameraRunning = false;
            updateClipButtons();
        }

        public void onViewPaused() {
            Log.d(logTag, "onViewPaused...");
            // Stops a running camera and pauses an active recording, remembering each one so
            // onViewResumed restarts exactly what was stopped.
            if (cameraRunning) {
                eventListener.onStopCamera();
                resumeCameraPending = true;
            } else {
                resumeCameraPending = false;
            }

            if (isRecording() && !isBusy()) {
                eventListener.onPauseRec();
                resumeRecPending = true;
            } else {
                resumeRecPending = false;
            }
        }

        public void onViewResumed() {
            Log.d(logTag, "onViewResumed...");
            updateClipButtons();
            if (resumeCameraPending) {
                // Restarts only if the camera is still stopped, using the last frontFacing side;
                // the onStartCamera path is taken when the camera was not fullscreen and
                // fullscreenAllowed is set.
                if (!cameraRunning) {
                    int cameraToOpen = frontFacing ? MXCamerasUtil.getFrontCameraId() : MXCamerasUtil.getBackCameraId();
                    if (!fullscreenMode && fullscreenAllowed) {
                        // Resume clip camera
                        CameraCapture.VideoCaptureSource source = CameraCapture.VideoCaptureSource.values()[cameraToOpen];
                        eventListener.onStartCamera(source);
                    } else {
                        // Resume fullscreen camera
                        CameraCapture.VideoCaptureSource source = CameraCapture.VideoCaptureSource.values()[cameraToOpen];
                        eventListener.onStartFullScreenCamera(source);
                    }
                }
                resumeCameraPending = false;
            }

            if (resumeRecPending) {
                // Resumes only if the listener agrees and a recording still exists; the pending
                // flag is cleared either way.
                if (eventListener.onPreResumeRec()) {
                    if (isRecording())
                        eventListener.onResumeRec();
                }
                resumeRecPending = false;
            }
        }

        private boolean hasMultipleCameras() {
            return MXCamerasUtil.getCameraCount() > 1;
        }

        /**
         * These fades go from half to full opacity and back; the listener below chains them into a
         * pulse.
         */
        private final Animation fadeInAnimation = new AlphaAnimation(0.5f,1.0f);
        private final Animation fadeOutAnimation = new AlphaAnimation(1.0f,0.5f);

        private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fades keep alternating only while a recording exists and is busy; in any
                // other state the pulse stops after the current fade.
                if (isRecording() && isBusy()) {
                    toggleInnerImage.startAnimation(animation == fadeInAnimation ? fadeOutAnimation : fadeInAnimation);
                }
            }
        };

        public void setVideoClipAllowed(boolean enabled) {
            this.videoClipAllowed = enabled;
            updateClipButtons();
        }

        public void setFloatingCameraEnabled(boolean enabled) {
            this.fullscreenAllowed = enabled;
        }

        public void setClipButtonOptions(boolean annotEnabled, boolean videoCaptureEnabled) {
            this.annotationEnabled = annotEnabled;
            this.videoCaptureEnabled = videoCaptureEnabled;
            // Visibility is updated at once only during active recording; otherwise the next
            // updateClipButtons applies the new options.
            if (isRecording() && !isBusy()) {
                annotationButton.setVisibility((annotationEnabled && (!cameraRunning || !fullscreenMode))? View.VISIBLE : View.GONE);
                laserPointerCheck.setVisibility((videoCaptureEnabled && (!cameraRunning || !fullscreenMode))? View.VISIBLE : View.GONE);
            }
        }

        private boolean isCameraAttached() {
            // Counts as attached only when the view exists and currently has a parent;
            // stopFullscreenCamera detaches it.
            return cameraView != null && cameraView.getParent() != null;
        }

        public void startFullscreenCamera(int cameraFacing) {
            Log.i(logTag, "startFullscreenCamera: facing={}", cameraFacing);
            // The stub is inflated only once; later calls reuse cameraContainer, cameraView and
            // cameraButton.
            if (cameraView == null) {
                Log.i(logTag, "startFullscreenCamera: initialize camera view.");
                cameraContainer = (ViewGroup) cameraViewStub.inflate();
                cameraView = (CameraView) cameraContainer.findViewById(R.id.camera);
                cameraButton = (ImageButton) cameraContainer.findViewById(R.id.btn_min_camera);
                cameraButton.setOnClickListener(this);
            }

            // Views removed by stopFullscreenCamera are added back here and the container is shown
            // again.
            if (cameraView.getParent() == null) {
                Log.i(logTag, "startFullscreenCamera: show camera view");
                cameraContainer.addView(cameraView);
                cameraContainer.addView(cameraButton);
                cameraContainer.setVisibility(View.VISIBLE);
            }

            cameraButton.setVisibility(clipFileLoaded ? View.VISIBLE : View.GONE);
            cameraView.setFacing(cameraFacing);
            // start is skipped when the camera is already open, so a repeated call only changes
            // facing before reporting a fullscreen start.
            if (!cameraView.isCameraOpened()) {
                cameraView.start();
            }

            onCameraStarted(true);
        }

        /**
         * Stops the camera even when its view is detached, removes and hides the views, and always
         * reports a stopped camera so the buttons are rebuilt, even when no camera view was ever
         * created.
         */
        public void stopFullscreenCamera(boolean resumeFlag) {
            if (cameraView != null) {
                cameraView.stop();

                if (isCameraAttached()) {
                    Log.i(logTag, "stopFullscreenCamera: hide camera view");
                    cameraContainer.removeView(cameraView);
                    cameraContainer.removeView(cameraButton);
                    cameraContainer.setVisibility(View.GONE);
                }
            }

            onCameraStopped(true);
        }

    }
}
