/*
 * Holds one constant integer id, custom_picker_month_array, for array resource lookups.
 */
package unnamed;

public final class ArrayResources {
   public static final int custom_picker_month_array = 2130903042;
}
