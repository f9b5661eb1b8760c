/*
 * Renders one feature category as an uppercased section header above a flat, rounded card that
 * lists the category's features as tappable rows. Every visible string goes through a Translator
 * taken from Koin. Tapping a row first logs an analytics event keyed by the feature's untranslated
 * title, then hands the feature's link to onProductFeatureClick, so navigation is left to the
 * caller.
 */
package com.sc.feature_cyroria.ui.telraro

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp

import com.sc.feature_cyroria.domain.entities.ProductFeatureCategoryEntity
import com.sc.ui.proton.list.ListItemView

import eqwhbtf.an_2

import org.koin.androidx.compose.get

import app.i18n.Translator

import app.theme.ThemeColor
import app.theme3.Typography

import unnamed.OperationAnalyticsID

import com.sc.analytics.StandardAnalytics

@Composable
internal fun ProductFeaturesView(
    productFeatureCategoryEntity: ProductFeatureCategoryEntity,
    onProductFeatureClick: (String) -> Unit,
) {
    // Fetched from Koin on each composition; only displayed text is translated, while the
    // analytics mapping and the link use the raw feature values.
    val translator = get<Translator>()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 42.dp, bottom = 10.dp),
    ) {
        // The title is translated first and then uppercased with the current locale, so
        // locale-specific casing rules apply to the translated text.
        Text(
            modifier = Modifier
                .testTag(an_2.a(14579)),
            text = translator.get(productFeatureCategoryEntity.featureTitle)
                .toUpperCase(LocaleList(Locale.current)),
            style = Typography.sectionHeader
        )

        // Elevation is zero, so the card is set apart by its surface color and rounded shape
        // rather than by a shadow.
        Card(
            modifier = Modifier
                .padding(top = 12.dp)
                .testTag(an_2.a(14584)),
            backgroundColor = ThemeColor.Component.Surface.composeColor(),
            shape = RoundedCornerShape(6.dp),
            elevation = 0.dp,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // When getProductFeatures returns null the card still shows, holding an empty
                // column; the index is kept only for the divider check below.
                productFeatureCategoryEntity.productFeatures?.forEachIndexed { index, feature ->
                    ListItemView(
                        modifier = Modifier.testTag(an_2.a(33541)),
                        title = translator.get(feature.title),
                        subTitle = translator.get(feature.subtitle),
                        onClick = {
                            val title: String = feature.title
                            StandardAnalytics.getInstance().sendPageWithData(
                                OperationAnalyticsID.DiscoverUsefulLinksCTA.value,
                                mutableMapOf<String, String>().apply {
                                    // Analytics operation name for the tapped feature
                                    put(
                                        an_2.a(48586),
                                        when (title) {
                                            // Matching is on the untranslated title, so eight
                                            // known titles map to their own operation names and
                                            // any other title gets the shared else value; the
                                            // event is logged before onProductFeatureClick runs.
                                            an_2.a(48569) -> an_2.a(48570)
                                            an_2.a(48571) -> an_2.a(48572)
                                            an_2.a(48573) -> an_2.a(48574)
                                            an_2.a(48575) -> an_2.a(48576)
                                            an_2.a(48577) -> an_2.a(48578)
                                            an_2.a(48579) -> an_2.a(48580)
                                            an_2.a(48581) -> an_2.a(48582)
                                            an_2.a(48583) -> an_2.a(48584)
                                            else -> an_2.a(48585)
                                        }
                                    )
                                }
                            )
                            onProductFeatureClick(feature.link)
                                  },
                        showArrow = true,
                    )
                    // Separator between items, none after the last one
                    if (index < productFeatureCategoryEntity.productFeatures!!.size - 1) {
                        // With three features, dividers follow index 0 and 1 only, since 1 < 2
                        // holds but 2 < 2 does not.
                        Divider(
                            color = ThemeColor.Palette.Border.composeColor()
                        )
                    }
                }
            }
        }
    }
}
