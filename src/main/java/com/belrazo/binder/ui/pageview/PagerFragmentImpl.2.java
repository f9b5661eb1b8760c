/*
 * Hosts the pager that shows a binder's pages and connects its action panel, comment overlays,
 * dialogs and activity results to the page fragments and the presenter. Callbacks from the panel
 * go to the current primary page fragment, and business actions such as signing, comments and web
 * notes go to the presenter. The fragment shares several pieces of state: the binder, pager and
 * adapter from the base class, plus the overlay, comment input and chat configuration held here.
 * initEmojiconAutoMentionedTextView must run before addPositionComment can open the comment
 * overlay.
 */
package com.belrazo.binder.ui.pageview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.sign.SigneeReorderFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sign.AnonymousSignSuccessFragment;
import com.belrazo.util.Log;
import java.util.List;
import org.parceler.Parcels;

public class PagerFragmentImpl extends BasePageViewFragment implements OnActionPanelListener, ActionPanelCallback,
        it.sephiroth.android.library.widget.a_2.d_2, PagerView, BelrazoClipClient.OnRecordListener,
        ChooseFieldDialogFragment.ChooseFieldListener, FloatingWindowService.OnFloatingWindowListener,
        OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {

    private static final String TAG = "PageView";

    /**
     * getView matches this tag to inflate the password layout.
     */
    private static final String ENTER_PASSWORD_DLG = "enter_password_dlg";

    /**
     * Many callbacks use this without a null check, so it must be set before panel or comment
     * events arrive.
     */
    private PageDetailActionPanel actionPanel;
    private View commentsLayout;
    /**
     * Most delegation methods call this directly and assume it is set; only some paths check it
     * for null.
     */
    private PagerPresenter presenter;
    private RecordService recordService;
    private FloatingWindowService floatingWindowService;
    /**
     * Passed to startFloatingCamera once the overlay permission comes back granted.
     */
    private int cameraId;
    private EmojiconAutoMentionedTextView commentInput;
    /**
     * Shared by the position comment input and the to-do dialog editor, so both suggest the same
     * mention candidates.
     */
    private MentionAdapter mentionAdapter;
    private View overlayView;
    /**
     * When null, there are no chat-level overrides, and each permission check falls back to its
     * own default.
     */
    private ChatConfig chatConfig;
    /**
     * Bound to the thread that creates the fragment; it defers the pager adapter reset after the
     * sign file is shown.
     */
    private final Handler handler = new Handler();
    /**
     * When true and the binder is a clip, onActivityCreated reopens the clip panel.
     */
    private boolean actionPanelRestorePending = false;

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
        dialog.setReorderListener(new SigneeReorderFragment.ReorderListener() {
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
            actionPanel.showMainToolbar(true);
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
        actionPanel.showMainToolbar(true);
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
            case 129: {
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
}
