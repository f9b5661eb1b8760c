/*
 * The chat's file helper that the clip screens name: the sizes of the binary units as BigInteger
 * (the clip preview divides a file's length by them to pick the unit it shows), the size of a file
 * or of a folder with everything in it, and deleting a recorded clip's file.
 */
package fileutils;

import java.io.File;
import java.math.BigInteger;

public final class FileCopier {

    public static final BigInteger ONE_KB = BigInteger.valueOf(1024);
    public static final BigInteger ONE_MB = ONE_KB.multiply(ONE_KB);
    public static final BigInteger ONE_GB = ONE_MB.multiply(ONE_KB);
    public static final BigInteger ONE_TB = ONE_GB.multiply(ONE_KB);
    public static final BigInteger ONE_PB = ONE_TB.multiply(ONE_KB);
    public static final BigInteger ONE_EB = ONE_PB.multiply(ONE_KB);

    private FileCopier() {
    }

    /** The length of a file, or the total length of the files in a folder and its subfolders. */
    public static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
