/*
 * Keeps one ImageCache per worker and runs its clear, init, flush and close operations off the
 * main thread through CacheAsyncTask, which maps the integer codes 0 to 3 to those operations.
 * addImageCache builds the cache, and only the overload taking a context and a directory also
 * schedules initialization. Writes to the pause flag are guarded by pauseWorkLock, and clearing
 * the flag wakes any thread waiting on that lock. The static cancel helpers inspect the
 * AsyncDrawable attached to an ImageView but do not stop a task.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.SparseArray;
import android.widget.ImageView;

import com.belrazo.image.AsyncDrawable;
import com.belrazo.maintabs.NullCastChecker;
import com.belrazo.media.ImageCache;

/**
 * Base class that holds an image cache for loading images into an ImageView.
 * Cache operations are run on a background task.
 */
public abstract class ImageWorker {
	public Resources resources;
	private ImageCache imageCache;
	private ImageCache.ImageCacheParams imageCacheParams;
	
	private boolean exitTasksEarly = false;
	/**
	 * Written only while holding pauseWorkLock; it is public, so it can also be read directly.
	 */
	public boolean pauseWork = false;
	private final Object pauseWorkLock = new Object();
	private SparseArray keyedEntries;

	/**
	 * Only captures the resources; no cache exists until one of the addImageCache methods runs.
	 */
	public ImageWorker(Context context) {
		this.keyedEntries = new SparseArray();
		this.resources = context.getResources();
	}
	
	/**
     * Looks up the task attached to the image view and always returns true.
     */
    public static boolean cancelPotentialWork(Object data, ImageView imageView) {
		getBitmapWorkerTask(imageView);
		return true;
	}

    public static void cancelWork(ImageView imageView) {
		getBitmapWorkerTask(imageView);
	}
	
	/**
	 * Passes the task held by an AsyncDrawable on the view to NullCastChecker, and returns null
	 * for every input, including a null view or a drawable of another type.
	 */
	private static ImageLoadTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				NullCastChecker.check(asyncDrawable.getTask());
			}
		}
		return null;
	}

	/**
	 * Sets the field to null after closing so the other helpers, which all test for null, skip a
	 * closed cache.
	 */
	public void closeImageCache() {
		if (this.imageCache != null) {
			this.imageCache.close();
			this.imageCache = null;
		}
	}

	public void flushImageCache() {
		if (this.imageCache != null) {
			this.imageCache.flush();
		}
	}
	
	public void clearCache() {
		// Code 0 selects clearImageCache in CacheAsyncTask; the work runs on a background thread,
		// so the cache may still hold entries when this returns.
		new CacheAsyncTask().execute(new Object[] { Integer.valueOf(0) });
	}

	public void flushCache() {
		// Code 2 selects flushImageCache on the background task.
		new CacheAsyncTask().execute(new Object[] { Integer.valueOf(2) });
	}

	public void closeCache() {
		// Code 3 selects closeImageCache; once it has run, the field is null and later flush or
		// clear calls do nothing.
		new CacheAsyncTask().execute(new Object[] { Integer.valueOf(3) });
	}

	public abstract class ImageLoadTask extends AsyncTask{
	}
	
	/**
	 * Builds the cache without scheduling init, unlike the overload that takes a context and a
	 * directory; initialization is left to the caller.
	 */
	public void addImageCache(ImageCache.ImageCacheParams cacheParams){
		this.imageCacheParams = cacheParams;
		this.imageCache = new ImageCache(this.imageCacheParams);
	}
	
	public void addImageCache(Context context, String cacheDir) {
		this.imageCacheParams = new ImageCache.ImageCacheParams(context,
				cacheDir);
		this.imageCache = new ImageCache(this.imageCacheParams);

		// Code 1 schedules initImageCache in the background right after the cache is built.
		new CacheAsyncTask().execute(new Object[] { Integer.valueOf(1) });
	}

	public void clearImageCache() {
		if (this.imageCache != null) {
			this.imageCache.clear();
		}
	}

	public void initImageCache() {
		if (this.imageCache != null) {
			this.imageCache.init();
		}
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
		// Clears the pause so that no thread stays blocked on pauseWorkLock while tasks are told
		// to exit.
		setPauseWork(false);
	}

	public void setPauseWork(boolean pauseWork) {
		synchronized (this.pauseWorkLock) {
			this.pauseWork = pauseWork;
			if (!pauseWork) {
				// Wakes every thread waiting on the lock only when work resumes; pausing needs no
				// signal.
				this.pauseWorkLock.notifyAll();
			}
		}
	}

	public class CacheAsyncTask extends AsyncTask<Object, Void, Void> {

		@Override
		public Void doInBackground(Object[] params) {
			// Codes map as 0 clear, 1 init, 2 flush and 3 close, and any other code does nothing.
			// The first parameter must be an Integer, or the cast throws.
			switch (((Integer) params[0]).intValue()) {
			case 0:
				ImageWorker.this.clearImageCache();
				break;
			case 1:
				ImageWorker.this.initImageCache();
				break;
			case 2:
				ImageWorker.this.flushImageCache();
				break;
			case 3:
				ImageWorker.this.closeImageCache();
				break;
			}
			return null;
		}

	}
}
