/*
 * Defines callbacks for each stage of an image request: mapping the input, fetching, decoding,
 * bitmap handling, size resolution, queueing, start, success, error, cancel, end and dispose.
 * Every method has an empty body, so an implementer overrides only what it needs. The thread
 * annotations state where each callback is expected to run: map callbacks on any thread, fetch,
 * decode and bitmap callbacks on a worker thread, and the rest on the main thread. NO_OP is the
 * shared instance that does nothing.
 */
package app.imageloader

import android.graphics.Bitmap
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import app.coil.mapper.ImageResult
import app.coil.mapper.Mapper
import app.decode.DecodeResult
import app.decode.Decoder
import app.decode.Options
import app.image.ImageRequest
import app.image.ResultInfo
import coil.size.Size

/**
 * A listener for observing the lifecycle of an [ImageRequest].
 */
interface ImageRequestListener : ImageRequest.Listener {
    /**
     * Input and output are typed Any, so an override must check the runtime type before casting.
     */
    @AnyThread
    fun onMapStart(request: ImageRequest, input: Any) {}

    @AnyThread
    fun onMapEnd(request: ImageRequest, output: Any) {}

    /**
     * @param request The request to be executed.
     * @param fetcher The [Mapper] that will be used.
     * @param options The [Options] that will be used.
     */
    @WorkerThread
    fun onFetchStart(request: ImageRequest, fetcher: Mapper<*>, options: Options) {}

    /**
     * @param request The request to be executed.
     * @param fetcher The [Mapper] used.
     * @param options The [Options] used.
     * @param result The resulting [ImageResult].
     */
    @WorkerThread
    fun onFetchEnd(
        request: ImageRequest,
        fetcher: Mapper<*>,
        options: Options,
        result: ImageResult
    ) {
    }

    @WorkerThread
    fun onDecodeStart(
        request: ImageRequest,
        decoder: Decoder,
        options: Options
    ) {
    }

    /**
     * @param request The request to be executed.
     * @param decoder The [Decoder] used.
     * @param options The [Options] used.
     * @param result The resulting [DecodeResult].
     */
    @WorkerThread
    fun onDecodeEnd(
        request: ImageRequest,
        decoder: Decoder,
        options: Options,
        result: DecodeResult
    ) {
    }


    /**
     * This callback is marked for a worker thread, so an override must not touch views directly
     * and should post UI work to the main thread.
     */
    @WorkerThread
    fun onBitmapReady(
        request: ImageRequest,
        bitmap: Bitmap,
    ) {
    }

    @WorkerThread
    fun onBitmapTransformed(
        request: ImageRequest,
        bitmap: Bitmap,
    ) {
    }

    @MainThread
    fun onSizeResolved(
        request: ImageRequest,
        size: Size
    ) {
    }

    @MainThread
    fun onQueued(request: ImageRequest) {
    }

    /**
     * This overrides the ImageRequest.Listener callback only to add the main-thread contract and
     * an empty default.
     */
    @MainThread
    override fun onStart(request: ImageRequest) {
    }

    @MainThread
    override fun onSuccess(request: ImageRequest, metadata: ResultInfo.Metadata) {
    }

    /**
     * @param throwable The exception that caused the request to fail.
     */
    @MainThread
    override fun onError(request: ImageRequest, throwable: Throwable) {
    }

    @MainThread
    override fun onCancel(request: ImageRequest) {
    }


    /**
     * onEnd and onDispose are declared here rather than in ImageRequest.Listener, so only code
     * holding an ImageRequestListener reference can call them.
     */
    @MainThread
    fun onEnd(request: ImageRequest) {
    }

    @MainThread
    fun onDispose(request: ImageRequest) {
    }

    /**
     * Holds a shared [PlayerEventBridge] wrapping [NO_OP].
     */
    interface ListenerDefaults {
        companion object {
            @JvmField
            val defaults = PlayerEventBridge(NO_OP)
        }
    }

    companion object {
        /**
         * An [ImageRequestListener] with empty methods.
         */
        @JvmField
        val NO_OP = object : ImageRequestListener {}
    }
}
