/*
 * Analytics field triple whose toString joins its non-empty parts, with a looked-up separator
 * after code and after field.
 */
package com.sc.analytics.model

import android.text.TextUtils
import crypto.StringLookup

class AnalyticsField(code: String?, field: String?, desc: String?) {
    /**
     * toString() on a null argument yields the text "null", so these properties are never null and
     * toString prints that text.
     */
    var code: String = code.toString()
    var field: String = field.toString()
    var desc: String = desc.toString()

    override fun toString(): String {
        val sb = StringBuffer()
        if (!TextUtils.isEmpty(code)) sb.append(code).append(StringLookup.get(10504))
        if (!TextUtils.isEmpty(field)) sb.append(field).append(StringLookup.get(10504))
        if (!TextUtils.isEmpty(desc)) sb.append(desc)
        return sb.toString()
    }
}
