/*
 * A source-retained annotation whose companion holds integer codes 1 to 4 for URL environments.
 */
package com.sc.core_config

@Retention(AnnotationRetention.SOURCE)
annotation class URLEnv {
    companion object {
        const val URL_ENV_CSL = 1
        const val URL_ENV_BSOI = 2
        const val URL_ENV_GRAPHQL = 3
        const val URL_ENV_EXPERIENCE_GRAPHQL = 4
    }

}
