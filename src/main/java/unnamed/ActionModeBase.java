/*
 * Base for an action mode: abstract accessors for title, subtitle, custom view, menu and menu
 * inflater, plus finish and invalidate, and a callback interface that is handed the mode at
 * creation, preparation, item clicks and destruction. The only state kept here is the tag and the
 * title-optional flag, both exposed through public fields and plain accessors.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBase {
    public interface ActionModeCallback {
        boolean onCreateActionMode(ActionModeBase mode, Menu menu);
        boolean onPrepareActionMode(ActionModeBase mode, Menu menu);
        boolean onActionItemClicked(ActionModeBase mode, MenuItem item);
        void onDestroyActionMode(ActionModeBase mode);
    }

    /**
     * Holds arbitrary caller data; this class only stores and returns it.
     */
    public Object tag;

    public boolean titleOptional;

    public abstract boolean isUiFocusable();
    public abstract CharSequence getTitle();
    public abstract CharSequence getSubtitle();
    public abstract void setTitle(CharSequence title);

    public abstract void setTitleRes(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitleRes(int resId);
    public abstract void setCustomView(View view);
    public abstract void invalidate();
    public abstract View getCustomView();
    public abstract MenuInflater getMenuInflater();

    public abstract void finish();

    public abstract Menu getMenu();

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return titleOptional;
    }
}
