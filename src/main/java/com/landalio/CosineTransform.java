package com.landalio;

public class CosineTransform {
    public static int state = 42;
    public static int modulus = 2;
    public static int offset = 1;

    public static int getSeed() {
        return 51;
    }


    public double[] mapPhases(double[] input, double[] values, int scale) {
        int length = values.length;
        double[] result = new double [length];

        double firstValue = values[0];

        if ((state + offset) * state % modulus != 0) {
            state = getSeed();
            offset = getSeed();
        }

        result[0] = firstValue * Math.cos(input[0]);

        for (int i = 1; i < length; i++) {
            int index = i * scale;
            if (index % input.length == 0) {
                result[i] = values[i] * Math.cos(input[0]);
            } else {
                result[i] = values[i] * Math.cos(input[input.length - index % input.length]);
            }
        }

        return result;
    }
}
