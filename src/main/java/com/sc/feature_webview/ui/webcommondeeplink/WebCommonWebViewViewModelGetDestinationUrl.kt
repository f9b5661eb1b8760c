/*
 * Works out what a web page should load for a given system and incoming URL, and reports progress
 * through uiState. It reads the system's entity and merges three sources into the shared
 * queryParams map, where later sources overwrite earlier ones for the same key: the entity's
 * dynamic parameters, its required parameters, then the URL's own query parameters. Page styling
 * is set on uiConfig along the way. Depending on ssoPending, it then either calls fetchSsoUrl with
 * a key built from the entity's link parameters or opens the target URL with every collected
 * parameter.
 */
package com.sc.feature_webview.ui.webcommondeeplink

import android.net.UrlQuerySanitizer
import app.common.StringStore
import app.state2.PageSource
import crypto.StringLookup

private suspend fun WebCommonWebViewViewModel.getDestinationUrl(
    system: String,
    url: String
) {
    // Posted first so the page starts in its default state; each failure path below replaces it
    // with BlankSource.
    uiState.postValue(PageSource.DefaultSource)

    // With no entity for the system there is nothing to build, so the page goes blank.
    val entityUdpList =
        getUdpListEntity(system) ?: return uiState.postValue(PageSource.BlankSource)

    val params = entityUdpList.dynamicParams
    val dynamicQuerySanitizer = UrlQuerySanitizer()

    // important! allow unregistered keys
    dynamicQuerySanitizer.allowUnregisteredParamaters = true
    dynamicQuerySanitizer.parseQuery(params)

    val externalQueryParams = dynamicQuerySanitizer.parameterList
        .associate { it.mParameter to it.mValue }
    queryParams.putAll(externalQueryParams)

    val defaultValue = StringLookup.get(1938)
    // Each required parameter takes its value from a source chosen by its type; unknown types get
    // defaultValue.
    entityUdpList.requireParams?.forEach { requireParam ->
        val type = requireParam.type
        val value: String? = when (type) {
            StringLookup.get(1946), StringLookup.get(1945) -> analytics.provider.primaryValue()
            StringLookup.get(1944) -> StringStore.value
            StringLookup.get(1942) -> analytics.provider.optionalValue() ?: StringLookup.get(1943)
            StringLookup.get(1940) -> {
                // check letter derived from the digit sum of the first seven digits
                val digits = StringStore.value.take(7)
                // Example: the digits 1234567 sum to 28, and 28 % 10 = 8, so check = 2, the letter
                // is B and the result is B1234567. A sum ending in 0 gives 10, which maps to K.
                val check = 10 - digits.map { it.toString().toInt() }.sum() % 10
                // The letters skip I, so check values 1 to 10 map to A through H, then J and K.
                val letter = when (check) {
                    1 -> 'A'
                    2 -> 'B'
                    3 -> 'C'
                    4 -> 'D'
                    5 -> 'E'
                    6 -> 'F'
                    7 -> 'G'
                    8 -> 'H'
                    9 -> 'J'
                    10 -> 'K'
                    else -> throw IllegalAccessException(StringLookup.get(1941) + check)
                }
                "$letter$digits"
            }
            else -> defaultValue
        }
        // A forced parameter with no value stops the whole build: the error is reported and the
        // page goes blank before anything is opened.
        if (requireParam.isForce && value.isNullOrEmpty()) {
            errorReporter.report(StringLookup.get(1947) + requireParam.type + StringLookup.get(1948))
            uiState.postValue(PageSource.BlankSource)
            return
        }
        // Non-forced parameters are stored even when their value is null or empty.
        queryParams[requireParam.key] = value
    }

    // 动态参数：存储页面的样式
    uiConfig = entityUdpList.uiConfig

    val urlQuerySanitizer = UrlQuerySanitizer()
    val titleKey = StringLookup.get(1950)
    // Registered with the space-legal filter so that spaces in the title value are kept.
    urlQuerySanitizer.registerParameter(titleKey, UrlQuerySanitizer.getSpaceLegal())
    // important! allow unregistered keys
    urlQuerySanitizer.allowUnregisteredParamaters = true
    urlQuerySanitizer.parseUrl(url)

    val externalQueries2 = urlQuerySanitizer.parameterList
        .filter { pair ->
            when (pair.mParameter) {
                StringLookup.get(1957), StringLookup.get(1956) -> {
                    // dropped without being applied
                    false
                }
                StringLookup.get(1955) -> {
                    pendingUrl = pair.mValue
                    false
                }
                StringLookup.get(1954) -> {
                    uiConfig.style = pair.mValue
                    false
                }
                titleKey -> {
                    uiConfig.title = pair.mValue
                    false
                }
                StringLookup.get(1953) -> {
                    uiConfig.closeRedirect = pair.mValue
                    false
                }
                StringLookup.get(1952) -> {
                    // parseBoolean returns true only for "true", ignoring case; any other value,
                    // including null, gives false.
                    uiConfig.showShareBtn = java.lang.Boolean.parseBoolean(pair.mValue)
                    false
                }
                StringLookup.get(1958) -> {
                    uiConfig.showHeader = java.lang.Boolean.parseBoolean(pair.mValue)
                    false
                }
                else -> true
            }
        }
        .associate { it.mParameter to it.mValue }
    queryParams.putAll(externalQueries2)

    // 替换shareURL中的占位符
    replacePlaceholders(uiConfig.shareJson.shareURL, this.queryParams)?.let {
        uiConfig.shareJson.shareURL = it
    }

    val pairPrefix = StringLookup.get(1960)
    val keyValueSeparator = StringLookup.get(1959)
    if (!ssoPending) {
        val filterKeysMap = mutableMapOf<String, String?>()
        for ((key, value) in this.queryParams.entries) {
            if (key in entityUdpList.linkParams) {
                filterKeysMap[key] = value
            }
        }

        var linkQuery = defaultValue
        // Only link keys present in queryParams are appended, in linkParams order, each as prefix,
        // key, separator and value, starting from defaultValue.
        entityUdpList.linkParams.forEach { linkKey ->
            this.queryParams[linkKey]?.let { value ->
                linkQuery = linkQuery + pairPrefix + linkKey + keyValueSeparator + value
            }
        }

        fetchSsoUrl(system = system, key = linkQuery)
    } else {
        // A URL parameter captured as pendingUrl takes precedence over the entity's targetUrl; if
        // placeholder replacement returns null, the page goes blank.
        val destUrl = replacePlaceholders(this.pendingUrl ?: entityUdpList.targetUrl, this.queryParams)
            ?: return uiState.postValue(PageSource.BlankSource)

        var queryString = defaultValue
        // Every parameter is appended in the map's iteration order; a null value is written as the
        // text null by string concatenation.
        for ((key, value) in this.queryParams.entries) {
            queryString = queryString + pairPrefix + key + keyValueSeparator + value
        }

        openUrl(
            url = destUrl,
            key = queryString
        )
    }
}
