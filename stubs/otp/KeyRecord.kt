/*
 * Stand-in for the DIGIPASS key record carried by a parsed secure-channel message (vendor SDK,
 * served by no registry): its kind flag and key identifier, and the record's body as the soft-token
 * session reads it: the hex payload, the vector and client data, the sync mode and the hex
 * encrypted challenges (empty when the message carries none).
 */
package otp

class KeyRecord(
    val flag: Byte,
    val keyId: String,
    val payload: String = "",
    val vectorData: ByteArray? = null,
    val clientData: ByteArray? = null,
    val syncMode: Byte = 0,
    val encryptedChallenges: String = "",
)
