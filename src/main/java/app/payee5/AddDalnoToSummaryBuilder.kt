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
        valueString = billerType,
        icon = ProtonIcons.Storefront,
        keyString = translations.translate("payee.add.bill.payee.summary.biller.type", null)
    ))

    items.add(UISummaryItemEntity(
        valueString = billerName,
        icon = ProtonIcons.User,
        keyString = translations.translate("payee.add.bill.payee.summary.biller.name", null)
    ))

    // The bill type row is added only when StringUtils2.hasContent accepts billType; when it does
    // not, the list ends with four rows.
    if (StringUtils2.hasContent(billType)) {
        items.add(UISummaryItemEntity(
            valueString = billType,
            icon = ProtonIcons.Receipt,
            keyString = translations.translate("payee.add.bill.payee.summary.bill.type", null)
        ))
    }

    // The same account value gets a different label for EIPO payees: application reference instead
    // of biller account number.
    items.add(UISummaryItemEntity(
        valueString = accountNumber,
        icon = ProtonIcons.UserCircleGear,
        keyString = if (isEipo) {
            translations.translate("payee.add.bill.payee.summary.application.ref", null)
        } else {
            translations.translate("payee.add.bill.payee.summary.biller.account.number", null)
        }
    ))

    // An empty nickname falls back to the biller name, e.g. displayName "" with billerName "Water
    // Co" shows "Water Co".
    items.add(UISummaryItemEntity(
        valueString = displayName.ifEmpty { billerName },
        icon = ProtonIcons.UserGear,
        keyString = translations.translate("payee.add.bill.payee.summary.nickname", null)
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
