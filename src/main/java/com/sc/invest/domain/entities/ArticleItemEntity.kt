/*
 * Holds one article record that both Gson and kotlinx.serialization can read from JSON. Each
 * string field falls back to the same decrypted default when the constructor default is used. The
 * categories, tags and cta fields have no default, so they must always be supplied.
 */
package com.sc.invest.domain.entities

import com.google.gson.annotations.SerializedName
import crypto.StringDecryptor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleItemEntity(
    @SerializedName("article")
    val article: String = StringDecryptor.decrypt(37042),
    @SerializedName("type")
    val type: String = StringDecryptor.decrypt(37042),
    @SerializedName("published")
    val published: String = StringDecryptor.decrypt(37042),
    @SerializedName("title")
    val title: String = StringDecryptor.decrypt(37042),
    @SerializedName("description")
    val description: String = StringDecryptor.decrypt(37042),
    @SerializedName("categories")
    val categories: List<String>,
    @SerializedName("tags")
    val tags: List<String>,
    @SerialName("article-url")
    @SerializedName("article-url")
    val articleUrl: String = StringDecryptor.decrypt(37042),
    @SerialName("banner-image")
    @SerializedName("banner-image")
    val bannerImage: String = StringDecryptor.decrypt(37042),
    @SerializedName("cta")
    val cta: ArticleCtaEntity,
    var relatedArticles: List<String> = mutableListOf(),
    // Read by the article list's detail route (ArticleNavigation); filled by name where a
    // document gives them.
    val contentType: String = StringDecryptor.decrypt(37042),
    val media: ArticleMediaEntity = ArticleMediaEntity(),
    val name: String = StringDecryptor.decrypt(37042),
    val thumbnail: String? = null
)
