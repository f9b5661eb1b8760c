/*
 * Maps a category key to the colour and icon used to present it. Budget categories extend it. Both
 * values are getters that re-run the same string switch on every read, so they always follow the
 * current category rather than a value cached at construction.
 */
package app.insights

import app.theme.ThemeColor
import app.theme.ThemeColor.ResourceColor
import app.theme.ThemeColor.ThemeAttrColor
import com.sc.ui.proton.icon.ProtonIcons

/**
 * Both properties are open so data subclasses can override them. Property access is virtual, so
 * the getters below read the subclass's overriding category.
 */
open class BaseCategoryEntity(open val category: String, open val categoryLabel: String) {

    /**
     * Keys must match exactly and are case-sensitive, and any unknown key falls back to
     * BrandBlueRes. Incoming kinds such as Salary, CashDeposit and IncomingTransfer share
     * WhiteLighterRes, while most outgoing kinds get a distinct colour. CashWithdrawal and
     * OthersOutgoing use theme attributes instead of fixed resources.
     */
    val categoryIllustration: ThemeColor
        get() = when (category) {
            "CashWithdrawal" -> ThemeAttrColor.GlobalColorGreyLightAttr
            "Salary" -> ResourceColor.WhiteLighterRes
            "Travel" -> ResourceColor.TravelRes
            "BillsUtilities" -> ResourceColor.BillsAndUtilitiesRes
            "Transport" -> ResourceColor.TransportRes
            "OutgoingInsurance" -> ResourceColor.InsuranceRes
            "IncomingInvestments" -> ResourceColor.WhiteLighterRes
            "Shopping" -> ResourceColor.ShoppingRes
            "IncomingTransfer" -> ResourceColor.WhiteLighterRes
            "Groceries" -> ResourceColor.GroceriesRes
            "OthersOutgoing" -> ThemeAttrColor.GlobalColorGreyLightestAttr
            "IncomingInsurance" -> ResourceColor.WhiteLighterRes
            "OthersIncoming" -> ResourceColor.WhiteLighterRes
            "CashDeposit" -> ResourceColor.WhiteLighterRes
            "OutgoingInvestments" -> ResourceColor.OutgoingInvestmentRes
            "HealthWellness" -> ResourceColor.HealthRes
            "Entertainment" -> ResourceColor.EntertainmentRes
            "OutgoingTransfer" -> ResourceColor.OutgoingTransferRes
            "Dining" -> ResourceColor.DiningRes
            else -> ResourceColor.BrandBlueRes
        }

    /**
     * Uses the same keys as the colour switch, so a new category needs an entry in both. Otherwise
     * it gets BrandBlueRes with the Image icon. Paired keys such as OutgoingInsurance and
     * IncomingInsurance share ShieldCheck, and both Others kinds share Circle.
     */
    val categoryIcon: ProtonIcons
        get() = when (category) {
            "CashWithdrawal" -> ProtonIcons.CurrencyCircleDollarArrowRight
            "Salary" -> ProtonIcons.CurrencyCircleDollar
            "Travel" -> ProtonIcons.Airplane
            "BillsUtilities" -> ProtonIcons.Note
            "Transport" -> ProtonIcons.Car
            "OutgoingInsurance" -> ProtonIcons.ShieldCheck
            "IncomingInvestments" -> ProtonIcons.TrendUp
            "Shopping" -> ProtonIcons.Bag
            "IncomingTransfer" -> ProtonIcons.Intersect
            "Groceries" -> ProtonIcons.Storefront
            "OthersOutgoing" -> ProtonIcons.Circle
            "IncomingInsurance" -> ProtonIcons.ShieldCheck
            "OthersIncoming" -> ProtonIcons.Circle
            "CashDeposit" -> ProtonIcons.Wallet
            "OutgoingInvestments" -> ProtonIcons.ChartLineUp
            "HealthWellness" -> ProtonIcons.Heartbeat
            "Entertainment" -> ProtonIcons.MusicNotes
            "OutgoingTransfer" -> ProtonIcons.UserArrowRight
            "Dining" -> ProtonIcons.ForkKnife
            else -> ProtonIcons.Image
        }
}
