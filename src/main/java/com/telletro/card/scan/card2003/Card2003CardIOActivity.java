/*
 * Runs the camera capture screen for the "2003" card type: it checks the camera permission, builds
 * a Card2003Scanner and a layered preview/overlay layout, and keeps the guide frame, tilt
 * indicator and capture status up to date. onResume restarts the preview and registers the
 * accelerometer and magnetic sensors. onPause and onDestroy undo this in reverse order. Each
 * sensor event averages the pitch and roll lists into a level indicator and a valid-angle flag,
 * which are passed to both the overlay and the scanner. A detected card is stored in
 * CapturedCardStore, and the activity then finishes with result 1, either after the voice-over
 * ends or after 300 ms. Cancelling goes through a built-in confirm dialog, or through
 * verificationCallback when one is set.
 */
package com.telletro.card.scan.card2003;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telletro.callback.CancelAction;
import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.Preview;
import com.telletro.card.R;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.model.CardContent;
import com.telletro.card.model.RawDataAttribute;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.utils.CardIOConstants;
import com.telletro.card.utils.Logger;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.Error;
import com.telletro.utils.IntegrateHKIDApi;
import com.telletro.utils.SystemErrorException;

import cardscan.CapturedDataStore;
import cardscan.Card2003Scanner;
import scanoverlay.Card2003OverlayView;

public class Card2003CardIOActivity extends AbstractCardIOActivity{
	
	/**
	 * Passed to Vibrator.vibrate with repeat index -1, so it plays once: 0 ms delay, 70 ms on, 10
	 * ms off, 40 ms on.
	 */
	public static final long[] VIBRATE_PATTERN = {0L, 70L, 10L, 40L};
	
	public final String tag = "Card2003CardIOActivity";
	
	/**
	 * Set to 1–4 by doOrientationChange, to 1 by onFirstFrame and to 4 before the scanner is
	 * built; onCardDetected uses codes 1 and 2 to choose the smaller preview scale.
	 */
	public int orientationCode;
	
	public RelativeLayout bottomLayout;
	
	/**
	 * Set in onCreate from the noCamera extra or when the processor is unsupported; it makes
	 * onActivityResult forward every result for request 10.
	 */
	public boolean noCamera=false;
	
	/**
	 * Optional host layout inflated from the scanOverlayLayoutId extra and rotated by
	 * rotateOverlay; null when no layout id was given.
	 */
	public LinearLayout overlayLayout;
	
	public FrameLayout rootLayout;
	public OrientationListener2 orientationListener;
	
	/**
	 * Starts as an empty Rect in showCameraScannerOverlay and is replaced by updateGuideFrame; its
	 * width sets the tilt-circle radius and its right edge sets the preview scale in
	 * onCardDetected.
	 */
	public Rect guideFrame;
	
	/**
	 * Last snapped orientation; doOrientationChange only reapplies rotation when the new snapped
	 * value differs from this one.
	 */
	public int orientation;
	
	/**
	 * Level-indicator offsets computed in onSensorChanged and clamped to the guide circle.
	 */
	public float gravityX;
	
	public float gravityY;
	
	/**
	 * Makes onFirstCardDetected store an image only once per activity instance.
	 */
	public boolean firstCardCaptured=false;
	
	/**
	 * Added to every non-null result Intent by setResultAndFinish; setCardType can replace it.
	 */
	public String cardType = "2003";
	
	/**
	 * Needs mCardScanner to exist already, because the preview is sized from the scanner's preview
	 * width and height. It stacks the preview, overlay and capture page in one FrameLayout, sets
	 * the content view and publishes an initial INVALID_ANGLE status.
	 */
	@SuppressLint("InflateParams")
	public final void buildLayout()
	{
		rootLayout = new FrameLayout(this);
		rootLayout.setBackgroundColor(Color.BLACK);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		
		FrameLayout snapshotTopLayout=new FrameLayout(this);
		// Ids 1 and 2 tie this container to bottomLayout through the ABOVE rule on
		// snapshotTopParams.
		snapshotTopLayout.setId(1);
		mPreview = new Preview(this,null,this, mCardScanner.mPreviewWidth, mCardScanner.mPreviewHeight);
		mPreview.setLayoutParams(new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT,Gravity.TOP));
		snapshotTopLayout.addView(mPreview);
		
		try {
			overlay = new Card2003OverlayView(this);
			// The overlay draws its own UI only when there is no verificationCallback; with a
			// callback, the host draws the capture view it gets in setContentView.
			overlay.setDisplayUI(verificationCallback == null);
		} catch (SystemErrorException e) {
			final Intent dataIntent = new Intent();
			dataIntent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
			// A failure here finishes with result 8, with the error code and message under
			// "tlk.card.error".
			setResultAndFinish(8, dataIntent);
			return;
		}
		overlay.setLayoutParams(new ViewGroup.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.MATCH_PARENT));
		

		if(getIntent() != null){
			final int guideColor = getIntent().getIntExtra("com.telletro.card.guideColor", 0);
			// An extra of 0 means no colour was given; ORing in 0xff000000 forces full alpha, so
			// 0x00FF00 becomes opaque 0xFF00FF00.
			if (guideColor != 0) {
				overlay.setGuideColor(0xff000000 | guideColor);
			} else {
				overlay.setGuideColor(Color.DKGRAY);
			}
			
			final String scanInstructions = getIntent().getStringExtra("com.telletro.card.scanInstructions");
			if (scanInstructions != null) {
				overlay.setScanInstructions(scanInstructions);
			}
		}
		

		// FrameLayout draws later children on top, so the order is preview, then overlay, then the
		// inflated capture page.
		snapshotTopLayout.addView(overlay);
		
		
		LayoutInflater inflater = LayoutInflater.from(this);
		final View captureView = inflater.inflate(R.layout.tlk_card_capturing_page_landscape, null);
		snapshotTopLayout.addView(captureView);
		
		final RelativeLayout.LayoutParams snapshotTopParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		snapshotTopParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		snapshotTopParams.addRule(RelativeLayout.ABOVE, 2);
		
		rootLayout.addView(snapshotTopLayout, snapshotTopParams);
		
		
		bottomLayout = new RelativeLayout(this);
		bottomLayout.setGravity(Gravity.BOTTOM);
		final RelativeLayout.LayoutParams botParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		snapshotTopParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomLayout.setLayoutParams(botParams);
		bottomLayout.setId(2);
		bottomLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
		
		final RelativeLayout.LayoutParams marginParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		marginParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		// Converts 15 dp to pixels with rounding: at density 1.5, 22.5 + 0.5 gives 23 px.
		final int padding = (int) ((15 * getResources().getDisplayMetrics().density) + 0.5f);
		marginParams.setMargins(0, padding, 0, padding);
		
		if(getIntent() != null){
		// Drops any earlier host overlay, so rebuilding the layout never leaves two stacked
		// copies.
		if(overlayLayout != null){
			rootLayout.removeView(overlayLayout);
			overlayLayout = null;
		}
		// -1 means the intent asked for no custom overlay layout.
		final int scanOverlayLayoutId=getIntent().getIntExtra("com.telletro.card.scanOverlayLayoutId", -1);
		if(scanOverlayLayoutId != -1){
			overlayLayout = new LinearLayout(this);
			overlayLayout.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			getLayoutInflater().inflate(scanOverlayLayoutId, overlayLayout);
			rootLayout.addView(overlayLayout);
		}
		}
		
		// Goes through the overridden setContentView below, which also reports the capture view to
		// verificationCallback.
		setContentView(rootLayout);
        // In full-screen mode the window hides the status bar and lays out into the short-edge
        // display cutout.
        if(IntegrateHKIDApi.isFullScreen()) {
        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		// The capture type follows the configured attribute: 335 and 320 degree fronts map to
		// DEG_335 and DEG_320, and everything else to DEG_0.
		CardCaptureStatus.CaptureType captureType = CardCaptureStatus.CaptureType.DEG_0;
		switch(configuration.primaryAttribute){
			case CARD_FRONT_DEGREE335:
				captureType = CardCaptureStatus.CaptureType.DEG_335;
				break;
			case CARD_FRONT_DEGREE320:
				captureType = CardCaptureStatus.CaptureType.DEG_320;
				break;
			default:
        }
		CardCaptureStatus cardCaptureStatus = new CardCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE,captureType);
		if(this.verificationCallback != null) this.verificationCallback.onCardCaptureStatusUpdate(cardCaptureStatus);
		overlay.setCardCaptureStatus(cardCaptureStatus);
	}
	
	public int rotation;
	
	/**
	 * Asks the scanner for the guide rect in surface-view coordinates and shifts it down by the
	 * view's top so it lines up with the overlay. rotation is stored before the early return, so
	 * updateLayout can reapply it once the surface view exists.
	 */
	public final void updateGuideFrame(final int orientation){
		rotation = orientation;
		final View view = mPreview.getSurfaceView();
		if (view == null) {
			return;
		}
		guideFrame = mCardScanner.getGuideFrame(view.getWidth(), view.getHeight());
		// For example, a frame top of 100 in a view whose top is 40 becomes 140.
		guideFrame.top = guideFrame.top + view.getTop();
		guideFrame.bottom = guideFrame.bottom + view.getTop();
		
		overlay.setGuideAndRotation(guideFrame, orientation);
		this.orientation=orientation;
	}
	
	/**
	 * Because of the short-circuit, the scanner is not touched when the preview or overlay is
	 * missing; the overlay's torch state changes only when setFlashOn reports success.
	 */
	public final void setTorch(final boolean on) {
		boolean vibrate = (mPreview != null && overlay != null);
		vibrate = vibrate && mCardScanner.setFlashOn(on,"on");
		
		if (vibrate) {
			overlay.setTorchOn(on);
		}
	}
	
	/**
	 * Restored from saved state; while it is true, onResume does nothing and onCreate skips the
	 * permission check. A granted permission result clears it.
	 */
	public boolean waitingForPermission = false;
	
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	public final void onResume() {
		super.onResume();

		if (waitingForPermission == false) {
			Util.logNativeMemoryStats();
			// keep the screen on while scanning
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // and no screen shots will be allowed

			// The screen stays locked to portrait; device rotation is handled by
			// doOrientationChange, which rotates the guide and overlay.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			if (orientationListener != null) {
				orientationListener.enable();
			}

			try {
				// A false return finishes with result 8 and CANNOT_START_CARD_CAMERA_PREVIEW; a
				// successful restart always starts with the torch off.
				boolean startPreviewOk = mCardScanner == null || this.restartPreview2();
				if (!startPreviewOk) {
					Logger.debug(this.getClass(),"!restartPreview():" + Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
					// we couldn't restart the camera preview.
					final Intent dataIntent = new Intent();
					dataIntent.putExtra("tlk.card.error", Error.CANNOT_START_CARD_CAMERA_PREVIEW.getCodeAndMessage());
					setResultAndFinish(8, dataIntent);
				} else {
					setTorch(false); // turn off the torch no matter what.
				}
			} catch (SystemErrorException e) {
				Logger.debug(this.getClass(),"restartPreview:SystemErrorException:" + e);
				e.getError().getCodeAndMessage();
				// restartPreview2 throws NO_GYROSCOPE_SENSOR when the accelerometer or magnetic
				// sensor is missing; that case finishes with result 5 and no data, and any other
				// error finishes with result 8.
				if (e.getError() == Error.NO_GYROSCOPE_SENSOR) {
					Logger.debug(this.getClass(),"restartPreview:SystemErrorException:RESULT_NO_GRAVITY_SENSOR");
					setResultAndFinish(5, null);
				} else {
					Logger.debug(this.getClass(),"restartPreview:SystemErrorException:RESULT_SYSTEM_ERROR");
					final Intent dataIntent = new Intent();
					dataIntent.putExtra("tlk.card.error", e.getError().getCodeAndMessage());
					setResultAndFinish(8, dataIntent);
				}
			}
			// Feeds the stored snapped orientation back in; doOrientationChange acts only if the
			// value it maps to differs from the stored one.
			doOrientationChange(orientation);
		}
	}
	
	/**
	 * Resumes scanning on the preview's surface holder, then registers this activity for
	 * accelerometer and magnetic events at game rate. The sensor checks run even after a
	 * successful preview, so a missing sensor throws instead of returning true. onPause
	 * unregisters the listeners, so registrations do not pile up across resumes.
	 */
	public final boolean restartPreview2() throws SystemErrorException {
		assert mPreview != null;
		final boolean ok = mCardScanner.resumeScanning(mPreview.getSurfaceHolder());

		if (ok) {
			bottomLayout.setVisibility(View.VISIBLE);
		}

		// rotation
		mSensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		if (mSensorManager == null) {
			throw new SystemErrorException(Error.CANNOT_INITIALIZE_SENSOR_MANAGER);
		}
		accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		if (accelerometer == null || magnetic == null) {
			throw new SystemErrorException(Error.NO_GYROSCOPE_SENSOR);
		}

		mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		mSensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_GAME);

		return ok;
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each entry for request 11 is checked: a denial finishes with result 4, and a grant
		// clears waitingForPermission and runs the camera setup.
		if (requestCode == 11) {

			for (int grantResult : grantResults) {
				if (grantResult == PackageManager.PERMISSION_DENIED) {

					setResultAndFinish(4, null);
				} else {
					waitingForPermission = false;
					checkCamera();
					android23AndAboveHandleCamera();
				}
			}
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10) {
			// Card info, a cancelled entry, or any result in no-camera mode is passed straight
			// back to the caller; otherwise scanning continues with the bottom bar shown again.
			if (resultCode == CardIOConstants.RESULT_CARD_INFO || resultCode == CardIOConstants.RESULT_ENTRY_CANCELED || noCamera) {
				setResultAndFinish(resultCode, data);
			} else {
				if (bottomLayout != null)
					bottomLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving this flag keeps a recreated activity from running the camera setup while a
		// permission request is still pending.
		outState.putBoolean("com.telletro.card.waitingForPermission", waitingForPermission);
	}
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent=getIntent();
		boolean keepTheme = getIntent().getBooleanExtra("com.telletro.card.keepApplicationTheme", false);
		// The application theme is used only when keepApplicationTheme is set and the app declares
		// a theme; otherwise Holo Light is used.
		if (keepTheme == true && getApplicationInfo().theme != 0) {
			this.setTheme(getApplicationInfo().theme);
		} else {
			this.setTheme(android.R.style.Theme_Holo_Light);
		}
		

		
		// A problem reported by manifestHasConfigChange throws a RuntimeException, so a bad
		// manifest fails at startup.
		final ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		final String problemFound = Util.manifestHasConfigChange(resolveInfo, AbstractCardIOActivity.class);

		if (problemFound != null) {
			throw new RuntimeException(problemFound);
		}
		
		if (savedInstanceState != null) {
			waitingForPermission = savedInstanceState.getBoolean("com.telletro.card.waitingForPermission");
		}

 		// In no-camera mode the permission check and camera setup are skipped entirely.
 		if (intent.getBooleanExtra("com.telletro.card.noCamera", false) || !CardScanner.processorSupported()) {
			noCamera = true;
		} else {
			try {
				if (waitingForPermission == false) {
					
					int val = checkSelfPermission(Manifest.permission.CAMERA);
					// A denied camera permission finishes at once with result 4; only a granted
					// permission leads to checkCamera and the camera handling.
					if( val == PackageManager.PERMISSION_DENIED){
						Logger.debug(this.getClass(),"waitingForPermission:::CardIOConstants.RESULT_PERMISSION_DENIED");
						setResultAndFinish(4, null);
					}else{
						Logger.debug(this.getClass(),"waitingForPermission;android23AndAboveHandleCamera");
						checkCamera();
						android23AndAboveHandleCamera();
						
					}
				}
			} catch (Exception e) {
				Logger.debug(this.getClass(),"handleGeneralExceptionError"+e);
				// Any exception during setup goes to handleGeneralExceptionError instead of
				// escaping onCreate.
				handleGeneralExceptionError(e);
			}
		}
	}
	
	@SuppressLint("Wakelock,NewApi")
	@Override
	public final void onPause() {
		super.onPause();
		if (orientationListener != null) {
			orientationListener.disable();
		}
		// The torch is switched off while the scanner is still active, before pauseScanning;
		// sensors and speech are stopped afterwards.
		setTorch(false); // turn off the torch no matter what.
		if (mCardScanner != null) {
			mCardScanner.pauseScanning();
		}

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(this);
		}
		
		if (languageTTSHelper != null) {
			languageTTSHelper.stop();
		}
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public final void onDestroy() {
		// Clearing overlay first makes setTorch's check fail, so setTorch(false) below never calls
		// setFlashOn during destruction.
		overlay = null;	
		if (orientationListener != null) {
			orientationListener.disable();
		}
		setTorch(false);
		
		if (mCardScanner != null) {
			// endScanning runs once, and the reference is cleared so later null checks on
			// mCardScanner skip the scanner.
			mCardScanner.endScanning();
			mCardScanner = null;
		}
		super.onDestroy();
	}

	/**
	 * A zero-length RotateAnimation with fillAfter keeps the host overlay drawn at the angle
	 * around its centre; the view's layout bounds stay the same. The centre uses integer division,
	 * so a width of 1081 gives 540.
	 */
	public final void rotateOverlay(float angle) {
		if (overlayLayout != null) {
			float centerX = overlayLayout.getWidth() / 2;
			float centerY = overlayLayout.getHeight() / 2;

			RotateAnimation r = new RotateAnimation(0, angle, centerX, centerY);

			r.setDuration(0);
			r.setRepeatCount(0);
			r.setFillAfter(true);
			overlayLayout.setAnimation(r);
		}
	}


	@Override
	public final void onCancel() {
		// When a verificationCallback is set, cancelling is handled by the listener installed in
		// setContentView, so this method does nothing.
		if(verificationCallback != null){
			return;
		}
		
		if(IntegrateHKIDApi.isDefaultDialog()) { 
			setResultAndFinish(RESULT_CANCELED, null);  
		}else {
			if(languageTTSHelper != null){
				languageTTSHelper.stop();
			}
			// Scanning and sensors are paused before the confirm dialog opens; choosing No resumes
			// them through onResume.
			this.onPause();
			this.cancelAction();
		}
	}

	/**
	 * Builds a non-cancelable, full-screen confirm dialog whose content is rotated 90 degrees to
	 * match the landscape capture page. Yes finishes with RESULT_CANCELED. No restarts the preview
	 * through onResume.
	 */
	public final void cancelAction() {
		final Dialog dialog = new Dialog(Card2003CardIOActivity.this, android.R.style.Theme_Black_NoTitleBar);
		dialog.setContentView(R.layout.tlk_cancel_page);
		dialog.setCancelable(false);
		View snapshotCancel = dialog.findViewById(R.id.tlk_cancel_dialog);
		snapshotCancel.setRotation(90);
		TextView tv = (TextView) dialog.findViewById(R.id.tlk_cancel_instr);
		if (tv != null) {
			tv.setText(LocalizedManager.getString(StringKey.UI_CANCEL_INSTR));
		}
		
		if(dialog.getWindow()!=null) {
			dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // and no screen shots will be allowed
		}
		
		final Button confirmButton = (Button) dialog.findViewById(R.id.tlk_cancel_confirm);
		confirmButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Each button disables itself on the first click, so a double tap cannot finish or
				// resume twice.
				confirmButton.setClickable(false);
				setResultAndFinish(RESULT_CANCELED, null);
				dialog.dismiss();
			}
		});
		
		final Button denyButton = (Button) dialog.findViewById(R.id.tlk_cancel_denied);
		denyButton.setText(LocalizedManager.getString(StringKey.UI_BTN_MSG_NO));
		denyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				denyButton.setClickable(false);
				onResume();
				dialog.dismiss();
			}
		});
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				onResume();
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
	@Override
	public final void triggerAutoFocus() {
		mCardScanner.triggerAutoFocus(true);
	}
	
	@Override
	public final void toggleFlash() {
		// The new torch state is the opposite of what the scanner reports, not of the overlay's
		// icon state.
		setTorch(!mCardScanner.isFlashOn());
	}
	
	@Override
	public final void getTriangle()
    {
        // The triangle bitmap is scaled to 55 px wide with its aspect ratio kept, so a 110×80
        // image becomes 55×40.
        final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.tlk_tri);
        final Bitmap resized = Bitmap.createScaledBitmap(
        bitmap,
        55,
        bitmap.getHeight() * 55 / bitmap.getWidth(),
        false);
        mCardScanner.setTriangle(resized);
        resized.recycle();
    }
	
	@Override
	public final void updateLayout()
	{
		// onFirstFrame sets the guide rotation to 270, and rotation is then 270 too, so this
		// always ends with the guide at 270.
		onFirstFrame();
		updateGuideFrame(rotation);
	}
	
	@Override
	public final void onFirstFrame()
	{
		// Passes the preview's bounds to the overlay, resets orientationCode to 1 and the guide to
		// 270, and clears the edge display with an empty DetectionInfo.
		final View view = mPreview.getSurfaceView();
		if(this.overlay!=null) {
			overlay.setCameraPreviewRect(
					new Rect(
							view.getLeft(), 
							view.getTop(),  
							view.getRight(), 
							view.getBottom()));  
		}
		orientationCode=1;
		updateGuideFrame(270);
		onEdgeUpdate(new DetectionInfo());
	}

	/* Stores the captured frame and finishes once the voice-over is done, or after a short delay. */
	@Override
	public final void onCardDetected(final Bitmap frame, final DetectionInfo dInfo)
	{
		
		boolean isSpeaking = false;
		// A null frame finishes with RESULT_CANCELED and stores nothing.
		if(frame == null){
			setResultAndFinish(RESULT_CANCELED, null);  
			return;
		}
		// Any speech in progress is stopped first, so the capture message is the next thing
		// spoken.
		if(languageTTSHelper != null){
			languageTTSHelper.stop();
		}
		if(languageTTSHelper!=null && languageTTSHelper.isTTSActivated()){
			// The first, second and last capture messages go with the front, 335-degree and
			// 320-degree attributes; isSpeaking stays false for other attributes or when nothing
			// was queued.
			switch(configuration.primaryAttribute){
				case CARD_FRONT:
					isSpeaking = languageTTSHelper.addToSpeakQueue(com.telletro.locale.LocalizedManager.getVoString(StringKey.VOICE_OVER_FIRST_CAPTURE));
					break;
				case CARD_FRONT_DEGREE335:
					isSpeaking = languageTTSHelper.addToSpeakQueue(com.telletro.locale.LocalizedManager.getVoString(StringKey.VOICE_OVER_SECOND_CAPTURE));
					break;
				case CARD_FRONT_DEGREE320:
					isSpeaking = languageTTSHelper.addToSpeakQueue(com.telletro.locale.LocalizedManager.getVoString(StringKey.VOICE_OVER_LAST_CAPTURE));
					break;
				default:
					break;
			}
		}
		
		CardCaptureStatus cardCaptureStatus = overlay.getCardCaptureStatus();
		cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.CAPTURED);
		overlay.setCardCaptureStatus(cardCaptureStatus);
		if(this.verificationCallback != null) this.verificationCallback.onCardCaptureStatusUpdate(cardCaptureStatus);
        overlay.setEdgeGuideColor(IntegrateHKIDApi.getCompleteColor());
        
		try {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_PATTERN, -1);
        } catch(Exception e) { }
		
        // Scanning pauses, so no further detections arrive while the activity finishes.
        mCardScanner.pauseScanning();
        bottomLayout.setVisibility(View.INVISIBLE);
        float scaleX = 1.15f;
		float scaleY = 1.15f;
		
		// The base scale is 1.15, or 0.95 for orientation codes 1 and 2; it is then multiplied by
		// guideFrame.right/963. For example, right = 963 with code 1 gives 0.95, and right = 1926
		// with code 3 gives 2.3.
		if(orientationCode == 1 || orientationCode == 2){
			scaleX = 0.95f;
			scaleY = 0.95f;
		}
		scaleX = scaleX * ((float)guideFrame.right / (float)963);
		scaleY = scaleY * ((float)guideFrame.right / (float)963);
		Matrix notRotatedMatrix = new Matrix();
		notRotatedMatrix.postScale(scaleX, scaleY);
		// Only the scaled copy is shown in the overlay; the unscaled frame is what gets stored.
		final Bitmap newBitmap = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), notRotatedMatrix, true);
		overlay.setBitmap(newBitmap);
		final Intent dataIntent=new Intent();
		{
			final CardContent cardData=new CardContent(frame, configuration.primaryAttribute);
			// Removing and then putting replaces any earlier capture stored under the same
			// attribute.
			CapturedDataStore.contents.remove(cardData.getAttribute());
			CapturedDataStore.contents.put(cardData.getAttribute(), cardData);
		}
		
		// With speech queued, the activity finishes when the utterance completes; otherwise a
		// Handler finishes it after 300 ms. Either way it finishes with result 1 and an intent
		// that carries only the card type.
		if(isSpeaking){
			languageTTSHelper.setUtteranceCompletedListener(new UtteranceProgressListener() {
				
				@Override
				public void onStart(String utteranceId) {
				}
				
				@Override
				public void onError(String utteranceId) {
					setResultAndFinish(1, dataIntent);
				}
				
			    @Override
			    public void onDone(String utteranceId)
			    {
			        setResultAndFinish(1, dataIntent);
			    }
			});
		}else{
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setResultAndFinish(1, dataIntent);
				}
			}, 300L);
		}
	}
    
	@Override
	public final void onEdgeUpdate(final DetectionInfo dInfo)
	{
		this.overlay.setDetectionInfo(dInfo);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("WrongCall")
	@Override
	public final void onSensorChanged(SensorEvent event) {
		// Averages the pitch and roll lists; rolls is read with the pitch index, so both lists
		// must be the same length. rollOffset is added after averaging.
		super.onSensorChanged(event);

		float avgPitch = 0;
		float avgRoll = 0;
		
		for(int i=0;i<pitches.size();i++){
			avgPitch += pitches.get(i);
			avgRoll += rolls.get(i);
		}
	
		avgPitch = avgPitch / pitches.size();
		avgRoll = avgRoll / rolls.size() + this.configuration.rowIndex;

		// Scales by density/1.5, so density 3.0 gives a factor of 2.
		float scale = (float)getResources().getDisplayMetrics().density / (float)1.5;
		
		//detect gravity in circle
		float radius = guideFrame.width() * 0.165f; 
		
		this.gravityX = avgPitch * scale;
		this.gravityY = avgRoll * scale;
		
		// A point outside the circle is moved to where the line from the centre toward (2·pitch,
		// 2·roll) meets the circle; a null intersection leaves the point unclamped.
		if(isOutOfCircle(gravityX, gravityY, 0f, 0f, radius)){
			float res[] = getCircleLineIntersectionPoint(0f,0f,avgPitch*2,avgRoll*2,0f, 0f, radius);
			if(res != null){
				gravityX = res[0];
				gravityY = res[1];
			}
		}

		boolean validCapturingAngle = true;
		// The angle counts as valid only when both |pitch| and |roll| are at most 4; pitch 3.9
		// with roll -4.1 is invalid, and roll here already includes rollOffset.
		if(Math.abs(avgPitch) > 4 || Math.abs(avgRoll) > 4){
			validCapturingAngle = false;
		}else {
			validCapturingAngle = true;
		}

		this.overlay.updateInstruction(validCapturingAngle);
		mCardScanner.setValidRangeOfCapturingAngle(validCapturingAngle);
		
		
		if (overlay != null) {
			overlay.setValidCapturingAngle(validCapturingAngle);
			// X is negated when passed to the overlay, so the indicator moves opposite to the
			// pitch sign.
			overlay.setGravityValues(-gravityX, gravityY);
			overlay.invalidate();
		}
	}
	
	@Override
	public final void doOrientationChange(final int rawOrientation)
	{
		if (rawOrientation < 0) {
			// orientation unknown
		} else {
			if (null == mCardScanner) {
				// No scanner so we don't need to rotate anything.
			} else {
				final int scannerOrientation = rawOrientation + mCardScanner.getRotationalOffset();
				
				int orientation = -1;
				if (scannerOrientation > 360) {
					orientation = scannerOrientation - 360;
				} else {
					orientation = scannerOrientation;
				}
				
				if (orientation < 15 || orientation > 345) {
					orientation = 0;
					orientationCode=1;
				} else if (orientation > 75 && orientation < 105) {
					orientation = 90;
					orientationCode=4;
				} else if (orientation > 165 && orientation < 195) {
					orientation = 180;
					orientationCode=2;
				} else if (orientation > 255 && orientation < 285) {
					orientation = 270;
					orientationCode=3;
				} else {
					orientation = -1;
				}
				if (orientation >= 0 && orientation != this.orientation) {
					mCardScanner.setDeviceOrientation(orientationCode);
					
					updateGuideFrame(orientation); // calls setGuideAndRotation
					
					// the overlay is rotated the opposite way for 90 and 270
					float overlayAngle = orientation;
					if (orientation == 90) {
						overlayAngle = 270;
					} else if (orientation == 270) {
						overlayAngle = 90;
					}
					rotateOverlay(overlayAngle);
				}
			}
		}
	}

	@Override
	public final void onFirstCardDetected(Bitmap image) {
		if(!firstCardCaptured){
			// cardSide 100 stores the image as CARD_FRONT and 200 as CARD_BACK; any other value
			// stores nothing but still marks the first card as captured.
			switch(configuration.anchorIndex){
				case 100:
					CapturedDataStore.contents.remove(RawDataAttribute.CARD_FRONT);
					CapturedDataStore.contents.put(RawDataAttribute.CARD_FRONT, new CardContent(image, RawDataAttribute.CARD_FRONT));
					break;
				case 200:
					CapturedDataStore.contents.remove(RawDataAttribute.CARD_BACK);
					CapturedDataStore.contents.put(RawDataAttribute.CARD_BACK, new CardContent(image, RawDataAttribute.CARD_BACK));
					break;
			}
			
			firstCardCaptured = true;
		}
	}
	
	@Override
	public final boolean hasFirstCard() {
		return firstCardCaptured;
	}

	@Override
	public final void showCameraScannerOverlay() {
		getWindow().getDecorView();
		ActionBar actionBar = this.getActionBar();
		if(actionBar != null){
			actionBar.hide();
		}

		try {
			this.guideFrame = new Rect();
			
			orientationCode=4;

			try {
				this.mCardScanner = new Card2003Scanner(this,orientationCode,this);
			} catch (SystemErrorException e1) {
				e1.printStackTrace();
				Logger.debug(this.getClass(),"showCameraScannerOverlay:SystemErrorException:" + e1);
				final Intent dataIntent = new Intent();
				dataIntent.putExtra("tlk.card.error", e1.getError().getCodeAndMessage());
				setResultAndFinish(8, dataIntent);
				return;
			}

			// pre-emptively start up the scanner.
			mCardScanner.prepareScanner();

			this.getTriangle();
			this.buildLayout();
			this.orientationListener = new OrientationListener2(this);
		} catch (Exception e) {
			Logger.debug(this.getClass(),"showCameraScannerOverlay:Exception:" + e);
			handleGeneralExceptionError(e);
		}

	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
		
		
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		
		CardCustomViewInfo cardCaptureViewInfo = new CardCustomViewInfo();
		cardCaptureViewInfo.setOnCardCaptureCancelListener(new CardCustomViewInfo.OnCardCaptureCancelListener() {
			
			@Override
			public void onCancel() {
				CancelAction cancelAction = new CancelAction();
				cancelAction.setOrientation(CancelAction.Orientation.landscape);
				cancelAction.setOnCancelListener(new CancelAction.OnCancelListener() {
					
					@Override
					public void onCancelDenied() {
						onResume();
					}
					
					@Override
					public void onCancelConfirm() {
						setResultAndFinish(RESULT_CANCELED, null);  
					}
				});
				Card2003CardIOActivity.this.onPause();
				
				Dialog dialog;
				
				if(IntegrateHKIDApi.isFullScreen()) {
					dialog = new Dialog(Card2003CardIOActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
				}else {
					dialog = new Dialog(Card2003CardIOActivity.this, android.R.style.Theme_Black_NoTitleBar);
				}
				
				dialog.setCancelable(false);
				
				if(IntegrateHKIDApi.isFullScreen()) {
					dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
				}
				verificationCallback.onCancel(dialog,cancelAction);
			}
		});
		

        // With a callback, the host receives the visible area, the guide frame shifted by that
        // area's top, a rotation of 90 and the card2003 type.
        if(verificationCallback != null){
        	cardCaptureViewInfo.setSurfaceView(getVisibleArea());
    		Rect guideframe = mCardScanner.getGuideFrame(cardCaptureViewInfo.getSurfaceView().width(), cardCaptureViewInfo.getSurfaceView().height());
    		guideframe.top = guideframe.top + cardCaptureViewInfo.getSurfaceView().top;
    		guideframe.bottom = guideframe.bottom + cardCaptureViewInfo.getSurfaceView().top;
    		cardCaptureViewInfo.setGuideFrame(guideframe);
    		cardCaptureViewInfo.setRotation(90);
    		cardCaptureViewInfo.setCardType(com.telletro.callback.CardCustomViewInfo.CardType.card2003);
            
            verificationCallback.onCardCaptureView(getApplicationContext(),getDelegate(),cardCaptureViewInfo);
        }
	}
 
	
    @Override
	public final void setResultAndFinish(final int resultCode, final Intent data) {
		if (data != null) {
			data.putExtra("com.tlk.wintone.card.type", cardType);
		}
		setResult(resultCode, data);
		finish();
	}

	@Override
	public final String getInstruction() {
		return overlay.getScanInstructions();
	}

	@Override
	public final void setCardType(String type) {
		cardType = type;
	}
	
	@Override
	public final void updateDetectionInfo(DetectionInfo detectionInfo) {
		this.detectionInfo = detectionInfo;
		overlay.setDetectionInfo(detectionInfo);
		overlay.invalidate();
	}
	
}
