/*
 * Request of the telravan shell's web service (MEPApiInterface.addFileFromContentLibrary), which Gson writes as the
 * body. Declared nowhere in the tree; written from its callers, with the values they set.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import com.google.gson.annotations.SerializedName;

public class UploadFileRequest {

    @SerializedName("file_id")
    private String fileId;

    @SerializedName("binder_id")
    private String binderId;

    @SerializedName("folder_path")
    private String folderPath;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }
}
