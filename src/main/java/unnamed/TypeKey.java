/*
 * Pairs a Class with text built from params: each non-null param is appended in order by string
 * concatenation and nulls are skipped, so (X, "a", null) and (X, null, "a") give equal keys.
 * equals and hashCode both use only type and key, so equal keys hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TypeKey<T> {
  /**
   * Public and not final, so changing key after the object is stored in a hash map changes its
   * hash and equality.
   */
  public String key;

  public final Class<T> type;

  public TypeKey(Class<T> clazz, Object... params) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(params, "params");
    this.type = clazz;
    for (Object object : params) {
      if (object != null) {
        key += object;
      }
    }
  }

  public final Class<T> getType() {
    return this.type;
  }

  public int hashCode() {
    return (String.valueOf(getType().hashCode()) + (this.key != null ? this.key : "").hashCode()).hashCode();
  }

  public boolean equals(Object object) {
    boolean result = false;
    if (object instanceof TypeKey) {
      TypeKey<?> typeKey = (TypeKey<?>) object;
      if (Intrinsics.areEqual(this.type, typeKey.type) && Intrinsics.areEqual(this.key, typeKey.key))
        result = true; 
    } else {
      result = super.equals(object);
    } 
    return result;
  }
}
