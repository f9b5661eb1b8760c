/*
 * Stand-in for the sticky group-header decoration library the meet calendar's list uses (renamed in
 * the tree, served by no registry): the group name of a position, and the view drawn as that
 * group's header.
 */
package grouping;

import android.view.View;

public interface GroupHeaderCallback {
    String getGroupName(int position);

    View getGroupView(int position);
}
