/*
 * A meeting's file presenting: the sharing screen, starting a share with a page, sharing a
 * whiteboard, files, a web note, a location, a picture, a video or the files already shared,
 * ending or leaving the share, the annotation tools, and the listener told when presenting stops.
 * Declared nowhere in the tree; written from its implementation FilePresentingProviderImpl (through
 * MxFilePresentingProvider), MxSession and MxSessionCoreImpl (joinFilePresenting).
 */
package com.belrazo.meetsdk;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderPage;

import java.util.List;
import java.util.Map;

public interface FilePresentingProvider {

    Fragment createFilePresentingFragment();

    void startShareWithPage(BinderPage curPage, ApiCallback<Void> callback);

    boolean isSharingStarted();

    BinderPage getSharingPage();

    void deleteCurrentPage(ApiCallback<Boolean> callback);

    void endShare(ApiCallback<Void> callback);

    void forceEndShare(ApiCallback<Void> callback);

    void quitShare(ApiCallback<Void> callback);

    void addWhiteBoard(long width, long height, ApiCallback<Void> callback);

    void shareWhiteBoard(long width, long height, String fileName, ApiCallback<Void> callback);

    void shareBinderFiles(String binderId, List<BinderFile> filesToCopy, ApiCallback<Void> callback);

    void shareWebNote(String url, String name, ApiCallback<Void> callback);

    void shareGeoLocation(String imgFile, String imgName, long latitude, long longitude, String address, Map<String, String> locationProperty, ApiCallback<Void> callback);

    void shareUrlFile(String imgPath, String imgName, ApiCallback<Void> callback);

    void shareVideoFile(String filePath, String fileName, long width, long height, String previewImgUrl, String videoUrl, long duration, ApiCallback<Void> callback);

    void shareExistedFile(ApiCallback<Void> callback);

    void addFile(String filePath, ApiCallback<Void> callback);

    AnnotationToolProvider getToolProvider();

    interface OnFilePresentingEventListener {

        void onFilePresentingStopped(FilePresentingProvider filePresentingProvider);
    }
}
