/*
 * Four process-wide mutable static Boolean switches; only flagB starts true. debugEnabled (read by
 * BinderSettingsFragment2, set nowhere) is the debug switch, off as in a release build.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.config2;

public class FeatureFlags {
    public static Boolean flagA = false;
    public static Boolean flagB = true;
    public static Boolean flagC = false;
    public static Boolean flagD = false;
    public static Boolean debugEnabled = false;
}
