/*
 * Shows a titled list of two delivery channels, email and push, each with a switch, for one
 * ContactDistributionSettings entry. Assigning notificationSettings copies its distribution names
 * into the rows' checked flags. Flipping a switch goes through the row's view holder to
 * setDistributionEnabled, which edits that same settings object in place and hands it to
 * onSettingChangedListener. updateDistribution separately enables or disables a row. Because the
 * object is edited in place, the caller that assigned it sees its distribution and isActive change
 * too.
 */
package com.zenvozo.settings.notifications

import adapter.BaseViewHolder
import adapter.DedupListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.binding.NotificationsSettingsViewBinding
import com.zenvozo.settings.R
import app.messaging.ContactDistributionSettings
import app.ui.getLayoutInflater as layoutInflater
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import ui.widget.DividerItemDecoration

class NotificationsSettingsView : ConstraintLayout {

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Binding is assigned here, before initView runs, because initView configures
     * binding.rvDistributions.
     */
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        binding = NotificationsSettingsViewBinding.inflate(layoutInflater(), this)
        initView(attributeSet)
    }

    private val binding: NotificationsSettingsViewBinding
    private lateinit var distributionsAdapter: DedupListAdapter<DistributionItem>

    /**
     * Called with the edited settings object after each switch flip by the user. While it is null,
     * the edit still happens but nobody is told.
     */
    var onSettingChangedListener: ((ContactDistributionSettings) -> Unit)? = null

    /**
     * A non-null value refreshes the switches. Null leaves the previous switch states showing, and
     * switch flips and updateDistribution calls then do nothing.
     */
    var notificationSettings: ContactDistributionSettings? = null
        set(value) {
            field = value
            bindSettings(value)
        }

    lateinit var type: String

    private fun initView(attributeSet: AttributeSet?) {
        inflate(context, R.layout.view_notifications_settings, this)

        // The title comes from the XML attribute, and a missing attribute gives an empty title.
        // The typed array is recycled as soon as it has been read.
        context.obtainStyledAttributes(attributeSet, R.styleable.NotificationsSettingsView).also {
            setTitle(it.getString(R.styleable.NotificationsSettingsView_title).orEmpty())
            it.recycle()
        }

        val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        // Both rows start enabled and unchecked until settings arrive. The { it.value } lambda
        // yields each row's value string: these are the same names stored in distribution and
        // passed to consumeItem.
        distributionsAdapter = DedupListAdapter(
            arrayListOf(
                DistributionItem(
                    value = "email",
                    displayValue = context.getString(R.string.email),
                    isEnabled = true,
                    isChecked = false,
                ),
                DistributionItem(
                    value = "push",
                    displayValue = context.getString(R.string.push_notification),
                    isEnabled = true,
                    isChecked = false,
                ),
            ),
            { parent, _ -> DistributionViewHolder(inflater, parent) },
            { it.value },
            { _, _ -> false },
            false,
        )

        binding.rvDistributions.adapter = distributionsAdapter
        binding.rvDistributions.addItemDecoration(DividerItemDecoration(context))
        binding.rvDistributions.setHasFixedSize(true)
    }

    private fun bindSettings(settings: ContactDistributionSettings?) {
        settings?.let {
            // Each row's checked flag mirrors whether its name is in distribution, so a name
            // missing from the list leaves that row unchecked.
            distributionsAdapter.consumeItem("email") { item ->
                item.isChecked = it.distribution.contains("email")
            }
            distributionsAdapter.consumeItem("push") { item ->
                item.isChecked = it.distribution.contains("push")
            }
        }
    }

    private fun setDistributionEnabled(distribution: String, enabled: Boolean) {
        notificationSettings?.let {
            if (enabled) {
                it.distribution.add(distribution)
            } else {
                it.distribution.remove(distribution)
            }
            // isActive tracks whether any channel remains. For example, unchecking email when
            // distribution holds only email leaves it empty, so isActive becomes false; checking
            // push afterwards makes it true again.
            it.isActive = it.distribution.isNotEmpty()
            onSettingChangedListener?.invoke(it)
        }
    }

    /**
     * Changes only whether the row can be toggled, not its checked state or the settings. Calls
     * made before notificationSettings is assigned are dropped.
     */
    fun updateDistribution(distribution: String, enabled: Boolean) {
        notificationSettings?.let {
            distributionsAdapter.consumeItem(distribution) { item -> item.isEnabled = enabled }
        }
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    class DistributionItem(
        val value: String,
        val displayValue: String,
        var isEnabled: Boolean,
        var isChecked: Boolean
    )

    private inner class DistributionViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<DistributionItem>(layoutInflater, parent, R.layout.item_notification_distribution) {

        private val nameView: TextView = itemView.findViewById(R.id.tv_distribution_name)
        private val switchView: SwitchCompat = itemView.findViewById(R.id.switch_is_distribution_enabled)

        /**
         * The switch callback reads this when it fires, so it always reports the item this holder
         * currently shows, even after reuse.
         */
        private var boundItem: DistributionItem? = null

        override fun bind(item: DistributionItem) {
            boundItem = item
            nameView.text = item.displayValue
            // The listener is cleared before isChecked is restored, so rebinding a reused holder
            // is not treated as a user change and does not reach setDistributionEnabled.
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = item.isChecked
            switchView.setOnCheckedChangeListener { _, isChecked ->
                boundItem?.let { boundItem -> setDistributionEnabled(boundItem.value, isChecked) }
            }
            // A disabled row is dimmed and its switch is disabled, so the user cannot change that
            // channel.
            itemView.setEnabledAndAlpha(item.isEnabled)
            switchView.setEnabledState(item.isEnabled)
        }
    }
}
