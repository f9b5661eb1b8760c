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

internal object AsLoanReader : Function1<ResponseReader, LoanAccountFields.AsLoan> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.AsLoan {
        val typename = reader.readString(LoanAccountFields.AsLoan.FIELDS[0])!!
        // FIELDS[1] must be a CustomTypeField, or this cast throws ClassCastException. The value
        // read through it comes back typed as String.
        val customField = LoanAccountFields.AsLoan.FIELDS[1] as ResponseField.CustomTypeField
        val customValue = reader.readCustomType<String>(customField)!!
        val field2Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[2])!!
        val displayBalance = reader.readObject(LoanAccountFields.AsLoan.FIELDS[3], LoanAccountFieldsDisplayBalanceReader)!!
        val field4Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[4])!!
        val field5Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[5])!!
        val balanceStatus = EnumAdapter.read(reader, LoanAccountFields.AsLoan.FIELDS[6], BalanceStatus.Companion)
        // Both the list and every element are required: map { it!! } makes the element type
        // non-null and throws on the first null entry. Roles below follow the same rule.
        val alerts = reader.readList(LoanAccountFields.AsLoan.FIELDS[7], AlertReader)!!.map { it!! }
        val field8Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[8])!!
        val roles = reader.readList(LoanAccountFields.AsLoan.FIELDS[9], ProductEligibleRolesReader)!!.map { it!! }
        val field10Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[10])!!
        // Index 11 has no !!, so a missing value stays null. The same holds for indexes 16, 18,
        // 19, 20, 23, 24 and 27.
        val field11Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[11])
        val field12Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[12])!!
        val field13Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[13])!!
        val field14Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[14])!!
        val field15Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[15])!!
        val nextDueDate = reader.readObject(LoanAccountFields.AsLoan.FIELDS[16], NextDueDateReader)
        val field17Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[17])!!
        val dueAmount = reader.readObject(LoanAccountFields.AsLoan.FIELDS[18], DueAmountReader)
        val field19Number = reader.readDouble(LoanAccountFields.AsLoan.FIELDS[19])
        val additionalInfo = reader.readObject(LoanAccountFields.AsLoan.FIELDS[20], LoanAccountFieldsAdditionalInfoReader)
        val field21Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[21])!!
        val field22Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[22])!!
        val field23Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[23])
        val field24Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[24])
        val sourceSystemValue = reader.readString(LoanAccountFields.AsLoan.FIELDS[25])!!
        // Looks up the enum by rawValue with UNKNOWN__ as the fallback, so a string that matches
        // no LoanSourceSystem rawValue yields UNKNOWN__ instead of failing the parse.
        val sourceSystem = LoanSourceSystem.values().find { system ->
            system.rawValue == sourceSystemValue
        } ?: LoanSourceSystem.UNKNOWN__
        val field26Text = reader.readString(LoanAccountFields.AsLoan.FIELDS[26])!!
        // Unlike alerts and roles, the whole list may be absent and stays null through ?.map, but
        // any element that is present must be non-null.
        val detailsPrimaryQuickLinks = reader.readList(LoanAccountFields.AsLoan.FIELDS[27], DetailsPrimaryQuickLinkListItemReader)?.map { it!! }
        // Argument order must match the AsLoan constructor's parameter order, which mirrors the
        // FIELDS indexes. sourceSystem fills index 25 in enum form.
        return LoanAccountFields.AsLoan(typename, customValue, field2Text, displayBalance, field4Text, field5Text, balanceStatus, alerts, field8Text, roles, field10Text, field11Text, field12Text, field13Text, field14Text, field15Text, nextDueDate, field17Text, dueAmount, field19Number, additionalInfo, field21Text, field22Text, field23Text, field24Text, sourceSystem, field26Text, detailsPrimaryQuickLinks)
    }
}
