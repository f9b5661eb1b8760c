/*
 * Builds a success screen from a UISummaryEntity. SuccessScreenTable passes the entity's header
 * and animation settings to ConfirmationSheet. It puts the button bar and an optional subtitle in
 * the bottom container, and fills the sheet with a title, a two-column table of label and value
 * rows, and a list of detail lines. Data flows one way, from the entity down through
 * TableScreenWithTitle into Table and ScreenDetail. No state is kept, so each recomposition
 * redraws everything from the entity, and button clicks go straight to the caller's callbacks.
 */
package com.sc.feature_profile.ui.profile.estatement.manage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sc.ui_components.bottom_container.UIBottomContainer
import com.sc.ui_components.confirmationscreen.ConfirmationSheet
import com.sc.ui_components.summary.UISummaryItemEntity

import crypto.StringLookup

import app.summary.UISummaryEntity
import app.i18n.translate
import app.theme.ThemeColor.ThemeAttrColor
import app.theme.ThemeColor.ResourceColor.WhiteLightRes
import app.theme.ThemeColor.ResourceColor.WhiteRes
import app.theme3.Typography
import ui.actionbutton.UIActionButtonBase

@Composable
fun SuccessScreenTable(
    summaryEntity: UISummaryEntity,
    onPrimaryButtonClick: (UIActionButtonBase) -> Unit,
    onSecondaryButtonClick: (UIActionButtonBase) -> Unit
) {
    // buttonsBar is read once and supplies both the layout and the button list to the bottom
    // container, so the buttons are always arranged by the layout that came with them.
    val buttonBar = summaryEntity.buttonsBar
    // In sheetContent the title and table come first, then ScreenDetail. When electronicIndicator
    // is true, ScreenDetail gets an empty list and draws no lines. Otherwise it gets a single
    // translated string looked up by id.
    ConfirmationSheet(
                title = summaryEntity.header,
                backgroundColor = WhiteLightRes,
                lottieAnimation = summaryEntity.animationID,
                loopAnimation = summaryEntity.loopAnimation,
                bottomBar = {
         UIBottomContainer(
                             layout = buttonBar.layout,
                             buttons = buttonBar.buttons,
                             onPrimaryButtonClick = onPrimaryButtonClick,
                             onSecondaryButtonClick = onSecondaryButtonClick,
                             footerColor = WhiteLightRes,
                             content =  {
                                 if (summaryEntity.subtitle != null) {
                                     // The subtitle block appears only when subtitle is non-null.
                                     // A null subtitle leaves the top area of the bottom container
                                     // empty, with no divider either.
                                     ReferenceIdContainer(summaryEntity.subtitle!!)
                                 }
         }

                         )

                         },
                content = {
         TableScreenWithTitle(summaryEntity)
                ScreenDetail(if(summaryEntity.electronicIndicator)  ArrayList()  else listOf( StringLookup.get(46967).translate()))
                        })


                        }

@Composable
fun ReferenceIdContainer(subtitle: String) {
    // This 1 dp tall box, inset 30 dp on each side and filled with the border colour, draws a
    // horizontal rule above the centred subtitle column.
    Box(
        modifier = Modifier
            .padding(start = 30.dp, end = 30.dp)
            .fillMaxWidth()
            .height(1.dp)
            .background(color = ThemeAttrColor.GlobalBorderColorAttr.composeColor()))
    Column(
    modifier = Modifier.padding(
        start = 20.dp,
        top = 20.dp,
        end = 20.dp
    ),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
    )
    {

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = subtitle,
            color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.bodySmallBold,
            )
    }
}
@Composable
fun ScreenDetail(details : List<String> )
{
    // Each string becomes one centred line in the secondary text colour with 10 dp below it. An
    // empty list still leaves this padded column in place, but with nothing inside it.
    Column(
        modifier = Modifier.padding(
            start = 15.dp,
            top = 20.dp,
            end = 15.dp
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        for (item in details) {
            Text(
                modifier = Modifier.padding(
                    bottom = 10.dp,

                ),
                text = item,
                color = ThemeAttrColor.GlobalTextColorSecondaryAttr.composeColor(),
                style = Typography.listTitle
            )
        }
    }
}
@Composable
fun TableScreenWithTitle(summaryEntity: UISummaryEntity)
{
    // If title is null, nothing from this function is drawn, not even the table, because details
    // is only checked inside this branch.
    if (summaryEntity.title != null) {
        Column(
            modifier = Modifier.padding(

                start = 20.dp,
                top = 40.dp,
                end = 20.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        )  {

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = summaryEntity.title!!,
            color = ThemeAttrColor.GlobalTextColorAttr.composeColor(),
            textAlign = TextAlign.Center,
            style = Typography.sectionTitle
        )

        }

            // A null details list skips the table entirely. An empty list still creates Table's
            // padded column, but with no rows or separators.
            summaryEntity.details?.let {
                        Table(
                            details = it
                        )
                        }

     }

}
@Composable
fun Table(details: List<UISummaryItemEntity>,) {

    // lastItem holds the row count, not the last index. With 3 rows the check index < 2 adds
    // separators after rows 0 and 1 only.
    val lastItem= details.size
    Column(
        modifier = Modifier.padding(
            start = 15.dp,
            top = 20.dp,
            end = 15.dp

        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each item becomes one white row with 20 dp of vertical padding. Its label and value are
        // aligned to the top, so a wrapped value grows the row downward.
        details.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .background(
                        color = WhiteRes.composeColor(),

                        shape = RectangleShape
                    )
                    .padding(vertical = 20.dp),

                verticalAlignment = Alignment.Top
            ) {

                // The label and value each take weight 1, so every row splits its width evenly
                // between the two columns, whatever the text lengths.
                Text(
                    text = item.label,
                    modifier =  Modifier.weight(1F),
                    fontWeight = FontWeight.Medium,

                )
                Text(
                    text = item.value,
                    modifier = Modifier.weight(1F),
                    )

            }
            // separator between rows, none after the last one
            if (index < lastItem - 1) {
                Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(WhiteLightRes.composeColor()))


            }
        }

    }}
