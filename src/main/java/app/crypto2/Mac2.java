/*
 * Declares a MAC contract: keyed init, single-byte update, size query and final output.
 */
package app.crypto2;

public interface Mac2 {

    void init(int randomKey, byte[] key);

    void update(byte input);

    int getMacSize();

    int doFinal(byte[] out);
}
