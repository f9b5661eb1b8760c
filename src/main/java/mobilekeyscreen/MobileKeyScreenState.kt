/*
 * What the mobile key validation screen (MobileKeyValidateFragment) hands the old-key check
 * (CheckOldMobileKeyCorrectlyScreen): the message shown over the key pad, the forgot-PIN link's
 * text, the pad's picture, the link's action (the forgot-PIN confirmation), the action for an
 * entered key and the one for the key check's answer.
 */
package mobilekeyscreen

import mobilekey.MobileKeyValidationResponse

data class MobileKeyScreenState(
    val errorMessage: String,
    val deviceId: String,
    val deviceIcon: Int,
    val onConfirmationRequest: () -> Unit,
    val onSubmit: (String, String, String) -> Unit,
    val onValidationResponse: (MobileKeyValidationResponse) -> Unit,
)
