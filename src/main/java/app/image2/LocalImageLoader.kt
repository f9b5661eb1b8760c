/*
 * Wraps a composition local holding an optional image loader, so reading current inside a
 * composable gives the provided loader or Coil's default for the current context.
 */
package app.image2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ImageLoader

@JvmInline
value class LocalImageLoader(private val delegate: ProvidableCompositionLocal<ImageLoader?>) {
	// Falls back to the default image loader when none is provided.
	val current: ImageLoader
		@Composable
		get() = delegate.current ?: Coil.imageLoader(LocalContext.current)
}
