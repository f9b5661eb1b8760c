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
import android.widget.AdapterView;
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
import android.annotation.TargetApi;
import android.app.Activity;
import android.media.projection.MediaProjection;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.sign.AnonymousSignSuccessFragment;
import android.view.Gravity;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.pdf.BartekscPdfReader;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.media.BitmapDecoder;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.export.ShareManager;
import com.belrazo.pager.PagerPresenterImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sign.DeclineSignFragment;
import java.util.ArrayList;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.PopupMenu;
import android.widget.Toast;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.annotation.ToolsFragment;
import com.belrazo.pager.PageGroupFragment;
import com.belrazo.actionsheet.ActionSheetDialog;
import it.sephiroth.android.library.widget.HListView;
import net.londatiga.android.ActionItem;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.pager.CorePagerAdapter;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.clippreview.ClipShareFragment;
import com.belrazo.fetch.PdfViewerFragment;
import com.belrazo.meetsdk.CameraCapture;
import java.io.FileInputStream;
import org.apache.commons.lang3.time.FastDateFormat;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.MethodWrapper;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sign.SignStatusFragment;
import android.util.DisplayMetrics;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.clip.BelrazoClipClientImplForL;
import com.belrazo.binder.ui.clip2.VideoClipClientImpl;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.folderchooser.SelectFolderFragment;

/**
 * Implements listener and callback interfaces for the action panel, clip recording, field
 * selection, the floating window, record status and position-comment dragging, so the fragment
 * itself can be handed out as the listener, as refreshPositionComments does for an image page
 * container.
 */
public class PagerFragmentImpl extends BasePageViewFragment
        implements OnActionPanelListener,
        ActionPanelCallback,
        AdapterView.OnItemClickListener,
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
    /**
     * Read once when the class loads, so a later change to the user's cap does not reach this
     * value.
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
    /**
     * Bound to the thread that creates the fragment; it defers the pager adapter reset after the
     * sign file is shown.
     */
    /**
     * Created on the thread that builds the fragment; onCreate posts the sign-state restore
     * through it so that work runs after onCreate has returned rather than inside it.
     */
    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the fragment,
     * so posted runnables run on that thread once the current callback returns.
     */
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; posting
     * to it defers work until the current message finishes.
     */
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. showSign and selectSignElement use it to defer UI work.
     */
    private final Handler handler = new Handler();

    /**
     * Second title label that updateTitle keeps in sync with the panel title.
     */
    private TextView titleView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView closeButton;
    private PaginationView paginationView;
    private View extraTitleBar;
    /**
     * updateActionButtons fills these from the step's action list: entry 0 drives primaryButton,
     * entry 1 drives secondaryButton, and actionButton3 is always hidden there.
     */
    private TransactionButton primaryButton;
    private TransactionButton secondaryButton;
    private View bottomBar;
    /**
     * Set only when the arguments carry a non-empty "step_id"; it takes the binder id as its
     * object id and that value as its id.
     */
    private BinderTransaction.Step transactionStep;
    private TextView pageIndexText;
    private TransactionButton actionButton3;
    /**
     * Many callbacks use this without a null check, so it must be set before panel or comment
     * events arrive.
     */
    /**
     * onPageSelected checks this for null, but onPause calls it directly.
     */
    /**
     * Most methods use this panel directly without a null check; only switchToAnnotationTray and
     * updateViewsAfterRoleChange guard against it being null.
     */
    /**
     * Panel whose title, annotation, record, bookmark, sign and comment controls are set by
     * updateTitle and checkButtons. Both skip their panel work while it is null.
     */
    private PageDetailActionPanel actionPanel;

    /**
     * Read by startScreenRecording: only when this is true and the full-screen clip flag is on
     * does recording go through the screen-capture consent screen.
     */
    /**
     * When true and the binder is a clip, onActivityCreated reopens the clip panel.
     */
    /**
     * Read only by onPageRecordClick; when true, recording also binds RecordService through
     * recordConnection before it starts.
     */
    /**
     * Only ever passed to setVideoClipEnabled in onViewCreated, so its value at view creation
     * decides whether the panel offers video clips.
     */
    /**
     * Gate for doRecord. While false, both start and stop return right after a warning. While
     * true, a flag picks the clip client type, and both cameras are stopped when recording stops.
     */
    private boolean actionPanelRestorePending = false;

    /**
     * onPauseRec uses this recording client without a null check, so it must be set before a
     * recording can be paused.
     */
    /**
     * Replaced by every doRecord(true) that gets past the permission check. doRecord(false) calls
     * stopRecording on it, so it relies on an earlier start having set it.
     */
    private BelrazoClipClient clipClient;
    private View overlayView;

    /**
     * Most delegation methods call this directly and assume it is set; only some paths check it
     * for null.
     */
    /**
     * Created and initialized with the binder in onCreate; cleaned up and set to null in
     * onDestroy.
     */
    /**
     * Most callbacks check this for null first; onNextSign and onPrevSign call it directly.
     */
    /**
     * Null-checked in showBinderMemberPrivileges and showPositionComment, but used directly by
     * startMySign and startSignNow.
     */
    /**
     * Source of the current sign file, member privileges and share, clip, write and bookmark
     * checks.
     */
    private PagerPresenter presenter;
    /**
     * Holds the anonymous sign-cancel popup; its buttons are handled in onClick, and it is
     * dismissed there and in onDestroyView.
     */
    private PopupWindow popupWindow;
    /**
     * Looked up by binder id under the key "ChatController"; when none is registered, both this
     * and chatConfig stay null.
     */
    private ChatControllerImpl chatController;
    /**
     * When null, there are no chat-level overrides, and each permission check falls back to its
     * own default.
     */
    /**
     * When null, every flag read from it keeps its permissive default: export, to-do and share
     * fall back to true or to the presenter's answer.
     */
    /**
     * Optional feature switches. When this is null, every flag read here falls back to a default:
     * download, rename and comments are allowed, and sharing depends only on the presenter.
     */
    /**
     * Supplies the file delete expiry for isWithinExpireTime. While it is null, every item counts
     * as within the limit.
     */
    private ChatConfig chatConfig;
    /**
     * One-shot flag: when true, the next showFileDeleteDialog call clears it and returns false
     * without showing anything.
     */
    private boolean deleteFileRequested = false;
    // true when the opened folder is of type 20
    private boolean isSpecialFolder = false;
    /**
     * Holds the entity that was visible when recording began, so the finished clip is attached to
     * that page or file even if the user has paged elsewhere since.
     */
    private EntityBase openedEntity;
    /**
     * Set only through setRecordService, which recordConnection calls on connect and again with
     * null on disconnect, so it may be null whenever the service is not bound.
     */
    private RecordService recordService;
    /**
     * Built in onCreate from requireContext(), so it exists only once the fragment is attached.
     */
    /**
     * Used in validatePdfPwd only as a trial open to test a password; it is closed again before
     * the real openPdf call.
     */
    private PdfReader pdfReader;

    /**
     * Filled with the sign file creator's full name when the user chooses to decline signing.
     */
    /**
     * When non-empty, showFileWasDeletedError shows an alert naming this person; otherwise it
     * falls back to the generic delete dialog.
     */
    /**
     * Display name of the signature file's creator, refreshed by showSign and reloadSignFile.
     */
    private String creatorName;

    private FloatingWindowService floatingWindowService;
    /**
     * Non-null only while the floating service is bound; stopFloatingCamera unbinds with it and
     * then clears it.
     */
    /**
     * Created on the first floating-camera start and reused for every later bindService call, so
     * the same callbacks get all connect and disconnect events.
     */
    private ServiceConnection floatingConnection;
    private View commentsLayout;
    /**
     * Shared by the position comment input and the to-do dialog editor, so both suggest the same
     * mention candidates.
     */
    /**
     * Starts with an empty member list; its members are what the to-do dialog uses to pick out
     * mentioned user ids from the title.
     */
    private MentionAdapter mentionAdapter;

    /**
     * Created on the first tap that needs it and reused afterwards, keeping this fragment as its
     * listener.
     */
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

    public static void setFloatingWindowService(PagerFragmentImpl impl, FloatingWindowService service) {
        impl.floatingWindowService = service;
    }

    public static void updateCameraView(PagerFragmentImpl impl, CameraView cameraView) {
        impl.setCameraView(cameraView);
    }

    /**
     * Returns the mention adapter field, which may be null.
     */
    public static MentionAdapter getInputView(PagerFragmentImpl impl) {
        return impl.mentionAdapter;
    }

    public static PagerPresenter getPresenter(PagerFragmentImpl impl) {
        return impl.presenter;
    }

    public static void runUpdatePageIndicator(PagerFragmentImpl impl) {
        impl.updatePageIndicator();
    }

    public static void runRefreshPositionComments(PagerFragmentImpl impl) {
        impl.refreshPositionComments();
    }

    /**
     * showSignFileDetails puts the sign file's name on the panel and the sign actions its status
     * allows; updateSignFile refreshes those sign actions.
     */
    public static void showSignFileDetails(PagerFragmentImpl impl, SignatureFile file) {
        impl.showSignFileDetails(file);
    }

    public static void updateSignFile(PagerFragmentImpl impl, SignatureFile file) {
        impl.updateSignActions(file);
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

    /**
     * The current camera preview as stored by setCameraView. doRecord attaches it to a new clip
     * client right after recording starts.
     */
    private CameraView cameraView = null;
    /**
     * Becomes 1 when onRecordTimeTick stops a recording that hit the size limit, which makes
     * onRecordStopped add a limit message; a manual stop in onStopRec sets it back to 0.
     */
    private int cameraState = 0;
    /**
     * Passed to startFloatingCamera once the overlay permission comes back granted.
     */
    /**
     * Holds the camera source value from the last start request, so the camera permission result
     * can restart the same camera.
     */
    private int cameraId;
    /**
     * Chooses between the full-screen and the floating camera in startFullscreenCamera.
     */
    private boolean fullScreenCameraMode = false;
    /**
     * Its tag must already hold a Bundle, because onDragChanged writes the dragged x and y into
     * that Bundle in place.
     */
    private EmojiconAutoMentionedTextView commentInput;
    /**
     * Cached delete-file alert; because it is created only when null, repeated calls to
     * showFileDeleteDialog never stack a second dialog.
     */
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
            floatingWindowService = null;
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
                actionPanel.showPaginationView(true);
            } else {
                actionPanel.showPaginationView(false);
            }
        }
        // The boolean is false only when the count is 1, e.g. a single-page file.
        actionPanel.setPaginationText(ApplicationDelegate.getString(R.string.page_index_of_page_number,
                currentItem + 1, count), count != 1);
        actionPanel.updatePageNavigation(currentItem, count);
        // Pagination is updated with the same index and count that the text shows, so
        // file-relative values reach it as well.
        if (isPaginationEnabled() || isSpecialFolder) {
            updatePageIndicator(currentItem, count);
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
        bundle.putString("binder_id", binder.getObjectId());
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

    /*
     * Hosts the pager that shows a binder's pages and connects its action panel, comment overlays,
     * dialogs and activity results to the page fragments and the presenter. Callbacks from the panel
     * go to the current primary page fragment, and business actions such as signing, comments and web
     * notes go to the presenter. The fragment shares several pieces of state: the binder, pager and
     * adapter from the base class, plus the overlay, comment input and chat configuration held here.
     * initEmojiconAutoMentionedTextView must run before addPositionComment can open the comment
     * overlay.
     */

    /**
     * getView matches this tag to inflate the password layout.
     */
    private static final String ENTER_PASSWORD_DLG = "enter_password_dlg";

    /**
     * condition checks for enabling sign field button
     */
    private boolean isSignButtonEnabled() {
        // Example: the presenter supports signing but chatConfig disables e-sign, so the result is
        // false however the feature flag is set.
        boolean signSupported = presenter.isSignSupported(getCurrentPage());
        if (chatConfig != null) {
            signSupported = signSupported && chatConfig.isESignEnabled();
        }
        return signSupported & Flaggr.getInstance().isEnabled(R.bool.enable_signature_button);
    }

    /**
     * condition checks for enabling position comment button
     */
    private boolean isPositionCommentEnabled() {
        // A null chatConfig counts as allowed. For example, a writable page outside the sign
        // folder with the flag on shows the button.
        return !isCurrentPageInSignFolder() &&
                isWritable() &&
                Flaggr.getInstance().isEnabled(R.bool.enable_position_comment) &&
                (chatConfig != null ? chatConfig.isPositionCommentEnabled() : true);
    }

    /**
     * condition checks for file clip
     */
    private boolean isFileClipAllowed() {
        boolean editable = isEditable();
        // An existing chatConfig decides alone, even when the page is not editable; without one,
        // editability decides.
        return chatConfig != null ? chatConfig.isFileClipEnabled() : editable;
    }

    private void showSigneeReorder() {
        // A null list means there is nothing to reorder, so no dialog and no confirmation appear.
        List<BinderSignee> assignees = presenter.getAssigneeList();
        if (assignees == null) {
            return;
        }
        // With zero or one signee the order cannot change, so the user goes straight to the final
        // confirmation.
        if (assignees.size() <= 1) {
            confirmAssignFieldDone();
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        SigneeReorderFragment dialog = new SigneeReorderFragment();
        dialog.setSignees(assignees);
        dialog.setListener(new SigneeReorderFragment.ReorderListener() {
            @Override
            public void onReorderDone(List<BinderSignee> signees) {
                // The presenter is fetched again when the dialog reports, because the fragment may
                // have changed since the dialog opened.
                if (getPresenter(PagerFragmentImpl.this) != null) {
                    getPresenter(PagerFragmentImpl.this).reorderSignees(signees);
                }
            }
        });
        dialog.show(fm, "signee_reorder_dialog");
    }

    @Override
    public void addSignField(int fieldType) {
        // Assumes a primary page fragment exists; there is no null check here.
        getPrimaryFragment().addSignField(fieldType);
    }

    @Override
    public void hideActionPanel() {
        actionPanel.dismissSignPanel();
    }

    @Override
    public void doneSign() {
        getPrimaryFragment().doneSign();
        // Releases the screen lock once signing is finished, so page swiping works again.
        setScreenLocked(false);
    }

    @Override
    public void doneAssignFieldsConfirmed() {
        // Without a network the method returns before any state changes, so the user can confirm
        // again later.
        if(!AndroidUtils.checkNetwork(getContext())) return;

        // The page fragment finishes its field edits before the presenter records completion, and
        // the screen is unlocked last.
        getPrimaryFragment().doneAssignFields();
        presenter.doneAssignField();
        setScreenLocked(false);
    }

    @Override
    public void onAssignFieldCancel() {
        // Leaving deletes the sign file being prepared, closes the page view and unlocks the
        // screen; Cancel leaves everything as it was.
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                null, getString(R.string.Do_you_want_to_leave) + " " + getString(R.string.You_will_lose_all_the_changes_made_to_this_document),
                R.string.Leave, R.string.Cancel,
                new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        getPresenter(PagerFragmentImpl.this).deleteSignFile();
                        onPageCloseClick(null);
                        setScreenLocked(false);
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    public void confirmAssignFieldDone() {
        // Network is checked here before the dialog opens, and again in doneAssignFieldsConfirmed
        // after the user confirms.
        if(!AndroidUtils.checkNetwork(getContext())) return;
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
               getString(R.string.Do_you_want_to_confirm), getString(R.string.You_will_not_be_able_to_make_changes_later),
                R.string.Confirm, R.string.Cancel,
                new MXAlertDialog.OnConfirmDialogListener() {
                    @Override
                    public void onConfirmed() {
                        doneAssignFieldsConfirmed();
                    }

                    @Override
                    public void onCancelled() {
                    }
                });
    }

    @Override
    public View getView(AlertDialogFragment dlg) {
        // Builds custom dialog content chosen by the dialog's tag; an unknown tag returns null.
        String tag = dlg.getTag();

        if ("rename_dlg".equals(tag)) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText) dialogView.findViewById(R.id.editText);
            // The rename field is kept to one line and filled from the "defaultText" argument,
            // which is empty when missing.
            editText.setSingleLine();
            Bundle args = dlg.getArguments();
            if (args != null) {
                editText.setText(args.getString("defaultText", ""));
            }

            return dialogView;

        } else if ("add_to_do_dlg".equals(tag)) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_with_auto_mention_edit, null);
            AutoMentionedTextView editText = (AutoMentionedTextView) view.findViewById(R.id.editText);
            // While the user types, the text is filtered through the input view's filter string
            // against the shared mention adapter.
            editText.setAdapter(mentionAdapter);
            editText.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
                @Override
                public void onPerformFiltering(CharSequence constraint) {
                    if (getInputView(PagerFragmentImpl.this) != null) getInputView(PagerFragmentImpl.this).setFilterString(constraint.toString());
                }
            });
            Bundle args = dlg.getArguments();
            if (args != null) {
                editText.setText(args.getString("defaultText", ""));
            }

            return view;

        } else if (ENTER_PASSWORD_DLG.equals(tag)) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_with_password, null);
            EditText editText = (EditText) view.findViewById(R.id.editText);
            // The password field only gets a hint, never any prefilled text.
            editText.setHint(R.string.Hint_Enter_Password);

            return view;
        }

        return null;
    }

    @Override
    public void closeView() {
        // Anonymous binders first push the success screen with the sign-or-decline flag set to
        // true, then close the page view like any other binder.
        if (binder.isAnonymousBinder()) {
            Bundle args = new Bundle();
            args.putBoolean("key_sign_or_decline", true);
            Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, args);
        }
        onPageCloseClick(null);
    }

    @Override
    public void doneCreatePositionComments() {
        // Acts only while the overlay is visible, so repeated calls do nothing.
        if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
            actionPanel.showToolsToolbar();
            commentInput.setText("");
            AndroidUtils.hideSoftKeyboard(getActivity(), commentInput);
            overlayView.setVisibility(View.GONE);

            // Removes the unsent comment marker drawn on an image page.
            if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer) {
                ((ImagePageContainer) (getPrimaryFragment().getPageContainer())).hiddenNewPositionCommets();
            }
        }

    }

    @Override
    public void navigateToFlow(BinderFlow flow, Bundle extras, boolean halfScreen) {
        // The navigator always gets a bundle, even when the caller passed null.
        if (extras == null) {
            extras = new Bundle();
        }
        if (halfScreen) {
            Navigator.navigateToHalfFlow(getActivity(), flow, extras);
        } else {
            Navigator.navigateToFlow(getActivity(), flow, extras);
        }
    }

    @Override
    public void navigateToFileSelector(Bundle extras) {
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFilesFragment.class.getName(), extras, "SelectFilesFragment");
    }

    @Override
    public void navigateToViewSignFileAfterAssignField(SignatureFile signFile) {
        // The primary fragment must finish editing before the view moves on; when it is missing,
        // only a warning is logged.
        hideSelectContextMenu();
        PageFragment fragment = getPrimaryFragment();
        if (fragment == null) {
            Log.w(TAG, "navigateToViewSignFileAfterAssignField: cannot get primary fragment!");
        } else {
            // notify the primary fragment (page fragment) to do the done edit work
            fragment.doneEdit(false);
        }

        if (binder.isAnonymousBinder()) {
            Bundle args = new Bundle();
            // Unlike closeView, this passes false for the sign-or-decline flag before closing the
            // page view.
            args.putBoolean("key_sign_or_decline", false);
            Navigator.navigateToStack(getActivity(), AnonymousSignSuccessFragment.class, args);

            // close page view
            onPageCloseClick(null);
        } else {
            Navigator.navigateToViewSignAtFile(getContext(), binder, signFile, false);

            // reset pager adapter
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pager.setAdapter(pagerAdapter);
                }
            });
        }
    }

    public boolean isCommentsViewShowing() {
        // Returns false when the comments layout was never found.
        if (commentsLayout == null) {
            return false;
        }
        return commentsLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isWebNote() {
        EntityBase e = getCurrentPage();
        // page type 20 is a web note
        boolean result = e instanceof BinderPage && ((BinderPage) e).getType() == 20;
        return result;
    }

    @Override
    public void hideCommentsView() {
        // The main toolbar comes back even if the comments layout is null.
        actionPanel.showToolsToolbar();
        if (commentsLayout != null) {
            commentsLayout.setVisibility(View.GONE);
            AndroidUtils.hideSoftKeyboard(getActivity(), commentsLayout);
        }
    }

    /**
     * Needs mRootView to be inflated already. The mention adapter is read at this call, so it
     * should be assigned first.
     */
    public void initEmojiconAutoMentionedTextView() {
        overlayView = mRootView.findViewById(R.id.layout_position_comments_layout);
        commentInput = (EmojiconAutoMentionedTextView) mRootView.findViewById(R.id.et_input_position);
        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled. The listener always returns false, so the
                // keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (getPresenter(PagerFragmentImpl.this) == null) {
                        return false;
                    }
                    // The tag is the bundle stored by addPositionComment. Its float coordinates
                    // are cast to int, so 120.7 becomes 120.
                    Bundle data = (Bundle) v.getTag();

                    // This page object carries only the binder id and the current page id, which
                    // is enough to address the comment.
                    BinderPage page = new BinderPage();
                    page.setObjectId(binder.getObjectId());
                    page.setId(getCurrentPage().getId());

                    String text = ((EditText) v).getText().toString();
                    // Empty text sends nothing and keeps the overlay open.
                    if (!TextUtils.isEmpty(text)) {
                        // Mentioned user ids are taken from the text and matched against the
                        // members the input view knows about.
                        getPresenter(PagerFragmentImpl.this).createPositionComments(
                                page, (int) data.getFloat("x"), (int) data.getFloat("y"), text, null, 0L,
                                MentionedPeopleUtil.getMentionedUserIds(text, getInputView(PagerFragmentImpl.this).getMembers()));

                        // After sending, the overlay is closed and the input is cleared by the
                        // shared teardown.
                        doneCreatePositionComments();
                    }
                }
                return false;
            }
        });
        commentInput.setAdapter(mentionAdapter);
        commentInput.setOnAutoMentionedListener(new EmojiconAutoMentionedTextView.OnAutoMentionedListener() {
            @Override
            public void onPerformFiltering(CharSequence constraint) {

                if (getInputView(PagerFragmentImpl.this) != null) getInputView(PagerFragmentImpl.this).setFilterString(constraint.toString());
            }
        });
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextUtils.isEmpty(s);
            }
        });
    }

    @Override
    public void addPositionComment(float x, float y) {
        // While the clip panel is open, a tap does not start a comment; the new marker is hidden
        // instead.
        if (actionPanel != null && actionPanel.isClipPanelShown()) {
            if (getPrimaryFragment().getPageContainer() instanceof ImagePageContainer) {
                ((ImagePageContainer) (getPrimaryFragment().getPageContainer())).hiddenNewPositionCommets();
            }
            return;
        }
        // The ids and coordinates are stored only when a binder is present; they travel as the
        // input's tag until the send action reads them.
        Bundle data = new Bundle();
        if (binder != null) {
            data.putString("binderId", binder.getObjectId());
            data.putString("pageId", getCurrentPage().getId());
            data.putFloat("x", x);
            data.putFloat("y", y);
        }
        // The overlay opens only after initEmojiconAutoMentionedTextView has found both views.
        if (commentInput != null && overlayView != null) {
            overlayView.setVisibility(View.VISIBLE);
            commentInput.requestFocus();
            commentInput.setTag(data);
            UIDevice.showSoftKeyboard(getActivity(), commentInput);
        }

    }

    @Override
    public void onAnnotationToolSelected(int position) {
        if (getPrimaryFragment() != null) {
            // The position indexes the panel's shapeStyles list, and each entry is cast to
            // ShapeDrawStyle.
            getPrimaryFragment().setAnnotationTool((ShapeDrawStyle) actionPanel.shapeStyles.get(position));
        }
    }

    @Override
    public void onAnnotationStarted(int position) {
        PageFragment fragment = getPrimaryFragment();
        if (fragment == null) {
            Log.w(TAG, "onAnnotationStarted: cannot get primary fragment!");
        } else {
            // Editing starts before the tool is applied, so the tool is set on a page that is
            // already in edit mode.
            fragment.startEdit();
            fragment.setAnnotationTool((ShapeDrawStyle) actionPanel.shapeStyles.get(position));
        }
    }

    @Override
    public void onAnnotationStopped() {
        if (getPrimaryFragment() != null) {
            // Ends editing on the primary page; nothing happens when there is no primary fragment.
            getPrimaryFragment().doneEdit(true);
        }
    }

    @Override
    public void notifyPagerEmpty() {
        // When no pages are left, the page view closes.
        onPageCloseClick(null);
    }

    @Override
    public int getBrandingColor() {
        return OrgBranding.getInstance().getBrandingColor();
    }

    @Override
    public void notifyFileUpdated(BinderFile file) {
        // The page fragment is refreshed first, then the presenter checks whether the updated file
        // is locked.
        PageFragment fragment = getPrimaryFragment();
        if (fragment != null) {
            fragment.notifyFileUpdated(file);
        }

        if (presenter != null) {
            presenter.checkLockedFile(file);
        }
    }

    @Override
    public String getSignaturePath() {
        // Goes straight to the presenter with no null check, as do the initials and signed-state
        // lookups below.
        return presenter.getMySignature();
    }

    @Override
    public String getInitialsPath() {
        return presenter.getMyInitials();
    }

    @Override
    public boolean isAllElementSigned(String userId) {
        return presenter.isAllElementSigned(userId);
    }

    @Override
    public void jumpToPage(BinderPage page) {
        if (pagerAdapter == null) {
            return;
        }

        // The adapter returns -1 when the page is not in the pager; the current item then stays
        // unchanged.
        int position = pagerAdapter.getPagePosition(page);
        if (position == -1) {
            return; // Not found
        }
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    @Override
    public boolean canCreateToDo() {
        // Needs edit rights and a presenter that reports to-do support; adding a page follows the
        // same pattern with file support.
        return  isEditable() && presenter != null && presenter.hasTodo();
    }

    @Override
    public boolean canAddPage() {
        return  isEditable() && presenter != null && presenter.hasAddFile();
    }

    @Override
    public boolean canDeletePage() {
        return  isEditable();
    }

    @Override
    public boolean canRotatePage() {
        if(!isEditable()) return false;
        EntityBase e = getCurrentPage();
        // Files are never rotatable; any other entity is cast to BinderPage and checked by the
        // util.
        if (e instanceof BinderFile) {
            return false;
        }
        return BinderPageUtil.canRotate((BinderPage) e);
    }

    public String getBinderName() {
        // Uses the display title of the binder's user binder.
        return BinderUtil.getDisplayTitle(binder.getUserBinder());
    }

    @Override
    public boolean isPaginationEnabled() {
        EntityBase e = getCurrentPage();
        // Anything that is not a BinderPage, such as a file, has no pagination.
        if (e instanceof BinderPage) {
            // page type 1 has no pagination
            return ((BinderPage) e).getType() != 1;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reopens the clip panel only when a restore was flagged and the binder is a clip.
        if (actionPanelRestorePending && isBinderClip()) {
            actionPanel.showClipPanel(true);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 125: {
                // sign declined, with a reason
                if (resultCode == Activity.RESULT_OK) {
                    // The reason is passed on together with the presenter's current sign file.
                    String declineReason = data.getStringExtra("KEY_DECLINE_REASON");
                    if (presenter != null) {
                        presenter.declineSign(presenter.getCurrentSignFile(), declineReason);
                    }
                }
                break;
            }
            case 102: {
                // web note editor closed
                if (presenter != null) {
                    // The page is rebuilt from the returned value object and may stay null when no
                    // entity came back.
                    BinderPage page = null;
                    if (data != null) {
                        Object obj = Parcels.unwrap(data.getParcelableExtra("entity"));
                        if (obj instanceof BinderPageVO) {
                            page = new BinderPage();
                            BinderPageVO vo = (BinderPageVO) obj;
                            page.setId(vo.getItemId());
                            page.setObjectId(vo.getObjectId());
                        }
                    }
                    // The web editor lock is released on every return, whether or not the result
                    // is OK.
                    presenter.lockWebEditor(page, "", false);
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        // Only an OK result with the update action and a snapshot URI copies the
                        // snapshot to a cache path and updates the note.
                        if ("com.belrazo.action.UPDATE_WEB_NOTE".equals(data.getAction())) {
                            Uri snapshotUri = data.getData();
                            if (snapshotUri != null) {
                                String snapshotPath = FileUriParser.uriToCacheFilepath(getActivity(), snapshotUri);
                                presenter.updateWebNote(page, snapshotPath);
                            }
                        }
                    }
                }
                break;
            }
            case REQUEST_CODE_SCREEN_CAPTURE: {
                // screen capture permission
                if (resultCode != Activity.RESULT_OK) {
                    Log.w(TAG, "REQUEST_CODE_SCREEN_CAPTURE: request declined");
                } else if(recordService != null){
                    MediaProjectionManager mr = (MediaProjectionManager) getContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    // The projection is built from the granted result, handed to the record
                    // service, and only then does recording start.
                    MediaProjection mp = mr.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mp);
                    doRecord(true);
                }
                break;
            }
            case 109: {
                // overlay permission
                if (AndroidUtils.isAndroidM()) {
                    if (Settings.canDrawOverlays(getContext())) {
                        Log.i(TAG, "REQUEST_CODE_OVERLAY_PERMISSION is granted!");
                        actionPanel.setFloatingCameraEnabled(true);
                        startFloatingCamera(cameraId);
                    } else {
                        Log.w(TAG, "REQUEST_CODE_OVERLAY_PERMISSION, not granted!!");
                        actionPanel.setFloatingCameraEnabled(false);
                    }
                }
                break;
            }
        }
    }

    @Override
    public int getFloatingCameraFacing() {
        // Returns -1 when no floating window service is present.
        if (floatingWindowService != null) {
            return floatingWindowService.getCameraFacing();
        }
        return -1;
    }

    @Override
    public boolean isFloatingCameraOpened() {
        // Reports false when the floating window service is absent.
        return floatingWindowService != null && floatingWindowService.isCameraOpened();
    }

    /*
     * Hosts the page pager for a binder and turns clicks, dialog confirmations, popup buttons and
     * recording, camera and sign events into calls on a PagerPresenter. onCreate builds the presenter,
     * mention adapter and chat config, and maps the fragment arguments onto inherited flags. After
     * re-creation mid-sign it also posts deferred work that rebuilds the sign UI. Dialog results are
     * dispatched by dialog tag, each rebuilding a BinderPage or BinderFile that carries only the id
     * and object id of the wrapped VO. onDestroyView and onDestroy undo the setup, and onDestroy sets
     * the presenter to null, which is why several handlers check it first.
     */
    /**
     * Implementing the action panel, clip, record status, position comment drag, choose field and
     * floating window listeners lets every one of these sources call back into this single fragment,
     * which shares its presenter and panel state across them.
     */

    /**
     * With no network it returns without doing anything. With an element selected, progress is
     * shown and then hidden on both the success and error paths, and the page state is refreshed
     * only on success; otherwise the signee reorder view is shown.
     */
    @Override
    public void onAssignFieldDone() {
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }
        if (getPrimaryFragment().isElementSelected()) {
            showProgress();
            getPrimaryFragment().doneSelectedElement(new Interactor.Callback<Void>() {
                @Override
                public void onCompleted(Void result) {
                    hideProgress();
                    PagerFragmentImpl.refreshPageState(PagerFragmentImpl.this);
                }

                @Override
                public void onError(int errorCode, String message) {
                    hideProgress();
                    showGenericError();
                }
            });
        } else {
            showSigneeReorder();
        }
    }

    @Override
    public void onColorPicked(int color) {
        getPrimaryFragment().setColor(color);
    }

    /**
     * For an anonymous binder whose own signature is still pending, a cancel popup is anchored at
     * the bottom center of the page background, and its buttons arrive later in onClick. If no
     * popup is returned, nothing happens. In every other case the page closes, the pre-sign
     * preview finishes and the panels are hidden.
     */
    @Override
    public void onBeforeSignClose() {
        if (binder.isAnonymousBinder() && isMySignPending()) {
            popupWindow = AndroidUtils.getAnonymousSignCancelPopupWindows(getActivity(), this);
            if (popupWindow != null) {
                popupWindow.showAtLocation((View) mRootView.findViewById(R.id.fl_page_background),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            onPageCloseClick(null);
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null) {
                fragment.donePreviewBeforeSign();
            }

            setPanelEnabled(false);
        }
    }

    /**
     * Signing starts only with network; the presenter begins signing the current sign file, and an
     * error is only logged, leaving the UI unchanged.
     */
    @Override
    public void onBeforeSignConfirm() {
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }

        presenter.initSign(presenter.getCurrentSignFile(), new Interactor.Callback<Void>() {
            @Override
            public void onCompleted(Void result) {
                handleSigned(result);
            }

            @Override
            public void onError(int errorCode, String message) {
                handleSignError(errorCode, message);
            }

            private void handleSigned(Void result) {
                Log.i("PageView", "onBeforeSignConfirm: success");
                // The callback can arrive after the fragment has left its activity, so the UI work
                // is skipped in that case.
                if (getActivity() == null) {
                    return;
                }
                PagerFragmentImpl.showSignFileDetails(PagerFragmentImpl.this, presenter.getCurrentSignFile());

                // Assumes the sign file has a current signee once signing has started; that
                // signee's actor becomes the one annotations are attributed to.
                AnnotationDataMgr.getInstance().setCurrentSignee(presenter.getCurrentSignFile().getCurrentSignee().getActor());

                setPanelEnabled(true);
            }

            private void handleSignError(int errorCode, String message) {
                Log.e("PageView", "onBeforeSignConfirm: errorCode={}, message={}", errorCode, message);
            }
        });
    }

    /**
     * Copy results use the application context for their toasts, so they can show even if this
     * fragment's activity is gone.
     */
    @Override
    public void onBinderFileCopyRequestFailed(int errorCode, String message) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    @Override
    public void onBinderFileCopyRequestSuccess(UserBinder userBinder) {
        notifyCopyFileEvent(userBinder, true);
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
    }

    @Override
    public void onBinderPageCopyRequestFailed(int errorCode, String message) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    @Override
    public void onBinderPageCopyRequestSuccess(UserBinder userBinder) {
        notifyCopyFileEvent(userBinder, true);
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
    }

    @Override
    public void onBinderTodoRequestSuccess() {
        UIDevice.showLongToast(getActivity(), R.string.New_To_Do_added);
    }

    /**
     * Ignored once onDestroy has cleared the presenter.
     */
    @Override
    public void onBookmark(boolean bookmarked) {
        if (presenter != null) {
            presenter.setBookmark(getCurrentPage(), bookmarked);
        }
    }

    /**
     * Moves the camera from full screen into a floating window, passing the same facing value
     * through so the floating preview uses the same camera.
     */
    @Override
    public void onCameraMinimized(View cameraView, int facing) {
        Log.i("PageView", "onCameraMinimized: facing={}", facing);
        stopFullScreenCamera(true);
        startFloatingCamera(facing);
    }

    /**
     * The base class handles the click first; the ids below are then matched one by one, and an
     * unmatched id does nothing more.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_close_and_sign_later) {
            onPageCloseClick(null);
            setPanelEnabled(false);
        } else if (id == R.id.btn_close_and_decline_to_sign) {
            SignatureFile signatureFile = presenter.getCurrentSignFile();
            creatorName = UserNameUtil.getActorFullName(signatureFile.getCreator());
            // Copies the fragment arguments into a new Bundle so that adding the sign file and the
            // wrapped binder object leaves this fragment's own arguments unchanged.
            Bundle arguments = new Bundle(getArguments());
            arguments.putParcelable("KEY_SIGN_FILE", signatureFile);
            BinderObjectVO binderObjectVO = new BinderObjectVO();
            binderObjectVO.copyFrom(binder);
            arguments.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));
            // The decline screen is opened for a result under request code 125, so its answer
            // comes back to this fragment.
            UIDevice.showAdaptiveUIForResult(getActivity(), this, 125,
                    Navigator.getActivity(8), DeclineSignFragment.class.getName(),
                    arguments);

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (id == R.id.btn_cancel) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (id == R.id.outer_left_arrow) {
            onPrevPage();
        } else if (id == R.id.outer_right_arrow) {
            onNextPage();
        } else if (id == R.id.outer_page_detail_close) {
            getActivity().finish();
        } else if (id == R.id.outer_pagination_view && isDirty) {
            onPageGroupOpen();
        }
    }

    /**
     * Every dialog that reaches here stores its target as a Parcels-wrapped VO under "entity"; the
     * tag picks the action, and an unknown tag does nothing.
     */
    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        String tag = dialog.getTag();

        if ("rotate_page_dlg".equals(tag)) { // rotate page
            Bundle arguments = dialog.getArguments();
            if (arguments != null) {
                Object object = Parcels.unwrap(arguments.getParcelable("entity"));
                if (object instanceof BinderPageVO) {
                    BinderPage page = new BinderPage();
                    BinderPageVO pageVO = (BinderPageVO) object;
                    page.setId(pageVO.getItemId());
                    page.setObjectId(pageVO.getObjectId());
                    if (presenter != null) {
                        presenter.rotatePageConfirmed(page);
                    }
                }
            }
        } else if ("rename_dlg".equals(tag)) { // rename page or file
            EditText nameEditText = (EditText) dialog.getDialog().findViewById(R.id.editText);

            UIDevice.hideSoftKeyboard(getActivity(), nameEditText);

            String name = nameEditText.getText().toString();
            // Only whitespace-only names are rejected, yet the untrimmed text is passed on: "  Q1
            // " is renamed as "  Q1 ", while "   " is ignored.
            if (name.trim().length() > 0) {
                Bundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object object = Parcels.unwrap(arguments.getParcelable("entity"));
                    if (object instanceof BinderPageVO) {
                        BinderPage page = new BinderPage();
                        BinderPageVO pageVO = (BinderPageVO) object;
                        page.setId(pageVO.getItemId());
                        page.setObjectId(pageVO.getObjectId());
                        if (presenter != null) {
                            presenter.renamePage(page, name);
                        }
                    } else if (object instanceof BinderFileVO) {
                        BinderFile file = new BinderFile();
                        BinderFileVO fileVO = (BinderFileVO) object;
                        file.setId(fileVO.getItemId());
                        file.setObjectId(fileVO.getObjectId());
                        // Rename file
                        if (fileVO.isSignFile()) {
                            file = file.toSignatureFile();
                        }

                        if (presenter != null) {
                            presenter.renameFile(file, name);
                        }
                    }
                }
            }
        } else if ("delete_file_dlg".equals(tag)) { // delete file
            Bundle arguments = dialog.getArguments();
            if (arguments != null) {
                Object object = Parcels.unwrap(arguments.getParcelable("entity"));
                if (object instanceof BinderFileVO) {
                    BinderFile file = new BinderFile();
                    BinderFileVO fileVO = (BinderFileVO) object;
                    file.setId(fileVO.getItemId());
                    file.setObjectId(fileVO.getObjectId());
                    if (fileVO.isSignFile()) {
                        file = file.toSignatureFile();
                    }
                    if (presenter != null) {
                        // Set just before the delete request, so the flag already reads true by
                        // the time the presenter acts on it.
                        deleteFileRequested = true;
                        presenter.deleteFile(file);
                    }
                }
            }
        } else if ("add_to_do_dlg".equals(tag)) { // add to do
            EditText etTitle = (EditText) dialog.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), etTitle);

            String title = etTitle.getText().toString();
            // TextUtils.isEmpty does not trim, so unlike rename a whitespace-only title such as "
            // " still creates a to-do.
            if (!TextUtils.isEmpty(title)) {
                Bundle arguments = dialog.getArguments();
                if (arguments != null) {
                    Object object = Parcels.unwrap(arguments.getParcelable("entity"));
                    if (object instanceof BinderFileVO) {
                        BinderFile file = new BinderFile();
                        BinderFileVO fileVO = (BinderFileVO) object;
                        file.setId(fileVO.getItemId());
                        file.setObjectId(fileVO.getObjectId());
                        if (presenter != null) {
                            presenter.createTodo(title, MentionedPeopleUtil.getMentionedUserIds(title, mentionAdapter.getMembers()), file);
                        }
                    } else if (object instanceof BinderPageVO) {
                        BinderPage page = new BinderPage();
                        BinderPageVO pageVO = (BinderPageVO) object;
                        page.setId(pageVO.getItemId());
                        page.setObjectId(pageVO.getObjectId());
                        if (presenter != null) {
                            presenter.createTodo(title, MentionedPeopleUtil.getMentionedUserIds(title, mentionAdapter.getMembers()), page);
                        }
                    }
                }
            }
        } else if ("enter_password_dlg".equals(tag)) { // check password before open file
            EditText nameEditText = (EditText) dialog.getDialog().findViewById(R.id.editText);

            UIDevice.hideSoftKeyboard(getActivity(), nameEditText);

            String password = nameEditText.getText().toString();
            // The dialog arguments are read here without a null check, and binderFile stays null
            // when the entity is not a file VO.
            Object object = Parcels.unwrap(dialog.getArguments().getParcelable("entity"));
            BinderFile binderFile = null;
            if (object instanceof BinderFileVO) {
                binderFile = ((BinderFileVO) object).toBinderFile();
            }
            // A non-empty password is sent for validation; an empty one goes back to
            // onEnterPassword with the same file.
            if (!TextUtils.isEmpty(password)) {
                if (presenter != null) {
                    presenter.validatePassword(binderFile, password);
                }
            } else {
                onEnterPassword(binderFile);
            }
        }
    }

    /**
     * Clip recording is refused while a meeting has audio running, because the recorder would need
     * the same audio device.
     */
    @Override
    public void onClipClick() {

        if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.getInst().isAudioStarted()) {
            // Show warning message when audio device is now used by other modules.
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                    ApplicationDelegate.getString(R.string.Concurrent_Audio_Device), null);
            return;
        }

        List<String> permissionsNeedToAsk = new ArrayList<>();
        // When AndroidUtils.checkSelfPermission returns true, RECORD_AUDIO is added to the list to
        // request.
        if (AndroidUtils.checkSelfPermission(getActivity(), android.Manifest.permission.RECORD_AUDIO)) {
            permissionsNeedToAsk.add(android.Manifest.permission.RECORD_AUDIO);
        }

        if (!permissionsNeedToAsk.isEmpty()) {
            // Permissions are requested under code 10104; the clip panel is shown directly only
            // when nothing needs to be asked.
            requestPermissions(permissionsNeedToAsk.toArray(new String[0]), 10104);
        } else {
            Log.d("PageView", "onClipClick, all permissions already granted, prepare clip...");
            actionPanel.showClipPanel(false);
        }
    }

    @Override
    public void onClipFileSelectorClick() {
        presenter.selectClipFile();
    }

    /**
     * Sets up the presenter, mention adapter and chat config, may post a sign-state restore, maps
     * the arguments onto inherited flags, and creates the PDF reader.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionPanelRestorePending = true;
        presenter = new PagerPresenterImpl();
        presenter.initialize(binder);

        mentionAdapter = new MentionAdapter(getActivity(), new ArrayList<>());

        chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binder.getUserBinder().getBinderId(),
                "ChatController");
        if (chatController != null) {
            chatConfig = chatController.getChatConfig();
        }

        // restore the sign state of the opened page after re-creation
        if (savedInstanceState != null && openedPage != null && AnnotationDataMgr.getInstance().getSignStage() != 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SignatureFile file = ((BinderPage) openedPage).getSignatureFile();
                    presenter.reloadPages(file);
                    pager.jumpTo(openedPage);
                    actionPanel.updatePanels(true);
                    runUpdatePageIndicator(PagerFragmentImpl.this);

                    actionPanel.dismissSignPanel();

                    actionPanel.setSignBarState(false);
                    // In stage 3 the bar turns on only when the file's sign status is 20 and the
                    // current signee is the user, and the sign file and title are refreshed; in
                    // any other stage the bar turns on once every element is signed.
                    if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
                        if (file.getSignStatus() == 20 &&
                                file.getCurrentSignee() != null && file.getCurrentSignee().getActor().isMyself()) {
                            actionPanel.setSignBarState(true);
                        }

                        updateSignFile(PagerFragmentImpl.this, file);
                        actionPanel.setTitle(file.getName());
                    } else {
                        if (isAllElementSigned(null)) {
                            actionPanel.setSignBarState(true);
                        }
                    }
                }
            });
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            // The argument keys map onto inherited flags as they stand: "force_read" to
            // hasSelection, "show_group_indicator" to isDirty and "back_to_force_read_list" to
            // isMeetLocked, which also limits pagerVO to the opened file.
            hasSelection = arguments.getBoolean("force_read", false);
            isDirty = arguments.getBoolean("show_group_indicator", false);
            isMeetLocked = arguments.getBoolean("back_to_force_read_list", false);

            String stepId = arguments.getString("step_id");
            if (!com.belrazo.isdk.util.TextUtils.isEmpty(stepId)) {
                transactionStep = new BinderTransaction.Step();
                transactionStep.setObjectId(binder.getUserBinder().getBinderId());
                transactionStep.setId(stepId);
            }

            if (pagerVO != null) {
                pagerVO.setOpenedFileOnly(isMeetLocked);
            }
        }

        if (openedFolder != null && openedFolder.getType() == 20) {
            isSpecialFolder = true;
        }
        pdfReader = new BartekscPdfReader(requireContext());
    }

    /**
     * Returns null when watermark branding is disabled by a flag or no clip watermark is
     * configured. Otherwise it uses the default logo drawable, or the branded image decoded from
     * its path with 320 and 520 as the size arguments, and composes it onto the frame.
     */
    @Override
    public Bitmap onCreateVideoWatermark(Bitmap frame) {
        if (Flaggr.getInstance().isEnabled(R.bool.disable_watermark_branding)) {
            return null;
        }

        // Clip video watermark here
        Bitmap watermark = null;
        try {
            if (!Branding.getInstance().hasClipWatermark()) {
                return null;
            }
            if (!Branding.getInstance().hasClipWatermarkImage()) {
                watermark = BitmapFactory.decodeResource(ApplicationDelegate.getContext().getResources(), R.drawable.recording_videobackground_logo);
            } else {
                final String imagePath = Branding.getInstance().getClipWatermarkImagePath();
                if (!TextUtils.isEmpty(imagePath)) {
                    watermark = BitmapDecoder.decodeSampledBitmap(imagePath, 320, 520);
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e("PageView", "onCreateVideoWatermark()", e);
        }
        Bitmap newBitmap = null;
        try {
            newBitmap = ImageUtil.createWatermark(frame, watermark);
        } catch (OutOfMemoryError e) {
            Log.e("PageView", "onCreateVideoWatermark()", e);
        }

        // The watermark is recycled once it is drawn into the new bitmap; the frame is left alone,
        // and the result is null if composing ran out of memory.
        ImageRecycler.recycle(watermark);
        return newBitmap;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Local mode is switched off before cleanup, and the presenter is then set to null so
            // later callbacks skip it.
            presenter.setLocalMode(false);
            presenter.cleanup();
            presenter = null;
        }
        if (recordService != null) {
            // Unbinds with the same connection used for binding, then drops it so it cannot be
            // unbound twice.
            getContext().unbindService(recordConnection);
            recordConnection = null;
        }
        stopFloatingCamera();
        stopFullScreenCamera(false);
        resetSignState();
        ShareManager.getInstance().release();
        // Removing this fragment as a listener from the clip client and action panel keeps them
        // from calling back into a destroyed fragment.
        if (clipClient != null) {
            clipClient.setOnRecordListener(null);
            clipClient = null;
        }

        if (actionPanel != null) {
            actionPanel.setOnActionPanelEventListener(null);
            actionPanel = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the popup does not outlive the view it is anchored to.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (presenter != null) {
            presenter.onViewDestroy();
        }
        // Detaches the pager adapter's listener before the view goes, so page changes no longer
        // reach this fragment.
        pagerAdapter.setOnPrimaryItemChangedListener(null);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(AlertDialogFragment dialog) {
        // Only the delete file alert closes the view when it is dismissed; other dialogs are
        // ignored here.
        if ("delete_file_alert_dlg".equals(dialog.getTag())) {
            alertDialog = null;
            closeView();
        }
    }

    @Override
    public void onDownloadRequested(String url, String filename, String userAgent, long contentLength,
                                    String mimeType, String originUrl) {
        // Only the URL and file name are used; the download result is just logged.
        boolean bRet = DownloadUtils.download(getContext(), url, filename);
        Log.i("PageView", "onDownloadRequested: ret={}", bRet);
    }

    /**
     * Does nothing while no comment input exists; otherwise it stores the latest drag position in
     * the input's tag Bundle.
     */
    @Override
    public void onDragChanged(float x, float y) {
        if (commentInput != null) {
            Bundle bundle = (Bundle) commentInput.getTag();
            bundle.putFloat("x", x);
            bundle.putFloat("y", y);
            commentInput.setTag(bundle);
        }
    }

    /*
     * Runs the paged page and file viewer: it answers callbacks from the action panel, the page pager,
     * screen recording, signing, sharing and the web-note editor. It hands model work to a
     * PagerPresenter and UI work to helpers inherited from BasePageViewFragment. onPageMoreClick
     * builds an action list filtered by edit rights and chat configuration, then shows it as an action
     * sheet or a popup menu; both route a choice to handlePageMenuAction and show the panel again on
     * dismiss. onPageSelected brings the title, buttons, thumbnail strip, pagination and comment count
     * in line with the new page, then posts the position-comment work to the handler. Callbacks share
     * the presenter, chatConfig, clipClient and actionPanel, plus the sign stage kept globally in
     * AnnotationDataMgr.
     */


    @Override
    public void onPageMoreClick(View v) {
        // At sign stage 3 the ordinary page menu is replaced by the sign-file menu, and the panel
        // is left enabled.
        if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
            showSignFileMenu(v);
            return;
        }
        // The panel stays disabled while the menu is open; both dismiss listeners below make it
        // visible again.
        setPanelEnabled(false);

        EntityBase entity = getCurrentPage();
        if (entity == null) {
            setPanelEnabled(true);
            return;
        }

        boolean sign_folder = isCurrentPageInSignFolder();
        boolean isFile = entity instanceof BinderFile;
        ArrayList<ActionItem> actionItems = new ArrayList<>();
        // File Info is always the first entry and needs no permission.
        actionItems.add(new ActionItem(-10, R.string.File_Info));

        // With chatConfig null, exportable and delegatable stay true and hasShareOption is just
        // the presenter's answer. With a config, sharing needs both the presenter and
        // isShareFileEnabled.
        boolean isEditAllowed = isEditable();
        boolean hasShareOption = false;
        if (presenter != null) {
            hasShareOption = presenter.hasShareOption();
        }
        if (chatConfig != null) {
            hasShareOption = hasShareOption && chatConfig.isShareFileEnabled();
        }
        boolean exportable = true;
        if (chatConfig != null) {
            exportable = chatConfig.isDownloadEnabled();
        }
        boolean delegatable = true;
        if (chatConfig != null) {
            delegatable = chatConfig.isTodoEnabled();
        }
        // This flag alone controls whether Delete can appear further down.
        boolean isEditExpired = isWithinExpireTime(entity);

        boolean foundRenameOption = isFileRenameEnabled(entity);
        // Share is added here only for pages. Files get Share in the else branch below, and only
        // when exportable, so a file that cannot be downloaded is never offered Share.
        if (isEditAllowed && hasShareOption && entity instanceof BinderPage) {
            actionItems.add(new ActionItem(0, R.string.Share));
        }

        boolean isPageWithGeoLocation = false;
        if (entity instanceof BinderPage) {
            isPageWithGeoLocation = hasGeoLocation((BinderPage) entity);
        }
        if (isPageWithGeoLocation) {
            actionItems.add(new ActionItem(10, R.string.copy_address));
        }
        // Copy to is never offered inside a sign folder, whatever isCopyToEnabled returns.
        if (!sign_folder && isCopyToEnabled()) {
            actionItems.add(new ActionItem(1, R.string.Copy_to));
        }
        if (!isFile) {
            // A page gets Download only if BinderPageUtil allows saving it to the album and the
            // configuration allows downloads. Rotate further needs edit rights and a page
            // BinderPageUtil can rotate.
            if (entity instanceof BinderPage && BinderPageUtil.canSaveToAlbum((BinderPage) entity) && exportable) {
                actionItems.add(new ActionItem(11, R.string.Download));
            }
            boolean isImagePage = entity instanceof BinderPage && BinderPageUtil.canRotate((BinderPage) entity);
            if (isEditAllowed && isImagePage) {
                actionItems.add(new ActionItem(2, R.string.Rotate_Page));
            }
        } else {
            if (exportable) {
                actionItems.add(new ActionItem(11, R.string.Download));
                if (isEditAllowed && hasShareOption) {
                    actionItems.add(new ActionItem(0, R.string.Share));
                }
            }
        }

        if (isEditAllowed) {
            // View Original Image uses the same test in both branches, so editors and read-only
            // users see it alike; only its place in the list changes.
            if (entity instanceof BinderPage && ((BinderPage) entity).hasOriginalImage() && Flaggr.getInstance().isEnabled(R.bool.enable_annotation_when_view_original)) {
                actionItems.add(new ActionItem(8, R.string.View_Original_Image));
            }
            if (presenter != null && presenter.hasTodo() && delegatable) {
                actionItems.add(new ActionItem(9, R.string.Add_a_To_Do));
            }
            if (!sign_folder) {
                if (foundRenameOption) {
                    actionItems.add(new ActionItem(5, R.string.Rename_File));
                }
                // If the owner has a delegate, only the delegate or owner sees Delete; otherwise
                // any editor does, provided isWithinExpireTime returned true.
                if (isEditExpired) {
                    if (presenter != null && presenter.ownerHasDelegate()) {
                        if (presenter.isDelegateOrOwner()) {
                            actionItems.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    } else {
                        actionItems.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                    }
                }
            }
        } else if (entity instanceof BinderPage && ((BinderPage) entity).hasOriginalImage() && Flaggr.getInstance().isEnabled(R.bool.enable_annotation_when_view_original)) {
            actionItems.add(new ActionItem(8, R.string.View_Original_Image));
        }

        // Phones with the action-sheet flag on get a bottom sheet; tablets, or phones with the
        // flag off, get a PopupMenu anchored to the tapped view.
        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getActivity(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelableOnTouchOutside(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog dialog,
                                              int position) {
                    // The sheet passes the clicked position to handlePageMenuAction.
                    handlePageMenuAction(position);
                }

                @Override
                public void onDismiss(ActionSheetDialog dialog, boolean cancel) {
                    // Dismissing, whether by cancel or after a pick, shows the panel again.
                    setPanelEnabled(true);
                }
            });
            builder.setItems(actionItems);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu menu = new PopupMenu(getActivity(), v);
            for (int i = 0; i < actionItems.size(); i++) {
                ActionItem item = actionItems.get(i);
                // Every item gets order 0, so Android keeps them in insertion order, matching the
                // order they were added to the list above.
                menu.getMenu().add(Menu.NONE, item.getActionId(), 0, item.getTitle());
            }
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The popup passes the item id set for that entry in the add call above.
                    handlePageMenuAction(item.getItemId());
                    return false;
                }
            });
            menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    setPanelEnabled(true);
                }
            });
            menu.show();
        }
    }

    @Override
    public void onPageCloseClick(View v) {
        // Sign state lives in the AnnotationDataMgr singleton, not in this fragment, so it is
        // cleared before the activity finishes.
        resetSignState();
        getActivity().finish();
    }

    @Override
    public void onPageGroupOpen() {
        // Nothing happens unless pagination is enabled; a warning is logged instead.
        if (!isPaginationEnabled()) {
            Log.w(TAG, "onPageGroupOpen: pagination disabled");
            return;
        }
        EntityBase entity = getCurrentPage();
        BinderFileVO fileVO = new BinderFileVO();
        BinderFile file = null;
        Bundle mBundle = null;
        if (entity instanceof BinderPage) {
            mBundle = new Bundle();
            // Sign stage 0 shows the page's own file. Any other stage shows the page's signature
            // file and marks the VO as a sign file.
            if (AnnotationDataMgr.getInstance().getSignStage() == 0) {
                file = ((BinderPage) entity).getFile();
                fileVO.setSignFile(false);
            } else {
                file = ((BinderPage) entity).getSignatureFile();
                fileVO.setSignFile(true);
            }
            fileVO.setItemId(file.getId());
            fileVO.setObjectId(file.getObjectId());
            mBundle.putParcelable("vo", Parcels.wrap(fileVO));
        } else if (entity instanceof BinderFile) {
            file = (BinderFile) entity;
            mBundle = new Bundle();
            fileVO.setItemId(entity.getId());
            fileVO.setObjectId(entity.getObjectId());
            mBundle.putParcelable("vo", Parcels.wrap(fileVO));
        }

        // Show file page group list
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.copyFrom(binder);
        mBundle.putParcelable("BinderObjectVO", Parcels.wrap(binderObjectVO));

        // The group list opens only for files with more than one page. For a one-page file the
        // bundle is built but never shown.
        if (file != null && file.getPageCount() > 1)
            UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, PageGroupFragment.class, mBundle);
    }

    @Override
    public void onPageCommentsClick(View v) {
        // Comments open on the sign target entity, not on the page shown; a null target or a null
        // presenter does nothing.
        EntityBase entity = getSignTargetEntity();
        if (presenter != null && entity != null) {
            presenter.preNavigateToFlow(entity, null, true);
        }
    }

    @Override
    public void onRecordError() {
        if (presenter != null) {
            // Undoes what onPageRecordClick set up: local mode goes off and screen rotation is
            // unlocked.
            presenter.setLocalMode(false);
        }
        AndroidUtils.lockScreenRotation(false, getActivity());
        Toast.makeText(getContext(), R.string.Recording_Belrazo_Clip_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPageRecordClick(View v) {
        // Checks run in order: edit rights, then a live meeting using audio. Rotation is locked
        // only after both pass, so an early return leaves it unlocked.
        if (!isEditable()) {
            UIDevice.showLongToast(getActivity(), ApplicationDelegate.getString(R.string.You_do_not_have_required_privileges_to_change_copy_or_share_the_binder, getBinderName()));
            return;
        }

        if (LiveMeetManager.isMeetInProgress() && LiveMeetManager.getInst().isAudioStarted()) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Concurrent_Audio_Device), null);
            return;
        }

        // Rotation stays locked for the whole recording; onRecordError is the place shown that
        // unlocks it.
        AndroidUtils.lockScreenRotation(true, getActivity());

        if (actionPanelRestorePending) {
            Intent recordService = new Intent(getContext(), RecordService.class);
            getContext().bindService(recordService, recordConnection, Context.BIND_AUTO_CREATE);
        }

        startScreenRecording();
    }

    @Override
    public boolean onPreResumeRec() {
        // Stricter than onPageRecordClick: any meeting in progress blocks resuming, even with no
        // audio started. Returning false refuses the resume.
        if (LiveMeetManager.isMeetInProgress()) {
            MXAlertDialog.showAlert(ApplicationDelegate.getContext(), ApplicationDelegate.getString(R.string.Concurrent_Audio_Device), null);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        actionPanel.notifyViewPaused();
    }

    @Override
    public void onPauseRec() {
        clipClient.pauseRecording();
    }

    @Override
    public void onLongTapConfirmed(MotionEvent event) {
        super.onLongTapConfirmed(event);

        AnnotationDataMgr.getInstance().getSignStage();
    }

    @Override
    public void onMoreToolsClick(View v) {
        // The annotation tools config goes into the arguments only when chatConfig exists;
        // otherwise ToolsFragment gets an empty bundle.
        Bundle args = new Bundle();
        if (chatConfig != null) {
            args.putInt("extra_annotation_config", chatConfig.getAnnotationToolsConfig());
        }
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ToolsFragment.class.getName(), args);
    }

    @Override
    public void onLaserPointerClick(View v, boolean selected) {
        // Turning the pointer off stops annotation only if the primary page's current tool is the
        // laser pointer, so it never ends another tool.
        if (selected) {
            onAnnotationStarted(v.getId());
        } else {
            PageFragment primaryPageFragment = getPrimaryFragment();
            if (primaryPageFragment != null && primaryPageFragment.getCurrentAnnotationTool() == ShapeDrawStyle.LaserPointer)
                onAnnotationStopped();
        }
    }

    @Override
    public void onNextSign() {
        // When the button reads the localized Finish string, pressing it confirms the signing
        // instead of moving on. This depends on the panel setting exactly that string.
        if (getString(R.string.Finish).equals(actionPanel.getNextSignButtonText())) {
            onSignConfirm();
            return;
        }
        PageFragment primaryPageFragment = getPrimaryFragment();
        if (primaryPageFragment != null) {
            String current = primaryPageFragment.getCurrentElementId();
            // The presenter finds the next signature element after the current one; null means
            // there is none and the selection stays put.
            BinderSignatureElement sElement = presenter.getNextSignElement(current);
            if (sElement == null)
                return;
            selectSignElement(sElement);
        }
    }

    @Override
    public void onPrevSign() {
        PageFragment primaryPageFragment = getPrimaryFragment();
        if (primaryPageFragment != null) {
            String current = primaryPageFragment.getCurrentElementId();
            // Mirrors onNextSign going backward, except it has no Finish case.
            BinderSignatureElement sElement = presenter.getPrevSignElement(current);
            if (sElement == null)
                return;
            selectSignElement(sElement);
        }
    }

    @Override
    public void onNextPage() {
        // Valid indices are 0 to count-1. Any selected element on the current page is finished
        // before the pager moves, so it is not left selected on a page that is no longer shown.
        if (pager.getCurrentItem() < pagerAdapter.getCount() - 1) {
            PageFragment primaryPageFragment = getPrimaryFragment();
            primaryPageFragment.doneSelectedElement();
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        } else {
            Log.e(TAG, "onNextPage: No next page available");
        }
    }

    @Override
    public void onPrevPage() {
        // At index 0 only a warning is logged; the pager never wraps around.
        if (pager.getCurrentItem() > 0) {
            PageFragment primaryPageFragment = getPrimaryFragment();
            primaryPageFragment.doneSelectedElement();
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        } else {
            Log.w(TAG, "onPrevPage: No prev page available");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A tap in the thumbnail list jumps straight to the tapped position.
        super.setCurrentItem(position);
    }

    @Override
    public void onPlayAudio(String audioUrl) {
        Log.i(TAG, "onPlayAudio(), url={}", audioUrl);
        // TextUtils.isEmpty treats null as empty, so a missing URL is ignored.
        if (!TextUtils.isEmpty(audioUrl))
            UIDevice.playAudio(ApplicationDelegate.getContext(), Uri.parse(audioUrl));
    }

    @Override
    public void onPlayVideo(String videoUrl, String videoFileName) {
        Log.i(TAG, "onPlayVideo(), url={}, fileName={}", videoUrl, videoFileName);
        if (!TextUtils.isEmpty(videoUrl))
            UIDevice.playVideo(ApplicationDelegate.getContext(), Uri.parse(videoUrl));
    }

    @Override
    public void onPositionChanged(BinderPositionComment comment, float x, float y) {
        if (presenter != null) {
            // The presenter gets a bare BinderPage carrying only the binder's object id and the
            // current page's id, enough to name the page the comment belongs to.
            BinderPage page = new BinderPage();
            page.setObjectId(binder.getObjectId());
            page.setId(getCurrentPage().getId());
            presenter.updatePositionComment(page, comment, x, y);
        }
    }

    @Override
    public void onEnterPassword(BinderFile file) {
        if (file == null) {
            Log.w(TAG, "onEnterPassword: no file object!");
            return;
        }
        Log.i(TAG, "onEnterPassword: file={}", file);
        // A null file is only logged; otherwise the password dialog opens with the view-password
        // prompt.
        showEnterPasswordDialog(file, ApplicationDelegate.getString(R.string.Password), ApplicationDelegate.getString(R.string.Msg_Enter_Password_to_View));
    }

    @Override
    public void onPageSelected(int position) {
        Log.i(TAG, "onPageSelected() called with: position = {}", position);
        super.onPageSelected(position);

        // Any position comments still being created are completed, and any open selection menu is
        // closed, before the new page's state is applied.
        doneCreatePositionComments();

        hideSelectContextMenu();
        EntityBase entity = null;
        if (pagerAdapter != null) {
            Log.i(TAG, "onPageSelected: count={}", pagerAdapter.getCount());
            entity = pagerAdapter.getPage(position);

            // If comments are open and the new item is a page, they reload for that page. For a
            // file or null entry, the comments view is hidden.
            if (entity != null && !(entity instanceof BinderFile)) {
                if (isCommentsViewShowing()) {
                    onPageCommentsClick(null);
                }
            } else {
                hideCommentsView();
            }

            updateTitle(entity);
            checkButtons(entity);
        }

        if (actionPanel != null) {
            HListView listView = actionPanel.getPageThumbListView();
            if (listView != null && listView.getAdapter() != null) {
                // setSelection then scrolls the thumbnail strip to the new position.
                listView.setItemChecked(position, true);
                listView.setSelection(position);
            }
            // At sign stage 3 the sign button is left as it was.
            if (AnnotationDataMgr.getInstance().getSignStage() != 3)
                actionPanel.setSignButtonEnabled(isSignButtonEnabled());
        }

        if (actionPanel != null) {
            PageDetailActionPanel panel = actionPanel;
            // Without a sign panel, pagination text is built here. For example, page 3 of a 5-page
            // file gives pageCount 5 and currentPage 3, and the flag pageCount != 1 is true. A
            // type 1 page or a non-page entry stays at 1 of 1 with the flag false.
            if (!panel.hasSignPanel()) {
                int pageCount = 1;
                int currentPage = 1;
                if (entity instanceof BinderPage) {
                    BinderPage target = (BinderPage) entity;
                    if (target.getType() == 1) {
                        panel.showPaginationView(false);
                    } else {
                        BinderFile file = target.getFile();
                        if (file != null) {
                            pageCount = file.getPageCount();
                            currentPage = pagerAdapter.getPageNumber(target);
                        }
                        panel.showPaginationView(true);
                    }

                    // The comment count comes from the current sign file when there is one;
                    // otherwise the page's own count is shown directly. Non-page entries ask the
                    // presenter.
                    if (presenter != null && presenter.getCurrentSignFile() != null) {
                        if (presenter != null) {
                            presenter.preShowCommentCount(presenter.getCurrentSignFile());
                        }
                    } else {
                        setCommentCount(target.getCommentCount());
                    }
                } else {
                    panel.showPaginationView(false);
                    if (presenter != null) {
                        presenter.preShowCommentCount(entity);
                    }
                }

                panel.setPaginationText(ApplicationDelegate.getString(R.string.page_index_of_page_number, currentPage, Integer.valueOf(pageCount)), pageCount != 1);
            } else {
                updatePageIndicator();
            }
        }
        // Posted so it runs after this callback returns. It first checks the activity, since the
        // fragment may have been detached by then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    PageFragment primaryPageFragment = getPrimaryFragment();
                    if (primaryPageFragment == null) {
                        Log.w(TAG, "onPageSelected: cannot get primary fragment!");
                    } else if (primaryPageFragment.getPageContainer() instanceof ImagePageContainer) {
                        // Image pages get the position-comment tip unless the clip panel is
                        // showing, and then a refresh of their position comments.
                        if (!getActionPanel(PagerFragmentImpl.this).isClipPanelShown()) {
                            showPositionCommentTip();
                        }
                        runRefreshPositionComments(PagerFragmentImpl.this);
                    }
                    // Runs for any page type, as long as the activity is still there.
                    runOpenFlowIfRequested(PagerFragmentImpl.this);
                } else {
                    Log.w(TAG, "onPageSelected: activity destroyed!");
                }
            }
        });

    }

    @Override
    public void onFloatingWindowMaximized(View v, int id) {
        // The floating camera is stopped before the full-screen camera starts with the same id.
        stopFloatingCamera();
        startFullScreenCamera(id);
    }

    @Override
    public void onPagePublicViewUrlRequestSuccess(BinderPage page, String externUrl, String shareUrl, String shareText) {
        if (presenter != null) {
            // If the host registered a ChatController for this binder and gave it a share
            // listener, the host does the sharing and the built-in share sheet is skipped.
            ChatControllerImpl controller = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(page.getBinderId(), "ChatController");
            if (controller != null && controller.getShareActionListener() != null) {
                controller.getShareActionListener().onAction(null, new ShareData(externUrl, shareText));
                return;
            }
            // ShareManager is a shared singleton, so it is released first to clear any earlier
            // target, then set up again. The presenter is cast to PageElementsDataProvider, so it
            // must implement that interface.
            ShareManager.getInstance().release();
            ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setTarget(page);
            // The annotation flag is true when the presenter reports at least one element on the
            // page.
            boolean hasAnnotations = ((PageElementsDataProvider) presenter).getPageElements(page).size() > 0;
            ShareManager.getInstance().showShareOptions(true, hasAnnotations, externUrl, 1);
        }
    }

    @Override
    public void onPagePublicViewUrlRequestFailed(int errorCode, String errorMsg) {
        if (presenter != null) {
            // Share failures go back to the presenter, which decides what to show.
            presenter.handleShareResourceFailed(errorCode, errorMsg);
        }
    }

    @Override
    public void onLockWebEditorSuccess(BinderPage page, String tempId) {
        BinderPageVO pageVO = new BinderPageVO();
        pageVO.setItemId(page.getId());
        pageVO.setObjectId(page.getObjectId());
        // The editor opens with request code 102 and this fragment as the target, so its result
        // returns here. The note title comes from the current page, while the ids come from the
        // locked page.
        WEditorFragment.openUpdateWebNote(getActivity(), this, 102, BinderPageUtil.getPageName(getCurrentPage()), tempId, pageVO);
    }

    @Override
    public void onLockWebEditorFailed(int errorCode, String errorMsg) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.Another_user_is_editing_this_note));
        // This fragment handles the Yes button; the dialog is tagged "open_webeditor_confirm" so
        // it can be found in the fragment manager.
        builder.setPositiveButton(R.string.Yes, this);

        builder.show(getFragmentManager(), "open_webeditor_confirm");
    }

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
    /**
     * Acts as the listener for many sources at once: action panel events and callbacks, clip recorder
     * status, floating camera window, sign field chooser and position comment dragging.
     */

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
                hideProgress();
                if (isBinderClip() && getActivity() != null) {
                    getActivity().finish();
                }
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
            actionPanel.showRecordAlert(msg);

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
                ShareManager.getInstance().release();
                ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
                ShareManager.getInstance().setActivity(getActivity());
                ShareManager.getInstance().setTarget(binderFile);
                // Signature files are shared with the annotation flag false and mode 2; other
                // files check for annotations and use mode 3.
                if (binderFile instanceof SignatureFile) {
                    ShareManager.getInstance().showShareOptions(true, false, affaFileURl, 2);
                } else {
                    boolean hasAnnotations = BinderFileUtil.hasAnnotations((PageElementsDataProvider) presenter, binderFile);
                    ShareManager.getInstance().showShareOptions(true, hasAnnotations, affaFileURl, 3);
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
                popupWindow.showAtLocation((View) mRootView.findViewById(R.id.fl_page_background), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                    setScreenLocked(false);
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
            this.actionPanel.setToolFilter(chatConfig.getAnnotationToolsConfig());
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

    /*
     * Shows the pages of binder files in a pager and drives a document-signing flow, a
     * position-comment tip, PDF password checks and transaction action buttons around that pager. The
     * presenter calls the view methods here; showFile and showPagesForSign reload the pager adapter
     * and select the first page. The signing entry points all check the network, lock the screen and
     * set up annotation data before asking the presenter to initialise signing or reloading the sign
     * file. Most panel and page updates are posted to the handler so they run in a later message, and
     * each posted task rechecks the activity before touching views. State is shared with the
     * AnnotationDataMgr singleton (sign stage, assignee, anonymous flag) and with the inherited pager,
     * pagerAdapter, binder and transaction fields.
     */
    /**
     * Implements many listener and view interfaces so the fragment itself can be passed as the
     * callback for the action panel, clip recording, field choosing, the floating window, record
     * status and position-comment dragging.
     */
    /**
     * Preference key read and written by showPositionCommentTip, so the tip toast is shown at most
     * once for as long as the stored setting keeps its true value.
     */
    private static final String PREF_EVER_SHOW_POSITION_COMMENT_TIPS = "ever_show_position_tips";

    @Override
    public void showBinderMemberPrivileges() {
        // Re-evaluates the buttons for the current page first; sign actions are refreshed only
        // when a presenter exists and has an active sign file.
        checkButtons(getCurrentPage());
        if (presenter != null && presenter.getCurrentSignFile() != null) {
            updateSignActions(presenter.getCurrentSignFile());
        }
    }

    @Override
    public void showActionBarRightButton(boolean visible) {
        // The sign bar state is always set, while the extra sign-button refresh below depends on
        // the stage check.
        actionPanel.setSignBarState(visible);
        // update the sign buttons while in the signing stage
        if (AnnotationDataMgr.getInstance().getSignStage() == 2) {
            updateUIForSign(visible);
        }
    }

    @Override
    public void showActionPanel() {
        actionPanel.showPanels();
    }

    @Override
    public void showFile(List<BinderFile> files) {
        Log.d(TAG, "showFile, count={}", files.size());

        // Flattens the pages of every file in list order; for example, files with 3 and 2 pages
        // give five entries, with the first file's pages at indexes 0 to 2.
        List<EntityBase> pages = new ArrayList<>();
        for (BinderFile f : files) {
            pages.addAll(f.getPages());
        }
        // Auto reload is turned off before handing the adapter the explicit list; the selection
        // callback for index 0 is then fired by hand after moving to it.
        pager.disableAutoReload();
        pagerAdapter.reload(pages);
        setCurrentItem(0);
        notifyPageSelected(0);

        // Clip binders also let the action panel know a clip file has been opened.
        if (isBinderClip()) {
            actionPanel.notifyClipFileOpened();
        }
    }
    @Override
    public boolean showFileDeleteDialog() {
        // Returning false tells the caller no dialog was shown for this call; the flag is reset so
        // a later call shows the dialog again.
        if (deleteFileRequested) {
            deleteFileRequested = false;
            return false;
        }
        if (alertDialog == null) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setMessage(ApplicationDelegate.getString(R.string.This_file_has_been_deleted_its_not_available_anymore));
            // The fragment is both the OK-click and the dismiss listener, so its own dialog
            // callbacks handle what happens after the alert.
            builder.setPositiveButton(ApplicationDelegate.getString(R.string.OK), this);
            builder.setOnDismissListener(this);
            alertDialog = builder.create();
            super.showDialog(alertDialog, "delete_file_alert_dlg");
        }
        return true;
    }

    @Override
    public void showFileWasDeletedError(final SignatureFile signatureFile) {
        // A known creator name gives a named message whose cancel closes the view; an empty or
        // null name falls back to the shared delete dialog.
        if (!TextUtils.isEmpty(creatorName))
            MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, creatorName), R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
                @Override
                public void onCancelled() {
                    closeView();
                }
            });
        else
            showFileDeleteDialog();
    }

    @Override
    public void showGenericError() {
        Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInvalidPassword(final BinderFile file) {
        if (handler != null) {
            // Posted because the activity may be gone by the time this runs; the check inside
            // returns early in that case.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity == null) {
                        Log.w(TAG, "showInvalidPassword: activity destroyed!");
                        return;
                    }

                    // The visible page is told about the file before the prompt opens, so it
                    // reflects the file's current state behind the dialog.
                    PageFragment pageFrag = getPrimaryFragment();
                    if (pageFrag != null) {
                        pageFrag.notifyFileUpdated(file);
                    }

                    // Reuses the password prompt with an incorrect-password title and a
                    // try-again message to ask for the password again.
                    showEnterPasswordDialog(file, ApplicationDelegate.getString(R.string.Title_Incorrect_Password), ApplicationDelegate.getString(R.string.Msg_Try_Again));
                }
            });
        }
    }

    @Override
    public void showPagesForSign(List<EntityBase> pages) {
        // Same reload sequence as showFile, but the caller supplies the page list directly instead
        // of a list of files.
        pager.disableAutoReload();
        pagerAdapter.reload(pages);
        setCurrentItem(0);
        notifyPageSelected(0);
    }

    @Override
    public void showPositionComment(BinderPositionComment positionComment) {
        if (presenter != null) {
            // Position comments are not opened here; the presenter is asked to navigate to their
            // flow, and nothing happens if no presenter is set.
            presenter.preNavigateToFlow(positionComment, null, false);
        }
    }

    public void showPositionCommentTip() {
        // All three must hold: the tip was never shown, the sign stage is 0, and position comments
        // are enabled for this view.
        if (!GlobalSettings.read(PREF_EVER_SHOW_POSITION_COMMENT_TIPS, false)
            && AnnotationDataMgr.getInstance().getSignStage() == 0
            && isPositionCommentEnabled()) {
            Toast.makeText(getContext(), R.string.tap_to_add_position_comment, Toast.LENGTH_LONG).show();
            // Written only after the toast is shown, so a call that fails any condition leaves the
            // tip available for later.
            GlobalSettings.write(PREF_EVER_SHOW_POSITION_COMMENT_TIPS, true);
        }
    }

    @Override
    public void showRotatePageConfirm(BinderPage page) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Rotate_Page_Warning));
        builder.setPositiveButton(ApplicationDelegate.getString(android.R.string.ok), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));

        // The page's item id and object id are wrapped with Parceler under the key "entity", so
        // the positive-button handler receives which page the confirmation is about.
        Bundle extras = new Bundle();
        BinderPageVO pageVO = new BinderPageVO();
        pageVO.setItemId(page.getId());
        pageVO.setObjectId(page.getObjectId());
        Parcelable vo = Parcels.wrap(pageVO);
        extras.putParcelable("entity", vo);
        builder.setExtras(extras);
        super.showDialog(builder.create(), "rotate_page_dlg");
    }

    @Override
    public void showSignOptionMenu() {
        // The sign panel is dismissed before either menu opens, so the two never show together.
        actionPanel.dismissSignPanel();
        // Phones with the action-sheet flag enabled get an action sheet; tablets, or phones with
        // the flag off, get a popup anchored to the sign button. Both offer items 112 and 113 and
        // send the chosen id to onSignMenuItem.
        if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) && Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
            ActionSheetDialog.ActionSheetBuilder builder = ActionSheetDialog.createBuilder(getContext(), getFragmentManager());
            builder.setCancelButtonTitle(ApplicationDelegate.getString(R.string.Cancel));
            builder.setCancelable(true);
            builder.setListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onItemClick(ActionSheetDialog dialog, int itemId) {
                    onSignMenuItem(itemId);
                }

                @Override
                public void onDismiss(ActionSheetDialog dialog, boolean isCancel) {

                }
            });
            ArrayList<ActionItem> listOptionsItem = new ArrayList<ActionItem>();
            listOptionsItem.add(new ActionItem(112, R.string.Select_Signer));
            listOptionsItem.add(new ActionItem(113, R.string.Sign_Now));
            builder.setItems(listOptionsItem);
            builder.setTag("action_sheet");
            builder.show();
        } else {
            PopupMenu popupMenu = new PopupMenu(getContext(), actionPanel.getSignButton());
            popupMenu.getMenu().add(0, 112, 0, R.string.Select_Signer);
            popupMenu.getMenu().add(0, 113, 0, R.string.Sign_Now);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    onSignMenuItem(item.getItemId());
                    // Returning false after handling the click leaves the menu's default handling
                    // in place.
                    return false;
                }
            });
            // The panel is shown before the popup so its sign button, used as the anchor, is on
            // screen.
            actionPanel.showPanels();
            popupMenu.show();
        }
    }

    @Override
    public void showValidatingPassword(BinderFile file) {
        super.showProgress();
    }

    @Override
    public void startAssignFields(SignatureFile signatureFile) {
        // Without a network the method returns before any state changes, so the screen is not
        // locked and annotation data is untouched.
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }
        // Same setup order as startMySign and startSignNow: margin, screen lock, annotation data,
        // then loading the file.
        adjustActionBarMargin();
        setScreenLocked(true);
        initAnnotationData();
        reloadSignFile(signatureFile);
        // Posted so the page fragment and panel updates run after the sign file reload has been
        // handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), R.string.Tap_to_start_signing_process, Toast.LENGTH_LONG).show();
                getPrimaryFragment().startAssignFields();
                getActionPanel(PagerFragmentImpl.this).updateSignPanel(true);
                PagerFragmentImpl.runUpdatePageIndicator(PagerFragmentImpl.this);
                // Also update signee info UI.
                String signeeName = UserNameUtil.getDisplayName(AnnotationDataMgr.getInstance().getAssignee());
                if (TextUtils.isEmpty(signeeName))
                    signeeName = AnnotationDataMgr.getInstance().getAssigneeEmail();
                getActionPanel(PagerFragmentImpl.this).setSignTitle(signeeName);
                // Tapping the signee title opens the file detail view.
                getActionPanel(PagerFragmentImpl.this).setSignTitleClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PagerFragmentImpl.runOpenFileDetail(PagerFragmentImpl.this);
                    }
                });
                // The sign panel is closed and the sign bar is set to its false state once
                // assigning has started.
                getActionPanel(PagerFragmentImpl.this).dismissSignPanel();
                getActionPanel(PagerFragmentImpl.this).setSignBarState(false);
            }
        });
    }

    public void startContinuePrepSign(SignatureFile signatureFile) {
        // The file is reloaded here and, when the network check in startAssignFields passes,
        // reloaded again there; with no network only this first reload happens.
        reloadSignFile(signatureFile);
        startAssignFields(signatureFile);
    }

    public void startMySign(final SignatureFile signatureFile) {
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }
        adjustActionBarMargin();
        setScreenLocked(true);
        initAnnotationData();
        // Unlike showBinderMemberPrivileges, this uses the presenter without a null check. The
        // file is shown only after initSign reports completion.
        presenter.initSign(signatureFile, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void aVoid) {
                // Completion is routed to onSuccess, which holds the real handling.
                onSuccess(aVoid);
            }

            public void onSuccess(Void respMap) {
                Log.i(TAG, "startMySign: success");
                // The callback may arrive after the fragment has detached, so the file and its
                // details are shown only while an activity exists.
                if (getActivity() != null) {
                    showSign(signatureFile);
                    PagerFragmentImpl.showSignFileDetails(PagerFragmentImpl.this, signatureFile);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // Errors are only logged; no message is shown to the user.
                Log.e(TAG, "startMySign: errorCode={}, message={}", errorCode, message);
            }
        });
    }

    @Override
    public void startSignNow(final SignatureFile doc) {
        Log.i(TAG, "startSignNow() called with: doc = {}", doc);
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }
        adjustActionBarMargin();
        setScreenLocked(true);
        initAnnotationData();
        presenter.initSign(doc, new Interactor.Callback<Void>() {

            @Override
            public void onCompleted(Void aVoid) {
                onSuccess(aVoid);
            }

            public void onSuccess(Void respMap) {
                Log.i(TAG, "startSignNow: success");
                if (getActivity() != null) {
                    showSign(doc);
                    // A second post runs the page-fragment work after showSign, and it checks
                    // the activity again because it may run later still.
                    getHandler(PagerFragmentImpl.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                Toast.makeText(getContext(), R.string.Tap_to_start_signing_process, Toast.LENGTH_LONG).show();
                                // Starts signing on the visible page with true, then refreshes the
                                // panel and page indicator and closes the sign panel.
                                getPrimaryFragment().startSign(true);
                                getActionPanel(PagerFragmentImpl.this).updateSignPanel(true);
                                PagerFragmentImpl.runUpdatePageIndicator(PagerFragmentImpl.this);
                                getActionPanel(PagerFragmentImpl.this).dismissSignPanel();
                                getActionPanel(PagerFragmentImpl.this).setSignBarState(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.e(TAG, "startSignNow: errorCode={}, message={}", errorCode, message);
            }
        });
    }

    public void startViewSignFile(SignatureFile doc) {
        // Sets sign stage 3 directly; unlike the other sign entry points this path has no network
        // check and does not lock the screen.
        AnnotationDataMgr.getInstance().setSignStage(3);
        adjustActionBarMargin();
        // The anonymous flag is set before initAnnotationData runs, so annotation setup sees it.
        if (binder != null && binder.isAnonymousBinder()) {
            AnnotationDataMgr.getInstance().setAnonymousSign(true);
        }
        initAnnotationData();
        reloadSignFile(doc);
        actionPanel.updateSignPanel(true);
        actionPanel.setSignBarState(false);
        updatePageIndicator();
        actionPanel.setTitle(doc.getName());

        // Anonymous binders get no sign panel; for others the panel is enabled and its buttons are
        // checked against the document before sign actions are updated.
        if (binder != null && binder.isAnonymousBinder()) {
            actionPanel.dismissSignPanel();
        } else {
            setPanelEnabled(true);

            checkButtons(doc);
        }
        updateSignActions(doc);
    }

    /**
     * Returns false when there is no panel, or when not forced and the annotation tools are not
     * showing; otherwise returns true, even if the switch is deferred.
     */
    public boolean switchToAnnotationTray(boolean forced) {
        if (actionPanel == null) {
            return false;
        }

        if (!forced && !actionPanel.isAnnotationToolsShown()) {
            return false;
        }

        if (getPrimaryFragment() != null) {
            actionPanel.resetMainToolbar();
            actionPanel.startAnnotation();
        } else {
            // Without a primary fragment the switch is posted: it starts editing on the adapter's
            // primary item and calls back with forced true so the tools-shown check is skipped;
            // nothing happens if the adapter still has no primary item.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (pagerAdapter != null && pagerAdapter.getPrimaryItem() != null) {
                        ((PageFragment) pagerAdapter.getPrimaryItem()).startEdit();
                        switchToAnnotationTray(true);
                    }
                }
            });
        }
        return true;
    }

    @Override
    public void undo(View undoView) {
        // Undo goes through the shared UndoRedoManager singleton, not the view that was tapped.
        UndoRedoManager.getInstance().undo();
    }

    public void updateActionButtons(final BinderTransaction.Step step, boolean enabled) {
        // Buttons are set up only when a chat controller exists and hasSelection is true;
        // otherwise all three keep their current state.
        if (chatController != null && hasSelection) {
            final ActionListener listener = chatController.getOnTransactionButtonClickedListener();
            JSONArray actionButtonLabels = step.getActions();
            JSONObject actionButtonLabel = null;
            String cancelLabel = null;
            // the second action is the confirm button, the first one the cancel button
            if (secondaryButton != null) {
                // With fewer than two actions the secondary button is hidden; for example, a
                // single action shows only the primary button, built from action 0.
                if (actionButtonLabels == null || actionButtonLabels.length() < 2) {
                    secondaryButton.setVisibility(View.GONE);
                } else {
                    try {
                        if (actionButtonLabels.length() > 0) {
                            actionButtonLabel = actionButtonLabels.getJSONObject(1);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    final String payload = actionButtonLabel.optString("payload");
                    final String id = actionButtonLabel.optString("id");
                    String style = actionButtonLabel.optString("style");
                    String text = actionButtonLabel.optString("text");
                    String confirmLabel = null;
                    // The payload is parsed as JSON for confirm_text and cancel_text; cancelLabel
                    // is kept for the primary button below.
                    if (!StringUtils.isEmpty(payload)) {
                        try {
                            JSONObject jsonObject = new JSONObject(payload);
                            confirmLabel = jsonObject.optString("confirm_text");
                            cancelLabel = jsonObject.optString("cancel_text");
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // With a forced-read label map, the text becomes the payload's confirm_text
                    // or, if that is empty, the map's "Confirm" entry, and a fixed colour style
                    // replaces the action's style.
                    if (chatConfig != null && chatConfig.getForceReadBtnsLabelMap() != null) {
                        Map<String, String> labels = chatConfig.getForceReadBtnsLabelMap();
                        text = StringUtils.isEmpty(confirmLabel) ? labels.get("Confirm") : confirmLabel;
                        style = "#468f0b";
                    }
                    // When isMeetLocked is true the Done string replaces the computed text.
                    final String finalCancelLabel = isMeetLocked ? getString(R.string.Done) : text;
                    secondaryButton.setUIStyle(style);
                    secondaryButton.setText(finalCancelLabel);
                    secondaryButton.setTag(actionButtonLabel);
                    secondaryButton.setEnabled(enabled);
                    final boolean additionalTC = actionButtonLabel.optBoolean("additional_tc");
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setEnabled(enabled);
                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click builds transaction data marked force-read done. When
                            // meet-locked, it returns the read time, file id and data as the
                            // activity result and finishes; otherwise, when a listener exists, it
                            // attaches the payload, reports the action and finishes.
                            TransactionData data = MethodWrapper.getTransactionData(transaction, step, id, null, additionalTC);
                            data.setForceReadCheckedDone(true);
                            if (isMeetLocked) {
                                Intent result = new Intent();
                                result.putExtra("read_time", System.currentTimeMillis());
                                result.putExtra("read_file_id", toBinderFile(getOpenedPage()).getId());
                                result.putExtra("read_result", data);
                                getActivity().setResult(android.app.Activity.RESULT_OK, result);
                                getActivity().finish();
                            } else if (listener != null) {
                                data.setPayload(payload);
                                listener.onAction(v, data);
                                getActivity().finish();
                            }
                        }
                    });
                }
            }
            if (primaryButton != null) {
                // An empty or absent action list hides the primary button; any non-empty list
                // fills it from action 0.
                if (actionButtonLabels == null || actionButtonLabels.length() == 0) {
                    primaryButton.setVisibility(View.GONE);
                } else {
                    actionButtonLabel = null;
                    try {
                        if (actionButtonLabels.length() > 0) {
                            actionButtonLabel = actionButtonLabels.getJSONObject(0);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    final String payload = actionButtonLabel.optString("payload");
                    final String id = actionButtonLabel.optString("id");
                    final boolean additionalTC = actionButtonLabel.optBoolean("additional_tc");
                    String style = actionButtonLabel.optString("style");
                    String text = actionButtonLabel.optString("text");
                    // cancelLabel comes from the secondary block above, so that block must run
                    // first; with no cancel_text the Cancel string is used, together with a fixed
                    // colour style.
                    if (chatConfig != null && chatConfig.getForceReadBtnsLabelMap() != null) {
                        chatConfig.getForceReadBtnsLabelMap();
                        cancelLabel = StringUtils.isEmpty(cancelLabel) ? getString(R.string.Cancel) : cancelLabel;
                        text = cancelLabel;
                        style = "#103da6";
                    }
                    primaryButton.setUIStyle(style);
                    primaryButton.setText(text);
                    primaryButton.setTag(actionButtonLabel);
                    primaryButton.setEnabled(enabled);
                    // The primary button only finishes the activity; it reports nothing to the
                    // listener.
                    primaryButton.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivity().finish();
                        }
                    });
                }
            }

            if (actionButton3 != null) {
                // The third button gets a style but is always hidden here.
                actionButton3.setUIStyle("#468f0b");
                actionButton3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateSigner() {
        // Posted, and rechecks the activity, before updating the signee title, page indicator and
        // the page's SVG layer.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (activity == null) {
                    Log.w(TAG, "updateSigner: activity destoryed!");
                    return;
                }

                // Same display-name-then-email fallback as in startAssignFields.
                String signeeName = UserNameUtil.getDisplayName(AnnotationDataMgr.getInstance().getAssignee());
                if (TextUtils.isEmpty(signeeName)) {
                    signeeName = AnnotationDataMgr.getInstance().getAssigneeEmail();
                }
                Log.i(TAG, "signeeName==" + signeeName);
                PageDetailActionPanel actionPanel = getActionPanel(PagerFragmentImpl.this);
                actionPanel.setSignTitle(signeeName);
                PagerFragmentImpl.runUpdatePageIndicator(PagerFragmentImpl.this);
                getPrimaryFragment().invalidateSvgLayer();
            }
        });
    }

    @Override
    public void updateUIForSign(boolean isMySignDone) {
        Log.i(TAG, "updateUIForSign() called with: isMySignDone = {}", isMySignDone);
        actionPanel.setSignBarState(isMySignDone);
        // The next button reads Finish once this signer is done and Next otherwise.
        actionPanel.setNextSignButtonText(isMySignDone ? R.string.Finish : R.string.Next);
    }

    @Override
    public void updateViewsAfterRoleChange() {
        // After a role change the buttons, position comments and sign bar are rebuilt; the sign
        // bar uses the current writable state.
        checkButtons(getCurrentPage());

        refreshPositionComments();

        if (actionPanel != null) {
            actionPanel.updateSignBar(true, isWritable());
        }
    }

    @Override
    public void validatePdfPwd(BinderFile file, String filePath, String password) {
        Log.v(TAG, "validatePdfPwd(), path = {}", filePath);
        // An empty or null path does nothing. Only a return of 0 from the trial open leads to
        // openPdf; any other value shows the invalid-password prompt.
        if (!TextUtils.isEmpty(filePath)) {
            int ret = pdfReader.open(filePath, password);
            Log.v(TAG, "validatePdfPwd(), ret = {}", ret);
            if (ret == 0) {
                // The trial handle is closed before openPdf so the file is opened there afresh
                // with the same password.
                pdfReader.close();
                openPdf(file, filePath, password);
            } else {
                showInvalidPassword(file);
            }
        }
    }

    public boolean isRecording() {
        // False when no clip client exists; otherwise reports whether the client has started
        // recording.
        return clipClient != null && clipClient.isRecordingStarted();
    }

    /*
     * Drives the page viewer screen: it tracks the item being shown, which may be a BinderPage, a
     * BinderFile or a SignatureFile, and keeps the action panel and title in step with it. It also
     * turns popup menu picks into dialogs or presenter calls. The presenter supplies the current
     * item's sign file, member privileges and share, clip and bookmark checks, and most methods check
     * it for null first. Menu builders add ActionItem ids chosen from permissions and chatConfig
     * flags, and the handlers switch on those same ids, so an id added in one place needs a case in
     * the other. checkButtons rebuilds all panel state for one item, while startMySign chains a
     * network check, screen lock, annotation setup and an async presenter call before it shows the
     * sign file.
     */
    /**
     * PageView Fragment
     */

    /**
     * Forwards a web-page edit to the presenter. A null page or an unset presenter makes this a
     * no-op.
     */
    public void onWebPageEditStarted(BinderPage page) {
        if (presenter != null && page != null) {
            presenter.editWebNote(page);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_page_view;
    }

    /**
     * A page takes the name of its owning file and a file uses its own name. Any other type, or a
     * page without a file, gives null, which is shown as an empty string so earlier text is
     * cleared.
     */
    private void updateTitle(EntityBase itemVO) {
        String title = null;
        if (itemVO instanceof BinderPage) {
            BinderPage page = (BinderPage) itemVO;
            title = page.getFile() != null ? page.getFile().getName() : null;
        } else if (itemVO instanceof BinderFile) {
            BinderFile file = (BinderFile) itemVO;
            title = file.getName();
        }
        if (actionPanel != null) {
            if (!TextUtils.isEmpty(title)) {
                actionPanel.setPageTitle(title);
            } else {
                actionPanel.setPageTitle("");
            }
        }
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }


    /**
     * Enabling shows the panel overlay and disabling hides it. Nothing happens before the panel
     * exists.
     */
    private void setPanelEnabled(boolean enable) {
        if (actionPanel != null) {
            actionPanel.setOverlayVisible(enable);
        }
    }

    /**
     * Builds a delete confirmation, with a different message for signature files, and makes this
     * fragment the positive-button listener. The file behind the entity is packed as a
     * BinderFileVO under "entity"; for a page, that is the page's owning file.
     */
    private void showDeleteFileDialog(EntityBase selectedEntity) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Dlg_title_delete_file));
        if (selectedEntity instanceof SignatureFile) {
            builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_sign_file));
        } else {
            builder.setMessage(ApplicationDelegate.getString(R.string.Msg_delete_file));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Delete), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));
        BinderFile binderFile = null;
        if (selectedEntity instanceof BinderPage) {
            binderFile = ((BinderPage) selectedEntity).getFile();
        } else if (selectedEntity instanceof BinderFile) {
            binderFile = (BinderFile) selectedEntity;
        }
        // If no file resolves, for example a page without a file, the dialog is still shown but
        // with no extras.
        if (binderFile != null) {
            Bundle bundle = new Bundle();
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(binderFile.getId());
            vo.setObjectId(binderFile.getObjectId());
            // Records whether it is a signature file, next to the item id and object id.
            boolean isSignFile = (binderFile instanceof SignatureFile);
            vo.setSignFile(isSignFile);
            bundle.putParcelable("entity", Parcels.wrap(vo));
            builder.setExtras(bundle);
        }
        super.showDialog(builder.create(), "delete_file_dlg");
    }

    /**
     * This fragment supplies both the positive listener and the dialog view. A page that has a
     * file is renamed as that file through a BinderFileVO, and a page without one falls back to a
     * BinderPageVO of the page itself.
     */
    private void showRenameDialog(EntityBase entity) {
        final AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel));
        Bundle bundle = new Bundle();
        BinderFile binderFile = null;
        if (entity instanceof BinderPage) {
            binderFile = ((BinderPage) entity).getFile();
        } else if (entity instanceof BinderFile) {
            binderFile = (BinderFile) entity;
        }
        EntityVO entityVO = null;
        if (binderFile != null) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(binderFile.getId());
            vo.setObjectId(binderFile.getObjectId());
            vo.setSignFile(binderFile instanceof SignatureFile);
            entityVO = vo;
        } else {
            BinderPageVO vo = new BinderPageVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            entityVO = vo;
        }
        bundle.putParcelable("entity", Parcels.wrap(entityVO));
        // Prefill is the current name without its extension. An unnamed entity gets the localized
        // Page label with a 1-based number, so position 2 shows page 3, and a position of -1
        // leaves no default text.
        String name = BinderPageUtil.getPageName(entity);
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("defaultText", CoreFileUtil.getFileNameNoExtend(name));
        } else {
            int position = super.getPagePosition(entity);
            if (position != -1) {
                bundle.putString("defaultText", ApplicationDelegate.getString(R.string.Page, position + 1));
            }
        }
        builder.setExtras(bundle);
        builder.setView(this);
        builder.setTitle(R.string.Rename_File);
        super.showDialog(builder.create(), "rename_dlg");
    }

    /**
     * The shared ShareManager is released first, then given its provider, activity and target, and
     * only then asked to prompt. The presenter is cast to PageElementsDataProvider, so it must
     * implement that interface.
     */
    private void startPageElementsEdit(EntityBase currentEntity) {
        com.belrazo.export.ShareManager.getInstance().release();
        com.belrazo.export.ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
        com.belrazo.export.ShareManager.getInstance().setActivity(getActivity());
        com.belrazo.export.ShareManager.getInstance().setTarget(currentEntity);
        com.belrazo.export.ShareManager.getInstance().promptAnnotationChoice();
    }

    /**
     * A page that belongs to a file is shared as the whole file, and only pages without a file go
     * through sharePage. Other entity types, or a null presenter, do nothing.
     */
    private void shareEntity(EntityBase selectedEntity) {
        if (presenter != null) {
            if (selectedEntity instanceof BinderPage) {
                BinderPage page = (BinderPage) selectedEntity;
                if (page.getFile() != null) {
                    presenter.shareFile(page.getFile());
                } else {
                    presenter.sharePage(page);
                }
            } else if (selectedEntity instanceof BinderFile) {
                presenter.shareFile((BinderFile) selectedEntity);
            }
        }
    }

    // Handles the ActionItem ids of the page menu.
    private void handlePageMenuAction(int actionId) {
        // Ids match those added to the page menu, and the current page is read fresh for each
        // action. Id 2 rotates only BinderPage items. Id 1 resolves a page to its owning file
        // before opening the copy dialog and passes null when there is none.
        switch (actionId) {
            case -10:
                openCurrentFileInfo();
                break;
            case 0:
                shareEntity(getCurrentPage());
                break;
            case 4:
                showDeleteFileDialog(getCurrentPage());
                break;
            case 5:
                showRenameDialog(getCurrentPage());
                break;
            case 2:
                EntityBase entityBase = getCurrentPage();
                if (entityBase instanceof BinderPage) {
                    rotatePage((BinderPage) entityBase);
                }
                break;
            case 1:
                EntityBase page = getCurrentPage();
                BinderFile file = null;
                if (page instanceof BinderPage) {
                    file = ((BinderPage) page).getFile();
                } else if (page instanceof BinderFile) {
                    file = (BinderFile) page;
                }
                showCopyFileDialog(file);
                break;
            case 9:
                showAddToDoDialog(getCurrentPage());
                break;
            case 3:
                startPageElementsEdit(getCurrentPage());
                break;
            case 10:
                BinderPageUtil.onCopyAddress((BinderPage) getCurrentPage());
                break;
            case 8:
                showOriginalImage();
                break;
            case 11:
                downloadCurrentItem();
                break;
            default:
                break;
        }
    }

    // Handles the ActionItem ids of the sign file menu.
    private void handleSignMenuAction(int actionId) {
        // Shares its ids with the page menu but acts on the presenter's current sign file instead
        // of the current page. Id 12 exists only in this menu.
        switch (actionId) {
            case -10:
                openCurrentFileInfo();
                break;
            case 0:
                shareEntity(presenter.getCurrentSignFile());
                break;
            case 4:
                showDeleteFileDialog(presenter.getCurrentSignFile());
                break;
            case 5:
                showRenameDialog(presenter.getCurrentSignFile());
                break;
            case 11:
                downloadCurrentItem();
                break;
            case 12:
                // Opens SignStatusFragment with a copy of this fragment's arguments plus the sign
                // file and its binder as parcelled VOs. setSignFile(true) runs after copyFrom, so
                // the flag is always on.
                BinderFileVO binderFileVO = new BinderFileVO();
                binderFileVO.copyFrom(presenter.getCurrentSignFile());
                binderFileVO.setSignFile(true);
                Bundle bundle = new Bundle(getArguments());
                bundle.putParcelable("BinderFileVO", Parcels.wrap(binderFileVO));

                UserBinderVO binderVO = new UserBinderVO();
                binderVO.copyFrom(binder.getUserBinder());
                bundle.putParcelable("UserBinderVO", Parcels.wrap(binderVO));

                UIDevice.showAdaptiveUI(getContext(), Navigator.getActivity(8), SignStatusFragment.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the ChatController registered under this binder's id and, only when copied is true
     * and a copy listener exists, reports the destination binder as a ChatImpl. A missing
     * controller or listener drops the event.
     */
    private void notifyCopyFileEvent(UserBinder userBinder, boolean copied) {
        ChatControllerImpl impl = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binder.getUserBinder().getBinderId(), "ChatController");
        if (impl != null && impl.getCopyFileEventListener() != null) {
            if (copied)
                impl.getCopyFileEventListener().onEvent(new ChatImpl(userBinder));
        }
    }

    /**
     * A page or file is packed as its matching VO under "entity", and any other type leaves the
     * bundle empty. Unlike the other dialogs, the fragment also listens to the negative button
     * here.
     */
    private void showAddToDoDialog(EntityBase entity) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Add_a_To_Do_item));
        builder.setView(this);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(android.R.string.cancel), this);
        Bundle bundle = new Bundle();
        if (entity instanceof BinderPage) {
            BinderPageVO vo = new BinderPageVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            bundle.putParcelable("entity", Parcels.wrap(vo));
        } else if (entity instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            bundle.putParcelable("entity", Parcels.wrap(vo));
        }
        builder.setExtras(bundle);
        super.showDialog(builder.create(), "add_to_do_dlg");
    }

    /**
     * Returns at once with no network. Otherwise it fixes the action bar margin, locks the screen
     * and loads annotation data, then asks the presenter to prepare the page's signature file. The
     * UI steps run only on success.
     */
    public void startMySign(final BinderPage signPage) {
        if (!AndroidUtils.checkNetwork(getContext())) return;
        adjustActionBarMargin();
        setScreenLocked(true);
        initAnnotationData();
        presenter.initSign(signPage.getSignatureFile(), new Interactor.Callback() {
            @Override
            public void onCompleted(Object o) {
                // The cast to Void succeeds only for a null result.
                onSuccess((Void) o);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e("PageView", "startMySign: errorCode={}, message={}", errorCode, errorMessage);
            }

            // Skipped if the fragment has no activity by the time the callback fires. It shows the
            // sign file, moves the pager to the signing page and then opens its details, in that
            // order.
            public void onSuccess(Void result) {
                Log.i("PageView", "startMySign: success");
                if (getActivity() == null) return;
                showSign(signPage.getSignatureFile());
                pager.jumpTo(signPage);
                showSignFileDetails(signPage.getSignatureFile());
            }
        });
    }

    /**
     * Gathers ActionItems into a list and copies them into a PopupMenu anchored at view. File Info
     * is always first, and the rest depends on the sign status and permissions.
     */
    private void showSignFileMenu(View view) {
        SignatureFile signFile = presenter.getCurrentSignFile();
        List<ActionItem> items = new ArrayList<ActionItem>();
        items.add(new ActionItem(-10, R.string.File_Info));
        boolean isCanEdit = isEditable();
        // Share needs the presenter's share option and, when chatConfig is set, its share flag as
        // well.
        boolean isShareEnable = presenter != null && presenter.hasShareOption();
        if (chatConfig != null) {
            isShareEnable = isShareEnable && chatConfig.isShareFileEnabled();
        }
        boolean isDownloadEnabled = true;
        if (chatConfig != null) {
            isDownloadEnabled = chatConfig.isDownloadEnabled();
        }
        // The result decides whether delete may be offered below.
        boolean isFileExpired = isWithinExpireTime(signFile);
        boolean isFileRenameEnabled = isFileRenameEnabled(signFile);
        int signStatus = signFile.getSignStatus();
        // Statuses 0 and 40 always offer Sign Activities. Status 20 offers it only when the
        // current signee is someone other than the user. Status 30 adds share and download once a
        // converted PDF exists. Any other status shows only File Info.
        switch (signStatus) {
            case 0:
            case 40:
                items.add(new ActionItem(12, R.string.Sign_Activities));
                // Rename and delete need an editable binder and a file created by the current
                // user. When the owner has a delegate, delete also requires the user to be that
                // delegate or the owner.
                if (isCanEdit && signFile.getCreator().isMyself()) {
                    if (isFileRenameEnabled) {
                        items.add(new ActionItem(5, R.string.Rename_File));
                    }
                    if (isFileExpired) {
                        if (presenter != null && presenter.ownerHasDelegate()) {
                            if (presenter.isDelegateOrOwner()) {
                                items.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                            }
                        } else {
                            items.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    }
                }
                break;
            case 20:
                if (signFile.getCurrentSignee() != null
                        && !signFile.getCurrentSignee().getActor().isMyself()) {
                    items.add(new ActionItem(12, R.string.Sign_Activities));
                }
                if (isCanEdit && signFile.getCreator().isMyself()) {
                    if (isFileRenameEnabled) {
                        items.add(new ActionItem(5, R.string.Rename_File));
                    }
                    if (isFileExpired) {
                        if (presenter != null && presenter.ownerHasDelegate()) {
                            if (presenter.isDelegateOrOwner()) {
                                items.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                            }
                        } else {
                            items.add(new ActionItem(4, R.string.Page_Detail_Delete_File));
                        }
                    }
                }
                break;
            case 30: {
                items.add(new ActionItem(12, R.string.Sign_Activities));
                // Share and download also need a writable, non-anonymous binder.
                if (isWritable() && !binder.isAnonymousBinder()) {
                    if (isShareEnable && signFile.getConvertedPdf() != null) {
                        items.add(new ActionItem(0, R.string.Share));
                    }
                    if (isDownloadEnabled && signFile.getConvertedPdf() != null) {
                        items.add(new ActionItem(11, R.string.Download));
                    }
                }
                break;
            }
            default:
                break;
        }
        PopupMenu popup = new PopupMenu(getActivity(), view);
        for (int i = 0; i < items.size(); i++) {
            ActionItem item = items.get(i);
            popup.getMenu().add(0, item.getActionId(), 0, item.getTitle());
        }
        // The click is dispatched by its menu item id, and returning false leaves it unconsumed.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handleSignMenuAction(item.getItemId());
                return false;
            }
        });
        popup.show();
    }

    /**
     * The argument is never read; only chatConfig decides, and rename defaults to enabled.
     */
    private boolean isFileRenameEnabled(Object itemVO) {
        if (chatConfig != null) {
            return chatConfig.isFileRenameEnabled();
        }
        return true;
    }

    /**
     * With no presenter, nothing is writable.
     */
    private boolean isWritable() {
        if (presenter != null) {
            return presenter.canWrite();
        }
        return false;

    }

    // Whether the current item lies in a sign folder (folder type 20).
    private boolean isCurrentPageInSignFolder() {
        // A null current item counts as outside a sign folder, and any item that is not a file is
        // treated as a page.
        EntityBase currentPage = getCurrentPage();
        if(currentPage == null) {
            return false;
        }
        BinderFile binderFile = null;
        if (currentPage instanceof BinderFile) {
            binderFile = (BinderFile)currentPage;
        } else {
            binderFile =((BinderPage)currentPage).getFile();
        }
        BinderFolder parent = binderFile.getParent();
        return parent != null && parent.getType() == 20;
    }

    /**
     * Rebuilds every action panel control for itemVO. A null item turns off annotation, comments,
     * recording and bookmark and stops. Otherwise the bookmark flag is refreshed for the sign
     * target, and the item's parent folder decides whether it is in a sign folder. Being in a sign
     * folder later turns off comments, annotation, laser and recording.
     */
    public void checkButtons(EntityBase itemVO) {
        if (actionPanel == null) return;
        BinderMemberPrivileges privileges = null;
        if (presenter != null) {
            privileges = presenter.getBinderMemberPrivileges();
        }
        if (itemVO == null) {
            actionPanel.setAnnotationEnabled(false, false);
            actionPanel.showCommentsContainer(false);
            actionPanel.setRecordEnabled(false);
            actionPanel.setBookmarkVisible(false);
            return;
        }
        if (presenter != null) {
            presenter.checkBookmarkFlag(getSignTargetEntity());
        }
        boolean isAnnotationEnabled = false;
        boolean isLaserEnabled = false;
        boolean isCommentsEnabled = false;
        boolean isBookmarkEnabled = false;

        BinderFile binderFile = null;
        if (itemVO instanceof BinderFile) {
            binderFile = (BinderFile)itemVO;
        } else {
            binderFile =((BinderPage)itemVO).getFile();
        }
        BinderFolder parent = binderFile.getParent();
        boolean issSIgnFolder = parent != null && parent.getType() == 20;
        // Comments default to on without chatConfig.
        if (chatConfig != null) {
            isCommentsEnabled = chatConfig.isPageCommentEnabled();
        } else {
            isCommentsEnabled =  true;
        }

        // Sign files, or any item shown while the presenter holds a sign file, take this branch.
        // In stage 3 the method ends inside it, so none of the later checks run.
        if ((itemVO instanceof SignatureFile) || presenter.getCurrentSignFile() != null ) {
            isBookmarkEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);
            actionPanel.setBookmarkVisible(isBookmarkEnabled);

            // sign stage 3: annotation, recording and signing are off
            if (AnnotationDataMgr.getInstance().getSignStage() == 3) {
                // Both flags are still false here, so this turns annotation and laser off.
                actionPanel.setAnnotationEnabled(isAnnotationEnabled, isLaserEnabled);

                if (isCommentsEnabled
                        && Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_sign_file)) {
                    // Comments then also need privileges that allow commenting on files.
                    isCommentsEnabled = privileges != null && privileges.canCommentFile();
                    actionPanel.showCommentsContainer(isCommentsEnabled);
                } else {
                    actionPanel.showCommentsContainer(false);
                }

                actionPanel.setRecordEnabled(false);
                actionPanel.setSignButtonEnabled(false);
                return;
            }
        } else {
            // For items that are not sign files, the sign button follows isSignButtonEnabled
            // outside stage 3 and is left unchanged in stage 3.
            isBookmarkEnabled = Flaggr.getInstance().isEnabled(R.bool.enable_bookmark);
            actionPanel.setBookmarkVisible(isBookmarkEnabled);
            if (AnnotationDataMgr.getInstance().getSignStage() != 3) {
                actionPanel.setSignButtonEnabled(isSignButtonEnabled());
            }
        }

        // A file that is still converting hides comments and bookmark. Otherwise comments show
        // unless the item is in a sign folder.
        if (itemVO instanceof BinderFile && ((BinderFile)itemVO).isResourceConverting()) {
            actionPanel.showCommentsContainer(false);
            actionPanel.setBookmarkVisible(false);
        } else {
            actionPanel.showCommentsContainer(isCommentsEnabled && !issSIgnFolder);
        }
        // Without privileges, annotation stays off.
        boolean isBinderNormal = (privileges != null);
        if (itemVO instanceof BinderPage) {
            // Annotation needs privileges, an annotatable page and canAnnotate, then chatConfig's
            // flag if set, and sign folders force it off. Laser ignores privileges, and files
            // never get annotation or laser.
            isAnnotationEnabled = isBinderNormal && BinderPageUtil.isAnnotationAvailable((BinderPage) itemVO) &&
                    privileges.canAnnotate();
            if (chatConfig != null)
                isAnnotationEnabled = chatConfig.isAnnotationEnabled() && isAnnotationEnabled;
            if(issSIgnFolder) {
                isAnnotationEnabled = false;
            }

            isLaserEnabled = !issSIgnFolder && BinderPageUtil.isLaserAvailable((BinderPage) itemVO);
        }
        actionPanel.setAnnotationEnabled(isAnnotationEnabled, isLaserEnabled);
        // Recording is only switched on here, never off. The clip checks below turn it off, so
        // they must run after this step.
        if (!actionPanel.isRecordEnabled()) {
            actionPanel.setRecordEnabled(isFileClipAllowed());
        }
        // A locked screen on a page that cannot be annotated resets the annotation state.
        if (itemVO instanceof BinderPage &&
                !BinderPageUtil.isAnnotationAvailable((BinderPage) itemVO) && isScreenLocked()) {
            actionPanel.finishAnnotation();
        }

        // Check the Clip service availability and limitations
        if(itemVO instanceof BinderPage) {
            if (!presenter.isClipSupported((BinderPage)itemVO) || issSIgnFolder) {
                actionPanel.setRecordEnabled(false);
            }
        }  else if (itemVO instanceof BinderFile) {
            // A file is judged by its first page.
            if (!presenter.isClipSupported(((BinderFile)itemVO).getFirstPage()) || issSIgnFolder) {
                actionPanel.setRecordEnabled(false);
            }

            // Comments on a file also need the non-preview comment flag, which can override the
            // earlier showCommentsContainer call.
            if (!Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_non_preview_file) || issSIgnFolder) {
                actionPanel.showCommentsContainer(false);
                Log.w("PageView", "checkButtons: <enable_comment_on_non_preview_file> flag is disabled!");
            }
        }
    }

    /*
     * Drives a page viewer on top of BasePageViewFragment. It binds the outer title bar, arrows,
     * pagination and bottom buttons and keeps them in step with the current page. Signing, copy,
     * password and camera or recording actions go to the presenter, the action panel or helper
     * services. The camera preview comes from the action panel's full-screen camera or from
     * FloatingWindowService, which is bound through one reused ServiceConnection. The live preview is
     * kept in cameraView and handed to the clip client. Recording builds a clip client on each start
     * and switches the presenter into local mode until the matching stop.
     */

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
                // startRecording and cleared on stop. the pager is the recorded view, and the
                // camera view is attached after recording starts.
                clipClient.setOnRecordListener(this);
                if (presenter != null) {
                    presenter.setLocalMode(true);
                }
                clipClient.setRecordedView(pager);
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
        if (binder.isAnonymousBinder()) {
            AnnotationDataMgr.getInstance().setAnonymousTmpSvgPath(ApplicationDelegate.getTempFolder());
            if (isMySignPending()) {
                actionPanel.updateSignBar(true, true);
            } else if (file.getSignStatus() == 30
                    || file.getSignStatus() == 40
                    || file.getSignStatus() == 0
                    || file.getSignStatus() == 20) {
                actionPanel.setSignBarState(true);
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
                actionPanel.setSignBarState(true);
            } else {
                // Status 20 with someone else as current signee keeps sign mode on. Status 20 with
                // no current signee, or any other status, turns sign mode off.
                if (file.getSignStatus() == 20) {
                    if (file.getCurrentSignee() != null
                            && !file.getCurrentSignee().getActor().isMyself()) {
                        actionPanel.setSignBarState(true);
                    } else {
                        actionPanel.setSignBarState(false);
                    }
                } else {
                    actionPanel.setSignBarState(false);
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
     * the reverse. The bottom bar and page index text show only when visible and hasSelection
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
            paginationView.setIconVisible(isDirty);
        }

        if (bottomBar != null) {
            bottomBar.setVisibility(visible && hasSelection ? View.VISIBLE : View.GONE);
        }

        if (pageIndexText != null) {
            pageIndexText.setVisibility(visible && hasSelection ? View.VISIBLE : View.GONE);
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
            pager.jumpTo(pageBase);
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
        bundle.putString("sourceBoardId", binder.getObjectId());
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
            userBinderVO.copyFrom(binder.getUserBinder());
            bundle.putParcelable("UserBinderVO", Parcels.wrap(userBinderVO));
            bundle.putBoolean("arg_jump_to_select_folder_fragment", true);

            UIDevice.showAdaptiveUI(getActivity(),
                    Navigator.getActivity(8),
                    SelectFolderFragment.class.getName(), bundle, SelectFolderFragment.TAG);
        }
    }

    /**
     * The sign file's name on the panel and the sign actions its status allows.
     */
    private void showSignFileDetails(SignatureFile file) {
        actionPanel.setTitle(file.getName());
        updateSignActions(file);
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
     * adapter's last item while hasSelection is set.
     */
    private void updatePageIndicator(int index, final int count) {
        int currentCount = pagerAdapter.getCount();
        final int currentIndex = pager.getCurrentItem();

        List binderFiles = getBinderFiles();
        EntityBase currentBinderFile = toBinderFile(getCurrentPage());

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
            primaryButton.setVisibility(((currentIndex + 1) == currentCount && hasSelection) ? View.VISIBLE : View.INVISIBLE);
        }
        if (secondaryButton != null) {
            secondaryButton.setVisibility(((currentIndex + 1) == currentCount && hasSelection) ? View.VISIBLE : View.INVISIBLE);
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
        // hasSelection is set.
        if (pageIndexText != null) {
            pageIndexText.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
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
