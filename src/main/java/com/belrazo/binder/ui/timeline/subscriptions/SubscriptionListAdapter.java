/*
 * Binds each subscription app to a list row showing its cover, name, unread badge, latest article
 * title and last time stamp. Rows are recycled through ViewHolder tags, so every field is set
 * again on each getView call. When no local cover exists, the row shows a bundled default and
 * starts a cover download. That download's success callback calls notifyDataSetChanged, so the
 * list redraws and reads the cover path again. The selected id set by the fragment changes row
 * backgrounds only in two-pane mode.
 */
package com.belrazo.binder.ui.timeline.subscriptions;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.binder.ui.widget.EmojiocnEllipsizedMultilineTextView;
import com.belrazo.core.webapp.SortedSubscriptionAppManager;
import com.belrazo.core.webapp.SubscriptionApp;
import com.belrazo.core.webapp.SubscriptionArticle;
import com.belrazo.media.UriScheme;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Starts empty, so getCount is 0 before data arrives; setSubscriptionApps replaces the
     * reference, so it must not be set to null, and changes show only after notifyDataSetChanged.
     */
    private List subscriptionApps = new ArrayList();
    /**
     * Id of the last tapped app; it is null until a tap, and then no row matches.
     */
    private String selectedId;

    public SubscriptionListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSubscriptionApps(List subscriptionApps) {
        this.subscriptionApps = subscriptionApps;
    }

    @Override
    public int getCount() {
        return subscriptionApps.size();
    }

    @Override
    public Object getItem(int position) {
        return subscriptionApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an app when the list reorders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its child views are looked up once; recycled rows reuse the
        // holder stored in the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.timeline_item_subscriptions, null);
            holder = new ViewHolder();
            holder.setCover((BinderCoverContainer) convertView.findViewById(R.id.subscriptions_cover));
            holder.setTitle((TextView) convertView.findViewById(R.id.subscriptions_title));
            holder.setBadge((TextView)convertView.findViewById(R.id.subscriptions_badge));
            holder.setInfo((EmojiocnEllipsizedMultilineTextView)convertView.findViewById(R.id.info));
            holder.setTime((TextView)convertView.findViewById(R.id.time));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubscriptionApp subscriptionApp = (SubscriptionApp)subscriptionApps.get(position);
        SubscriptionArticle lastArticle = subscriptionApp.getLastArticle();

        Uri coverUri;
        String coverPath = subscriptionApp.getCoverPath();
        // A non-empty local path becomes a file URI; otherwise the raw default cover is addressed
        // as packageName/resourceId under the android resource scheme.
        if (!TextUtils.isEmpty(coverPath)) {
            coverUri = Uri.parse(UriScheme.FILE.addSchemePrefix(coverPath));
        } else {
            coverUri = Uri.parse(UriScheme.ANDROID_RESOURCE.addSchemePrefix(context.getPackageName() + "/" + R.raw.binder_cover_subscriptions));
            // Only apps that report a remote cover start a download; the row keeps the default
            // image until the success callback redraws the list.
            if (subscriptionApp.hasCover()) {
                subscriptionApp.downloadCover(downloadCallback);
            }
        }
        holder.getCover().showThumbnail(coverUri, false);

        holder.getTitle().setText(subscriptionApp.getName());

        holder.getBadge().setVisibility(subscriptionApp.hasUnreadArticles() ? View.VISIBLE : View.GONE);

        if (lastArticle != null) {
            holder.getInfo().setText(lastArticle.getTitle());
        } else {
            // Cleared explicitly, because a recycled row may still hold another app's article
            // title.
            holder.getInfo().setText("");
        }

        // Shown whether or not the app has a last article; the value comes from
        // SortedSubscriptionAppManager.
        long timeStamp = SortedSubscriptionAppManager.getLastTimeStamp(subscriptionApp);
        holder.getTime().setText(DateFormatUtil.formatDate(timeStamp));

        updateSelection(convertView, subscriptionApp.getId());

        return convertView;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * Both branches set a background, because a recycled row may still carry another row's
     * highlight; outside two-pane mode the background is left as inflated or recycled.
     */
    private void updateSelection(View convertView, String id) {
        if (AndroidUtils.isTwoPaneMode(context)) {
            if (id.equals(selectedId)) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.list_cell_selected));
            } else {
                convertView.setBackgroundResource(R.drawable.time_line_list_selector);
            }
        }
    }

    /**
     * Shared by all downloads; progress and failures are ignored, so a failed cover keeps the
     * default image, and each success redraws every visible row.
     */
    private final SubscriptionApp.DownloadCallback downloadCallback = new SubscriptionApp.DownloadCallback() {
        @Override
        public void onProgress(long current, long total) {

        }

        @Override
        public void onSuccess() {
            notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errCode) {

        }
    };

    /**
     * Caches a row's child views so getView skips findViewById on recycled rows; each setter
     * returns its argument.
     */
    public static class ViewHolder {

        private BinderCoverContainer cover;
        private TextView title;
        private TextView badge;
        private EmojiocnEllipsizedMultilineTextView info;
        private TextView time;

        public BinderCoverContainer getCover() {
            return cover;
        }

        public BinderCoverContainer setCover(BinderCoverContainer cover) {
            this.cover = cover;
            return cover;
        }

        public TextView getTitle() {
            return title;
        }

        public TextView setTitle(TextView title) {
            this.title = title;
            return title;
        }

        public TextView getBadge() {
            return badge;
        }

        public TextView setBadge(TextView badge) {
            this.badge = badge;
            return badge;
        }

        public EmojiocnEllipsizedMultilineTextView getInfo() {
            return info;
        }

        public TextView setTime(TextView time) {
            this.time = time;
            return time;
        }

        public TextView getTime() {
            return time;
        }

        public EmojiocnEllipsizedMultilineTextView setInfo(EmojiocnEllipsizedMultilineTextView info) {
            this.info = info;
            return info;
        }
    }
}
