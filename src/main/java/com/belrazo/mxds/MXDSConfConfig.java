/*
 * Holds settings for a conference: a transport config created with the object, a presenter flag
 * and a DsId. toString reports the meeting id, server address and DsId.
 */
package com.belrazo.mxds;

import com.belrazo.mxtp.TPConfig;

public class MXDSConfConfig {
    public TPConfig tpConfig;
    public boolean IsPresenter;
    public String DsId;

    public MXDSConfConfig() {
        tpConfig = new TPConfig();
    }

    @Override
    public String toString() {
        return "MXDsConfConfig={" +
                "MeetId:"+ tpConfig.meetId +
                " serverAddr:" + tpConfig.serverAddr +
                " DsID:" + DsId +"}";

    }
}
