/*
 * Sends audit-log events for each capture stage as explicit broadcasts to a receiver class
 * supplied by IntegrateHKIDApi. Callers get the single shared instance through getInstance and
 * call one of the public methods. Each method forwards a fixed pair of CardIOConstants codes to
 * sendBroadcast. The first code says whether the event is a start, an end or a count; the second
 * names the stage (0, 320 or 335 degree front, front or back with or without flash, OCR, invalid
 * card). The receiver class is read once, when the instance is built, and if it is null every call
 * does nothing.
 */
package com.telletro.card.utils;

import android.content.Context;
import android.content.Intent;

import com.telletro.utils.IntegrateHKIDApi;

public class AuditLogBroadcastManager {
    /**
     * Target of every broadcast. It is fixed at construction and never re-read, so a null here
     * silences the whole class.
     */
    private Class<?> broadcastReceiver;
    /**
     * Created on the first getInstance call and reused by every later one.
     */
    private static AuditLogBroadcastManager instance = null;

    /**
     * Private, so instances only come from getInstance.
     */
    private AuditLogBroadcastManager() {
        broadcastReceiver = IntegrateHKIDApi.getAuditLogReceiverClass();
    }

    public static AuditLogBroadcastManager getInstance() {
        if (instance == null) {
            instance = new AuditLogBroadcastManager();
        }
        return instance;
    }

    /**
     * Builds an explicit intent aimed at broadcastReceiver, so only that component is addressed.
     * The intent carries BROADCAST_ACTION plus the two int extras. For example, setOcrCount sends
     * type AUDIT_LOG_TYPE_COUNT (1002) with msg AUDIT_LOG_OCR (2007).
     */
    private void sendBroadcast(Context context, int type, int msg) {
        // With no receiver class configured, the event is dropped silently instead of building an
        // intent around a null class.
        if(broadcastReceiver == null) return ;
        Intent intent = new Intent(context, broadcastReceiver);
        intent.setAction(CardIOConstants.BROADCAST_ACTION);
        intent.putExtra(CardIOConstants.EXTRA_AUDIT_LOG_TYPE, type);
        intent.putExtra(CardIOConstants.EXTRA_AUDIT_LOG_MSG, msg);
        // The permission name comes from the host app's package: package com.example.app gives
        // com.example.app.RECEIVE_AUDIT_LOG. Only receivers holding that permission get the
        // broadcast.
        context.sendBroadcast(intent, context.getPackageName() + ".RECEIVE_AUDIT_LOG");
    }

    /**
     * Every stage has three methods of this shape, a start, an end and a count event, which differ
     * only in the msg code passed on.
     */
    public void setCard0StartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void logEndTimeOfCard0(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void setCard0ScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_0);
    }

    public void setCard320StartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void logEndTimeOfCard320(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void setCard320ScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_320);
    }

    public void setCard335StartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void logEndTimeOfCard335(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void setCard335ScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_DEG_335);
    }

    public void setCardFrontFlashStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    public void logEndTimeOfCardFrontFlash(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    public void setCardFrontFlashScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_FRONT_FLASH);
    }

    public void setCardFrontStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void logEndTimeOfCardFront(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void setCardFrontScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_FRONT);
    }

    public void setCardBackFlashStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void logEndTimeOfCardBackFlash(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void setCardBackFlashScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_BACK_FLASH);
    }

    public void setCardBackStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void logEndTimeOfCardBack(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void setCardBackScanCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_BACK);
    }

    public void setOcrStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_OCR);
    }

    public void logEndTimeOfOcr(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_OCR);
    }

    public void setOcrCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_OCR);
    }

    /**
     * Invalid-card events reuse the same start, end and count types, with AUDIT_LOG_INVALID_CARD
     * as the message.
     */
    public void setInvalidCardPageStartTime(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_START, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }

    public void logEndTimeOfInvalidCardPage(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_END, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }

    public void setInvalidCardCount(Context context) {
        sendBroadcast(context, CardIOConstants.AUDIT_LOG_TYPE_COUNT, CardIOConstants.AUDIT_LOG_INVALID_CARD);
    }
}
