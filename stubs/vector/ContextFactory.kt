/*
 * Stand-in for the DIGIPASS vector context (vendor SDK, served by no registry): holds copies of a
 * token's static and dynamic vectors. A context is valid only when both are present; clear wipes
 * the copies, and serialize gives the dynamic vector back. The stand-in cannot read the vendor's
 * vector layout, so a context's configuration and key state start with nothing set (no activation
 * started, status 0); the soft-token session fills the state as it goes.
 */
package vector

object ContextFactory {
    class Header(val flag: Byte)

    class Config {
        val activationStarted = false
        val encryptedKey = ByteArray(0)
        val directKey = false
        val serial = ""
        val strictPassword = false
        val initialValue = 0
    }

    class State {
        var provisioned = false
        var status: Byte = 0
        var timestamp = 0L
        var masterKey: ByteArray? = null
        var encryptedMasterKey: ByteArray? = null
        var secretKey: ByteArray? = null
        var encryptedSecretKey: ByteArray? = null
        var secretKeyType: Byte = 0
        var hasSecondaryKey = false
        var secondaryKey: ByteArray? = null
        var encryptedSecondaryKey: ByteArray? = null
        var secondaryKeyType: Byte = 0
        val passwordCheck = ByteArray(4)
        var passwordProtected = false
        var currentValue = 0
    }

    class VectorContext(private var staticVector: ByteArray?, private var dynamicVector: ByteArray?) {
        val header = Header(if (dynamicVector?.isNotEmpty() == true) dynamicVector!![0] else 0)
        val config = Config()
        val state = State()
        val secureData: ByteArray? get() = dynamicVector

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
