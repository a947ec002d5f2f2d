package unnamed;

/**
 * Same shape as EmptyFlow: no state, only a no-argument constructor.
 */
public final class EmptyObjectFlow implements Flow<Object> {
   public EmptyObjectFlow() {
   }
}
