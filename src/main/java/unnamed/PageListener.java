package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * An empty, non-final implementation of ViewPager.OooOOO; any behaviour comes from subclasses.
 */
public class PageListener implements ViewPager.OooOOO {
}
