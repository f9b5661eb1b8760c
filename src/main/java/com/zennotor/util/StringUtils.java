/*
 * Static, stateless string helpers: separator-aware joining, space padding, null or blank checks,
 * MessageFormat formatting that returns error text instead of throwing, and debug logging of long
 * values in 1000-character pieces.
 */
package com.zennotor.util;

import timber.log.Timber;
import com.zennotor.vcc.android.rest.LoggerLevel;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;

public class StringUtils {
    public static String combine(String str1, String str2, String separator)
    {
        if(isNullOrEmpty(str1))
        {
            return str2;
        }
        // The separator is added only when str1 does not already end with it, so combine("a/",
        // "b", "/") and combine("a", "b", "/") both give "a/b".
        if(str1.endsWith(separator))
        {
            return str1 + str2;
        }

        return str1 + separator + str2;
    }

    public static boolean isNullOrWhiteSpace(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static String padLeft(String text, int length, char c) {
        String format = "%1$" + length + "s";
        // Every space in the result becomes c, including spaces already in the input: padLeft("7",
        // 3, '0') formats to "  7" and returns "007". Longer input is not cut.
        String padded = String.format(format, text);
        char c1 = ' ';
        return padded.replace(c1, c);
    }

    public static String padRight(String text, int length, char c) {
        String format = "%1$-" + length + "s";
        String padded = String.format(format, text);
        char c1 = ' ';
        return padded.replace(c1, c);
    }

    public static void printVeryLongString(String type, String message, Object input, LoggerLevel logger) {
        try {
            String text = input.toString();
            int length = text.length();
            int divider = 1000;
            // The loop is inclusive, so 2500 characters give pieces 0-999, 1000-1999 and
            // 2000-2499, and exactly 2000 characters also log an empty third piece.
            int count = length / divider;
            int next;
            // logs the text in chunks of at most 1000 characters
            for(int index = 0; index <= count; index = next)
                {
                    int start = index * divider;
                    next = index + 1;
                    int end = next * divider;
                    if(end > length)
                    {
                        end = text.length();
                    }
                    String piece = text.substring(start, end);
                    String cleanMessage = message.replace("{", "").replace("}", "").replace("%", "%%");
                    // message is the format string and the piece its argument; the prefix copy has
                    // its % doubled, so "val:%s" with piece "abc" is logged as
                    // "[val:%s_part0]val:abc".
                    String pieceFormat = "[" + cleanMessage + "_part" + index + "]" + message;
                    Timber.d(pieceFormat, piece);
                }
        } catch (Exception exception){
            // A null input or message ends here; type and logger are used only in this warning.
            Timber.w(exception, "Error during printVeryLongString for:%s/%s/%s/%s", type, message, input, logger);
        }
    }

    public static String join(Collection<Object> collection, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<Object> iterator = collection.iterator();
        while(true)
        {
            boolean flag = iterator.hasNext();
            if(!flag)
            {
                return builder.toString();
            }
            Object obj = iterator.next();
            builder.append(obj);
            flag = iterator.hasNext();
            // The separator goes only between elements, so an empty collection gives "" and null
            // elements print as "null".
            if(flag)
            {
                builder.append(separator);
            }
        }
    }

    public static String format(String pattern, Object... args) {
        String result;
        try {
            result = MessageFormat.format(pattern, args);
        } catch (Exception exception) {
            // On a bad pattern or argument, the exception text becomes the result.
            result = exception.toString();
        }

        return result;
    }
}
