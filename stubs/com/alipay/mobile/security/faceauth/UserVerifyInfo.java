/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The ids of the user and session a verification is for.
 */
package com.alipay.mobile.security.faceauth;

public class UserVerifyInfo {
    public String apdid;
    public String appid;
    public String behid;
    public String sceid;
    public String bistoken;
    public String userid;
    public String vtoken;
    public String verifyid;
}
