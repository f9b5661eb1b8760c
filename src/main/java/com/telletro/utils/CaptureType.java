/*
 * Which capture IntegrateHKIDApi.capture starts (the capture SDK's enum; the tree lacked it). The
 * screens read it back from the "tlk.card.scan.type" extra with valueOf, so getType gives the
 * constant's name.
 */
package com.telletro.utils;

public enum CaptureType {
    CARD2003, CARD2018, LIVENESS, CARD2003ALL, CARD2018ALL;

    public String getType() {
        return name();
    }
}
