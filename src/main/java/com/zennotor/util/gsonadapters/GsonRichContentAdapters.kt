/*
 * Deserializes the rich-content message types: quick replies, images, carousels, button sets and
 * their individual elements. Every adapter follows the same steps. It reads string fields with
 * getIgnoreCase and converts the "type" string through findRichContentTypeEnum. It then builds
 * nested arrays by calling RichContentElementAdapter or CarouselElementAdapter directly, not
 * through the Gson context. A null JSON element falls through the elvis operator to a
 * default-constructed object. registerRichContentAdapters is the only public entry point and
 * registers all five types on one builder.
 */
package com.zennotor.util.gsonadapters

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.zennotor.util.gsonadapters.extensions.findRichContentTypeEnum
import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentElement
import java.lang.reflect.Type

/**
 * The key is chosen by the first case-insensitive match in keySet order. For example,
 * {"Title":"A"} queried with "title" returns "A". If two keys differ only in case, the one
 * iterated first wins. A missing key returns an empty string through orEmpty. A present key's
 * value is read with asString, so it must be a JSON primitive.
 */
internal fun JsonObject.getIgnoreCase(requestedKey: String): String {
    val prop = keySet().firstOrNull {
        it.equals(requestedKey, true)
    }
    return prop?.let {
        get(it).asString
    }.orEmpty()
}

private fun GsonBuilder.registerButtonsRichContentAdapter(): GsonBuilder {
    return registerTypeAdapter(
        ButtonsRichContent::class.java,
        object : JsonDeserializer<ButtonsRichContent> {

            // A private adapter instance belongs to this deserializer and is reused for every
            // button it parses.
            private val richContentElementAdapter: RichContentElementAdapter =
                RichContentElementAdapter()

            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): ButtonsRichContent {

                // The let block's last expression becomes content, and a null element falls back
                // to an empty ButtonsRichContent.
                val content = jsonElement?.asJsonObject?.let {
                    val text = it.getIgnoreCase("text")
                    val type = findRichContentTypeEnum(jsonValue = it.getIgnoreCase("type"))
                    // The "buttons" key is matched exactly. JsonNull entries are skipped, so null
                    // slots in the array never reach the element adapter.
                    val buttons = it.getAsJsonArray("buttons")
                        .filter { button -> button !is JsonNull }
                        .map { button -> richContentElementAdapter.deserialize(button, typeOfT, context) }

                    ButtonsRichContent().apply {
                        this.text = text
                        this.type = type
                        this.buttons = buttons.toTypedArray()
                    }
                } ?: ButtonsRichContent()

                return content
            }
        }
    )
}

private fun GsonBuilder.registerCarouselRichContentAdapter(): GsonBuilder {
    return registerTypeAdapter(
        CarouselRichContent::class.java,
        object : JsonDeserializer<CarouselRichContent> {

            // Carousel elements go straight to this instance, not through the builder's
            // registrations.
            private val carouselElementAdapter = CarouselElementAdapter()

            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): CarouselRichContent {

                val content = jsonElement?.asJsonObject?.let {
                    val title = it.getIgnoreCase("title")
                    val type = findRichContentTypeEnum(jsonValue = it.getIgnoreCase("type"))

                    // Each non-null entry of the exactly named "elements" array becomes one
                    // CarouselElement. Each of those in turn builds its own buttons.
                    val elements = it.getAsJsonArray("elements")
                        .filter { element -> element !is JsonNull }
                        .map { element ->
                            carouselElementAdapter.deserialize(
                                element, typeOfT, context
                            )
                        }

                    CarouselRichContent().apply {
                        this.title = title
                        this.type = type
                        this.elements = elements.toTypedArray()
                    }
                } ?: CarouselRichContent()

                return content
            }
        }
    )
}

/**
 * Image content has no nested arrays. All four fields come from getIgnoreCase and default to empty
 * strings when their keys are absent.
 */
private fun GsonBuilder.registerImageRichContentAdapter(): GsonBuilder {
    return registerTypeAdapter(
        ImageRichContent::class.java,
        object : JsonDeserializer<ImageRichContent> {

            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): ImageRichContent {

                val content = jsonElement?.asJsonObject?.let {
                    val title = it.getIgnoreCase("title")
                    val imageUrl = it.getIgnoreCase("imageUrl")
                    val navigationUrl = it.getIgnoreCase("navigationUrl")
                    val type = findRichContentTypeEnum(jsonValue = it.getIgnoreCase("type"))

                    ImageRichContent().apply {
                        this.title = title
                        this.imageUrl = imageUrl
                        this.navigationUrl = navigationUrl
                        this.type = type
                    }
                } ?: ImageRichContent()

                return content
            }
        }
    )
}

private fun GsonBuilder.registerQuickReplyRichContentAdapter(): GsonBuilder {
    return registerTypeAdapter(
        QuickReplyRichContent::class.java,
        object : JsonDeserializer<QuickReplyRichContent> {

            // Quick replies are parsed the same way as button sets, with their own adapter
            // instance.
            private val richContentElementAdapter: RichContentElementAdapter =
                RichContentElementAdapter()

            override fun deserialize(
                jsonElement: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): QuickReplyRichContent {

                val content = jsonElement?.asJsonObject?.let {
                    val text = it.getIgnoreCase("text")
                    val type = findRichContentTypeEnum(jsonValue = it.getIgnoreCase("type"))

                    // As with button sets, the "buttons" key is case-sensitive and null entries
                    // are dropped before deserializing.
                    val buttons = it.getAsJsonArray("buttons")
                        .filter { button -> button !is JsonNull }
                        .map { button -> richContentElementAdapter.deserialize(button, typeOfT, context) }

                    QuickReplyRichContent().apply {
                        this.text = text
                        this.type = type
                        this.buttons = buttons.toTypedArray()
                    }
                } ?: QuickReplyRichContent()

                return content
            }
        }
    )
}

/**
 * Each call registers a different class, so the order of the chain does not change which
 * deserializer Gson picks for a type.
 */
fun GsonBuilder.registerRichContentAdapters(): GsonBuilder {
    return registerRichContentElementAdapter()
        .registerQuickReplyRichContentAdapter()
        .registerImageRichContentAdapter()
        .registerCarouselRichContentAdapter()
        .registerButtonsRichContentAdapter()
}

/**
 * This registration serves top-level RichContentElement values. The nested buttons are built by
 * the adapters' own instances.
 */
private fun GsonBuilder.registerRichContentElementAdapter(): GsonBuilder {
    return registerTypeAdapter(
        RichContentElement::class.java,
        RichContentElementAdapter()
    )
}
