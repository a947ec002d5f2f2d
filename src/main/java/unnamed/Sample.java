package unnamed;

/**
 * One sample of a moving position: coordinates, time, accuracy, status, speed and velocity, and
 * any extra data.
 */
public class Sample {
    public double x;
    public double y;
    public double z;
    public long t;
    public float accuracy;
    public int status;
    public double speed;
    public double velocity;
    public Object extra;

    public double getVelocity() {
        return velocity;
    }
}
