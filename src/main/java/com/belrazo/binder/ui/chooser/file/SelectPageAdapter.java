/*
 * Grid adapter for folders, files and pages, wrapped as DecoratedFile items in one flat list.
 * "Folders" and "Files" header rows are inserted the first time a folder or file is added.
 * sortItems then orders the list with the shared file comparator (SelectFilesAdapter's) and redraws it. Each
 * item's view type picks a layout, and page-like items are sized to two cells per row on phones or
 * a fixed cell on tablets. One SelectionManager, disabled at construction, is shared with every
 * view holder.
 */
package com.belrazo.binder.ui.chooser.file;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.files.SelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPageAdapter extends RecyclerView.Adapter<PageViewHolder> {
    private final OnPreviewClickListener onPreviewClickListener;
    private final FilesAdapter.OnFileItemClickListener onFileItemClickListener;
    /**
     * Holds headers and wrapped entities in display order; positions here are adapter positions.
     */
    private List<DecoratedFile> items = new ArrayList<>();
    /**
     * A single instance is given to every holder, so selection state covers the whole list.
     */
    private SelectionManager selectionManager = new SelectionManager();
    /**
     * These headers are static, so each new adapter replaces the instances that every adapter
     * compares against.
     */
    private static DecoratedFile folderHeader;
    private static DecoratedFile fileHeader;

    public SelectPageAdapter(OnPreviewClickListener onPreviewClickListener, FilesAdapter.OnFileItemClickListener onFileItemClickListener) {
        this.onPreviewClickListener = onPreviewClickListener;
        this.onFileItemClickListener = onFileItemClickListener;
        selectionManager.setSelectable(false);
        folderHeader = DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
        // Stable ids come from getItemId: fixed values for headers, and the entity sequence for
        // everything else.
        setHasStableIds(true);
    }

    /**
     * The position must be within the list; an out-of-range position throws here, unlike getItem.
     */
    public boolean isHeaderAt(int pos) {
        DecoratedFile file = items.get(pos);
        return file.isFolderHeader() || file.isFileHeader();
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;

        // 1: media, 2: image, 3: web, 4: whiteboard, 5: header, 6: folder
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_media, parent, false);
                setItemLayoutParams(parent.getContext(), itemView);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_image, parent, false);
                setItemLayoutParams(parent.getContext(), itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_web, parent, false);
                setItemLayoutParams(parent.getContext(), itemView);
                break;
            case 4:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_grid_item_whiteboard, parent, false);
                setItemLayoutParams(parent.getContext(), itemView);
                break;
            case 5:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 6:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;
        }
        // Every holder gets the same selection manager and listeners, whatever its layout.
        return new PageViewHolder(itemView, selectionManager, onPreviewClickListener, onFileItemClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        List items = this.items;
        if (null == items) {
            return super.getItemId(position);
        }
        DecoratedFile wrappedObject = (DecoratedFile) this.items.get(position);

        // The folder header always gets id 1 and the file header id 2.
        if (wrappedObject.isFolderHeader()) {
            return 1;
        } else if (wrappedObject.isFileHeader()) {
            return 2;
        }

        EntityBase object = wrappedObject.getSource();
        if (object instanceof BinderFolder) {
            return ((BinderFolder) object).getSequence();
        } else if (object instanceof BinderFile) {
            return ((BinderFile) object).getSequence();
        } else if (object instanceof BinderPage) {
            return ((BinderPage) object).getSequence();
        }

        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        DecoratedFile file = items.get(position);
        // A null entry falls back to the image layout.
        if (file == null) {
            return 2;
        }
        if (file.isFolderHeader() || file.isFileHeader()) {
            return 5;
        }
        if (file.isFolder()) {
            return 6;
        }
        EntityBase binderObject = file.getSource();
        if (binderObject instanceof BinderFile) {
            BinderFile binderFile = (BinderFile) binderObject;
            int viewType = getItemViewTypeForFile(binderFile);
            return viewType;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void sortItems() {
        Collections.sort(items, com.belrazo.folderchooser.SelectFilesAdapter.fileComparator);
        notifyDataSetChanged();
    }

    private int getItemViewTypeForFile(BinderFile binderFile) {
        BinderPage page = binderFile.getFirstPage();
        if (page == null) {
            return 2;
        }

        int type = page.getType();
        // Maps the first page type to a layout: 0 gives whiteboard (4), 20 and 60 give web (3),
        // and 30, 40 and 70 give media (1). Any other type, or a file without pages, gives image
        // (2).
        switch (type) {
            case 0:
                return 4;
            case 20:
            case 60:
                return 3;
            case 30:
            case 40:
            case 70:
                return 1;
            default:
                return 2;
        }
    }

    public void bindItem(PageViewHolder holder, int position) {
        DecoratedFile file = items.get(position);
        holder.bind(file);
        // Binds the entry first, then refreshes the holder with that data.
        holder.refresh();
        if (!file.isFolder()) {
            // File numbering counts from the file header. With the header at position 3, the file
            // at position 5 gets index 2 and the first file gets 1. Folder rows get no index.
            int idx = items.indexOf(fileHeader);
            if (idx != -1) {
                holder.setFileIndex(position - idx);
            }
        }
    }

    public void addFolder(BinderFolder folder) {
        // The header is added only once, before the first item of its kind; sortItems then decides
        // final positions.
        if (!items.contains(folderHeader)) {
            items.add(folderHeader);
        }
        items.add(DecoratedFile.wrap(folder));
    }

    public void addFile(BinderFile file) {
        if (!items.contains(fileHeader)) {
            items.add(fileHeader);
        }
        items.add(DecoratedFile.wrap(file));
    }

    public void clearItems() {
        if (null != items) {
            items.clear();
        }
    }

    public DecoratedFile getItem(int position) {
        // Returns null for any out-of-range position, so callers can pass positions that are not
        // in the list.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    /**
     * 设置itemView的布局宽高
     */
    private void setItemLayoutParams(Context context, View itemView) {
        int width;
        int height;
        // Tablets use a fixed 196 by 233 pixel cell, the same ratio as the phone case, since 233
        // divided by 196 is about 1.1887755.
        if (AndroidUtils.isTablet(context)) {
            width = (int) 196;
            height = (int) 233;
        } else {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(displayMetrics);
            // Two cells share the screen width after a 40 pixel allowance. On a 1080 pixel wide
            // screen, width is (1080 - 40) / 2 = 520 and height is (int)(1.1887755 × 520) = 618.
            width = (displayMetrics.widthPixels - 40) / 2;
            //页面预览宽高比
            height = (int) (1.1887755f * width);
        }

        ViewGroup.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(width, height);
        itemView.setLayoutParams(layoutParams);

    }

    /**
     * Implemented by the host to react to a tap on an item's preview.
     */
    public interface OnPreviewClickListener {
        void onPreviewClick(DecoratedFile file);
    }
}
