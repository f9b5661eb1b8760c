/*
 * Hosts a behavior-capture flow in a single fragment container. onCreate checks that the service
 * manager and app description exist, sizes the top band of title and status bar, applies a
 * requested locale, writes start and enter events, registers itself as listener on the
 * ResultDispatcher singleton, then calls changeFragment. changeFragment parses the config JSON,
 * picks a fragment class from the input mode and captcha type, and adds it to a full-screen
 * FrameLayout or re-attaches it there. Touch and hover events reach that fragment before normal
 * dispatch, and back presses become an interrupt call on it. onResult turns the returned envelope
 * into a BioFragmentResponse with a sub code and message, sends it and finishes.
 */
package com.drabelio.android.phone.zbehavior.activities;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.local.apsecurity.ApSecurityService;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zbehavior.constant.BehaviorCodeConstants;
import com.drabelio.android.phone.zbehavior.module.BehaviorModule;
import com.drabelio.android.phone.zbehavior.module.ZbehaviorRemoteConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import event.EventWriter;
import result.BioResultEnvelope;
import result.ResultDispatcher;
import result.ResultListener;
import drabelio.bio.ui.BioAuthFragment;
import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

public class BehaviorActivity extends BioFragmentContainer implements ResultListener {
    /**
     * Fragment now shown; set only after changeFragment runs its transaction, so it is null before
     * that or when loading failed, and the dispatch overrides and onBackPressed read it.
     */
    public Fragment mFragment;
    /**
     * Fully qualified class name chosen by changeFragment and loaded by reflection; if config
     * parsing fails the activity finishes before it is used.
     */
    public String mTarget = "";
    /**
     * Raw config JSON copied in onCreate and sent as the params field of the startZbehavior event.
     */
    public String cfg;
    /**
     * Built in changeFragment and handed to the fragment, either set as its arguments or merged
     * into the ones it already has.
     */
    public Bundle mArgs = new Bundle();
    /**
     * Writer for every tracking event; fetched from the service manager in onCreate, and again in
     * onResult if still null.
     */
    public EventWriter bioService;
    /**
     * Pixel height of the top band, 48 dp of title plus the status bar; set in onCreate, passed to
     * the fragment as title_height and used as the Y threshold in the dispatch overrides.
     */
    public int titleHeight = 0;


    /**
     * Shows a one-button system error dialog and logs alertAppear with page 0; the result is sent
     * only when the user taps the button, as code 205 with no upload result, which onResult maps
     * to Z2000 if this activity is still the registered listener.
     */
    public void alertSystemError(){
        DialogHelper dialog = new DialogHelper(this);
        if (dialog.isShowing()) {
            return;
        }
            EventWriter bioService = BioServiceManager.getCurrentInstance().getBioService(EventWriter.class);
            Map<String, String> eventParams = new HashMap<>();
            eventParams.put("pageNumber", Integer.toString(0));
            eventParams.put("reason", "systemException_error");
            if(bioService != null)
            {
                bioService.write("alertAppear", eventParams);
            }

            dialog.alert(R2.string.system_error_title(), R2.string.system_error_msg(),
                    R2.string.system_error_got_it(),  new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BioResultEnvelope envelope = new BioResultEnvelope();
                            envelope.resultCode = 205;
                            envelope.uploadResult = null;
                            // deliver the result once, then release the listener and the dispatcher
                            ResultDispatcher dispatcher = ResultDispatcher.getInstance();
                            ResultListener listener = dispatcher.resultListener;
                            if (listener != null) {
                                listener.onResult(envelope);
                            }
                            dispatcher.resultListener = null;
                            ResultDispatcher.instance = null;
                        }

                    }, null,null);
    }

    /**
     * Parse or lookup failures before the class name is known finish the activity silently, while
     * a class that cannot be loaded, cast or instantiated shows the system error dialog instead.
     */
    public void changeFragment() {

        try {
            ZbehaviorRemoteConfig config = JSON.parseObject(mBioAppDescription.getCfg(), ZbehaviorRemoteConfig.class);
            // With input mode 1 only the first module's captcha type is read, so the module list
            // must be non-empty; an empty list throws and the catch below finishes the activity.
            if (config.getInputMode() == 1) {
                List<BehaviorModule> modules = config.getModules();

                String captchaType = modules.get(0).getColl().getCaptchaType();
                // Switching on a null captchaType throws NullPointerException, which also ends in
                // finish(); an unknown type finishes directly.
                switch (captchaType) {
                    case "flip": {
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaFlipFragment";
                    }
                    break;
                    case "press": {
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaPressFragment";
                    }
                    break;
                    case "swipe": {
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaSwipeFragment";
                    }
                    break;
                    case "shake": {
                        mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorCaptchaShakeFragment";
                    }
                    break;
                    default: {
                        finish();
                        return;
                    }
                }
            } else {
                // Every input mode other than 1, including 0 and negative values, gets the screen
                // fragment.
                mTarget = "com.drabelio.android.phone.zbehavior.fragment.ZbehaviorScreenFragment";
            }


            mArgs.putSerializable("bio", mBioAppDescription);
            mArgs.putSerializable("config", config);
            // Negative modes are clamped for the fragment, e.g. -1 becomes 0 while 1 stays 1.
            mArgs.putInt("input_mode", (config.getInputMode() > 0 ? config.getInputMode() : 0));
            mArgs.putString("input_type", config.getInputType());
            mArgs.putInt("title_height",titleHeight);
        } catch (Exception rte) {
            finish();
            return;
        }

        ClassLoader classloder = getClassLoader();
        Class fragmentClz;
        try {
            // The class is initialized through this activity's class loader, so the name must
            // match a class packaged with the app.
            fragmentClz = Class.forName(mTarget, true, classloder);
        } catch (ClassNotFoundException e) {
            alertSystemError();
            return;
        }
        try {
            int containerViewId = container.getId();

            // Tag joins the activity name, container id and class name, so a fragment the
            // FragmentManager already holds for this container and class is found again instead of
            // being added twice.
            String tag = this.getClass().getSimpleName() + ":" + containerViewId + ":" + fragmentClz.getName();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction tx = fragmentManager.beginTransaction();
            // The cast requires every target class to extend BioAuthFragment; any other type
            // throws ClassCastException and shows the error dialog.
            BioAuthFragment preFragment = (BioAuthFragment) fragmentManager.findFragmentByTag(tag);
            if (preFragment != null) {
                if (preFragment.getArguments() == null) {
                    try {
                        // setArguments throws IllegalStateException once the fragment's state is
                        // saved; that case is ignored and the fragment keeps no arguments.
                        preFragment.setArguments(mArgs);
                    } catch (IllegalStateException ise) {

                    }
                } else {

                    // Merging keeps keys the fragment already holds and overwrites those present
                    // in mArgs.
                    preFragment.getArguments().putAll(mArgs);
                }
                // re-attach the fragment that is already known under this tag
                tx.attach(preFragment);
            } else {
                // newInstance needs a public no-argument constructor; otherwise the error dialog
                // is shown.
                preFragment = (BioAuthFragment) fragmentClz.newInstance();
                preFragment.setArguments(mArgs);
                tx.add(container.getId(), preFragment, tag);
            }
            tx.commit();
            // Assigned only after the transaction call returns, so an exception above leaves the
            // previous value.
            mFragment = preFragment;
        } catch (Exception runtimeException) {
            alertSystemError();
        }
    }

    /**
     * Every generic motion event goes to the fragment's onHoverEnter and then to normal dispatch;
     * both branches skip the fragment call while mFragment holds no BioAuthFragment.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {


        // events inside the title and status bar area
        if (event.getY(0) <= titleHeight) {
            MotionEvent newEvent = MotionEvent.obtain(event);
            newEvent.setAction(MotionEvent.ACTION_HOVER_EXIT);
            if (mFragment instanceof BioAuthFragment) {
                ((BioAuthFragment) mFragment).onHoverEnter(event);
            }
            return super.dispatchGenericMotionEvent(event);

        }


        if (mFragment != null && mFragment instanceof BioAuthFragment) {
            ((BioAuthFragment) mFragment).onHoverEnter(event);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    /**
     * Every touch action, not only down, goes to the fragment's onTouchDown before normal
     * dispatch; the band test uses the first pointer, e.g. with titleHeight 216 a touch at Y 200
     * takes the first branch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {


        // events inside the title and status bar area
        if (event.getY(0) <= titleHeight) {
            MotionEvent newEvent = MotionEvent.obtain(event);
            newEvent.setAction(MotionEvent.ACTION_UP);
            if (mFragment instanceof BioAuthFragment) {
                ((BioAuthFragment) mFragment).onTouchDown(event);
            }
            return super.dispatchTouchEvent(event);
        }


        if (mFragment != null && mFragment instanceof BioAuthFragment) {
            ((BioAuthFragment) mFragment).onTouchDown(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Full-screen content view with id android.R.id.primary; changeFragment reads its id, so it
     * must exist before that call.
     */
    public FrameLayout container;

    /**
     * While a BioAuthFragment is shown, back only calls its interrupt and the default handling is
     * skipped; with no such fragment back falls through to the superclass.
     */
    @Override
    public void onBackPressed() {
        boolean interceptBack = false;
        if (mFragment instanceof BioAuthFragment) {
            ((BioAuthFragment) mFragment).interrupt();
            interceptBack = true;
        }

        if (!interceptBack)
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both requests come before super.onCreate and setContentView, since a window feature must
        // be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // Without the service manager or app description nothing later can run, so the activity
        // finishes early.
        if (BioServiceManager.getCurrentInstance() == null) {
            IllegalStateException exception = new IllegalStateException("null == BioServiceManager.getCurrentInstance()");
            finish();
            return;
        }
        if (mBioAppDescription == null) {
            IllegalStateException exception = new IllegalStateException("null == mBioAppDescription");
            finish();
            return;
        }

        // title bar height plus status bar height
        float density = getResources().getDisplayMetrics().density;
        // Example: density 3.0 gives 144 px of title; with a 72 px status bar dimen titleHeight
        // becomes 216.
        titleHeight = (int) (48 * density);
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } else {
            // When the platform dimen is missing, 24 dp rounded up is used, e.g. density 2.625
            // gives ceil(63.0) = 63 px.
            statusBarHeight = (int) Math.ceil((24 * resources.getDisplayMetrics().density));
        }
        titleHeight = titleHeight + statusBarHeight;

        // Registered before the EventWriter lookups below and in alertSystemError and onResult.
        BioServiceManager.getCurrentInstance().putBioService(EventWriter.class.getName(), EventWriter.class);


        // Accepts a language or language-country value: en-US becomes Locale(en, US) and fr
        // becomes Locale(fr), while three or more parts keep the first configured locale; any
        // failure is swallowed and resources stay unchanged.
        String locale = (String) mBioAppDescription.getExtProperty().get("locale");
        if (null != locale) {
            try {
                Configuration config = getResources().getConfiguration();
                Locale target = null;
                if (locale.contains("-")) {
                    String[] langCountry = locale.split("-");
                    if (langCountry.length == 2) {
                        target = new Locale(langCountry[0], langCountry[1]);
                    } else if (langCountry.length == 1) {
                        target = new Locale(langCountry[0]);
                    } else {
                        target = getResources().getConfiguration().getLocales().get(0);
                    }
                } else {
                    target = new Locale(locale);
                }
                config.setLocale(target);
                // Updating the base context's resources makes later resource lookups through this
                // context use the requested locale.
                getBaseContext().getResources().updateConfiguration(config, this.getResources().getDisplayMetrics());

            } catch (Exception e) {
            }
        }

        ViewLoadService viewLoadService = BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
        // The result is dereferenced without a check, so ViewLoadService must be registered with
        // the service manager.
        viewLoadService.setContext(this);
        if (null == bioService) {
            bioService = BioServiceManager.getCurrentInstance().getBioService(EventWriter.class);
        }
        cfg = mBioAppDescription.getCfg();

        //extProperties
        Map<String, String> productInfo = new HashMap<>();
        productInfo.put("productId", "drabelio_zbehavior");
        productInfo.put("sdkVersion", "1.0");
        // The map also gets the bis token and the device token below, then is handed to the
        // recorder through addExtProperties.
        productInfo.put("bisToken", mBioAppDescription.getBistoken());
        // A non-empty static token is used first; the service is asked only when it is empty, and
        // if neither gives one the value is stored as it is.
        String apdidToken = ApSecurityService.getStaticApDidToken();
        if (TextUtils.isEmpty(apdidToken)) {
            ApSecurityService apSecurityService = BioServiceManager.getCurrentInstance().getBioService(ApSecurityService.class);
            if (null != apSecurityService) {
                apdidToken = apSecurityService.getApDidToken();
            }

        }
        productInfo.put("apdidToken", apdidToken);
        bioService.recorder.addExtProperties(productInfo);

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("params", cfg);
        eventParams.put("deviceBrand", Build.BRAND);
        bioService.write("startZbehavior", eventParams);

        Map<String, String> enterEventParam = new HashMap<>();
        try {
            // Config is parsed again only for logging; a parse or sensor lookup failure just
            // leaves fields out, and ztech_enter is written anyway.
            ZbehaviorRemoteConfig config = JSON.parseObject(mBioAppDescription.getCfg(), ZbehaviorRemoteConfig.class);
            // Input mode 0 is labelled screen and any other value captcha.
            enterEventParam.put("module", config.getInputMode() == 0 ? "screen" : "captcha");
            // Type 1 is the accelerometer sensor constant.
            if (((SensorManager) getSystemService(SENSOR_SERVICE)).getDefaultSensor(1) == null) {
                enterEventParam.put("hasAcceleration", "0");
            } else {
                enterEventParam.put("hasAcceleration", "1");
            }
        } catch (Exception rte) {
        }
        bioService.write("ztech_enter", enterEventParam);
        // Lets envelopes delivered through the dispatcher reach onResult; alertSystemError clears
        // this registration after delivering its result.
        ResultDispatcher.getInstance().resultListener = this;

        //container
        container = new FrameLayout(this);
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        container.setLayoutParams(layoutParams);
        container.setId(android.R.id.primary);
        setContentView(container);
        // Runs last because changeFragment needs the container id and titleHeight.
        changeFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Writes exit events, then converts the envelope into the host response and closes the
     * activity.
     */
    @Override
    public void onResult(BioResultEnvelope result) {
        Map<String, String> params = new HashMap<>();
        params.put("zbehaviorResult", Integer.toString(result.resultCode));
        if(bioService == null)
        {
            bioService = BioServiceManager.getCurrentInstance().getBioService(EventWriter.class);
        }

        Map<String, String> params1 = new HashMap<>();
        try {
            // Same module label as ztech_enter; if parsing fails, ztech_exit is written without
            // it.
            ZbehaviorRemoteConfig config = JSON.parseObject(mBioAppDescription.getCfg(), ZbehaviorRemoteConfig.class);
            params1.put("module", config.getInputMode() == 0 ? "screen" : "captcha");
        } catch (Exception rte) {
        }
        bioService.write("ztech_exit", params1);

        bioService.write("endZbehavior", params);
        BioFragmentResponse response = new BioFragmentResponse();
        BioUploadResult uploadResult = result.uploadResult;
        if (null != uploadResult) {
            // Only product code 1001 counts as success; without an upload result, isSucess,
            // suggest and resultMessage keep their defaults.
            response.isSucess = (uploadResult.productRetCode == 1001);
            response.suggest = uploadResult.productRetCode;
            response.resultMessage = uploadResult.subMsg;
            response.ext.put("upload_response", JSON.toJSONString(uploadResult));
        }
        response.errorCode = result.resultCode;
        // Extras are merged after upload_response, so an extra with that key replaces it.
        response.ext.putAll(result.extras);
        response.token = this.getAppDescription().getBistoken();


        // map the result code to a sub code and its message
        if(result.resultCode == 205)
        {
            // 205, the code the error dialog sends, becomes Z2000; the branches below map 209,
            // 202, 203, 207 and 301 the same way, and unlisted codes leave subCode and subMsg
            // unset.
            response.subCode = "Z2000";
            response.subMsg  = BehaviorCodeConstants.getMessage(response.subCode);

        } else if (result.resultCode == 209) {

            response.subCode = "Z2006";
            response.subMsg  = BehaviorCodeConstants.getMessage(response.subCode);

        } else if (result.resultCode == 202) {

            response.subCode = "Z2005";
            response.subMsg  = BehaviorCodeConstants.getMessage(response.subCode);

        } else if (result.resultCode == 203) {

            response.subCode = "Z2004";
            response.subMsg  = BehaviorCodeConstants.getMessage(response.subCode);

        } else if (result.resultCode == 207) {

            response.subCode = "Z2003";
            response.subMsg  = BehaviorCodeConstants.getMessage(response.subCode);

        }else if (result.resultCode == 208) {

            // For 208 the upload result's own sub code and message are passed through; without
            // one, Z2007 is used.
            uploadResult = result.uploadResult;
            if (null != uploadResult) {
                response.subCode = uploadResult.subCode;
                response.subMsg = uploadResult.subMsg;
            }else {
                response.subCode = "Z2007";
                response.subMsg = BehaviorCodeConstants.getMessage(response.subCode);
            }
        }else if(result.resultCode == 301)
        {
            response.subCode = "Z2002";
            response.subMsg = BehaviorCodeConstants.getMessage(response.subCode);
        }
        // sendResponse and finishActivity come from the container base class and run in this order
        // for every result code.
        sendResponse(response);
        finishActivity(false);
    }
}
