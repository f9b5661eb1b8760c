/*
 * Brings activities of type MXActivity or BaseActivity to the front, or finishes them, using the
 * activity list kept by MXActivityLifeCycleMonitor. Each method reads that shared list afresh and
 * returns at once when it is null or empty. Each method then acts only on activities of those two
 * types and ignores every other activity in the list.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.util.MXActivityLifeCycleMonitor;

import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity.BaseActivity;

import app.util.ListIndexHelpers;

public class ActivitiesUtils {
    public static void bringAllBelrazoUIToFront(Context ctx) {
        if (ctx == null) {
            return;
        }
        List<Activity> activitylist = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
        if (activitylist == null || activitylist.isEmpty()) {
            return;
        }
        for (Activity activity : activitylist) {
            if ((activity instanceof MXActivity) || (activity instanceof BaseActivity)) {
                // REORDER_TO_FRONT moves an existing instance of this class to the top instead of
                // creating a new one. Starts are issued in list order, so the last matching entry
                // in the list ends up on top.
                Intent intent = new Intent(ctx, activity.getClass());
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Only this method sets this extra, so a receiving activity can tell a full-stack
                // restore from a single bringBelrazoUIToFront call.
                intent.putExtra("is_back_from_stack", true);
                ctx.startActivity(intent);
            }
        }
    }

    public static void bringBelrazoUIToFront(Context ctx) {
        if (ctx == null) {
            return;
        }
        List<Activity> activitylist = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
        if (activitylist == null || activitylist.isEmpty()) {
            return;
        }
        // Topmost (last) activity in the stack
        Activity activity = (Activity) ListIndexHelpers.getFromEnd(activitylist, -1);
        // Only the topmost entry is tested; if it is of another type, nothing is started, even
        // when earlier entries match.
        if ((activity instanceof MXActivity) || (activity instanceof BaseActivity)){
            Intent intent = new Intent(ctx, activity.getClass());
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            ctx.startActivity(intent);
        }
    }

    public static void finishAllBelrazoActivities(Activity hostActivity) {
        List<Activity> activities = MXActivityLifeCycleMonitor.getInstance().getActivitiesList();
        if (activities == null || activities.isEmpty()) {
            return;
        }
        for (Activity activity : activities) {
            // Compared by identity, so the caller's own activity survives even when it is itself a
            // BaseActivity.
            if (activity == hostActivity) {
                continue;
            }
            if (activity instanceof MXActivity || activity instanceof BaseActivity) {
                activity.finish();
            }
        }
    }
}
