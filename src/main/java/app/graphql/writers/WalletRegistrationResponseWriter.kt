/*
 * Writes every property of a WalletRegistrationResponse as a string, pairing property N with slot
 * N of WalletRegistrationResponse.fields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class WalletRegistrationResponseWriter (
  val fragment: WalletRegistrationResponse
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val marshaller = WalletRegistrationResponse.fields
    writer.writeString(marshaller.get(0), fragment.typename)
    writer.writeString(marshaller.get(1), fragment.opcString)
    // From here on every value is nullable, so a missing name, address part or phone number is
    // passed on as null. typename and opcString above are the only non-null ones.
    writer.writeString(marshaller.get(2), fragment.name)
    writer.writeString(marshaller.get(3), fragment.locality)
    writer.writeString(marshaller.get(4), fragment.countryCode)
    writer.writeString(marshaller.get(5), fragment.postalCode)
    writer.writeString(marshaller.get(6), fragment.administrativeArea)
    writer.writeString(marshaller.get(7), fragment.address1)
    writer.writeString(marshaller.get(8), fragment.address2)
    writer.writeString(marshaller.get(9), fragment.phoneNumber)
  }
}
