/*
 * Downloads avatar images as a Single response, picking the source by one of four service types;
 * request is optional.
 */
package com.zennotor.vcc.shared.interaction.avatars

import io.reactivex.Single
import com.zennotor.vcc.android.rest.DownloadAvatarResponse

interface AvatarServiceProxy {
	fun downloadAvatar(avatarServiceType: AvatarServiceType, request: Any? = null): Single<DownloadAvatarResponse>

	enum class AvatarServiceType {
		DEFAULT,
		SPECIFIC,
		CONFERENCE,
		HISTORICAL
	}

}
