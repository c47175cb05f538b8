/*
 * Binds one chat member to a list row, showing the avatar, name, company and admin badge, and
 * decides what tapping does. The current user and admins get no tap action. For other members, an
 * admin viewer with showAdminActions gets a menu icon that calls onOpenAdminActions; otherwise the
 * whole row opens a chat through onOpenChat. bind stores the member so the click handlers report
 * the row's latest item.
 */
package chat.participants

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.channel.model.MemberInfo
import app.core3.ChatSdk
import app.ui.loadImageWithTransform
import app.ui.setVisibleOrGone
import chat.binding.ParticipantItemBinding
import com.zenvozo.chat.impl.R

class ParticipantViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onOpenAdminActions: (MemberInfo) -> Unit,
    private val onOpenChat: (MemberInfo) -> Unit,
    private val amIAnAdmin: Boolean,
    private val showAdminActions: Boolean = false,
) : BaseViewHolder<MemberInfo>(layoutInflater, parent, R.layout.item_chat_participant) {

    /**
     * Set on every bind and read by the click handlers, so a recycled row reports its newly bound
     * member.
     */
    private lateinit var participant: MemberInfo

    private val binding = ParticipantItemBinding.bind(itemView)

    override fun bind(item: MemberInfo) {
        this.participant = item

        binding.ivParticipantLogo.loadImageWithTransform(item.imageUrl, R.drawable.account_noimg, R.drawable.account_noimg)
        binding.tvParticipantName.text =
            if (isCurrentUser(item)) itemView.context.getString(R.string.you) else item.fullName
        binding.tvCompanyName.text = item.companyName
        binding.tvAdminBadge.setVisibleOrGone(item.isAdmin)
        // Every branch sets the icon and both listeners, because a recycled row keeps the state of
        // its previous member.
        if (isCurrentUser(item) || item.isAdmin) {
            binding.ivRightAction.setImageResource(0)
            binding.ivRightAction.setOnClickListener(null)
            itemView.setOnClickListener(null)
        } else {
            if (amIAnAdmin && showAdminActions) {
                binding.ivRightAction.setImageResource(R.drawable.ic_more_vert_white_24dp)
                binding.ivRightAction.setOnClickListener {
                    onAdminActionsClicked()
                }
                itemView.setOnClickListener(null)
            } else {
                binding.ivRightAction.setImageResource(R.drawable.ic_keyboard_arrow_right_blue_24dp)
                binding.ivRightAction.setOnClickListener(null)
                itemView.setOnClickListener {
                    onChatClicked()
                }
            }
        }
    }

    private fun isCurrentUser(member: MemberInfo): Boolean {
        // With no current user the member is compared against null, which is false unless its
        // userId is null too.
        return member.userId == ChatSdk.getCurrentUser()?.userId
    }

    private fun onAdminActionsClicked() {
        onOpenAdminActions(participant)
    }

    private fun onChatClicked() {
        onOpenChat(participant)
    }

}
