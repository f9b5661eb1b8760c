/*
 * Declares a suspending interceptor over Coil's RealInterceptorChain, plus a nested
 * RequestProvider that returns an ImageRequest.
 */
package image.coil

import coil.annotation.ExperimentalCoilApi
import coil.intercept.RealInterceptorChain
import coil.request.ImageRequest

@ExperimentalCoilApi
public interface ImageRequestInterceptor {

    public interface RequestProvider {
        fun getRequest(): ImageRequest
    }


    public suspend fun intercept(chain: RealInterceptorChain): Any?
}
