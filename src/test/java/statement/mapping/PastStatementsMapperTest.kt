package statement.mapping

import com.apollographql.apollo.api.Input
import com.welnozo.estatement.GetPastStatementsByAccountQuery
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PastStatementsMapperTest {

    private fun account(settings: String): GetPastStatementsByAccountQuery.GetPastStatement {
        val json = """{"data":{"getPastStatements":[{"__typename":"PastStatement","accountId":"A1",
            "productName":"Savings","productType":"SA","statementType":"estatement","currencyCode":"HKD",
            "statements":[{"__typename":"Statement","id":"S1","statementDate":null,"statementType":"estatement",
            "statementTypeDesc":"Monthly","accountId":"A1","customerId":"C1","productType":"SA","productName":"Savings",
            "currencyCode":"HKD","formattedFileName":"s1.pdf","url":"u1","statementBackPage":["back"],
            "promotionOffers":[],"importantNotice":null}],
            "years":[2024,2023],"accountSubscriptionSettings":$settings}]}}"""
        val response = GetPastStatementsByAccountQuery(accountId = Input.optional("A1"))
            .parse(Buffer().writeUtf8(json).readByteString())
        return response.data!!.pastStatements!!.single()!!
    }

    @Test
    fun anAccountsPastStatementsMapToItsStatementItem() {
        val item = PastStatementsMapper.toPastStatementsResult(account("""{"__typename":"Settings",
            "firstTimeRegisteration":false,"iseAdviceEnable":true,"statementPreference":{"__typename":"StatementPreference",
            "id":"P1","accountNumber":"123","paperStatementEnabled":true,"electronicStatementEnabled":null,
            "productName":"Savings","isESaver":null,"accountId":"A1"}}"""))

        assertEquals("Savings", item.accountName)
        assertEquals(listOf(2024, 2023), item.years)
        val statement = item.statements!!.single()
        assertEquals("S1", statement.id)
        assertNull(statement.statementDate)
        assertEquals("", statement.fileId)
        assertEquals(listOf("back"), statement.statementBackPage)
        val settings = item.accountSubscriptionSettings!!
        assertEquals(true, settings.iseAdviceEnable)
        val preference = settings.statementPreference!!
        // The entity's indicators take the answer's enabled flags; missing flags and strings become
        // false and "".
        assertTrue(preference.paperStatementIndicator)
        assertFalse(preference.electronicStatementIndicator)
        assertFalse(preference.isESaver)
        assertEquals("", preference.currencyCode)
        assertEquals("Savings", preference.productName)
    }

    @Test
    fun anAccountWithoutSubscriptionSettingsGetsEmptySettings() {
        val settings = PastStatementsMapper.toPastStatementsResult(account("null")).accountSubscriptionSettings!!

        assertNull(settings.isFirstTimeRegistered)
        assertNull(settings.iseAdviceEnable)
        assertNull(settings.statementPreference)
    }
}
