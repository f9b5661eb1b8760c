/*
 * Defines a closed set of quick actions, each a singleton that carries a label key and an icon
 * resource id. Each label key comes from StringLookup.lookup, called when that object is first
 * initialized. Icons come from either the ui_resources R or the proton R. Lists such as
 * quickActionListSG pick from these objects, and because the class is sealed, a when over
 * QuickActions can cover every case without an else branch.
 */
package com.sc.core_model.entities

import com.sc.ui_resources.R

import crypto.StringLookup

/**
 * labelKey is a lookup key rather than display text; icon is an Int resource id.
 */
sealed class QuickActions(
    val labelKey: String,
    val icon: Int
) {

    object AddMoney : QuickActions(
        labelKey = StringLookup.lookup(44157),
        icon = R.drawable.ic_add_money
    )

    object TopUpMobileWallets : QuickActions(
        labelKey = StringLookup.lookup(22320),
        icon = com.sc.ui.proton.R.drawable.remit
    )

    object PayBills : QuickActions(
        labelKey = StringLookup.lookup(6750),
        icon = com.sc.ui.proton.R.drawable.paybill_hero
    )

    object AddPayee : QuickActions(
        labelKey = StringLookup.lookup(2226),
        icon = R.drawable.ic_user_plus
    )

    object CreditCard : QuickActions(
        labelKey = StringLookup.lookup(37277),
        icon = com.sc.ui.proton.R.drawable.credit_card
    )

    object ScanPay : QuickActions(
        labelKey = StringLookup.lookup(21648),
        icon = R.drawable.ic_qr_code
    )

    object EasyBill : QuickActions(
        labelKey = StringLookup.lookup(24058),
        icon = R.drawable.ic_receipt
    )

    /**
     * Unlike the other actions, this icon is a raw resource id, so icon is not always a drawable
     * id.
     */
    object ELaisee : QuickActions(
        labelKey = StringLookup.lookup(20744),
        icon = R.raw.red_pocket
    )

    object TransferLimit : QuickActions(
        labelKey = StringLookup.lookup(37577),
        icon = R.drawable.ic_sliders_horizontal
    )

    object Click2Pay : QuickActions(
        labelKey = StringLookup.lookup(29710),
        icon = com.sc.ui.proton.R.drawable.warning_circle
    )

    /**
     * Private, deprecated string keys, each named after one action; as a private companion they
     * are reachable only inside QuickActions.
     */
    private companion object {

        @Deprecated("This is used for existing quick actions")
        const val PAY_BILLS = "pay.transfer.quick.links.pay.bills"

        @Deprecated("This is used for existing quick actions")
        const val ADD_PAYEE =  "pay.transfer.quick.links.add.payee"

        @Deprecated("This is used for existing quick actions")
        const val CLICK_2_PAY = "pay.transfer.quick.links.click.to.pay"

        @Deprecated("This is used for existing quick actions")
        const val CREDIT_CARD = "payment.dashboard.quick.action.pay.card"

        @Deprecated("This is used for existing quick actions")
        const val SCAN_PAY = "pay.transfer.quick.links.scan.pay"

        @Deprecated("This is used for existing quick actions")
        const val TOP_UP_MOBILE_WALLETS = "pay.transfer.top.up.mobile.wallets.quick.action.label"

        @Deprecated("This is used for existing quick actions")
        const val TOP_UP_ADD_MONEY = "pay.transfer.add.money.quick.action.label"

        @Deprecated("This is used for existing quick actions")
        const val EASY_BILL = "pay.transfer.easy.bill.quick.action.label"

        @Deprecated("This is used for existing quick actions")
        const val E_LAISEE = "pay.transfer.quick.links.e.laisee"

        @Deprecated("This is used for existing quick actions")
        const val TRANSFER_LIMIT = "payment.dashboard.quick.action.limit"
    }
}
