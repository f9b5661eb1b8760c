/*
 * The customer profile request carries the minified query document as its query.
 */
package com.sc.feature_authentication.apollo

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

class CustomerProfileQueryTest {

    @Test
    fun theRequestSendsTheMinifiedQueryDocument() {
        val body = JSONObject(CustomerProfileQuery().composeRequestBody().utf8())

        assertEquals(CustomerProfileQuery.OPERATION_ID, body.getString("query"))
    }
}
