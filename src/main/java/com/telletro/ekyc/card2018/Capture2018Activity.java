/*
 * Runs the 2018 card capture flow in one activity: an intro page, a call into IntegrateHKIDApi to
 * capture both card faces, a review page with previews, a liveness page and a second capture, then
 * a result back to the caller. Results come back through onActivityResult, where request code 0
 * (NO_RESULT_CODE) marks card capture and 1 marks liveness; only resultCode 1 moves the flow on,
 * and 8 carries an error under "tlk.card.error". Card images, paths and CardInfo are kept in
 * ProductFields static fields between the two captures, so the liveness branch relies on the card
 * branch having run first. Each page swaps the layout with setContentView, sets localized text,
 * FLAG_SECURE and full screen, and queues voice prompts on the shared TTS helper. The other
 * overrides build the dialogs and card guide view the capture library asks for, and hand button
 * presses back to the action objects it supplies.
 */
package com.telletro.ekyc.card2018;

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
import android.view.Window;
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
import com.telletro.card.utils.LanguageTTSHelper;
import com.telletro.ekyc.BaseCaptureActivity;
import com.telletro.ekyc.CancelDialog2018ClickListener;
import com.telletro.ekyc.CancelListenerHolder;
import com.telletro.ekyc.CardCaptureErrors;
import com.telletro.ekyc.CardGuideView;
import com.telletro.ekyc.EkycPromptKey;
import com.telletro.ekyc.Guidelines2018ClickListener;
import com.telletro.ekyc.R;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.CaptureType;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.LocaleUtils;
import com.telletro.utils.SystemErrorException;

import app.ekyc.ui.CaptureSession;
import app.ekyc.ui.CaptureStartClickListener;
import app.ekyc.ui.GeneralInsuranceData;
import app.ekyc.ui.FinishButtonListener;
import app.ekyc.ui.LocalizedTextProvider;
import app.ekyc.ui.CaptureData;
import app.ekyc.ui.ScanButtonListener2;
import app.ekyc.ui.ScanClickListener;
import app.ekyc.ui.StopScanClickListener;

import crypto.WindowFlagUtil;

import config.CardCaptureUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Capture2018Activity extends BaseCaptureActivity {
	/**
	 * Used as the request code of the card capture started in onScan; onActivityResult matches it
	 * as case 0, while liveness capture uses request code 1.
	 */
	public static final int		NO_RESULT_CODE = 0;
	/**
	 * Card guide view created in onCardCaptureView and kept so later capture status updates can
	 * reach it.
	 */
	public CardGuideView captureView;

	/**
	 * Builds the intro page: records when the card page opened, sets the localized header and
	 * instructions (the second instruction is parsed as HTML), and wires the start, back and close
	 * controls.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tlk_cards_2018);
		
		CaptureSession holder = getStateHolder(this);
		// Millisecond timestamp kept on the CaptureSession returned by getStateHolder, which is
		// the activity's appConfig.
		holder.cardPageStartTime = System.currentTimeMillis();
		
		((TextView) findViewById(R.id.tlk_cards_2018_header)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2018_HEADER));
		((TextView) findViewById(R.id.tlk_cards_2018_instr)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2018_INSTR));
		((TextView) findViewById(R.id.tlk_cards_2018_instr_2)).setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_CARD_2018_INSTR_2)));
		// FLAG_SECURE keeps the window content out of screenshots and non-secure displays while
		// card data is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		WindowFlagUtil.applyFlags(this.getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Button btn = (Button) findViewById(R.id.cards_confirm);
		btn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_START_CAPTURING));
		btn.setEnabled(true);
        btn.setOnClickListener(new ScanButtonListener2(this, btn));		
		
		Button cancelBtn = (Button)findViewById(R.id.cards_cancel);
		cancelBtn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_BACK));
		cancelBtn.setEnabled(true);
		cancelBtn.setOnClickListener(new FinishButtonListener(this, cancelBtn));
		
		RelativeLayout relLayout_cancel = (RelativeLayout)findViewById(R.id.tlk_close);
		// The close view may be absent from the layout, so it is wired only when found; any speech
		// in progress is stopped here, when the page is built, not when the close view is tapped.
		if (relLayout_cancel != null) {
			LanguageTTSHelper helper = getTtsHelper(Capture2018Activity.this);
			if (helper != null) helper.stop();
			
			relLayout_cancel.setOnClickListener(new CancelDialog2018ClickListener(this));
		}
		
	}

	/**
	 * Configures the capture library and starts card capture; the settings are static calls on
	 * IntegrateHKIDApi, so they run before capture for this capture to pick them up.
	 */
	public void onScan(View v)
	{
		IntegrateHKIDApi.setEnableBubbleLevel(false);
		IntegrateHKIDApi.setDefaultDialog(false);
		IntegrateHKIDApi.setEnableAbbyyFormat(true);

		IntegrateHKIDApi.rejectCardBackgroundLowerEqualThanGrayscale2018(120);
		// Request code NO_RESULT_CODE (0) sends the result to the card branch of onActivityResult.
		IntegrateHKIDApi.capture(this, this.cardPath, -1, this.languageCode, this.captureType, this, NO_RESULT_CODE);
	}

	// Stores the captured card images, paths and info from the capture result.
	public final void readCaptureResult(Intent data) throws SystemErrorException { 
		// Each required extra is checked before it is read, and any missing one throws
		// errCannotReceiveData. Values stored before a later check fails stay in ProductFields, so
		// a failed read can leave a partial result behind.
		if (!data.hasExtra("com.telletro.card.previewImage")) {
			throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
		}
		// The front preview bytes replace any entry left by an earlier capture in the shared map.
		CaptureData.rawImages.remove(RawDataAttribute.CARD_FRONT);
		CaptureData.rawImages.put(RawDataAttribute.CARD_FRONT, 
				data.getByteArrayExtra("com.telletro.card.previewImage"));

		if (!data.hasExtra("com.telletro.card.previewImage.b")) {
			throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
		}
		CaptureData.rawImages.remove(RawDataAttribute.CARD_BACK);
		CaptureData.rawImages.put(RawDataAttribute.CARD_BACK, 
				data.getByteArrayExtra("com.telletro.card.previewImage.b"));
		
		if (!data.hasExtra("tlk.card.paths")) {
			throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
		}
		// The list is stored before its size is checked, so a list of 4 paths stays in
		// ProductFields even though the next check then throws.
		CaptureData.cardPaths = data.getStringArrayListExtra("tlk.card.paths");    
		// Fewer than five paths counts as missing data: 4 entries throws, 5 or more pass.
		if (CaptureData.cardPaths.size() < 5) {		
			throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);       		
		}
		
		if (!data.hasExtra("com.tlk.card.info")) {
			throw new SystemErrorException(CardCaptureErrors.errCannotReceiveData);
		}
		CaptureData.cardInfo = data.getParcelableExtra("com.tlk.card.info");		
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == 1) {
			switch (requestCode) {
			case NO_RESULT_CODE: // 0
				try {
					// Fills ProductFields from the intent; a SystemErrorException here skips the
					// review page and ends the activity with code 8.
					this.readCaptureResult(data);
					
					HashMap<RawDataAttribute, byte[]> cardImages = CaptureData.rawImages;

					// Replaces the intro layout with the review page in the same activity, so the
					// view ids below resolve against tlk_review_2018.
					setContentView(R.layout.tlk_review_2018);
					
					((TextView) findViewById(R.id.tlk_review_2018_header)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_HEADER));
					((TextView) findViewById(R.id.tlk_review_2018_instr)).setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_INSTR)));
					TextView guildelineTV = (TextView) findViewById(R.id.tlk_review_2018_guidelines);
					if(guildelineTV!=null){
						guildelineTV.setOnClickListener(new Guidelines2018ClickListener(Capture2018Activity.this));
					}
					guildelineTV.setText(Html.fromHtml(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_GUILDLINE)));
					((TextView) findViewById(R.id.tlk_review_2018_forntface)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_2018_PAGER_1));
					((TextView) findViewById(R.id.tlk_review_2018_backface)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_REVIEW_2018_PAGER_2));

					LocalizedTextProvider.load(this.languageCode);
					LocaleUtils.updateLocale(this, this.languageCode);
					LocaleUtils.updateResources(this, this.languageCode);

					this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
					WindowFlagUtil.applyFlags(this.getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN);
					final Button btn = (Button) findViewById(R.id.cards_confirm);
					btn.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_REVIEW_OK));
					// Shared by the confirm and recapture listeners; they receive the array before
					// it is filled and still see the decoded bitmaps, because they hold the same
					// array reference.
					final Bitmap[] bms = new Bitmap[2];
					btn.setEnabled(true);
					btn.setOnClickListener(new StopScanClickListener(this, btn, bms));

					final TextView recapture = (TextView) findViewById(R.id.tlk_recapture);
					if(recapture!=null){
						recapture.setEnabled(true);
						recapture.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_RECAPTURE));
						recapture.setOnClickListener(new ScanClickListener(this, recapture, bms));
					}
					// Decodes both faces stored by readCaptureResult; if either entry is null the
					// NullPointerException leaves the switch, so the review page stays without
					// previews, its close control is not wired and no voice prompts are queued.
					try {
						bms[0] = BitmapFactory.decodeByteArray(cardImages.get(RawDataAttribute.CARD_FRONT), 0, cardImages.get(RawDataAttribute.CARD_FRONT).length);
						bms[1] = BitmapFactory.decodeByteArray(cardImages.get(RawDataAttribute.CARD_BACK), 0, cardImages.get(RawDataAttribute.CARD_BACK).length);
					} catch (NullPointerException e) {
						e.printStackTrace();
						break;
					}
					// A bitmap is shown only when decoding gave a result and it has not been
					// recycled; decodeByteArray returns null for bytes it cannot decode.
					if (bms[0] != null && !bms[0].isRecycled()) {
						(((ImageView)
								findViewById(R.id.imageLayout_a_image)))
								.setImageBitmap(bms[0]);
					}

					if (bms[1] != null && !bms[1].isRecycled()) {
						((ImageView)
								findViewById(R.id.tlk_card_preview_img2))
								.setImageBitmap(bms[1]);
					}
					RelativeLayout relLayout_cancel = (RelativeLayout)findViewById(R.id.tlk_close);
					if (relLayout_cancel != null) {
						LanguageTTSHelper helper = getTtsHelper(Capture2018Activity.this);
						if (helper != null) helper.stop();
						
						relLayout_cancel.setOnClickListener(new CancelDialog2018ClickListener(this));
					}
					//TTS
					final SharedPreferences prefs = getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);
					// The voice language comes from the private prefs file and defaults to "EN"
					// when unset; it is set on both the TTS helper and the text provider before
					// the preview prompts are fetched and queued.
					String voiceLanguage = prefs.getString("tlk.config.voice.over.language", "EN");
					getTtsHelper(this).setLanguage(voiceLanguage);
					LocalizedTextProvider.setVoiceLanguage(voiceLanguage);
					getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A));
					getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B));

				} catch (SystemErrorException e) {
					// The error code and message go back on the same intent under
					// "tlk.card.error", the key the non-1 branch below reads for its toast.
					data.putExtra(
							"tlk.card.error",
							e.getError().getCodeAndMessage());
					this.finishWithResult(8, data);
					return;
				}
				break;

			// Liveness capture finished: stamps the audit times, writes encrypted card metadata,
			// and returns paths, CardInfo and the front preview to the caller. It reads the
			// ProductFields filled by the card branch, so it assumes card capture succeeded
			// earlier in this activity.
			case 1: {
				CaptureSession startSession = getStateHolder(this);
				// start is formatted from the session's startTime, while startNow records the
				// moment this result arrived; end and endNow below follow the same pattern with
				// endTime.
				startSession.auditReport.start.value = CaptureSession.formatTimestamp(startSession.startTime);
				startSession.auditReport.startNow.value = CaptureSession.currentTimestamp();

				ArrayList<String> cardPaths = CaptureData.cardPaths;
				CardInfo cardInfo = CaptureData.cardInfo;
				data.putExtra("tlk.card.paths", cardPaths);
				data.putExtra("com.tlk.card.info", cardInfo);
				try {
					CaptureSession endSession = getStateHolder(this);
					endSession.auditReport.end.value = CaptureSession.formatTimestamp(endSession.endTime);
					endSession.auditReport.endNow.value = CaptureSession.currentTimestamp();

					GeneralInsuranceData writer = new GeneralInsuranceData(CaptureData.cardInfo);
					// Adds the card type parameter for 2018 to extraParams before they are written
					// with the metadata.
					this.extraParams.add(this.getStateHolder(this).createCardRecord(2018));
					// Metadata goes under a card2018 subfolder of cardPath and is encrypted with
					// CardCaptureUtils.encrypt.
					String path = this.cardPath + "/card2018";
					writer.writeEncryptedMetadata(this.getApplicationContext(), path,
							RawDataAttribute.METADATA,
							this.extraParams, CardCaptureUtils.encryptionEnabled);

					data.putExtra("com.telletro.card.previewImage",
							CaptureData.rawImages.get(RawDataAttribute.CARD_FRONT));

					// Reached only when the metadata write did not throw; a SystemErrorException
					// instead returns code 8 with the error on the intent.
					this.finishWithResult(1, data);
				} catch (SystemErrorException e) {
					data.putExtra(
							"tlk.card.error",
							e.getError().getCodeAndMessage());
					this.finishWithResult(8, data);
				}
				break;
			}

			default:
				break;
			}			
		} else {
			// Code 8 shows the error text as a toast when present; every non-1 code then ends the
			// activity, passing the code and intent through unchanged.
			if (resultCode == 8) {
				if (data.hasExtra("tlk.card.error")) {
					String errMsg = data.getStringExtra("tlk.card.error");
					Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
				}
			}
			finishWithResult(resultCode, data);
		}
	}

	@Override
	public final void onDestroy()
	{	
		super.onDestroy();
	}
	
    @Override
    public final void onResume()
    {
        super.onResume();
    }

    @Override
    public final void onPause()
    {    	
    	// Stops speech whenever the activity leaves the foreground; the helper is checked for null
    	// first.
    	super.onPause();
		LanguageTTSHelper myHelper = getTtsHelper(this);
    	if (myHelper != null)
    		myHelper.stop();
    	
    }

	@Override
	public final void onTtsInitSuccess() {
		super.onTtsInitSuccess();

		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_A));
		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_B));
		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_C));
		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_D));
		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_E));
		getTtsHelper(this).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2018_F));
	}

	//TTS
    public static LanguageTTSHelper getTtsHelper(Capture2018Activity activity)
    {
        // Returns the activity's ttsHelper field directly; callers such as onPause check the
        // result for null before use.
        return activity.ttsHelper;
    }
	
	/**
	 * Returns the activity's appConfig as the shared CaptureSession that holds page timestamps and
	 * the audit report.
	 */
	public static CaptureSession getStateHolder(Capture2018Activity activity)
	{
		return activity.appConfig;
	}

	/**
	 * Turns the current activity into the liveness intro page: records its start time, reloads
	 * localized text for languageCode before reading any strings, sets the secure full-screen
	 * flags, wires the start and close controls, and queues three voice prompts.
	 */
	public static void setupLivenessPage(final Capture2018Activity activity) {
		CaptureSession holder = getStateHolder(activity);
		holder.livenessStartTime = System.currentTimeMillis();

		activity.setContentView(R.layout.tlk_liveness_page);
		LocalizedTextProvider.load(activity.languageCode);
		LocaleUtils.updateLocale(activity, activity.languageCode);
		LocaleUtils.updateResources(activity, activity.languageCode);

		((TextView) activity.findViewById(R.id.tlk_liveness_header)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_HEADER));
		((TextView) activity.findViewById(R.id.tlk_liveness_instr)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_INSTR));
		((TextView) activity.findViewById(R.id.tlk_liveness_summary)).setText(LocalizedTextProvider.getText(EkycPromptKey.UI_LIVENESS_PAGE_INSTR_1));

		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		WindowFlagUtil.applyFlags(activity.getWindow(), WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Button btnLiveness = (Button) activity.findViewById(R.id.cards_confirm);
		if (btnLiveness != null) {
			btnLiveness.setText(LocalizedTextProvider.getText(EkycPromptKey.UI_BTN_START_CAPTURING));
			btnLiveness.setEnabled(true);
			// startLivenessCapture below launches the capture whose result returns with request
			// code 1.
			btnLiveness.setOnClickListener(new CaptureStartClickListener(activity, btnLiveness));
		}

		RelativeLayout relLayout_cancel = (RelativeLayout)activity.findViewById(R.id.tlk_close);
		if (relLayout_cancel != null) {
			LanguageTTSHelper helper = getTtsHelper(activity);
			if (helper != null) helper.stop();

			relLayout_cancel.setOnClickListener(new CancelDialog2018ClickListener(activity));
		}

		// voice
		final SharedPreferences prefs = activity.getSharedPreferences("tlk.config.prefs", MODE_PRIVATE);
		String voiceLanguage = prefs.getString("tlk.config.voice.over.language", "EN");
		getTtsHelper(activity).setLanguage(voiceLanguage);
		LocalizedTextProvider.setVoiceLanguage(voiceLanguage);

		getTtsHelper(activity).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2_A));
		getTtsHelper(activity).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2_B));
		getTtsHelper(activity).addToSpeakQueue(LocalizedTextProvider.getVoiceText(EkycPromptKey.VOICE_OVER_INTRO_2_C));
	}

	/**
	 * Starts liveness capture with request code 1, so onActivityResult takes the metadata-writing
	 * branch when it returns with resultCode 1.
	 */
	public static void startLivenessCapture(final Capture2018Activity activity) {
		IntegrateHKIDApi.capture(activity, activity.cardPath, -1,
				activity.languageCode, CaptureType.LIVENESS, activity, 1);
	}

	/**
	 * Like getTtsHelper, these three return the same ttsHelper field; the flip close handler uses
	 * one for its null check and another for the stop call.
	 */
	public static LanguageTTSHelper getTtsHelperForFlip(Capture2018Activity activity) {
		return activity.ttsHelper;
	}

	public static LanguageTTSHelper getTtsHelperForFlipCheck(Capture2018Activity activity) {
		return activity.ttsHelper;
	}

	public static LanguageTTSHelper getTtsHelperForScan(Capture2018Activity activity) {
		return activity.ttsHelper;
	}

	/**
	 * Fills the library-supplied dialog with the invalid card page; the layout turns 90 degrees
	 * when the action reports landscape and 0 otherwise, and the button asks the action to
	 * recapture.
	 */
	@Override
	public final void onCustomInvalidPage(Dialog dialog, final InvalidCardAction invalidCardAction) {
		dialog.setContentView(R.layout.tlk_custom_invalid_card);
		TextView instView = (TextView) dialog.findViewById(R.id.tlk_invalid_instr);
		if (instView != null) {
			instView.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
		}
		ConstraintLayout invalidCardDialogLayout = (ConstraintLayout) dialog.findViewById(com.telletro.card.R.id.tlk_invalid_dialog);
		invalidCardDialogLayout.setRotation(invalidCardAction.getOrientation() == InvalidCardAction.Orientation.landscape ? 90f: 0f);
		Button btnRecapture = (Button) dialog.findViewById(R.id.tlk_recapture_card);
		btnRecapture.setText(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN));
		btnRecapture.setOnClickListener(new InvalidCardConfirmListener(dialog, invalidCardAction));
		dialog.show();
	}

	/**
	 * Builds the cancel confirmation dialog: landscape rotates the content 90 degrees, the window
	 * gets FLAG_SECURE when present, Yes confirms the cancel and No denies it through
	 * CancelDenyListener.
	 */
	@Override
	public final void onCancel(final Dialog dialog, final  CancelAction action) {
		dialog.setContentView(R.layout.tlk_custom_cancel_page);
		if (action.getOrientation() == CancelAction.Orientation.landscape) {
			ConstraintLayout contentLayout = (ConstraintLayout) dialog.findViewById(R.id.tlk_cancel_dialog);
			contentLayout.setRotation(90f);
		}
		//Instruction
		TextView instTV = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
		if ( instTV != null )
		{
			instTV.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
		}
		final Window window = dialog.getWindow();
		if (window !=null ) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}

		final Button btnYES = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
		btnYES.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
		btnYES.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Disabling clicks first keeps a second tap from confirming the cancel twice
                // before the dialog closes.
                btnYES.setClickable(false);
				action.getOnCancelListener().onCancelConfirm();
				dialog.dismiss();
			}
		});
			
			
		Button btnNO = (Button ) dialog.findViewById(R.id.tlk_cancel_denied);
		btnNO.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
		btnNO.setOnClickListener( new CancelDenyListener(btnNO, action, dialog));

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				onResume(); 
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}

	/**
	 * Builds the flip card dialog; Proceed confirms through FlipProceedListener, while the close
	 * control stops speech and reports onCancelPressed without dismissing the dialog itself.
	 */
	@Override
	public final void onCustomViewFlip(Dialog dialog, final FlipAction flipAction) {
		dialog.setContentView(R.layout.tlk_custom_flip_card);
		TextView pageHeader = (TextView) dialog.findViewById(R.id.tlk_flip_page_header);
		if(pageHeader != null) {
			pageHeader.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_HEADER));
		}

		TextView pageInstr = (TextView) dialog.findViewById(R.id.tlk_flip_page_instr);
		if(pageInstr != null) {
			pageInstr.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_INSTR));
		}

		Button btnProceed = (Button) dialog.findViewById(R.id.tlk_flip_proceed_btn);
		btnProceed.setText(LocalizedManager.getString(StringKey.UI_CARD_FLIP_PAGE_BTN));
		btnProceed.setOnClickListener(new FlipProceedListener(dialog, flipAction));

		LinearLayout closeBtn = (LinearLayout) dialog.findViewById(R.id.tlk_close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getTtsHelperForFlipCheck(Capture2018Activity.this) != null)	{
					getTtsHelperForFlip(Capture2018Activity.this).stop();
				}

				flipAction.getOnFlipActionListener().onCancelPressed();
			}
		});


		dialog.show();
	}

	/**
	 * Fallback invalid-card alert; it cannot be cancelled, so the recapture button is the only way
	 * to close it.
	 */
	@Override
	public final void onDefaultInvalidDialog(AlertDialog.Builder alertDialogBuilder, final InvalidCardAction invalidCardAction) {
		alertDialogBuilder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_INSTR));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(LocalizedManager.getString(StringKey.UI_CARD_INVALID_PAGE_BTN), new InvalidDialogRecaptureListener(invalidCardAction));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Custom liveness alert: the header and the instruction both take the blink-earlier text when
	 * the alert type is earlier and the slower text for any other type. Both OK and cancelling the
	 * dialog report onProceedConfirm.
	 */
	@Override
	public final void onLivenessCustomAlert(Dialog dialog, final LivenessAlertAction livenessAlertAction) {
		dialog.setContentView(R.layout.tlk_custom_liveness_alert);
		TextView pageInstr = (TextView) dialog.findViewById(R.id.tlk_liveness_alert_header);
		if(pageInstr != null) {
			String str;
			if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
				str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER);
			}
			else {
				str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER);
			}
			pageInstr.setText(str);
		}


		TextView pageInstr2 = (TextView) dialog.findViewById(R.id.tlk_liveness_alert_instr);
		if(pageInstr2 != null) {
			String str;
			if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
				str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR);
			}
			else {
				str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR);
			}
			pageInstr2.setText(str);
		}

		Button btnProceed = (Button) dialog.findViewById(R.id.tlk_liveness_alert_confirm);
		btnProceed.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_OK));
		btnProceed.setOnClickListener(new LivenessAlertConfirmListener(dialog, livenessAlertAction));
		dialog.setOnCancelListener(new LivenessAlertCancelListener(dialog, livenessAlertAction));
		dialog.show();
	}

	/**
	 * Default liveness alert that makes the same earlier-or-slower choice for its message; it
	 * cannot be cancelled, so only its button closes it.
	 */
	@Override
	public final void onLivenessDefaultAlert(AlertDialog.Builder alertDialogBuilder, final LivenessAlertAction livenessAlertAction) {
		String str;
		if (livenessAlertAction.getAlertType() == LivenessAlertAction.AlertType.earlier) {
			str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR);
		}
		else {
			str = LocalizedManager.getString(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR);
		}
		alertDialogBuilder.setMessage(str);

		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("ok", new LivenessDialogProceedListener(livenessAlertAction));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Default flip alert that cannot be cancelled, with a button labelled from R.string.ok that
	 * confirms through FlipDialogProceedListener.
	 */
	@Override
	public final void onDefaultDialogFlip(AlertDialog.Builder alertDialogBuilder, final FlipAction flipAction) {
		alertDialogBuilder.setMessage(LocalizedManager.getString(StringKey.UI_CARD_FLIP_DIALOG_INSTR));
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new FlipDialogProceedListener(flipAction));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public final void onCardCaptureStatusUpdate(final CardCaptureStatus cardCaptureStatus) {
		// Status updates that arrive before onCardCaptureView has built the guide view are
		// dropped.
		if (captureView == null) return;
		captureView.updateCaptureStatus(cardCaptureStatus);
	}

	/**
	 * Builds the card guide view for the library: a CancelListenerHolder routes the view's cancel
	 * to the listener in customViewInfo, and the view fills a RelativeLayout that is passed to
	 * appCompatDelegate.a at match-parent size.
	 */
	@Override
	public final void onCardCaptureView(Context context, AppCompatDelegate appCompatDelegate, CardCustomViewInfo customViewInfo) {

		CancelListenerHolder cancelCallback = new CancelListenerHolder();
		cancelCallback.cancelListener = new CardCaptureCancelCallback(customViewInfo);
		// Stored in captureView so onCardCaptureStatusUpdate can forward each status to it.
		captureView = new CardGuideView(context, null ,cancelCallback, customViewInfo);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.addView(captureView);
		appCompatDelegate.addContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}
}
