/*
 * A liveness check's result (the capture SDK's class; the tree lacked it): the liveness file and
 * its preview image, as IntegrateHKIDApi.retrieveLivenessData reads them from the result Intent.
 */
package com.telletro.card.model;

public class DataOutputLiveness {
    private String liveness;
    private byte[] preview;

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setPreview(byte[] preview) {
        this.preview = preview;
    }
}
