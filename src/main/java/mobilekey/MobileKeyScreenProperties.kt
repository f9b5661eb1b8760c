/*
 * What a mobile key (PIN) screen shows and whom it tells: MobileKeyScreen seeds its texts and image
 * from here, hands the finished key to onMobileKeyEntered (key, then two empty strings), runs
 * onLinkClick for the link under the pad, and CheckOldMobileKeyCorrectlyScreen passes each
 * validation answer to onPinValidated. The two flags pick the cancel dialog's text and let a back
 * press open that dialog. mobileKeyLength is how many digits the pad takes: six for the mobile key,
 * eight for an offline transaction's challenge code (OfflineTransactionChallengeCodeScreen).
 */
package mobilekey

data class MobileKeyScreenProperties(
    val title: String,
    val subtitle: String? = null,
    val backgroundImg: Int,
    val linkText: String? = null,
    val onLinkClick: (() -> Unit)? = null,
    val onMobileKeyEntered: ((String, String, String) -> Unit)? = null,
    val onPinValidated: ((MobileKeyValidationResponse) -> Unit)? = null,
    val useAlternateCancelMessage: Boolean = false,
    val cancelOnBackPress: Boolean = false,
    val mobileKeyLength: Int = 6,
)
