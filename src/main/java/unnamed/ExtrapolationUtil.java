/*
 * Returns the sample at an index and extrapolates past either end. Outside the list it copies the
 * nearest end sample and shifts x, y, z and speed by the same amount, the distance in steps times
 * that sample's velocity, while t, accuracy, status and extra are copied unchanged.
 */
package unnamed;

import android.annotation.TargetApi;

import java.util.List;

@TargetApi(11)
public class ExtrapolationUtil {
    // Returns the sample at targetIndex, or extrapolates one linearly from the nearest end of the list.
    public static Sample extrapolate(List<Sample> points, int targetIndex) {
        if (targetIndex < 0 || targetIndex > points.size() - 1) {
            Sample target = new Sample();
            Sample source;
            int difference;
            if (targetIndex < 0) {
                source = points.get(0);
                difference = targetIndex;
            } else {
                // With 3 points and targetIndex 4, difference is 4 - 3 + 1 = 2 from the last
                // point; with targetIndex -2 it is -2 from the first. An empty list makes either
                // branch throw on get.
                difference = (targetIndex - points.size()) + 1;
                source = points.get(points.size() - 1);
            }
            target.x = source.x + (difference * source.getVelocity());
            target.t = source.t;
            target.y = source.y + (difference * source.getVelocity());
            target.accuracy = source.accuracy;
            target.z = source.z + (difference * source.getVelocity());
            target.status = source.status;
            target.speed = source.speed + (difference * source.getVelocity());
            target.extra = source.extra;
            return target;
        }
        return points.get(targetIndex);
    }
}
