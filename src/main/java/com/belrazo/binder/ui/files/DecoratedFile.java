/*
 * A row of the files lists (FileListAdapter, SelectFilesAdapter, SelectPageAdapter,
 * BinderFileListAdapter): a wrapped folder or file, a "Folders"/"Files" header, or the signature
 * files folder row, each with the title its adapter gives it. Written from those callers.
 */
package com.belrazo.binder.ui.files;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.SignatureFile;

public class DecoratedFile {
    private static final int FILE = 0;
    private static final int FOLDER = 1;
    private static final int FILE_HEADER = 2;
    private static final int FOLDER_HEADER = 3;
    private static final int SIGN_FOLDER = 4;
    private static final int FILE_SECTION = 5;
    // folder type 10 is the email folder (FileViewHolder)
    private static final int EMAIL_FOLDER_TYPE = 10;

    private final int type;
    private final EntityBase source;
    private final String title;
    private boolean showSignIndicator;
    private long lastSignModifiedTime;

    private DecoratedFile(int type, EntityBase source, String title) {
        this.type = type;
        this.source = source;
        this.title = title;
    }

    public static DecoratedFile wrap(BinderFile file) {
        return new DecoratedFile(FILE, file, null);
    }

    public static DecoratedFile wrap(BinderFolder folder) {
        return new DecoratedFile(FOLDER, folder, null);
    }

    public static DecoratedFile newFileHeader(String title) {
        return new DecoratedFile(FILE_HEADER, null, title);
    }

    public static DecoratedFile newFolderHeader(String title) {
        return new DecoratedFile(FOLDER_HEADER, null, title);
    }

    public static DecoratedFile newSignFolder(String title) {
        return new DecoratedFile(SIGN_FOLDER, null, title);
    }

    public EntityBase getSource() {
        return source;
    }

    public boolean isFileHeader() {
        return type == FILE_HEADER;
    }

    public boolean isFolderHeader() {
        return type == FOLDER_HEADER;
    }

    /** A sign folder is a folder too: the folder rows draw its own icon. */
    public boolean isFolder() {
        return type == FOLDER || type == SIGN_FOLDER;
    }

    public boolean isSignFolder() {
        return type == SIGN_FOLDER || (type == FOLDER && ((BinderFolder) source).isSignFolder());
    }

    public boolean isEmailFolder() {
        return getFolderType() == EMAIL_FOLDER_TYPE;
    }

    public int getFolderType() {
        return type == FOLDER ? ((BinderFolder) source).getType() : 0;
    }

    public boolean isSignFile() {
        return source instanceof SignatureFile;
    }

    /** A sign file whose signing is done (sign status 30). */
    public boolean isSignedFile() {
        return isSignFile() && ((SignatureFile) source).getSignStatus() == 30;
    }

    /** A row that holds no entity yet. */
    public boolean isPlaceholder() {
        return type == FILE && source == null;
    }

    public boolean isFileSection() {
        return type == FILE_SECTION;
    }

    /** Files show the view-mode icon; headers and folders don't. */
    public boolean isViewModeIconVisible() {
        return type == FILE;
    }

    /**
     * A file is done unless its local upload is under way or failed (BinderFile's convert status
     * 10 uploading, 40 failed; 0 a server file, 30 uploaded); other rows are always done.
     */
    public boolean isProgressDone() {
        if (type != FILE) {
            return true;
        }
        int status = ((BinderFile) source).getConvertStatus();
        return status == 0 || status == 30;
    }

    public String getName() {
        if (type == FILE) {
            return ((BinderFile) source).getName();
        }
        if (type == FOLDER) {
            return ((BinderFolder) source).getName();
        }
        return title;
    }

    public long getUpdatedTime() {
        if (type == FILE) {
            return ((BinderFile) source).getUpdatedTime();
        }
        if (type == SIGN_FOLDER) {
            // the newest change among the signature files (FileListAdapter sets it)
            return lastSignModifiedTime;
        }
        return type == FOLDER ? ((BinderFolder) source).getUpdatedTime() : 0;
    }

    public long getCreatedTime() {
        if (type == FILE) {
            return ((BinderFile) source).getCreatedTime();
        }
        return type == FOLDER ? ((BinderFolder) source).getCreatedTime() : 0;
    }

    /** The file's extension, by which the files list sorts by type; none for other rows. */
    public String getSortFileType() {
        return type == FILE ? ((BinderFile) source).getExtension() : null;
    }

    public BinderPage getPage() {
        return type == FILE ? ((BinderFile) source).getFirstPage() : null;
    }

    public BinderResource getOriginalResource() {
        return type == FILE ? ((BinderFile) source).getOriginalResource() : null;
    }

    public boolean isSame(BinderFile file) {
        return source != null && source.equals(file);
    }

    public boolean isSame(BinderFolder folder) {
        return source != null && source.equals(folder);
    }

    public boolean isSame(EntityBase entity) {
        return source != null && source.equals(entity);
    }

    public boolean isShowSignIndicator() {
        return showSignIndicator;
    }

    public void setShowSignIndicator(boolean show) {
        showSignIndicator = show;
    }

    public void setLastSignModifiedTime(long time) {
        lastSignModifiedTime = time;
    }
}
