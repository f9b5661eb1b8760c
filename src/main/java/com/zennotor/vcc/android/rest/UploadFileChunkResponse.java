package com.zennotor.vcc.android.rest;

/** The server's answer to one uploaded chunk. */
public class UploadFileChunkResponse {
    private UploadFileChunkResult Result;

    public UploadFileChunkResponse() {
    }

    public UploadFileChunkResult getResult() {
        return this.Result;
    }

    public void setResult(UploadFileChunkResult value) {
        this.Result = value;
    }

    @Override
    public String toString() {
        return "UploadFileChunkResponse: [" + "Result: " + this.Result + "]";
    }
}
