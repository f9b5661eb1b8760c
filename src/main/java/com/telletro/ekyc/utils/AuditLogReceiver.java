/*
 * Receives broadcasts that carry an int log type and an int message code, and updates the shared
 * CaptureSession singleton for one of nine steps, with message codes 2000 to 2008 mapping to steps
 * 1 to 9. Type 1000 records the current time for a step, type 1001 writes that step's formatted
 * time and a fresh timestamp into the session's audit report, and type 1002 increments the step's
 * counter and mirrors it into the report as a string. A 1001 for a step formats whatever time the
 * last 1000 for that step stored, so a 1000 should be sent first. Any other type or code is
 * ignored, though the session is still created.
 */
package com.telletro.ekyc.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ekyc.ui.CaptureSession;

public class AuditLogReceiver extends BroadcastReceiver{

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Lazily creates the singleton, so the first broadcast of any kind, even an ignored one,
        // leaves a session in place.
        if (CaptureSession.instance == null) {
            CaptureSession.instance = new CaptureSession();
        }
        CaptureSession session = CaptureSession.instance;

        // A missing extra defaults to -1, which matches no case below, so the intent falls through
        // without touching any step field.
        int logType = intent.getIntExtra("tlk.audit.log.type", -1);
        int msgType = intent.getIntExtra("tlk.audit.log.msg", -1);

        switch (logType) {
            // record the current time for the step
            case 1000:
                // Only codes 2000 to 2008 are handled; a code such as 2009 matches nothing and the
                // break below ends the outer case.
                switch (msgType) {
                    case 2000: session.step1Time = System.currentTimeMillis(); break;
                    case 2001: session.step2Time = System.currentTimeMillis(); break;
                    case 2002: session.step3Time = System.currentTimeMillis(); break;
                    case 2003: session.step4Time = System.currentTimeMillis(); break;
                    case 2004: session.step5Time = System.currentTimeMillis(); break;
                    case 2005: session.step6Time = System.currentTimeMillis(); break;
                    case 2006: session.step7Time = System.currentTimeMillis(); break;
                    case 2007: session.step8Time = System.currentTimeMillis(); break;
                    case 2008: session.step9Time = System.currentTimeMillis(); break;
                }
                break;

            // write the step's formatted time and the current timestamp into the report
            case 1001:
                switch (msgType) {
                    // Each case reads the millisecond value stored by the matching type 1000
                    // broadcast and sets the report entries through their value fields rather than
                    // replacing them.
                    case 2000:
                        session.auditReport.step1Time.value = CaptureSession.formatTime(session.step1Time);
                        session.auditReport.step1Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2001:
                        session.auditReport.step2Time.value = CaptureSession.formatTime(session.step2Time);
                        session.auditReport.step2Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2002:
                        session.auditReport.step3Time.value = CaptureSession.formatTime(session.step3Time);
                        session.auditReport.step3Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2003:
                        session.auditReport.step4Time.value = CaptureSession.formatTime(session.step4Time);
                        session.auditReport.step4Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2004:
                        session.auditReport.step5Time.value = CaptureSession.formatTime(session.step5Time);
                        session.auditReport.step5Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2005:
                        session.auditReport.step6Time.value = CaptureSession.formatTime(session.step6Time);
                        session.auditReport.step6Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2006:
                        session.auditReport.step7Time.value = CaptureSession.formatTime(session.step7Time);
                        session.auditReport.step7Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2007:
                        session.auditReport.step8Time.value = CaptureSession.formatTime(session.step8Time);
                        session.auditReport.step8Stamp.value = CaptureSession.currentTimestamp();
                        break;
                    case 2008:
                        session.auditReport.step9Time.value = CaptureSession.formatTime(session.step9Time);
                        session.auditReport.step9Stamp.value = CaptureSession.currentTimestamp();
                        break;
                }
                break;

            // increment the step's counter and write it into the report
            case 1002:
                switch (msgType) {
                    // Pre-increment updates the session counter before the string is built, so a
                    // counter holding 2 becomes 3 and the report receives "3".
                    case 2000:
                        session.auditReport.step1Count.value = String.valueOf(++session.step1Count);
                        break;
                    case 2001:
                        session.auditReport.step2Count.value = String.valueOf(++session.step2Count);
                        break;
                    case 2002:
                        session.auditReport.step3Count.value = String.valueOf(++session.step3Count);
                        break;
                    case 2003:
                        session.auditReport.step4Count.value = String.valueOf(++session.step4Count);
                        break;
                    case 2004:
                        session.auditReport.step5Count.value = String.valueOf(++session.step5Count);
                        break;
                    case 2005:
                        session.auditReport.step6Count.value = String.valueOf(++session.step6Count);
                        break;
                    case 2006:
                        session.auditReport.step7Count.value = String.valueOf(++session.step7Count);
                        break;
                    case 2007:
                        session.auditReport.step8Count.value = String.valueOf(++session.step8Count);
                        break;
                    case 2008:
                        session.auditReport.step9Count.value = String.valueOf(++session.step9Count);
                        break;
                }
                break;
        }
    }
}
