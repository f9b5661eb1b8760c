/*
 * Builds a CarouselElement from one JSON object, reading title, subtitle and image URL through
 * getIgnoreCase, so a missing key becomes an empty string. Each button is built by a
 * RichContentElementAdapter. A null element returns an element with default fields.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.zennotor.vcc.android.rest.CarouselElement
import java.lang.reflect.Type

internal class CarouselElementAdapter : JsonDeserializer<CarouselElement> {

    /**
     * One adapter instance is reused for every button. The adapter class declares no fields, so
     * sharing it carries no state between calls.
     */
    private val richContentElementAdapter: RichContentElementAdapter = RichContentElementAdapter()

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CarouselElement {
        val richContentCarouselElement = CarouselElement()

        jsonElement?.asJsonObject?.let { jsonObject ->
            richContentCarouselElement.title = jsonObject.getIgnoreCase("title")
            richContentCarouselElement.subTitle = jsonObject.getIgnoreCase("subTitle")
            richContentCarouselElement.imageUrl = jsonObject.getIgnoreCase("imageUrl")
            // Unlike the text fields, "buttons" is looked up by exact key. JsonNull entries are
            // dropped before mapping, so [b1, null, b2] yields two buttons in their original
            // order.
            val buttons = jsonObject.getAsJsonArray("buttons")
                .filter { it !is JsonNull }
                .map { richContentElementAdapter.deserialize(it, typeOfT, context) }
            richContentCarouselElement.buttons = buttons.toTypedArray()
        }

        return richContentCarouselElement
    }

}
