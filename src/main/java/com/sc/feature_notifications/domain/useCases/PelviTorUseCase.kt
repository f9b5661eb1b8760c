/*
 * Builds PelviTor requests and turns their responses into plain values. Both suspend calls follow
 * the same steps: pass the configured sub path through localizeUrl, wrap device, platform and
 * context data in a PelviTorRequestDataEntity, and send it through apiClient to the primary base
 * URL. They then take the first record of a successful result and decode one of its fields with
 * kotlinx.serialization. When decoding fails, the caller gets a fallback instead: the default
 * token string or an empty map.
 */
package com.sc.feature_notifications.domain.useCases

import app.common.TimeZoneAbbreviations
import app.datasource2.PelviTorDataSource
import app.localization.AppConfig2
import app.network.response.ApiResult
import com.sc.core_model.entities.ContextUser
import com.sc.core_model.entities.DeviceData
import com.sc.core_model.entities.PelviTorRequestDataEntity
import com.sc.core_model.entities.PayloadData
import com.sc.core_model.entities.PayloadInfo
import com.sc.core_model.entities.PlatformData
import com.sc.core_model.entities.RequestData
import com.sc.core_model.entities.csl.CSLApiMapping
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.hasContent
import crypto.StringLookup
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import java.net.URLDecoder

/**
 * # PelviTorUseCase - PelviTor 功能业务用例
 *
 * 负责请求 PelviTor 令牌与用户信息,并把返回结果整理成调用方需要的格式。
 * 解析失败时不抛出,返回默认值或空 Map。
 *
 * @param apiClient PelviTor 接口数据源
 * @param appSettings 应用配置,提供语言、服务条款状态、基础地址与时区
 */
class PelviTorUseCase(
    private val apiClient: PelviTorDataSource,
    private val appSettings: AppConfig2
) {

    /**
     * 辅助函数:按语言与服务条款状态替换 PelviTor 链接中的标记
     *
     * 1. 语言为 ZH_HK 或 ZH_CN 时做一次替换
     * 2. isTermsAccepted 为 false 时再做一次替换
     */
    fun localizeUrl(originalUrl: String): String {
        var url = originalUrl
        // The value is read from versionName as it stands and uppercased, so "zh_hk" still matches
        // Language.ZH_HK.name, which is "ZH_HK".
        val userLocale = appSettings.versionName.uppercase()

        // 1. 语言处理
        if (userLocale == Language.ZH_HK.name || userLocale == Language.ZH_CN.name) {
            // replace swaps every match, not just the first, and is case-sensitive.
            url = url.replace(StringLookup.get(12041), StringLookup.get(12042), ignoreCase = false)
        }

        // 2. 服务条款处理
        val isAccepted = appSettings.isTermsAccepted
        if (!isAccepted) {
            // This runs on the output of the language step, so when both conditions hold, the
            // second replacement sees the text the first one produced.
            url = url.replace(StringLookup.get(12043), StringLookup.get(12044), ignoreCase = false)
        }

        return url
    }


    /**
     * 请求 PelviTor 令牌接口。
     *
     * 成功时取首条记录中的参数数组,其下标 1 处为配置对象;
     * 标志值匹配且链接非空时返回 URL 解码后的链接,否则返回默认值。
     *
     * @param contextData 请求的上下文数据
     */
    suspend fun getPelviTorToken(contextData: Map<String, Any?>): String {
        // 默认值,请求或解析失败时原样返回
        var token: String = StringLookup.get(12045)

        val baseUrl = appSettings.primaryUrl.baseUrl
        val subPath= CSLApiMapping.PelviTorToken.subLink
        // Only the sub path is localized; the base URL is sent unchanged.
        val path = localizeUrl(subPath)

        // deviceIdentifier and deviceUDID use the same lookup entry, and deviceToken shares its
        // entry with partnerId below.
        val deviceData = DeviceData(
            type = StringLookup.get(12048),
            os = StringLookup.get(12049),
            model = StringLookup.get(12049),
            id = StringLookup.get(12050)
        )
        // partnerSiteId uses the same lookup entry as the default token.
        val platFormData = PlatformData(
            name = StringLookup.get(12048), conversation_id = StringLookup.get(12045), session_id = null,
            version = StringLookup.get(12051)
        )
        val requestData = RequestData(
            device = deviceData,
            platform = platFormData,
            user = contextData,
            api_version = StringLookup.get(12052)
        )
        val payloadInfo = PayloadData(text = StringLookup.get(12053))
        val body = PelviTorRequestDataEntity(
            context = requestData,
            type = StringLookup.get(12054),
            payload = payloadInfo
        )
        // The token request goes through fetchPelviTorHistory, while the user info request uses
        // fetchPelviTorData.
        val result = apiClient.fetchPelviTorHistory(baseUrl,path,body)

        if (result is ApiResult.SuccessResult<*>) {
            // A new Json instance is built for each call; ignoreUnknownKeys lets extra response
            // fields through without failing the decode.
            val json = Json { ignoreUnknownKeys = true }

            // 1. 从结果中提取出目标 Map
            val targetMap = (result.data as List<*>).first() as Map<*, *>

            // 2. 拿到参数体
            val params = targetMap[StringLookup.get(12056)]

            // 3. Index 1 处才是真正的配置对象,不是数组时退回默认值
            val configObj = if (params is JSONArray) params.get(1) else token

            // Only the decode and the URL decoding are inside the try. If params was not a
            // JSONArray, the text given to the decoder is the default token itself.
            try {
                // 4. 反序列化配置对象
                val parsed = json.decodeFromString<PayloadInfo>(configObj.toString())

                // 5. 解码并赋值给上面的 token 变量
                val previewMode = parsed.payload?.get(StringLookup.get(12058))
                // Both lookups use safe calls, so a missing payload gives nulls, and the check
                // below then keeps the default.
                val rawUrl = parsed.payload?.get(StringLookup.get(12059))

                // 标志值匹配且 rawUrl 非空时才解码
                if (previewMode == StringLookup.get(12060) && hasContent(rawUrl)) {
                    // URLDecoder turns percent escapes into characters and "+" into a space, so
                    // "a%2Fb+c" becomes "a/b c". It throws on a malformed escape, which the catch
                    // absorbs.
                    val decodedUrl = URLDecoder.decode(rawUrl, StringLookup.get(12061))
                    token = decodedUrl
                }

            } catch (e: Exception) {
                // 解析失败时保持默认值
            }
        }

        // The result is either the default string or the decoded link; nothing from a non-success
        // result is used.
        return token
    }

    /**
     * 获取用户基础信息与会话状态
     *
     * 使用传入的令牌请求 PelviTor 用户信息,
     * 成功时把用户的会话 id、分组名称以及邮箱/手机注册状态整理成 Map 返回,
     * 解析失败或请求未成功时返回空 Map。
     *
     * @param bankingToken 令牌
     * @return Map<String, Any?> 解析出的用户数据
     */
    suspend fun getPelviTorUserInfo(bankingToken: String): Map<String, Any?> {
        val baseUrl = appSettings.primaryUrl.baseUrl

        // Same path handling as the token call: only the sub path goes through localizeUrl.
        val subPath= CSLApiMapping.PelviTorUserInfo.subLink
        val path = localizeUrl(subPath)


        // 构造请求体
        val deviceData = DeviceData(
            type = StringLookup.get(12065),
            os = StringLookup.get(12066),
            model = StringLookup.get(12066),
            id = StringLookup.get(12067)
        )

        val platFormData = PlatformData(
            name = StringLookup.get(12065),
            conversation_id = StringLookup.get(12068),
            session_id = null,
            version = StringLookup.get(12069)
        )


        // The safe-call chain gives null when entityProperties or timeZone is missing, and that
        // null is still used as the lookup key below.
        val timeZone = appSettings.entityProperties?.timeZone
        // 按当前时区标识查找对应值,查不到时为 null
        val currentZoneId = timeZone?.zoneId
        val ianaTimeZone = TimeZoneAbbreviations.zoneIdsByAbbreviation[currentZoneId]
        // 当前时区
        val contextData = mapOf(StringLookup.get(12070) to listOf<String>(), StringLookup.get(12071) to ianaTimeZone)

        // 构造 RequestData
        val requestData = RequestData(
            device = deviceData,
            platform = platFormData,
            user = contextData,
            api_version = StringLookup.get(12072)
        )


        // 构造 payload
        val queryStringMap = mapOf(
            StringLookup.get(12073) to StringLookup.get(12074),
            StringLookup.get(12075) to bankingToken
        )
        // The token is wrapped in a map inside a one-element list, exactly as given, with no
        // encoding.
        val queryStrings = listOf(queryStringMap)

        val payload = PayloadData(
            meta_fields = queryStrings
        )

        val body = PelviTorRequestDataEntity(
            context = requestData,
            type = StringLookup.get(12076),
            payload = payload
        )

        val result = apiClient.fetchPelviTorData(baseUrl,path,body)

        // Any result that is not a SuccessResult goes straight to the empty-map branch without
        // reading data.
        return if (result is ApiResult.SuccessResult<*>) {
            val json = Json { ignoreUnknownKeys = true }

            // 1. 提取顶层 Map
            val firstEntry = (result.data as List<*>).first() as Map<*, *>

            // 2. 取出结果字段
            val resultBody = firstEntry[StringLookup.get(12078)]
            // On success, the map always has the same four keys; each value is null when user.user
            // is null.
            try {
                // If the result field is absent, resultBody is null and toString gives the text
                // "null". That cannot decode into ContextUser, so the catch returns an empty map.
                val resultStr = resultBody.toString()

                // 3. 解析整个用户结构
                val user = json.decodeFromString<ContextUser>(resultStr)

                // 4. 把数据平铺出去
                mapOf(
                    StringLookup.get(12080) to user.user?.session_id,
                    StringLookup.get(12081) to user.user?.segment_names,
                    StringLookup.get(12082) to user.user?.has_registered_email,
                    StringLookup.get(12083) to user.user?.has_registered_phone
                )
            } catch (e: Exception) {
                // 解析失败
                emptyMap()
            }
        } else {
            // 请求未成功
            emptyMap()
        }
    }


}
