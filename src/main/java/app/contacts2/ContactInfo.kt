/*
 * Holds a picked contact's name with one chosen email or phone. The adapter leaves the other field
 * empty.
 */
package app.contacts2

data class ContactInfo(val name: String, val email: String, val phone: String)
