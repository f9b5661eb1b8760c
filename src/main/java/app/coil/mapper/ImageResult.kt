/*
 * Sealed base returned by Mapper.map; its subclasses must share its package and module.
 */
package app.coil.mapper

sealed class ImageResult
