/*
 * Drives a page viewer on top of BasePageViewFragment. It binds the outer title bar, arrows,
 * pagination and bottom buttons and keeps them in step with the current page. Signing, copy,
 * password and camera or recording actions go to the presenter, the action panel or helper
 * services. The camera preview comes from the action panel's full-screen camera or from
 * FloatingWindowService, which is bound through one reused ServiceConnection. The live preview is
 * kept in cameraView and handed to the clip client. Recording builds a clip client on each start
 * and switches the presenter into local mode until the matching stop.
 */
package com.belrazo.binder.ui.pageview;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.clip2.VideoClipClientImpl;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.pageview.widget.PaginationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.util.Log;
import java.util.List;
import org.parceler.Parcels;

public class PagerFragmentImpl extends BasePageViewFragment
        implements OnActionPanelListener, ActionPanelCallback, it.sephiroth.android.library.widget.a_2.d_2,
        PagerView, BelrazoClipClient.OnRecordListener, ChooseFieldDialogFragment.ChooseFieldListener,
        FloatingWindowService.OnFloatingWindowListener, OnRecordStatusListener,
        PositionCommentLayer.PositionCommentDragListener {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. showSign and selectSignElement use it to defer UI work.
     */
    private final Handler handler = new Handler();
    private PagerPresenter presenter;
    /**
     * Gate for doRecord. While false, both start and stop return right after a warning. While
     * true, a flag picks the clip client type, and both cameras are stopped when recording stops.
     */
    private boolean actionPanelRestorePending = false;

    private PageDetailActionPanel actionPanel;
    private RecordService recordService;
    /**
     * Replaced by every doRecord(true) that gets past the permission check. doRecord(false) calls
     * stopRecording on it, so it relies on an earlier start having set it.
     */
    private BelrazoClipClient clipClient;

    private View extraTitleBar;
    private TextView closeButton;
    private TextView titleView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private PaginationView paginationView;
    private TransactionButton primaryButton;
    private TransactionButton secondaryButton;
    private View bottomBar;
    private TextView pageIndexText;
    private TransactionButton actionButton3;

    /**
     * Created on the first floating-camera start and reused for every later bindService call, so
     * the same callbacks get all connect and disconnect events.
     */
    private ServiceConnection floatingConnection;

    /**
     * Display name of the signature file's creator, refreshed by showSign and reloadSignFile.
     */
    private String creatorName;
    /**
     * Supplies the file delete expiry for isWithinExpireTime. While it is null, every item counts
     * as within the limit.
     */
    private ChatConfig chatConfig;
    /**
     * The current camera preview as stored by setCameraView. doRecord attaches it to a new clip
     * client right after recording starts.
     */
    private CameraView cameraView = null;

    /**
     * Without overlay permission, opens the system overlay settings for this package under request
     * code 109 and starts nothing on this path. With permission, binds FloatingWindowService and
     * passes the camera id and the status bar height as extras. BIND_AUTO_CREATE creates the
     * service if it is not running.
     */
    private void startFloatingCamera(int cameraId) {
        Log.i("PageView", "startFloatingCamera: cameraId={}", cameraId);
        if (!Settings.canDrawOverlays(getActivity())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName()));
            super.startActivityForResult(intent, 109);
        } else {
            final Context context = getContext();
            // A detached fragment has no context, and then nothing is bound.
            if (context != null) {
                Intent intent = new Intent(getContext(), FloatingWindowService.class);
                if (floatingConnection == null) {
                    floatingConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            Log.i("PageView", "onServiceConnected");
                            // The callback can arrive after the fragment has left its activity.
                            // Returning here leaves the service, the listener and the camera view
                            // unset.
                            if (getActivity() == null) {
                                Log.w("PageView", "onServiceConnected: activity is destroyed!");
                                return;
                            }

                            // The service is stored first because the next lines read it back
                            // through getFloatingService to register this fragment as listener and
                            // to take its camera view. Only after that is the panel told the
                            // camera started.
                            FloatingWindowService.FloatingWindowBinder binder = (FloatingWindowService.FloatingWindowBinder) service;
                            setFloatingWindowService(PagerFragmentImpl.this, binder.getFloatingWindowService());
                            getFloatingService(PagerFragmentImpl.this).setOnFloatingWindowListener(PagerFragmentImpl.this);
                            PagerFragmentImpl impl = PagerFragmentImpl.this;
                            updateCameraView(impl, getFloatingService(impl).getCameraView());
                            getActionPanel(PagerFragmentImpl.this).notifyCameraStarted();
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                            Log.i("PageView", "onServiceDisconnected");
                            // Undoes the connect steps: drops the listener, clears the stored
                            // service and camera view, then tells the panel the camera stopped.
                            getFloatingService(PagerFragmentImpl.this).setOnFloatingWindowListener(null);
                            setFloatingWindowService(PagerFragmentImpl.this, null);
                            updateCameraView(PagerFragmentImpl.this, null);
                            getActionPanel(PagerFragmentImpl.this).notifyCameraStopped();
                        }
                    };
                }
                intent.putExtra("cameraId", cameraId);
                intent.putExtra("statusBarHeight", UIDevice.getStatusBarHeight(getActivity()));
                context.bindService(intent, floatingConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * Exceptions from starting the panel's camera are caught. On a binder clip the hosting
     * activity is finished; otherwise the failure is ignored. When the start succeeds, the panel's
     * camera view is stored and any layout the panel deferred is applied.
     */
    private void startFullScreenCamera(int cameraId) {
        Log.i("PageView", "startFullScreenCamera");
        if (actionPanel != null) {
            try {
                actionPanel.startFullscreenCamera(cameraId);
                setCameraView(actionPanel.getCameraView());
                if (actionPanel.hasPendingLayout()) {
                    actionPanel.applyPendingLayout();
                }
            } catch (Exception e) {
                if (isBinderClip()) {
                    getActivity().finish();
                }
            }
        }
    }

    private void rotatePage(BinderPage page) {
        if (presenter != null) {
            presenter.rotatePage(page);
        }
    }

    /**
     * To start, AndroidUtils.checkSelfPermission is checked first. When it returns true,
     * RECORD_AUDIO is requested with code 104 and recording does not start in this call.
     */
    private void doRecord(boolean shouldStart) {
        if (!actionPanelRestorePending) {
            Log.w("PageView", "doRecord: clip disabled for 4.x!");
            return;
        }
        if (shouldStart) {
            if (AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                Log.i("PageView", "Request <RECORD_AUDIO> permission");
                super.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 104);
            } else {
                if (actionPanelRestorePending) {
                    // The enable_fullscreen_clip flag selects VideoClipClientImpl, which needs the
                    // screen density in dpi and the record service. Without the flag,
                    // BelrazoClipClientImplForL is used.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_fullscreen_clip)) {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        clipClient = new VideoClipClientImpl(getContext(), displayMetrics.densityDpi);
                        ((VideoClipClientImpl)clipClient).setRecordService(recordService);
                    } else {
                        clipClient = new BelrazoClipClientImplForL(getContext());
                    }
                }
                // Local mode on the presenter brackets the recording: it is set before
                // startRecording and cleared on stop. viewPager is the recorded view, and the
                // camera view is attached after recording starts.
                clipClient.setOnRecordListener(this);
                if (presenter != null) {
                    presenter.setLocalMode(true);
                }
                clipClient.setRecordedView(viewPager);
                String recordFile = createRecordFile();
                clipClient.startRecording(recordFile);
                clipClient.setCameraView(cameraView);
            }
        } else {
            // Stopping resets the record alert, shows progress and leaves local mode. It then
            // stops the floating and full-screen cameras, keeping their jobs unfinished, before
            // stopping the clip client.
            if (actionPanel != null) {
                actionPanel.resetRecordAlert();
            }
            showProgress();
            if (presenter != null) {
                presenter.setLocalMode(false);
            }
            if (actionPanelRestorePending) {
                stopFloatingCamera();
                stopFullScreenCamera(false);
            }
            clipClient.stopRecording();
        }
    }

    /**
     * Exceptions from the panel are printed and ignored, so the stored camera view is always
     * cleared, which also detaches it from any clip client.
     */
    private void stopFullScreenCamera(boolean finishJob) {
        Log.i("PageView", "stopFullScreenCamera");
        if (actionPanel != null) {
            try {
                actionPanel.stopFullscreenCamera(finishJob);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setCameraView(null);
    }

    /**
     * For anonymous binders, annotation temp SVG storage is first pointed at the app temp folder.
     * A pending own signature shows the sign bar with signing allowed. Otherwise status 30, 40, 0
     * or 20 switches the panel into sign mode, and any other status leaves it unchanged.
     */
    private void updateSignActions(SignatureFile file) {
        if (binderObject.isAnonymousBinder()) {
            AnnotationDataMgr.getInstance().setAnonymousTmpSvgPath(ApplicationDelegate.getTempFolder());
            if (isMySignPending()) {
                actionPanel.updateSignBar(true, true);
            } else if (file.getSignStatus() == 30
                    || file.getSignStatus() == 40
                    || file.getSignStatus() == 0
                    || file.getSignStatus() == 20) {
                actionPanel.setSignPanelMode(true);
            }
        } else {
            // For members, the sign bar appears only when this user is the current signee and the
            // status is 20. Signing is enabled only if the presenter's privileges exist and allow
            // canSignFile.
            if (file.getCurrentSignee() != null
                    && file.getCurrentSignee().getActor().isMyself()
                    && file.getSignStatus() == 20) {
                BinderMemberPrivileges privileges = presenter.getBinderMemberPrivileges();
                boolean allowSign = (privileges != null && privileges.canSignFile());
                actionPanel.updateSignBar(true, allowSign);
            } else if (file.getSignStatus() == 30
                    || file.getSignStatus() == 40
                    || file.getSignStatus() == 0) {
                // Status 30, 40 or 0 puts the panel into sign mode whoever the signee is.
                actionPanel.setSignPanelMode(true);
            } else {
                // Status 20 with someone else as current signee keeps sign mode on. Status 20 with
                // no current signee, or any other status, turns sign mode off.
                if (file.getSignStatus() == 20) {
                    if (file.getCurrentSignee() != null
                            && !file.getCurrentSignee().getActor().isMyself()) {
                        actionPanel.setSignPanelMode(true);
                    } else {
                        actionPanel.setSignPanelMode(false);
                    }
                } else {
                    actionPanel.setSignPanelMode(false);
                }
            }
        }
    }

    /**
     * Does nothing without a network. Item 112 opens the file detail, and item 113 has the
     * presenter create a sign file from the current page for the current user. Other ids are
     * ignored.
     */
    private void onSignMenuItem(int id) {
        if (!AndroidUtils.checkNetwork(this.getContext())) {
            return;
        }
        if (id == 112) {
            openFileDetail();

        } else if (id == 113) {
            presenter.createSignFile(getCurrentPage(), true, MyProfileInteractorImpl.getInstance().getCurrentUser());
        }
    }

    /**
     * No chat config, or an expiry of -1 or below, means no limit. Otherwise the age is the
     * current time minus the created time in milliseconds, and the item passes while its age does
     * not exceed the expiry. With expiry 60000, an item created 30000 ms ago gives true and one
     * created 90000 ms ago gives false. Items of any other type fail once a limit is set.
     */
    private boolean isWithinExpireTime(Object item) {
        boolean result = false;
        int expireTime = (chatConfig != null ? chatConfig.getFileDeleteExpireTime() : -1);
        if (expireTime <= -1) {
            result = true;
        } else if (item instanceof DecoratedFile) {
            long createdTime = ((DecoratedFile) item).getCreatedTime();
            long diff = System.currentTimeMillis() - createdTime;
            result = !(diff > expireTime);
        } else if (item instanceof BinderFile) {
            long createdTime = ((BinderFile) item).getCreatedTime();
            long diff = System.currentTimeMillis() - createdTime;
            result = !(diff > expireTime);
        } else if (item instanceof BinderPage) {
            long createdTime = ((BinderPage) item).getCreatedTime();
            long diff = System.currentTimeMillis() - createdTime;
            result = !(diff > expireTime);
        }
        return result;
    }

    /**
     * The action panel always takes the opposite state of the outer controls. Passing true hides
     * the panel and shows the title bar, close button, title, arrows and pagination; false does
     * the reverse. The bottom bar and page index text show only when visible and showPagerButtons
     * are both true.
     */
    private void setControlsVisible(boolean visible) {
        if (actionPanel != null) {
            actionPanel.setVisibility(visible ? View.GONE : View.VISIBLE);
        }

        if (extraTitleBar != null) {
            extraTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (closeButton != null) {
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (leftArrow != null) {
            leftArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (rightArrow != null) {
            rightArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (paginationView != null) {
            paginationView.setVisibility(visible ? View.VISIBLE : View.GONE);
            paginationView.setIconVisible(paginationIconVisible);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(visible && showPagerButtons ? View.VISIBLE : View.GONE);
        }

        if (pageIndexText != null) {
            pageIndexText.setVisibility(visible && showPagerButtons ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * If the element sits on another page, the current selection is ended and the pager jumps
     * there. The reset and selection are posted so they run on a later pass of the message queue
     * rather than inside the jump. On the current page, the element is selected at once.
     */
    private void selectSignElement(final BinderSignatureElement element) {
        EntityBase pageBase = presenter.getPageByElement(element);
        if (!pageBase.equals(getCurrentPage())) {
            getPrimaryFragment().doneSelectedElement();
            viewPager.jumpTo(pageBase);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    getPrimaryFragment().resetSuppMatrix();
                    getPrimaryFragment().selectElementById(element.getId());
                }
            });
        } else {
            getPrimaryFragment().doneSelectedElement();
            getPrimaryFragment().selectElementById(element.getId());
        }
    }

    /**
     * Without a current signee, this only logs an error after storing the creator name. Otherwise
     * it hands the signee to AnnotationDataMgr and posts the UI work. The posted block checks the
     * activity again, since the fragment may be gone when it runs. It then starts signing on the
     * primary page, prepares the panel, indicator and title, and after another 50 ms moves to the
     * next sign field.
     */
    private void showSign(final SignatureFile signatureFile) {
        creatorName = UserNameUtil.getActorFullName(signatureFile.getCreator());
        if (signatureFile.getCurrentSignee() != null) {
            AnnotationDataMgr.getInstance().setCurrentSignee(signatureFile.getCurrentSignee().getActor());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        Log.w("PageView", "showSign: activity destroyed!");
                        return;
                    }
                    PageFragment fragment = getPrimaryFragment();
                    if (fragment == null) {
                        Log.i("PageView", "showSign: cannot get primary fragment!");
                    } else {
                        fragment.startSign(false);
                    }
                    getActionPanel(PagerFragmentImpl.this).updateSignPanel(true);
                    getActionPanel(PagerFragmentImpl.this).setSignBarState(false);
                    runUpdatePageIndicator(PagerFragmentImpl.this);
                    getActionPanel(PagerFragmentImpl.this).setTitle(signatureFile.getName());
                    getActionPanel(PagerFragmentImpl.this).dismissSignPanel();
                    getHandler(PagerFragmentImpl.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onNextSign();
                        }
                    }, 50);
                }
            });
        } else {
            Log.e("PageView", "showSign: no signee!");
        }
    }

    /**
     * Most outer views are null-checked where they are used. paginationView gets its click
     * listener without a check, so the layout must contain outer_pagination_view. Clicks on close,
     * arrows and pagination go to this fragment.
     */
    private void bindViews(View root) {
        extraTitleBar = root.findViewById(R.id.outer_extra_titlebar);
        closeButton = (TextView) root.findViewById(R.id.outer_page_detail_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        titleView = (TextView) root.findViewById(R.id.outer_txt_page_title);
        leftArrow = (ImageView) root.findViewById(R.id.outer_left_arrow);
        if (leftArrow != null) {
            leftArrow.setOnClickListener(this);
        }
        rightArrow = (ImageView) root.findViewById(R.id.outer_right_arrow);
        if (rightArrow != null) {
            rightArrow.setOnClickListener(this);
        }
        paginationView = (PaginationView) root.findViewById(R.id.outer_pagination_view);
        paginationView.setOnClickListener(this);

        primaryButton = (TransactionButton) root.findViewById(R.id.outer_btn_action_1);
        secondaryButton = (TransactionButton) root.findViewById(R.id.outer_btn_action_2);
        actionButton3 = (TransactionButton) root.findViewById(R.id.outer_btn_action_3);
        pageIndexText = (TextView) root.findViewById(R.id.outer_page_index_title);
        bottomBar = root.findViewById(R.id.outer_layout_pager_buttons);
    }

    /**
     * True when BinderPageUtil gives a non-empty address. TextUtils.isEmpty treats null as empty
     * too.
     */
    private boolean hasGeoLocation(BinderPage page) {
        return !TextUtils.isEmpty(BinderPageUtil.getGeoLocationAddress(page));
    }

    /**
     * A null file is ignored. The bundle asks for a folders-only copy with action id 124 and
     * carries the source binder id plus the file's item and object ids. If the presenter allows
     * copying to another binder, the binder picker opens first. Otherwise the folder picker opens
     * straight on the current binder, which needs the UserBinderVO and the jump flag.
     */
    private void showCopyFileDialog(BinderFile binderFile) {
        if (binderFile == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("sourceBoardId", binderObject.getObjectId());
        bundle.putBoolean("only_show_folders", true);
        bundle.putString("action_type", "action_copy");

        bundle.putInt("action_id", 124);
        bundle.putInt("action_module", 0);

        BinderFileVO entityVO = new BinderFileVO();
        entityVO.setItemId(binderFile.getId());
        entityVO.setObjectId(binderFile.getObjectId());
        bundle.putParcelable("entity", Parcels.wrap(entityVO));

        if (presenter != null && presenter.hasCopyMoveToAnotherBinder()) {
            UIDevice.showAdaptiveUI(getActivity(),
                    Navigator.getActivity(8),
                    SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
        } else {
            UserBinderVO userBinderVO = new UserBinderVO();
            userBinderVO.copyFrom(binderObject.getUserBinder());
            bundle.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
            bundle.putBoolean("arg_jump_to_select_folder_fragment", true);

            UIDevice.showAdaptiveUI(getActivity(),
                    Navigator.getActivity(8),
                    SelectFolderFragment.class.getName(), bundle, SelectFolderFragment.TAG);
        }
    }

    /**
     * Refreshes the creator name before the presenter reloads the pages of the given file.
     */
    private void reloadSignFile(SignatureFile file) {
        creatorName = UserNameUtil.getActorFullName(file.getCreator());
        if (presenter != null) {
            presenter.reloadPages(file);
        }
    }

    /**
     * Keeps the stored preview and any existing clip client on the same camera view. Null detaches
     * both.
     */
    private void setCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        if (clipClient != null) {
            clipClient.setCameraView(cameraView);
        }
    }

    /**
     * This fragment handles both buttons and supplies the dialog's view. The file goes along as a
     * parcelled BinderFileVO under entity, and the dialog is shown with the tag
     * enter_password_dlg.
     */
    private void showEnterPasswordDialog(BinderFile binderFile,
                                         String operation,
                                         String binderName) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(operation);
        builder.setMessage(binderName);
        builder.setPositiveButton(R.string.View, this);
        builder.setNegativeButton(R.string.Cancel, this);
        builder.setView(this);

        Bundle extra = new Bundle();
        BinderFileVO binderFileVO = new BinderFileVO();
        binderFileVO.copyFrom(binderFile);
        extra.putParcelable("entity", Parcels.wrap(binderFileVO));
        builder.setExtras(extra);
        super.showDialog(builder.create(), "enter_password_dlg");
    }

    /**
     * index and count describe the page within the current file. The primary and secondary buttons
     * instead use the adapter's item count and the pager's current item, showing only on the
     * adapter's last item while showPagerButtons is set.
     */
    private void updatePageIndicator(int index, final int count) {
        int currentCount = pageAdapter.getCount();
        final int currentIndex = viewPager.getCurrentItem();

        List binderFiles = getBinderFiles();
        EntityBase currentBinderFile = toBinderFile2(getCurrentPage());

        int size = binderFiles.size();
        // thIndex becomes the 1-based position of the current page's file among the binder files,
        // and stays 1 if that file is not found. With three files and the second one current, it
        // is 2.
        int thIndex = 1;
        for (int i = 0; i < size; i++) {
            if (currentBinderFile.equals(binderFiles.get(i))) {
                thIndex = i + 1;
                break;
            }
        }
        if (paginationView != null) {
            // A single page makes pagination invisible while keeping its space. The text reads
            // index + 1 of count, so index 2 and count 5 shows page 3 of 5.
            paginationView.setVisibility((count == 1) ? View.INVISIBLE : View.VISIBLE);
            paginationView.setText(ApplicationDelegate.getString(R.string.page_index_of_page_number, index + 1, count));
        }
        if (leftArrow != null) {
            leftArrow.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        }
        if (rightArrow != null) {
            // Hide the right arrow on the last page
            rightArrow.setVisibility((index + 1) == count ? View.INVISIBLE : View.VISIBLE);
        }
        if (primaryButton != null) {
            primaryButton.setVisibility(((currentIndex + 1) == currentCount && showPagerButtons) ? View.VISIBLE : View.INVISIBLE);
        }
        if (secondaryButton != null) {
            secondaryButton.setVisibility(((currentIndex + 1) == currentCount && showPagerButtons) ? View.VISIBLE : View.INVISIBLE);
        }
        if (actionButton3 != null) {
            String subTitle = null;
            int visibility = View.GONE;
            View.OnClickListener action = null;
            // On the last page of a file that is not the last file, the third button offers Next.
            // On the first page of a file after the first, it offers Previous. For example, with
            // size 3 and thIndex 2, index 4 of count 5 shows Next. If both cases hold, Next wins.
            // If neither holds, the button is gone and its text and listener stay as they were.
            if ((index + 1) == count && thIndex < size) {
                subTitle = "Next";
                visibility = View.VISIBLE;
                action = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNextPage();
                    }
                };
            } else if (index == 0 && thIndex > 1) {
                subTitle = "Previous";
                visibility = View.VISIBLE;
                action = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPrevPage();
                    }
                };
            }

            if (!TextUtils.isEmpty(subTitle)) {
                actionButton3.setText(subTitle);
            }
            actionButton3.setVisibility(visibility);
            if (action != null) {
                actionButton3.setOnClickListener(action);
            }
        }
        // Shows the file position as thIndex of size, such as 2 of 3, and only while
        // showPagerButtons is set.
        if (pageIndexText != null) {
            pageIndexText.setVisibility(showPagerButtons ? View.VISIBLE : View.GONE);
            pageIndexText.setText(this.getString(R.string.Viewing_Document, thIndex, size));
        }
    }

    /**
     * Empty callbacks: these panel and tool notifications need no action in this fragment.
     */
    @Override
    public void onActionPanelUpdated() {

    }

    /**
     * Page forwarding is always allowed.
     */
    @Override
    public boolean canForwardPage() {
        return true;
    }

    @Override
    public void onAnnotationToolsShow(boolean shown) {

    }

    @Override
    public void onPageSelectedToolClick(View view) {

    }

    @Override
    public void onPageSelectedColorClick(View view) {

    }

    @Override
    public void onStrokeSizeWindowClosed() {

    }

    @Override
    public void onPageTodoClick(View view) {

    }

    @Override
    public void onPageAnnotationClick() {

    }

    @Override
    public void onPageSnapClick(View view) {

    }

    @Override
    public void onPageDeleteClick(View view) {

    }

    @Override
    public void onPageDoneClick(View view) {

    }

    @Override
    public void showRecIndicator(boolean show) {

    }

    /**
     * No recording bar space is reserved, so the height is 0.
     */
    @Override
    public int getRecordingBarHeight() {
        return 0;
    }

    @Override
    public void onBinderTodoRequestFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onRequestDownloadUrlFailed(int errorCode, String errorMessage) {

    }
}
