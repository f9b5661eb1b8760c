package com.landalio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

// The behaviour data's statistics: population deviation, the 2x2 covariance of centred pairs, and
// its eigenvalues, larger first.
public class StatisticsTest {

    private static List<Double> list(Double... values) {
        return new ArrayList<>(Arrays.asList(values));
    }

    @Test
    public void stdIsThePopulationDeviation() {
        List<Double> data = list(2.0, 4.0, 4.0, 4.0, 5.0, 5.0, 7.0, 9.0);
        assertEquals(5.0, Statistics.mean(data), 1e-9);
        assertEquals(2.0, Statistics.std(data, 5.0), 1e-9);
    }

    @Test
    public void covarianceCentresBothListsInPlace() {
        List<Double> one = list(1.0, 3.0);
        List<Double> two = list(2.0, 6.0);
        double[][] cov = Statistics.covariance(one, two);
        assertArrayEquals(new double[] {1.0, 2.0}, cov[0], 1e-9);
        assertArrayEquals(new double[] {2.0, 4.0}, cov[1], 1e-9);
        assertEquals(list(-1.0, 1.0), one);
    }

    @Test
    public void eigenValuesComeLargerFirst() {
        assertArrayEquals(new double[] {3.0, 1.0}, Statistics.eigenValues2X2(new double[][] {{2.0, 1.0}, {1.0, 2.0}}), 1e-9);
    }
}
