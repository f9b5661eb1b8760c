/*
 * Single-method contract through which callers obtain a Coil ImageLoader.
 */
package app.imageloader

import coil.ImageLoader

interface ImageLoaderProvider {
    fun getImageLoader(): ImageLoader
}
