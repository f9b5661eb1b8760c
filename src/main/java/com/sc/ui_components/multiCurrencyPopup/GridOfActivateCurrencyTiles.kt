/*
 * Builds a scrolling Compose screen for activating currencies. It shows a header with two
 * translated texts, then currency tiles two per row, then a clickable info banner at the end.
 * GridOfActivateTiles owns the list and hands its callbacks down: each ActivateCurrencyTile
 * reports its currency code through onClickTile, and MultiCurrencyFeature calls onClickInfoIcon.
 * Translations and the Android Context are fetched from Koin with get(), so both must be
 * registered before these composables compose.
 */
package com.sc.ui_components.multiCurrencyPopup

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.R
import com.sc.ui_components.compose.LocalTranslations
import eqwhbtf.an_2
import java.util.Locale
import org.koin.androidx.compose.get
import app.translation.Translations
import app.theme3.Typography

@Composable
@NoCoverageGenerated
fun GridOfActivateTiles(
    currenciesInfo: List<CurrencyInfo>,
    onClickTile: (String) -> Unit,
    onClickInfoIcon: () -> Unit,
) {
    // The header texts use this Koin-supplied Translations, while the tiles and the banner read
    // LocalTranslations.current, a separate lookup.
    val translations: Translations = get()
    LazyColumn(
        contentPadding = PaddingValues(horizontal = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            Column(
                modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 20.dp),
            ) {
                Text(
                    text = translations.translate(an_2.a(33434)),
                    style = Typography.title3,
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = translations.translate(an_2.a(33435)),
                    color = ResourceColor.SecondaryText.color(),
                    style = Typography.body8,
                )
            }
        }
        // Two tiles per row; the last row may hold a single tile
        items(currenciesInfo.chunked(2)) { itemsChunked ->
            Row {
                // chunked never yields an empty chunk, so index 0 always exists. An empty
                // currenciesInfo just produces no rows, leaving only the header and the banner.
                // For example, 5 currencies give chunks of sizes 2, 2 and 1.
                ActivateCurrencyTile(
                    currencyInfo = itemsChunked[0],
                    onClickTile = onClickTile,
                    modifier = Modifier.weight(0.5f),
                )
                // A lone last tile is the only weighted child in its Row, so it takes the whole
                // row width rather than half, because Row shares space by weight over total
                // weight.
                if (itemsChunked.size == 2) {
                    ActivateCurrencyTile(
                        currencyInfo = itemsChunked[1],
                        onClickTile = onClickTile,
                        modifier = Modifier.weight(0.5f),
                    )
                }
            }
        }
        item {
            MultiCurrencyFeature(
                onClick = onClickInfoIcon,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
@NoCoverageGenerated
fun ActivateCurrencyTile(
    currencyInfo: CurrencyInfo,
    onClickTile: (String) -> Unit,
    modifier: Modifier,
) {
    // The Context is used only to look up the flag drawable by its built name in this app's
    // package.
    val context: Context = get()
    // The click passes currencyCode, not currencyName. The padding and the fixed 60dp height come
    // before the caller's modifier, which carries the row weight.
    Card(
        onClick = { onClickTile(currencyInfo.currencyCode) },
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .height(60.dp)
            .then(modifier),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = ResourceColor.WhiteRes.color(),
    ) {
        Column(
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 9.dp, bottom = 8.dp),
        ) {
            // Every currencyName needs a matching drawable, since getIdentifier returns 0 when
            // none is found. Lower-casing with Locale.ROOT keeps the built name the same on every
            // device locale; under a Turkish locale, "I" would otherwise become a dotless i.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Drawable resolved by name from the lower-cased currency name
                Image(
                    painterResource(
                        context.resources.getIdentifier(
                            an_2.a(29246) + currencyInfo.currencyName.lowercase(Locale.ROOT),
                            an_2.a(29247),
                            context.packageName,
                        ),
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 5.dp).size(24.dp, 16.dp),
                )
                // Taking 85% of the width leaves the rest of the row for the plus icon.
                Text(
                    text = currencyInfo.currencyCode,
                    modifier = Modifier.fillMaxWidth(0.85f),
                    color = ResourceColor.SecondaryText.color(),
                    style = Typography.bodySmall,
                )
                Icon(
                    painter = painterResource(R.drawable.plus_circle),
                    contentDescription = null,
                    tint = ResourceColor.Accent.color(),
                )
            }
            Text(
                text = LocalTranslations.current.translate(an_2.a(29248), null),
                color = ResourceColor.Accent.color(),
                style = Typography.body7,
            )
        }
    }
}

@Composable
@NoCoverageGenerated
fun MultiCurrencyFeature(onClick: () -> Unit) {
    // Padding comes before height, so the 38dp height, the background and the click area all sit
    // inside the 20dp vertical margins. A tap anywhere in the coloured strip calls onClick.
    Row(
        modifier = Modifier
            .padding(vertical = 20.dp)
            .height(38.dp)
            .fillMaxWidth()
            .background(ResourceColor.InfoBackground.color())
            .clickable { onClick() },
    ) {
        // The text takes 90% of the row, leaving the remaining width for the info icon.
        Text(
            text = LocalTranslations.current.translate(an_2.a(38133), null),
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp)
                .fillMaxWidth(0.9f),
            style = Typography.body7,
        )
        Icon(
            painter = painterResource(R.drawable.info),
            contentDescription = null,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
            tint = ResourceColor.Accent.color(),
        )
    }
}

/**
 * The form MultiCurrencyPopup calls: currencies are the tiles' currenciesInfo, onTileClicked gets
 * the tapped tile's currency code (onClickTile) and onActivateCurrencyClicked is the multi-currency
 * banner's click (onClickInfoIcon), the one click of the grid that carries no code.
 */
@Composable
@NoCoverageGenerated
fun GridOfActivateTiles(
    currencies: List<CurrencyInfo>,
    onActivateCurrencyClicked: () -> Unit,
    onTileClicked: (String) -> Unit,
) {
    GridOfActivateTiles(
        currenciesInfo = currencies,
        onClickTile = onTileClicked,
        onClickInfoIcon = onActivateCurrencyClicked,
    )
}
