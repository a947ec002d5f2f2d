/*
 * Contract for a progress source: current fraction, a float mapping, and an end flag.
 */
package unnamed;

public interface ProgressInterpolator {
    float getFraction();

    float getInterpolation(float f);

    boolean hasEnded();
}
