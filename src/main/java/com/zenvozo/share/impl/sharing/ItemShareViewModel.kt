/*
 * Drives an item-share screen that either sends an item to one contact through createShare or gets
 * a public link through shareItem, depending on a social flag fixed when the factory builds it.
 * Screen state reaches the UI as LiveData, and one-shot outcomes (dismiss, link, share result) are
 * wrapped in Event. The price text is recomputed from the base price plus markup. A successful
 * link response is cached together with the markup inputs that produced it, and shareItem and
 * shareSocial share that cache. Share analytics are built from format strings and sent through
 * trackShareEvent without waiting for the result.
 */
package com.zenvozo.share.impl.sharing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.NumberUtils
import app.contact.Contact
import app.contact.isZenvoZoMember
import payload.Country
import app.ui.Event
import app.ui.setEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import app.share.ShareNetworkService
import app.share2.ItemPageEvent
import app.share2.ShareInfo
import app.share2.ShareItemRequest
import app.share2.SimpleShareRequest
import app.share2.SocialShareItem
import app.account.CurrentUserInformation

/**
 * Built only through Factory, because the constructor is private; a null contact turns off both
 * the contact-share path and the invite flag.
 */
class ItemShareViewModel private constructor(
    private val shareDataSource: ShareNetworkService,
    private val contact: Contact?,
    private val itemId: Long,
    private val shareItemType: String,
    private val userInfo: CurrentUserInformation,
    private val socialShare: Boolean,
    totalPrice: Double?,
) : ErrorHandlingViewModel() {

    private val priceData = MutableLiveData<String>()
    val priceLiveData: LiveData<String> = priceData

    /**
     * A missing total counts as zero, so the markup arithmetic in updatePrice never sees null.
     */
    private val totalPrice: Double = totalPrice ?: 0.0

    private val dismissData = MutableLiveData<Event<Boolean>>()
    val dismissLiveData: LiveData<Event<Boolean>> = dismissData

    private val shareLinkData = MutableLiveData<Event<String>>()
    val shareLinkLiveData: LiveData<Event<String>> = shareLinkData

    private val shareResultData = MutableLiveData<Event<SocialShareItem>>()
    val shareResultLiveData: LiveData<Event<SocialShareItem>> = shareResultData

    private val inviteFlagData = MutableLiveData<Boolean>()
    val inviteFlagLiveData: LiveData<Boolean> = inviteFlagData

    private val socialShareFlagData = MutableLiveData<Boolean>()
    val socialShareFlagLiveData: LiveData<Boolean> = socialShareFlagData

    private val contactData = MutableLiveData<Contact>()
    val contactLiveData: LiveData<Contact> = contactData

    private val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingData

    //share target -> event name format
    private val shareFormats = mutableMapOf<String, String>()
    /**
     * Each %s is filled with shareItemType, so a type of "Product" with publicFormat becomes
     * "mobileShareProductPublic".
     */
    private val publicFormat = "mobileShare%sPublic"
    private val contactFormat = "mobileShare%sContact"
    private val internalFormat = "mobileShareInternal%s"

    // Last social share, reused while the markup settings stay the same
    private lateinit var lastSocialShare: SocialShareItem
    /**
     * These start as false and null, while the markup arguments are non-null Strings, so the first
     * link request always misses the cache and lastSocialShare is set before anything reads it.
     */
    private var lastIncludeMarkup = false
    private var lastMarkupPercentage: String? = null
    private var lastMarkupDollar: String? = null

    init {
        priceData.value = NumberUtils.formatWholeNumber(this.totalPrice)
        socialShareFlagData.value = isSocialShare
        // The invite flag is true when the contact is not a member; it later picks the dismiss
        // payload and the contact analytics format.
        contact?.let {
            inviteFlagData.value = !it.isZenvoZoMember
            contactData.value = it
        }
        // The two WhatsApp labels and both share-extension identifiers map to one format, so they
        // are all logged as the same event.
        shareFormats["Messages"] = "mobileShare%sMessages"
        shareFormats["WhatsApp"] = "mobileShare%sWhatsApp"
        shareFormats["WhatsApp Business"] = "mobileShare%sWhatsApp"
        shareFormats["net.whatsapp.WhatsAppSMB.ShareExtension"] = "mobileShare%sWhatsApp"
        shareFormats["net.whatsapp.WhatsApp.ShareExtension"] = "mobileShare%sWhatsApp"
    }

    val isSocialShare: Boolean
        get() = socialShare

    fun buildShareRequest(sellerAccountId: Long, eventAction: String): ItemPageEvent {
        // The company name travels as a serialized string in the event's data field.
        val extraDataJson = Country().apply { put("companyName", userInfo.companyName) }.toString()
        // The seller account id fills both the owner id and the owner item id.
        return ItemPageEvent(
            eventOwnerId = sellerAccountId,
            ownerItemId = sellerAccountId,
            itemId = itemId.toString(),
            itemType = shareItemType,
            action = eventAction,
            data = extraDataJson
        )
    }

    /**
     * The markup values are sent to the server only when includeMarkup is true, but the cache
     * compares the raw strings either way.
     */
    fun shareItem(
        includeMarkup: Boolean,
        markupPercentage: String,
        markupDollar: String,
        sellerComment: String,
    ) {
        val includedPercentage = if (includeMarkup) markupPercentage else null
        val includedDollar = if (includeMarkup) markupDollar else null
        if (!isSocialShare) {
            // On the contact path with no contact, nothing is sent and no loading state is shown.
            contact?.let {
                loadingData.value = true
                val shareItemRequest =
                    ShareItemRequest(
                        itemId = itemId,
                        shareType = ShareInfo.shareType(shareItemType),
                        buyerContactId = it.id,
                        showPrices = includeMarkup,
                        myContactAccountId = it.myContactAccountId,
                        sellerComment = sellerComment,
                        markupPercent = includedPercentage,
                        markupAdditionalAmount = includedDollar,
                    )
                disposables.add(
                    shareDataSource.createShare(shareItemRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                loadingData.value = false
                                // The dismiss event carries the invite flag, so the screen can
                                // tell whether the recipient still needs an invitation.
                                dismissData.setEvent(inviteFlagLiveData.value ?: false)
                            },
                            {
                                loadingData.value = false
                                showUnknownError()
                                Timber.d(it)
                            }
                        )
                )
            }
        } else {
            // When the include flag and both markup strings match the last successful social
            // share, the stored URL is emitted again without a network call.
            if (lastIncludeMarkup == includeMarkup &&
                lastMarkupDollar == markupDollar &&
                lastMarkupPercentage == markupPercentage
            ) {
                shareLinkData.setEvent(lastSocialShare.shareItemUrl)
            } else {
                loadingData.value = true
                val shareRequest =
                    SimpleShareRequest(
                        itemId = itemId,
                        shareType = SocialShareItem.socialShareType(shareItemType),
                        showPrices = includeMarkup,
                        markupAdditionalAmount = includedDollar,
                        markupPercent = includedPercentage,
                    )
                disposables.add(
                    shareDataSource.shareItem(shareRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                loadingData.value = false
                                shareLinkData.setEvent(it.data.shareItemUrl)
                                // The cache key is recorded only after success, so a failed
                                // request leaves the earlier link and settings in place.
                                lastIncludeMarkup = includeMarkup
                                lastMarkupDollar = markupDollar
                                lastMarkupPercentage = markupPercentage
                                lastSocialShare = it.data
                            },
                            {
                                loadingData.value = false
                                showUnknownError()
                                Timber.d(it)
                            }
                        )
                )
            }
        }
    }

    fun updatePrice(markupPercentage: Double, markupDollars: Double) {
        // For example, a total of 200 with 10 percent and 5 dollars gives 200 * 10 / 100 = 20, and
        // 225 is formatted after the "$ " prefix.
        val markupPriceByPercentage = (totalPrice * markupPercentage) / 100
        priceData.value = "$ " + NumberUtils.formatWholeNumber(totalPrice + markupDollars + markupPriceByPercentage)
    }

    /**
     * Works like the social branch of shareItem but emits the whole SocialShareItem instead of
     * only its URL, and it reads and writes the same cache.
     */
    fun shareSocial(
        includeMarkup: Boolean,
        markupPercentage: String,
        markupDollar: String,
    ) {
        if (lastIncludeMarkup == includeMarkup &&
            lastMarkupDollar == markupDollar &&
            lastMarkupPercentage == markupPercentage
        ) {
            // Because the cache is shared, a link fetched by shareItem can be returned here with
            // no request, and the reverse.
            shareResultData.setEvent(lastSocialShare)
        } else {
            loadingData.value = true
            val shareRequest =
                SimpleShareRequest(
                    itemId = itemId,
                    shareType = SocialShareItem.socialShareType(shareItemType),
                    showPrices = includeMarkup,
                    markupPercent = if (includeMarkup) markupPercentage else null,
                    markupAdditionalAmount = if (includeMarkup) markupDollar else null,
                )
            disposables.add(
                shareDataSource.shareItem(shareRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            loadingData.value = false
                            shareResultData.setEvent(it.data)
                            lastIncludeMarkup = includeMarkup
                            lastMarkupDollar = markupDollar
                            lastMarkupPercentage = markupPercentage
                            lastSocialShare = it.data
                        },
                        {
                            loadingData.value = false
                            showUnknownError()
                            Timber.d(it)
                        }
                    )
            )
        }
    }

    fun shareToApp(sellerAccountId: Long, packageName: String?) {
        // An app whose label could not be resolved is logged with the public format.
        sendShareWithTemplate(sellerAccountId, packageName.orEmpty())
    }

    /**
     * Nothing waits on the tracking call: it runs on the io scheduler, errors are logged in
     * doOnError, and the empty error consumer then swallows them.
     */
    fun sendShareRequest(sellerAccountId: Long, eventType: String) {
        val body = buildShareRequest(sellerAccountId, eventType)
        shareDataSource.trackShareEvent(body)
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.d(it) }
            .subscribe({}, {})
    }

    /**
     * Members and contact-less shares are logged with the internal format, and only contacts with
     * the invite flag set use the contact format.
     */
    fun shareByContactType(sellerAccountId: Long) {
        sendShareRequest(
            sellerAccountId = sellerAccountId,
            eventType =
                if (inviteFlagLiveData.value == true) {
                    String.format(contactFormat, shareItemType)
                } else {
                    String.format(internalFormat, shareItemType)
                },
        )
    }

    /**
     * A package name found in shareFormats gets its app-specific format, and any other name falls
     * back to the public format.
     */
    fun sendShareWithTemplate(sellerAccountId: Long, packageName: String) {
        sendShareRequest(
            sellerAccountId = sellerAccountId,
            eventType =
                if (shareFormats.contains(packageName)) {
                    // The elvis fallback is never reached, because the contains check above has
                    // already confirmed the key.
                    String.format(shareFormats[packageName] ?: "", shareItemType)
                } else {
                    String.format(publicFormat, shareItemType)
                },
        )
    }

    /**
     * Holds the constructor arguments until the ViewModel provider asks for an instance.
     */
    class Factory(
        private val contact: Contact?,
        private val shareDataSource: ShareNetworkService,
        private val itemId: Long,
        private val shareItemType: String,
        private val currentUserInformation: CurrentUserInformation,
        private val isSocialShare: Boolean,
        private val totalPrice: Double?,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, and an ItemShareViewModel is always returned through an unchecked
         * cast to whatever type was requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ItemShareViewModel(
                shareDataSource = shareDataSource,
                contact = contact,
                itemId = itemId,
                shareItemType = shareItemType,
                userInfo = currentUserInformation,
                socialShare = isSocialShare,
                totalPrice = totalPrice,
            ) as T
        }
    }
}
