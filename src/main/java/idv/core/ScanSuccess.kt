/*
 * A completed identity-verification scan (DrabelioIDVerification.handleDecisionRequest), with the
 * code it is given.
 */
package idv.core

data class ScanSuccess(val code: Int): ScanResult()
