/*
 * Shows the details of a flow whose subject is a file and carries out actions on that file. A
 * context menu offers copy address, copy to another binder, share, download and delete, and
 * handleContextItem dispatches each one by item id. The work goes through a
 * FileFlowDetailsPresenter, which reports back through the view callbacks (download URL ready,
 * public view URL ready or failed); these callbacks open the download dialog or the share sheet.
 * The header is a FileFlowViewHolder whose listener is this fragment, so to-do toggles and
 * thumbnail taps land here. Depending on whether the action bar carries the flow action menu (isActionMenuEnabled, "edit mode"), the to-do controls live either in that header
 * or in the fragment's own views, and the enable_todo_option flag gates both.
 */
package com.belrazo.binder.ui.flow.file;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.belrazo.binder.R;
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
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.export.ShareManager;
import com.belrazo.fileflow.FileFlowDetailsPresenter;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public class FileFlowDetailsFragment extends AbsFlowDetailsFragment<FileFlowDetailsPresenter, BinderFile,
        FileFlowViewHolder>
        implements FileFlowDetailsView, FileFlowViewHolder.OnFileFlowItemListener {
    public static final String TAG = "a";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void updateHeaderView() {
        super.updateHeaderView();

        // When base info is hidden, the action bar is shown only to users passing canWrite3 with
        // the to-do flag on. When base info is shown, its visibility is left to the base class.
        if (actionBarView != null) {
            if (!shouldShowBaseInfo()) {
                actionBarView.setVisibility(
                        canWrite3() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)
                                ? View.VISIBLE
                                : View.GONE);
            }
        }
    }

    @Override
    public void updateBackButton() {
        // With base info hidden, only the action bar's back button is refreshed. actionBarView is
        // not null-checked here, so it must exist by this point.
        if (shouldShowBaseInfo()) {
            super.updateBackButton();
        } else {
            actionBarView.showLeftBackButton(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View teardown only detaches the presenter from the view; the presenter itself lives on
        // until onDestroy.
        if (mPresenter != null) {
            mPresenter.onViewDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Cleans up and clears the presenter. After this, every null-checked presenter call in
            // this class does nothing.
            mPresenter.cleanup();
            mPresenter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same action bar rule as updateHeaderView again on every resume.
        if (actionBarView != null) {
            if (!shouldShowBaseInfo()) {
                actionBarView.setVisibility(
                        canWrite3() && Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)
                                ? View.VISIBLE
                                : View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void addContextMenuItems(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        List<BinderPage> pages = ((BinderFile) baseObject).getPages();
        // When the file has no pages, page stays null and is still passed to the address lookup.
        BinderPage page = pages != null && !pages.isEmpty() ? pages.get(0) : null;
        boolean hasDownload = BinderPageUtil.canSaveToAlbum(pages);
        String address = BinderPageUtil.getGeoLocationAddress(page);

        // All items use group 20 so onContextItemSelected can recognise them, and their ids map to
        // actions in handleContextItem.
        if (!TextUtils.isEmpty(address)) {
            menu.add(20, 1007, 0, getString(R.string.copy_address));
        }
        menu.add(20, 1004, 0, getString(R.string.Copy_to));
        if (mPresenter != null && mPresenter.hasShareOption()) {
            menu.add(20, 1005, 0, getString(R.string.Share));
        }
        // Download needs savable pages, the SDK download feature and no geo address, so a file
        // with a location offers copy address instead of download.
        if (hasDownload && MXUIFeatureConfig.hasDownload() && TextUtils.isEmpty(address)) {
            menu.add(20, 1006, 0, getString(R.string.Download));
        }
        // Delete needs canWrite3 and a creation time that is still inside the chat config's delete
        // window.
        if (canWrite3() && isWithinDeleteWindow(chatConfig.getFileDeleteExpireTime())) {
            menu.add(20, 1002, 0, getString(R.string.Delete));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Group 20 items are handled here, but super is still called and its result returned, so
        // other groups reach the base handling.
        if (item.getGroupId() == 20) {
            handleContextItem(item);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * A window of -1 means there is no limit. Otherwise the time elapsed since creation must not
     * exceed the window. For example, with getCreatedTime 30000 below currentTimeMillis and a
     * window of 60000, 30000 <= 60000, so delete is offered; at 90000 it is not.
     */
    private boolean isWithinDeleteWindow(int window) {
        return window == -1
                || System.currentTimeMillis() - ((BinderFile) baseObject).getCreatedTime()
                <= window;
    }

    private void handleContextItem(MenuItem item) {
        switch (item.getItemId()) {
            case 1002:
                showDeleteDialog();
                break;
            case 1004:
                copyToBinder();
                break;
            case 1005:
                shareFile();
                break;
            case 1006:
                downloadFile();
                break;
            case 1007:
                // Reads the first page again at selection time, using the same rule as when the
                // menu was built.
                List<BinderPage> pages = ((BinderFile) baseObject).getPages();
                BinderPage page = pages != null && !pages.isEmpty() ? pages.get(0) : null;
                BinderPageUtil.onCopyAddress(page);
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        String title = ApplicationDelegate.getString(R.string.Dlg_title_delete_file);
        String message = ApplicationDelegate.getString(R.string.Msg_delete_file);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.Delete, this);
        builder.setNegativeButton(R.string.Cancel, this);
        // Only the file's id and object id travel in the dialog extras, wrapped as a BinderFileVO
        // under "entity". This lets the positive click rebuild a minimal file to delete without
        // reading baseObject again.
        BinderFile file = (BinderFile) baseObject;
        if (file != null) {
            Bundle bundle = new Bundle();
            EntityVO entityVO = new BinderFileVO();
            entityVO.setItemId(file.getId());
            entityVO.setObjectId(file.getObjectId());
            bundle.putParcelable("entity", Parcels.wrap(entityVO));
            builder.setExtras(bundle);
        }
        // The tag "delete_file_dlg" is what onClickPositive matches to route the confirmation.
        super.showDialog(builder.create(), "delete_file_dlg");
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        if ("delete_file_dlg".equals(dialog.getTag())) {
            Bundle arguments = dialog.getArguments();
            if (arguments != null) {
                // Anything other than a BinderFileVO under "entity" is ignored, and no deletion
                // runs.
                Object obj = Parcels.unwrap(arguments.getParcelable("entity"));
                if (obj instanceof BinderFileVO) {
                    BinderFile file = new BinderFile();
                    EntityVO entityVO = (BinderFileVO) obj;
                    file.setId(entityVO.getItemId());
                    file.setObjectId(entityVO.getObjectId());
                    if (mPresenter != null) {
                        mPresenter.deleteFile(file);
                    }
                }
            }
        } else {
            // Confirmations from other dialogs go to the base class.
            super.onClickPositive(dialog);
        }
    }

    private void shareFile() {
        if (mPresenter != null) {
            // Hands the current file to the presenter's onEntityUpdate; no share UI is opened
            // directly in this method.
            mPresenter.onEntityUpdate(baseObject);
        }
    }

    private void downloadFile() {
        // Below API 30, a storage permission check runs first. When checkSelfPermission returns
        // true, WRITE_EXTERNAL_STORAGE is requested with code 119 and the method stops;
        // onRequestPermissionsResult calls it again once the permission is granted. From API 30
        // on, no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (AndroidUtils.checkSelfPermission(
                    getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
                super.requestPermissions(
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 119);
                return;
            }
        }

        if (baseObject != null) {
            // DownloadUtils calls back either with a single resource or with a page list. Both
            // paths ask the presenter for a download URL, and onRequestDownloadUrlSuccess handles
            // the reply.
            DownloadUtils.downloadByFile(
                    getActivity(),
                    mPresenter,
                    (BinderFile) baseObject,
                    new DownloadUtils.OnDownloadCallback() {

                        @Override
                        public void onDownloadResource(String downloadUrl, BinderResource res) {
                            if (mPresenter != null) {
                                mPresenter.requestDownloadUrl(downloadUrl, res);
                            }
                        }

                        @Override
                        public void onDownloadPages(
                                String downloadUrl, List<BinderPage> pages, boolean isDownload) {
                            if (mPresenter != null) {
                                mPresenter.requestDownloadUrl(downloadUrl, pages, isDownload);
                            }
                        }
                    });
        }
    }

    private void copyToBinder() {
        Bundle arguments = new Bundle();
        // Requires binderObject to be set and the fragment arguments to hold a UserBinderVO, which
        // is passed on to the picker unchanged.
        arguments.putString("sourceBoardId", binderObject.getUserBinder().getBinderId());
        arguments.putString("action_type", "action_copy_feed_resource");
        arguments.putInt("action_id", 119);
        arguments.putBoolean("only_show_folders", true);
        arguments.putBoolean(
                "show_create_binder",
                Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));

        // The current binder is offered as a destination only to users passing canWrite3.
        arguments.putBoolean("show_current_binder", canWrite3());
        arguments.putParcelable("UserBinderVO",
                super.getArguments().getParcelable("UserBinderVO"));
        // When the presenter allows copying to another binder, the binder picker opens first.
        // Otherwise the folder picker opens directly, with arg_jump_to_select_folder_fragment set.
        if (mPresenter != null && mPresenter.hasCopyMoveToAnotherBinder()) {
            UIDevice.showAdaptiveUI(
                    getActivity(),
                    Navigator.getActivity(8),
                    SelectBinderFragment.class.getName(),
                    arguments,
                    "select_binder_fragment");
        } else {
            arguments.putBoolean("arg_jump_to_select_folder_fragment", true);
            UIDevice.showAdaptiveUI(
                    getActivity(),
                    Navigator.getActivity(8),
                    SelectFolderFragment.class.getName(),
                    arguments,
                    SelectFolderFragment.TAG);
        }
    }

    @Override
    public void onRequestDownloadUrlSuccess(String url, String target) {
        if (mPresenter != null) {
            // Cancelling the progress dialog calls cancelDownload, but only while the presenter
            // still exists.
            MXDownloadDialog dialog =
                    new MXDownloadDialog(
                            getActivity(),
                            new MXDownloadDialog.OnCancelListener() {

                                @Override
                                public void onCancel() {
                                    if (mPresenter != null) {
                                        mPresenter.cancelDownload();
                                    }
                                }
                            });
            // The download target is placed in the public Downloads directory, under the target
            // name supplied with the URL.
            String folderPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
            mPresenter.download(url, folderPath, target, dialog);
            // The download is started before the dialog is shown, and the dialog itself is passed
            // to download.
            dialog.show(false);
        }
    }

    @Override
    public void onRequestDownloadUrlFailed(int code, String msg) {
        UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Only code 119 from downloadFile is handled. A denial does nothing, so the user has to
        // choose Download again.
        if (requestCode != 119) {
            return;
        }
        // Check if the only required permission has been granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadFile();
        }
    }

    @Override
    public FileFlowViewHolder createHeaderViewHolder() {
        View headView =
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_file_details, null, false);
        // The fragment serves as item listener, click listener and file item listener.
        // setShowFileInfo runs after the constructor, so the constructor's to-do visibility used
        // the default of true until it is computed again.
        FileFlowViewHolder viewHolder = new FileFlowViewHolder(getContext(), headView, this, this);
        viewHolder.setShowFileInfo(shouldShowBaseInfo());
        viewHolder.setItemListener(this);
        return viewHolder;
    }

    @Override
    public FileFlowDetailsPresenter createPresenter() {
        return new FileFlowDetailsPresenter();
    }

    @Override
    public void onThumbnailClick(View view, BinderFlow flow, BinderFile file) {
        // Opens the page viewer for the file, addressing the binder through a BinderObject that
        // carries only the fragment flow's binder id.
        if (flow != null) {
            BinderObject object = new BinderObject();
            object.setObjectId(this.flow.getBinderId());
            Navigator.navigateToPageView(getContext(), object, file);
        }
    }

    @Override
    public void onPagePublicViewUrlRequestSuccess(
            BinderPage file, String url, String token, String inviteFrom) {
        // If the presenter does not consume the URL, the shared ShareManager is released and set
        // up again for this page before the options are shown, so nothing from an earlier share
        // stays attached.
        if (mPresenter != null
                && !mPresenter.handleShareResource(url, token, inviteFrom)) {
            ShareManager.getInstance().release();
            ShareManager.getInstance().setTarget(mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setTarget(file);
            // Requires the presenter to implement PageElementsDataProvider, and a page with at
            // least one element counts as having shared items.
            boolean hasSharedItems =
                    ((PageElementsDataProvider) mPresenter).getPageElements(file).size() > 0;
            ShareManager.getInstance()
                    .showShareOptions(true, hasSharedItems, url, 1);
        }
    }

    @Override
    public void onPagePublicViewUrlRequestFailed(int code, String msg) {
        // A toast is shown only when the presenter does not handle the failure itself.
        if (mPresenter != null && !mPresenter.handleShareResourceFailed(code, msg)) {
            UIDevice.showLongToast(
                    ApplicationDelegate.getContext(), R.string.Pages_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestSuccess(
            BinderFile file, String url, String token, String inviteFrom) {
        if (mPresenter != null
                && !mPresenter.handleShareResource(url, token, inviteFrom)) {
            ShareManager.getInstance().release();
            ShareManager.getInstance().setTarget(mPresenter);
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setTarget(file);
            // Signature files are always offered without annotations; for other files,
            // BinderFileUtil checks whether annotations exist.
            if (file instanceof SignatureFile) {
                ShareManager.getInstance()
                        .showShareOptions(true, false, url, 2);
            } else {
                boolean hasAnnos = BinderFileUtil.hasAnnotations(mPresenter, file);
                ShareManager.getInstance()
                        .showShareOptions(true, hasAnnos, url, 3);
            }
        }
    }

    @Override
    public void onResourcePublicViewUrlRequestFailed(int code, String msg) {
        if (mPresenter != null && !mPresenter.handleShareResourceFailed(code, msg)) {
            // As with page URLs, the toast appears only when the presenter leaves the failure
            // unhandled.
            UIDevice.showLongToast(
                    ApplicationDelegate.getContext(), R.string.Resource_are_not_ready_for_sharing_Please_try_again);
        }
    }

    @Override
    public void onSwitchCheckedChange(CompoundButton buttonView, boolean isChecked) {
        // Toggles of the header switch are passed on to the inherited to-do handling.
        onTodoToggled(isChecked);
    }

    @Override
    public void hideTodoViews() {
        if (Flaggr.getInstance().isEnabled(R.bool.enable_todo_option)) {
            // In edit mode, the fragment's own title and switch appear only when the presenter
            // reports a to-do, and the switch is enabled and checked from the flow. Outside edit
            // mode, only the header switch is synced from flow.hasTodoFlag(), which reads flow
            // without a null check. setChecked notifies the switch listener when the state
            // changes, which reaches onSwitchCheckedChange.
            if (isActionMenuEnabled()) {
                if (todoTitleView != null) {
                    todoTitleView.setVisibility(
                            mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                }
                if (todoSwitch != null) {
                    todoSwitch.setVisibility(
                            mPresenter != null && mPresenter.hasTodo() ? View.VISIBLE : View.GONE);
                    todoSwitch.setEnabled(isEditable());
                    if (flow != null) {
                        todoSwitch.setChecked(flow.hasTodoFlag());
                    }
                }
                if (actionBarView != null) {
                    if (!shouldShowBaseInfo()) {
                        // Here the flag is already known to be on, so canWrite3 alone decides the
                        // action bar's visibility.
                        actionBarView.setVisibility(canWrite3() ? View.VISIBLE : View.GONE);
                    }
                }
            } else {
                ((FileFlowViewHolder) headerViewHolder).setTodoChecked(flow.hasTodoFlag());
            }
        } else {
            ((FileFlowViewHolder) headerViewHolder).hideTodoOption();
            // With the flag off, the header's to-do row is hidden first, and then the fragment's
            // own title and switch are hidden too.
            if (todoTitleView != null) {
                todoTitleView.setVisibility(View.GONE);
            }
            if (todoSwitch != null) {
                todoSwitch.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void bindHeaderViews(View view) {
        super.bindHeaderViews(view);
        // In edit mode the fragment's own controls replace the header's to-do row. Otherwise the
        // header row is used and the fragment's controls are hidden, so only one set is visible.
        if (isActionMenuEnabled()) {
            ((FileFlowViewHolder) headerViewHolder).hideTodoOption();
        } else {
            if (todoTitleView != null) {
                todoTitleView.setVisibility(View.GONE);
            }
            if (todoSwitch != null) {
                todoSwitch.setVisibility(View.GONE);
            }
        }
    }
}
