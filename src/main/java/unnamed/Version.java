/*
 * Holds a three-part version with value equality; the fields are mutable, so changing one changes
 * hashCode.
 */
package unnamed;

public class Version {
    public int major;
    public int minor;
    public int patch;

    public Version(int i, int i2, int i3) {
        this.major = i;
        this.minor = i2;
        this.patch = i3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass never equals a Version.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Version version = (Version) obj;
        if (this.major != version.major) {
            return false;
        }
        if (this.minor != version.minor) {
            return false;
        }
        return this.patch == version.patch;
    }

    @Override
    public int hashCode() {
        // Matches equals; 1.2.3 gives ((1 * 31) + 2) * 31 + 3 = 1026.
        return (((this.major * 31) + this.minor) * 31) + this.patch;
    }
}
