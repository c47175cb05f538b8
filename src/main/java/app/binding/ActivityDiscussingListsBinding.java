/*
 * Holds typed references to the views of the discussing-lists activity layout: a toolbar with its
 * title and back button, a tab layout inside its container, and a view pager. Either inflate
 * overload builds the layout and hands its root to bind. bind looks up every required child id in
 * a fixed order and creates an instance only when all six are present. Every field is final, so an
 * instance stays tied to the one view tree it was built from, and getRoot exposes that tree's
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDiscussingListsBinding implements ViewBinding {
    public final ImageView backButton;
    public final RelativeLayout tabLayoutContainer;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ViewPager viewPager;
    public final ConstraintLayout rootView;

    /**
     * The parameter order differs from both the field order and the lookup order in bind, so
     * anyone calling this directly must follow this signature exactly.
     */
    public ActivityDiscussingListsBinding(ConstraintLayout rootView, RelativeLayout tabLayoutContainer, ImageView backButton, TabLayout tabLayout, Toolbar toolbar, TextView toolbarTitle, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayoutContainer = tabLayoutContainer;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityDiscussingListsBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent means the root element's layout attributes are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityDiscussingListsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false for attaching. The parent, when given, only supplies
        // layout parameters. Attaching is done below with addView so that bind still receives the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_discussing_lists, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, otherwise this call throws
            // a NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDiscussingListsBinding bind(View rootView) {
        // After each step id holds the id that was last tried, so after a break it names the first
        // view that was found missing.
        int id;
        // A null lookup breaks out of this labeled block, so only a complete set of views reaches
        // the return inside it.
        missingId: {
            id = R.id.fl_tab_layout_container;
            RelativeLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. Any other root throws
            // ClassCastException here, even when every child id was found.
            return new ActivityDiscussingListsBinding((ConstraintLayout) rootView, tabLayoutContainer,
                    backButton, tabLayout, toolbar, toolbarTitle, viewPager);
        }
        // getResourceName turns the numeric id into its readable resource name. For example, if
        // the toolbar is absent, the message names R.id.toolbar instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
