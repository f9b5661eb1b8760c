/*
 * Factory whose single shared instance creates a new CameraProvider on every get call.
 */
package com.zennotor.vcc.shared.media.video;

import dagger.internal.Factory;

public final class CameraProvider_Factory implements Factory<CameraProvider>
{
	private static final CameraProvider_Factory INSTANCE = new CameraProvider_Factory();

	public static CameraProvider_Factory create()
	{
		return INSTANCE;
	}

	@Override
	public CameraProvider get()
	{
		return new CameraProvider();
	}
}
