/*
 * Supplies traditional Chinese display text for the eKYC capture screens, keyed by StringKey
 * values in one static map. The constructor fills the map, getAdaptedDisplay reads from it, and
 * updateLocaleContent replaces single entries. Because the map is static, every instance shares
 * the same table. Constructing another instance resets each key it fills back to its built-in
 * text, so overrides must be applied after the last construction.
 */
package app.ekyc.ui;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.HashMap;

public final class ZhHantLocale implements SupportedLocale {
  /**
   * Raw and shared by all instances; the accessors cast keys to StringKey and read values back as
   * String.
   */
  public static HashMap localeStrings = new HashMap<>();

  @Override
  public final String getName() {
    return "zh-Hant";
  }

  @Override
  public final boolean containLocale(Enum localeKey, String locale) {
    // The cast throws ClassCastException for any enum that is not a StringKey; otherwise the key
    // and locale are unused, and the result is false for every input.
    StringKey key = (StringKey) localeKey;
    return false;
  }

  @Override
  public final String getAdaptedDisplay(Enum localeKey, String locale) {
    StringKey key = (StringKey) localeKey;
    // The locale argument is ignored; a key never put into the map yields null, because
    // HashMap.get returns null for absent keys.
    return (String) localeStrings.get(key);
  }

  @Override
  public final void updateLocaleContent(Enum localeKey, String content) {
    StringKey key = (StringKey) localeKey;
    localeStrings.remove(key);
    // After these two calls the key maps to content whether or not it was present before; a null
    // content is stored as a null mapping, which getAdaptedDisplay then returns as null.
    localeStrings.put(key, content);
  }

  public ZhHantLocale() {
    /**
     * Voice Over messages
     */
    localeStrings.put(StringKey.VOICE_OVER_FIRST_CAPTURE, "第一張成功");
    localeStrings.put(StringKey.VOICE_OVER_SECOND_CAPTURE, "第二張成功");
    localeStrings.put(StringKey.VOICE_OVER_LAST_CAPTURE, "最後一張成功");

    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "張眼移到圈入面");
    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK, "請斬眼");
    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再斬眼");
    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_1, "一");
    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_2, "二");
    localeStrings.put(StringKey.VOICE_OVER_LIVENESS_COUNTDOWN_3, "三");

    localeStrings.put(StringKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
    localeStrings.put(StringKey.VOICE_OVER_DETECT_SHADOW, "照片上有陰影");
    localeStrings.put(StringKey.VOICE_OVER_ENVIRONMENT_TOO_DARK, "環境太暗!");

    localeStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD, "依家拍攝身份證既正面");
    localeStrings.put(StringKey.VOICE_OVER_2018_FRONT_CARD_CAPTURED, "拍攝身份證成功");
    localeStrings.put(StringKey.VOICE_OVER_2018_FLIP_CARD, "依家翻到身份證既背面進行拍攝");
    localeStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD, "依家拍攝身份證既背面");
    localeStrings.put(StringKey.VOICE_OVER_2018_BACK_CARD_CAPTURED, "拍攝身份證成功");

    /**
     * Card messages
     */
    localeStrings.put(StringKey.UI_CARD_03_CAPTURE_HEADER,
        "請確保有充足光線，避免陰影 / 反光。");
    // The _03 card flow counts three steps, matching the three angle-success messages below (DEG0,
    // DEG335, DEG320); the _18 flow counts two steps, front and back.
    localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_A, "第 1 / 3 步");
    localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_B, "第 2 / 3 步");
    localeStrings.put(StringKey.UI_CARD_03_CAPTURE_PAGER_C, "第 3 / 3 步");
    localeStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_A, "第 1 / 2 步");
    localeStrings.put(StringKey.UI_CARD_18_CAPTURE_PAGER_B, "第 2 / 2 步");
    localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL,
        "把身份證置於邊框內。\r\n"
        + "調整手機鏡頭角度直至邊框變為綠色。");
    localeStrings.put(StringKey.UI_CARD_INSTR_HOLD_STILL_2018,
        "請勿移動，直到邊框變成綠色。");
    localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS,
        "成功拍攝第一個角度。");
    localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS,
        "成功拍攝第二個角度。");
    localeStrings.put(StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS,
        "成功拍攝第三個角度。");
    localeStrings.put(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS, "正面認證完成!");
    localeStrings.put(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS, "背面認證完成!");
    localeStrings.put(StringKey.UI_CARD_INSTR_BUBBLE,
        "移動手提電話，\r\n直至圓點到達中心並變成綠色。");
    // Same text as UI_CARD_INSTR_HOLD_STILL but stored under its own key, so updating one leaves
    // the other unchanged.
    localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN,
        "把身份證置於邊框內。\r\n"
            + "調整手機鏡頭角度直至邊框變為綠色。");
    // Unlike the \r\n-separated messages, this value carries inline HTML tags for a line break,
    // bold and underline.
    localeStrings.put(StringKey.UI_CARD_INSTR_TURN_GREEN_2018,
        "將香港身分證置於邊框內。移動手提電話，直到邊框<br>變成綠色。"
            + "提示:拍攝時請把身份證放置在<b><u>白色</u></b>表面上。");
    localeStrings.put(StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT,
        "請勿於第一次成功拍攝後移動鏡頭。");
    localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_BTN, "重新認證");
    localeStrings.put(StringKey.UI_CARD_INVALID_PAGE_INSTR,
        "閣下正使用一張無效的香港身分證，\r\n請使用有效的香港身分證以繼續。");
    localeStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT, "正面");
    localeStrings.put(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK, "背面");
    localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_HEADER, "請把香港身分證反轉");
    localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_INSTR, "我們將認證背面");
    localeStrings.put(StringKey.UI_CARD_FLIP_PAGE_BTN, "明白並繼續");
    localeStrings.put(StringKey.UI_CARD_FLIP_DIALOG_INSTR, "我們將認證背面");
    localeStrings.put(StringKey.UI_CARD_GLARE_DETECTED, "照片上有反光");
    localeStrings.put(StringKey.UI_CARD_SHADOW_DETECTED, "照片上有陰影");
    localeStrings.put(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK, "環境太暗");

    /**
     * Selfie messages
     */
    localeStrings.put(StringKey.UI_LIVENESS_HEADER, "身份認證");
    localeStrings.put(StringKey.UI_LIVENESS_LIFT_UP_INSTR, "舉起手機到視線水平");
    localeStrings.put(StringKey.UI_LIVENESS_EYES_IN_CIRCLES,
        "把相機置於視線水平位置，\r\n"
            + "並將你的眼睛對準圓圈。");
    localeStrings.put(StringKey.UI_LIVENESS_BLINK, "請眨眼。");
    localeStrings.put(StringKey.UI_LIVENESS_BLINK_NOW, "請再次眨眼。");
    // These two entries are fragments: the first ends before a count and the second begins after
    // it, so together they form one sentence around a number of seconds.
    localeStrings.put(StringKey.UI_LIVENESS_BLINK_AFTER, "請於");
    localeStrings.put(StringKey.UI_LIVENESS_SECOND, "秒後再眨眼");
    localeStrings.put(StringKey.UI_LIVENESS_CAPTURE_SUCCESS, "自拍成功!");
    // English header text, shared by the early-blink and late-blink messages.
    localeStrings.put(
        StringKey.UI_LIVENESS_BLINK_EARLIER_HEADER, "Oops!");
    localeStrings.put(StringKey.UI_LIVENESS_BLINK_EARLIER_INSTR,
        "你於指示時限前賶眼，請重新嘗試。");
    localeStrings.put(
        StringKey.UI_LIVENESS_BLINK_SLOWER_HEADER, "Oops!");
    localeStrings.put(StringKey.UI_LIVENESS_BLINK_SLOWER_INSTR,
        "你於指示時限後賶眼，請重新嘗試。");
    localeStrings.put(StringKey.UI_CANCEL_INSTR,
        "確認取消申請？\r\n"
            + "您的申請將不會被儲存。");
    localeStrings.put(StringKey.UI_BTN_MSG_OK, "OK");
    localeStrings.put(StringKey.UI_BTN_MSG_YES, "確認");
    localeStrings.put(StringKey.UI_BTN_MSG_NO, "返回");
  }
}
