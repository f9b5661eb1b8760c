package app.image.size

import androidx.annotation.MainThread

import coil.size.Size

/**
 * Provides the [Size] to load an image at.
 */
public interface SizeResolver {

    /** Return the resolved [Size]. */
    @MainThread
    public suspend fun resolveSize(): Size
}
