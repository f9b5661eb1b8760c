/*
 * Holds the behavior frame layout resource id in a non-final static field.
 */
package app.config;

import com.drabelio.builder.R;

public final class BehaviorFrameResources {

    public static int behaviorLayoutId = R.layout.layout_behavior_stand_frame;
}
