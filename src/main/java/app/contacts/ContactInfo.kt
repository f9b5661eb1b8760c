/*
 * Carries a contact's name, email and phone as plain strings, with data-class equality and copy.
 */
package app.contacts

data class ContactInfo(
    val name: String,
    val email: String,
    val phone: String,
)
