/*
 * Plays a video link that the video preview (YoutubeView) opens: the link's page in a web view
 * filling the screen. Declared nowhere in the tree; written from its caller (open with a context
 * and the link).
 */
package com.belrazo.binder.ui.bbcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

public class YoutubePlayActivity extends Activity {

    private static final String EXTRA_VIDEO_URL = "video_url";

    public static void open(Context context, String videoUrl) {
        Intent intent = new Intent(context, YoutubePlayActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        if (videoUrl != null) {
            webView.loadUrl(videoUrl);
        }
    }
}
