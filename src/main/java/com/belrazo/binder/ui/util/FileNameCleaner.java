/*
 * Makes a text usable as a file name (WEditorFragment names a saved web note after its title).
 * Declared nowhere in the tree; written from that caller: the characters file systems refuse
 * (/ \ : * ? " < > | and control characters) become '_' and the ends are trimmed.
 */
package com.belrazo.binder.ui.util;

public final class FileNameCleaner {

    private FileNameCleaner() {
    }

    public static String cleanFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_").trim();
    }
}
