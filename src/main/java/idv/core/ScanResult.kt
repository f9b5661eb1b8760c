/*
 * What a document scan ended in (ScanError, ScanCanceled), as the IDV SDK handler returns it.
 */
package idv.core

sealed class ScanResult
