package app.filechooser

/**
 * Add html and script To WebView
 * -- Javascript.js
 * -- Javascript --> WebView Bridge
 * @property javascriptKey String
 * @property javascriptJsContent String
 * @property javaScriptInterface Any?
 * @property additionalDynamicHandlerEntityList ArrayList<AdditionalDynamicHandlerEntity>?
 */
data class AddJavascriptEntity(
    val javascriptKey: String,//对应key
    val javascriptJsContent: String,//真正的js 内容
    val javaScriptInterface: Any?,//可以为空
    val additionalDynamicHandlerEntityList: ArrayList<AdditionalDynamicHandlerEntity>?//js交互
)
