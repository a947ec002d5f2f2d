package unnamed;

public final class EmptyArrays {
    /**
     * A zero-length array has no elements to change, so one shared instance serves every caller.
     */
    public static final ResumeCallback<UnitValue>[] EMPTY = new ResumeCallback[0];
}
