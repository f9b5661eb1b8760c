/*
 * Handler base whose construction throws unless IdvSdkHolder already holds a config.
 */
package idv.sdk

abstract class IdvSdkBase : IdvSdkHandler {

    init {
        if (IdvSdkHolder.instance == null) {
            throw IllegalStateException("IDV SDK was not initialized properly")
        }
    }

}
