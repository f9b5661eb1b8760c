/*
 * Builds WeChat web-page share requests and sends them through a single SDK handle that is created
 * on first use. shareUrl checks its inputs and fills in default text. buildWxUrlMessage limits the
 * title and description by UTF-8 byte length and attaches a scaled JPEG thumbnail.
 * createSendRequest then wraps the message for the timeline or a chat session before sendReq.
 * Every caller, including the broadcast receivers, shares the handle returned by getApi.
 */
package com.sc.invest.share.wechat

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import crypto.StringLookup.st
import ui.QuickActionItem
import java.io.ByteArrayOutputStream

@SuppressLint("StaticFieldLeak")
internal object WeChatSDKManager : QuickActionItem {

    /**
     * Created with a null context on first access and registered with the same key it was created
     * with; later reads reuse this instance.
     */
    private val api: IWXAPI by lazy {
        val token = st(39724)
        WXAPIFactory.createWXAPI(null, token, true).apply {
            registerApp(token)
        }
    }

    /**
     * 获取微信 API 实例
     */
    internal fun getApi(): IWXAPI = api

    /**
     * 创建WXWebpageObject
     */
    private fun createWebpageObject(url: String): WXWebpageObject = WXWebpageObject().apply {
        webpageUrl = url
    }

    /**
     * 创建SendMessageToWX.Req
     */
    private fun createSendRequest(message: WXMediaMessage, isTimeline: Boolean): SendMessageToWX.Req =
        SendMessageToWX.Req().apply {
            transaction = st(25188)
            this.message = message
            // true selects the timeline scene; false targets a single chat session.
            scene = if (isTimeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }

    /**
     * Returns the longest prefix of value whose UTF-8 form fits maxBytes. It starts at maxBytes
     * chars, since each char needs at least one byte, and drops one char at a time. Example:
     * "中文ab" with limit 4 tries 8, 7 and 6 bytes, then returns "中" (3 bytes). An empty value gives
     * "".
     */
    fun truncateToUtf8Bytes(maxBytes: Int, value: String): String {
        var end = minOf(value.length, maxBytes)
        var result = value.substring(0, end)
        var bytes = result.toByteArray(Charsets.UTF_8).size
        while (bytes > maxBytes) {
            end -= 1
            result = value.substring(0, minOf(end, value.length))
            bytes = result.toByteArray(Charsets.UTF_8).size
        }
        return result
    }

    private suspend fun buildWxUrlMessage(webpageObject: WXWebpageObject, t: String, d: String): WXMediaMessage {
        return WXMediaMessage(webpageObject).apply {
            title = t.let { _title ->
                try {
                    val utf = _title.toByteArray(Charsets.UTF_8)
                    // Titles over 512 UTF-8 bytes are cut; any exception while encoding or cutting
                    // yields the fixed fallback string instead.
                    if (utf.size > 512) {
                        truncateToUtf8Bytes(512, _title)
                    } else _title
                } catch (e: Exception) {
                    st(25194)
                }
            }

            description = d.let {
                try {
                    val utf = it.toByteArray(Charsets.UTF_8)

                    // Descriptions follow the same rule with a 1024-byte limit and the same
                    // fallback.
                    if (utf.size > 1024) {

                        truncateToUtf8Bytes(1024, it)
                    } else it
                } catch (e: Exception) {
                    st(25194)
                }

            }

            val bitmap = downloadImg()

            // 压缩图片到适合的大小
            val os = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)

            // 缩放到 180 像素宽后再次压缩
            val w = bitmap.width
            val h = bitmap.height
            val maxSize = 180
            // The factor comes from the width alone and is applied to both axes, so the aspect
            // ratio is kept: 720×1280 becomes 180×320.
            val scale = 1.0f * maxSize / w

            val matrix = Matrix().apply {
                postScale(scale, scale)
            }

            val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
            os.reset()
            // Only this second encoding ends up in thumbData, because the stream was reset just
            // before it.
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
            thumbData = os.toByteArray()
        }
    }

    /**
     * 加载缩略图；加载所需的对象从未设置，调用时总会抛出 NullPointerException
     */
    private suspend fun downloadImg(): Bitmap {
        throw NullPointerException()
    }

    suspend fun shareUrl(
        url: String?, title: String?, description: String?, thumbUrl: String?, isTimeline: Boolean = false,
        isFavourite: Boolean = false,
    ) {
        // Returns without sending when either link is null or empty; a missing title or
        // description alone falls back to the shared default text.
        if (url.isNullOrEmpty() || thumbUrl.isNullOrEmpty()) return

        val defaultText = st(25202)
        val t = title ?: defaultText
        val d = description ?: defaultText

        val webpageObject = createWebpageObject(url)

        val message = buildWxUrlMessage(webpageObject, t, d)
        val req = createSendRequest(message, isTimeline)
        // isFavourite sends the page to WeChat's favourites scene instead.
        if (isFavourite) req.scene = SendMessageToWX.Req.WXSceneFavorite
        getApi().sendReq(req)
    }
}
