/*
 * Caches strings in a fixed table of 4096 slots, chosen by the low bits of a hash that the caller
 * supplies, so that repeated names can share one String. The caller must pass the value that
 * String.hashCode gives for the chosen characters, because a cached entry is reused only when its
 * own hashCode equals that hash.
 */
package json.parse;

import com.alibaba.fastjson.JSON;

public final class SymbolTable {

    public final int     indexMask;
    public final String[] symbols;

    public SymbolTable(){
        super();

        // The table size is a power of two, so hash & 4095 always lands in 0..4095, even for
        // negative hashes. For example, 5000 maps to slot 904 and -1 maps to slot 4095.
        this.indexMask = 4096 - 1;

        this.symbols = new String[indexMask + 1];

        addSymbol("$ref", 0, 4, 1185263, false);
        addSymbol(JSON.DEFAULT_TYPE_KEY, 0, JSON.DEFAULT_TYPE_KEY.length(), JSON.DEFAULT_TYPE_KEY.hashCode(), false);
    }

    public final String addSymbol(String buffer, int offset, int len, int hash, boolean replace) {
        int index = hash & indexMask;
        String sym = symbols[index];

        // The slot is reused only when the hash, length and characters all match. Otherwise this
        // is a collision, and a new copy is returned; it replaces the slot only when replace is
        // true.
        if (sym != null) {
            if (hash == sym.hashCode() && len == sym.length()) {
                if (buffer.startsWith(sym, offset)) {
                    return sym;
                }
            }

            char[] chars = new char[len];
            buffer.getChars(offset, offset + len, chars, 0);
            sym = new String(chars);
            if (replace) {
                symbols[index] = sym;
            }
            return sym;
        }

        // When len equals the buffer's length, the buffer string itself is used instead of a copy.
        if (len != buffer.length()) {
            char[] chars = new char[len];
            buffer.getChars(offset, offset + len, chars, 0);
            sym = new String(chars);
        } else {
            sym = buffer;
        }

        // Interning makes the stored entry the JVM's canonical instance of that text.
        sym = sym.intern();
        symbols[index] = sym;
        return sym;
    }


    /**
     * Unlike addSymbol, this method never overwrites an occupied slot. On a collision it returns a
     * fresh string that is neither interned nor cached.
     */
    public final String addSymbolChars( char[] chars, int offset, int len, int hash) {
        int index = hash & indexMask;

        String sym = symbols[index];

        if (sym == null) {
            sym = new String(chars, offset, len).intern();
            symbols[index] = sym;
            return sym;
        }

        // The hash and length are compared first, so the loop over characters runs only for a
        // likely match.
        boolean equals = hash == sym.hashCode() && len == sym.length();
        for (int i = 0; equals && i < len; ++i) {
            if (chars[offset + i] != sym.charAt(i)) {
                equals = false;
                break;
            }
        }
        if (equals) {
            return sym;
        }

        return new String(chars, offset, len);
    }

}
