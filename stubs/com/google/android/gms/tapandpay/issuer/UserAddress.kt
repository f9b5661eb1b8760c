/*
 * Stand-in for Google Pay's tap-and-pay issuer API (play-services-tapandpay, served by no
 * registry): the card holder's address sent with a push-tokenize request.
 */
package com.google.android.gms.tapandpay.issuer

class UserAddress private constructor(val fields: Map<String, String?>) {
    class Builder {
        private val fields = HashMap<String, String?>()
        fun setName(v: String?) = apply { fields["name"] = v }
        fun setAddress1(v: String?) = apply { fields["address1"] = v }
        fun setAddress2(v: String?) = apply { fields["address2"] = v }
        fun setLocality(v: String?) = apply { fields["locality"] = v }
        fun setAdministrativeArea(v: String?) = apply { fields["administrativeArea"] = v }
        fun setCountryCode(v: String?) = apply { fields["countryCode"] = v }
        fun setPostalCode(v: String?) = apply { fields["postalCode"] = v }
        fun setPhoneNumber(v: String?) = apply { fields["phoneNumber"] = v }
        fun build() = UserAddress(fields)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
