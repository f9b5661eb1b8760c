/*
 * Turns a setting's icon key string into a ProtonIcons resource id by exact string matching, for
 * callers that store icon keys as text. Several keys are listed in both naming conventions and
 * land on the same icon, so either spelling works. Any key not listed yields null, which callers
 * must handle.
 */
package settings

import com.sc.ui.proton.icon.ProtonIcons

/**
 * Maps setting icon keys to icon resource IDs.
 *
 * Supports two key naming conventions:
 * - snake_case: corporate_action_portal, invite_friends, etc.
 * - camelCase: globalLink, scMobileKey, etc.
 */
fun iconIdForSetting(name: String): Int? {
    // Matching is whole-string and case-sensitive, with no conversion between conventions.
    // "sc_mobile_key" and "scMobileKey" both give ProtonIcons.ShieldCheck.id only because each has
    // its own branch, while "ScMobileKey" falls to else and returns null. Unrelated keys can share
    // an icon, as get_cash and manage_sgf_index both give CurrencyCircleDollar. A new key needs
    // its own branch here.
    return when (name) {
        "share_feedback" -> ProtonIcons.Megaphone.id
        "contact_us" -> ProtonIcons.Chatsmiley.id
        "lock_simple_open" -> ProtonIcons.FingerprintSimple.id
        "go_to_sc" -> ProtonIcons.Desktop.id
        "account_nicknames" -> ProtonIcons.HardDrives.id
        "privacy_and_personalisation" -> ProtonIcons.Star.id
        "globalLink" -> ProtonIcons.Globe.id
        "password_security_settings" -> ProtonIcons.AlarmGradient.id
        "scMobileKey" -> ProtonIcons.ShieldCheck.id
        "login_methods" -> ProtonIcons.LockOpen.id
        "estatements_eadvices" -> ProtonIcons.Newspaper.id
        "language" -> ProtonIcons.Translate.id
        "global_link_accounts" -> ProtonIcons.Globe.id
        "profile_nicknames" -> ProtonIcons.IdentificationCard.id
        "alerts_notifications" -> ProtonIcons.Bank.id
        "newspaperGradient" -> ProtonIcons.NewspaperGradient.id
        "userGradient" -> ProtonIcons.UserGradient.id
        "sc_mobile_key" -> ProtonIcons.ShieldCheck.id
        "estatement" -> ProtonIcons.Receipt.id
        "view_edit_personal_details" -> ProtonIcons.User.id
        "faqsGradient" -> ProtonIcons.QuestionGradient.id
        "chat_circle_text_gradient" -> ProtonIcons.ChatCircleTextGradient.id
        "faqs" -> ProtonIcons.Question.id
        "add_to_apple_wallet" -> ProtonIcons.AppleLogo.id
        "view_portfolio_reports" -> ProtonIcons.IcClipBoard.id
        "corporate_action_portal" -> ProtonIcons.CirclesFour.id
        "themes_and_icons" -> ProtonIcons.PaintBucket.id
        "viewPortfolio" -> ProtonIcons.IcClipBoard.id
        "chevronRight" -> ProtonIcons.CaretRight.id
        "manage_sgf_index" -> ProtonIcons.CurrencyCircleDollar.id
        "allianz_travel_insurance_claim" -> ProtonIcons.Umbrella.id
        "pay_now_registration" -> ProtonIcons.UserGear.id
        "app_settings" -> ProtonIcons.AppSettings.id
        "transfer_limits" -> ProtonIcons.ArrowsLeftRight.id
        "debit_card_pin_reset" -> ProtonIcons.CreditCard.id
        "connect_allianz_insurance" -> ProtonIcons.Umbrella.id
        "invite_friends" -> ProtonIcons.InviteFriends.id
        "topupYouth" -> ProtonIcons.YouthTapup.id
        "get_cash" -> ProtonIcons.CurrencyCircleDollar.id
        "pay_from_account_gradient" -> ProtonIcons.PayFromAccountGradient.id
        else -> null
    }
}
