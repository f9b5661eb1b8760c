package com.zennotor.vcc.android.rest;

/** Asks for a default avatar by its directory and identifier. */
public class DownloadAvatarRequest {
    private String DirectoryName;
    private String Identifier;

    public DownloadAvatarRequest() {
    }

    public String getDirectoryName() {
        return this.DirectoryName;
    }

    public void setDirectoryName(String value) {
        this.DirectoryName = value;
    }

    public String getIdentifier() {
        return this.Identifier;
    }

    public void setIdentifier(String value) {
        this.Identifier = value;
    }

    @Override
    public String toString() {
        return "DownloadAvatarRequest: [" + "DirectoryName: " + this.DirectoryName + ", Identifier: " + this.Identifier + "]";
    }
}
