/*
 * Abstract host whose subclasses find views by id and report attachment; createFragment builds a
 * fragment reflectively from a class name and arguments.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class FragmentHost {
   public abstract View findViewById(int id);

   public abstract boolean isAttached();

   @Deprecated
   public Fragment createFragment(Context context, String className, Bundle args) {
      return Fragment.instantiate(context, className, args);
   }
}
