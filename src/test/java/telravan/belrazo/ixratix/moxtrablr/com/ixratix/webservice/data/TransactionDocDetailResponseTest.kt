/*
 * A transaction's documents as the server lists them (the force-read document list that
 * CustomerProfileQuery matches to its files by document id): a document id past the int range is
 * read whole.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class TransactionDocDetailResponseTest {

    @Test
    fun aDocumentIdPastTheIntRangeIsReadWhole() {
        val reply = Gson().fromJson("""{"data": [{"document_id": "3000000000"}]}""", TransactionDocDetailResponse::class.java)

        assertEquals(3000000000L, reply.data[0].documentId)
    }
}
