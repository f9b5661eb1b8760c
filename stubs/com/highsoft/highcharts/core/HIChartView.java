/*
 * Stand-in for the Highcharts Android SDK's chart view (com.highsoft.highcharts.core.HIChartView),
 * which no registry serves. The real view draws the chart with Highcharts JS in a WebView; this one
 * is a plain empty FrameLayout that keeps the options, plugins, language options and fonts it is
 * given, so the app's chart classes and screens run. It draws no chart.
 */
package com.highsoft.highcharts.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import chartoptions.HighchartsOptions;
import chartoptions.LangOptions;

public class HIChartView extends FrameLayout {
    private HighchartsOptions options;
    private List<String> plugins;
    private LangOptions lang;
    private final List<Integer> fonts = new ArrayList<>();

    public HIChartView(Context context) {
        super(context);
    }

    public HIChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighchartsOptions getOptions() {
        return options;
    }

    public void setOptions(HighchartsOptions options) {
        this.options = options;
    }

    public List<String> getPlugins() {
        return plugins;
    }

    public void setPlugins(List<String> plugins) {
        this.plugins = plugins;
    }

    public LangOptions getLang() {
        return lang;
    }

    public void setLang(LangOptions lang) {
        this.lang = lang;
    }

    /** Keeps the font resource id; the real view hands the font to its WebView. */
    public void addFont(int fontResId) {
        fonts.add(fontResId);
    }

    public List<Integer> getFonts() {
        return fonts;
    }

    /** Takes the changed options as the view's options (the real view redraws with them). */
    public void update(HighchartsOptions options) {
        this.options = options;
    }
}
