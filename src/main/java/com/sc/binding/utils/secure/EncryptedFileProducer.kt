/*
 * Wraps a file-producing function as a () -> File that calls it and throws IllegalStateException
 * unless the file's extension equals the expected looked-up value.
 */
package com.sc.binding.utils.secure

import crypto.StringLookup
import java.io.File

// Produces the DataStore file and checks that it has the expected extension
internal class EncryptedFileProducer(
	private val produceFile: () -> File) : () -> File by {
	val file = produceFile()
	check(file.extension == StringLookup.lookup(20377)) {
		StringLookup.lookup(20378) + file +
				StringLookup.lookup(20379) + StringLookup.lookup(20377)
	}
	file
}
