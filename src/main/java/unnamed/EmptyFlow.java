package unnamed;

/**
 * Declares no state; only the public no-argument constructor is defined here.
 */
public final class EmptyFlow implements Flow<Object> {
   public EmptyFlow() {
   }
}
