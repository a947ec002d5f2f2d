/*
 * A single-span grid layout manager that refuses scrolling in both directions.
 */
package pro.bravarel.bazi.manager;

import androidx.recyclerview.widget.GridLayoutManager;

public class NoScrollGridLayoutManager extends GridLayoutManager {

    protected NoScrollGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
