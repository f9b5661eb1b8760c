/*
 * Feeds a RecyclerView with a flow's activity feeds, optionally preceded by a single header row.
 * Feeds come in as BinderFeed, are wrapped as DecoratedFeed in the items list, and every adapter
 * position equals the list index plus headerCount, so all notify calls, lookups and getItem shift
 * by that offset. getDataViewType turns a feed's type code into a row layout that
 * onCreateViewHolder inflates into a FlowItemsViewHolder. Those holders report attachment and
 * audio taps back here, and the adapter relays them to the FlowDetailsAdapterNotification listener
 * with an action type. setHeaderViewHolder changes headerCount, and with it every position,
 * without sending any change notification.
 */
package com.belrazo.binder.ui.flow;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.feed.DecoratedFeed;
import com.belrazo.viewholder.BaseViewHolder;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FlowDetailsAdapter extends RecyclerView.Adapter implements FlowItemsViewHolder.OnFlowItemListener {

    public static final String TAG = "FlowDetailsAdapter";

    /**
     * Tells the listener which kind of tap produced a callback; the code here only ever sends
     * ATTACHMENT and AUDIO.
     */
    public enum FlowActionType {
        AUDIO,
        MXBUTTON,
        ATTACHMENT,
        DECLINE_SIGN,
        SIGN
    }

    /**
     * Pushed to each item holder on bind only when nonzero, so zero leaves the holder's own line
     * limit in place.
     */
    private int maxLines;
    /**
     * Pushed to each item holder on bind only when non-null.
     */
    private TextUtils.TruncateAt ellipsize;
    /**
     * Holds DecoratedFeed entries; it stays null until setItems runs or a mutating method creates
     * an empty list.
     */
    private List items;
    private boolean hasHeader = false;
    /**
     * Always 0 or 1; it is the gap between adapter positions and indices in items.
     */
    private int headerCount = 0;
    /**
     * When false, new item holders get an offset of 0, while the adapter's own position math still
     * uses headerCount.
     */
    private boolean headerOffsetEnabled = true;
    private BaseViewHolder headerViewHolder;
    private FlowDetailsAdapterNotification listener;
    /**
     * Forwarded unchanged as the tag argument of every listener callback.
     */
    private Object clickTag;
    /**
     * Fixed at construction and handed to every item holder created.
     */
    private final boolean interactive;

    public interface FlowDetailsAdapterNotification {
        void onItemClick(FlowActionType action, DecoratedFeed feed, View view, Object tag);
    }

    public FlowDetailsAdapter(FlowDetailsAdapterNotification listener) {
        this(listener, false);
    }

    public FlowDetailsAdapter(FlowDetailsAdapterNotification listener, boolean interactive) {
        // Stable ids are off, so RecyclerView tracks rows purely by position, as the
        // position-based notify calls below assume.
        super.setHasStableIds(false);
        this.listener = listener;
        this.interactive = interactive;
    }

    public void setHeaderViewHolder(BaseFlowDetailsViewHolder header) {
        // Passing null removes the header and shifts every data row back by one position.
        this.hasHeader = header != null;
        this.headerCount = header != null ? 1 : 0;
        this.headerViewHolder = header;
    }

    public void setItems(List items) {
        // The list is kept by reference and no change notification is sent here.
        this.items = items;
    }

    public void notifyFeedChanged(BinderFeed feed) {
        if (items == null) {
            items = new ArrayList<>();
        }

        if (feed != null) {
            // Refreshes only the first row whose feed id matches; for example, with a header, a
            // match at index 2 refreshes position 3. A null feed does nothing.
            for (int i = 0; i < items.size(); i++) {
                DecoratedFeed item = (DecoratedFeed) items.get(i);
                if (item.getFeed().getId().equals(feed.getId())) {
                    notifyItemChanged(i + headerCount);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return 101;
        }
        // A position with no item, such as one past the end, falls back to the text row type 102.
        return getItem(position) != null ? getDataViewType(getItem(position).getFeed())
                : 102;
    }

    @Override
    public void onAttachmentClick(View itemView, DecoratedFeed item) {
        if (listener != null) {
            listener.onItemClick(FlowActionType.ATTACHMENT, item, itemView, clickTag);
        }
    }

    @Override
    public void onAudioCommentClick(View itemView, DecoratedFeed item) {
        if (listener != null) {
            listener.onItemClick(FlowActionType.AUDIO, item, itemView, clickTag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder, including the header, is bound through bindItemViewHolder.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    public void removeFeed(BinderFeed feed) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (feed != null) {
            for (int i = 0; i < items.size(); i++) {
                DecoratedFeed item = (DecoratedFeed) items.get(i);
                if (item.getFeed().getId().equals(feed.getId())) {
                    // Removes the first match by object reference, then notifies at its index plus
                    // the header offset.
                    items.remove(item);
                    notifyItemRemoved(i + headerCount);
                    break;
                }
            }
        }
    }

    public void setHeaderOffsetEnabled(boolean headerOffsetEnabled) {
        this.headerOffsetEnabled = headerOffsetEnabled;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 101) {
            // Returns the one instance given to setHeaderViewHolder instead of inflating a new
            // view.
            return headerViewHolder;
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = null;
            switch (viewType) {
                // Types 102 and 107 share the text layout, but as separate view types they are
                // recycled in separate pools.
                case 102:
                case 107:
                    itemView = inflater.inflate(R.layout.mx_item_flow_text_message, parent, false);
                    break;

                case 103:
                    itemView = inflater.inflate(R.layout.mx_item_flow_audio_message, parent, false);
                    break;

                case 104:
                    itemView = inflater.inflate(R.layout.mx_item_flow_attachment, parent, false);
                    break;

                case 105:
                    itemView = inflater.inflate(R.layout.mx_item_flow_operation, parent, false);
                    break;

                case 106:
                    itemView = inflater.inflate(R.layout.mx_item_flow_clip, parent, false);
                    break;
            }
            // The offset lets each item holder turn its adapter position back into a list index.
            int offset = headerOffsetEnabled ? headerCount : 0;
            return new FlowItemsViewHolder(itemView, this, this, viewType, offset, interactive);
        }
    }

    public int positionOf(DecoratedFeed item) {
        if (item != null && items != null) {
            for (int i = 0; i < items.size(); i++) {
                // A row matches on identity or on equal feed ids; TextUtils.equals counts two null
                // ids as equal.
                if (items.get(i) == item || TextUtils.equals(((DecoratedFeed) items.get(i)).getFeed().getId(),
                        item.getFeed().getId())) {
                    return i + headerCount;
                }
            }
        }
        // -1 covers a null item, a null list and a feed that is not present.
        return -1;
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (maxLines != 0) {
            ((FlowItemsViewHolder) holder).setMaxLines(maxLines);
        }
        if (ellipsize != null) {
            ((FlowItemsViewHolder) holder).setEllipsize(ellipsize);
        }
        // The holder receives the adapter position, not the list index.
        holder.bind(position);
    }

    public DecoratedFeed getItem(int position) {
        // Returns null for the header row and for out-of-range positions; for example, with a
        // header, position 0 gives null and position 1 gives items[0].
        return items != null && !items.isEmpty() && position >= headerCount && position < items.size() + headerCount
                ? (DecoratedFeed) items.get(position - headerCount) : null;
    }

    // View types: 101 header, 102/107 text, 103 audio, 104 attachment, 105 operation, 106 clip
    public static int getDataViewType(BinderFeed feed) {
        // Any type code not listed below keeps the text row.
        int result = 102;
        int type = feed.getType();
        Log.i(TAG, "getDataViewType: feedType = " + type);
        switch (type) {
            case 102:
                // For comment-bearing types, the row becomes audio (103) only when the matching
                // comment exists and has media; otherwise it stays text.
                if (hasCommentMedia(feed.getBinderComment())) {
                    result = 103;
                }
                break;
            case 260:
                if (hasCommentMedia(feed.getPageComment())) {
                    result = 103;
                }
                break;
            case 605:
                if (hasCommentMedia(feed.getTodoComment())) {
                    result = 103;
                }
                break;
            case 630:
            case 632:
            case 635:
            case 636:
            case 637:
                if (hasCommentMedia(feed.getFlowComment())) {
                    result = 103;
                }
                break;
            case 606:
                // Attachment types show the attachment row 104, or the operation row 105 once the
                // attachment is deleted.
                if (feed.isTodoAttachmentDeleted()) {
                    result = 105;
                } else {
                    result = 104;
                }
                break;
            case 640:
            case 641:
            case 642:
            case 645:
            case 646:
            case 647:
                if (feed.isFlowAttachmentDeleted()) {
                    result = 105;
                } else {
                    result = 104;
                }
                break;
            case 720:
            case 721:
            case 722:
            case 724:
            case 726:
                result = 106;
                break;
            case 1222:
            case 1225:
            case 1227:
                result = 107;
                break;
            // Every code in this group maps straight to the operation row 105.
            case 104:
            case 230:
            case 240:
            case 250:
            case 262:
            case 270:
            case 271:
            case 272:
            case 600:
            case 601:
            case 602:
            case 603:
            case 604:
            case 607:
            case 608:
            case 609:
            case 610:
            case 622:
            case 623:
            case 624:
            case 625:
            case 626:
            case 627:
            case 628:
            case 638:
            case 650:
            case 651:
            case 652:
            case 656:
            case 657:
            case 660:
            case 661:
            case 662:
            case 666:
            case 667:
            case 670:
            case 671:
            case 672:
            case 676:
            case 677:
            case 680:
            case 681:
            case 682:
            case 684:
            case 687:
            case 690:
            case 691:
            case 692:
            case 694:
            case 697:
            case 710:
            case 711:
            case 712:
            case 714:
            case 717:
            case 780:
            case 781:
            case 800:
            case 801:
            case 802:
            case 803:
            case 804:
            case 805:
            case 806:
            case 1200:
            case 1201:
            case 1202:
                result = 105;
                break;
        }
        return result;
    }

    public int getCount() {
        // The header is counted even when items is null; for example, a null list with a header
        // gives 1.
        return items != null ? items.size() + headerCount : headerCount;
    }

    public void addFeeds(List<BinderFeed> feeds) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (feeds != null) {
            // nextFeed is the batch's first feed and is passed unchanged for every feed in the
            // loop.
            BinderFeed nextFeed = null;
            if (!feeds.isEmpty()) {
                nextFeed = feeds.get(0);
            }

            for (BinderFeed feed : feeds) {
                // Unsupported feeds are dropped, so fewer rows than feeds may be inserted.
                if (!BinderFeedUtil.isSupportedFlowActivity(feed)) {
                    Log.w(TAG, "addAll: not supported feed type: {}", feed.getType());
                    continue;
                }

                if (BinderFeedUtil.isCreatedSignatureActivity(nextFeed, feed)) {
                    Log.w(TAG, "addAll: signature created feed is not supported!");
                    continue;
                }
                // Each feed is appended at the end, and the insert is notified at index plus
                // headerCount; for example, 3 existing items with a header notify position 4.
                int index = items.size();
                items.add(index, DecoratedFeed.create(feed));
                notifyItemInserted(index + headerCount);
            }
        }
    }

    private static boolean hasCommentMedia(BinderComment comment) {
        return comment != null && comment.hasMedia();
    }

    public DecoratedFeed getPreviousItem(DecoratedFeed item) {
        // Returns null for a null or empty list and for a null item.
        if (items == null || items.size() == 0 || item == null) {
            return null;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (item == items.get(i)) {
                // The pre-decrement turns size into the last index, so a match on the last element
                // gives null; otherwise the element at i + 1 is returned. For example, with 3
                // items, a match at 0 returns items[1] and a match at 2 returns null.
                if (i == --size) {
                    return null;
                }
                return (DecoratedFeed) items.get(i + 1);
            }
        }
        return null;
    }
}
