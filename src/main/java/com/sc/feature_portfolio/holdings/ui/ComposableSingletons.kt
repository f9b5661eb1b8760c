/*
 * Holds pre-built composable lambdas for the holdings screens, each made once through
 * composableLambdaInstance with a fixed integer key and the tracked flag set to false, so callers
 * reuse one instance instead of allocating a new lambda. The nested objects group these lambdas by
 * the screen they serve. Some are plain fields set at declaration, and the others are built inside
 * init blocks. productItemContent depends on emptyPrice, so every product item it draws gets a
 * price slot that draws nothing.
 */
package com.sc.feature_portfolio.holdings.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.enum_.ModuleName
import com.sc.feature_portfolio.holdings.common.ui.ProductItem
import com.sc.feature_smartappbar.ui.appbar.Level1AppBar
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.ToolBarLocals
import com.sc.ui_components.common_header.config.LogoutButtonStyle
import d0.i0_2
import d0.k_2
import eqwhbtf.an_2
import app.theme.ThemeColor
import typography.AppTypography

internal object ComposableSingletons {

    /**
     * Fields here are vars, so anything that reassigns one changes what every later caller of that
     * field renders.
     */
    object HoldingScreenKt {
        @JvmField
        var holdingsAppBar: ComposableLambda =
            composableLambdaInstance(
                999577716,
                false,
                @Composable {
                    // The app bar lambda takes no parameters, so every use shows the same white
                    // bar with black text for the Holdings module.
                    Level1AppBar(
                        backgroundColor = ThemeColor.ResourceColor.WhiteRes.composeColor(),
                        modifier = Modifier,
                        moduleName = ModuleName.Holdings,
                        logoutButtonStyle = LogoutButtonStyle.DARK_NITRO_7,
                        textColor = ThemeColor.ResourceColor.BlackRes,
                    )
                },
            )

        /**
         * Forwards the title unchanged, so HoldingsSectionTitle alone decides how the section
         * heading looks.
         */
        @JvmField
        var sectionTitleContent: ComposableLambda =
            composableLambdaInstance(
                -239881553,
                false,
                @Composable { title: String ->
                    HoldingsSectionTitle(title)
                },
            )

        /**
         * Takes one k_2 argument and ignores it, drawing nothing. productItemContent reads this
         * var when it runs, not when it is built, so reassigning it changes the price slot of
         * every product item.
         */
        @JvmField
        var emptyPrice: ComposableLambda =
            composableLambdaInstance(
                1945597439,
                false,
                @Composable { _: k_2 ->
                },
            )

        /**
         * Passes its six arguments straight to ProductItem, with prod mapped to product, and
         * always supplies emptyPrice as the price.
         */
        @JvmField
        var productItemContent: ComposableLambda =
            composableLambdaInstance(
                291535471,
                false,
                @Composable { modifier: Modifier, title: String, prod: String, amount: String, alternativePriceAmountPrefix: String, alternativePriceAmount: String ->
                    ProductItem(
                        modifier = modifier,
                        title = title,
                        product = prod,
                        amount = amount,
                        alternativePriceAmountPrefix = alternativePriceAmountPrefix,
                        alternativePriceAmount = alternativePriceAmount,
                        price = emptyPrice,
                    )
                },
            )
    }

    object HoldingsSectionItemKt {

        /**
         * Has no initializer, and the init block below must assign it before the object finishes
         * initializing.
         */
        @JvmField
        var labelWithArrow: ComposableLambda

        /**
         * Builds three lambdas in order. Only the middle one is kept, in labelWithArrow.
         */
        init {
            // This instance is created but not stored
            composableLambdaInstance(
                -110084932,
                false,
                @Composable {
                    // Uses the ACCOUNTS section and a banner click that does nothing.
                    DepositsSectionNoData(
                        section = ProductSection.ACCOUNTS,
                        onBannerClick = { },
                    )
                },
            )
            labelWithArrow = composableLambdaInstance(
                -1871979918,
                false,
                @Composable {
                    // Vertical centering lines up the 16dp arrow with the single line of label
                    // text.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The label comes from translating a key through the current toolbar local
                        // with null as the second argument. The 5dp end padding keeps it apart
                        // from the icon.
                        Text(
                            text = ToolBarLocals.toolBarLocal.current.translate(an_2.a(8306), null),
                            modifier = Modifier.padding(end = 5.dp),
                            color = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                            textAlign = TextAlign.Center,
                            style = AppTypography.badgeMedium,
                        )
                        // Because padding comes after size, the 2dp top inset sits inside the 16dp
                        // box, which shrinks the drawn arrow and moves it down. The tint matches
                        // the label color.
                        Icon(
                            painter = painterResource(id = ProtonIcons.ArrowCircleRight.id),
                            contentDescription = an_2.a(8307),
                            modifier = Modifier
                                .size(16.dp)
                                .padding(top = 2.dp),
                            tint = ThemeColor.ResourceColor.ThemeLightBlueRes.composeColor(),
                        )
                    }
                },
            )
            // This instance is created but not stored
            composableLambdaInstance(
                1173670469,
                false,
                @Composable {
                    // Every argument is fixed, so this header always shows the same strings and
                    // the HeroTimeDeposit icon.
                    CollapseHeader(
                        itemDescription = an_2.a(26278),
                        product = an_2.a(26279),
                        selectAllA11yDesc = an_2.a(26280),
                        deselectAllA11yDesc = an_2.a(26281),
                        icon = ProtonIcons.HeroTimeDeposit,
                    )
                },
            )
        }
    }
    object RequestDebitCardBenefitScreenKt {

        /**
         * Ignores its i0_2 argument and shows one translated string as the button text.
         */
        @JvmField
        var buttonLabel: ComposableLambda =
            composableLambdaInstance(
                95085645,
                false,
                @Composable { _: i0_2 ->
                    Text(ToolBarLocals.toolBarLocal.current.translate(an_2.a(21551), null))
                },
            )

        init {
            // This instance is created but not stored
            composableLambdaInstance(
                -2063949887,
                false,
                @Composable {
                    // Calls the screen with true and three empty lambdas, so any callback it fires
                    // has no effect.
                    RequestDebitCardBenefitScreen(
                        true,
                        {},
                        {},
                        {},
                    )
                },
            )
        }
    }
}
