/*
 * Abstract contextual action mode: subclasses supply the title, subtitle, custom view, menu and
 * lifecycle, while the base stores an arbitrary tag and a title-optional flag. A Callback receives
 * the mode's creation, preparation, item clicks and destruction.
 */
package contextual;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ContextualMode {

    public Object tag;

    public abstract void setTitle(CharSequence title);

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setSubtitle(int resId);

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void setCustomView(View view);

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract void finish();

    public abstract void invalidate();

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public abstract View getCustomView();

    /**
     * Stored in the base, and subclasses may also forward it to their view, as ContextualModeView
     * does; isTitleOptionalInView reads the view's own state instead.
     */
    public boolean titleOptional;

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public boolean isTitleOptional() {
        return titleOptional;
    }

    public abstract boolean isTitleOptionalInView();

    /**
     * ContextualModeView returns onActionItemClicked's result as its menu selection result and
     * calls onDestroyActionMode at most once per mode.
     */
    public interface Callback {
        boolean onCreateActionMode(
                ContextualMode mode,
                Menu menu);

        boolean onPrepareActionMode(
                ContextualMode mode,
                Menu menu);

        boolean onActionItemClicked(
                ContextualMode mode,
                MenuItem item);

        void onDestroyActionMode(
                ContextualMode mode);
    }
}
