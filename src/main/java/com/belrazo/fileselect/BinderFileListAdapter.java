/*
 * Keeps a flat list of DecoratedFile rows that callers fill through addFolder and addFile, each of
 * which adds a shared header row before its first entry. sortItems then orders the rows with
 * displayOrder and refreshes the view. Rows map to three view types, and every holder is built
 * around the adapter's SelectionManager. updateSelection keeps a separate list of checked
 * non-folder files that callers read back. The header objects are static, so each new adapter
 * replaces the ones that every instance compares against.
 */
package com.belrazo.fileselect;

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

import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A RecyclerView adapter for binder files.
 */
public class BinderFileListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list of DecoratedFile rows, with headers and entries side by side; it is in display
     * order only after sortItems.
     */
    private List items = new ArrayList();
    private static DecoratedFile folderHeader;
    private static DecoratedFile fileHeader;
    private FilesAdapter.OnFileItemClickListener itemClickListener;
    /**
     * Tracked apart from selectionManager: only updateSelection, removeSelected and clearItems
     * change it, and getSelectedFiles hands out this same list.
     */
    private List selectedFiles = new ArrayList();
    private final RequestBuilder<Drawable> fileOperations;

    private SelectionManager selectionManager = new SelectionManager();

    /**
     * @param listener the click action listener
     */
    public BinderFileListAdapter(FilesAdapter.OnFileItemClickListener listener, RequestBuilder<Drawable> fo) {
        itemClickListener = listener;
        folderHeader = DecoratedFile.newFolderHeader(
                ApplicationDelegate.getString(R.string.Folders));
        fileHeader = DecoratedFile.newFileHeader(
                ApplicationDelegate.getString(R.string.Files));
        fileOperations = fo;
    }

    public void setSelectable(boolean selectable) {
        selectionManager.setSelectable(selectable);
    }

    public void setMultiSelect(boolean multiSelect) {
        selectionManager.setMultiSelect(multiSelect);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Header rows map to 1, folders to 2 and every other row to 9, which onCreateViewHolder turns
     * into the header, folder-list and file-list layouts. Every item must be a DecoratedFile or
     * the cast fails.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (((DecoratedFile) item).isFolderHeader() || ((DecoratedFile) item).isFileHeader()) {
            return 1;
        }
        if (((DecoratedFile) item).isFolder()) {
            return 2;
        }

        return 9;
    }

    /**
     * Every holder shares selectionManager and the click listener, and is switched into selection
     * mode before it is returned.
     */
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_media_file, parent, false);
                // Grid-style rows get fixed layout params from applyGridItemSize; the header,
                // folder and list layouts keep their XML sizes.
                applyGridItemSize(parent.getContext(), view);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_image_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;
            case 5:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_web_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;
            case 6:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_whiteboard_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;
            case 7:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_multi_pages_file, parent, false);
                applyGridItemSize(parent.getContext(), view);
                break;
            case 8:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_folder_tile_view, parent, false);
                break;
            case 9:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mx_item_select_file_list_view, parent, false);
                break;
            default:
                view = null;
        }
        FileViewHolder fileViewHolder = new FileViewHolder(
                view, selectionManager, false, itemClickListener, true);
        fileViewHolder.setSelectionMode(true);
        return fileViewHolder;
    }

    public List getSelectedFiles() {
        return selectedFiles;
    }

    /**
     * Orders rows as folder header, placeholders, sign folders, folders, file header, then files.
     * Folders and files each go newest updated time first, and among files with equal times a file
     * section comes first. For example, folders updated at 200 and 100 compare to -1, so the one
     * at 200 is listed first, and any folder sorts before a file whatever their times.
     */
    public static Comparator displayOrder = new Comparator() {
        @Override
        public int compare(Object left, Object right) {
            return compareFiles((DecoratedFile) left, (DecoratedFile) right);
        }

        public int compareFiles(DecoratedFile file1, DecoratedFile file2) {
            if (file1.isFolderHeader()) {
                return -1;
            }
            if (file2.isFolderHeader()) {
                return 1;
            }
            if (file1.isPlaceholder()) {
                return file2.isPlaceholder() ? 0 : -1;
            }
            if (file2.isPlaceholder()) {
                return 1;
            }
            if (file1.isSignFolder()) {
                return file2.isSignFolder() ? 0 : -1;
            }
            if (file2.isSignFolder()) {
                return 1;
            }

            if (file1.isFolder()) {
                if (!file2.isFolder()) {
                    return -1;
                }
                long left = file1.getUpdatedTime();
                long right = file2.getUpdatedTime();
                if (left < right) {
                    return 1;
                } else if (left > right) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (file2.isFolder()) {
                return 1;
            }

            if (file1.isFileHeader()) {
                return -1;
            }
            if (file2.isFileHeader()) {
                return 1;
            }
            long left = file1.getUpdatedTime();
            long right = file2.getUpdatedTime();
            if (left < right) {
                return 1;
            } else if (left > right) {
                return -1;
            }

            if (file1.isFileSection()) {
                return -1;
            }
            if (file2.isFileSection()) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * addFolder, addFile and clearItems do not notify, so callers run this afterwards to show the
     * new rows in order.
     */
    public void sortItems() {
        Collections.sort(items, displayOrder);
        super.notifyDataSetChanged();
    }

    /**
     * Matches by identity or by isSame against the row's source and stops at the first hit, which
     * also keeps the iterator from advancing after the list was changed directly.
     */
    private void removeSelected(DecoratedFile file) {
        if (null != selectedFiles) {
            Iterator iterator = selectedFiles.iterator();
            while (iterator.hasNext()) {
                DecoratedFile f = (DecoratedFile) iterator.next();
                if (f == file || f.isSame(file.getSource())) {
                    selectedFiles.remove(f);
                    break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFileViewHolder((FileViewHolder) holder, position);
    }

    /**
     * Always binds in LIST display mode, whatever the row type.
     */
    public void bindFileViewHolder(FileViewHolder holder, int position) {
        DecoratedFile item = (DecoratedFile) items.get(position);
        holder.bind(item, position, true, FilesAdapter.DisplayMode.LIST);
        holder.refresh();
    }

    /**
     * Enter/Exit selection mode.
     */
    public void setSelectMode(boolean inSelectMode) {
        // Returns early when the mode is unchanged, so there is no needless full refresh. Leaving
        // selection mode clears the manager's selection first, while selectedFiles is left as it
        // is.
        if (null != selectionManager) {
            if (selectionManager.isInSelectMode() == inSelectMode) {
                return;
            }
            if (!inSelectMode) {
                selectionManager.clearSelection();
            }
            selectionManager.setSelectMode(inSelectMode);

            super.notifyDataSetChanged();
        }
    }

    /**
     * Handle Selection event in Selection Mode.
     *
     * @param position  the file's position.
     * @param fromCheck from the "Check" operation or not.
     */
    public List updateSelection(int position, boolean fromCheck) {
        // A check adds a non-folder file that is not already selected, and in single-select mode
        // it empties the list first: with A selected, checking B leaves only B. An uncheck removes
        // the matching entry. Rows without a source are ignored on check, and the returned list is
        // the adapter's own selectedFiles.
        DecoratedFile file = (DecoratedFile) items.get(position);
        if (fromCheck) {
            if (file == null || file.getSource() == null) {
                return selectedFiles;
            }

            if (!file.isFolder() && !isSelected(file)) {
                if (selectionManager.isSingleSelect()) {
                    selectedFiles.clear();
                }
                selectedFiles.add(file);
            }

        } else {
            if (isSelected(file)) {
                removeSelected(file);
            }
        }

        return selectedFiles;
    }

    private boolean isSelected(DecoratedFile file) {
        if (null != selectedFiles) {
            Iterator iterator = selectedFiles.iterator();
            while (iterator.hasNext()) {
                DecoratedFile f = (DecoratedFile) iterator.next();
                if (f == file || f.isSame(file.getSource())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Empties the rows and both selection records but does not notify; callers refresh afterwards.
     */
    public void clearItems() {
        if (null != items) {
            items.clear();
        }
        if (null != selectedFiles) {
            selectedFiles.clear();
        }
        if (null != selectionManager) {
            selectionManager.clearSelection();
        }
    }

    /**
     * A negative or out-of-range index returns null rather than throwing.
     */
    public DecoratedFile getItem(int index) {
        if (items != null && (index >= 0 && index < items.size())) {
            return (DecoratedFile) items.get(index);
        }
        return null;
    }

    /**
     * The header is appended only when it is missing, so it sits just before the first folder
     * added; sortItems later moves it to the top.
     */
    public void addFolder(BinderFolder folder) {
        if (!items.contains(folderHeader)) {
            items.add(folderHeader);
        }
        items.add(DecoratedFile.wrap(folder));
    }

    /**
     * Works like addFolder but uses the file header, which sortItems places after all folders.
     */
    public void addFile(BinderFile file) {
        if (!items.contains(fileHeader)) {
            items.add(fileHeader);
        }
        items.add(DecoratedFile.wrap(file));
    }

    /**
     * Width -1 equals ViewGroup.LayoutParams.MATCH_PARENT. Height is the second thumbnail
     * dimension for tablet or phone, scaled by screen density, so a value of 100 at density 2.0
     * gives a 200-pixel row.
     */
    private void applyGridItemSize(Context context, View view) {
        float density = UIDevice.getDensity(context);
        float thumbWidth = -1;
        float thumbHeight = AndroidUtils.isTablet(context) ?
                AppDefs.PAGE_THUMBNAIL_LARGE_SIZE[1] : AppDefs.PAGE_THUMBNAIL_SMALL_SIZE[1];
        ViewGroup.LayoutParams itemLP = new GridLayoutManager.LayoutParams(
                (int) (thumbWidth),
                (int) (thumbHeight * density));
        view.setLayoutParams(itemLP);
    }
}
