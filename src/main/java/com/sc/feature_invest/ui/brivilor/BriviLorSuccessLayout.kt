/*
 * Draws the top part of the invest-power success screen inside one ConstraintLayout: a header, a
 * back row that calls close, and a bordered overdraft-account row that calls onAccountClick.
 * Constraint references place the children relative to each other. The measured height of the
 * whole layout is written into the caller's backLayerHeightDelegate on every size change, so any
 * reader of that state can size the layer behind it.
 */
package com.sc.feature_invest.ui.brivilor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.sc.core_config.LocalTranslator
import com.sc.core_model.entities.BriviLorDetailsResponseEntity
import com.sc.ui.proton.R
import eqwhbtf.an_2
import app.i18n.Translations
import palette.AppTheme
import app.theme3.Typography

@Composable
internal fun BriviLorSuccessLayout(
    backLayerHeightDelegate: MutableState<Int>,
    briviLorDetails: BriviLorDetailsResponseEntity,
    onAccountClick: () -> Unit,
    close: () -> Unit
) {
    // onSizeChanged reports height in pixels, not dp, so a layout 120 px tall sets the state to
    // 120, and readers of the state recompose when it changes.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { backLayerHeightDelegate.value = it.height }
    ) {
        val (headerRef, topBarRef, accountRef) = createRefs()

        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                }
        )

        // Back button and title
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 11.dp)
                .background(AppTheme.colors.WhiteRes.composeColor())
                .constrainAs(topBarRef) {
                    // Only the top is linked, to the header's bottom edge, so the row is placed
                    // under the header and the account row follows below it.
                    top.linkTo(headerRef.bottom)
                }
        ) {
            // Only the 24 dp icon is clickable, so a tap on the title text does not call close.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .clickable { close() },
                painter = painterResource(R.drawable.arrow_left_override),
                contentDescription = an_2.a(37692)
            )
            Text(
                modifier = Modifier.padding(start = 11.75.dp),
                text = LocalTranslator.current.translate(an_2.a(37693), null),
                style = Typography.buttonLarge
            )
        }

        //Overdraft Account information
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp, 10.dp, 15.dp, 0.dp)
                .clickable { onAccountClick() }
                .constrainAs(accountRef) {
                    top.linkTo(topBarRef.bottom)
                }
                .border(
                    BorderStroke(
                        1.dp, Brush.horizontalGradient(
                            listOf(
                                AppTheme.colors.WhiteLighterRes.composeColor(),
                                AppTheme.colors.BrandGreenRes.composeColor()
                            )
                        )
                    ),
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(10.dp)
        ) {
            // Modifier order sets the geometry: the 15 dp side padding lies outside the click area
            // and border, and 10 dp more lies inside the border, so this label starts 25 dp from
            // the layout edge and taps on the outer margin do nothing.
            Text(text = Translations.translate(an_2.a(37694)) + an_2.a(37695), style = Typography.buttonSmall)

            // weight(1f) gives this text all the width left after the label and caret, which keeps
            // the caret at the right edge; a null currentOverdraftAccount shows a fallback string
            // instead of an empty gap.
            Text(
                modifier = Modifier
                    .padding(5.dp, 0.dp, 0.dp, 0.dp)
                    .weight(1f),
                text = (briviLorDetails.currentOverdraftAccount ?: an_2.a(37697)),
                style = Typography.caption.copy(
                    color = AppTheme.colors.ThemeLightBlueRes.composeColor(),
                    lineHeight = 12.96.sp
                )
            )

            // This caret has no click handler of its own; the tap is handled by the whole row.
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(R.drawable.caret_down),
                contentDescription = an_2.a(37698)
            )
        }
    }
}
