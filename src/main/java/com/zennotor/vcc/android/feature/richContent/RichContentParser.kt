/*
 * Turns rich-content JSON strings into typed models through the injected DataContractSerializer.
 * parseRichContentType reads only the shared type field, so a caller can pick which typed parse
 * method to call next. Every method catches any exception, logs it as a warning and returns a
 * fallback instead of throwing. The list parsers also trim oversized button arrays in place,
 * capped by the limits in the companion object.
 */
package com.zennotor.vcc.android.feature.richContent

import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.rest.ButtonsRichContent
import com.zennotor.vcc.android.rest.CarouselRichContent
import com.zennotor.vcc.android.rest.ImageRichContent
import com.zennotor.vcc.android.rest.QuickReplyRichContent
import com.zennotor.vcc.android.rest.RichContentElement
import com.zennotor.vcc.android.rest.RichContentType
import com.zennotor.vcc.shared.helpers.DataContractSerializer

/**
 * Parses string json to proper RichContent json object.
 */
@Singleton
class RichContentParser @Inject constructor(val dataSerializer: DataContractSerializer) : IRichContentParser {

    /**
     * Parses given JSON to the {@link RichContentType}.
     * Returns {@link RichContentType#Unknown} when the parsing failed.
     */
    override fun parseRichContentType(json: String): RichContentType {
        return try {
            // Reads the JSON as the base RichContentElement and keeps only its type.
            val element = dataSerializer.deserialize(json, RichContentElement::class.java)!!
            element.type
        } catch (ex: Exception) {
            // Any Exception is caught here, so malformed JSON never reaches the caller.
            Timber.w(ex)
            RichContentType.Unknown
        }
    }

    /**
     * Parses given JSON to the {@link ImageRichContent}.
     * Returns {@code null} when the the parsing failed.
     */
    override fun parseImageRichContent(json: String): ImageRichContent? {
        return try {
            dataSerializer.deserialize(json, ImageRichContent::class.java)
        } catch (ex: Exception) {
            Timber.w(ex)
            null
        }
    }

    /**
     * Parses given JSON to the {@link ButtonsRichContent}.
     * Returns {@code null} when the the parsing failed.
     * <p>
     * The {@link ButtonsRichContent#buttons} array is cut to {@link MAX_BUTTONS_COUNT_IN_BUTTONS_RC} number of items.
     * </p>
     */
    override fun parseButtonsRichContent(json: String): ButtonsRichContent? {
        return try {
            val result = dataSerializer.deserialize(json, ButtonsRichContent::class.java)!!

            // take keeps the leading items in their original order. For example, 14 buttons become
            // buttons 0 to 9, while 10 or fewer leave the array untouched. The deserialized object
            // is changed in place.
            if (result.buttons.size > MAX_BUTTONS_COUNT_IN_BUTTONS_RC) {
                result.buttons = result.buttons.take(MAX_BUTTONS_COUNT_IN_BUTTONS_RC).toTypedArray()
            }
            result
        } catch (ex: Exception) {
            Timber.w(ex)
            null
        }
    }

    /**
     * Parses given JSON to the {@link QuickReplyRichContent}.
     * Returns {@code null} when the the parsing failed.
     * <p>
     * The {@link QuickReplyRichContent#buttons} array is cut to {@link MAX_REPLIES_COUNT} number of items.
     * </p>
     */
    override fun parseQuickReplyRichContent(json: String): QuickReplyRichContent? {
        return try {
            val result = dataSerializer.deserialize(json, QuickReplyRichContent::class.java)!!
            // Same trimming as for buttons content: 12 replies become the first 10, in order.
            if (result.buttons.size > MAX_REPLIES_COUNT) {
                result.buttons = result.buttons.take(MAX_REPLIES_COUNT).toTypedArray()
            }
            result
        } catch (ex: Exception) {
            Timber.w(ex)
            null
        }
    }

    /**
     * Parses given JSON to the {@link CarouselRichContent}.
     * Returns {@code null} when the the parsing failed.
     * <p>
     * The buttons of each of the {@link CarouselRichContent#elements} are cut to the {@link MAX_CAROUSEL_BUTTONS_COUNT} if there are more buttons in the array.
     * </p>
     */
    override fun parseCarouselRichContent(json: String): CarouselRichContent? {
        return try {
            val result = dataSerializer.deserialize(json, CarouselRichContent::class.java)!!
            // The null check makes the filter skip elements without a buttons array, so only
            // non-null arrays longer than the limit are replaced.
            val elementsOverLimit = result.elements.filter { it.buttons != null && it.buttons.size > MAX_CAROUSEL_BUTTONS_COUNT }
            // Each over-limit element gets a new array of its first five buttons. For example, 8
            // buttons shrink to 5, while an element with exactly 5 keeps its original array.
            elementsOverLimit.forEach {
                it.buttons = it.buttons.take(MAX_CAROUSEL_BUTTONS_COUNT).toTypedArray()
            }
            result
        } catch (ex: Exception) {
            Timber.w(ex)
            null
        }
    }

    /**
     * These limits drive the trimming above; carousel elements allow fewer buttons than buttons or
     * quick-reply content.
     */
    companion object {
        const val MAX_BUTTONS_COUNT_IN_BUTTONS_RC = 10
        const val MAX_REPLIES_COUNT = 10
        const val MAX_CAROUSEL_BUTTONS_COUNT = 5
    }
}
