/*
 * Hosts the paged document viewer and its action panel, and turns panel, presenter and recorder
 * callbacks into UI work for annotation, clip recording with a camera overlay, signing, position
 * comments, sharing and downloading. The panel is inflated in onViewCreated and most callbacks use
 * it without a null check, so they rely on the view already existing. Recording shares state
 * across calls: onRecordStarted saves the visible entity, onRecordTimeTick may set cameraState
 * when the file grows too large, and onRecordStopped reads both to build the share screen's
 * arguments. Data work goes through the presenter, which reports results back through the
 * PagerView methods.
 */
package com.belrazo.binder.ui.pageview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.pager.CorePagerAdapter;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.actionsheet.ActionSheetDialog;
import com.belrazo.clippreview.ClipShareFragment;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.export.ShareManager;
import com.belrazo.fetch.PdfViewerFragment;
import com.belrazo.meetsdk.CameraCapture;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;
import java.io.FileInputStream;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;
import org.parceler.Parcels;

/**
 * Acts as the listener for many sources at once: action panel events and callbacks, clip recorder
 * status, floating camera window, sign field chooser and position comment dragging.
 */
public class PagerFragmentImpl extends BasePageViewFragment implements OnActionPanelListener, ActionPanelCallback, it.sephiroth.android.library.widget.a_2.d_2, PagerView, BelrazoClipClient.OnRecordListener, ChooseFieldDialogFragment.ChooseFieldListener, FloatingWindowService.OnFloatingWindowListener, OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {
    private static final String TAG = "PageView";
    /**
     * Only ever passed to setVideoClipEnabled in onViewCreated, so its value at view creation
     * decides whether the panel offers video clips.
     */
    private boolean actionPanelRestorePending = false;
    private boolean isSpecialFolder = false;
    /**
     * Holds the entity that was visible when recording began, so the finished clip is attached to
     * that page or file even if the user has paged elsewhere since.
     */
    private EntityBase openedEntity;
    private PageDetailActionPanel actionPanel;
    private PopupWindow popupWindow;
    private View commentsLayout;
    private BinderTransaction.Step transactionStep;
    private PagerPresenter presenter;
    private BelrazoClipClient clipClient;
    private ChatConfig chatConfig;
    /**
     * Holds the camera source value from the last start request, so the camera permission result
     * can restart the same camera.
     */
    private int cameraId;
    private FloatingWindowService floatingWindowService;
    /**
     * Becomes 1 when onRecordTimeTick stops a recording that hit the size limit, which makes
     * onRecordStopped add a limit message; a manual stop in onStopRec sets it back to 0.
     */
    private int cameraState = 0;
    private boolean fullScreenCameraMode = false;
    private MentionAdapter mentionAdapter;
    /**
     * Created on the first tap that needs it and reused afterwards, keeping this fragment as its
     * listener.
     */
    private ChooseFieldDialogFragment chooseFieldDialog;

    /**
     * Read once when the class loads, so a later change to the user's cap does not reach this
     * value.
     */
    private static final long clientFileSizeMax = UserCapUtil.getClientFileSizeMax();
    private static final long hardFileSizeLimit;

    @Override
    public void onRecordPaused() {
        actionPanel.markBusy();
    }

    @Override
    public void onRecordResumed(){
        actionPanel.clearBusy();
    }

    @Override
    public void onRecordStarted() {
        // Rotation stays locked until onRecordStopped unlocks it, so the recorded view keeps one
        // orientation.
        AndroidUtils.lockScreenRotation(true, getActivity());
        if (actionPanel != null) {
            actionPanel.enableRecIndicator();
        }
        // Saved here, not at stop time, because the current page can change during recording.
        openedEntity = getCurrentPage();
    }

    @Override
    public void onRecordStopped(String filePath, long recordStartedTime) {
        AndroidUtils.lockScreenRotation(false, getActivity());

        // An empty path skips all share handling; hiding progress and finishing a clip-only
        // activity still happen below.
        if (!TextUtils.isEmpty(filePath)) {
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            FileInputStream fis = null;
            long recorded_duration = 0;
            int video_w = 0;
            int video_h = 0;
            try {
                fis = new FileInputStream(filePath);
                // The retriever reads through the file descriptor, so the stream must stay open
                // until extraction is done and is closed only in finally.
                retr.setDataSource(fis.getFD());

                String durationStr = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String videoWidth = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String videoHeight = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Parsing stops at the first value that is missing or not a number, because
                // parseInt and parseLong throw NumberFormatException on null; values already
                // parsed are kept and the rest stay 0.
                try {
                    recorded_duration = Long.parseLong(durationStr);
                    video_w = Integer.parseInt(videoWidth);
                    video_h = Integer.parseInt(videoHeight);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } catch (Throwable e) {
                Log.e(TAG, "onRecordStopped() - ", e);
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Recording_Belrazo_Clip_failed);
                return;
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                    // MediaMetadataRetriever.close exists from Android Q, so older versions use
                    // release to free the native resources.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retr.close();
                    } else {
                        retr.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Bundle bundle = new Bundle();
            bundle.putLong("startTime", recordStartedTime);
            bundle.putLong("duration", recorded_duration);
            FastDateFormat outDateFormat = FastDateFormat.getInstance("MM-dd-yyyy");
            // The file name is the localized clip label with today's date, for example a label
            // filled with 03-15-2024 and then ".mp4".
            String recordName = ApplicationDelegate.getString(R.string.Clip, outDateFormat.format(System.currentTimeMillis())) + ".mp4";
            bundle.putString("recordName", recordName);
            bundle.putString("path", filePath);
            bundle.putInt("video_width", video_w);
            bundle.putInt("video_height", video_h);
            EntityVO vo = new EntityVO();
            vo.setObjectId(binder.getObjectId());
            bundle.putParcelable("entity", Parcels.wrap(vo));

            // The share screen still opens after the activity is destroyed, but with the
            // application context.
            Context context = getActivity();
            if (context == null) {
                context = ApplicationDelegate.getContext();
                Log.d(TAG, "onRecordStopped activity is destroyed!");
            }

            // use the opened entity instead of current page
            // to store the annotations if exists
            EntityBase targetPage = openedEntity;
            if (targetPage != null) {
                if (targetPage instanceof BinderPage) {
                    BinderPageVO pageVO = new BinderPageVO();
                    pageVO.copyFrom((BinderPage)openedEntity);
                    bundle.putParcelable("BinderPageVO", Parcels.wrap(pageVO));
                } else if (targetPage instanceof BinderFile) {
                    BinderFileVO fileVO = new BinderFileVO();
                    fileVO.copyFrom((BinderFile)openedEntity);
                    bundle.putParcelable("BinderFileVO", Parcels.wrap(fileVO));
                }
            }
            // Only a recording stopped by the size limit gets the message; with a cap of 104857600
            // bytes the text shows "100MB", since integer division drops any remainder.
            if (cameraState == 1) {
                String getLimit = ApplicationDelegate.getString(R.string.Clip_file_size_limit,
                        String.format("%dMB", clientFileSizeMax / 1048576L));

                bundle.putString("message", getLimit);
            }

            if (getFolderArgument() != null) {
                bundle.putParcelable("folder", getFolderArgument());
            }

            // The share option appears only when a presenter exists and reports that sharing is
            // available.
            bundle.putBoolean("Show_Share", presenter != null && presenter.hasShareOption() ? true : false);
            UIDevice.showAdaptiveUI(context, Navigator.getActivity(8), ClipShareFragment.class, bundle);
        }

        hideProgress();

        // A clip-only host has nothing left to show after recording, so its activity is closed.
        if (isBinderClip()) {
            FragmentActivity activity = getActivity();
            // the activity may already be gone when recording stops
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onRecordTimeTick(int durableInSeconds) {
        // Ticks are ignored unless the panel shows an active recording, so a late tick after
        // stopping does nothing.
        if (actionPanel != null && actionPanel.isRecording()) {
            final long fsizeBytes = clipClient.getRecordingFileSize();
            // Counts whole half-megabytes (524288 bytes) and then rounds up to megabytes: 3000000
            // bytes gives 5 halves, so 5 / 2 + 5 % 2 = 3MB.
            int currentMB = (int)(fsizeBytes / (1048576 / 2));
            int fsizeInMB = currentMB / 2 + currentMB % 2;

            String fsizeStr = String.format("%dMB", fsizeInMB);
            String fsizeMaxStr = String.format("%dMB", clientFileSizeMax / (1048576));

            String msg = ApplicationDelegate.getString(R.string.Clip_file_size_alert, fsizeStr, fsizeMaxStr);
            actionPanel.setPaginationText(msg);

            Log.d(TAG, "current size = " + fsizeBytes);
            // When the file reaches the hard limit the recording is paused, the buttons refreshed,
            // cameraState set to 1 and the recording stopped, in that order, so onRecordStopped
            // sees the limit state.
            if (fsizeBytes >= hardFileSizeLimit) {
                onPauseRec();
                checkButtons(getCurrentPage());
                cameraState = 1;
                doRecord(false);
            }
        }
    }

    @Override
    public void onRequestDownloadUrlSuccess(String dlUrl, String contentType) {
        if (presenter != null) {
            // The cancel listener looks the presenter up again when it fires instead of using the
            // captured field, and does nothing if none is found then.
            MXDownloadDialog progressDlg = new MXDownloadDialog(getActivity(), new MXDownloadDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    if (getPresenter(PagerFragmentImpl.this) != null) {
                        getPresenter(PagerFragmentImpl.this).cancelDownload();
                    }
                }
            });
            // Downloads always go to the shared public Downloads folder, whatever the content
            // type.
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            presenter.download(dlUrl, path, contentType, progressDlg);
            progressDlg.show(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For request codes 104, 110 and 119 only the first result is checked and its action runs
        // again once granted; a denial does nothing.
        switch (requestCode) {
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    doRecord(true);
                }
                break;
            case 110:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(TAG, "REQUEST_CODE_CAMERA_PERMISSION: mCameraId={}", cameraId);
                    startFullscreenCamera();
                }
                break;
            case 119:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadCurrentItem();
                }
                break;
            // Code 10104 needs every permission granted before the clip panel is shown; an empty
            // result array never clears clipOk, so it counts as granted.
            case 10104:
                boolean clipOk = true;
                for (int r : grantResults) {
                    if (r != PackageManager.PERMISSION_GRANTED) {
                        clipOk = false;
                        break;
                    }
                }
                if (!clipOk) {
                    Log.i(TAG, "onRequestPermissionsResult, do not show clip action panel: permissions={}, results={}", permissions, grantResults);
                } else {
                    actionPanel.showClipPanel(false);
                }
                break;
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (presenter != null) {
            // A toast appears only when the presenter does not handle the failure itself.
            boolean result = presenter.handleShareResourceFailed(errorCode, errorMessage);
            if (!result) {
                UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
            }
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestSuccess(BinderFile binderFile, String affaFileURl, String resourceIdFromBelrazoSphere, String cookieJsessionIdFromBelrazoSphere) {
        if (presenter != null) {
            // If the presenter does not consume the link, the shared ShareManager takes over; it
            // is reset first because it is a singleton that may still hold an earlier file, and
            // the presenter must also be a PageElementsDataProvider or the cast fails.
            boolean result = presenter.handleShareResource(affaFileURl, resourceIdFromBelrazoSphere, cookieJsessionIdFromBelrazoSphere);
            if (!result) {
                ShareManager.getInstance().reset();
                ShareManager.getInstance().setDataProvider((PageElementsDataProvider) presenter);
                ShareManager.getInstance().setActivity(getActivity());
                ShareManager.getInstance().setFile(binderFile);
                // Signature files are shared with the annotation flag false and mode 2; other
                // files check for annotations and use mode 3.
                if (binderFile instanceof SignatureFile) {
                    ShareManager.getInstance().share(true, false, affaFileURl, 2);
                } else {
                    boolean hasAnnotations = BinderFileUtil.hasAnnotations((PageElementsDataProvider) presenter, binderFile);
                    ShareManager.getInstance().share(true, hasAnnotations, affaFileURl, 3);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume...");
        // No null check is needed here because onViewCreated, which creates the panel, always runs
        // before onResume.
        actionPanel.notifyViewResumed();
    }

    @Override
    public void onResumeRec() {
        // Buttons are refreshed before the recorder resumes so the panel matches the resumed
        // state.
        checkButtons(getCurrentPage());
        clipClient.resumeRecording();
    }
    @Override
    public void onSignButtonPressed() {
        // The second argument is just whether the current file already has annotations.
        if (!presenter.hasAnnotationOnFile(getCurrentPage())) {
            presenter.startSignWithAnnotation(getCurrentPage(), false);
        } else {
            presenter.startSignWithAnnotation(getCurrentPage(), true);
        }
    }

    @Override
    public void onSignCancel() {
        // Anonymous binders get a popup anchored to the bottom centre of the page background
        // instead of the leave confirmation.
        if (binder.isAnonymousBinder()) {
            popupWindow = AndroidUtils.getAnonymousSignCancelPopupWindows(getActivity(), this);
            if (popupWindow != null) {
                popupWindow.showAtLocation(mRootView.findViewById(R.id.fl_page_background), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(), null, getString(R.string.Do_you_want_to_leave) + " " + getString(R.string.You_will_lose_all_the_changes_made_to_this_document), R.string.Leave, R.string.Cancel, new MXAlertDialog.OnConfirmDialogListener() {
                @Override
                public void onCancelled() {

                }

                @Override
                public void onConfirmed() {
                    getPresenter(PagerFragmentImpl.this).resetSignedElements();
                    onPageCloseClick(null);
                    setSignMode(false);
                }
            });
        }

    }

    @Override
    public void onSignConfirm() {
        // Without a network nothing happens; a missing connection is assumed to be reported by
        // checkNetwork.
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }
        // A field still selected is committed first, and the save and submit runs only after that
        // completes; if the commit fails, an error is shown and nothing is submitted.
        if (getPrimaryFragment().isElementSelected()) {
            showProgress();
            getPrimaryFragment().doneSelectedElement(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void aVoid) {
                    hideProgress();
                    runSaveAndSubmit(PagerFragmentImpl.this);
                }

                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "doneSelectedElement - onError() called with: errorCode = {}, message = {}", i, s);
                    hideProgress();
                    showGenericError();
                }
            });
        } else {
            confirmSaveAndSubmit();
        }
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent event) {
        super.onSingleTapConfirmed(event);
        // Only sign stages 1 and 4 open the field chooser, and only when no element is selected; a
        // tap on a selected element does nothing more here.
        if (AnnotationDataMgr.getInstance().getSignStage() == 1
                || AnnotationDataMgr.getInstance().getSignStage() == 4) {
            // Bring up the choose field dialog.
            if (!getPrimaryFragment().isElementSelected()) {
                FragmentManager fm = getChildFragmentManager();
                if (chooseFieldDialog == null) {
                    chooseFieldDialog = new ChooseFieldDialogFragment();
                    chooseFieldDialog.setListener(this);
                }
                // Returning while the dialog is showing stops one tap after another from showing
                // the same dialog twice.
                if (chooseFieldDialog != null && chooseFieldDialog.getDialog() != null && chooseFieldDialog.getDialog().isShowing()) {
                    return;
                }
                chooseFieldDialog.show(fm, "choose_field_dialog");
            }
        } else {
            // Outside those sign stages a tap finishes pending position comments, hides a visible
            // comments view and lets the panel handle a back step.
            doneCreatePositionComments();
            if (commentsLayout.getVisibility() == View.VISIBLE) {
                hideCommentsView();
            }
            if (actionPanel != null) {
                actionPanel.handleBack();
            }
        }

    }
    @Override
    public void onStartCamera(CameraCapture.VideoCaptureSource source) {
        Log.i(TAG, "onStartCamera: cameraId={}", source);
        cameraId = source.getValue();
        fullScreenCameraMode = false;
        startFullscreenCamera();
    }

    @Override
    public void onStartFullScreenCamera(CameraCapture.VideoCaptureSource source) {
        Log.i(TAG, "onStartFullScreenCamera: cameraId={}", source);
        cameraId = source.getValue();
        fullScreenCameraMode = true;
        startFullscreenCamera();
    }

    @Override
    public void onStopCamera() {
        Log.i(TAG, "onStopCamera");
        // Both the floating and the full-screen camera are stopped, so either mode ends here.
        stopFloatingCamera();
        stopFullScreenCamera(false);
    }

    @Override
    public void onStopRec(View view) {
        // A manual stop clears cameraState so the share screen shows no size limit message.
        cameraState = 0;
        checkButtons(getCurrentPage());
        doRecord(false);
    }

    @Override
    public void onStrokeSizeChanged(int strokeId, int strokeSize) {
        if (getPrimaryFragment() != null) {
            getPrimaryFragment().setStrokeWidth(strokeSize);
        }
    }

    @Override
    public void onSwitchCamera(CameraCapture.VideoCaptureSource source) {
        Log.i(TAG, "onSwitchCamera: cameraId={}", source);
        // Switching only reaches a running floating window; without one the request is dropped.
        if (floatingWindowService != null) {
            floatingWindowService.setFacing(source.getValue());
        }
    }

    @Override
    public void onTitleBarClick(View view) {
        openCurrentFileInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        commentsLayout = view.findViewById(R.id.layout_comments_layout);

        ViewStub vs = view.findViewById(R.id.MX_ActionPanel_Stub);
        vs.setLayoutResource(R.layout.page_detail_action_panel);

        // The panel is set up through a local variable and stored in the field only afterwards, so
        // the field is never set to a partly configured panel.
        PageDetailActionPanel actionPanel = vs.inflate().findViewById(R.id.MX_PageDetail_ActionPanel);
        // Read-only content turns off annotation, recording and the comments container; editable
        // content allows recording only if file clips are allowed.
        if(!isEditable()) {
            actionPanel.setAnnotationEnabled(false, false);
            actionPanel.setRecordEnabled(false);
            actionPanel.showCommentsContainer(false);
        } else {
            boolean fileClipAllowed = isFileClipAllowed();
            actionPanel.setRecordEnabled(fileClipAllowed);
        }
        this.actionPanel = actionPanel;
        this.actionPanel.setOnActionPanelEventListener(this);
        this.actionPanel.setCallback(this);
        // Default tools: pen size 4 with palette entry 3, highlight and arrow size 9 with palette
        // entry 6.
        this.actionPanel.setDefaultPenSize(4);
        this.actionPanel.setDefaultPenColor(AnnotationDataMgr.COLORS[3]);

        this.actionPanel.setDefaultHighlightSize(9);
        /* Color Value */
        this.actionPanel.setDefaultHighlightColor(AnnotationDataMgr.COLORS[6]);

        this.actionPanel.setDefaultArrowSize(9);
        this.actionPanel.setDefaultArrowColor(AnnotationDataMgr.COLORS[6]);

        this.actionPanel.setOnRecordStatusListener(this);

        initEmojiconAutoMentionedTextView();

        // whether video clip recording is supported
        this.actionPanel.setVideoClipEnabled(actionPanelRestorePending);

        // These run after the editability check, so the chat config's annotation setting replaces
        // the earlier one.
        if (chatConfig != null) {
            this.actionPanel.setAnnotationToolsConfig(chatConfig.getAnnotationToolsConfig());
            this.actionPanel.setAnnotationEnabled(chatConfig.isAnnotationEnabled(), false);
        }

        super.getCurrentPosition();
        bindViews(view);
        updateActionButtons(transactionStep, true);
        setControlsVisible(hasSelection || isSpecialFolder);
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
        // After recreation, an action sheet that is still showing is told its host view exists
        // again.
        Fragment fragment = getFragmentManager().findFragmentByTag("action_sheet");
        if (fragment != null && (fragment instanceof ActionSheetDialog)) {
            ((ActionSheetDialog) fragment).onHostViewCreated();
        }
        // Every change of the visible page refreshes the page indicator, sign status and position
        // comments, in that order.
        pagerAdapter.setOnPrimaryItemChangedListener(new CorePagerAdapter.OnPrimaryItemChangedListener() {
            @Override
            public void onPrimaryItemChanged() {
                runUpdatePageIndicator(PagerFragmentImpl.this);
                runUpdateSignStatus(PagerFragmentImpl.this);
                runRefreshPositionComments(PagerFragmentImpl.this);
            }
        });
    }

    @Override
    public void onWebPageEditStarted() {
        if (presenter != null) {
            EntityBase entity = getCurrentPage();
            // Only pages can be edited as web notes; files are ignored.
            if (entity instanceof BinderPage) {
                presenter.editWebNote((BinderPage)entity);
            }
        }
    }

    @Override
    public void openPdf(BinderFile obj, String path, String pwd) {
        Bundle args = new Bundle();
        args.putString("PDFPath", path);
        // The name extra is added only when a file is given, so the viewer gets just the path and
        // password otherwise.
        args.putString("PDFPwd", pwd);
        if (obj != null)
            args.putString("PDFName", obj.getName());

        Intent intent = new Intent(getContext(), MXStackActivity.class);
        intent.putExtra("force_fullscreen", true);
        intent.putExtra("primary_fragment_clazz", PdfViewerFragment.class.getName());
        intent.putExtra("primary_fragment_args", args);
        // The new task flag lets startActivity work even when getContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void openWebEditor(BinderPage entity, String url) {
        if (presenter != null) {
            presenter.lockWebEditor(entity, url, true);
        }
    }

    @Override
    public void pickImage() {
        // The panel may take over the pick itself, in which case the base class picker is not
        // opened.
        if (actionPanel.interceptPickImage()) {
            return;
        }
        super.pickImage();
    }

    @Override
    public void redo(View view) {
        UndoRedoManager.getInstance().redo();
    }

    @Override
    public void refreshTitle() {
        updateTitle(getCurrentPage());
    }

    @Override
    public void reloadBinderMembers(List<BinderMember> binderMembers) {
        // New members are added to the existing mention list instead of replacing it.
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, binderMembers);
    }

    @Override
    public void reloadBots(List<Bot> bots) {
        MentionedPeopleUtil.addBots(mentionAdapter, bots);
    }

    @Override
    public void setBookmarkActivated(boolean isActivated) {
        // Updates that arrive after the fragment has left its activity are dropped.
        if (getActivity() == null) {
            return;
        }

        if (this.actionPanel != null) {
            this.actionPanel.setBookmarkActivated(isActivated);
        }
    }

    @Override
    public void setCommentCount(int count) {
        if (this.actionPanel != null) {
            this.actionPanel.setCommentsCount(count);
        }
    }

    @Override
    public void setRedoEnabled(boolean enabled) {
        actionPanel.setRedoEnabled(enabled);
    }

    @Override
    public void setShapeDrawTool(ShapeDrawStyle sub) {
        actionPanel.setShapeDrawTool(sub);
    }

    @Override
    public void setUndoEnabled(boolean enabled) {
        actionPanel.setUndoEnabled(enabled);
    }

    @Override
    public void sharePage(EntityBase entityBase) {
        // Sharing a page goes through the same path as sharing any entity.
        shareEntity(entityBase);
    }
}
