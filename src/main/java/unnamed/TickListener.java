package unnamed;

/**
 * Callback receiving one long value per tick.
 */
public interface TickListener {
   void onTick(long value);
}
