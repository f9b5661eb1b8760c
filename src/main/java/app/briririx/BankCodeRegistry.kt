/*
 * Keeps fixed lookup tables of numeric codes in a companion object, so callers read them without
 * an instance; the Translator given to the constructor is kept as a public property.
 */
package app.briririx

import app.i18n.Translator

class BankCodeRegistry(
    val translations: Translator
) {
    companion object {
        /**
         * Keys are strings, so leading zeros count: "087" matches but 87 or "87" does not. Two
         * different keys map to the same label.
         */
        val bankNames = mapOf(
            "087" to "BCS",
            "364" to "IBA",
            "365" to "IBT", "371" to "IBF",
            "467" to "GIC",
            "654" to "DDM", "655" to "STS",
            "707" to "IBC", "709" to "IBY",
            "740" to "IBS", "742" to "STS",
            "820" to "IBP", "828" to "GIB",
            "870" to "SCH",
            "877" to "QRP"
        )
        val cardNames = mapOf(
            "107" to "ATT",
            "268" to "ACE"
        )
        val shaNames = mapOf(
            "665" to "SHA"
        )
        val excludedCodes = listOf("40", "42")
        val branchCodes = listOf("001", "002", "003", "004",
            "005", "006", "007", "011",
            "052", "053", "055", "056",
            "057", "058", "059", "060")
        val restrictedCodes = listOf("20", "27", "43", "22")
    }
}
