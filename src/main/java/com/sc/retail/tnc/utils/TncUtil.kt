/*
 * Fetches a web page on the IO dispatcher and rebuilds it as standalone HTML from the page head,
 * an extra style and only the element with the given id.
 */
package com.sc.retail.tnc.utils

import eqwhbtf.an_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup

class TncUtil {

    val style = an_2.a(32826)

    suspend fun getContentContainStyle(
        url: String,
        divId: String
    ): String? {
        return withContext(Dispatchers.IO) {
            val htmlTemplate =
                StringBuilder(an_2.a(39735))
            // Any exception makes the result null instead of whatever was appended before it.
            try {
                val doc = Jsoup.connect(url).get()
                htmlTemplate.append(an_2.a(39736))
                for (element in doc.head().children()) {
                    htmlTemplate.append(element.outerHtml())
                }
                htmlTemplate.append(style).append(an_2.a(39738))
                    .append(an_2.a(39739))
                htmlTemplate.append(doc.getElementById(divId)!!.outerHtml())
                htmlTemplate.append(an_2.a(39740))
            } catch (e: Exception) {
                return@withContext null
            }
            htmlTemplate.toString()
        }
    }

}
