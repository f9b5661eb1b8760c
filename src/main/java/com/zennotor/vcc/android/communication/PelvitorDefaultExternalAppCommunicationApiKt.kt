/*
 * Action names and extras keys for broadcasts exchanged with the host app; the JvmName annotation
 * fixes the class name under which Java code sees these constants.
 */
@file:JvmName("PelvitorDefaultExternalAppCommunicationApiKt")

package com.zennotor.vcc.android.communication

/**
 * One action serves both legacy closing outcomes; the Int stored under the payload key below tells
 * success from error.
 */
const val OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_KEY_LEGACY = "com.zennotor.vcc.android.result"

const val OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_OK_KEY =
    "com.ailleron.pelvitor.android.closing.successful"
const val OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_ERROR_KEY =
    "com.ailleron.pelvitor.android.closing.error"
const val OUTGOING_INTENT_PELVITOR_HIDDEN =
    "com.ailleron.pelvitor.android.hidden"
const val OUTGOING_INTENT_PELVITOR_CLOSING_STATUS_BOOL_PAYLOAD_KEY_LEGACY = "result"

const val OUTGOING_INTENT_USER_ACTIVITY_KEY = "com.ailleron.pelvitor.android.useractivity"
/**
 * Extras key whose Boolean tells whether the user is active.
 */
const val OUTGOING_INTENT_USER_ACTIVITY_BOOL_PAYLOAD_KEY =
    "com.ailleron.pelvitor.android.useractivity.value"
const val INCOMING_INTENT_TERMINATION_KEY = "com.ailleron.pelvitor.android.terminate"

const val OUTGOING_INTENT_PELVITOR_NEW_AGENT_MESSAGE =
    "com.ailleron.pelvitor.android.newmessage"

const val INCOMING_INTENT_TERMINATION_PERMISSION =
    "com.zennotor.vcc.vcc.broadcast.TERMINATION_BROADCAST_PERMISSION"

const val SESSION_EXTENSION_INTENT_ACTION = "com.zennotor.vcc.android.session.extend"
