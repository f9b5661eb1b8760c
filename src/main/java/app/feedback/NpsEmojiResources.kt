/*
 * Lists five NPS emoji drawable ids in order, so index 0 to 4 matches emoji 1 to 5.
 */
package app.feedback

import com.alnonia.mss.sdk.R

object NpsEmojiResources {
    val EMOJI_DRAWABLES = arrayListOf(
        R.drawable.nps_emoji_1,
        R.drawable.nps_emoji_2,
        R.drawable.nps_emoji_3,
        R.drawable.nps_emoji_4,
        R.drawable.nps_emoji_5
    )
}
