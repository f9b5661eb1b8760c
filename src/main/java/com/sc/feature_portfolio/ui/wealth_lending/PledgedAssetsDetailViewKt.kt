/*
 * Builds the detail screen for one pledged asset as Compose UI: a toolbar over an animated content
 * area, plus the body layout that turns an AssetInstrumentEntity into labelled fields.
 * AssetDetailView decides which sections to show from nullable parts of the entity and the
 * concentration type. It hands each section to a row helper (CommonDataFields,
 * SurrenderDataFields, ProductDataFields, DateDataFields, ExchangeCodeDataFields). Every field
 * goes through one of the AssetDetailItem overloads, and each overload narrows its money or text
 * input down to the slot-based overload, which draws the title row and the value. Labels come from
 * LocalTranslations, so these composables must run inside a composition that provides it.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.systemBarsPadding
import com.sc.core_config.LocalTranslations
import com.sc.core_model.entities.AssetConcentrationType
import com.sc.core_model.entities.AssetInstrumentDetailEntity
import com.sc.core_model.entities.AssetInstrumentEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyValueEntity
import com.sc.core_model.entities.MoneyWithDashEntity
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicator as BalanceIndicator
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui_components.PresentViewToolBar
import com.sc.ui_components.popupscreen.PopupScreen
import eqwhbtf.an_2
import app.localization.WealthAssetDetailStrings.getLtvEffectDate
import app.theme.ThemeColor
import app.theme3.Typography

/**
 * Money overload: hands the amount and currency code to BalanceIndicator inside the slot overload.
 * The size defaults to L, and callers such as the MoneyValueEntity overload raise it to XXL.
 */
@Composable
fun AssetDetailItem(
    modifier: Modifier = Modifier,
    title: String,
    amount: MoneyEntity,
    amountSize: FontSize = FontSize.L,
    showInfoIcon: Boolean = false,
) {
    AssetDetailItem(modifier, title, showInfoIcon) {
        BalanceIndicator(amount = amount.amount, currencyCode = amount.currencyCode, amountSize = amountSize)
    }

}

/**
 * Shows a value that may have a second, base-currency form, always drawing the main value at XXL.
 */
@Composable
fun AssetDetailItem(
    modifier: Modifier = Modifier,
    title: String,
    amount: MoneyValueEntity,
    showInfoIcon: Boolean = false,
) {
    // The comparison is against a nullable code, so a null valueBase also counts as different.
    // That case takes the Column branch, and the let below then adds nothing, which leaves only
    // the value and a 7dp gap. Example: value in USD with base in SGD shows the USD figure large
    // and the base currencyAmount text under it in secondary colour.
    if (amount.value.currencyCode != amount.valueBase?.currencyCode) {
        // display both value and baseValue, value on top.
        Column(modifier) {
            AssetDetailItem(modifier, title, amount.value, FontSize.XXL, showInfoIcon)
            Spacer(Modifier.height(7.dp))
            amount.valueBase?.currencyAmount?.let {
                Text(
                    text = it,
                    color = ThemeColor.Global.TextColorSecondaryAttr.composeColor(),
                    style = Typography.bodySmall
                )
            }
        }
    } else {
        // display only value
        AssetDetailItem(modifier, title, amount.value, FontSize.XXL, showInfoIcon)
    }
}

/**
 * Dash-capable money overload. A present value is drawn with BalanceIndicator at size L. Since the
 * let returns Unit, the run branch is reached only when value is null, and it falls back to the
 * plain-text overload with a fixed value.
 */
@Composable
fun AssetDetailItem(
    modifier: Modifier = Modifier,
    title: String,
    amount: MoneyWithDashEntity,
    showInfoIcon: Boolean = false,
) {
    amount.value?.let { value ->
        AssetDetailItem(modifier, title, showInfoIcon) {
            BalanceIndicator(amount = value.amount, currencyCode = value.currencyCode, amountSize = FontSize.L)
        }
    } ?: run {
        AssetDetailItem(
            modifier = modifier,
            title = title,
            value = an_2.a(26194),
            showInfoIcon = showInfoIcon
        )
    }

}

/**
 * Text overload: the value is drawn with AssetDetailValue's default colour, size and weight.
 */
@Composable
fun AssetDetailItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String,
    showInfoIcon: Boolean = false,
) {
    AssetDetailItem(modifier, title, showInfoIcon) {
        AssetDetailValue(value = value)
    }
}

/**
 * Base layout that all other overloads reach. It draws a Column with the title row, a 5dp gap,
 * then the caller's content. The content runs in ColumnScope, so callers can use column modifiers.
 * The info icon is decorative only, with no click handling here. The 5dp spacer before the icon
 * carries the test tag, so the tag exists only when showInfoIcon is true.
 */
@Composable
fun AssetDetailItem(
    modifier: Modifier = Modifier,
    title: String,
    showInfoIcon: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = modifier) {
        Row {
            AssetDetailTitle(title = title)
            if (showInfoIcon) {
                Spacer(modifier = Modifier.width(5.dp).testTag(an_2.a(26199)))
                ProtonIcon(
                    ProtonIcons.Info,
                    color = ThemeColor.Global.ColorBlueAttr,
                    width = 16.dp,
                    height = 16.dp
                )
            }
        }
        Spacer(Modifier.height(5.dp))
        content()
    }
}

/**
 * Secondary-colour small text used for every field caption, including the LTV effect-date caption
 * and the title row above.
 */
@Composable
fun AssetDetailTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        color = ThemeColor.Global.TextColorSecondaryAttr.composeColor(),
        style = Typography.bodySmall
    )
}

/**
 * Field value text at size L. The colour can be overridden, which the LTV row uses to draw its
 * percentage in red.
 */
@Composable
fun AssetDetailValue(
    value: String,
    color: Color = ThemeColor.Global.TextColorAttr.composeColor()
) {
    Text(
        text = value,
        color = color,
        fontSize = FontSize.L.sp,
        fontWeight = FontWeight.Medium,
        style = Typography.bodySmall
    )
}

/**
 * Body of the detail screen, stacked in fixed order. Asset type and description come first, then
 * collateral values, the concentration box, user info, surrender/common/product fields, the LTV
 * row, dates and exchange code. isNoLoan is true when no LTVWithEffectFrom exists. isOverLTV is
 * driven by the concentration type, not by any LTV number.
 */
@Composable
fun AssetDetailView(assetInstrumentData: AssetInstrumentEntity) {
    val assetInstrumentDetailEntity = assetInstrumentData.assetInstrumentDetail
    val isNoLoan = assetInstrumentDetailEntity.LTVWithEffectFrom == null
    val isOverLTV =
        assetInstrumentDetailEntity.concentrationType == AssetConcentrationType.OVER_CONCENTRATION

    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        // asset type
        AssetDetailTitle(title = assetInstrumentDetailEntity.titleCode)
        // asset description
        Text(
            text = assetInstrumentData.title,
            modifier = Modifier.padding(top = 5.dp),
            color = ThemeColor.Global.TextColorAttr.composeColor(),
            style = Typography.bodyMedium
        )

        // Collateral block: the base-currency value is shown large when present.
        Spacer(Modifier.height(10.dp))
        // collateral value in base currency
        assetInstrumentData.collateralValueBase?.let {
            BalanceIndicator(amount = it.amount, currencyCode = it.currencyCode, amountSize = FontSize.XXL)
        }
        // collateral value in its own currency when that differs from the base currency
        if (assetInstrumentData.collateralValue?.currencyCode != assetInstrumentData.collateralValueBase?.currencyCode) {
            // Reached only when the two currency codes differ. That includes when one side is
            // null, and if collateralValue itself is null this Box stays empty apart from its
            // padding.
            Box(modifier = Modifier.padding(top = 5.dp)) {
                assetInstrumentData.collateralValue?.let {
                    BalanceIndicator(amount = it.amount, currencyCode = it.currencyCode, amountSize = FontSize.M)
                }
            }
        }

        // show concentrated box if needed
        if (assetInstrumentDetailEntity.concentrationType != AssetConcentrationType.UNSPECIFIED) {
            // The box needs both a non-UNSPECIFIED type and a concentration entity. When there is
            // no loan (isNoLoan true), ConcentratedBox uses its amount-only message; otherwise it
            // also inserts the formatted effectFrom date.
            Spacer(Modifier.height(25.dp))
            assetInstrumentDetailEntity.concentration?.let { dateEntity ->
                ConcentratedBox(
                    isOverConcentration = isOverLTV,
                    amount = dateEntity.outStandingBy.currencyAmount,
                    showEffectDate = isNoLoan,
                    date = dateEntity.effectFrom.formatDate()
                )
            }
        }
        Spacer(Modifier.height(25.dp))

        // show user info if it's available
        assetInstrumentDetailEntity.userInfo?.let { entity ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // User info takes a full-width row, with a fixed fallback when entity.value is
                // null. The 20dp spacer after it is added only when userInfo exists.
                AssetDetailItem(
                    modifier = Modifier.fillMaxWidth(),
                    title = LocalTranslations.current.getString(an_2.a(26203), null),
                    value = entity.value ?: an_2.a(26204)
                )
            }
            Spacer(Modifier.height(20.dp))
        }

        // show surrender value if it's available
        assetInstrumentDetailEntity.surrenderValue?.let {
            // Surrender fields also draw product LTV and collateral lending value, which is why
            // the product block below is skipped when a surrender value exists.
            SurrenderDataFields(assetInstrumentDetailEntity)
        }

        // show unit data fields
        assetInstrumentDetailEntity.commonAssetDetails?.let {
            CommonDataFields(assetInstrumentDetailEntity)
        }

        // show product fields
        assetInstrumentDetailEntity.productAssetDetails?.let {
            // Guard against drawing the product LTV and collateral lending value a second time
            // when SurrenderDataFields already showed them.
            if (assetInstrumentDetailEntity.surrenderValue == null) {
                ProductDataFields(assetInstrumentDetailEntity)
            }
        }

        // LTV effect date
        if (!isNoLoan && isOverLTV) {
            // LTV row appears only when a loan exists and the asset is over-concentrated. The
            // caption uses the formatted effect date, or a fixed value when the date is null. The
            // percentage is shown in red only if its string exists.
            Row(modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth()) {
                Column(modifier = Modifier.weight(1f)) {
                    assetInstrumentDetailEntity.LTVWithEffectFrom?.LTVEffectFromDate?.let { date ->
                        AssetDetailTitle(title = getLtvEffectDate(effectDate = date.formatDate()))
                    } ?: AssetDetailTitle(title = getLtvEffectDate(effectDate = an_2.a(26205)))
                    Spacer(Modifier.height(5.dp))
                    assetInstrumentDetailEntity.LTVWithEffectFrom?.percentage?.percentageString?.let {
                        AssetDetailValue(it, ThemeColor.Global.ColorRedAttr.composeColor())
                    }
                }
            }
        }

        // issue and maturity dates
        if (assetInstrumentDetailEntity.issueDate != null && assetInstrumentDetailEntity.maturityDate != null) {
            // Both dates must be present for the row to appear, even though DateDataFields would
            // accept either one alone.
            DateDataFields(assetInstrumentDetailEntity)
        }

        // exchange code
        assetInstrumentDetailEntity.exchangeCode?.let {
            // Exchange code row appears whenever the exchangeCode wrapper exists. Its inner value
            // may still be null and is handled inside.
            ExchangeCodeDataFields(assetInstrumentDetailEntity)
        }
    }

}

/**
 * Up to two equal-weight cells in one row. If only one is present, weight(1f) lets it take the
 * full width. The unit price needs both the price and its as-of date, because the date is
 * substituted into the translated title.
 */
@Composable
fun CommonDataFields(assetInstrumentDetailData: AssetInstrumentDetailEntity) {
    Row(modifier = Modifier.fillMaxWidth()) {
        assetInstrumentDetailData.commonAssetDetails?.currentUnits?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26209), null),
                value = it.toString(),
            )
        }

        assetInstrumentDetailData.commonAssetDetails?.unitPriceAsOfDate?.let { date ->
            assetInstrumentDetailData.commonAssetDetails?.unitPrice?.let { unitPrice ->
                AssetDetailItem(
                    modifier = Modifier.weight(1f),
                    title = LocalTranslations.current.getString(
                        an_2.a(26211),
                        mapOf(an_2.a(26210) to date.formatDate())
                    ),
                    value = unitPrice,
                )
            }
        }
    }
}

/**
 * Draws the concentration label and, for over-concentration only, a bordered message box. The
 * colour vars start at alert background and red text. The non-over branch swaps them for neutral
 * colours, shows an info icon and hides the message. The amount and date defaults only matter if
 * callers omit them.
 */
@Composable
fun ConcentratedBox(
    isOverConcentration: Boolean,
    amount: String = an_2.a(26212),
    showEffectDate: Boolean = false,
    date: String = an_2.a(26212),
) {
    var labelBackground: ThemeColor = ThemeColor.Global.AlertBackgroundColorAttr
    var labelColor: ThemeColor = ThemeColor.Global.ColorRedAttr
    var txt = AnnotatedString(an_2.a(26212))
    val label: String
    val showMessage: Boolean
    val showInfoIcon: Boolean
    // The over-concentration branch builds an AnnotatedString so the inserted values stand out in
    // bold.
    if (isOverConcentration) {
        label = LocalTranslations.current.getString(an_2.a(26213), null)
        // the amount (and the date, when given) are shown in bold inside the message
        txt = if (showEffectDate) {
            buildAnnotatedString {
                val message = LocalTranslations.current.getString(
                    an_2.a(26215),
                    mapOf(an_2.a(26214) to amount)
                )
                // Bolding finds the amount by searching the translated message, so only its first
                // occurrence gets the style. Example: amount "USD 1,000" found at index 20 is
                // styled from 20 to 29.
                val index = message.indexOf(amount)
                append(message)
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), index, index + amount.length)
            }
        } else {
            buildAnnotatedString {
                val message = LocalTranslations.current.getString(
                    an_2.a(26217),
                    mapOf(an_2.a(26216) to date, an_2.a(26214) to amount)
                )
                // Each value is located by its own first match, so if the date text also occurs
                // inside the amount text, the date span lands on that earlier match.
                val indexAmount = message.indexOf(amount)
                val indexDate = message.indexOf(date)
                append(message)
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), indexAmount, indexAmount + amount.length)
                addStyle(SpanStyle(fontWeight = FontWeight.Bold), indexDate, indexDate + date.length)
            }
        }
        showMessage = true
        showInfoIcon = false
    } else {
        label = LocalTranslations.current.getString(an_2.a(26218), null)
        showInfoIcon = true
        showMessage = false
        labelBackground = ThemeColor.Global.NeutralBackgroundColorAttr
        labelColor = ThemeColor.Global.NeutralTextColorAttr
    }

    // The label chip is always drawn. Its colours come from the branch above.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .clip(RoundedCornerShape(5.dp))
                .background(labelBackground.composeColor())
        ) {
            Text(
                label,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
                color = labelColor.composeColor(),
                style = Typography.bodyMedium
            )
        }
        Spacer(Modifier.width(5.dp))
        if (showInfoIcon) {
            ProtonIcon(
                ProtonIcons.Info,
                color = ThemeColor.Global.ColorBlueAttr,
                width = 16.dp,
                height = 16.dp
            )
        }
    }
    // The message box exists only in the over-concentration case, which is the only case where txt
    // is rebuilt.
    if (showMessage) {
        Spacer(Modifier.height(10.dp))
        Box(
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, ThemeColor.Global.ColorGreenAttr.composeColor(), RoundedCornerShape(10.dp))
                .background(ThemeColor.Component.BoxBackgroundColorAttr.composeColor())
        ) {
            Text(
                txt,
                modifier = Modifier.padding(13.dp),
                color = ThemeColor.Global.TextColorAttr.composeColor(),
                fontSize = FontSize.M.sp,
                style = Typography.bodySmall,
            )
        }
    }
}


/**
 * Issue and maturity dates side by side. A present wrapper with a null value shows the shared
 * fallbackValue instead of a formatted date.
 */
@Composable
fun DateDataFields(assetInstrumentDetailData: AssetInstrumentDetailEntity) {
    Row(modifier = Modifier
        .padding(top = 20.dp)
        .fillMaxWidth()) {
        val fallbackValue = an_2.a(26220)
        assetInstrumentDetailData.issueDate?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26221), null),
                value = it.value?.formatDate() ?: fallbackValue
            )
        }

        assetInstrumentDetailData.maturityDate?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26222), null),
                value = it.value?.formatDate() ?: fallbackValue
            )
        }

    }
}

/**
 * Single exchange-code cell. Because of the weight, it fills the row, with a fixed fallback when
 * the code's value is null.
 */
@Composable
fun ExchangeCodeDataFields(assetInstrumentDetailData: AssetInstrumentDetailEntity) {
    Row(modifier = Modifier
        .padding(top = 20.dp)
        .fillMaxWidth()) {
        assetInstrumentDetailData.exchangeCode?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26224), null),
                value = it.value ?: an_2.a(26225),
            )
        }
    }
}

/**
 * Full-screen asset detail. Window insets are provided so systemBarsPadding can keep the column
 * clear of system bars. The close icon in the toolbar pops the back stack. The view model defaults
 * to the one scoped to the current owner, so it is shared with other screens that use the same
 * owner.
 */
@Composable
fun PledgedAssetsDetailView(
    assetType: String,
    findNavController: NavController,
    viewModel: WealthLendingSummaryViewModel = viewModel()
) {
    ProvideWindowInsets {
        Column(Modifier.systemBarsPadding()) {
            // Top bar with title.
            PresentViewToolBar(assetType, content = { ProtonIcon(ProtonIcons.Close) }, rightAction = {
                findNavController.popBackStack()
            })

            // Crossfade runs its animation whenever the observed assetDetailsState value changes.
            // The lambda does not read its state parameter and calls showAssetDetailsContent with
            // the view model, nav controller and assetType.
            Crossfade(targetState = viewModel.assetDetailsState.observeAsState().value) {
                showAssetDetailsContent(viewModel, findNavController, assetType)
            }
        }
    }
}

/**
 * Full-height popup listing pledged asset types from the shared view model. Dismissing it pops the
 * back stack. The modifier sets the test tag and the secondary background.
 */
@Composable
fun PledgedAssetsTypeDetailView(
    findNavController: NavController,
    viewModel: WealthLendingSummaryViewModel = viewModel()
) {
    ProvideWindowInsets {
        Column {
            PopupScreen(
                an_2.a(11441),
                false,
                { findNavController.popBackStack() },
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .testTag(an_2.a(11440))
                    .background(ThemeColor.Global.BackgroundColorSecondaryAttr.composeColor())
            ) {
                showPledgedAssetsTypeList(model = viewModel)
            }
        }
    }
}


/**
 * Product LTV as text and collateral lending value through the AssetDetailItem overload that
 * matches its type. Each cell is optional, and a lone cell fills the row.
 */
@Composable
fun ProductDataFields(assetInstrumentDetailData: AssetInstrumentDetailEntity) {
    Row(modifier = Modifier
        .padding(top = 20.dp)
        .fillMaxWidth()) {
        assetInstrumentDetailData.productAssetDetails?.productLTV?.percentageString?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26232), null),
                value = it
            )
        }

        assetInstrumentDetailData.productAssetDetails?.collateralLendingValue?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26233), null),
                amount = it
            )
        }
    }
}


/**
 * Two rows: surrender current value and value at inception first, then product LTV and collateral
 * lending value, which are read from productAssetDetails rather than surrenderValue.
 */
@Composable
fun SurrenderDataFields(assetInstrumentDetailData: AssetInstrumentDetailEntity) {
    Row(modifier = Modifier
        .fillMaxWidth()) {
        assetInstrumentDetailData.surrenderValue?.currentValue?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26235), null),
                amount = it
            )
        }

        assetInstrumentDetailData.surrenderValue?.valueAtInception?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26236), null),
                amount = it
            )
        }
    }
    // product LTV and collateral lending value
    Row(modifier = Modifier
        .padding(top = 20.dp)
        .fillMaxWidth()) {
        assetInstrumentDetailData.productAssetDetails?.productLTV?.percentageString?.let {
            AssetDetailItem(
                modifier = Modifier.weight(1f),
                title = LocalTranslations.current.getString(an_2.a(26237), null),
                value = it
            )
        }

        // This cell is built inline rather than with AssetDetailItem. Its title and info icon are
        // always drawn, with a 3dp gap, even when collateralLendingValue is null.
        Column(modifier = Modifier.weight(1f)) {
            Row {
                AssetDetailTitle(
                    title = LocalTranslations.current.getString(an_2.a(26238), null),
                    modifier = Modifier.padding(end = 3.dp)
                )
                ProtonIcon(
                    ProtonIcons.Info,
                    color = ThemeColor.Global.ColorBlueAttr,
                    width = 16.dp,
                    height = 16.dp
                )
            }
            Spacer(Modifier.height(5.dp))
            assetInstrumentDetailData.productAssetDetails?.collateralLendingValue?.let {
                // Size L matches the other money cells, so both rows line up visually.
                BalanceIndicator(amount = it.amount, currencyCode = it.currencyCode, amountSize = FontSize.L)
            }
        }
    }
}
