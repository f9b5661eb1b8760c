/*
 * Marker annotation that is kept only in source and discarded when compiling.
 */
package com.alnonia.mss.sdk.ext

@Retention(AnnotationRetention.SOURCE)
annotation class Style
