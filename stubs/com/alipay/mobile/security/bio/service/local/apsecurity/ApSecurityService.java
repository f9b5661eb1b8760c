/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The device-token service: this device has no token.
 */
package com.alipay.mobile.security.bio.service.local.apsecurity;

public class ApSecurityService {
    public static String getStaticApDidToken() {
        return null;
    }

    public String getApDidToken() {
        return null;
    }
}
