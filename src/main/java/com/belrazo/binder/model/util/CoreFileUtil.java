/*
 * File helpers of the chat model: copying a file into a folder (the SDK's resource folder) under
 * its own name before its path is sent with a request.
 */
package com.belrazo.binder.model.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class CoreFileUtil {

    private CoreFileUtil() {
    }

    public static File copyFileToDirectory(String filePath, String directory) {
        File source = new File(filePath);
        File dir = new File(directory);
        dir.mkdirs();
        File target = new File(dir, source.getName());
        try {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return target;
    }
}
