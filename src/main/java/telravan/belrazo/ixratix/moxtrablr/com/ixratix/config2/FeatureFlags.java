/*
 * Four process-wide mutable static Boolean switches; only flagB starts true.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.config2;

public class FeatureFlags {
    public static Boolean flagA = false;
    public static Boolean flagB = true;
    public static Boolean flagC = false;
    public static Boolean flagD = false;
}
