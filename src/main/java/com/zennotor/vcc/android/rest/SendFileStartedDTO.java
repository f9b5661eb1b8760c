package com.zennotor.vcc.android.rest;

/** The consultant started sending a file (callback SendFileStarted), or a file of the history shown the same way. */
public class SendFileStartedDTO {
    private String FileId;
    private int Size;
    private int SizeInKb;
    private String Extension;
    private String FullName;
    private String Name;
    private java.util.Date SendDate;
    private String ExternalId;
    private String Description;

    public SendFileStartedDTO() {
    }

    public String getFileId() {
        return this.FileId;
    }

    public void setFileId(String value) {
        this.FileId = value;
    }

    public int getSize() {
        return this.Size;
    }

    public void setSize(int value) {
        this.Size = value;
    }

    public int getSizeInKb() {
        return this.SizeInKb;
    }

    public void setSizeInKb(int value) {
        this.SizeInKb = value;
    }

    public String getExtension() {
        return this.Extension;
    }

    public void setExtension(String value) {
        this.Extension = value;
    }

    public String getFullName() {
        return this.FullName;
    }

    public void setFullName(String value) {
        this.FullName = value;
    }

    public String getName() {
        return this.Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public java.util.Date getSendDate() {
        return this.SendDate;
    }

    public void setSendDate(java.util.Date value) {
        this.SendDate = value;
    }

    public String getExternalId() {
        return this.ExternalId;
    }

    public void setExternalId(String value) {
        this.ExternalId = value;
    }

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    @Override
    public String toString() {
        return "SendFileStartedDTO: [" + "FileId: " + this.FileId + ", Size: " + this.Size + ", SizeInKb: " + this.SizeInKb + ", Extension: " + this.Extension + ", FullName: " + this.FullName + ", Name: " + this.Name + ", SendDate: " + this.SendDate + ", ExternalId: " + this.ExternalId + ", Description: " + this.Description + "]";
    }
}
