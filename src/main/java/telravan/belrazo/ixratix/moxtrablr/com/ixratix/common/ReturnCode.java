/*
 * Result codes of the telravan shell's local store (DAOs and managers): R0000 when a write or
 * delete took effect, R0001 when it failed. Declared nowhere in the tree; written from its callers.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

public final class ReturnCode {
    public static final int R0000 = 0;
    public static final int R0001 = 1;

    private ReturnCode() {
    }
}
