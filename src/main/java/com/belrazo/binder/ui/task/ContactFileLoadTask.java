/*
 * Loads a vCard contact file on a background thread and hands the resulting VCard, or null on any
 * failure, to a callback on the main thread. In file mode parseVCard reads the file itself through
 * readLogicalLine, which joins continuation lines using the shared reader and a one-line lookahead
 * kept in pendingLine. PHOTO lines are held back from the text that becomes the VCard and are
 * re-attached afterwards, with any image over 360 pixels per side shrunk. Otherwise the whole file
 * text is used and an existing photo is shrunk in place.
 */
package com.belrazo.binder.ui.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import ezvcard.Ezvcard;
import com.belrazo.binder.ui.util.ImageUtil;
import com.belrazo.binder.ui.util.MXFileUtil;
import com.belrazo.util.Log;

import ezvcard.VCard;
import ezvcard.parameter.ImageType;
import ezvcard.property.Photo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class ContactFileLoadTask extends AsyncTask {
    private static String TAG = ContactFileLoadTask.class.getName();
    /**
     * Must be opened by parseVCard before readLogicalLine is called, since readLogicalLine reads
     * only from this field.
     */
    private BufferedReader reader = null;
    /**
     * A line already read that may still gain continuation lines; it is returned by a later
     * readLogicalLine call.
     */
    private String pendingLine;
    /**
     * True to read and unfold the file here and pull out the photo text; false to load the whole
     * file through MXFileUtil.
     */
    private boolean readFromFile;
    private CallBack callBack;

    public ContactFileLoadTask(boolean fromFile, CallBack callBack) {
        this.callBack = callBack;
        this.readFromFile = fromFile;
    }

    public VCard parseVCard(String... params) {
        String filePath = params[0];
        if (filePath == null || filePath.isEmpty()) {
            Log.e(TAG, "Contact file path is empty.");
            return null;
        }

        StringBuilder photoStr = null;
        String content = null;
        if (readFromFile) {
            try {
                reader = new BufferedReader(new FileReader(filePath));
                StringBuilder fileContent = new StringBuilder();
                while (true) {
                    String line = readLogicalLine();
                    if (line == null) {
                        break;
                    }

                    // Only the first PHOTO line is kept, and no PHOTO line goes into fileContent,
                    // so the card is built without embedded photos.
                    if (line.contains("PHOTO;")) {
                        if (photoStr == null) {
                            photoStr = new StringBuilder();
                            photoStr.append(line);
                        }
                    } else {
                        fileContent.append(line + "\n");
                    }

                    // Reading stops after the first END:VCARD, so only the first card of a
                    // multi-card file is read.
                    if (line.contains("END:VCARD")) {
                        break;
                    }
                }
                reader.close();
                content = fileContent.toString();
            } catch (IOException e) {
                e.printStackTrace();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
                return null;
            }
        } else {
            content = MXFileUtil.readFileFromPath(filePath);
        }
        if (content == null) {
            Log.e(TAG, "Can not get VCF file content.");
            return null;
        }

        // The text is passed through this call chain to get a VCard; a null result ends the parse.
        VCard vcard = Ezvcard.parse(content).first();
        if (vcard == null) {
            Log.e(TAG, "VCard is null, can not parse VCF file content.");
            return null;
        }

        // PHOTO;TYPE=JPEG;ENCODING=base64
        if (readFromFile && photoStr != null) { // parse the VCF file, Just Set the BASE64 string.
            String photoStr2String = photoStr.toString();

            // Only base64 encodings, in the four spellings checked, are re-attached; a PHOTO line
            // with any other encoding is left out of the card.
            if (photoStr2String.contains("ENCODING=BASE64")
                    || photoStr2String.contains("ENCODING=B")
                    || photoStr2String.contains("ENCODING=base64")
                    || photoStr2String.contains("ENCODING=b")) {

                // The photo data follows the first colon, after the parameters; because
                // readLogicalLine already unfolded it, all of it is in this one string.
                int startIndex = photoStr2String.indexOf(":");
                int endIndex = photoStr2String.length();
                String userbase64 = photoStr2String.substring(startIndex, endIndex);
                final byte[] byteArray = Base64.decodeBase64(userbase64.getBytes());
                Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                int maxWidth = 360;
                int maxHeight = 360;
                // A decoded image wider or taller than 360 pixels is passed to ImageUtil.zoomImage
                // with a 360x360 limit and re-encoded; a smaller image, or bytes that do not
                // decode, keep the original bytes.
                if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                    Bitmap bitmapThumbnail = ImageUtil.zoomImage(bitmap, maxWidth, maxHeight);
                    byte[] newByteArray = ImageUtil.bitmap2Bytes(bitmapThumbnail);
                    if (bitmapThumbnail != null) {
                        bitmapThumbnail.recycle();
                    }
                    vcard.addPhoto(new Photo(newByteArray, ImageType.JPEG));
                } else {
                    vcard.addPhoto(new Photo(byteArray, ImageType.JPEG));
                }

                // The bitmaps are needed only to produce bytes, so they are recycled to release
                // their pixel memory at once.
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } else {
            // Also reached in file mode when no PHOTO line was found; the first entry of this
            // list, taken as a Photo, has its data replaced by a shrunk copy only when it exceeds
            // 360 pixels in either dimension, and keeps its content type.
            List<Photo> photos = vcard
                    .getPhotos();
            if (!photos.isEmpty()) {
                final Photo photo = (Photo) photos.get(0);
                ImageType imageType = photo.getContentType();
                byte[] data = photo.getData();
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                int maxWidth = 360;
                int maxHeight = 360;
                if (bitmap != null && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
                    Bitmap bitmapThumbnail = ImageUtil.zoomImage(bitmap, maxWidth, maxHeight);
                    byte[] newByteArray = ImageUtil.bitmap2Bytes(bitmapThumbnail);
                    photo.setData(newByteArray, imageType);
                    if (bitmapThumbnail != null) {
                        bitmapThumbnail.recycle();
                    }
                }
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        return vcard;
    }

    @Override
    public Object doInBackground(Object[] params) {
        String[] checkParams = (String[]) params;
        return parseVCard(checkParams);
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((VCard) result);
    }

    public void deliverResult(VCard result) {
        super.onPostExecute(result);

        if (callBack != null) {
            // onLoadSuccess also receives null when the path is empty, reading fails or no VCard
            // results.
            callBack.onLoadSuccess(result);
        }
    }

    /**
     * Joins a line with the following lines that start with a space or tab, dropping that first
     * character; a blank line ends a logical line and is otherwise skipped; null means end of
     * file. Example: for "PHOTO;ENCODING=b:AAA", " BBB", "END:VCARD", the first line is parked, "
     * BBB" starts a buffer behind it, then END:VCARD is parked and "PHOTO;ENCODING=b:AAABBB" is
     * returned; the next call returns "END:VCARD".
     */
    public String readLogicalLine() throws IOException {
        StringBuilder ret = null;

        while (true) {
            String nextLine = reader.readLine();

            // if EOF, then return what we have or the pending line or null
            if (nextLine == null) {
                // At end of file a buffer under construction is returned first; a parked line
                // still comes out on the following call.
                if (ret != null) {
                    return ret.toString();
                }
                if (pendingLine != null) {
                    String s = pendingLine;
                    pendingLine = null;
                    return s;
                }
                return null;
            }

            // empty line: return what we have or the pending line, else skip it
            if (nextLine.length() == 0) {
                if (ret != null) {
                    return ret.toString();
                }
                if (pendingLine != null) {
                    String s = pendingLine;
                    pendingLine = null;
                    return s;
                }
                continue;
            }

            // check first character
            char c = nextLine.charAt(0);

            // if not a space or tab, buffer and return what we have or return it
            if (c != ' ' && c != '\t') {
                // A new line means the parked one has no continuation, so the parked line is
                // returned and the new one takes its place.
                if (pendingLine != null) {
                    String s = pendingLine;
                    pendingLine = nextLine;
                    return s;
                }

                pendingLine = nextLine;
                if (ret != null) {
                    return ret.toString();
                }

                continue;
            }

            // remove the space or tab
            nextLine = nextLine.substring(1);

            // if we already have stuff, append and continue
            if (ret != null) {
                ret.append(nextLine);
                continue;
            }

            // append the pending line if not null
            ret = new StringBuilder();
            // The parked line is the head of the folded line, so it goes first and is cleared so
            // that it is not returned twice.
            ret.append(pendingLine);
            pendingLine = null;

            // append next line
            ret.append(nextLine);

        }
    }

    public interface CallBack {
        void onLoadSuccess(VCard result);
    }

}
