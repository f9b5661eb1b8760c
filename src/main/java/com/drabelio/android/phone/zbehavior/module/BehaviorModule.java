/*
 * One module of the captcha's remote config; its collection settings name the captcha type
 * (flip, press, swipe or shake).
 */
package com.drabelio.android.phone.zbehavior.module;

import java.io.Serializable;

public class BehaviorModule implements Serializable {
    public Coll coll;

    public Coll getColl() { return coll; }

    public static class Coll implements Serializable {
        public String captchaType;

        public String getCaptchaType() { return captchaType; }
    }
}
