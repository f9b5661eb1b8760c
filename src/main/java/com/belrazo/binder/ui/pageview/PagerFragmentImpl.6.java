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
package com.belrazo.binder.ui.pageview;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;
import com.belrazo.actionsheet.ActionSheetDialog;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.annotation.pageview.undo.UndoRedoManager;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.TransactionButton;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.pdf.PdfReader;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.StringUtils;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.TransactionData;
import com.belrazo.sdk.common.ActionListener;
import com.belrazo.sdk.common.impl.MethodWrapper;
import com.belrazo.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.londatiga.android.ActionItem;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

/**
 * Implements many listener and view interfaces so the fragment itself can be passed as the
 * callback for the action panel, clip recording, field choosing, the floating window, record
 * status and position-comment dragging.
 */
public class PagerFragmentImpl extends BasePageViewFragment implements OnActionPanelListener,
                            ActionPanelCallback, it.sephiroth.android.library.widget.a_2.d_2,
                            PagerView, BelrazoClipClient.OnRecordListener,
                            ChooseFieldDialogFragment.ChooseFieldListener,
                            FloatingWindowService.OnFloatingWindowListener,
                            OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {

    private static final String TAG = "PageView";
    /**
     * Preference key read and written by showPositionCommentTip, so the tip toast is shown at most
     * once for as long as the stored setting keeps its true value.
     */
    private static final String PREF_EVER_SHOW_POSITION_COMMENT_TIPS = "ever_show_position_tips";

    /**
     * Most methods use this panel directly without a null check; only switchToAnnotationTray and
     * updateViewsAfterRoleChange guard against it being null.
     */
    private PageDetailActionPanel actionPanel;
    private BelrazoClipClient clipClient;
    /**
     * updateActionButtons fills these from the step's action list: entry 0 drives primaryButton,
     * entry 1 drives secondaryButton, and actionButton3 is always hidden there.
     */
    private TransactionButton primaryButton;
    private TransactionButton secondaryButton;
    private TransactionButton actionButton3;
    /**
     * Used in validatePdfPwd only as a trial open to test a password; it is closed again before
     * the real openPdf call.
     */
    private PdfReader pdfReader;
    /**
     * When non-empty, showFileWasDeletedError shows an alert naming this person; otherwise it
     * falls back to the generic delete dialog.
     */
    private String creatorName;
    private ChatControllerImpl chatController;
    private ChatConfig chatConfig;
    /**
     * Cached delete-file alert; because it is created only when null, repeated calls to
     * showFileDeleteDialog never stack a second dialog.
     */
    private AlertDialogFragment alertDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; posting
     * to it defers work until the current message finishes.
     */
    private final Handler handler = new Handler();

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
        actionPanel.showPanel();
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

    /**
     * One-shot flag: when true, the next showFileDeleteDialog call clears it and returns false
     * without showing anything.
     */
    private boolean deleteFileRequested = false;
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

                    // Reuses the renameFile prompt with an incorrect-password title and a
                    // try-again message to ask for the password again.
                    renameFile(PagerFragmentImpl.this, file, ApplicationDelegate.getString(R.string.Title_Incorrect_Password), ApplicationDelegate.getString(R.string.Msg_Try_Again));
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
            actionPanel.showPanel();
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
                    PagerFragmentImpl.showSignFile(PagerFragmentImpl.this, signatureFile);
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
                    PagerFragmentImpl.showSignFile(PagerFragmentImpl.this, doc);
                    // A second post runs the page-fragment work after showSignFile, and it checks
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
            actionPanel.resetToolbar();
            actionPanel.showAnnotationTray();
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
                                result.putExtra("read_file_id", getPageFile(getOpenedPage()).getId());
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

    /**
     * Null-checked in showBinderMemberPrivileges and showPositionComment, but used directly by
     * startMySign and startSignNow.
     */
    private PagerPresenter presenter;

    public boolean isRecording() {
        // False when no clip client exists; otherwise reports whether the client has started
        // recording.
        return clipClient != null && clipClient.isRecordingStarted();
    }

}
