/*
 * Holds the image pipeline's interceptors, decoders and two kinds of typed entries as read-only
 * lists: mappers pairs a Converter with a Class, and fetchers pairs a Mapper with a Class. Builder
 * starts from an existing registry and copies each list into its own mutable one.
 */
package app.imageloader

import app.coil.mapper.Mapper
import app.converter.Converter
import app.decode.Decoder
import image.coil.ImageRequestInterceptor

internal class ComponentRegistry internal constructor(
    val interceptors: List<ImageRequestInterceptor>,
    val mappers: List<Pair<Converter<*, *>, Class<*>>>,
    val fetchers: List<Pair<Mapper<*>, Class<*>>>,
    val decoders: List<Decoder>
){

    class Builder internal constructor(registry: ComponentRegistry) {
        /**
         * toMutableList makes a copy, so additions made through this Builder never change the
         * registry it was created from.
         */
        private val interceptors = registry.interceptors.toMutableList()
        private val mappers = registry.mappers.toMutableList()
        private val fetchers = registry.fetchers.toMutableList()
        private val decoders = registry.decoders.toMutableList()

        /** Add a [Mapper] to handle a custom data type. */
        fun addFetcher(fetcher: Mapper<*>, type: Class<*>) {
            // Entries are only appended, so duplicates are kept and earlier registrations stay
            // ahead of later ones.
            fetchers.add(fetcher to type)
        }

        fun addMapper(mapper: Converter<*, *>, type: Class<*>) {
            mappers.add(mapper to type)
        }


    }
}
