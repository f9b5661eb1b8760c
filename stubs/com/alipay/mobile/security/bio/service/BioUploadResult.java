/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The server's answer to an upload: its product return code and sub code/message.
 */
package com.alipay.mobile.security.bio.service;

import java.io.Serializable;

public class BioUploadResult implements Serializable {
    public int productRetCode;
    public String subCode;
    public String subMsg;
}
