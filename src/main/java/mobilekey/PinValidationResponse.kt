/*
 * Carries an error code string, empty by default, and groups known code strings into shared lists
 * by category; one code can sit in several lists.
 */
package mobilekey

data class PinValidationResponse

(val errorCode: String = "") {

    companion object {
        @JvmField
        val secureStorageErrorCodes: List<String> = listOf("CSL-SEC-501","CSL-SEC-502","CSL-SEC-503","CSL-SEC-504","CSL-SEC-507","CSL-SEC-508","CSL-STOKEN-503")
        @JvmField
        val csl2662Codes: List<String> = listOf("CSL-ST-2662")
        @JvmField
        val csl2663Codes: List<String> = listOf("CSL-ST-2663")
        @JvmField
        val csl506Codes: List<String> = listOf("CSL-SEC-506")
        @JvmField
        val storageErrorCodes: List<String> = listOf("CSL-ST-2664","CSL-ST-2665","CSL-ST-2656","CSL-ST-2656","GQL-ST-100")
        @JvmField
        val deviceErrorCodes: List<String> = listOf("CSL-ST-2661","GQL-ST-103")
        /**
         * CSL-ST-2663 appears here and in csl2663Codes, so a lookup across lists may match both.
         */
        @JvmField
        val pinLockErrorCodes: List<String> = listOf("CSL-SEC-514","CSL-ST-2663","GQL-ST-105")
        /**
         * CSL-SEC-503 is also in secureStorageErrorCodes.
         */
        @JvmField
        val sessionErrorCodes: List<String> = listOf("CSL-SEC-503","CSL-ST-2658","GQL-ST-002","GQL-ST-102")
    }

}
