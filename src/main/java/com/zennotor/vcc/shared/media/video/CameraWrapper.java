/*
 * Owns one legacy camera, chosen by index, and drives its lifecycle. init reopens the camera,
 * applies NV21 format, the best preview size and a focus mode, then queues five preview buffers.
 * start binds a SurfaceView or TextureView, can route frames to a callback, starts the preview and
 * sets display orientation; stop and close end it. Frames arrive in buffers queued with
 * addCallbackBuffer, so consumers hand each one back through releaseBuffer to keep frames coming.
 * Opening and releasing are serialized on one sync object.
 */
package com.zennotor.vcc.shared.media.video;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import timber.log.Timber;
import com.zennotor.util.Action1;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.helpers.CameraHelper;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.logging.TraceLog;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class CameraWrapper
{
	/**
	 * Null until init opens the camera, and again after a release.
	 */
	private Camera camera;
	/**
	 * Set by start; a later start stops the running preview before it rebinds the display.
	 */
	private boolean isPreviewStarted;
	/**
	 * Shared by openCamera and releaseCamera; each call wraps it in a new CriticalSection.
	 */
	private SyncObject cameraSyncObject = new SyncObject("cameraSyncObject");
	private final int cameraIndex;
	/**
	 * The last view given to start, reused by the no-argument setCameraDisplayOrientation.
	 */
	private View cameraPreviewView;

	public boolean isReleased()
	{
		return released;
	}

	public void setReleased(boolean released)
	{
		this.released = released;
	}

	/**
	 * Cleared by a successful open, set by releaseCamera, and also writable from outside through
	 * setReleased.
	 */
	private boolean released;

	public CameraWrapper(int cameraIndex)
	{
		Timber.d("[%s] [AV] constructor, cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraIndex, camera, isPreviewStarted);

		this.cameraIndex = cameraIndex;
	}

	/**
	 * Preference order is continuous video, continuous picture, auto, macro, then the first
	 * supported mode; the result is null when there is no camera or the list is empty. It reads a
	 * fresh parameter set from the camera.
	 */
	private String getFocusMode()
	{
		if ((camera != null) && (camera.getParameters() != null))
		{
			List<String> supportedFocusModes = camera.getParameters().getSupportedFocusModes();

			if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
			{
				return Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
			}
			else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			{
				return Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
			}
			else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
			{
				return Camera.Parameters.FOCUS_MODE_AUTO;
			}
			else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO))
			{
				return Camera.Parameters.FOCUS_MODE_MACRO;
			}
			else if (!supportedFocusModes.isEmpty())
			{
				return supportedFocusModes.get(0);
			}
		}
		return null;
	}

	/**
	 * Picks the first supported range whose minimum and maximum both reach the desired value, or
	 * else the first range. Legacy ranges are scaled by 1000, so a desired 15000 with ranges
	 * [7500,30000] and [15000,15000] selects the second.
	 */
	private int[] getPreviewFps(int desiredPreviewFps)
	{
		List<int[]> fpsList = camera.getParameters().getSupportedPreviewFpsRange();
		int[] fps = fpsList.get(0);
		for (int[] range : fpsList)
		{
			if ((range[PREVIEW_FPS_MAX_INDEX] >= desiredPreviewFps)
				&& (range[PREVIEW_FPS_MIN_INDEX] >= desiredPreviewFps))
			{
				fps = range;
				break;
			}
		}

		Timber.d("[%s] [AV] init, fps:[%s,%s],cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), fps[PREVIEW_FPS_MIN_INDEX], fps[PREVIEW_FPS_MAX_INDEX], cameraIndex, camera, isPreviewStarted);

		return fps;
	}

	private Camera openCamera(int cameraIndex)
	{
		CriticalSection criticalSection = new CriticalSection(cameraSyncObject);

		try
		{
			//	synchronize it with releaseCamera()
			criticalSection.lock();

			Camera camera = Camera.open(cameraIndex);
			// Cleared only when Camera.open succeeds; on an exception the method returns null.
			released = false;
			
			return camera;
		}
		catch (Exception e)
		{
			Timber.e(e, "openCamera error");
		}
		finally
		{
			criticalSection.unlock();
		}

		return null;
	}

	private void releaseCamera()
	{
		CriticalSection criticalSection = new CriticalSection(cameraSyncObject);

		try
		{
			//	synchronize it with openCamera()
			criticalSection.lock();

			// The preview is stopped before release; if either call throws, the catch skips the
			// reset below and camera stays set.
			if (camera != null)
			{
				camera.stopPreview();
				camera.release();
			}

			camera = null;
			released = true;
		}
		catch (Exception e)
		{
			Timber.e(e, "releaseCamera error");
		}
		finally
		{
			criticalSection.unlock();
		}
	}

	private void releaseCameraAndPreview()
	{
		Timber.d("[%s] [AV] releaseCameraAndPreview, cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraIndex, camera, isPreviewStarted);

		releaseCamera();
	}

	/**
	 * Only changes the given parameter object; init applies it later through setParameters.
	 */
	private void setBestPreviewSize(Camera.Parameters cameraParams, int desiredWidth, int desiredHeight, double desiredFrameRateFps)
	{
		Camera.Size selectedSize = CameraHelper.getCameraBestPreviewSize(
			cameraParams, desiredWidth, desiredHeight, desiredFrameRateFps);

		cameraParams.setPreviewSize(selectedSize.width, selectedSize.height);
	}

	public void changePreviewCallbackBuffer()
	{
		Timber.d("[%s] [AV] changePreviewCallbackBuffer, cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraIndex, camera, isPreviewStarted);

		if (camera == null)
		{
			Timber.e("[AV] setPreviewCallbackBuffer, camera: %s", camera);
			return;
		}

		// The buffer size comes from the current format and preview size, so this must run after
		// setParameters, which is why init calls it last.
		Camera.Parameters cameraParams = camera.getParameters();
		int previewFrameSize = CameraHelper.getCameraPreviewCallbackBufferSize(
			cameraParams.getPreviewFormat(),
			cameraParams.getPreviewSize().width,
			cameraParams.getPreviewSize().height);

		// throws
		//	RuntimeException - if the method fails (i.e. the callback is a buffer queue
		//	and the buffer received in onPreviewFrame(byte[], Camera) does not match an allocated buffer.)
		camera.addCallbackBuffer(new byte[previewFrameSize]);
		// Five equal buffers let the camera keep filling frames while earlier ones are still with
		// the consumer.
		camera.addCallbackBuffer(new byte[previewFrameSize]);
		camera.addCallbackBuffer(new byte[previewFrameSize]);
		camera.addCallbackBuffer(new byte[previewFrameSize]);
		camera.addCallbackBuffer(new byte[previewFrameSize]);
	}

	public void close()
	{
		Timber.d("[%s] [AV] close, cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraIndex, camera, isPreviewStarted);

		releaseCamera();
	}

	public Camera getCamera()
	{
		return camera;
	}

	/**
	 * Returns null before init and after a release.
	 */
	public Camera.Parameters getParameters()
	{
		if (camera == null)
		{
			return null;
		}

		return camera.getParameters();
	}

	/**
	 * Any earlier camera is released first, so calling init again reopens the camera. Every
	 * failure, including openCamera returning null, is logged and swallowed, which leaves camera
	 * null; start then throws.
	 */
	public void init(int desiredWidth, int desiredHeight, double desiredFrameRateFps)
	{
		Timber.d("[%s] [AV] init, dimens: (%sx%s), cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), desiredWidth, desiredHeight, cameraIndex, camera, isPreviewStarted);

		try
		{
			releaseCameraAndPreview();
			camera = openCamera(cameraIndex);
			Camera.Parameters cameraParams = camera.getParameters();
			//	YCrCb format is used for preview
			cameraParams.setPreviewFormat(ImageFormat.NV21);
			setBestPreviewSize(cameraParams, desiredWidth, desiredHeight, desiredFrameRateFps);

			String focusMode = getFocusMode();
			cameraParams.setFocusMode(focusMode);

			// All settings are applied in one call before the buffers are sized.
			camera.setParameters(cameraParams);

			changePreviewCallbackBuffer();
		}
		catch (Exception exc)
		{
			Timber.e(exc, "[AV] init, exc");
			releaseCamera();
		}
	}

	/**
	 * Puts a frame buffer back in the camera's queue; this does nothing when there is no camera.
	 */
	public void releaseBuffer(byte[] data)
	{
		if (camera == null)
		{
			return;
		}

		TraceLog.trace("releaseBufferfor camera:%s buffer:%s",
			camera.getParameters().toString(),
			data.length);

		camera.addCallbackBuffer(data);
	}

	public void setCameraDisplayOrientation(View cameraPreviewView)
	{
		if ((camera == null) || (cameraPreviewView == null))
		{
			return;
		}

		Camera.CameraInfo info =
			new Camera.CameraInfo();
		// info.orientation is the sensor rotation, and degrees is the current screen rotation.
		Camera.getCameraInfo(cameraIndex, info);
		DeviceInfoHelper.getScreenRotation(cameraPreviewView.getContext());
		int degrees = DeviceInfoHelper.getScreenRotationAsDegrees(cameraPreviewView.getContext());

		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
		{
			// Front example: sensor 270 with screen 90 gives (270+90)%360 = 0, then (360-0)%360 =
			// 0.
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;  // compensate the mirror
		}
		else
		{ // back-facing
			// Back example: sensor 90 with screen 0 gives (90-0+360)%360 = 90; the +360 keeps the
			// value non-negative.
			result = (info.orientation - degrees + 360) % 360;
		}

		try
		{
			// A failure here is only logged and the orientation stays unchanged.
			camera.setDisplayOrientation(result);
		}
		catch (RuntimeException ex)
		{
			Timber.d(Arrays.toString(ex.getStackTrace()));
		}
	}

	/**
	 * Positions inside the two-element fps range arrays returned by the camera.
	 */
	private static final int PREVIEW_FPS_MIN_INDEX = 0;
	private static final int PREVIEW_FPS_MAX_INDEX = 1;

	/**
	 * Throws when init has not opened a camera or the holder cannot be attached. The frame
	 * callback is installed only when one is given, and it uses the buffered callback fed by init.
	 */
	public void start(SurfaceView cameraPreviewView, Action1<byte[]> onCapturedBytes) throws VccSystemException
	{
		Timber.d("[%s] [AV] start, surface: %s, cameraIndex: %s, camera: %s, isPreviewStarted: %s, surfaceHolder: %s",
			hashCode(), cameraPreviewView, cameraIndex, camera, isPreviewStarted, cameraPreviewView.getHolder().toString());

		if (camera == null)
		{
			throw new VccSystemException("[AV] start, Camera not initialized yet");
		}

		if (isPreviewStarted)
		{
			camera.stopPreview();
		}

		// throws
		//	IOException - if the method fails (i.e. app does not have permission to use the camera)
		//	RuntimeException - if the method fails (i.e. camera is unavailable or locked but not opened)
		try
		{
			camera.setPreviewDisplay(cameraPreviewView.getHolder());
		}
		catch (IOException exc)
		{
			throw new VccSystemException("[AV] start, Couldn't set preview display holder for camera", exc);
		}

		if (onCapturedBytes != null)
		{
			camera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback()
			{
				@Override
				public void onPreviewFrame(byte[] data, Camera camera)
				{
					// Hands over the camera's buffer as it is; the consumer returns it through
					// releaseBuffer.
					onCapturedBytes.call(data);
				}
			});
		}

		// throws
		//	RuntimeException - if starting preview fails; usually this would be
		//	because of a hardware or other low-level error, or because release() has been called on this Camera instance.
		try
		{
			// The view is stored before the preview starts, so orientation can be applied again
			// later.
			this.cameraPreviewView = cameraPreviewView;
			camera.startPreview();
		}
		catch (Exception exc)
		{
			Timber.e(exc, "[AV] start, exc");
		}

		// Set after the attempt even when startPreview threw and the error was only logged.
		isPreviewStarted = true;

		setCameraDisplayOrientation(cameraPreviewView);
	}

	/**
	 * Stops the preview but keeps the camera open and leaves isPreviewStarted unchanged; close
	 * releases the camera.
	 */
	public void stop()
	{
		Timber.d("[%s] [AV] stop, , cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraIndex, camera, isPreviewStarted);

		if (camera == null)
		{
			return;
		}

		if (isPreviewStarted)
		{
			camera.stopPreview();
		}
	}

	@Override
	public String toString()
	{
		if (camera == null)
		{
			return "[AV] Error getting camera details! Camera is null";
		}

		// Lists the camera's capabilities; if the parameters cannot be read, a short note replaces
		// the rest.
		StringBuilder sb = new StringBuilder("[AV]");

		try
		{
			Camera.Parameters params = camera.getParameters();

			sb.append("Zoom: " + (params.isZoomSupported() ? "supported. Max: " + params.getMaxZoom() : "unsupported"));
			sb.append("\nSupported preview sizes: ");
			for (Camera.Size size : params.getSupportedPreviewSizes())
			{
				sb.append(size.width + "x" + size.height + " ");
			}
			sb.append("\nSupported preview formats: ");
			for (Integer format : params.getSupportedPreviewFormats())
			{
				sb.append(format + " ");
			}

			sb.append("\nSupported preview fps ranges: ");
			for (int[] fpsRange : params.getSupportedPreviewFpsRange())
			{
				sb.append("[" + fpsRange[0] + "," + fpsRange[1] + "] ");
			}
			sb.append("\nSupported picture sizes: ");
			for (Camera.Size size : params.getSupportedPictureSizes())
			{
				sb.append(size.width + "x" + size.height + " ");
			}
			Camera.Size previewSize = params.getPreviewSize();
			sb.append("\nChosen preview size: " + previewSize.width + "x" + previewSize.height);
			sb.append("\nChosen preview format: " + params.getPreviewFormat());
		}
		catch (Exception e)
		{
			sb.append("Camera parameters not available");
		}

		sb.append("\nHashCode: " + hashCode());

		return sb.toString();
	}

	/**
	 * Does nothing until a start call has stored a view.
	 */
	public void setCameraDisplayOrientation()
	{
		if (this.cameraPreviewView != null)
		{
			setCameraDisplayOrientation(this.cameraPreviewView);
		}
	}

	/**
	 * TextureView variant of start; it installs no frame callback.
	 */
	public void start(TextureView cameraPreviewView) throws VccSystemException
	{
		Timber.d("[%s] [AV] start, texture: %s, cameraIndex: %s, camera: %s, isPreviewStarted: %s",
			hashCode(), cameraPreviewView, cameraIndex, camera, isPreviewStarted);

		if (camera == null)
		{
			throw new VccSystemException("[AV] Camera not initialized yet");
		}

		if (isPreviewStarted)
		{
			camera.stopPreview();
		}

		try
		{
			camera.setPreviewTexture(cameraPreviewView.getSurfaceTexture());
		}
		catch (IOException exc)
		{
			throw new VccSystemException("[AV] Couldn't set preview display holder for camera", exc);
		}

		try
		{
			this.cameraPreviewView = cameraPreviewView;
			camera.startPreview();
		}
		catch (Exception exc)
		{
			Timber.e(exc, "[AV] start, exc");
		}

		isPreviewStarted = true;

		setCameraDisplayOrientation(cameraPreviewView);
	}
}
