/*
 * Runs the opening steps of a card-capture flow. It reads the required language and timeout extras
 * from the launching intent, shows a voice-over setup page and then a card-type selection page,
 * and hands off to a capture activity for the chosen card version. Both pages live in this one
 * activity: each is drawn by replacing the content view. Their listeners share the ttsHelper,
 * session and cardType fields and the voice-over language stored in the "tlk.config.prefs" shared
 * preferences. readIntentConfig must succeed before any page is drawn, and whatever the capture
 * activity returns goes back to the caller, except 1000, which redraws the card-type page.
 */
package com.telletro.ekyc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ekyc.ui.CaptureSession;
import support.LocaleSettings;
import app.ekyc.ui.LocalizedTextProvider;

import com.telletro.card.CardType;
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.card.utils.TtsInitCallback;
import com.telletro.ekyc.card2003.Capture2003Activity;
import com.telletro.ekyc.card2018.Capture2018Activity;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;

/**
 * Implements TtsInitCallback so that a speech helper created in showVoiceOverStartPage can report
 * back; when the engine was not yet active, the start-page prompts are queued from
 * onTtsInitSuccess rather than from the page itself.
 */
public class MainCardCaptureActivity extends AppCompatActivity implements TtsInitCallback {

    /**
     * Started in readIntentConfig and cancelled only in onDestroy, so the countdown covers both
     * pages and also the time spent in the capture activity launched from here.
     */
    public CountDownTimer timer;
    /**
     * Points at CaptureSession.instance; its start times are set whenever the start page is drawn
     * and copied into the audit report when Proceed is tapped.
     */
    public CaptureSession session;
    /**
     * Reused while it reports isTTSActivated; otherwise a new helper is created each time the
     * start page is drawn.
     */
    public LanguageTTSHelper ttsHelper;
    /**
     * Language or locale string from the intent; it is also the fallback whenever no voice-over
     * language is stored in preferences.
     */
    public String language;
    /**
     * Default selection for the card-type page; the radio listener and setCardType change it, and
     * Next reads it back to pick the capture activity.
     */
    public CardType cardType = CardType.HKID2003;

    @Override
    public final void onTtsInitSuccess() {
        // Saves the intent language as the voice-over language and then reads it back. Because
        // apply updates the in-memory preferences at once, currentLang equals language here, so
        // any earlier stored choice is replaced.
        SharedPreferences.Editor editor = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).edit();
        editor.putString("tlk.config.voice.over.language", language);
        editor.apply();
        String currentLang = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).getString("tlk.config.voice.over.language", language);
        ttsHelper.setLanguage(currentLang);
        LocalizedTextProvider.setVoiceLanguage(currentLang);
        // Queues the four start-page prompts in the order A to D, the same sequence the
        // active-helper branch of showVoiceOverStartPage uses.
        ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_A));
        ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_B));
        ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_C));
        ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_D));

    }

    @Override
    public final void onTtsInitFailed() {

    }

    /**
     * Start this activity
     * @param savedInstanceState previous instance
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any session object left from an earlier run, so this capture does not reuse it.
        CaptureSession.instance = new CaptureSession();
        IntegrateHKIDApi.setFrameworkVersion("3.2.2.2");

        // Configuration must come first because the start page reads the locale and localized text
        // that readIntentConfig sets.
        try {
            readIntentConfig(getIntent());
            showVoiceOverStartPage();
        } catch (SystemErrorException e) {
            // A missing extra ends the activity with result code 8, and the error's
            // code-and-message string goes under "tlk.card.error"; the return keeps the rest of
            // onCreate from running.
            Intent data = new Intent();
            data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResult(8, data);
            finish();
            return;
        }
    }

    /**
     * Both extras are mandatory and are checked in order. If the language is missing, the throw
     * happens before any timer exists. If only the timer extra is missing, the locale has already
     * been applied when the throw happens.
     */
    public final void readIntentConfig(Intent data) throws SystemErrorException {
        // EnableBase64 config
        IntegrateHKIDApi.setEnableBase64Encoding(config.CardCaptureUtils.enableBase64Encoding);
        // Language config
        if (data.hasExtra("com.telletro.card.languageOrLocale")) {
            // One string sets the text provider locale and the activity's locale and resources, so
            // layouts inflated later use it.
            language = data.getStringExtra("com.telletro.card.languageOrLocale");
            LocalizedTextProvider.setLocale(language);
            LocaleUtils.updateLocale(this, language);
            LocaleUtils.updateResources(this, language);
        }

        else
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);

        // Timer config
        if (data.hasExtra("tlk.card.timerDuration.duration")) {
            // The extra is read as seconds and converted to milliseconds: 45 gives 45 * 1000 =
            // 45000 ms. A value of 0 makes the countdown finish almost at once. The 300 ms tick
            // has no effect because onTick is empty.
            timer = new CountDownTimer(data.getIntExtra("tlk.card.timerDuration.duration", 0) * 1000, 300) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // The static helper needs the outer instance to broadcast and finish.
                    onTimeout(MainCardCaptureActivity.this);
                }
            }.start();
        } else
            throw new SystemErrorException(com.telletro.utils.Error.MISSING_INPUT_CONFIGURATION);
    }


    /**
     * Display the voice over start page
     */
    public final void showVoiceOverStartPage() {
        // Rebuilds the whole page on each call: from onCreate, and again from the card-type page's
        // Back button. Because of this, every listener below is attached to fresh views.
        setContentView(R.layout.tlk_voiceover_start);

        ((TextView) findViewById(R.id.tlk_vo_header)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_MAIN_HEADER));
        ((TextView) findViewById(R.id.tlk_vo_instr)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_INSTR));
        ((TextView) findViewById(R.id.tlk_vo_guide)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_GUIDE));
        ((TextView) findViewById(R.id.tlk_vo_language_option_title)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_VO_OPTION));
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Button btn = findViewById(R.id.cards_confirm);
        btn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_PROCEED));

        // Recreates the session if it has been cleared. Both timestamps reset on every display, so
        // returning via Back restarts the page timing.
        if (CaptureSession.instance == null) CaptureSession.instance = new CaptureSession();
        session = CaptureSession.instance;
        session.startTime = System.currentTimeMillis();
        session.pageStartTime = System.currentTimeMillis();

        // An active helper, for example when coming back from the card-type page, is reused, and
        // the stored language (possibly the user's earlier pick) drives the prompts right away.
        if(ttsHelper != null && ttsHelper.isTTSActivated()){
            String currentLang = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).getString("tlk.config.voice.over.language", language);
            ttsHelper.setLanguage(currentLang);
            LocalizedTextProvider.setVoiceLanguage(currentLang);
            ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_A));
            ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_B));
            ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_C));
            ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_START_D));
        }
        else {
            // A new helper takes the current voice-over switch, and its prompts are queued later
            // by onTtsInitSuccess. The stored language is reset to the intent language here.
            ttsHelper = new LanguageTTSHelper(getApplicationContext(), IntegrateHKIDApi.enableVoiceOver, this);
            SharedPreferences.Editor editor = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).edit();
            editor.putString("tlk.config.voice.over.language", language);
            editor.apply();
            String currentLang = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).getString("tlk.config.voice.over.language", language);
            ttsHelper.setLanguage(currentLang);
            LocalizedTextProvider.setVoiceLanguage(currentLang);
        }

        RadioGroup toggle_radio_group = (RadioGroup) findViewById(R.id.toggle_radio_group);
        ToggleButton toggle_vo_enable = (ToggleButton) findViewById(R.id.vo_enable_btn);

        ConstraintLayout languageOptionsLayout = (ConstraintLayout) findViewById(R.id.tlk_language_options);

        ImageView enableVoiceOverLogo = (ImageView) findViewById(R.id.tlk_bg_logo);

        RadioButton Radio_english = (RadioButton) findViewById(R.id.Radio_english);
        RadioButton Radio_Mandarin = (RadioButton) findViewById(R.id.Radio_Mandarin);
        RadioButton Radio_Cantonese = (RadioButton) findViewById(R.id.Radio_cantonese);

        Radio_english.setText (LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_ENGLISH));
        Radio_Cantonese.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_CANTONESE));
        Radio_Mandarin.setText (LocalizedTextProvider.getText(EkycPromptKey.UI_VO_START_PAGE_MANDARIN));


        // The language choices are shown only while voice over is enabled; the toggle listener
        // below keeps this in step afterwards.
        if (IntegrateHKIDApi.enableVoiceOver) {
            languageOptionsLayout.setVisibility(View.VISIBLE);
        } else {
            languageOptionsLayout.setVisibility(View.GONE);
        }

        // Falls back to "EN" when nothing is stored. A stored value other than EN, SC or TC leaves
        // all three radios unchecked. This runs before the group listener is attached, so the
        // initial check does not fire it.
        String default_lang  = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).getString("tlk.config.voice.over.language", "EN");

        switch(default_lang){
            case "EN": Radio_english.setChecked(true);
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_english.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#0091EA")));
                break;

            case "SC": Radio_Mandarin.setChecked(true);
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Mandarin.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#0091EA")));
                break;

            case "TC": Radio_Cantonese.setChecked(true);
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cantonese.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#0091EA")));
                break;
            default: break;
        }

        // The initial state is set before the listener is attached, so setting it neither stops
        // speech nor rewrites the global flag.
        toggle_vo_enable.setChecked(IntegrateHKIDApi.enableVoiceOver);
        toggle_vo_enable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                languageOptionsLayout.setVisibility(View.VISIBLE);
                enableVoiceOverLogo.setImageResource(R.drawable.tlk_voiceover_bg_on);
            }
            else {
                // Switching off hides the options, stops current speech and mutes the helper.
                // Switching on only unmutes; nothing is re-queued.
                languageOptionsLayout.setVisibility(View.GONE);
                enableVoiceOverLogo.setImageResource(R.drawable.tlk_voiceover_bg_off);
                ttsHelper.stop();
            }

            // Writes the global flag, so helpers created later and the card-type page see the new
            // choice.
            IntegrateHKIDApi.enableVoiceOver = isChecked;

            ttsHelper.setMute(!isChecked);
        });


        // Unchecked radios use the tlk_radio colour and checked ones use tlk_text_tips_blue.
        // Because this runs after the switch above, it replaces the single-colour tint set there.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // Unchecked
                        new int[]{android.R.attr.state_checked}  // Checked
                },

                new int[]{
                        getResources().getColor(R.color.tlk_radio),
                        getResources().getColor(R.color.tlk_text_tips_blue)
                }
        );
        Radio_english.setButtonTintList(colorStateList);
        Radio_Mandarin.setButtonTintList(colorStateList);
        Radio_Cantonese.setButtonTintList(colorStateList);


        // A checked id matching none of the three buttons keeps "EN". Each pick updates the
        // helper, the text provider's voice language and the stored key, which showCardTypePage
        // reads back.
        toggle_radio_group.setOnCheckedChangeListener((group, checkedId) -> {

            SharedPreferences sharedPreferences = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            String selectedLanguage = "EN";
            if(checkedId == R.id.Radio_english){
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge_off);
            }
            else if (checkedId ==  R.id.Radio_Mandarin){
                selectedLanguage = "SC";
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge_off);
            }else if(checkedId == R.id.Radio_cantonese){
                selectedLanguage = "TC";
                Radio_english.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Mandarin.setBackgroundResource(R.drawable.tlk_button_edge_off);
                Radio_Cantonese.setBackgroundResource(R.drawable.tlk_button_edge);
            }
            ttsHelper.setLanguage(selectedLanguage);
            LocalizedTextProvider.setVoiceLanguage(selectedLanguage);
            editor.putString("tlk.config.voice.over.language", selectedLanguage);
            editor.apply();
            editor.commit();
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Records the page start time and the tap time in the audit report before the page
                // is replaced.
                session.auditReport.start.time = CaptureSession.formatTime(session.pageStartTime);
                session.auditReport.end.time = CaptureSession.currentTime();
                // Stops any start-page prompt still speaking so it does not overlap the card-type
                // prompt.
                ttsHelper.stop();
                showCardTypePage();
            }
        });

        {
            // The close control may be missing from a layout; when present, it opens the cancel
            // dialog through CancelDialogMainCardClickListener.
            RelativeLayout tlk_close = (RelativeLayout) findViewById(R.id.tlk_close);

            if (tlk_close != null) {
                // Register click action on the close control
                tlk_close.setOnClickListener(new CancelDialogMainCardClickListener(MainCardCaptureActivity.this));
            }
        }

    }

    /**
     * Display the card type selection page
     */
    public final void showCardTypePage() {
        // Reads the stored voice-over language so the start-page choice carries over. This page is
        // drawn after Proceed and again when a capture activity returns 1000.
        setContentView(R.layout.tlk_cards_cardtype);
        String currentLang = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE).getString("tlk.config.voice.over.language", language);
        ttsHelper.setLanguage(currentLang);

        LocalizedTextProvider.setVoiceLanguage(currentLang);

        ((TextView) findViewById(R.id.tlk_cardtype_header)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_TYPE_HEADER));
        ((TextView) findViewById(R.id.tlk_cardtype_instr)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_TYPE_INSTR));
        RadioButton Radio_Cardtype_2003 = (RadioButton) findViewById(R.id.Radio_Cardtype_2003);
        Radio_Cardtype_2003.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_TYPE_2003));
        RadioButton Radio_Cardtype_2018 = (RadioButton) findViewById(R.id.Radio_Cardtype_2018);
        Radio_Cardtype_2018.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_TYPE_2018));
        Button cancelButton = (Button) findViewById(R.id.cards_cancel);
        Button nextButton = (Button) findViewById(R.id.cards_confirm);
        // Queued on every display, including the redraw after returning from capture.
        ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeech(EkycPromptKey.VOICE_OVER_CARD_TYPE));
        // Disallow screenshots for this activity
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        RadioGroup toggle_radio_group = (RadioGroup) findViewById(R.id.cardtype_radio_group);
        ImageView CardType_image = (ImageView) findViewById(R.id.CardType_image);

        if (cancelButton != null) {
            cancelButton.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_BACK));
            cancelButton.setEnabled(true);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Disabling first stops a quick second tap from rebuilding the start page
                    // twice.
                    cancelButton.setEnabled(false);
                    // Handle click
                    ttsHelper.stop();
                    restartVoiceOverPage();
                }
            });
        }



        if (nextButton != null) {
            nextButton.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_NEXT));
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Move on to the relevant scanning process
                    switch (getCardType()) {
                        // Reuses this activity's own launching intent, so the language, timer and
                        // any other caller extras reach the capture activity, with only the class
                        // and scan type changed. Locales are reset to the defaults before launch.
                        case HKID2003:
                            IntegrateHKIDApi.resetLocales(LocaleSettings.defaultLocales);
                            getIntent().setClass(MainCardCaptureActivity.this, Capture2003Activity.class);
                            getIntent().putExtra("tlk.card.scan.type", CaptureType.CARD2003.getType());
                            // Request codes 100 and 101 tell the two launches apart, though
                            // onActivityResult never reads them.
                            startActivityForResult(getIntent(), 100);
                            break;
                        case HKID2018:
                            IntegrateHKIDApi.resetLocales(LocaleSettings.defaultLocales);
                            getIntent().setClass(MainCardCaptureActivity.this, Capture2018Activity.class);
                            getIntent().putExtra("tlk.card.scan.type", CaptureType.CARD2018.getType());
                            startActivityForResult(getIntent(), 101);
                            break;
                    }
                    // Next stays disabled after launching, so repeated taps cannot start a second
                    // capture; only the redraw on a 1000 result creates a fresh, enabled button.
                    nextButton.setEnabled(false);
                }
            });
        }

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // Unchecked
                        new int[]{android.R.attr.state_checked}  // Checked
                },

                new int[]{
                        getResources().getColor(R.color.tlk_radio),
                        getResources().getColor(R.color.tlk_text_tips_blue)
                }
        );

        Radio_Cardtype_2003.setButtonTintList(colorStateList);
        Radio_Cardtype_2018.setButtonTintList(colorStateList);

        // Restores the selection from cardType, so a return from capture keeps the earlier choice.
        // Any value other than HKID2018 is turned into HKID2003. This runs before the listener is
        // attached.
        switch(cardType){
            case HKID2018:
                Radio_Cardtype_2018.setChecked(true);
                CardType_image.setImageResource(R.drawable.tlk_hkid_2018);
                Radio_Cardtype_2018.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cardtype_2003.setBackgroundResource(R.drawable.tlk_button_edge_off);
                break;
            case HKID2003:
            default:
                Radio_Cardtype_2003.setChecked(true);
                CardType_image.setImageResource(R.drawable.tlk_hkid_2003);
                Radio_Cardtype_2003.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cardtype_2018.setBackgroundResource(R.drawable.tlk_button_edge_off);
                cardType = CardType.HKID2003;
        }

        // Keeps the preview image, the highlight backgrounds and cardType in step; Next later
        // reads cardType through getCardType.
        toggle_radio_group.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.Radio_Cardtype_2003) {
                CardType_image.setImageResource(R.drawable.tlk_hkid_2003);
                Radio_Cardtype_2003.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cardtype_2018.setBackgroundResource(R.drawable.tlk_button_edge_off);
                setCardType(CardType.HKID2003);
                return;
            }

            if (checkedId == R.id.Radio_Cardtype_2018) {
                CardType_image.setImageResource(R.drawable.tlk_hkid_2018);
                Radio_Cardtype_2018.setBackgroundResource(R.drawable.tlk_button_edge);
                Radio_Cardtype_2003.setBackgroundResource(R.drawable.tlk_button_edge_off);
                setCardType(CardType.HKID2018);
            }
        });

        {
            RelativeLayout tlk_close = (RelativeLayout) findViewById(R.id.tlk_close);

            if (tlk_close != null) {
                // Register click action on the close control
                tlk_close.setOnClickListener(new CancelDialogMainCardClickListener(MainCardCaptureActivity.this));
            }
        }
    }

    /**
     * Back is ignored, so this activity ends only through the close control, the timeout or a
     * forwarded capture result.
     */
    @Override
    public final void onBackPressed(){
        // Do nothing (forbid this function)
    }

    /**
     * Function when the timer is timed out
     */
    public static void onTimeout(MainCardCaptureActivity activity)
    {
        // Sends the same intent twice, first with "TIMEOUTACTION" and then with
        // "com.telletro.framework.timeout".
        Intent intent = new Intent();
        intent.setAction("TIMEOUTACTION");
        activity.sendBroadcast(intent);

        intent.setAction("com.telletro.framework.timeout");
        activity.sendBroadcast(intent);
        // The permission name is built from the app's own package. The activity finishes with
        // result 2 only when that permission is granted; otherwise it stays open after
        // broadcasting.
        boolean hasPermission = (activity.checkSelfPermission(activity.getApplication().getPackageName() + ".SEND_TIMEOUT_SMS")
                == PackageManager.PERMISSION_GRANTED);
        if (hasPermission)
        {
            activity.setResult(2, null);
            activity.finish();
        }
    }

    /**
     * Finish with a cancelled result and the given data
     */
    public final void cancelAndFinish(Intent data)
    {
        // Returns RESULT_CANCELED with the given data to the caller and closes this activity.
        setResult(Activity.RESULT_CANCELED, data);
        this.finish();
    }

    /**
     * Setter to overwrite the selected card type
     *
     * @param cardType selected card type
     */
    private void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    /**
     * Getter to retrieve the selected card type
     *
     * @return selected card type
     */
    private CardType getCardType() {
        return this.cardType;
    }

    /**
     * Pass the result back to the caller and then finish
     *
     * @param requestCode used to identify activities
     * @param resultCode  result code returned by activities
     * @param data        result data returned by activities
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Show the card type page again
        if (resultCode == 1000) {
            // A 1000 result keeps this activity open: the card-type page is redrawn, its prompt is
            // queued again and Next is enabled again.
            this.showCardTypePage();
        }

        // Other return value
        else {

            // Every other result code, including 4 and 5, is passed back unchanged with its data,
            // and this activity then finishes.
            if (resultCode == 5
                    || resultCode == 4) {
                setResult(resultCode, data);
                finish();
            }
            else {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * On pause, stop any ongoing speech
     */
    @Override
    public final void onPause() {
        // Speech stops whenever the activity leaves the foreground, including while a capture
        // activity is in front.
        super.onPause();
        if (ttsHelper != null){
            ttsHelper.stop();
        }
    }

    /**
     * On destroy, cancel the timer and shut down the voice over
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancelling here keeps onTimeout from firing against a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        if (ttsHelper != null){
            // Only an activated helper is shut down; one that never became active is left as it
            // is.
            if(ttsHelper.isTTSActivated()){
                ttsHelper.shutdown();

            }
        }
    }

    /**
     * Redraws the start page. This resets the session start times and, when the helper is not
     * active, resets the stored voice-over language to the intent language.
     */
    private void restartVoiceOverPage(){
        showVoiceOverStartPage();
    }

}
