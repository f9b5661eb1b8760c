/*
 * Represents a file entity: it reads file metadata from the property store and turns related ids
 * (parent folder, first page, original resource, creator) into cached handles that are reused
 * while the stored id stays the same. Name and extension fall back across related objects: the
 * name comes from the first page, and the extension comes from the original resource's name and
 * then from the file name. Upload and convert progress are tracked locally through
 * setConvertStatus and setFileUploadProgress and combined in getTotalProgress, apart from the
 * server-reported status. getPages sends a list request whose callback fills the returned list.
 */
package com.belrazo.binder.model.entity;

import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.protocol.JsonResponseData;

import org.apache.commons.io.FilenameUtils;
import util.StringUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinderFile extends EntityBase {
    /**
     * Cached handle for the "parent" id; cleared when that property becomes empty.
     */
    private BinderFolder parentFolder;
    private UserObject creatorUser;
    private BinderResource originalResource;
    private BinderPage firstPage;
    /**
     * Fraction set by setFileUploadProgress; getTotalProgress scales it by 100 only when
     * convertStatus is 10.
     */
    private float uploadProgress;
    /**
     * Local status that starts at 0 and changes only through setConvertStatus. It is independent
     * of getServerConvertStatus.
     */
    private int convertStatus = 0;

    public long getCreatedTime() {
        return super.getPropertyLongValue("created_time");
    }

    /**
     * Get the file creator.
     */
    public UserObject getCreator() {
        final String creator = super.getProperty("creator");
        if (!StringUtils2.isEmpty(creator)) {
            if (creatorUser == null || !StringUtils2.isEqual(creatorUser.getId(), creator)) {
                // A new UserObject is built only when no creator is cached or the cached id
                // differs from the property.
                creatorUser = new UserObject(mObjectId, creator);
            }
        } else {
            creatorUser = null;
        }
        return creatorUser;
    }

    /**
     * Get the file name.
     */
    public String getName() {
        String name = super.getProperty("name");
        // With no stored name, the first page's name is used. With no first page either, the
        // stored value, null or empty, is returned.
        if (StringUtils2.isEmpty(name)) {
            BinderPage page = getFirstPage();
            if (page != null)
                name = page.getName();
        }
        return name;
    }

    /**
     * Get the file extension
     */
    public String getExtension() {
        String extName = null;
        BinderResource resource = getOriginalResource();
        // The original resource's name takes priority. The file's own name is used only when there
        // is no resource or the resource name gives an empty extension.
        if (resource != null) {
            extName = FilenameUtils.getExtension(resource.getName());
        }

        if (StringUtils2.isEmpty(extName)) {
            extName = FilenameUtils.getExtension(getName());
        }
        return extName;
    }

    public long getUpdatedTime() {
        return super.getPropertyLongValue("updated_time");
    }

    /**
     * Get the sequence of the file.
     */
    public long getSequence() {
        return super.getPropertyLongValue("sequence");
    }

    public String getBinderId() {
        return super.getProperty("board_id");
    }

    /**
     * Get the parent folder of a file
     */
    public BinderFolder getParent() {
        BinderFolder parent = null;
        String parentId = super.getProperty("parent");
        if (!StringUtils2.isEmpty(parentId)) {
            if (parentFolder == null || !StringUtils2.isEqual(parentFolder.getId(), parentId)) {
                parentFolder = new BinderFolder();
                parentFolder.setId(parentId);
                parentFolder.setObjectId(mObjectId);
            }
            // Returns the cached instance, so two calls with the same parent id give the same
            // object, which isInFolder relies on.
            parent = parentFolder;
        } else {
            parentFolder = null;
        }
        return parent;
    }

    /**
     * Check the file is in the parentFolder or not
     */
    public boolean isInFolder(BinderFolder parentFolder) {
        BinderFolder folder = getParent();
        // The identity check covers the case where both sides are null, so a file with no parent
        // matches null, and also the cached-instance case; otherwise equals decides.
        return (folder == parentFolder) || (folder != null && folder.equals(parentFolder));
    }

    public boolean isDeleted() {
        return super.getPropertyBoolValue("is_deleted");
    }

    /**
     * Get the first page of the file
     */
    public BinderPage getFirstPage() {
        String pageId = super.getProperty("first_page");
        BinderPage page = null;
        if (!StringUtils2.isEmpty(pageId)) {
            if (firstPage == null || !StringUtils2.isEqual(pageId, firstPage.getId())) {
                firstPage = new BinderPage();
                firstPage.setId(pageId);
                firstPage.setObjectId(mObjectId);
            }
            page = firstPage;
        } else {
            firstPage = null;
        }
        return page;
    }

    /**
     * Get total page number of the file
     */
    public int getPageCount() {
        // The stored long is narrowed to int.
        return (int) super.getPropertyLongValue("page_count");
    }

    /**
     * Get the pages of the file
     */
    public List<BinderPage> getPages() {
        final List<BinderPage> pages = new ArrayList<BinderPage>();
        JsonRequest request = RequestFactory.createRequest("RETRIEVE_LIST", UUID.randomUUID().toString());
        request.setItemId(mId);
        request.setObjectId(mObjectId);
        request.addDataItem("property", "pages");

        // Pages are appended only inside the success callback, and the list is returned right
        // after sending, so its contents at return depend on whether the listener has run by then.
        // A failed response leaves the list empty, and null entries are skipped.
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse response, String requestId) {
                if (response.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    for (JsonResponseData data : response.getDatas().datasWithKey("pages")) {
                        if (data == null) {
                            continue;
                        }
                        String pageId = data.stringValueWithKey("id");
                        BinderPage page = new BinderPage();
                        page.setId(pageId);
                        page.setObjectId(mObjectId);
                        pages.add(page);
                    }
                }
            }
        });
        return pages;
    }

    /**
     * Get the original resource of the file
     */
    public BinderResource getOriginalResource() {
        BinderResource resource = null;
        String resourceID = super.getProperty("original_resource");
        if (!StringUtils2.isEmpty(resourceID)) {
            if (originalResource == null || !StringUtils2.isEqual(originalResource.getId(), resourceID)) {
                originalResource = new BinderResource();
                originalResource.setId(resourceID);
                originalResource.setObjectId(mObjectId);
            }
            resource = originalResource;
        } else {
            originalResource = null;
        }
        return resource;
    }

    public int getServerConvertStatus() {
        return super.getPropertyIntValue("file_covert_status");
    }

    public int getTotalPages() {
        return super.getPropertyIntValue("total_page_count");
    }

    public int getTotalConvertedPages() {
        return super.getPropertyIntValue("converted_page_count");
    }

    /**
     * Check if a file is a server file
     */
    public boolean isServerFile() {
        return super.getPropertyBoolValue("is_server_file");
    }

    public int getConvertStatus() {
        return convertStatus;
    }

    public void setConvertStatus(int status) {
        convertStatus = status;
    }

    public void setFileUploadProgress(float progress) {
        uploadProgress = progress;
    }

    public float getTotalProgress() {
        float progress = 0;
        switch (convertStatus)
        {
            // Maps the local status to a percentage: 10 scales the upload fraction, so 0.25 gives
            // 25; 30 gives 100; 0 and any other status give 0.
            case 10:
                progress = 100 * uploadProgress;
                break;

            case 0:
                progress = 0;
                break;

            case 30:
                progress = 100;
                break;
        }
        return progress;
    }

    public boolean isResourceConverting() {
        int serverConvertStatus = getServerConvertStatus();
        // Server statuses 10 and 20 both count as converting.
        return (serverConvertStatus == 20 || serverConvertStatus == 10);
    }

    public boolean isResourceInvalidPassword() {
        return getServerConvertStatus() == 80;
    }

    public String getClientUUID() {
        return super.getProperty("client_uuid");
    }

    /**
     * Only the id and object id are carried into the new SignatureFile; local progress and convert
     * status are not.
     */
    public SignatureFile toSignatureFile() {
        SignatureFile file = new SignatureFile();
        file.setId(getId());
        file.setObjectId(getObjectId());
        return file;
    }
}
