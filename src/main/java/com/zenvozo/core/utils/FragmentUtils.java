/*
 * Wraps FragmentManager transactions that add, replace, swap and remove fragments in an activity
 * or in a given manager. Two tag schemes are in use. The activity-level add and replace helpers
 * tag the fragment with its simple class name but name the back-stack entry with its canonical
 * name. switchFragment, addFragmentToManager and setFragmentVisible tag with the canonical name. A
 * lookup therefore finds only fragments added under the same scheme. The activity-level helpers do
 * nothing once the activity is finishing, hide the soft keyboard first, and commit allowing state
 * loss, so they may run after state is saved.
 */
package com.zenvozo.core.utils;

import android.content.Context;

import androidx.annotation.AnimRes;
import androidx.annotation.AnimatorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

@SuppressWarnings("unused")
public final class FragmentUtils {

    /**
     * This method adds a fragment into the Activity.
     *
     * @param fragment        The fragment to add into the activity.
     * @param parent          The parent activity.
     * @param containerViewId The View ID to add the fragment into.
     */
    public static void addFragment(Fragment fragment,
                                   AppCompatActivity parent,
                                   @IdRes int containerViewId) {
        // An existing fragment with the same simple class name blocks the add, so a second
        // instance of one class is ignored rather than stacked.
        if (!parent.isFinishing()) {
            KeyboardUtils.hideSoftInput(parent, parent.getWindow().getDecorView());
            String tag = fragment.getClass().getSimpleName();
            if (parent.getSupportFragmentManager()
                    .findFragmentByTag(tag) == null) {
                FragmentTransaction transaction = parent.getSupportFragmentManager()
                        .beginTransaction();
                transaction.add(containerViewId, fragment, tag);
                // add keeps the fragments already in the container beneath the new one.
                transaction.addToBackStack(getFragmentTag(fragment))
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Only fragments directly in the activity's manager are watched, because the false flag
     * excludes child managers. The listener removes itself on the first detach of any fragment, so
     * the callback runs only if that first detached fragment has the matching simple-name tag. A
     * fragment added under its canonical-name tag never matches.
     */
    public static void runOnFragmentDetached(final Fragment fragment,
                                             final AppCompatActivity parent,
                                             final Runnable callback) {
        if (!parent.isFinishing()) {
            final String tag = fragment.getClass().getSimpleName();
            parent.getSupportFragmentManager()
                    .registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentDetached(@NonNull FragmentManager fm,
                                               @NonNull Fragment f) {
                                if (f.getTag() != null && f.getTag()
                                        .equals(tag)) {
                                    callback.run();
                                }
                                fm.unregisterFragmentLifecycleCallbacks(this);
                            }
                        }, false);

        }
    }

    /**
     * getCanonicalName returns null for anonymous and local classes, which would give a null tag.
     */
    public static String getFragmentTag(Fragment fragment) {
        return fragment.getClass()
                .getCanonicalName();
    }

    public static String getFragmentClassTag(Class<? extends Fragment> fragmentClass) {
        return fragmentClass.getCanonicalName();
    }

    /**
     * Lookup uses the canonical-name tag, so fragments added with the simple-name tag are not
     * found here. The fragment is removed: DashboardFragment drops its temporary fragment and the
     * old jewelry fragment with this.
     */
    public static void setFragmentVisible(Fragment fragmentToShow, FragmentManager fm, boolean immediate) {
        // The lookup uses the canonical name of the passed fragment's class, so whichever fragment
        // holds that tag is removed, not only this instance.
        Fragment fragment = fm.findFragmentByTag(getFragmentTag(fragmentToShow));
        if (fragment != null) {
            FragmentTransaction transaction = fm.beginTransaction()
                    .remove(fragment);
            // commitNow runs the removal synchronously; executePendingTransactions then also
            // flushes the plain commit and any other queued transactions.
            if (immediate) {
                transaction.commitNow();
            } else {
                transaction.commit();
            }
            fm.executePendingTransactions();
        }
    }

    /**
     * There is no duplicate check, so each call replaces the container's content and pushes
     * another back-stack entry.
     */
    public static void replaceFragment(Fragment fragment,
                                       AppCompatActivity parent,
                                       @IdRes int containerViewId) {
        if (!parent.isFinishing()) {
            KeyboardUtils.hideSoftInput(parent, parent.getWindow().getDecorView());

            FragmentTransaction transaction = parent.getSupportFragmentManager()
                    .beginTransaction();
            transaction.replace(containerViewId, fragment, fragment.getClass()
                            .getSimpleName())
                    .addToBackStack(getFragmentTag(fragment))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The old fragment is hidden rather than removed and capped at STARTED, so it stays alive but
     * paused while the shown one may reach RESUMED. A fragment already held under the canonical
     * tag is reused instead of newFragment, and the one returned is the fragment now in the
     * container. Because commit is asynchronous, it may not be attached yet on return.
     */
    public static Fragment switchFragment(Fragment oldFragment, Fragment newFragment, FragmentManager fm, @IdRes int containerViewId) {
        String tag = getFragmentTag(newFragment);
        Fragment fragment = fm.findFragmentByTag(tag);
        if (oldFragment != null) {
            if (fragment != null) {
                fm.beginTransaction()
                        .hide(oldFragment)
                        .setMaxLifecycle(oldFragment, Lifecycle.State.STARTED)
                        .show(fragment)
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        .setReorderingAllowed(true)
                        .commit();
                return fragment;
            } else {
                fm.beginTransaction()
                        .hide(oldFragment)
                        .setMaxLifecycle(oldFragment, Lifecycle.State.STARTED)
                        .add(containerViewId, newFragment, tag)
                        .setReorderingAllowed(true)
                        .commit();
                return newFragment;
            }
        } else {
            if (fragment == null) {
                fm.beginTransaction()
                        .add(containerViewId, newFragment, tag)
                        .setReorderingAllowed(true)
                        .commit();
            } else {
                fm.beginTransaction()
                        .show(fragment)
                        .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                        .setReorderingAllowed(true)
                        .commit();
            }
            // When an existing fragment is reused here, that fragment is returned in place of the
            // passed instance.
            return fragment != null ? fragment : newFragment;
        }
    }

    /**
     * This method adds a fragment into the Activity.
     * @param fragment The fragment to add into the activity.
     * @param parent The parent activity.
     * @param containerViewId The View ID to add the fragment into.
     */
    public static void addFragmentNoAnimation(Fragment fragment,
                                              AppCompatActivity parent,
                                              @IdRes int containerViewId) {
        // false means no primary navigation fragment, and the -1 pair passed on below means no
        // custom animations.
        addFragmentWithHideOption(fragment, parent, containerViewId, false);
    }

    public static void addFragmentWithHideOption(Fragment fragment,
                                              AppCompatActivity parent,
                                              @IdRes int containerViewId,
                                                 boolean isFullscreen) {
        addFragmentWithTransition(fragment, parent, containerViewId, isFullscreen, -1, -1);
    }


    /**
     * Despite the "add" names, the container's content is replaced. Animations apply only when
     * both enter and exit differ from -1, and the same pair is reused for back-stack pops. With
     * isFullscreen, the fragment becomes the primary navigation fragment, so back-stack pops are
     * offered to its child manager first.
     */
    public static void addFragmentWithTransition(Fragment fragment,
                                                 AppCompatActivity parent,
                                                 @IdRes int containerViewId,
                                                 boolean isFullscreen,
                                                 @AnimRes @AnimatorRes int enter,
                                                 @AnimRes @AnimatorRes int exit) {
        if (!parent.isFinishing()) {
            KeyboardUtils.hideSoftInput(parent, parent.getWindow().getDecorView());
            String tag = fragment.getClass().getSimpleName();
            if (parent.getSupportFragmentManager().findFragmentByTag(tag) == null) {
                FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
                transaction.setReorderingAllowed(true);
                if (enter != -1 && exit != -1) {
                    transaction.setCustomAnimations(enter, exit, enter, exit);
                }
                transaction.replace(containerViewId, fragment, tag);
                if (isFullscreen) {
                    transaction.setPrimaryNavigationFragment(fragment);
                }
                transaction.addToBackStack(getFragmentTag(fragment)).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Works on any manager, such as a child manager, using the canonical-name tag. It therefore
     * finds fragments added by itself or by switchFragment, but not those added by the
     * activity-level helpers.
     */
    public static void addFragmentToManager(Fragment fragment, FragmentManager fm, @IdRes int containerViewId) {
        String tag = getFragmentTag(fragment);
        if (fm.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(containerViewId, fragment, tag);
            transaction.addToBackStack(getFragmentTag(fragment)).commitAllowingStateLoss();
        }
    }


}
