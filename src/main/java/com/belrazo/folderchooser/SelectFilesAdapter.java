/*
 * Shows one level of a folder as a single flat list of wrapped folders and files, with one
 * "Folders" and one "Files" header row placed ahead of each group. Callers fill the list through
 * addFolder and addFile, then call sortFiles, which orders rows with fileComparator and refreshes
 * the view. getItemViewType picks a layout per row: headers, folder rows or file list rows. Every
 * view holder gets the same SelectionManager and click listener, so selection state and taps are
 * handled outside the adapter.
 */
package com.belrazo.folderchooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AppDefs;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FileViewHolder;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.files.SelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectFilesAdapter extends RecyclerView.Adapter {

    /**
     * The single selection state given to every view holder; setSelectionMode is the only place
     * here that changes it.
     */
    private SelectionManager selectionModel = new SelectionManager();
    /**
     * Flat row list holding DecoratedFile objects, header rows included, so an adapter position is
     * an index into this list.
     */
    private List files = new ArrayList();
    private FilesAdapter.OnFileItemClickListener clickListener;

    /**
     * Static, so every adapter instance shares the latest pair, and each constructor call replaces
     * them; the contains checks in addFolder and addFile compare against these same objects.
     */
    private static DecoratedFile folderHeader;
    private static DecoratedFile fileHeader;

    // Headers, placeholders, sign folders and folders come first; otherwise newest first
    public static Comparator fileComparator = new Comparator() {
        // Ranks rows in this order: folder header, placeholders, sign folders, folders, file
        // header, files; within folders and within files, a larger updated time comes first.
        // Example: folders updated at 200 and 100 give l1 = 200 >= 100 and l1 > l2, so -1 and the
        // newer folder sorts ahead.
        public int compareFiles(DecoratedFile decoratedFile, DecoratedFile decoratedFile1) {
            if (decoratedFile.isFolderHeader())
                return -1;
            if (decoratedFile1.isFolderHeader())
                return 1;

            if (decoratedFile.isPlaceholder())
                return decoratedFile1.isPlaceholder() ? 0 : -1;
            if (decoratedFile1.isPlaceholder())
                return 1;

            if (decoratedFile.isSignFolder())
                return decoratedFile1.isSignFolder() ? 0 : -1;
            if (decoratedFile1.isSignFolder())
                return 1;

            if (decoratedFile.isFolder()) {
                if (decoratedFile1.isFolder()) {
                    long l1 = decoratedFile.getUpdatedTime(),
                            l2 = decoratedFile1.getUpdatedTime();
                    // Equal times return 0, so folders with the same updated time keep no fixed
                    // order against each other.
                    if (l1 >= l2) {
                        return l1 > l2 ? -1 : 0;
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }

            } else if (decoratedFile1.isFolder())
                return 1;

            if (decoratedFile.isFileHeader())
                return -1;
            if (decoratedFile1.isFileHeader())
                return 1;

            // Only plain files reach this point, since headers, placeholders, sign folders and
            // folders have already returned.
            long l3 = decoratedFile.getUpdatedTime(),
                    l4 = decoratedFile1.getUpdatedTime();
            if (l3 >= l4) {
                if (l3 > l4) {
                    return -1;
                } else {
                    // With equal updated times a file-section row goes before the other row; two
                    // rows that are both file sections or neither give 0.
                    if (decoratedFile.isFileSection())
                        return -1;
                    if (decoratedFile1.isFileSection())
                        return 1;
                    return 0;
                }
            } else {
                return 1;
            }
        }

        @Override
        public int compare(Object o, Object o2) {
            return this.compareFiles((DecoratedFile) o, (DecoratedFile) o2);
        }
    };



    /**
     * Header titles come from string resources when the adapter is built, so both header rows
     * exist before any folder or file is added.
     */
    public SelectFilesAdapter(FilesAdapter.OnFileItemClickListener listener) {
        clickListener = listener;
        folderHeader = DecoratedFile.newFolderHeader(ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));
    }


    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // Each view type maps to one item layout; types 3 to 7 are grid tiles and get a fixed
        // height, while the others keep the height set in their layout.
        View view = null;
        switch (itemViewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_media_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_image_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;

            case 5:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_web_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;

            case 6:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_whiteboard_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;

            case 7:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_multi_pages_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;

            case 9:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_list_view, parent, false);
                break;
        }

        // An unmatched view type leaves view null, and that null is passed into FileViewHolder as
        // it is.
        return new FileViewHolder(view, this.selectionModel, false, false, this.clickListener, false);
    }

    /**
     * Sorting also sends notifyDataSetChanged, so calling this after a batch of adds is what makes
     * the new rows appear on screen.
     */
    public void sortFiles() {
        Collections.sort(this.files, fileComparator);
        super.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns only 1 for either header, 2 for folders and 9 for everything else, so rows built
        // by this adapter use the header, folder-list and file-list layouts.
        DecoratedFile decoratedFile = (DecoratedFile) this.files.get(position);
        if (decoratedFile.isFolderHeader() || decoratedFile.isFileHeader()) {
            return 1;
        } else {
            if (decoratedFile.isFolder()) {
                return 2;
            }
            return 9;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((FileViewHolder) holder, position);
    }

    /**
     * Binds every row in LIST display mode with the flag set to true, and calls reset on the
     * holder after binding it.
     */
    public void bindItem(FileViewHolder fileViewHolder, int i) {
        DecoratedFile decoratedFile = (DecoratedFile) this.files.get(i);
        fileViewHolder.bind(decoratedFile, i, true, FilesAdapter.DisplayMode.LIST);
        fileViewHolder.reset();
    }

    /**
     * Acts only when the mode really changes; turning selection off clears the current selection
     * first, then the whole list is redrawn.
     */
    public void setSelectionMode(boolean z) {
        if (this.selectionModel != null && this.selectionModel.isInSelectMode() != z) {
            if (!z) {
                this.selectionModel.clearSelection();
            }
            this.selectionModel.setSelectMode(z);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the view; the rows on screen stay stale until sortFiles or another notify
     * call runs.
     */
    public void clearFiles() {
        if (files != null)
            this.files.clear();
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException from List.get instead of
     * returning null.
     */
    public DecoratedFile getFile(int i) {
        if (this.files == null) {
            return null;
        }
        return (DecoratedFile) this.files.get(i);
    }

    /**
     * The folder header is added only once per list, however many folders come in; its place at
     * the top comes from sortFiles, not from the order of adds.
     */
    public void addFolder(BinderFolder binderFolder) {
        if (!this.files.contains(folderHeader)) {
            this.files.add(folderHeader);
        }
        this.files.add(DecoratedFile.wrap(binderFolder));
    }

    /**
     * Same pattern as addFolder: one file header per list, with ordering left to sortFiles and no
     * notify here.
     */
    public void addFile(BinderFile binderFile) {
        if (!this.files.contains(fileHeader)) {
            this.files.add(fileHeader);
        }
        this.files.add(DecoratedFile.wrap(binderFile));
    }

    /**
     * Sets the tile width to match the parent (-1) and the height to the second thumbnail size
     * entry times screen density. Example: an entry of 100 at density 2.0 gives 200 pixels;
     * fractions are cut off by the int cast.
     */
    private void applyGridItemSize(Context context, View view) {
        float density = UIDevice.getDensity(context);
        float thumbnailSize;
        if (AndroidUtils.isTablet(context)) {
            thumbnailSize = AppDefs.PAGE_THUMBNAIL_LARGE_SIZE[1];
        } else {
            thumbnailSize = AppDefs.PAGE_THUMBNAIL_SMALL_SIZE[1];
        }

        ViewGroup.LayoutParams layoutParams = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (thumbnailSize * density));
        view.setLayoutParams(layoutParams);
    }

}
