/*
 * The payments dashboard's hero tiles, in the order the header shows them. The header tells a tap
 * apart by the entry's name.
 */
package com.sc.feature_payments.dashboard.ui

import com.sc.ui.proton.icon.ProtonIcons

enum class HeroIcon(val icon: ProtonIcons) {
    PayBillsCreditCards(ProtonIcons.HeroPayBills),
    OwnAccountTransfer(ProtonIcons.HeroTransferBetweenAccounts),
    SCPayFpsLocalTransfer(ProtonIcons.HeroScpay),
    InternationalCrossBorderTransfer(ProtonIcons.HeroInternationalTransfer),
    QRCash(ProtonIcons.HeroQrCash),
    TopUpMobileWallets(ProtonIcons.HeroTopupMobileWallets);

    /** The tile label's translation key; no file names one, so it is the entry's own name. */
    val labelKey: String get() = name
}
