/*
 * Static helpers that encode bitmaps to JPEG or PNG files, make stretched, cropped, watermarked
 * and zoomed copies, read image dimensions without decoding pixels, and compute display scale
 * factors for chat pages. Output locations come from two roots: a folder under the public Pictures
 * directory, resolved through fileLocator and used for photos, and the application cache
 * directory, used for temporary files. The scaling helpers pass their results to a private save
 * routine that recycles the bitmap it wrote. The public save methods leave recycling to the
 * caller. Every save method returns a path on success and null when the bitmap is null or
 * recycled, the target is null, or encoding fails.
 */
package com.belrazo.binder.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;
import text.AccountTextFormatter;

/**
 * This class is a utility class with methods for image processing functions.
 */
public class ImageUtil {
    private static final String LOG_TAG = "ImageUtil";

    /**
     * Produces a 15-character stamp of year, month and day, an underscore, then hour, minute and
     * second, so two names made within the same second are equal and a later save to that path
     * overwrites the earlier file.
     */
    public static final SimpleDateFormat FILE_NAME_GENERATOR = new SimpleDateFormat("yyyyMMdd_HHmmss");
    /**
     * Resolves the album folder for getAlbumDir; it is assigned once in the static initializer, so
     * every photo path goes under the public Pictures directory.
     */
    private static FilePathProvider fileLocator;

    /**
     * Maps a name to a child of the shared public Pictures directory; the private constructor
     * means only this class creates one.
     */
    public static class PicturesPathProvider extends FilePathProvider {

        private PicturesPathProvider() {
        }

        @Override
        public File getFile(String fileName) {
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File file = new File(storageDir, fileName);
            return file;
        }
        
    }
    
    static {
        fileLocator = new PicturesPathProvider();
    }
    
    public static abstract class FilePathProvider {
        public abstract File getFile(String path);
    }
    
    /**
     * Returns the app's folder under the locator root, or null when external storage is not
     * mounted or the folder cannot be created.
     */
    private static File getAlbumDir(){
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = fileLocator.getFile(getAppFolderName());
            // mkdirs also returns false when the folder already exists, so the exists check
            // separates that normal case from a real failure.
            if (file != null && ! file.mkdirs()) {
                if (!file.exists()) {
                    Log.d(LOG_TAG, "failed to create directory");
                    return null;
                }
            }
        }
        return file;
    }
    
    /**
     * Encodes losslessly as PNG in memory; the quality value has no effect for PNG, and the bitmap
     * is neither recycled nor modified.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    
    private static File getAppCacheDir(){
        return ApplicationDelegate.getInstance().getApplication().getCacheDir();
    }
    
    /**
     * Only builds the path; apart from the folder creation in getAlbumDir, nothing is written to
     * disk here.
     */
    public static File createPhotoFile(){
        String imageFileName = "IMG_" + FILE_NAME_GENERATOR.format(new Date()) + ".jpg";
        
        File file = getAlbumDir();
        // When getAlbumDir returns null, File(null, name) behaves as a bare relative name with no
        // parent directory.
        return new File(file, imageFileName);
    }
    
    /**
     * Stretches to exactly width by height without filtering, ignoring aspect ratio, then writes
     * JPEG through saveAsJPEGAndRecycle, which recycles the scaled result unless it is the
     * caller's bitmap itself; returns the absolute path or null.
     */
    public static String createScaledBitmap(Bitmap bitmap,File imagePath, int width, int height,int quality){
        String image = null;
        
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        
        image = scaled == bitmap ? saveAsJPEG(scaled, imagePath, quality) : saveAsJPEGAndRecycle(scaled, imagePath, quality);
        
        return image;
        
    }
    
    /**
     * Builds the base name from the current timestamp and appends the JPEG extension in the cache
     * directory; nothing is created on disk.
     */
    public static File createTempImageFile(){
        return createTempImageFile(FILE_NAME_GENERATOR.format(new Date()));
    }
    
    /**
     * extractThumbnail scales and center-crops to exactly width by height, keeping the aspect
     * ratio, unlike createScaledBitmap, which stretches; the thumbnail is recycled after saving.
     */
    public static String createThumbnail(Bitmap bitmap, File imagePath, int width, int height,int quality){
        String image = null;
        
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        
        image = saveAsJPEGAndRecycle(bitmap, imagePath, quality);
        
        return image;
        
    }
    
    /**
     * Writes a fixed 320 by 280 center-cropped JPEG at quality 85 under path, using a random UUID
     * as the name; the source bitmap stays with the caller and is not recycled here.
     */
    public static String createThumbnailImage(String path,Bitmap bitmap){
        String thumbImagePath = null;
        if(bitmap == null || bitmap.isRecycled()){
            return null;
        }
        
        // joinPath returns null for an empty path, which ends the method with null before any
        // bitmap work.
        thumbImagePath = joinPath(path, UUID.randomUUID()+".jpg");
        if(TextUtils.isEmpty(thumbImagePath))
            return null;
        
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(bitmap, 320, 280);
        File thumbnailFile = new File(thumbImagePath);
        saveAsJPEG(thumbnail, thumbnailFile, 85);
        // A thumbnail distinct from the source is released once written; the returned path does
        // not depend on whether the save succeeded.
        if (thumbnail != bitmap)
            ImageRecycler.recycle(thumbnail);
        
        return thumbImagePath;
    }
    
    /**
     * Decodes the full image at imagePath into memory, delegates to the bitmap overload, then
     * recycles the decoded bitmap; returns null for an empty path or an undecodable file.
     */
    public static String createThumbnailImage(String path,String imagePath){
        String thumbImagePath = null;
        
        if(TextUtils.isEmpty(imagePath))
            return null;
        
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if(bitmap == null){
            return null;
        }
        
        thumbImagePath = createThumbnailImage(path, bitmap);
        
        ImageRecycler.recycle(bitmap);
        
        return thumbImagePath;
        
    }
    
    /**
     * Returns a JPEG file in the app cache directory.
     * @param baseName a file base name of the image file
     * @return a file object of the image
     */
    public static File createTempImageFile(String baseName){
        // Rejects an empty base name with IllegalArgumentException instead of returning null,
        // unlike the other helpers here; the file is only named, not created.
        if(TextUtils.isEmpty(baseName))
            throw new IllegalArgumentException("base name must be non-empty.");
        
        String fileName = AccountTextFormatter.concat(baseName, ".jpg");
        return new File(getAppCacheDir(),fileName);
    }
    
    /**
     * Dims the whole image with a half-transparent black layer and centers the watermark on it.
     * Drawing goes into the passed bitmap itself, so that bitmap must be mutable, and the same
     * instance is returned.
     */
    public static Bitmap createWatermark(Bitmap bitmap, Bitmap watermark) {

        if (bitmap == null) {

            return null;

        }
        int w = bitmap.getWidth();

        int h = bitmap.getHeight();

         Canvas canvas = new Canvas(bitmap);
         canvas.drawBitmap(bitmap, 0, 0, null);

        Paint p = new Paint();
        p.setColor(Color.BLACK);
        // Alpha 125 of 255 is about 49 percent opacity, so the image stays visible beneath the
        // dark layer.
        p.setAlpha(125);
        canvas.drawRect(0, 0, w, h, p);
         if (watermark != null && !watermark.isRecycled()) {
             int ww = watermark.getWidth();
             int wh = watermark.getHeight();

             // Centering uses integer division: a 400 by 300 image and a 100 by 50 watermark give
             // offsets 150 and 125. A watermark larger than the image gets negative offsets and is
             // clipped.
             canvas.drawBitmap(watermark, (w - ww) / 2, (h - wh) / 2, null);
         }

         canvas.save();

         canvas.restore();
        return bitmap;
    }

    private static String getAppFolderName(){
        return "Belrazo";
    }
    
    // Joins parent and child; returns null when either is empty or the child's prefix is invalid.
    private static String joinPath(String parent,String child){
        // Example: parent /a and child b.jpg give the normalized /a/b.jpg. A parent ending in a
        // separator, such as /a/, is joined without adding another slash.
        if(TextUtils.isEmpty(parent) || TextUtils.isEmpty(child))
            return null;
        
        // With a positive prefix length the child is normalized and returned alone, ignoring
        // parent; zero falls through to the join below.
        int fileType = FilenameUtils.getPrefixLength(child);
        if(fileType<0){
            return null;
        }else if(fileType>0){
            return FilenameUtils.normalize(child);
        }else if(parent != null){
            String filePath = null;
            
            int length = parent.length();
            if (length == 0){
                filePath = FilenameUtils.normalize(child);
                
            } else {
                char lastChar = parent.charAt(length - 1);
                if (lastChar == '/' || lastChar == '\\'){
                    filePath = FilenameUtils.normalize(parent + child);
                } else {
                    filePath = FilenameUtils.normalize(parent + "/" + child);
                }
            }
            
            return filePath;
        }
        
        return null;
    }
    
    /**
     * inJustDecodeBounds makes decodeFile read only the header and allocate no pixels, so the
     * returned options carry the image's dimensions and type cheaply.
     */
    public static BitmapFactory.Options getBitmapOptions(String filename){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        
        return options;
    }

    /**
     * Chooses the landscape, portrait or square limit set by comparing width and height, then
     * applies the clamp of getImageRatioForPage.
     */
    public static float getImageRatioForFeedPage(int width, int height) {
        final int maxWidth;
        final int maxHeight;
        final int minWidth;
        final int minHeight;
        if (width > height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_h);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_h);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_h);
        } else if (width < height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_v);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_v);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_v);
        } else {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_s);
            minWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_min_width_s);
            minHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_min_height_s);
        }

        return getImageRatioForPage(maxWidth, maxHeight, minWidth, minHeight, width, height);
    }

    /**
     * Fits the image inside the maximum box for its orientation only, with no minimum, so the
     * result exceeds 1 and enlarges the image when it is smaller than the box. Example: limits of
     * 200 by 150 and a 400 by 200 image give min(0.5, 0.75) = 0.5.
     */
    public static float getImageRatioForReplyFeedPage(int width, int height) {
        final int maxWidth;
        final int maxHeight;
        if (width > height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_h);
        } else if (width < height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_v);
        } else {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_reply_page_max_height_s);
        }
        // The division is in float, so a zero width or height yields Infinity or NaN instead of an
        // exception.
        return Math.min(maxWidth / (float) width, maxHeight / (float) height);
    }

    /**
     * Uses the same fit as the reply variant, but with the feed page maximum limits and no
     * minimum.
     */
    public static float getImageRatioForWebLinkPage(int width, int height) {
        final int maxWidth;
        final int maxHeight;
        if (width > height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_h);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_h);
        } else if (width < height) {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_v);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_v);
        } else {
            maxWidth = ApplicationDelegate.getDimen(R.dimen.chat_page_max_width_s);
            maxHeight = ApplicationDelegate.getDimen(R.dimen.chat_page_max_height_s);
        }
        return Math.min(maxWidth / (float) width, maxHeight / (float) height);
    }

    /**
     * Returns (0, 0) for an empty path; otherwise it reads only the header, so the pair holds
     * whatever the decoder set in outWidth and outHeight.
     */
    public static Pair<Integer,Integer> getImageSize(String imagePath){
        Pair<Integer,Integer> size = Pair.create(0,0);
        if(TextUtils.isEmpty(imagePath))
            return size;
        
        BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        bitmapOption.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bitmapOption);
        
        size = Pair.create(bitmapOption.outWidth,bitmapOption.outHeight);
        
        return size;
    }
    
    /**
     * Returns the factor to multiply both sides by. Minimum limits are checked first, so an image
     * that is too small on one side is enlarged even if the other side then passes its maximum.
     * Example: minimums of 100 by 100 and a 50 by 200 image give max(2, 0.5) = 2, which makes it
     * 100 by 400.
     */
    public static float getImageRatioForPage(int maxWidth, int maxHeight, int minWidth, int minHeight, int width, int height) {
        if (height < minHeight || width < minWidth) {
            // Taking the larger of the two ratios makes both sides reach their minimum.
            return Math.max(minWidth / (float) width, minHeight / (float) height);
        } else if (height > maxHeight || width > maxWidth) {
            // Taking the smaller ratio makes both sides fit within their maximum; for example,
            // maximums of 300 by 300 and a 600 by 400 image give 0.5.
            return Math.min(maxWidth / (float) width, maxHeight / (float) height);
        }
        return 1.0f;
    }
    
    /**
     * Names the file from the current timestamp under dir. dir must be non-empty, because a null
     * from joinPath makes new File throw NullPointerException. The joined name is returned whether
     * or not the write succeeded.
     */
    public static String saveAsJPEG(Bitmap bitmap,String dir, int quality){
        String filename = joinPath(dir, FILE_NAME_GENERATOR.format(new Date())+".jpg");
        File imagePath = new File(filename);
        saveAsJPEG(bitmap, imagePath, quality);
        
        return filename;
    }
    
    /**
     * quality is passed on to compress but has no effect for PNG; the bitmap is not recycled.
     */
    public static String saveAsPNG(Bitmap bitmap,File imagePath, int quality){
        if(bitmap == null || bitmap.isRecycled()){
            return null;
        }
        
        if(imagePath == null)
            return null;
        
        // Creates any missing parent folders and the empty file first; a failure here is only
        // logged, and the FileOutputStream below then reports it.
        if(!imagePath.exists()){
            imagePath.getParentFile().mkdirs();
            try {
                imagePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileOutputStream fileOutputStream = null;
        try{
            fileOutputStream = new FileOutputStream(imagePath);
            boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, quality, fileOutputStream);
            // Closing before the result check flushes the data. The close in finally has no
            // further effect on this path, but it still releases the stream when compress or close
            // throws.
            fileOutputStream.close();
            if(result)
                return imagePath.getAbsolutePath();
            else
                return null;
        }catch (FileNotFoundException fnfe){
            fnfe.printStackTrace();
        }catch(IOException ie){
            ie.printStackTrace();
        }finally{
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return null;
    }
    
    /**
     * Follows the same flow as saveAsPNG but encodes JPEG, where quality from 0 to 100 trades file
     * size for fidelity; the caller keeps ownership of the bitmap.
     */
    public static String saveAsJPEG(Bitmap bitmap,File imagePath, int quality){
        if(bitmap == null || bitmap.isRecycled()){
            return null;
        }
        
        if(imagePath == null)
            return null;
        
        if(!imagePath.exists()){
            imagePath.getParentFile().mkdirs();
            try {
                imagePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileOutputStream fileOutputStream = null;
        try{
            fileOutputStream = new FileOutputStream(imagePath);
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.close();
            if(result)
                return imagePath.getAbsolutePath();
            else
                return null;
        }catch (FileNotFoundException fnfe){
            fnfe.printStackTrace();
        }catch(IOException ie){
            ie.printStackTrace();
        }finally{
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return null;
    }
    
    /**
     * Works like saveAsJPEG but takes ownership of the bitmap. Once the input checks pass, the
     * bitmap is recycled on every path, including a failed write, so callers must not use it
     * afterwards.
     */
    private static String saveAsJPEGAndRecycle(Bitmap bitmap,File imagePath, int quality){
        if(bitmap == null || bitmap.isRecycled()){
            return null;
        }
        
        if(imagePath == null)
            return null;
        
        if(!imagePath.exists()){
            imagePath.getParentFile().mkdirs();
            try {
                imagePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        FileOutputStream fileOutputStream = null;
        try{
            fileOutputStream = new FileOutputStream(imagePath);
            boolean result = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.close();
            
            if(result)
                return imagePath.getAbsolutePath();
            else
                return null;
        }catch (FileNotFoundException fnfe){
            fnfe.printStackTrace();
        }catch(IOException ie){
            ie.printStackTrace();
        }finally{
            
            // Runs in finally so the bitmap memory is released even when opening or writing the
            // file throws.
            bitmap.recycle();
            
            if(fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return null;
    }
    
    /**
     * Scales uniformly to fit inside newWidth by newHeight while keeping the aspect ratio. The
     * result can be smaller than the box on one side, and larger than the source when the box is
     * bigger. The source is not recycled.
     */
    public static Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        // 计算缩放率，新尺寸除原始尺寸
        float ratio = Math.min((float) newWidth / width, (float) newHeight / height);
        // 缩放图片动作
        matrix.postScale(ratio, ratio);

        // Example: 800 by 600 scaled into 400 by 400 gives a ratio of min(0.5, 0.667) = 0.5,
        // producing a 400 by 300 filtered copy.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

}
