/*
 * A 2003-style card's capture result (the capture SDK's class; the tree lacked it): the files of
 * the front at 0, 320 and 335 degrees, the liveness file and the metadata.
 */
package com.telletro.card.model;

public class DataOutput2003 extends DataOutput {
    private String cardFileDeg0;
    private String cardFileDeg320;
    private String cardFileDeg335;
    private String liveFile;
    private String metadata;

    public String getCardFileDeg0() {
        return cardFileDeg0;
    }

    public void setCardFileDeg0(String cardFileDeg0) {
        this.cardFileDeg0 = cardFileDeg0;
    }

    public String getCardFileDeg320() {
        return cardFileDeg320;
    }

    public void setCardFileDeg320(String cardFileDeg320) {
        this.cardFileDeg320 = cardFileDeg320;
    }

    public String getCardFileDeg335() {
        return cardFileDeg335;
    }

    public void setCardFileDeg335(String cardFileDeg335) {
        this.cardFileDeg335 = cardFileDeg335;
    }

    public String getLiveFile() {
        return liveFile;
    }

    public void setLiveFile(String liveFile) {
        this.liveFile = liveFile;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }
}
