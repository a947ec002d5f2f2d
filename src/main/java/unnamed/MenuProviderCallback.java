package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A menu contributor held by MenuProviderRegistry: it adds its items, prepares them, handles a
 * selected item (true when handled) and hears when the menu closes.
 */
public interface MenuProviderCallback {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    void onPrepareMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem menuItem);

    void onMenuClosed(Menu menu);
}
