/*
 * Finds camera indices through the legacy android.hardware.Camera API and builds a CameraWrapper
 * for the front camera or the back one. Each lookup scans cameras in index order and returns -1
 * when nothing matches or the query throws. The availability checks are derived from that -1
 * sentinel, and a single instance is supplied by dependency injection.
 */
package com.zennotor.vcc.shared.media.video;

import android.hardware.Camera;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;

@Singleton
public class CameraProvider implements ICameraProvider
{
	@Inject
	public CameraProvider()
	{
	}

	@Override
	public int getBackOrAnyCameraIndex()
	{
		try
		{
			int numberOfCameras = Camera.getNumberOfCameras();
			// Search for the back facing camera
			// get the first one
			for (int i = 0; i < numberOfCameras; i++)
			{
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);
				// On a device with one camera, index 0 is returned whichever way it faces, so
				// isCameraAvailable is true even on front-only devices.
				if ((info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) || (numberOfCameras == 1))
				{
					return i;
				}
			}
		}
		catch (Exception exc)
		{
			Timber.e(exc, "[AV] getBackOrAnyCameraIndex, exc");

			exc.printStackTrace();
		}
		return -1;
	}

	@Override
	public CameraWrapper getCamera(boolean useFrontCamera)
	{
		// This log line alone calls hasFrontCamera and isCameraAvailable, each of which repeats a
		// full camera scan.
		Timber.d("[AV] getCamera, front: %s, hasFrontCamera: %s, isCamAvailable: %s",
			useFrontCamera, hasFrontCamera(), isCameraAvailable());

		if (useFrontCamera && hasFrontCamera())
		{
			return new CameraWrapper(getFrontCameraIndex());
		}
		else
		{
			// Covers both a back-camera request and a missing front camera; the index passed on
			// may be -1 when no camera was found.
			return new CameraWrapper(getBackOrAnyCameraIndex());
		}
	}

	@Override
	public int getFrontCameraIndex()
	{
		try
		{
			int numberOfCameras = Camera.getNumberOfCameras();
			// Search for the front facing camera
			// get the first one
			for (int i = 0; i < numberOfCameras; i++)
			{
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
				{
					return i;
				}
			}
		}
		catch (Exception exc)
		{
			Timber.e(exc, "[AV] getFrontCameraIndex, exc");

			exc.printStackTrace();
		}
		return -1;
	}

	@Override
	public boolean hasFrontCamera()
	{
		return getFrontCameraIndex() != -1;
	}

	@Override
	public boolean isCameraAvailable()
	{
		return getBackOrAnyCameraIndex() != -1;
	}
}
