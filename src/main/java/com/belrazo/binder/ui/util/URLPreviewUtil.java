package com.belrazo.binder.ui.util;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import text.AccountTextFormatter;

import com.google.gson.Gson;

public class URLPreviewUtil {
    private static final String TAG = "URLPreviewUtil";
    /**
     * Age in milliseconds, 10,000, after which a preview that still has no title or subtitle
     * counts as invalid rather than loading.
     */
    public static final int LOADING_TIME = 10 * 1000;

    /**
     * Result codes of getURLPreviewStatus.
     */
    public interface URLPreviewStatus {
        int URL_STATUS_LOADING = 1;
        int URL_STATUS_INVALID = 2;
        int URL_STATUS_NORMAL = 3;
        int URL_STATUS_NONE = 4;
    }

    /**
     * Preview fields stored per comment; timestamp is the creation time in epoch milliseconds set
     * by parseURL.
     */
    public static class URLPreviewData {
        private String url;
        private String title;
        private String subtitle;
        private String image;
        private long timestamp;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * Returns null when the comment carries no preview text; otherwise returns whatever Gson's
     * fromJson yields for that text as a URLPreviewData.
     */
    public static URLPreviewData getURLPreviewData(@NonNull BinderComment comment) {
        String json = comment.getURLPreview();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            return gson.fromJson(json, URLPreviewData.class);
        } else {
            return null;
        }
    }

    /**
     * Status is chosen in order. Any title or subtitle gives NORMAL; otherwise the entry's age
     * decides. Example: 12,000 ms old is at least 10,000, giving INVALID, while 3,000 ms old gives
     * LOADING. Empty text, or any exception while reading the stored value or its fields, gives
     * NONE.
     */
    public static int getURLPreviewStatus(@NonNull BinderComment comment) {
        String json = comment.getURLPreview();
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                URLPreviewData object = gson.fromJson(json, URLPreviewData.class);
                if (!TextUtils.isEmpty(object.getTitle()) || !TextUtils.isEmpty(object.getSubtitle())) return URLPreviewStatus.URL_STATUS_NORMAL;
                // A timestamp of 0 makes the age the full current time, so such an entry is always
                // INVALID.
                if ((System.currentTimeMillis() - object.getTimestamp()) >= LOADING_TIME) return URLPreviewStatus.URL_STATUS_INVALID;
                return URLPreviewStatus.URL_STATUS_LOADING;
            } catch (Exception e) {
                return URLPreviewStatus.URL_STATUS_NONE;
            }
        } else {
            return URLPreviewStatus.URL_STATUS_NONE;
        }
    }

    /**
     * Case-insensitive pattern used by getUrl for http or https links. A match must end at the end
     * of the text, whitespace, ')' or ']'. The negative lookahead rejects matches followed by a
     * closing "[/]" tag.
     */
    public static String REGEX = "\\b((?:https?:\\/\\/)([-a-z\\d]+(?:\\.[-a-z\\d]+)*(?:\\:\\d+)?(\\?[^\\/\\{\\}\\s\\[\\]]+)?(?:\\/[^\\/\\{\\}\\s\\[\\]]*)*\\/?))(?=(?:$|[\\s\\n\\)\\]]))(?!([^\\[](.*?)|\\s*)\\[\\/\\])";

    public static String getUrl(String content) {
        // The pattern is compiled on every call, so changes to REGEX take effect immediately.
        Pattern pattern = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        int i = 0;
        String url = "";
        // Only content with exactly one URL yields a result
        while (matcher.find()) {
            i++;
            if (i == 1) {
                url = matcher.group();
            } else {
                url = "";
            }
        }
        return url;
    }

    public static String getUrlForHttps(@NonNull String url) {
        if (url.toLowerCase().startsWith("http://")) {
            return "https://" + url.substring(7);
        }
        return url;
    }

    /**
     * Falls back to the input itself when java.net.URL rejects it. For example, "a.test/page" has
     * no scheme and comes back unchanged.
     */
    public static String getHostName(String url) {
        String hostName = url;
        try {
            URL url0 = new URL(url);
            hostName = url0.getHost();
        } catch (MalformedURLException e) {
            // no-op
        }

        return hostName;
    }

    public interface ParseURLListener {
        void onParseSuccess(URLPreviewData urlPreviewData);

        void onParseError();
    }

    /**
     * Fetches the page on an AsyncTask worker with Jsoup. On an IOException the task yields null
     * and onParseError runs in onPostExecute, so onParseSuccess is skipped. On success
     * onParseSuccess runs in onPostExecute.
     */
    public static void parseURL(@NonNull final String url, @NonNull final ParseURLListener parseListener) {
        AsyncTask<String, Void, URLPreviewData> task = new AsyncTask<String, Void, URLPreviewData>() {
            @Override
            protected URLPreviewData doInBackground(String... params) {
                Document doc = null;
                try {
                    if (url.toLowerCase().startsWith("http://")) {
                        doc = Jsoup.connect("https://" + url.substring(7)).get();
                    } else {
                        doc = Jsoup.connect(url).get();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                URLPreviewData data = new URLPreviewData();
                if (url.toLowerCase().startsWith("http://")) {
                    data.setUrl("https://" + url.substring(7));
                } else {
                    data.setUrl(url);
                }

                String title = "";
                // Title fallback chain: first og:title, then the document's <title>, then the host
                // name of the original url.
                Elements metaElements = doc.select("meta[property=og:title]");
                if (metaElements.size() > 0) {
                    title = metaElements.get(0).attr("content");
                }
                if (TextUtils.isEmpty(title)) {
                    title = doc.title();
                    if (TextUtils.isEmpty(title)) {
                        title = getHostName(url);
                    }
                }
                data.setTitle(title);

                // Subtitle fallback chain: first og:description, then meta name=description, then
                // the https form of the url itself. The subtitle is therefore never empty after a
                // successful fetch.
                String subtitle = "";
                metaElements = doc.select("meta[property=og:description]");
                if (metaElements.size() > 0) {
                    subtitle = metaElements.get(0).attr("content");
                }
                if (TextUtils.isEmpty(subtitle)) {
                    metaElements = doc.select("meta[name=description]");
                    if (metaElements.size() > 0) {
                        subtitle = metaElements.get(0).attr("content");
                    }

                    if (TextUtils.isEmpty(subtitle)) {
                        subtitle = getUrlForHttps(url);
                    }
                }
                data.setSubtitle(subtitle);

                // Image fallback chain: first og:image, then the href of an apple-touch-icon link,
                // then itemprop=image. Only the itemprop image is passed through
                // AccountTextFormatter.a, and only for URLs containing "google.com".
                String image = "";
                metaElements = doc.select("meta[property=og:image]");
                if (metaElements.size() > 0) {
                    image = metaElements.get(0).attr("content");
                }
                if (TextUtils.isEmpty(image)) {
                    metaElements = doc.select("link[rel=apple-touch-icon]");
                    if (metaElements != null && metaElements.size() > 0) {
                        image = metaElements.get(0).attr("href");
                    }
                }

                if (TextUtils.isEmpty(image)) {
                    metaElements = doc.select("meta[itemprop=image]");
                    if (metaElements != null && metaElements.size() > 0) {
                        image = metaElements.get(0).attr("content");
                        if (url.contains("google.com") && !TextUtils.isEmpty(image)) {
                            image = AccountTextFormatter.a("https://images.google.com", image);
                        }
                    }
                }

                if (!TextUtils.isEmpty(image)) {
                    try {
                        URI uri = new URI(image);
                        if (!uri.isAbsolute()) {
                            if (TextUtils.isEmpty(uri.getHost())) {
                                image = new URL(new URL(data.getUrl()), image).toString();
                            } else if (!TextUtils.isEmpty(uri.getHost())) {
                                image = "https://" + uri.getHost() + uri.getPath();
                            } else {
                                if (TextUtils.isEmpty(uri.getScheme())) {
                                    image = "https://" + image;
                                } else {
                                    image = uri.getScheme();
                                }
                            }
                        }
                    } catch (URISyntaxException | MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                Log.i(TAG, "image=" + image);
                data.setImage(image);
                // Creation time used by getURLPreviewStatus to age the preview against
                // LOADING_TIME.
                data.setTimestamp(System.currentTimeMillis());

                return data;
            }

            @Override
            protected void onPostExecute(URLPreviewData urlPreviewData) {
                super.onPostExecute(urlPreviewData);
                if (parseListener != null && urlPreviewData != null) {
                    parseListener.onParseSuccess(urlPreviewData);
                } else if (parseListener != null) {
                    parseListener.onParseError();
                }
            }
        };

        task.execute(url);
    }
}
