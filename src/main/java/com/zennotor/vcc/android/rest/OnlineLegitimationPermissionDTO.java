/*
 * Carries whether permission for online legitimation was granted.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationPermissionDTO {

    /**
     * Primitive, so a new instance reads false, meaning not granted, until
     * setIsPermissionGranted(true) is called.
     */
    private boolean IsPermissionGranted;

    public boolean getIsPermissionGranted() {
        return IsPermissionGranted;
    }

    public void setIsPermissionGranted(final boolean value) {
        IsPermissionGranted = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineLegitimationPermissionDTO: [");
        sb.append("IsPermissionGranted: ").append(IsPermissionGranted).append(']');
        return sb.toString();
    }
}
