/*
 * Reads one Subscription object field by field and builds it, and StatementPreferencesReader calls
 * it for each statementPreferences list element. Each read uses the RESPONSE_FIELDS entry at the
 * position paired with its constructor argument, so these indices must follow the order of that
 * array. Adding or reordering a field there means shifting every later index here.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * A Reader for [GetStatementSubscriptionsQuery.Subscription] type.
 */
class StatementPreferenceItemReader : Function1<ResponseReader, GetStatementSubscriptionsQuery.Subscription> {
  override fun invoke(responseReader: ResponseReader): GetStatementSubscriptionsQuery.Subscription = responseReader.run {
    // __typename is the only required field: !! throws if it is absent, while every other value
    // may be null.
    val _typename = readString(GetStatementSubscriptionsQuery.Subscription.fields[0])!!
    val type = readString(GetStatementSubscriptionsQuery.Subscription.fields[1])
    val name = readString(GetStatementSubscriptionsQuery.Subscription.fields[2])
    val remarks = readString(GetStatementSubscriptionsQuery.Subscription.fields[3])
    val status = readString(GetStatementSubscriptionsQuery.Subscription.fields[4])
    // Indices 5, 6, 11 and 14 are read as booleans and the rest as strings, so the read method at
    // each index must agree with the type that field is declared with.
    val statusUpdate = readBoolean(GetStatementSubscriptionsQuery.Subscription.fields[5])
    val statementPreferencesEnabled = readBoolean(GetStatementSubscriptionsQuery.Subscription.fields[6])
    val emailAddressDevice = readString(GetStatementSubscriptionsQuery.Subscription.fields[7])
    val emailAddressDeviceCode = readString(GetStatementSubscriptionsQuery.Subscription.fields[8])
    val emailAddressKeyed = readString(GetStatementSubscriptionsQuery.Subscription.fields[9])
    val emailAddressKeyedCode = readString(GetStatementSubscriptionsQuery.Subscription.fields[10])
    val mobileNumberDevice = readBoolean(GetStatementSubscriptionsQuery.Subscription.fields[11])
    val mobileNumberDeviceCode = readString(GetStatementSubscriptionsQuery.Subscription.fields[12])
    val mobileNumberKeyed = readString(GetStatementSubscriptionsQuery.Subscription.fields[13])
    val mobileNumberKeyedCode = readBoolean(GetStatementSubscriptionsQuery.Subscription.fields[14])
    // Every read value goes straight into the constructor by position, with no defaults, checks or
    // conversions applied.
    GetStatementSubscriptionsQuery.Subscription(_typename, type, name, remarks, status, statusUpdate, statementPreferencesEnabled, emailAddressDevice, emailAddressDeviceCode, emailAddressKeyed, emailAddressKeyedCode, mobileNumberDevice, mobileNumberDeviceCode, mobileNumberKeyed, mobileNumberKeyedCode)
  }
}
