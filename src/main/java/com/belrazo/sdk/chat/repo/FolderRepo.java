/*
 * One chat's folders: the subfolders of a folder, renaming, deleting and sharing folders, and
 * their changes through BaseRepo. Written from FolderRepoImpl.
 */
package com.belrazo.sdk.chat.repo;

import androidx.annotation.NonNull;

import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.chat.model.ShareData;
import com.belrazo.sdk.common.ApiCallback;
import com.belrazo.sdk.common.BaseRepo;

import java.util.List;

public interface FolderRepo extends BaseRepo<Folder> {

    void fetchFolders(Folder folder, @NonNull ApiCallback<List<Folder>> callback);

    void renameFolder(Folder folder, String newName, @NonNull ApiCallback<Void> callback);

    void deleteFolder(Folder folder, @NonNull ApiCallback<Void> callback);

    void shareFolders(List<Folder> folders, @NonNull ApiCallback<ShareData> callback);
}
