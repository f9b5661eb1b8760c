/*
 * Converts the current JSON value into a java.sql.Time. It accepts a special token sequence read
 * straight from the lexer, an existing Time, a number of milliseconds, a date string, a string of
 * digits, or a string in Time.valueOf format. A null value or an empty string gives null, and any
 * other value type throws.
 */
package json.deserializer;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Time;

import json.parse.JsonLexer;
import json.parse.JsonParser;
import json.parse.JsonScanner;

public final class SqlTimeDeserializer implements ValueDeserializer {
    public final static SqlTimeDeserializer instance = new SqlTimeDeserializer();

    @Override // json.deserializer.ValueDeserializer
    public final <T> T deserialze(JsonParser parser, Type type, Object obj) {
        long timeInMillis;
        JsonLexer jsonLexer = parser.lexer;
        // Starting at token 16, the lexer must yield tokens 4, 2 and 13 in that order; the long
        // value read at token 2 becomes the time. Any other token throws "syntax error".
        if (jsonLexer.token() == 16) {
            jsonLexer.nextToken(4);
            if (jsonLexer.token() == 4) {
                jsonLexer.reset();
                if (jsonLexer.token() == 2) {
                    timeInMillis = jsonLexer.longValue();
                    jsonLexer.nextToken(13);
                    if (jsonLexer.token() == 13) {
                        jsonLexer.nextToken(16);
                        return (T) new Time(timeInMillis);
                    }
                    throw new JSONException("syntax error");
                }
                throw new JSONException("syntax error");
            }
            throw new JSONException("syntax error");
        }
        // All other input is parsed into a general value first, and the result is then dispatched
        // on its type.
        Object value = parser.parse(null);
        if (value == null) {
            return null;
        }
        if (value instanceof Time) {
            return (T) value;
        }
        // BigDecimal is checked before Number because it is also a Number but gets its own
        // conversion.
        if (value instanceof BigDecimal) {
            return (T) new Time(TypeUtils.f0((BigDecimal) value));
        }
        if (value instanceof Number) {
            return (T) new Time(((Number) value).longValue());
        }
        if (!(value instanceof String)) {
            throw new JSONException("parse error");
        }
        String str = (String) value;
        if (str.length() == 0) {
            return null;
        }
        JsonScanner scanner = new JsonScanner(str);
        // A string the scanner reads as a date gives that calendar's milliseconds.
        if (scanner.scanDate(true)) {
            timeInMillis = scanner.calendar.getTimeInMillis();
        } else {
            // A digit-only string such as "1500" becomes Time(1500L). A string with a ':', such as
            // "12:30:00", stops the loop and goes to Time.valueOf, which throws
            // IllegalArgumentException if it is not in hh:mm:ss format.
            boolean allDigits = true;
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    break;
                }
                char charAt = str.charAt(i);
                if (charAt >= '0' && charAt <= '9') {
                    i++;
                } else {
                    allDigits = false;
                    break;
                }
            }
            if (!allDigits) {
                scanner.close();
                return (T) Time.valueOf(str);
            }
            // A digit string too long for a long makes parseLong throw NumberFormatException.
            timeInMillis = Long.parseLong(str);
        }
        scanner.close();
        return (T) new Time(timeInMillis);
    }

    @Override // json.deserializer.ValueDeserializer
    public final int getFastMatchToken() {
        return 2;
    }
}
