/*
 * Keeps the upload or edit form's state in the fragment and builds a Jewelry from it when Upload
 * is tapped. The item comes from the arguments or, when an edit is started with only an id, from
 * the repository. show() copies it into the text fields, the link, gem and delivery-location
 * lists, and jewelryUploadRequest, whose media and documents feed the two file adapters. Type
 * choices arrive through formValues and ships-from choices through the loader, possibly after
 * show(), so each path selects the item's value again. Sub-forms answer through onActivityResult,
 * and the Upload button merges everything into a copy of the edited item for uploadJewelry.
 */
package com.zenvozo.jewelry.impl.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import app.jewelry.binding.AddImageFileBinding
import app.jewelry.binding.JewelryDocumentBinding
import app.jewelry.binding.JewelryImageItemBinding
import com.bumptech.glide.Glide
import app.jewelry4.DeliveryLocationFormValues
import app.jewelry4.GemDetails
import app.jewelry4.Jewelry
import app.ui.EventObserver
import app.ui.setVisibleOrGone
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.addurl.SelectUrlActivity
import com.zenvozo.jewelry.impl.upload.delivery.SelectPriceAndDeliveryLocationActivity
import com.zenvozo.jewelry.impl.upload.gems.SelectGemstoneActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import zenvozo.diamonds.di.DiamondDependencies

/**
 * Upload of a new jewelry item, or edit of one given (written from its callers, JewelryActivity
 * and the details screen): title, SKU, description, jewelry type, the ships-from location and its
 * price; images and documents (AddFileActivity; each list ends in its add cell, each row has its
 * remove button), gemstones (SelectGemstoneActivity), further delivery
 * locations with their prices (SelectPriceAndDeliveryLocationActivity) and links (SelectUrlActivity),
 * each added on its sub-form. JewelryUploadViewModel validates the form and uploads it; its verdicts show under the
 * form, and an uploaded item ends the screen.
 */
class JewelryUploadEditFragment : Fragment() {

    companion object {
        private const val JEWELRY_ARG = "JEWELRY_ARG"
        /**
         * These request codes only tell the sub-forms' results apart in onActivityResult, so each
         * must differ from the others.
         */
        private const val ADD_URL_REQUEST = 7
        private const val ADD_IMAGE_REQUEST = 203
        private const val ADD_DOCUMENT_REQUEST = 204
        private const val ADD_GEM_REQUEST = 205
        private const val ADD_DELIVERY_LOCATION_REQUEST = 206

        @JvmStatic
        fun newInstance(jewelry: Jewelry?) = JewelryUploadEditFragment().apply {
            arguments = Bundle().apply { putSerializable(JEWELRY_ARG, jewelry) }
        }
    }

    lateinit var viewModel: JewelryUploadViewModel
    /**
     * The item being edited, or null for a new upload; set from the arguments or by the load by
     * id, and used as the base the Upload button copies.
     */
    private var editedJewelry: Jewelry? = null
    /**
     * The ships-from choices with their currency maps. Until the loader answers it stays null, so
     * show() skips the ships-from selection and Upload finds no currency.
     */
    private var locations: DeliveryLocationFormValues? = null
    private val disposables = CompositeDisposable()
    private val urls = mutableListOf<Jewelry.Url>()
    /** The item's images and documents as the form holds them; the rows' remove buttons edit it. */
    var jewelryUploadRequest = Jewelry()
    /**
     * Both are set in onViewCreated before show() runs; onActivityResult also uses them.
     */
    lateinit var imagesAdapter: SimpleListAdapter<Any>
    lateinit var documentAdapter: SimpleListAdapter<Any>

    class MediaItem(val media: Jewelry.Media)
    class DocumentItem(val document: Jewelry.Document)
    /**
     * A single marker compared by identity. It is always the last row, which lets onActivityResult
     * insert new files just before it.
     */
    private object AddFileItem

    inner class MediaViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(layoutInflater, parent, R.layout.item_jewelry_upload_image) {
        private val binding = JewelryImageItemBinding.bind(itemView)
        override fun bind(item: Any) {
            Glide.with(itemView).load((item as MediaItem).media.url).into(binding.ivJewelryImage)
            binding.ivRemoveJewelryImage.setOnClickListener(RemoveImageClickListener(this@JewelryUploadEditFragment, this))
        }
    }

    inner class DocumentViewHolder(parent: ViewGroup) : BaseViewHolder<Any>(layoutInflater, parent, R.layout.item_jewelry_upload_document) {
        private val binding = JewelryDocumentBinding.bind(itemView)
        override fun bind(item: Any) {
            val document = (item as DocumentItem).document
            // A document without a title shows its file name.
            binding.tvDocumentTitle.text = document.documentTitle ?: document.documentFileName
            binding.ivRemoveJewelryDoc.setOnClickListener(RemoveDocumentClickListener(this@JewelryUploadEditFragment, this, item))
        }
    }

    private inner class AddFileViewHolder(parent: ViewGroup, private val add: (View) -> Unit) :
        BaseViewHolder<Any>(layoutInflater, parent, R.layout.item_jewelry_upload_add_file) {
        override fun bind(item: Any) = AddImageFileBinding.bind(itemView).ivAddImageFileDocument.setOnClickListener(add)
    }

    /** A list of [rows] ending in the add cell, whose tap opens the add-file screen through [add]. */
    private fun filesAdapter(rows: List<Any>, row: (ViewGroup) -> BaseViewHolder<Any>, add: (View) -> Unit) = SimpleListAdapter<Any>(
        (rows + AddFileItem).toMutableList(),
        { parent, type -> if (type == 1) AddFileViewHolder(parent, add) else row(parent) },
        { item: Any -> if (item === AddFileItem) 1 else 0 }
    )

    /**
     * Rebuilds both lists from jewelryUploadRequest with the add cell at the end; null documents
     * count as none.
     */
    private fun showFiles() {
        imagesAdapter.setItems(jewelryUploadRequest.media.map { MediaItem(it) } + AddFileItem)
        documentAdapter.setItems(jewelryUploadRequest.documents.orEmpty().map { DocumentItem(it) } + AddFileItem)
    }
    /**
     * Extra delivery locations added on their sub-form or taken from the edited item; Upload puts
     * the ships-from entry in front of them.
     */
    private val gems = mutableListOf<GemDetails>()
    private val deliveryLocations = mutableListOf<Jewelry.DeliveryLocationPrice>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editedJewelry = arguments?.getSerializable(JEWELRY_ARG) as? Jewelry
        viewModel = ViewModelProvider(
            this,
            JewelryUploadViewModel.JewelryUploadViewModelFactory(
                DiamondDependencies.createRepositoryAdapter(requireContext()),
                DiamondDependencies.createDiamondSaver(requireContext())
            )
        )[JewelryUploadViewModel::class.java]
        // Starts as "new" when no item was passed; the load by id switches it to editing once the
        // item arrives.
        viewModel.setIsEditing(editedJewelry != null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_jewelry_upload_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<EditText>(R.id.et_upload_title)
        val sku = view.findViewById<EditText>(R.id.et_upload_sku)
        val description = view.findViewById<EditText>(R.id.et_upload_description)
        val price = view.findViewById<EditText>(R.id.et_upload_price)
        val type = view.findViewById<Spinner>(R.id.sp_upload_type)
        val location = view.findViewById<Spinner>(R.id.sp_upload_ships_from)
        val errors = view.findViewById<TextView>(R.id.tv_upload_errors)
        val progress = view.findViewById<View>(R.id.fl_upload_progress)

        // jewelryUploadRequest is set before showFiles, which reads it. Spinner positions are
        // indexOf + 1 because position 0 is the blank entry: with types ["Ring", "Necklace"],
        // "Necklace" gives 1 + 1 = 2, and an unknown value gives -1 + 1 = 0, the blank.
        fun show(it: Jewelry) {
            title.setText(it.lotTitle)
            sku.setText(it.lotSku)
            description.setText(it.lotDescription)
            urls.clear()
            urls.addAll(it.urls)
            showUrls()
            jewelryUploadRequest = it
            showFiles()
            gems.clear()
            gems.addAll(it.gems.orEmpty())
            deliveryLocations.clear()
            deliveryLocations.addAll(it.deliveryLocations())
            showAdded()
            // Shows deliveryLocationPrice, or deliveryLocationPriceValue when that is null; with
            // no ships-from entry the field is left empty.
            price.setText(it.shipsFrom()?.let { p -> p.deliveryLocationPrice ?: p.deliveryLocationPriceValue }?.toString())
            // If formValues has not arrived yet, nothing is selected here; the formValues observer
            // selects the type later.
            viewModel.formValues.value?.let { values -> type.setSelection(values.types.indexOf(it.jewelryType.orEmpty()) + 1) }
            locations?.let { values -> location.setSelection(values.shippingFrom.indexOf(it.shipsFrom()?.deliveryLocationName.orEmpty()) + 1) }
        }
        // Each list starts with just its add cell; the images' add cell uses the second-option
        // listener and the documents' cell the first.
        imagesAdapter = filesAdapter(emptyList(), { MediaViewHolder(it) }, AddFileSecondOptionClickListener(this))
        documentAdapter = filesAdapter(emptyList(), { DocumentViewHolder(it) }, AddFileFirstOptionClickListener(this))
        view.findViewById<RecyclerView>(R.id.rv_images).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = imagesAdapter
        }
        view.findViewById<RecyclerView>(R.id.rv_documents).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = documentAdapter
        }
        // An item passed in the arguments is shown at once; an item loaded by id is shown when the
        // load answers.
        editedJewelry?.let { show(it) }
        // JewelryActivity starts the edit screen with no item, its id only in the intent: the item is loaded here.
        val intent = requireActivity().intent
        // The id defaults to 0 when the extra is missing.
        if (editedJewelry == null && intent.getBooleanExtra("IS_EDIT_KEY", false)) {
            // firstOrError takes only the first emission. A failure and a response without data
            // both show unknown_error under the form.
            disposables.add(
                DiamondDependencies.createRepositoryAdapter(requireContext())
                    .loadJewelry(intent.getLongExtra("jewelry details extra key", 0L)).firstOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        response.data?.let { editedJewelry = it; viewModel.setIsEditing(true); show(it) }
                            ?: run { errors.text = getString(R.string.unknown_error) }
                    }, { errors.text = getString(R.string.unknown_error) })
            )
        }
        viewModel.loading.observe(viewLifecycleOwner) { progress.setVisibleOrGone(it) }
        viewModel.uploading.observe(viewLifecycleOwner) { progress.setVisibleOrGone(it) }
        // A blank first entry leaves the type unchosen by default. A new adapter resets the
        // selection, so the edited item's type is selected again each time.
        viewModel.formValues.observe(viewLifecycleOwner) { values ->
            type.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf("") + values.types)
            editedJewelry?.jewelryType?.let { type.setSelection(values.types.indexOf(it) + 1) }
        }
        disposables.add(
            DiamondDependencies.createDiamondLoader(requireContext())()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ values ->
                    locations = values
                    // The blank first entry also lets Upload treat "no location chosen" as an
                    // empty string.
                    location.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf("") + values.shippingFrom)
                    editedJewelry?.shipsFrom()?.deliveryLocationName?.let { location.setSelection(values.shippingFrom.indexOf(it) + 1) }
                }, { errors.text = getString(R.string.unknown_error) })
        )
        // When the item is uploaded, the activity returns RESULT_OK and closes. Otherwise all
        // flagged messages replace the error text, one per line.
        viewModel.uploadStatus.observe(viewLifecycleOwner, EventObserver { status ->
            if (status.showJewelryUploaded) {
                Toast.makeText(requireContext(), R.string.jewelry_uploaded, Toast.LENGTH_LONG).show()
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                errors.text = messages(status).joinToString("\n") { getString(it) }
            }
        })
        view.findViewById<Button>(R.id.btn_upload_add_url).setOnClickListener {
            startActivityForResult(SelectUrlActivity.createIntent(requireContext()), ADD_URL_REQUEST)
        }
        view.findViewById<Button>(R.id.btn_upload_add_gem).setOnClickListener {
            startActivityForResult(SelectGemstoneActivity.createIntent(requireContext()), ADD_GEM_REQUEST)
        }
        view.findViewById<Button>(R.id.btn_upload_add_delivery_location).setOnClickListener {
            startActivityForResult(
                SelectPriceAndDeliveryLocationActivity.createIntent(requireContext(), ArrayList(deliveryLocations)),
                ADD_DELIVERY_LOCATION_REQUEST
            )
        }
        view.findViewById<Button>(R.id.btn_upload_jewelry).setOnClickListener {
            // The blank entry gives "", and then no ships-from price is sent.
            val shipsFrom = (location.selectedItem as? String).orEmpty()
            // The first currency listed for the location is used, and its symbol is looked up by
            // that name; both are null while locations is null.
            val currency = locations?.locationCurrencyMap?.get(shipsFrom)?.firstOrNull()
            // Price text that is not a whole number, such as "12.5" or "", becomes a null price,
            // but the ships-from entry is still added.
            val prices = if (shipsFrom.isEmpty()) mutableListOf() else mutableListOf(
                Jewelry.DeliveryLocationPrice(
                    deliveryLocationName = shipsFrom,
                    deliveryLocationPrice = price.text.toString().toLongOrNull(),
                    deliveryLocationPriceIsShippingFrom = true,
                    currencyName = currency,
                    currencySymbol = currency?.let { locations?.currencyCurrencySymbolMap?.get(it) }
                )
            )
            // Fields not set here keep the edited item's values, or Jewelry()'s defaults for a new
            // upload. Each list is copied with toMutableList, so later form changes do not alter
            // what is sent.
            val jewelry = (editedJewelry ?: Jewelry()).copy(
                lotTitle = title.text.toString(),
                lotSku = sku.text.toString(),
                lotDescription = description.text.toString(),
                jewelryType = (type.selectedItem as? String).orEmpty(),
                deliveryLocationPrices = (prices + deliveryLocations).toMutableList(),
                urls = urls.toMutableList(),
                media = jewelryUploadRequest.media.toMutableList(),
                documents = jewelryUploadRequest.documents?.toMutableList(),
                gems = gems.toMutableList()
            )
            viewModel.uploadJewelry(jewelry)
        }
    }

    /** What a sub-form added (a link, image, document, gemstone or delivery location) goes with the item. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sub-form adds nothing and redraws nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            ADD_URL_REQUEST -> (data?.getSerializableExtra(SelectUrlActivity.URL_RESULT_EXTRA) as? Jewelry.Url)?.let { urls.add(it) }
            ADD_IMAGE_REQUEST -> (data?.getSerializableExtra("RESULT_FILE_EXTRA") as? Jewelry.Media)?.let {
                jewelryUploadRequest = jewelryUploadRequest.copy(media = (jewelryUploadRequest.media + it).toMutableList())
                // itemCount - 1 is the add cell's position: with two images plus the add cell,
                // itemCount is 3 and the new image goes in at 2, just before the add cell.
                imagesAdapter.insertItem(imagesAdapter.itemCount - 1, MediaItem(it))
            }
            ADD_DOCUMENT_REQUEST -> (data?.getSerializableExtra("RESULT_FILE_EXTRA") as? Jewelry.Document)?.let {
                jewelryUploadRequest = jewelryUploadRequest.copy(documents = (jewelryUploadRequest.documents.orEmpty() + it).toMutableList())
                documentAdapter.insertItem(documentAdapter.itemCount - 1, DocumentItem(it))
            }
            ADD_GEM_REQUEST -> (data?.getSerializableExtra(SelectGemstoneActivity.GEM_RESULT_EXTRA) as? GemDetails)?.let { gems.add(it) }
            ADD_DELIVERY_LOCATION_REQUEST -> (data?.getSerializableExtra(
                SelectPriceAndDeliveryLocationActivity.DELIVERY_LOCATION_RESULT_EXTRA
            ) as? Jewelry.DeliveryLocationPrice)?.let { deliveryLocations.add(it) }
        }
        // Links, gems and locations are drawn as text, so they are redrawn after every result,
        // including image and document results.
        showUrls()
        showAdded()
    }

    private fun showAdded() {
        // The ?. calls do nothing when the fragment has no view.
        view?.findViewById<TextView>(R.id.tv_upload_gems)?.text =
            gems.joinToString("\n") { listOfNotNull(it.gemType, it.gemShape, it.gemCaratWeight?.toString()).joinToString(" · ") }
        view?.findViewById<TextView>(R.id.tv_upload_delivery_locations)?.text = deliveryLocations.joinToString("\n") {
            listOfNotNull(it.deliveryLocationName, it.deliveryLocationPrice?.toString(), it.currencyName).joinToString(" · ")
        }
    }

    private fun showUrls() {
        view?.findViewById<TextView>(R.id.tv_upload_urls)?.text =
            urls.joinToString("\n") { listOfNotNull(it.urlType, it.urlTitle, it.urlValue).joinToString(" · ") }
    }

    /**
     * Several status flags share one message (an existing SKU, invalid characters, a failed
     * upload), and messages always appear in this order.
     */
    private fun messages(status: JewelryUploadViewModel.JewelryUploadStatus): List<Int> = listOfNotNull(
        R.string.jewelry_title_required.takeIf { status.showItemTitleIsRequired },
        R.string.jewelry_title_too_short.takeIf { status.showIsTitleTooShort },
        R.string.jewelry_sku_required.takeIf { status.showStockIsRequired },
        R.string.jewelry_sku_exists.takeIf { status.showJewelrySkuAlreadyExists || status.showItemAlreadyExistsError },
        R.string.jewelry_description_required.takeIf { status.showItemDescriptionIsRequired },
        R.string.jewelry_description_too_short.takeIf { status.showIsDescriptionTooShort },
        R.string.jewelry_type_required.takeIf { status.showJewelryTypeIsRequired },
        R.string.jewelry_ships_from_required.takeIf { status.showIsShippingRequired },
        R.string.jewelry_invalid_characters.takeIf {
            status.showTitleHasInvalidCharacters || status.showStockHasInvalidCharacters || status.showDescriptionHasInvalidCharacters
        },
        R.string.jewelry_upload_failed.takeIf { status.showUploadFailed || status.showSomethingWentWrong }
    )

    /**
     * Clearing drops any load that has not answered yet, so its callbacks never touch the finished
     * screen.
     */
    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
