/*
 * Shows one binder's folders and files in a list or a grid, and turns taps, option dialogs, the
 * selection toolbar and the sort menu into calls on a FilesPresenter. onCreate builds that
 * presenter from the binder id or UserBinderVO argument. onViewCreated builds the FileListAdapter
 * and then hands the presenter this view, so the order of those two callbacks matters. The
 * presenter pushes data back through the FilesView callbacks (setListItems and the
 * notify*Added/Deleted/Updated methods), and the fragment applies them to the adapter except while
 * selection mode is on. Confirmation and input dialogs are AlertDialogFragments told apart by tag,
 * and onClickPositive rebuilds the target entities from ids parceled into their extras. A
 * ChatConfig taken from the binder's chat controller, when present, narrows which actions are
 * offered.
 */
package com.belrazo.binder.ui.files2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.GlobalSettings;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.ConversationModelDelegate;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FileViewHolder;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.files.FilesDataProvider;
import com.belrazo.binder.ui.files.FilesPresenter;
import com.belrazo.binder.ui.files.FilesView;
import com.belrazo.binder.ui.files.PageElementsDataProvider;
import com.belrazo.binder.ui.files2.FileListAdapter.SortKey;
import com.belrazo.binder.ui.files2.FileListAdapter.SortOrder;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderFileUtil;
import com.belrazo.binder.ui.util.BinderPageUtil;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DownloadUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderFolderVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.BinderPageVO;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.DividerItemDecoration;
import com.belrazo.binder.ui.widget.MXDownloadDialog;
import com.belrazo.export.ShareManager;
import com.belrazo.files.FilesPresenterImpl;
import com.belrazo.folderchooser.SelectFolderFragment;
import com.belrazo.binderchooser.SelectBinderFragment;
import com.belrazo.mention.MentionAdapter;
import com.belrazo.sdk.chat.controller.ChatConfig;
import com.belrazo.sdk.chat.impl.ChatControllerImpl;
import com.belrazo.sdk.chat.impl.ChatImpl;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.impl.ActionListenerManager;
import com.belrazo.sign.DeclineSignFragment;
import com.belrazo.sign.SignStatusFragment;
import com.belrazo.util.Log;

import eventbus.EventBusHelper;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

/**
 * Acts as the presenter's view and as the click, popup-menu, divider and dialog-dismiss listener
 * at once, so the same instance is passed to the adapter, to every dialog builder and to the
 * divider decoration.
 */
public class FilesFragment extends MXFragment implements FilesView, View.OnClickListener,
                                                  AdapterView.OnItemClickListener, FilesAdapter.OnFileItemClickListener,
                                                  PopupMenu.OnMenuItemClickListener, DividerItemDecoration.OnDividerListener,
                                                  AlertDialogFragment.OnDismissListener {
    private static final String TAG = "files_fragment";

    /**
     * Dialog tags. getView, onClickPositive and hideKeyboardFor branch on these strings to know
     * which dialog is being built or answered, so each tag must stay distinct.
     */
    private static final String TAG_DLG_CREATE_FOLDER = "create_folder_dlg";
    private static final String TAG_DLG_ADD_TODO = "create_todo_dlg";
    private static final String TAG_DLG_RENAME_FILE = "rename_file_dlg";
    private static final String TAG_DLG_MERGE_FILE = "merge_file_dlg";
    private static final String TAG_DLG_DELETE_FILE = "delete_file_dlg";
    private static final String TAG_DLG_CANCEL_UPLOADING = "cancel_uploading_dlg";

    /**
     * Keys for dialog extras. KEY_ENTITY holds one wrapped file, folder or page VO; KEY_FILES and
     * KEY_PAGES hold wrapped lists. onClickPositive tests them in that order, so a bundle carrying
     * KEY_ENTITY is always handled as a single entity.
     */
    private static final String KEY_ENTITY = "entity";
    private static final String KEY_FILES = "files";
    private static final String KEY_PAGES = "pages";
    private static final String KEY_BINDER_FILE_VO = "BinderFileVO";
    private static final String KEY_BINDER_OBJECT = "BinderObjectVO";
    private static final String KEY_USER_BINDER = "UserBinderVO";
    /**
     * KEY_SIGN_FILE carries the file handed to DeclineSignFragment; KEY_DECLINE_REASON is read
     * from the result intent in onActivityResult.
     */
    private static final String KEY_SIGN_FILE = "KEY_SIGN_FILE";
    private static final String KEY_DECLINE_REASON = "KEY_DECLINE_REASON";
    /**
     * Put into the bundle whenever SelectFolderFragment is launched directly, by both the copy
     * path and the move path.
     */
    private static final String KEY_JUMP_TO_SELECT_FOLDER_FRAGMENT = "arg_jump_to_select_folder_fragment";
    /**
     * When this argument is present and non-empty, onCreate uses it in preference to the
     * KEY_USER_BINDER argument.
     */
    private static final String ARGS_BINDER_ID = "binder_id";

    /**
     * Request code for DeclineSignFragment; onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private static final int SIGN_DECLINE = 125;
    /**
     * Copy and move codes go into the chooser bundles as "action_id"; onActivityResult here does
     * not handle either of them.
     */
    private static final int REQUEST_CODE_COPY_TO = 125;
    private static final int REQUEST_CODE_MOVE_TO = 126;
    /**
     * Request code for the storage permission that startDownload asks for;
     * onRequestPermissionsResult resumes the download only for this code.
     */
    private static final int REQUEST_CODE_PERMISSION_DOWNLOAD = 118;

    /**
     * The value held in mLastViewMode and written to GlobalSettings under "file_view_mode" by the
     * view switchers.
     */
    private static final int VIEW_MODE_LIST = 0;
    private static final int VIEW_MODE_TILE = 1;

    /**
     * onItemClick compares the clicked row id, not its position, with these: 0 opens the add flow,
     * 1 opens the create-folder dialog, and 2 or 3 enter selection mode.
     */
    private static final int HOLDER_POSITION_ADD = 0;
    private static final int HOLDER_POSITION_FIRST = 1;
    private static final int HOLDER_POSITION_SECOND = 2;
    private static final int HOLDER_POSITION_LAST = 3;

    // Item ids of the file options and the move/copy menu
    private static final int OPTION_INFO = -10;
    /**
     * These ids are the keys of the SparseIntArray built in showFileOptions, and the click handler
     * maps a row back to its option through getItemId. OPTION_MOVE and OPTION_COPY are also the
     * popup menu item ids used by showMoveCopyMenu and onMenuItemClick.
     */
    private static final int OPTION_MOVE = 0;
    private static final int OPTION_COPY = 1;
    private static final int OPTION_COPY_ADDRESS = 2;
    private static final int OPTION_ACTIVITIES = 3;
    private static final int OPTION_SHARE = 4;
    private static final int OPTION_TODO = 5;
    private static final int OPTION_ROTATE = 6;
    private static final int OPTION_RENAME = 7;
    private static final int OPTION_DELETE = 8;
    private static final int OPTION_DOWNLOAD = 9;
    private static final int OPTION_PREVIEW = 10;

    /**
     * Header row with the sort label and view-mode icon; updateEmptyState hides it while the list
     * is empty.
     */
    private View listHeaderView;
    private RecyclerView recyclerView;
    // A list to show files
    private RecyclerView.Adapter filesAdapter;
    /**
     * A fresh layout manager is created on every switch between list and grid; the grid one is
     * read back by its own span-size lookup.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;

    /**
     * Back arrow and current folder name; navigateTo shows both inside a folder and hides them at
     * the root.
     */
    private View backToParentView;
    private TextView folderNameView;
    private ProgressBar progressBar;

    /**
     * Page 0 is the normal footer and page 1 the selection toolbar; showFlipperPage switches pages
     * and enterSelectionMode and cancelButtonPressed pick which.
     */
    private ViewFlipper flipper;
    private TextView selectedCountView;
    private Button cancelButton;
    private Button selectAllButton;
    private Button selectButton;
    private ImageButton deleteButton;
    private ImageButton moveButton;
    private ImageButton shareButton;

    /**
     * The add button and the panel that hosts importFragment are shown alternately by showAddPanel
     * and hideAddPanel.
     */
    private Button addFileButton;
    private View addPanelView;

    /**
     * Empty-state view, swapped with recyclerView by updateEmptyState.
     */
    private View emptyView;
    /**
     * Child fragment inside add_page_container; created once in onViewCreated and looked up again
     * by container id after recreation.
     */
    private FileImportFragment importFragment;
    /**
     * Both are found in onCreate only when the arguments yield a binder. A null chatConfig is
     * treated everywhere as no extra restriction, so every action falls back to the presenter's
     * and the feature flags' decision.
     */
    private ChatControllerImpl chatController;
    private ChatConfig chatConfig;
    private ImageButton closePanelButton;
    /**
     * Filled by reloadBinderMembers and reloadBots; the add-to-do dialog uses it for mention
     * suggestions and onClickPositive uses its members to turn mentions into user ids.
     */
    private MentionAdapter mentionAdapter;

    /**
     * Only its object id is set, in onCreate. onViewCreated calls canWrite and getUserBinder on it
     * without a null check, so the arguments must name a binder.
     */
    private BinderObject binderObject;
    /**
     * Created in onCreate, set to null in onDestroy; nearly every method checks it for null before
     * use.
     */
    private FilesPresenter presenter;

    private TextView emptyTitleView;
    private ImageView viewModeIcon;
    private TextView sortTypeView;
    private ImageView sortDropdownIcon;

    /**
     * Icepick saves and restores these fields across recreation, which is why they are public. The
     * sort key and order are pushed into the adapter in onViewCreated and by the sort menu.
     */
    @State
    public SortKey mSortType = SortKey.DATE;
    @State
    public SortOrder mOrdering  = SortOrder.ASC;
    /**
     * Read from GlobalSettings on a fresh start; beforeFolderOpened uses it to pick grid or list
     * for ordinary folders.
     */
    @State
    public int mLastViewMode; // 0 - List view, 1 - Tile view
    /**
     * Wrapped BinderFolderVO of the last opened folder, set by navigateTo; onViewCreated reopens
     * that folder when it is non-null.
     */
    @State
    public Parcelable mParcelable;

    /**
     * Registered in onViewCreated and unregistered in onDestroy; every insert, remove or full
     * change recomputes the empty state.
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Set only when a sign file is opened or declined, from its creator's name, and used in the
     * deleted-file message; before that it is null.
     */
    private String fileOwnerName;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * The sign file last chosen for signing or declining; onActivityResult passes it to
     * declineSign together with the reason.
     */
    private SignatureFile pendingSignFile;
    /**
     * Kept while the options dialog is up so onSignatureFilesDeleted can close it if its sign file
     * disappears; the dialog's dismiss listener clears both.
     */
    private AlertDialog optionsDialog;
    private SignatureFile selectedSignFile;
    /**
     * While true, shouldHandleFile and shouldHandleFolder reject every incremental update, so
     * cancelButtonPressed reloads the folder to catch up.
     */
    private boolean selectionMode;
    /**
     * Holds the file across the permission request; startDownload's callbacks clear it once a
     * download URL has been requested.
     */
    private BinderFile pendingDownloadFile = null;
    /**
     * Used for the storage permission request and for jumping to the target binder after a copy;
     * both uses check it for null first.
     */
    private ConversationModelDelegate conversationDelegate;
    /**
     * The cancel-upload confirmation currently shown; notifyFilesItemsUpdated closes it once its
     * file is reported as a server file.
     */
    private AlertDialogFragment cancelUploadDialog;
    /**
     * Added only in list mode and removed in grid mode; asks isDividerEnabled per row.
     */
    private DividerItemDecoration dividerDecoration;

    /**
     * Static helpers such as this give anonymous listeners, which hold FilesFragment.this, a path
     * to the private members.
     */
    public static void showFileOptionsFrom(FilesFragment fragment, DecoratedFile file) {
        fragment.showFileOptions(file);
    }

    @Override
    public void showFileWasDeletedError() {
        // fileOwnerName is null until a sign file has been opened or declined, so the message is
        // formatted with whatever value it holds at that moment.
        MXAlertDialog.showAlert(getContext(), getString(R.string.file_has_deleted, fileOwnerName),
                R.string.OK, new MXAlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onCancelled() {
                    }
                });
    }

    /**
     * The cast holds because onViewCreated always creates a FileListAdapter; before that the field
     * is null and so is the result.
     */
    public static FileListAdapter getFilesAdapter(FilesFragment fragment) {
        return (FileListAdapter) fragment.filesAdapter;
    }

    public static void refreshSortLabel(FilesFragment fragment) {
        fragment.updateSortLabel();
    }

    public static void showAddPanelOf(FilesFragment fragment) {
        fragment.showAddPanel();
    }

    public static void enterSelectionModeOf(FilesFragment fragment) {
        fragment.enterSelectionMode();
    }

    public static GridLayoutManager getGridLayoutManager(FilesFragment fragment) {
        return fragment.gridLayoutManager;
    }

    public static MentionAdapter getMentionAdapter(FilesFragment fragment) {
        return fragment.mentionAdapter;
    }

    /**
     * Returns a new empty list before the adapter exists, so callers can iterate without a null
     * check.
     */
    private List getSelectedFiles() {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter != null) {
            return adapter.getSelectedFiles();
        }
        return new ArrayList();
    }

    public static FilesPresenter getPresenter(FilesFragment fragment) {
        return fragment.presenter;
    }

    public static void toggleOrderingOf(FilesFragment fragment) {
        fragment.toggleOrdering();
    }

    /**
     * Opens the sign status screen for a sign file. A copy of this fragment's arguments is used so
     * the binder arguments travel along with the wrapped file VO.
     */
    private void openSignFile(DecoratedFile file) {
        BinderFileVO vo = new BinderFileVO();
        BinderFile source = (BinderFile) file.getSource();
        vo.copyFrom(source);
        // Marked as a sign file explicitly because copyFrom is given a plain BinderFile reference.
        vo.setSignFile(true);

        Bundle args = new Bundle(getArguments());
        args.putParcelable(KEY_BINDER_FILE_VO, Parcels.wrap(vo));
        UIDevice.showAdaptiveUI(getContext(), Navigator.getActivity(8),
                SignStatusFragment.class, args);
    }

    /**
     * Builds the per-item options dialog from write access, delegate rules, feature flags and
     * chatConfig. Example: a folder with write access, no chatConfig and an owner without a
     * delegate gets Share (when the presenter offers sharing), Rename_Folder and Delete_Folder,
     * and never info, to-do or download.
     */
    private void showFileOptions(final DecoratedFile file) {
        if (file == null || file.getSource() == null) {
            return;
        }

        // Null for folders and pages, which keeps every file-only option below out of their menu.
        BinderFile bf = file.getSource() instanceof BinderFile ? (BinderFile) file.getSource() : null;
        // True for a regular file whose parent folder has type 20, which is a different test from
        // file.isSignFile(); both kinds are kept out of move, copy, rename and delete.
        boolean isSignFile = bf != null && isSignatureFolder(bf.getParent());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MXAlertDialog);
        builder.setTitle(file.getName());

        // Keys are option ids and values string resources; SparseIntArray keeps its keys sorted
        // ascending.
        SparseIntArray items = new SparseIntArray();

        // Info is offered for every non-folder, even without write access.
        if (!file.isFolder()) {
            items.put(OPTION_INFO, R.string.File_Info);
        }
        boolean canWrite = presenter != null && presenter.canWrite();

        // The activities entry is limited to sign statuses 30, 40 and 0. The chosen sign file is
        // remembered so a deletion event can close this dialog.
        if (file.isSignFile()) {
            SignatureFile signatureFile = (SignatureFile) file.getSource();
            selectedSignFile = signatureFile;
            if (signatureFile.getSignStatus() == 30 ||
                    signatureFile.getSignStatus() == 40
                    || signatureFile.getSignStatus() == 0)
                items.put(OPTION_ACTIVITIES, R.string.Sign_Activities);
        }

        // Move, copy and copy-address apply only to plain files that are neither sign files nor in
        // a type-20 folder.
        if (!file.isFolder() && !file.isSignFile() && !isSignFile) {
            // Move needs write access and the move flag. When the owner has a delegate, only the
            // delegate or the owner gets it; otherwise write access is enough.
            if (canWrite && isMoveToEnabled()) {
                if (presenter != null && presenter.ownerHasDelegate()) {
                    if (presenter != null && presenter.isDelegateOrOwner()) {
                        items.put(OPTION_MOVE, R.string.Move_to);
                    }
                }
                else {
                    items.put(OPTION_MOVE, R.string.Move_to);
                }
            }
            // Copy depends only on the flag and chatConfig, not on write access.
            if (isCopyToEnabled())
                items.put(OPTION_COPY, R.string.Copy_to);
            // Offered only when the first page yields a non-empty geo-location address.
            if (bf != null && !TextUtils.isEmpty(BinderPageUtil.getGeoLocationAddress(bf.getFirstPage())))
                items.put(OPTION_COPY_ADDRESS, R.string.copy_address);
        }

        // Without write access none of share, to-do, rotate, rename or delete is added.
        if (canWrite) {
            // Sharing needs the presenter's share option and, when chatConfig exists, its share
            // switch as well.
            boolean visible = presenter != null && presenter.hasShareOption();
            if (chatConfig != null) {
                visible = visible && chatConfig.isShareFileEnabled();
            }
            if (visible) {
                // Unsigned sign files cannot be shared; a signed one can only once its converted
                // PDF exists.
                if (!file.isSignFile() || (file.isSignedFile() && ((SignatureFile) file.getSource()).getConvertedPdf() != null)) {
                    items.put(OPTION_SHARE, R.string.Share);
                }
            }


            // The same local is reused here for the to-do switch, defaulting to allowed without
            // chatConfig.
            visible = true;
            if (chatConfig != null) {
                visible = chatConfig.isTodoEnabled();
            }
            if (!file.isFolder()) {
                if (presenter != null && presenter.hasTodo() && !file.isSignFile() && visible) {
                    items.put(OPTION_TODO, R.string.Add_a_To_Do);
                }

                // Rotation depends on whether the first page can rotate and is never offered for
                // sign files.
                if (bf != null && BinderPageUtil.canRotate(bf.getFirstPage()) && !file.isSignFile()) {
                    items.put(OPTION_ROTATE, R.string.Rotate);
                }
            }

            // For sign files, rename and delete go only to the creator and only before signing.
            if (file.isSignFile()) {
                SignatureFile sf = (SignatureFile) file.getSource();

                if (sf.getCreator().isMyself() && !file.isSignedFile()) {
                    if (chatConfig == null || chatConfig.isFileRenameEnabled()) {
                        items.put(OPTION_RENAME, file.isFolder() ? R.string.Rename_Folder : R.string.Rename_File);
                    }
                    // Delete combines the time limit from isDeletable with the same delegate rule
                    // used for move.
                    if (isDeletable(file)) {
                        if (presenter != null && presenter.ownerHasDelegate()) {
                            if (presenter != null && presenter.isDelegateOrOwner()) {
                                items.put(OPTION_DELETE, file.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                            }
                        } else {
                            items.put(OPTION_DELETE, file.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                        }
                    }
                }
            } else {
                // Items whose folder type is 10 cannot be renamed; navigateTo shows the
                // emails-folder label for that type.
                boolean isEmailFolder = file.getFolderType() == 10;
                if (!isSignFile && (chatConfig == null || chatConfig.isFileRenameEnabled()) && !isEmailFolder) {
                    items.put(OPTION_RENAME, file.isFolder() ? R.string.Rename_Folder : R.string.Rename_File);
                }
                // Files inside a type-20 folder are never deletable from here.
                if (!isSignFile && isDeletable(file)) {
                    if (presenter != null && presenter.ownerHasDelegate()) {
                        if (presenter != null && presenter.isDelegateOrOwner()) {
                            items.put(OPTION_DELETE, file.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                        }
                    } else {
                        items.put(OPTION_DELETE, file.isFolder() ? R.string.Delete_Folder : R.string.Delete_File);
                    }
                }
            }
        }

        // Lets a file with no original resource still be downloaded when its pages can be saved to
        // the album.
        boolean canSave = bf != null && BinderPageUtil.canSaveToAlbum(bf.getPages());

        // For a signed file the converted PDF replaces the original resource in the download
        // check.
        BinderResource resource = file.getOriginalResource();
        if (file.isSignedFile()) {
            resource = ((SignatureFile) file.getSource()).getConvertedPdf();
        }

        // Download also requires the device download manager and the SDK download feature, then
        // the chatConfig switch and the same signed-PDF rule as sharing.
        if ((resource != null || canSave)
                && UIDevice.isDownloadManagerEnabled(getActivity())
                && MXUIFeatureConfig.hasDownload()) {
            boolean visible = true;
            if (chatConfig != null) {
                visible = chatConfig.isDownloadEnabled();
            }
            if (visible) {
                if (!file.isSignFile() || (file.isSignedFile() && ((SignatureFile) file.getSource()).getConvertedPdf() != null)) {
                    items.put(OPTION_DOWNLOAD, R.string.Download);
                }
            }
        }

        final ArrayAdapter adapter = AndroidUtils.createArrayAdapter(getActivity(), items);
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Maps the tapped row back to its option id, so the id, not the row index, decides
                // the action.
                int item = (int) adapter.getItemId(which);
                // Folders go through handleMenuItemAction, which handles only share, rename and
                // delete; files go through dispatchFileAction.
                if (file.isFolder())
                    handleMenuItemAction(file, item);
                else
                    dispatchFileAction(file, item);
            }
        });

        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.dismiss();
            }
        });

        // The shown dialog is stored so onSignatureFilesDeleted can dismiss it.
        optionsDialog = builder.show();
        optionsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Cleared on every dismissal, whether by cancel, selection or external dismiss.
                setOptionsDialog(FilesFragment.this, null);
                setSelectedSignFile(FilesFragment.this, null);
            }
        });
    }

    /**
     * True only with presenter write access and, when chatConfig exists, its add-file switch.
     */
    private boolean canAddFile() {
        boolean hasRole = chatConfig != null ? chatConfig.isAddFileEnabled() : true;
        return presenter != null && presenter.canWrite() && hasRole;
    }

    private void loadFiles(BinderFolder folder) {
        if (presenter != null) {
            presenter.openFolder(folder);
        }
    }

    /**
     * Copy is allowed when the app flag is on and, if chatConfig exists, its copy switch too.
     */
    private boolean isCopyToEnabled() {
        boolean flag = Flaggr.getInstance().isEnabled(R.bool.enable_copy_to);
        if (chatConfig != null) {
            flag = flag && chatConfig.isCopyToEnabled();
        }
        return flag;
    }

    /**
     * Same combination as copy, for the move flag and switch.
     */
    private boolean isMoveToEnabled() {
        boolean flag = Flaggr.getInstance().isEnabled(R.bool.enable_move_to);
        if (chatConfig != null) {
            flag = flag && chatConfig.isMoveToEnabled();
        }
        return flag;
    }

    /**
     * Sets no arguments; the caller must supply the binder arguments before onCreate, or no
     * presenter is built.
     */
    public static FilesFragment newInstance() {
        FilesFragment fragment = new FilesFragment();
        return fragment;
    }

    /**
     * Passes the current selection, possibly empty, straight to the presenter.
     */
    private void shareSelectedFiles() {
        List files = getSelectedFiles();
        if (presenter != null) {
            presenter.shareFiles(files);
        }

    }

    /**
     * Opening the panel hides the add and select buttons and shows the close button; hideAddPanel
     * restores them.
     */
    private void showAddPanel() {
        if (addPanelView != null) {
            addPanelView.setVisibility(View.VISIBLE);
        }
        if (addFileButton != null) {
            addFileButton.setVisibility(View.GONE);
        }
        if (closePanelButton != null) {
            closePanelButton.setVisibility(View.VISIBLE);
        }
        if (selectButton != null) {
            selectButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyFolderChanged(BinderFolder oldFolder, BinderFolder newFolder) {

    }

    /**
     * Recomputes the selection toolbar from the adapter's current selection. With three files
     * selected the badge reads "3 " plus the SELECTED string on the branding colour; with none it
     * turns grey.
     */
    private void updateSelectionUi() {
        boolean selected = false;
        boolean canWrite = presenter != null ? presenter.canWrite() : false;

        if (filesAdapter != null) {
            List files = ((FileListAdapter) filesAdapter).getSelectedFiles();
            if (files != null) {

                if (files.size() > 0) {
                    selectedCountView.getBackground().setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
                } else {
                    selectedCountView.getBackground().setColorFilter(
                            new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxCommon6)));
                }
                selectedCountView.setText(files.size() + " " + ApplicationDelegate.getString(R.string.SELECTED));

                // The share, delete and move buttons are enabled only when at least one file is
                // selected.
                selected = !files.isEmpty();
                allFilesHavePages(files);
            }
        }

        if (moveButton != null) {
            moveButton.setEnabled(selected);
            // Visibility does not depend on the selection: the button shows when either copy or
            // move is enabled at all.
            moveButton.setVisibility(isCopyToEnabled() || isMoveToEnabled() ? View.VISIBLE : View.GONE);
        }

        if (shareButton != null) {
            boolean visible = presenter != null && presenter.hasShareOption();
            visible = visible && chatConfig != null ? chatConfig.isShareFileEnabled() : visible;
            shareButton.setEnabled(presenter != null && presenter.canWrite() && selected);
            shareButton.setVisibility(visible && canWrite ? View.VISIBLE : View.GONE);
        }

        // Delete turns red and enabled only with write access and a selection. Its visibility
        // follows the delegate rule when the owner has a delegate and write access otherwise.
        if (deleteButton != null) {
            if (presenter != null && presenter.canWrite() && selected) {
                deleteButton.setEnabled(true);
                deleteButton.setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxRed)));
            } else {
                deleteButton.setEnabled(false);
                deleteButton.setColorFilter(new LightingColorFilter(Color.BLACK, ApplicationDelegate.getColor(R.color.mxCommon5)));
            }
            if (presenter != null && presenter.ownerHasDelegate()) {
                if (presenter != null) {
                    deleteButton.setVisibility(presenter.isDelegateOrOwner() ? View.VISIBLE : View.GONE);
                }
            }
            else {
                deleteButton.setVisibility(canWrite ? View.VISIBLE : View.GONE);
            }
        }

        if (selectAllButton != null) {
            FileListAdapter adapter = (FileListAdapter) filesAdapter;
            // The button text and tag flip together; onSelectAllClicked reads the tag to choose
            // between selecting and clearing.
            boolean isSelectAll = adapter != null && adapter.isAllSelected();
            selectAllButton.setText(isSelectAll ? R.string.DESELECT : R.string.Select_All);
            selectAllButton.setTag(isSelectAll ? "deselect" : "select_all");

        }
    }

    /**
     * Leaves the label unchanged when the key matches none of the three values.
     */
    private void updateSortLabel() {
        if (mSortType == SortKey.DATE) {
            sortTypeView.setText(R.string.File_Modified_Date);
        } else if (mSortType == SortKey.NAME) {
            sortTypeView.setText(R.string.File_Name);
        } else if (mSortType == SortKey.TYPE) {
            sortTypeView.setText(R.string.File_Type);
        }
    }

    /**
     * Flips the mode and passes true so the new mode is also written to GlobalSettings for the
     * next start.
     */
    private void toggleViewMode() {
        if (mLastViewMode == VIEW_MODE_LIST) {
            mLastViewMode = VIEW_MODE_TILE;
            switchToGridView(true);
        } else {
            mLastViewMode = VIEW_MODE_LIST;
            switchToListView(true);
        }
    }

    @Override
    public void addPageButtonClicked() {
        hideAddPanel();
    }

    /**
     * Sign folders are always shown as a list with selection turned off; false is passed so
     * mLastViewMode and the saved preference keep the user's choice for the next ordinary folder.
     */
    @Override
    public void beforeFolderOpened(BinderFolder folder) {
        if (folder != null && folder.isSignFolder()) {
            switchToListView(false);
            ((FileListAdapter) filesAdapter).onSelectionChanged(false);
        } else {
            if (mLastViewMode == VIEW_MODE_TILE) {
                switchToGridView(false);
            } else {
                switchToListView(false);
            }
            ((FileListAdapter) filesAdapter).onSelectionChanged(true);
        }
    }

    /**
     * Leaves selection mode and returns to footer page 0. The reload is needed because add, delete
     * and update events were ignored while selection was on.
     */
    @Override
    public void cancelButtonPressed() {
        selectionMode = false;
        selectedCountView.setVisibility(View.GONE);

        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setSelectionEnabled(false);
        }

        if (presenter != null) {
            presenter.reloadCurrentFolder();
        }

        showFlipperPage(0);
    }

    /**
     * Does nothing when the network check fails, the adapter is missing or the position has no
     * item.
     */
    @Override
    public void declineSignFile(int position) {
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }

        if (filesAdapter == null) {
            return;
        }

        DecoratedFile decoratedFile = ((FileListAdapter) filesAdapter).getItem(position);
        if (decoratedFile == null) {
            return;
        }

        // Stored so onActivityResult can decline this file once DeclineSignFragment returns a
        // reason.
        pendingSignFile = (SignatureFile) decoratedFile.getSource();
        fileOwnerName = UserNameUtil.getActorFullName(pendingSignFile.getCreator());

        // The wrapped binder object is added next to a copy of this fragment's arguments for the
        // decline screen.
        Bundle args = new Bundle(getArguments());
        args.putParcelable(KEY_SIGN_FILE, pendingSignFile);
        BinderObjectVO binderObjectVO = new BinderObjectVO();
        binderObjectVO.copyFrom(binderObject);
        args.putParcelable(KEY_BINDER_OBJECT, Parcels.wrap(binderObjectVO));
        UIDevice.showAdaptiveUIForResult(getActivity(), this, SIGN_DECLINE,
                Navigator.getActivity(8),
                DeclineSignFragment.class.getName(), args);
    }

    /**
     * Builds the custom body for dialogs created with setView(this), choosing by tag. Dialogs
     * without a custom body, such as delete and cancel-upload, get null.
     */
    @Override
    public View getView(final AlertDialogFragment alertDialogFragment) {
        final String tag = alertDialogFragment.getTag();
        if (TAG_DLG_CREATE_FOLDER.equals(tag)) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText text = (EditText) v.findViewById(R.id.editText);
            text.setHint(R.string.Enter_Folder_Name);
            return v;
        } else if (TAG_DLG_ADD_TODO.equals(tag)) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_auto_mention_edit, null);
            AutoMentionedTextView editText = (AutoMentionedTextView) v.findViewById(R.id.editText);
            editText.setAdapter(mentionAdapter);
            // Each typed mention fragment re-filters the shared mention adapter, which is looked
            // up again on every call.
            editText.setOnAutoMentionedListener(new AutoMentionedTextView.OnAutoMentionedListener() {
                @Override
                public void onPerformFiltering(CharSequence constraint) {
                    if (getMentionAdapter(FilesFragment.this) != null) {
                        getMentionAdapter(FilesFragment.this).setFilterString(constraint.toString());
                    }
                }
            });
            return v;
        } else if (TAG_DLG_RENAME_FILE.equals(tag)) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            EditText text = (EditText) v.findViewById(R.id.editText);
            text.setSingleLine();
            // The rename dialog is pre-filled with the "defaultText" extra and fully selected, so
            // typing replaces it.
            String msg = alertDialogFragment.getArguments().getString("defaultText");
            text.setText(msg);
            text.selectAll();
            return v;
        } else if (TAG_DLG_MERGE_FILE.equals(tag)) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_with_edit, null);
            ((EditText) v.findViewById(R.id.editText)).setHint(R.string.Input_File_Name);
            return v;
        }

        return null;
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Only ordinary file rows get a divider; folder headers, file headers and folder rows do not,
     * and neither do positions without an item.
     */
    @Override
    public boolean isDividerEnabled(RecyclerView listView, int position, long childId) {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter == null) {
            return false;
        }

        DecoratedFile decoratedFile = adapter.getItem(position);
        if (decoratedFile == null) {
            return false;
        }

        return !decoratedFile.isFolderHeader() && !decoratedFile.isFileHeader() && !decoratedFile.isFolder();
    }

    /**
     * Reflects the opened folder in the header; a null folder means the root.
     */
    @Override
    public void navigateTo(BinderFolder folder) {
        if (importFragment != null) {
            importFragment.setBinderFolder(folder);
        }

        if (backToParentView != null) {
            // The slide-in runs only when the back arrow was hidden, so opening a nested folder
            // does not replay it.
            if (folder != null && backToParentView.getVisibility() != View.VISIBLE) {
                backToParentView.setVisibility(View.VISIBLE);
                backToParentView.startAnimation(slideInAnimation);

            } else if (folder == null) {
                backToParentView.setVisibility(View.GONE);
                backToParentView.startAnimation(slideOutAnimation);
            }
        }

        if (folderNameView != null) {
            folderNameView.setVisibility(folder != null ? View.VISIBLE : View.GONE);
            if (folderNameView.getVisibility() == View.VISIBLE) {
                folderNameView.startAnimation(fadeInAnimation);
            } else {
                folderNameView.startAnimation(fadeOutAnimation);
            }

            // Sign folders hide the view-mode icon because beforeFolderOpened forces them into
            // list mode.
            boolean menuIcon = true;

            if (folder != null && folder.isSignFolder()) {
                folderNameView.setText(R.string.Signature_Files);
                menuIcon = false;
            } else {
                if (folder != null) {
                    folderNameView.setText(folder.getType() == 10 ? getString(R.string.Emails_Folder) : folder.getName());
                } else {
                    folderNameView.setText("");
                }
            }
            viewModeIcon.setVisibility(menuIcon ? View.VISIBLE : View.GONE);
        }

        // Remembered so onViewCreated can reopen this folder after recreation; a null folder
        // leaves the previous value in place.
        if (folder != null) {
            BinderFolderVO vo = new BinderFolderVO();
            vo.copyFrom(folder);
            mParcelable = Parcels.wrap(vo);
        }
    }

    /**
     * Adds each incoming file the adapter does not already hold, then sorts once after the loop,
     * so a repeated notification for the same file adds no duplicate.
     */
    @Override
    public void notifyFilesItemsAdded(List files) {
        if (files == null) {
            return;
        }

        if (filesAdapter != null) {
            for (Object obj : files) {
                BinderFile file = (BinderFile) obj;

                if (shouldHandleFile(file)) {
                    DecoratedFile item = ((FileListAdapter) filesAdapter).findDecoratedFile(file);
                    if (item == null) {
                        ((FileListAdapter) filesAdapter).addFile(file);
                    }
                }
            }
            ((FileListAdapter) filesAdapter).sortItems();
        }
    }

    /**
     * Removes each accepted file and refreshes the whole adapter once per removed file.
     */
    @Override
    public void notifyFilesItemsDeleted(List files) {
        if (files == null) {
            return;
        }

        if (filesAdapter != null) {
            for (Object obj : files) {
                BinderFile file = (BinderFile) obj;
                if (shouldHandleFile(file)) {
                    ((FileListAdapter) filesAdapter).removeFile(file);
                    filesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Applies file updates in place. A file with convert status 10 only has its visible progress
     * bar refreshed; any other status sets the flag, and once set it stays true for the rest of
     * the batch.
     */
    @Override
    public void notifyFilesItemsUpdated(List files) {
        if (files == null) {
            return;
        }

        if (filesAdapter != null) {
            boolean notifyDataSetChanged = false;
            for (Object obj : files) {
                BinderFile file = (BinderFile) obj;
                if (shouldHandleFile(file)) {
                    if (file.getConvertStatus() == 10) {
                        updateFileProgress(file);
                    } else {
                        notifyDataSetChanged = true;
                    }
                    if (notifyDataSetChanged) {
                        ((FileListAdapter) filesAdapter).onDataChanged(file);
                    }
                }

                // Runs for every file in the batch, including those rejected in selection mode;
                // the open cancel-upload dialog closes when the same objectId and itemId come back
                // as a server file.
                if (cancelUploadDialog != null && cancelUploadDialog.isAdded()) {
                    Bundle bundle = cancelUploadDialog.getArguments();
                    String objectId = bundle.getString("objectId");
                    String itemId = bundle.getString("itemId");
                    if (file.isServerFile() && file.getObjectId().equals(objectId) && file.getId().equals(itemId)) {
                        cancelUploadDialog.dismiss();
                        cancelUploadDialog = null;
                    }
                }
            }
        }
    }

    /**
     * Only re-sorts; the item set stays as it is.
     */
    @Override
    public void notifyFilesOrderUpdated() {
        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).sortItems();
        }
    }

    /**
     * Unlike files, folders are added without a duplicate check and the list is re-sorted after
     * each one.
     */
    @Override
    public void notifyFolderItemsAdded(List folders) {
        if (folders == null) {
            return;
        }

        if (filesAdapter != null) {
            for (Object obj : folders) {
                BinderFolder folder = (BinderFolder) obj;
                if (shouldHandleFolder(folder)) {
                    ((FileListAdapter) filesAdapter).addFolder(folder);
                    ((FileListAdapter) filesAdapter).sortItems();
                }
            }
        }
    }

    /**
     * Removed folders trigger a full refresh per folder, in the same way as removed files.
     */
    @Override
    public void notifyFolderItemsDeleted(List folders) {
        if (folders == null) {
            return;
        }

        if (filesAdapter != null) {
            for (Object obj : folders) {
                BinderFolder folder = (BinderFolder) obj;
                if (shouldHandleFolder(folder)) {
                    ((FileListAdapter) filesAdapter).removeFolder(folder);
                    filesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void notifyPagesItemsDeleted(List pages) {
    }

    /**
     * Changed folders are rebound and then the whole list is refreshed.
     */
    @Override
    public void notifyFolderItemsUpdated(List folders) {
        if (folders == null) {
            return;
        }

        if (filesAdapter != null) {
            for (Object obj : folders) {
                BinderFolder folder = (BinderFolder) obj;
                if (shouldHandleFolder(folder)) {
                    ((FileListAdapter) filesAdapter).onDataChanged(folder);
                    filesAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only a successful decline is handled; the reason comes from the result intent and applies to
     * pendingSignFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGN_DECLINE && resultCode == Activity.RESULT_OK) {
            String reason = data.getStringExtra(KEY_DECLINE_REASON);
            if (presenter != null) {
                presenter.declineSign(pendingSignFile, reason);
            }
        }
    }

    /**
     * Routes clicks by view id. The folder name and the back arrow both go to the parent folder,
     * and the sort label and its dropdown icon both open the sort menu.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            cancelButtonPressed();
        } else if (id == R.id.btn_file_delete) {
            deleteSelected();
        } else if (id == R.id.btn_back_to_parent) {
            navigateToParentFolder();
        } else if (id == R.id.btn_file_move) {
            showMoveCopyMenu(v);
        } else if (id == R.id.btn_file_share) {
            shareSelectedFiles();
        } else if (id == R.id.btn_folder_name) {
            navigateToParentFolder();
        } else if (id == R.id.btn_select) {
            onSelectClicked();
        } else if (id == R.id.btn_select_all) {
            onSelectAllClicked(v);
        } else if (id == R.id.btn_add_file) {
            onAddFileClicked();
        } else if (id == R.id.btn_close_panel) {
            hideAddPanel();
        } else if (id == R.id.iv_view_mode) {
            toggleViewMode();
        } else if (id == R.id.tv_sort_type || id == R.id.iv_sort_dropdown) {
            showSortMenu(v);
        }
    }

    /**
     * Hides the soft keyboard for dialogs that contain an edit box before the dialog goes away.
     */
    @Override
    public void onClickNegative(AlertDialogFragment alertDialogFragment) {
        super.onClickNegative(alertDialogFragment);
        hideKeyboardFor(alertDialogFragment);
    }

    /**
     * Handles the confirm button of every tagged dialog, reading typed text from the dialog and
     * target ids from its extras.
     */
    @Override
    public void onClickPositive(final AlertDialogFragment alertDialogFragment) {
        final String tag = alertDialogFragment.getTag();
        if (TAG_DLG_CREATE_FOLDER.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            String name = text.getText().toString();
            // Names that are empty or only whitespace create nothing; the keyboard is hidden
            // either way.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim())) {
                if (presenter != null) {
                    presenter.createFolder(name);
                }
            }
            UIDevice.hideSoftKeyboard(getActivity(), text);
        } else if (TAG_DLG_ADD_TODO.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            String desc = text.getText().toString();

            if (!TextUtils.isEmpty(desc)) {
                if (presenter != null) {
                    // User ids are resolved from the mention text against the adapter's current
                    // members.
                    List mentionedUserIds = MentionedPeopleUtil.getMentionedUserIds(desc, mentionAdapter.getMembers());
                    presenter.addTodoItem(desc, mentionedUserIds, new Interactor.Callback() {
                        public void onTodoCreated(BinderTodo binderTodo) {
                            UIDevice.showLongToast(FilesFragment.this.getActivity(), R.string.New_To_Do_added);
                            if (getPresenter(FilesFragment.this) != null && binderTodo != null) {
                                // The to-do's attachment is rebuilt from the id and objectId saved
                                // in KEY_ENTITY; file and page targets are handled, and no
                                // attachment is added for anything else.
                                Object obj = Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_ENTITY));
                                if (obj instanceof BinderFileVO) {
                                    List<EntityBase> files = new ArrayList<>();

                                    BinderFile bf = new BinderFile();
                                    BinderFileVO vo = (BinderFileVO) obj;
                                    bf.setId(vo.getItemId());
                                    bf.setObjectId(vo.getObjectId());

                                    files.add(bf);
                                    getPresenter(FilesFragment.this).addTodoAttachments(binderTodo, files);
                                } else if (obj instanceof BinderPageVO) {
                                    List<EntityBase> pages = new ArrayList<>();

                                    BinderPage bp = new BinderPage();
                                    BinderPageVO vo = (BinderPageVO) obj;
                                    bp.setId(vo.getItemId());
                                    bp.setObjectId(vo.getObjectId());

                                    pages.add(bp);
                                    getPresenter(FilesFragment.this).addTodoAttachments(binderTodo, pages);
                                }
                            }
                        }

                        @Override
                        public void onCompleted(Object o) {
                            onTodoCreated((BinderTodo) o);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            Log.e(TAG, "addTodoItem(), errorCode={}, message={}", errorCode, errorMsg);
                        }
                    });
                }
            }

            UIDevice.hideSoftKeyboard(getActivity(), text);
        } else if (TAG_DLG_DELETE_FILE.equals(tag)) {
            if (presenter != null) {
                // Three extras shapes arrive here: a single entity from confirmDeleteFile, a file
                // list from showDeleteSelectedDialog, or a page list.
                if (alertDialogFragment.getArguments().containsKey(KEY_ENTITY)) {
                    Object obj = Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_ENTITY));
                    if (obj instanceof BinderFileVO) {
                        BinderFileVO vo = (BinderFileVO) obj;
                        if (vo.isSignFile()) {
                            // A sign file with status 30 is refused with the generic error, and
                            // the dialog result is then dropped.
                            if (vo.toSignatureFile().getSignStatus() == 30) {
                                showGenericError();
                                return;
                            }
                            presenter.deleteFiles(Arrays.asList(new BinderFile[]{vo.toSignatureFile()}));
                        } else {
                            presenter.deleteFiles(Arrays.asList(new BinderFile[]{vo.toBinderFile()}));
                        }
                    } else if (obj instanceof BinderFolderVO) {
                        BinderFolder folder = new BinderFolder();
                        BinderFolderVO vo = (BinderFolderVO) obj;
                        folder.setId(vo.getItemId());
                        folder.setObjectId(vo.getObjectId());
                        presenter.deleteFolder(folder);
                    }
                } else if (alertDialogFragment.getArguments().containsKey(KEY_FILES)) {
                    Object obj = Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_FILES));
                    if (obj instanceof ArrayList<?>) {
                        // VOs built by showDeleteSelectedDialog never set the sign flag, so all of
                        // them take the toBinderFile branch.
                        List<BinderFileVO> files = (ArrayList<BinderFileVO>) obj;
                        List<BinderFile> deleteFiles = new ArrayList<>();
                        for (BinderFileVO vo : files) {
                            if (vo.isSignFile()) {
                                deleteFiles.add(vo.toSignatureFile());
                            } else {
                                deleteFiles.add(vo.toBinderFile());
                            }
                        }
                        presenter.deleteFiles(deleteFiles);
                    }

                    // Multi-item deletes also leave selection mode, which reloads the folder.
                    cancelButtonPressed();
                } else if (alertDialogFragment.getArguments().containsKey(KEY_PAGES)) {
                    Object obj = Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_PAGES));
                    if (obj instanceof ArrayList<?>) {
                        List<BinderPageVO> pages = (ArrayList<BinderPageVO>) obj;
                        List<BinderPage> deletePages = new ArrayList<>();
                        for (BinderPageVO vo : pages) {
                            BinderPage bp = new BinderPage();
                            bp.setId(vo.getItemId());
                            bp.setObjectId(vo.getObjectId());
                            deletePages.add(bp);
                        }
                        presenter.deletePages(deletePages);
                    }

                    cancelButtonPressed();
                }
            }
        } else if (TAG_DLG_RENAME_FILE.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            String name = text.getText().toString();
            // The check uses the trimmed text, but the name is sent untrimmed: typing "  plan "
            // renames the item to "  plan ".
            if (name.trim().length() > 0) {
                if (presenter != null) {
                    Object obj = Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_ENTITY));
                    if (obj instanceof BinderFileVO) {
                        BinderFileVO vo = (BinderFileVO) obj;
                        if (vo.isSignFile()) {
                            if (vo.toSignatureFile().getSignStatus() == 30) {
                                showGenericError();
                                return;
                            }
                            presenter.renameFile(vo.toSignatureFile(), name);
                        } else {
                            presenter.renameFile(vo.toBinderFile(), name);
                        }
                    } else if (obj instanceof BinderFolderVO) {
                        BinderFolder folder = new BinderFolder();
                        BinderFolderVO vo = (BinderFolderVO) obj;
                        folder.setId(vo.getItemId());
                        folder.setObjectId(vo.getObjectId());
                        presenter.renameFolder(folder, name);
                    }
                }
            }

            UIDevice.hideSoftKeyboard(getActivity(), text);
        } else if (TAG_DLG_MERGE_FILE.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            String name = text.getText().toString();
            // Here the name is trimmed before the check and before use, unlike rename.
            if (name != null) {
                name = name.trim();
            }

            if (!TextUtils.isEmpty(name)) {
                if (alertDialogFragment.getArguments().containsKey(KEY_FILES)) {
                    List<BinderFileVO> files = (ArrayList<BinderFileVO>) Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_FILES));
                    if (files != null) {
                        List<BinderFile> mergeFiles = new ArrayList<>();
                        for (BinderFileVO vo : files) {
                            BinderFile file = new BinderFile();
                            file.setId(vo.getItemId());
                            file.setObjectId(vo.getObjectId());
                            mergeFiles.add(file);
                        }
                        presenter.mergeFiles(mergeFiles, name);
                    }
                } else if (alertDialogFragment.getArguments().containsKey(KEY_PAGES)) {
                    List<BinderPageVO> files = (ArrayList<BinderPageVO>) Parcels.unwrap(alertDialogFragment.getArguments().getParcelable(KEY_PAGES));
                    if (files != null) {
                        List<BinderPage> mergePages = new ArrayList<>();
                        for (BinderPageVO vo : files) {
                            BinderPage page = new BinderPage();
                            page.setId(vo.getItemId());
                            page.setObjectId(vo.getObjectId());
                            mergePages.add(page);
                        }
                        presenter.mergePages(mergePages, name);
                    }
                }
            }
            // Selection mode ends whether or not a merge was started.
            cancelButtonPressed();
        } else if (TAG_DLG_CANCEL_UPLOADING.equals(tag)) {
            if (presenter != null) {
                Bundle bundle = alertDialogFragment.getArguments();
                String objectId = bundle.getString("objectId");
                String itemId = bundle.getString("itemId");
                // The upload to cancel is identified only by the ids stored by
                // confirmCancelUpload.
                BinderFile file = new BinderFile();
                file.setObjectId(objectId);
                file.setId(itemId);
                presenter.cancelUploadingFile(file);
            }
        }
    }

    /**
     * Registers with the event bus, then resolves the binder and builds the presenter. Without a
     * binder id or UserBinderVO argument the presenter stays null and most actions become no-ops.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBusHelper.register(this);
        super.onCreate(savedInstanceState);
        Bundle args = super.getArguments();
        if (args != null) {
            String binderId = args.getString(ARGS_BINDER_ID);
            if (!TextUtils.isEmpty(binderId)) {
                binderObject = new BinderObject();
                binderObject.setObjectId(binderId);
            }
            else {
                UserBinderVO vo = (UserBinderVO) Parcels.unwrap(args.getParcelable(KEY_USER_BINDER));
                if (vo != null) {
                    UserBinder userBinder = vo.toUserBinder();
                    binderObject = new BinderObject();
                    binderObject.setObjectId(userBinder.getBinderId());
                }
            }

            if (binderObject != null) {
                presenter = new FilesPresenterImpl();
                presenter.initialize(binderObject);

                // The chat controller is looked up under the binder's id with the "ChatController"
                // key; when found, its config limits the actions offered.
                chatController = (ChatControllerImpl) ActionListenerManager.getInstance().getObject(binderObject.getUserBinder().getBinderId(), "ChatController");
                if (chatController != null) {
                    chatConfig = chatController.getChatConfig();
                }
            }

        }
        // Created on every onCreate with an empty list; members and bots arrive later from the
        // presenter.
        mentionAdapter = new MentionAdapter(getActivity(), new ArrayList<>());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_files, container, false);
        // Kept in the base class's mRootView as well as returned.
        mRootView = view;
        return mRootView;
    }

    /**
     * Detaches the observer, releases the presenter, then resets the shared ShareManager so it
     * does not hold this fragment's activity.
     */
    @Override
    public void onDestroy() {
        if (filesAdapter != null) {
            filesAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }

        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        ShareManager.getInstance().release();
        cancelUploadDialog = null;
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Pairs with onViewCreate in onViewCreated, so the presenter stops addressing views that are
     * going away.
     */
    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onViewDestroy();
        }

        super.unregisterForContextMenu(sortTypeView);
        super.onDestroyView();
    }

    @Override
    public void onDismiss(AlertDialogFragment alertDialogFragment) {
        hideKeyboardFor(alertDialogFragment);
    }

    /**
     * The add panel is closed before any navigation. A placeholder row opens the create-folder
     * dialog, a folder row opens that folder, and any other row opens the file.
     */
    @Override
    public void onFileCellClick(View view, int position, long id) {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter == null) {
            return;
        }

        DecoratedFile decoratedFile = adapter.getItem(position);
        if (decoratedFile == null) {
            return;
        }

        hideAddPanel();
        if (decoratedFile.isPlaceholder()) {
            showCreateFolderDialog();
        } else if (decoratedFile.isFolder()) {
            openFolder(decoratedFile);
        } else {
            openFile(decoratedFile);
        }
    }

    @Override
    public void onFileCellSelected(View view, int position, long id, boolean isChecked) {
        updateSelectionUi();
    }

    @Override
    public void onFileCopyFailed() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_copy);
    }

    /**
     * Leaves selection mode first. Nothing more happens when the copy went into this same binder;
     * otherwise an external copy listener takes priority, then a jump through the delegate when
     * the flag allows.
     */
    @Override
    public void onFileCopySuccess(UserBinder binder) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
        if (selectionMode) {
            cancelButtonPressed();
        }

        if (BinderUtil.isSameUserBinder(binder, getUserBinder())) {
            return;
        }

        if (chatController != null && chatController.getCopyFileEventListener() != null) {
            chatController.getCopyFileEventListener().onEvent(new ChatImpl(binder));
            return;
        } else if (conversationDelegate != null && Flaggr.getInstance().isEnabled(R.bool.enable_jump_after_copy_resource)) {
            conversationDelegate.openTargetBinderAfterCopied(binder);
            return;
        }
    }

    @Override
    public void onFileFolderRequestPublicViewUrlFailed(Object target, int errorCode, String errorMessage) {
        if (presenter != null) {
            presenter.handleShareResourceFailed(errorCode, errorMessage);
        }
    }

    /**
     * When an external share listener exists it receives the URL and digest, and ShareManager is
     * not used.
     */
    @Override
    public void onFileFolderRequestPublicViewUrlSuccess(Object target, final String url, String shareUrlQR, String digest) {
        if (presenter != null) {
            if (chatController != null && chatController.getShareActionListener() != null) {
                chatController.getShareActionListener().onAction(null, new ShareData(url, digest));
                return;
            }
            // ShareManager is shared, so it is released and fully reconfigured with this activity
            // and the presenter as its page-elements source before each use.
            ShareManager.getInstance().release();
            ShareManager.getInstance().setActivity(getActivity());
            ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
            if (target instanceof BinderFolder) {
                ShareManager.getInstance().setTarget((BinderFolder) target);
                ShareManager.getInstance().showPublicLinkOptions(url, 3);
            } else if (target instanceof BinderFile) {
                // A sign file shares its converted PDF, and the annotation choice is not checked;
                // a plain file asks BinderFileUtil whether it has annotations.
                if (target instanceof SignatureFile) {
                    ShareManager.getInstance().setTarget(((SignatureFile) target).getConvertedPdf());
                    ShareManager.getInstance().showShareOptions(true, false, url, 2);
                } else {
                    ShareManager.getInstance().setTarget((BinderFile) target);
                    ShareManager.getInstance().showShareOptions(true, BinderFileUtil.hasAnnotations((PageElementsDataProvider) presenter, (BinderFile) target), url, 3);
                }
            } else if (target instanceof List) {
                ShareManager.getInstance().setTarget(target);
                ShareManager.getInstance().showShareOptions(true, false, url, 3);
            }
        }
    }

    /**
     * When a 2FA listener exists, the options dialog opens only after it reports true; an error or
     * false result just logs.
     */
    @Override
    public void onFileInfoClick(View view, int position, long id) {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter == null) {
            return;
        }
        DecoratedFile file = adapter.getItem(position);
        if (chatController != null && chatController.get2FAActionListener() != null) {
            chatController.get2FAActionListener().onAction(view, new ApiCallback<Boolean>() {

                @Override
                public void onCompleted(Boolean result) {
                    Log.i(TAG, "FilesFragment add file 2FA: onCompleted() called with: result = {}", result);
                    if (result) {
                        showFileOptionsFrom(FilesFragment.this, file);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "FilesFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                }
            });
        } else {
            Log.i(TAG, "FilesFragment add file 2FA: no 2FA required");
            showFileOptions(file);
        }
    }

    @Override
    public void onFileMoveFailed() {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Failed_to_move);
    }

    /**
     * Leaves selection mode; an external move listener, when present, is told about the target
     * binder.
     */
    @Override
    public void onFileMoveSuccess(UserBinder binder) {
        UIDevice.showShortToast(ApplicationDelegate.getContext(), R.string.Move_successfully);
        if (selectionMode) {
            cancelButtonPressed();
        }

        if (chatController != null && chatController.getMoveFileEventListener() != null) {
            chatController.getMoveFileEventListener().onEvent(new ChatImpl(binder));
            return;
        }
    }

    /**
     * Only BinderFile items can have their upload cancelled; the user is asked to confirm first.
     */
    @Override
    public void onFileUploadCanceled(View view, int position, long id) {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter == null) {
            return;
        }
        DecoratedFile file = adapter.getItem(position);
        if (file != null) {
            EntityBase entity = file.getSource();
            if (entity instanceof BinderFile) {
                confirmCancelUpload((BinderFile) entity);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row id, not the position, selects the action, so the ids given by the list's adapter
        // must match the HOLDER_POSITION values.
        int holdPosition = (int) id;
        switch (holdPosition) {
            case HOLDER_POSITION_ADD:
                onAddFileClicked();
                break;
            case HOLDER_POSITION_FIRST:
                showCreateFolderDialog();
                break;
            case HOLDER_POSITION_SECOND:
            case HOLDER_POSITION_LAST:
                onSelectClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Copy uses the selection only when it is non-empty; move passes the adapter's selection as
     * is. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case OPTION_COPY:
                List files = getSelectedFiles();
                if (files != null && !files.isEmpty()) {
                    startCopyToBinder(files);
                }
                break;
            case OPTION_MOVE:
                FileListAdapter adapter = (FileListAdapter) filesAdapter;
                if (adapter != null) {
                    startMoveToBinder(adapter.getSelectedFiles());
                }
                break;
        }
        return false;
    }

    @Override
    public void onRequestDownloadUrlFailed(int errorCode, String errorMessage) {

    }

    /**
     * Starts the download into the public Downloads directory with a progress dialog whose cancel
     * button cancels the presenter's download.
     */
    @Override
    public void onRequestDownloadUrlSuccess(String downloadUrl, String name) {
        if (presenter != null) {
            MXDownloadDialog progressDlg = new MXDownloadDialog(getActivity(), new MXDownloadDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    if (getPresenter(FilesFragment.this) != null) {
                        getPresenter(FilesFragment.this).cancelDownload();
                    }
                }
            });

            String pathName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

            presenter.download(downloadUrl, pathName, name, progressDlg);
            progressDlg.show(false);
        }
    }

    /**
     * Only the download request code is handled, and the download resumes only when the first
     * result is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION_DOWNLOAD) {
            if (grantResults.length > 0) {
                // grantResults[0] is Manifest.permission.WRITE_EXTERNAL_STORAGE
                boolean bAllow = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (bAllow) {
                    startDownload();
                }
            }
        }
    }

    /**
     * Unregistering here pairs with the re-registration in onViewCreated when a saved state is
     * restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        EventBusHelper.unregister(this);
    }

    /**
     * Closes the options dialog when the sign file it was opened for was among those deleted; the
     * match relies on the list's contains.
     */
    @Override
    public void onSignatureFilesDeleted(List signatureFiles) {
        if (optionsDialog != null && selectedSignFile != null && signatureFiles.contains(selectedSignFile)) {
            optionsDialog.dismiss();
        }
    }

    /**
     * Finds the views, builds the adapter and import fragment, then hands the view to the
     * presenter. The presenter is attached only after every view and the adapter exist, since it
     * calls straight back into them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModeIcon = (ImageView) view.findViewById(R.id.iv_view_mode);
        viewModeIcon.setOnClickListener(this);

        sortTypeView = (TextView) view.findViewById(R.id.tv_sort_type);
        sortTypeView.setOnClickListener(this);

        listHeaderView = view.findViewById(R.id.layout_list_header);
        updateSortLabel();

        super.registerForContextMenu(sortTypeView);

        sortDropdownIcon = (ImageView) view.findViewById(R.id.iv_sort_dropdown);
        sortDropdownIcon.setOnClickListener(this);

        slideInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slidein_from_left);
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slideout_to_left);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);

        emptyView = (View) view.findViewById(R.id.files_empty);
        flipper = (ViewFlipper) view.findViewById(R.id.flipper02);
        // Starts on footer page 0, which also runs an initial selection-UI refresh.
        showFlipperPage(0);

        addPanelView = view.findViewById(R.id.add_page_container);
        addPanelView.setVisibility(View.GONE);

        backToParentView = view.findViewById(R.id.btn_back_to_parent);
        backToParentView.setOnClickListener(this);

        folderNameView = (TextView) view.findViewById(R.id.btn_folder_name);
        folderNameView.setOnClickListener(this);

        progressBar = (ProgressBar) view.findViewById(R.id.pb_binder_loading);

        dividerDecoration = new DividerItemDecoration(null);
        dividerDecoration.setOnDividerListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter gets the saved sort key and order before any items arrive, so the first list
        // is already sorted.
        filesAdapter = new FileListAdapter(this, this, binderObject.canWrite());
        ((FileListAdapter) filesAdapter).setSortKeyAndOrder(mSortType, mOrdering);
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyStateOf(FilesFragment.this);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyStateOf(FilesFragment.this);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyStateOf(FilesFragment.this);
            }
        };
        // The observer is registered before the adapter is attached, so the first data change
        // already updates the empty state.
        filesAdapter.registerAdapterDataObserver(adapterDataObserver);
        recyclerView.setAdapter(filesAdapter);
        // A fresh start reads the saved view mode, defaulting to tile; a restore keeps
        // mLastViewMode from Icepick and re-registers the event bus that onSaveInstanceState
        // unregistered.
        if (savedInstanceState == null) {
            mLastViewMode = GlobalSettings.read("file_view_mode", VIEW_MODE_TILE);
        } else {
            EventBusHelper.register(this);
        }

        // The import fragment is added only once; after recreation it is found in its container
        // and given the recreated parent fragment as listener again.
        if (savedInstanceState == null && importFragment == null) {
            importFragment = FileImportFragment.newInstance((FileImportFragment.OnFileImportEntryListener) getParentFragment(), binderObject.getUserBinder().getBinderId(), false);
            Bundle args = importFragment.getArguments();
            args.putString("REQUEST_FROM", "FILES");
            FragmentUtil.addFragmentById(getChildFragmentManager(), importFragment, args, R.id.add_page_container);
        } else {
            importFragment = (FileImportFragment) FragmentUtil.findFragmentById(getChildFragmentManager(), R.id.add_page_container);
            if (importFragment != null) {
                importFragment.setEntryListener((FileImportFragment.OnFileImportEntryListener) getParentFragment());
            }
        }

        addFileButton = (Button) view.findViewById(R.id.btn_add_file);
        addFileButton.setOnClickListener(this);

        emptyTitleView = (TextView) view.findViewById(R.id.tv_empty_title);

        selectButton = (Button) view.findViewById(R.id.btn_select);
        selectButton.setOnClickListener(this);

        closePanelButton = (ImageButton) view.findViewById(R.id.btn_close_panel);
        closePanelButton.setOnClickListener(this);

        selectAllButton = (Button) view.findViewById(R.id.btn_select_all);
        selectAllButton.setOnClickListener(this);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        deleteButton = (ImageButton) view.findViewById(R.id.btn_file_delete);
        deleteButton.setOnClickListener(this);
        moveButton = (ImageButton) view.findViewById(R.id.btn_file_move);
        moveButton.setOnClickListener(this);
        shareButton = (ImageButton) view.findViewById(R.id.btn_file_share);
        shareButton.setOnClickListener(this);

        selectedCountView = (TextView) view.findViewById(R.id.file_selected_num);

        boolean visible = presenter != null && presenter.hasShareOption();
        // With chatConfig present its share switch decides; without it the presenter's share
        // option alone decides.
        visible = visible && chatConfig != null ? chatConfig.isShareFileEnabled() : visible;

        if (!visible) {
            shareButton.setVisibility(View.GONE);
        }

        if (presenter != null) {
            presenter.onViewCreate(this);
        }

        // Reopens the folder that was open before recreation.
        if (mParcelable != null) {
            BinderFolderVO vo = Parcels.unwrap(mParcelable);
            loadFiles(vo.toBinderFolder());
        }

    }

    @Override
    public void onViewModeClick(View view, int position, long id) {
        toggleViewMode();
    }

    /**
     * Back first closes the add panel, then climbs to the parent folder; false means the fragment
     * is at the root with the panel closed and the caller should handle back.
     */
    public boolean handleBackPressed() {
        if (addPanelView != null && addPanelView.getVisibility() == View.VISIBLE) {
            hideAddPanel();
            return true;
        }

        if (presenter != null && ((FilesDataProvider) presenter).getCurrentFolder() != null) {
            navigateToParentFolder();
            return true;
        }

        return false;
    }

    /**
     * On versions below R, when AndroidUtils.checkSelfPermission returns true the write permission
     * is requested through conversationDelegate, and the download waits for
     * onRequestPermissionsResult to call this again.
     */
    public void startDownload() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            boolean permission = AndroidUtils.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission) {
                Log.i(TAG, "Request <WRITE_EXTERNAL_STORAGE> permission");
                if (conversationDelegate != null) {
                    conversationDelegate.requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_DOWNLOAD);
                }
                return;
            }
        }

        // Needs pendingDownloadFile, set by dispatchFileAction; without it nothing is downloaded.
        if (pendingDownloadFile == null) {
            return;
        }

        // DownloadUtils decides between downloading pages and downloading a resource; both
        // callbacks request a URL from the presenter and clear the pending file.
        DownloadUtils.downloadByFile(getActivity(), (PageElementsDataProvider) presenter,
                pendingDownloadFile, new DownloadUtils.OnDownloadCallback() {
                    @Override
                    public void onDownloadPages(String name, List pages, boolean downloadYiOriginal) {
                        if (getPresenter(FilesFragment.this) != null) {
                            getPresenter(FilesFragment.this).requestDownloadUrl(name, pages, downloadYiOriginal);
                        }
                        setPendingDownloadFile(FilesFragment.this, null);
                    }

                    @Override
                    public void onDownloadResource(String name, BinderResource resource) {
                        if (getPresenter(FilesFragment.this) != null) {
                            getPresenter(FilesFragment.this).requestDownloadUrl(name, resource);
                        }
                        setPendingDownloadFile(FilesFragment.this, null);
                    }
                });
    }

    @Override
    public void reloadBinderMembers(List members) {
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, members);
    }

    @Override
    public void reloadBots(List bots) {
        MentionedPeopleUtil.addBots(mentionAdapter, bots);
    }

    /**
     * The sign indicator follows the binder's write access each time the whole list is replaced.
     */
    @Override
    public void setListItems(List folders, List files, boolean hasPlaceHolder, boolean isFileVisible, long numFiles) {
        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setSignIndicator(binderObject.canWrite());
            ((FileListAdapter) filesAdapter).replaceItems(folders, files, hasPlaceHolder, isFileVisible, numFiles);
        }
    }

    /**
     * The add button follows canAddFile no matter what show says; the footer flipper hides when
     * show is false or chatConfig disables writing.
     */
    @Override
    public void showFooter(boolean show) {
        boolean visible = canAddFile();
        show = show && (chatConfig != null ? chatConfig.isWriteableEnabled() : true);
        addFileButton.setVisibility(visible? View.VISIBLE : View.GONE);
        flipper.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showGenericError() {
        Toast.makeText(getContext(), R.string.Something_went_wrong_Please_try_again, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same guards as declining, then opens the signing screen for the file at that position.
     */
    @Override
    public void signFile(int position) {
        if (!AndroidUtils.checkNetwork(getContext())) {
            return;
        }

        if (filesAdapter == null) {
            return;
        }

        DecoratedFile decoratedFile = ((FileListAdapter) filesAdapter).getItem(position);
        if (decoratedFile == null) {
            return;
        }

        pendingSignFile = ((SignatureFile) decoratedFile.getSource());
        Navigator.navigateToSignAtFile(getContext(), binderObject, pendingSignFile, false);
    }

    /**
     * Blocked during selection mode; the text field comes from getView and the result is handled
     * by onClickPositive under this tag.
     */
    public void showCreateFolderDialog() {
        if (filesAdapter != null && ((FileListAdapter) filesAdapter).isSelectionMode()) {
            Log.w(TAG, "showCreateFolderDialog: disabled for multi selection mode");
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Folder_Name));
        builder.setView(this);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        builder.setOnDismissListener(this);

        super.showDialog(builder.create(), TAG_DLG_CREATE_FOLDER);
    }

    /**
     * After a role change the add button is touched only while the panel is closed, so it does not
     * reappear on top of an open panel.
     */
    @Override
    public void updateViewsAfterRoleChange() {
        boolean visible = canAddFile();
        int panelVisible = addPanelView.getVisibility();
        if (panelVisible == View.GONE) {
            addFileButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setSignIndicator(visible);
            filesAdapter.notifyDataSetChanged();
        }
    }

    public static void updateEmptyStateOf(FilesFragment fragment) {
        fragment.updateEmptyState();
    }

    public static void dispatchFileActionOf(FilesFragment fragment, DecoratedFile file, int item) {
        fragment.dispatchFileAction(file, item);
    }

    /**
     * Only the id and objectId of a file or page are carried in KEY_ENTITY; onClickPositive
     * rebuilds a minimal entity from them for the attachment.
     */
    private void showAddTodoDialog(DecoratedFile file) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(ApplicationDelegate.getString(R.string.Add_a_To_Do_item));
        builder.setView(this);
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Done), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        builder.setOnDismissListener(this);

        Bundle bundle = new Bundle();
        EntityBase entity = file.getSource();
        if (entity instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        } else if (entity instanceof BinderPage) {
            BinderPageVO vo = new BinderPageVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        }
        builder.setExtras(bundle);
        super.showDialog(builder.create(), TAG_DLG_ADD_TODO);
    }

    /**
     * Order of precedence: an external add-files listener replaces the panel entirely, then a 2FA
     * check gates it, and only otherwise does the panel open at once.
     */
    private void onAddFileClicked() {
        if (chatController != null && chatController.getAddFilesActionListener() != null) {
            MXUICustomizer.setResourceUploader(binderObject, null);
            chatController.getAddFilesActionListener().onAction(null, null);
        } else if (chatController != null && chatController.get2FAActionListener() != null) {
            chatController.get2FAActionListener().onAction(addFileButton, new ApiCallback<Boolean>() {

                @Override
                public void onCompleted(Boolean result) {
                    Log.i(TAG, "FilesFragment add file 2FA: onCompleted() called with: result = {}", result);
                    if (result) {
                        showAddPanelOf(FilesFragment.this);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "FilesFragment add file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                }
            });
        } else {
            Log.i(TAG, "FilesFragment add file 2FA: no 2FA required");
            showAddPanel();
        }
    }

    /**
     * Non-file items get no "vo" argument but the info screen is still opened. The sign flag is
     * set from the runtime type before the file's data is copied.
     */
    private void showInfoOf(DecoratedFile file) {
        if (file == null) {
            Log.w(TAG, "onMenuFileInfo: file invalid!");
            return;
        }

        Bundle args = new Bundle();
        EntityBase e = file.getSource();
        if (e instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.setSignFile(e instanceof SignatureFile);
            vo.copyFrom((BinderFile) e);
            args.putParcelable("vo", Parcels.wrap(vo));
        }

        UIDevice.showAdaptiveUI(getContext(), MXStackActivity.class, FileInfoFragment.class, args);
    }

    /**
     * updateEmptyState runs after the panel is hidden because it reads addPanelView.isShown() to
     * decide whether the select button returns.
     */
    private void hideAddPanel() {
        if (addPanelView != null) {
            addPanelView.setVisibility(View.GONE);
        }
        if (addFileButton != null) {
            boolean visible = canAddFile();
            addFileButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        updateEmptyState();

        if (closePanelButton != null) {
            closePanelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only BinderFile items are rotated; other items and a null item are ignored.
     */
    private void rotateFile(DecoratedFile file) {
        if (file != null) {
            EntityBase e = file.getSource();
            if (e instanceof BinderFile) {
                if (presenter != null) {
                    presenter.rotateFile((BinderFile) e);
                }
            }
        }
    }

    /**
     * Picks the folder or file share call from the runtime type; pages are ignored.
     */
    private void shareFile(DecoratedFile file) {
        if (file == null) {
            Log.w(TAG, "onMenuShare(), no share object.");
            return;
        }

        if (presenter != null) {
            EntityBase e = file.getSource();
            if (e instanceof BinderFolder) {
                presenter.shareFolder((BinderFolder) e);
            } else if (e instanceof BinderFile) {
                presenter.shareFile((BinderFile) e);
            }
        }
    }

    /**
     * The item's source is cast to BinderFile, so this must only be reached for file items.
     */
    private void previewFile(DecoratedFile file) {
        ShareManager.getInstance().release();
        ShareManager.getInstance().setActivity(getActivity());
        ShareManager.getInstance().setElementsProvider((PageElementsDataProvider) presenter);
        ShareManager.getInstance().setTarget((BinderFile) file.getSource());
        ShareManager.getInstance().promptAnnotationChoice();
    }

    public static void handleMenuItemActionOf(FilesFragment fragment, DecoratedFile file, int item) {
        fragment.handleMenuItemAction(file, item);
    }

    /**
     * The dialog is kept in a field so a later update for the same file can close it without user
     * action.
     */
    private void confirmCancelUpload(BinderFile file) {
        if (file == null) {
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setMessage(ApplicationDelegate.getString(R.string.Msg_confirm_cancel_upload));
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Confirm), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

        Bundle bundle = new Bundle();
        bundle.putString("objectId", file.getObjectId());
        bundle.putString("itemId", file.getId());
        builder.setExtras(bundle);
        cancelUploadDialog = builder.create();
        super.showDialog(cancelUploadDialog, TAG_DLG_CANCEL_UPLOADING);
    }

    /**
     * These setters return their argument and exist for use from anonymous listeners.
     */
    public static AlertDialog setOptionsDialog(FilesFragment fragment, AlertDialog dialog) {
        fragment.optionsDialog = dialog;
        return dialog;
    }

    public static SignatureFile setSelectedSignFile(FilesFragment fragment, SignatureFile file) {
        fragment.selectedSignFile = file;
        return file;
    }

    public static BinderFile setPendingDownloadFile(FilesFragment fragment, BinderFile file) {
        fragment.pendingDownloadFile = file;
        return file;
    }

    private void deleteSelected() {
        showDeleteSelectedDialog();
    }

    /**
     * Turns on selection in the adapter and moves to the selection toolbar; incoming file and
     * folder updates are ignored from now on.
     */
    private void enterSelectionMode() {
        selectionMode = true;
        selectedCountView.setVisibility(View.VISIBLE);

        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setSelectionEnabled(true);
        }

        showFlipperPage(1);
    }

    /**
     * Reads the KEY_USER_BINDER argument, falling back to the binder-id argument used in onCreate.
     */
    private String getSourceBinderId() {
        if (getArguments() == null) {
            return null;
        }
        UserBinderVO vo = (UserBinderVO) Parcels.unwrap(super.getArguments().getParcelable(KEY_USER_BINDER));
        if (vo == null) {
            return getArguments().getString(ARGS_BINDER_ID);
        }
        return vo.toUserBinder().getBinderId();
    }

    public void setDelegate(ConversationModelDelegate delegate) {
        Log.i(TAG, "setDelegate delegate={}", delegate);
    }

    /**
     * The selection UI is refreshed before the flip so the newly shown toolbar has the right
     * labels and states.
     */
    private void showFlipperPage(int position) {
        updateSelectionUi();
        if (flipper != null) {
            flipper.setInAnimation(getActivity(), R.anim.abc_fade_in);
            flipper.setOutAnimation(getActivity(), R.anim.abc_fade_out);
            flipper.setDisplayedChild(position);
        }
    }

    /**
     * Signed files are refused with the generic error. The dialog carries only ids and the sign
     * flag, which onClickPositive needs to pick the sign-file path.
     */
    private void confirmDeleteFile(DecoratedFile file) {
        if (file == null) {
            return;
        }

        if (file.isSignedFile()) {
            showGenericError();
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());

        if (file.isFolder()) {
            builder.setTitle(ApplicationDelegate.getString(R.string.Confirm));
            builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_folder));
        } else {
            builder.setTitle(ApplicationDelegate.getString(R.string.Dlg_title_delete_file));
            builder.setMessage(ApplicationDelegate.getString(file.isSignFile() ? R.string.Msg_delete_sign_file : R.string.Msg_delete_file));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Page_delete_from_files_confirm), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

        Bundle bundle = new Bundle();
        EntityBase entity = file.getSource();
        if (entity instanceof BinderFolder) {
            BinderFolderVO vo = new BinderFolderVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        } else if (entity instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            if (file.isSignFile()) {
                vo.setSignFile(true);
            }
            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        }
        builder.setExtras(bundle);
        super.showDialog(builder.create(), TAG_DLG_DELETE_FILE);
    }

    /**
     * Nothing is shown when the selection is empty. Each selected item is cast to BinderFile and
     * reduced to its ids.
     */
    private void showDeleteSelectedDialog() {
        if (filesAdapter != null) {
            List files = ((FileListAdapter) filesAdapter).getSelectedFiles();
            if (files != null && !files.isEmpty()) {
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                builder.setTitle(ApplicationDelegate.getString(R.string.Confirm));
                builder.setMessage(ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_selected_files));
                builder.setPositiveButton(ApplicationDelegate.getString(R.string.Remove), this);
                builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);

                Bundle bundle = new Bundle();
                List<BinderFileVO> binderFiles = new ArrayList<>();
                for (Object obj : files) {
                    BinderFile file = (BinderFile) obj;
                    BinderFileVO vo = new BinderFileVO();
                    vo.setItemId(file.getId());
                    vo.setObjectId(file.getObjectId());
                    binderFiles.add(vo);
                }
                bundle.putParcelable(KEY_FILES, Parcels.wrap(binderFiles));
                builder.setExtras(bundle);
                super.showDialog(builder.create(), TAG_DLG_DELETE_FILE);
            }
        }
    }

    /**
     * Refuses signed files, then opens a rename dialog pre-filled from
     * CoreFileUtil.getFileNameNoExtend of the item's name, with the ids and sign flag kept in the
     * extras.
     */
    private void showRenameDialog(DecoratedFile file) {
        if (file == null) {
            return;
        }

        if (file.isSignedFile()) {
            showGenericError();
            return;
        }

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        if (file.isFolder()) {
            builder.setTitle(ApplicationDelegate.getString(R.string.Rename_Folder));
        } else {
            builder.setTitle(ApplicationDelegate.getString(R.string.Rename_File));
        }
        builder.setPositiveButton(ApplicationDelegate.getString(R.string.Rename), this);
        builder.setNegativeButton(ApplicationDelegate.getString(R.string.Cancel), this);
        builder.setOnDismissListener(this);
        builder.setView(this);

        Bundle bundle = new Bundle();
        bundle.putString("defaultText", CoreFileUtil.getFileNameNoExtend(file.getName()));

        EntityBase entity = file.getSource();
        if (entity instanceof BinderFolder) {
            BinderFolderVO vo = new BinderFolderVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());

            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        } else if (entity instanceof BinderFile) {
            BinderFileVO vo = new BinderFileVO();
            vo.setItemId(entity.getId());
            vo.setObjectId(entity.getObjectId());
            if (file.isSignFile()) {
                vo.setSignFile(true);
            }
            bundle.putParcelable(KEY_ENTITY, Parcels.wrap(vo));
        }
        builder.setExtras(bundle);
        super.showDialog(builder.create(), TAG_DLG_RENAME_FILE);
    }

    /**
     * Selection mode is entered at once, or after a 2FA listener reports true when one exists.
     */
    private void onSelectClicked() {
        if (chatController != null && chatController.get2FAActionListener() != null) {
            chatController.get2FAActionListener().onAction(selectButton, new ApiCallback<Boolean>() {

                @Override
                public void onCompleted(Boolean result) {
                    Log.i(TAG, "FilesFragment select file 2FA: onCompleted() called with: result = {}", result);
                    if (result) {
                        enterSelectionModeOf(FilesFragment.this);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    Log.e(TAG, "FilesFragment select file 2FA: onError() called with: errorCode = {}, errorMsg = {}", errorCode, errorMsg);
                }
            });
        } else {
            Log.i(TAG, "FilesFragment select file 2FA: no 2FA required");
            enterSelectionMode();
        }
    }

    // True when the list is not empty and no file in it is without pages
    private boolean allFilesHavePages(List files) {
        // An empty or null list counts as not all having pages; null entries are skipped.
        if (files == null || files.isEmpty()) {
            return false;
        }

        for (Object file : files) {
            BinderFile f = (BinderFile) file;
            if (f != null && f.getPageCount() == 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folder events are ignored while selecting so the items under selection do not shift.
     */
    private boolean shouldHandleFolder(BinderFolder folder) {
        if (folder == null) {
            return false;
        }
        return !selectionMode;
    }

    /**
     * Folder actions only; any other id from the folder dialog does nothing.
     */
    private void handleMenuItemAction(DecoratedFile file, int item) {
        switch (item) {
            case OPTION_SHARE:
                shareFile(file);
                break;
            case OPTION_RENAME:
                showRenameDialog(file);
                break;
            case OPTION_DELETE:
                confirmDeleteFile(file);
                break;
        }
    }

    /**
     * Type 20 marks the folders whose files showFileOptions keeps out of move, copy, rename and
     * delete.
     */
    private boolean isSignatureFolder(BinderFolder folder) {
        return folder != null && folder.getType() == 20;
    }

    /**
     * Runs the chosen option for a non-folder item. Move and copy wrap the single file in a list
     * so they share the multi-select path.
     */
    private void dispatchFileAction(DecoratedFile file, int item) {
        final BinderFile bf = (file.getSource() instanceof BinderFile) ? (BinderFile) file.getSource() : null;

        switch (item) {
            case OPTION_INFO:
                showInfoOf(file);
                break;
            case OPTION_MOVE:
                if (bf != null) {
                    List<BinderFile> files = new ArrayList<>();
                    files.add(bf);
                    startMoveToBinder(files);
                }
                break;
            case OPTION_COPY:
                if (bf != null) {
                    List<BinderFile> files = new ArrayList<>();
                    files.add(bf);
                    startCopyToBinder(files);
                }
                break;
            case OPTION_TODO:
                showAddTodoDialog(file);
                break;
            case OPTION_ROTATE:
                rotateFile(file);
                break;
            case OPTION_SHARE:
                shareFile(file);
                break;
            case OPTION_RENAME:
                showRenameDialog(file);
                break;
            case OPTION_DELETE:
                confirmDeleteFile(file);
                break;
            case OPTION_DOWNLOAD:
                if (bf != null) {
                    // Stored before startDownload because a permission request may defer the
                    // actual download.
                    pendingDownloadFile = bf;
                    startDownload();
                }
                break;
            case OPTION_PREVIEW:
                previewFile(file);
                break;
            case OPTION_ACTIVITIES:
                openSignFile(file);
                break;
        }
    }

    /**
     * Only flips the field; the caller must push the new order to the adapter and re-sort.
     */
    private void toggleOrdering() {
        if (mOrdering == SortOrder.ASC) {
            mOrdering = SortOrder.DESC;
        } else {
            mOrdering = SortOrder.ASC;
        }
    }

    /**
     * Builds the move/copy popup for the selection toolbar. Move follows the same write-access and
     * delegate rules as the options dialog; copy needs only its flag.
     */
    private void showMoveCopyMenu(View menuItemView) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.MXTheme);

        PopupMenu popupMenu = new PopupMenu(ctw, menuItemView);
        popupMenu.setOnMenuItemClickListener(this);

        if (isMoveToEnabled()) {
            if (presenter != null && presenter.canWrite()) {
                if (presenter != null && presenter.ownerHasDelegate()) {

                    if (presenter != null && presenter.isDelegateOrOwner()) {
                        popupMenu.getMenu().add(0, OPTION_MOVE, 0, R.string.Move_to);
                    }
                }
                else {
                    popupMenu.getMenu().add(0, OPTION_MOVE, 0, R.string.Move_to);
                }
            }
        }
        if (isCopyToEnabled()) {
            popupMenu.getMenu().add(0, OPTION_COPY, 0, R.string.Copy_to);
        }

        popupMenu.show();
    }

    /**
     * Item order in the menu resource doubles as the SortKey code. Choosing a new key resets to
     * ascending, and choosing the current key flips the order: from DATE ascending, tapping Name
     * gives NAME ascending and tapping it again gives NAME descending.
     */
    private void showSortMenu(View menuItemView) {
        android.widget.PopupMenu popupMenu = new android.widget.PopupMenu(getActivity(), menuItemView);
        popupMenu.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                SortKey tmp = SortKey.fromCode(item.getOrder());
                if (mSortType != tmp) {
                    mOrdering = SortOrder.ASC;
                    mSortType = tmp;
                } else {
                    toggleOrderingOf(FilesFragment.this);
                }

                if (getFilesAdapter(FilesFragment.this) != null){
                    getFilesAdapter(FilesFragment.this).setSortKeyAndOrder(mSortType, mOrdering);
                    getFilesAdapter(FilesFragment.this).sortItems();
                }
                refreshSortLabel(FilesFragment.this);
                return false;
            }
        });
        MenuInflater inflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();
        inflater.inflate(R.menu.menu_file_sort, menu);
        if (mSortType == null) {
            mSortType = SortKey.DATE;
        }
        // Looks the current item up by its code as an index, so the menu items must sit in code
        // order; an arrow shows the current direction.
        menu.getItem(mSortType.getCode()).setTitle(String.format(
                "%s\t%s", menu.getItem(mSortType.getCode()).getTitle(), mOrdering == SortOrder.ASC ? "↑" : "↓"));
        popupMenu.show();
    }

    /**
     * Switches to the grid, saving the choice only when asked, with the column count from
     * resources.
     */
    private void switchToGridView(boolean save) {
        if (save) {
            GlobalSettings.write("file_view_mode", VIEW_MODE_TILE);
        }

        gridLayoutManager = new GridLayoutManager(getActivity(),
                ApplicationDelegate.getInteger(R.integer.pages_thumb_grid_columns));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Positions the adapter marks as full-span, such as headers, take the whole row;
                // all others take one column.
                if (getFilesAdapter(FilesFragment.this) != null
                        && !getFilesAdapter(FilesFragment.this).isHeaderAt(position)) {
                    return 1;
                }

                return getGridLayoutManager(FilesFragment.this).getSpanCount();
            }
        });
        // Dividers are removed because they only apply in list mode.
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        if (viewModeIcon != null) {
            viewModeIcon.setImageResource(R.drawable.file_action_list);
        }
        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setViewMode(FilesAdapter.DisplayMode.TILE);
        }
    }

    /**
     * Refreshes the upload progress bar of one file without rebinding its row. Only rows inside
     * the visible range are touched, since off-screen rows have no holder.
     */
    public void updateFileProgress(BinderFile file) {
        ProgressBar progressBar = null;
        if (recyclerView != null) {
            FileListAdapter fileListAdapter = (FileListAdapter) filesAdapter;
            if (fileListAdapter != null) {
                int position = fileListAdapter.indexOfFile(file);

                // 1. get visible view range's position
                int viewFirstPos = 0;
                int viewLastPos = 0;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) layoutManager;
                    viewFirstPos = lm.findFirstVisibleItemPosition();
                    viewLastPos = lm.findLastVisibleItemPosition();
                } else if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager lm = (GridLayoutManager) layoutManager;
                    viewFirstPos = lm.findFirstVisibleItemPosition();
                    viewLastPos = lm.findLastVisibleItemPosition();
                }

                // 2. get the ViewHolder by position
                if ((position >= viewFirstPos) && (position <= viewLastPos)) {
                    RecyclerView.ViewHolder holder =
                            recyclerView.findViewHolderForAdapterPosition(position);
                    if ((holder != null) && (holder instanceof FileViewHolder)) {
                        FileViewHolder fileHolder = (FileViewHolder) holder;
                        progressBar = fileHolder.uploadProgress;
                    }
                }
            }
        }
        if (progressBar != null) {
            // The bar's tag must hold the same DecoratedFile source object as the file, which
            // guards against a recycled holder now showing another file.
            EntityBase entity = ((DecoratedFile) progressBar.getTag()).getSource();
            if ((entity instanceof BinderFile) && (entity == file)) {
                progressBar.setProgress((int) file.getTotalProgress());
            }
        }
    }

    /**
     * Also turns selection on. "select_all" selects the adapter's completed items and "deselect"
     * clears the selection, as chosen by the tag set in updateSelectionUi.
     */
    private void onSelectAllClicked(View v) {
        String tag = (String) v.getTag();

        selectionMode = true;
        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setSelectionEnabled(true);

            if ("select_all".equals(tag)) {
                ((FileListAdapter) filesAdapter).selectCompletedItems();
            } else if ("deselect".equals(tag)) {
                ((FileListAdapter) filesAdapter).clearSelection();
            }
        }

        updateSelectionUi();
    }

    /**
     * Folder navigation is blocked while selecting.
     */
    private void openFolder(DecoratedFile file) {
        FileListAdapter adapter = (FileListAdapter) filesAdapter;
        if (adapter != null && adapter.isSelectionMode()) {
            Log.w(TAG, "onFolderItemClick: disabled for multi selection mode");
            return;
        }

        if (file != null) {
            loadFiles((BinderFolder) file.getSource());
        }
    }

    /**
     * Switches to a new linear layout manager, adding the divider decoration, and saves the choice
     * only when asked.
     */
    private void switchToListView(boolean save) {
        if (save) {
            GlobalSettings.write("file_view_mode", VIEW_MODE_LIST);
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.removeItemDecoration(dividerDecoration);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (viewModeIcon != null) {
            viewModeIcon.setImageResource(R.drawable.file_action_collection);
        }

        if (filesAdapter != null) {
            ((FileListAdapter) filesAdapter).setViewMode(FilesAdapter.DisplayMode.LIST);
        }
    }

    /**
     * The presenter keeps the files until a target is picked. A binder chooser opens when copying
     * into another binder is allowed; otherwise the folder chooser opens directly.
     */
    private void startCopyToBinder(List files) {
        if (presenter != null && files != null) {
            presenter.setCopiedFiles(files);

            Bundle bundle = new Bundle();
            bundle.putString("sourceBoardId", getSourceBinderId());
            bundle.putString("action_type", "action_copy");
            bundle.putBoolean("only_show_folders", true);
            bundle.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
            bundle.putBoolean("show_current_binder", true);
            bundle.putParcelable(KEY_USER_BINDER, super.getArguments().getParcelable(KEY_USER_BINDER));
            bundle.putInt("action_id", REQUEST_CODE_COPY_TO);
            if (presenter != null && presenter.hasCopyMoveToAnotherBinder()) {
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
            }
            else {
                bundle.putBoolean(KEY_JUMP_TO_SELECT_FOLDER_FRAGMENT, true);
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        SelectFolderFragment.class.getName(), bundle, SelectFolderFragment.TAG);
            }
        }
    }

    /**
     * Shows the empty view or the list from the adapter's hasNoFiles. The title reads
     * No_Files_Uploaded at the root and Empty_Folder inside a folder.
     */
    private void updateEmptyState() {
        if (emptyView != null) {
            if (filesAdapter != null) {
                boolean isEmpty = ((FileListAdapter) filesAdapter).hasNoFiles();
                if (presenter != null) {
                    presenter.canWrite();
                }

                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                if (recyclerView != null) {
                    recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                }
                if (selectButton != null) {
                    // The select button appears only when there are files and the add panel is not
                    // on screen.
                    selectButton.setVisibility(!isEmpty && !addPanelView.isShown() ? View.VISIBLE : View.GONE);
                }

                if (listHeaderView != null) {
                    listHeaderView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                }

                if (presenter != null && emptyTitleView != null) {
                    if (((FilesPresenterImpl) presenter).getCurrentFolder() == null) {
                        emptyTitleView.setText(getString(R.string.No_Files_Uploaded));
                    } else {
                        emptyTitleView.setText(getString(R.string.Empty_Folder));
                    }
                }
            }
        }
    }

    /**
     * Items still uploading or converting cannot be opened. Sign files open the sign viewer and
     * record the creator's name for the deleted-file message.
     */
    private void openFile(DecoratedFile file) {
        if (file == null || !file.isProgressDone()) {
            return;
        }

        EntityBase entity = file.getSource();

        if (file.isSignFile()) {
            fileOwnerName = UserNameUtil.getActorFullName(((SignatureFile) file.getSource()).getCreator());
            Navigator.navigateToViewSignAtFile(getActivity(), binderObject, (SignatureFile) file.getSource(), false);
            return;
        }

        if (entity instanceof BinderFile) {
            BinderFile bf = (BinderFile) entity;
            Navigator.navigateToPageView(getActivity(), binderObject, bf);
        }
    }

    /**
     * Closes the add panel before asking the presenter for the parent folder.
     */
    private void navigateToParentFolder() {
        hideAddPanel();
        if (presenter != null) {
            presenter.backToParentFolder();
        }
    }

    /**
     * File events are ignored while selecting, mirroring shouldHandleFolder.
     */
    private boolean shouldHandleFile(BinderFile file) {
        if (file == null) {
            return false;
        }
        return !selectionMode;
    }

    /**
     * Moves always go through the folder chooser, unlike copies, which may offer other binders.
     */
    private void startMoveToBinder(List files) {
        if (presenter != null && files != null) {
            presenter.setMovedFiles(files);

            Bundle bundle = new Bundle();
            bundle.putString("sourceBoardId", getSourceBinderId());
            bundle.putBoolean("only_show_folders", true);
            bundle.putString("action_type", "action_move_files");
            bundle.putParcelable(KEY_USER_BINDER, super.getArguments().getParcelable(KEY_USER_BINDER));
            bundle.putInt("action_id", REQUEST_CODE_MOVE_TO);
            bundle.putBoolean(KEY_JUMP_TO_SELECT_FOLDER_FRAGMENT, true);
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    SelectFolderFragment.class.getName(), bundle, SelectFolderFragment.TAG);
        }
    }

    /**
     * Only the dialogs with a text field that this covers get their keyboard hidden.
     */
    private void hideKeyboardFor(AlertDialogFragment alertDialogFragment) {
        final String tag = alertDialogFragment.getTag();
        if (TAG_DLG_CREATE_FOLDER.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), text);
        } else if (TAG_DLG_RENAME_FILE.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), text);
        } else if (TAG_DLG_ADD_TODO.equals(tag)) {
            EditText text = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            UIDevice.hideSoftKeyboard(getActivity(), text);
        }
    }

    /**
     * Null when there are no arguments or no UserBinderVO in them; onFileCopySuccess compares it
     * with the copy's target binder.
     */
    private UserBinder getUserBinder() {
        UserBinder userBinder = null;
        if (super.getArguments() != null) {
            UserBinderVO vo = (UserBinderVO) Parcels.unwrap(super.getArguments().getParcelable(KEY_USER_BINDER));
            if (vo != null) {
                userBinder = vo.toUserBinder();
            }
        }
        return userBinder;
    }

    /**
     * A limit of -1 or less, or no chatConfig, allows deletion at any time. The limit is compared
     * with a millisecond difference: with 60000, an item created 90 seconds ago gives 90000 >
     * 60000 and cannot be deleted. Objects other than DecoratedFile or BinderFile are never
     * deletable.
     */
    private boolean isDeletable(Object entity) {
        int expiredTime = chatConfig != null ? chatConfig.getFileDeleteExpireTime() : -1;
        if (expiredTime <= -1) {
            return true; // Delete any time
        }

        if (entity instanceof DecoratedFile) {
            DecoratedFile file = (DecoratedFile) entity;
            return System.currentTimeMillis() - file.getCreatedTime() > expiredTime ? false : true; // Cannot be deleted if exceeding the expired time
        } else if (entity instanceof BinderFile) {
            BinderFile file = (BinderFile) entity;
            return System.currentTimeMillis() - file.getCreatedTime() > expiredTime ? false : true; // Cannot be deleted if exceeding the expired time
        }
        return false;
    }
}
