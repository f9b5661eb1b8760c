/*
 * Runs the paged page and file viewer: it answers callbacks from the action panel, the page pager,
 * screen recording, signing, sharing and the web-note editor. It hands model work to a
 * PagerPresenter and UI work to helpers inherited from BasePageViewFragment. onPageMoreClick
 * builds an action list filtered by edit rights and chat configuration, then shows it as an action
 * sheet or a popup menu; both route a choice to dispatchPageAction and show the panel again on
 * dismiss. onPageSelected brings the title, buttons, thumbnail strip, pagination and comment count
 * in line with the new page, then posts the position-comment work to the handler. Callbacks share
 * the presenter, chatConfig, clipClient and actionPanel, plus the sign stage kept globally in
 * AnnotationDataMgr.
 */
package com.belrazo.binder.ui.pageview;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.webnote.WEditorFragment;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;
import com.belrazo.annotation.ToolsFragment;
import com.belrazo.export.ShareManager;
import com.belrazo.pager.PageGroupFragment;
import com.belrazo.actionsheet.ActionSheetDialog;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;
import java.util.ArrayList;

import net.londatiga.android.ActionItem;
import org.parceler.Parcels;

public class PagerFragmentImpl extends BasePageViewFragment implements OnActionPanelListener, ActionPanelCallback, AdapterView.OnItemClickListener, PagerView, BelrazoClipClient.OnRecordListener, ChooseFieldDialogFragment.ChooseFieldListener, FloatingWindowService.OnFloatingWindowListener, OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {

    private final static String TAG = "PageView";

    /**
     * onPauseRec uses this recording client without a null check, so it must be set before a
     * recording can be paused.
     */
    private BelrazoClipClient clipClient;
    /**
     * When null, every flag read from it keeps its permissive default: export, to-do and share
     * fall back to true or to the presenter's answer.
     */
    private ChatConfig chatConfig;
    /**
     * Most callbacks check this for null first; onNextSign and onPrevSign call it directly.
     */
    private PagerPresenter presenter;

    /**
     * onPageSelected checks this for null, but onPause calls it directly.
     */
    private PageDetailActionPanel actionPanel;

    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates the fragment,
     * so posted runnables run on that thread once the current callback returns.
     */
    private final Handler handler = new Handler();

    /**
     * Read only by onPageRecordClick; when true, recording also binds RecordService through
     * recordConnection before it starts.
     */
    private boolean actionPanelRestorePending = false;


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
            builder.setActionSheetListener(new ActionSheetDialog.ActionSheetListener() {
                @Override
                public void onActionItemClick(ActionSheetDialog dialog,
                                              int position) {
                    // The sheet passes the clicked position to dispatchPageAction.
                    dispatchPageAction(PagerFragmentImpl.this, position);
                }

                @Override
                public void onDismiss(ActionSheetDialog dialog, boolean cancel) {
                    // Dismissing, whether by cancel or after a pick, shows the panel again.
                    setPanelVisible(PagerFragmentImpl.this, true);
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
                menu.getMenu().add(Menu.NONE, item.a(), 0, item.b());
            }
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // The popup passes the item id set for that entry in the add call above.
                    dispatchPageAction(PagerFragmentImpl.this, item.getItemId());
                    return false;
                }
            });
            menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    setPanelVisible(PagerFragmentImpl.this, true);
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
        actionPanel.onPause();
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
                listView.b(position, true);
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
}
