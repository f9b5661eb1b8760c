/*
 * Single-method contract through which callers obtain a b_2 instance.
 */
package app.imageloader

import coil.ImageLoader

interface ImageLoaderProvider {
    fun getImageLoader(): ImageLoader
}
