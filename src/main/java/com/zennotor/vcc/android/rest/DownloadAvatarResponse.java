package com.zennotor.vcc.android.rest;

/** An avatar in its three sizes (image bytes). */
public class DownloadAvatarResponse {
    private byte[] LargeImage;
    private byte[] MediumImage;
    private byte[] SmallImage;

    public DownloadAvatarResponse() {
    }

    public byte[] getLargeImage() {
        return this.LargeImage;
    }

    public void setLargeImage(byte[] value) {
        this.LargeImage = value;
    }

    public byte[] getMediumImage() {
        return this.MediumImage;
    }

    public void setMediumImage(byte[] value) {
        this.MediumImage = value;
    }

    public byte[] getSmallImage() {
        return this.SmallImage;
    }

    public void setSmallImage(byte[] value) {
        this.SmallImage = value;
    }

    @Override
    public String toString() {
        return "DownloadAvatarResponse: [" + "LargeImage: " + this.LargeImage + ", MediumImage: " + this.MediumImage + ", SmallImage: " + this.SmallImage + "]";
    }
}
