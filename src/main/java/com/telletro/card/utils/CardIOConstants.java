/*
 * Holds the string keys and integer codes shared by the capture screens, their callers and the
 * audit-log broadcasts. The strings name intent extras, a preferences file and JSON configuration
 * files. The ints are result codes, request codes for launching capture steps, and the type and
 * message codes that AuditLogBroadcastManager puts into its broadcasts. Every value is a
 * compile-time constant, so changing one changes the contract with any code that reads the same
 * key.
 */
package com.telletro.card.utils;

public class CardIOConstants {

    // configPrefs
    public static final String CONFIG_PREFS = "tlk.config.prefs";
    public static final String CONFIG_VOICE_OVER_LANGUAGE = "tlk.config.voice.over.language";

    // extras for activity communication
    public static final String EXTRA_CARD_TYPE = "tlk.card.card.type";
    /**
     * Intent extra keys must match exactly on the sending and receiving sides. Most use the
     * tlk.card prefix and some use com.tlk.card; the two forms are not interchangeable.
     */
    public static final String EXTRA_ERROR = "tlk.card.error";
    public static final String EXTRA_ERROR_CODE = "tlk.card.error.code";
    public static final String EXTRA_DEBUG_MODE = "tlk.card.debug.mode";
    public static final String EXTRA_SECURE_MODE = "tlk.card.secure.mode";
    public static final String EXTRA_CAPTURE_TYPE = "tlk.card.scan.type";
    public static final String EXTRA_CAPTURE_CARD_PATH = "tlk.card.capturedCardPath";
    public static final String EXTRA_CAPTURE_FILE_PATH = "tlk.card.path";
    public static final String EXTRA_CAPTURE_ENCRYPTED_FILE_PATHS = "tlk.card.paths";
    public static final String EXTRA_CAPTURE_ENABLE_BASE64 = "tlk.card.enable.base64";
    /**
     * Uses com.tlk.card rather than the tlk.card prefix of its neighbours, so callers must copy
     * the string exactly as written.
     */
    public static final String EXTRA_CAPTURE_OCR_PATH = "com.tlk.card.ocr.path";
    public static final String EXTRA_CAPTURE_CARD_MASK = "tlk.card.masked";
    public static final String EXTRA_CAPTURE_CARD_FILE_0 = "tlk.card.deg.0";
    public static final String EXTRA_CAPTURE_CARD_FILE_335 = "tlk.card.deg.335";
    public static final String EXTRA_CAPTURE_CARD_FILE_320 = "tlk.card.deg.320";
    public static final String EXTRA_CAPTURE_LIVENESS_FILE = "tlk.card.liveness";
    public static final String EXTRA_CAPTURE_LIVE_BLINK = "tlk.card.live.blink";

    public static final String EXTRA_CAPTURE_CARD_INFO = "com.tlk.card.info";
    public static final String EXTRA_CAPTURE_CAPTURE_CONFIG = "com.tlk.card.capture.config";
    public static final String EXTRA_CAPTURE_TIMER_DURATION = "tlk.card.timerDuration.duration";
    public static final String EXTRA_CAPTURE_GPS_LOCATION = "tlk.gps.location";
    public static final String EXTRA_TTS_VOLUME = "tlk.card.tts.volume";
    public static final String EXTRA_CAPTURE_OCR_SUB_TYPE = "com.tlk.card.ocr.sub.type";
    public static final String EXTRA_CAPTURE_OCR_CARD_TYPE = "com.tlk.card.ocr.card.type";
    public static final String EXTRA_WINTONE_CARD_SUB_TYPE = "com.tlk.wintone.card.type";
    public static final String EXTRA_CAPTURE_GLARE_DETECTION = "com.tlk.card.glare.detection";
    public static final String EXTRA_CAPTURE_REQUIRE_FACE = "com.tlk.card.require.face";
    public static final String EXTRA_CAPTURE_SNEAK_PICTURE = "com.tlk.card.sneak.picture";
    public static final String EXTRA_CAPTURE_DEFAULT_DIALOG = "tlk.card.default.flip.dialog";
    public static final String EXTRA_CAPTURE_METADATA = "tlk.card.metadata";

    public static final String EXTRA_REQUEST_CODE = "com.tlk.card.request.code";
    public static final String EXTRA_TORCH_MODE = "com.tlk.card.torch.mode";

    // constants
    public static final String RSA_KEY_ALIAS = "rsapublickey.der";
    /**
     * These result codes are small integers defined here, not Android's Activity.RESULT_OK (-1),
     * so callers must compare against these constants. RESULT_CANCELED happens to equal
     * Activity.RESULT_CANCELED (0).
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_TIMEOUT = 2;
    public static final int RESULT_INVALID_ID_CARD = 3;
    public static final int RESULT_PERMISSION_DENIED = 4;
    public static final int RESULT_NO_GRAVITY_SENSOR = 5;
    public static final int RESULT_NO_GOOGLE_PLAY_SERVICES = 6;
    public static final int RESULT_NO_MOBILE_VISION = 7;
    public static final int RESULT_SYSTEM_ERROR = 8;
    public static final int RESULT_OCR_ENGINE_ERROR = 9;

    // Request codes
    public static final int REQUEST_CODE_FRONT_FLASH = 100;
    /**
     * Request codes step by 100 from REQUEST_CODE_FRONT_FLASH (100) to REQUEST_CODE_DEGREE320
     * (900), so each capture step has its own code. INVALID_CARD_TYPE (111) sits between them and
     * collides with none.
     */
    public static final int REQUEST_CODE_FRONT = 200;
    public static final int REQUEST_CODE_BACK_FLASH = 300;
    public static final int REQUEST_CODE_BACK = 400;
    public static final int REQUEST_CODE_OCR = 500;
    public static final int REQUEST_CODE_LIVENESS = 600;
    public static final int REQUEST_CODE_DEGREE0 = 700;
    public static final int REQUEST_CODE_DEGREE335 = 800;
    public static final int REQUEST_CODE_DEGREE320 = 900;
    public static final int INVALID_CARD_TYPE = 111;

    // Debug config
    public static final String DEBUG_BRIGHTNESS_MIN = "tlk.debug.brightness.min";

    // Configuration files
    public static final String FRAMEWORK_MODEL_LIST = "tlk_framework_model_list.json";
    /**
     * File names of JSON configuration assets, a model list and a device profile for each of the
     * framework and core sets.
     */
    public static final String FRAMEWORK_DEVICE_PROFILE = "tlk_framework_device_profile.json";
    public static final String CORE_MODEL_LIST = "tlk_core_model_list.json";
    public static final String CORE_DEVICE_PROFILE = "tlk_core_device_profile.json";

//      Broadcast message type

    public final static String BROADCAST_ACTION = "TLKAUDITLOG";

    /**
     * Keys for the two int extras that AuditLogBroadcastManager attaches to every broadcast with
     * action BROADCAST_ACTION: the event type and the stage message.
     */
    public final static String EXTRA_AUDIT_LOG_TYPE = "tlk.audit.log.type";
    public final static String EXTRA_AUDIT_LOG_MSG = "tlk.audit.log.msg";


    /**
     * Event types in the 1000 range, carried in EXTRA_AUDIT_LOG_TYPE. They never overlap the
     * 2000-range stage codes, so a receiver that reads the wrong extra gets a value outside the
     * expected range.
     */
    public final static int AUDIT_LOG_TYPE_START = 1000;
    public final static int AUDIT_LOG_TYPE_END = 1001;
    public final static int AUDIT_LOG_TYPE_COUNT = 1002;

    // Broadcast message
    public final static int AUDIT_LOG_DEG_0 = 2000;
    /**
     * Stage codes run consecutively from AUDIT_LOG_DEG_0 (2000) to AUDIT_LOG_INVALID_CARD (2008)
     * and travel in EXTRA_AUDIT_LOG_MSG. A new stage needs a value outside 2000 to 2008 to keep
     * existing meanings intact.
     */
    public final static int AUDIT_LOG_DEG_335 = 2001;
    public final static int AUDIT_LOG_DEG_320 = 2002;
    public final static int AUDIT_LOG_FRONT = 2003;
    public final static int AUDIT_LOG_FRONT_FLASH = 2004;
    public final static int AUDIT_LOG_BACK = 2005;
    public final static int AUDIT_LOG_BACK_FLASH = 2006;
    public final static int AUDIT_LOG_OCR = 2007;
    public final static int AUDIT_LOG_INVALID_CARD = 2008;

    public final static String CARD_2003 = "2003";
    public final static String CARD_2018 = "2018";

    /**
     * Four consecutive result codes far above the 0 to 9 range, so they cannot clash with the
     * smaller RESULT_ codes earlier in this class.
     */
    public static final int RESULT_CARD_INFO = 13274384;
    public static final int RESULT_ENTRY_CANCELED = 13274385;
    public static final int RESULT_SCAN_NOT_AVAILABLE = 13274386;
    public static final int RESULT_SCAN_SUPPRESSED = 13274387;

    private static int lastResult = 13274388;

    /**
     * These extras use a third key prefix, different from both tlk.card and com.tlk.card, so
     * senders must use these exact strings.
     */
    public static final String EXTRA_LANGUAGE_OR_LOCALE = "com.telletro.card.languageOrLocale";

    public static final String EXTRA_KEEP_APPLICATION_THEME = "com.telletro.card.keepApplicationTheme";

    public static final String EXTRA_SCAN_INSTRUCTIONS = "com.telletro.card.scanInstructions";
    public static final String EXTRA_SCAN_OVERLAY_LAYOUT_ID = "com.telletro.card.scanOverlayLayoutId";

    public static final String EXTRA_RETURN_CARD_IMAGE = "com.telletro.card.returnCardImage";

    /**
     * The three preview-image keys share one base string, and the B and C variants append .b and
     * .c to it.
     */
    public static final String EXTRA_CAPTURED_PREVIEW_IMAGE = "com.telletro.card.previewImage";
    public static final String EXTRA_CAPTURED_PREVIEW_IMAGE_B = "com.telletro.card.previewImage.b";
    public static final String EXTRA_CAPTURED_PREVIEW_IMAGE_C = "com.telletro.card.previewImage.c";

    public static final String EXTRA_SUPPRESS_CONFIRMATION = "com.telletro.card.suppressConfirmation";
    public static final String EXTRA_SCAN_EXPIRY = "com.telletro.card.scanExpiry";
    public static final String EXTRA_REQUIRE_EXPIRY = "com.telletro.card.requireExpiry";
    public static final String EXTRA_UNBLUR_DIGITS = "com.telletro.card.unblurDigits";

    public static final String EXTRA_GUIDE_COLOR = "com.telletro.card.guideColor";

    public static final String EXTRA_NO_CAMERA = "com.telletro.card.noCamera";


}
