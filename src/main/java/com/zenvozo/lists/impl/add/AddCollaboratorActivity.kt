/*
 * Lets the user search members and add one as a collaborator to a shared list. The list and its
 * type come from intent extras and are used to build the view model. Typed queries go to the view
 * model. Its LiveData streams fill the rows, toggle the paging footer, feed pagination back, and
 * switch the progress bar and the search field. Tapping a row asks the view model to add that
 * member. The close event shows a confirmation dialog and sets RESULT_OK. The view binding lives
 * only between onCreate and onDestroy.
 */
package com.zenvozo.lists.impl.add

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import adapter.BaseViewHolder
import adapter.FooterListAdapter
import adapter.ItemClickListener
import app.base.mvvm.BaseMvvmActivity
import app.binding.ActivityAddCollaboratorBinding
import app.binding.MemberDetailsBinding
import app.lists.ListType
import app.lists.SharedList
import app.lists.viewmodels.ListViewModelProvider
import app.ui.EventObserver
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setVisibleOrGone
import app.util2.orDash
import com.zenvozo.base.presentation.dialog.SomethingWasDoneDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.add.CollaboratorSearchViewModel.MemberSearchItem

class AddCollaboratorActivity : BaseMvvmActivity<CollaboratorSearchViewModel>() {

    private var binding: ActivityAddCollaboratorBinding? = null
    /**
     * Throws a NullPointerException if used before onCreate inflates the binding or after
     * onDestroy clears it.
     */
    private fun getBinding() = binding!!

    private lateinit var membersAdapter: FooterListAdapter<MemberSearchItem>

    private lateinit var discussingList: SharedList
    private lateinit var discussingListType: ListType

    /**
     * One listener instance is shared by every row holder the factory creates.
     */
    private val memberClickListener =
        ItemClickListener<MemberSearchItem> { view, item -> onMemberClicked(view, item) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCollaboratorBinding.inflate(layoutInflater)
        setContentView(getBinding().root)

        getBinding().toolbarLeftButton.setOnClickListener { onBackClicked(it) }

        membersAdapter = FooterListAdapter(
            mutableListOf(),
            FooterListAdapter.FooterViewHolderFactory(
                ::createMemberViewHolder,
                layoutInflater
            )
        )
        // The footer starts hidden; the loading observer below turns it on and off.
        membersAdapter.hasFooter = false

        getBinding().membersList.adapter = membersAdapter
        getBinding().membersList.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )

        // Hides the keyboard when the list is dragged. Because handleTouch returns false, the
        // touch still reaches the list, so scrolling keeps working.
        getBinding().membersList.setOnTouchListener { _, event -> handleTouch(event) }

        getBinding().searchQuery.addTextChangedListener(TextChangedWatcher {
            onSearchQueryChanged(
                it
            )
        })

        viewModel.members.observe(this, Observer {
            membersAdapter.setItems(it)
        })

        viewModel.loading.observe(this, Observer { // show footer progress within loaded list
            // A null loading value leaves the footer as it was.
            it?.let {
                membersAdapter.hasFooter = it
            }
        })

        viewModel.autoLoadResult.observe(this, Observer {
            // The list's paginate result for each emitted value is handed back to the view model,
            // which closes the paging loop.
            viewModel.handleAutoLoad(getBinding().membersList.paginate(it))
        })

        viewModel.loadingState.observe(this, Observer<Boolean> {
            getBinding().progress.setVisibleOrGone(it)
            // The field is enabled only when the value is exactly false, so a null value also
            // leaves it disabled.
            getBinding().searchQuery.setEnabledState(it == false)
        })
        viewModel.closeEvent.observe(this, EventObserver {
            SomethingWasDoneDialogFragment.show(
                supportFragmentManager,
                getString(R.string.collaborator_added_successfully)
            )
            // The result is set here, but finish is not called in this observer.
            setResult(Activity.RESULT_OK)
        })
    }

    override fun onDestroy() {
        // Cleared before super so that no view is referenced after destruction.
        binding = null
        super.onDestroy()
    }

    override fun createViewModel(savedInstanceState: Bundle?): CollaboratorSearchViewModel {
        // Also fills discussingList, which onMemberClicked later uses. Both casts throw if an
        // extra is missing or has the wrong type.
        discussingList = intent?.extras?.getSerializable("LIST_EXTRA") as SharedList
        discussingListType = intent.getSerializableExtra("LIST_TYPE_EXTRA") as ListType

        return ListViewModelProvider.provideListViewModel(this, discussingList, discussingListType)
    }

    private fun createMemberViewHolder(
        group: ViewGroup,
        viewType: Int
    ): BaseViewHolder<MemberSearchItem> {
        // viewType is ignored, so every row uses the same holder.
        return CollaboratorViewHolder(layoutInflater, group, memberClickListener)
    }

    private fun handleTouch(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            KeyboardUtils.hideSoftInput(this, window.decorView)
        }
        return false
    }

    private fun onSearchQueryChanged(query: String) {
        viewModel.onQueryChanged(query)
    }

    private fun onMemberClicked(view: View?, item: MemberSearchItem) {
        // Sends the list taken from the intent together with the wrapped search result, not the
        // wrapper itself.
        viewModel.addMember(discussingList, item.memberSearchItem)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    class CollaboratorViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onViewHolderClickListener: (ItemClickListener<MemberSearchItem>)
    ) : BaseViewHolder<MemberSearchItem>(
        layoutInflater,
        parent,
        R.layout.item_collaborator_member
    ), View.OnClickListener {

        private val binding = MemberDetailsBinding.bind(itemView)
        private val listener = onViewHolderClickListener
        private lateinit var member: MemberSearchItem

        init {
            itemView.setOnClickListener(this)
        }

        override fun bind(item: MemberSearchItem) = with(item) {
            member = item

            binding.tvMemberName.text = member.memberSearchItem.name.orDash()
            binding.tvCompany.text = member.memberSearchItem.companyName.orDash()
            binding.tvLocation.text = member.memberSearchItem.location.orDash()
            // The rating is scaled by 100 before formatting and a literal percent sign is
            // appended, so 0.87 becomes 87 followed by %.
            binding.tvRating.text = String.format(
                "%s%%",
                NumberUtils.formatWholeNumber(member.memberSearchItem.rating * 100)
            )
            binding.tvRapnetid.text = member.memberSearchItem.accountId.toString()

            // Members already on the list are shown in a disabled, faded state.
            itemView.setEnabledAndAlpha(!member.isAlreadyAdded)
        }

        override fun onClick(v: View?) {
            // Reports the member from the most recent bind together with the clicked view.
            listener.onItemClick(v, member)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            discussingList: SharedList,
            discussingListType: ListType
        ): Intent {
            // These extra keys must match the ones read in createViewModel, or the casts there
            // fail.
            return Intent(context, AddCollaboratorActivity::class.java)
                .putExtra("LIST_EXTRA", discussingList)
                .putExtra("LIST_TYPE_EXTRA", discussingListType)
        }
    }
}
