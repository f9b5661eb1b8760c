/*
 * Pairs a public key and a private key, each carried as a String.
 */
package com.sc.binding.entity

data class KeyPairEntity(val publicKey: String, val privateKey: String)
