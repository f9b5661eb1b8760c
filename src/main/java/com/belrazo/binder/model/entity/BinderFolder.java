/*
 * Folder entity that reads folder metadata from the property store and keeps two per-instance
 * caches of child handles, subFiles and subFolders. getSubFiles and getSubFolders create the cache
 * on first use and send a list request. In the success callback, they append a handle for each
 * returned id that findSubFile or findSubFolder does not already find. The callbacks only add
 * entries, so the caches grow across calls. The static helpers give the anonymous callbacks access
 * to the private lists and lookups.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinderFolder extends EntityBase {

    /**
     * Raw list of BinderFile handles, null until getSubFiles first runs; getSubFileList exposes
     * it.
     */
    private List subFiles;
    private List subFolders;

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * Get sequence of folder
     */
    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    /**
     * Get folder name
     */
    public String getName() {
        return super.getProperty("name");
    }

    /**
     * Get folder type
     */
    public int getType() {
        return super.getPropertyIntValue("folder_type");
    }

    /**
     * Get the parent folder
     */
    public BinderFolder getParent() {
        BinderFolder parent = null;
        String parentId = super.getProperty("parent");
        if (!StringUtils2.isEmpty(parentId)) {
            // Unlike BinderFile.getParent, this builds a new BinderFolder on every call, so two
            // calls return different instances.
            parent = new BinderFolder();
            parent.setId(parentId);
            parent.setObjectId(mObjectId);
        }
        return parent;
    }

    /**
     * Get all subFiles
     */
    public List<BinderFile> getSubFiles() {
        final List<BinderFile> mSubFiles = getSubFileList(this);
        // The cache is created only once. Later calls reuse and return the same list object, which
        // the callback then extends.
        if (mSubFiles == null) {
            subFiles = new ArrayList<BinderFile>();
        }
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setObjectId(mObjectId);
        request.addDataItem("property", "files");

        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    for (JsonResponseData file : response.getDatas().datasWithKey("files")) {
                        String fileId = file.stringValueWithKey("id");
                        // Ids already in the cache are skipped, so repeated calls add no
                        // duplicates. The list is non-null here because it was created before the
                        // request was sent.
                        BinderFile subFile = findSubFile(BinderFolder.this, fileId);
                        if (subFile == null) {
                            subFile = new BinderFile();
                            subFile.setObjectId(mObjectId);
                            subFile.setId(fileId);
                            getSubFileList(BinderFolder.this).add(subFile);
                        }
                    }
                }
            }
        });
        // Returned right after sending; entries arrive through the callback, so the contents
        // depend on whether it has run yet.
        return subFiles;
    }

    /**
     * Get all subFolders
     */
    public List<BinderFolder> getSubFolders() {
        final List<BinderFolder> mSubFolders = getSubFolderList(this);
        if (mSubFolders == null) {
            subFolders = new ArrayList<BinderFolder>();
        }
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setObjectId(mObjectId);
        request.addDataItem("property", "folders");

        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    for (JsonResponseData file : response.getDatas().datasWithKey("folders")) {
                        String folderId = file.stringValueWithKey("id");
                        // Same duplicate check as getSubFiles, keyed on folder id.
                        BinderFolder subFolder = findSubFolder(BinderFolder.this, folderId);
                        if (subFolder == null) {
                            subFolder = new BinderFolder();
                            subFolder.setObjectId(mObjectId);
                            subFolder.setId(folderId);
                            getSubFolderList(BinderFolder.this).add(subFolder);
                        }
                    }
                }
            }
        });
        return subFolders;
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    public String getClientUUID() {
        return super.getProperty("client_uuid");
    }

    private BinderFolder findFolderById(String id) {
        List<BinderFolder> myFolders = (List<BinderFolder>) subFolders;
        if (myFolders != null && !myFolders.isEmpty()) {
            for (BinderFolder folder : myFolders) {
                // Null entries are skipped and the first match by id wins. The method returns null
                // when the cache is missing, empty or has no match.
                if (folder != null) {
                    if (StringUtils2.isEqual(folder.getId(), id)) {
                        return folder;
                    }
                }
            }
        }
        return null;
    }

    private BinderFile findFileById(String id) {
        List<BinderFile> myFiles = (List<BinderFile>) subFiles;
        if (myFiles != null && !myFiles.isEmpty()) {
            for (BinderFile file : myFiles) {
                if (file != null) {
                    if (StringUtils2.isEqual(file.getId(), id)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static wrapper through which the anonymous callbacks reach the private lookup on a given
     * folder.
     */
    public static BinderFolder findSubFolder(BinderFolder parent, String folderId) {
        return parent.findFolderById(folderId);
    }

    public static BinderFile findSubFile(BinderFolder parent, String fileId) {
        return parent.findFileById(fileId);
    }

    public static final String SIGN_FOLDER_ID = "sign_folder";

    public boolean isSignFolder() {
        // Only the folder whose id equals SIGN_FOLDER_ID counts; the constant is the receiver, so
        // a null mId gives false.
        return SIGN_FOLDER_ID.equals(mId);
    }

    /**
     * Returns the live field rather than a copy, so changes made through it affect the folder's
     * cache. It is null before getSubFolders first runs.
     */
    public static List getSubFolderList(BinderFolder folder) {
        return folder.subFolders;
    }

    public static List getSubFileList(BinderFolder folder) {
        return folder.subFiles;
    }
}
