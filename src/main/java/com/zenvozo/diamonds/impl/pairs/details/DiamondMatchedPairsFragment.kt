/*
 * Shows the details of one matched diamond pair. newInstance packs the pair, an access code and a
 * my-listing flag into the fragment arguments, onCreate reads them back and builds the view model
 * from them, and onCreateView draws a Compose screen around that view model. The host activity
 * supplies the listeners in onAttach, the toolbar buttons and screen callbacks forward events to
 * them, and onDetach clears them. When the host can swap its toolbar, the fragment installs its
 * own toolbar when its view is created and again on each resume.
 */
package com.zenvozo.diamonds.impl.pairs.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.diamonds.binding.ToolbarMatchedPairDetailsBinding
import app.calculator.di.RequestHandlerProvider
import app.ui.callbacks.PairListener
import app.ui.callbacks.SelectionListener
import app.ui.ToolbarHost as ReplaceAbleToolBarView
import com.zenvozo.diamonds.api.data.models.DiamondPair
import pairs.details.components.DiamondMatchedPairsScreen
import diamonds.DiamondListener
import app.price.di.PriceServiceModule
import app.di4.SearchModule
import app.ui.typography.AppTheme
import app.ui.typography.AppTheme as AppThemeValues
import app.gartanix.di.GartaNixProviders
import userinfo.UserInfoProvider
import util.toIntOrZero

class DiamondMatchedPairsFragment : Fragment(){
    private var searchListener: SelectionListener? = null
    private var navigationListener: PairListener? = null
    private var infoListener: PairListener? = null
    private var actionListener: DiamondListener? = null

    private lateinit var toolbarBinding: ToolbarMatchedPairDetailsBinding

    private lateinit var viewModel: DiamondMatchedPairsViewModel

    /**
     * These three are filled from the arguments in onCreate, and accessCode becomes 0 when its key
     * is missing.
     */
    private var matchedPair: DiamondPair? = null
    private var accessCode: Int? = 0
    private var isFromMyListing = false

    /**
     * The host context must implement PairListener, SelectionListener and DiamondListener, because
     * each unchecked cast below throws ClassCastException otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // infoListener and navigationListener end up holding the same host object.
        infoListener = context as PairListener
        searchListener = context as SelectionListener
        navigationListener = context as PairListener
        actionListener = context as DiamondListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userInfo = UserInfoProvider.provideCurrentUserInformation(requireContext())

        // The arguments must have been set, as newInstance does, or requireArguments throws; a
        // null stored pair also makes the cast to DiamondPair throw.
        isFromMyListing =
            requireArguments().getBoolean(IS_FROM_MY_LISTING_BUNDLE_KEY)
        matchedPair = requireArguments().getSerializable(MATCHED_PAIR_BUNDLE_KEY) as DiamondPair
        accessCode = requireArguments().getInt(ACCESS_CODE_BUNDLE_KEY, 0)

        
        // ViewModelProvider only uses this factory when no view model is stored for this fragment
        // yet, so after recreation the earlier instance comes back with its original inputs.
        val viewModelFactory = DiamondMatchedPairsViewModel.Factory(
            GartaNixProviders.createTradeTask(requireContext()),
            SearchModule.provideReportIncorrectListingUseCase(requireContext()),
            SearchModule.provideFindDiamondByIdUseCase(requireContext()),
            SearchModule.provideFindMatchedPairUseCase(requireContext()),
            userInfo,
            isFromMyListing,
            matchedPair!!,
            accessCode!!,
            SearchModule.provideDiamondsNetworkService(requireContext()),
            PriceServiceModule.provideFeatureFlagSource(requireContext()),
            RequestHandlerProvider.createRequestHandler(requireContext())
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            DiamondMatchedPairsViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (activity is ReplaceAbleToolBarView) {
            toolbarBinding =
                ToolbarMatchedPairDetailsBinding.inflate(inflater, container, false)
            (activity as ReplaceAbleToolBarView).replaceToolBarWith(
                toolbarBinding.root
            )
        }
        // toolbarBinding is only set when the host is a ReplaceAbleToolBarView; any other host
        // skips the toolbar setup.
        if (::toolbarBinding.isInitialized) toolbarBinding.apply {
            // The back button hands off to the activity's own back handling.
            backButton.setOnClickListener { _ ->
                activity?.onBackPressed()
            }

            shareMarkupButton.setOnClickListener{
                // This passes the current pair to the host, and it may be null.
                actionListener?.onDiamondReceived(matchedPair)
            }

        }

        return ComposeView(requireContext()).apply {
            setContent{
                AppTheme {
                    Surface(
                        modifier = Modifier
                            .fillMaxSize(),
                        color = AppThemeValues.colors.background) {

                        // isForSeller is true for any nonzero code: 5 gives true, while the
                        // default 0 gives false. The two lambdas pass image clicks and url/title
                        // pairs from the screen straight to the host listeners, and they do
                        // nothing once onDetach has cleared those listeners.
                        DiamondMatchedPairsScreen(
                            viewModel = viewModel,
                            isForSeller = accessCode != null && accessCode != 0,
                            onDiamondImageClick = { searchListener?.onSelected(it) },
                            onOpenDiamondUrl = { url, title -> infoListener?.onValuesChanged(url, title)}
                        )
                    }
                }
            }
        }
    }

    /**
     * Clearing the references stops the fragment from holding the activity after detach, and the
     * safe calls elsewhere then skip the callbacks.
     */
    override fun onDetach() {
        super.onDetach()

        infoListener = null
        searchListener = null
        navigationListener = null
        actionListener = null
    }

    override fun onResume() {
        // The fragment puts its own toolbar back on every resume, since another screen may have
        // replaced the host toolbar meanwhile. This cast is checked, like the one in
        // onCreateView.
        super.onResume()
        (activity as? ReplaceAbleToolBarView)?.replaceToolBarWith(toolbarBinding.root)
    }

    /**
     * This writes the same three keys that newInstance uses, so the saved bundle has the same
     * shape as the arguments.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(MATCHED_PAIR_BUNDLE_KEY, matchedPair)
        outState.putInt(ACCESS_CODE_BUNDLE_KEY, accessCode.toIntOrZero())
        outState.putBoolean(IS_FROM_MY_LISTING_BUNDLE_KEY, isFromMyListing)
        super.onSaveInstanceState(outState)
    }

    companion object {
        /**
         * These keys are shared by the arguments written in newInstance, the reads in onCreate,
         * and onSaveInstanceState.
         */
        private const val MATCHED_PAIR_BUNDLE_KEY = "MATCHED_PAIR_BUNDLE_KEY"
        private const val ACCESS_CODE_BUNDLE_KEY = "ACCESS_CODE_BUNDLE_KEY"
        private const val IS_FROM_MY_LISTING_BUNDLE_KEY = "IS_FROM_MY_LISTING_BUNDLE_KEY"

        @JvmStatic
        fun newInstance(
            matchedPair: DiamondPair?,
            accessCode: Int?,
            isFromMyListing: Boolean
        ): DiamondMatchedPairsFragment {
            // Callers should create the fragment here rather than through the constructor, since
            // onCreate requires these arguments.
            val fragment = DiamondMatchedPairsFragment()
            val bundle = Bundle()
            bundle.putSerializable(MATCHED_PAIR_BUNDLE_KEY, matchedPair)
            bundle.putInt(ACCESS_CODE_BUNDLE_KEY, accessCode.toIntOrZero())
            bundle.putBoolean(IS_FROM_MY_LISTING_BUNDLE_KEY, isFromMyListing)
            fragment.arguments = bundle

            return fragment
        }
    }
}
