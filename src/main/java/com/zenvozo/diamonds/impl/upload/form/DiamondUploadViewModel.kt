/*
 * Backs a diamond upload form: it loads form option values and trade show details, uploads a
 * report file and photos, and submits a normalized listing. Each piece of state is a private
 * MutableLiveData exposed through a read-only LiveData. Photos enter the list as a local
 * placeholder, are swapped for a captured item once the server marks them uploaded, and are
 * dropped on any failure. Every Rx subscription is added to the inherited disposables, and
 * submitUpload always runs normalizeRequest before sending.
 */
package com.zenvozo.diamonds.impl.upload.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.ImageItem
import com.zenvozo.diamonds.api.data.models.ShowInfo
import app.ui.Event
import app.ui.setEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.floor
import price.cache.PriceSource
import app.diamonds.repository.DiamondsApi
import timber.log.Timber
import app.diamonds.search2.DiamondFormValuesLoader

/**
 * Relies on ErrorHandlingViewModel for loadingState, disposables, handleError and
 * showUnknownError.
 */
class DiamondUploadViewModel(
    private val loadDiamondUploadValuesUseCase: DiamondFormValuesLoader,
    private val searchDataSource: DiamondsApi,
    private val priceRepository: PriceSource
) : ErrorHandlingViewModel() {

    companion object

    private val mutableValues = MutableLiveData<DiamondFilters>()
    val values: LiveData<DiamondFilters> = mutableValues

    private val mutableTradeShow = MutableLiveData<ShowInfo>()
    val tradeShow: LiveData<ShowInfo> = mutableTradeShow

    private val mutableReady = MutableLiveData<Unit>()
    val ready: LiveData<Unit> = mutableReady

    private val mutableUploadingFile = MutableLiveData<Boolean>()
    val uploadingFile: LiveData<Boolean> = mutableUploadingFile

    private val mutableFileName = MutableLiveData<String?>()
    val fileName: LiveData<String?> = mutableFileName

    private val mutableFileTooLarge = MutableLiveData<Unit>()
    val fileTooLarge: LiveData<Unit> = mutableFileTooLarge

    private val mutableUploadSuccess = MutableLiveData<Event<Unit>>()
    val uploadSuccess: LiveData<Event<Unit>> = mutableUploadSuccess

    /**
     * Changes assign a new list so observers fire; removal builds a fresh LocalFileSource(file)
     * and relies on it being equal to the stored item.
     */
    private val mutableDiamonds =
        MutableLiveData<MutableList<DiamondUploadFragment.Companion.PhotoItem>>(mutableListOf())
    val diamonds: LiveData<MutableList<DiamondUploadFragment.Companion.PhotoItem>> = mutableDiamonds

    init {

        // Loading starts as soon as the factory constructs the view model.
        loadInitialData()
    }

    /**
     * Sets the uploading flag, sends the file on the io scheduler, and on success stores its name
     * as the attached report.
     */
    fun uploadFile(file: File) {
        mutableUploadingFile.value = true
        disposables.add(
            searchDataSource.uploadFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Runs before the subscriber's error branch, so the local copy is deleted from
                    // disk whenever the upload fails.
                    FileUtils.deleteFile(file)
                }.subscribe(
                    {
                        mutableFileName.value = file.name
                        mutableUploadingFile.value = false
                    },
                    {
                        showUnknownError()
                        mutableUploadingFile.value = false
                        Timber.d(it)
                    }
                )
        )
    }

    fun submitUpload(uploadRequest: DiamondItem) {
        super.loadingState.value = true
        disposables.add(
            searchDataSource.uploadDiamond(normalizeRequest(uploadRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        super.loadingState.value = false
                        // Only an errorCode of 0 counts as success; any other code shows the
                        // generic error even though the call itself completed.
                        if (it.errors.errorCode == 0) {
                            mutableUploadSuccess.setEvent(Unit)
                        } else {
                            showUnknownError()
                        }
                    },
                    {
                        super.loadingState.value = false
                        handleError(it)
                    }
                )
        )
    }

    fun addDiamondImage(e: File) {
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, and a file of exactly that size is
        // already rejected.
        if (e.length() >= 1024 * 1024 * 10) {
            mutableFileTooLarge.postValue(Unit)
            return
        }

        // The photo shows right away as a local placeholder, before the server confirms it.
        mutableDiamonds.value = mutableDiamonds.value?.plus(
            DiamondUploadFragment.Companion.PhotoItem.LocalFileSource(e)
        )?.toMutableList()
        disposables.add(
            searchDataSource.uploadCertificate(e)
                .map {
                    // Picks the returned image whose fileName matches the local file; if none
                    // matches, !! throws, which goes to the error branch and removes the
                    // placeholder.
                    it.data.imagesList.firstOrNull { image -> image.fileName == e.name }!!
                }
                .doOnError {
                    FileUtils.deleteFile(e)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        pollUploadStatus(e, it)
                    },
                    {
                        mutableDiamonds.value = mutableDiamonds.value?.minus(
                            DiamondUploadFragment.Companion.PhotoItem.LocalFileSource(e)
                        )?.toMutableList()
                        showUnknownError()
                        Timber.d(it)
                    }
                )
        )
    }

    /** The report file is removed from the form: its name is cleared, so the form shows the add state. */
    fun onRemoveCertificateFileClicked(fileName: String?) {
        mutableFileName.value = null
    }

    /** A photo is removed from the form's list (the list observers rebuild the images row). */
    fun onRemoveCapturedFileClicked(item: DiamondUploadFragment.Companion.PhotoItem) {
        mutableDiamonds.value = mutableDiamonds.value?.minus(item)?.toMutableList()
    }

    @Suppress("ComplexMethod")
    fun normalizeRequest(request: DiamondItem): DiamondItem {

        // "CT" keeps the per-carat price and clears the discount, "Rap%" does the reverse, and any
        // other value leaves both fields set.
        when (request.price.askingPrice) {
            "CT" -> {
                request.price.listDiscount = null
            }
            "Rap%" -> {
                request.price.pricePerCarat = null
            }
        }

        when (request.price.cashPrice) {
            "CT" -> {
                request.price.cashListDiscount = null
            }
            "Rap%" -> {
                request.price.cashPricePerCarat = null
            }
        }

        // A null flag counts as not fancy, so all fancy fields are cleared.
        if (request.fancyColor.isFancyColor == true) {

            request.color = null

            // A second fancy colour is kept only when a first one is set.
            if (request.fancyColor.color1 == null) {
                request.fancyColor.color2 = null
            }
        } else {
            request.fancyColor.intensity = null
            request.fancyColor.overtones = null
            request.fancyColor.color1 = null
            request.fancyColor.color2 = null
        }

        if (request.isMatchedPair.not()) {
            request.matchingVendorStockNumber = null
            request.isMatchedPairSeparable = false
        }

        if (request.isParcel.not()) {
            request.parcelCount = null
        }

        // The GIA report number is always cleared before submission.
        request.giaReportNumber = null

        // Auto detect Rap Shape transforms
        if (request.giaShape != null &&
            request.giaShape?.optionalRapShapes?.contains(request.shape) == false
        ) {

            // If optionalRapShapes is null, contains yields null rather than false, so the chosen
            // shape is kept.
            request.shape = request.giaShape?.rapShapeAdvanced
        }

        // The same instance is mutated and returned, so the caller's object changes too.
        return request
    }

    fun loadInitialData() {
        loadingState.value = true
        // Waits for form values, trade show details and the first price-source ready signal; the
        // ready value is discarded, and a failure in any of the three goes to handleError.
        disposables.add(
            Single.zip(
                loadDiamondUploadValues(),
                loadTradeShow(),
                priceRepository.observeReady()
                    .firstOrError(),
                { first, second, _ ->
                    first to second
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mutableValues.value = it.first
                    mutableTradeShow.value = it.second.data
                    mutableReady.value = Unit
                    loadingState.value = false
                }, {
                    loadingState.value = false
                    handleError(it)
                })
        )
    }

    /**
     * Polls once a second until the server reports the first media status as uploaded.
     */
    private fun pollUploadStatus(file: File, e: ImageItem) {
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .flatMap {
                    // Ticks start at 0, so ticks 0–19 make requests and tick 20 (about 21 seconds
                    // in) throws, ending polling through the error branch.
                    if (it >= 20) {
                        throw TimeoutException()
                    }
                    searchDataSource.getImage(e.mediaItemId).toObservable()
                }.takeUntil {
                    // takeUntil ends the stream after the first uploaded response, and the filter
                    // lets only that response through, so success runs at most once.
                    it.data.mediaItemsStatus.isNotEmpty() && it.data.mediaItemsStatus[0].uploaded
                }
                .filter {
                    it.data.mediaItemsStatus.isNotEmpty() && it.data.mediaItemsStatus[0].uploaded
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val index =
                        mutableDiamonds.value?.indexOf(
                            DiamondUploadFragment.Companion
                                .PhotoItem.LocalFileSource(file)
                        )
                    if (index != null) {
                        mutableDiamonds.value?.set(
                            index,
                            DiamondUploadFragment
                                .Companion.PhotoItem.CapturedFileSource(file)
                        )
                        // set changed the list in place without notifying, so a copy is assigned
                        // to make observers see the swap.
                        mutableDiamonds.value = mutableDiamonds.value?.toMutableList()
                    }
                }, {

                    // On timeout or error, the placeholder is removed and the generic error is
                    // shown.
                    mutableDiamonds.value = mutableDiamonds.value?.minus(
                        DiamondUploadFragment.Companion.PhotoItem.LocalFileSource(file)
                    )?.toMutableList()
                    showUnknownError()
                    Timber.d(it)
                })
        )
    }

    fun loadDiamondUploadValues() = loadDiamondUploadValuesUseCase.execute()

    fun loadTradeShow() = searchDataSource.getFilters()

    /**
     * Measures how far the entered per-carat price deviates, in percent, from the reference price
     * for the stone's attributes.
     */
    fun isWithinPriceRange(shape: String?, size: Double?, color: String?, clarity: String?, pricePerCarat: Double): Boolean {
        // Example: a reference of 1000 and an entered 1500 give (1500 − 1000) / 1000 × 100 = 50;
        // when no reference is found, the change counts as 0 and passes.
        val changePercentage = priceRepository.getPrice(
            shape ?: "",
            size ?: 0.0,
            color ?: "",
            clarity ?: ""
        )?.let {
            (pricePerCarat - it.pricePerCarat) / it.pricePerCarat * 100
        }

        // The lower bound is checked on the floored value, so −89.9 becomes −90 and passes while
        // −90.5 becomes −91 and fails.
        val floorPercentage = floor(changePercentage ?: 0.0)

        // Stones above 10 carats always pass; from 0.29 up to 10 the allowed range is −90 to +300
        // percent; smaller stones allow −90 to +100.
        return when {
            size ?: 0.0 > 10 -> {
                true
            }
            size ?: 0.0 >= 0.29f -> {
                floorPercentage >= -90f && (changePercentage ?: 0.0) <= 300f
            }
            else -> {
                floorPercentage >= -90f && (changePercentage ?: 0.0) <= 100f
            }
        }
    }

    /**
     * Builds this view model from the three dependencies whatever class is requested, with an
     * unchecked cast to the caller's type.
     */
    class ViewModelFactory(
        private val loadDiamondUploadValuesUseCase: DiamondFormValuesLoader,
        private val searchDataSource: DiamondsApi,
        private val priceRepository: PriceSource
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            DiamondUploadViewModel(loadDiamondUploadValuesUseCase, searchDataSource, priceRepository) as T
    }
}
