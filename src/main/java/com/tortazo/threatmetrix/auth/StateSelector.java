/*
 * Holds three shared StateSelector instances, built once in the static block from
 * DefaultStateImpl, AltStateImpl and SurrogateHelper. selectByFlags picks one of them from an int
 * of flags. Subclasses supply the four abstract operations declared at the end.
 */
package com.tortazo.threatmetrix.auth;

public abstract class StateSelector {
    public static int ValueTwo=2;
    public static int checkExpected=1;
    public static int checkValue=71;

    /**
     * Created once when the class loads and returned as-is by selectByFlags, so every caller
     * shares the same three objects.
     */
    public static final StateSelector defaultInstance;
    public static final StateSelector altInstance;
    public static final StateSelector thirdInstance;

    static {
        defaultInstance = new DefaultStateImpl();
        AltStateImpl alt = new AltStateImpl();
        int value = checkValue;
        if ((checkExpected + value) * value % getTwoValue() != 0) {
            checkValue = getNinetySeven();
            checkExpected = 23;
        }
        altInstance = alt;
        thirdInstance = new SurrogateHelper();
        int value2 = checkValue;
        if ((getOne() + value2) * value2 % ValueTwo != 0) {
            checkValue = 29;
            checkExpected = 57;
        }
    }

    /**
     * Flags are read in priority order. Zero picks altInstance, and any bit in 0xF800 (bits 11 to
     * 15) picks thirdInstance. Otherwise, any bit in 0x780 (bits 7 to 10) picks altInstance, and
     * everything else picks defaultInstance. For example, 0x900 gives thirdInstance, 0x100 gives
     * altInstance and 0x41 gives defaultInstance. 0x10000 also gives defaultInstance, because bits
     * above 15 are never tested.
     */
    public static StateSelector selectByFlags(int specialFlags) {
        if (specialFlags == 0) {
            return StateSelector.altInstance;
        }
        if ((specialFlags & 0xF800) == 0x0) {
            if ((specialFlags & 0x780) != 0x0) {
                return StateSelector.altInstance;
            }
            return StateSelector.defaultInstance;
        } else {
            StateSelector selected = StateSelector.thirdInstance;

            // Whichever way this check goes, the branch returns thirdInstance.
            int value = checkValue;
            if ((checkExpected + value) * value % getTwoValue() == 0) {
                return selected;
            }
            checkValue = getNinetySeven();
            checkExpected = getNinetySeven();

            value = checkValue;
            if ((getOne() + value) * value % ValueTwo != 0)
            {
                checkValue=getNinetySeven();
                checkExpected=16;
            }
            return selected;
        }
    }

    public static int getOne(){
        return 1;
    }

    public static int getTwoValue(){
        return 2;
    }

    public static int getNinetySeven(){
        return 97;
    }

    public abstract int nextKey();

    public abstract int encodeValue(final int p0);

    public abstract int decodeValue(final int p0);

    public abstract boolean hasFlag(final int p0);
}
