/*
 * Single-method contract through which callers obtain a b_2 instance.
 */
package app.imageloader

import coil.b_2

interface ImageLoaderProvider {
    fun getImageLoader(): b_2
}
