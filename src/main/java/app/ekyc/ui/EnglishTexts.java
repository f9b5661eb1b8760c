/*
 * Supplies the English display strings for capture prompts, covering the spoken voice-over lines
 * and the on-screen labels. Two static maps hold the text: defaults keyed by EkycPromptKey, and
 * overrides keyed by the key's string form joined to a phrase with "|". The constructor fills the
 * defaults, so they stay empty until one EnglishTexts has been built; TextProviderRegistry's
 * static initializer builds one. getAdaptedDisplay checks the override map first and then falls
 * back to the default for the key.
 */
package app.ekyc.ui;

import com.telletro.ekyc.EkycPromptKey;

import java.util.HashMap;

/**
 * Phrase overrides and baseline English strings.
 */
public final class EnglishTexts implements EnumDisplayAdapter {

    /**
     * Static and shared by every instance and caller. Each constructor call puts the same entries
     * again, which replaces existing values for those keys.
     */
    @SuppressWarnings("unchecked")
    public static HashMap defaultTexts = new HashMap();

    /**
     * Nothing in this class writes to this map. Keys must be Strings of the form key.toString() +
     * "|" + phrase to ever be matched.
     */
    @SuppressWarnings("unchecked")
    public static HashMap overrideTexts = new HashMap();

    /**
     * Resolves one prompt. Any Enum that is not an EkycPromptKey throws ClassCastException at the
     * cast, and a null key throws NullPointerException when toString() is called.
     */
    @Override
    public String getAdaptedDisplay(Enum key, String phrase) {
        EkycPromptKey promptKey = (EkycPromptKey) key;
        // String concatenation turns a null phrase into "null". For example, if the key's
        // toString() is "UI_BTN_YES" and phrase is null, the lookup string is "UI_BTN_YES|null".
        String lk = promptKey.toString() + "|" + phrase;
        // containsKey is checked rather than testing get() for null, so an override stored with a
        // null value is returned as null instead of falling through to the default.
        if (overrideTexts.containsKey(lk)) {
            return (String) overrideTexts.get(lk);
        }
        // The phrase is ignored here. A key with no default entry, or one looked up before any
        // instance was constructed, yields null.
        return (String) defaultTexts.get(promptKey);
    }

    /**
     * Only populates the shared static defaults; per-instance state is never created.
     */
    public EnglishTexts() {

        // voice over text
        defaultTexts.put(EkycPromptKey.VOICE_OVER_START_A, "Voice over guide is available in first part of the application");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_START_B, "please get ready for Hong Kong ID Card ");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_START_C, "and selfie capturing");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_START_D, "");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_CARD_TYPE, "Now select the Hong Kong ID card type that you will provide");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_A, "Get your Hong Kong Smart Identity Card ready for 3 shootings");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_B, "Ensure that adequate lighting is available");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_C, "and no shadow or glare is cast over the HKID");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_D, "");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_E, "");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_A, "Get your Hong Kong New Smart Identity Card ready for shootings");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_B, "Both front and back face of the ID card will be captured");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_C, "Your flash light will be used");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_D, "Please place your HKID card on top of a white surface");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_E, "Ensure that adequate lighting is available and no shadow or glare is cast over the HKID");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_F, "");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_FIRST_CAPTURE, "First capture successful");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_SECOND_CAPTURE, "Second capture successful");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_LAST_CAPTURE, "Well done Third one is captured successfully");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_A, "We will help you take Selfies now");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_B, "Do follow instruction to blink your eyes twice");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_C, "");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "Move your eyes into the circles");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK, "Please blink");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "Blink again");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_A, "It’s the end of Part 1");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_B, "Please fill in the remaining fields");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_C, "just takes few more minutes to complete the application.");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_D, "");



        defaultTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_A, "Capture successful");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_B, "Please review and confirm the ID card snapped in 3 angles");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A, "Capture successful");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B, "Please review and confirm the front and back faces of the ID card");

        defaultTexts.put(EkycPromptKey.VOICE_OVER_DETECT_REFLECTION, "Glare is detected!");
        defaultTexts.put(EkycPromptKey.VOICE_OVER_DETECT_SHADOW, "Shadow is detected!");

        // ui text
        defaultTexts.put(EkycPromptKey.UI_MAIN_HEADER, "Identity Verification");

        defaultTexts.put(EkycPromptKey.UI_BTN_PROCEED, "PROCEED");
        defaultTexts.put(EkycPromptKey.UI_BTN_BACK, "BACK");
        defaultTexts.put(EkycPromptKey.UI_BTN_NEXT, "NEXT");
        defaultTexts.put(EkycPromptKey.UI_BTN_START_CAPTURING, "START CAPTURING");
        defaultTexts.put(EkycPromptKey.UI_BTN_OK_GOT_IT, "OK, GOT IT");
        defaultTexts.put(EkycPromptKey.UI_BTN_YES, "YES");
        defaultTexts.put(EkycPromptKey.UI_BTN_NO, "NO");
        defaultTexts.put(EkycPromptKey.UI_BTN_RECAPTURE, "Recapture HKID");
        defaultTexts.put(EkycPromptKey.UI_BTN_REVIEW_OK, "OK, NEXT");

        // The embedded \r\n sequences are the line breaks the label shows when it is displayed.
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_INSTR, "Voice Over Guide is available to assist you\r\n with the Identity Verification process");
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_GUIDE, "Use Voice Over Guide");
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_VO_OPTION, "Voice Over Language");
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_ENGLISH, "English");
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_CANTONESE, "Cantonese");
        defaultTexts.put(EkycPromptKey.UI_VO_START_PAGE_MANDARIN, "Mandarin");

        defaultTexts.put(EkycPromptKey.UI_CARD_TYPE_HEADER, "Capture HKID");
        defaultTexts.put(EkycPromptKey.UI_CARD_TYPE_INSTR, "Select the HKID version you are providing");
        defaultTexts.put(EkycPromptKey.UI_CARD_TYPE_2003, "Smart Identity Card (2003 version)");
        defaultTexts.put(EkycPromptKey.UI_CARD_TYPE_2018, "New Smart Identity Card (2018 version)");

        defaultTexts.put(EkycPromptKey.UI_CARD_2003_HEADER, "Capture HK\r\nSmart Identity Card\r\n(2003 version)");
        defaultTexts.put(EkycPromptKey.UI_CARD_2003_INSTR, "Adjust your camera until all the edges of your\r\nHKID touch the frame. We will capture your\r\nHKID in 3 different angles.");
        // This value carries HTML tags, so it only renders as intended in a view that interprets
        // HTML; plain text views show the tags literally.
        defaultTexts.put(EkycPromptKey.UI_CARD_2003_INSTR_2, "<i>Ensure that adequate lighting is available and<br>no shadow/glare is cast over the HKID.</i>");

        defaultTexts.put(EkycPromptKey.UI_CARD_2018_HEADER, "Capture HK\r\nNew Smart Identity Card\r\n(2018 version)");
        defaultTexts.put(EkycPromptKey.UI_CARD_2018_INSTR, "Adjust your camera until all the edges of your\r\n HKID touch the frame. We will capture both\r\nthe front and back faces.");
        defaultTexts.put(EkycPromptKey.UI_CARD_2018_INSTR_2, "<i>Please place your HKID card on top of a <b><u>WHITE</u></b> surface.Ensure that adequate lighting is available and no shadow/glare is cast over the HKID.</i>");

        defaultTexts.put(EkycPromptKey.UI_FLIP_PAGE_HEADER, "Flip your HKID");
        defaultTexts.put(EkycPromptKey.UI_FLIP_PAGE_INSTR, "We will be capturing the back face.");

        defaultTexts.put(EkycPromptKey.UI_CANCEL_PAGE_INSTR, "Do you want to cancel the application? Your current progress will be lost.");

        defaultTexts.put(EkycPromptKey.UI_INVALID_PAGE_HEADER, "You have presented an invalid HKID. Please present a valid HKID to proceed.");

        defaultTexts.put(EkycPromptKey.UI_REVIEW_HEADER, "Review captured HKID");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_INSTR, "<b>To facilitate your application process,</b> please\r\nreview captured images below to ensure the\r\ndetails on your HKID are not out of focus or \r\nblocked by glare / shadow.");
        // The inline font colour tag needs HTML rendering in the same way as the other marked-up
        // entries.
        defaultTexts.put(EkycPromptKey.UI_REVIEW_GUILDLINE, "Need help? <font color='#0091EA'>View Image Quality Guideline</font>");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_1, "Image 1 of 3");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_2, "Image 2 of 3");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_3, "Image 3 of 3");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_2018_PAGER_1, "Front Face");
        defaultTexts.put(EkycPromptKey.UI_REVIEW_2018_PAGER_2, "Back Face");

        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_HEADER, "Image Quality Guidelines");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_GOOD_EXAMPLE, "Example of a good quality HKID image");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_SHARP_CLEAR, "Text is sharp and clear");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_NO_GLARE_SHADOW, "No glare or shadow blocking");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_BAD_EXAMPLE, "Example of images requiring a recapture");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_BLUR, "Text is blur");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_LIGHT_REFLECTION, "Light reflection blocking details");
        defaultTexts.put(EkycPromptKey.UI_GUIDELINE_SHADOW, "Shadow blocking details");

        defaultTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_HEADER, "Live Selfie");
        defaultTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR, "Hold the camera at eye level and position\r\nyour face in the frame.");
        defaultTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR_1, "Align your eyes with the white circle shown\r\non the screen. Blink when instruction occurs.");
    }

    /**
     * Returns the fixed language code that identifies this adapter among the registered ones.
     */
    @Override
    public String getName() {
        return "en";
    }
}
