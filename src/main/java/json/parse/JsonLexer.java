/*
 * Declares the operations a JSON tokenizer offers its callers: moving through tokens, reading the
 * current token's text or number in several forms, scanning typed values directly, and reporting
 * position, features, locale and time zone. Methods that read names or symbols take the
 * SymbolTable defined in this package.
 */
package json.parse;

import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

public interface JsonLexer {
    /**
     * Features can be checked in two ways: by a fastjson Feature value here, or by an int through
     * isEnabled, which matches the int returned by getFeatures.
     */
    boolean isFeatureEnabled
            (Feature feature);
    String scanSymbol
            (SymbolTable symbolTable, char quote);

    byte[] bytesValue
            ();

    String scanFieldName
            (SymbolTable symbolTable);

    void close();

    void reset();

    Number decimalValue(boolean decimal);

    BigDecimal decimalValue();

    Enum<?> scanEnum
            (Class<?> enumCls, SymbolTable symbolTable, char serperator);

    BigDecimal scanDecimal();

    float floatValue();

    String scanSymbolValue
            (SymbolTable symbolTable);

    char getCurrent();

    int getFeatures();

    Locale getLocale();

    TimeZone getTimeZone();

    String scanTypeSymbol
            (SymbolTable symbolTable);

    String info();

    int intValue();

    Number integerValue();

    boolean isBlankInput();

    boolean isEnabled
            (int feature);

    boolean isRef();

    long longValue();

    char next();

    void nextToken();

    /**
     * This overload takes an int hint, unlike the no-argument nextToken below; the meaning of the
     * hint is left to each implementation.
     */
    void nextToken
            (int expect);

    void nextTokenWithColon
            ();

    String numberString();

    int pos();

    void resetStringPosition();

    boolean scanBoolean
            (char expectNext);

    double scanDouble
            (char c);

    float scanFloat
            (char c);

    int scanInt
            (char expectNext);

    long scanLong
            (char expectNext);

    void scanNumber();

    String scanString
            (char expectNext);

    void scanString();

    void skipWhitespace();

    String stringVal();

    int token();

    String tokenName();
}
