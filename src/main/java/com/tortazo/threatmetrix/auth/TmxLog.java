/*
 * Provides static logging entry points that at most check whether a tag is loggable at a given
 * priority, plus a process-wide switch that turns those checks off. Gating goes through
 * isLoggable, which requires both that the switch is off and that Android's Log.isLoggable accepts
 * the tag. formatMessage fills placeholder matches in a format string with arguments in order, and
 * buildTag builds a tag from a decoded prefix and a class's simple name, capped in length.
 * NoOpLogger mirrors similar method shapes with empty bodies.
 */
package com.tortazo.threatmetrix.auth;

import android.util.Log;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class TmxLog {

    private static final boolean DEBUG_ENABLED = false;
    /**
     * buildTag cuts any longer tag to its first 23 characters.
     */
    private static final int MAX_TAG_LENGTH = 23;
    /**
     * Defaults to false, so the checks run until setLoggingDisabled(true) is called; the flag is
     * shared by every caller in the process.
     */
    private static boolean loggingDisabled;
    /**
     * Compiled once; formatMessage walks its matches in the format string, one per argument.
     */
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540f4c), (char) (CharKeyProviderD.key() ^ 0x24608596)));

    private TmxLog() {
    }

    // The message output is not part of this build; only the loggable check remains.
    static public void e(String tag, String msg) {
        Log.isLoggable(tag, Log.ERROR);
    }

    static public void e(String tag, String msg, Throwable t) {
    }

    static public void e(String tag, String msg, String... args) {
        // Arguments are substituted before the loggable check, so a mismatch between placeholders
        // and arguments throws here.
        e(tag, formatMessage(msg, args));
    }

    static public void i(String tag, String msg) {
        isLoggable(tag, Log.INFO);
    }

    static public void i(String tag, String msg, Throwable t) {
        isLoggable(tag, Log.INFO);
    }

    static public void i(String tag, String format, String... args) {
        i(tag, formatMessage(format, args));
    }

    static public void setLoggingDisabled(boolean loggingDisabled) {
        com.tortazo.threatmetrix.auth.TmxLog.loggingDisabled = loggingDisabled;
    }

    static public boolean isLoggingEnabled() {
        return !loggingDisabled;
    }

    @Nonnull
    public static String buildTag(@Nonnull Class clazz) {
        // The prefix comes before the class name, so a long name gets cut: a 5-character prefix
        // plus a 30-character name keeps only the first 18 characters of the name.
        String result = StringDecoder.decode("", (char) (SeedRandom.getSeed() ^ 0xfe7c0244), (char) (CharKeyProviderD.key() ^ 0x246085cd), (char) (CharKeyProviderC.key() ^ 0x42e67b94)) + clazz.getSimpleName();
        if (result.length() > com.tortazo.threatmetrix.auth.TmxLog.MAX_TAG_LENGTH)
            result = result.substring(0, com.tortazo.threatmetrix.auth.TmxLog.MAX_TAG_LENGTH);
        return result;
    }

    private static boolean isLoggable(String tag, int priority) {
        // Short-circuits, so Android's check is skipped entirely while logging is disabled.
        return !com.tortazo.threatmetrix.auth.TmxLog.loggingDisabled && Log.isLoggable(tag, priority);
    }

    static public boolean isLoggableForTag(String tag, int priority) {
        return isLoggable(tag, priority);
    }

    public static String formatMessage(@Nullable String format, @Nullable Object... args) {
        // A null format or a null args array returns an empty string instead of throwing.
        if (format == null || args == null)
            return "";

        Matcher matcher = PLACEHOLDER_PATTERN.matcher(format);
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            // Running out of matches before the arguments are used up means there are fewer
            // placeholders than arguments, which throws.
            if(!matcher.find())
                throw new InvalidParameterException(StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67b13), (char) (SeedRandom.getSeed() ^ 0xfe7c02cb)));
            // A null argument gets a fixed decoded replacement; any other argument is converted
            // with String.valueOf and has a decoded substring removed before it is substituted.
            if (arg == null)
                matcher.appendReplacement(sb, StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540fa8), (char) (CharKeyProviderA.key() ^ 0x85540f04),(char)(CharKeyProviderD.key() ^ 0x24608595)));
            else
                matcher.appendReplacement(sb, String.valueOf(arg).replace(StringDecoder.decode("", (char) (CharKeyProviderC.key() ^ 0x42e67bb9),(char) (CharKeyProviderA.key() ^ 0x85540f86)),""));
        }

        // A match still left after the last argument means there are more placeholders than
        // arguments, which also throws.
        if(matcher.find())
            throw new InvalidParameterException(StringDecoder.decode("", (char) (CharKeyProviderA.key() ^ 0x85540fe2), (char) (SeedRandom.getSeed() ^ 0xfe7c02b8),(char)(CharKeyProviderD.key() ^ 0x24608595)));

        // appendTail copies the text after the last replaced match, so with an empty args array
        // and no match the whole format comes back unchanged.
        return matcher.appendTail(sb).toString();
    }

    public static class NoOpLogger {

        private NoOpLogger() { }

        static public void d(String tag, String msg) { }

        static public void e(String tag, String msg) { }

        static public void e(String tag, String msg, Object arg1) { }

        static public void e(String tag, String msg, Object arg1, Object arg2) { }

        static public void e(String tag, String msg, Throwable t) { }

        static public void logWithArgs(String tag, String format, String... args) { }

        static public void logIfLoggable(String tag, String msg) {
            TmxLog.isLoggableForTag(tag, Log.INFO);
        }

        @Nonnull
        private static String appendDecoded(String key) {
            // Returns the given key followed by a fixed decoded suffix.
            return new StringBuilder().append(key).append(StringDecoder.decode("", (char) (SeedRandom.getSeed() ^ 0xfe7c027c), (char) (CharKeyProviderC.key() ^ 0x42e67b3d), (char) (SeedRandom.getSeed() ^ 0xfe7c02cf))).toString();
        }
    }
}
