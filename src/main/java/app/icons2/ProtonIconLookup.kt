/*
 * Maps string icon keys to Proton icons through two separate exact-match tables: one returns the
 * icon object and the other its resource id. Each table keeps its own set of keys, so a key that
 * resolves in one may return null from the other. For example, "information" works only with
 * getIconByName, while "info", "users" and "timer" work only with getIconIdByName.
 */
package app.icons2

import com.sc.ui.proton.icon.ProtonIcons

object ProtonIconLookup {

    /**
     * Matching is exact and case-sensitive, so "Gift" or "gift " returns null. Several keys share
     * an icon, such as "receipt" and "view-estatements". A new key must be added to each table
     * that should know it.
     */
    fun getIconByName(name: String): ProtonIcons? =
        when (name) {
            "arrow-fat-line-up" -> ProtonIcons.ArrowFatLineUp
            "arrows-left-right" -> ProtonIcons.ArrowsLeftRight
            "chart-pie-slice" -> ProtonIcons.ChartPieSlice
            "clock-counter-clockwise" -> ProtonIcons.ClockCounterClockwise
            "credit-card" -> ProtonIcons.CreditCard
            "device-mobile" -> ProtonIcons.DeviceMobile
            "discover" -> ProtonIcons.IcDiscover
            "gift" -> ProtonIcons.Gift
            "information" -> ProtonIcons.Info
            "lightbulb" -> ProtonIcons.Lightbulb
            "lightning" -> ProtonIcons.Lightning
            "lockDebitCard" -> ProtonIcons.LockKeyGradient
            "money-hand" -> ProtonIcons.MoneyHand
            "receipt" -> ProtonIcons.Receipt
            "topupYouth" -> ProtonIcons.Plus
            "topupYouthDetail" -> ProtonIcons.PlusCircle
            "view-estatements" -> ProtonIcons.Receipt
            "warning-yellow" -> ProtonIcons.WarningYellow
            "alarm_clock" -> ProtonIcons.AlarmClock
            "ShieldChevron" -> ProtonIcons.ShieldChevron
            "ic_dac_lighting" -> ProtonIcons.IcDacLighting
            "ic_ql_puzzle_piece" -> ProtonIcons.IcPuzzle
            else -> null
        }

    /**
     * Returns the icon resource ID for a given icon name, or null if not found.
     */
    fun getIconIdByName(name: String): Int? =
        when (name) {
            "arrow-fat-line-up" -> ProtonIcons.ArrowFatLineUp.id
            "arrows-left-right" -> ProtonIcons.ArrowsLeftRight.id
            "clock-counter-clockwise" -> ProtonIcons.ClockCounterClockwise.id
            "credit-card" -> ProtonIcons.CreditCard.id
            "device-mobile" -> ProtonIcons.DeviceMobile.id
            "gift" -> ProtonIcons.Gift.id
            "chart-pie-slice" -> ProtonIcons.ChartPieSlice.id
            "users" -> ProtonIcons.Users.id
            "arrow-counter-clockwise" -> ProtonIcons.ArrowCounterClockwise.id
            "lightning" -> ProtonIcons.Lightning.id
            "timer" -> ProtonIcons.Timer.id
            "lockDebitCard" -> ProtonIcons.LockKeyGradient.id
            "light-bulb" -> ProtonIcons.HeroLightBulb.id
            "topupYouth" -> ProtonIcons.Plus.id
            "ic_ql_puzzle_piece" -> ProtonIcons.IcPuzzle.id
            "topupYouthDetail" -> ProtonIcons.PlusCircle.id
            "info" -> ProtonIcons.Info.id
            "infoBold" -> ProtonIcons.Info.id  // Reuse Info icon
            "eye" -> ProtonIcons.Eye.id
            "eye_slash" -> ProtonIcons.EyeSlash.id
            "copy" -> ProtonIcons.CopyBlue.id
            "money_wave_in" -> ProtonIcons.MoneyWaveIn.id
            "money_wave_out" -> ProtonIcons.MoneyWaveOut.id
            else -> null
        }
}
