/*
 * Hosts a paged viewer for binder pages and files and drives its signing, download,
 * screen-recording, floating-camera and position-comment actions. Most choices read the shared
 * sign stage held by the AnnotationDataMgr singleton. So the same action targets the pager's
 * current page in one stage and the presenter's current sign file in stage 3. Work goes out to the
 * presenter, to DownloadUtils callbacks that route back to the presenter, and to bound
 * RecordService and FloatingWindowService instances whose references are set and cleared by
 * service connections. Static accessors that take an instance let other classes read private
 * fields and trigger private steps, and several steps post to the fragment's Handler rather than
 * running at once.
 */
package com.belrazo.binder.ui.pageview;
import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.files2.FileInfoFragment;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.pdf.PdfReader;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.pageview.widget.PaginationView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserCapUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.signer.ChooseSignerFragment;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import org.parceler.Parcels;

/**
 * Implements listener and callback interfaces for the action panel, clip recording, field
 * selection, the floating window, record status and position-comment dragging, so the fragment
 * itself can be handed out as the listener, as refreshPositionComments does for an image page
 * container.
 */
public class PagerFragmentImpl extends BasePageViewFragment
        implements OnActionPanelListener,
        ActionPanelCallback,
        it.sephiroth.android.library.widget.a_2.d_2,
        PagerView,
        BelrazoClipClient.OnRecordListener,
        ChooseFieldDialogFragment.ChooseFieldListener,
        FloatingWindowService.OnFloatingWindowListener,
        OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {

    /**
     * Public bundle and result keys; none of them is read or written in the methods below, so they
     * are only for code that builds or reads this fragment's bundles.
     */
    public static final String READ_FILE_ID = "read_file_id";
    public static final String READ_TIME = "read_time";
    public static final String READ_RESULT = "read_result";
    public static final String FORCE_READ_BUNDLE = "force_read_bundle";
    public static final String BACK_TO_FORCE_READ_LIST = "back_to_force_read_list";
    public static final String SHOW_GROUP_INDICATOR = "show_group_indicator";
    public static final String FORCE_READ = "force_read";

    /**
     * Static final, so the cap is read once when the class is initialised and later changes to the
     * user's cap do not reach the two limits below.
     */
    private static final long clientFileSizeMax = UserCapUtil.getClientFileSizeMax();
    /**
     * The soft and hard limits are 85% and 90% of the cap, cast to long; for a cap of 1000 bytes
     * they are 850 and 900.
     */
    private static final long softFileSizeLimit = (long) (clientFileSizeMax * 0.85);
    private static final long hardFileSizeLimit = (long) (clientFileSizeMax * 0.9);

    public static final int REQUEST_CODE_CHOOSE_WEB_NOTE = 102;
    /**
     * Passed to startActivityForResult in startScreenRecording, so the screen-capture consent
     * result can be matched when it comes back.
     */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 129;

    // The tag for logging
    public static final String TAG = "PageView";

    /**
     * Created with the fragment instance, so it posts to the looper of the thread that constructed
     * it; posted runnables run later and see the state at that time.
     */
    private final Handler handler = new Handler();

    private TextView titleView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView closeButton;
    private PaginationView paginationView;
    private View extraTitleBar;
    private TransactionButton primaryButton;
    private TransactionButton secondaryButton;
    private View bottomBar;
    private BinderTransaction.Step transactionStep;
    private TextView pageIndexText;
    private TransactionButton actionButton3;
    private PageDetailActionPanel actionPanel;

    /**
     * Read by startScreenRecording: only when this is true and the full-screen clip flag is on
     * does recording go through the screen-capture consent screen.
     */
    private boolean actionPanelRestorePending = false;

    private BelrazoClipClient clipClient;
    private View overlayView;

    private PagerPresenter presenter;
    private PopupWindow popupWindow;
    private ChatControllerImpl chatController;
    private ChatConfig chatConfig;
    private boolean deleteFileRequested = false;
    private boolean isSpecialFolder = false;
    private EntityBase openedEntity;
    /**
     * Set only through setRecordService, which recordConnection calls on connect and again with
     * null on disconnect, so it may be null whenever the service is not bound.
     */
    private RecordService recordService;
    private PdfReader pdfReader;

    private String creatorName;

    private FloatingWindowService floatingWindowService;
    /**
     * Non-null only while the floating service is bound; stopFloatingCamera unbinds with it and
     * then clears it.
     */
    private ServiceConnection floatingConnection;
    private View commentsLayout;
    private MentionAdapter mentionAdapter;

    private ChooseFieldDialogFragment chooseFieldDialog;

    /**
     * These static accessors let code outside the instance reach private fields and methods; each
     * one dereferences its argument, so passing null throws NullPointerException.
     */
    public static PageDetailActionPanel getActionPanel(PagerFragmentImpl impl) {
        return impl.actionPanel;
    }

    public static Handler getHandler(PagerFragmentImpl impl) {
        return impl.handler;
    }

    /**
     * Returns the service it stored so the call can be chained; passing null clears the reference.
     */
    public static RecordService setRecordService(PagerFragmentImpl agent, RecordService service) {
        agent.recordService = service;
        return service;
    }

    /**
     * The run methods below forward to the matching private method; refreshPageState calls
     * showSigneeReorder.
     */
    public static void runUpdateSignStatus(PagerFragmentImpl impl) {
        impl.updateAccordingToSignStatus2();
    }

    public static void refreshPageState(PagerFragmentImpl impl) {
        impl.showSigneeReorder();
    }

    public static void runOpenFlowIfRequested(PagerFragmentImpl impl) {
        impl.openFlowIfRequested();
    }

    public static void runOpenFileDetail(PagerFragmentImpl impl) {
        impl.openFileDetail();
    }

    public static void runSaveAndSubmit(PagerFragmentImpl impl) {
        impl.confirmSaveAndSubmit();
    }

    public static FloatingWindowService getFloatingService(PagerFragmentImpl impl) {
        return impl.floatingWindowService;
    }

    /**
     * Returns the mention adapter field, which may be null.
     */
    public static MentionAdapter getInputView(PagerFragmentImpl impl) {
        return impl.mentionAdapter;
    }

    public static void runUpdatePageIndicator(PagerFragmentImpl impl) {
        impl.updatePageIndicator();
    }

    public static void runRefreshPositionComments(PagerFragmentImpl impl) {
        impl.refreshPositionComments();
    }

    /**
     * Binding callbacks for RecordService; the binder is cast to RecordService.RecordBinder, so a
     * binder of another type would throw ClassCastException.
     */
    private ServiceConnection recordConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected");
            // The service can connect after the fragment has left its activity, and in that case
            // the reference is not stored.
            if (getActivity() == null) {
                Log.w(TAG, "onServiceConnected: activity is destroyed!");
                return;
            }

            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            setRecordService(PagerFragmentImpl.this, binder.getRecordService());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected");
            // Clears the reference so later code sees the service as gone.
            setRecordService(PagerFragmentImpl.this, (RecordService) null);
        }
    };

    private CameraView cameraView = null;
    private int cameraState = 0;
    private int cameraId;
    /**
     * Chooses between the full-screen and the floating camera in startFullscreenCamera.
     */
    private boolean fullScreenCameraMode = false;
    private EmojiconAutoMentionedTextView commentInput;
    private AlertDialogFragment alertDialog;

    /**
     * Every path but one ends in doRecord(true). The consent screen is launched only when
     * actionPanelRestorePending is set and the full-screen clip flag is on, and its result returns
     * under REQUEST_CODE_SCREEN_CAPTURE.
     */
    private void startScreenRecording() {
        if (actionPanelRestorePending) {
            if (Flaggr.getInstance().isEnabled(R.bool.enable_fullscreen_clip)) {
                MediaProjectionManager projectionManager =
                        (MediaProjectionManager) getContext().getSystemService("media_projection");
                startActivityForResult(projectionManager.createScreenCaptureIntent(),
                        REQUEST_CODE_SCREEN_CAPTURE);
            } else {
                doRecord(true);
            }
        } else {
            doRecord(true);
        }
    }

    /**
     * Asks for confirmation, then hands the file behind the primary page to the presenter's
     * onSignConfirm.
     */
    private void confirmSaveAndSubmit() {
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(), null,
                this.getString(R.string.Do_you_want_to_save_and_submit),
                R.string.Submit, R.string.Cancel, new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        // Without a network connection nothing is submitted. checkNetwork is
                        // called again from a runnable posted to the handler, and the listener
                        // returns.
                        if (!AndroidUtils.checkNetwork(ApplicationDelegate.getContext())) {
                            getHandler(PagerFragmentImpl.this).post(new Runnable() {
                                @Override
                                public void run() {
                                    AndroidUtils.checkNetwork(ApplicationDelegate.getContext());
                                }
                            });
                            return;
                        }

                        // Resolves the primary page to its file: a BinderPage maps to its owning
                        // file, a BinderFile is used as is, and any other entity type is ignored.
                        if (getPresenter(PagerFragmentImpl.this) != null) {
                            EntityBase page = getPrimaryFragment().getPage();
                            if (page instanceof BinderPage) {
                                BinderFile file = ((BinderPage) page).getFile();
                                getPresenter(PagerFragmentImpl.this).onSignConfirm(file);
                            } else if (page instanceof BinderFile) {
                                getPresenter(PagerFragmentImpl.this)
                                        .onSignConfirm((BinderFile) page);
                            }
                        }
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    /**
     * Stage 3 shows info for the presenter's current sign file and other stages for the current
     * page; a page is mapped to its file before the info screen opens.
     */
    private void openCurrentFileInfo() {
        EntityBase entityBase;
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            entityBase = presenter.getCurrentSignFile();
        } else {
            entityBase = getCurrentPage();
        }

        if (entityBase != null) {
            Bundle bundle = new Bundle();
            BinderFile file = null;
            if (entityBase instanceof BinderFile) {
                file = (BinderFile) entityBase;
            } else if (entityBase instanceof BinderPage) {
                file = ((BinderPage) entityBase).getFile();
            }

            if (file != null) {
                BinderFileVO binderFileVO = new BinderFileVO();
                // The flag is taken from the resolved entity, not from the file, so it is true
                // only when that entity is itself a SignatureFile.
                binderFileVO.setSignFile(entityBase instanceof SignatureFile);
                binderFileVO.copyFrom(file);
                bundle.putParcelable("vo", Parcels.wrap(binderFileVO));
                UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, FileInfoFragment.class, bundle);
            }
        } else {
            Log.w(TAG, "openCurrentFileInfo: invalid file!");
        }
    }

    /**
     * Acts once per argument bundle. The autoEnableComment key is removed before anything else, so
     * a repeat call returns at the first check even when no flow was opened.
     */
    private void openFlowIfRequested() {
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey("autoEnableComment")) {
            return;
        }

        boolean autoEnableComment = bundle.getBoolean("autoEnableComment", false);
        bundle.remove("autoEnableComment");
        EntityBase openedPage = getOpenedPage();
        EntityBase currentPage = getCurrentPage();
        Log.i(TAG, "openFlow: openedPage={}", openedPage);
        if (autoEnableComment) {
            // Opens the flow for the opened page only while it is still the current page. With no
            // opened page, the presenter's sign file is used instead; a mismatch is only logged.
            if (openedPage != null && openedPage.equals(currentPage)) {
                presenter.preNavigateToFlow(openedPage, bundle, true);
            } else if (openedPage == null) {
                presenter.preNavigateToFlow(presenter.getCurrentSignFile(), bundle, true);
            } else {
                Log.e(TAG, "openFlow: the opened page is not current page!");
            }
        }
    }

    /**
     * Clears every signing value in the shared AnnotationDataMgr, returning to stage 0 with no
     * current signee, no anonymous signing and no stored temporary, signature or initials paths.
     */
    private void resetSignState() {
        if (AnnotationDataMgr.getInstance().getSignStage() != 0) {
            AnnotationDataMgr.getInstance().setSignStage(0);
        }
        AnnotationDataMgr.getInstance().setCurrentSignee(null);
        AnnotationDataMgr.getInstance().setAnonymousTmpSvgPath(null);
        AnnotationDataMgr.getInstance().setMySignaturePath(null);
        AnnotationDataMgr.getInstance().setMyInitialPath(null);
        AnnotationDataMgr.getInstance().setAnonymousSign(false);
    }

    /**
     * Pushes the current position-comment state to the primary page and, when that page shows an
     * image, makes this fragment its drag listener. When the view is not writable,
     * position-comment creation is ended whether or not a primary item exists.
     */
    private void refreshPositionComments() {
        if (pagerAdapter != null && pagerAdapter.getPrimaryItem() != null) {
            ((PageFragment) pagerAdapter.getPrimaryItem())
                    .setPositionCommentEnable(isPositionCommentEnabled());

            if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer) {
                ((ImagePageContainer) getPrimaryFragment().getPageContainer())
                        .setPositionCommentDragListener(this);
            }
        }
        if (!isWritable()) {
            doneCreatePositionComments();
        }
    }

    private void showOriginalImage() {
        PageFragment pf = getPrimaryFragment();
        if (pf != null) {
            pf.showOriginalImage();
        }
    }

    /**
     * Picks the full-screen or the floating camera from fullScreenCameraMode. Here
     * AndroidUtils.checkSelfPermission returns true while the permission is still missing, so the
     * negated call is the granted branch, as its log says. Otherwise CAMERA is requested with
     * request code 110.
     */
    private void startFullscreenCamera() {
        if (!AndroidUtils.checkSelfPermission(getContext(), Manifest.permission.CAMERA)) {
            Log.i(TAG, "startFullscreenCamera: CAMERA permission is granted.");
            if (fullScreenCameraMode) {
                startFullScreenCamera(cameraId);
            } else {
                startFloatingCamera(cameraId);
            }
        } else {
            Log.i(TAG, "startFullscreenCamera: request CAMERA permission.");
            super.requestPermissions(new String[] { Manifest.permission.CAMERA }, 110);
        }
    }

    /**
     * Tears down in order: stop the camera and unbind while the connection is held, then stop the
     * service. It returns early, with the service left running, when there is no service reference
     * or no context.
     */
    private void stopFloatingCamera() {
        if (floatingWindowService == null) {
            Log.w(TAG, "stopFloatingCamera: floating window service is not registered!");
            return;
        }

        Context ctx = getContext();
        if (ctx == null) {
            return;
        }

        // Unbinding needs the same connection object that bound the service. Clearing it
        // afterwards keeps a second call from unbinding again, which Android rejects with
        // IllegalArgumentException.
        if (floatingConnection != null) {
            floatingWindowService.stopCamera();
            ctx.unbindService(floatingConnection);
            floatingConnection = null;
        }

        ctx.stopService(new Intent(ctx, FloatingWindowService.class));
    }

    /**
     * The primary fragment and the stage are read when the posted runnable runs, not at call time.
     * Stages 1, 2 and 4 start field assignment, signing, or signing with true; any other stage
     * does nothing.
     */
    private void updateAccordingToSignStatus2() {
        Log.i(TAG, "updateAccordingToSignStatus() called");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AnnotationDataMgr.getInstance().getSignStage() == 1) {
                    getPrimaryFragment().startAssignFields();
                } else if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
                    getPrimaryFragment().startSign(false);
                } else if (AnnotationDataMgr.getInstance().getSignStage() == 4) {
                    getPrimaryFragment().startSign(true);
                }
            }
        });
    }

    /**
     * Reads action_bar_height in pixels, truncated to int, and writes it into the pager's current
     * layout params object.
     */
    private void adjustActionBarMargin() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        int height =
                (int) getResources().getDimension(R.dimen.action_bar_height);
        // Keep the pager below the action bar
        params.topMargin = height;
    }

    /**
     * Index and total default to the pager position and the adapter count. In stage 0 a BinderPage
     * instead shows its place within its own file: pager item 7 that is the third page of a 5-page
     * file shows 3 of 5. Outside stage 0 the pager values stay and the file-index display is left
     * as it was.
     */
    private void updatePageIndicator() {
        int currentItem = pager.getCurrentItem();
        int count = pagerAdapter.getCount();
        int signStage = AnnotationDataMgr.getInstance().getSignStage();
        if (signStage == 0) {
            EntityBase page = pagerAdapter.getPage(currentItem);
            if (page instanceof BinderPage) {
                // Show the index of the page inside its own file
                BinderFile file = ((BinderPage) page).getFile();
                if (file != null && file.getPageCount() > 0) {
                    // If this page instance is not in its file's page list, indexOf returns -1 and
                    // the text shows 0.
                    currentItem = file.getPages().indexOf(page);
                    count = file.getPageCount();
                }
                actionPanel.showFilePageIndex(true);
            } else {
                actionPanel.showFilePageIndex(false);
            }
        }
        // The boolean is false only when the count is 1, e.g. a single-page file.
        actionPanel.setPageIndexText(ApplicationDelegate.getString(R.string.page_index_of_page_number,
                currentItem + 1, count), count != 1);
        actionPanel.setPageIndex(currentItem, count);
        // Pagination is updated with the same index and count that the text shows, so
        // file-relative values reach it as well.
        if (paginationEnabled || isSpecialFolder) {
            updatePagination(currentItem, count);
        }
    }

    /**
     * Ends any element selection on the primary page before opening the signer chooser for this
     * binder; the sign file's object and item ids are added only when the presenter has a current
     * sign file.
     */
    private void openFileDetail() {
        getPrimaryFragment().doneSelectedElement();
        Bundle bundle = new Bundle();
        bundle.putString("binder_id", binderObject.getObjectId());
        if (presenter != null && presenter.getCurrentSignFile() != null) {
            EntityVO vo = new BinderFileVO();
            vo.setObjectId(presenter.getCurrentSignFile().getObjectId());
            vo.setItemId(presenter.getCurrentSignFile().getId());
            bundle.putParcelable("BinderFileVO", Parcels.wrap(vo));
        }
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ChooseSignerFragment.class.getName(),
                bundle);
    }

    /**
     * Builds record/note followed by the current millis and .mp4 under the app data folder,
     * creating the parent folders and an empty file. Two calls in the same millisecond return the
     * same path. If creation throws, the trace is printed and the path is still returned.
     */
    private String createRecordFile() {
        StringBuilder sb = new StringBuilder();
        sb.append("record");
        sb.append("/");
        sb.append("note");
        sb.append(System.currentTimeMillis());
        sb.append(".mp4");
        File file = new File(ApplicationDelegate.getInstance().getAppDataFolder(), sb.toString());
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Before API 30, the write-storage permission is requested with code 119 and the method
     * returns without downloading, so it has to be called again once the permission is granted.
     */
    private void downloadCurrentItem() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (AndroidUtils.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
                super.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 119);
                return;
            }
        }

        EntityBase ne = getCurrentPage();
        // Stage 3 downloads the presenter's current sign file rather than the current page.
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            ne = presenter.getCurrentSignFile();
        }
        // A page goes through downloadByPage and a file through downloadByFile. Both calls cast
        // the presenter to PageElementsDataProvider, so it must implement that interface or the
        // cast throws.
        if (ne != null && ne instanceof BinderPage) {
            BinderPage page = (BinderPage) ne;
            DownloadUtils.downloadByPage(getActivity(), (PageElementsDataProvider) presenter, page,
                    new DownloadUtils.OnDownloadCallback() {
                        @Override
                        public void onDownloadPages(String downloadId, List<BinderPage> pageList,
                                                    boolean single) {
                            // The presenter is looked up again when the callback fires and the
                            // request is skipped if it is gone by then.
                            if (getPresenter(PagerFragmentImpl.this) != null) {
                                getPresenter(PagerFragmentImpl.this)
                                        .requestDownloadUrl(downloadId, pageList, single);
                            }
                        }

                        @Override
                        public void onDownloadResource(String downloadId,
                                                       BinderResource resource) {
                            if (getPresenter(PagerFragmentImpl.this) != null) {
                                getPresenter(PagerFragmentImpl.this)
                                        .requestDownloadUrl(downloadId, resource);
                            }
                        }
                    });
        }

        if (ne != null && ne instanceof BinderFile) {
            BinderFile file = (BinderFile) ne;
            DownloadUtils.downloadByFile(getActivity(), (PageElementsDataProvider) presenter, file,
                    new DownloadUtils.OnDownloadCallback() {
                        @Override
                        public void onDownloadPages(String downloadId, List<BinderPage> pageList,
                                                    boolean single) {
                            if (getPresenter(PagerFragmentImpl.this) != null) {
                                getPresenter(PagerFragmentImpl.this)
                                        .requestDownloadUrl(downloadId, pageList, single);
                            }
                        }

                        @Override
                        public void onDownloadResource(String downloadId,
                                                       BinderResource resource) {
                            if (getPresenter(PagerFragmentImpl.this) != null) {
                                getPresenter(PagerFragmentImpl.this)
                                        .requestDownloadUrl(downloadId, resource);
                            }
                        }
                    });
        }
    }

    /**
     * Stage 3 targets the presenter's sign file, or null without a presenter. Other stages use the
     * current page and then the opened page. A BinderFile whose original resource has status 20
     * and that has no first page yields null.
     */
    private EntityBase getSignTargetEntity() {
        EntityBase targetEntity = null;
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            if (presenter != null) {
                targetEntity = presenter.getCurrentSignFile();
            }
        } else {
            targetEntity = getCurrentPage();
            if (targetEntity == null) {
                // Fall back to the opened page
                targetEntity = openedPage;
            }
            if (targetEntity instanceof BinderFile) {
                BinderFile bf = (BinderFile) targetEntity;
                BinderResource originalResource = bf.getOriginalResource();
                if (originalResource != null && originalResource.getStatus() == 20
                    && bf.getFirstPage() == null) {
                    targetEntity = null;
                }
            }
        }
        return targetEntity;
    }

    /**
     * Returns null when there are no arguments or no folder entry.
     */
    private Parcelable getFolderArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            return bundle.getParcelable("folder");
        }
        return null;
    }

    /**
     * Copy-to needs the feature flag; a chat config, when present, can only turn it off, never on.
     */
    private boolean isCopyToEnabled() {
        boolean enabled = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
        if (chatConfig != null) {
            enabled = enabled && chatConfig.isCopyToEnabled();
        }
        return enabled;
    }

    /**
     * Sets the shared labels, the font size of 12 and the screen density. It then writes the two
     * checkbox images to the temp folder when needed, records their paths and resets the sign
     * status last.
     */
    private void initAnnotationData() {
        AnnotationDataMgr.getInstance().setLabelSignature(getContext().getString(R.string.Signature));
        AnnotationDataMgr.getInstance().setLabelInitials(getContext().getString(R.string.Initials));
        AnnotationDataMgr.getInstance().setLabelDate(getContext().getString(R.string.Date));
        AnnotationDataMgr.getInstance().setLabelText(getContext().getString(R.string.Text));
        AnnotationDataMgr.getInstance().setLabelFontSize(12.0f);
        AnnotationDataMgr.getInstance().setDensity(getContext()
                .getResources().getDisplayMetrics().density);
        String checkEmptyPngFile = ApplicationDelegate.getTempFolder() + "/signature_checkbox_empty.png";
        String checkCheckedPngFile = ApplicationDelegate.getTempFolder() + "/signature_checkbox_checked.png";
        File checkEmptyFile = new File(checkEmptyPngFile);
        File checkCheckedFile = new File(checkCheckedPngFile);
        // Each image is regenerated when its path is missing or is not a regular file, so a file
        // left from an earlier run is reused.
        if (!checkEmptyFile.isFile() || !checkEmptyFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.signature_checkbox_empty);
            AndroidUtils.saveBitmapToPng(bmp, checkEmptyFile);
        }
        if (!checkCheckedFile.isFile() || !checkCheckedFile.exists()) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.signature_checkbox_checked);
            AndroidUtils.saveBitmapToPng(bmp, checkCheckedFile);
        }
        AnnotationDataMgr.getInstance().setCheckEmptyPath(checkEmptyPngFile);
        AnnotationDataMgr.getInstance().setCheckCheckedPath(checkCheckedPngFile);
        AnnotationDataMgr.getInstance().resetSignStatus();
    }

    /**
     * True only when the sign file's current signee equals the user's own signee and that signee's
     * status is 2. It is false when there is no sign file or either signee is null, and a null
     * presenter throws.
     */
    private boolean isMySignPending() {
        SignatureFile signFile = presenter.getCurrentSignFile();
        if (signFile != null) {
            BinderSignee currentSignee = signFile.getCurrentSignee();
            BinderSignee machingSignee = signFile.mySignee();
            if (currentSignee != null && machingSignee != null && currentSignee.equals(machingSignee)
                    && signFile.getCurrentSignee().getStatus() == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Missing arguments or a missing key both count as false.
     */
    private boolean isBinderClip() {
        Bundle arguments = getArguments();
        return arguments != null && arguments.getBoolean("binder-clip", false);
    }
}
