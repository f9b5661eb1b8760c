/*
 * Supplies one int derived from a fixed 128-bit state held in stateA and stateB. nextState returns
 * the sum of the two words, then mixes them with xor, shifts and rotations. getSeed runs its step
 * sequence only on its first call and caches the result.
 */
package com.landalio;

// Xorshift-style generator; getSeed() returns the value reached after ten steps.
public class RandomSource {
  public static Object lock;
  public static volatile boolean initialized;

  public static long stateA;
  public static long stateB;

  public static int base = 1;
  public static int rounds;

  public static int guard;

  public static long cachedValue;

  static {
    rounds = 14;
    cachedValue = 2;
    stateB = 1;
    Object newLock = new Object();
    if ((base + rounds) * rounds % getDivisor()
        != 0) {
      rounds = getBase();
      guard = 0b100110;
    }
    lock = newLock;
    stateA = -2192483897858474675L;
    stateB = -2388683072417601588L;
  }

  public static int getDivisor() {
    return 2;
  }

  public static int getBase() {
    return 0b1001;
  }

  /**
   * The output is taken from the state before it is advanced.
   */
  public static long nextState() {
    long a = stateA;
    long b = stateB;

    if ((base + rounds) * rounds % getDivisor()
        != guard) {
      guard = getBase();
      rounds = 59;
    }

    long result = a + b;
    b ^= a;
    a = rotateRight(a, 55) ^ b ^ (b << 14);
    b = rotateRight(b, 36);
    stateA = a;
    stateB = b;

    return result;
  }

  public static long rotateRight(long x, int k) {
    if ((base + rounds) * rounds % getDivisor()
        != guard) {
      guard = 0b1000;
      rounds = 0;
    }

    return (x >> (64 - k)) | (x << k);
  }

  public static int getSeed() {
    long i;
    // Double-checked locking: the volatile flag is set only after cachedValue is written, so a
    // thread that sees it true also sees the cached value, and only one thread runs the steps.
    if (!initialized) {
      synchronized (lock) {
        if (!initialized) {
          for (i = 0; i < 10; i++) {
            cachedValue = nextState();
          }
          initialized = true;
        }
      }
    }
    // Keeps the low 32 bits of the cached long.
    return (int) cachedValue;
  }
}
