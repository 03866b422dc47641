/*
 * Splits a dotted version string into four integer parts, keeps a combined long in versionInt, and
 * orders versions by comparing the parts from major down to revision.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.Utils;

public class Version {

    /**
     * Non-numeric parts, including empty ones, count as 0.
     */
    public int GetInt(String val) {
        try {
            return Integer.parseInt(val);
        } catch (NumberFormatException p) {
            p.printStackTrace();
            return 0;
        }
    }

    public int major = 0;
    public int minor = 0;
    public int minimum = 0;
    public int revision = 0;
    public Long versionInt;

    public String versionStr;

    public Version(String version) {
        Parse(version);
    }

    public boolean isValid() {
        return !(major == 0 && minor == 0 && minimum == 0 && revision == 0);
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getRevision() {
        return revision;
    }

    public Version(int major, int minor, int minimum, int revision) {
        this.major = major;
        this.minor = minor;
        this.minimum = minimum;
        this.revision = revision;
        this.versionStr = String.format("%d.%d.%d.%d", major, minor, minimum, revision);
        setVersionInt();
    }

    /**
     * Parts past the fourth are ignored. For null or empty input the parts reset to 0 but
     * versionInt is not recomputed, so it stays null on a new instance or keeps an earlier value.
     */
    public void Parse(String version) {
        major = 0;
        minor = 0;
        minimum = 0;
        revision = 0;

        this.versionStr = version;
        if (version != null && !version.isEmpty()) {
            String[] vals = version.split("\\.");

            if (vals != null) {
                if (vals.length > 0) {
                    major = GetInt(vals[0].trim());
                }
                if (vals.length > 1) {
                    minor = GetInt(vals[1].trim());
                }
                if (vals.length > 2) {
                    minimum = GetInt(vals[2].trim());
                }
                if (vals.length > 3) {
                    revision = GetInt(vals[3].trim());
                }
            }
            setVersionInt();
        }
    }

    private void setVersionInt() {
        versionInt = (major * 10000000000l + minor * 100000000l + minimum * 1000000l + revision);
    }

    /**
     * Only the sign of the result matters: the first part that differs decides, by subtraction.
     */
    public int Compare(Version another) {
        if (major != another.major) {
            return major - another.major;
        }
        if (minor != another.minor) {
            return minor - another.minor;
        }
        if (minimum != another.minimum) {
            return minimum - another.minimum;
        }
        if (revision != another.revision) {
            return revision - another.revision;
        }
        return 0;
    }

    public String getVersionShowStr() {
        return major + "." + minor + "." + minimum + "." + revision;

    }
}
