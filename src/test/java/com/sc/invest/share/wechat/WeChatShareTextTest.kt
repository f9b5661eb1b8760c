/*
 * The rule a WeChat share's title and description rest on (WeChatSDKManager.truncateToUtf8Bytes):
 * the longest prefix whose UTF-8 form fits the limit, never cutting a character in two.
 */
package com.sc.invest.share.wechat

import org.junit.Assert.assertEquals
import org.junit.Test

class WeChatShareTextTest {

    @Test
    fun aCutKeepsWholeCharactersWithinTheByteLimit() {
        assertEquals("中", WeChatSDKManager.truncateToUtf8Bytes(4, "中文ab"))
    }

    @Test
    fun aTextWithinTheLimitStaysWhole() {
        assertEquals("ab", WeChatSDKManager.truncateToUtf8Bytes(4, "ab"))
    }
}
