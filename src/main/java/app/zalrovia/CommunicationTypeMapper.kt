/*
 * Maps a CommunicationTypeEntity's type to a translated title, an icon and a translated channel.
 * Only CLICK_TO_CALL, CLICK_TO_CHAT and MY_RM are mapped; any other type gets empty text and
 * ProtonIcons.Image.
 */
package app.zalrovia

import com.sc.core_model.entities.CommunicationTypeEntity
import com.sc.core_model.entities.CommunicationTypeEnum
import com.sc.ui.proton.icon.ProtonIcons
import app.i18n.Translations

/**
 * Translated on every read, not cached; for example, CLICK_TO_CHAT reads
 * zalroVia.contactUs.C2Chat.title.
 */
val CommunicationTypeEntity.title: String
    get() {
        return when (type) {
            CommunicationTypeEnum.CLICK_TO_CALL -> Translations
                .translateInScope("zalroVia.contactUs.C2Call.title")

            CommunicationTypeEnum.CLICK_TO_CHAT -> Translations
                .translateInScope("zalroVia.contactUs.C2Chat.title")

            CommunicationTypeEnum.MY_RM -> Translations
                .translateInScope("zalroVia.contactUs.myRM.title")

            else -> ""
        }
    }
/**
 * No translation is involved, and unmapped types fall back to Image, so an icon is always
 * returned.
 */
val CommunicationTypeEntity.icon: ProtonIcons
    get() {
        return when (type) {
            CommunicationTypeEnum.CLICK_TO_CALL -> ProtonIcons.PhoneCall
            CommunicationTypeEnum.CLICK_TO_CHAT -> ProtonIcons.ChatTeardropText
            CommunicationTypeEnum.MY_RM -> ProtonIcons.User
            else -> ProtonIcons.Image
        }
    }
/**
 * Uses the same keys as title but ending in .channel; for example, MY_RM reads
 * zalroVia.contactUs.myRM.channel.
 */
val CommunicationTypeEntity.channel: String
    get() {
        return when (type) {
            CommunicationTypeEnum.CLICK_TO_CALL -> Translations.translateInScope(
                "zalroVia.contactUs.C2Call.channel"
            )

            CommunicationTypeEnum.CLICK_TO_CHAT -> Translations.translateInScope(
                "zalroVia.contactUs.C2Chat.channel"
            )

            CommunicationTypeEnum.MY_RM -> Translations.translateInScope(
                "zalroVia.contactUs.myRM.channel"

            )

            else -> ""

        }
    }
