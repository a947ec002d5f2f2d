package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * An empty, non-final implementation of ViewPager.OnPageChangeListener; any behaviour comes from subclasses.
 */
public class PageListener extends ViewPager.SimpleOnPageChangeListener {
}
