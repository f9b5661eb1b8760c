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
      ResponseField.b_2.i("__typename", "__typename", false),
      ResponseField.b_2.i("opcString", "opcString", false),
      ResponseField.b_2.i("name", "name", true),
      ResponseField.b_2.i("locality", "locality", true),
      ResponseField.b_2.i("countryCode", "countryCode", true),
      ResponseField.b_2.i("postalCode", "postalCode", true),
      ResponseField.b_2.i("administrativeArea", "administrativeArea", true),
      ResponseField.b_2.i("address1", "address1", true),
      ResponseField.b_2.i("address2", "address2", true),
      ResponseField.b_2.i("phoneNumber", "phoneNumber", true)
    )
  }
}
