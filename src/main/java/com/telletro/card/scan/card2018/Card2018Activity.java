/*
 * Runs the capture of a 2018 card as a chain of activity results. The front, front-flash, back and
 * back-flash captures each run in Card2018CardIOActivity. onActivityResult handles each result by
 * request code (200, 100, 400, 300): it writes that image and starts the next step, with a flip
 * dialog between the front flash and the back. After the back flash, AllCardMainActivity runs OCR
 * on the front image (request 500), and its card info is corrected, checked, written as metadata
 * and returned to the caller. Images come from the static CapturedDataStore map and progress lives
 * in savedInstance, and setResultAndFinish clears both. A failed check loops back through an
 * invalid-card dialog until a configured capture limit is reached.
 */
package com.telletro.card.scan.card2018;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kernal.passportreader.app.AllCardMainActivity;
import com.telletro.callback.FlipAction;
import com.telletro.callback.InvalidCardAction;
import com.telletro.card.CardType;
import com.telletro.card.R;
import com.telletro.card.model.CardInfo;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractMainActivity;
import com.telletro.card.utils.CardPrelimChecks;
import com.telletro.card.utils.Logger;
import com.telletro.card.utils.OCRCorrectionRule;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import analytics.Analytics2;
import card.model.CardState;
import cardscan.CancelConfirmClickListener;
import cardscan.CancelDeniedClickListener;
import cardscan.CancelDialogCancelListener;
import cardscan.CapturedDataStore;
import fileutil.FileUtils;

import java.io.File;

public class Card2018Activity extends AbstractMainActivity {

    public static final int RESERVED_ZERO = 0;
    /**
     * Path of the plain front image written in step 200, which step 300 sends to OCR; it is null
     * until step 200 has run in this activity instance.
     */
    public String frontImagePath;
    /**
     * Sent as leftInset in every capture state; onCreate replaces this default with a stored
     * preference, or 130 when none is stored.
     */
    public float scanWidth = 120f;
    /**
     * Sent as rightInset in every capture state; unlike scanWidth it is never read from
     * preferences.
     */
    public float scanHeight = 200f;

    /**
     * Card info from the OCR result in step 500; it stays null until then, and it is null again if
     * the OCR intent carried none.
     */
    public CardInfo cardInfo;

    /**
     * Starts the back capture (request 400) by rewriting the given state in place, not a copy, so
     * the caller's object changes. It is static so the flip listeners can call it with the
     * activity. The state it receives is the fresh CardState made in step 100 and passed through
     * the flip dialog.
     */
    public static void launchBackScan(final Card2018Activity activity, final CardState cardState) {
        Logger.debug(activity.getClass(), "scanBackCard");

        CardState stateBack = cardState;
        stateBack.active = false;
        // Back-side values come from the device profile; scanWidth is the activity's current
        // value, so a width loaded from preferences applies here too.
        stateBack.topInset = activity.deviceProfileHelper.getFValue(DeviceProfileHelper.CType.back);
        stateBack.leftInset = activity.scanWidth;
        stateBack.rightInset = activity.scanHeight;
        stateBack.widthScale = activity.deviceProfileHelper.getBackgroundBrightness2018Value();
        stateBack.highlighted = false;
        stateBack.marked = false;
        stateBack.selected = false;
        stateBack.visible = true;
        stateBack.locked = true;
        stateBack.enabled = false;
        CardState stateBackLevel = stateBack.setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
        stateBackLevel.offset = 5;
        // Both attributes are CARD_BACK, the key under which step 400 reads the captured image
        // back from CapturedDataStore.
        stateBackLevel.primaryAttribute = RawDataAttribute.CARD_BACK;
        stateBackLevel.secondaryAttribute = RawDataAttribute.CARD_BACK;
        stateBackLevel.anchorIndex = 400;
        Analytics2.logEvent(activity, "page_view", "2018_ocr_back");
        activity.startCardScan(stateBack, 400);
    }

    /**
     * Advances the capture chain, where each request code is one step. Each step either starts the
     * next activity and returns, or ends the flow through setResultAndFinish. Result code 1
     * follows the chain, result code 9 may count an engine error as an invalid card, and any other
     * result code goes straight to the caller with its intent.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(getClass(), "onActivityResult:::requestCode:" + requestCode + " resultCode:" + resultCode);

        if (resultCode == 1) {
            // A missing result intent ends the flow at once with a MISSING_CAPTURED_DATA error,
            // under the same result code.
            if (null == data) {
                final Intent callback = new Intent();
                Logger.debug(getClass(), "MISSING_CAPTURED_DATA:::error:" + callback);
                callback.putExtra("tlk.card.error",
                        com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                setResultAndFinish(resultCode, callback);
                return;
            }

            // One fresh state per result: step 200 fills it for the front flash, step 100 passes
            // it through the flip dialog to launchBackScan, and step 400 fills it for the back
            // flash.
            CardState cardStateFlash = new CardState();
            switch (requestCode) {
                case 200:
                    Logger.debug(getClass(), "REQUEST_CODE_FRONT");
                    // The front image is kept twice. The plain file's path goes to OCR in step
                    // 300, and a second copy is written with writeToFileWithCheckSum and
                    // registered through addFilePath as image1.
                    frontImagePath = writeImageToFile(
                            CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage(), "front");
                    addFilePath(writeToFileWithCheckSum(
                            CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage(),
                            filePath,
                            RawDataAttribute.CARD_FRONT,
                    "image1"));

                    // Audit timing brackets each step: the front capture's end time and count are
                    // recorded, then the front-flash timer starts before that capture launches.
                    auditLogManager.logEndTimeOfCardFront(this);
                    auditLogManager.setCardFrontScanCount(this);
                    // start card front flash
                    auditLogManager.setCardFrontFlashStartTime(this);
                    CardState cardStateFlashBackAndFront = cardStateFlash;
                    cardStateFlashBackAndFront.active = false;
                    cardStateFlashBackAndFront.topInset = deviceProfileHelper
                            .getFValue(DeviceProfileHelper.CType.front);
                    cardStateFlashBackAndFront.selectedIndex = 10;
                    cardStateFlashBackAndFront.leftInset = scanWidth;
                    cardStateFlashBackAndFront.rightInset = scanHeight;
                    cardStateFlashBackAndFront.widthScale = deviceProfileHelper
                            .getBackgroundBrightness2018Value();
                    // Flash captures differ from the plain ones by having highlighted set to true;
                    // front steps use the front device-profile value and back steps use the back
                    // value.
                    cardStateFlashBackAndFront.highlighted = true;
                    cardStateFlashBackAndFront.marked = false;
                    cardStateFlashBackAndFront.selected = true;
                    cardStateFlashBackAndFront.visible = true;
                    cardStateFlashBackAndFront.locked = true;
                    cardStateFlashBackAndFront.enabled = false;
                    CardState frontFlashLevel = cardStateFlashBackAndFront
                            .setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
                    frontFlashLevel.offset = 4;
                    frontFlashLevel.primaryAttribute = RawDataAttribute.CARD_FRONT_FLASH;
                    // Step 100 reads the captured image back under the primary attribute,
                    // CARD_FRONT_FLASH.
                    frontFlashLevel.secondaryAttribute = RawDataAttribute.CARD_BACK;
                    frontFlashLevel.anchorIndex = 100;
                    startCardScan(
                            cardStateFlashBackAndFront,
                            100
                    );

                    return;
                // Front flash done: its image is recorded as image2, a 2003 card type reported by
                // the capture is noted, and the flip dialog is shown. The back scan starts only
                // from that dialog's proceed action.
                case 100:
                    Logger.debug(getClass(), "REQUEST_CODE_FRONT_FLASH");
                    auditLogManager.logEndTimeOfCardFrontFlash(this);
                    auditLogManager.setCardFrontFlashScanCount(this);
                    auditLogManager.setCardBackStartTime(this);
                    // add flash image
                    addFilePath(writeToFileWithCheckSum(
                            CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_FLASH).getImage(),
                            filePath,
                            RawDataAttribute.CARD_FRONT_FLASH,
                    "image2"));
                    // check if card type is 2003
                    if (data.hasExtra("com.tlk.wintone.card.type")
                            && data.getStringExtra("com.tlk.wintone.card.type").equals("2003")) {
                       // Overrides the sub type of 2 set in onCreate; step 300 sends this value to
                       // OCR together with the main type.
                       wintoneCardSubType = 1;
                    }
                    try {
                        Analytics2.logEvent(this, "page_view", "2018_ocr_tutorial_flip");
                        // The flip dialog throws only when its built-in layout lacks the proceed
                        // button; that ends the flow with result 8 and the error's code and
                        // message.
                        showFlipDialog(cardStateFlash);
                    } catch (SystemErrorException e) {
                        final Intent callback = new Intent();
                        Logger.debug(getClass(), " flip dialog:SystemErrorException:" + e);
                        callback.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
                        setResultAndFinish(8, callback);
                    }
                    return;
                // Back done: the image is recorded as image3, and the back-flash capture (request
                // 300) starts with the fresh state object made for this result.
                case 400:
                    Logger.debug(getClass(), "REQUEST_CODE_BACK");
                    auditLogManager.logEndTimeOfCardBack(this);
                    auditLogManager.setCardBackScanCount(this);
                    auditLogManager.setCardBackFlashStartTime(this);
                    addFilePath(writeToFileWithCheckSum(
                            CapturedDataStore.contents.get(RawDataAttribute.CARD_BACK).getImage(),
                            filePath,
                            RawDataAttribute.CARD_BACK,
                    "image3"));
                    CardState cardStateFlashBack = cardStateFlash;
                    cardStateFlashBack.active = false;
                    cardStateFlashBack.topInset = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.back);
                    cardStateFlashBack.leftInset = scanWidth;
                    cardStateFlashBack.rightInset = scanHeight;
                    cardStateFlashBack.widthScale = deviceProfileHelper
                            .getBackgroundBrightness2018Value();
                    cardStateFlashBack.highlighted = true;
                    cardStateFlashBack.marked = false;
                    cardStateFlashBack.selected = false;
                    cardStateFlashBack.visible = true;
                    cardStateFlashBack.locked = true;
                    cardStateFlashBack.enabled = false;
                    CardState backFlashLevel = cardStateFlashBack
                            .setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
                    backFlashLevel.offset = 4;
                    backFlashLevel.primaryAttribute = RawDataAttribute.CARD_BACK_FLASH;
                    backFlashLevel.secondaryAttribute = RawDataAttribute.CARD_BACK;
                    backFlashLevel.anchorIndex = 300;
                    startCardScan(
                            cardStateFlashBack,
                            300
                    );
                    return;

                // Back flash done, the last capture. OCR reads the plain front file from step 200,
                // so frontImagePath must have been set earlier in this activity instance.
                case 300:
                    Logger.debug(getClass(), "REQUEST_CODE_BACK_FLASH");
                    auditLogManager.logEndTimeOfCardBackFlash(this);
                    auditLogManager.setCardBackFlashScanCount(this);
                    auditLogManager.setOcrStartTime(this);
                    // add flash image
                    addFilePath(writeToFileWithCheckSum(
                            CapturedDataStore.contents.get(RawDataAttribute.CARD_BACK_FLASH).getImage(),
                            filePath,
                            RawDataAttribute.CARD_BACK_FLASH,
                            "image4"));
                    // Request 500 goes through startActivityForResult directly, not through
                    // startCardScan, so savedInstance keeps 300 as the current request code.
                    final Intent intent0 = new Intent(this, AllCardMainActivity.class);
                    intent0.putExtra("com.tlk.card.ocr.path", frontImagePath);
                    intent0.putExtra("com.tlk.card.ocr.card.type", wintoneCardMainType);
                    intent0.putExtra("com.tlk.card.ocr.sub.type", wintoneCardSubType);
                    startActivityForResult(intent0, 500);
                    return;


                // OCR result: the card info is corrected and checked and its metadata written. The
                // flow then returns everything to the caller, offers a retake, or fails.
                case 500:
                    Logger.debug(getClass(), "REQUEST_CODE_OCR");
                    auditLogManager.logEndTimeOfOcr(this);
                    auditLogManager.setOcrCount(this);

                    // ocrResult stays null only when cardInfo is null, because once built it
                    // always holds its labels. The empty check below therefore fires exactly when
                    // OCR returned no card info.
                    String ocrResult = null;
                    // getParcelableExtra gives null when the OCR intent has no card info; the null
                    // check below covers that case.
                    cardInfo = data.getParcelableExtra("com.tlk.card.info");
                    OCRCorrectionRule.correction(cardInfo);

                    // Invalid card dialog check
                    boolean failedPrelimCheck = CardPrelimChecks.isInvalid18Card(
                            getApplicationContext(),
                            CapturedDataStore.contents,
                            cardInfo);
                    // The check's outcome is applied only after the metadata file is written, so
                    // metadata is saved even for a card that fails.
                    Logger.debug(getClass(), "failedPrelimCheck:" + failedPrelimCheck
                            + ":isDisableChecking:" + !IntegrateHKIDApi.isDisableChecking());

                    // write metadata
                    if (cardInfo != null) {
                        // Metadata format: an IDVS-METADATA header, then KEY:::value pairs, each
                        // followed by ;;;. StringBuilder.append writes a null field as the text
                        // null, and a sex of M gives SEX:::M;;;.
                        StringBuilder str = new StringBuilder();
                        // The card is tagged HKID2018 before it is returned in the result intent.
                        cardInfo.setCardType(CardType.HKID2018);
                        str.append("IDVS-METADATA").append(";;;")
                                .append("CARDHOLDERNAME").append(":::").append(cardInfo.getCardHolderName()).append(";;;")
                                .append("PERMANENTRESIDENT").append(":::").append(cardInfo.getPermanentResident()).append(";;;")
                                .append("CARDHOLDERCHINESENAME").append(":::").append(cardInfo.getChineseName()).append(";;;")
                                .append("DATEOFBIRTH").append(":::").append(cardInfo.getDateOfBirth()).append(";;;")
                                .append("FIRSTREGDATE").append(":::").append(cardInfo.getFirstRegDate()).append(";;;")
                                .append("REGDATE").append(":::").append(cardInfo.getRegDate()).append(";;;")
                                .append("SYMBOL").append(":::").append(cardInfo.getSymbol()).append(";;;")
                                .append("SEX").append(":::").append(cardInfo.getSex()).append(";;;")
                                .append("CHINESECOMMERCIALCODE").append(":::").append(cardInfo.getChineseCommercialCode()).append(";;;")
                                .append("HKIDCARDNUMBER").append(":::").append(cardInfo.getHkidCardNumber()).append(";;;");

                        addFilePath(writeMetadataToFile(str.toString(), filePath, RawDataAttribute.METADATA, "metadata"));

                        // Readable summary in which each empty or null field shows as blank; only
                        // its emptiness is checked below.
                        ocrResult = "Permanent: " + (TextUtils.isEmpty(cardInfo.getPermanentResident()) ? "" : cardInfo.getPermanentResident())
                                + "\nChinese name: " + (TextUtils.isEmpty(cardInfo.getChineseName()) ? "" : cardInfo.getChineseName())
                                + "\nEnglish name: " + (TextUtils.isEmpty(cardInfo.getCardHolderName()) ? "" : cardInfo.getCardHolderName())
                                + "\nChinese commercial code: " + (TextUtils.isEmpty(cardInfo.getChineseCommercialCode()) ? "" : cardInfo.getChineseCommercialCode())
                                + "\nData of birthday: " + (TextUtils.isEmpty(cardInfo.getDateOfBirth()) ? "" : cardInfo.getDateOfBirth())
                                + "\nSymbol: " + (TextUtils.isEmpty(cardInfo.getSymbol()) ? "" : cardInfo.getSymbol())
                                + "\nIssue Date: " + (TextUtils.isEmpty(cardInfo.getFirstRegDate()) ? "" : cardInfo.getFirstRegDate())
                                + "\nReg Date: " + (TextUtils.isEmpty(cardInfo.getRegDate()) ? "" : cardInfo.getRegDate())
                                + "\nGender: " + (TextUtils.isEmpty(cardInfo.getSex()) ? "" : cardInfo.getSex())
                                + "\nHKID: " + (TextUtils.isEmpty(cardInfo.getHkidCardNumber()) ? "" : cardInfo.getHkidCardNumber());
                    }

                    // Ends with result 8 and OCR_FAILED; in this case no metadata file was
                    // written.
                    if (TextUtils.isEmpty(ocrResult)) {
                        final Intent intent = new Intent();
                        Logger.debug(getClass(), "ocrResult is empty:" + intent);
                        intent.putExtra("tlk.card.error", com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage());
                        setResultAndFinish(8, intent);
                        return;
                    }

                    // The invalid count lives in savedInstance and is shared with the engine-error
                    // path under result code 9, so both kinds of failure use up one retry limit.
                    savedInstance.setInvalidCount(savedInstance.getInvalidCount() + (failedPrelimCheck ? 1 : 0));

                    // A disabled check or a passing card falls through to return the data. The
                    // failing branch below counts the card in the audit log, then offers a retake
                    // or ends with result 3.
                    if (IntegrateHKIDApi.isDisableChecking() || !failedPrelimCheck) {
                        Logger.debug(getClass(), "setResultAndFinish:::resultCode:" + resultCode);
                    }
                    // CapturedData has been cleared in setResultAndFinish(), so put data before setResultAndFinish()
                    else {
                        auditLogManager.setInvalidCardCount(this);
                        // Worked example with a limit of 3: the first two failures bring the count
                        // to 1 and 2, below the limit, so the retake dialog shows; the third
                        // brings it to 3 and ends with result 3.
                        if (savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
                            auditLogManager.setInvalidCardPageStartTime(this);
                            showInvalidCardDialog();
                            return;
                        }
                        Logger.debug(getClass(), "RESULT_INVALID_ID_CARD");
                        // Result 3 is returned with no intent.
                        setResultAndFinish(3, null);
                        return;
                    }

                    // Extras are added to the OCR activity's own intent, which the final
                    // setResultAndFinish call returns with result code 1.
                    data.putExtra("tlk.card.paths", savedInstance.getFilePaths());
                    data.putExtra("com.tlk.card.info", cardInfo);
                    // Preview extras are added only for sides that are still present in
                    // CapturedDataStore.
                    if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT) != null) {
                        data.putExtra("com.telletro.card.previewImage",
                                extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage()));
                    }
                    if (CapturedDataStore.contents.get(RawDataAttribute.CARD_BACK) != null) {
                        data.putExtra("com.telletro.card.previewImage.b",
                                extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_BACK).getImage()));
                    }
                    break;
                // An unknown request code under result code 1 returns without finishing, and the
                // activity stays open.
                default:
                    return;
            }
        } else if (resultCode == 9) {
            // A positive engine error code counts as an invalid card, with the same limit and
            // outcome as a failed check in step 500. A code of zero or below, or no code at all,
            // falls through and returns result 9 with the intent unchanged.
            if (data.hasExtra("tlk.card.error.code")) {
                Logger.debug(getClass(), "OCR_ENGINE_ERROR: " + resultCode);

                final int errorCode = Integer.parseInt(data.getStringExtra("tlk.card.error.code"));

                if (errorCode > 0) {
                    Logger.debug(getClass(), "OCR_ENGINE_ERROR(code from Wintone): " + errorCode);
                    auditLogManager.setInvalidCardCount(this);
                    savedInstance.setInvalidCount(savedInstance.getInvalidCount() + 1);
                    if (savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
                        auditLogManager.setInvalidCardPageStartTime(this);
                        showInvalidCardDialog();
                        return;
                    }
                    else {
                        Logger.debug(getClass(), "RESULT_INVALID_ID_CARD");
                        setResultAndFinish(3, null);
                        return;
                    }
                }
            }
        }
        // Reached by a successful step 500, by a result 9 that was not counted as invalid, and by
        // every other result code.
        setResultAndFinish(resultCode, data);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(getClass(), "onCreate");
        if (savedInstanceState != null) {
            frontImagePath = savedInstanceState.getString("frontImagePath");
        }

        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Default type values that step 300 sends to OCR; step 100 may change the sub type to 1.
        wintoneCardMainType = 1001;
        wintoneCardSubType = 2;

        // Read from preference for debug purpose
        SharedPreferences pref = getSharedPreferences("tlk.config.prefs", Context.MODE_PRIVATE);
        // scanWidth comes from a preference, 130 when unset, so the field's initial 120 is
        // replaced here.
        scanWidth = pref.getFloat("tlk.debug.brightness.min", 130.0F);

        // All files of this flow go under a card2018 folder below the base class's filePath, which
        // is resolved against getFilesDir().
        filePath += "/card2018";

        // A stored request code of -1 means startCardScan has recorded no step in this saved
        // state, so files left from an earlier flow are deleted. When a step has been recorded,
        // the folder is kept along with its images.
        if (savedInstance.getCurrentRequestCode() == -1) {
            // clear tmp file for the first launch
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(getFilesDir(), filePath);
                if (file.exists()) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    /**
     * Scan first card
     */
    @Override
    public final void scanFirstCard() {
        // First step of the chain: builds the front capture state and starts request 200, whose
        // result writes image1 and starts the front flash. Unlike every later step, visible and
        // locked are false here.
        Logger.debug(getClass(), "scanFirstCard");
        auditLogManager.setCardFrontStartTime(this);
        CardState cardState;

        cardState = new CardState();
        cardState.active = false;
        cardState.topInset = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.front);

        cardState.leftInset = scanWidth;
        cardState.rightInset = scanHeight;
        cardState.widthScale = deviceProfileHelper
                .getBackgroundBrightness2018Value();
        cardState.highlighted = false;
        cardState.selected = true;
        cardState.visible = false;
        cardState.locked = false;
        cardState.enabled = false;
        CardState frontLevel = cardState.setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
        frontLevel.offset = 4;
        frontLevel.marked = false;
        frontLevel.primaryAttribute = RawDataAttribute.CARD_FRONT;
        frontLevel.secondaryAttribute = RawDataAttribute.CARD_FRONT;
        frontLevel.anchorIndex = 200;
        Analytics2.logEvent(this, "page_view", "2018_ocr_front");
        startCardScan(cardState, 200);
    }

    /**
     * Offers a retake after a failed check, by one of four paths. defaultDialog chooses the
     * AlertDialog style over the custom one, and a non-null verificationCallback receives the
     * pieces instead of a built-in dialog being shown. The built-in buttons and the shared
     * action's recapture confirm all call retakeCard and log the end of the invalid-card page.
     */
    public final void showInvalidCardDialog() {
        Logger.debug(getClass(), "failed_fast_id_check");
        Analytics2.logEvent(this, "event", "failed_fast_id_check");

        // The full-screen setting picks the theme; in full screen the status bar is translucent
        // and content may extend into the short-edge display cutout.
        final int dialogTheme = IntegrateHKIDApi.isFullScreen()
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar;
        // This themed dialog goes only to the custom callback; the built-in paths make their own
        // dialogs.
        final Dialog invalidDialog = new Dialog(this, dialogTheme);
        invalidDialog.setCancelable(false);
        if(IntegrateHKIDApi.isFullScreen()) {

            invalidDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            invalidDialog.getWindow().getAttributes().layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        final InvalidCardAction invalidCardAction = new InvalidCardAction();
        invalidCardAction.setOrientation(InvalidCardAction.Orientation.portrait);
        invalidCardAction.setOnInvalidCardActionListener(new InvalidCardAction.OnInvalidCardActionListener() {
            @Override
            public void onRecaptureConfirm() {
                invalidDialog.dismiss();
                auditLogManager.logEndTimeOfInvalidCardPage(Card2018Activity.this);
                retakeCard();
            }
        });
        if (defaultDialog) {
            if (verificationCallback != null) {
                // The callback gets a new AlertDialog.Builder to fill and show itself; nothing is
                // shown here.
                verificationCallback.onDefaultInvalidDialog(new AlertDialog.Builder(this), invalidCardAction);
            }
            else {


                final AlertDialog.Builder alert = new AlertDialog.Builder(Card2018Activity.this);
                alert.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                // Not cancelable, so back presses and outside touches cannot close it; the
                // recapture button is the only way out.
                alert.setCancelable(false);
                alert.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        retakeCard();
                        auditLogManager.logEndTimeOfInvalidCardPage(Card2018Activity.this);
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        }
        else {
            if (verificationCallback != null) {
                verificationCallback.onCustomInvalidPage(invalidDialog, invalidCardAction);
            }
            else {


                final Dialog dialog = new Dialog(Card2018Activity.this,
                        android.R.style.Theme_Black_NoTitleBar
                );
                dialog.setContentView(R.layout.tlk_invalid_card);
                dialog.setCancelable(false);

                final TextView invalidInstr =
                        ((TextView) dialog.findViewById(R.id.tlk_invalid_instr));
                if (invalidInstr != null) {
                    invalidInstr.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                }

                final Button recaptureFlipBtn = (Button) dialog.findViewById(R.id.tlk_recapture_card);
                recaptureFlipBtn.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
                recaptureFlipBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retakeCard();
                        auditLogManager.logEndTimeOfInvalidCardPage(Card2018Activity.this);
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        }
    }

    /**
     * Shows the prompt to turn the card over between the front-flash and back captures, using the
     * same four paths as showInvalidCardDialog. Every proceed route reaches launchBackScan with
     * the given state, and the listener's cancel confirm ends the flow with result 0. Throws
     * SystemErrorException only when the built-in flip layout has no proceed button.
     */
    public final void showFlipDialog(final CardState cardState) throws SystemErrorException {
        Logger.debug(getClass(), "flip dialog");

        final int dialogTheme = IntegrateHKIDApi.isFullScreen()
                ? android.R.style.Theme_Black_NoTitleBar_Fullscreen
                : android.R.style.Theme_Black_NoTitleBar;
        final Dialog dialog = new Dialog(Card2018Activity.this, dialogTheme);
        dialog.setCancelable(false);
        if(IntegrateHKIDApi.isFullScreen()) {

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode
                    = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        final FlipAction flipAction = new FlipAction();
        // FlipDialogListener dismisses this themed dialog, which is the one the custom callback
        // receives.
        flipAction.setOnFlipActionListener(new FlipDialogListener(dialog, cardState, this));

        if (defaultDialog) {
            if (verificationCallback != null) {
                verificationCallback.onDefaultDialogFlip(new AlertDialog.Builder(this), flipAction);

            }
            else {

                final AlertDialog.Builder alert = new AlertDialog.Builder(Card2018Activity.this);
                alert.setMessage(LocalizedManager.getString(StringKey.UI_CARD_FLIP_DIALOG_INSTR));
                alert.setCancelable(false);
                alert.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Starts the back scan before cancelling the alert; this path queues no
                        // voice-over, so there is nothing to stop.
                        launchBackScan(Card2018Activity.this, cardState);
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
            }
        }
        else {
            if (verificationCallback != null) {
                verificationCallback.onCustomViewFlip(dialog, flipAction);

            }
            else {

                final Dialog flipDialog = new Dialog(Card2018Activity.this,
                        android.R.style.Theme_Black_NoTitleBar
                );
                flipDialog.setContentView(R.layout.tlk_flip_card);
                flipDialog.setCancelable(false);

                final TextView instructionTitle = (TextView)
                        flipDialog.findViewById(R.id.tlk_review_2018_guidelines_title);
                if (instructionTitle != null) {
                    instructionTitle.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_HEADER));
                }

                final TextView flipInstr = (TextView)
                        flipDialog.findViewById(R.id.tlk_flip_page_instr);
                if (flipInstr != null) {
                    flipInstr.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_INSTR));
                }

                final Button proceed = (Button)
                        flipDialog.findViewById(R.id.tlk_flip_proceed_btn);
                // The proceed button is the only way forward, so its absence raises
                // MISSING_VIEW_COMPONENT, which onActivityResult turns into result 8.
                if(null == proceed) {
                    throw new SystemErrorException(com.telletro.utils.Error.MISSING_VIEW_COMPONENT);
                }
                proceed.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN));
                proceed.setOnClickListener(
                        new ProceedClickListener(flipDialog, cardState, Card2018Activity.this)
                );
                final LinearLayout closeBtn = ((LinearLayout)
                        flipDialog.findViewById(R.id.tlk_close_btn));
                // Close opens a confirmation page instead of leaving at once; its yes, no and
                // cancel handlers come from the cardscan listeners.
                closeBtn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        final Dialog newDialog = new Dialog(Card2018Activity.this,
                                android.R.style.Theme_Black_NoTitleBar
                        );
                        newDialog.setContentView(R.layout.tlk_cancel_page);
                        newDialog.setCancelable(false);
                        final TextView cancelInstr =
                                ((TextView) newDialog.findViewById(R.id.tlk_cancel_instr));
                        if (cancelInstr != null) {
                            cancelInstr.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
                        }

                        // FLAG_SECURE is added only when the dialog has a window.
                        if (newDialog.getWindow() != null) {
                            newDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        }

                        final Button cancelButton = (Button) newDialog.findViewById(R.id.tlk_cancel_confirm);
                        cancelButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
                        cancelButton.setOnClickListener(
                                new CancelConfirmClickListener(Card2018Activity.this, cancelButton, newDialog)
                        );

                        final Button cancelButtonDenied = (Button) newDialog.findViewById(R.id.tlk_cancel_denied);
                        cancelButtonDenied.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
                        cancelButtonDenied.setOnClickListener(
                                new CancelDeniedClickListener(cancelButtonDenied, newDialog)
                        );
                        newDialog.setOnCancelListener(
                                new CancelDialogCancelListener(Card2018Activity.this, newDialog)
                        );

                        newDialog.show();

                    }

                });

                flipDialog.show();
            }
            // enable VoiceOver
            setVoLanguage();
            // Voice-over is queued only on the custom paths, after setVoLanguage, and both proceed
            // listeners stop it.
            languageTTSHelper.addToSpeakQueue(LocalizedManager.getVoString(StringKey.VOICE_OVER_2018_FLIP_CARD));
        }
    }

    /**
     * Launches Card2018CardIOActivity with fixed capture options and the given state, and its
     * result returns to onActivityResult under this request code. The state is wrapped in a Bundle
     * that is itself stored under the same config key, so the reader must unwrap the Bundle first.
     */
    public final void startCardScan(final CardState state,
                               final int requestCode) {
        // Recorded before launch, so onCreate can tell a first launch from one where a step was
        // already started.
        savedInstance.setCurrentRequestCode(requestCode);
        Logger.debug(getClass(), "startScan:::config:" + state + " requestCode:" + requestCode);

        final Bundle bundle = new Bundle();
        bundle.putParcelable("com.tlk.card.capture.config", state);

        startActivityForResult(
                new Intent(this, Card2018CardIOActivity.class)
                        .putExtra("com.telletro.card.noCamera", false)
                        .putExtra("com.telletro.card.requireExpiry", false)
                        .putExtra("com.telletro.card.scanExpiry", true)
                        .putExtra("com.telletro.card.languageOrLocale", locale)
                        .putExtra("com.telletro.card.keepApplicationTheme", false)
                        .putExtra("com.telletro.card.guideColor", IntegrateHKIDApi.getGuideColor())
                        .putExtra("com.telletro.card.suppressConfirmation", false)
                        .putExtra("com.telletro.card.returnCardImage", true)
                        .putExtra("com.tlk.card.capture.config", bundle),
                requestCode
        );
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("frontImagePath", frontImagePath);
    }

    @Override
    public final void onDestroy() {
        Logger.debug(getClass(), " onDestroy()");
        super.onDestroy();
    }

    @Override
    public final void setResultAndFinish(final int resultCode, final Intent data) {
        Logger.debug(getClass(), "setResultAndFinish:::resultCode:" + resultCode);
        // Every exit passes through here. The static captured-data map and savedInstance are
        // cleared first, so a later flow starts empty and any image must be read before this call.
        CapturedDataStore.contents.clear();
        savedInstance.resetInstance();
        super.setResultAndFinish(resultCode, data);
    }
}
