/*
 * Computes descriptive statistics over lists of doubles and works on small matrices. mean feeds
 * std and covariance; covariance centers its inputs and builds a 2x2 population covariance matrix,
 * the shape eigenValues2X2 takes to return two eigenvalues, larger first when real.
 */
package com.landalio;

import androidx.annotation.NonNull;

import java.util.List;

public class Statistics {

    private Statistics() {}

    public static double mean(@NonNull List<Double> data){
        double sum = 0;
        double n = data.size();
        for (double x : data) {
            sum += x;
        }

        // Divides by the list size, so an empty list yields NaN from 0/0.
        return sum / n;
    }

    public static double std(@NonNull List<Double> data, double mean){
        double sum_diff_sqr = 0;
        double n = data.size();

        for (double element : data) {
            double diff = mean - element;
            double diff_sqr = diff * diff;
            sum_diff_sqr += diff_sqr;
        }

        // Divides by n rather than n - 1, giving the population deviation; the mean comes from the
        // caller and is not recomputed.
        return Math.sqrt(sum_diff_sqr / n);
    }

    public static double[][] covariance(@NonNull List<Double> one, @NonNull List<Double> two){
        // Both lists are overwritten in place with deviations from their means, so callers lose
        // the original values. Example: one=[1,3] and two=[2,6] become [-1,1] and [-2,2], giving
        // [[1,2],[2,4]].
        double meanOne = mean(one);
        for (int i = 0 ; i < one.size(); i++)
            one.set(i, one.get(i) - meanOne);

        double meanTwo = mean(two);
        for (int i = 0 ; i < two.size(); i++)
            two.set(i, two.get(i) - meanTwo);

        // calculating
        class CovarianceAccumulator {
            private double sumXY = 0;
            private double sumXX = 0;
            private double sumYY = 0;
            private double count = 0;

            private void addPair(double x, double y) {
                sumXY += x * y;
                sumXX += x * x;
                sumYY += y * y;
                count++;
            }

            private double[][] toMatrix() {
                double[][] result = new double[2][2];
                result[0][0] = sumXX;
                result[1][1] = sumYY;
                result[0][1] = sumXY;
                result[1][0] = sumXY;
                return result;
            }

            private void accumulateAll(@NonNull List<Double> one, @NonNull List<Double> two){
                // Iterates over the length of one, so two needs at least as many entries; with no
                // pairs, count stays 0 and every sum becomes NaN.
                for (int i = 0; i < one.size(); i=i+1){
                    addPair(one.get(i), two.get(i));
                }
                sumXX /= count;
                sumYY /= count;
                sumXY /= count;
            }

            static void accumulate(@NonNull CovarianceAccumulator cal,
                                   @NonNull List<Double> one, @NonNull List<Double> two){
                cal.accumulateAll(one, two);
            }

            static double[][] toMatrixOf(@NonNull CovarianceAccumulator cal){
                return cal.toMatrix();
            }
        }

        CovarianceAccumulator cal = new CovarianceAccumulator();
        //noinspection ConstantConditions
        CovarianceAccumulator.accumulate(cal, one, two);

        return CovarianceAccumulator.toMatrixOf(cal);
    }

    public static double[] eigenValues2X2(double[][] matrix2X2){

        double a = matrix2X2[0][0];
        double d = matrix2X2[1][1];
        double apd = a + d;

        double detOfM = (a * d)
                - (matrix2X2[0][1] * matrix2X2[1][0]);

        // Discriminant from trace and determinant; a negative value makes the square root NaN.
        // Example: [[2,1],[1,2]] gives trace 4, determinant 3, discriminant 4, eigenvalues 3 and
        // 1.
        double sqrtValue = (apd * apd) - 4 * detOfM;
        double sqrtOfSqrt = Math.sqrt(sqrtValue);


        double poz = (apd + sqrtOfSqrt) / 2;
        double neg = (apd - sqrtOfSqrt) / 2;

        return new double[]{poz,neg};
    }
}
