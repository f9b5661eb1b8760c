/*
 * Holds the raw resource id of the behavior beep sound in a static field.
 */
package app.config;

import com.drabelio.builder.R;

public final class BehaviorSoundResources {

    public static int beepRawId = R.raw.behavior_beep;
}
