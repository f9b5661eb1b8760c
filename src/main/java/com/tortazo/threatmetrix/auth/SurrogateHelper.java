package com.tortazo.threatmetrix.auth;

public final class SurrogateHelper extends RangeMapper {
    @Override
    public int decodeValue(int input) {
        int offset = modulo(input, 0xf800);
        return offset + 0x800;
    }

    @Override
    public int encodeValue(int input) {
        return input - 0x800;
    }

    @Override
    public int nextKey() {
        return 0xf800;
    }

    @Override
    public boolean hasFlag(int val) {
        return val >= 0x800 && val < 0x10000;
    }

    /**
     * Similar to {@code val % mod} but results are never negative (0 to mod-1)
     *
     * @param val Dividend/Operand
     * @param mod Divisor/modulo
     * @return the modulo of val
     */
    private static int modulo(int val, int mod) {
        int result = (val % mod);
        if (result < 0) {
            result += mod;
        }
        return result;
    }
}
