/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The upload service (a server, SRV): it keeps the callbacks the screens register. No server can
 * be reached here and nothing in the tree uploads (the captcha fragments that would are not in it).
 */
package com.alipay.mobile.security.bio.service;

import java.util.ArrayList;
import java.util.List;

public class BioUploadService {
    private final List<BioUploadCallBack> callBacks = new ArrayList<>();

    public void clearUp() {
        callBacks.clear();
    }

    public void addCallBack(BioUploadCallBack callBack) {
        callBacks.add(callBack);
    }
}
