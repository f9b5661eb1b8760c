/*
 * An article's media, as the article list's detail route reads it (ArticleNavigation: type,
 * caption, video and image address). Written from those reads; filled by name from the document.
 */
package com.sc.invest.domain.entities

import crypto.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
data class ArticleMediaEntity(
    val type: String = StringDecryptor.decrypt(37042),
    val caption: String = StringDecryptor.decrypt(37042),
    val videoUrl: String = StringDecryptor.decrypt(37042),
    val imageUrl: String = StringDecryptor.decrypt(37042)
)
