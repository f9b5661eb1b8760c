package com.sc.feature_payments.add_payee

import com.sc.feature_payments.add_payee.bill.formatReferenceId
import com.sc.feature_payments.add_payee.local.shortenDashedCode
import crypto.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test

/** The add-payee success summaries shorten a dashed code whose last two parts are all zeros. */
class SummaryReferenceTest {

    @Test
    fun localPayeeTitleKeepsOnlyTheTwoZeroPartsJoinedBySeparator() {
        assertEquals("000" + StringLookup.lookup(10087) + "00", "AB-000-00".shortenDashedCode())
    }

    @Test
    fun localPayeeTitleStaysWhenAPartIsNotZerosOrThereIsNoDash() {
        assertEquals("AB-12-00", "AB-12-00".shortenDashedCode())
        assertEquals("000", "000".shortenDashedCode())
    }

    @Test
    fun billReferenceIsShortenedTheSameWay() {
        assertEquals("00" + StringLookup.get(36269) + "000", formatReferenceId("AB-12-00-000"))
        assertEquals("AB-12-34", formatReferenceId("AB-12-34"))
    }
}
