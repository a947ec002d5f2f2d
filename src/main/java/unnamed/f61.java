/*
 * Glide request options typed to itself, so inherited setters such as decode, diskCacheStrategy
 * and signature return f61; each static factory applies one of them to a new instance.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public class f61 extends BaseRequestOptions<f61> {

  public static f61 ooOO(Class<?> cls) {
    return new f61().decode(cls);
  }

  public static f61 o00O0O(DiskCacheStrategy item) {
    return new f61().diskCacheStrategy(item);
  }

  public static f61 o00Oo0(Key value) {
    return new f61().signature(value);
  }
  
  @Override
  public boolean equals(Object obj) {
    // Objects of other classes compare unequal here before the base comparison runs.
    if (obj instanceof f61) {
      return super.equals(obj);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }
}
