/*
 * Builds a dotted version string "major.minor.vcs.build.branch" from a fixed primary set of
 * numbers and branch name. It falls back to a second fixed set when all four primary numbers parse
 * to zero.
 */
package com.zennotor.vcc.android;

public final class VccLibVersion {

    private static final String branchName = "develop";

    /**
     * Parsed once when the class is initialized. Every getVersion call reuses these values.
     */
    private static final int majorNumber = BuildConfigHelper.parseIntegerOrDefault("5");
    private static final int minorNumber = BuildConfigHelper.parseIntegerOrDefault("8");
    private static final int vcsNumber = BuildConfigHelper.parseIntegerOrDefault("2004221551");
    private static final int buildNumber = BuildConfigHelper.parseIntegerOrDefault("7330");

    private static final String defaultBranchName = "androidstudio";

    private static final int defaultMajorNumber = BuildConfigHelper.parseIntegerOrDefault("5");
    private static final int defaultMinorNumber = BuildConfigHelper.parseIntegerOrDefault("8");
    private static final int defaultVcsNumber = BuildConfigHelper.parseIntegerOrDefault("1903291056");
    private static final int defaultBuildNumber = BuildConfigHelper.parseIntegerOrDefault("9999");

    /**
     * Example: primary values 5, 8, 12 and 34 with branch develop give "5.8.12.34.develop". The
     * default set, with its own branch name, is used only when all four are 0, so one non-zero
     * value is enough to keep the primary set. The leading "" turns + into string concatenation
     * instead of int addition.
     */
    public static String getVersion() {
        // fall back to the default version when no build numbers are set
        if (majorNumber == 0 && minorNumber == 0 && vcsNumber == 0 && buildNumber == 0) {
            return "" + defaultMajorNumber + "." + defaultMinorNumber + "." + defaultVcsNumber + "." + defaultBuildNumber + "." + defaultBranchName;
        } else {
            return "" + majorNumber + "." + minorNumber + "." + vcsNumber + "." + buildNumber + "." + branchName;
        }
    }
}
