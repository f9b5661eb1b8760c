package com.zennotor.vcc.android.rest;

/** Opens an upload: the file's name, type, size and purpose (the server answers with its id). */
public class UploadFilePrepareRequest {
    private String Extension;
    private String Name;
    private int Size;
    private UploadFileType UploadFileType;
    private boolean SendingBack;
    private String FileId;

    public UploadFilePrepareRequest() {
    }

    public String getExtension() {
        return this.Extension;
    }

    public void setExtension(String value) {
        this.Extension = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public int getSize() {
        return this.Size;
    }

    public void setSize(int value) {
        this.Size = value;
    }

    public UploadFileType getUploadFileType() {
        return this.UploadFileType;
    }

    public void setUploadFileType(UploadFileType value) {
        this.UploadFileType = value;
    }

    public boolean getSendingBack() {
        return this.SendingBack;
    }

    public void setSendingBack(boolean value) {
        this.SendingBack = value;
    }

    public String getFileId() {
        return this.FileId;
    }

    public void setFileId(String value) {
        this.FileId = value;
    }

    @Override
    public String toString() {
        return "UploadFilePrepareRequest: [" + "Extension: " + this.Extension + ", Name: " + this.Name + ", Size: " + this.Size + ", UploadFileType: " + this.UploadFileType + ", SendingBack: " + this.SendingBack + ", FileId: " + this.FileId + "]";
    }
}
