/*
 * Wraps an Android TextToSpeech engine, bound to the Google TTS package, for spoken prompts. The
 * constructor starts the engine, and its init listener later selects US English and reports the
 * outcome through TtsInitCallback. Speech calls do nothing while muted, before the engine exists
 * or after shutdown. The mute flag is mirrored into IntegrateHKIDApi.enableVoiceOver.
 */
package com.telletro.card.utils;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.telletro.locale.LocalizedManager;
import com.telletro.utils.IntegrateHKIDApi;

import java.util.Locale;

public class LanguageTTSHelper{
    private TextToSpeech mTts;
    private Context mContext;
    private boolean mMute;
    private TtsInitCallback ttsInitCallback;

    public LanguageTTSHelper(Context context, boolean enableVoiceOver, TtsInitCallback callback) {
        this.mContext = context;
        this.mMute = !enableVoiceOver;
        IntegrateHKIDApi.enableVoiceOver = enableVoiceOver;
        if (!isTTSActivated()){
            initTTS();
        }
        // This is assigned after initTTS, which still works because the init lambda reads the
        // field when it fires, not when the engine is created.
        this.ttsInitCallback = callback;
    }

    private void initTTS() {
        if (mTts == null) {
            mTts = new TextToSpeech(mContext, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale("en", "US");
                    // The voice-over language is set to "en" before availability is checked, so it
                    // stays set even when init then fails.
                    LocalizedManager.setVoLanguage("en");
                    // Only LANG_COUNTRY_AVAILABLE counts as success; any other result, such as
                    // support for the language without the country, goes to onTtsInitFailed.
                    if (mTts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                        mTts.setLanguage(locale);
                        mTts.setSpeechRate((float) 0.90);
                        mTts.setPitch(1);
                        if (ttsInitCallback != null) {
                            ttsInitCallback.onTtsInitSuccess();
                        }
                    } else {
                        if (ttsInitCallback != null) {
                            ttsInitCallback.onTtsInitFailed();
                        }
                    }
                } else {
                    if (ttsInitCallback != null) {
                        ttsInitCallback.onTtsInitFailed();
                    }
                }
            }, "com.google.android.tts");

        }else {
            if (ttsInitCallback != null) {
                ttsInitCallback.onTtsInitFailed();
            }
        }

    }

    public boolean addToSpeakQueue(String text) {
        if (!mMute && mTts != null && !TextUtils.isEmpty(text)) {
            // QUEUE_ADD plays this after the current speech. The text doubles as the utterance ID,
            // so a progress listener receives the spoken string as its ID.
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
            return true;
        }
        return false;
    }


    public boolean getMute() {
        return mMute;
    }

    public boolean isTTSActivated() {
        return mTts != null;
    }

    public void setLanguage(String lang) {
        if (mTts == null) {
            return;
        }

        Locale locale = null;
        // Matching is case-insensitive, so "tc" selects yue-HK. Unknown codes fall back to en-US,
        // and a null lang throws.
        switch (lang.toUpperCase()) {
            case "EN":
                locale = new Locale("en", "US");
                LocalizedManager.setVoLanguage("en");
                break;
            case "TC":
                locale = new Locale("yue", "HK");
                LocalizedManager.setVoLanguage("zh-Hant");
                break;
            case "SC":
                locale = new Locale("zh", "CN");
                LocalizedManager.setVoLanguage("zh-Hans");
                break;
            default:
                locale = new Locale("en", "US");
                LocalizedManager.setVoLanguage("en");
                break;
        }

        if (mTts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
            mTts.setLanguage(locale);
        } else {
            // A locale the engine lacks reports onTtsInitFailed even after a successful init. The
            // engine keeps its previous language, although LocalizedManager already holds the new
            // code.
            if (ttsInitCallback != null) {
                ttsInitCallback.onTtsInitFailed();
            }
        }
    }

    public void setMute(boolean mute) {
        mMute = mute;
        IntegrateHKIDApi.enableVoiceOver = !mMute;
        // Muting also cuts off current speech; unmuting only reopens the gate for later calls.
        if (mMute) {
            stop();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void setUtteranceCompletedListener(UtteranceProgressListener l) {
        if (mTts != null) {
            mTts.setOnUtteranceProgressListener(l);
        }
    }

    public void shutdown() {
        if (mTts != null) {
            mTts.stop();
            mTts.shutdown();
            // Clearing the field turns every later call into a no-op, and no method here recreates
            // the engine.
            mTts = null;
        }
    }

    public void speak(String text) {
        if (!mMute && mTts != null && !TextUtils.isEmpty(text)) {
            // While speaking, the text is appended; otherwise QUEUE_FLUSH drops anything queued
            // and speaks at once with no utterance ID.
            if (mTts.isSpeaking()) {
                addToSpeakQueue(text);
            } else {
                mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    public void stop() {
        if (mTts != null) {
            mTts.stop();
        }
    }
}
