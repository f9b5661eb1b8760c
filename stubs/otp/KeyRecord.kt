/*
 * Stand-in for the DIGIPASS key record carried by a parsed secure-channel message (vendor SDK,
 * served by no registry): its kind flag and key identifier.
 */
package otp

class KeyRecord(
    val flag: Byte,
    val keyId: String,
)
