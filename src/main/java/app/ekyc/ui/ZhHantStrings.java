/*
 * Supplies Traditional Chinese text for each EkycPromptKey through the EnumDisplayAdapter
 * interface, covering both voice-over lines and on-screen labels. The static initializer creates
 * two shared maps, and the constructor fills the default map. getAdaptedDisplay reads from both
 * maps, checking the context map first. Because the maps are static, every instance shares one
 * table, and lookups return text only after some instance has been constructed.
 */
package app.ekyc.ui;

import com.telletro.ekyc.EkycPromptKey;

import java.util.HashMap;

public final class ZhHantStrings implements EnumDisplayAdapter {

	/**
	 * Keyed by the EkycPromptKey constant itself. It stays empty until the constructor runs, and
	 * being public and mutable, any code can replace its entries.
	 */
	public static HashMap defaultMessages;
	/**
	 * Keyed by strings made of the key text, a bar, then the context. Nothing in this class adds
	 * entries, so here every lookup falls through to the defaults.
	 */
	public static HashMap contextMessages;
	
	// A context-specific entry ("KEY|context") wins over the default text for the key.
	@Override
	public final String getAdaptedDisplay(Enum key, String context) {
		// Any enum other than EkycPromptKey makes this cast throw ClassCastException.
		final EkycPromptKey promptKey = (EkycPromptKey) key;
		// String concatenation turns a null context into the text null, so a null context still
		// forms a key (toString() followed by |null) rather than failing.
		final String cacheKey = promptKey.toString() + "|" + context;
		// Example: for UI_BTN_PROCEED with no matching context entry, the default map gives 繼續. A
		// key with no default entry yields null, and a non-String value in either map would fail
		// the cast.
		return (String) (contextMessages.containsKey(cacheKey) ? contextMessages.get(cacheKey) : defaultMessages.get(promptKey));
	}
	
	/**
	 * Each construction puts the same keys and texts into the shared map again. HashMap.put
	 * replaces existing values, so repeated construction changes nothing, but it does overwrite
	 * any entry other code set for these keys.
	 */
	public ZhHantStrings() {
		// An alias for the static map, so the entries below land in the table that all instances
		// share.
		final HashMap messages = defaultMessages;
		messages.put(EkycPromptKey.VOICE_OVER_START_A, "喺申請嘅第一部份");
		messages.put(EkycPromptKey.VOICE_OVER_START_B, "要影身分証同自拍");
		messages.put(EkycPromptKey.VOICE_OVER_START_C, "而我地可以為您");
		messages.put(EkycPromptKey.VOICE_OVER_START_D, "提供聲音導航");
		
		messages.put(EkycPromptKey.VOICE_OVER_CARD_TYPE, "依家選擇你持有既香港的身分證版本");

		messages.put(EkycPromptKey.VOICE_OVER_INTRO_A, "準備好你既香港智能身份證");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_B, "黎緊要影3個唔同角度");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_C, "請確保有充足光線");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_D, "同身份證影像上無陰影或者反光");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_E, "");

		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_A, "準備好你既香港新智能身份證");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_B, "黎緊要影身份證既正面同背面");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_C, "將會使用手機的閃光燈");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_D, "請將身份證放於白色表面上");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_E, "確保有充足光線");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2018_F, "同身份證影像上無陰影或者反光");


		messages.put(EkycPromptKey.VOICE_OVER_FIRST_CAPTURE, "第一張成功");
		messages.put(EkycPromptKey.VOICE_OVER_SECOND_CAPTURE, "第二張成功");
		messages.put(EkycPromptKey.VOICE_OVER_LAST_CAPTURE, "最後一張成功");

		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2_A, "依家會幫您自拍");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2_B, "需按指示眨两次眼");
		messages.put(EkycPromptKey.VOICE_OVER_INTRO_2_C, "");
		
		messages.put(EkycPromptKey.VOICE_OVER_LIVENESS_INTO_CIRCLE, "張眼移到圈入面");
		messages.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK, "請眨眼");
		messages.put(EkycPromptKey.VOICE_OVER_LIVENESS_BLINK_AGAIN, "再眨眼");
		
		messages.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_A, "第一部份已經完成");
		messages.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_B, "依家跟住指示填埋其他資料");
		messages.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_C, "好快就可以完成申請");
		messages.put(EkycPromptKey.VOICE_OVER_PROCESS_DONE_D, "");

		messages.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_A, "拍攝身分証成功");
		messages.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_B, "請確認於3個不同拍攝角度的身分証影像");

		messages.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_A, "拍攝身分証成功");
		messages.put(EkycPromptKey.VOICE_OVER_PREVIEW_ID_CARD_2018_B, "請確認身分証照片");

		messages.put(EkycPromptKey.VOICE_OVER_DETECT_REFLECTION, "照片上有反光");
		messages.put(EkycPromptKey.VOICE_OVER_DETECT_SHADOW, "照片上有陰影");


		// Some keys share text: UI_BTN_PROCEED and UI_BTN_NEXT both give 繼續, and UI_BTN_BACK and
		// UI_BTN_NO both give 返回.
		messages.put(EkycPromptKey.UI_MAIN_HEADER, "身分認證");
		messages.put(EkycPromptKey.UI_BTN_PROCEED, "繼續");
		messages.put(EkycPromptKey.UI_BTN_BACK, "返回");
		messages.put(EkycPromptKey.UI_BTN_NEXT, "繼續");
		messages.put(EkycPromptKey.UI_BTN_START_CAPTURING, "開始驗證");
		messages.put(EkycPromptKey.UI_BTN_OK_GOT_IT, "明白並繼續");
		messages.put(EkycPromptKey.UI_BTN_YES, "確認");
		messages.put(EkycPromptKey.UI_BTN_NO, "返回");
		messages.put(EkycPromptKey.UI_BTN_RECAPTURE, "重新認證香港身分證");
		messages.put(EkycPromptKey.UI_BTN_REVIEW_OK, "確認，下一步");

		messages.put(EkycPromptKey.UI_VO_START_PAGE_INSTR, "我們提供聲音導航，可助閣下進行身分認證");
		messages.put(EkycPromptKey.UI_VO_START_PAGE_GUIDE, "使用聲音導航");
		messages.put(EkycPromptKey.UI_VO_START_PAGE_VO_OPTION, "聲音導航語言");
		messages.put(EkycPromptKey.UI_VO_START_PAGE_ENGLISH, "英文");
		messages.put(EkycPromptKey.UI_VO_START_PAGE_CANTONESE, "粵語");
		messages.put(EkycPromptKey.UI_VO_START_PAGE_MANDARIN, "普通話");

		messages.put(EkycPromptKey.UI_CARD_TYPE_HEADER, "驗證香港身分證");
		messages.put(EkycPromptKey.UI_CARD_TYPE_INSTR, "選擇閣下將提供香港的身分證版本");
		messages.put(EkycPromptKey.UI_CARD_TYPE_2003, "智能身份證 (2003版本)");
		messages.put(EkycPromptKey.UI_CARD_TYPE_2018, "新智能身份證 (2018版本)");

		// Some texts below embed \r\n line breaks or HTML-style tags. getAdaptedDisplay returns
		// them unchanged, leaving their rendering to the caller.
		messages.put(EkycPromptKey.UI_CARD_2003_HEADER, "驗證香港智能身份證 \r\n(2003版本)");
		messages.put(EkycPromptKey.UI_CARD_2003_INSTR, "請調整手機鏡頭,直至身分證的四邊對齊邊框。\r\n我們將以3個不同角度拍攝閣下的身分證。");
		messages.put(EkycPromptKey.UI_CARD_2003_INSTR_2, "<i>請確保有充足光線，及身分證影像上沒有陰影/反光。</i>");

		messages.put(EkycPromptKey.UI_CARD_2018_HEADER, "驗證香港新智能身份證 \r\n(2018版本)");
		messages.put(EkycPromptKey.UI_CARD_2018_INSTR, "請調整手機鏡頭,直至身分證的四邊對齊邊框。\r\n我們將拍攝閣下的身分證的正面與背面。");
		messages.put(EkycPromptKey.UI_CARD_2018_INSTR_2, "<i>拍攝時請把身份證放置在<b><u>白色</u></b>表面上，並確保<br>環境有足夠光綫，以及身份證上沒有陰影/反光。</i>");

		messages.put(EkycPromptKey.UI_FLIP_PAGE_HEADER, "請把香港身分證反轉");
		messages.put(EkycPromptKey.UI_FLIP_PAGE_INSTR, "我們將認證背面");

		messages.put(EkycPromptKey.UI_CANCEL_PAGE_INSTR, "確認取消申請？您的申請將不會被儲存。");

		messages.put(EkycPromptKey.UI_INVALID_PAGE_HEADER, "閣下正使用一張無效的香港身分證，請使用有效的香港身分證以繼續。");

		messages.put(EkycPromptKey.UI_REVIEW_HEADER, "檢視香港身分證");
		messages.put(EkycPromptKey.UI_REVIEW_INSTR, "請檢視以下照片，確保香港身分證上的內容\r\n清晰，沒有被反光/陰影遮蓋，<b>以便利閣下的申請。</b>");
		messages.put(EkycPromptKey.UI_REVIEW_GUILDLINE, "需要幫助?  <font color='#0091EA'>閱覽照片質素指引</font>");
		messages.put(EkycPromptKey.UI_REVIEW_2003_PAGER_1, "照片 1/3");
		messages.put(EkycPromptKey.UI_REVIEW_2003_PAGER_2, "照片 2/3");
		messages.put(EkycPromptKey.UI_REVIEW_2003_PAGER_3, "照片 3/3");
		messages.put(EkycPromptKey.UI_REVIEW_2018_PAGER_1, "正面");
		messages.put(EkycPromptKey.UI_REVIEW_2018_PAGER_2, "背面");

		messages.put(EkycPromptKey.UI_GUIDELINE_HEADER, "照片質素指引");
		messages.put(EkycPromptKey.UI_GUIDELINE_GOOD_EXAMPLE, "良好質素照片的例子");
		messages.put(EkycPromptKey.UI_GUIDELINE_SHARP_CLEAR, "文字清晰");
		messages.put(EkycPromptKey.UI_GUIDELINE_NO_GLARE_SHADOW, "沒有被反光或陰影遮擋");
		messages.put(EkycPromptKey.UI_GUIDELINE_BAD_EXAMPLE, "不好質素照片的例子");
		messages.put(EkycPromptKey.UI_GUIDELINE_BLUR, "文字模糊");
		messages.put(EkycPromptKey.UI_GUIDELINE_LIGHT_REFLECTION, "內容被反光遮擋");
		messages.put(EkycPromptKey.UI_GUIDELINE_SHADOW, "內容被陰影遮擋");

		messages.put(EkycPromptKey.UI_LIVENESS_PAGE_HEADER, "自拍照");
		messages.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR, "把相機置於視線水平位置，並將閣下的眼睛對準圓圈。\r\n按指示眨眼。");
		messages.put(EkycPromptKey.UI_LIVENESS_PAGE_INSTR_1, "");
		
	}

	@Override
	public String getName() {
		// zh-Hant is the standard language tag for Chinese written in Traditional script.
		return "zh-Hant";
	}
	
	static {

		// Runs once when the class loads, before any constructor, so the constructor's puts and
		// every lookup see non-null maps.
		defaultMessages = new HashMap();
		contextMessages = new HashMap();
		
	}
}
