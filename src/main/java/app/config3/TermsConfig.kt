/*
 * Display item for the mobile key terms document, with the document link as its label and fixed
 * key, subtitle and resource values.
 */
package app.config3

import auth.AuthProvider
import display.DisplayItem

class TermsConfig(
    val authProviderExt: AuthProvider
) : DisplayItem {

    companion object {
        /**
         * A compile-time constant, so label returns the same link on every read.
         */
        private const val TNC_URL = "https://av.bank.example/hk/content/docs/hk-mobile-key-tnc.pdf"
    }

    override val key: String
        get() = ""

    override val label: String
        get() = TNC_URL

    override val subtitle: String
        get() = ""

    override val iconRes: Int
        get() = 5

    override val colorRes: Int
        get() = 120
}
