/*
 * Maps a string key to the ProtonIcons value to draw for it, returning null for any key not listed
 * so callers can skip or substitute the icon. Matching uses exact, case-sensitive string equality,
 * so "Info" or "info " give null while "info" gives Info. Several keys share one icon:
 * "creditCard" and "credit-card" both give CreditCard, "lock", "lock-or-unlock" and
 * "lockDebitCard" give LockKeyGradient, and "qr-code" and "qr-cash" give QrCodeGradient. Both
 * camelCase and hyphenated keys are accepted side by side. Adding a new key needs only a new
 * branch above the else.
 */
package app.icons

import com.sc.ui.proton.icon.ProtonIcons

fun iconFor(key: String): ProtonIcons? {
    return when (key) {
        "navigation-arrow" -> ProtonIcons.NavigationArrow
        "topupYouthDetail" -> ProtonIcons.PlusCircle
        "creditCard" -> ProtonIcons.CreditCard
        "infoBold" -> ProtonIcons.Info
        "lockDebitCard" -> ProtonIcons.LockKeyGradient
        "newspaper" -> ProtonIcons.NewspaperBlueGreenGradient
        "foreign-exchange" -> ProtonIcons.ForeignExchange
        "remit" -> ProtonIcons.Remit
        "fx" -> ProtonIcons.Fx
        "topupYouth" -> ProtonIcons.Plus
        "insights" -> ProtonIcons.Insights
        "credit-card" -> ProtonIcons.CreditCard
        "360-rewards" -> ProtonIcons.Card360Rewards
        "qr-code" -> ProtonIcons.QrCodeGradient
        "lightning" -> ProtonIcons.Lightning
        "sliders-horizontal" -> ProtonIcons.SlidersHorizontal
        "device-mobile" -> ProtonIcons.DeviceMobileBlueGreenGradient
        "equities" -> ProtonIcons.Equities
        "borrow" -> ProtonIcons.Borrow
        "lock-simple" -> ProtonIcons.LockSimple
        "lock", "lock-or-unlock" -> ProtonIcons.LockKeyGradient
        "calculator-with-numpad" -> ProtonIcons.CalculatorKeyboard
        "chat-group" -> ProtonIcons.ChatGroup
        "info" -> ProtonIcons.Info
        "report-lost-or-stolen" -> ProtonIcons.CardLost
        "copy" -> ProtonIcons.CopyBlue
        "warning-yellow" -> ProtonIcons.WarningYellow
        "receipt" -> ProtonIcons.Receipt
        "convert-to-instalments" -> ProtonIcons.ClockCounterClockwise
        "pay-credit-card" -> ProtonIcons.PayCc
        "time-deposit-offers" -> ProtonIcons.TimeDepositOffers
        "money-wavestrong" -> ProtonIcons.MoneyWavestrong
        "get-cash-from-card" -> ProtonIcons.MoneyHandGradient
        "currency-circle-dollar-arrow-right" -> ProtonIcons.CurrencyCircleDollarArrowRight
        "split-your-bills" -> ProtonIcons.ReceiptGradient
        "qr-cash" -> ProtonIcons.QrCodeGradient
        "view-estatements" -> ProtonIcons.NewspaperBlueGreenGradient
        "arrow-fat-line-up" -> ProtonIcons.ArrowFatLineUp
        "arrows-left-right" -> ProtonIcons.ArrowsLeftRightBlueGreenGradient
        "article" -> ProtonIcons.Article
        else -> null
    }
}
