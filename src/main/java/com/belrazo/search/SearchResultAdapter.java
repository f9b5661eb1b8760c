/*
 * Backs a list of binder search results with an array adapter that keeps two collections:
 * resultItems holds every result added so far, while the adapter's own list holds only the rows
 * now shown. refreshRootItem walks resultItems from rootItem downward and inserts each item whose
 * indent matches its parent's id right after that parent, so the shown order is a depth-first
 * tree. newView inflates a layout per item kind and tags it with a ViewHolder. bindView later
 * fills that holder through one bind method per kind, highlighting the search text kept in each
 * item's title. resetResults must put rootItem in place before any result can be nested under it.
 */
package com.belrazo.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.WordToSpan;
import com.belrazo.feed.ListItem;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SearchResultAdapter extends EnhancedArrayAdapter {
    private static final String TAG = "g";

    // Orders binder items of the same kind by latest activity, newest first.
    private Comparator comparator = new Comparator<ListItem>() {
        // Items of different kinds compare as equal, so a stable sort such as List.sort keeps
        // their relative order. For two binders the last feed timestamp is used when it is
        // positive, otherwise the updated time. Example: lhs with feed time 0 and updated time 100
        // against rhs with feed time 200 gives 100 < 200, so this returns 1 and rhs sorts first.
        public int compareItems(ListItem lhs, ListItem rhs) {
            ListItem.ItemType lhsType = lhs.itemKind;
            ListItem.ItemType rhsType = rhs.itemKind;
            if (lhsType != rhsType) {
                return 0;
            }
            if (lhsType == rhsType && lhsType == ListItem.ItemType.ItemBinder) {
                UserBinder lhsBinder = (UserBinder) lhs.tag;
                UserBinder rhsBinder = (UserBinder) rhs.tag;
                long lhsTime;
                if (lhsBinder.getLastFeedTimestamp() > 0L) {
                    lhsTime = lhsBinder.getLastFeedTimestamp();
                } else {
                    lhsTime = lhsBinder.getUpdatedTime();
                }
                long rhsTime;
                if (rhsBinder.getLastFeedTimestamp() > 0L) {
                    rhsTime = rhsBinder.getLastFeedTimestamp();
                } else {
                    rhsTime = rhsBinder.getUpdatedTime();
                }
                if (lhsTime < rhsTime) {
                    return 1;
                }
                if (lhsTime > rhsTime) {
                    return -1;
                }
            }
            return 0;
        }

        @Override
        public int compare(ListItem lhs, ListItem rhs) {
            return compareItems(lhs, rhs);
        }
    };
    /**
     * Every result item, rootItem included, whether shown or not. addChildItems scans it to find
     * children, and the handler appends new items to it directly through getResultItems.
     */
    private List resultItems = new ArrayList();
    private ListItem rootItem;
    /**
     * Shared span builder: each bind call gives it the display text and the search text from
     * item.title, then applies the result to the title view.
     */
    private WordToSpan highlighter;

    public SearchResultAdapter(Context context) {
        super(context);
        initRootItem();
        highlighter = new WordToSpan();
        highlighter.setHighlightColor(0x8FFFFF00);
    }

    /**
     * Only the views that the item kind's layout uses are looked up, so the fields for other kinds
     * stay null. The bind methods rely on this pairing; for example, bindUser uses emailView,
     * which only ItemBinderUser sets.
     */
    private SearchResultAdapter.ViewHolder createHolder(ListItem.ItemType type, View view) {
        SearchResultAdapter.ViewHolder holder = new SearchResultAdapter.ViewHolder();
        holder.titleView = view.findViewById(R.id.tv_display_name);
        switch (type) {
            case ItemBinderFeed:
            case ItemBinderTransaction:
                holder.spaceView = view.findViewById(R.id.v_space);
                holder.avatarView = (MXAvatarImageView) view.findViewById(R.id.iv_avatar);
                holder.coverView = (ImageView) view.findViewById(R.id.iv_page_cover);
                holder.titleView = view.findViewById(R.id.tv_display_name);
                holder.dateView = view.findViewById(R.id.tv_date_time);
                break;
            case ItemBinderTodo:
                holder.spaceView = view.findViewById(R.id.v_space);
                holder.titleView = view.findViewById(R.id.tv_display_name);
                break;
            case ItemBinderPage:
            case ItemBinderFile:
                holder.spaceView = view.findViewById(R.id.v_space);
                holder.coverView = view.findViewById(R.id.iv_page_cover);
                holder.avatarView = (MXAvatarImageView) view.findViewById(R.id.iv_avatar);
                holder.titleView = view.findViewById(R.id.tv_display_name);
                // Page and file rows start with avatar and cover hidden; bindPage and bindFile
                // make the cover visible again.
                ViewGroup.LayoutParams params = holder.spaceView.getLayoutParams();
                params.width = UIDevice.dip2px(getContext(), 30);
                holder.spaceView.setLayoutParams(params);
                holder.avatarView.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.GONE);
                break;
            case ItemBinderUser:
                holder.spaceView = view.findViewById(R.id.v_space);
                holder.avatarView = (MXAvatarImageView) view.findViewById(R.id.iv_avatar);
                holder.titleView = view.findViewById(R.id.tv_display_name);
                holder.emailView = view.findViewById(R.id.tv_email);
                break;
            default:
                break;
        }
        // Runs after the switch, so 5dp is the spacer width left on every layout that has a
        // spacer, page and file rows included.
        if (holder.spaceView != null) {
            ViewGroup.LayoutParams params = holder.spaceView.getLayoutParams();
            params.width = UIDevice.dip2px(getContext(), 5);
            holder.spaceView.setLayoutParams(params);
        }
        return holder;
    }

    /**
     * Takes the index first and forwards to insert(item, index); addChildItems places rows through
     * it.
     */
    public void insertItem(int index, ListItem item) {
        insert(item, index);
    }

    private void initRootItem() {
        // getRootLevel() is passed as the first constructor argument. refreshRootItem later uses
        // the root's badge count as the starting depth and its id as the indent that top-level
        // results must carry.
        rootItem = new ListItem(getRootLevel(), "", false, false, 0, 0, true);
        rootItem.itemKind = ListItem.ItemType.ItemBinderSearchRoot;
        rootItem.section = ListItem.ItemSection.SectionBinder;
    }

    public void refreshRootItem() {
        // Inserts only items missing from the shown list, so calling it again after new results
        // are appended adds just the new ones. rootItem must already be shown, which resetResults
        // ensures.
        int pos = getPosition(rootItem);
        addChildItems(pos, rootItem.getBadgeCount(), rootItem.getId());
    }

    /**
     * Empties both the shown list and resultItems; the handler calls this before resetResults so
     * that rootItem becomes the only result.
     */
    public void clearResults() {
        super.clear();
        resultItems.clear();
    }

    public int getRootLevel() {
        return 2;
    }

    @Override
    public void bindView(View view, Context context, int position) {
        ListItem item = (ListItem) getItem(position);
        Log.d(TAG, "bindView position=" + position + " type=" + (item).itemKind);
        if (view == null) {
            return;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        // Root and ItemNone rows have no case here, so their empty layout is left unbound.
        switch ((item).itemKind) {
            case ItemBinderFeed:
                bindFeed(item, holder);
                break;
            case ItemBinderTodo:
                bindTodo(item, holder);
                break;
            case ItemBinderPage:
                bindPage(item, holder);
                break;
            case ItemBinderFile:
                bindFile(item, holder);
                break;
            case ItemBinderUser:
                bindUser(item, holder);
                break;
            case ItemBinderTransaction:
                bindTransaction(item, holder);
                break;
        }
    }

    public ListItem getRootItem() {
        return rootItem;
    }

    public List getResultItems() {
        return resultItems;
    }

    public int getResultCount() {
        return resultItems.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter contract requires this to be below getViewTypeCount(), so every kind's code
        // must be smaller than ItemMaxId's. Matching the type to the kind means a recycled view
        // was inflated for the same kind, which the holder cast in bindView depends on.
        ListItem item = (ListItem) getItem(position);
        int type = item.itemKind.getCode();
        Log.d(TAG, "getItemViewType position=" + position + " type=" + type);
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ListItem.ItemType.ItemMaxId.getCode();
    }

    public void resetResults() {
        // Clears only the shown list and leaves resultItems as it is, so callers clear it first,
        // as the handler does through clearResults.
        clear();
        add(rootItem);
        resultItems.add(rootItem);
        refreshRootItem();
        notifyDataSetChanged();
    }

    @Override
    public View newView(Context context, int position, ViewGroup parent, int type) {
        ListItem item = (ListItem) getItem(position);
        Log.d(TAG, "newView position=" + position + " type=" + item.itemKind);
        View view = null;
        // Feed, transaction, page and file rows share the detail layout; createHolder then decides
        // per kind which of its views are used.
        switch (item.itemKind) {
            case ItemBinderFeed:
            case ItemBinderTransaction:
                view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderTodo:
                view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_todo, null);
                break;
            case ItemBinderPage:
                view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderFile:
                view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_detail, null);
                break;
            case ItemBinderUser:
                view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_user, null);
                break;
            case ItemNone:
            case ItemBinderSearchRoot:
                view = LayoutInflater.from(context).inflate(R.layout.layout_item_null, null);
                break;
        }
        if (view != null) {
            ViewHolder holder = createHolder(item.itemKind, view);
            view.setTag(holder);
            if (holder.thumbView != null) {
                holder.thumbView.setTag(item);
                holder.thumbView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ListItem item = (ListItem) v.getTag();
                        getPosition(item);
                    }
                });
            }
        }
        ImageRecycler.addAdapterView(this, view);
        return view;
    }
    
    private void bindTodo(ListItem item, ViewHolder holder) {
        BinderTodo todo = (BinderTodo) item.tag;
        highlighter.highlight(todo.getName(), item.title).apply(holder.titleView);
    }

    private void bindTransaction(ListItem item, ViewHolder holder) {
        BinderTransaction tran = (BinderTransaction) item.tag;
        // The title is written only when the transaction has content. Example: name "weekly
        // report" with search text "report" gives index 7, so characters 7 to 13 are selected in
        // an EditText and the caret is hidden.
        if (holder.titleView != null && tran.getContent() != null) {
            highlighter.highlight(item.getName(), item.title).apply(holder.titleView);
            if ((holder.titleView instanceof EditText)) {
                TextView textView = (TextView) holder.titleView;
                int index = item.getName().indexOf(item.title);
                if (index != -1) {
                    EditText editText = (EditText) textView;
                    editText.setSelection(index, index + item.title.length());
                    editText.setCursorVisible(false);
                }
            }
        }
        holder.coverView.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.VISIBLE);
        UserObject user = null;
        if (tran != null)
            user = tran.getCreator();
        // With no creator, the avatar gets an empty URL and initials from getInitials(null).
        String logoUrl = (user != null) ? user.getPicture() : "";
        holder.avatarView.a(logoUrl, UserNameUtil.getInitials(user));
        if (holder.dateView != null) {
            holder.dateView.setVisibility(View.VISIBLE);
            long time = tran.getCreatedTime();
            CharSequence meta = DateFormatUtil.formatDateTime(time, false);
            holder.dateView.setText(meta);
        }
    }

    private void bindUser(ListItem item, ViewHolder holder) {
        BinderMember user = (BinderMember) item.tag;
        holder.avatarView.setVisibility(View.VISIBLE);
        String logoUrl = user.getPicture();
        holder.avatarView.a(logoUrl, UserNameUtil.getInitials(user));
        // Members without a first name show their email as the highlighted title, so the email
        // then appears in both the title and the email views.
        if (!TextUtils.isEmpty(user.getFirstName())) {
            highlighter.highlight(user.getFirstName(), item.title).apply(holder.titleView);
        } else {
            highlighter.highlight(user.getEmail(), item.title).apply(holder.titleView);
        }
        holder.emailView.setText(user.getEmail());
    }

    private void bindFile(ListItem item, ViewHolder holder) {
        BinderFile file = (BinderFile) item.tag;
        // Unlike pages, file rows show a static icon chosen from the file's type instead of a
        // loaded thumbnail.
        int iconId = CoreFileUtil.getFileTypeIcon(file, false);
        holder.coverView.setImageResource(iconId);
        holder.coverView.setVisibility(View.VISIBLE);
        highlighter.highlight(item.getName(), item.title).apply(holder.titleView);
    }

    private void bindFeed(ListItem item, ViewHolder holder) {
        BinderFeed feed = (BinderFeed) item.tag;
        // The title is set only when the feed carries a comment; the match is then selected in an
        // EditText the same way as in bindTransaction.
        if(holder.titleView != null && feed.getBinderComment() != null) {
            highlighter.highlight(item.getName(), item.title).apply(holder.titleView);
            if(holder.titleView instanceof EditText) {
                TextView textView = (TextView)holder.titleView;
                int index  = item.getName().indexOf(item.title);
                if(index != -1) {
                    EditText editText = (EditText)textView;
                    editText.setSelection(index, index+item.title.length());
                    editText.setCursorVisible(false);
                }
            }
        }
        holder.coverView.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.VISIBLE);
        UserObject user = null ;
        if(feed != null) {
            user = feed.getActor();
        }
        String logoUrl = (user != null) ? user.getPicture() : "";
        holder.avatarView.a(logoUrl, UserNameUtil.getInitials(user));
        if(holder.dateView != null) {
            holder.dateView.setVisibility(View.VISIBLE);
            // The date comes from the feed's own creation time, formatted without the flag that
            // formatDateTime takes as its second argument.
            long time = feed.getCreatedTime();
            CharSequence meta = DateFormatUtil.formatDateTime(time, false);
            holder.dateView.setText(meta);
        }
    }

    private void bindPage(ListItem item, ViewHolder holder) {
        BinderPage page = (BinderPage) item.tag;
        // The loader gets the page, the cover view and the search_page drawable; the cover is made
        // visible no matter how the load turns out.
        MXImageLoader.loadPageThumbnailForSmallIcon(page, holder.coverView, R.drawable.search_page);
        holder.coverView.setVisibility(View.VISIBLE);
        highlighter.highlight(item.getName(), item.title).apply(holder.titleView);
    }

    // Inserts the result items nested under the given id after the given position,
    // recursing into their children; returns how many items were inserted.
    private int addChildItems(int root, int level, int indent) {
        // Example: root at position 0 with two children not yet shown. The first child is inserted
        // at 1 (count 1), the second at 2 (count 2). A child that is already shown keeps its
        // position and adds nothing to count.
        int count = 0;
        int childLevel = level + 1;
        Iterator iterator = resultItems.iterator();
        while (iterator.hasNext()) {
            ListItem item = (ListItem) iterator.next();
            if (item.getIndent() == indent) {
                // Badge count holds the nesting depth, so each child gets its parent's depth plus
                // one, overwriting any earlier value.
                item.setBadgeCount(childLevel);
                int pos = getPosition(item);
                if (pos == -1) {
                    count++;
                    insertItem(root + count, item);
                    pos = root + count;
                }
                // Only checkable items are descended into. Their inserted descendants are added to
                // count, so the next sibling is inserted after the whole subtree.
                if (item.isCheckable()) {
                    count += addChildItems(pos, childLevel, item.getId());
                }
            }
        }
        return count;
    }

    /**
     * Stored as each row view's tag by newView; fields that a kind's layout does not use stay
     * null.
     */
    public class ViewHolder {
        public MXAvatarImageView avatarView;
        public ImageView coverView;
        public TextView titleView;
        public TextView emailView;
        public TextView dateView;
        public View spaceView;
        public ImageView thumbView;
    }

}
