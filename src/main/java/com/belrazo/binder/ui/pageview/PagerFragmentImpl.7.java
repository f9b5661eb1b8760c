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
package com.belrazo.binder.ui.pageview;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.layer.PositionCommentLayer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.pageview.sign.ChooseFieldDialogFragment;
import com.belrazo.binder.ui.pageview.widget.OnRecordStatusListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.util.Log;
import com.belrazo.sign.SignStatusFragment;
import java.util.ArrayList;
import java.util.List;

import net.londatiga.android.ActionItem;
import org.parceler.Parcels;

/**
 * PageView Fragment
 */
public class PagerFragmentImpl extends BasePageViewFragment implements
        OnActionPanelListener, ActionPanelCallback, it.sephiroth.android.library.widget.a_2.d_2, PagerView,
        BelrazoClipClient.OnRecordListener, ChooseFieldDialogFragment.ChooseFieldListener,
        FloatingWindowService.OnFloatingWindowListener,
        OnRecordStatusListener, PositionCommentLayer.PositionCommentDragListener {

    /**
     * Source of the current sign file, member privileges and share, clip, write and bookmark
     * checks.
     */
    private PagerPresenter presenter;

    /**
     * Panel whose title, annotation, record, bookmark, sign and comment controls are set by
     * updateTitle and checkButtons. Both skip their panel work while it is null.
     */
    private PageDetailActionPanel actionPanel;

    /**
     * Second title label that updateTitle keeps in sync with the panel title.
     */
    private TextView titleView;

    private FloatingWindowService floatingWindowService;
    /**
     * Optional feature switches. When this is null, every flag read here falls back to a default:
     * download, rename and comments are allowed, and sharing depends only on the presenter.
     */
    private ChatConfig chatConfig;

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
                showSignFile(signPage.getSignatureFile());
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
            popup.getMenu().add(0, item.a(), 0, item.b());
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
            actionPanel.resetAnnotation();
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
}
