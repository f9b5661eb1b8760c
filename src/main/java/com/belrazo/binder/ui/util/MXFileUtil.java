/*
 * Small file helpers: size checks against a 2 MiB threshold, copying, summing sizes as megabyte
 * text, collecting Uris from a picker result, and reading or writing whole files as text.
 * checkLargeFileToAlert and getFileSize take sizes from FileInputStream.available(), while
 * getFileSizes uses File.length(). Failures are printed and swallowed, so callers get 0, an empty
 * string or no action instead of an exception.
 */
package com.belrazo.binder.ui.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class MXFileUtil {
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, compared with a strict greater-than, so a file of exactly
     * that size does not count as large.
     */
    public static int THESHOLD_LARGE_FILE = 2 * 1024 * 1024;
    private static DecimalFormat df;

    /**
     * A missing file returns quietly. The alert is shown with no listener, so it closes without
     * any callback.
     */
    public static void checkLargeFileToAlert(String path, Context context, String message) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        int size = 0;
        try {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
            if (size > THESHOLD_LARGE_FILE) {
                MXAlertDialog.showAlert(context, message, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing source is ignored and copy errors are only printed, so the caller cannot tell
     * whether the copy happened.
     */
    public static void copyFile(String oldPathName, String newPathName) {
        File old = new File(oldPathName);
        if (old.exists()) {
            File new_f = new File(newPathName);
            try {
                FileUtils.copyFile(old, new_f, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 for a missing or unreadable file, which callers cannot tell apart from an empty
     * file.
     */
    public static int getFileSize(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return 0;
        }
        int size = 0;
        try {
            FileInputStream fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Sums int sizes; for example, files of 1 MiB and 1.5 MiB total 2.5 MiB, which is over 2 MiB,
     * so the result is true.
     */
    public static boolean isFilesSizeLarger(List<String> files) {
        int size = 0;
        for (String path : files) {
            size += getFileSize(path);
        }
        if (size > THESHOLD_LARGE_FILE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the total in MiB with one decimal. For example, 1,572,864 bytes / 1,048,576 = 1.5,
     * formatted as "1.5". Missing files count as zero and a null list gives "".
     */
    public static String getFileSizes(List<String> files) {
        if (files == null) {
            return "";
        }
        long Mbreturn = 0L;
        for (String path : files) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            Mbreturn += file.length();
        }
        // The formatter is created on first use and then shared.
        if (df == null) {
            df = new DecimalFormat("0.0");
        }

        float f = Mbreturn / (1024f * 1024f);
        return df.format(f);
    }

    /**
     * The Intent's data Uri comes first, then clip items that differ from it, so a single pick
     * reported in both places appears once. A null Intent gives an empty list.
     */
    public static List<Uri> getUriListFromIntent(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        if (data != null) {
            Uri uri = data.getData();
            ClipData clipData = data.getClipData();
            if (uri != null) {
                uris.add(uri);
            }

            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); ++i) {
                    ClipData.Item item = clipData.getItemAt(i);
                    if (item.getUri() != null && !item.getUri().equals(uri)) {
                        uris.add(item.getUri());
                    }
                }
            }
        }

        return uris;
    }

    /**
     * Reads available() bytes in a single read and decodes them as UTF-8. Any error leaves the
     * result as "".
     */
    public static String readFileFromPath(String path) {
        String res = "";
        try {
            FileInputStream fin = new FileInputStream(path);
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    /**
     * getBytes uses the platform default charset, and an existing file is overwritten.
     */
    public static void writeContentToFile(String path, String content) {
        try {
            FileOutputStream fout = new FileOutputStream(path);
            try {
                byte[] bytes = content.getBytes();

                fout.write(bytes);
            } finally {
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
