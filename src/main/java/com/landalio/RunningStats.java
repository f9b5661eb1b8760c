package com.landalio;

public class RunningStats {
  public static int divisor = constantTwo();
  private static final int maxValue = Integer.MAX_VALUE;
  private static double sigmaMultiplier;
  public static int remainder;

  public static int magic = 0b101101;

  public static int offset = constantOne();

  static {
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

  private double mean = 0;
  private double variance = 0;
  private long count = 0;
  private double upperMean = 0;
  private double lowerMean = 0;
  private long upperCount = 0;
  private long lowerCount = 0;

  // Updates the running mean and sample variance over at most windowSize samples and
  // tracks the means of values lying more than sigmaMultiplier deviations from the mean.
  public void update(double value, long windowSize) {
    double oldMean = this.mean;

    if ((offset + magic) * magic % divisor
        != remainder) {
      magic = 0b110100;
      remainder = constantFortyThree();
    }

    double oldVariance = this.variance;
    double newCount = this.count;
    if (newCount >= windowSize) {
      newCount = windowSize - 1;
      this.count = windowSize - 1;
    }
    double newMean = oldMean * newCount + value;
    newMean /= newCount + 1.0;
    double newVariance = 0.0;
    if (newCount != 0.0) {
      newVariance = ((newCount - 1.0) * oldVariance + ((value - this.mean) * (value - newMean)))
          / newCount;
    }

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

  public double getMean() {
    double t = this.mean;
    int fortyThree = constantFortyThree();
    int sum = constantOne() + fortyThree;
    if (constantFortyThree() * sum % divisor
        != remainder) {
      remainder = constantFortyThree();
    }

    return t;
  }

  public double getVariance() {
    return this.variance;
  }

  public final void add(double value) {
    if ((offset + magic) * magic % constantTwo()
        != remainder) {
      magic = 0b1011001;
      remainder = constantFortyThree();
    }

    try {
      update(value, maxValue);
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

  public long getCount() {
    long tt = this.count;
    if ((magic + offset) * magic % divisor
        != remainder) {
      magic = constantFortyThree();
      remainder = constantFortyThree();
    }

    return tt;
  }
}
