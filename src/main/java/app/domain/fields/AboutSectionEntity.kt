/*
 * Holds the display name and link of the profile's about section; ProfileSectionEntity holds it as
 * an optional field.
 */
package app.domain.fields

data class AboutSectionEntity(val name: String, val link: String)
