/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * The answer a bio screen sends back to its host.
 */
package com.alipay.mobile.security.bio.workspace;

import java.io.Serializable;
import java.util.HashMap;

public class BioFragmentResponse implements Serializable {
    public boolean isSucess;
    public int suggest;
    public String resultMessage;
    public int errorCode;
    public String token;
    public String subCode;
    public String subMsg;
    public final HashMap<String, String> ext = new HashMap<>();
}
