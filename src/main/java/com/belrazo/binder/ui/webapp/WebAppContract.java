/*
 * Defines the contract between a web app screen and its presenter. The presenter supplies the view
 * data and the values the web view needs, and the view is told to open further urls.
 * WebAppViewData is an immutable holder for the flag, url, title and "from" text of one launch.
 */
package com.belrazo.binder.ui.webapp;

import androidx.annotation.NonNull;

public interface WebAppContract
{
    /**
     * Implemented by WebAppPresenter. The fragment reads its view data each time it opens or
     * reloads the url.
     */
    public static interface Presenter
    {
        /**
         * Get view data for webview
         */
        @NonNull
        WebAppViewData getViewData();

        /**
         * Get cuser for webview
         */
        String getCuser();

        /**
         * Get token for webview
         */
        String getToken();

        /**
         * Set view
         */
        void setView(@NonNull View view);

        /**
         * Get instance of PostMessageListener for webview
         */
        PostMessageListener getPostMessageListener();
    }

    /**
     * Implemented by WebAppFragment.
     */
    public static interface View
    {
        /**
         * Set presenter
         */
        void setPresenter(Presenter presenter);

        /**
         * Open new url
         */
        void openNewUrl(@NonNull String title, @NonNull String url);
    }

    /**
     * View data for webapp
     */
    public static final class WebAppViewData
    {
        /**
         * All four fields are final and public, and they are also exposed through getters.
         */
        public final boolean embedded;
        public final String url;
        public final String title;
        public final String from;

        /**
         * Leaves "from" null, which makes the fragment hide its left action-bar switcher.
         */
        public WebAppViewData(boolean embedded, String url, String title) {
            this(embedded, url, title, null);
        }

        public WebAppViewData(boolean embedded, String url, String title, String from) {
            this.embedded = embedded;
            this.url = url;
            this.title = title;
            this.from = from;
        }

        public boolean isEmbedded() {
            return embedded;
        }

        /**
         * Get url
         */
        public String getUrl() {
            return url;
        }

        /**
         * Get title
         */
        public String getTitle() {
            return title;
        }

        public String getFrom(){
            return this.from;
        }
    }
}
