/*
 * Picks a page (a file's page) from a binder's folders and files (SelectBinderFragment pushes it
 * with the chosen binder under "binder_id" when the chooser asks for pages). Declared nowhere in the
 * tree; written from that caller and the package's page chooser parts: FileSelectPresenter loads the
 * folders and files into SelectPageAdapter's grid (two cells a row, headers across); a tapped folder
 * opens, a tapped file's preview is the pick, handed to the presenter with this screen's arguments
 * (it posts the choice), and the screen closes.
 */
package com.belrazo.binder.ui.chooser.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.fileselect.FileSelectPresenter;

import java.util.Collections;
import java.util.List;

public class SelectPagesFragment extends MvpFragment<SelectPagePresenter>
        implements SelectPageView, SelectPageAdapter.OnPreviewClickListener, FilesAdapter.OnFileItemClickListener {

    private SelectPageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BinderObject binder = new BinderObject();
        binder.setObjectId(getArguments().getString("binder_id"));
        mPresenter = new FileSelectPresenter();
        mPresenter.initialize(binder);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        adapter = new SelectPageAdapter(this, this);
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderAt(position) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.onViewCreate(this);
    }

    @Override
    public void setListItems(List folders, List files) {
        adapter.clearItems();
        if (folders != null) {
            for (Object folder : folders) {
                adapter.addFolder((BinderFolder) folder);
            }
        }
        if (files != null) {
            for (Object file : files) {
                adapter.addFile((BinderFile) file);
            }
        }
        adapter.sortItems();
    }

    @Override
    public void onFileCellClick(View view, int position, long id) {
        DecoratedFile item = adapter.getItem(position);
        if (item != null && item.isFolder()) {
            mPresenter.openFolder((BinderFolder) item.getSource());
        }
    }

    @Override
    public void onPreviewClick(DecoratedFile file) {
        mPresenter.onFilesSelected(Collections.singletonList(file), getArguments());
        UIDevice.destroyAdaptiveUI(getActivity());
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
    public void onViewModeClick(View view, int position, long id) {
    }

    @Override
    public void signFile(int position) {
    }

    @Override
    public void declineSignFile(int position) {
    }
}
