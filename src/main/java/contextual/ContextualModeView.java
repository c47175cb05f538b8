/*
 * Implements the contextual mode on top of an ActionBarContextView, forwarding the title,
 * subtitle, custom view and title-optional state to that view. A MenuBuilder created from the
 * view's context holds the mode's menu. The mode registers itself as the menu's callback, so item
 * selections and menu mode changes route into the supplied ContextualMode.Callback. Finishing
 * notifies that callback only once.
 */
package contextual;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextualModeView extends ContextualMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public ContextualMode.Callback callback;

    public WeakReference<View> customViewRef;

    public boolean primary;
    public boolean finished;

    public MenuBuilder menu;

    public ContextualModeView(Context context,
                              ActionBarContextView contextView,
                              ContextualMode.Callback callback,
                              boolean primary) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // Items default to showing as actions only if there is room.
        this.menu = new MenuBuilder(contextView.getContext())
                .setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Without this registration, item selections would never reach onMenuItemSelected.
        menu.setCallback(this);
        this.primary = primary;
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        setSubtitle(context.getString(resId));
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        // Held weakly so the mode does not keep the view alive; getCustomView returns null once
        // the view is collected or after a null was set.
        customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // Builds a fresh inflater on each call, bound to the context view's context.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public void finish() {
        // Guards repeat calls so that onDestroyActionMode fires only once; finished is never reset
        // in this class.
        if (finished) {
            return;
        }
        finished = true;
        callback.onDestroyActionMode(this);
    }

    @Override
    public void invalidate() {
        // Let the Callback populate the menu and invalidate.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public View getCustomView() {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Re-prepares the menu before opening the overflow so that the overflow shows the current
        // items.
        invalidate();
        contextView.showOverflowMenu();
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        super.setTitleOptional(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean isTitleOptionalInView() {
        return contextView.isTitleOptional();
    }
}
