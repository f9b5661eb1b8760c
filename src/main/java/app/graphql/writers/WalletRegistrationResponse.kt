/*
 * Holds the fields of a wallet registration response together with the field table that
 * WalletRegistrationResponseWriter indexes by position. Only typename and opcString are non-null;
 * every name, address and phone field is optional.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField

data class WalletRegistrationResponse (
  val typename: String,
  val opcString: String,
  val name: String?,
  val locality: String?,
  val countryCode: String?,
  val postalCode: String?,
  val administrativeArea: String?,
  val address1: String?,
  val address2: String?,
  val phoneNumber: String?
) {
  /**
   * Lists every property, including the address parts and phoneNumber, so logging an instance
   * prints all of them.
   */
  override fun toString(): String =
    "WalletRegistrationResponse(__typename=$typename, opcString=$opcString, name=$name, locality=$locality, " +
      "countryCode=$countryCode, postalCode=$postalCode, administrativeArea=$administrativeArea, " +
      "address1=$address1, address2=$address2, phoneNumber=$phoneNumber)"

  companion object {
    /**
     * The array order is the contract. WalletRegistrationResponseWriter writes property N into
     * slot N, so inserting or reordering an entry here would shift every later value into the
     * wrong field with no error raised.
     */
    @JvmField
    val fields = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("opcString", "opcString", null, false, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("locality", "locality", null, true, null),
      ResponseField.forString("countryCode", "countryCode", null, true, null),
      ResponseField.forString("postalCode", "postalCode", null, true, null),
      ResponseField.forString("administrativeArea", "administrativeArea", null, true, null),
      ResponseField.forString("address1", "address1", null, true, null),
      ResponseField.forString("address2", "address2", null, true, null),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, null)
    )
  }
}
