/*
 * Renders a collapsible section of account products as a list of bordered cards inside the shared
 * ExpandableCard. MPFSection decides what the header and body show from the section's
 * accountError: errors can replace the header when collapsed and the product list when expanded.
 * Otherwise it emits one MPFCardItem per product. Expansion state lives in the caller's
 * MutableState, and header and arrow clicks go to the caller through onArrowClick. Each card logs
 * an analytics event before handing its product to onProductItemClicked, and masks the balance
 * when privacyMode is on.
 */
package com.sc.feature_wealth.ui.section

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeColor
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.feature_wealth.R
import com.sc.ui_components.LocalTranslator
import com.sc.ui_components.UIVersion
import com.sc.ui_components.accordion_view.ExpandableCard
import com.sc.ui_components.error.InScreenError
import com.sc.ui_components.error.SectionError
import com.sc.ui_components.item.CurrencyAmountNitro7
import com.sc.ui_components.motifier.cardContentClip
import eqwhbtf.an_2
import app.theme2.ColorPalette
import app.i18n.Translations
import app.theme3.Typography
import unnamed.OperationAnalyticsID

/**
 * Draws one product card with an icon on the left, and on the right the name, account number, a
 * translated label and the balance. A tap logs an analytics event and then passes the product to
 * onProductItemClicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MPFCardItem(
    product: Product,
    privacyMode: Boolean,
    ellipsizeDisplayName: (String, String) -> String,
    onProductItemClicked: (Product) -> Unit,
) {
    // The shape is remembered so the same instance is reused across recompositions; the radii
    // follow RoundedCornerShape's topStart, topEnd, bottomEnd, bottomStart order, so the top-end
    // corner stays square.
    val shape = remember { RoundedCornerShape(15.dp, 0.dp, 15.dp, 5.dp) }
    // The caller's ellipsizer runs on every recomposition with the display name and a fixed second
    // argument, and its result is the text shown below.
    val ellipsizedDisplayName = ellipsizeDisplayName(product.displayName, an_2.a(27196))
    // The analytics event is logged before onProductItemClicked, so it is recorded even if the
    // callback navigates away from this screen.
    Card(
        onClick = {
            StandardAnalytics.getInstance().trackAction(
                OperationAnalyticsID.ProductsEntryCTA.value,
                mapOf(an_2.a(35712) to an_2.a(35713)),
            )
            onProductItemClicked(product)
        },
        modifier = Modifier.fillMaxWidth(),
        shape = shape,
        backgroundColor = Color.White,
        contentColor = ThemeColor.Colors.Primary.color(),
        border = BorderStroke(1.dp, Color(0xFF91BFF5)),
        elevation = 0.dp,
    ) {
        // Padding is uneven on purpose: 11dp at the start and top, 15dp at the end and bottom.
        Row(modifier = Modifier.padding(start = 11.dp, top = 11.dp, end = 15.dp, bottom = 15.dp)) {
            // The icon has a fixed 90dp width and scales with FillWidth, so its height follows the
            // drawable's aspect ratio.
            Image(
                painter = painterResource(R.drawable.default_icon_mpfs_nitro_7),
                contentDescription = an_2.a(35762),
                modifier = Modifier.width(90.dp),
                contentScale = ContentScale.FillWidth,
            )
            Spacer(modifier = Modifier.width(18.dp))
            Column {
                Row(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the name all the width the account number does not use, so
                    // a long name is cut with an ellipsis while the account number keeps its full
                    // width.
                    Text(
                        text = ellipsizedDisplayName,
                        modifier = Modifier.weight(1f).testTag(an_2.a(35763)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = Typography.title,
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    // The account number has no weight, so it is measured at its natural
                    // single-line width before the name is fitted.
                    Text(
                        text = product.displayAccountNumber,
                        modifier = Modifier.testTag(an_2.a(35764)),
                        maxLines = 1,
                        style = Typography.body.copy(
                            color = ThemeColor.Colors.Secondary.color(),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The label text comes from the translator under a fixed key, the same for every
                // product.
                Text(
                    text = LocalTranslator.current.translate(an_2.a(35766), null),
                    modifier = Modifier.testTag(an_2.a(35765)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = Typography.body.copy(fontSize = 15.sp),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // In privacy mode only the amount is replaced by a fixed string; the currency code
                // from displayBalance is still shown.
                CurrencyAmountNitro7(
                    modifier = Modifier.testTag(an_2.a(35768)),
                    amountColor = ThemeColor.Colors.Primary.color(),
                    currency = product.displayBalance.currencyCode,
                    amount = if (privacyMode) an_2.a(35767) else product.displayBalance.amount,
                )
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }
}

/**
 * Wraps the products of one ProductAccountSection in an ExpandableCard whose open state is held by
 * isExpandedState. The caller supplies the header composable, which is told whether the card is
 * expanded and whether the section has an account error.
 */
@Composable
fun MPFSection(
    mpfSection: ProductAccountSection,
    ellipsizeDisplayName: (String, String) -> String,
    onProductItemClicked: (Product) -> Unit,
    isExpandedState: MutableState<Boolean>,
    privacyMode: Boolean,
    @SuppressLint("ComposableLambdaParameterPosition")
    header: @Composable (expanded: Boolean, cardWithAccountError: Boolean) -> Unit,
    onArrowClick: () -> Unit = {},
) {
    Column {
        // Header clicks and arrow clicks both call onArrowClick, so this section sets no expansion
        // logic of its own beyond the state it passes in.
        ExpandableCard(
            backgroundColor = ColorPalette.PRIMARY_COLOR,
            expandState = isExpandedState,
            onTileClick = { onArrowClick() },
            isEntireTileClicked = true,
            onArrowClick = { onArrowClick() },
            header = { expanded: Boolean ->
                if (expanded) {
                    // When expanded, the header always renders, and its second argument is true
                    // only when accountError is non-null.
                    header(true, mpfSection.accountError != null)
                } else {
                    // While collapsed, an account error replaces the header
                    mpfSection.accountError?.let {
                        // SectionError returns Unit, so the let block yields a non-null value and
                        // the elvis branch runs only when accountError is null.
                        SectionError(
                            title = Translations.translateInScope(mpfSection.preferredDisplayName),
                            message = LocalTranslator.current.translate(an_2.a(49358), null),
                            showIcon = true,
                        )
                    } ?: header(false, false)
                }
            },
            content = {
                Column {
                    // The error replaces the list only when both accountError and its errorMsgKey
                    // are non-null. An error without a key still shows the product list.
                    mpfSection.accountError?.errorMsgKey?.let { errorMsgKey ->
                        InScreenError(
                            modifier = Modifier
                                .padding(start = 15.dp, end = 15.dp, bottom = 10.dp)
                                .testTag(an_2.a(49370)),
                            message = Translations.translateInScope(errorMsgKey),
                        )
                    } ?: Column(
                        modifier = Modifier
                            .cardContentClip()
                            .background(Color(0xFFDFFBFF))
                            .padding(15.dp)
                    ) {
                        // map is used only for its side effects. Every card, the last included, is
                        // followed by a 10dp spacer, so the list ends with 10dp plus the 15dp
                        // padding. An empty product list leaves just the padded, tinted column.
                        mpfSection.products.map { product ->
                            MPFCardItem(
                                product = product,
                                privacyMode = privacyMode,
                                ellipsizeDisplayName = ellipsizeDisplayName,
                                onProductItemClicked = onProductItemClicked,
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                }
            },
            uiVersion = UIVersion.Nitro7,
        )
    }
}
