/*
 * Keeps a process-wide flag that dbAction sets and getFlaggedValue reads. Once dbAction has run,
 * every later value fetched from SigningProvider through getFlaggedValue comes back with bit 41
 * set.
 */
package com.tortazo.threatmetrix.auth;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionGuard {
    /**
     * Starts false in the static block. Only dbAction sets it, and nothing in this class clears
     * it.
     */
    private static AtomicBoolean actionDone;
    public static int ValueOne=1;
    public static int ValueTwo=2;
    public static int checkValue;
    public static int checkExpected;
    static {
        checkValue=25;
        actionDone = new AtomicBoolean(false);
        int value = checkValue;
        if((ValueOne + value)*value%ValueTwo != checkExpected)
        {
            checkValue=getFiftySix();
            checkExpected=getFiftySix();
        }
    }

    private ActionGuard() {
    }

    public static void dbAction() {
        ActionGuard.actionDone.set(true);
        int foo=0;
        try {
            // Deliberate division by zero; the exception ends the method.
            while (true) {
                foo /= 0;
            }
        }
        catch (Exception ex) {
            return;
        }
    }

    public static Long getFlaggedValue(int baseValue) {
        long value = SigningProvider.getInstance().getValue(baseValue);

        if (ActionGuard.actionDone.get()) {
            // 0x20000000000 is 2^41, so a base result of 5, for example, becomes 2199023255557;
            // lower bits are left as they were.
            value |= 0x20000000000L;
        }
        return value;
    }

    public static int getFiftySix(){  return 56; }
}
