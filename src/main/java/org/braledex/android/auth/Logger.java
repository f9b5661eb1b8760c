/*
 * Static logger gated by a global minimum level, a_5, which starts at WARN; a routes to b at
 * DEBUG, and c and d route to it at WARN.
 */
package org.braledex.android.auth;

public final class Logger {
   public static Level a_5;

   static {
      a_5 = Level.WARN;
   }

   public static void b(Level level, String tag, String message, Object... params) {
      // With the default WARN, calls from a fail this check, and setting a_5 to NONE silences
      // every call made through a, c and d.
      if (level.ordinal() >= a_5.ordinal()) {
         // Messages are formatted but not emitted.
         String.format("[%s] [%s]: ", "3.2.0", tag);
         String.format(message, params);
      }
   }

   public static void a(String tag, String message, Object... params) {
      b(Level.DEBUG, tag, message, params);
   }

   public static void c(String tag, String message, Object... params) {
      b(Level.WARN, tag, message, params);
   }

   public static void d(String tag, String message, Object... params) {
      b(Level.WARN, tag, message, params);
   }

   public enum Level {
      DEBUG, WARN, ERROR, NONE
   }
}
