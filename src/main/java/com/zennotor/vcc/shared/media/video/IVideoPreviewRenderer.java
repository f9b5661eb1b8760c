/*
 * Exposes the SurfaceView used for camera preview and lets callers subscribe to its lifecycle.
 * Each notification carries a GetPayeeDetailsQuery of the SurfaceHolder and a CREATE, CHANGE or
 * DESTROY action.
 */
package com.zennotor.vcc.shared.media.video;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zennotor.util.Action1;

import queries.GetPayeeDetailsQuery;

public interface IVideoPreviewRenderer
{
	SurfaceView getPreviewSurface();
	boolean isPreviewSurfaceAvailable();

	enum SurfaceAction { CREATE, CHANGE, DESTROY }
	void registerForPreviewSurfaceChange(Action1<GetPayeeDetailsQuery<SurfaceHolder, SurfaceAction>> previewAvailable);
}
