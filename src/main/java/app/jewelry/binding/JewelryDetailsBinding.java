/*
 * Gives typed, non-null access to the views of the jewelry details layout, so callers reach
 * widgets through fields instead of repeated ID lookups. A caller either calls inflate, which
 * builds R.layout.fragment_jewelry_details and hands the new root to bind, or calls bind directly
 * on a root view it already has. bind resolves every required child by ID and wraps the nine
 * divider views and the error panel view in their own nested bindings. It then passes all of them,
 * by position, to the constructor. If any child is absent, no binding is created and a
 * NullPointerException names the first missing ID. The resulting object holds only final fields
 * and keeps no other state.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.jewelry.impl.R;
import com.zenvozo.jewelry.impl.widget.JewelryMediaLinksScrollViewer;

import app.ui.binding.AlertPanelBinding;
import app.ui.binding.RootBinding;

/**
 * Each public field is final and is assigned once in the constructor, so an instance keeps
 * referring to the view objects it was built with; a new view hierarchy needs a new binding from
 * bind or inflate rather than this one.
 */
public final class JewelryDetailsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy and the value getRoot returns; bind gets it by casting the view it
   * was given, so a root of another class fails with ClassCastException, and only after all child
   * lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.b_brand, the first ID bind checks; a ConstraintLayout Barrier takes its
   * position from the views it references, so other views can be constrained to it without knowing
   * which referenced view reaches furthest.
   */
  @NonNull
  public final Barrier brandBarrier;

  /**
   * Bound from R.id.iv_closed_opened_availability; it is one of seven ClosedOpenedIcon fields, and
   * each of the seven is named after a section that also has its own Layout field and divider
   * binding.
   */
  @NonNull
  public final ImageView availabilityClosedOpenedIcon;

  /**
   * Bound from R.id.cl_availability, while availabilityValuesLayout comes from
   * R.id.cl_availability_values, so the section's header container and its values container are
   * two separate references.
   */
  @NonNull
  public final ConstraintLayout availabilityLayout;

  @NonNull
  public final ConstraintLayout availabilityValuesLayout;

  @NonNull
  public final TextView availabilityLabel;

  /**
   * Bound from R.id.tv_available, while availableValue comes from R.id.tv_available_value; most
   * Label and Value pairs here follow that tv_x and tv_x_value ID pattern.
   */
  @NonNull
  public final TextView availableLabel;

  @NonNull
  public final TextView availableValue;

  /**
   * Bound from R.id.group_brand; a ConstraintLayout Group applies its own visibility to every view
   * it references, so setting visibility on this one field can show or hide a whole row, and which
   * views belong to it is set in the layout rather than here.
   */
  @NonNull
  public final Group brandGroup;

  @NonNull
  public final TextView brandLabel;

  @NonNull
  public final TextView brandValue;

  @NonNull
  public final Group categoryGroup;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView categoryValue;

  @NonNull
  public final TextView attributesLabel;

  /**
   * Bound from R.id.rv_attributes; the binding only hands over the RecyclerView, which shows no
   * rows until an adapter is attached, and no adapter is set in this class.
   */
  @NonNull
  public final RecyclerView attributesRecycler;

  @NonNull
  public final ImageView commentClosedOpenedIcon;

  /**
   * Bound from R.id.cl_comment; commentValue from R.id.tv_comment_value is a separate TextView,
   * and the list for this area is commentsRecycler from R.id.rv_comments.
   */
  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final ConstraintLayout commentValuesLayout;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final TextView commentValue;

  @NonNull
  public final Group conditionGroup;

  @NonNull
  public final TextView conditionLabel;

  @NonNull
  public final TextView conditionValue;

  @NonNull
  public final Group contactPersonGroup;

  @NonNull
  public final TextView contactPersonLabel;

  @NonNull
  public final TextView contactPersonValue;

  /**
   * Bound from R.id.btn_contact_seller and typed as Button, whereas deleteButton and editButton
   * are declared as TextView although their IDs also start with btn_, so the declared type, not
   * the ID prefix, decides what each field allows.
   */
  @NonNull
  public final Button contactSellerButton;

  @NonNull
  public final ImageView deliveryLocationClosedOpenedIcon;

  /**
   * Bound from R.id.cl_delivery_location; this section has a ClosedOpenedIcon but no
   * expandCollapse view carrying its name, unlike the other six sections with icons.
   */
  @NonNull
  public final ConstraintLayout deliveryLocationLayout;

  @NonNull
  public final ConstraintLayout deliveryLocationValuesLayout;

  @NonNull
  public final TextView deliveryLocationLabel;

  /**
   * Bound from R.id.rv_comments; it is declared among the delivery-location fields but shares
   * nothing with them by ID, so field order in this class does not reflect layout order.
   */
  @NonNull
  public final RecyclerView commentsRecycler;

  @NonNull
  public final RecyclerView deliveryLocationsRecycler;

  @NonNull
  public final TextView deleteButton;

  /**
   * Bound from R.id.tv_desc, a different view from descriptionLabel, which comes from
   * R.id.tv_description; the two names are easy to mix up when editing.
   */
  @NonNull
  public final TextView descLabel;

  @NonNull
  public final ImageView descriptionClosedOpenedIcon;

  /**
   * Bound from R.id.cl_description; the section's two text fields, descriptionLabel and descLabel,
   * come from two different IDs.
   */
  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final ConstraintLayout descriptionValuesLayout;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final Group designerGroup;

  @NonNull
  public final TextView designerLabel;

  @NonNull
  public final TextView designerValue;

  @NonNull
  public final ImageView documentsClosedOpenedIcon;

  @NonNull
  public final ConstraintLayout documentsLayout;

  /**
   * Bound from R.id.group_documents; the documents section has a Group and a documentsLayout but
   * no ValuesLayout, while availability has a Layout and a ValuesLayout but no Group.
   */
  @NonNull
  public final Group documentsGroup;

  @NonNull
  public final TextView documentsLabel;

  @NonNull
  public final RecyclerView documentsRecycler;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final ImageView gemstonesClosedOpenedIcon;

  @NonNull
  public final ConstraintLayout gemstonesLayout;

  /**
   * Bound from R.id.group_gemstones; gemstones and socialResp are the two sections that have a
   * Layout, a ValuesLayout and a Group at once.
   */
  @NonNull
  public final Group gemstonesGroup;

  @NonNull
  public final ConstraintLayout gemstonesValuesLayout;

  @NonNull
  public final TextView gemstonesLabel;

  @NonNull
  public final RecyclerView gemstonesRecycler;

  @NonNull
  public final Group idGroup;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView idValue;

  @NonNull
  public final Group inStockGroup;

  @NonNull
  public final TextView inStockLabel;

  @NonNull
  public final TextView inStockValue;

  @NonNull
  public final LinearLayout editDeleteLayout;

  /**
   * Bound from R.id.cl_jewelry_does_not_exist_container; the four doesNotExist fields after it
   * come from tv_jewelry_does_not_exist and iv_jewelry_does_not_exist IDs, whose jewelry part the
   * field names drop.
   */
  @NonNull
  public final ConstraintLayout doesNotExistLayout;

  /**
   * Typed as the custom UnderlinedTextView; findChildViewById casts to the local's declared type,
   * so if the layout's widget class at this ID changes, the field, the bind local and the
   * constructor parameter must change with it or bind throws ClassCastException.
   */
  @NonNull
  public final UnderlinedTextView doesNotExistGoBack;

  @NonNull
  public final ImageView doesNotExistImage;

  @NonNull
  public final TextView doesNotExistHeader;

  @NonNull
  public final TextView doesNotExistHeader2;

  /**
   * Bound from R.id.tv_jewelry_item_price, and itemTypeLabel likewise from
   * R.id.tv_jewelry_item_type, so searching the layout by field name will not find them; search by
   * the ID.
   */
  @NonNull
  public final TextView itemPriceLabel;

  /**
   * Bound from R.id.media_scroll_viewer and typed as the module's own
   * JewelryMediaLinksScrollViewer widget, so the layout must declare that class, or a subclass, at
   * this ID.
   */
  @NonNull
  public final JewelryMediaLinksScrollViewer mediaScrollViewer;

  /**
   * Bound from R.id.ll_jewelry_details_container, a LinearLayout distinct from the
   * ConstraintLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout jewelryDetailsContainer;

  @NonNull
  public final TextView itemTypeLabel;

  @NonNull
  public final Group karatGroup;

  @NonNull
  public final TextView karatLabel;

  @NonNull
  public final TextView karatValue;

  @NonNull
  public final ImageView socialRespClosedOpenedIcon;

  @NonNull
  public final ConstraintLayout socialRespLayout;

  @NonNull
  public final ConstraintLayout socialRespValuesLayout;

  @NonNull
  public final TextView socialRespLabel;

  @NonNull
  public final Group socialRespGroup;

  @NonNull
  public final Group locationGroup;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final TextView manufByLabel;

  @NonNull
  public final TextView manufByValue;

  /**
   * Bound from R.id.group_manf_date, and its Label and Value from R.id.tv_manf_date and
   * R.id.tv_manf_date_value, while manufByLabel and manufByValue come from tv_manuf_by; the IDs
   * spell the prefix two ways, the field names one.
   */
  @NonNull
  public final Group manufDateGroup;

  @NonNull
  public final TextView manufDateLabel;

  @NonNull
  public final TextView manufDateValue;

  @NonNull
  public final Group measGroup;

  @NonNull
  public final TextView measLabel;

  @NonNull
  public final TextView measValue;

  /**
   * Bound from R.id.tv_memo; memo, manufBy and minedBy each have a Label and a Value but no Group
   * field, so showing or hiding one of those rows through this binding means handling each view.
   */
  @NonNull
  public final TextView memoLabel;

  @NonNull
  public final TextView memoValue;

  @NonNull
  public final Group metalGroup;

  @NonNull
  public final TextView metalLabel;

  @NonNull
  public final TextView metalValue;

  @NonNull
  public final Group minOrderGroup;

  @NonNull
  public final TextView minOrderLabel;

  @NonNull
  public final TextView minOrderValue;

  @NonNull
  public final TextView minedByLabel;

  @NonNull
  public final TextView minedByValue;

  @NonNull
  public final Group msrpGroup;

  @NonNull
  public final TextView msrpLabel;

  @NonNull
  public final TextView msrpValue;

  /**
   * Bound from R.id.tv_number and typed UnderlinedTextView, like four other fields:
   * doesNotExistGoBack, rsrUrlLabel, showPhoneNumberLabel and soldByCompanyLabel.
   */
  @NonNull
  public final UnderlinedTextView numberLabel;

  /**
   * Bound from R.id.scroll_view as a NestedScrollView, which takes part in nested scrolling with
   * children that support it, such as RecyclerView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Bound from R.id.group_phone_number; this row has phoneNumberLabel but no Value field, and
   * showPhoneNumberLabel from R.id.tv_show_phone_number is a separate view.
   */
  @NonNull
  public final Group phoneNumberGroup;

  @NonNull
  public final TextView phoneNumberLabel;

  /**
   * Bound from R.id.barrier_published_state, the one Barrier ID spelled with barrier_ instead of
   * the b_ prefix used for brandBarrier and soldByBarrier.
   */
  @NonNull
  public final Barrier publishedStateBarrier;

  @NonNull
  public final TextView publishedStateLabel;

  /**
   * Bound from R.id.tv_rsr_grade; the three rsr fields have no Value partner and no Group, unlike
   * most rows in this class.
   */
  @NonNull
  public final TextView rsrGradeLabel;

  @NonNull
  public final TextView rsrReportLabel;

  @NonNull
  public final UnderlinedTextView rsrUrlLabel;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final Group settingsGroup;

  @NonNull
  public final TextView settingsValue;

  @NonNull
  public final UnderlinedTextView showPhoneNumberLabel;

  @NonNull
  public final Group sizeGroup;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final TextView sizeValue;

  /**
   * Bound from R.id.cl_sold_by; with soldByBarrier, soldByImage, soldByLabel and
   * soldByCompanyLabel it makes up the five sold-by references, each resolved by its own lookup in
   * bind.
   */
  @NonNull
  public final ConstraintLayout soldByLayout;

  @NonNull
  public final UnderlinedTextView soldByCompanyLabel;

  @NonNull
  public final Barrier soldByBarrier;

  /**
   * Typed as the custom RoundedImageView, the only field of that type; bind's local and the
   * constructor parameter share the type, so a plain ImageView at R.id.iv_sold_by would make bind
   * throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView soldByImage;

  @NonNull
  public final TextView soldByLabel;

  @NonNull
  public final Group stockNumberGroup;

  @NonNull
  public final TextView stockNumberLabel;

  @NonNull
  public final TextView stockNumberValue;

  @NonNull
  public final Group styleGroup;

  @NonNull
  public final TextView styleLabel;

  @NonNull
  public final TextView styleValue;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Group totalWeightGroup;

  @NonNull
  public final TextView totalWeightLabel;

  @NonNull
  public final TextView totalWeightValue;

  /**
   * Bound from R.id.tv_unpublished_state, separate from publishedStateLabel, so the two states are
   * two views rather than one view whose text changes.
   */
  @NonNull
  public final TextView unpublishedStateLabel;

  @NonNull
  public final ImageView primarySupplierIcon;

  /**
   * Its ID does not follow the field name, so it is found in bind by the lookup placed right after
   * iv_primary_supplier rather than by searching for the field's words.
   */
  @NonNull
  public final ImageView zenvoZoSocialRespIcon;

  /**
   * Holds a nested AlertPanelBinding rather than a View; bind builds it by passing the view found
   * at R.id.layout_error to AlertPanelBinding.bind, and the panel's own children are reached
   * through that binding.
   */
  @NonNull
  public final AlertPanelBinding layoutError;

  /**
   * Bound from R.id.fl_progress; it is one of three FrameLayout fields, with editFrame and
   * deleteFrame.
   */
  @NonNull
  public final FrameLayout progressFrame;

  /**
   * Bound from R.id.v_expand_collapse, the one expand-collapse view without a section suffix; the
   * other six carry the names of sections that also have ClosedOpenedIcon fields.
   */
  @NonNull
  public final View expandCollapseView;

  @NonNull
  public final View expandCollapseAvailabilityView;

  @NonNull
  public final View expandCollapseCommentView;

  @NonNull
  public final View expandCollapseDescriptionView;

  @NonNull
  public final View expandCollapseDocumentsView;

  @NonNull
  public final View expandCollapseGemstonesView;

  @NonNull
  public final View expandCollapseSocialRespView;

  /**
   * Bound from R.id.fl_edit; editButton from R.id.btn_edit_jewelry is a separate reference, as are
   * deleteFrame and deleteButton.
   */
  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final FrameLayout deleteFrame;

  /**
   * Like the other eight divider fields, this holds a RootBinding made by RootBinding.bind on the
   * view found by ID, so there are nine separate RootBinding instances, one per divider ID.
   */
  @NonNull
  public final RootBinding dividerAvailabilityBinding;

  @NonNull
  public final RootBinding dividerBinding;

  @NonNull
  public final RootBinding dividerCommentBinding;

  @NonNull
  public final RootBinding dividerDeliveryLocationBinding;

  @NonNull
  public final RootBinding dividerDescriptionBinding;

  @NonNull
  public final RootBinding dividerDocumentsBinding;

  @NonNull
  public final RootBinding dividerGemstonesBinding;

  @NonNull
  public final RootBinding dividerSocialRespBinding;

  /**
   * Bound through R.id.divider1, while dividerBinding comes from R.id.divider; these two are the
   * divider bindings that carry no section name.
   */
  @NonNull
  public final RootBinding divider1Binding;

  /**
   * Takes every view by position and only stores it; it does no lookup or checking of its own, so
   * the non-null guarantee rests on bind. Parameters are grouped by type in the order bind passes
   * them, which differs from the field order, and many neighbouring parameters share the type
   * TextView, so swapping two arguments still compiles and quietly wires each field to the other
   * view.
   */
  public JewelryDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier brandBarrier,
      @NonNull Barrier soldByBarrier, @NonNull Barrier publishedStateBarrier,
      @NonNull Button contactSellerButton, @NonNull TextView deleteButton,
      @NonNull TextView editButton, @NonNull ConstraintLayout availabilityLayout,
      @NonNull ConstraintLayout availabilityValuesLayout, @NonNull ConstraintLayout commentLayout,
      @NonNull ConstraintLayout commentValuesLayout,
      @NonNull ConstraintLayout deliveryLocationLayout,
      @NonNull ConstraintLayout deliveryLocationValuesLayout,
      @NonNull ConstraintLayout descriptionLayout,
      @NonNull ConstraintLayout descriptionValuesLayout, @NonNull ConstraintLayout documentsLayout,
      @NonNull ConstraintLayout gemstonesLayout, @NonNull ConstraintLayout gemstonesValuesLayout,
      @NonNull ConstraintLayout doesNotExistLayout, @NonNull ConstraintLayout socialRespLayout,
      @NonNull ConstraintLayout socialRespValuesLayout, @NonNull ConstraintLayout soldByLayout,
      @NonNull RootBinding dividerBinding, @NonNull RootBinding divider1Binding,
      @NonNull RootBinding dividerAvailabilityBinding, @NonNull RootBinding dividerCommentBinding,
      @NonNull RootBinding dividerDeliveryLocationBinding,
      @NonNull RootBinding dividerDescriptionBinding,
      @NonNull RootBinding dividerDocumentsBinding,
      @NonNull RootBinding dividerGemstonesBinding,
      @NonNull RootBinding dividerSocialRespBinding, @NonNull FrameLayout deleteFrame,
      @NonNull FrameLayout editFrame, @NonNull FrameLayout progressFrame,
      @NonNull Group brandGroup, @NonNull Group categoryGroup, @NonNull Group conditionGroup,
      @NonNull Group contactPersonGroup, @NonNull Group designerGroup,
      @NonNull Group documentsGroup, @NonNull Group gemstonesGroup, @NonNull Group idGroup,
      @NonNull Group inStockGroup, @NonNull Group karatGroup, @NonNull Group locationGroup,
      @NonNull Group manufDateGroup, @NonNull Group measGroup, @NonNull Group metalGroup,
      @NonNull Group minOrderGroup, @NonNull Group msrpGroup, @NonNull Group phoneNumberGroup,
      @NonNull Group settingsGroup, @NonNull Group sizeGroup, @NonNull Group socialRespGroup,
      @NonNull Group stockNumberGroup, @NonNull Group styleGroup,
      @NonNull Group totalWeightGroup, @NonNull ImageView availabilityClosedOpenedIcon,
      @NonNull ImageView commentClosedOpenedIcon,
      @NonNull ImageView deliveryLocationClosedOpenedIcon,
      @NonNull ImageView descriptionClosedOpenedIcon,
      @NonNull ImageView documentsClosedOpenedIcon,
      @NonNull ImageView gemstonesClosedOpenedIcon,
      @NonNull ImageView socialRespClosedOpenedIcon, @NonNull ImageView doesNotExistImage,
      @NonNull ImageView primarySupplierIcon, @NonNull ImageView zenvoZoSocialRespIcon,
      @NonNull RoundedImageView soldByImage, @NonNull AlertPanelBinding layoutError,
      @NonNull LinearLayout editDeleteLayout, @NonNull LinearLayout jewelryDetailsContainer,
      @NonNull JewelryMediaLinksScrollViewer mediaScrollViewer,
      @NonNull RecyclerView attributesRecycler, @NonNull RecyclerView commentsRecycler,
      @NonNull RecyclerView deliveryLocationsRecycler, @NonNull RecyclerView documentsRecycler,
      @NonNull RecyclerView gemstonesRecycler, @NonNull NestedScrollView scrollView,
      @NonNull TextView attributesLabel, @NonNull TextView availabilityLabel,
      @NonNull TextView availableLabel, @NonNull TextView availableValue,
      @NonNull TextView brandLabel, @NonNull TextView brandValue,
      @NonNull TextView categoryLabel, @NonNull TextView categoryValue,
      @NonNull TextView commentLabel, @NonNull TextView commentValue,
      @NonNull TextView conditionLabel, @NonNull TextView conditionValue,
      @NonNull TextView contactPersonLabel, @NonNull TextView contactPersonValue,
      @NonNull TextView deliveryLocationLabel, @NonNull TextView descLabel,
      @NonNull TextView descriptionLabel, @NonNull TextView designerLabel,
      @NonNull TextView designerValue, @NonNull TextView documentsLabel,
      @NonNull TextView gemstonesLabel, @NonNull TextView idLabel, @NonNull TextView idValue,
      @NonNull TextView inStockLabel, @NonNull TextView inStockValue,
      @NonNull UnderlinedTextView doesNotExistGoBack, @NonNull TextView doesNotExistHeader,
      @NonNull TextView doesNotExistHeader2, @NonNull TextView itemPriceLabel,
      @NonNull TextView itemTypeLabel, @NonNull TextView karatLabel,
      @NonNull TextView karatValue, @NonNull TextView locationLabel,
      @NonNull TextView locationValue, @NonNull TextView manufDateLabel,
      @NonNull TextView manufDateValue, @NonNull TextView manufByLabel,
      @NonNull TextView manufByValue, @NonNull TextView measLabel, @NonNull TextView measValue,
      @NonNull TextView memoLabel, @NonNull TextView memoValue, @NonNull TextView metalLabel,
      @NonNull TextView metalValue, @NonNull TextView minOrderLabel,
      @NonNull TextView minOrderValue, @NonNull TextView minedByLabel,
      @NonNull TextView minedByValue, @NonNull TextView msrpLabel, @NonNull TextView msrpValue,
      @NonNull UnderlinedTextView numberLabel, @NonNull TextView phoneNumberLabel,
      @NonNull TextView publishedStateLabel, @NonNull TextView rsrGradeLabel,
      @NonNull TextView rsrReportLabel, @NonNull UnderlinedTextView rsrUrlLabel,
      @NonNull TextView settingsLabel, @NonNull TextView settingsValue,
      @NonNull UnderlinedTextView showPhoneNumberLabel, @NonNull TextView sizeLabel,
      @NonNull TextView sizeValue, @NonNull TextView socialRespLabel,
      @NonNull TextView soldByLabel, @NonNull UnderlinedTextView soldByCompanyLabel,
      @NonNull TextView stockNumberLabel, @NonNull TextView stockNumberValue,
      @NonNull TextView styleLabel, @NonNull TextView styleValue, @NonNull TextView titleLabel,
      @NonNull TextView totalWeightLabel, @NonNull TextView totalWeightValue,
      @NonNull TextView unpublishedStateLabel, @NonNull View expandCollapseView,
      @NonNull View expandCollapseAvailabilityView,
      @NonNull View expandCollapseCommentView,
      @NonNull View expandCollapseDescriptionView,
      @NonNull View expandCollapseDocumentsView,
      @NonNull View expandCollapseGemstonesView,
      @NonNull View expandCollapseSocialRespView) {
    // Assignments follow the field declaration order, not the parameter order; adding a view means
    // adding a field, a parameter, an assignment and a bind lookup, and a missing assignment is a
    // compile error because every field is final.
    this.rootView = rootView;
    this.brandBarrier = brandBarrier;
    this.availabilityClosedOpenedIcon = availabilityClosedOpenedIcon;
    this.availabilityLayout = availabilityLayout;
    this.availabilityValuesLayout = availabilityValuesLayout;
    this.availabilityLabel = availabilityLabel;
    this.availableLabel = availableLabel;
    this.availableValue = availableValue;
    this.brandGroup = brandGroup;
    this.brandLabel = brandLabel;
    this.brandValue = brandValue;
    this.categoryGroup = categoryGroup;
    this.categoryLabel = categoryLabel;
    this.categoryValue = categoryValue;
    this.attributesLabel = attributesLabel;
    this.attributesRecycler = attributesRecycler;
    this.commentClosedOpenedIcon = commentClosedOpenedIcon;
    this.commentLayout = commentLayout;
    this.commentValuesLayout = commentValuesLayout;
    this.commentLabel = commentLabel;
    this.commentValue = commentValue;
    this.conditionGroup = conditionGroup;
    this.conditionLabel = conditionLabel;
    this.conditionValue = conditionValue;
    this.contactPersonGroup = contactPersonGroup;
    this.contactPersonLabel = contactPersonLabel;
    this.contactPersonValue = contactPersonValue;
    this.contactSellerButton = contactSellerButton;
    this.deliveryLocationClosedOpenedIcon = deliveryLocationClosedOpenedIcon;
    this.deliveryLocationLayout = deliveryLocationLayout;
    this.deliveryLocationValuesLayout = deliveryLocationValuesLayout;
    this.deliveryLocationLabel = deliveryLocationLabel;
    this.commentsRecycler = commentsRecycler;
    this.deliveryLocationsRecycler = deliveryLocationsRecycler;
    this.deleteButton = deleteButton;
    this.descLabel = descLabel;
    this.descriptionClosedOpenedIcon = descriptionClosedOpenedIcon;
    this.descriptionLayout = descriptionLayout;
    this.descriptionValuesLayout = descriptionValuesLayout;
    this.descriptionLabel = descriptionLabel;
    this.designerGroup = designerGroup;
    this.designerLabel = designerLabel;
    this.designerValue = designerValue;
    this.documentsClosedOpenedIcon = documentsClosedOpenedIcon;
    this.documentsLayout = documentsLayout;
    this.documentsGroup = documentsGroup;
    this.documentsLabel = documentsLabel;
    this.documentsRecycler = documentsRecycler;
    this.editButton = editButton;
    this.gemstonesClosedOpenedIcon = gemstonesClosedOpenedIcon;
    this.gemstonesLayout = gemstonesLayout;
    this.gemstonesGroup = gemstonesGroup;
    this.gemstonesValuesLayout = gemstonesValuesLayout;
    this.gemstonesLabel = gemstonesLabel;
    this.gemstonesRecycler = gemstonesRecycler;
    this.idGroup = idGroup;
    this.idLabel = idLabel;
    this.idValue = idValue;
    this.inStockGroup = inStockGroup;
    this.inStockLabel = inStockLabel;
    this.inStockValue = inStockValue;
    this.editDeleteLayout = editDeleteLayout;
    this.doesNotExistLayout = doesNotExistLayout;
    this.doesNotExistGoBack = doesNotExistGoBack;
    this.doesNotExistImage = doesNotExistImage;
    this.doesNotExistHeader = doesNotExistHeader;
    this.doesNotExistHeader2 = doesNotExistHeader2;
    this.itemPriceLabel = itemPriceLabel;
    this.mediaScrollViewer = mediaScrollViewer;
    this.jewelryDetailsContainer = jewelryDetailsContainer;
    this.itemTypeLabel = itemTypeLabel;
    this.karatGroup = karatGroup;
    this.karatLabel = karatLabel;
    this.karatValue = karatValue;
    this.socialRespClosedOpenedIcon = socialRespClosedOpenedIcon;
    this.socialRespLayout = socialRespLayout;
    this.socialRespValuesLayout = socialRespValuesLayout;
    this.socialRespLabel = socialRespLabel;
    this.socialRespGroup = socialRespGroup;
    this.locationGroup = locationGroup;
    this.locationLabel = locationLabel;
    this.locationValue = locationValue;
    this.manufByLabel = manufByLabel;
    this.manufByValue = manufByValue;
    this.manufDateGroup = manufDateGroup;
    this.manufDateLabel = manufDateLabel;
    this.manufDateValue = manufDateValue;
    this.measGroup = measGroup;
    this.measLabel = measLabel;
    this.measValue = measValue;
    this.memoLabel = memoLabel;
    this.memoValue = memoValue;
    this.metalGroup = metalGroup;
    this.metalLabel = metalLabel;
    this.metalValue = metalValue;
    this.minOrderGroup = minOrderGroup;
    this.minOrderLabel = minOrderLabel;
    this.minOrderValue = minOrderValue;
    this.minedByLabel = minedByLabel;
    this.minedByValue = minedByValue;
    this.msrpGroup = msrpGroup;
    this.msrpLabel = msrpLabel;
    this.msrpValue = msrpValue;
    this.numberLabel = numberLabel;
    this.scrollView = scrollView;
    this.phoneNumberGroup = phoneNumberGroup;
    this.phoneNumberLabel = phoneNumberLabel;
    this.publishedStateBarrier = publishedStateBarrier;
    this.publishedStateLabel = publishedStateLabel;
    this.rsrGradeLabel = rsrGradeLabel;
    this.rsrReportLabel = rsrReportLabel;
    this.rsrUrlLabel = rsrUrlLabel;
    this.settingsLabel = settingsLabel;
    this.settingsGroup = settingsGroup;
    this.settingsValue = settingsValue;
    this.showPhoneNumberLabel = showPhoneNumberLabel;
    this.sizeGroup = sizeGroup;
    this.sizeLabel = sizeLabel;
    this.sizeValue = sizeValue;
    this.soldByLayout = soldByLayout;
    this.soldByCompanyLabel = soldByCompanyLabel;
    this.soldByBarrier = soldByBarrier;
    this.soldByImage = soldByImage;
    this.soldByLabel = soldByLabel;
    this.stockNumberGroup = stockNumberGroup;
    this.stockNumberLabel = stockNumberLabel;
    this.stockNumberValue = stockNumberValue;
    this.styleGroup = styleGroup;
    this.styleLabel = styleLabel;
    this.styleValue = styleValue;
    this.titleLabel = titleLabel;
    this.totalWeightGroup = totalWeightGroup;
    this.totalWeightLabel = totalWeightLabel;
    this.totalWeightValue = totalWeightValue;
    this.unpublishedStateLabel = unpublishedStateLabel;
    this.primarySupplierIcon = primarySupplierIcon;
    this.zenvoZoSocialRespIcon = zenvoZoSocialRespIcon;
    // The nested binding object is stored, not the raw view, so callers reach the error panel's
    // children through it.
    this.layoutError = layoutError;
    this.progressFrame = progressFrame;
    this.expandCollapseView = expandCollapseView;
    this.expandCollapseAvailabilityView = expandCollapseAvailabilityView;
    this.expandCollapseCommentView = expandCollapseCommentView;
    this.expandCollapseDescriptionView = expandCollapseDescriptionView;
    this.expandCollapseDocumentsView = expandCollapseDocumentsView;
    this.expandCollapseGemstonesView = expandCollapseGemstonesView;
    this.expandCollapseSocialRespView = expandCollapseSocialRespView;
    this.editFrame = editFrame;
    this.deleteFrame = deleteFrame;
    // The divider bindings are stored last; each is its own RootBinding for one divider ID, none
    // shared.
    this.dividerAvailabilityBinding = dividerAvailabilityBinding;
    this.dividerBinding = dividerBinding;
    this.dividerCommentBinding = dividerCommentBinding;
    this.dividerDeliveryLocationBinding = dividerDeliveryLocationBinding;
    this.dividerDescriptionBinding = dividerDescriptionBinding;
    this.dividerDocumentsBinding = dividerDocumentsBinding;
    this.dividerGemstonesBinding = dividerGemstonesBinding;
    this.dividerSocialRespBinding = dividerSocialRespBinding;
    this.divider1Binding = divider1Binding;
  }

  /**
   * Satisfies ViewBinding by returning the ConstraintLayout root; the narrower return type lets
   * callers use ConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the whole screen from R.layout.fragment_jewelry_details and binds it in one call; when
   * attachToParent is true, parent must be non-null because it is dereferenced to add the root,
   * and when false, parent may be null.
   */
  @NonNull
  public static JewelryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; passing a non-null parent still lets the inflater build layout params suited to
    // it.
    View root = inflater.inflate(R.layout.fragment_jewelry_details, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so the binding is rooted at the inflated view
      // whether or not it was attached.
      parent.addView(root);
    }
    // bind runs after the root has been added, so with attachToParent true, a bind failure leaves
    // the inflated view already attached to parent.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by ID, wraps the divider and error panel views in
   * nested bindings, and builds the binding; it returns a new instance or throws, never null.
   * rootView must be a ConstraintLayout, which is cast only after all lookups succeed.
   */
  @NonNull
  public static JewelryDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the ID that failed; the block's only normal exit is the return.
    missingId: {
      // Lookups run in ID name order, b_ first and v_ last, so when several views are absent the
      // reported one is the earliest in that order: with both R.id.group_size and R.id.tv_size
      // missing, bind stops at group_size and never checks tv_size.
      id = R.id.b_brand;
      // findChildViewById searches the views below rootView and returns the result cast to the
      // local's type, Barrier here; a view with this ID but another class fails with
      // ClassCastException, not with the missing-view error.
      Barrier brandBarrier = ViewBindings.findChildViewById(rootView, id);
      if (brandBarrier == null) {
        break missingId;
      }

      id = R.id.b_sold_by;
      Barrier soldByBarrier = ViewBindings.findChildViewById(rootView, id);
      if (soldByBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_published_state;
      Barrier publishedStateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (publishedStateBarrier == null) {
        break missingId;
      }

      // Button is a subclass of TextView, so this ID must hold a Button or a subclass of it; the
      // delete and edit lookups below accept any TextView.
      id = R.id.btn_contact_seller;
      Button contactSellerButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSellerButton == null) {
        break missingId;
      }

      id = R.id.btn_delete_jewelry;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_edit_jewelry;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.cl_availability;
      ConstraintLayout availabilityLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLayout == null) {
        break missingId;
      }

      id = R.id.cl_availability_values;
      ConstraintLayout availabilityValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (availabilityValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_comment;
      ConstraintLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.cl_comment_values;
      ConstraintLayout commentValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_delivery_location;
      ConstraintLayout deliveryLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationLayout == null) {
        break missingId;
      }

      id = R.id.cl_delivery_location_values;
      ConstraintLayout deliveryLocationValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_description;
      ConstraintLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.cl_description_values;
      ConstraintLayout descriptionValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_documents;
      ConstraintLayout documentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentsLayout == null) {
        break missingId;
      }

      id = R.id.cl_gemstones;
      ConstraintLayout gemstonesLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesLayout == null) {
        break missingId;
      }

      id = R.id.cl_gemstones_values;
      ConstraintLayout gemstonesValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_jewelry_does_not_exist_container;
      ConstraintLayout doesNotExistLayout = ViewBindings.findChildViewById(rootView, id);
      if (doesNotExistLayout == null) {
        break missingId;
      }

      id = R.id.cl_social_resp;
      ConstraintLayout socialRespLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialRespLayout == null) {
        break missingId;
      }

      id = R.id.cl_social_resp_values;
      ConstraintLayout socialRespValuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialRespValuesLayout == null) {
        break missingId;
      }

      id = R.id.cl_sold_by;
      ConstraintLayout soldByLayout = ViewBindings.findChildViewById(rootView, id);
      if (soldByLayout == null) {
        break missingId;
      }

      // Included layouts are looked up as plain View first, so this null check covers only the
      // include's presence; typed access to its contents comes from the nested binding built next.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // The nested binding is built right after its own null check and before later lookups, so
      // anything thrown inside RootBinding.bind would surface before a later missing ID could be
      // reported.
      RootBinding binding_divider = RootBinding.bind(divider);

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }
      RootBinding binding_divider1 = RootBinding.bind(divider1);

      id = R.id.divider_availability;
      View dividerAvailability = ViewBindings.findChildViewById(rootView, id);
      if (dividerAvailability == null) {
        break missingId;
      }
      RootBinding binding_dividerAvailability = RootBinding.bind(dividerAvailability);

      id = R.id.divider_comment;
      View dividerComment = ViewBindings.findChildViewById(rootView, id);
      if (dividerComment == null) {
        break missingId;
      }
      RootBinding binding_dividerComment = RootBinding.bind(dividerComment);

      id = R.id.divider_delivery_location;
      View dividerDeliveryLocation = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeliveryLocation == null) {
        break missingId;
      }
      RootBinding binding_dividerDeliveryLocation = RootBinding.bind(dividerDeliveryLocation);

      id = R.id.divider_description;
      View dividerDescription = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescription == null) {
        break missingId;
      }
      RootBinding binding_dividerDescription = RootBinding.bind(dividerDescription);

      id = R.id.divider_documents;
      View dividerDocuments = ViewBindings.findChildViewById(rootView, id);
      if (dividerDocuments == null) {
        break missingId;
      }
      RootBinding binding_dividerDocuments = RootBinding.bind(dividerDocuments);

      id = R.id.divider_gemstones;
      View dividerGemstones = ViewBindings.findChildViewById(rootView, id);
      if (dividerGemstones == null) {
        break missingId;
      }
      RootBinding binding_dividerGemstones = RootBinding.bind(dividerGemstones);

      id = R.id.divider_social_resp;
      View dividerSocialResp = ViewBindings.findChildViewById(rootView, id);
      if (dividerSocialResp == null) {
        break missingId;
      }
      // Last of the nine divider bindings; each local is named binding_ plus its view name, and
      // the constructor takes them in this same order.
      RootBinding binding_dividerSocialResp = RootBinding.bind(dividerSocialResp);

      id = R.id.fl_delete;
      FrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      // The 23 Group lookups run back to back; each Group is resolved as a view of its own, and
      // the views it references are not checked here.
      id = R.id.group_brand;
      Group brandGroup = ViewBindings.findChildViewById(rootView, id);
      if (brandGroup == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      id = R.id.group_condition;
      Group conditionGroup = ViewBindings.findChildViewById(rootView, id);
      if (conditionGroup == null) {
        break missingId;
      }

      id = R.id.group_contact_person;
      Group contactPersonGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonGroup == null) {
        break missingId;
      }

      id = R.id.group_designer;
      Group designerGroup = ViewBindings.findChildViewById(rootView, id);
      if (designerGroup == null) {
        break missingId;
      }

      id = R.id.group_documents;
      Group documentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentsGroup == null) {
        break missingId;
      }

      id = R.id.group_gemstones;
      Group gemstonesGroup = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesGroup == null) {
        break missingId;
      }

      id = R.id.group_id;
      Group idGroup = ViewBindings.findChildViewById(rootView, id);
      if (idGroup == null) {
        break missingId;
      }

      id = R.id.group_in_stock;
      Group inStockGroup = ViewBindings.findChildViewById(rootView, id);
      if (inStockGroup == null) {
        break missingId;
      }

      id = R.id.group_karat;
      Group karatGroup = ViewBindings.findChildViewById(rootView, id);
      if (karatGroup == null) {
        break missingId;
      }

      id = R.id.group_location;
      Group locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      // The ID spells manf while the local and the field spell manuf, which matters when matching
      // this lookup to the layout.
      id = R.id.group_manf_date;
      Group manufDateGroup = ViewBindings.findChildViewById(rootView, id);
      if (manufDateGroup == null) {
        break missingId;
      }

      id = R.id.group_meas;
      Group measGroup = ViewBindings.findChildViewById(rootView, id);
      if (measGroup == null) {
        break missingId;
      }

      id = R.id.group_metal;
      Group metalGroup = ViewBindings.findChildViewById(rootView, id);
      if (metalGroup == null) {
        break missingId;
      }

      id = R.id.group_min_order;
      Group minOrderGroup = ViewBindings.findChildViewById(rootView, id);
      if (minOrderGroup == null) {
        break missingId;
      }

      id = R.id.group_msrp;
      Group msrpGroup = ViewBindings.findChildViewById(rootView, id);
      if (msrpGroup == null) {
        break missingId;
      }

      id = R.id.group_phone_number;
      Group phoneNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberGroup == null) {
        break missingId;
      }

      id = R.id.group_settings;
      Group settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      id = R.id.group_size;
      Group sizeGroup = ViewBindings.findChildViewById(rootView, id);
      if (sizeGroup == null) {
        break missingId;
      }

      id = R.id.group_social_resp;
      Group socialRespGroup = ViewBindings.findChildViewById(rootView, id);
      if (socialRespGroup == null) {
        break missingId;
      }

      id = R.id.group_stock_number;
      Group stockNumberGroup = ViewBindings.findChildViewById(rootView, id);
      if (stockNumberGroup == null) {
        break missingId;
      }

      id = R.id.group_style;
      Group styleGroup = ViewBindings.findChildViewById(rootView, id);
      if (styleGroup == null) {
        break missingId;
      }

      id = R.id.group_total_weight;
      Group totalWeightGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalWeightGroup == null) {
        break missingId;
      }

      // The seven ClosedOpenedIcon lookups sit together because their IDs share the
      // iv_closed_opened_ prefix.
      id = R.id.iv_closed_opened_availability;
      ImageView availabilityClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (availabilityClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_comment;
      ImageView commentClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_delivery_location;
      ImageView deliveryLocationClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_description;
      ImageView descriptionClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_documents;
      ImageView documentsClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (documentsClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_gemstones;
      ImageView gemstonesClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_closed_opened_social_resp;
      ImageView socialRespClosedOpenedIcon = ViewBindings.findChildViewById(rootView, id);
      if (socialRespClosedOpenedIcon == null) {
        break missingId;
      }

      id = R.id.iv_jewelry_does_not_exist_image;
      ImageView doesNotExistImage = ViewBindings.findChildViewById(rootView, id);
      if (doesNotExistImage == null) {
        break missingId;
      }

      id = R.id.iv_primary_supplier;
      ImageView primarySupplierIcon = ViewBindings.findChildViewById(rootView, id);
      if (primarySupplierIcon == null) {
        break missingId;
      }

      // This lookup fills zenvoZoSocialRespIcon, whose name does not follow its ID, so the match
      // between field and ID is only visible here and in the constructor call.
      id = R.id.iv_rap_net_social_resp;
      ImageView zenvoZoSocialRespIcon = ViewBindings.findChildViewById(rootView, id);
      if (zenvoZoSocialRespIcon == null) {
        break missingId;
      }

      // Declared as RoundedImageView, so this lookup throws ClassCastException if the view at
      // iv_sold_by is a plain ImageView.
      id = R.id.iv_sold_by;
      RoundedImageView soldByImage = ViewBindings.findChildViewById(rootView, id);
      if (soldByImage == null) {
        break missingId;
      }

      // The error panel is found as a plain View and then wrapped, just like the dividers, so only
      // the include's presence is checked at this step.
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // binding_layoutError, not the raw view, goes to the constructor; the raw layoutError local
      // serves only this call.
      AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);

      id = R.id.ll_edit_delete;
      LinearLayout editDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (editDeleteLayout == null) {
        break missingId;
      }

      id = R.id.ll_jewelry_details_container;
      LinearLayout jewelryDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (jewelryDetailsContainer == null) {
        break missingId;
      }

      id = R.id.media_scroll_viewer;
      // JewelryMediaLinksScrollViewer is a custom widget, so the cast passes only if the layout
      // declares that class or a subclass at this ID.
      JewelryMediaLinksScrollViewer mediaScrollViewer = ViewBindings.findChildViewById(rootView, id);
      if (mediaScrollViewer == null) {
        break missingId;
      }

      // Five RecyclerView lookups follow; only the views are found here, and no adapters or layout
      // managers are attached.
      id = R.id.rv_attributes;
      RecyclerView attributesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attributesRecycler == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView commentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecycler == null) {
        break missingId;
      }

      id = R.id.rv_delivery_locations;
      RecyclerView deliveryLocationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationsRecycler == null) {
        break missingId;
      }

      id = R.id.rv_documents;
      RecyclerView documentsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (documentsRecycler == null) {
        break missingId;
      }

      id = R.id.rv_gemstones;
      RecyclerView gemstonesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesRecycler == null) {
        break missingId;
      }

      // scroll_view sorts between rv_ and tv_, so it is checked after every recycler and before
      // every text view.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The tv_ lookups form the longest run; a Label and its Value are separate lookups, so with
      // tv_brand present and tv_brand_value absent, bind reports tv_brand_value.
      id = R.id.tv_attributes;
      TextView attributesLabel = ViewBindings.findChildViewById(rootView, id);
      if (attributesLabel == null) {
        break missingId;
      }

      id = R.id.tv_availability;
      TextView availabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (availabilityLabel == null) {
        break missingId;
      }

      id = R.id.tv_available;
      TextView availableLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableLabel == null) {
        break missingId;
      }

      id = R.id.tv_available_value;
      TextView availableValue = ViewBindings.findChildViewById(rootView, id);
      if (availableValue == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView brandLabel = ViewBindings.findChildViewById(rootView, id);
      if (brandLabel == null) {
        break missingId;
      }

      id = R.id.tv_brand_value;
      TextView brandValue = ViewBindings.findChildViewById(rootView, id);
      if (brandValue == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_category_value;
      TextView categoryValue = ViewBindings.findChildViewById(rootView, id);
      if (categoryValue == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.tv_comment_value;
      TextView commentValue = ViewBindings.findChildViewById(rootView, id);
      if (commentValue == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView conditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (conditionLabel == null) {
        break missingId;
      }

      id = R.id.tv_condition_value;
      TextView conditionValue = ViewBindings.findChildViewById(rootView, id);
      if (conditionValue == null) {
        break missingId;
      }

      id = R.id.tv_contact_person;
      TextView contactPersonLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonLabel == null) {
        break missingId;
      }

      id = R.id.tv_contact_person_value;
      TextView contactPersonValue = ViewBindings.findChildViewById(rootView, id);
      if (contactPersonValue == null) {
        break missingId;
      }

      id = R.id.tv_delivery_location;
      TextView deliveryLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryLocationLabel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descLabel = ViewBindings.findChildViewById(rootView, id);
      if (descLabel == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.tv_designer;
      TextView designerLabel = ViewBindings.findChildViewById(rootView, id);
      if (designerLabel == null) {
        break missingId;
      }

      id = R.id.tv_designer_value;
      TextView designerValue = ViewBindings.findChildViewById(rootView, id);
      if (designerValue == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      TextView documentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentsLabel == null) {
        break missingId;
      }

      id = R.id.tv_gemstones;
      TextView gemstonesLabel = ViewBindings.findChildViewById(rootView, id);
      if (gemstonesLabel == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.tv_id_value;
      TextView idValue = ViewBindings.findChildViewById(rootView, id);
      if (idValue == null) {
        break missingId;
      }

      id = R.id.tv_in_stock;
      TextView inStockLabel = ViewBindings.findChildViewById(rootView, id);
      if (inStockLabel == null) {
        break missingId;
      }

      id = R.id.tv_in_stock_value;
      TextView inStockValue = ViewBindings.findChildViewById(rootView, id);
      if (inStockValue == null) {
        break missingId;
      }

      // The go-back view is typed UnderlinedTextView, a narrower type than the header TextViews
      // looked up next to it.
      id = R.id.tv_jewelry_does_not_exist_go_back;
      UnderlinedTextView doesNotExistGoBack = ViewBindings.findChildViewById(rootView, id);
      if (doesNotExistGoBack == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_does_not_exist_header;
      TextView doesNotExistHeader = ViewBindings.findChildViewById(rootView, id);
      if (doesNotExistHeader == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_does_not_exist_header2;
      TextView doesNotExistHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (doesNotExistHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_item_price;
      TextView itemPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_jewelry_item_type;
      TextView itemTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTypeLabel == null) {
        break missingId;
      }

      id = R.id.tv_karat;
      TextView karatLabel = ViewBindings.findChildViewById(rootView, id);
      if (karatLabel == null) {
        break missingId;
      }

      id = R.id.tv_karat_value;
      TextView karatValue = ViewBindings.findChildViewById(rootView, id);
      if (karatValue == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.tv_location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      // tv_manf_date sorts before tv_manuf_by because f comes before u, so the manufDate pair is
      // checked before the manufBy pair.
      id = R.id.tv_manf_date;
      TextView manufDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (manufDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_manf_date_value;
      TextView manufDateValue = ViewBindings.findChildViewById(rootView, id);
      if (manufDateValue == null) {
        break missingId;
      }

      id = R.id.tv_manuf_by;
      TextView manufByLabel = ViewBindings.findChildViewById(rootView, id);
      if (manufByLabel == null) {
        break missingId;
      }

      id = R.id.tv_manuf_by_value;
      TextView manufByValue = ViewBindings.findChildViewById(rootView, id);
      if (manufByValue == null) {
        break missingId;
      }

      id = R.id.tv_meas;
      TextView measLabel = ViewBindings.findChildViewById(rootView, id);
      if (measLabel == null) {
        break missingId;
      }

      id = R.id.tv_meas_value;
      TextView measValue = ViewBindings.findChildViewById(rootView, id);
      if (measValue == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView memoLabel = ViewBindings.findChildViewById(rootView, id);
      if (memoLabel == null) {
        break missingId;
      }

      id = R.id.tv_memo_value;
      TextView memoValue = ViewBindings.findChildViewById(rootView, id);
      if (memoValue == null) {
        break missingId;
      }

      id = R.id.tv_metal;
      TextView metalLabel = ViewBindings.findChildViewById(rootView, id);
      if (metalLabel == null) {
        break missingId;
      }

      id = R.id.tv_metal_value;
      TextView metalValue = ViewBindings.findChildViewById(rootView, id);
      if (metalValue == null) {
        break missingId;
      }

      id = R.id.tv_min_order;
      TextView minOrderLabel = ViewBindings.findChildViewById(rootView, id);
      if (minOrderLabel == null) {
        break missingId;
      }

      id = R.id.tv_min_order_value;
      TextView minOrderValue = ViewBindings.findChildViewById(rootView, id);
      if (minOrderValue == null) {
        break missingId;
      }

      id = R.id.tv_mined_by;
      TextView minedByLabel = ViewBindings.findChildViewById(rootView, id);
      if (minedByLabel == null) {
        break missingId;
      }

      id = R.id.tv_mined_by_value;
      TextView minedByValue = ViewBindings.findChildViewById(rootView, id);
      if (minedByValue == null) {
        break missingId;
      }

      id = R.id.tv_msrp;
      TextView msrpLabel = ViewBindings.findChildViewById(rootView, id);
      if (msrpLabel == null) {
        break missingId;
      }

      id = R.id.tv_msrp_value;
      TextView msrpValue = ViewBindings.findChildViewById(rootView, id);
      if (msrpValue == null) {
        break missingId;
      }

      id = R.id.tv_number;
      UnderlinedTextView numberLabel = ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_published_state;
      TextView publishedStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishedStateLabel == null) {
        break missingId;
      }

      id = R.id.tv_rsr_grade;
      TextView rsrGradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsrGradeLabel == null) {
        break missingId;
      }

      id = R.id.tv_rsr_report;
      TextView rsrReportLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsrReportLabel == null) {
        break missingId;
      }

      id = R.id.tv_rsr_url;
      UnderlinedTextView rsrUrlLabel = ViewBindings.findChildViewById(rootView, id);
      if (rsrUrlLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings;
      TextView settingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsLabel == null) {
        break missingId;
      }

      id = R.id.tv_settings_value;
      TextView settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      id = R.id.tv_show_phone_number;
      UnderlinedTextView showPhoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (showPhoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = R.id.tv_size_value;
      TextView sizeValue = ViewBindings.findChildViewById(rootView, id);
      if (sizeValue == null) {
        break missingId;
      }

      id = R.id.tv_social_resp;
      TextView socialRespLabel = ViewBindings.findChildViewById(rootView, id);
      if (socialRespLabel == null) {
        break missingId;
      }

      id = R.id.tv_sold_by;
      TextView soldByLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldByLabel == null) {
        break missingId;
      }

      id = R.id.tv_sold_by_company;
      UnderlinedTextView soldByCompanyLabel = ViewBindings.findChildViewById(rootView, id);
      if (soldByCompanyLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_number;
      TextView stockNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (stockNumberLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_number_value;
      TextView stockNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (stockNumberValue == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView styleLabel = ViewBindings.findChildViewById(rootView, id);
      if (styleLabel == null) {
        break missingId;
      }

      id = R.id.tv_style_value;
      TextView styleValue = ViewBindings.findChildViewById(rootView, id);
      if (styleValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_weight;
      TextView totalWeightLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalWeightLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_weight_value;
      TextView totalWeightValue = ViewBindings.findChildViewById(rootView, id);
      if (totalWeightValue == null) {
        break missingId;
      }

      id = R.id.tv_unpublished_state;
      TextView unpublishedStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedStateLabel == null) {
        break missingId;
      }

      // The seven v_expand_collapse lookups come last, so one of them is reported missing only
      // when every earlier ID was found; they are typed as plain View, so any widget class passes.
      id = R.id.v_expand_collapse;
      View expandCollapseView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_availability;
      View expandCollapseAvailabilityView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseAvailabilityView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_comment;
      View expandCollapseCommentView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseCommentView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_description;
      View expandCollapseDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseDescriptionView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_documents;
      View expandCollapseDocumentsView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseDocumentsView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_gemstones;
      View expandCollapseGemstonesView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseGemstonesView == null) {
        break missingId;
      }

      id = R.id.v_expand_collapse_social_resp;
      View expandCollapseSocialRespView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseSocialRespView == null) {
        break missingId;
      }

      // Reached only when every lookup has passed; the root cast is the last check, throwing
      // ClassCastException for a non-ConstraintLayout root. Arguments follow the constructor's
      // grouped-by-type order, so this list and the constructor's parameters must be edited
      // together.
      return new JewelryDetailsBinding((ConstraintLayout) rootView, brandBarrier, soldByBarrier,
          publishedStateBarrier, contactSellerButton, deleteButton, editButton,
          availabilityLayout, availabilityValuesLayout, commentLayout, commentValuesLayout,
          deliveryLocationLayout, deliveryLocationValuesLayout, descriptionLayout,
          descriptionValuesLayout, documentsLayout, gemstonesLayout, gemstonesValuesLayout,
          doesNotExistLayout, socialRespLayout, socialRespValuesLayout, soldByLayout,
          binding_divider, binding_divider1, binding_dividerAvailability, binding_dividerComment,
          binding_dividerDeliveryLocation, binding_dividerDescription, binding_dividerDocuments,
          binding_dividerGemstones, binding_dividerSocialResp, deleteFrame, editFrame,
          progressFrame, brandGroup, categoryGroup, conditionGroup, contactPersonGroup,
          designerGroup, documentsGroup, gemstonesGroup, idGroup, inStockGroup, karatGroup,
          locationGroup, manufDateGroup, measGroup, metalGroup, minOrderGroup, msrpGroup,
          phoneNumberGroup, settingsGroup, sizeGroup, socialRespGroup, stockNumberGroup,
          styleGroup, totalWeightGroup, availabilityClosedOpenedIcon, commentClosedOpenedIcon,
          deliveryLocationClosedOpenedIcon, descriptionClosedOpenedIcon,
          documentsClosedOpenedIcon, gemstonesClosedOpenedIcon, socialRespClosedOpenedIcon,
          doesNotExistImage, primarySupplierIcon, zenvoZoSocialRespIcon, soldByImage,
          binding_layoutError, editDeleteLayout, jewelryDetailsContainer, mediaScrollViewer,
          attributesRecycler, commentsRecycler, deliveryLocationsRecycler, documentsRecycler,
          gemstonesRecycler, scrollView, attributesLabel, availabilityLabel, availableLabel,
          availableValue, brandLabel, brandValue, categoryLabel, categoryValue, commentLabel,
          commentValue, conditionLabel, conditionValue, contactPersonLabel, contactPersonValue,
          deliveryLocationLabel, descLabel, descriptionLabel, designerLabel, designerValue,
          documentsLabel, gemstonesLabel, idLabel, idValue, inStockLabel, inStockValue,
          doesNotExistGoBack, doesNotExistHeader, doesNotExistHeader2, itemPriceLabel,
          itemTypeLabel, karatLabel, karatValue, locationLabel, locationValue, manufDateLabel,
          manufDateValue, manufByLabel, manufByValue, measLabel, measValue, memoLabel,
          memoValue, metalLabel, metalValue, minOrderLabel, minOrderValue, minedByLabel,
          minedByValue, msrpLabel, msrpValue, numberLabel, phoneNumberLabel, publishedStateLabel,
          rsrGradeLabel, rsrReportLabel, rsrUrlLabel, settingsLabel, settingsValue,
          showPhoneNumberLabel, sizeLabel, sizeValue, socialRespLabel, soldByLabel,
          soldByCompanyLabel, stockNumberLabel, stockNumberValue, styleLabel, styleValue,
          titleLabel, totalWeightLabel, totalWeightValue, unpublishedStateLabel,
          expandCollapseView, expandCollapseAvailabilityView, expandCollapseCommentView,
          expandCollapseDescriptionView, expandCollapseDocumentsView, expandCollapseGemstonesView,
          expandCollapseSocialRespView);
    }
    // Only reached by breaking out of missingId; id then holds the failed lookup's ID, and
    // getResourceName turns it into a resource name in the package:id/name form, so a failed
    // R.id.tv_size lookup is reported with tv_size in its name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a fully
    // filled binding or an exception, never one with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
