/*
 * Folder, as FolderImpl implements it (parcelled) and its callers use it.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcelable;

import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;

public interface Folder extends Parcelable {

    Chat getChat();

    long getCreatedTime();

    String getName();

    Folder getParentFolder();

    long getUpdatedTime();

    int describeContents();

}
