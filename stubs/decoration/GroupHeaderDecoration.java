/*
 * Stand-in for the sticky group-header decoration library the meet calendar's list uses (renamed in
 * the tree, served by no registry): the first item of each group (a position whose group name
 * differs from the one before) gets room for a header of groupHeight pixels above it, where the
 * callback's group view is drawn; the header of the group at the top stays pinned to the top and
 * is pushed up by the next group's header.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import grouping.GroupHeaderCallback;

public class GroupHeaderDecoration extends RecyclerView.ItemDecoration {
    public int groupHeight;

    private final GroupHeaderCallback callback;

    public GroupHeaderDecoration(GroupHeaderCallback callback) {
        this.callback = callback;
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = callback.getGroupName(position);
        return name != null && !TextUtils.equals(name, callback.getGroupName(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && callback.getGroupName(position) != null && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || callback.getGroupName(position) == null) {
                continue;
            }
            int top;
            if (i == 0) {
                // The top group's header is pinned, unless the next group's header pushes it up.
                top = parent.getPaddingTop();
                if (child.getBottom() - groupHeight < top && isFirstInGroup(position + 1)) {
                    top = child.getBottom() - groupHeight;
                }
            } else if (isFirstInGroup(position)) {
                top = child.getTop() - groupHeight;
            } else {
                continue;
            }
            View header = callback.getGroupView(position);
            if (header == null) {
                continue;
            }
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
            c.save();
            c.translate(parent.getPaddingLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
