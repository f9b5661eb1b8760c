/*
 * Turns a settings item key into the id of a ProtonIcons icon through one fixed table, and gives
 * null for any key outside the table. The mapping is many-to-one, so several keys share one icon.
 * Plain and gradient variants are separate keys, so each spelling has to be listed on its own.
 */
package app.settings.icons

import com.sc.ui.proton.icon.ProtonIcons

object SettingsIconMapper {
    /**
     * Matching is exact and case-sensitive. "faqs" gives Question's id and "faqsGradient" gives
     * QuestionGradient's id, but "FAQS" falls through to null. The return type is nullable, so
     * every caller has to handle a missing icon.
     */
    fun iconIdForSetting(name: String): Int? {
        // Some keys share an icon. "newspaper" and "estatements_eadvices" both give Newspaper,
        // "transfer_limits" and "arrows_left_right" both give ArrowsLeftRight, and "get_cash" and
        // "manage_sgf_index" both give CurrencyCircleDollar. Supporting a new key means adding a
        // branch here. If a key were repeated, only its first branch would ever match.
        return when (name) {
            "estatements_eadvices" -> ProtonIcons.Newspaper.id
            "language" -> ProtonIcons.Translate.id
            "go_to_sc" -> ProtonIcons.Desktop.id
            "invite_friends" -> ProtonIcons.InviteFriends.id
            "view_edit_personal_details" -> ProtonIcons.User.id
            "global_link_accounts" -> ProtonIcons.Globe.id
            "alerts_notifications" -> ProtonIcons.Bank.id
            "sc_mobile_key" -> ProtonIcons.ShieldCheck.id
            "newspaperGradient" -> ProtonIcons.NewspaperGradient.id
            "interbankAccount" -> ProtonIcons.InterBankAccount.id
            "share_feedback" -> ProtonIcons.Megaphone.id
            "manage_open_banking" -> ProtonIcons.FileTextHand.id
            "hraj_auth_webview" -> ProtonIcons.KeyModern.id
            "app_settings" -> ProtonIcons.ArticleGradient.id
            "faqsGradient" -> ProtonIcons.QuestionGradient.id
            "chat_circle_text_gradient" -> ProtonIcons.ChatCircleTextGradient.id
            "pay_from_account_gradient" -> ProtonIcons.PayFromAccountGradient.id
            "privacy_and_personalisation" -> ProtonIcons.Star.id
            "corporate_action_portal" -> ProtonIcons.CirclesFour.id
            "newspaper" -> ProtonIcons.Newspaper.id
            "pay_from_account" -> ProtonIcons.PayFromAccount.id
            "themes_and_icons" -> ProtonIcons.PaintBucket.id
            "arrows_left_right" -> ProtonIcons.ArrowsLeftRight.id
            "password_security_settings" -> ProtonIcons.AlarmGradient.id
            "infoInsightsGradient" -> ProtonIcons.InfoGradient.id
            "allianz_travel_insurance_claim" -> ProtonIcons.Umbrella.id
            "pay_now_registration" -> ProtonIcons.UserGear.id
            "profile_nicknames" -> ProtonIcons.IdentificationCard.id
            "transfer_limits" -> ProtonIcons.ArrowsLeftRight.id
            "debit_card_pin_reset" -> ProtonIcons.CreditCard.id
            "connect_allianz_insurance" -> ProtonIcons.Umbrella.id
            "faqs" -> ProtonIcons.Question.id
            "login_methods" -> ProtonIcons.FingerprintSimple.id
            "account_nicknames" -> ProtonIcons.HardDrives.id
            "manage_sgf_index" -> ProtonIcons.CurrencyCircleDollar.id
            "add_to_apple_wallet" -> ProtonIcons.AppleLogo.id
            "view_portfolio_reports" -> ProtonIcons.IcClipBoard.id
            "newspaper_clipping" -> ProtonIcons.NewspaperClipping.id
            "get_cash" -> ProtonIcons.CurrencyCircleDollar.id
            "shopping_bag" -> ProtonIcons.ShoppingBag.id
            "contact_us" -> ProtonIcons.Chatsmiley.id
            "lock_simple_open" -> ProtonIcons.LockSimpleOpen.id
            else -> null
        }
    }
}
