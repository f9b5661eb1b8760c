/*
 * Fills a RichContentElement from a JSON object. Title and payload are read through getIgnoreCase,
 * and the type string is mapped by findRichContentTypeEnum. The other rich-content adapters call
 * this class directly, and it is also registered with Gson for top-level elements.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennotor.util.gsonadapters.extensions.findRichContentTypeEnum
import com.zennotor.vcc.android.rest.RichContentElement
import java.lang.reflect.Type

internal class RichContentElementAdapter : JsonDeserializer<RichContentElement> {

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): RichContentElement {

        val richContentElement = RichContentElement()

        // A null element skips this block and leaves every field at its default.
        jsonElement?.asJsonObject?.let { jsonObject ->
            richContentElement.title = jsonObject.getIgnoreCase("title")
            // When the "type" key is absent, findRichContentTypeEnum receives an empty string.
            richContentElement.type = findRichContentTypeEnum(jsonValue = jsonObject.getIgnoreCase("type"))
            richContentElement.payload = jsonObject.getIgnoreCase("payload")
        }

        return richContentElement
    }
}
