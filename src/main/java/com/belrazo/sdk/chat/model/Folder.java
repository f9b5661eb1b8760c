/*
 * Folder, as FolderImpl implements it and its callers use it.
 */
package com.belrazo.sdk.chat.model;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;

public interface Folder {

    Chat getChat();

    long getCreatedTime();

    String getName();

    Folder getParentFolder();

    long getUpdatedTime();

    int describeContents();

}
