/*
 * Wraps a BinderFolder as an SDK Folder, copying name and timestamps at construction and wrapping
 * the parent chain recursively. The chat is looked up on demand from the folder's object id.
 * Parceling keeps only the folder id and object id, so a restored instance rebuilds its fields
 * from a BinderFolder that carries just those two values.
 */
package com.belrazo.sdk.chat.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.sdk.chat.model.Chat;
import com.belrazo.sdk.chat.model.Folder;
import com.belrazo.sdk.common.impl.UserBinderUtils;

public class FolderImpl implements Folder {

    private final String name;
    private final long updatedTime;
    private final long createdTime;
    private final Folder parentFolder;
    private final BinderFolder binderFolder;

    /**
     * Reads in the order writeToParcel wrote: folder id, then object id. Name, times and parent
     * then come from the new BinderFolder's getters, not from the parcel.
     */
    public static final Parcelable.Creator<FolderImpl> CREATOR =
            new Parcelable.Creator<FolderImpl>() {
                @Override
                public FolderImpl createFromParcel(Parcel source) {
                    String folderId = source.readString();
                    String objectId = source.readString();
                    BinderFolder binderFolder = new BinderFolder();
                    binderFolder.setId(folderId);
                    binderFolder.setObjectId(objectId);
                    return new FolderImpl(binderFolder);
                }

                @Override
                public FolderImpl[] newArray(int size) {
                    return new FolderImpl[size];
                }
            };

    public FolderImpl(BinderFolder binderFolder) {
        this.name = binderFolder.getName();
        this.updatedTime = binderFolder.getUpdatedTime();
        this.createdTime = binderFolder.getCreatedTime();
        // Recurses up the parent chain, so each ancestor gets its own FolderImpl and construction
        // cost grows with folder depth.
        this.parentFolder = binderFolder.getParent() == null ?
                null : new FolderImpl(binderFolder.getParent());
        this.binderFolder = binderFolder;
    }

    public BinderFolder getBinderFolder() {
        return binderFolder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Chat getChat() {
        // Resolved on every call from the object id rather than stored; returns null when no user
        // binder matches that id.
        UserBinder userBinder =
                UserBinderUtils.getUserBinder(binderFolder.getObjectId());
        return userBinder == null ? null : new ChatImpl(userBinder);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getCreatedTime() {
        return createdTime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Folder getParentFolder() {
        return parentFolder;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getUpdatedTime() {
        return updatedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Folder{");
        sb.append(", mName=").append(name);
        sb.append(", mCreatedTime=").append(createdTime);
        sb.append(", mUpdatedTime=").append(updatedTime);
        sb.append(", mParentFolder=").append(parentFolder == null ? null : parentFolder.getName());
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel: folder id first, then object id.
        dest.writeString(this.binderFolder.getId());
        dest.writeString(this.binderFolder.getObjectId());
    }
}
