/*
 * Builds the UpdateSubscriptionPreferences mutation result by reading eighteen fields, each at the
 * RESPONSE_FIELDS index paired with its constructor argument. Indices 0 to 14 carry the same field
 * names that StatementPreferenceItemReader reads, and indices 15 to 17 add email and SMS remarks
 * and an SMS flag. The reads are positional, so adding or reordering a field in RESPONSE_FIELDS
 * means shifting every later index here.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


/**
 * A Reader for [UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences] type.
 */
class UpdateSubscriptionPreferencesDataReader : Function1<ResponseReader, UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences> {
  override fun invoke(responseReader: ResponseReader): UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences = responseReader.run {
    // Only __typename is forced non-null: a missing one throws, while all other fields may come
    // back null.
    val _typename = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[0])!!
    val type = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[1])
    val name = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[2])
    val remarks = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[3])
    val status = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[4])
    // Indices 5, 6, 14 and 17 are read as booleans and every other index as a string. The read
    // method at each position must match that field's declared type.
    val statusUpdate = readBoolean(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[5])
    val statementPreferencesEnabled = readBoolean(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[6])
    val emailAddressDevice = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[7])
    val emailAddressDeviceCode = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[8])
    val emailAddressKeyed = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[9])
    val emailAddressKeyedCode = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[10])
    val mobileNumberDevice = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[11])
    val mobileNumberDeviceCode = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[12])
    val mobileNumberKeyed = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[13])
    val mobileNumberKeyedCode = readBoolean(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[14])
    // The separate email and SMS remarks sit at 15 and 16, and the SMS enablement flag follows at
    // 17.
    val remarksEmail = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[15])
    val remarksSms = readString(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[16])
    val statementPreferencesEnabledSms = readBoolean(UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences.RESPONSE_FIELDS[17])
    // Values pass straight into the constructor by name, with no defaults or validation.
    UpdateSubscriptionPreferencesMutation.UpdateSubscriptionPreferences(_typename = _typename, type = type, name = name, remarks = remarks, status = status, statusUpdate = statusUpdate, statementPreferencesEnabled = statementPreferencesEnabled, emailAddressDevice = emailAddressDevice, emailAddressDeviceCode = emailAddressDeviceCode, emailAddressKeyed = emailAddressKeyed, emailAddressKeyedCode = emailAddressKeyedCode, mobileNumberDevice = mobileNumberDevice, mobileNumberDeviceCode = mobileNumberDeviceCode, mobileNumberKeyed = mobileNumberKeyed, mobileNumberKeyedCode = mobileNumberKeyedCode, remarksEmail = remarksEmail, remarksSms = remarksSms, statementPreferencesEnabledSms = statementPreferencesEnabledSms)
  }
}
