/*
 * Walks the web view's white-list configuration (res/xml/config of this module) and hands every
 * start and end tag to the subclass, which picks the entries it needs from the attributes.
 */
package com.sc.feature_webview.jsbridge.whitelist

import android.content.Context
import com.sc.feature_webview.R
import org.xmlpull.v1.XmlPullParser

abstract class BridgeConfigXmlParser {

    fun parse(context: Context) {
        val xml = context.resources.getXml(R.xml.config)
        try {
            var eventType = xml.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> handleStartTag(xml)
                    XmlPullParser.END_TAG -> handleEndTag(xml)
                }
                eventType = xml.next()
            }
        } finally {
            xml.close()
        }
    }

    abstract fun handleStartTag(xml: XmlPullParser)

    abstract fun handleEndTag(xml: XmlPullParser)
}
