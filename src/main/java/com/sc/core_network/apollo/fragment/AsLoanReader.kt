/*
 * Decodes the AsLoan shape of LoanAccountFields by taking the 28 entries of AsLoan.FIELDS in index
 * order and passing each value to the constructor in that same order. Nested objects are delegated
 * to LoanAccountFieldsDisplayBalanceReader, NextDueDateReader, DueAmountReader and LoanAccountFieldsAdditionalInfoReader. Lists are
 * decoded element by element with AlertReader, ProductEligibleRolesReader and
 * DetailsPrimaryQuickLinkListItemReader. Entries followed by !! are required, so a null there
 * aborts parsing with NullPointerException, while the others stay nullable.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.LoanSourceSystem
import com.apollographql.apollo.api.internal.ResponseReader

internal object AsLoanReader : Function1<ResponseReader, LoanFragment.LoanDetails> {
    override fun invoke(reader: ResponseReader): LoanFragment.LoanDetails {
        val typename = reader.readString(LoanFragment.LoanDetails.fields[0])!!
        // FIELDS[1] must be a CustomTypeField, or this cast throws ClassCastException. The value
        // read through it comes back typed as String.
        val customField = LoanFragment.LoanDetails.fields[1] as ResponseField.CustomTypeField
        val customValue = reader.readCustomType<String>(customField)!!
        val field2Text = reader.readString(LoanFragment.LoanDetails.fields[2])!!
        val displayBalance = reader.readObject(LoanFragment.LoanDetails.fields[3], LoanAccountFieldsDisplayBalanceReader)!!
        val field4Text = reader.readString(LoanFragment.LoanDetails.fields[4])!!
        val field5Text = reader.readString(LoanFragment.LoanDetails.fields[5])!!
        val balanceStatus = EnumAdapter.read(reader, LoanFragment.LoanDetails.fields[6], BalanceStatus.Companion)
        // Both the list and every element are required: map { it!! } makes the element type
        // non-null and throws on the first null entry. Roles below follow the same rule.
        val alerts = reader.readList(LoanFragment.LoanDetails.fields[7], AlertReader)!!.map { it!! }
        val field8Text = reader.readString(LoanFragment.LoanDetails.fields[8])!!
        val roles = reader.readList(LoanFragment.LoanDetails.fields[9], ProductEligibleRolesReader)!!.map { it!! }
        val field10Text = reader.readString(LoanFragment.LoanDetails.fields[10])!!
        // Index 11 has no !!, so a missing value stays null. The same holds for indexes 16, 18,
        // 19, 20, 23, 24 and 27.
        val field11Text = reader.readString(LoanFragment.LoanDetails.fields[11])
        val field12Text = reader.readString(LoanFragment.LoanDetails.fields[12])!!
        val field13Text = reader.readString(LoanFragment.LoanDetails.fields[13])!!
        val field14Text = reader.readString(LoanFragment.LoanDetails.fields[14])!!
        val field15Text = reader.readString(LoanFragment.LoanDetails.fields[15])!!
        val nextDueDate = reader.readObject(LoanFragment.LoanDetails.fields[16], NextDueDateReader)
        val field17Text = reader.readString(LoanFragment.LoanDetails.fields[17])!!
        val dueAmount = reader.readObject(LoanFragment.LoanDetails.fields[18], DueAmountReader)
        val field19Number = reader.readDouble(LoanFragment.LoanDetails.fields[19])
        val additionalInfo = reader.readObject(LoanFragment.LoanDetails.fields[20], LoanAccountFieldsAdditionalInfoReader)
        val field21Text = reader.readString(LoanFragment.LoanDetails.fields[21])!!
        val field22Text = reader.readString(LoanFragment.LoanDetails.fields[22])!!
        val field23Text = reader.readString(LoanFragment.LoanDetails.fields[23])
        val field24Text = reader.readString(LoanFragment.LoanDetails.fields[24])
        val sourceSystemValue = reader.readString(LoanFragment.LoanDetails.fields[25])!!
        // Looks up the enum by rawValue with UNKNOWN__ as the fallback, so a string that matches
        // no LoanSourceSystem rawValue yields UNKNOWN__ instead of failing the parse.
        val sourceSystem = LoanSourceSystem.values().find { system ->
            system.rawValue == sourceSystemValue
        } ?: LoanSourceSystem.UNKNOWN__
        val field26Text = reader.readString(LoanFragment.LoanDetails.fields[26])!!
        // Unlike alerts and roles, the whole list may be absent and stays null through ?.map, but
        // any element that is present must be non-null.
        val detailsPrimaryQuickLinks = reader.readList(LoanFragment.LoanDetails.fields[27], DetailsPrimaryQuickLinkListItemReader)?.map { it!! }
        // Argument order must match the AsLoan constructor's parameter order, which mirrors the
        // FIELDS indexes. sourceSystem fills index 25 in enum form.
        return LoanFragment.LoanDetails(typename, customValue, field2Text, displayBalance, field4Text, field5Text, balanceStatus, alerts, field8Text, roles, field10Text, field11Text, field12Text, field13Text, field14Text, field15Text, nextDueDate, field17Text, dueAmount, field19Number, additionalInfo, field21Text, field22Text, field23Text, field24Text, sourceSystem, field26Text, detailsPrimaryQuickLinks)
    }
}
