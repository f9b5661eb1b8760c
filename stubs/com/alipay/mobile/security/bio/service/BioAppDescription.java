/*
 * Stand-in for the identity-verification SDK's bio framework (com.alipay.mobile.security.bio, not in
 * the tree, not served), which the behaviour captcha (BehaviorActivity, BioAuthFragment) runs on.
 * What the host starts a bio screen with: its config JSON, bis token, tag, bio type and extra
 * properties (locale, ids, keys).
 */
package com.alipay.mobile.security.bio.service;

import java.io.Serializable;
import java.util.HashMap;

public class BioAppDescription implements Serializable {
    private String cfg;
    private String bistoken;
    private String tag;
    private int bioType;
    private final HashMap<String, Object> extProperty = new HashMap<>();

    public String getCfg() { return cfg; }

    public void setCfg(String cfg) { this.cfg = cfg; }

    public String getBistoken() { return bistoken; }

    public void setBistoken(String bistoken) { this.bistoken = bistoken; }

    public String getTag() { return tag; }

    public int getBioType() { return bioType; }

    public HashMap<String, Object> getExtProperty() { return extProperty; }
}
