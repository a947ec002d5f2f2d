package unnamed;

/**
 * Callback receiving one long value per tick.
 */
public interface TickListener {
   default void onTick(long value) {
      onTimeSelected(value);
   }

   /**
    * The name a picker's caller gives the tick: the chosen time in milliseconds.
    */
   default void onTimeSelected(long value) {
   }
}
