/*
 * Another name for the hidden-string accessor (the onboarding steps call it): it ends in
 * crypto.StringLookup.get.
 */
package crypto

object StringHelper {
    @JvmStatic
    fun lookup(id: Int): String = StringLookup.get(id)
}
