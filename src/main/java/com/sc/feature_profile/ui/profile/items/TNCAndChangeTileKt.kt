/*
 * Renders a profile tile where the user must accept terms in a web dialog before the confirm
 * button is enabled. Tapping the checkbox or the highlighted phrase opens that dialog through
 * onTNCClick, and only its approve callback sets the remembered checked state. The button reads
 * that state to enable itself, and its click hands a title, description and ID to showDialog. It
 * also sends a telemetry event when eStatementSelected is true.
 */
package com.sc.feature_profile.ui.profile.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.button.ProtonButton
import com.sc.ui.proton.checkbox.ProtonCheckbox
import com.sc.ui.proton.tile.ProtonTile
import com.sc.ui_components.LocalToolBar
import crypto.StringLookup
import app.theme.ThemeColor.ResourceColor.ThemeLightBlueRes
import app.theme3.Typography
import app.i18n.Translator
import unnamed.OperationAnalyticsID
import unnamed.trackOperationFields

@Composable
fun TNCAndChangeTile(showDialog:(dialogTag: String,title: String ,message: String) -> Unit,translation: Translator,tncUrl:String,fragmentManager: FragmentManager,eStatementSelected: Boolean){
    val text =translation.get(StringLookup.a(28997))
    // The phrase is translated through the composition-local toolbar rather than the passed
    // Translator.
    val tnc = LocalToolBar.current.translate(
        StringLookup.a(28998), null)

    val startIndex =text.indexOf(tnc)
    val endIndex= startIndex+tnc.length
    val annotatedString = buildAnnotatedString {
        append(text)
        addStyle(
            style = SpanStyle(
                color =  ThemeLightBlueRes.composeColor()
            ),
            start = startIndex,
            end = endIndex
        )

        // tag the highlighted range with a string annotation
        addStringAnnotation(
            tag = StringLookup.a(28999),
            annotation =StringLookup.a(29000) ,
            start = startIndex,
            end = endIndex
        )
    }
    ProtonTile(modifier = Modifier.fillMaxWidth()) {
        Column {
            // Remembered state survives recomposition and starts false each time the tile enters
            // composition.
            val isChecked = remember { mutableStateOf(false) }

            Row {
                // checking the box first requires accepting the terms in the dialog
                ProtonCheckbox(
                    checked = isChecked.value, onCheckedChange ={
                        if(isChecked.value==false){
                            onTNCClick(translation,tncUrl,{
                                isChecked.value=true
                            },fragmentManager)
                        }
                        else{
                            isChecked.value=it
                        }
                    } )
                // The click offset is matched against string annotations with the given tag, and a
                // tap outside a matching annotation does nothing.
                ClickableText(text = annotatedString, style = Typography.bodyLargeBold, onClick = { offset ->

                    annotatedString.getStringAnnotations(tag = StringLookup.a(15569), start = offset, end = offset)
                        .firstOrNull()?.let { annotation ->
                            onTNCClick(translation,tncUrl,{
                                isChecked.value=true
                            },fragmentManager)
                        }

                })
            }
            Spacer(modifier = Modifier.size(10.dp))


            // The button is enabled only while the box is checked, and telemetry is sent after
            // showDialog.
            ProtonButton(modifier = Modifier.fillMaxWidth(),
                enabled = isChecked.value,
                onClick = { showDialog(StringLookup.a(42816),translation.get(StringLookup.a(42814)),
                    translation.get(StringLookup.a(42815)))
                    if(eStatementSelected){
                        OperationAnalyticsID.AppsFlyerEStatementChange.trackOperationFields()
                    }
                }) {
                Text(translation.get(StringLookup.a(42818)))
            }
        }
    }
}

/**
 * Each call builds a new dialog. Approval forwards to onAccept, and cancel is a no-op, so the
 * caller's state stays unchanged.
 */
fun onTNCClick(translation: Translator,tncUrl: String,onAccept: () -> Unit,fragmentManager: FragmentManager){
    val tncDialog = TnCWebviewDialogFragment(
        filePath = tncUrl,
        divId=null,
        primaryButtonText = translation.get(StringLookup.a(29004)),
        showBottomBar = true,
        onAcceptCallback = {
            onAccept()
        },
        onCloseCallback = {})
    tncDialog.show(fragmentManager,StringLookup.a(29006))
}
