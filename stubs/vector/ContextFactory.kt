/*
 * Stand-in for the DIGIPASS vector context (vendor SDK, served by no registry): holds copies of a
 * token's static and dynamic vectors. A context is valid only when both are present; clear wipes
 * the copies, and serialize gives the dynamic vector back.
 */
package vector

object ContextFactory {
    class Header(val flag: Byte)

    class VectorContext(private var staticVector: ByteArray?, private var dynamicVector: ByteArray?) {
        val header = Header(if (dynamicVector?.isNotEmpty() == true) dynamicVector!![0] else 0)

        fun isValid(): Boolean = staticVector?.isNotEmpty() == true && dynamicVector?.isNotEmpty() == true

        fun clear() {
            staticVector?.fill(0)
            staticVector = null
        }

        internal fun dynamic(): ByteArray? = dynamicVector
    }

    fun create(staticVector: ByteArray?, dynamicVector: ByteArray?): VectorContext =
        VectorContext(staticVector?.copyOf(), dynamicVector?.copyOf())

    fun serialize(context: VectorContext): ByteArray? = context.dynamic()?.copyOf()
}
