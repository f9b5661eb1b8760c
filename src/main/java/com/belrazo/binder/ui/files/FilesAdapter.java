/*
 * The files list's display modes and the events its rows (FileViewHolder) report to the screens
 * that show files (FilesFragment, SelectFilesFragment, SelectFolderFragment), written from those
 * rows and screens.
 */
package com.belrazo.binder.ui.files;

import android.view.View;

public final class FilesAdapter {

    private FilesAdapter() {
    }

    /** Rows as a list (with details) or as tiles. */
    public enum DisplayMode {
        LIST,
        TILE
    }

    public interface OnFileItemClickListener {
        void onFileCellClick(View view, int position, long id);

        void onFileCellSelected(View view, int position, long id, boolean selected);

        void onFileInfoClick(View view, int position, long id);

        void onFileUploadCanceled(View view, int position, long id);

        void onViewModeClick(View view, int position, long id);

        void signFile(int position);

        void declineSignFile(int position);
    }
}
