/*
 * Describes one target as an input object for a GraphQL request and turns it into named string
 * fields. Two required strings are always written. The twenty-one optional strings are each
 * wrapped in an Input and written only when their defined flag is set. Each field's name comes
 * from StringLookup by a numeric index, and the indices run from 28304 to 28326 in the order the
 * properties are declared. The fields added for the other call forms (the credit-card offers,
 * EzPay RTOB and OMF RTOB pages) have no index and go under their own names.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo3.api.Optional

/**
 * As a data class, it gives equality and copy across all its properties. The default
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
    val approvalSeqNo: Input<String?> = Input.absent(),
    // The fields the other call forms name (the constructors below) that none above means.
    val appVersion: Input<String?> = Input.absent(),
    val brand: Input<String?> = Input.absent(),
    val marketSource: Input<String?> = Input.absent(),
    val countryCode: Input<String?> = Input.absent(),
    val language: Input<String?> = Input.absent(),
    val partnerCode: Input<String?> = Input.absent(),
    val phoneNumber: Input<String?> = Input.absent(),
    val targetType: Input<String?> = Input.absent(),
    val operatingSystem: Input<String?> = Input.absent(),
    val action: Input<String?> = Input.absent(),
    val screenName: Input<String?> = Input.absent(),
    val buttonType: Input<String?> = Input.absent(),
    val callType: Input<String?> = Input.absent(),
    val redirectUrl: Input<String?> = Input.absent(),
    val clientId: Input<String?> = Input.absent(),
    val country: Input<String?> = Input.absent(),
    val customerID: Input<String?> = Input.absent(),
    val appID: Input<String?> = Input.absent(),
    val sourceDeviceTokenKey: Input<String?> = Input.absent(),
    val deviceType: Input<String?> = Input.absent(),
    val tokenKey: Input<String?> = Input.absent(),
    val reqDevicePublicKey: Input<String?> = Input.absent(),
    val requestSig: Input<String?> = Input.absent(),
    val validUntil: Input<String?> = Input.absent(),
    val targetDeviceName: Input<String?> = Input.absent(),
    val jti: Input<String?> = Input.absent(),
    val authStatus: Input<String?> = Input.absent()
) : InputType {

    /**
     * The credit-card offers page's form (CreditCardOffersWebFragment): its card number is cardNo
     * and its params are the urlParams; the rest are fields of their own. It names no system or
     * function, so those go out empty.
     */
    constructor(
        appVersion: String,
        brand: String,
        marketSource: Optional<String?>,
        countryCode: Optional<String?>,
        language: Optional<String?>,
        partnerCode: Optional<String?>,
        phoneNumber: Optional<String?>,
        creditCardNumber: Optional<String?>,
        targetType: Optional<String?>,
        operatingSystem: Optional<String?>,
        params: Optional<String?>
    ) : this(
        targetSystem = "",
        targetFunction = "",
        cardNo = creditCardNumber.toInput(),
        urlParams = params.toInput(),
        appVersion = Input.optional(appVersion),
        brand = Input.optional(brand),
        marketSource = marketSource.toInput(),
        countryCode = countryCode.toInput(),
        language = language.toInput(),
        partnerCode = partnerCode.toInput(),
        phoneNumber = phoneNumber.toInput(),
        targetType = targetType.toInput(),
        operatingSystem = operatingSystem.toInput()
    )

    /**
     * The EzPay RTOB page's form (RtobSSOViewModel): the masked card number is cardNo and the
     * transaction's date, amount, description and authorisation code are txnDate, txnAmount,
     * txnDescription and transactionAuthCode; the rest are fields of their own. It names no system
     * or function, so those go out empty.
     */
    constructor(
        customerID: String,
        appID: String,
        sourceDeviceTokenKey: Optional<String?>,
        deviceType: Optional<String?>,
        tokenKey: Optional<String?>,
        reqDevicePublicKey: Optional<String?>,
        requestSig: Optional<String?>,
        validUntil: Optional<String?>,
        maskedPan: Optional<String?>,
        targetDeviceName: Optional<String?>,
        jti: Optional<String?>,
        authStatus: Optional<String?>,
        transDate: Optional<String?>,
        transAmount: Optional<String?>,
        transDesc: Optional<String?>,
        authCode: Optional<String?>
    ) : this(
        targetSystem = "",
        targetFunction = "",
        cardNo = maskedPan.toInput(),
        txnDate = transDate.toInput(),
        txnAmount = transAmount.toInput(),
        txnDescription = transDesc.toInput(),
        transactionAuthCode = authCode.toInput(),
        customerID = Input.optional(customerID),
        appID = Input.optional(appID),
        sourceDeviceTokenKey = sourceDeviceTokenKey.toInput(),
        deviceType = deviceType.toInput(),
        tokenKey = tokenKey.toInput(),
        reqDevicePublicKey = reqDevicePublicKey.toInput(),
        requestSig = requestSig.toInput(),
        validUntil = validUntil.toInput(),
        targetDeviceName = targetDeviceName.toInput(),
        jti = jti.toInput(),
        authStatus = authStatus.toInput()
    )

    /**
     * The OMF RTOB page's form (OMFRtobWebViewModel): all fields of their own. It names no system
     * or function, so those go out empty.
     */
    constructor(
        buttonType: Input<String?>,
        callType: Input<String?>,
        redirectUrl: Input<String?>,
        clientId: Input<String?>,
        country: Input<String?>,
        action: String,
        screenName: String
    ) : this(
        targetSystem = "",
        targetFunction = "",
        action = Input.optional(action),
        screenName = Input.optional(screenName),
        buttonType = buttonType,
        callType = callType,
        redirectUrl = redirectUrl,
        clientId = clientId,
        country = country
    )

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
            // The other forms' own fields: no lookup index names them, so each goes under its own
            // name, written as the fields above are.
            listOf(
                "appVersion" to appVersion,
                "brand" to brand,
                "marketSource" to marketSource,
                "countryCode" to countryCode,
                "language" to language,
                "partnerCode" to partnerCode,
                "phoneNumber" to phoneNumber,
                "targetType" to targetType,
                "operatingSystem" to operatingSystem,
                "action" to action,
                "screenName" to screenName,
                "buttonType" to buttonType,
                "callType" to callType,
                "redirectUrl" to redirectUrl,
                "clientId" to clientId,
                "country" to country,
                "customerID" to customerID,
                "appID" to appID,
                "sourceDeviceTokenKey" to sourceDeviceTokenKey,
                "deviceType" to deviceType,
                "tokenKey" to tokenKey,
                "reqDevicePublicKey" to reqDevicePublicKey,
                "requestSig" to requestSig,
                "validUntil" to validUntil,
                "targetDeviceName" to targetDeviceName,
                "jti" to jti,
                "authStatus" to authStatus
            ).forEach { (name, input) ->
                if (input.defined) {
                    writer.writeString(name, input.value)
                }
            }
        }
    }

    private companion object {
        /** A present value is defined, an absent one is not (Input.optional's own rule). */
        fun Optional<String?>.toInput(): Input<String?> = Input.optional(getOrNull())
    }
}
