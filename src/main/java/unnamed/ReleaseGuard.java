/*
 * A release flag behind an abstract API. Instances from create throw IllegalStateException from
 * checkNotReleased after setReleased(true), and pass again after setReleased(false).
 */
package unnamed;

public abstract class ReleaseGuard {

    public static class ReleaseGuardImpl extends ReleaseGuard {
        /**
         * Volatile, so a release set on one thread is seen by checks made on another.
         */
        public volatile boolean released;

        public ReleaseGuardImpl() {
        }

        @Override
        public void checkNotReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }
    }

    public abstract void checkNotReleased();

    public abstract void setReleased(boolean released);

    public ReleaseGuard() {
    }

    public static ReleaseGuard create() {
        return new ReleaseGuardImpl();
    }
}
