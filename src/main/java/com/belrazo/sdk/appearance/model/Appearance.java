/*
 * Mutable holder for the navigation background, navigation foreground and branding color ints,
 * each left at INVALID_COLOR until its setter runs.
 */
package com.belrazo.sdk.appearance.model;

public class Appearance {
    /**
     * -1 marks a color as unset here, while ChatConfig uses 0 for the same purpose, so which value
     * counts as unset depends on the class holding it.
     */
    public static final int INVALID_COLOR = -1;
    private int navBackgroundColor = INVALID_COLOR;
    private int navForegroundColor = INVALID_COLOR;
    private int brandingColor = INVALID_COLOR;

    public int getBrandingColor() {
        return brandingColor;
    }

    public int getNavBackgroundColor() {
        return navBackgroundColor;
    }

    public int getNavForegroundColor() {
        return navForegroundColor;
    }

    public void setBrandingColor(int brandingColor) {
        this.brandingColor = brandingColor;
    }

    public void setNavBackgroundColor(int navBackgroundColor) {
        this.navBackgroundColor = navBackgroundColor;
    }

    public void setNavForegroundColor(int navForegroundColor) {
        this.navForegroundColor = navForegroundColor;
    }
}
