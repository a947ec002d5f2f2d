package unnamed;

/**
 * Callback that receives a name together with a value.
 */
public interface NamedValueListener {

  /**
   * @param name  The name
   * @param value The value
   */
  void onNamedValue(String name, double value);
}
