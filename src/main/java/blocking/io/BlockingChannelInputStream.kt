/*
 * Presents a ByteReadChannel as a blocking InputStream, handing reads to an `InputAdapter$loop$1`
 * instance and tying its lifetime to a ChildJob of the given ParentJob. Reads and close are
 * synchronized on the stream.
 */
package blocking.io

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.`InputAdapter$loop$1`
import java.io.InputStream
import java.util.concurrent.CancellationException
import jobs.ChildJob
import jobs.ParentJob

internal class BlockingChannelInputStream(
  val channel: ByteReadChannel,
  coroutineScope: ParentJob?
) : InputStream() {
  /**
   * Runs before job and adapter are created, so a refused parker throws IllegalStateException
   * without starting either.
   */
  init {
    if (getParkingImpl() === ProhibitedParker) {
      error("Using blocking primitives on this dispatcher is not allowed. Consider using async channel instead or use blocking primitives in withContext(Dispatchers.IO) instead.")
    }
  }

  val job = ChildJob(coroutineScope)
  val adapter = `InputAdapter$loop$1`(this, coroutineScope)
  var buffer: ByteArray? = null

  override fun available() = channel.e()

  @Synchronized
  override fun close() {
    super.close()
    channel.b(null)
    // Cancels only a job that has not already completed.
    if (!job.isCompleted) job.cancel(null)
    adapter.c?.dispose()
    adapter.b.resumeWith(Result.failure(CancellationException("Stream closed")))
  }

  @Synchronized
  override fun read(): Int {
    // Save an allocation for sequential access
    val buffer = buffer ?: ByteArray(1).also { buffer = it }
    val rc = adapter.b(0, 1, buffer)
    return when (rc) {
        // Masking turns a signed byte into 0 to 255, so byte -1 becomes 255 and only end of stream
        // returns -1.
        1 -> buffer[0].toInt() and 0xff
        -1 -> -1
        else -> error("rc should be 1 or -1 but got $rc")
      }
  }

  @Synchronized
  override fun read(b: ByteArray?, off: Int, len: Int): Int = adapter.b(off, len, b!!)
}
