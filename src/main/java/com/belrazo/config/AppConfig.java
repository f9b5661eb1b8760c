/*
 * The app's configuration constants that the chat list names (its mention pattern is built with the
 * app's name). Declared nowhere in the tree; the name is read off the product name the code uses in
 * its own texts ("Belrazo Production Logs").
 */
package com.belrazo.config;

public final class AppConfig {

    public static final String APP_NAME = "Belrazo";

    private AppConfig() {
    }
}
