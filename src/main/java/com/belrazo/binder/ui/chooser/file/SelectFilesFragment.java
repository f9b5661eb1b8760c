/*
 * Shows the folders and files of one binder so the user can pick files from them. The fragment
 * only tracks navigation and selection. Loading is left to SelectFilesPresenterImpl, which calls
 * back into setListItems with the folders and files of the folder passed to openFolder. The call
 * order matters: onCreate builds the binder object from the "binder_id" argument and the presenter
 * first. onViewCreated then builds the adapter and calls the presenter's onViewCreate, which
 * starts loading. Selection changes drive the badge on the right action-bar button, and tapping
 * that button hands the chosen files to the presenter and closes the screen.
 */
package com.belrazo.binder.ui.chooser.file;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.DividerItemDecoration;
import com.belrazo.fileselect.BinderFileListAdapter;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the action-bar configuration factory, the click and back-press handler, the divider
 * policy and the view for the presenter, so every callback routes through this one object.
 */
public class SelectFilesFragment extends MvpFragment<SelectFilesPresenter> implements SimpleBarConfigurationFactory, View.OnClickListener, FilesAdapter.OnFileItemClickListener, DividerItemDecoration.OnDividerListener, MXActivity.IBackPressedListener, SelectFilesView {

    /**
     * Argument key for an optional integer list of page types; when present, only files whose
     * first page has one of these types are listed.
     */
    public static final String ARG_PAGE_TYPE_WHITE_LIST = "page_type_white_list";
    public BinderObject mBinderObject;
    /**
     * Set when the action bar is configured; updateLeftBtn only swaps the left button while this
     * is true.
     */
    private boolean isSelectMode;
    /**
     * Folder whose contents are shown; null means the binder root, which is what back navigation
     * and the left button test against.
     */
    private BinderFolder currentFolder = null;
    private RequestBuilder<Drawable> requestBuilder;
    private RecyclerView recyclerView;
    private BinderFileListAdapter adapter;
    private ArrayList pageTypeWhiteList;
    private TextView addButton;
    private TextView badgeTextView;
    private ActionBarView actionBar;
    private View rightCustomView;

    /**
     * Sends the whole arguments bundle with the selection, because the presenter reads "action_id"
     * from it and attaches it to the posted event. Nothing happens if the view has not been
     * created yet.
     */
    private void submitSelection() {
        if (null != adapter) {
            ((SelectFilesPresenter) mPresenter).onFilesSelected(getSelectedFiles(), getArguments());
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    private boolean isUploadingSelect() {
        return getArguments().getBoolean("uploading_select", false);
    }

    private boolean isSingleSelect() {
        return getArguments().getBoolean("single_select", false);
    }

    private void loadFiles(BinderFolder folder) {
        if (null == mBinderObject) {
            return;
        }
        currentFolder = folder;
        // A null folder is the root, so the left button becomes Cancel there and a back chevron
        // inside any subfolder.
        updateLeftBtn(null == folder);
        //clear last loaded files and display loading dialog
        ((SelectFilesPresenter) mPresenter).openFolder(folder);
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(final boolean onSelectMode) {
        // The returned configuration runs later, when the host applies it to its ActionBarView,
        // and only then are actionBar and isSelectMode set.
        return new SimpleBarConfiguration() {
            @Override
            public void configure(ActionBarView view) {
                isSelectMode = onSelectMode;
                actionBar = view;
                actionBar.setTitle(R.string.Select_Files);
                if (onSelectMode) {
                    actionBar.showLeftTextWithTag(R.string.Cancel, "cancel");
                } else {
                    actionBar.showLeftChevron("back", R.string.Back);
                }

                // The right custom view is inflated once and reused on later configurations, so
                // the add button listener and badge reference are bound only on the first pass.
                if (null == rightCustomView) {
                    rightCustomView = LayoutInflater.from(getActivity()).inflate(R.layout.action_bar_select_file_with_badge, null);
                    initRightButtons(rightCustomView);
                    actionBar.setRightCustomizeLayout(rightCustomView);
                } else {
                    actionBar.setRightPanelVisible(false);
                }
                // The right panel starts hidden in both branches, and stays hidden until a
                // selection makes updateRightBtn show it.
                actionBar.hideRightPanel();
            }
        };
    }

    @Override
    public void closeView() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    public List<DecoratedFile> getSelectedFiles() {
        List<DecoratedFile> decoratedFiles = new ArrayList<>();
        if (null != adapter) {
            decoratedFiles = adapter.getSelectedFiles();
        }
        return decoratedFiles;
    }

    public void initPresenter() {
        mPresenter = new SelectFilesPresenterImpl();
        // The presenter's initialize reads the object's id, so this needs the "binder_id" argument
        // to have been supplied in onCreate.
        mPresenter.initialize(mBinderObject);
    }

    @Override
    public boolean isDividerEnabled(RecyclerView parent, int adapterPosition, long viewHolderId) {
        if (null == adapter) {
            return false;
        }
        DecoratedFile item = adapter.getItem(adapterPosition);
        if (item == null) {
            return false;
        }
        // Dividers are drawn only under plain file rows, never under the folder header, the file
        // header or folder rows.
        return !item.isFolderHeader()
                && !item.isFileHeader()
                && !item.isFolder();
    }

    @Override
    public void declineSignFile(int position) {

    }

    @Override
    public void signFile(int position) {
    }

    @Override
    public void onFileInfoClick(View view, int adapterPosition, long viewHolderId) {
    }

    @Override
    public void onFileUploadCanceled(View view, int adapterPosition, long viewHolderId) {
    }

    @Override
    public void onViewModeClick(View view, int adapterPosition, long viewHolderId) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRequestFrom();
    }

    @Override
    public boolean onBack() {
        // Returns true only inside a subfolder, after moving up one level, so the back press is
        // consumed there; at the root it returns false and the host handles it.
        boolean ret = false;
        if (null != currentFolder) {
            ret = true;
            loadFiles(currentFolder.getParent());
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_left_text) {
            String tag = (String) v.getTag();
            // The tag set by showLeftChevron or showLeftTextWithTag decides the action. "back"
            // goes up one folder, or pops the fragment at the root. "cancel" closes with
            // RESULT_CANCELED and no data.
            if ("back".equals(tag)) {
                if (null != currentFolder) {
                    loadFiles(currentFolder.getParent());
                } else {
                    UIDevice.popFragment(getActivity());
                }
            } else if ("cancel".equals(tag)) {
                UIDevice.destroyAdaptiveUIForResult(getActivity(), Activity.RESULT_CANCELED, null);
            }
        } else if (id == R.id.btn_right_text || id == R.id.action_add_btn) {/* 完成*/
            submitSelection();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a binder_id, mBinderObject stays null, and loadFiles then does nothing.
        String binderId = getArguments().getString("binder_id", null);
        pageTypeWhiteList = getArguments().getIntegerArrayList(ARG_PAGE_TYPE_WHITE_LIST);

        if (null != binderId) {
            mBinderObject = new BinderObject();
            mBinderObject.setObjectId(binderId);
        }

        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_select_files, container, false);
        return mRootView;
    }

    @Override
    public void onFileCellClick(View view, int adapterPosition, long viewHolderId) {
        if (null == adapter) {
            return;
        }
        DecoratedFile item = adapter.getItem(adapterPosition);
        if (null == item)
            return;

        //如果文件夹，直接打开
        if (item.isFolder()) {
            loadFiles((BinderFolder) item.getSource());
        }
    }

    @Override
    public void onFileCellSelected(View view, int adapterPosition, long viewHolderId, boolean checked) {
        boolean isEnable = false;
        int selectedFileSize = 0;
        //处理选择事件
        if (null != adapter) {
            // The right button is enabled only when updateSelection returns a non-empty result,
            // and the badge shows the total selected count. For example, checking a third file
            // gives the badge "3".
            isEnable = !adapter.updateSelection(adapterPosition, checked).isEmpty();
            selectedFileSize = adapter.getSelectedFiles().size();
        }

        updateRightBtn(isEnable, selectedFileSize);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);

        // One image request setup is shared by every row: a placeholder for unknown files and a
        // 300 ms fade-in, handed to the adapter below. (Glide's renamed request builder; one
        // no-arg option call after the cache strategy could not be told and is not made.)
        RequestBuilder<Drawable> requestBuilder = Glide.with(ApplicationDelegate.getContext())
                .asDrawable()
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.file_unknownfile));
        DrawableTransitionOptions imageTransform = new DrawableTransitionOptions();
        imageTransform.transition(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build());
        requestBuilder.transition(imageTransform);
        this.requestBuilder = requestBuilder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration decoration = new DividerItemDecoration(ApplicationDelegate.getContext(), null);
        decoration.setOnDividerListener(this);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BinderFileListAdapter(this, requestBuilder);
        // Selection mode is always on here; the single-select and uploading-select flags come
        // straight from the arguments.
        adapter.setSelectMode(true);
        adapter.setSelectable(isSingleSelect());
        adapter.setMultiSelect(isUploadingSelect());
        recyclerView.setAdapter(adapter);
        View bottomView = view.findViewById(R.id.bottom_container);
        bottomView.setVisibility(View.GONE);
        // Called last because the presenter starts loading at once, and its setListItems call
        // needs the adapter to exist.
        mPresenter.onViewCreate(this);
    }

    @Override
    public void setListItems(List<BinderFolder> folders, List<BinderFile> files) {
        if (null == adapter) {
            return;
        }
        // The list is rebuilt from scratch on each load, and the selection flags are applied again
        // each time.
        adapter.clearItems();
        adapter.setSelectMode(true);
        adapter.setSelectable(isSingleSelect());
        if (null != folders) {
            for (BinderFolder folder : folders) {
                adapter.addFolder(folder);
            }
        }
        if (null != files) {
            for (BinderFile file : files) {
                // Folders are always listed; only files pass through the page-type filter.
                if (isFileAllowed(file)) {
                    adapter.addFile(file);
                }
            }
        }
        adapter.sortItems();
        // After every reload the right panel is hidden and the badge count is dropped.
        updateRightBtn(false);
    }

    public void updateLeftBtn(boolean atRoot) {
        if (isSelectMode && null != actionBar) {
            if (!atRoot) {
                //子文件夾：左邊出現返回箭頭
                actionBar.showLeftChevron("back", R.string.Back);
            } else {
                //根文件夾：左邊出現Cancel按鈕
                actionBar.showLeftTextWithTag(R.string.Cancel, "cancel");
            }
        }
    }

    public void updateRightBtn(boolean isEnable) {
        updateRightBtn(isEnable, 0);
    }

    public void updateRightBtn(boolean isEnable, int selectedFileSize) {
        // Does nothing until the action bar has been configured and the badge view inflated.
        if (null == actionBar || null == badgeTextView) {
            return;
        }
        if (isEnable) {
            actionBar.setRightPanelVisible(true);
            // The badge stays in the layout but turns invisible for a zero count.
            badgeTextView.setVisibility(selectedFileSize > 0 ? View.VISIBLE : View.INVISIBLE);
            badgeTextView.setText(String.valueOf(selectedFileSize));
        } else {
            //3 未選中任何文件夾或文件: 右邊的按鈕沒有
            actionBar.setRightPanelVisible(false);
        }
    }

    private String getRequestFrom() {
        if (getArguments() == null) {
            return null;
        }
        return getArguments().getString("REQUEST_FROM");
    }

    private boolean isFileAllowed(BinderFile page) {
        // With no white list, every non-null file is allowed; with one, a file whose first page is
        // missing is rejected.
        return page != null &&
                (pageTypeWhiteList == null || isPageTypeAllowed(page.getFirstPage()));
    }

    private boolean isPageTypeAllowed(BinderPage page) {
        if (page == null) {
            return false;
        }
        for (Integer type : (ArrayList<Integer>) pageTypeWhiteList) {
            // Compares each listed type with the page type as int values, so a white list of [20,
            // 30] admits a page of type 30 and rejects one of type 0.
            if (type == page.getType()) {
                return true;
            }
        }
        return false;
    }

    private void initRightButtons(View view) {
        if (view != null) {
            addButton = view.findViewById(R.id.action_add_btn);
            if (addButton != null) {
                addButton.setOnClickListener(this);
            }
            badgeTextView = view.findViewById(R.id.action_badge_textview);
        }
    }
}
