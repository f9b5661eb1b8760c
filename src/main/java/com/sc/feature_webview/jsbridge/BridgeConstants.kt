/*
 * Shared string templates and limits for the JavaScript bridge, filled in through %s placeholders.
 */
package com.sc.feature_webview.jsbridge

/**
 * @desc 该类用于描述[BridgeWebView]的公共配置属性
 */
object BridgeConstants {
    /**
     * 默认的callbackId格式的字符串，用来占位
     */
    const val CALLBACK_ID_FORMAT = "JAVA_CB_%s"

    /**
     * javascript 协议
     */
    const val JAVASCRIPT_STR = "javascript:%s"

    /**
     * 注意点：这是一个js代码
     */
    const val JS_HANDLE_MESSAGE_FROM_JAVA =
        "javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);"

    const val UNDERLINE_STR = "_"

    /** 最大长度 */
    private const val URL_MAX_CHARACTER_NUM = 2 * 1024 * 1024

    /**
     * Exposes the private 2 * 1024 * 1024 limit, which is 2,097,152 characters.
     */
    val urlMaxCharacterNum: Int
        get() = URL_MAX_CHARACTER_NUM
}
