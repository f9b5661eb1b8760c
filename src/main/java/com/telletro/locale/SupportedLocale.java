/*
 * One language table of the capture texts (the capture SDK's interface; the tree lacked it):
 * ZhHantLocale ("zh-Hant") and ChineseSimplifiedLocale ("zh-Hans") implement it, and
 * IntegrateHKIDApi.resetLocales hands LocalizedManager a list of them.
 */
package com.telletro.locale;

public interface SupportedLocale<E extends Enum<?>> {

    String getName();

    boolean containLocale(E key, String defaultDisplay);

    String getAdaptedDisplay(E key, String defaultDisplay);

    void updateLocaleContent(E key, String content);
}
