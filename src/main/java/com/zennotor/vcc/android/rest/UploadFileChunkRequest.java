package com.zennotor.vcc.android.rest;

/** One chunk of an upload: its bytes and where they go in the file. */
public class UploadFileChunkRequest {
    private byte[] Bytes;
    private String FileId;
    private int Offset;

    public UploadFileChunkRequest() {
    }

    public byte[] getBytes() {
        return this.Bytes;
    }

    public void setBytes(byte[] value) {
        this.Bytes = value;
    }

    public String getFileId() {
        return this.FileId;
    }

    public void setFileId(String value) {
        this.FileId = value;
    }

    public int getOffset() {
        return this.Offset;
    }

    public void setOffset(int value) {
        this.Offset = value;
    }

    @Override
    public String toString() {
        return "UploadFileChunkRequest: [" + "Bytes: " + this.Bytes + ", FileId: " + this.FileId + ", Offset: " + this.Offset + "]";
    }
}
