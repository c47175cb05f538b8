/*
 * Fills one list row from a SharedList, showing its title, item count, owner, collaborator label
 * and last-updated date, with dashes where a value is missing. bind must run before any click,
 * because onClick passes the last bound list to the ItemClickListener. The owner label is checked
 * against the member id from the session.
 */
package lists.discussing.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.ListInfoBinding

import app.util.DateUtils

import app.util2.orDash

import adapter.BaseViewHolder
import adapter.ItemClickListener

import app.lists.ListOwner
import app.lists.SharedList

import com.zenvozo.core.utils.FormatStrings

import com.zenvozo.lists.impl.R

import userinfo.UserInfoProvider

internal class DiscussingListViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val clickListener: ItemClickListener<SharedList>
) : BaseViewHolder<SharedList>(layoutInflater, parent, R.layout.item_discussing_list),
    View.OnClickListener {

    /**
     * Read once for each holder; isCurrentUser asks it for the member id every time it runs.
     */
    private val session = UserInfoProvider.provideCurrentUserInformation(itemView.context)
    private val binding = ListInfoBinding.bind(itemView)
    /**
     * Set by bind; a click before the first bind would throw UninitializedPropertyAccessException.
     */
    private lateinit var list: SharedList

    init {
        itemView.setOnClickListener(this)
    }

    override fun bind(dataItem: SharedList) {
        list = dataItem
        with(itemView) {
            binding.tvListName.text = dataItem.title.orDash()
            binding.tvNumberOfItems.text = resources.getQuantityString(
                R.plurals.items,
                dataItem.itemsCount,
                dataItem.itemsCount
            )
            binding.tvCreatedBy.text = getOwnerName(dataItem.owner)
            binding.tvNumberOfCollaborators.text = getCollaboratorsLabel(dataItem.collaboratorsCount)
            binding.tvLastModified.text = DateUtils.formatDateByType(
                DateUtils.DateFormatType.MONTH_DAY_YEAR_HOURS_SLASHED,
                dataItem.dateUpdated
            ).orDash()
        }
    }

    private fun getCollaboratorsLabel(collaboratorsCount: Int): String {
        // Counts above one show the number, for example 3 gives "3"; a count of 0 or 1 shows the
        // only-you text.
        return if (collaboratorsCount > 1) collaboratorsCount.toString() else itemView.context.getString(R.string.only_you_can_see_this_list)
    }

    private fun getOwnerName(owner: ListOwner?): String {
        if (owner == null) return "-"
        // Joins the first and last name with a space; when the owner is the current user, the name
        // goes into the you-placeholder string.
        val name = FormatStrings.joinWithSeparatorVarargs(" ", owner.firstName, owner.lastName)
        return if (isCurrentUser(owner.contactId)) itemView.context.getString(R.string.you_placeholder_in_brackets, name)
        else name
    }

    private fun isCurrentUser(contactId: Long): Boolean {
        val currentContactId = session.getMemberId()
        // A null member id never matches, so the name is then shown without the placeholder.
        return currentContactId != null && contactId == currentContactId
    }

    override fun onClick(view: View) {
        clickListener.onItemClick(view, list)
    }
}
