/*
 * Serializable error metadata whose nullable string fields all default to an empty string, so
 * absent keys decode as empty.
 */
package model

import kotlinx.serialization.Serializable

/**
 *错误元数据
 */
@Serializable
data class ErrorMeta (
	val otpSn				: String?="",
	val otpPrefix			: String?="",
	val mobile			    : String?="",
	val keyIndex			: String?="",
	val purpose			    : String?="",
	val modulus			    : String?="",
	val exponent			: String?="",
	val base64Challenge	    : String?=""
) {
	/**
	 * toString prints every field under the CSLErrorMeta prefix.
	 */
	override fun toString(): String =
		"CSLErrorMeta(otpSn=$otpSn, otpPrefix=$otpPrefix, mobile=$mobile, keyIndex=$keyIndex, purpose=$purpose, modulus=$modulus, exponent=$exponent, base64Challenge=$base64Challenge)"
}
