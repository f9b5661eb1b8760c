/*
 * Draws the coloured marker of a product tag: an 8 by 12 dp rectangle whose fill depends on the
 * tag's type. High, Medium and Low each map to their own theme colour, and any other type falls
 * back to the High colour. Each branch resolves its colour in its own replaceable group with a
 * distinct key. This lets the composer tell branches apart when the type changes between
 * compositions.
 */
package com.sc.feature_cyroria.ui.telraro.productList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.sc.feature_cyroria.domain.entities.ProductTagEntity
import com.sc.feature_cyroria.domain.entities.ProductTagType
import app.theme.ThemeColor.ResourceColor

private class TagViewTagContent(
    private val productTag: ProductTagEntity
) : Function2<Composer?, Int, Unit> {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: Composer?, changed: Int) {
        // When the bits under mask 0xB equal 2 and the composer is skipping, the previous output
        // is kept and no colour is resolved.
        if (changed and 0xB == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val color = when (productTag.type) {
            ProductTagType.High -> {
                composer!!.startReplaceableGroup(2002978061)
                val res = ResourceColor.ThemeLightGreenLighterRes.composeColor(composer)
                composer.endReplaceableGroup()
                res
            }
            ProductTagType.Medium -> {
                composer!!.startReplaceableGroup(2002978174)
                val res = ResourceColor.ThemeLightRedLighterRes.composeColor(composer)
                composer.endReplaceableGroup()
                res
            }
            ProductTagType.Low -> {
                composer!!.startReplaceableGroup(2002978281)
                val res = ResourceColor.ThemeLightBlueLighter2Res.composeColor(composer)
                composer.endReplaceableGroup()
                res
            }
            else -> {
                composer!!.startReplaceableGroup(2002978375)
                val res = ResourceColor.ThemeLightGreenLighterRes.composeColor(composer)
                composer.endReplaceableGroup()
                res
            }
        }

        // The marker is always 8 dp wide and 12 dp tall, whatever the tag's type or text.
        Box(
            modifier = Modifier
                .background(color, RectangleShape)
                .height(12.dp)
                .width(8.dp)
        )
    }
}
