/*
 * Published when the antivirus check rejects a file.
 */
package com.zennotor.vcc.android.events.files

class ErrorFromAntivirusCheckerEvent
