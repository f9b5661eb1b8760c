/*
 * Renders a popup sheet with a transaction's details: a header row with an icon and a title, the
 * transaction's own description, and an optional card describing its merchant category code.
 * TransactionDetailsScreen builds the outer constraint layout and then calls MccCode inside that
 * same layout scope, so the card can be anchored below the description column. MccCode reads
 * fields only from the Info variant of MccCodeInfoResult and draws nothing for any other result.
 * The screen holds no state: every line shown comes from the two parameters, and closing is handed
 * back through onCloseButtonClick.
 */
package com.sc.feature_portfolio.ui.transactiondetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.text.font.FontWeight
import com.sc.feature_portfolio.R
import com.sc.feature_portfolio.domain.use_cases.MccCodeInfoResult
import com.sc.feature_timeline.ui.model.TransactionItem
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.popupscreen.PopupScreenWithShimmerEffect
import crypto.StringLookup
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Shows the details for a single TransactionItem; a null mccCodeState skips the category card
 * entirely, while the default Unavailable reaches MccCode but draws nothing there.
 */
@Composable
fun TransactionDetailsScreen(
    transactionItem: TransactionItem,
    mccCodeState: MccCodeInfoResult? = MccCodeInfoResult.Unavailable,
    onCloseButtonClick: () -> Unit,
) {
    // The popup's title comes from StringLookup, its close action is forwarded unchanged, and the
    // fillMaxSize plus verticalScroll modifier lets long content scroll inside the popup.
    PopupScreenWithShimmerEffect(
        title = StringLookup.lookup(33411),
        false,
        onCloseClick = onCloseButtonClick,
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        false,
        contentBackgroundColor = ThemeColor.ResourceColor.WhiteLighterRes,
        {},
        false,
    ) {

        ConstraintLayout {
            // These three references chain the layout: the icon sits at the top left, the title
            // sits to its right, and the description column sits under the title.
            val (calendarIcon, descriptionTitle, transactionDescriptionBox) = createRefs()

            // The with block returns its receiver, so icon is simply the painter for the Note
            // icon.
            val icon = with(painterResource(id = ProtonIcons.Note.id)){
                this
            }
            Image(
                painter = icon,
                contentDescription = "",
                Modifier
                    .constrainAs(calendarIcon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .size(17.dp)
            )

            // The title spans from the icon's end to the parent's end, and its top lines up with
            // the icon's top.
            Text(
                modifier = Modifier.constrainAs(descriptionTitle) {
                    start.linkTo(calendarIcon.end)
                    top.linkTo(calendarIcon.top) //align the lines up in a row I mean
                    end.linkTo(parent.end)
                },
                text = stringResource(id = R.string.transaction_description),
                style = Typography.label.copy(
                    color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                    fontWeight = FontWeight.Medium,
                ),
            )

            Column(
                modifier = Modifier.constrainAs(transactionDescriptionBox) {
                    // The column has only a vertical constraint, placing it 10dp below the title.
                    top.linkTo(descriptionTitle.bottom, margin = 10.dp)
                },
                horizontalAlignment = Alignment.Start,
            ) {

                // Null and empty descriptions are skipped, but a whitespace-only description is
                // still drawn, because this check uses isNullOrEmpty rather than isNotBlank; the
                // check also ensures the !! on the next line cannot throw.
                if (!transactionItem.transactionDescription.isNullOrEmpty()) {
                    Text(
                        text = transactionItem.transactionDescription!!,
                        style = Typography.body.copy(ThemeColor.ResourceColor.BlackRes.composeColor()),
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                }

            }

            if (mccCodeState != null) {
                MccCode(transactionDescriptionBox, mccCodeState)
            }
        }
    }
}

/**
 * This is an extension on ConstraintLayoutScope, so its createRefs call registers the card in the
 * caller's layout, and the card can then link to transactionDescriptionBox from the outer screen.
 */
@Composable
private fun ConstraintLayoutScope.MccCode(
    transactionDescriptionBox: ConstrainedLayoutReference,
    mccCodeState: MccCodeInfoResult
) {
    // The smart cast to Info gives access to subcategory, description and category, and every other
    // result renders nothing.
    if (mccCodeState is MccCodeInfoResult.Info) {
        val (box) = createRefs()
        ConstraintLayout(
            modifier = Modifier
                .wrapContentHeight()
                .constrainAs(box) {
                    // The card sits 12dp under the description column and is inset 15dp from each
                    // side of the parent.
                    top.linkTo(transactionDescriptionBox.bottom, margin = 12.dp)
                    start.linkTo(parent.start, margin = 15.dp)
                    end.linkTo(parent.end, margin = 15.dp)
                }
                .background(
                    ThemeColor.ResourceColor.WhiteRes.composeColor(),
                    RoundedCornerShape(6.dp)
                )
                .padding(bottom = 23.dp)
        ) {
            // These references belong to the nested layout, so names like calendarIcon do not
            // clash with the outer screen's references.
            val (calendarIcon, mccDescTitle, mccDescBox) = createRefs()

            val icon = with(painterResource(id = ProtonIcons.Note.id)) {
                this
            }

            Image(
                painter = icon,
                contentDescription = StringLookup.lookup(21933),
                Modifier
                    .constrainAs(calendarIcon) {
                        start.linkTo(parent.start, margin = 19.dp)
                        top.linkTo(parent.top, margin = 24.dp)
                    }
                    .size(17.dp, 17.dp)
            )

            Text(
                modifier = Modifier.constrainAs(mccDescTitle) {
                    start.linkTo(calendarIcon.end)
                    top.linkTo(calendarIcon.top) //align the lines up in a row I mean
                    end.linkTo(parent.end)
                },
                text = LocalTranslations.current.translate(StringLookup.lookup(21934), null),
                style = Typography.label.copy(
                    color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                    fontWeight = FontWeight.Medium,
                ),
            )

            Column(
                modifier = Modifier
                    .constrainAs(mccDescBox) {
                        top.linkTo(mccDescTitle.bottom, margin = 10.dp)
                    },
                horizontalAlignment = Alignment.Start,
            ) {
                // Each of the three lines appears only when its text is not blank. For example,
                // with subcategory "x", description "  " and category "Food", only two lines show, and if
                // all three are blank the card holds just the icon and heading.
                if (mccCodeState.subcategory.isNotBlank())
                    Text(
                        text = mccCodeState.subcategory,
                        style = Typography.body.copy(
                            ThemeColor.ResourceColor.BlackRes.composeColor()
                        ),
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                if (mccCodeState.description.isNotBlank())
                    Text(
                        text = mccCodeState.description,
                        style = Typography.body.copy(
                            ThemeColor.ResourceColor.BlackRes.composeColor()
                        ),
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                if (mccCodeState.category.isNotBlank())
                    // Category is drawn last, in the grey label style, with no bottom padding.
                    Text(
                        text = mccCodeState.category,
                        style = Typography.label.copy(
                            color = ThemeColor.ResourceColor.ThemeLightGreyRes.composeColor(),
                            fontWeight = FontWeight.Medium,
                        ),
                    )
            }
        }
    }

}
