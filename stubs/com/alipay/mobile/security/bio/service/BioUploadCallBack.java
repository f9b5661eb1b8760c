/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * Receives each upload's answer.
 */
package com.alipay.mobile.security.bio.service;

public interface BioUploadCallBack {
    boolean onResponse(BioUploadResult result);
}
