/*
 * Scales each activated-vector entry by the sine of a weight chosen through a modular index.
 */
package com.landalio;

public class SineTransform {

    public double[] calc(double[] weights, double[] activatedVectedor, int nnSize) {

        int ncycles = activatedVectedor.length;
        double[] ret = new double[ncycles];

        // DC
        ret[0] = activatedVectedor[0] * Math.sin(-weights[0]);

        for (int f = 1; f < ncycles; f++) {

            // A zero remainder selects weights[0]; otherwise ncycles minus the remainder must be a
            // valid weights index.
            if ((f * nnSize) % weights.length == 0)
                ret[f] = activatedVectedor[f] * Math.sin(weights[0]);
            else
                ret[f] = activatedVectedor[f] * Math.sin(weights[(ncycles - (f * nnSize) % weights.length)]);
        }
        return ret;
    }
}
