package unnamed;

import android.view.animation.Interpolator;

/**
 * Fast-out slow-in curve (cubic Bezier 0.4, 0, 0.2, 1) for the growing and shrinking arc of a
 * progress circle.
 */
public class TrimInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        if (t <= 0f) {
            return 0f;
        }
        if (t >= 1f) {
            return 1f;
        }
        // Solve x(u) = t for the curve parameter u by bisection, then return y(u).
        float lo = 0f;
        float hi = 1f;
        float u = t;
        for (int i = 0; i < 24; i++) {
            u = (lo + hi) / 2f;
            if (bezier(u, 0.4f, 0.2f) < t) {
                lo = u;
            } else {
                hi = u;
            }
        }
        return bezier(u, 0f, 1f);
    }

    private static float bezier(float u, float p1, float p2) {
        float v = 1f - u;
        return 3f * v * v * u * p1 + 3f * v * u * u * p2 + u * u * u;
    }
}
