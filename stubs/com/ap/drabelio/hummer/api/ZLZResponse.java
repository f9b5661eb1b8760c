/*
 * Stand-in for the identity-verification SDK's answer (see ZLZFacade): its result code and extra
 * details.
 */
package com.ap.drabelio.hummer.api;

import java.util.Map;

public class ZLZResponse {
    public String retCode;
    public Map<String, String> extInfo;
}
