/*
 * Records a view as a series of MP4 segments and joins them into one output file. startRecording
 * fits the video size and frame rate to the view and the camcorder profile, and RecordService
 * writes each segment to a numbered file under ScreenRecord; pause and resume close one segment
 * and open the next. stopRecording may record a short clip of a watermark bitmap drawn onto a
 * MediaRecorder surface, then doneRecording merges every segment's audio and video tracks into
 * outputPath and reports through the listener. setRecordedView and setRecordService must be called
 * before startRecording, and clipPaths, recording and currentFilePath carry state between these
 * steps.
 */
package com.belrazo.binder.ui.clip2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import com.google.android.cameraview.CameraView;
import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.belrazo.binder.ui.clip.BelrazoClipClient;
import com.belrazo.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.util.ListIndexHelpers;

import org.apache.commons.io.FileUtils;

public class VideoClipClientImpl implements BelrazoClipClient {
	private static final String TAG = "VideoClipClientImpl";

	private final int screenDpi;
	private View recordedView;
	/**
	 * Reset to 1 by each startRecording with a path, then lowered in steps of 0.1 to fit the
	 * limits.
	 */
	private float scale = 1f; // recording scaling
	private int videoWidth;
	private int videoHeight;
	private long startTime;
	private MediaRecorder mediaRecorder;
	private RecordService recordService;
	private int frameRate = 10;
	private String currentFilePath;
	private String outputPath;
	/**
	 * Holds String paths in recording order; a segment's file name is its index here, so the order
	 * must match the file names.
	 */
	private List clipPaths = new ArrayList(); // stores the recorded clips' paths
	/**
	 * True from the start of a segment until endSegment adds its path to clipPaths.
	 */
	private boolean recording = false; // if a segment is being recorded now
	private boolean paused; // if it's paused now
	private Context context;
	/**
	 * Built with the no-argument constructor, so watermark frames are posted to the looper of the
	 * thread that created this client.
	 */
	private Handler handler = new Handler(); // used for creating watermark
	private Runnable watermarkTask;
	private Bitmap watermark;
	private boolean hasWatermark = true; // default has waterMark
	/**
	 * Counts watermark frames drawn in the current watermark clip; endSegment resets it to 0.
	 */
	private int frameCount;
	private Surface recorderSurface;
	private OnRecordListener recordListener;

	public VideoClipClientImpl(Context context, int screenDpi) {
		this.context = context;
		this.screenDpi = screenDpi;
	}

    @Override
    public void setCameraView(CameraView cameraView) {

    }

    @Override
	public void setOnRecordListener(OnRecordListener recordListener) {
		this.recordListener = recordListener;
	}

	@Override
	public void setRecordedView(View recordedView) {
		this.recordedView = recordedView;
	}

	/**
	 * Set record service.
	 */
	public void setRecordService(RecordService recordService) {
		this.recordService = recordService;
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void startRecording(String outputPath) {
		if (outputPath != null) {
			RecordingInfo recordingInfo = getVideoSize();

			int screenWidth = recordedView.getWidth();
			int screenHeight = recordedView.getHeight();

			// In portrait, getVideoSize swaps the profile's sides, so these limits follow the
			// screen's orientation.
			int maxWidth = recordingInfo.width;
			int maxHeight = recordingInfo.height;

			// The cross checks keep the scaled frame within the limits in either orientation.
			// Example: a 1080x1920 view with 1080x1920 limits fails 1920 > 1080, and scale drops
			// until 1920 * scale <= 1080, ending near 0.5 and giving about 540x960.
			scale = 1f;
			if (screenWidth > maxWidth || screenHeight > maxHeight
                    || screenHeight > maxWidth || screenWidth > maxHeight) {
				do {
					// minus 0.1 every time
					scale -= 0.1f;
				} while (screenWidth * scale > maxWidth || screenHeight * scale > maxHeight
						|| screenWidth * scale > maxHeight || screenHeight * scale > maxWidth);
			}

			videoWidth = (int) (screenWidth * scale);
			videoHeight = (int) (screenHeight * scale);

			// Keeps both sides even, as H.264 frames with 4:2:0 chroma require.
			if (videoWidth % 2 == 1) {
				videoWidth++;
			}
			if (videoHeight % 2 == 1) {
				videoHeight++;
			}

			// Caps the requested rate at the profile rate; with the default 10 and a 30 fps
			// profile nothing changes, while an 8 fps profile lowers it to 8.
			if (frameRate > recordingInfo.frameRate) {
				do {
					frameRate--;
				} while (frameRate > recordingInfo.frameRate);
			}

			Log.d(TAG, "Record parameters: mScale = " + scale + ", mVideoWidth = " + videoWidth
					+ ", mVideoHeight = " + videoHeight + ", mFrameRate = " + frameRate);
			this.outputPath = outputPath;
		}
		// A null path, as passed by resumeRecording, skips the sizing and reuses the earlier size,
		// rate and outputPath, and onRecordStarted is not fired.
		boolean ok = recordNow(false);
		if (outputPath != null && ok) {
			if (recordListener != null) {
				recordListener.onRecordStarted();
			}
		}
	}

	private boolean recordNow(boolean recordingWaterMark) {
		Log.i(TAG, "recordNow: isForWaterMark={}", recordingWaterMark);

		boolean ok = false;
		// Each path catches only the failure its recorder throws, IOException for the watermark
		// clip and IllegalStateException for the screen segment; either failure becomes
		// onRecordError and a false result.
		if (recordingWaterMark) {
			try {
				recordWaterMark();
				ok = true;
			} catch (IOException e) {
				Log.e(TAG, "recordWaterMark: ", e);
			}
		} else {
			try {
				recordScreen();
				ok = true;
			} catch (IllegalStateException e) {
				Log.e(TAG, "recordScreen: ", e);
			}
		}

		Log.i(TAG, "recordNow: success={}", ok);
		if (!ok) {
			if (recordListener != null) {
				recordListener.onRecordError();
			}
		}
		return ok;
	}

	@Override
	public void pauseRecording() {
		paused = true;
		// Closes the running segment so its file joins clipPaths; resuming opens a new numbered
		// file.
		endSegment();

		if (recordListener != null) {
			recordListener.onRecordPaused();
		}
	}

	@Override
	public void resumeRecording() {
		paused = false;
		startRecording(null);

		if (recordListener != null) {
			recordListener.onRecordResumed();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void stopRecording() {
		paused = false;
		// The last screen segment must be in clipPaths before recordWaterMark reads its last
		// frame.
		endSegment();

		// request to record the water mark
		recordNow(true);
	}

	@Override
	public boolean isRecordingStarted() {
		// Stays true between segments while paused, so a paused session still counts as started.
		return recording || paused;
	}

	@Override
	public boolean isRecordingPaused() {
		return paused;
	}

    @Override
    public long getRecordingFileSize() {
        long totalSize = 0;
        for (Object o : clipPaths) {
            String path = (String) o;
            File file = new File(path);
            if (file.exists()) {
                totalSize += file.length();
            }
        }

        // Adds the open segment's file too, so the size grows while recording.
        if (recording) {
            File file = new File(currentFilePath);
            if (file.exists()) {
                totalSize += file.length();
            }
        }

        // Add watermark size to total size
        final long watermarkSize = (videoHeight * videoWidth * 4L * 3) / 100;
        totalSize += watermarkSize;

        return totalSize;
    }

    /**
	 * Done clip recording: appends the tracks of all recorded clips and writes
	 * them into the output file.
	 */
	private void doneRecording() {
		try {
			// With no segments the listener gets a null path and a start time of 0.
			if (clipPaths.size() <= 0) {
				recordListener.onRecordStopped(null, 0);
				Log.e(TAG, "mVideoClips.size() <=0");
				return;
			}

			// The last path, the watermark clip after recordWaterMark, is added five more times,
			// so it appears six times in the merged video.
			if (hasWatermark) {
				String lastClipPath = (String) clipPaths.get(clipPaths.size() - 1);
				for (int i = 0; i < 5; i++) {
					clipPaths.add(lastClipPath);
				}
			}

			// Get all tracks
			ArrayList<Movie> movieList = new ArrayList<Movie>(clipPaths.size());
			for (Object o : clipPaths) {
				String videoClip = (String) o;
				Log.i(TAG, "doneRecording: url={}", videoClip);
				movieList.add(MovieCreator.build(videoClip));
			}

			LinkedList<Track> videoTracks = new LinkedList<Track>();
			LinkedList<Track> audioTracks = new LinkedList<Track>();

			// Get video tracks and audio tracks.
			for (Movie clipMovie : movieList) {
				for (Track track : clipMovie.getTracks()) {
					if (track.getHandler().equals("soun")) {
						audioTracks.add(track);
					}
					if (track.getHandler().equals("vide")) {
						videoTracks.add(track);
					}
				}
			}

			Movie movie = new Movie();

			// Each list becomes one track holding the segments in clipPaths order, so the output
			// plays the segments back to back.
			if (!audioTracks.isEmpty()) {
				movie.addTrack(new AppendTrack(audioTracks.toArray(new Track[audioTracks.size()])));
			}
			if (!videoTracks.isEmpty()) {
				movie.addTrack(new AppendTrack(videoTracks.toArray(new Track[videoTracks.size()])));
			}

			Container movOut = new DefaultMp4Builder().build(movie);

			FileChannel fc = new RandomAccessFile(outputPath, "rw").getChannel();
			try {
				fc.truncate(0);
				Log.d(TAG, "Write to " + outputPath);
				movOut.writeContainer(fc);
			} finally {
				fc.close();
			}

			// delete cache files
			for (int i = 0; i < clipPaths.size(); i++) {
				String path = getSaveDirectory() + "/" + i + ".mp4";
				FileUtils.deleteQuietly(new File(path));
			}
			clipPaths.clear();
			recordListener.onRecordStopped(outputPath, startTime);
		} catch (IOException e) {
			Log.e(TAG, "Error when build audio track", e);
			if (recordListener != null) {
				recordListener.onRecordError();
			}
		}

	}

	/**
	 * Returns a frame near the end of the last recorded clip, or null when there are no clips or
	 * no frame can be read.
	 */
	private Bitmap getLastFrame() {
		Bitmap bitmap = null;
		// get last frame as watermark
		if (clipPaths != null && !clipPaths.isEmpty()) {
			String videoClip = (String) ListIndexHelpers.getFromEnd(clipPaths, -1);
			MediaMetadataRetriever media = new MediaMetadataRetriever();
			media.setDataSource(videoClip);
			long playTime = 0;
			try {
				// A missing or non-numeric duration makes parseLong throw NumberFormatException,
				// leaving playTime at 0.
				playTime = Long.parseLong((media
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
			} catch (NumberFormatException er) {
				er.printStackTrace();
			}
			float seconds = (float) playTime / 1000;

			// getFrameAtTime takes microseconds, so seconds is scaled by a million. Example: 3500
			// ms tries 3.5 s, then 2.5, 1.5, 0.5 and -0.5 s before the loop stops.
			bitmap = media.getFrameAtTime((int) (seconds * 1000 * 1000));
			// step back one second at a time until a frame is found
			while (bitmap == null) {
				--seconds;
				bitmap = media.getFrameAtTime((int) (seconds * 1000 * 1000));
				if (seconds <= 0 || bitmap != null) {
					break;
				}
			}

			if (bitmap == null) {
				// As a last resort the retriever chooses the frame itself.
				bitmap = media.getFrameAtTime();
			}
			try {
				media.release();
			} catch (Exception e) {
				Log.e(TAG, "getLastFrame: release failed", e);
			}
		} else {
			Log.w(TAG, "getLastFrame: no recorded video list!");
		}
		return bitmap;
	}

	/**
	 * Obtains path to save video clips or video.
	 * 
	 * @return can return null
	 */
	private String getSaveDirectory() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/ScreenRecord";
			File file = new File(dir);
			// Returns null when the directory is missing and cannot be created, or when external
			// storage is not mounted.
			if (!file.exists() && !file.mkdirs()) {
				return null;
			}
			return dir;
		}
		return null;
	}

	/*
	 * helper methods for screen record buidling
	 */

	/**
	 * Maximum video width, height and frame rate used for the recording.
	 */
	public static final class RecordingInfo {
		public final int width;
		public final int height;
		public final int frameRate;

		public RecordingInfo(int width, int height, int frameRate) {
			this.width = width;
			this.height = height;
			this.frameRate = frameRate;
		}

		@Override
		public String toString() {
			return "RecordingInfo{" + "width=" + width + ", height=" + height + ", frameRate="
					+ frameRate + '}';
		}
	}

	private RecordingInfo getVideoSize() {
		boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Without a QUALITY_HIGH profile the limits fall back to 640x480 at 30 fps.
		CamcorderProfile cProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
		int cameraWidth = cProfile != null ? cProfile.videoFrameWidth : 640;
		int cameraHeight = cProfile != null ? cProfile.videoFrameHeight : 480;
		int cameraFrameRate = cProfile != null ? cProfile.videoFrameRate : 30;
		Log.d(TAG, "CamcorderProfile: cameraWidth = " + cameraWidth + ", cameraHeight = "
				+ cameraHeight + ", cameraFrameRate = " + cameraFrameRate + ", isLandscape = "
				+ isLandscape);
		return isLandscape ? new RecordingInfo(cameraWidth, cameraHeight, cameraFrameRate)
				: new RecordingInfo(cameraHeight, cameraWidth, cameraFrameRate);
	}

	private void recordScreen() {
		// Thrown so that recordNow reports onRecordError when setRecordService was not called.
		if (recordService == null) {
			throw new IllegalStateException("Record service is not started!");
		}

		// The index clipPaths.size() names each new segment after its future position in the list,
		// e.g. 0.mp4, then 1.mp4.
		currentFilePath = getSaveDirectory() + "/" + clipPaths.size() + ".mp4";
		FileUtils.deleteQuietly(new File(currentFilePath));
		// Applied before every segment, so each one uses the size and rate fixed by
		// startRecording.
		recordService.setConfig(videoWidth, videoHeight, screenDpi, frameRate);
		recordService.startRecord(currentFilePath);
		recording = true;
	}

	/**
	 * Create last frame as watermark bitmap, then start another recording.
	 */
	private void recordWaterMark() throws IOException {
		// The watermark is built once and reused while it is not recycled; the listener may return
		// null to turn the watermark off.
		if (watermark == null || watermark.isRecycled()) {
			Bitmap bmp = getLastFrame();
			if (bmp == null) {
				Log.w(TAG, "recordWaterMark: create an empty bitmap!");
				// Used when no frame can be read, so the listener always gets a bitmap of the
				// video size.
				bmp = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
				bmp.eraseColor(Color.TRANSPARENT);
			}
			this.watermark = recordListener.onCreateVideoWatermark(bmp);
			hasWatermark = this.watermark != null;
		}

		Log.i(TAG, "recordWaterMark: mHasWaterMark={}", hasWatermark);

		if (!hasWatermark) {
			doneRecording();
			return;
		}

		// MediaRecorder needs its source set before the output format and the format before
		// encoder and size; prepare must come before getSurface and start.
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setVideoFrameRate(frameRate);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setVideoSize(videoWidth, videoHeight);
		mediaRecorder.setVideoEncodingBitRate(500000);

		currentFilePath = getSaveDirectory() + "/" + clipPaths.size() + ".mp4";
		FileUtils.deleteQuietly(new File(currentFilePath));
		Log.d(TAG, "Write to " + currentFilePath);

		mediaRecorder.setOutputFile(currentFilePath);

		try {
			mediaRecorder.prepare();

			recorderSurface = mediaRecorder.getSurface();
			mediaRecorder.start();
		} catch (IOException | RuntimeException e) {
			mediaRecorder.release();
			mediaRecorder = null;
			throw new IOException(e);
		}
		startTime = System.currentTimeMillis();
		recording = true;

		// Draws the watermark once per tick, 1000 / frameRate ms apart, while frameCount <
		// frameRate / 2. At 10 fps that is 5 frames 100 ms apart; at 1 fps, 1 / 2 is 0, so it
		// stops after the first frame.
		watermarkTask = new Runnable() {
			@Override
			public void run() {
				// draw the watermark on the recorder surface
				frameCount++;
				if (watermark != null) {
					Log.d(TAG, "watermark is created");
					Canvas canvas = recorderSurface.lockCanvas(null);
					canvas.drawBitmap(watermark, 0, 0, null);
					recorderSurface.unlockCanvasAndPost(canvas);
				}

				if (frameCount < frameRate / 2) {
					handler.postDelayed(watermarkTask, 1000 / frameRate);
				} else {
					// stop recording
					try {
						if (mediaRecorder != null) {
							mediaRecorder.stop();
						}
					} catch (Throwable e) {
						Log.e(TAG, "Error when stop recorder.", e);
					} finally {
						// The recorder is released and cleared even when stop throws, so no later
						// step uses it.
						if (mediaRecorder != null) {
							mediaRecorder.reset();
							mediaRecorder.release();
							mediaRecorder = null;
						}
					}

					// clean
					if (watermark != null && !watermark.isRecycled()) {
						watermark.recycle();
					}

					// endSegment adds the watermark clip to clipPaths before doneRecording merges
					// it.
					endSegment();
					doneRecording();
				}
			}
		};
		handler.post(watermarkTask);
	}

	/**
	 * Does nothing unless a segment is running, so calling it twice records no duplicate path.
	 */
	private void endSegment() {
		if (!recording) {
			return;
		}
		// Stops any pending watermark frame from drawing after the segment ends.
		handler.removeCallbacks(watermarkTask);
		watermarkTask = null;

		if (recordService != null) {
			recordService.stopRecord();
		}

		// add path of recorded clip to list
		clipPaths.add(currentFilePath);
		recording = false;
		frameCount = 0;
	}

}
