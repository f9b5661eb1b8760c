/*
 * Supplies Simplified Chinese text for eKYC prompt keys, covering both voice-over phrases and
 * on-screen labels. The constructor fills a static default table keyed by enum constant. A second
 * static table holds overrides keyed by a composite string. getAdaptedDisplay checks the override
 * table first and falls back to the defaults. Because both tables are static, every instance and
 * any outside code share one copy, so an override added anywhere affects all lookups.
 */
package app.ekyc.ui;

import com.telletro.ekyc.EkycPromptKey;

import java.util.HashMap;

/**
 * Implements EnumDisplayAdapter with one locale's text. It holds no per-instance state, so all
 * behaviour comes from the two shared maps.
 */
public final class ZhHansDisplayAdapter implements EnumDisplayAdapter  {

    /**
     * Both maps are raw, public and static. defaultDisplayTexts is keyed by EkycPromptKey
     * constants. overrideDisplayTexts is keyed by "KEY|original" strings and is never written in
     * this file, so any overrides must be put in from outside.
     */
    public static HashMap defaultDisplayTexts = new HashMap(),
            overrideDisplayTexts = new HashMap();


    /**
     * @return the name of the adapter
     */
    @Override
    public final String getName() {
        // A fixed locale tag identifying which language this adapter serves.
        return "zh-Hans";
    }

    /**
     * Resolves the text for a key and its original wording, giving an exact override priority over
     * the generic default. For example, VOICE_OVER_LIVENESS_BLINK with original "Blink" first
     * looks up "VOICE_OVER_LIVENESS_BLINK|Blink" among the overrides, and only when that is absent
     * returns the default entry for the enum.
     */
    @Override
    public final String getAdaptedDisplay(Enum enumKey, String original) {
        // The cast requires the caller to pass an EkycPromptKey; any other enum type fails here
        // with a ClassCastException.
        EkycPromptKey key = (EkycPromptKey)enumKey;
        // The override key joins the key's toString() and the original text with "|". An override
        // therefore matches only one exact pairing of key and original string, and a null original
        // becomes the literal text "null".
        String displayText = "", code = key.toString()+"|"+original;

        // containsKey is used rather than a null check on get, so an override present in the map
        // is returned even when it is empty.
        if(overrideDisplayTexts.containsKey(code)) {
            displayText = (String)overrideDisplayTexts.get(code);
        }

        else {
            // The defaults are looked up by the enum itself, not by the composite string. A key
            // with no entry here yields null, while keys deliberately mapped to "" yield an empty
            // string.
            displayText = (String)defaultDisplayTexts.get(key);
        }

        return displayText;
    }

    /**
     * Each construction re-puts every entry into the shared static map. The map size stays the
     * same, but any outside change to one of these default keys is reset whenever a new adapter is
     * created.
     */
    public ZhHansDisplayAdapter() {

        // The voice-over entries come first and are split into lettered parts A, B, C and so on,
        // which suggests they are delivered as separate phrases in letter order.
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_START_A, "在申请的第一部分");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_START_B, "需要拍摄身份证及自拍");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_START_C, "我们可以为你");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_START_D, "提供声音导航");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_CARD_TYPE, "现在选择你持有的香港的身分证版本");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_A, "准备好你的香港智能身份证");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_B, "需要拍摄3个不同角度");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_C, "请确保有充足光线");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_D, "以及身份证影像上没有阴影或反光");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_E, "");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_A, "准备好你的香港新智能身份证");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_B, "需要拍摄身份证的正面和背面");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_C, "将会使用手机的闪光灯");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_D, "请把身份证放于白色表面上");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_E, "确保有充足光线");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2018_F, "以及身份证影像上没有阴影或反光");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_FIRST_CAPTURE, "第一张成功");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_SECOND_CAPTURE, "第二张成功");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_LAST_CAPTURE, "最后一张成功");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_A, "现在会帮您自拍");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_B, "需按指示眨两次眼");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_INTRO_2_C, "");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "把眼晴移到圆圈内");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK, "请眨眼");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_A, "第一部份已经完成");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_B, "现在按指示完成其他资料");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_C, "很快就可以完成申请");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_D, "");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_A, "拍摄身分证成功");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_B, "请确认于3个不同拍摄角度的身份证影像");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A, "拍摄身分证成功");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B, "请确认身分证照片");

        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
        defaultDisplayTexts.put(EkycPromptKey.VOICE_OVER_DETECT_SHADOW, "照片上有阴影");

        // Visuals

        defaultDisplayTexts.put(EkycPromptKey.UI_MAIN_HEADER, "身分认证");
        // Different keys may share the same text, as PROCEED and NEXT do here, so text is not
        // unique per key.
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_PROCEED, "继续");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_BACK, "返回");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_NEXT, "继续");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_START_CAPTURING, "开始验证");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_OK_GOT_IT, "明白并继续");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_YES, "确认");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_NO, "返回");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_RECAPTURE, "重新认证香港身分证");
        defaultDisplayTexts.put(EkycPromptKey.UI_BTN_REVIEW_OK, "确认，下一步");

        // Visual for start page

        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_INSTR, "我们提供声音导航，可助阁下进行身分认证");
        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_GUIDE, "使用声音导航");
        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_VO_OPTION, "声音导航语言");
        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_ENGLISH, "英文");
        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_CANTONESE, "粤语");
        defaultDisplayTexts.put(EkycPromptKey.UI_VO_START_PAGE_MANDARIN, "普通话");

        // Visual for capture id type

        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_TYPE_HEADER, "验证香港身分证");
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_TYPE_INSTR, "选择阁下将提供香港的身分证版本");
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_TYPE_2003, "智能身份证 (2003版本)");
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_TYPE_2018, "新智能身份证 (2018版本)");

        // Visual for capture id 2003

        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2003_HEADER, "验证香港智能身份证\r\n(2003版本)");
        // Values are stored verbatim, including \r\n line breaks, so any line splitting in the
        // displayed text comes from these literals.
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2003_INSTR, "请调整手机镜头,直至身分证的四边对齐边框。\r\n我们将以3个不同角度拍摄阁下的身分证。");
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2003_INSTR_2, "<i>请确保有充足光线，及身分证影像上没有阴影/反光。</i>");

        // Visual for capture id 2018

        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2018_HEADER, "验证香港新智能身份证\r\n(2018版本)");
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2018_INSTR, "请调整手机镜头,直至身分证的四边对齐边框。\r\n我们将拍摄阁下的身分证的正面与背面。");
        // Some entries embed HTML tags such as i, b, u and br. Editing them changes the markup
        // handed to whatever renders the text, so the tags must stay balanced.
        defaultDisplayTexts.put(EkycPromptKey.UI_CARD_2018_INSTR_2, "<i>拍摄时请把身份证放置在<b><u>白色</u></b>表面上，并确保<br>环境有足够光綫，以及身份证上没有阴影/反光。</i>");

        // Visual for flip page

        defaultDisplayTexts.put(EkycPromptKey.UI_FLIP_PAGE_HEADER, "请把香港身分证反转");
        defaultDisplayTexts.put(EkycPromptKey.UI_FLIP_PAGE_INSTR, "我们将认证背面");

        // Visual for cancel page

        defaultDisplayTexts.put(EkycPromptKey.UI_CANCEL_PAGE_INSTR, "确认取消申请？您的申请将不会被储存。");

        // Visual for invalid page

        defaultDisplayTexts.put(EkycPromptKey.UI_INVALID_PAGE_HEADER, "阁下正使用一张无效的香港身分证，请使用有效的香港身分证以继续。");

        // Visual for review

        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_HEADER, "检视香港身分证");
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_INSTR, "请检视以下照片，确保香港身分证上的内容\r\n清晰，没有被反光/阴影遮盖，<b>以便利阁下的申请。</b>");
        // This entry also carries a font tag with a colour attribute, so the link-like styling of
        // the guideline prompt is defined here rather than in layout code.
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_GUILDLINE, "需要帮助? <font color='#0091EA'>阅览照片质素指引</font>");
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_1, "照片 1/3");
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_2, "照片 2/3");
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_2003_PAGER_3, "照片 3/3");

        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_2018_PAGER_1, "正面");
        defaultDisplayTexts.put(EkycPromptKey.UI_REVIEW_2018_PAGER_2, "背面");

        // Visual for guideline

        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_HEADER, "照片质素指引");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_GOOD_EXAMPLE, "良好质素照片的例子");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_SHARP_CLEAR, "文字清晰");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_NO_GLARE_SHADOW, "没有被反光或阴影遮挡");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_BAD_EXAMPLE, "不好质素照片的例子");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_BLUR, "文字模糊");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_LIGHT_REFLECTION, "内容被反光遮挡");
        defaultDisplayTexts.put(EkycPromptKey.UI_GUIDELINE_SHADOW, "内容被阴影遮挡");

        // Visual for liveness

        defaultDisplayTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_HEADER, "自拍照");
        defaultDisplayTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR, "把相机置于视线水平位置，并将阁下的眼睛对准圆圈。\r\n按指示眨眼。");
        // Mapped to an empty string, so this key returns "" instead of null from
        // getAdaptedDisplay.
        defaultDisplayTexts.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR_1, "");
    }
}
