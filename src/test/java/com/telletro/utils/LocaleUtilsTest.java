/*
 * The capture screens' language: LocaleUtils maps the host's code (SC, TC, any case) to a
 * locale and a language tag, and LocalizedManager then answers from the matching table of
 * app.ekyc.ui.
 */
package com.telletro.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.ekyc.ui.ChineseSimplifiedLocale;
import app.ekyc.ui.ZhHantLocale;

import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleUtilsTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    @SuppressWarnings("unchecked")
    public void tables() {
        List<SupportedLocale<StringKey>> locales = new ArrayList<>();
        locales.add(new ChineseSimplifiedLocale());
        locales.add(new ZhHantLocale());
        LocalizedManager.resetAllLocales(locales);
    }

    @Test
    public void tcGivesTraditionalTextsAndTheTaiwanLocale() {
        LocaleUtils.updateLocale(context, "tc");

        assertEquals("確認", LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        assertEquals(Locale.TAIWAN, context.getResources().getConfiguration().getLocales().get(0));
        assertEquals("TC", LocaleUtils.getCurrentLocale());
    }

    @Test
    public void scGivesSimplifiedTextsAndTheChinaLocale() {
        LocaleUtils.updateLocale(context, "SC");

        assertEquals("确认", LocalizedManager.getString(StringKey.UI_BTN_MSG_YES));
        assertEquals(Locale.CHINA, context.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void anEmptyCodeReadsAsEnglish() {
        LocaleUtils.updateLocale(context, "");

        assertEquals(Locale.ENGLISH, context.getResources().getConfiguration().getLocales().get(0));
        assertEquals("EN", LocaleUtils.getCurrentLocale());
    }
}
