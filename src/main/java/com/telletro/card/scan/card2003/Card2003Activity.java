/*
 * Runs a three-angle capture of the card front, then an OCR step, as a chain of child activities
 * started with startActivityForResult. scanFirstCard starts the 0-degree capture with request 700.
 * Each successful result saves that image and starts the next capture (800, then 900). After 900
 * the front image is written out and the OCR screen starts with request 500. The OCR result is
 * corrected, checked and packed into the result intent along with the saved file paths and preview
 * images. All steps share the static CapturedDataStore.contents map, the inherited savedInstance
 * (request code, invalid count, file paths) and the filePath folder, and setResultAndFinish clears
 * the map and savedInstance on every exit.
 */
package com.telletro.card.scan.card2003;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kernal.passportreader.app.AllCardMainActivity;
import com.telletro.callback.InvalidCardAction;
import com.telletro.callback.VerificationCallback;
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
import com.telletro.utils.CapturedDataHelper;
import com.telletro.utils.DeviceProfileHelper;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import analytics.Analytics2;
import fileutil.FileUtils;
import cardscan.CapturedDataStore;
import card.model.CardState;

public class Card2003Activity extends AbstractMainActivity {

    /**
     * Set only when the OCR result (request 500) carries a card info extra, and read again when
     * the liveness result (request 600) arrives, so it must outlive one onActivityResult call.
     */
    public CardInfo cardInfo;
    public static final int defaultValue = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The parent onCreate runs first, so the inherited filePath, savedInstance and helpers
        // below are ready before they are used.
        super.onCreate(savedInstanceState);
        Logger.debug(this.getClass(), "onCreate");
        // Main type 1001 and sub type 1 are sent to the OCR screen as its card type extras; the
        // sub type may become 2 after the first capture.
        wintoneCardMainType = 1001;
        wintoneCardSubType = 1;
        // Every image and metadata file of this flow is written under getFilesDir() plus this
        // folder, so the appended suffix keeps this card's files apart from the parent's other
        // folders.
        filePath = filePath + "/card2003";
        // A saved request code of -1 means no capture has been started by startCardScan, so
        // leftover files from an earlier session are deleted; once a code is stored, the folder
        // and its images are kept.
        if(savedInstance.getCurrentRequestCode() == -1) {
            if(!TextUtils.isEmpty(filePath)) {
                File file = new File(getFilesDir(), filePath);
                if (file.exists()) {
                    FileUtils.delete(file);
                }
            }
        }
    }

    @Override
    public final void scanFirstCard() {
        Logger.debug(this.getClass(), "scanFirstCard");
        auditLogManager.setCard0StartTime(this);
        CardState config = new CardState();
        config.active = false;
        config.highlighted = false;
        // The inset comes from the device profile value for degA; the later steps use degB and
        // degC in the same way.
        config.topInset = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degA);
        config.marked = false;
        config.selected = true;
        config.visible = false;
        config.locked = false;
        config.enabled = false;
        // The following fields are set on the object returned by setFocused, while config itself
        // is what startCardScan sends to the capture screen.
        CardState card = config.setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
        card.rowIndex = 0;
        card.columnCount = 0;
        card.span = 0;
        card.rowCount = 0;
        // CARD_FRONT is the key the captured bitmap is stored under in CapturedDataStore.contents, and
        // it is read back by that key after request 700 returns.
        card.secondaryAttribute = card.primaryAttribute = RawDataAttribute.CARD_FRONT;
        // The index matches the request code used just below, as each later step also pairs index
        // and request code (800, 900).
        card.anchorIndex = 700;
        Analytics2.logEvent(this, "page_view", "2003_ocr_deg0");
        startCardScan(config, 700);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only resultCode 1 enters the step dispatch; 9 is handled as an engine error below, and
        // any other code goes straight to setResultAndFinish unchanged.
        if (resultCode == 1) {
            // Starts as the child's own intent, so in the OCR and liveness steps the extras added
            // below are put onto that intent and then returned by line-end assignment to data.
            Intent resultIntent = data;
            if (data == null) {
                Logger.debug(this.getClass(), "intent is null");
            } else {
                // A fresh config is built for whichever capture step comes next, so no field
                // carries over from the previous angle.
                CardState config = new CardState();
                switch (requestCode) {
                    case 700:
                        Logger.debug(this.getClass(), "REQUEST_CODE_DEGREE0");
                        auditLogManager.logEndTimeOfCard0(this);
                        auditLogManager.setCard0ScanCount(this);
                        auditLogManager.setCard335StartTime(this);

                        // If the first capture reports card type "2018", the sub type becomes 2,
                        // and that value is what the OCR screen receives after request 900.
                        if(data.hasExtra("com.tlk.wintone.card.type") &&
                                data.getStringExtra("com.tlk.wintone.card.type").equals("2018")){
                            wintoneCardSubType = 2;
                        }

                        // The name Card1 matters: the result loop later maps any path containing
                        // "Card1.jpg" to the 0-degree extra, and likewise Card2 and Card3 below.
                        addFilePath(saveCardImage(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage(), filePath, "Card1"));
                        config.active = false;
                        config.topInset = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degB);
                        config.highlighted = false;
                        config.marked = false;
                        config.selected = true;
                        config.visible = false;
                        config.locked = false;
                        config.enabled = false;
                        // The 335-degree step uses the same pattern as the first, with its own
                        // inset and grid values and the CARD_FRONT_DEGREE335 key.
                        CardState deg335 = config.setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
                        deg335.rowIndex = 25;
                        deg335.columnCount = 10;
                        deg335.span = 5;
                        deg335.rowCount = 1;
                        deg335.secondaryAttribute = deg335.primaryAttribute = RawDataAttribute.CARD_FRONT_DEGREE335;
                        deg335.anchorIndex = 800;
                        Analytics2.logEvent(this, "page_view", "2003_ocr_deg335");
                        // Request 800 brings the 335-degree result back to the next case.
                        startCardScan(config, 800);
                        return;
                    case 800:
                        Logger.debug(this.getClass(), "REQUEST_CODE_DEGREE335");
                        auditLogManager.logEndTimeOfCard335(this);
                        auditLogManager.setCard335ScanCount(this);
                        auditLogManager.setCard320StartTime(this);
                        // Saved under Card2 so it maps to the 335-degree extra when the result is
                        // packed.
                        addFilePath(saveCardImage(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage(), filePath, "Card2"));
                        config.active = false;
                        config.topInset = deviceProfileHelper.getFValue(DeviceProfileHelper.CType.degC);
                        config.highlighted = false;
                        config.marked = false;
                        config.selected = true;
                        config.visible = false;
                        config.locked = false;
                        config.enabled = false;
                        // The 320-degree step repeats the pattern with the degC inset and the
                        // CARD_FRONT_DEGREE320 key, returning as request 900.
                        CardState deg320 = config.setFocused(IntegrateHKIDApi.isEnableBubbleLevel());
                        deg320.rowIndex = 35;
                        deg320.columnCount = 18;
                        deg320.span = 12;
                        deg320.rowCount = 2;
                        deg320.secondaryAttribute = deg320.primaryAttribute = RawDataAttribute.CARD_FRONT_DEGREE320;
                        deg320.anchorIndex = 900;
                        Analytics2.logEvent(this, "page_view", "2003_ocr_deg320");
                        startCardScan(config, 900);
                        return;
                    case 900:
                        Logger.debug(this.getClass(), "REQUEST_CODE_DEGREE320");
                        auditLogManager.logEndTimeOfCard320(this);
                        auditLogManager.setCard320ScanCount(this);
                        // Only the front image is checked before OCR, because its bitmap is what
                        // the OCR screen reads.
                        if (CapturedDataStore.contents.containsKey(RawDataAttribute.CARD_FRONT)) {
                            auditLogManager.setOcrStartTime(this);
                            // This writes the plain front JPEG through writeImageToFile, and its
                            // path is what the OCR screen receives; writeImageToFile returns null
                            // if writing fails.
                            String path = writeImageToFile(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage(), "front");
                            // The 320-degree image is saved before OCR starts, so all three card
                            // files exist by the time the result is packed.
                            addFilePath(saveCardImage(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage(), filePath, "Card3"));
                            Intent intent = new Intent(this, AllCardMainActivity.class);
                            intent.putExtra("com.tlk.card.ocr.path", path);
                            intent.putExtra("com.tlk.card.ocr.card.type", wintoneCardMainType);
                            intent.putExtra("com.tlk.card.ocr.sub.type", wintoneCardSubType);
                            startActivityForResult(intent, 500);
                            return;
                        } else {
                            // Without a front image the flow ends with code 8 and the
                            // MISSING_CAPTURED_DATA error on the child's intent.
                            resultIntent.putExtra("tlk.card.error", com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                            Logger.debug(this.getClass(), com.telletro.utils.Error.MISSING_CAPTURED_DATA.getCodeAndMessage());
                            setResultAndFinish(8, resultIntent);
                            return;
                        }
                    case 500:
                        Logger.debug(this.getClass(), "CardIOConstants.REQUEST_CODE_OCR");
                        auditLogManager.logEndTimeOfOcr(this);
                        auditLogManager.setOcrCount(this);
                        // The field is only replaced when the extra is present; otherwise it keeps
                        // whatever it held before, which is null on the first pass.
                        if (data.hasExtra("com.tlk.card.info")) {
                            cardInfo = data.getParcelableExtra("com.tlk.card.info");
                            cardInfo.setCardType(CardType.HKID2003);
                        }
                        if (cardInfo == null) {
                            // A new intent is built here, so none of the OCR screen's own extras
                            // reach the caller on this failure.
                            resultIntent = new Intent();
                            Logger.debug(this.getClass(), "cardInfo is null :" + com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage());
                            resultIntent.putExtra("tlk.card.error", com.telletro.utils.Error.OCR_FAILED.getCodeAndMessage());
                            setResultAndFinish(8, resultIntent);
                            return;
                        }

                        // Correction runs before the preliminary check, so the check and the
                        // returned metadata both see the corrected fields.
                        OCRCorrectionRule.correction(cardInfo);

                        boolean failedPrelimCheck = CardPrelimChecks.isInvalid03Card(getApplicationContext(), CapturedDataStore.contents, cardInfo);
                        Logger.debug(this.getClass(), "failedPrelimCheck:" + failedPrelimCheck + ":isDisableChecking:" + !IntegrateHKIDApi.isDisableChecking());
                        // The count rises on every failed check, even when checking is disabled,
                        // and the same counter is also raised by engine errors in the resultCode 9
                        // branch.
                        savedInstance.setInvalidCount(savedInstance.getInvalidCount() + (failedPrelimCheck ? 1 : 0));

                        if (!IntegrateHKIDApi.isDisableChecking() && failedPrelimCheck) {

                            auditLogManager.setInvalidCardCount(this);
                            // With the limit of 3, for example, the first and second invalid
                            // results show the retake dialog, and the third ends the flow with
                            // result 3 and no data.
                            if (savedInstance.getInvalidCount() < 3) {
                                auditLogManager.setInvalidCardPageStartTime(this);
                                showInvalidCardDialog();
                                return;
                            } else {
                                Logger.debug(this.getClass(), "RESULT_INVALID_ID_CARD");
                                setResultAndFinish(3, null);
                                return;
                            }
                        }

                        // The metadata file is saved before the loop so its metadata.jpg path is
                        // among the file paths mapped below.
                        if (cardInfo != null) {
                            resultIntent.putExtra("com.tlk.card.info", cardInfo);
                            addFilePath(saveMetadataFile(cardInfo, filePath, IntegrateHKIDApi.isEnableBase64Encoding()));
                        }


                        // Each saved path is matched by substring to one extra; the branch order
                        // decides the match, and a later path with the same substring replaces an
                        // earlier one under that key.
                        for (String file : savedInstance.getFilePaths()) {
                            if (file.contains("Live.jpg")) {
                                resultIntent.putExtra("tlk.card.liveness", file);
                            } else if (file.contains("Card1.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.0", file);
                            } else if (file.contains("Card2.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.335", file);
                            } else if (file.contains("Card3.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.320", file);
                            } else if (file.contains("metadata.jpg")) {
                                resultIntent.putExtra("tlk.card.metadata", file);
                            }
                        }

                        // Each of the three angles adds its preview only if its bitmap is still in
                        // the shared map, under the keys previewImage, previewImage.b and
                        // previewImage.c.
                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage()));
                        }

                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage.b",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage()));
                        }

                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage.c",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage()));
                        }

                        // Breaking, rather than returning, leads to data being replaced by
                        // resultIntent and the flow finishing with result 1.
                        break;
                    // The liveness step reuses the card info kept from the OCR step and adds the
                    // liveness file path from the child before packing the same extras.
                    case 600:
                        Logger.debug(this.getClass(), "REQUEST_CODE_LIVENESS");
                        if (cardInfo != null) {
                            resultIntent.putExtra("com.tlk.card.info", cardInfo);
                            addFilePath(saveMetadataFile(cardInfo, filePath, IntegrateHKIDApi.isEnableBase64Encoding()));
                        }


                        if (data.hasExtra("tlk.card.liveness")) {
                            // The path is added before the loop so the "Live.jpg" branch can map
                            // it to the liveness extra.
                            addFilePath(data.getStringExtra("tlk.card.liveness"));
                        }

                        for (String file : savedInstance.getFilePaths()) {
                            if (file.contains("Live.jpg")) {
                                resultIntent.putExtra("tlk.card.liveness", file);
                            } else if (file.contains("Card1.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.0", file);
                            } else if (file.contains("Card2.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.335", file);
                            } else if (file.contains("Card3.jpg")) {
                                resultIntent.putExtra("tlk.card.deg.320", file);
                            } else if (file.contains("metadata.jpg")) {
                                resultIntent.putExtra("tlk.card.metadata", file);
                            }
                        }

                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT).getImage()));
                        }

                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage.b",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE335).getImage()));
                        }

                        if (CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320) != null) {
                            resultIntent.putExtra("com.telletro.card.previewImage.c",
                                    extractPreviewImg(CapturedDataStore.contents.get(RawDataAttribute.CARD_FRONT_DEGREE320).getImage()));
                        }

                        break;
                    // An unknown request code returns without finishing, so the activity stays
                    // open.
                    default:
                        return;
                }
                // From here on data is the intent with the added extras, and it is what
                // setResultAndFinish passes back.
                data = resultIntent;
            }
        } else {
            // Code 9 counts as an invalid card only when the child sends a positive error code; a
            // missing or non-positive code falls through and finishes with 9 and the child's
            // intent.
            if (resultCode == 9) {
                if (data.hasExtra("tlk.card.error.code")) {
                    Logger.debug(this.getClass(), "OCR_ENGINE_ERROR: " + resultCode);

                    // The code is carried as a string extra, so a value that is not a number makes
                    // Integer.parseInt throw.
                    int code = Integer.parseInt(data.getStringExtra("tlk.card.error.code"));
                    if (code > 0) {
                        Logger.debug(this.getClass(), "OCR_ENGINE_ERROR(code from Wintone): " + code);
                        auditLogManager.setInvalidCardCount(this);
                        savedInstance.setInvalidCount(savedInstance.getInvalidCount() + 1);
                        // This branch uses the configured maximum capture count as its limit
                        // instead of the fixed 3 used after OCR, but it shares the same counter.
                        if (savedInstance.getInvalidCount() < IntegrateHKIDApi.getMaxCardTotalCaptureCount()) {
                            auditLogManager.setInvalidCardPageStartTime(this);
                            showInvalidCardDialog();
                            return;
                        } else {
                            Logger.debug(this.getClass(), "RESULT_INVALID_ID_CARD");
                            setResultAndFinish(3, null);
                            return;
                        }
                    }
                }
            } else {
                Logger.debug(this.getClass(), "resultCode not RESULT_OK");
            }
        }
        // Every path that did not return ends here, passing the result code through with either
        // the child's intent or the packed one.
        setResultAndFinish(resultCode, data);
    }

    @Override
    public final void onDestroy() {
        Logger.debug(this.getClass(), " onDestroy()");
        super.onDestroy();
    }

    @Override
    public final void setResultAndFinish(int resultCode, Intent data) {
        Logger.debug(this.getClass(), "setResultAndFinish:::resultCode:" + resultCode);
        CapturedDataStore.contents.clear();
        savedInstance.resetInstance();
        super.setResultAndFinish(resultCode, data);
    }

    /**
     * Builds the metadata text as a header "IDVS-METADATA;;;" followed by one "KEY:::value;;;"
     * entry per field. For example, a sex value of "M" gives "SEX:::M;;;", and a null getter
     * result is appended by StringBuilder as "null". With a null cardInfo only the header is
     * returned. The result is a char array so the caller can overwrite it after use.
     */
    public static char[] buildMetadataChars(CardInfo cardInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("IDVS-METADATA" + ';' + ';' + ';');
        if (cardInfo != null) {
            sb.append("CARDHOLDERCHINESENAME" + ':' + ':' + ':').append(cardInfo.getChineseName()).append(';').append(';').append(';');
            sb.append("CARDHOLDERNAME" + ':' + ':' + ':').append(cardInfo.getCardHolderName()).append(';').append(';').append(';');
            sb.append("CHINESECOMMERCIALCODE" + ':' + ':' + ':').append(cardInfo.getChineseCommercialCode()).append(';').append(';').append(';');
            sb.append("DATEOFBIRTH" + ':' + ':' + ':').append(cardInfo.getDateOfBirth()).append(';').append(';').append(';');
            sb.append("HKIDCARDNUMBER" + ':' + ':' + ':').append(cardInfo.getHkidCardNumber()).append(';').append(';').append(';');
            sb.append("SEX" + ':' + ':' + ':').append(cardInfo.getSex()).append(';').append(';').append(';');
            sb.append("SYMBOL" + ':' + ':' + ':').append(cardInfo.getSymbol()).append(';').append(';').append(';');
            sb.append("PERMANENTRESIDENT" + ':' + ':' + ':').append(cardInfo.getPermanentResident()).append(';').append(';').append(';');
            sb.append("FIRSTREGDATE" + ':' + ':' + ':').append(cardInfo.getFirstRegDate()).append(';').append(';').append(';');
            sb.append("REGDATE" + ':' + ':' + ':').append(cardInfo.getRegDate()).append(';').append(';').append(';');
        }

        return sb.toString().toCharArray();
    }

    /**
     * The sessionId argument is used as the folder under getFilesDir(); callers pass filePath. The
     * metadata bytes go through CapturedDataHelper.b with the asset named rsapublickey.der, and
     * the flag decides whether that output is written Base64 encoded with NO_WRAP or as raw bytes.
     * The file is always named metadata.jpg so the result loop can find it. On any caught error
     * the flow finishes with code 8, but the path is still returned.
     */
    public final String saveMetadataFile(CardInfo cardInfo, String sessionId, boolean base64Encode) {
        char[] metadataChars = buildMetadataChars(cardInfo);

        File sessionDir = new File(getApplicationContext().getFilesDir().getAbsolutePath(), sessionId);
        if (!sessionDir.exists()) {
            sessionDir.mkdirs();
        }
        String saveFilePath = sessionDir.getAbsolutePath() + "/" + "metadata" + ".jpg";
        FileOutputStream fos = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            byteArrayOutputStream.write(Base64.encode(toBytes(metadataChars), Base64.NO_WRAP));
            fos = new FileOutputStream(saveFilePath);
            // The Base64 step, when chosen, wraps the output of CapturedDataHelper.b rather than
            // the plain text.
            if (base64Encode) {
                fos.write(Base64.encode(CapturedDataHelper.b(getResources().getAssets(), toBytes(metadataChars), "rsapublickey.der"), Base64.NO_WRAP));
            } else {
                fos.write(CapturedDataHelper.b(getResources().getAssets(), toBytes(metadataChars), "rsapublickey.der"));
            }
            fos.close();

        } catch (SystemErrorException e) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResultAndFinish(8, resultIntent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getMessage());
            setResultAndFinish(8, intent);
        } catch (IOException e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getMessage());
            setResultAndFinish(8, intent);
        } finally {
            try {
                byteArrayOutputStream.close();
                if(fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.putExtra("tlk.card.error", e.getMessage());
                setResultAndFinish(8, intent);
            }
            // Runs in finally, so the metadata characters are overwritten with spaces whether or
            // not writing succeeded.
            Arrays.fill(metadataChars, ' ');
        }
        return saveFilePath;
    }


    /**
     * Shows the retake prompt in one of four ways. When defaultDialog is set, a registered
     * callback receives an AlertDialog builder and the action; without a callback, a built-in
     * alert is shown. Otherwise a callback receives the prepared dialog and the action, or without
     * a callback a built-in layout is shown rotated. Every path leads to retakeCard when the user
     * confirms.
     */
    public final void showInvalidCardDialog() {
        Analytics2.logEvent(this, "event", "failed_fast_id_check");
        int theme = IntegrateHKIDApi.isFullScreen() ? android.R.style.Theme_Black_NoTitleBar_Fullscreen : android.R.style.Theme_Black_NoTitleBar;
        // This dialog is only handed to the custom-page callback; the other three paths never show
        // it.
        Dialog dialog = new Dialog(this, theme);
        dialog.setCancelable(false);
        if (IntegrateHKIDApi.isFullScreen()) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // In full screen, the dialog window may draw into the display cutout on the short
            // edges.
            dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // The listener lets a callback's own UI dismiss the dialog, log the end time and trigger
        // the retake through one call; the built-in dialogs call retakeCard directly instead.
        final InvalidCardAction action = new InvalidCardAction();
        action.setOrientation(InvalidCardAction.Orientation.landscape);
        action.setOnInvalidCardActionListener(new InvalidCardAction.OnInvalidCardActionListener() {
            @Override
            public void onRecaptureConfirm() {
                dialog.dismiss();
                auditLogManager.logEndTimeOfInvalidCardPage(Card2003Activity.this);
                retakeCard();
            }
        });

        if (defaultDialog) {
            if (verificationCallback != null) {
                verificationCallback.onDefaultInvalidDialog(new AlertDialog.Builder(this), action);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
                builder.setCancelable(false);
                builder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                retakeCard();
                                auditLogManager.logEndTimeOfInvalidCardPage(Card2003Activity.this);
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            if (verificationCallback != null) {
                verificationCallback.onCustomInvalidPage(dialog, action);
            } else {
                // The built-in custom page always uses the non-fullscreen theme, whatever the
                // full-screen setting is.
                Dialog custDiag = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
                custDiag.setContentView(R.layout.tlk_invalid_card);
                custDiag.setCancelable(false);


                // The instruction view is null-checked, so a layout without it still works.
                TextView invalidInstruction = custDiag.findViewById(R.id.tlk_invalid_instr);
                if (invalidInstruction != null)
                    invalidInstruction.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));

                ((ConstraintLayout) custDiag.findViewById(R.id.tlk_invalid_dialog)).setRotation(90);

                // This button is not null-checked, so the layout must contain tlk_recapture_card.
                Button button = custDiag.findViewById(R.id.tlk_recapture_card);

                button.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retakeCard();
                        auditLogManager.logEndTimeOfInvalidCardPage(Card2003Activity.this);
                        custDiag.dismiss();
                    }
                });


                custDiag.show();
            }
        }

    }

    // Average red, green and blue of the bitmap as percentages, three digits each
    public static String averageColorCode(Bitmap bitmap) {
        // Sums the red, green and blue channels over every pixel, ignoring alpha, then turns each
        // sum into a percentage of 255. For example, an all-white bitmap gives 100 for each
        // channel and returns "100100100", and a uniform grey of 128 gives about 50.2 for each,
        // formatted as "050".
        double R = 0;
        double G = 0;
        double B = 0;
        int pixel;
        int n = 0;
        // One packed ARGB int per pixel, so memory grows with width times height of the unscaled
        // bitmap.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());


        for (int i = 0; i < pixels.length; i++) {
            pixel = pixels[i];
            R += Color.red(pixel);
            G += Color.green(pixel);
            B += Color.blue(pixel);
            n++;
        }
        R = R / (double) n / 255.0 * 100.0;
        G = G / (double) n / 255.0 * 100.0;
        // The %03.0f format rounds to a whole number and zero-pads to width 3, so each channel
        // takes exactly three characters for values 0 to 100.
        B = B / (double) n / 255.0 * 100.0;

        return String.format("%03.0f%03.0f%03.0f", R, G, B);
    }

    /**
     * Scales the bitmap to 1712 by 1080 regardless of its aspect ratio and compresses it as JPEG
     * at quality 100. The bytes, the colour code and the Base64 flag are then passed to
     * CapturedDataHelper.d, and its output is written as fileName.jpg in the sessionId folder. On
     * a caught error the flow finishes with code 8, but the path is still returned.
     */
    public final String saveCardImage(Bitmap bitmap, String sessionId, String fileName) {
        File sessionDir = new File(getApplicationContext().getFilesDir().getAbsolutePath(), sessionId);
        if (!sessionDir.exists()) {
            sessionDir.mkdirs();
        }
        String saveFilePath = sessionDir.getAbsolutePath() + "/" + fileName + ".jpg";
        FileOutputStream fos = null;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The colour code is taken from the original bitmap, the stored image is the scaled one
        Bitmap.createScaledBitmap(bitmap, 1712, 1080, true).compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

        try {
            fos = new FileOutputStream(saveFilePath);
            // The Base64 choice here follows the global setting, not an argument, unlike
            // saveMetadataFile.
            fos.write(CapturedDataHelper.d(getAssets(), byteArrayOutputStream.toByteArray(), averageColorCode(bitmap), IntegrateHKIDApi.isEnableBase64Encoding()));
            fos.close();
        } catch (SystemErrorException e) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
            setResultAndFinish(8, resultIntent);
        } catch (IOException e) {
            Intent intent = new Intent();
            intent.putExtra("tlk.card.error", e.getMessage());
            setResultAndFinish(8, intent);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Intent intent = new Intent();
                intent.putExtra("tlk.card.error", e.getMessage());
                setResultAndFinish(8, intent);
            }
        }
        return saveFilePath;
    }

    @Override
    public final String writeImageToFile(Bitmap bitmap,  String fileName) {
        String path = getApplicationContext().getFilesDir().getAbsolutePath();
        File sessionDir = new File(path, filePath);
        if (!sessionDir.exists()) {
            sessionDir.mkdirs();
        }
        path = sessionDir.getAbsolutePath() + fileName + ".jpg";

        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }

    /**
     * Stores the request code before launching, so onCreate sees a capture in progress and keeps
     * the folder. The config is wrapped in a Bundle under the same key the capture screen reads.
     * The remaining extras are fixed flags plus the locale and guide colour, and the result comes
     * back to onActivityResult under requestCode.
     */
    public final void startCardScan(CardState config, int requestCode){
        savedInstance.setCurrentRequestCode(requestCode);
        Logger.debug(this.getClass(), "startScan");
        Bundle newBundle = new Bundle();
        newBundle.putParcelable("com.tlk.card.capture.config", config);
        startActivityForResult(new Intent(this, Card2003CardIOActivity.class)
                        .putExtra("com.telletro.card.noCamera", false)
                        .putExtra("com.telletro.card.requireExpiry", false)
                        .putExtra("com.telletro.card.scanExpiry", true)
                        .putExtra("com.telletro.card.languageOrLocale", locale)
                        .putExtra("com.telletro.card.keepApplicationTheme", false)
                        .putExtra("com.telletro.card.guideColor", IntegrateHKIDApi.getGuideColor())
                        .putExtra("com.telletro.card.suppressConfirmation", false)
                        .putExtra("com.telletro.card.returnCardImage", true)
                        .putExtra("com.tlk.card.capture.config", newBundle),
                requestCode);
    }

}
