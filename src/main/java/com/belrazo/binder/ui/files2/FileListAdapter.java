/*
 * Adapts a binder's folders and files into one flat, sorted RecyclerView list, shown as rows or as
 * grid thumbnails for files. replaceItems rebuilds the list from folder and file entities, adding
 * a shared sign-folder entry and a shared file header, then sortItems orders everything through
 * fileComparator, which dispatches on sortKey to the name, type or date comparison.
 * getItemViewType picks a view type per item and display mode, onCreateViewHolder inflates the
 * matching layout, and bindItem hands each item to a FileViewHolder. Every holder shares one
 * SelectionManager, whose positions index straight into the item list. setSortKeyAndOrder only
 * stores the key and order; they take effect at the next sortItems call.
 */
package com.belrazo.binder.ui.files2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.vo.BinderMemberPrivileges;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files.FileViewHolder;
import com.belrazo.binder.ui.files.FilesAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.files.SelectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every holder on bind so each row can adapt to the member's rights.
     */
    private BinderMemberPrivileges privileges;

    /**
     * One instance shared by all adapters; replaceItems overwrites its indicator flag and
     * last-modified time on each rebuild.
     */
    private static DecoratedFile signFolderItem = DecoratedFile.newSignFolder(ApplicationDelegate.getString(R.string.Signature_Files));
    /**
     * Shared header entry added once per rebuild; addItem's contains check keeps it from appearing
     * twice.
     */
    public static DecoratedFile fileHeader = DecoratedFile.newFileHeader(ApplicationDelegate.getString(R.string.Files));

    private final FilesAdapter.OnFileItemClickListener clickListener;
    private final View.OnCreateContextMenuListener contextMenuListener;

    private List<DecoratedFile> items = new ArrayList<>();

    private FilesAdapter.DisplayMode viewMode = FilesAdapter.DisplayMode.LIST;
    /**
     * Passed into every view holder, so toggling selection there and reading it here work on the
     * same state.
     */
    private SelectionManager selection = new SelectionManager();

    /**
     * Starts null, which matches neither NAME nor TYPE, so until set the comparator sorts by date.
     */
    private SortKey sortKey;
    /**
     * Read by every comparison to flip the sign; for example a negative name result stays negative
     * under ASC and is negated under DESC.
     */
    private SortOrder sortOrder = SortOrder.ASC;
    private boolean signIndicator;

    // Picks the comparison by the current sort key; anything but name or type sorts by date.
    public Comparator fileComparator = new Comparator() {
        @Override
        public int compare(Object first, Object second) {
            return compareDecorated((DecoratedFile) first, (DecoratedFile) second);
        }

        public int compareDecorated(DecoratedFile first, DecoratedFile second) {
            if (com.belrazo.binder.ui.files2.FileListAdapter.SortKey.NAME == FileListAdapter.this.sortKey) {
                return com.belrazo.binder.ui.files2.FileListAdapter.this.compareByName(first, second);
            } else if (com.belrazo.binder.ui.files2.FileListAdapter.SortKey.TYPE == FileListAdapter.this.sortKey) {
                return com.belrazo.binder.ui.files2.FileListAdapter.this.compareByType(first, second);
            } else {
                return FileListAdapter.this.compareByDate(first, second);
            }
        }
    };

    /**
     * Each key has a stable integer code so a chosen sort can be saved as a number and restored
     * with fromCode.
     */
    public enum SortKey {
        NAME(0),
        DATE(1),
        TYPE(2),
        AUTHOR(3);

        private int code;

        private SortKey(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }

        /**
         * Linear scan over all keys; fromCode(2) returns TYPE, while an unknown code such as 9
         * falls back to DATE rather than failing.
         */
        public static SortKey fromCode(int code) {
            com.belrazo.binder.ui.files2.FileListAdapter.SortKey[] keys = values();
            int count = keys.length;

            for (int index = 0; index < count; ++index) {
                com.belrazo.binder.ui.files2.FileListAdapter.SortKey key = keys[index];
                if (key.code == code) {
                    return key;
                }
            }

            return com.belrazo.binder.ui.files2.FileListAdapter.SortKey.DATE;
        }
    }

    /**
     * Orders items by fixed precedence before names matter: folder headers first, then
     * placeholders, then the sign and email folders, then the folder/file split, with file names
     * compared last.
     */
    private int compareByName(DecoratedFile first, DecoratedFile second) {
        if (first.isFolderHeader())
            return -1;

        if (second.isFolderHeader())
            return 1;

        // Two placeholders compare equal; a placeholder against anything after the folder-header
        // check sorts first.
        if (first.isPlaceholder()) {
            return second.isPlaceholder() ? 0 : -1;
        }

        if (second.isPlaceholder()) {
            return 1;
        }

        // The sign folder stays ahead of ordinary folders in either order, yields to the email
        // folder, and sits before files only under ASC.
        if (first.isSignFolder()) {
            if (second.isSignFolder())
                return 0;
            else if (second.isEmailFolder())
                return 1;
            else if (second.isFolder())
                return -1;
            else
                return this.sortOrder == SortOrder.ASC ? -1 : 1;
        }

        if (first.isEmailFolder()) {
            if (second.isSignFolder() || second.isFolder() || this.sortOrder == SortOrder.ASC) {
                return -1;
            } else {
                return 1;
            }
        } else if (first.isFolder()) {
            // Folder against folder compares names; folder against a non-folder puts folders first
            // under ASC and after under DESC.
            if (!second.isEmailFolder() && !second.isSignFolder()) {
                if (second.isFolder()) {
                    String firstName = first.getName();
                    String secondName = second.getName();
                    // Names compare case-insensitively: "alpha" against "Beta" gives a negative
                    // result, so "alpha" is first under ASC and second under DESC; equal names
                    // fall back to the date order.
                    if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
                        int result = firstName.compareToIgnoreCase(secondName);
                        if (result != 0)
                            return this.sortOrder != SortOrder.ASC ? -result : result;
                        else
                            return this.compareByDate(first, second);
                    } else {
                        // When either folder name is empty the pair gets a fixed order that
                        // ignores the names.
                        return this.sortOrder == SortOrder.ASC ? -1 : 1;
                    }
                } else {
                    return this.sortOrder == SortOrder.ASC ? -1 : 1;
                }
            } else {
                return 1;
            }
        } else if (second.isFolder())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;
        else if (first.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? -1 : 1;
        else if (second.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;
        else {
            // Plain files compare by name like folders; an empty name or a tie drops through to
            // the date comparison.
            String firstName = first.getName();
            String secondName = second.getName();
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(secondName)) {
                int result = firstName.compareToIgnoreCase(secondName);
                if (result != 0)
                    return this.sortOrder != SortOrder.ASC ? -result : result;
            }

            return this.compareByDate(first, second);
        }
    }

    /**
     * Uses the same precedence ladder as compareByName, but folders against each other are ordered
     * only by date and files by their sort file type.
     */
    private int compareByType(DecoratedFile first, DecoratedFile second) {
        if (first.isFolderHeader())
            return -1;

        if (second.isFolderHeader())
            return 1;

        if (first.isPlaceholder()) {
            return second.isPlaceholder() ? 0 : -1;
        }

        if (second.isPlaceholder()) {
            return 1;
        }

        if (first.isSignFolder()) {
            if (second.isSignFolder())
                return 0;
            else if (second.isEmailFolder())
                return 1;
            else if (second.isFolder())
                return -1;
            else
                return this.sortOrder == SortOrder.ASC ? -1 : 1;
        }

        if (first.isEmailFolder()) {
            if (second.isSignFolder() || second.isFolder() || this.sortOrder == SortOrder.ASC) {
                return -1;
            } else {
                return 1;
            }
        } else if (first.isFolder()) {
            if (!second.isEmailFolder() && !second.isSignFolder()) {
                // Folders carry no type to compare, so two folders are ordered purely by updated
                // time.
                if (second.isFolder())
                    return this.compareByDate(first, second);
                else
                    return this.sortOrder == SortOrder.ASC ? -1 : 1;
            } else {
                return 1;
            }
        } else if (second.isFolder())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;
        else if (first.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? -1 : 1;
        else if (second.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;
        else {
            // Types compare case-insensitively; equal types or a missing type on either side fall
            // back to the date order so the result stays deterministic.
            String type1 = first.getSortFileType();
            String type2 = second.getSortFileType();

            if (!TextUtils.isEmpty(type1) && !TextUtils.isEmpty(type2)) {
                int result = type1.compareToIgnoreCase(type2);
                if (result != 0) {
                    return this.sortOrder == SortOrder.ASC ? result : -result;
                } else {
                    return this.compareByDate(first, second);
                }
            } else {
                return this.compareByDate(first, second);
            }
        }
    }

    /**
     * Same precedence ladder as the other comparisons, ending in a timestamp compare that name and
     * type both fall back on.
     */
    private int compareByDate(DecoratedFile first, DecoratedFile second) {
        if (first.isFolderHeader())
            return -1;

        if (second.isFolderHeader())
            return 1;

        if (first.isPlaceholder()) {
            return second.isPlaceholder() ? 0 : -1;
        }

        if (second.isPlaceholder()) {
            return 1;
        }

        if (first.isSignFolder()) {
            if (second.isSignFolder())
                return 0;
            else if (second.isEmailFolder())
                return 1;
            else if (second.isFolder())
                return -1;
            else
                return this.sortOrder == SortOrder.ASC ? -1 : 1;
        }

        if (first.isEmailFolder()) {
            if (second.isSignFolder() || second.isFolder() || this.sortOrder == SortOrder.ASC) {
                return -1;
            } else {
                return 1;
            }
        } else if (first.isFolder()) {
            if (!second.isEmailFolder() && !second.isSignFolder()) {
                if (second.isFolder()) {
                    // With updated times 100 and 200 the first sorts ahead under ASC (older first)
                    // and behind under DESC; equal times return 0.
                    long updatedTime1 = first.getUpdatedTime();
                    long updatedTime2 = second.getUpdatedTime();
                    if (updatedTime1 < updatedTime2)
                        return this.sortOrder == SortOrder.ASC ? -1 : 1;
                    else
                        return updatedTime1 > updatedTime2 ? this.sortOrder == SortOrder.ASC ? 1 : -1 : 0;
                } else
                    return this.sortOrder == SortOrder.ASC ? -1 : 1;
            } else {
                return 1;
            }
        } else if (second.isFolder())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;
        else if (first.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? -1 : 1;
        else if (second.isFileHeader())
            return this.sortOrder == SortOrder.ASC ? 1 : -1;

        // Plain files use the same timestamp rule as folders, so a date sort interleaves nothing:
        // folders and files are still grouped by the branches above.
        long updatedTime1 = first.getUpdatedTime();
        long updatedTime2 = second.getUpdatedTime();
        if (updatedTime1 < updatedTime2)
            return this.sortOrder == SortOrder.ASC ? -1 : 1;
        else
            return updatedTime1 > updatedTime2 ? this.sortOrder == SortOrder.ASC ? 1 : -1 : 0;
    }

    public FileListAdapter(FilesAdapter.OnFileItemClickListener clickListener, View.OnCreateContextMenuListener contextMenuListener, boolean signIndicator) {
        this.clickListener = clickListener;
        this.contextMenuListener = contextMenuListener;
        this.signIndicator = signIndicator;
        // With stable ids off and getItemId not overridden, the base adapter reports
        // RecyclerView.NO_ID for every position, which is the id passed to the selection manager
        // below.
        super.setHasStableIds(false);
    }

    public boolean isSelectionMode() {
        return this.selection != null && this.selection.isSelectable();
    }

    /**
     * Marks every item whose progress is done as selected, skipping unfinished ones, then redraws
     * the whole list so the check states show.
     */
    public void selectCompletedItems() {
        int count = this.getItemCount();

        for (int position = 0; position < count; ++position) {
            DecoratedFile item = this.getItem(position);
            if (item.isProgressDone()) {
                if (this.selection != null) {
                    this.selection.setSelected(position, this.getItemId(position), true);
                }
            }
        }
        super.notifyDataSetChanged();
    }

    public void setSelectionEnabled(boolean enabled) {
        // Does nothing if the mode already matches, avoiding a needless full redraw.
        if (this.selection != null && this.selection.isSelectable() != enabled) {
            // Selection is cleared before selectable is turned off, so no stale selection survives
            // into the next time selection mode is entered.
            if (!enabled) {
                this.selection.clearSelection();
            }
            this.selection.setSelectable(enabled);
            super.notifyDataSetChanged();
        }
    }

    /**
     * Only completed items that are neither folders nor file headers count; an empty list, or one
     * with no such items, reports true.
     */
    public boolean isAllSelected() {
        int count = this.getItemCount();
        boolean allSelected = true;

        for (int position = 0; position < count; ++position) {
            DecoratedFile item = this.getItem(position);
            if (item != null && item.isProgressDone() && !item.isFolder() && !item.isFileHeader()) {
                if (this.selection != null && !this.selection.isSelected(position, this.getItemId(position))) {
                    allSelected = false;
                }
            }
        }
        return allSelected;
    }

    /**
     * Deselects only items whose progress is done, matching the set selectCompletedItems can
     * select.
     */
    public void clearSelection() {
        int count = this.getItemCount();
        for (int position = 0; position < count; ++position) {
            DecoratedFile item = this.getItem(position);
            if (item.isProgressDone()) {
                if (this.selection != null) {
                    this.selection.setSelected(position, this.getItemId(position), false);
                }
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Each view type from getItemViewType has its own layout; the grid types 3 to 7 also get a
     * fixed row height from applyGridLayoutParams.
     */
    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case 1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_header, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_list_view, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_media_file, parent, false);
                this.applyGridLayoutParams(parent.getContext(), v);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_image_file, parent, false);
                this.applyGridLayoutParams(parent.getContext(), v);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_web_file, parent, false);
                this.applyGridLayoutParams(parent.getContext(), v);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_whiteboard_file, parent, false);
                this.applyGridLayoutParams(parent.getContext(), v);
                break;
            case 7:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_multi_pages_file, parent, false);
                this.applyGridLayoutParams(parent.getContext(), v);
                break;
            case 9:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_list_view, parent, false);
                break;
            // The placeholder row is a bare TextView whose label and branding colour are set here
            // once, at creation, rather than at bind time.
            case 10:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_new_folder_view, parent, false);
                TextView textView = (TextView) v;
                String str = ApplicationDelegate.getString(R.string.New_Folder);
                textView.setText(str);
                textView.setTextColor(OrgBranding.getInstance().getBrandingColor());
                break;
            case 11:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_folder_header, parent, false);
                break;
            case 12:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_file_section, parent, false);
                break;
            case 13:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mx_item_sign_file_list_view, parent, false);
                break;
        }
        // Every holder gets the same selection manager and listeners, so clicks and selection
        // changes flow back through this adapter's shared state.
        return new FileViewHolder(v, this.selection, this.clickListener, this.contextMenuListener, true);
    }

    /**
     * Bounds-checked lookup that returns null for an out-of-range position instead of throwing.
     */
    public DecoratedFile getItem(int position) {
        return this.items != null && position >= 0 && position < this.items.size() ? this.items.get(position) : null;
    }

    /**
     * Returns the first entry whose isSame matches the file, or null once the iterator runs out.
     */
    public DecoratedFile findDecoratedFile(BinderFile file) {
        Iterator iterator = this.items.iterator();

        DecoratedFile entity;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            entity = (DecoratedFile) iterator.next();
        } while (!entity.isSame(file));

        return entity;
    }

    // Maps the page type to the grid view type used for its thumbnail.
    private int getPageViewType(BinderPage page) {
        // For example page type 0 yields view type 6, which inflates the whiteboard layout, and
        // types 30 and 40 both yield 3.
        switch (page.getType()) {
            case 0:
                return 6;
            case 20:
                return 5;
            case 30:
            case 40:
                return 3;
            case 60:
                return 5;
            case 70:
                return 3;
            default:
                return 4;
        }
    }

    public void setSignIndicator(boolean signIndicator) {
        this.signIndicator = signIndicator;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers, sections, placeholders and folders get fixed types in every display mode; only
        // plain files depend on the mode.
        DecoratedFile decorated = this.items.get(position);
        if (decorated.isFileHeader()) {
            return 1;
        } else if (decorated.isFileSection()) {
            return 12;
        } else if (decorated.isPlaceholder()) {
            return 10;
        } else if (decorated.isFolder()) {
            return 2;
        }

        // In list mode files need no thumbnail, so only the sign-file distinction matters.
        if (this.viewMode == FilesAdapter.DisplayMode.LIST) {
            if (decorated.isSignFile())
                return 13;
            else
                return 9;
        }

        // In grid mode the thumbnail layout follows the first page of a file, or the page itself;
        // with no page the image layout, type 4, is used.
        BinderPage page = null;
        EntityBase entity = decorated.getSource();
        if (entity instanceof BinderFile) {
            page = ((BinderFile) entity).getFirstPage();
        } else if (entity instanceof BinderPage) {
            page = (BinderPage) entity;
        }

        return page == null ? 4 : this.getPageViewType(page);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        this.bindItem(fileHolder, position);
    }

    /**
     * Skips a null list or null entry, then binds with the adapter's current indicator, mode and
     * privileges before refreshing, so a mode change shows once the list is redrawn.
     */
    public void bindItem(FileViewHolder holder, int position) {
        if (this.items == null) {
            return;
        }
        DecoratedFile decorated = this.items.get(position);
        if (decorated == null) {
            return;
        }
        holder.bind(decorated, position, this.signIndicator, this.viewMode, this.privileges);
        holder.refresh();
    }

    /**
     * Fixes the grid cell height in density-independent units: at density 2.0 a tablet cell is 480
     * pixels tall and a phone cell 400.
     */
    private void applyGridLayoutParams(Context context, View view) {
        if (AndroidUtils.isTablet(context)) {
            float density = UIDevice.getDensity(context);
            view.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * 240.0F)));
        } else {
            float density = UIDevice.getDensity(context);
            view.setLayoutParams(new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (density * 200.0F)));
        }

    }

    /**
     * Only a real change triggers a redraw, since every file row's view type depends on the mode.
     */
    public void setViewMode(FilesAdapter.DisplayMode viewMode) {
        if (this.viewMode != viewMode) {
            this.viewMode = viewMode;
            super.notifyDataSetChanged();
        }
    }

    public void onSelectionChanged(boolean isInSelectionMode) {
    }

    /**
     * Stored selection positions are read as indices into the current list; folders, headers and
     * sections are skipped and the rest are cast to BinderFile.
     */
    public List getSelectedFiles() {
        ArrayList result = new ArrayList();
        if (this.selection != null) {
            List positions = this.selection.getSelectedPositions();
            if (positions != null) {
                Iterator iterator = positions.iterator();

                while (iterator.hasNext()) {
                    int position = (Integer) iterator.next();
                    DecoratedFile item = this.items.get(position);
                    if (!item.isFolder() && !item.isFileHeader() && !item.isFileSection()) {
                        result.add((BinderFile) item.getSource());
                    }
                }
            }
        }

        return result;
    }

    /**
     * Indices past the end return false instead of throwing; negative indices are not checked.
     */
    public boolean isHeaderAt(int index) {
        if (index >= this.items.size()) {
            return false;
        }
        DecoratedFile item = (DecoratedFile) this.items.get(index);
        return item.isFolderHeader() || item.isFileHeader() || item.isFileSection();
    }

    /**
     * Rebuilds the list in a fixed order before one sort: optional sign folder, file header,
     * folders, then files; sortModify becomes the sign folder's last-modified time.
     */
    public void replaceItems(List<BinderFolder> folders, List<BinderFile> base, boolean showSignFile, boolean showSignIndicator, long sortModify) {
        synchronized (this.items) {
            if (this.items != null) {
                this.items.clear();
            }
        }
        // The static sign folder is reused, so its indicator and time are set on each rebuild
        // instead of building a new entry.
        if (showSignFile) {
            DecoratedFile signFolder = signFolderItem;
            signFolder.setShowSignIndicator(showSignIndicator);
            signFolder.setLastSignModifiedTime(sortModify);
            this.addItem(signFolder);
        }

        this.addItem(fileHeader);

        Iterator iterator;
        if (folders != null) {
            iterator = folders.iterator();

            while (iterator.hasNext()) {
                BinderFolder folder = (BinderFolder) iterator.next();
                this.addFolder(folder);
            }
        }

        if (base != null) {
            iterator = base.iterator();

            while (iterator.hasNext()) {
                BinderFile file = (BinderFile) iterator.next();
                this.addFile(file);
            }
        }
        // Sorting also notifies the adapter, so callers need no separate refresh after a rebuild.
        this.sortItems();
    }

    /**
     * Removes only the first matching entry and does not notify the adapter; the caller must
     * refresh or resort.
     */
    public void removeFolder(BinderFolder folder) {
        Iterator iterator = this.items.iterator();

        DecoratedFile entity;
        do {
            if (!iterator.hasNext()) {
                return;
            }
            entity = (DecoratedFile) iterator.next();
        } while (entity == null || !entity.isSame(folder));

        iterator.remove();
    }

    /**
     * Same first-match removal as removeFolder, done while holding the list's lock; no change
     * notification follows.
     */
    public void removeFile(BinderFile file) {
        synchronized (this.items) {
            Iterator iterator = this.items.iterator();
            DecoratedFile entity;
            do {
                if (!iterator.hasNext()) {
                    return;
                }
                entity = (DecoratedFile) iterator.next();
            } while (entity == null || !entity.isSame(file));
            iterator.remove();
        }
    }

    /**
     * Deduplicates by equals, which keeps shared entries such as the file header from being added
     * twice.
     */
    public void addItem(DecoratedFile item) {
        if (!this.items.contains(item)) {
            this.items.add(item);
        }
    }

    /**
     * Wraps and appends without a duplicate check or a resort; call sortItems to put it in order.
     */
    public void addFolder(BinderFolder folder) {
        DecoratedFile decorated = DecoratedFile.wrap(folder);
        this.items.add(decorated);
    }

    /**
     * Returns the new wrapper so the caller can adjust it before the next sort or refresh.
     */
    public DecoratedFile addFile(BinderFile file) {
        DecoratedFile decorated = DecoratedFile.wrap(file);
        this.items.add(decorated);
        return decorated;
    }

    /**
     * Matches by identity of the wrapped source rather than by isSame, so an equal but different
     * file object returns -1.
     */
    public int indexOfFile(BinderFile file) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); ++i) {
                DecoratedFile item = this.items.get(i);
                EntityBase entity = item.getSource();
                if (entity instanceof BinderFile) {
                    if (file == entity) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The entity argument is ignored; any change redraws the whole list.
     */
    public void onDataChanged(EntityBase entity) {
        super.notifyDataSetChanged();
    }

    /**
     * Stores only the new key and order; the list stays in its old order until sortItems runs.
     */
    public void setSortKeyAndOrder(SortKey sortBy, SortOrder sortOrder) {
        this.sortKey = sortBy;
        this.sortOrder = sortOrder;
    }

    public enum SortOrder {
        ASC(0),
        DESC(1);

        private int code;

        private SortOrder(int code) {
            this.code = code;
        }
    }

    /**
     * Sorts the list in place with fileComparator, then redraws everything because any position
     * may have moved.
     */
    public void sortItems() {
        Collections.sort(this.items, this.fileComparator);
        super.notifyDataSetChanged();
    }

    /**
     * Returns false at the first item that passes none of the four checks; a list holding only
     * headers, placeholders and sections, or nothing at all, returns true.
     */
    public boolean hasNoFiles() {
        Iterator iterator = this.items.iterator();

        DecoratedFile item;
        do {
            if (!iterator.hasNext()) {
                return true;
            }
            item = (DecoratedFile) iterator.next();
        } while (item.isFolderHeader() || item.isFileHeader() || item.isPlaceholder() || item.isFileSection());
        return false;
    }
}
