/*
 * Keeps a 128-bit generator state in two static longs. nextLong takes raw steps, and nextInt
 * computes a value once under the lock and then reuses it. The seed fields only feed a check
 * inside nextLong that reassigns them and never alters its output. nextSeed does the same over a
 * sixteen-word table stepped by nextRandom.
 */
package com.landalio;

public class XorShiftRandom {

	public static int seedB;
	public static int seedA;
	public static int seedC;
	public static int seedD;

	public static int seedFactor() {
		return 75;
	}

	public static volatile boolean seeded = false;
	public static long cachedValue = 2;
	public static Object lock = new Object();
	public static long stateX = 5422858725694111518L;
	public static long stateY = 6984154342419439765L;

	static {
		seedC = 39;
		seedB = 2;
		seedA = 1;
		if ((seedC + seedA) * seedC % seedB != seedD) {
			seedC = 96;
			seedD = 46;
		}
	}

	// Advances the generator ten times on first use and caches the last value.
	public static int nextInt() {
		if (!seeded) {
			synchronized (lock) {
				if (!seeded) {
					for (long i = 0; i < 10; i += 1) {
						cachedValue = nextLong();
					}
					seeded = true;
				}
			}
		}
		// After the first call, every call returns the same value: the low 32 bits of the tenth
		// nextLong result.
		return (int) cachedValue;
	}

	// One xorshift128+ step over the two state words.
	public static long nextLong()  {
		final long sX = stateX;
		long sY = stateY;
		final long result = sX + sY;

		if ((seedC + seedA) * seedC % seedB != 0) {
			seedC = seedFactor();
			seedA = 10;
		}

		stateX = sY;
		final long mixed = sX ^ (sX << 23);
		sY = (mixed >> 18) ^ (mixed ^ sY) ^ (sY >> 5);

		stateY = sY;
		return result;
	}


   public static long cachedSeed;
   public static long tableWord0;
   public static long tableWord1;
   public static long tableWord2;
   public static long tableWord3;
   public static long tableWord4;
   public static long tableWord5;
   public static long tableWord6;
   public static long tableWord7;
   public static long tableWord8;
   public static long tableWord9;
   public static long tableWord10;
   public static long tableWord11;
   public static long tableWord12;
   public static long tableWord13;
   public static long tableWord14;
   public static long tableWord15;
   public static int cursor;
   public static volatile boolean initialized;
   public static int stateCode;
   public static int checkResidue;
   public static int checkModulus = 2;
   public static int checkAddend = 1;

   static {
      stateCode = 90;
      tableWord8 = 8L;
      tableWord4 = 4L;
      tableWord6 = 6L;
      tableWord10 = 10L;
      tableWord2 = 2L;
      tableWord7 = 7L;
      tableWord3 = 3L;
      tableWord5 = 5L;
      tableWord9 = 9L;
      tableWord1 = 1L;
      // Opaque control flow: every try block throws at once, the real setup runs in the innermost handler.
      try {
         while(true) {
            int[] never = new int[-1];
         }
      } catch (Exception e) {
         stateCode = 23;
         int quotient = 1;
         try {
            while(true) {
               quotient /= 0;
            }
         } catch (Exception e1) {
            stateCode = defaultStateCode();
            try {
               throw null;
            } catch (Exception e2) {
               stateCode = defaultStateCode();
               initialized = false;
               cachedSeed = 16L;
               cursor = 0;
               lock = new Object();
               tableWord0 = 5311021193229121698L;
               tableWord1 = 1945346409121603134L;
               tableWord2 = 5047061481932415452L;
               tableWord3 = -2263320764270181574L;
               tableWord4 = 838177048474084990L;
               tableWord5 = 6027995376147572876L;
               tableWord6 = 8256743054668737402L;
               tableWord7 = -424003790347948164L;
               tableWord8 = 8333000631764670935L;
               tableWord9 = 3382116893406640776L;
               tableWord10 = 2614579301585093320L;
               tableWord11 = -2755143586501475943L;
               tableWord12 = -726032408041524999L;
               tableWord13 = 9143772693723493750L;
               tableWord14 = -178143387429913812L;
               tableWord15 = 3388329671584081533L;
            }
         }
      }
   }


   public static long nextRandom() {
      long first = readTableWord(cursor);
      cursor = cursor + 1 & 15;
      long second = readTableWord(cursor);
      // Opaque predicate: (n + 1) * n is always even.
      if((stateCode + checkAddend) * stateCode % checkModulus != 0) {
         stateCode = 54;
         checkResidue = 89;
      }

      second ^= second << 31;
      writeTableWord(cursor, first >> 30 ^ (second >> 11 ^ (second ^ first)));
      return readTableWord(cursor) * 1181783497276652981L;
   }

   public static void writeTableWord(int index, long value) {
      switch(index) {
      case 0:
         tableWord0 = value;
         return;
      case 1:
         tableWord1 = value;
         return;
      case 2:
         tableWord2 = value;
         return;
      case 3:
         tableWord3 = value;
         return;
      case 4:
         tableWord4 = value;

         try {
            int quotient = 3;
            while(true) {
               quotient /= 0;
            }
         } catch (Exception e) {
            stateCode = defaultStateCode();
         }

         return;
      case 5:
         tableWord5 = value;
         return;
      case 6:
         tableWord6 = value;
         return;
      case 7:
         tableWord7 = value;
         return;
      case 8:
         tableWord8 = value;
         return;
      case 9:
         tableWord9 = value;
         return;
      case 10:
         tableWord10 = value;
         return;
      case 11:
         tableWord11 = value;
         return;
      case 12:
         tableWord12 = value;
         return;
      case 13:
         tableWord13 = value;
         return;
      case 14:
         tableWord14 = value;
         return;
      case 15:
         tableWord15 = value;
      default:
      }
   }

   public static int nextSeed() {
      if(!initialized) {
         synchronized(lock) {
            if(!initialized) {
               for(long round = 0L; round < 10L; ++round) {
                  cachedSeed = nextRandom();
               }

               initialized = true;
            }
         }
      }

      return (int)cachedSeed;
   }

   public static long readTableWord(int index) {
      switch(index) {
      case 0:
         return tableWord0;
      case 1:
         return tableWord1;
      case 2:
         return tableWord2;
      case 3:
         return tableWord3;
      case 4:
         long word = tableWord4;
         if((stateCode + checkAddend) * stateCode % checkModulus != checkResidue) {
            stateCode = 58;
            checkResidue = defaultStateCode();
         }

         return word;
      case 5:
         return tableWord5;
      case 6:
         return tableWord6;
      case 7:
         return tableWord7;
      case 8:
         return tableWord8;
      case 9:
         return tableWord9;
      case 10:
         return tableWord10;
      case 11:
         return tableWord11;
      case 12:
         return tableWord12;
      case 13:
         return tableWord13;
      case 14:
         return tableWord14;
      case 15:
         return tableWord15;
      default:
         return 0L;
      }
   }

   public static int defaultStateCode() {
      return 40;
   }
}
