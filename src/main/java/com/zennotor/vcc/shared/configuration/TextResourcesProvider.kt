/*
 * Serves text resources from a ResourcesDTO. setTextResources replaces the whole key-to-text map.
 * getText looks a key up and falls back to a built-in string or the key name, then turns known
 * angle-bracket tags into numbered placeholders and fills them with the arguments. getSpanned runs
 * the same path and parses the result as HTML. Until setTextResources is called the map is empty,
 * so every lookup takes the fallback.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context
import android.text.Spanned
import timber.log.Timber
import com.zennotor.util.Phrase
import com.zennotor.vcc.R
import com.zennotor.vcc.android.helpers.HtmlHelper
import com.zennotor.vcc.android.rest.ResourcesDTO

open class TextResourcesProvider(private val context: Context) : ITextResourcesProvider
{
    private var stringResources = HashMap<String, String?>()

    companion object {
        private val TAGS_TO_REPLACE = listOf(
            "<Agent host>",
            "<Agent guest>",
            "<Konsultant>",
            "<date>",
            "<InteractionType>")
    }

    override fun getSpanned(key: ApplicationTextResourcesKey?, vararg args: Any): Spanned
    {
        return HtmlHelper.fromHtml(getText(key, *args))
    }

    override fun getText(key: ApplicationTextResourcesKey?, vararg args: Any): String
    {
        return formatArgs(key, getTextFromKey(key), args)
    }

    override fun printTextResources()
    {
        Timber.d("Printing all text resources: ")
        val resourcesLogs = stringResources.entries.map { entry -> "[${entry.key}] : ${entry.value}" }
        resourcesLogs.forEach{ log -> Timber.d(log) }
    }

    override fun setTextResources(resources: ResourcesDTO?)
    {
        Timber.i("Initializing text resource provider.")
        if(resources == null) {
            Timber.w("Text resources are null. ")
        }
        // Copies the entries into a new map and discards earlier ones. A null DTO leaves an empty
        // map.
        stringResources = HashMap<String, String?>(resources?.entries ?: emptyMap())
    }

    private fun findHardcodedString(key: String) : String
    {
        Timber.d("findHardcodedString for key:$key")

        val resourceId: Int? = when (key)
        {
            ApplicationTextResourcesKey.PopupErrorTitle.toString() -> R.string.ConnectionStartupProblemContent
            else -> null
        }

        val result = resourceId?.let{ context.getString(it)}
        if (result != null) {
            return result
        }

        Timber.d("findHardcodedString for key:$key. Result=[$key]")

        // Any key other than the mapped one falls back to its own name, so missing text shows the
        // key instead of an empty string.
        return key
    }

    private fun formatArgs(key: ApplicationTextResourcesKey?, text: String, args: Array<out Any>) : String
    {
        val phrase = Phrase.from(removeTags(text))
        Timber.d("Current phrase for:$key: $phrase")

        // On a count mismatch, the text is returned untransformed, with its tags still included.
        if (phrase.keysSize != args.size)
        {
            Timber.w("Number of keys do not match with arguments provided. Keys size: ${phrase.keysSize}, arguments size: ${args.size}")
            return text
        }

        // Arguments bind by position to the keys "0", "1" and so on, the names removeTags gives
        // its placeholders.
        args.forEachIndexed { index, arg ->
            phrase.putOptional(index.toString(), arg.toString())
        }

        return phrase.format().toString()
    }

    private fun getTextFromKey(key: ApplicationTextResourcesKey?) : String
    {
        return key?.value?.let { keyName ->
            val text = stringResources[keyName] ?: ""
            when(text.isEmpty()) {
                true -> findHardcodedString(keyName)
                else -> text
            }
        } ?: ""
    }

    // Replaces each found tag with the next numbered placeholder ({0}, {1}, ...)
    private fun removeTags(text: String) : String
    {
        var modifiedText = text
        var index = 0
        // Numbers follow list order, not position in the text: "On <date> <Agent host>" becomes
        // "On {1} {0}". A tag that appears twice gets one number for both occurrences, and
        // matching ignores case.
        TAGS_TO_REPLACE.forEach { tag ->
            if(modifiedText.contains(tag, ignoreCase = true)) {
                modifiedText = modifiedText.replace(tag, "{$index}", true)
                index++
            }
        }
        return modifiedText
    }

    override fun truncate(text: String?, maxLength: Int, suffix: String): String
    {
        // Elvis binds tighter than >, so null counts as length 0. "abcdef" with maxLength 4 gives
        // "abcd...", seven characters, because the suffix is added beyond maxLength.
        return when(text?.length ?: 0 > maxLength)
        {
            true ->  text?.take(maxLength) + suffix
            else -> text ?: ""
        }
    }
}
