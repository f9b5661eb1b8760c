/*
 * The locale tables the app hands the capture SDK before each capture (the app's class; the tree
 * lacked it): the Simplified and Traditional Chinese tables of app/ekyc/ui. English is the SDK's
 * own language (LocalizedManager answers with the key where no table has the text).
 */
package support;

import app.ekyc.ui.ChineseSimplifiedLocale;
import app.ekyc.ui.ZhHantLocale;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.ArrayList;
import java.util.List;

public final class LocaleSettings {
    @SuppressWarnings("unchecked")
    public static final List<SupportedLocale<StringKey>> defaultLocales = new ArrayList<>();

    static {
        defaultLocales.add(new ChineseSimplifiedLocale());
        defaultLocales.add(new ZhHantLocale());
    }

    private LocaleSettings() {
    }
}
