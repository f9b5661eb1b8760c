/*
 * Turns add-bill-payee details into an ordered list of summary rows, each pairing a translated
 * label with a value and an icon. The extension function maps an acknowledgment's fields onto
 * buildSummaryItems, so every caller gets rows in the same order with the same labels.
 */
package app.payee5

import app.translation.Translations
import com.sc.core_utils.StringUtils2
import com.sc.feature_payments.add_payee.bill.data.AddDalnoToAcknowledgment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.summary.UISummaryItemEntity

/**
 * Row order is fixed: biller type, biller name, optional bill type, account number, nickname, so
 * the result always has four or five rows.
 */
fun buildSummaryItems(
    billerType: String,
    billerName: String,
    isEipo: Boolean,
    billType: String?,
    accountNumber: String,
    displayName: String,
    translations: Translations
): ArrayList<UISummaryItemEntity> {
    val items = arrayListOf<UISummaryItemEntity>()

    items.add(UISummaryItemEntity(
        value = billerType,
        protonIcon = ProtonIcons.Storefront,
        label = translations.translate("payee.add.bill.payee.summary.biller.type", null), secondValue = null
    ))

    items.add(UISummaryItemEntity(
        value = billerName,
        protonIcon = ProtonIcons.User,
        label = translations.translate("payee.add.bill.payee.summary.biller.name", null), secondValue = null
    ))

    // The bill type row is added only when StringUtils2.hasContent accepts billType; when it does
    // not, the list ends with four rows.
    if (StringUtils2.hasContent(billType)) {
        items.add(UISummaryItemEntity(
            value = billType,
            protonIcon = ProtonIcons.Receipt,
            label = translations.translate("payee.add.bill.payee.summary.bill.type", null), secondValue = null
        ))
    }

    // The same account value gets a different label for EIPO payees: application reference instead
    // of biller account number.
    items.add(UISummaryItemEntity(
        value = accountNumber,
        protonIcon = ProtonIcons.UserCircleGear,
        label = if (isEipo) {
            translations.translate("payee.add.bill.payee.summary.application.ref", null)
        } else {
            translations.translate("payee.add.bill.payee.summary.biller.account.number", null)
        }, secondValue = null
    ))

    // An empty nickname falls back to the biller name, e.g. displayName "" with billerName "Water
    // Co" shows "Water Co".
    items.add(UISummaryItemEntity(
        value = displayName.ifEmpty { billerName },
        protonIcon = ProtonIcons.UserGear,
        label = translations.translate("payee.add.bill.payee.summary.nickname", null), secondValue = null
    ))

    return items
}

/**
 * Passes the acknowledgment's isEIPO and billerAccountNumber into the renamed isEipo and
 * accountNumber parameters.
 */
fun AddDalnoToAcknowledgment.toSummaryItems(translations: Translations): ArrayList<UISummaryItemEntity> {
    return buildSummaryItems(
        billerType = billerType,
        billerName = billerName,
        isEipo = isEIPO,
        billType = billType,
        accountNumber = billerAccountNumber,
        displayName = displayName,
        translations = translations
    )
}
