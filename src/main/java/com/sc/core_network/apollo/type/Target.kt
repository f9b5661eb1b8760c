/*
 * Describes one target as an input object for a GraphQL request and turns it into named string
 * fields. Two required strings are always written. The twenty-one optional strings are each
 * wrapped in an Input and written only when their defined flag is set. Each field's name comes
 * from StringLookup by a numeric index, and the indices run from 28304 to 28326 in the order the
 * properties are declared.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * As a data class, it gives equality and copy across all twenty-three properties. The default
 * Input.absent() on each optional property is the value that the marshaller checks through
 * defined.
 */
data class Target(
    val targetSystem: String,
    val targetFunction: String,
    val productDetailUrl: Input<String?> = Input.absent(),
    val productCode: Input<String?> = Input.absent(),
    val productName: Input<String?> = Input.absent(),
    val categoryCode: Input<String?> = Input.absent(),
    val categoryName: Input<String?> = Input.absent(),
    val ibnkTxnId: Input<String?> = Input.absent(),
    val cardNo: Input<String?> = Input.absent(),
    val userData: Input<String?> = Input.absent(),
    val pageId: Input<String?> = Input.absent(),
    val revolver: Input<String?> = Input.absent(),
    val isUnposted: Input<String?> = Input.absent(),
    val txnDate: Input<String?> = Input.absent(),
    val txnAmount: Input<String?> = Input.absent(),
    val txnDescription: Input<String?> = Input.absent(),
    val transactionAuthCode: Input<String?> = Input.absent(),
    val urlParams: Input<String?> = Input.absent(),
    val productIndex: Input<String?> = Input.absent(),
    val campaignCode: Input<String?> = Input.absent(),
    val currencyCode: Input<String?> = Input.absent(),
    val accountNo: Input<String?> = Input.absent(),
    val approvalSeqNo: Input<String?> = Input.absent()
) : InputType {
    // Optional fields are only written when they have been defined.
    override fun marshaller(): InputFieldMarshaller {
        // The lambda body runs only when the returned marshaller is handed a writer, not when
        // marshaller() itself is called.
        return InputFieldMarshaller { writer ->
            writer.writeString(StringLookup.get(28304), targetSystem)
            writer.writeString(StringLookup.get(28305), targetFunction)
            // For example, a Target built with only the two required values writes exactly two
            // fields. If productDetailUrl's defined flag is true but its value is null,
            // writeString is still called, with null.
            if (productDetailUrl.defined) {
                writer.writeString(StringLookup.get(28306), productDetailUrl.value)
            }
            if (productCode.defined) {
                writer.writeString(StringLookup.get(28307), productCode.value)
            }
            if (productName.defined) {
                writer.writeString(StringLookup.get(28308), productName.value)
            }
            if (categoryCode.defined) {
                writer.writeString(StringLookup.get(28309), categoryCode.value)
            }
            if (categoryName.defined) {
                writer.writeString(StringLookup.get(28310), categoryName.value)
            }
            if (ibnkTxnId.defined) {
                writer.writeString(StringLookup.get(28311), ibnkTxnId.value)
            }
            // Each block follows the same pattern: check the defined flag, then write the value
            // under the next lookup index. A field left undefined is omitted entirely rather than
            // sent as null.
            if (cardNo.defined) {
                writer.writeString(StringLookup.get(28312), cardNo.value)
            }
            if (userData.defined) {
                writer.writeString(StringLookup.get(28313), userData.value)
            }
            if (pageId.defined) {
                writer.writeString(StringLookup.get(28314), pageId.value)
            }
            if (revolver.defined) {
                writer.writeString(StringLookup.get(28315), revolver.value)
            }
            if (isUnposted.defined) {
                writer.writeString(StringLookup.get(28316), isUnposted.value)
            }
            // Dates, amounts and flags such as isUnposted are all typed as String and passed
            // through as they are, with no formatting or validation here.
            if (txnDate.defined) {
                writer.writeString(StringLookup.get(28317), txnDate.value)
            }
            if (txnAmount.defined) {
                writer.writeString(StringLookup.get(28318), txnAmount.value)
            }
            if (txnDescription.defined) {
                writer.writeString(StringLookup.get(28319), txnDescription.value)
            }
            if (transactionAuthCode.defined) {
                writer.writeString(StringLookup.get(28320), transactionAuthCode.value)
            }
            if (urlParams.defined) {
                writer.writeString(StringLookup.get(28321), urlParams.value)
            }
            if (productIndex.defined) {
                writer.writeString(StringLookup.get(28322), productIndex.value)
            }
            if (campaignCode.defined) {
                writer.writeString(StringLookup.get(28323), campaignCode.value)
            }
            if (currencyCode.defined) {
                writer.writeString(StringLookup.get(28324), currencyCode.value)
            }
            if (accountNo.defined) {
                writer.writeString(StringLookup.get(28325), accountNo.value)
            }
            // Adding a field means adding a constructor property, the next lookup index and a
            // matching guarded write here.
            if (approvalSeqNo.defined) {
                writer.writeString(StringLookup.get(28326), approvalSeqNo.value)
            }
        }
    }
}
