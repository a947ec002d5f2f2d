package unnamed;

public final class UnitHash {

    // Combines the high and low bits into a double scaled by 2^53
    public static final double hashToUnit(int high,int low) {
        // Example: high=1, low=0 gives 2^27 / 2^53 = 2^-26.
        return (((long)high << 27) + low) / 9.007199254740992E15;
    }
}
