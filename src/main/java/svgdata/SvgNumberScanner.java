/*
 * Reads the numbers and flags of SVG path data and points lists: numbers may be separated by
 * white space, a comma, or nothing where a sign or a second decimal point starts the next one
 * ("10-5", "0.5.5"), and may carry an exponent.
 */
package svgdata;

class SvgNumberScanner {

    final String s;
    int pos;

    SvgNumberScanner(String s) {
        this.s = s == null ? "" : s;
    }

    void skipSeparators() {
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c == ',' || Character.isWhitespace(c)) {
                pos++;
            } else {
                break;
            }
        }
    }

    boolean atEnd() {
        skipSeparators();
        return pos >= s.length();
    }

    boolean atNumber() {
        skipSeparators();
        if (pos >= s.length()) {
            return false;
        }
        char c = s.charAt(pos);
        return (c >= '0' && c <= '9') || c == '-' || c == '+' || c == '.';
    }

    float number() {
        skipSeparators();
        int start = pos;
        if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) {
            pos++;
        }
        boolean dot = false;
        while (pos < s.length()) {
            char c = s.charAt(pos);
            if (c >= '0' && c <= '9') {
                pos++;
            } else if (c == '.' && !dot) {
                dot = true;
                pos++;
            } else {
                break;
            }
        }
        if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
            int mark = pos++;
            if (pos < s.length() && (s.charAt(pos) == '-' || s.charAt(pos) == '+')) {
                pos++;
            }
            int digits = pos;
            while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
                pos++;
            }
            if (pos == digits) {
                pos = mark;
            }
        }
        if (start == pos) {
            throw new IllegalArgumentException("number expected at " + start + " in \"" + s + "\"");
        }
        return Float.parseFloat(s.substring(start, pos));
    }

    /** An arc flag: a single 0 or 1, which needs no separator after it. */
    boolean flag() {
        skipSeparators();
        if (pos < s.length() && (s.charAt(pos) == '0' || s.charAt(pos) == '1')) {
            return s.charAt(pos++) == '1';
        }
        throw new IllegalArgumentException("flag expected at " + pos + " in \"" + s + "\"");
    }
}
