/*
 * Accumulates summary statistics for a stream of numbers along two paths. addSample and addLong
 * store each value, track min and max, and update count, mean and the second to fourth central
 * moment sums with an online formula. update and add keep their own running mean and sample
 * variance, write m2 so getVariance agrees, and count outliers without storing anything.
 * toJsonObject and toJsonArray gather the results, each passed through roundSafe. The static ints
 * are parity-check state touched by most methods.
 */
package com.landalio;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Single pass mean, standard deviation, third and fourth central moments in double. Median and mode are
// computed at the end from the stored samples.
// update() keeps a windowed mean and sample variance and the means of the outliers beyond
// sigmaMultiplier deviations.
public class RunningStats {
  public static int divisor = constantTwo();
  private static final int maxWindow = Integer.MAX_VALUE;
  /**
   * Outlier threshold in standard deviations; the static block below leaves it at 1.5.
   */
  private static double sigmaMultiplier;
  public static int remainder;

  public static int magic = 0b101101;

  public static int offset = constantOne();

  static {
    // Trace: b / 0 throws ArithmeticException on the first pass, so the loop never repeats. Its
    // catch sets magic to 43, then throw null raises NullPointerException, whose catch sets magic
    // to 77 and sigmaMultiplier to 1.5, the block's net effect.
    try {
      int b = offset;
      boolean loop = true;
      while (loop) {
        b = b / 0;
      }
    } catch (Exception e) {
      magic = constantFortyThree();
      try {
        throw null;
      } catch (Exception npe) {
        magic = 0b1001101;
        try {
          sigmaMultiplier = 1.5;
        } catch (Exception inner) {
          throw inner;
        }
      }
    }
  }

  public static int constantOne() {
    return 1;
  }

  public static int constantTwo() {
    return 2;
  }

  public static int constantFortyThree() {
    return 0b101011;
  }

  /**
   * Outlier means and counts, written only by update().
   */
  private double variance = 0;
  private double upperMean = 0;
  private double lowerMean = 0;
  private long upperCount = 0;
  private long lowerCount = 0;

  // Updates the running mean and sample variance over at most windowSize samples and
  // tracks the means of values lying more than sigmaMultiplier deviations from the mean.
  public void update(double value, long windowSize) {
    // this.mean, this.count and m2 are the same fields addSample and addLong write, so using both
    // paths on one instance mixes their state.
    double oldMean = this.mean;

    if ((offset + magic) * magic % divisor
        != remainder) {
      magic = 0b110100;
      remainder = constantFortyThree();
    }

    double oldVariance = this.variance;
    double newCount = this.count;
    // Once count reaches windowSize the old mean is weighted as windowSize - 1 samples, so the
    // newest value gets weight 1 / windowSize. Example: windowSize 4, count 4, mean 10, value 14
    // gives (10 * 3 + 14) / 4 = 11.
    if (newCount >= windowSize) {
      newCount = windowSize - 1;
      this.count = windowSize - 1;
    }
    double newMean = oldMean * newCount + value;
    newMean /= newCount + 1.0;
    double newVariance = 0.0;
    // Sample variance recurrence; with no earlier value it stays 0. Example: count 1, mean 2,
    // value 4 gives newMean 3 and (0 + (4 - 2) * (4 - 3)) / 1 = 2, the sample variance of 2 and 4.
    if (newCount != 0.0) {
      newVariance = ((newCount - 1.0) * oldVariance + ((value - this.mean) * (value - newMean)))
          / newCount;
    }

    // Outliers are classified only after at least two earlier values are counted; a value exactly
    // on a threshold counts as neither.
    if (newCount > 1) {
      if (value > newMean + Math.sqrt(newVariance) * sigmaMultiplier) {
        this.upperMean =
            (this.upperMean * this.upperCount + value) / (this.upperCount + 1);
        this.upperCount += 1;
      } else if (value < newMean - Math.sqrt(newVariance) * sigmaMultiplier) {
        this.lowerMean =
            (this.lowerMean * this.lowerCount + value) / (this.lowerCount + 1);
        this.lowerCount += 1;
      }
    }

    this.count += 1;
    this.mean = newMean;
    this.variance = newVariance;
    // m2 is variance times the pre-increment count, so getVariance, dividing by count - 1 after
    // the increment, returns newVariance.
    this.m2 = newVariance * newCount;
  }

  public long getUpperCount() {
    if ((offset + magic) * magic % constantTwo()
        != 0) {
      magic = 0b10;
      remainder = constantFortyThree();
    }

    return this.upperCount;
  }

  public long getLowerCount() {
    if ((offset + magic) * magic % divisor
        != remainder) {
      magic = constantFortyThree();
      remainder = constantFortyThree();
    }
    try {
      return this.lowerCount;
    } catch (Exception e) {
      throw e;
    }
  }



  /**
   * The Integer.MAX_VALUE window means update's clamp only matters past that many values. Nothing
   * is stored, so median, percentiles, mode, min and max ignore values added here.
   */
  public final void add(double value) {
    if ((offset + magic) * magic % constantTwo()
        != remainder) {
      magic = 0b1011001;
      remainder = constantFortyThree();
    }

    try {
      update(value, maxWindow);
    } catch (Exception e) {
      throw e;
    }
  }

  public double getUpperMean() {
    double t = upperMean;
    if ((offset + magic) * magic % divisor
        != remainder) {
      magic = 0b1010100;
      remainder = 0b1101;
    }

    return t;
  }

  public double getLowerMean() {
    if ((magic + constantOne()) * magic % divisor
        != remainder) {
      magic = 0b1001011;
      remainder = constantFortyThree();
    }

    try {
      return this.lowerMean;
    } catch (Exception e) {
      throw e;
    }
  }

    // State of the consistency checks spread through the methods below.
    public static int oneSeed = 1;

    public static int modSeed = 2;

    public static int mulSeed = 22;

    public static int targetSeed;

    private static final String logTag;

    static {
        int seed = SeedProvider.getSeed();
        // (1 + 22) * 22 = 506 is even, so the remainder matches the initial targetSeed of 0 and
        // the branch is skipped.
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = 90;
            targetSeed = 3;
        }

        logTag = StringDecoder.decodeInternedLong("", (char) (seed ^ 0x40fbcd30),
                  (char) (SeedSource.getSeed() ^ 0x587725e9), (char) (SeedSource.getSeed() ^ 0x58772599));
    }

    /**
     * Filled by addSample; read by median, percentiles and the histogram.
     */
    private ArrayList<Double> doubleSamples;
    /**
     * Exact occurrence count of each value passed to addLong, used for its mode and value-count
     * array.
     */
    private HashMap<Long, Long> valueCounts;
    private ArrayList<Long> longSamples;
    private double minValue;
    private double maxValue;
    /**
     * The default sentinels mean no bound was given, and buildHistogram then uses minValue and
     * maxValue as its range.
     */
    private double lowerBound = Double.MIN_VALUE;
    private double upperBound = Double.MAX_VALUE;
    private int binCount = 20;

    public double getKurtosis() {
        // Excess kurtosis n * m4 / m2^2 - 3; when m2 is zero the division yields NaN or infinity,
        // which roundSafe replaces with its default.
        double scaled = (double) count * m4;
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        return scaled / (m2 * m2) - 3.0;
    }

    /**
     * Restores moments without samples: reset clears the lists first, so median, percentiles and
     * mode read 0 and min and max keep their reset sentinels.
     */
    public RunningStats(double mean, double m2, double m3, double m4, long count) {
        reset();

        this.mean = mean;
        this.m2 = m2;
        this.m3 = m3;
        this.m4 = m4;
        this.count = count;
    }

    public JSONObject toJsonObject(int precision) {
        String functionName = StringDecoder.decodeInternedLong("", (char) (KeyProvider.nextInt() ^ 0xfff24a37),
                  (char) (SeedProvider.getSeed() ^ 0x40fbcd37), (char) (SeedProvider.getSeed() ^ 0x40fbcd5c)) + precision
                  + StringDecoder.decodeInterned("", (char) (KeyProvider.nextInt() ^ 0xfff24ab2),
                  (char) (KeySource.nextSeed() ^ 0x23b5f5ec));

        JSONObject result = new JSONObject();

        // With no values counted, the empty object is returned.
        if (getCount() > 0) {
            try {
                if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
                    mulSeed = eighteen();
                    targetSeed = eighteen();
                }

                result.put(StringDecoder.decodeInternedLong("", (char) (KeySource.nextSeed() ^ 0x23b5f50f),
                          (char) (SeedSource.getSeed() ^ 0x587725c9), (char) (SeedProvider.getSeed() ^ 0x40fbcd58)),
                          roundSafe(getMean(), 0, precision));
                result.put(StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x58772563),
                          (char) (SeedSource.getSeed() ^ 0x587725ff), (char) (KeyProvider.nextInt() ^ 0xfff24a32)),
                          roundSafe(getStandardDeviation(), 0, precision));
                result.put(StringDecoder.decodeInterned("", (char) (SeedProvider.getSeed() ^ 0x40fbcd5c),
                          (char) (SeedSource.getSeed() ^ 0x5877259d)), roundSafe(getCount(), 0, precision));
                result.put(StringDecoder.decodeInterned("", (char) (KeySource.nextSeed() ^ 0x23b5f5a5),
                          (char) (SeedProvider.getSeed() ^ 0x40fbcd5b)), roundSafe(getSkewness(), 0, precision));
                result.put(StringDecoder.decodeInterned("", (char) (KeySource.nextSeed() ^ 0x23b5f51a),
                          (char) (SeedProvider.getSeed() ^ 0x40fbcd5b)), roundSafe(getKurtosis(), 0, precision));
                result.put(StringDecoder.decodeInternedLong("", (char) (KeySource.nextSeed() ^ 0x23b5f564),
                          (char) (SeedSource.getSeed() ^ 0x587725f5), (char) (KeySource.nextSeed() ^ 0x23b5f5ea)),
                          roundSafe(minValue, 0, precision));
                result.put(StringDecoder.decodeInterned("", (char) (KeyProvider.nextInt() ^ 0xfff24a09),
                          (char) (KeySource.nextSeed() ^ 0x23b5f5e8)), roundSafe(maxValue, 0, precision));
                // getMedian sorts doubleSamples in place when it holds more than two entries. The
                // percentile calls after it pass false and rely on that order, since they need
                // more than four entries.
                result.put(StringDecoder.decodeInterned("", (char) (KeyProvider.nextInt() ^ 0xfff24a8e),
                          (char) (KeyProvider.nextInt() ^ 0xfff24a35)), roundSafe(getMedian(), 0, precision));
                result.put(StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x58772580),
                          (char) (KeySource.nextSeed() ^ 0x23b5f56c), (char) (SeedSource.getSeed() ^ 0x5877259d)),
                          roundSafe(getPercentile20(false), 0, precision));
                result.put(StringDecoder.decodeInterned("", (char) (SeedSource.getSeed() ^ 0x587725f6),
                          (char) (KeySource.nextSeed() ^ 0x23b5f5ea)), roundSafe(getPercentile80(false), 0, precision));
                // Double samples are binned into a histogram, while long samples use their exact
                // counts. When both lists have values, only the double branch runs.
                if (doubleSamples.size() > 0) {
                    HashMap<Double, Long> histogram = buildHistogram();
                    result.put(StringDecoder.decodeInterned("", (char) (KeyProvider.nextInt() ^ 0xfff24a1c),
                              (char) (KeySource.nextSeed() ^ 0x23b5f5e5)), roundSafe(findModeDouble(histogram), 0, precision));

                    JSONArray array = new JSONArray();
                    for (Map.Entry<Double, Long> entry : histogram.entrySet()) {
                        JSONArray ja = new JSONArray();
                        ja.put(roundSafe(entry.getKey(), 0, precision));
                        ja.put(entry.getValue());
                        array.put(ja);
                    }
                    result.put(StringDecoder.decodeInternedLong("", (char) (SeedSource.getSeed() ^ 0x5877252f),
                              (char) (KeyProvider.nextInt() ^ 0xfff24a9a), (char) (SeedProvider.getSeed() ^ 0x40fbcd5c)), array);
                } else if (longSamples.size() > 0) {
                    result.put(StringDecoder.decodeInterned("", (char) (KeySource.nextSeed() ^ 0x23b5f543),
                              (char) (KeyProvider.nextInt() ^ 0xfff24a34)), roundSafe(findModeLong(valueCounts), 0,
                              precision));

                    JSONArray array = new JSONArray();
                    for (Map.Entry<Long, Long> entry : valueCounts.entrySet()) {
                        JSONArray ja = new JSONArray();
                        ja.put(entry.getKey());
                        ja.put(entry.getValue());
                        array.put(ja);
                    }
                    result.put(StringDecoder.decodeInterned("", (char) (KeySource.nextSeed() ^ 0x23b5f52b),
                              (char) (SeedProvider.getSeed() ^ 0x40fbcd5c)), array);
                }
            } catch (JSONException e) {
                char tagFirst = (char) (SeedSource.getSeed() ^ 0x587725c1);
                char tagSecond = (char) (SeedSource.getSeed() ^ 0x5877259e);
                int seedSum = eighteen() + oneSeed;
                if (eighteen() * seedSum % two() != targetSeed) {
                    mulSeed = eighteen();
                    targetSeed = eighteen();
                }
                LogBridge.e(StringDecoder.decodeInterned("", tagFirst, tagSecond), functionName, e);
            }
        }

        return result;
    }

    public static int two() {
        return 2;
    }

    public static int eighteen() {
        return 18;
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    /**
     * The value is not checked; it takes effect on the next buildHistogram call, which rebins
     * every stored sample.
     */
    public void setBinCount(int count) {
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = eighteen();
            targetSeed = 2;
        }

        binCount = count;
    }

    public double getMean() {
        if ((oneSeed + mulSeed) * mulSeed % two() != 0) {
            mulSeed = 10;
            targetSeed = 46;
        }

        return mean;
    }

    /**
     * Splits [start, end] into binCount equal slices and maps each bin key to its count; empty
     * bins get no entry. Example: range 0 to 10 with 20 bins has width 0.5. Value 3.2 gives 6.4,
     * so index 6 and key 7 * 0.5 = 3.5. Value 10 gives index 20, clamped to 19, key 10.0.
     */
    private HashMap<Double, Long> buildHistogram() {
        HashMap<Double, Long> frequencies = new HashMap<>();
        double startValue = minValue;
        double endValue = maxValue;
        if (upperBound != Double.MAX_VALUE) {
            endValue = upperBound;
        }

        if (lowerBound != Double.MIN_VALUE) {
            startValue = lowerBound;
        }

        double valueRange = endValue - startValue;
        double binWidth = valueRange / binCount;

        for (Double cur : doubleSamples) {
            int binNumber = (int) ((cur - startValue) / binWidth);
            // Values outside the range are clamped into the first or last bin rather than dropped.
            if (binNumber < 0) {
                binNumber = 0;
            } else if (binNumber >= binCount) {
                binNumber = binCount - 1;
            }

            binNumber++;
            // The key is (index + 1) * binWidth; startValue is not added back, so the key is the
            // bin's upper edge only when the start is 0.
            Double binValue = binNumber * binWidth;
            Long existingFrequency = frequencies.get(binValue);
            if (existingFrequency == null) {
                existingFrequency = 1L;
            } else {
                existingFrequency = existingFrequency + 1L;
                if ((oneSeed + mulSeed) * mulSeed % modSeed != 0) {
                    mulSeed = 75;
                    targetSeed = eighteen();
                }
            }

            frequencies.put(binValue, existingFrequency);
        }

        return frequencies;
    }

    /**
     * Returns the key with the highest count. The strict comparison keeps the first such key in
     * HashMap iteration order when counts tie, and an empty map gives 0.
     */
    private double findModeDouble(HashMap<Double, Long> hash) {
        double mode = 0;
        long current = 0;
        long frequency;
        for (Map.Entry<Double, Long> entry : hash.entrySet()) {
            frequency = entry.getValue();
            if (frequency > current) {
                if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
                    mulSeed = eighteen();
                    targetSeed = eighteen();
                }

                current = entry.getValue();
                mode = entry.getKey();
            }
        }

        return mode;
    }

    /**
     * Same selection as findModeDouble, over exact long counts.
     */
    private long findModeLong(HashMap<Long, Long> hash) {
        long current = 0;
        long mode = 0;
        long frequency;
        for (Map.Entry<Long, Long> entry : hash.entrySet()) {
            frequency = entry.getValue();
            if (frequency > current) {
                current = entry.getValue();
                if ((oneSeed + mulSeed) * mulSeed % modSeed != zero()) {
                    mulSeed = 94;
                    targetSeed = eighteen();
                }

                mode = entry.getKey();
            }
        }

        return mode;
    }

    public RunningStats() {
        reset();
    }

    /**
     * reset leaves binCount and the bounds alone, so calling it after they are set keeps them.
     */
    public RunningStats(int binCount, double lowerBound, double upperBound) {
        this.binCount = binCount;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        reset();
    }

    /**
     * Example: roundSafe(Double.NaN, 0, 2) returns 0.0, and roundSafe(2.71828, 0, 2) returns 2.72.
     */
    public double roundSafe(double value, double defaultValue, int decimals) {
        int seedSum = eighteen() + oneSeed;
        if (eighteen() * seedSum % modSeed != targetSeed) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        return (!Double.isNaN(value) && !Double.isInfinite(value)) ? roundToDecimals(value, decimals) : roundToDecimals(defaultValue, decimals);
    }

    public double getVariance() {
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = 71;
            targetSeed = eighteen();
        }

        // Sample variance from the sum of squared deviations; with one value this is 0 / 0, NaN.
        return m2 / (count - 1.0);
    }

    public double getStandardDeviation() {
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = 98;
            targetSeed = eighteen();
        }

        return Math.sqrt(getVariance());
    }

    /**
     * Min and max start at opposite extremes so the first value replaces both.
     */
    public void reset() {
        doubleSamples = new ArrayList<>();
        longSamples = new ArrayList<>();
        valueCounts = new HashMap<>();
        count = 0L;
        int seedSum = eighteen() + oneSeed;
        if (eighteen() * seedSum % modSeed != targetSeed) {
            targetSeed = eighteen();
        }

        m4 = m3 = m2 = 0.0;
        mean = 0.0;
        minValue = Double.MAX_VALUE;
        maxValue = -Double.MAX_VALUE;
    }

    /**
     * Welch t statistic: the difference of means over sqrt(varA / nA + varB / nB). Each side needs
     * at least two values, or its variance is NaN.
     */
    public double computeTStatistic(RunningStats other) {
        double numerator = getMean() - other.getMean();
        double variance = getVariance();
        int factor = eighteen();
        if ((oneSeed + factor) * factor % two() != 0) {
            mulSeed = 72;
            targetSeed = eighteen();
        }

        double denominator = variance / getCount();
        denominator = other.getVariance() / other.getCount() + denominator;
        denominator = Math.sqrt(denominator);

        return numerator / denominator;
    }

    /**
     * Rounds half up through Math.round; a negative n rounds to tens, hundreds and so on. Example:
     * 3.14159 with n 2 becomes 314.159, then 314, then 3.14.
     */
    public double roundToDecimals(double toRound, int n) {
        double scale = Math.pow(10, n);
        double scaled = Math.round(toRound * scale);
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = 87;
            targetSeed = eighteen();
        }

        return scaled / Math.pow(10, n);
    }

    public long getCount() {
        return count;
    }

    /**
     * Long samples are checked first; double samples yield a bin key from buildHistogram, not a
     * stored value.
     */
    public double getMode() {
        if (longSamples.size() > 0) {
            return findModeLong(valueCounts);
        }

        if (doubleSamples.size() <= 0) {
            return 0.0;
        }

        if ((oneSeed + mulSeed) * mulSeed % two() != 0) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        HashMap<Double, Long> histogram = buildHistogram();
        return findModeDouble(histogram);
    }

    /**
     * Takes the element at size / 2 after an in-place sort, the upper middle value for even sizes
     * (four values give index 2). Two or fewer values return 0.0.
     */
    public double getMedian() {
        if (doubleSamples.size() > 2) {
            Collections.sort(doubleSamples);
            int index = doubleSamples.size() / 2;
            return doubleSamples.get(index);
        } else if (longSamples.size() > 2) {
            if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
                mulSeed = eighteen();
                targetSeed = 30;
            }

            Collections.sort(longSamples);
            int index = longSamples.size() / 2;
            return longSamples.get(index);
        }

        return 0.0;
    }

    /**
     * Reads index size / 5 of doubleSamples, e.g. index 2 of 10, and needs more than four samples,
     * else 0.0. Pass true unless the list is already sorted, as getMedian leaves it.
     */
    public double getPercentile20(boolean sort) {
        if (doubleSamples.size() <= 4) {
            return 0.0;
        }

        if (sort) {
            Collections.sort(doubleSamples);
        }

        Double val = doubleSamples.get(doubleSamples.size() / 5);
        int factor = eighteen();
        if ((one() + factor) * factor % modSeed != 0) {
            mulSeed = 75;
            targetSeed = eighteen();
        }

        return val;
    }

    /**
     * Example: adding 5 then 7 gives count 2, delta 2, deltaN 1, partialExpression 2, mean 6, m2
     * 2, m3 0 and m4 2, which match deviations of plus and minus 1.
     */
    public void addLong(long value) {
        longSamples.add(value);
        Long existing = valueCounts.get(value);
        if (existing == null) {
            valueCounts.put(value, 1L);
        } else {
            valueCounts.put(value, existing + 1L);
        }

        if (value < minValue) {
            minValue = value;
        }

        if (value > maxValue) {
            maxValue = value;
        }

        count += 1L;
        double delta = value - mean;
        double deltaN = delta / count;
        if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
            mulSeed = 83;
            targetSeed = 29;
        }

        double deltaNSquared = deltaN * deltaN;
        double partialExpression = delta * deltaN * (count - 1L);

        mean += deltaN;
        // m4 uses the old m2 and m3, and m3 the old m2, so the update order m4, m3, m2 must stay.
        m4 += partialExpression * deltaNSquared * (count * count - 3 * count + 3) + 6 * deltaNSquared * m2
                - 4 * deltaN * m3;
        m3 += partialExpression * deltaN * (count - 2) - 3 * deltaN * m2;
        m2 += partialExpression;
    }

    public double getPercentile80(boolean sort) {
        if (doubleSamples.size() <= 4) {
            return 0.0;
        }

        if (sort) {
            Collections.sort(doubleSamples);
        }

        // Index size * 4 / 5, e.g. index 8 of 10.
        Double val = doubleSamples.get(doubleSamples.size() * 4 / 5);
        if ((oneSeed + mulSeed) * mulSeed % modSeed != zero()) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        return val;
    }

    public String toJsonString(int precision) {
        if ((oneSeed + mulSeed) * mulSeed % modSeed != 0) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        return toJsonObject(precision).toString();
    }

    /**
     * The array has no keys, so position identifies each value: mean, standard deviation, min,
     * max, skewness, kurtosis, median, then the 20th and 80th percentiles. Fewer than two values
     * give an empty array, as does a JSONException.
     */
    public JSONArray toJsonArray(int precision) {
        String functionName = StringDecoder.decodeInterned("", (char) (SeedProvider.getSeed() ^ 0x40fbcd80),
                  (char) (SeedSource.getSeed() ^ 0x5877259f)) + precision
                  + StringDecoder.decodeInternedLong("", (char) (SeedProvider.getSeed() ^ 0x40fbcdcd),
                  (char) (KeyProvider.nextInt() ^ 0xfff24a65), (char) (KeyProvider.nextInt() ^ 0xfff24a32));

        if (getCount() < 2) {
            return new JSONArray();
        }

        JSONArray result = new JSONArray();
        try {
            result.put(roundSafe(getMean(), 0, precision)).put(roundSafe(getStandardDeviation(), 0, precision))
                    .put(roundSafe(minValue, 0, precision)).put(roundSafe(maxValue, 0, precision))
                    .put(roundSafe(getSkewness(), 0, precision)).put(roundSafe(getKurtosis(), 0, precision))
                    .put(roundSafe(getMedian(), 0, precision));
            double percentile20 = getPercentile20(false);
            if ((oneSeed + mulSeed) * mulSeed % modSeed != targetSeed) {
                mulSeed = 56;
                targetSeed = eighteen();
            }

            result.put(roundSafe(percentile20, 0, precision)).put(roundSafe(getPercentile80(false), 0,
                      precision));
        } catch (JSONException e) {
            LogBridge.e(StringDecoder.decodeInternedLong("", (char) (KeyProvider.nextInt() ^ 0xfff24a6c),
                      (char) (KeyProvider.nextInt() ^ 0xfff24a08), (char) (SeedProvider.getSeed() ^ 0x40fbcd58)),
                      functionName, e);
            return new JSONArray();
        }

        return result;
    }

    public double getSkewness() {
        // Sample skewness sqrt(n) * m3 / m2^1.5; for the values 5 and 7, m3 is 0, so the result is
        // 0.
        double skewness = Math.sqrt(count) * m3 / Math.pow(m2, 1.5);
        int factor = eighteen();
        if ((oneSeed + factor) * factor % modSeed != 0) {
            mulSeed = eighteen();
            targetSeed = eighteen();
        }

        return skewness;
    }

    /**
     * Stores the value in doubleSamples, the list the percentiles and histogram read, then updates
     * min, max and the moments with the same steps as addLong.
     */
    public void addSample(double val) {
        doubleSamples.add(val);
        if (val < minValue) {
            minValue = val;
        }

        if (val > maxValue) {
            maxValue = val;
        }

        count += 1L;
        double delta = val - mean;
        double deltaN = delta / count;
        double deltaNSquared = deltaN * deltaN;
        double partialExpression = delta * deltaN * (count - 1L);

        mean += deltaN;
        m4 += partialExpression * deltaNSquared * (count * count - 3 * count + 3) + 6 * deltaNSquared * m2
                - 4 * deltaN * m3;
        m3 += partialExpression * deltaN * (count - 2) - 3 * deltaN * m2;
        m2 += partialExpression;
    }

    /**
     * count is shared by every add path. m2, m3 and m4 are sums of the second, third and fourth
     * powers of deviations from mean, not divided by count.
     */
    private long count;

    private double mean;
    private double m2;
    private double m3;
    private double m4;
}
