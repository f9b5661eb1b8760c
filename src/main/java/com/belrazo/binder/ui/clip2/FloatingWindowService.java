/*
 * The small camera window that floats over the page while a clip records: the page screen binds
 * it with the camera ("cameraId") and the status bar's height ("statusBarHeight"), takes its
 * camera view, switches the camera's facing and stops it; a tap on the window asks the listener
 * to bring the camera back full screen. The window sits at the top right corner, below the status
 * bar, over other apps (the page screen asks for that permission first). Declared nowhere in the
 * tree; written from its caller (PagerFragmentImpl); the window's size is named nowhere.
 */
package com.belrazo.binder.ui.clip2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belrazo.util.Log;
import com.google.android.cameraview.CameraView;

public class FloatingWindowService extends Service {

    private static final String TAG = "FloatingWindowService";
    private static final int WINDOW_SIZE_DP = 120;

    private final FloatingWindowBinder binder = new FloatingWindowBinder();
    private CameraView cameraView;
    private OnFloatingWindowListener listener;
    private boolean windowShown;

    public interface OnFloatingWindowListener {
        void onFloatingWindowMaximized(View v, int id);
    }

    public class FloatingWindowBinder extends Binder {
        public FloatingWindowService getFloatingWindowService() {
            return FloatingWindowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        int cameraId = intent.getIntExtra("cameraId", CameraView.FACING_BACK);
        int statusBarHeight = intent.getIntExtra("statusBarHeight", 0);
        cameraView = new CameraView(this);
        cameraView.setFacing(cameraId);
        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFloatingWindowMaximized(v, cameraView.getFacing());
                }
            }
        });
        showWindow(statusBarHeight);
        cameraView.start();
        return binder;
    }

    private void showWindow(int statusBarHeight) {
        int size = (int) (WINDOW_SIZE_DP * getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        params.y = statusBarHeight;
        try {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(cameraView, params);
            windowShown = true;
        } catch (RuntimeException e) {
            Log.w(TAG, "showWindow: {}", e.getMessage());
        }
    }

    public void setOnFloatingWindowListener(OnFloatingWindowListener listener) {
        this.listener = listener;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public int getCameraFacing() {
        return cameraView == null ? -1 : cameraView.getFacing();
    }

    public boolean isCameraOpened() {
        return cameraView != null && cameraView.isCameraOpened();
    }

    public void setFacing(int facing) {
        if (cameraView != null) {
            cameraView.setFacing(facing);
        }
    }

    public void stopCamera() {
        if (cameraView != null) {
            cameraView.stop();
            if (windowShown) {
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(cameraView);
                windowShown = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        stopCamera();
        super.onDestroy();
    }
}
