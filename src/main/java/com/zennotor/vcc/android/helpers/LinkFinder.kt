package com.zennotor.vcc.android.helpers

import javax.inject.Inject
import javax.inject.Singleton
import java.util.regex.Matcher
import java.util.regex.Pattern

@Singleton
class LinkFinder @Inject constructor() {
    private val hrefPattern: Pattern

    private var hrefMatcher: Matcher? = null

    /**
     * Check if the given string matches the regex pattern for a link
     *
     * @param str string to evaluate
     * @return `true` if it matches, `false` otherwise
     */
    fun hasLink(str: String): Boolean {
        // The matcher is kept in a field and replaced on every call, including calls made through
        // findLinksInText.
        hrefMatcher = hrefPattern.matcher(str)
        return hrefMatcher!!.find()
    }

    fun hasOnlyLink(str: String): Boolean {
        val link = stripFromLinks(str)
        return link.isBlank()
    }

    fun stripFromLinks(str: String): String {
        val linksInMsg = findLinksInText(str).second
        var cleanMsg = str

        for (link in linksInMsg) {
            cleanMsg = cleanMsg.replace(link, "")
        }

        return cleanMsg
    }

    init {
        hrefPattern = Pattern.compile("(http|https)://([\\w_-]+(?:(?:\\.[\\w_-]+)+))([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?")
    }


    fun findLinksInText(txt: String): Pair<String, List<String>> {
        hasLink(txt)
        val linkList: MutableList<String> = ArrayList()
        hrefPattern.toRegex().findAll(txt).forEach {
            linkList.add(it.value)
        }

        return Pair(txt, linkList)
    }

}
