/*
 * Runs the 2003 card flow: an intro screen, a card capture whose three front images are shown for
 * review, a liveness capture, then a result to the caller. onActivityResult tells the two stages
 * apart by requestCode 0 (card) and 1 (liveness), with resultCode 1 for success and 8 for error.
 * Captured bytes and values wait in the CaptureData maps between stages, so the card stage must
 * finish before the liveness stage reads them. The other overrides build the dialogs and guide
 * view the capture API asks for, passing each choice back to the action object given with it.
 */
package com.telletro.ekyc.card2003;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.LivenessAlertAction;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.ekyc.BaseCaptureActivity;
import com.telletro.ekyc.CancelDialog2003ClickListener;
import com.telletro.ekyc.CancelListenerHolder;
import com.telletro.ekyc.CardCaptureErrors;
import com.telletro.ekyc.CardGuideView;
import com.telletro.ekyc.EkycPromptKey;
import com.telletro.ekyc.Guidelines2003ClickListener;
import com.telletro.ekyc.R;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;

import app.ekyc.ui.BitmapReleaseListener;
import app.ekyc.ui.CancelButtonListener;
import app.ekyc.ui.CaptureClickListener;
import app.ekyc.ui.CaptureData;
import app.ekyc.ui.CaptureSession;
import app.ekyc.ui.CaptureStopClickListener;
import app.ekyc.ui.GeneralInsuranceData;
import app.ekyc.ui.LocalizedTextProvider;
import app.ekyc.ui.NamedValue;
import app.ekyc.ui.ScanButtonListener;
import config.CardCaptureUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * appConfig, ttsHelper, cardPath, languageCode, captureType and extraParams are used as members
 * here without being declared in this class, so they come from BaseCaptureActivity along with
 * finishWithResult.
 */
public class Capture2003Activity extends BaseCaptureActivity {

    /**
     * Passed as the final argument of the card capture call in onScan; startCapture passes 1 in
     * the same place, and onActivityResult branches on requestCode 0 and 1.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Null until onCardCaptureView builds it, which is why onCardCaptureStatusUpdate checks it
     * before forwarding a status.
     */
    public CardGuideView cardView;

    /**
     * Starts the card capture.
     */
    public void onScan(View v) {
        IntegrateHKIDApi.setEnableBubbleLevel(true);
        IntegrateHKIDApi.setEnableAbbyyFormat(true);
        int state = DEFAULT_STATE;
        // Passes this activity twice, as caller and as the callback argument, with the shared
        // cardPath and languageCode and the state of 0.
        IntegrateHKIDApi.capture(this, cardPath, -1, languageCode, captureType, this, state);
    }

    /**
     * Shows the liveness page.
     */
    public static void setupLivenessPage(final Capture2003Activity activity) {
        // Stored on the shared appConfig so the liveness start can be told apart from
        // sessionStartTime, which onCreate records.
        activity.appConfig.livenessStartTime = System.currentTimeMillis();

        // Show liveness page
        activity.setContentView(R.layout.tlk_liveness_page);

        // Initialization, show the text UI.
        LocalizedTextProvider.setLanguage(activity.languageCode);
        // Both the locale and the resources are switched to languageCode after the text provider,
        // so layout strings and provider strings agree.
        LocaleUtils.updateLocale(activity, activity.languageCode);
        LocaleUtils.updateResources(activity, activity.languageCode);

        // These three views are used without a null check, so the liveness layout must contain all
        // three ids or this throws.
        TextView liveness_header = (TextView) activity.findViewById(R.id.tlk_liveness_header);
        liveness_header.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_HEADER));
        TextView liveness_instr = (TextView) activity.findViewById(R.id.tlk_liveness_instr);
        liveness_instr.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_INSTR));
        TextView liveness_instr1 = (TextView) activity.findViewById(R.id.tlk_liveness_summary);
        liveness_instr1.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_INSTR_1));

        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_A));
        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_B));
        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_C));

        // no screenshot & screen recording
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // confirm button for next page
        Button confirmBtn = activity.findViewById(R.id.cards_confirm);
        // The confirm button is optional in this layout; when it exists, CaptureClickListener gets
        // both this activity and the button.
        if (confirmBtn != null) {
            confirmBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_START_CAPTURING));
            confirmBtn.setEnabled(true);
            confirmBtn.setOnClickListener(new CaptureClickListener(activity,confirmBtn));
        }

        // close button for cancel
        RelativeLayout tlk_close = (RelativeLayout) activity.findViewById(R.id.tlk_close);
        // Speech is stopped when the close listener is attached, not when the close control is
        // tapped; the tap opens the cancel dialog through CancelDialog2003ClickListener.
        if (tlk_close != null) {
            if (activity.ttsHelper != null) {
                activity.ttsHelper.stop();
            }
            tlk_close.setOnClickListener(new CancelDialog2003ClickListener(activity));
        }

        //Set Language
        SharedPreferences sharedPreferences = activity.getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);
        // The voice-over language comes from the private prefs file and falls back to "EN" when
        // the key was never written; it is given to both the speech helper and the text provider
        // so spoken text and its language match.
        String key = "tlk.config.voice.over.language";
        String defaultLanguages = "EN";
        String voiceOverLanguage = sharedPreferences.getString(key, defaultLanguages);
        activity.ttsHelper.setLanguage(voiceOverLanguage);
        LocalizedTextProvider.setVoiceOverLanguage(voiceOverLanguage);
        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_A));
        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_B));
        activity.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_2_C));
    }

    /**
     * Starts the liveness stage with CaptureType.LIVENESS and a final argument of 1;
     * onActivityResult handles requestCode 1 as this stage and sends back the card data the card
     * stage stored.
     */
    public static void startCapture(Capture2003Activity activity) {
        IntegrateHKIDApi.capture(activity, activity.cardPath, -1, activity.languageCode, CaptureType.LIVENESS, activity, 1);
    }

    /**
     * On success, requestCode 0 moves the card images and values into CaptureData and shows the
     * review page, and requestCode 1 stamps audit times, copies extras, writes the metadata file
     * and finishes with 1. Any other resultCode is passed straight to finishWithResult, with a
     * toast first for 8 when an error text is attached. Each SystemErrorException becomes a
     * "tlk.card.error" extra and result 8.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // capture succeeded
        if (resultCode == 1) {
            if(requestCode == 0){
                // restore all card data
                try{
                    // restoreCardData throws at the first of its eight expected extras that is
                    // missing, so the review page is only built once all were found.
                    restoreCardData(data);
                } catch (SystemErrorException e){
                    data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                    finishWithResult(8, data);
                    return;
                }

                // preview page
                HashMap<RawDataAttribute, byte[]> rawImages = CaptureData.rawImages;
                setContentView(R.layout.tlk_review_2003);

                // The language is applied again for the new review layout, in the same order as on
                // the liveness page.
                LocalizedTextProvider.setLanguage(languageCode);
                LocaleUtils.updateLocale(Capture2003Activity.this, languageCode);
                LocaleUtils.updateResources(Capture2003Activity.this, languageCode);

                //Set content
                TextView review_2003_header = (TextView) findViewById(R.id.tlk_review_2003_header);
                review_2003_header.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_HEADER));
                TextView review_2003_instr = (TextView) findViewById(R.id.tlk_review_2003_instr);
                // The instruction and guideline texts go through Html.fromHtml, so their localized
                // strings may carry markup; the guideline text also gets
                // Guidelines2003ClickListener as its tap handler.
                review_2003_instr.setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_INSTR)));
                TextView review_2003_guide = (TextView) findViewById(R.id.tlk_review_2003_guide);
                review_2003_guide.setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_GUILDLINE)));
                review_2003_guide.setOnClickListener(new Guidelines2003ClickListener(Capture2003Activity.this));

                TextView review_2003_pager_1 = (TextView) findViewById(R.id.tlk_review_2003_pager_1);
                review_2003_pager_1.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_2003_PAGER_1));
                TextView review_2003_pager_2 = (TextView) findViewById(R.id.tlk_review_2003_pager_2);
                review_2003_pager_2.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_2003_PAGER_2));
                TextView review_2003_pager_3 = (TextView) findViewById(R.id.tlk_review_2003_pager_3);
                review_2003_pager_3.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_2003_PAGER_3));

                //First button for review document
                final Button confirmBtn = (Button) findViewById(R.id.cards_confirm);
                // no screenshot & screen recording
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                // Slot 0 holds the front image, 1 the 335 image and 2 the 320 image. The same
                // array is handed to both button listeners before it is filled, so they see the
                // bitmaps once the decode below has run.
                final Bitmap[] bitmaps = new Bitmap[3];
                if (confirmBtn != null) {
                    confirmBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_REVIEW_OK));
                    confirmBtn.setEnabled(true);
                    confirmBtn.setOnClickListener(new BitmapReleaseListener(Capture2003Activity.this, confirmBtn, bitmaps));
                }

                //Second button for review document
                final TextView recaptureBtn = (TextView) findViewById(R.id.tlk_card_2003_recapture);
                if (recaptureBtn != null) {
                    recaptureBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_RECAPTURE));
                    recaptureBtn.setEnabled(true);
                    recaptureBtn.setOnClickListener(new CaptureStopClickListener(Capture2003Activity.this, recaptureBtn, bitmaps));
                }

                //Set Image bitmap, which is original and degree adjusted

                try {
                    // A missing map entry makes the .length lookup throw NullPointerException,
                    // which is caught below and ends the method after the buttons were wired but
                    // before any image is shown.
                    bitmaps[0] = BitmapFactory.decodeByteArray(rawImages.get(RawDataAttribute.CARD_FRONT), 0, rawImages.get(RawDataAttribute.CARD_FRONT).length);
                    bitmaps[1] = BitmapFactory.decodeByteArray(rawImages.get(RawDataAttribute.CARD_FRONT_DEGREE335), 0, rawImages.get(RawDataAttribute.CARD_FRONT_DEGREE335).length);
                    bitmaps[2] = BitmapFactory.decodeByteArray(rawImages.get(RawDataAttribute.CARD_FRONT_DEGREE320), 0, rawImages.get(RawDataAttribute.CARD_FRONT_DEGREE320).length);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return;
                }

                // decodeByteArray returns null for bytes it cannot decode; such a slot, or one
                // already recycled, leaves its ImageView unset while the others still show.
                if(bitmaps[0] != null && !bitmaps[0].isRecycled()) {
                    ImageView imageLayout_a_image = (ImageView) findViewById(R.id.imageLayout_a_image);
                    imageLayout_a_image.setImageBitmap(bitmaps[0]);
                }
                if(bitmaps[1] != null && !bitmaps[1].isRecycled()) {
                    ImageView tlk_card_preview_img2 = (ImageView) findViewById(R.id.tlk_card_preview_img2);
                    tlk_card_preview_img2.setImageBitmap(bitmaps[1]);
                }
                if(bitmaps[2] != null && !bitmaps[2].isRecycled()) {
                    ImageView tlk_card_preview_img3 = (ImageView) findViewById(R.id.tlk_card_preview_img3);
                    tlk_card_preview_img3.setImageBitmap(bitmaps[2]);
                }

                //close button for preview
                RelativeLayout tlk_close = (RelativeLayout) findViewById(R.id.tlk_close);
                // Same close handling as the liveness page: speech stops now and the tap opens the
                // cancel dialog.
                if (tlk_close != null) {
                    if (ttsHelper != null) {
                        ttsHelper.stop();
                    }
                    tlk_close.setOnClickListener(new CancelDialog2003ClickListener(Capture2003Activity.this));
                }

                //set voice over language
                SharedPreferences prefs = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);
                // Same voice-over lookup as setupLivenessPage, then the two preview prompts are
                // queued.
                String key = "tlk.config.voice.over.language";
                String defaultLanguages = "EN";
                String voiceOverLanguage = prefs.getString(key, defaultLanguages);
                this.ttsHelper.setLanguage(voiceOverLanguage);
                LocalizedTextProvider.setVoiceOverLanguage(voiceOverLanguage);
                this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_A));
                this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_B));
            }else if(requestCode == 1){
                // The front time and date are stamped from frontCaptureMillis before the extras
                // are copied, so they are set even when putCaptureExtras fails.
                appConfig.auditReport.frontTime.value = CaptureSession.formatTime(appConfig.frontCaptureMillis);
                appConfig.auditReport.frontDate.value = CaptureSession.currentDate();

                try {
                    // Copies the values restored at requestCode 0 from CaptureData into data;
                    // fails with result 8 if fewer than four were kept or cardInfo is null.
                    putCaptureExtras(CaptureData.attributeValues, CaptureData.cardInfo, data);
                } catch (SystemErrorException e){
                    data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                    finishWithResult(8, data);
                    return;
                }

                try {
                    // metadata file
                    appConfig.auditReport.backTime.value = CaptureSession.formatTime(appConfig.backCaptureMillis);
                    appConfig.auditReport.backDate.value = CaptureSession.currentDate();

                    GeneralInsuranceData metadataWriter = new GeneralInsuranceData(CaptureData.cardInfo);
                    // Cleared first so the list holds exactly one card record, the one built for
                    // 2003, even if it held entries before.
                    extraParams.clear();
                    extraParams.add(appConfig.createCardRecord(2003));
                    // The file goes under cardPath + "/card2003" in the application context, with
                    // CardCaptureUtils.encryptionEnabled passed along; a SystemErrorException here
                    // turns the result into 8 instead of 1.
                    metadataWriter.writeMetadata(getApplicationContext(), cardPath + "/card2003", extraParams, CardCaptureUtils.encryptionEnabled);

                    // put the front card image as preview image
                    data.putExtra("com.telletro.card.previewImage", CaptureData.rawImages.get(RawDataAttribute.CARD_FRONT));

                    // Reached only after the metadata write returned, with the front image bytes
                    // attached as the preview.
                    finishWithResult(1, data);
                } catch (SystemErrorException e){
                    data.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                    finishWithResult(8, data);
                }
            }
        } else {
            // error in capture2003 activity
            if (resultCode == 8) {
                // An error text on a result of 8 is shown briefly; every result other than 1,
                // including 8, is then passed up unchanged with its data.
                if(data.hasExtra("tlk.card.error"))
                {
                    Toast.makeText(this, data.getStringExtra("tlk.card.error"), Toast.LENGTH_SHORT).show();
                }
            }
            finishWithResult(resultCode, data);
        }
    }

    /**
     * Copies every NamedValue into data under its own name, a later entry with the same name
     * replacing an earlier one, then adds cardInfo as a parcelable. At least four values are
     * needed: after restoreCardData the map holds the three angle values plus METADATA, 4, which
     * passes, while three would throw errCannotReceiveData.
     */
    public static void putCaptureExtras(HashMap<RawDataAttribute, NamedValue> attributeValues, CardInfo cardInfo, Intent data) throws SystemErrorException {
        if (attributeValues.size() < 3 + 1 || cardInfo == null){
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }
        for (Map.Entry<RawDataAttribute, NamedValue> entry : attributeValues.entrySet()) {
            NamedValue pdata = entry.getValue();
            data.putExtra(pdata.name, pdata.value);
        }

        data.putExtra("com.tlk.card.info", cardInfo);
    }

    /**
     * Moves eight extras from data into CaptureData: three front images into rawImages, the three
     * angle values and the metadata into attributeValues, and cardInfo. Checks run in order and
     * throw at the first missing extra, so entries handled before it have already been replaced.
     */
    public final void restoreCardData(Intent data) throws SystemErrorException{

        if(data.hasExtra("com.telletro.card.previewImage")) {
            CaptureData.rawImages.remove(RawDataAttribute.CARD_FRONT);
            CaptureData.rawImages.put(RawDataAttribute.CARD_FRONT, data.getByteArrayExtra("com.telletro.card.previewImage"));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("com.telletro.card.previewImage.b")) {
            CaptureData.rawImages.remove(RawDataAttribute.CARD_FRONT_DEGREE335);
            CaptureData.rawImages.put(RawDataAttribute.CARD_FRONT_DEGREE335, data.getByteArrayExtra("com.telletro.card.previewImage.b"));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("com.telletro.card.previewImage.c")) {
            CaptureData.rawImages.remove(RawDataAttribute.CARD_FRONT_DEGREE320);
            CaptureData.rawImages.put(RawDataAttribute.CARD_FRONT_DEGREE320, data.getByteArrayExtra("com.telletro.card.previewImage.c"));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("tlk.card.deg.0")) {
            CaptureData.attributeValues.remove(RawDataAttribute.CARD_FRONT);
            // The NamedValue keeps the extra's own key as its name, so putCaptureExtras later puts
            // the value back under "tlk.card.deg.0"; the 335, 320 and metadata entries follow the
            // same pattern.
            CaptureData.attributeValues.put(RawDataAttribute.CARD_FRONT, new NamedValue("tlk.card.deg.0", data.getStringExtra("tlk.card.deg.0")));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("tlk.card.deg.335")) {
            CaptureData.attributeValues.remove(RawDataAttribute.CARD_FRONT_DEGREE335);
            CaptureData.attributeValues.put(RawDataAttribute.CARD_FRONT_DEGREE335, new NamedValue("tlk.card.deg.335", data.getStringExtra("tlk.card.deg.335")));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("tlk.card.deg.320")) {
            CaptureData.attributeValues.remove(RawDataAttribute.CARD_FRONT_DEGREE320);
            CaptureData.attributeValues.put(RawDataAttribute.CARD_FRONT_DEGREE320, new NamedValue("tlk.card.deg.320", data.getStringExtra("tlk.card.deg.320")));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("tlk.card.metadata")) {
            CaptureData.attributeValues.remove(RawDataAttribute.METADATA);
            CaptureData.attributeValues.put(RawDataAttribute.METADATA, new NamedValue("tlk.card.metadata", data.getStringExtra("tlk.card.metadata")));
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

        if(data.hasExtra("com.tlk.card.info")) {
            // cardInfo is replaced last, so it changes only once all seven other extras were
            // present.
            CaptureData.cardInfo = (CardInfo)data.getParcelableExtra("com.tlk.card.info");
        } else {
            throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops queued speech on every pause; the null check covers a helper that was never set.
        if(this.ttsHelper != null) this.ttsHelper.stop();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs once the speech helper reports it is ready: the base handling goes first, then the five
     * intro prompts are queued; later pages queue their own prompts.
     */
    @Override
    public final void onTtsInitSuccess(){
        super.onTtsInitSuccess();
        // Instruction Voice Over
        this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_A));
        this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_B));
        this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_C));
        this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_D));
        this.ttsHelper.addToSpeakQueue(LocalizedTextProvider.getSpeechText(EkycPromptKey.VOICE_OVER_INTRO_E));
    }

    /**
     * CardGuideView receives a CancelListenerHolder whose CardCaptureCancelListener forwards a
     * cancel to info's cancel listener. The view fills a new RelativeLayout that is handed to
     * delegate.a, and cardView keeps it so later status updates can reach it.
     */
    @Override
    public final void onCardCaptureView(Context ctx, AppCompatDelegate delegate, CardCustomViewInfo info) {
        CancelListenerHolder holder = new CancelListenerHolder();
        holder.cancelListener = new CardCaptureCancelListener(info);
        cardView = new CardGuideView(ctx, null, holder, info);

        // Declared as ViewGroup.LayoutParams but built as RelativeLayout.LayoutParams, so the cast
        // in the delegate call below always succeeds.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout layout = new RelativeLayout(ctx);
        layout.addView(cardView);

        delegate.addContentView(layout, (RelativeLayout.LayoutParams) lp);
    }

    @Override
    public final void onCardCaptureStatusUpdate(CardCaptureStatus status) {
        // Status updates that arrive before onCardCaptureView has built cardView are dropped.
        if (this.cardView == null) return;
        this.cardView.updateCaptureStatus(status);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session start is taken before any layout work; the liveness page records its own
        // start in livenessStartTime.
        appConfig.sessionStartTime = System.currentTimeMillis();

        setContentView(R.layout.tlk_cards_2003);

        // Unlike the other pages, these views and both buttons are used without null checks, so
        // tlk_cards_2003 must contain them all.
        TextView cards_2003_header = (TextView) findViewById(R.id.tlk_card_2003_header);
        cards_2003_header.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2003_HEADER));

        TextView cards_2003_instr = (TextView) findViewById(R.id.tlk_card_2003_instr);
        cards_2003_instr.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2003_INSTR));

        TextView cards_2003_sub_instr = (TextView) findViewById(R.id.tlk_card_2003_sub_instr);
        cards_2003_sub_instr.setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2003_INSTR_2)));

        // no screenshot & screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        Button confirmBtn = (Button) findViewById(R.id.cards_confirm);
        confirmBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_START_CAPTURING));
        confirmBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_START_CAPTURING));
        confirmBtn.setEnabled(true);
        // The start button hands this activity to ScanButtonListener; the back button below hands
        // it to CancelButtonListener.
        confirmBtn.setOnClickListener(new ScanButtonListener(Capture2003Activity.this,confirmBtn));

        Button cancelBtn = (Button) findViewById(R.id.cards_cancel);
        cancelBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_BACK));
        cancelBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_BACK));
        cancelBtn.setEnabled(true);
        cancelBtn.setOnClickListener(new CancelButtonListener(Capture2003Activity.this,cancelBtn));

        RelativeLayout tlk_close = findViewById(R.id.tlk_close);
        if (tlk_close != null) {
            if (this.ttsHelper != null) {
                this.ttsHelper.stop();
            }
            tlk_close.setOnClickListener(new CancelDialog2003ClickListener(Capture2003Activity.this));
        }

    }


    /**
     * Fills the dialog passed in with the cancel page and shows it. Yes reports onCancelConfirm,
     * and no goes through CancelDeniedListener to onCancelDenied, each then dismissing the dialog.
     */
    @Override
    public final void onCancel(final Dialog dialog, final CancelAction action) {

        dialog.setContentView(R.layout.tlk_custom_cancel_page);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // localized
        if(action.getOrientation() == CancelAction.Orientation.landscape){
            ConstraintLayout dialogLayout = dialog.findViewById(R.id.tlk_cancel_dialog);
            dialogLayout.setRotation(90);
        }


        TextView instrText = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
        if (instrText != null) {
            instrText.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
        }


        // no screenshot & screen recording
        if(dialog.getWindow() != null){
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        final Button yesBtn = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
        yesBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made unclickable before reporting, so a quick second tap cannot
                // call onCancelConfirm twice.
                yesBtn.setClickable(false);
                action.getOnCancelListener().onCancelConfirm();
                dialog.dismiss();
            }
        });


        Button noBtn = (Button) dialog.findViewById(R.id.tlk_cancel_denied);
        noBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
        noBtn.setOnClickListener(new CancelDeniedListener(noBtn, action, dialog));

        // Cancelling the dialog itself, by the back key for one, calls this activity's onResume
        // and dismisses without telling the action either way.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                onResume();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public final void onDefaultDialogFlip(AlertDialog.Builder builder, final FlipAction action){
        //set content of message
        builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_FLIP_DIALOG_INSTR));
        // Not cancelable, so the OK button is the only way out, and it reports onProceedConfirm
        // through FlipConfirmListener.
        builder.setCancelable(false);

        //click ok button
        builder.setPositiveButton(getResources().getString(R.string.ok), new FlipConfirmListener(action));

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public final void onCustomViewFlip(final Dialog dialog, final FlipAction action){
        dialog.setContentView(R.layout.tlk_custom_flip_card);

        TextView headerText = (TextView) dialog.findViewById(R.id.tlk_flip_page_header);
        if (headerText != null) {
            headerText.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_HEADER));
        }

        TextView instrText = (TextView) dialog.findViewById(R.id.tlk_flip_page_instr);
        if (instrText != null) {
            instrText.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_INSTR));
        }

        Button flipProceedBtn = (Button) dialog.findViewById(R.id.tlk_flip_proceed_btn);
        flipProceedBtn.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN));
        // FlipProceedListener reports onProceedConfirm and then dismisses this dialog.
        flipProceedBtn.setOnClickListener(new FlipProceedListener(dialog, action));


        LinearLayout closeBtn = dialog.findViewById(R.id.tlk_close_btn);
        // The close control gets a listener that does nothing, so tapping it keeps the flip page
        // open and reports nothing.
        closeBtn.setOnClickListener(new NoOpClickListener());


        dialog.show();
    }

    @Override
    public final void onDefaultInvalidDialog(AlertDialog.Builder builder, final InvalidCardAction action){
        //set content of message
        builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
        // Not cancelable, so the only exit is the button, which reports onRecaptureConfirm through
        // InvalidCardDialogListener.
        builder.setCancelable(false);

        //click ok button
        builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN),
                new InvalidCardDialogListener(action));

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public final void onCustomInvalidPage(Dialog dialog, final InvalidCardAction action){
        dialog.setContentView(R.layout.tlk_custom_invalid_card);

        TextView instrText = (TextView) dialog.findViewById(R.id.tlk_invalid_instr);
        if (instrText != null) {
            instrText.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
        }

        // This layout id comes from a different R class than the other ids; rotation is always
        // set, 90 for landscape and 0 for any other orientation, so a reused dialog is reset.
        ConstraintLayout dialogLayout = dialog.findViewById(com.telletro.card.R.id.tlk_invalid_dialog);
        float rotation = action.getOrientation() == InvalidCardAction.Orientation.landscape ? 90 : 0;
        dialogLayout.setRotation(rotation);

        final Button recaptureBtn = (Button) dialog.findViewById(R.id.tlk_recapture_card);
        recaptureBtn.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
        // InvalidCardRecaptureListener dismisses the dialog before reporting onRecaptureConfirm.
        recaptureBtn.setOnClickListener(new InvalidCardRecaptureListener(dialog, action));

        dialog.show();
    }

    @Override
    public final void onLivenessDefaultAlert(AlertDialog.Builder builder, final LivenessAlertAction action){
        AlertDialog alert;
        // The earlier alert type picks the blink-earlier text; every other type gets the
        // blink-slower text.
        builder.setMessage(LocalizedManager.getString(action.getAlertType() == LivenessAlertAction.AlertType.earlier ? StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR : StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
        builder.setCancelable(false);

        // With setCancelable(false), this button is the only exit, and it reports onProceedConfirm
        // through LivenessAlertOkListener.
        builder.setPositiveButton("ok", new LivenessAlertOkListener(action));

        alert = builder.create();

        alert.show();
    }

    @Override
    public final void onLivenessCustomAlert(Dialog dialog, final LivenessAlertAction action){
        dialog.setContentView(R.layout.tlk_custom_liveness_alert);

        TextView headerText = (TextView) dialog.findViewById(R.id.tlk_liveness_alert_header);
        if (headerText != null) {
            // Header and instruction use the same earlier-or-slower choice as the default alert.
            headerText.setText(LocalizedManager.getString(action.getAlertType() == LivenessAlertAction.AlertType.earlier ? StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER : StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER));
        }

        TextView instrText = (TextView) dialog.findViewById(R.id.tlk_liveness_alert_instr);
        if (instrText != null) {
            instrText.setText(LocalizedManager.getString(action.getAlertType() == LivenessAlertAction.AlertType.earlier ? StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR : StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR));
        }

        Button alertProceedBtn = (Button) dialog.findViewById(R.id.tlk_liveness_alert_confirm);
        alertProceedBtn.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_OK));
        alertProceedBtn.setOnClickListener(new LivenessAlertConfirmListener(dialog, action));

        // Cancelling the custom alert also reports onProceedConfirm, so either exit gives the
        // action the same callback.
        dialog.setOnCancelListener(new LivenessAlertCancelListener(dialog, action));

        dialog.show();
    }

}
