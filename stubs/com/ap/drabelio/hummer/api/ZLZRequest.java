/*
 * Stand-in for the identity-verification SDK's request (see ZLZFacade): the client config text
 * and the business settings the verifier sets on it.
 */
package com.ap.drabelio.hummer.api;

import java.util.Map;

public class ZLZRequest {
    public String zlzConfig;
    public Map<String, Object> bizConfig;

    public ZLZRequest() {
    }
}
