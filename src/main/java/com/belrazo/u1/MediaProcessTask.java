/*
 * Turns a request Message into a result Message on a background thread, with arg1 choosing the
 * action: images are decoded, resized, saved to temporary JPEG files with previews, and videos get
 * their metadata read plus a background frame and thumbnail written to disk. doInBackground hands
 * the first Message to processMessage, whose switch fills a MediaItem or VideoInfo (or a list of
 * MediaItems) and attaches it to a freshly obtained Message. Image cases all funnel into
 * processBitmap2, and both video paths size their background image with computeScaledSize. The
 * Context given at construction is shared by every step that reads content uris.
 */
package com.belrazo.u1;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.util.BitmapHelper;
import com.belrazo.binder.ui.util.ExifBitmapUtils;
import com.belrazo.binder.ui.util.FileUriParser;
import com.belrazo.binder.ui.util.GalleryUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.PageSourceHelper;
import com.belrazo.media.BitmapDecoder;
import com.belrazo.location.Place;
import com.belrazo.util.Log;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import org.apache.commons.lang3.builder.ToStringBuilder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaProcessTask extends AsyncTask {

    private final static String TAG = "a";

    /**
     * Set to the first argument of each processMessage call and read only during that call, so one
     * instance handles one request at a time.
     */
    private Message currentMessage;

    /**
     * Source of the ContentResolver and of path resolution for uris; processBitmap2 uses it
     * without a null check, so it must be non-null whenever an image is processed.
     */
    private final Context context;

    /**
     * An image source is given either as a file path or as a content uri; when both are present
     * the path wins in processBitmap2. Processing fills savedPath, previewPath, width and height.
     */
    public static class MediaItem implements Serializable {
        public Uri uri;
        public String path;
        public String savedPath;
        public String previewPath;
        public int width;
        public int height;
        /**
         * Filled only by the geo location case, with the single key "geo_location" mapped to a
         * JSON string.
         */
        public Map extras;
        public boolean useOriginalSize;
    }

    /**
     * For a recorded video the caller supplies path, width and height; for taken or picked videos
     * uri, width and height come from the result intent and its metadata. Processing adds length,
     * backgroundPath and thumbnailPath, and for a recorded video replaces width and height with
     * the saved background image's size.
     */
    public static class VideoInfo implements Serializable {
        public Uri uri;
        public String path;
        public String name;
        public String backgroundPath;
        public String thumbnailPath;
        public int width;
        public int height;
        public long startTime;
        /**
         * Duration in milliseconds, parsed from the retriever's duration metadata.
         */
        public long length;

        @Override
        public String toString() {
            // Each field is appended with its label in a fixed order (commons-lang3's default style).
            return new ToStringBuilder(this)
                    .append("path", path)
                    .append("uri", uri)
                    .append("backgroupPath", backgroundPath)
                    .append("thumbnailPath", thumbnailPath)
                    .append("width", width)
                    .append("height", height)
                    .append("startTime", startTime)
                    .append("length", length)
                    .append("name", name)
                    .toString();
        }
    }

    public MediaProcessTask(Context context) {
        this.context = context;
    }

    /**
     * Only the first element of the parameters is used; the Message returned here is the task's
     * result.
     */
    @Override
    public Object doInBackground(Object[] params) {
        // The AsyncTask must be executed with Message arguments, otherwise this cast throws
        // ClassCastException.
        Message[] messages = params != null ? (Message[]) params : null;
        return processMessage(messages);
    }

    /**
     * Returns null when there is no request; otherwise always returns a new Message, even when a
     * case breaks early, in which case obj stays null while what and arg1 are still set.
     */
    public Message processMessage(Message... params) {
        if (params == null || params.length == 0) {
            return null;
        }

        currentMessage = params[0];
        if (currentMessage == null) {
            return null;
        }

        // A pooled Message is used for the result, so the request Message is never modified; arg1
        // is copied so the receiver knows which action produced it.
        Message msg = Message.obtain();
        msg.arg1 = currentMessage.arg1;
        // msg.what: 1012 for image/video items, 1013 for a recorded video
        switch (currentMessage.arg1) {
            case 1: // single photo item
                msg.what = 1012;
                if (currentMessage.obj == null) {
                    break;
                }

                // The caller provides a prepared MediaItem with path or uri set; it is processed
                // in place and returned as the result object.
                MediaItem mediaItem = (MediaItem) currentMessage.obj;
                processBitmapDefault(mediaItem, false, true);
                msg.obj = mediaItem;
                break;

            case 2: // pick photos
                msg.what = 1012;

                Bundle data = currentMessage.getData();
                if (data == null) {
                    break;
                }

                // One flag applies to every picked image; it is stored on each item and passed on
                // to processBitmap2.
                boolean useOriginalSize = data.getBoolean("original_size", false);
                ArrayList list = new ArrayList();
                List<Intent> values = (List<Intent>) data.getSerializable("data");
                if (context == null) {
                    break;
                }
                // Each Intent contributes one MediaItem; entries with no uri or an empty uri
                // string are skipped, so the result list can be shorter than the input or empty.
                for (Intent item : values) {
                    Uri uri = item.getData();
                    if (uri == null) {
                        continue;
                    }
                    String value = uri.toString();
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    MediaItem it = new MediaItem();
                    // A string starting with a slash is taken as a plain file path; anything else
                    // keeps the uri and also tries to resolve a file path from it.
                    if (value.charAt(0) == '/') {
                        it.path = value;
                    } else {
                        it.uri = uri;
                        it.path = FileUriParser.getPath(context, uri);
                    }
                    Log.i(TAG, "ACTION_PICK_PHOTOS - path = " + it.path);
                    if (it.path == null && it.uri == null) {
                        Log.e(TAG, "ACTION_PICK_PHOTOS - file path is invalid");
                        continue;
                    }
                    it.useOriginalSize = useOriginalSize;
                    list.add(it);
                    // The item is added to the list before processing, so it stays in the result
                    // even if decoding fails and its output fields remain unset.
                    processBitmap2(it, false, true, useOriginalSize);
                }
                msg.obj = list;
                break;

            case 3: // recorded video file
                msg.what = 1013;
                if (currentMessage.obj == null) {
                    break;
                }

                VideoInfo info = (VideoInfo) currentMessage.obj;
                if (TextUtils.isEmpty(info.path)) {
                    break;
                }
                // A missing file ends the case with obj left null rather than returning an
                // unfilled VideoInfo.
                File videoFile = new File(info.path);
                if (!videoFile.exists()) {
                    Log.e(TAG, "file not found");
                    break;
                }

                // The background and thumbnail images are written into the same directory as the
                // video.
                File prevFile = videoFile.getParentFile();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                try {
                    retriever.setDataSource(info.path);
                    String duration = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        // extractMetadata can return null, and parseLong then throws
                        // NumberFormatException; length keeps the value the caller set.
                        info.length = Long.parseLong(duration);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // Search starts three seconds past the reported end; for a 10,000 ms video
                    // seconds is 13.0, and frames are then tried at 12, 11, and so on down to 0.
                    float seconds = 3.0f + info.length / 1000.0f;
                    Log.d(TAG, "doInBackground seconds =" + seconds);
                    // getFrameAtTime takes microseconds, hence the two factors of 1000: 13.0
                    // seconds becomes 13,000,000.
                    Bitmap currentFrame = retriever.getFrameAtTime((long) (seconds * 1000 * 1000));

                    // step back one second at a time until a frame is found
                    while (currentFrame == null) {
                        seconds -= 1.0f;
                        currentFrame = retriever.getFrameAtTime((long) (seconds * 1000 * 1000));
                        // The stop check runs after each fetch, so the attempt at 0 seconds is
                        // still made before the loop ends.
                        if (seconds <= 0.0f || currentFrame != null) {
                            break;
                        }
                    }
                    if (currentFrame == null) {
                        // The no-argument form lets the retriever pick a frame itself, used when
                        // every timed attempt returned null.
                        currentFrame = retriever.getFrameAtTime();
                    }
                    if (currentFrame != null) {
                        // A shared millisecond prefix pairs the background and thumbnail file
                        // names of one video and keeps them apart from earlier recordings.
                        String num = String.valueOf(System.currentTimeMillis());

                        File backgroundImage = new File(prevFile, num + "background.jpg");
                        // Sized from the caller-supplied width and height, not from the frame
                        // itself; for 1920x1080 this gives 1024x576.
                        int[] heightWidth = computeScaledSize(info.width, info.height, 1024, 1024);
                        info.backgroundPath = ImageUtil.createScaledBitmap(currentFrame,
                                backgroundImage, heightWidth[0], heightWidth[1], 85);

                        File thumbnailFile = new File(videoFile.getParentFile(), num
                                + "thumbnail.jpg");
                        info.thumbnailPath = ImageUtil.createThumbnail(currentFrame, thumbnailFile,
                                380, 336, 90);
                        // Width and height are replaced by the dimensions of the background file
                        // actually written, read back from its header.
                        BitmapFactory.Options opt = ImageUtil
                                .getBitmapOptions(info.backgroundPath);
                        info.width = opt.outWidth;
                        info.height = opt.outHeight;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ACTION_CREATE_RECORD - ", e);
                } finally {
                    try {
                        // close() exists on MediaMetadataRetriever from Android Q (API 29); older
                        // releases only offer release(). Failures here are only printed, so they
                        // never replace the result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            retriever.close();
                        } else {
                            retriever.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                msg.obj = info;
                break;
            case 4: // take video
            case 5: // pick video
                msg.what = 1012;
                if(currentMessage.obj == null) {
                    break;
                }
                data = currentMessage.getData();
                if (data == null) {
                    break;
                }
                info = (VideoInfo) currentMessage.obj;

                // The returned video's uri is read from the "data" Intent in the bundle, while obj
                // must already hold the VideoInfo to fill.
                Uri uri = ((Intent) data.getParcelable("data")).getData();
                info.uri = uri;
                MediaMetadataRetriever retriever2 = new MediaMetadataRetriever();

                try {
                    retriever2.setDataSource(context, uri);
                    String h = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                    String w = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                    try {
                        // Both values share one try, so if the width is missing or not numeric the
                        // height is not set either and both keep their earlier values.
                        info.width = Integer.valueOf(w);
                        info.height = Integer.valueOf(h);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "ACTION_TAKE_VIDEO/ACTION_PICK_VIDEO", e);
                    }
                    String duration = retriever2.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    try {
                        info.length = Long.parseLong(duration);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "ACTION_TAKE_VIDEO/ACTION_PICK_VIDEO", e);
                    }
                    // Unlike the recorded video case, only the retriever's own chosen frame is
                    // tried, and no fallback search is made.
                    Bitmap currentFrame = retriever2.getFrameAtTime();
                    if (currentFrame != null) {
                        String tm = String.valueOf(System.currentTimeMillis());
                        // Output goes to the application's pictures folder, using the same
                        // timestamp prefix scheme as the recorded video case.
                        File backgroupImage = new File(ApplicationDelegate.getPicturesFolder(), tm + "background.jpg");
                        int[] heightWidth = computeScaledSize(info.width, info.height, 1024, 1024);
                        info.backgroundPath = ImageUtil.createScaledBitmap(currentFrame, backgroupImage, heightWidth[0], heightWidth[1], 85);
                        File thumbnailFile = new File(ApplicationDelegate.getPicturesFolder(), tm + "thumbnail.jpg");
                        info.thumbnailPath = ImageUtil.createThumbnail(currentFrame, thumbnailFile, 380, 336, 90);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "ACTION_TAKE_VIDEO/ACTION_PICK_VIDEO", e);
                } finally {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            retriever2.close();
                        } else {
                            retriever2.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The info object's toString output is passed to the logger together with the
                // message text.
                Log.i(TAG, "ACTION_TAKE_VIDEO/ACTION_PICK_VIDEO, info: {}", info);
                msg.obj = info;
                break;
            case 6: // photo from the returned intent's uri
                msg.what = 1012;

                if (currentMessage.obj == null) {
                    break;
                }
                data = currentMessage.getData();
                if (data == null) {
                    break;
                }
                mediaItem = (MediaItem) currentMessage.obj;
                // The image's location comes only from the intent's uri.
                Intent intent = data.getParcelable("data");
                if (context != null) {
                    mediaItem.uri = intent.getData();
                    // Clearing the path forces processBitmap2 to read through the uri and
                    // ContentResolver even if the caller set a path.
                    mediaItem.path = null;
                    processBitmapDefault(mediaItem, false, true);
                    msg.obj = mediaItem;
                }
                break;

            case 7: // insert picture
                msg.what = 1012;

                if (currentMessage.obj == null) {
                    break;
                }
                data = currentMessage.getData();
                if (data == null) {
                    break;
                }
                mediaItem = (MediaItem) currentMessage.obj;
                intent = data.getParcelable("data");
                if (context != null) {
                    // The uri is reduced to a file path here, so a uri that cannot be resolved
                    // ends the case with obj left null.
                    String file = extractFilePathFromUri2(intent.getData());
                    if (TextUtils.isEmpty(file)) {
                        Log.e(TAG, "ACTION_INSERT_PICTURE - file path is invalid");
                        break;
                    }
                    mediaItem.path = file;
                    // No preview is requested; for an image at or below the size threshold
                    // processBitmap2 then decodes nothing and leaves savedPath as it was.
                    processBitmapDefault(mediaItem, false, false);
                    msg.obj = mediaItem;
                }
                break;

            case 8: // geo location
                msg.what = 1012;

                if (currentMessage.obj == null) {
                    break;
                }
                data = currentMessage.getData();
                if (data == null) {
                    break;
                }
                mediaItem = (MediaItem) currentMessage.obj;
                intent = data.getParcelable("data");
                if (context != null) {
                    // The Place extra supplies both the image path and the location data stored
                    // alongside it.
                    Place place = (Place) intent.getSerializableExtra("place");
                    String file = place.getOriginalPath();
                    if (TextUtils.isEmpty(file)) {
                        Log.e(TAG, "ACTION_GEO_LOCATION - file path is invalid");
                        break;
                    }
                    mediaItem.path = file;

                    // The result has the form
                    // {"title":...,"address":...,"location":{"lat":"...","lng":"..."}}, with
                    // coordinates stored as strings; if a put fails the partly filled object is
                    // still used.
                    JSONObject latlng = new JSONObject();
                    JSONObject geoLocation = new JSONObject();
                    try {
                        latlng.put("lat", String.valueOf(place.getLatitude()));
                        latlng.put("lng", String.valueOf(place.getLongitude()));
                        geoLocation.put("title", place.getTitle());
                        geoLocation.put("address", place.getAddress());
                        geoLocation.put("location", latlng);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Map extras = new HashMap();
                    String str = geoLocation.toString();
                    extras.put("geo_location", str);
                    mediaItem.extras = extras;

                    processBitmapDefault(mediaItem, false, true);
                    msg.obj = mediaItem;
                }
                break;

            default:
                break;
        }

        return msg;
    }

    /**
     * Returns null for a null uri; a content uri is resolved through GalleryUtil with the task's
     * context, and other schemes return the uri's path part.
     */
    private String extractFilePathFromUri2(Uri uri) {
        // Sanity check.
        if (null == uri) {
            return null;
        }
        // If the content provider is used, resolve the file path through it.
        // Otherwise, extract the path directly.
        String uriScheme = uri.getScheme();
        Log.i(TAG, "extractFilePathFromUri(), scheme = " + uriScheme);
        String uriPath = null;
        if (null != uriScheme) {
            if (uriScheme.equals(ContentResolver.SCHEME_CONTENT)) {
                uriPath = GalleryUtil.getFilePathFromContent(context, uri);
            } else {
                uriPath = uri.getPath();
            }
        } else {
            uriPath = uri.getPath();
        }
        Log.i(TAG, "extractFilePathFromUri(), path = " + uriPath);

        return uriPath;
    }

    /**
     * Uses useOriginalSize false; every single-image case goes through here, and only the pick
     * photos case calls processBitmap2 directly.
     */
    private void processBitmapDefault(MediaItem mediaItem, boolean withPrompt, boolean generatePreview) {
        processBitmap2(mediaItem, withPrompt, generatePreview, false);
    }

    /**
     * Reads only the image header first, then either decodes a down-sampled copy for large images
     * or decodes the full image when a preview is wanted. The saved file's dimensions are then
     * copied into the item, and both bitmaps are recycled before returning.
     */
    private void processBitmap2(MediaItem mediaItem, boolean withPrompt, boolean generatePreview, boolean useOriginalSize) {
        Log.d(TAG, "processBitmap(), useOriginalSize = " + useOriginalSize);
        // Nothing is done without a path or a uri, and the item's outputs stay untouched.
        if (mediaItem == null || (TextUtils.isEmpty(mediaItem.path) && mediaItem.uri == null)) {
            return;
        }
        boolean isFilePath = !TextUtils.isEmpty(mediaItem.path);
        // get bitmap object
        Bitmap originalBitmap = null;
        Bitmap scaledBitmap = null;
        ContentResolver resolver = context.getContentResolver();
        ExifBitmapUtils exifUtil;
        String displayName;
        if (isFilePath) {
            // The file path's derived name, or a random UUID for uri sources, becomes the base
            // name of the temporary saved and preview files.
            displayName = FilenameUtils.getBaseName(mediaItem.path);
            exifUtil = ExifBitmapUtils.createExifBitmapAdjusterFromUri(Uri.parse(mediaItem.path));
        } else {
            displayName = UUID.randomUUID().toString();
            exifUtil = ExifBitmapUtils.createExifBitmapAdjusterFromUri(mediaItem.uri);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so the size
        // test below costs no bitmap memory.
        options.inJustDecodeBounds = true;
        if (isFilePath) {
            BitmapFactory.decodeFile(mediaItem.path, options);
        } else {
            try (InputStream is = resolver.openInputStream(mediaItem.uri)) {
                BitmapFactory.decodeStream(is, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // images above 1024 x 1024 pixels are decoded down-sampled
        if (options.outWidth * options.outHeight > 1048576) {
            try {
                if (isFilePath) {
                    // Large images are decoded at a reduced sample size aimed at 1024x1024;
                    // running out of memory leaves originalBitmap null, and then no files are
                    // written.
                    originalBitmap = BitmapDecoder.decodeSampledBitmap(mediaItem.path,
                            1024,
                            1024);
                } else {
                    originalBitmap = BitmapDecoder.decodeSampledBitmapFromUri(resolver, mediaItem.uri,
                            1024,
                            1024);
                }
            } catch (OutOfMemoryError e) {
                Log.e(TAG, "processBitmap()", e);
            }
            if (originalBitmap != null) {
                // Only this branch applies the EXIF orientation adjustment before saving.
                scaledBitmap = exifUtil.getOrientationAdjustedBitmap(originalBitmap);
                // always save
                mediaItem.savedPath = BitmapHelper.saveImage(scaledBitmap, false, Bitmap.CompressFormat.JPEG, PageSourceHelper.createTempImageFile(displayName));

                // save preview
                if (generatePreview) {
                    mediaItem.previewPath = BitmapHelper.createThumbnailImage(scaledBitmap, 0, PageSourceHelper.createTempImageFile(String.format("%s_Preview", displayName)));
                }
            }
        } else {
            if (generatePreview) {
                try {
                    // The same options object is reused with bounds-only mode turned off, so this
                    // call returns a full-resolution bitmap.
                    options.inJustDecodeBounds = false;
                    if (isFilePath) {
                        scaledBitmap = BitmapFactory.decodeFile(mediaItem.path, options);
                    } else {
                        try (InputStream is = resolver.openInputStream(mediaItem.uri)) {
                            scaledBitmap = BitmapFactory.decodeStream(is, null, options);
                        }
                    }
                } catch (OutOfMemoryError e) {
                    Log.e(TAG, "processBitmap()", e);
                } catch (IOException e) {
                    Log.e(TAG, "processBitmap()", e);
                }
                // A small file-based image needs no copy, so its own path becomes savedPath; uri
                // sources are re-encoded to a temporary JPEG.
                if (isFilePath) {
                    mediaItem.savedPath = mediaItem.path;
                } else {
                    // save
                    mediaItem.savedPath = BitmapHelper.saveImage(scaledBitmap, false, Bitmap.CompressFormat.JPEG, PageSourceHelper.createTempImageFile(displayName));
                }
                // save preview
                mediaItem.previewPath = BitmapHelper.createThumbnailImage(scaledBitmap, 0, PageSourceHelper.createTempImageFile(String.format("%s_Preview", displayName)));
            }
        }

        // Dimensions come from the saved file, so they reflect any down-sampling; when
        // getImageSize returns null the previous width and height are kept.
        Pair mediaSize = ImageUtil.getImageSize(mediaItem.savedPath);
        if (mediaSize != null) {
            mediaItem.width = (Integer) mediaSize.first;
            mediaItem.height = (Integer) mediaSize.second;
        }

        if (withPrompt) {
            try {
                // Called on the source path, not on savedPath.
                FileUtils.forceDelete(new File(mediaItem.path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Recycle bitmap to save more memory
        ImageRecycler.recycle(originalBitmap);
        ImageRecycler.recycle(scaledBitmap);
    }

    /**
     * Shrinks a size to fit inside newW by newH while keeping its aspect ratio; sizes that already
     * fit are returned unchanged. Element 0 is the width and element 1 the height.
     */
    public static int[] computeScaledSize(int oriW, int oriH, int newW, int newH) {
        int[] WH = new int[2];
        if (oriW > newW || oriH > newH) {
            float wRatio = newW / (float) oriW;
            float hRatio = newH / (float) oriH;
            // The smaller ratio makes the tighter side fit: 4000x3000 into 1024x1024 gives ratios
            // 0.256 and 0.341, so 0.256 yields 1024x768.
            float ratio = Math.min(wRatio, hRatio);
            // The cast truncates toward zero, so a result can be one pixel below the exact scaled
            // value.
            int width = (int) (oriW * ratio);
            int height = (int) (oriH * ratio);
            WH[0] = width;
            WH[1] = height;
        } else {
            WH[0] = oriW;
            WH[1] = oriH;
        }
        return WH;
    }
}
