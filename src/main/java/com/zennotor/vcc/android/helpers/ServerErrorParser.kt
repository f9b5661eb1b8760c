/*
 * Extracts a backend error's message code from an XML response. It steps through parser events
 * until the first Text element, removes the business exception prefix from that element's text,
 * and parses what remains as JSON. It then returns the first message's code.
 */
package com.zennotor.vcc.android.helpers

import com.alibaba.fastjson.JSON
import timber.log.Timber
import com.zennotor.vcc.android.rest.BusinessExceptionMessageInfoContainer
import com.zennotor.vcc.android.rest.CommonConstants
import com.zennotor.vcc.android.rest.MessageInfo
import java.io.StringReader
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Parse XML containing message info of VCC backend errors
 * @return message code of the first message info found in the Text element, or null
 */
fun parseErrorResult(response: String): String? {
  var event: Int
  val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
  val xpp: XmlPullParser = factory.newPullParser()
  xpp.setInput(StringReader(response))
  do {
    event = xpp.next()
    // Only the first Text element is used, and the function returns there even if that element
    // yields no code.
    if (event == XmlPullParser.START_TAG && xpp.name == "Text") {
      val s: String = xpp.nextText()
      Timber.d("Found exception reason: $s")
      val messageInfo = JSON.parseObject(
          s.replace(
              CommonConstants.VccBusinessExceptionMessagePrefix.name,
              ""
          ), BusinessExceptionMessageInfoContainer::class.java
      )
      val messageInfos: Array<MessageInfo>? = messageInfo?.messageInfos
      // An empty or missing list is only logged, and the result is then null.
      if (messageInfos.isNullOrEmpty()) {
        Timber.w("Server error received but JSON object incorrect")
      }
      return messageInfos?.firstOrNull()?.messageCode
    }
  } while (event != XmlPullParser.END_DOCUMENT)
  // This is reached only when the document ends without any Text element.
  return null
}
