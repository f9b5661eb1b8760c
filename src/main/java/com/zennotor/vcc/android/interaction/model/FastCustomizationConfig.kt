/*
 * Holds one client's styling as a mutable set of values. It has nullable customization strings
 * that start as null, fixed default strings, a blank-mode flag from the constructor, and four
 * required gradient groups. Nothing here parses or checks the strings, so any text can be stored.
 * The gradient properties must be assigned before they are read; every other property can be read
 * at once.
 */
package com.zennotor.vcc.android.interaction.model

import kotlin.properties.Delegates

open class FastCustomizationConfig(isBlank: Boolean) {
    /**
     * Every nullable customization field starts as null and stays null until a caller sets it, so
     * readers must handle null.
     */
    var clientFontColor: String? = null
    var clientMainColor: String? = null
    var clientSecondaryColor: String? = null
    var clientIconColor: String? = null
    var clientNegativeButtonsFontColor: String? = null
    var clientPositiveButtonsFontColor: String? = null
    var clientOffButtonColor: String? = null
    var clientButtonEmptyFontColor: String? = null
    var clientButtonFilledFontColor: String? = null
    var clientCallButtonIconColor: String? = null
    var clientIconDarkColor: String? = null
    var clientIconLightColor: String? = null
    var clientLogo: String? = null
    var clientBackgroundImage: String? = null
    var clientBackgroundColor: String? = null
    var clientLinkFontColor: String? = null
    // Colour of the controls of the device in use (PelvitorColorProvider reads it from the app colours).
    var clientActiveDeviceFontColor: String? = null
    var deploymentSpecificSettings: String? = null

    /*------ Hard styles ------*/
    var isBlank: Boolean = isBlank
    /**
     * The hard values below are non-null defaults that can still be reassigned. isBlank just above
     * copies the constructor argument and can also change later.
     */
    var hardClientFontColorBlank = "#FFFFFF"
    var hardClientMainColorBlank = "#999999"
    var hardClientBackgroundColorBlank = "#FFFFFF"
    var hardButtonDisabledColor = "#BEBEBE"
    /**
     * Concatenation builds one nine-character string: "#00" + "FFFFFF" gives "#00FFFFFF". That is
     * a two-digit prefix ahead of six digits, unlike the six-digit strings above.
     */
    var hardTransparentColor = "#00" + "FFFFFF"
    var hardPopupBackgroundSemiTransparentColor = "#66" + "000000"
    var hardPopupStrokeColor = "#FF" + "FFFFFF"
    var hardCameraFlashDisabledButtonColor = "#BEBEBE"
    /**
     * Concatenates to "#FFFF0000", another eight-digit value.
     */
    var hardCameraMainButtonColor = "#FFFF" + "0000"
    var hardBackgroundTransparentColor = "#66" + "000000"

    var messageNotificationColor: String? = null
    var fileExpiredInfoColor: String? = null
    var clientFileTitle: String? = null
    var clientAgentFileTitleColor: String? = null
    var clientFileText: String? = null
    var clientAgentFileTextColor: String? = null
    var clientPopupColor: String? = null
    var clientPopupFontColor: String? = null
    var clientPlaceholderFontColor: String? = null
    var clientFaceBorderDeafultColor: String? = null
    var clientAgentIconColor: String? = null
    var clientConsultantNameColor: String? = null
    var clientConsultantTitleColor: String? = null
    var clientChatBackgroundColor: String? = null
    var clientChatAgentFontColor: String? = null
    var clientChatAgentBackgroundColor: String? = null
    var clientChatAgentMessageBorderColor: String? = null
    var clientChatCustomerFontColor: String? = null
    var clientChatCustomerMessageBorderColor: String? = null
    var clientChatCustomerBackgroundColor: String? = null
    var clientSystemMessageFontColor: String? = null
    var clientSystemMessageBackgroundColor: String? = null
    var clientChatDetailsFontColor: String? = null
    var clientChatInputFontColor: String? = null
    var clientChatInputFieldBorderColor: String? = null
    var clientChatInputCursorColor: String? = null
    var clientChatInputBackgroundColor: String? = null
    var clientHintFontColor: String? = null
    var clientHintBackgroundColor: String? = null
    var clientColoredElementsOfTheSurvey: String? = null


    var clientFileBoxAdditionalElementsColor: String? = null
    var clientAgentFileBoxAdditionalElementsColor: String? = null
    /**
     * A plain Boolean defaulting to false, set independently of the nullable background fields.
     */
    var isClientBackgroundChoose: Boolean = false

    /*------ Gradient styles ------*/
    var clientCallButtonBackgroundGradient by Delegates.notNull<GradientBackground>()
    /**
     * Like the property just above, these use Delegates.notNull. Reading one before assigning it
     * throws IllegalStateException, because the class gives them no default.
     */
    var clientActiveButtonBackgroundGradient by Delegates.notNull<GradientBackground>()
    var clientInactiveButtonBackgroundGradient by Delegates.notNull<GradientBackground>()
    var clientPositiveButtonBackgroundGradient by Delegates.notNull<GradientBackground>()

    /**
     * A gradient value made of start, end and border strings, all optional and null by default. As
     * a data class it compares and copies by these three values.
     */
    data class GradientBackground(
        val clientButtonBackgroundStart: String? = null,
        val clientButtonBackgroundEnd: String? = null,
        val clientButtonBorder: String? = null
    )
}
