/*
 * Lays out every item of a RecyclerView.Adapter as a direct child of a LinearLayout, with no
 * scrolling or view recycling. The layout lazily creates an AdapterManager around itself. The
 * manager registers its observer on the adapter and maps each change callback onto the child
 * views: full changes and moves rerun syncViews, range changes rebind existing holders, inserts
 * create views and removals drop them. Each child carries its ViewHolder, view type and creation
 * position as view tags, and syncViews reads these to decide whether a child can be reused.
 */
package com.belrazo.binder.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;

public class MXAdapterLinearLayout extends LinearLayout {

    public MXAdapterLinearLayout(Context context) {
        super(context);
    }

    public MXAdapterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MXAdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MXAdapterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    private AdapterManager adapterManager;

    /**
     * Returns null until setAdapter has been called once.
     */
    public RecyclerView.Adapter getAdapter() {
        if (adapterManager != null) return adapterManager.getAdapter();
        return null;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The manager is created on first use and kept, so later calls only swap adapters on the
        // same container.
        if (adapterManager == null) adapterManager = new AdapterManager(this);
        adapterManager.setAdapter(adapter);

    }

    public class AdapterManager {
        private ViewGroup container;
        private RecyclerView.Adapter adapter;

        public AdapterManager(ViewGroup container) {
            this.container = container;
        }

        public RecyclerView.ViewHolder getViewHolder(int position) {
            View container = this.container.getChildAt(position);
            if (container == null) return null;
            return (RecyclerView.ViewHolder) container.getTag(R.id.adapter_layout_list_holder);
        }

        public RecyclerView.Adapter getAdapter() {
            return adapter;
        }

        public void setAdapter(RecyclerView.Adapter adapter) {
            if (this.adapter != null) {
                // Any exception from the old adapter while unregistering, such as the observer not
                // being registered there, is swallowed so the swap still goes ahead.
                try {
                    this.adapter.unregisterAdapterDataObserver(dataObserver);
                } catch (Exception e) {
                }
            }
            this.adapter = adapter;
            if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
            // A null adapter clears every child; otherwise all children are brought in line with
            // the new adapter.
            syncViews();
        }

        private void removeViews(int positionStart, int itemCount) {
            container.removeViews(positionStart, itemCount);
        }

        private void syncViews() {
            if (adapter == null) {
                container.removeAllViews();
                return;
            }

            // Walks adapter positions. A child at the same index is reused and rebound when its
            // view-type tag matches and it carries a holder. Otherwise a new view is inserted at
            // that index, which pushes the old child to index i + 1, and the old child is then
            // removed.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int viewType = adapter.getItemViewType(i);
                if (i < container.getChildCount()) {
                    View view = container.getChildAt(i);
                    Integer viewTypeTag = (Integer) view.getTag(R.id.adapter_layout_list_view_type);
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.adapter_layout_list_holder);
                    if (viewTypeTag == null || viewTypeTag != viewType || holder == null) {
                        createView(viewType, i);
                        container.removeView(view);
                    } else {
                        adapter.onBindViewHolder(holder, i);
                    }
                } else {
                    createView(viewType, i);
                }
            }
            // Drops children beyond the item count. For example, 3 items over 5 children removes 2
            // views starting at index 3.
            if (adapter.getItemCount() < container.getChildCount()) {
                container.removeViews(adapter.getItemCount(), container.getChildCount() - adapter.getItemCount());
            }

        }

        private void bindPosition(int positionStart) {
            int viewType = adapter.getItemViewType(positionStart);

            createView(viewType, positionStart);
        }

        /**
         * Tags are set before the view is added. addView at positionStart shifts later children
         * down by one, and binding happens only once the view is in the container.
         */
        private void createView(int viewType, int positionStart) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(container, viewType);
            holder.itemView.setTag(R.id.adapter_layout_list_holder, holder);

            holder.itemView.setTag(R.id.adapter_layout_list_view_type, viewType);

            holder.itemView.setTag(R.id.adapter_layout_list_position, positionStart);

            container.addView(holder.itemView, positionStart);
            adapter.onBindViewHolder(holder, positionStart);
        }

        /**
         * Rebinds each holder in the range in full; the holder is taken from the tag of the child
         * at the same index.
         */
        private void rebindRange(int positionStart, int itemCount, Object payload) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                RecyclerView.ViewHolder holder = getViewHolder(i);
                adapter.onBindViewHolder(holder, i);
            }
        }

        /**
         * Positions are created in ascending order, so each new view lands at its own index after
         * the ones inserted before it.
         */
        private void createRange(int positionStart, int itemCount) {
            for (int i = positionStart; i < positionStart + itemCount; i++) {
                bindPosition(i);

            }

        }

        /**
         * Created with the manager and registered by setAdapter. Each callback calls the base
         * method first and then updates the container directly.
         */
        private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                syncViews();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                rebindRange(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                rebindRange(positionStart, itemCount, null);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                createRange(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                removeViews(positionStart, itemCount);
            }

            // A move is not tracked position by position; syncViews rebinds or recreates every
            // child to match the adapter.
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                syncViews();
            }
        };

    }
}
