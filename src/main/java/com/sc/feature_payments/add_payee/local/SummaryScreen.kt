/*
 * Shows the result screen after a payee is saved, choosing one of three PayeeSummaryScreen
 * layouts. An active payee gets the success texts with a done button and a make-a-transfer action.
 * When showDoneOnSummary is false, an active payee instead gets only the transfer button, placed
 * in the done slot. An inactive payee gets other texts, an animation and a done button only. Every
 * layout lists the same built summary items and shows the payee title shortened by
 * shortenDashedCode.
 */
package com.sc.feature_payments.add_payee.local

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.button.ButtonModel
import com.sc.core_utils.NoCoverageGenerated
import com.sc.feature_payments.ui.add_payee.AddPayeeSuccessScreen
import com.sc.ui_components.LocalTranslations
import com.sc.ui_resources.R
import crypto.StringLookup
import payees.LocalPayee

@NoCoverageGenerated
@Composable
fun SuccessSummaryScreen(
    savePayeeState: PayeeSummary.PayeeSummaryInput,
    showDoneOnSummary:Boolean,
    onMakeATransferClick:(LocalPayee)->Unit,
    onDoneClick:()->Unit
) {
    val translations = LocalTranslations.current
    if(savePayeeState.details.isActive) {
        if(showDoneOnSummary) {
            AddPayeeSuccessScreen(
                title = translations.translate(StringLookup.lookup(10085), null),
                subtitle = translations.translate(StringLookup.lookup(10084), null),
                primaryButton = ButtonModel(translations.translate(StringLookup.lookup(10080), null), onClick = {
                    onDoneClick()
                }),
                secondaryButton = ButtonModel(translations.translate(StringLookup.lookup(10083), null), onClick = {
                    onMakeATransferClick(savePayeeState.details)
                }),
                payeeDetailList = PayeeSummary.PayeeSummaryBuilder.buildSummaryItems(savePayeeState, translations),
                refId = savePayeeState.title.shortenDashedCode()
            )
        }
        else{
            // Here the done slot carries the transfer label and callback, so the user has no plain
            // done option.
            AddPayeeSuccessScreen(
                title = translations.translate(StringLookup.lookup(10085), null),
                subtitle = translations.translate(StringLookup.lookup(10084), null),
                primaryButton = ButtonModel(translations.translate(StringLookup.lookup(10083), null), onClick = {
                    onMakeATransferClick(savePayeeState.details)
                }),
                payeeDetailList = PayeeSummary.PayeeSummaryBuilder.buildSummaryItems(savePayeeState, translations),
                refId = savePayeeState.title.shortenDashedCode()
            )
        }
    }
    else{
        // The inactive layout is the only one with an animation, and it never offers a transfer.
        AddPayeeSuccessScreen(
            title = translations.translate(StringLookup.lookup(10081), null),
            subtitle = translations.translate(StringLookup.lookup(10082), null),
            animId = R.raw.animation_5_1,
            primaryButton = ButtonModel(translations.translate(StringLookup.lookup(10080), null), onClick = {
                onDoneClick()
            }),
            payeeDetailList = PayeeSummary.PayeeSummaryBuilder.buildSummaryItems(savePayeeState, translations),
            refId = savePayeeState.title.shortenDashedCode()
        )
    }
    // An empty BackHandler consumes system back presses while this screen is composed. Back does
    // nothing here, so the user must leave through a button.
    BackHandler{}
}
// Joins the last two dash-separated parts when both consist only of zeros
fun String.shortenDashedCode():String{
    // Any exception falls back to the unchanged string. For example, "000" has no dash, so parts
    // has one element and parts[parts.size-2] throws, and "000" is returned as is.
    return try{
        var shortNumber=this
        val parts=this.split('-')
        val lastTwo=parts.takeLast(2)
        if(lastTwo.all{ it.all{ ch -> ch == '0' } }){
            // Drops all earlier parts: "AB-000-00" becomes "000", then the looked-up separator,
            // then "00". "AB-12-00" stays unchanged.
            shortNumber=parts[parts.size-2]+StringLookup.lookup(10087)+parts[parts.size-1]
        }
        shortNumber
    }
    catch(e:Exception){
        this
    }
}
