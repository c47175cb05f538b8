/*
 * Hosts five tab fragments in one container and switches between them from a bottom navigation
 * bar, gating four of the tabs on the current user's permissions. Every tab change, whether from a
 * tap, from an assignment to selectedItemId or from the more-menu activity's result, passes
 * through onNavigationItemSelected, then showFragment, which swaps the visible child and reorders
 * a stack of visited tabs. Back presses walk that stack downwards and resync the bar with its
 * listener detached, so the stack is not pushed again. The active tab and any temporary fragment
 * are written to the saved state by tag and looked up again on restore, and a set temporary
 * fragment makes the menu items non-checkable until it is cleared.
 */
package com.zenvozo.dashboard.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.favoritemenu.MenuDestination
import app.reminder.spi.ReminderListener
import app.support2.IntercomLauncher
import app.sdk.SdkConfig
import app.ui.BackPressHandler
import app.ui.ToolbarHost
import app.ui.IndexSelectionListener
import app.ui.binding2.CustomBadgeBinding
import app.ui.binding2.DashboardBinding
import app.ui.dpToPx
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.showFeatureLockedDialog
import app.ui.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvozo.base.presentation.BaseFragment
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.base.presentation.FragmentViewBindingDelegate
import com.zenvozo.core.permissions.ZenvoZoPermissions
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.dashboard.HomeFragment
import com.zenvozo.dashboard.R
import com.zenvozo.dashboard.more.DashboardMoreMenuActivity
import com.zenvozo.diamonds.impl.search.regular.search.SearchDiamondsFragment
import com.zenvozo.jewelry.impl.list.JewelryFragment
import com.zenvozo.price.impl.calculator.presentation.CalculatorFragment
import com.zenvozo.gartanix.impl.GartaNixFragment
import userinfo.UserInfoProvider
import java.util.Stack

/**
 * Acts as the bottom bar's selection listener and as the index listener that picks a trade center
 * sub-tab before switching to that tab.
 */
internal class DashboardFragment : BaseFragment(), BottomNavigationView.OnNavigationItemSelectedListener,
    IndexSelectionListener {

    /**
     * Holds the host activity cast to ReminderListener from onAttach until onDetach.
     */
    private var openFindDiamondsListener: ReminderListener? = null
    private lateinit var gartaNixFragment: GartaNixFragment
    private lateinit var calculatorFragment: CalculatorFragment
    private lateinit var diamondsFragment: SearchDiamondsFragment

    /**
     * The child now shown in the container, taken from swapFragments' result; it is null when that
     * result is not a BaseFragment.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * A child restored by its saved tag in onViewStateRestored; while set, the next back press
     * swaps it out for currentFragment.
     */
    private var temporaryFragment: Fragment? = null
    /**
     * When true, the next back press only resets this flag and returns true.
     */
    private var temporaryFragmentConsumed = false

    private lateinit var jewelryFragment: JewelryFragment
    private lateinit var homeFragment: HomeFragment

    private val bindingDelegate: FragmentViewBindingDelegate<DashboardBinding> = viewBinding(DashboardBinding::inflate)
    private val binding: DashboardBinding by bindingDelegate

    /**
     * Tabs in visit order with the latest on top; updateBackStack keeps each fragment at most
     * once. It is not saved, so after a restore it starts empty and back presses return true at
     * once.
     */
    private val fragmentStack = Stack<Fragment>()
    /**
     * Read once on first use and cached for the fragment's life; it needs a context, so the first
     * read must come after attach.
     */
    private val permissionsLazy = lazy { UserInfoProvider.provideCurrentUserInformation(requireContext()).permissions }

    /**
     * The sub-tab is chosen before the bar selection, so the trade center tab shows with the right
     * index; the selection still passes the feature permission check.
     */
    override fun onIndexSelected(index: Int) {
        gartaNixFragment.selectTab(index)
        binding.bottomNavigationMenu.selectedItemId = R.id.menu_trade_center_item
    }

    /**
     * Home gets no badge; each of the other four items gets one, shown when its feature is
     * disabled.
     */
    private fun updateMenuPermissions(permissions: ZenvoZoPermissions) {
        binding.bottomNavigationMenu.setMenuItemLocked(R.id.menu_diamonds_item, permissions.featureDiamondSearch.isEnabled)
        binding.bottomNavigationMenu.setMenuItemLocked(R.id.menu_jewelry_item, permissions.featureJewelrySearch.isEnabled)
        binding.bottomNavigationMenu.setMenuItemLocked(R.id.menu_trade_center_item, permissions.featureGartaNix.isEnabled)
        binding.bottomNavigationMenu.setMenuItemLocked(R.id.menu_calc_item, permissions.featureCalculator.isEnabled)
    }

    /**
     * Each call inflates a new badge and adds it to the item view, so it is meant to run once per
     * item, as onViewCreated does. The item view is found by using the menu item id as the view
     * id.
     */
    private fun BottomNavigationView.setMenuItemLocked(menuId: Int, enabled: Boolean) {
        val menuItemView = findViewById<BottomNavigationItemView>(menu.findItem(menuId).itemId)
        val itemLockBinding = CustomBadgeBinding.inflate(LayoutInflater.from(requireContext()), menuItemView, false)

        itemLockBinding.customBadgeImage.apply {
            setPadding(requireContext().dpToPx(24), 12, 0, 0)
            setVisibleOrGone(!enabled)
        }
        menuItemView.addView(itemLockBinding.root)
    }

    /**
     * Goes through the lazy, so every caller sees the permissions read the first time.
     */
    private fun getPermissions() = permissionsLazy.value

    /**
     * Returns false when the back press was handled here, true when the host should handle it.
     * Example: stack [home, diamonds, calc] pops calc and shows diamonds (false), then pops to
     * [home] (false), then returns true.
     */
    fun onBackPressed(): Boolean {
        // A child that returns false from its own handler has consumed the press; a child that
        // returns true lets the steps below run.
        if (currentFragment is BackPressHandler && !(currentFragment as BackPressHandler).onBackPressed())
            return false

        if (temporaryFragment != null) {
            if (temporaryFragmentConsumed) {
                temporaryFragmentConsumed = false
                return true
            }

            // currentFragment must be set here, or the non-null assertion throws.
            swapFragments(temporaryFragment!!, currentFragment!!)
            clearTemporaryFragment()
            return false
        }

        if (fragmentStack.size > 1) {
            fragmentStack.pop()
            val fragment = fragmentStack.peek()
            updateCurrentFragment(fragment)
            // Setting the bar without the listener keeps this change from pushing the fragment
            // back onto the stack.
            syncBottomNavigation(fragment)
            return false
        }

        return true
    }

    private fun clearTemporaryFragment() {
        if (temporaryFragment != null) {
            removeTemporaryFragment()
        }
    }

    /**
     * Returning false tells the bottom bar to reject the selection, so the previously selected
     * item stays checked. An empty permission message falls back to the generic locked-feature
     * string, and the dialog's action opens Intercom.
     */
    private fun navigateIfEnabled(fragment: Fragment, featureName: String, permission: ZenvoZoPermissions.Permission): Boolean {
        return if (permission.isEnabled) {
            showFragment(fragment)
            true
        } else {
            requireContext().showFeatureLockedDialog(
                permission.message.ifEmpty { requireContext().getString(R.string.locked_feature_message) },
                featureName
            ) {
                IntercomLauncher.presentIntercom()
            }
            false
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Any temporary fragment is cleared first, so a new tab choice makes menu items checkable
        // again.
        clearTemporaryFragment()

        when (item.itemId) {
            R.id.menu_dashboard_item -> {
                // Home is shown with onlyIfPresent, so it never adds a new stack entry and stays
                // at the bottom.
                showFragment(homeFragment, onlyIfPresent = true)
            }

            R.id.menu_diamonds_item -> {
                // The four gated items return here, so the background reset below runs only for
                // the home item or an unmatched id.
                return navigateIfEnabled(diamondsFragment, "feature_diamondsearch", getPermissions().featureDiamondSearch)
            }

            R.id.menu_jewelry_item -> {
                return navigateIfEnabled(jewelryFragment, "feature_jewelrysearch", getPermissions().featureJewelrySearch)
            }

            R.id.menu_trade_center_item -> {
                return navigateIfEnabled(gartaNixFragment, "feature_gartanix", getPermissions().featureGartaNix)
            }

            R.id.menu_calc_item -> {
                return navigateIfEnabled(calculatorFragment, "feature_calculator", getPermissions().featureCalculator)
            }
        }

        // reset the more button background
        binding.ivMore.setBackgroundColor(Color.TRANSPARENT)

        return true
    }

    /**
     * Undoes the non-checkable state set in onViewStateRestored; group 0 is made checkable again
     * with exclusive checking.
     */
    private fun removeTemporaryFragment() {
        FragmentUtils.setFragmentVisible(temporaryFragment, childFragmentManager, true)
        temporaryFragment = null
        binding.bottomNavigationMenu.menu.setGroupCheckable(0, true, true)
    }

    /**
     * Without onlyIfPresent the fragment is moved to the top: [home, diamonds, jewelry] showing
     * diamonds gives [home, jewelry, diamonds]. With it, the fragment moves up only if found above
     * index 0, so [home, diamonds] showing home stays unchanged and an absent fragment is not
     * added.
     */
    private fun updateBackStack(fragment: Fragment, onlyIfPresent: Boolean) {
        if (!onlyIfPresent) {
            val indexOf = fragmentStack.indexOfFirst { it == fragment }
            if (indexOf != -1) {
                fragmentStack.removeAt(indexOf)
            }

            fragmentStack.push(fragment)

        } else {
            val lastIndexOf = fragmentStack.indexOfLast { it == fragment }
            if (lastIndexOf != -1 && lastIndexOf > 0) {
                fragmentStack.removeAt(lastIndexOf)
                fragmentStack.push(fragment)
            }
        }
    }

    /**
     * The view swap runs before the stack update, so currentFragment is already the new tab when
     * the stack changes.
     */
    private fun showFragment(fragment: Fragment, onlyIfPresent: Boolean = false) {
        updateCurrentFragment(fragment)

        // move the fragment to the top of the back stack
        updateBackStack(fragment, onlyIfPresent)
    }

    /**
     * The old jewelry instance is made visible before the field is replaced with a search instance
     * for the query. The bar selection then shows the new instance through the jewelry permission
     * check.
     */
    fun showJewelryWithQuery(query: String) {
        FragmentUtils.setFragmentVisible(jewelryFragment, childFragmentManager, true)
        jewelryFragment = JewelryFragment.createForSearch(query, false)
        binding.bottomNavigationMenu.selectedItemId = R.id.menu_jewelry_item
    }

    /**
     * The view comes from the binding delegate, which inflates DashboardBinding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On restore each child is reused from the child manager by its class tag, or created
        // fresh when none is found. currentFragment is then set straight from the saved tag
        // without calling switchFragment.
        if (savedInstanceState != null) {
            homeFragment = (childFragmentManager
                .findFragmentByTag(FragmentUtils.getFragmentClassTag(HomeFragment::class.java)) ?: HomeFragment.create()) as HomeFragment

            diamondsFragment = (childFragmentManager.findFragmentByTag(FragmentUtils.getFragmentClassTag(SearchDiamondsFragment::class.java))
                ?: SearchDiamondsFragment.createWithBackNavigation()) as SearchDiamondsFragment

            jewelryFragment = (childFragmentManager
                .findFragmentByTag(FragmentUtils.getFragmentClassTag(JewelryFragment::class.java)) ?: JewelryFragment.create()) as JewelryFragment

            gartaNixFragment = (childFragmentManager
                .findFragmentByTag(FragmentUtils.getFragmentClassTag(GartaNixFragment::class.java)) ?: GartaNixFragment.newInstance()) as GartaNixFragment

            calculatorFragment = (childFragmentManager
                .findFragmentByTag(FragmentUtils.getFragmentClassTag(CalculatorFragment::class.java)) ?: CalculatorFragment.newInstance()) as CalculatorFragment

            when (savedInstanceState.getString(ACTIVE_FRAGMENT_TAG)) {
                FragmentUtils.getFragmentClassTag(HomeFragment::class.java) -> currentFragment = homeFragment
                FragmentUtils.getFragmentClassTag(SearchDiamondsFragment::class.java) -> currentFragment = diamondsFragment
                FragmentUtils.getFragmentClassTag(JewelryFragment::class.java) -> currentFragment = jewelryFragment
                FragmentUtils.getFragmentClassTag(GartaNixFragment::class.java) -> currentFragment = gartaNixFragment
                FragmentUtils.getFragmentClassTag(CalculatorFragment::class.java) -> currentFragment = calculatorFragment
            }

        } else {
            // On first creation all five tabs are built, home is shown and it becomes the stack's
            // only entry.
            homeFragment = HomeFragment.create()

            diamondsFragment = SearchDiamondsFragment.createWithBackNavigation()

            jewelryFragment = JewelryFragment.create()

            gartaNixFragment = GartaNixFragment.newInstance()

            calculatorFragment = CalculatorFragment.newInstance()

            updateCurrentFragment(homeFragment)
            fragmentStack.push(homeFragment)
        }

        // The listener is attached only after all five lateinit fields are set, since a selection
        // would otherwise read an uninitialised field.
        binding.bottomNavigationMenu.setOnNavigationItemSelectedListener(this@DashboardFragment)
        updateMenuPermissions(getPermissions())

        // The result comes back in onActivityResult under REQUEST_CODE.
        binding.ivMore.setOnDebouncedClickListener(1500) {
            startActivityForResult(DashboardMoreMenuActivity.Launcher.createIntent(requireContext()), REQUEST_CODE)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The lookup gives null when no child has the saved tag. Making group 0 non-checkable
        // leaves no bottom item highlighted while the temporary fragment is shown.
        if (savedInstanceState != null && savedInstanceState.getBoolean(IS_TEMPORARY_FRAGMENT_SET_TAG)) {
            temporaryFragment = childFragmentManager.findFragmentByTag(savedInstanceState.getString(TEMPORARY_FRAGMENT_TAG))
            binding.bottomNavigationMenu.menu.setGroupCheckable(0, false, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null currentFragment, or one of another type, saves no key, and the restore then
        // leaves currentFragment null.
        when (currentFragment) {
            is HomeFragment -> outState.putString(ACTIVE_FRAGMENT_TAG, FragmentUtils.getFragmentClassTag(HomeFragment::class.java))
            is SearchDiamondsFragment -> outState.putString(ACTIVE_FRAGMENT_TAG, FragmentUtils.getFragmentClassTag(SearchDiamondsFragment::class.java))
            is JewelryFragment -> outState.putString(ACTIVE_FRAGMENT_TAG, FragmentUtils.getFragmentClassTag(JewelryFragment::class.java))
            is GartaNixFragment -> outState.putString(ACTIVE_FRAGMENT_TAG, FragmentUtils.getFragmentClassTag(GartaNixFragment::class.java))
            is CalculatorFragment -> outState.putString(ACTIVE_FRAGMENT_TAG, FragmentUtils.getFragmentClassTag(CalculatorFragment::class.java))
        }

        if (temporaryFragment != null) {
            outState.putBoolean(IS_TEMPORARY_FRAGMENT_SET_TAG, true)
            // The temporary fragment is saved by its own fragment tag, while the active tab above
            // is saved by its class tag.
            outState.putString(TEMPORARY_FRAGMENT_TAG, temporaryFragment?.let { FragmentUtils.getFragmentTag(it) })
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * The refresh is scheduled after the tab selection, which only shows the tab if diamond search
     * is enabled.
     */
    fun reopenDiamondsSearch() {
        binding.bottomNavigationMenu.selectedItemId = R.id.menu_diamonds_item
        diamondsFragment.scheduleRefresh()
    }

    private fun updateCurrentFragment(fragment: Fragment) {
        swapFragments(currentFragment, fragment)
    }

    /**
     * currentFragment takes whatever switchFragment returns, so a non-BaseFragment result sets it
     * to null.
     */
    private fun swapFragments(from: Fragment?, to: Fragment?) {
        currentFragment = FragmentUtils.switchFragment(
            from, to, childFragmentManager, R.id.fragment_container
        ) as? BaseFragment
        // A tab without a toolbar of its own (Home, Trade Center) leaves the host's toolbar area empty.
        if (currentFragment !is BaseReplaceAbleToolbarFragment) (activity as? ToolbarHost)?.clearToolBar()
    }

    /**
     * Only results of the more-menu activity with RESULT_OK are handled. A missing or null extra
     * makes the non-null cast throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val result = data?.extras?.getSerializable("SELECTED_MENU_RESULT_EXTRA") as MenuDestination

            when (result) {
                MenuDestination.DIAMONDS_SEARCH -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_diamonds_item
                MenuDestination.DIAMONDS_BUY_NOW_SEARCH -> {
                    binding.bottomNavigationMenu.selectedItemId = R.id.menu_diamonds_item
                    // The find-diamonds view is opened half a second later on the main thread,
                    // after the tab selection above.
                    Handler(Looper.getMainLooper()).postDelayed({ diamondsFragment.showFindDiamonds() }, 500)
                }

                // This destination leaves the bottom bar as it is and navigates through the app
                // config by destination name.
                MenuDestination.SAVED_SEARCH -> SdkConfig.getAppConfig().navigate("Diamond saved searches", requireContext())
                MenuDestination.JEWELRY_SEARCH -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_jewelry_item
                // Buy opens trade center sub-tab 1 and sell opens sub-tab 0, both through
                // onIndexSelected.
                MenuDestination.TRADE_CENTER_BUY -> onIndexSelected(1)
                MenuDestination.TRADE_CENTER_SELL -> onIndexSelected(0)
                MenuDestination.CALCULATOR -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_calc_item

                else -> {} // no-op
            }
        }
    }


    /**
     * Indexes follow the bar order home, diamonds, jewelry, trade center, calculator; any other
     * index is ignored.
     */
    fun selectMenuByIndex(index: Int) {
        when (index) {
            0 -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_dashboard_item
            1 -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_diamonds_item
            2 -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_jewelry_item
            3 -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_trade_center_item
            4 -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_calc_item
        }
    }

    /**
     * With the listener detached, the selection here skips the permission check, the stack update
     * and the temporary-fragment clearing; the listener is reattached afterwards.
     */
    private fun syncBottomNavigation(fragment: Fragment) {
        binding.bottomNavigationMenu.setOnNavigationItemSelectedListener(null)

        when (fragment) {
            is HomeFragment -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_dashboard_item
            is SearchDiamondsFragment -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_diamonds_item
            is JewelryFragment -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_jewelry_item
            is GartaNixFragment -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_trade_center_item
            is CalculatorFragment -> binding.bottomNavigationMenu.selectedItemId = R.id.menu_calc_item
        }

        binding.bottomNavigationMenu.setOnNavigationItemSelectedListener(this@DashboardFragment)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement ReminderListener.
        openFindDiamondsListener = activity as ReminderListener
    }

    override fun onDetach() {
        super.onDetach()
        openFindDiamondsListener = null
    }

    companion object {
        /**
         * Matched in onActivityResult to pick out the more-menu activity's result.
         */
        private const val REQUEST_CODE = 11

        private const val ACTIVE_FRAGMENT_TAG = "ACTIVE_FRAGMENT_TAG"

        /**
         * Keys for the saved-state Bundle written in onSaveInstanceState and read in onViewCreated
         * and onViewStateRestored.
         */
        private const val IS_TEMPORARY_FRAGMENT_SET_TAG = "IS_TEMPORARY_FRAGMENT_SET_TAG"
        private const val TEMPORARY_FRAGMENT_TAG = "TEMPORARY_FRAGMENT_TAG"

        fun create(): DashboardFragment {
            return DashboardFragment()
        }
    }
}
