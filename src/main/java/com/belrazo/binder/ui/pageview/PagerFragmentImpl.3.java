/*
 * Hosts the page pager for a binder and turns clicks, dialog confirmations, popup buttons and
 * recording, camera and sign events into calls on a PagerPresenter. onCreate builds the presenter,
 * mention adapter and chat config, and maps the fragment arguments onto inherited flags. After
 * re-creation mid-sign it also posts deferred work that rebuilds the sign UI. Dialog results are
 * dispatched by dialog tag, each rebuilding a BinderPage or BinderFile that carries only the id
 * and object id of the wrapped VO. onDestroyView and onDestroy undo the setup, and onDestroy sets
 * the presenter to null, which is why several handlers check it first.
 */
package com.belrazo.binder.ui.pageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.pdf.BartekscPdfReader;
import com.belrazo.binder.ui.page.pdf.PdfReader;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.ImageResizer;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.export.ShareManager;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.pager.PagerPresenterImpl;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sign.DeclineSignFragment;
import com.belrazo.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.parceler.Parcels;

/**
 * Implementing the action panel, clip, record status, position comment drag, choose field and
 * floating window listeners lets every one of these sources call back into this single fragment,
 * which shares its presenter and panel state across them.
 */
public class PagerFragmentImpl extends BasePageViewFragment
        implements OnActionPanelListener, ActionPanelCallback, it.sephiroth.android.library.widget.a_2.d_2,
        PagerView, BelrazoClipClient.OnRecordListener,
        OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener,
        ChooseFieldDialogFragment.ChooseFieldListener, FloatingWindowService.OnFloatingWindowListener {
    /**
     * Created on the thread that builds the fragment; onCreate posts the sign-state restore
     * through it so that work runs after onCreate has returned rather than inside it.
     */
    private final Handler handler = new Handler();
    /**
     * Set only when the arguments carry a non-empty "step_id"; it takes the binder id as its
     * object id and that value as its id.
     */
    private BinderTransaction.Step transactionStep;
    /**
     * Created and initialized with the binder in onCreate; cleaned up and set to null in
     * onDestroy.
     */
    private PagerPresenter presenter;
    private PageDetailActionPanel actionPanel;
    private AlertDialogFragment alertDialog;
    /**
     * Its tag must already hold a Bundle, because onDragChanged writes the dragged x and y into
     * that Bundle in place.
     */
    private EmojiconAutoMentionedTextView commentInput;
    /**
     * Starts with an empty member list; its members are what the to-do dialog uses to pick out
     * mentioned user ids from the title.
     */
    private MentionAdapter mentionAdapter;
    private ChatConfig chatConfig;
    /**
     * Looked up by binder id under the key "ChatController"; when none is registered, both this
     * and chatConfig stay null.
     */
    private ChatControllerImpl chatController;
    /**
     * Filled with the sign file creator's full name when the user chooses to decline signing.
     */
    private String creatorName;
    private boolean actionPanelRestorePending = false;
    private boolean deleteFileRequested = false;
    // true when the opened folder is of type 20
    private boolean isSpecialFolder = false;
    /**
     * Holds the anonymous sign-cancel popup; its buttons are handled in onClick, and it is
     * dismissed there and in onDestroyView.
     */
    private PopupWindow popupWindow;
    private BelrazoClipClient clipClient;

    private RecordService recordService;

    /**
     * Built in onCreate from requireContext(), so it exists only once the fragment is attached.
     */
    private PdfReader pdfReader;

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
                popupWindow.showAtLocation(mRootView.findViewById(R.id.fl_page_background),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            onPageCloseClick(null);
            PageFragment fragment = getPrimaryFragment();
            if (fragment != null) {
                fragment.donePreviewBeforeSign();
            }

            setPanelVisible(false);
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

                setPanelVisible(true);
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
        handleCopiedBinder(userBinder, true);
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
    }

    @Override
    public void onBinderPageCopyRequestFailed(int errorCode, String message) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    @Override
    public void onBinderPageCopyRequestSuccess(UserBinder userBinder) {
        handleCopiedBinder(userBinder, true);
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
            presenter.setBookmark(getCurrentEntity(), bookmarked);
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
            setPanelVisible(false);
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
                    actionPanel.showPanels(true);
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
                    watermark = ImageResizer.decodeFile(imagePath, 320, 520);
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

}
