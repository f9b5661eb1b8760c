/*
 * Exposes the SurfaceView used for camera preview and lets callers subscribe to its lifecycle.
 * Each notification carries a Pair of the SurfaceHolder and a CREATE, CHANGE or
 * DESTROY action.
 */
package com.zennotor.vcc.shared.media.video;

import android.util.Pair;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zennotor.util.Action1;

public interface IVideoPreviewRenderer
{
	SurfaceView getPreviewSurface();
	boolean isPreviewSurfaceAvailable();

	enum SurfaceAction { CREATE, CHANGE, DESTROY }
	void registerForPreviewSurfaceChange(Action1<Pair<SurfaceHolder, SurfaceAction>> previewAvailable);
}
