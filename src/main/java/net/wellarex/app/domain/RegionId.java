/*
 * Keeps a single region id in a static field shared by all callers; null until set.
 */
package net.wellarex.app.domain;

public class RegionId {
    private static String regionId;

    public static String getRegionId() {
        return regionId;
    }

    public static void setRegionId(String regionId) {
        RegionId.regionId = regionId;
    }
}
