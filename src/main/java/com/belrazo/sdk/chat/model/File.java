/*
 * File, as FileImpl implements it (parcelled) and its callers use it.
 */
package com.belrazo.sdk.chat.model;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.ApiCallback;

public interface File extends Parcelable {

    String getName();

    long getCreatedTime();

    long getUpdatedTime();

    Folder getParentFolder();

    void fetchThumbnail(@NonNull ApiCallback<String> callback);

    Chat getChat();

}
