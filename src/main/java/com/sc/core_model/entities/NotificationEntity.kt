package com.sc.core_model.entities

import android.net.Uri
import eqwhbtf.an_2

data class NotificationEntity(
		val id: String,
		val heading: String,
		val message: String,
		val date: String,
		val isRead: Boolean,
		val deeplink: Uri? = null,
		val deeplinkBtnText: String = an_2.a(10952),
		val externalLink: String? = null,
		val externalLinkBtnText: String = an_2.a(10952),
)
