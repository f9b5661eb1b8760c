/*
 * The audit record of one card-capture session (the app's class; the tree lacked it, and its
 * callers named its members each in their own way: this class holds the members as each caller
 * names them; CaptureStartClickListener also named it EasySdkConfig). The screens and the audit
 * receiver stamp the session's start and end, each capture step's time, stamp and count, and the
 * session, device, signature, card and face entries; the 2003 capture adds its card record to the
 * metadata. No file gives the text formats: times are written here as HH:mm:ss, dates as
 * yyyy-MM-dd, stamps as both, ids as random UUIDs, the card record as GeneralInsuranceData writes
 * its fields (KEY:::value;;;).
 */
package app.ekyc.ui;

import com.telletro.utils.CaptureType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CaptureSession {

    /** One entry of the audit report. */
    public static final class Entry {
        public String value;
        public String time;
        public String subscribeListenerId;
    }

    public static final class AuditReport {
        public final Entry start = new Entry();
        public final Entry end = new Entry();
        public final Entry startNow = new Entry();
        public final Entry endNow = new Entry();
        public final Entry frontTime = new Entry();
        public final Entry frontDate = new Entry();
        public final Entry backTime = new Entry();
        public final Entry backDate = new Entry();
        public final Entry sessionInfo = new Entry();
        public final Entry deviceInfo = new Entry();
        public final Entry signatureInfo = new Entry();
        public final Entry cardAudit = new Entry();
        public final Entry faceAudit = new Entry();
        public final Entry step1Time = new Entry();
        public final Entry step2Time = new Entry();
        public final Entry step3Time = new Entry();
        public final Entry step4Time = new Entry();
        public final Entry step5Time = new Entry();
        public final Entry step6Time = new Entry();
        public final Entry step7Time = new Entry();
        public final Entry step8Time = new Entry();
        public final Entry step9Time = new Entry();
        public final Entry step1Stamp = new Entry();
        public final Entry step2Stamp = new Entry();
        public final Entry step3Stamp = new Entry();
        public final Entry step4Stamp = new Entry();
        public final Entry step5Stamp = new Entry();
        public final Entry step6Stamp = new Entry();
        public final Entry step7Stamp = new Entry();
        public final Entry step8Stamp = new Entry();
        public final Entry step9Stamp = new Entry();
        public final Entry step1Count = new Entry();
        public final Entry step2Count = new Entry();
        public final Entry step3Count = new Entry();
        public final Entry step4Count = new Entry();
        public final Entry step5Count = new Entry();
        public final Entry step6Count = new Entry();
        public final Entry step7Count = new Entry();
        public final Entry step8Count = new Entry();
        public final Entry step9Count = new Entry();
    }

    /** The scan step's record: its mode and when it ran. */
    public static final class ScanRecord {
        public final StringPair primaryField = new StringPair("mode");
        public final StringPair secondaryField = new StringPair("time");
    }

    public static CaptureSession instance;

    public final AuditReport auditReport = new AuditReport();
    public final ScanRecord scanRecord = new ScanRecord();
    public long startTime;
    public long endTime;
    public long pageStartTime;
    public long cardPageStartTime;
    public long livenessStartTime;
    public long sessionStartTime;
    public long startTimeMillis;
    public long timestamp = System.currentTimeMillis();
    public long frontCaptureMillis;
    public long backCaptureMillis;
    public long step1Time;
    public long step2Time;
    public long step3Time;
    public long step4Time;
    public long step5Time;
    public long step6Time;
    public long step7Time;
    public long step8Time;
    public long step9Time;
    public int step1Count;
    public int step2Count;
    public int step3Count;
    public int step4Count;
    public int step5Count;
    public int step6Count;
    public int step7Count;
    public int step8Count;
    public int step9Count;
    public int captureMode;
    public String language;
    public String sessionKey = UUID.randomUUID().toString();

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String formatTime(long millis) {
        return format("HH:mm:ss", millis);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String formatTimestamp(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static String currentTime() {
        return formatTime(System.currentTimeMillis());
    }

    public static String currentDate() {
        return formatDate(System.currentTimeMillis());
    }

    public static String currentTimestamp() {
        return formatTimestamp(System.currentTimeMillis());
    }

    public static String currentLabel() {
        return currentTimestamp();
    }

    public static String modeLabel(int captureMode) {
        return String.valueOf(captureMode);
    }

    public static String generateSessionId() {
        return UUID.randomUUID().toString();
    }

    public static String buildSessionId(String sessionKey) {
        return sessionKey + "-" + generateSessionId();
    }

    public static String buildSignature() {
        return generateSessionId();
    }

    /** The short voice-over codes SC and TC as language tags, anything else as en. */
    public static String toLanguageCode(String language) {
        if ("SC".equalsIgnoreCase(language)) return "zh-Hans";
        if ("TC".equalsIgnoreCase(language)) return "zh-Hant";
        return "en";
    }

    /** The capture a face entry stands for. */
    public static String createDefaultType() {
        return CaptureType.LIVENESS.getType();
    }

    public String createCardRecord(int cardType) {
        return "CARD_TYPE:::" + cardType + ";;;";
    }
}
