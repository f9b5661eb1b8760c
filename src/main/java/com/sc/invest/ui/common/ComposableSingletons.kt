/*
 * Provides one shared composable lambda that shows a translated string as white card-title text.
 * The private object does the rendering, and the public field wraps it once so every caller reuses
 * that instance.
 */
package com.sc.invest.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.sc.ui_components.compose.LocalTranslations
import app.ui.util.ComposableLambdas
import functions.ComposerKey
import layout.ContentScope
import strings.StringLookup
import app.theme.ThemeColor
import app.translation.Translations
import app.theme3.Typography

object ComposableSingletons : Any() {

  object ArticleEmptyListPlaceHolderKt : Any() {

    private object ArticleEmptyListLambda : ComposerKey<ContentScope, Composer, Int, Unit> {

      @Composable
      @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
      override fun invoke(scope: ContentScope, composer: Composer, changed: Int) {
        // Skip only when the inputs are unchanged and the composer allows skipping
        if ((changed and 0x51) != 16 || !composer.c()) {
          composer.z(-1438689736)
          val t = composer.D(LocalTranslations) as Translations
          // The looked-up id is translated with a null second argument, and the result becomes the
          // displayed text.
          val format = t.translate(StringLookup.get(44107), null)
          composer.J()
          Text(
            text = format,
            style = Typography.cardTitle,
            color = ThemeColor.ResourceColor.WhiteRes.composeColor(composer)

          )
        } else {
          composer.j()
        }
      }
    }

    /**
     * This is built once when the holder object initializes, so all uses share a single
     * ArticleEmptyListLambda wrapper.
     */
    @JvmField
    var `lambda-1`: ComposableLambdaImpl = ComposableLambdas.composableLambdaInstance(ArticleEmptyListLambda, -1352513317, false)
  }
}
