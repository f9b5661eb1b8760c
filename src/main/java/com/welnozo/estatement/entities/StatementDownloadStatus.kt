/*
 * Three outcomes a statement download can report.
 */
package com.welnozo.estatement.entities

enum class StatementDownloadStatus {
    WAITING, SUCCESS, FAIL
}
