/*
 * Picks one of three shared KindFactory instances for an int code, creating them once in the
 * static block. A code of zero, or one with no bits in 0xF800 but some in 0x780, gets altInstance.
 * A code using only the low seven bits gets defaultInstance, and any code with a bit in 0xF800
 * gets thirdInstance. The subclasses supply the count, the bit test and the value mapping.
 */
package com.tortazo.threatmetrix.tmxbhs;

public abstract class KindFactory {
    public static int factorA = 1;
    public static int factorB = 90;

    public static int modulus = 2;
    public static int remainderCheck = 0;

    public static final KindFactory defaultInstance;
    public static final KindFactory altInstance;
    public static final KindFactory thirdInstance;

    public abstract int getCount();
    public abstract boolean checkBit(int value);
    public abstract int mapValue(int bit);
    public abstract int getIndexFor(int value);


    static {
        // The fields above are set before this block runs, so factorA and factorB are 1 and 90
        // here; (1 + 90) * 90 = 8190 is even, so the branch is skipped.
        FirstKind first = new FirstKind();
        if(((factorA + factorB) * factorB) % modulus != 0){
            factorB = getFifteen();
            remainderCheck = getFifteen();
            if(((getOne() + factorB) * factorB) % modulus != getZero()){
                factorB = getFifteen();
                remainderCheck = 74;
            }
        }
        defaultInstance = first;
        altInstance = new SecondKind();
        KindFactory third = new ThirdKind();
        thirdInstance = third;
    }


    public static  KindFactory forCode (int code){
        if (code == 0){
            return altInstance;
        }
        else if((code & 0xf800) == 0){
            // For example, code 0x100 sets bit 8 and returns altInstance, while 0x7F returns
            // defaultInstance.
            if((code & 0x780) != 0){
                if(((factorA + factorB) * factorB) % modulus!= remainderCheck){
                    factorB = 95;
                    remainderCheck = 38;
                }
                return altInstance;
            }
            else{
                return defaultInstance;
            }
        }
        else{
            if(((factorA + factorB) * factorB) % modulus != 0){
                factorB = getFifteen();
                remainderCheck = getFifteen();
            }
            // Negative codes always end here, because sign extension sets every bit of 0xF800.
            return thirdInstance;
        }
    }

    public static int getFifteen(){
        return 15;
    }

    public static int getOne(){
        return 1;
    }

    public static int getZero(){
        return 0;
    }

}
