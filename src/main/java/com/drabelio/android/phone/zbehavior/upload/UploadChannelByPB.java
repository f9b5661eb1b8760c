/*
 * The upload channel BioAuthFragment makes through its public constructor that takes the service
 * manager; the uploads go through the manager's BioUploadService.
 */
package com.drabelio.android.phone.zbehavior.upload;

import com.alipay.mobile.security.bio.service.BioServiceManager;

import biosession.UploadChannel;

public class UploadChannelByPB implements UploadChannel {
    public final BioServiceManager serviceManager;

    public UploadChannelByPB(BioServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }
}
