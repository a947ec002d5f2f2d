package unnamed;

public class f61 extends f<f61> {

  public static f61 ooOO(Class<?> cls) {
    return new f61().OooO0o(cls);
  }

  public static f61 o00O0O(cj item) {
    return new f61().OooO0oO(item);
  }

  public static f61 o00Oo0(z70 value) {
    return new f61().Ooooo0o(value);
  }
  
  /**
   * Equality is delegated to f only for f61 instances, so an f61 never equals another kind of f.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof f61) {
      return super.equals(obj);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Kept identical to super so that equal instances hash alike.
    return super.hashCode();
  }
}
