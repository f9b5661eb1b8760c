package com.landalio;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

// Each value is scaled by the cosine of the input phase at the mirrored, wrapped index.
public class CosineTransformTest {

    @Test
    public void valuesLongerThanInputWrapAroundInput() {
        double[] input = {0.0, Math.PI};
        double[] values = {1.0, 2.0, 3.0};
        double[] result = new CosineTransform().mapPhases(input, values, 1);
        assertArrayEquals(new double[] {1.0, -2.0, 3.0}, result, 1e-9);
    }
}
