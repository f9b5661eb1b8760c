package com.belrazo.binder.ui.flow.page;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.AbsFlowDetailsFragment;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.checklist.FileFlowDetailsPresenter;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.export.ShareManager;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

/**
 * <p/>
 * This Fragment, responsible to view {@link BinderPage} and its {@link BinderComment}
 */
public class PageFlowFragment extends
    AbsFlowDetailsFragment<FileFlowDetailsPresenter, BinderPage, PageFlowViewHolder>
    implements
    FileFlowDetailsView,
    PageFlowViewHolder.OnPageFlowItemListener {
    /**
     * Used as the log tag when the storage permission is requested in downloadPage.
     */
    public static final String TAG = "a";

    /**
     * The casts to PageFlowDetailsPresenter in updateComment and deleteFeed, and to
     * PageElementsDataProvider in onPagePublicViewUrlRequestSuccess, only hold because of the
     * concrete type returned here.
     */
    @Override
    public FileFlowDetailsPresenter createPresenter() {
        return new PageFlowDetailsPresenter();
    }

    @Override
    public PageFlowViewHolder createHeaderViewHolder() {
        // Inflated with no parent and attachToRoot false, so the header view is returned detached
        // for the adapter to place.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_file_details, null, false);
        PageFlowViewHolder viewHolder = new PageFlowViewHolder(getContext(), layout, this, this);
        // The file info section is shown only when shouldShowBaseInfo is true; the same flag
        // decides elsewhere whether actionBarView is managed by this class.
        viewHolder.setFileInfoEnabled(shouldShowBaseInfo());
        viewHolder.setItemListener(this);
        return viewHolder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (actionBarView != null && !shouldShowBaseInfo()) {
            actionBarView.setVisibility(canWrite3() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is cleaned up and then set to null, so callbacks that arrive later, such
        // as a download dialog being cancelled, find null and do nothing.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.cleanup();
            mPresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            // Only notifies the presenter here; the presenter object itself is kept until
            // onDestroy, because the fragment may create its view again.
            mPresenter.onViewDestroy();
        }
    }

    @Override
    public void onPagePublicViewUrlRequestSuccess(BinderPage page, String url, String extra1, String extra2) {

        // If handleShareResource returns true the presenter has taken care of the URL; otherwise
        // the shared ShareManager is released, loaded with this presenter, activity and page, and
        // the share options are shown.
        if (mPresenter != null && !((FileFlowDetailsPresenter) mPresenter).handleShareResource(url, extra1, extra2)) {
            ShareManager.getInstance().release();
            ShareManager.getInstance().setElementsProvider(mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setTarget(page);
            // The annotations flag is true only when the presenter reports at least one page
            // element for this page.
            boolean hasAnnotations = ((PageElementsDataProvider) mPresenter).getPageElements(page).size() > 0;
            ShareManager.getInstance().showShareOptions(true, hasAnnotations, url, 1);
        }
    }

    @Override
    public void onPagePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (mPresenter != null && !((FileFlowDetailsPresenter) mPresenter).handleShareResourceFailed(errorCode, errorMessage)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Pages_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestSuccess(BinderFile file, String url, String extra1, String extra2) {

        if (mPresenter != null && !((FileFlowDetailsPresenter) mPresenter).handleShareResource(url, extra1, extra2)) {
            ShareManager.getInstance().release();
            ShareManager.getInstance().setElementsProvider(mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            // A signature file is shown with share type 2 and no annotations option; any other
            // file uses type 3 and asks BinderFileUtil whether it has annotations.
            int shareType = 3;
            ShareManager.getInstance().setTarget(file);
            if (file instanceof SignatureFile) {
                shareType = 2;
                ShareManager.getInstance().showShareOptions(true, false, url, shareType);
            } else {
                boolean hasAnnotations = BinderFileUtil.hasAnnotations(mPresenter, file);
                ShareManager.getInstance().showShareOptions(true, hasAnnotations, url, shareType);
            }
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestFailed(int errorCode, String errorMessage) {
        if (mPresenter != null && !((FileFlowDetailsPresenter) mPresenter).handleShareResourceFailed(errorCode, errorMessage)) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
        }
    }

    /**
     * Download URL failures are reported to the user with a toast.
     */
    @Override
    public void onRequestDownloadUrlFailed(int errorCode, String errorMessage) {
        UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
    }

    @Override
    public void onRequestDownloadUrlSuccess(String url, String fileType) {
        if (mPresenter != null) {
            // Cancelling the dialog stops the presenter's download, but only while the presenter
            // still exists.
            MXDownloadDialog dialog = new MXDownloadDialog(getActivity(),
                new MXDownloadDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        if (mPresenter != null) {
                            ((FileFlowDetailsPresenter) mPresenter).cancelDownload();
                        }
                    }
                });

            // The file is saved to the shared public Downloads directory, and the progress dialog
            // is handed to the presenter so it can report into it.
            mPresenter.download(url, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileType, dialog);
            dialog.show(false);
        }
    }

    @Override
    public void onCustomMenuItem(MenuItem item, DecoratedFeed feed) {
        // Every action below works on the page comment attached to the feed entry that was
        // pressed.
        BinderComment comment = feed.getFeed().getPageComment();

        // Ids 1017 to 1019 belong to the comment menu and are unrelated to the page menu ids that
        // handleContextMenuItem handles.
        switch (item.getItemId()) {
            case 1017: { // copy comment
                String msg = BinderCommentUtil.getComment(comment);
                ClipboardUtil.copyToClipboard(getActivity(), msg);
                break;
            }
            case 1018: { // edit comment
                // Editing stores the feed and the comment and sets editMode to 4 before opening
                // the editor; updateComment later sends its text against replyFeed.
                replyFeed = feed.getFeed();
                editingComment = comment;
                editMode = 4;
                showEditComment();
                break;
            }
            case 1019: // delete comment
                // With the flag on, deletion waits for a confirmation dialog; otherwise deleteFeed
                // removes the comment at once.
                if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                    showDeleteReplyDialog(feed.getFeed());
                } else {
                    deleteFeed(feed.getFeed());
                }
                break;
        }
    }

    private void downloadPage() {
        // Below API 30, when AndroidUtils.checkSelfPermission returns true, the write permission
        // is requested with code 119, and onRequestPermissionsResult calls this method again.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 119);
        } else {
            // With no page loaded, nothing is downloaded.
            if (baseObject != null) {
                // DownloadUtils chooses whether to download a single resource or a list of pages,
                // and each path asks the presenter for a download URL; the answer comes back
                // through onRequestDownloadUrlSuccess.
                DownloadUtils.downloadByPage(getActivity(), mPresenter, (BinderPage) baseObject, new DownloadUtils.OnDownloadCallback() {

                    @Override
                    public void onDownloadResource(String clientId, BinderResource resource) {
                        if (mPresenter != null) {
                            ((FileFlowDetailsPresenter) mPresenter).requestDownloadUrl(clientId, resource);
                        }
                    }

                    @Override
                    public void onDownloadPages(String clientId, List<BinderPage> pages, boolean isBinderHighlightsDisabled) {
                        if (mPresenter != null) {
                            ((FileFlowDetailsPresenter) mPresenter).requestDownloadUrl(clientId, pages, isBinderHighlightsDisabled);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request 119 starts the download again; a denial or an empty result
        // array does nothing.
        if (requestCode == 119 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadPage();
        }
    }

    private void copyPagesToBinder() {
        Bundle tempExtras = new Bundle();
        // binderObject must already be set, because its binder id is read with no null check and
        // identifies the source board for the copy.
        tempExtras.putString("sourceBoardId", binderObject.getUserBinder().getBinderId());
        tempExtras.putString("action_type", "action_copy_pages");
        tempExtras.putInt("action_id", 118);
        tempExtras.putInt("action_module", 3);
        tempExtras.putBoolean("only_show_folders", true);
        tempExtras.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
        tempExtras.putBoolean("show_current_binder", canWrite3());
        // The UserBinderVO argument given to this fragment is passed on unchanged to the chooser
        // screen.
        tempExtras.putParcelable("UserBinderVO", getArguments().getParcelable("UserBinderVO"));
        // When the presenter allows copying to another binder, the binder chooser opens; otherwise
        // the folder chooser opens and is told to jump straight to folder selection.
        if (mPresenter != null && ((FileFlowDetailsPresenter) mPresenter).hasCopyMoveToAnotherBinder()) {
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectBinderFragment.class.getName(), tempExtras, "select_binder_fragment");
        } else {
            tempExtras.putBoolean("arg_jump_to_select_folder_fragment", true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SelectFolderFragment.class.getName(), tempExtras, SelectFolderFragment.TAG);
        }

    }

    private void sharePage() {
        if (mPresenter != null) {
            ((FileFlowDetailsPresenter) mPresenter).onEntityUpdate(baseObject);
        }
    }

    @Override
    public void onSwitchCheckedChange(CompoundButton buttonView, boolean checked) {
        onTodoToggled(checked);

    }

    @Override
    public void onThumbnailClick(View view, BinderFlow flow, BinderPage binderPage) {
        // The target binder id is read from the fragment's own flow field, not from the flow
        // parameter.
        if (flow != null) {
            BinderObject binderObject = new BinderObject();
            binderObject.setObjectId(this.flow.getBinderId());
            Navigator.navigateToPageView(getContext(), binderObject, binderPage);
        }
    }

    private void showDeleteFileDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
        String message = ApplicationDelegate.getString(R.string.Msg_delete_file);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        // The file id and object id travel in the dialog's extras, because onClickPositive gets
        // only the dialog and must rebuild the file from them.
        BinderFile file = ((BinderPage) baseObject).getFile();
        if (file != null) {
            Bundle extras = new Bundle();
            BinderFileVO entity = new BinderFileVO();
            entity.setItemId(file.getId());
            entity.setObjectId(file.getObjectId());
            extras.putParcelable("entity", Parcels.wrap(entity));
            builder.setExtras(extras);
        }
        AlertDialogFragment df = builder.create();
        showDialog(df, "delete_file_dlg");
    }

    @Override
    public void updateBackButton() {
        // When base info is hidden, the back button is always shown in place of the inherited
        // behaviour.
        if (shouldShowBaseInfo()) {
            super.updateBackButton();
        } else {
            actionBarView.showLeftBackButton(0);
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        // Only the delete-file dialog is handled here, matched by the tag it was shown with; all
        // other dialogs go to the superclass.
        if ("delete_file_dlg".equals(dialog.getTag())) {
            Bundle extras = dialog.getArguments();
            if (extras != null) {
                Parcelable parcelable = extras.getParcelable("entity");
                Object obj = Parcels.unwrap(parcelable);
                if (obj instanceof BinderFileVO) {
                    // The presenter receives a BinderFile that holds only the id and object id
                    // read back from the parcel.
                    BinderFile file = new BinderFile();
                    BinderFileVO fileVO = (BinderFileVO) obj;
                    file.setId(fileVO.getItemId());
                    file.setObjectId(fileVO.getObjectId());
                    if (mPresenter != null) {
                        ((FileFlowDetailsPresenter) mPresenter).deleteFile(file);
                    }
                }
            }
        } else {
            super.onClickPositive(dialog);
        }
    }

    private boolean isDeletable(int timeRestriction) {
        // -1 means no time limit
        if (timeRestriction == -1) {
            return true;
        }

        // The page's age in milliseconds is compared with the limit, and an age equal to the limit
        // still counts; for example, a page created 10000 ms ago with a limit of 60000 can be
        // deleted.
        long now = System.currentTimeMillis();
        if ((now - ((BinderPage) baseObject).getCreatedTime()) <= timeRestriction) {
            return true;
        }

        return false;
    }

    // used for contex menu item click
    private void handleContextMenuItem(MenuItem item) {
        // These ids match the items added by addContextMenuItems; any other id is ignored.
        switch (item.getItemId()) {
            case 1002: // delete
                showDeleteFileDialog();
                break;
            case 1004: // copy to another binder
                copyPagesToBinder();
                break;
            case 1005: // share
                sharePage();
                break;
            case 1006: // download
                downloadPage();
                break;
            case 1007: // copy address
                BinderPageUtil.onCopyAddress((BinderPage) baseObject);
                break;
        }


    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Every item is added under group 20, which onContextItemSelected uses to tell these items
        // apart from other menus.
        int groupId = 20;
        BinderPage page = (BinderPage) baseObject;
        boolean hasShareOption;
        boolean saveToAlbum = BinderPageUtil.canSaveToAlbum(page);
        String address = BinderPageUtil.getGeoLocationAddress(page);
        // A page with a geo address gets a copy-address item, and the same address also blocks the
        // download item further down.
        if (!TextUtils.isEmpty(address)) {
            menu.add(groupId, 1007, 0, getString(R.string.copy_address));
        }
        menu.add(groupId, 1004, 0, getString(R.string.Copy_to));
        hasShareOption = mPresenter != null && mPresenter.hasShareOption();
        if (hasShareOption) {
            menu.add(groupId, 1005, 0, getString(R.string.Share));
        }
        // Download needs three things: the page can be saved to the album, the feature config
        // allows downloads, and there is no address.
        if (saveToAlbum && MXUIFeatureConfig.hasDownload() && TextUtils.isEmpty(address)) {
            menu.add(groupId, 1006, 0, getString(R.string.Download));
        }

        // Delete needs write access and a page that is still inside the configured delete time
        // limit; when the owner has a delegate, the item is added only for the delegate or the
        // owner.
        if (canWrite3() && isDeletable(chatConfig.getFileDeleteExpireTime())) {
            if (mPresenter != null && mPresenter.ownerHasDelegate()) {
                if (mPresenter != null && mPresenter.isDelegateOrOwner()) {
                    menu.add(groupId, 1002, 0, getString(R.string.Delete));
                }
            } else {
                menu.add(groupId, 1002, 0, getString(R.string.Delete));
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items from this menu group are handled first, and the superclass is still called and
        // decides the return value.
        if (item.getGroupId() == 20) {
            handleContextMenuItem(item);
        }
        return super.onContextItemSelected(item);
    }

    /** The text TextMessageEditFragment hands back (edit type 4) updates the page comment being edited. */
    public void onPageTextEdited(String text) {
        updateComment(text);
    }

    public void updateComment(String comment) {
        ((PageFlowDetailsPresenter) mPresenter).updatePageComment(replyFeed, comment, getMentionedUserIds(comment));
        replyFeed = null;
    }

    @Override
    public void sendInputText() {
        // Without an input view there is no text to send, so nothing is sent.
        if (messageInput == null) {
            return;
        }
        String comment = messageInput.getText().toString();
        updateComment(comment);
    }

    /**
     * Shows or hides the todo controls depending on the todo feature flag and the screen mode.
     */
    @Override
    public void hideTodoViews() {
        if (!Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)) {
            ((PageFlowViewHolder) headerViewHolder).hideTodoOption();
            if (todoTitleView != null) {
                todoTitleView.setVisibility(View.GONE);
            }
            if (todoSwitch != null) {
                todoSwitch.setVisibility(View.GONE);
            }
        } else {
            if (halfScreen) {
                if (todoTitleView != null) {
                    todoTitleView.setVisibility(mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                }
                if (todoSwitch != null) {
                    todoSwitch.setVisibility(mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                    todoSwitch.setEnabled(isEditable());
                    if (flow != null) {
                        todoSwitch.setChecked(flow.hasTodoFlag());
                    }
                }
                if (actionBarView != null && !shouldShowBaseInfo()) {
                    actionBarView.setVisibility(canWrite3() ? View.VISIBLE : View.GONE);
                }
            } else {
                ((PageFlowViewHolder) headerViewHolder).setTodoChecked(flow.hasTodoFlag());
            }
        }
    }

    @Override
    public void updateHeaderView() {
        super.updateHeaderView();
        // The action bar visibility is applied again after the header is rebuilt, using the same
        // rule as onResume.
        if (actionBarView != null && !shouldShowBaseInfo()) {
            actionBarView.setVisibility(canWrite3() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindHeaderViews(View rootView) {
        super.bindHeaderViews(rootView);
        if (halfScreen) {
            ((PageFlowViewHolder) headerViewHolder).hideTodoOption();
        } else {
            if (todoTitleView != null) {
                todoTitleView.setVisibility(View.GONE);
            }
            if (todoSwitch != null) {
                todoSwitch.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feed deletion is always done as deleting a page comment, either straight from the comment
     * menu or after the confirmation dialog.
     */
    @Override
    public void deleteFeed(BinderFeed feed) {
        ((PageFlowDetailsPresenter) mPresenter).deletePageComment(feed);
    }

}
