/*
 * Wraps a file-producing lambda and checks on every call that the produced file's extension equals
 * the one returned by StringLookup.
 */
package com.sc.core_authentication.util

import strings.StringLookup
import java.io.File

internal class EncryptedPreferenceFileProvider(private val produceFile: () -> File) : () -> File {
    override fun invoke(): File {
        return produceFile().also { file ->
            val extension = file.extension
            val expectedExtension = StringLookup.get(438)
            // On a mismatch, check throws IllegalStateException with a message naming the file and
            // the expected extension.
            check(extension == expectedExtension) {
                "${StringLookup.get(439)}$file${StringLookup.get(440)}$expectedExtension"
            }
        }
    }
}
