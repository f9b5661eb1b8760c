/*
 * Supplies Simplified Chinese text for the eKYC capture screens by mapping each StringKey to a
 * string in one static HashMap that every instance shares. The constructor fills the map,
 * getAdaptedDisplay reads from it and updateLocaleContent overwrites single entries. An override
 * therefore lasts only until another instance is built, because the constructor puts its built-in
 * strings again. Keys must be StringKey values, since any other enum fails the cast in every
 * lookup or update method.
 */
package app.ekyc.ui;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;

public final class ChineseSimplifiedLocale implements SupportedLocale {

    /**
     * Static, so all instances and callers see and change the same entries; it is raw-typed, so
     * values read from it are cast back to String.
     */
    public static HashMap translations = new HashMap();

    /**
     * A put with a key that is already present replaces the earlier value, so building a second
     * instance only resets any overridden keys to these built-in strings.
     */
    public ChineseSimplifiedLocale() {

        // Voice-over
        translations.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一张成功");
        translations.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二张成功");
        translations.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最后一张成功");
        translations.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "把眼晴移到圆圈内");
        translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "请眨眼");
        translations.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");
        // The countdown keys map to the spoken numerals one, two and three.
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, "一");
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, "二");
        translations.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, "三");

        // Voice-over cho 2018
        translations.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
        translations.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有阴影");
        translations.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, "环境太暗!");
        translations.put(StringKey.VOICE_OVER_2018_FRONT_CARD, "现在拍摄身份证的正面");
        translations.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, "拍摄身分证成功");
        translations.put(StringKey.VOICE_OVER_2018_FLIP_CARD, "现在翻到身份证的背面进行拍摄");
        translations.put(StringKey.VOICE_OVER_2018_BACK_CARD, "现在拍摄身份证的背面");
        translations.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, "拍摄身分证成功");

        // cho 2003
        translations.put(StringKey.UI_CARD_03_CAPTURE_HEADER, "请确保有充足光线，避免阴影 / 反光。");
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
        translations.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");

        // cho 2018
        translations.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
        translations.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");

        // Card Capture general screen
        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL, "把身份证置于边框内。\r\n调整手机镜头角度直至边框变为绿色。");
        translations.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018, "请勿移动，直到边框变成绿色。");
        // DEG0, DEG335 and DEG320 are the first, second and third angles of the 2003 card capture,
        // which matches the three pager steps above.
        translations.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS, "成功拍摄第一个角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS, "成功拍摄第二个角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS, "成功拍摄第三个角度。");
        translations.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, "正面认证完成!");
        translations.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, "背面认证完成!");
        translations.put(StringKey.UI_CARD_INSTR_BUBBLE, "移动手提电话，\r\n直至圆点到达中心并变成绿色。");
        translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN, "把身份证置于边框内。\r\n调整手机镜头角度直至边框变为绿色。");
        // This text uses HTML-style tags for its line break and emphasis, where the other entries
        // use \r\n for line breaks.
        translations.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018, "将香港身分证置于边框内。移动手提电话，直到边框<br>变成绿色。提示:拍摄时请把身份证放置在<b><u>白色</u></b>表面上。");
        translations.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT, "请勿于第一次成功拍摄后移动镜头。");
        translations.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "重新认证");
        translations.put(StringKey.UI_CARD_INVALID_PAGE_INSTR, "阁下正使用一张无效的香港身分证，\r\n请使用有效的香港身分证以继续。");

        // cho 2018
        translations.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");
        translations.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "背面");
        translations.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "请把香港身分证反转");
        translations.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "我们将认证背面");
        translations.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "明白并继续");
        translations.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "我们将认证背面。");

        // 2018 error message
        translations.put(StringKey.UI_CARD_GLARE_DETECTED, "照片上有反光");
        translations.put(StringKey.UI_CARD_SHADOW_DETECTED, "照片上有阴影");
        translations.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "环境太暗");

        // Liveness
        translations.put(StringKey.UI_LIVENESS_HEADER, "身份认证");
        translations.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "举起手机到视线水平");
        translations.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES, "把相机置于视线水平位置，\r\n并将你的眼睛对准圆圈。");
        translations.put(StringKey.UI_LIVENESS_BLINK, "请眨眼。");
        translations.put(StringKey.UI_LIVENESS_BLINK_NOW, "请再次眨眼。");
        // These two entries are fragments that read as the text before and after a number of
        // seconds, and they form a sentence only with that count placed between them.
        translations.put(StringKey.UI_LIVENESS_BLINK_AFTER, "请于");
        translations.put(StringKey.UI_LIVENESS_SECOND, "秒后再眨眼");
        translations.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!");
        translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
        translations.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR, "你於示时限前贬眼，请重新尝试。");
        translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
        translations.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR, "你於示时限贬眼，请重新尝试。");

        // General messages
        translations.put(StringKey.UI_CANCEL_INSTR, "确认取消申请？\r\n您的申请将不会被储存。");
        translations.put(StringKey.UI_BTN_MSG_OK, "OK");
        translations.put(StringKey.UI_BTN_MSG_YES, "确认");
        translations.put(StringKey.UI_BTN_MSG_NO, "返回");
    }

    @Override
    public final String getName() {
        // "zh-Hans" is the standard language tag for Chinese written in Simplified script.
        return "zh-Hans";
    }

    @Override
    public final void updateLocaleContent(Enum enumKey, String value) {
        // Removing and then putting leaves one entry that holds the supplied value; a
        // non-StringKey enum throws ClassCastException here before the map changes.
        StringKey key = (StringKey) enumKey;
        translations.remove(key);
        translations.put(key, value);
    }

    @Override
    public final String getAdaptedDisplay(Enum enumKey, String defaultDisplay) {
        // defaultDisplay is not consulted, so a key with no entry yields null from HashMap.get
        // rather than the default.
        return (String) translations.get((StringKey) enumKey);
    }

    @Override
    public final boolean containLocale(Enum enumKey, String defaultDisplay) {
        // The cast still rejects non-StringKey enums, but the result is false for every key,
        // whatever the map holds.
        StringKey key = (StringKey) enumKey;
        return false;
    }
}
