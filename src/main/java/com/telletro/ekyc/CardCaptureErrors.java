/*
 * Shared Error instances with codes 600 to 603 for captured-data and audit-log failures. The
 * fields are public static and not final, so every user sees the same instance and any code can
 * reassign it.
 */
package com.telletro.ekyc;

import com.telletro.utils.Error;

public final class CardCaptureErrors extends Error {
    public static Error errCannotReceiveData = new Error(600, "Cannot receive captured data");
    public static Error errAuditLogFailed = new Error(601, "Failed to generate audit log");
    public static Error errAuditEncoding = new Error(602, "Audit log: unsupported encoding exception");
    public static Error errAuditIo = new Error(603, "Audit log: IO exception");
}
