/*
 * Screen for picking a target folder inside one binder, used by copy, move and save actions named
 * in the fragment arguments. onCreate builds the presenter from the binder id in the arguments,
 * and onViewCreated wires the buttons and list and then hands the view to the presenter. The
 * presenter pushes folder contents through setListItems and notifyFolderItemsAdded, which fill
 * SelectFilesAdapter. Tapping a folder row or the back button calls loadFiles, which tracks
 * currentFolder so that back walks up one level and leaves the screen once at the top. The action
 * button passes the arguments on to the presenter's onFolderSelected and closes the screen.
 */
package com.belrazo.folderchooser;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.chooser.folder.SelectFolderPresenter;
import com.belrazo.binder.ui.chooser.folder.SelectFolderView;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.DividerItemDecoration;

import java.util.List;

import org.parceler.Parcels;

/**
 * 选择文件夹Fragment
 */
public class SelectFolderFragment extends MvpFragment<SelectFolderPresenter>
        implements SelectFolderView,
        SimpleBarConfigurationFactory,
        View.OnClickListener,
        FilesAdapter.OnFileItemClickListener,
        DividerItemDecoration.OnDividerListener {
    public static final String TAG = "com.belrazo.n.b";

    private RecyclerView recyclerView;
    private SelectFilesAdapter adapter;
    private TextView emptyView;
    private Button createFolderButton;
    private Button actionButton;
    /**
     * The folder now shown; null means the top level, and onClick uses that to decide between
     * going up one level and leaving the screen.
     */
    private BinderFolder currentFolder = null;
    private Handler handler = new Handler();

    /**
     * Registered in onCreate and unregistered in onDestroy, so it never outlives the adapter
     * registration.
     */
    private RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {

        }
    };

    /**
     * 是否直接跳转到选择文件夹页面
     */
    private boolean jumpToSelectFolder = false;

    /**
     * Reads the binder from the same "UserBinderVO" argument that onCreate uses; returns null when
     * that entry unwraps to null.
     */
    private UserBinder getUserBinderFromArgs() {
        UserBinderVO userBinderVO = (UserBinderVO)Parcels.unwrap(super.getArguments().getParcelable("UserBinderVO"));
        return userBinderVO != null ? userBinderVO.toUserBinder() : null;
    }

    /**
     * The dialog gets its content from getView and its button clicks from onClickPositive; the
     * "create_folder_dlg" tag is what links those callbacks to this dialog.
     */
    private void showCreateFolderDialog() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
        builder.setTitle(R.string.Folder_Name);
        builder.setView(this);
        builder.setPositiveButton(R.string.Done, this);
        builder.setNegativeButton(R.string.Cancel, this);
        AlertDialogFragment alertDialogFragment = builder.create();
        super.showDialog(alertDialogFragment, "create_folder_dlg");
    }

    /**
     * Static accessor so the anonymous bar configuration in getBarConfiguration can read the jump
     * flag.
     */
    public static boolean isJumpToSelectFolder(SelectFolderFragment fragment) {
        return fragment.jumpToSelectFolder;
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean z) {
         return new SimpleBarConfiguration(){

            @Override
            public void configure(ActionBarView actionBarView) {
                actionBarView.setTitle(R.string.Select_Folder);
                actionBarView.showLeftBackButton(R.string.Back);
                if (SelectFolderFragment.isJumpToSelectFolder(SelectFolderFragment.this)) {
                    actionBarView.hideLeftSwitcher();
                }

                actionBarView.showRightPlainText(R.string.Cancel);
            }
        };
    }

    @Override
    public View getView(AlertDialogFragment alertDialogFragment) {
        String tag = alertDialogFragment.getTag();
        if ("create_folder_dlg".equals(tag)) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View inflaterView = layoutInflater.inflate(R.layout.dialog_with_edit, null);
            EditText editText = (EditText)inflaterView.findViewById(R.id.editText);
            editText.setHint(R.string.Enter_Folder_Name);
            return inflaterView;
        } else {
            return null;
        }
    }

    @Override
    public void loadFiles(BinderFolder binderFolder) {
        if (this.mPresenter != null) {
            currentFolder = binderFolder;
            ((SelectFolderPresenter)this.mPresenter).openFolder(binderFolder);
        }

        if (jumpToSelectFolder) {
            if (binderFolder != null) {
                setActionBarMode(true);
            } else {
                setActionBarMode(false);
            }
        }
    }

    @Override
    public void notifyFolderItemsAdded(List list) {
        if (list != null && this.adapter != null) {
            for(Object o: list) {
                BinderFolder item = (BinderFolder)o;
                if (item != null) {
                    this.adapter.addFolder(item);
                    this.adapter.sortFiles();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_left_text) {
            if (this.currentFolder != null) {
                // Going up sets currentFolder to the parent; when the parent is null, the next
                // back press leaves the screen.
                loadFiles(currentFolder.getParent());
            } else {
                // A normal entry pops this fragment, while a direct jump to this screen closes the
                // whole adaptive UI instead.
                if (!jumpToSelectFolder) {
                    UIDevice.popFragment(getActivity());
                }else {
                    UIDevice.destroyAdaptiveUI(getActivity());
                }
            }
        } else if (view.getId() == R.id.btn_action) {
            if (this.mPresenter != null) {
                SelectFolderPresenter selectFolderPresenter = this.mPresenter;
                selectFolderPresenter.onFolderSelected(getUserBinderFromArgs(), super.getArguments());
            }
            // The screen closes after the action even when no presenter exists and so no selection
            // is reported.
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (view.getId() == R.id.btn_create_new_folder) {
            showCreateFolderDialog();
        } else if (view.getId() == R.id.btn_right_text) {
            // Cancel closes the screen with result code 0 and no data.
            UIDevice.destroyAdaptiveUIForResult(getActivity(), 0, null);
        }
    }

    @Override
    public void onClickPositive(AlertDialogFragment alertDialogFragment) {
        String tag = alertDialogFragment.getTag();
        if ("create_folder_dlg".equals(tag)) {
            EditText editText = (EditText) alertDialogFragment.getDialog().findViewById(R.id.editText);
            String nameInput = editText.getText().toString();
            if (!TextUtils.isEmpty(nameInput) && this.mPresenter != null) {
                SelectFolderPresenter selectFolderPresenter = this.mPresenter;
                selectFolderPresenter.createFolder(nameInput);
            }
            UIDevice.hideSoftKeyboard(getActivity(), editText);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (super.getArguments() != null) {
            jumpToSelectFolder = super.getArguments().getBoolean("arg_jump_to_select_folder_fragment", false);
            UserBinderVO userBinderVO = (UserBinderVO) Parcels.unwrap(super.getArguments().getParcelable("UserBinderVO"));
            if (userBinderVO != null) {
                UserBinder userBinder = userBinderVO.toUserBinder();
                BinderObject binderObject = new BinderObject();
                binderObject.setObjectId(userBinder.getBinderId());
                mPresenter = new FolderChooserPresenter();
                mPresenter.initialize(binderObject);
            }
        }

        // Created in onCreate rather than onCreateView so the adapter and its rows survive view
        // recreation.
        this.adapter = new SelectFilesAdapter(this);
        this.adapter.registerAdapterDataObserver(this.adapterObserver);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v =
                layoutInflater.inflate(R.layout.fragment_select_files, viewGroup, false);
        mRootView = v;
        return mRootView;
    }

    @Override
    public void onDestroy() {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(this.adapterObserver);
        }

        super.onDestroy();
    }

    @Override
    public void onFileCellClick(View view, int position, long id) {
        if (this.adapter == null) {
            return;
        }

        DecoratedFile data = this.adapter.getFile(position);
        if (data == null) {
            return;
        }

        if (data.isFolder()) {
            openDecoratedFolder(data);
        }
    }

    @Override
    public void onFileCellSelected(View view, int position, long id, boolean selected) {
    }

    @Override
    public void onFileInfoClick(View view, int position, long id) {
    }

    @Override
    public void onFileUploadCanceled(View view, int position, long id) {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (TextView) view.findViewById(android.R.id.empty);

        emptyView.setVisibility(View.GONE);
        createFolderButton = (Button)view.findViewById(R.id.btn_create_new_folder);
        createFolderButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
        createFolderButton.setOnClickListener(this);

        actionButton = (Button)view.findViewById(R.id.btn_action);
        actionButton.setTextColor(OrgBranding.getInstance().getBrandingColor());
        actionButton.setOnClickListener(this);

        // The action type from the arguments sets the action button's label and tag; copy types
        // show "Copy here", move types "Move here", save and snap types "Save here", and any other
        // type, null included, hides the button.
        String actionType = getActionType();
        if ("action_copy".equals(actionType)
                || "action_copy_pages".equals(actionType)
                || "action_copy_feed_resource".equals(actionType)) {
            actionButton.setTag(actionType);
            actionButton.setText(R.string.Copy_here);
        } else if ("action_move_files".equals(actionType)) {
            actionButton.setTag("action_move_files");
            actionButton.setText(R.string.Move_here);
        } else if ("action_move_pages".equals(actionType)) {
            actionButton.setTag("action_move_pages");
            actionButton.setText(R.string.Move_here);
        } else if ("action_save".equals(actionType)
                || "action_snap_screen".equals(actionType)
                || "action_snap_page".equals(actionType)) {
            actionButton.setTag(actionType);
            actionButton.setText(R.string.Save_here);
        } else {
            actionButton.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), null);
        dividerItemDecoration.setOnDividerListener(this);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);

        // Forces selection mode off so rows act as plain taps that open folders instead of
        // toggling selection.
        adapter.setSelectionMode(false);
        recyclerView.setAdapter(adapter);

        if (mPresenter != null) {
            mPresenter.onViewCreate(this);
        }

    }

    @Override
    public void navigateTo(BinderFolder binderFolder) {
    }

    @Override
    public void notifyFolderChanged(BinderFolder binderFolder, BinderFolder binderFolder1) {
    }

    @Override
    public void onViewModeClick(View view, int position, long id) {
    }

    @Override
    public void setListItems(List list, List list1) {
        if (this.adapter != null) {
            this.adapter.clearFiles();
            if (list != null) {
                for(Object folder : list) {
                    this.adapter.addFolder((BinderFolder) folder);
                }
            }

            if (list1 != null) {
                for(Object file : list1) {
                    this.adapter.addFile((BinderFile) file);
                }
            }

            this.adapter.sortFiles();
        }
    }

    @Override
    public boolean isDividerEnabled(RecyclerView view, int position, long id) {
        return false;
    }


    /**
     * Returns null when the fragment has no arguments, which the label logic in onViewCreated
     * treats as no action and hides the button.
     */
    private String getActionType() {
        if (super.getArguments() == null) {
            return null;
        }

        return super.getArguments().getString("action_type");
    }

    /**
     * Assumes a folder row's source is a BinderFolder; onFileCellClick calls this only after
     * isFolder is true.
     */
    private void openDecoratedFolder(DecoratedFile decoratedFile) {
        if (decoratedFile != null)
            loadFiles((BinderFolder)decoratedFile.getSource());
    }

    /**
     * Does nothing unless the host activity is an MXStackActivity, because only that activity's
     * action bar is reached here.
     */
    private void setActionBarMode(boolean showSwitcher) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof MXStackActivity)) {
            return;
        }
        if (!showSwitcher) {
            ((MXStackActivity)activity).getActionBarView().hideLeftSwitcher();
        } else {
            ((MXStackActivity)activity).getActionBarView().showLeftSwitcher();
        }
    }

    @Override
    public void declineSignFile(int i) {
    }

    @Override
    public void signFile(int i) {
    }

}
