/*
 * Shows the collaborators of a shared list in a paged, pull-to-refresh RecyclerView, driven by a
 * view model built from the arguments that newInstance stores. onViewCreated wires the observers,
 * but the adapter only exists once listChanged emits, and that emission also starts
 * loadCollaborators, so earlier collaborator updates reach a null adapter and are skipped. Removal
 * goes from a row's delete icon to a confirmation dialog, and back through a fragment result
 * listener that shares the same request key. Adding goes through a route launched for result. Both
 * paths mark the host activity's result as RESULT_OK.
 */
package com.zenvozo.lists.impl.list

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import app.analytics4.Analytics
import app.binding.FragmentListCollaboratorsBinding
import app.binding.MemberCardBinding
import app.core3.ChatSdk
import app.discussion.ListDiscussionViewModel
import app.lists.Collaborator
import app.lists.CollaboratorRole
import app.lists.ListType
import app.lists.SharedList
import app.lists.viewmodels.ListViewModelProvider
import app.result.Holder
import app.sdk.SdkConfig
import app.storage.StorageFactory
import app.ui.loadImageWithTransform
import app.ui.setBottomMargin
import app.ui.setVisibleOrGone
import app.util2.orDash
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.lists.impl.R
import app.account.CurrentUserInformation
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityForResultContract
import obnetia.ListIdEvent
import state.models.DiscussingListState
import ui.widget.DividerItemDecoration
import userinfo.UserInfoProvider

class ListCollaboratorsFragment : BaseViewModelFragment<ListDiscussionViewModel>() {

    private var _binding: FragmentListCollaboratorsBinding? = null
    private var collaboratorsAdapter: FooterListAdapter<Collaborator>? = null
    private lateinit var currentUserInformation: CurrentUserInformation
    private lateinit var analyticsExecutor: Analytics

    /**
     * Each argument is read with a safe cast, so a missing or wrongly typed entry reaches the
     * provider as null. currentUserInformation is assigned here and again in onViewCreated from
     * the same provider.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ListDiscussionViewModel {
        currentUserInformation =
            UserInfoProvider.provideCurrentUserInformation(requireContext())
        val discussingList = arguments?.getSerializable(DISCUSSING_LIST_ARG) as? SharedList
        val listId = arguments?.getString(DISCUSSING_LIST_ID_ARG)
        val listType = arguments?.getSerializable(DISCUSSING_LIST_TYPE_ARG) as? ListType
        return ListViewModelProvider.provideListEditorViewModel(
            requireActivity(),
            discussingList,
            listId,
            listType
        )
    }


    /**
     * This non-null accessor is only valid after onCreateView has assigned _binding.
     */
    private val binding: FragmentListCollaboratorsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without attaching it to the container, and its root is returned for
        // the fragment to place.
        _binding = FragmentListCollaboratorsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Turns ChatSdk logging back on each time the fragment resumes, which undoes the
        // switch-off in onAddClicked after returning from the add screen.
        ChatSdk.setLogEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(requireContext())
        currentUserInformation =
            UserInfoProvider.provideCurrentUserInformation(requireContext())

        binding.addCollaboratorButton.setOnClickListener { onAddClicked() }

        // A result with zero or one entries becomes an empty list, so a list whose only member is
        // its owner shows no rows. A null adapter (before listChanged) drops the update.
        viewModel.collaboratorsLiveData.observe(viewLifecycleOwner) { collaborator ->
            collaborator?.let {
                val collaborators = if (collaborator.size <= 1) {
                    // Do not show collaborators list if there is only one collaborator.
                    arrayListOf()
                } else {
                    collaborator
                }

                collaboratorsAdapter?.setItems(collaborators)
            }
        }

        viewModel.refreshingCollaborators.observe(viewLifecycleOwner) { refreshing ->
            refreshing?.let {
                // Mirrors the view model's refresh state onto the swipe spinner so it stops when
                // the reload finishes.
                binding.collaboratorsRefreshLayout.isRefreshing = refreshing
            }
        }

        viewModel.collaboratorsLoading.observe(viewLifecycleOwner) { hasFooter ->
            hasFooter?.let {
                // The loading flag toggles the adapter's footer row while a page is being fetched.
                collaboratorsAdapter?.hasFooter = hasFooter
            }
        }

        // For each response, the callback that paginate returns for this RecyclerView is handed to
        // the view model through subscribeCollaborators.
        viewModel.collaboratorsResponse.observe(viewLifecycleOwner) { loadMoreData ->
            val loadMoreCallback =
                binding.collaboratorsRecyclerView.paginate(loadMoreData)
            viewModel.subscribeCollaborators(loadMoreCallback)
        }

        // Covers the screen with the progress layout while a removal is in flight.
        viewModel.collaboratorRemoving.observe(viewLifecycleOwner) { isLoading ->
            binding.progressLayout.setVisibleOrGone(isLoading)
        }

        viewModel.listChanged.observe(viewLifecycleOwner) {
            // Only the list owner sees the add button, and this is re-evaluated on every list
            // change.
            binding.addCollaboratorButton.setVisibleOrGone(viewModel.isListOwner())

            // A fresh adapter replaces any previous one. Each view holder captures isListOwner at
            // creation, and the factory ignores its second argument.
            collaboratorsAdapter = FooterListAdapter(
                arrayListOf(),
                FooterListAdapter.FooterViewHolderFactory(
                    { parent, _ ->
                        CollaboratorViewHolder(
                            layoutInflater,
                            parent,
                            viewModel.isListOwner(),
                            onDeleteClickListener
                        )
                    }, layoutInflater
                )
            )

            binding.collaboratorsRecyclerView.adapter = collaboratorsAdapter

            context?.let { nonNullContext ->
                binding.collaboratorsRecyclerView.addItemDecoration(
                    DividerItemDecoration(
                        nonNullContext
                    )
                )
            }

            // Set swipe refresh layout listener
            binding.collaboratorsRefreshLayout.setOnRefreshListener {
                // Pull-to-refresh asks the view model to reload, and the spinner is cleared by the
                // refreshingCollaborators observer.
                viewModel.refreshCollaborators()
            }

            // Start loading data
            viewModel.loadCollaborators()
        }

        // The key must equal the one given to the dialog in onDeleteClickListener. The result
        // bundle must carry the Collaborator under this extra, because the cast is not a safe
        // cast.
        parentFragmentManager.setFragmentResultListener(
            "DELETE_COLLABORATOR_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result ->
            val collaboratorToRemove = result.getSerializable(
                "CONFIRMATION_DATA_RESULT_EXTRA"
            ) as Collaborator

            // After removal is requested, the activity result is set so the caller knows
            // membership changed. The analytics event falls back to an empty id when listId is
            // null.
            viewModel.removeCollaborator(collaboratorToRemove)

            activity?.setResult(Activity.RESULT_OK)

            // Analytics
            analyticsExecutor.trackEvent(
                ListIdEvent(
                    "Lists Delete Collaborator",
                    viewModel.listId ?: "",
                    currentUserInformation
                )
            )
        }
    }

    /**
     * The dialog carries the collaborator as its payload and is shown in parentFragmentManager,
     * the same manager whose listener above receives the confirmation.
     */
    private val onDeleteClickListener = { collaborator: Collaborator ->
        val confirmationDialog = ConfirmationDialog.withRequestKey(
            ConfirmationDialog.newInstanceShownInFragment(
                getString(R.string.remove_collaborator),
                getString(R.string.are_you_sure_you_want_to_remove_this_collaborator_from_list),
                collaborator,
                true
            ),
            "DELETE_COLLABORATOR_REQUEST_KEY"
        )
        confirmationDialog.show(parentFragmentManager, "")
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as the Activity Result API requires.
     */
    private val addCollaboratorLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResultContract()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A RESULT_OK return refreshes the list, its collaborators and its channel comments,
            // then propagates RESULT_OK to this activity's caller. Any other result code is
            // ignored.
            viewModel.reloadListById()
            viewModel.loadCollaborators()
            viewModel.loadChannelComments()
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    /**
     * Logging is switched off before leaving for the add screen, and onResume turns it back on.
     */
    private fun onAddClicked() {
        // turn off ChatSdk logs
        ChatSdk.setLogEnabled(false)

        // The route receives the current list and its type wrapped in a Holder. discussingList
        // must be non-null here, or the !! throws.
        SdkConfig.appConfig.navigateForResultContract(
            "ADD_COLLABORATOR_ROUTE",
            addCollaboratorLauncher,
            requireContext(),
            Holder(
                DiscussingListState(
                    viewModel.discussingList!!,
                    viewModel.requireDiscussingListType()
                )
            )
        )
        analyticsExecutor.reportEvent(
            ListIdEvent(
                "Lists Add Collaborator",
                viewModel.listId ?: "",
                currentUserInformation
            )
        )
    }

    /**
     * Declared inner so that bind can read the fragment's currentUserInformation and
     * collaboratorsAdapter.
     */
    inner class CollaboratorViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val isOwner: Boolean,
        private val onDeleteClickListener: (Collaborator) -> Unit
    ) : BaseViewHolder<Collaborator>(layoutInflater, parent, R.layout.item_collaborator) {

        /**
         * Kept from the last bind so a click on a recycled row reports the item it currently
         * shows.
         */
        private lateinit var collaborator: Collaborator
        private val binding = MemberCardBinding.bind(itemView)
        override fun bind(item: Collaborator) {
            this.collaborator = item
            val userLogoUrl = UserInfoProvider.provideGetUserLogoUrlAction(itemView.context)
                .map(item.memberId.toString())

            // The viewer's own row uses the bracketed "you" string formatted with their full name.
            if (item.memberId == currentUserInformation.getMemberId()) {
                binding.tvFullname.text = (itemView.context.getString(
                        R.string.you_placeholder_in_brackets,
                        item.fullName
                ))
            } else {
                binding.tvFullname.text = (item.fullName)
            }

            // A missing company name is shown through orDash instead of being left blank.
            binding.tvCompany.text = (item.companyName.orDash())
            binding.ivLogo.loadImageWithTransform(
                userLogoUrl,
                R.drawable.ic_default_contact_profile,
                R.drawable.ic_default_contact_profile,
            )
            // The delete icon appears only when the viewer owns the list and the row is not an
            // owner. Otherwise the listener is cleared so a recycled view keeps no stale handler.
            if (isOwner && item.role != CollaboratorRole.Owner) {
                binding.ivDelete.setVisibleOrGone(true)
                binding.ivDelete.setOnClickListener { onDeleteClicked() }
            } else {
                binding.ivDelete.setVisibleOrGone(false)
                binding.ivDelete.setOnClickListener(null)
            }

            // The last row gets a 72dp bottom margin converted with the system density, so at
            // density 2.0 that is 144 px. Every other row is reset to 0 because views are reused.
            val nonNullAdapter = collaboratorsAdapter
            // Set bottom margin to last item in order to scroll below last item due to FAB button
            if (nonNullAdapter != null && bindingAdapterPosition + 1 == nonNullAdapter.itemCount) {
                itemView.setBottomMargin((72 * Resources.getSystem().displayMetrics.density).toInt())
            } else {
                itemView.setBottomMargin(0)
            }
        }

        private fun onDeleteClicked() {
            // Forwards the stored collaborator to the fragment's dialog launcher.
            onDeleteClickListener(collaborator)
        }
    }

    companion object {
        /**
         * These keys are shared by newInstance, which writes the arguments, and createViewModel,
         * which reads them.
         */
        private const val DISCUSSING_LIST_ARG = "DISCUSSING_LIST_ARG"
        private const val DISCUSSING_LIST_ID_ARG = "DISCUSSING_LIST_ID_ARG"
        private const val DISCUSSING_LIST_TYPE_ARG = "DISCUSSING_LIST_TYPE_ARG"

        /**
         * Any of the three values may be null, and createViewModel then receives null for that
         * argument.
         */
        fun newInstance(
            discussingList: SharedList?,
            listId: String?,
            listType: ListType?
        ) = ListCollaboratorsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    DISCUSSING_LIST_ARG,
                    discussingList
                )
                putString(
                    DISCUSSING_LIST_ID_ARG,
                    listId
                )
                putSerializable(
                    DISCUSSING_LIST_TYPE_ARG,
                    listType
                )
            }
        }
    }
}
