/*
 * Holds 428 named int constants, each set to a hex literal, with no methods, so the class works
 * only as a table that other code reads by field name. The values run without gaps from 0x7f0a0b27
 * to 0x7f0a0cd2 and rise by exactly one per field in declaration order, so no two fields here
 * share a value. Each field is a static final int set from a constant expression, so Java copies
 * the number into every class that uses it at compile time.
 */
package com.zenvozo.dashboard;

/**
 * Declared final so it cannot be subclassed, and every member is static, so callers write
 * R$id.name and never need an instance. A new field needs a value not already used here; every
 * value from 0x7f0a0b27 through 0x7f0a0cd2 is taken. Java does not reject two fields with equal
 * values, and code that maps a value back to a name could not tell such fields apart.
 */
public final class R$id {
  /**
   * Lowest value in the file, and the base for the others: a field's value is 0x7f0a0b27 plus its
   * zero-based position. For example, tv_girdle_title is the seventh field, so 0x7f0a0b27 + 6 =
   * 0x7f0a0b2d. Changing this literal affects only classes compiled after the change, because
   * constant ints are inlined into the code that uses them.
   */
  public static final int tv_gia_number=0x7f0a0b27;

  public static final int tv_girdle_condition_title=0x7f0a0b28;

  public static final int tv_girdle_max_title=0x7f0a0b29;

  public static final int tv_girdle_min_title=0x7f0a0b2a;

  /**
   * Names are built from a base plus a suffix such as _error, _title or _value. The suffix changes
   * only the name: this error entry is 0x7f0a0b2b and the matching title on the next field is
   * 0x7f0a0b2c, one apart only because they are declared next to each other.
   */
  public static final int tv_girdle_percent_error=0x7f0a0b2b;

  public static final int tv_girdle_percent_title=0x7f0a0b2c;

  public static final int tv_girdle_title=0x7f0a0b2d;

  public static final int tv_go_to_chats=0x7f0a0b2e;

  public static final int tv_grading_report=0x7f0a0b2f;

  public static final int tv_grading_report_selected_count=0x7f0a0b30;

  public static final int tv_grading_report_title=0x7f0a0b31;

  public static final int tv_graph_average_price=0x7f0a0b32;

  public static final int tv_graph_highest_price=0x7f0a0b33;

  public static final int tv_graph_lowest_price=0x7f0a0b34;

  public static final int tv_graph_your_price=0x7f0a0b35;

  public static final int tv_green_star_diamonds=0x7f0a0b36;

  public static final int tv_group_name=0x7f0a0b37;

  public static final int tv_header=0x7f0a0b38;

  /**
   * The from and to error entries for one measure are not always adjacent. Here tv_height_title
   * sits between them, so from is 0x7f0a0b39 and to is 0x7f0a0b3b, two apart.
   */
  public static final int tv_height_from_error=0x7f0a0b39;

  public static final int tv_height_title=0x7f0a0b3a;

  public static final int tv_height_to_error=0x7f0a0b3b;

  /**
   * As compile-time constants, these fields can serve as case labels in a switch over an int. Two
   * labels in one switch cannot share a value, and the strictly increasing values here keep every
   * pair distinct.
   */
  public static final int tv_hello_username=0x7f0a0b3c;

  public static final int tv_here_is_summary=0x7f0a0b3d;

  public static final int tv_hint=0x7f0a0b3e;

  public static final int tv_history=0x7f0a0b3f;

  public static final int tv_how_does_it_work=0x7f0a0b40;

  public static final int tv_id=0x7f0a0b41;

  public static final int tv_id_sold=0x7f0a0b42;

  public static final int tv_id_value=0x7f0a0b43;

  public static final int tv_image_caption=0x7f0a0b44;

  public static final int tv_image_quality_title=0x7f0a0b45;

  public static final int tv_images_title=0x7f0a0b46;

  public static final int tv_immediately=0x7f0a0b47;

  public static final int tv_import_contact=0x7f0a0b48;

  public static final int tv_important_first_content=0x7f0a0b49;

  public static final int tv_important_second_content=0x7f0a0b4a;

  public static final int tv_important_title=0x7f0a0b4b;

  public static final int tv_in_negotiation=0x7f0a0b4c;

  public static final int tv_in_stock=0x7f0a0b4d;

  public static final int tv_in_stock_value=0x7f0a0b4e;

  public static final int tv_inclusions_title=0x7f0a0b4f;

  public static final int tv_intensities_title=0x7f0a0b50;

  public static final int tv_invalid=0x7f0a0b51;

  public static final int tv_invalid_value=0x7f0a0b52;

  public static final int tv_is_pair_separable_title=0x7f0a0b53;

  public static final int tv_item=0x7f0a0b54;

  public static final int tv_item_added_successfully=0x7f0a0b55;

  public static final int tv_item_date=0x7f0a0b56;

  public static final int tv_item_desc_error=0x7f0a0b57;

  public static final int tv_item_description=0x7f0a0b58;

  public static final int tv_item_description_title=0x7f0a0b59;

  public static final int tv_item_details_title=0x7f0a0b5a;

  public static final int tv_item_divider=0x7f0a0b5b;

  public static final int tv_item_expired_value=0x7f0a0b5c;

  public static final int tv_item_link_expiry_date=0x7f0a0b5d;

  public static final int tv_item_link_expiry_date_value=0x7f0a0b5e;

  public static final int tv_item_lot_number=0x7f0a0b5f;

  public static final int tv_item_markup_price=0x7f0a0b60;

  public static final int tv_item_markup_price_value=0x7f0a0b61;

  public static final int tv_item_selected=0x7f0a0b62;

  public static final int tv_item_share_date=0x7f0a0b63;

  public static final int tv_item_share_date_value=0x7f0a0b64;

  public static final int tv_item_shared=0x7f0a0b65;

  public static final int tv_item_shared_value=0x7f0a0b66;

  public static final int tv_item_status=0x7f0a0b67;

  public static final int tv_item_status_value=0x7f0a0b68;

  public static final int tv_item_title=0x7f0a0b69;

  public static final int tv_item_title_error=0x7f0a0b6a;

  public static final int tv_item_title_title=0x7f0a0b6b;

  public static final int tv_item_type_error=0x7f0a0b6c;

  public static final int tv_items_count=0x7f0a0b6d;

  public static final int tv_jewelry_brand_name=0x7f0a0b6e;

  public static final int tv_jewelry_category_title=0x7f0a0b6f;

  public static final int tv_jewelry_does_not_exist_go_back=0x7f0a0b70;

  public static final int tv_jewelry_does_not_exist_header=0x7f0a0b71;

  public static final int tv_jewelry_does_not_exist_header2=0x7f0a0b72;

  public static final int tv_jewelry_item_description=0x7f0a0b73;

  public static final int tv_jewelry_item_price=0x7f0a0b74;

  public static final int tv_jewelry_item_rj=0x7f0a0b75;

  public static final int tv_jewelry_item_title=0x7f0a0b76;

  public static final int tv_jewelry_item_type=0x7f0a0b77;

  public static final int tv_jewelry_quality=0x7f0a0b78;

  public static final int tv_jewelry_quality_title=0x7f0a0b79;

  public static final int tv_jewelry_type_selected_count=0x7f0a0b7a;

  public static final int tv_jewelry_type_title=0x7f0a0b7b;

  public static final int tv_job_title=0x7f0a0b7c;

  public static final int tv_join_title=0x7f0a0b7d;

  public static final int tv_karat=0x7f0a0b7e;

  public static final int tv_karat_value=0x7f0a0b7f;

  /**
   * Selected-count and title entries for one group are declared together, so their values are
   * consecutive: 0x7f0a0b80 for the count and 0x7f0a0b81 for the title.
   */
  public static final int tv_key_to_symbols_selected_count=0x7f0a0b80;

  public static final int tv_key_to_symbols_title=0x7f0a0b81;

  public static final int tv_keyword=0x7f0a0b82;

  public static final int tv_keywords_error=0x7f0a0b83;

  public static final int tv_keywords_title=0x7f0a0b84;

  public static final int tv_lab=0x7f0a0b85;

  public static final int tv_lab_error=0x7f0a0b86;

  public static final int tv_lab_location_title=0x7f0a0b87;

  public static final int tv_lab_number_title=0x7f0a0b88;

  public static final int tv_lab_report_number=0x7f0a0b89;

  public static final int tv_lab_report_title=0x7f0a0b8a;

  public static final int tv_lab_title=0x7f0a0b8b;

  public static final int tv_lab_value=0x7f0a0b8c;

  public static final int tv_laser_inscription_title=0x7f0a0b8d;

  public static final int tv_last_modified=0x7f0a0b8e;

  public static final int tv_last_modified_title=0x7f0a0b8f;

  public static final int tv_last_name=0x7f0a0b90;

  public static final int tv_last_name_required=0x7f0a0b91;

  public static final int tv_last_name_title=0x7f0a0b92;

  public static final int tv_latest_price_date=0x7f0a0b93;

  public static final int tv_latest_price_title=0x7f0a0b94;

  public static final int tv_leave_chat=0x7f0a0b95;

  public static final int tv_left=0x7f0a0b96;

  public static final int tv_length_from_error=0x7f0a0b97;

  public static final int tv_length_title=0x7f0a0b98;

  public static final int tv_length_to_error=0x7f0a0b99;

  public static final int tv_limit_message=0x7f0a0b9a;

  public static final int tv_list_empty_comments_header=0x7f0a0b9b;

  /**
   * Entries ending in 2 are separate constants from the entries without it.
   * tv_list_empty_comments_header is 0x7f0a0b9b, and this field is the next value, 0x7f0a0b9c.
   */
  public static final int tv_list_empty_comments_header2=0x7f0a0b9c;

  public static final int tv_list_items_empty_list_header=0x7f0a0b9d;

  public static final int tv_list_items_empty_list_header2=0x7f0a0b9e;

  public static final int tv_list_name=0x7f0a0b9f;

  public static final int tv_list_price=0x7f0a0ba0;

  public static final int tv_load_data_from_gia=0x7f0a0ba1;

  public static final int tv_load_item=0x7f0a0ba2;

  public static final int tv_loading_graph=0x7f0a0ba3;

  public static final int tv_location=0x7f0a0ba4;

  public static final int tv_location_error=0x7f0a0ba5;

  public static final int tv_location_name=0x7f0a0ba6;

  public static final int tv_location_title=0x7f0a0ba7;

  public static final int tv_location_value=0x7f0a0ba8;

  public static final int tv_locations_selected_count=0x7f0a0ba9;

  public static final int tv_locations_title=0x7f0a0baa;

  public static final int tv_log_comment_date=0x7f0a0bab;

  public static final int tv_look_for_an_item=0x7f0a0bac;

  public static final int tv_lot_number=0x7f0a0bad;

  public static final int tv_lots_uploaded=0x7f0a0bae;

  public static final int tv_maintenance=0x7f0a0baf;

  public static final int tv_maintenance_message=0x7f0a0bb0;

  public static final int tv_manf_date=0x7f0a0bb1;

  public static final int tv_manf_date_value=0x7f0a0bb2;

  public static final int tv_manuf_by=0x7f0a0bb3;

  public static final int tv_manuf_by_value=0x7f0a0bb4;

  public static final int tv_markup_dollar_title=0x7f0a0bb5;

  public static final int tv_markup_percent_title=0x7f0a0bb6;

  public static final int tv_matched_pair_avg_price_per_carat=0x7f0a0bb7;

  public static final int tv_matched_pair_stock_number_title=0x7f0a0bb8;

  public static final int tv_matched_pair_title=0x7f0a0bb9;

  public static final int tv_matched_pair_total_price=0x7f0a0bba;

  /**
   * Not every header has a second entry. tv_matches_empty_list_header has no matching header2, so
   * the next field, tv_max_image_size, takes the following value, 0x7f0a0bbc.
   */
  public static final int tv_matches_empty_list_header=0x7f0a0bbb;

  public static final int tv_max_image_size=0x7f0a0bbc;

  public static final int tv_max_reached_notifications=0x7f0a0bbd;

  public static final int tv_meas=0x7f0a0bbe;

  public static final int tv_meas_title=0x7f0a0bbf;

  public static final int tv_meas_value=0x7f0a0bc0;

  public static final int tv_measurements=0x7f0a0bc1;

  public static final int tv_measurements_error=0x7f0a0bc2;

  public static final int tv_measurements_title=0x7f0a0bc3;

  public static final int tv_media=0x7f0a0bc4;

  public static final int tv_media_counter=0x7f0a0bc5;

  public static final int tv_media_title=0x7f0a0bc6;

  public static final int tv_member_name=0x7f0a0bc7;

  public static final int tv_membership_status=0x7f0a0bc8;

  public static final int tv_memo=0x7f0a0bc9;

  public static final int tv_memo_value=0x7f0a0bca;

  public static final int tv_message=0x7f0a0bcb;

  public static final int tv_message_date=0x7f0a0bcc;

  public static final int tv_message_error=0x7f0a0bcd;

  public static final int tv_message_must_not_be_empty=0x7f0a0bce;

  public static final int tv_message_title=0x7f0a0bcf;

  public static final int tv_message_translation=0x7f0a0bd0;

  public static final int tv_metal=0x7f0a0bd1;

  public static final int tv_metal_karat=0x7f0a0bd2;

  public static final int tv_metal_karat_title=0x7f0a0bd3;

  public static final int tv_metal_type_title=0x7f0a0bd4;

  public static final int tv_metal_value=0x7f0a0bd5;

  public static final int tv_metric_title=0x7f0a0bd6;

  public static final int tv_milky_title=0x7f0a0bd7;

  public static final int tv_min_order=0x7f0a0bd8;

  public static final int tv_min_order_value=0x7f0a0bd9;

  public static final int tv_mined_by=0x7f0a0bda;

  public static final int tv_mined_by_value=0x7f0a0bdb;

  public static final int tv_minimum_order_title=0x7f0a0bdc;

  public static final int tv_mm_title=0x7f0a0bdd;

  public static final int tv_more_fields=0x7f0a0bde;

  public static final int tv_msrp=0x7f0a0bdf;

  public static final int tv_msrp_title=0x7f0a0be0;

  public static final int tv_msrp_value=0x7f0a0be1;

  public static final int tv_muted=0x7f0a0be2;

  public static final int tv_my_listings_empty_list_header=0x7f0a0be3;

  public static final int tv_my_listings_empty_list_header2=0x7f0a0be4;

  public static final int tv_my_lists_empty_list_header=0x7f0a0be5;

  public static final int tv_my_lists_empty_list_header2=0x7f0a0be6;

  public static final int tv_my_requests_empty_list_header=0x7f0a0be7;

  public static final int tv_my_response_empty_list_header=0x7f0a0be8;

  public static final int tv_name=0x7f0a0be9;

  public static final int tv_name_date=0x7f0a0bea;

  public static final int tv_negotiation_status=0x7f0a0beb;

  public static final int tv_new=0x7f0a0bec;

  public static final int tv_new_contact=0x7f0a0bed;

  public static final int tv_new_contact_name=0x7f0a0bee;

  public static final int tv_new_diamond=0x7f0a0bef;

  public static final int tv_new_feature=0x7f0a0bf0;

  public static final int tv_new_list=0x7f0a0bf1;

  public static final int tv_new_list_name=0x7f0a0bf2;

  public static final int tv_new_title=0x7f0a0bf3;

  public static final int tv_no_bgm_title=0x7f0a0bf4;

  public static final int tv_no_diamonds=0x7f0a0bf5;

  public static final int tv_no_internet_connection=0x7f0a0bf6;

  public static final int tv_no_items=0x7f0a0bf7;

  public static final int tv_no_offers=0x7f0a0bf8;

  public static final int tv_no_orders=0x7f0a0bf9;

  public static final int tv_no_results_found=0x7f0a0bfa;

  public static final int tv_none=0x7f0a0bfb;

  public static final int tv_not_worry=0x7f0a0bfc;

  public static final int tv_note=0x7f0a0bfd;

  public static final int tv_note_hint=0x7f0a0bfe;

  public static final int tv_notes_title=0x7f0a0bff;

  /**
   * The count carries across a hex boundary here. tv_notes_title is 0x7f0a0bff, and adding one
   * gives 0x7f0a0c00 for this field, so the third hex digit from the right rises while the last
   * two reset to 00.
   */
  public static final int tv_notification=0x7f0a0c00;

  public static final int tv_notifications_disabled=0x7f0a0c01;

  public static final int tv_number=0x7f0a0c02;

  public static final int tv_number_items_in_stock_title=0x7f0a0c03;

  public static final int tv_number_of_collaborators=0x7f0a0c04;

  public static final int tv_number_of_collaborators_title=0x7f0a0c05;

  public static final int tv_number_of_diamonds=0x7f0a0c06;

  public static final int tv_number_of_diamonds_error=0x7f0a0c07;

  public static final int tv_number_of_diamonds_hint=0x7f0a0c08;

  public static final int tv_number_of_diamonds_title=0x7f0a0c09;

  public static final int tv_number_of_diamonds_value=0x7f0a0c0a;

  public static final int tv_number_of_items=0x7f0a0c0b;

  public static final int tv_number_of_items_title=0x7f0a0c0c;

  public static final int tv_offer_title=0x7f0a0c0d;

  public static final int tv_offers_number=0x7f0a0c0e;

  public static final int tv_offers_number_in_negotiation=0x7f0a0c0f;

  public static final int tv_ok=0x7f0a0c10;

  public static final int tv_oops=0x7f0a0c11;

  public static final int tv_open_inclusions_selected_count=0x7f0a0c12;

  public static final int tv_open_inclusions_title=0x7f0a0c13;

  public static final int tv_open_settings_app=0x7f0a0c14;

  public static final int tv_or=0x7f0a0c15;

  public static final int tv_order_name=0x7f0a0c16;

  public static final int tv_order_name_title=0x7f0a0c17;

  public static final int tv_order_status=0x7f0a0c18;

  public static final int tv_origin=0x7f0a0c19;

  public static final int tv_overdue_days=0x7f0a0c1a;

  public static final int tv_own_stock=0x7f0a0c1b;

  public static final int tv_paid_by=0x7f0a0c1c;

  public static final int tv_paid_by_title=0x7f0a0c1d;

  public static final int tv_pairs_title=0x7f0a0c1e;

  public static final int tv_parcel_details=0x7f0a0c1f;

  public static final int tv_parcel_title=0x7f0a0c20;

  public static final int tv_parcel_type_title=0x7f0a0c21;

  public static final int tv_participant_name=0x7f0a0c22;

  public static final int tv_participants=0x7f0a0c23;

  public static final int tv_participants_title=0x7f0a0c24;

  /**
   * Both a plain error and separate from and to errors exist for the pavilion angle. Each is its
   * own constant: 0x7f0a0c25, 0x7f0a0c26 and, after the title at 0x7f0a0c27, the to error at
   * 0x7f0a0c28.
   */
  public static final int tv_pavilion_angle_error=0x7f0a0c25;

  public static final int tv_pavilion_angle_from_error=0x7f0a0c26;

  public static final int tv_pavilion_angle_title=0x7f0a0c27;

  public static final int tv_pavilion_angle_to_error=0x7f0a0c28;

  public static final int tv_pavilion_depth_error=0x7f0a0c29;

  public static final int tv_pavilion_depth_title=0x7f0a0c2a;

  public static final int tv_pavilion_title=0x7f0a0c2b;

  public static final int tv_pay_within=0x7f0a0c2c;

  public static final int tv_pay_within_title=0x7f0a0c2d;

  public static final int tv_payment_method=0x7f0a0c2e;

  public static final int tv_payment_method_title=0x7f0a0c2f;

  public static final int tv_payment_terms_title=0x7f0a0c30;

  public static final int tv_pending_diamonds_status=0x7f0a0c31;

  public static final int tv_percentage_title=0x7f0a0c32;

  public static final int tv_phone=0x7f0a0c33;

  public static final int tv_phone_error=0x7f0a0c34;

  public static final int tv_phone_number=0x7f0a0c35;

  public static final int tv_phone_number_title=0x7f0a0c36;

  public static final int tv_phone_required=0x7f0a0c37;

  public static final int tv_phone_title=0x7f0a0c38;

  public static final int tv_phone_value=0x7f0a0c39;

  public static final int tv_pick_note_color=0x7f0a0c3a;

  public static final int tv_pieces_per_carat_error_from=0x7f0a0c3b;

  public static final int tv_pieces_per_carat_error_to=0x7f0a0c3c;

  public static final int tv_pieces_per_carat_title=0x7f0a0c3d;

  public static final int tv_plus=0x7f0a0c3e;

  public static final int tv_polish_error=0x7f0a0c3f;

  public static final int tv_polish_title=0x7f0a0c40;

  public static final int tv_popup_item_name=0x7f0a0c41;

  public static final int tv_ppc=0x7f0a0c42;

  public static final int tv_preferred_locations_title=0x7f0a0c43;

  public static final int tv_preset_ratio_title=0x7f0a0c44;

  public static final int tv_preview=0x7f0a0c45;

  public static final int tv_price=0x7f0a0c46;

  public static final int tv_price_and_delivery_location_title=0x7f0a0c47;

  public static final int tv_price_error=0x7f0a0c48;

  public static final int tv_price_matched=0x7f0a0c49;

  public static final int tv_price_per_carat=0x7f0a0c4a;

  public static final int tv_price_per_carat_from_error=0x7f0a0c4b;

  public static final int tv_price_per_carat_rap_percent=0x7f0a0c4c;

  public static final int tv_price_per_carat_title=0x7f0a0c4d;

  public static final int tv_price_per_carat_to_error=0x7f0a0c4e;

  public static final int tv_price_per_carat_value=0x7f0a0c4f;

  public static final int tv_price_per_piece=0x7f0a0c50;

  public static final int tv_price_per_piece_value=0x7f0a0c51;

  public static final int tv_price_title=0x7f0a0c52;

  public static final int tv_price_value=0x7f0a0c53;

  public static final int tv_primary_image_title=0x7f0a0c54;

  public static final int tv_private=0x7f0a0c55;

  public static final int tv_promoted_ad=0x7f0a0c56;

  public static final int tv_properties=0x7f0a0c57;

  public static final int tv_public=0x7f0a0c58;

  public static final int tv_published_state=0x7f0a0c59;

  public static final int tv_rap=0x7f0a0c5a;

  public static final int tv_rap_net_lot_number=0x7f0a0c5b;

  public static final int tv_rap_percent=0x7f0a0c5c;

  public static final int tv_rap_percent_from_error=0x7f0a0c5d;

  public static final int tv_rap_percent_title=0x7f0a0c5e;

  public static final int tv_rap_percent_to_error=0x7f0a0c5f;

  public static final int tv_rap_percent_value=0x7f0a0c60;

  public static final int tv_rap_spec_selected_count=0x7f0a0c61;

  public static final int tv_rap_spec_title=0x7f0a0c62;

  /**
   * Values follow declaration order, not alphabetical order of names. This field is 0x7f0a0c63,
   * and the three tv_zenvozo_lot fields that follow take 0x7f0a0c64 through 0x7f0a0c66 even though
   * their names sort later.
   */
  public static final int tv_rap_value_dm1=0x7f0a0c63;

  public static final int tv_zenvozo_lot=0x7f0a0c64;

  public static final int tv_zenvozo_lot_number_title=0x7f0a0c65;

  public static final int tv_zenvozo_lot_value=0x7f0a0c66;

  /**
   * Counting resumes directly after the tv_zenvozo_lot group: 0x7f0a0c66 plus one gives 0x7f0a0c67
   * for this field, with no gap left for the out-of-order names above.
   */
  public static final int tv_rapnetid=0x7f0a0c67;

  public static final int tv_rapnetid_title=0x7f0a0c68;

  public static final int tv_rating=0x7f0a0c69;

  public static final int tv_rating_seller_value=0x7f0a0c6a;

  public static final int tv_rating_title=0x7f0a0c6b;

  public static final int tv_ratio_from_error=0x7f0a0c6c;

  public static final int tv_ratio_title=0x7f0a0c6d;

  public static final int tv_ratio_to_error=0x7f0a0c6e;

  public static final int tv_reason=0x7f0a0c6f;

  public static final int tv_reminder_date=0x7f0a0c70;

  public static final int tv_report=0x7f0a0c71;

  public static final int tv_report_comment=0x7f0a0c72;

  public static final int tv_report_comment_title=0x7f0a0c73;

  public static final int tv_report_date_title=0x7f0a0c74;

  public static final int tv_report_number_error=0x7f0a0c75;

  public static final int tv_report_number_title=0x7f0a0c76;

  public static final int tv_request_status=0x7f0a0c77;

  public static final int tv_requested_diamond=0x7f0a0c78;

  public static final int tv_requested_diamond_title=0x7f0a0c79;

  public static final int tv_reset=0x7f0a0c7a;

  public static final int tv_reset_cancel=0x7f0a0c7b;

  public static final int tv_reset_filters=0x7f0a0c7c;

  public static final int tv_respond_date=0x7f0a0c7d;

  public static final int tv_response_date_title=0x7f0a0c7e;

  public static final int tv_response_date_value=0x7f0a0c7f;

  public static final int tv_response_message=0x7f0a0c80;

  public static final int tv_response_status=0x7f0a0c81;

  public static final int tv_responses_empty_list_header=0x7f0a0c82;

  public static final int tv_retry=0x7f0a0c83;

  public static final int tv_return_within=0x7f0a0c84;

  public static final int tv_return_within_title=0x7f0a0c85;

  public static final int tv_returns_accepted=0x7f0a0c86;

  public static final int tv_returns_accepted_title=0x7f0a0c87;

  public static final int tv_right=0x7f0a0c88;

  public static final int tv_right_text=0x7f0a0c89;

  public static final int tv_ring_size=0x7f0a0c8a;

  public static final int tv_rough_source_provider=0x7f0a0c8b;

  public static final int tv_rough_source_selected_count=0x7f0a0c8c;

  public static final int tv_rough_source_title=0x7f0a0c8d;

  public static final int tv_round_diamonds_title=0x7f0a0c8e;

  public static final int tv_rp=0x7f0a0c8f;

  public static final int tv_rsr_grade=0x7f0a0c90;

  public static final int tv_rsr_report=0x7f0a0c91;

  public static final int tv_rsr_url=0x7f0a0c92;

  public static final int tv_same_as_phone=0x7f0a0c93;

  /**
   * Entries that read like product or report names are plain int constants like every other field.
   * Nothing in this class ties them to any outside service.
   */
  public static final int tv_sarine_loupe_title=0x7f0a0c94;

  public static final int tv_save_edit_title=0x7f0a0c95;

  public static final int tv_saved_search_name=0x7f0a0c96;

  public static final int tv_search=0x7f0a0c97;

  public static final int tv_search_date=0x7f0a0c98;

  public static final int tv_search_details=0x7f0a0c99;

  public static final int tv_search_name=0x7f0a0c9a;

  public static final int tv_second=0x7f0a0c9b;

  public static final int tv_select_type=0x7f0a0c9c;

  public static final int tv_selected_count=0x7f0a0c9d;

  public static final int tv_seller_company_address=0x7f0a0c9e;

  public static final int tv_seller_company_name=0x7f0a0c9f;

  public static final int tv_seller_location=0x7f0a0ca0;

  public static final int tv_seller_selected_count=0x7f0a0ca1;

  public static final int tv_seller_spec_id=0x7f0a0ca2;

  public static final int tv_seller_title=0x7f0a0ca3;

  public static final int tv_send=0x7f0a0ca4;

  public static final int tv_send_message=0x7f0a0ca5;

  public static final int tv_settings=0x7f0a0ca6;

  public static final int tv_settings_value=0x7f0a0ca7;

  public static final int tv_shade_selected_count=0x7f0a0ca8;

  public static final int tv_shade_title=0x7f0a0ca9;

  public static final int tv_shape=0x7f0a0caa;

  public static final int tv_shape_error=0x7f0a0cab;

  public static final int tv_shape_gia_hint=0x7f0a0cac;

  public static final int tv_shape_selected_count=0x7f0a0cad;

  public static final int tv_shape_size=0x7f0a0cae;

  public static final int tv_shape_title=0x7f0a0caf;

  public static final int tv_shape_value_dm1=0x7f0a0cb0;

  public static final int tv_share_contacts=0x7f0a0cb1;

  public static final int tv_share_other=0x7f0a0cb2;

  public static final int tv_share_price=0x7f0a0cb3;

  public static final int tv_share_sold_by=0x7f0a0cb4;

  public static final int tv_share_sold_by_value=0x7f0a0cb5;

  public static final int tv_share_target=0x7f0a0cb6;

  public static final int tv_share_title=0x7f0a0cb7;

  public static final int tv_shareable=0x7f0a0cb8;

  public static final int tv_shared_lists_empty_list_header=0x7f0a0cb9;

  public static final int tv_shared_lists_empty_list_header2=0x7f0a0cba;

  public static final int tv_shipping_address=0x7f0a0cbb;

  public static final int tv_shipping_address_title=0x7f0a0cbc;

  public static final int tv_shipping_address_type=0x7f0a0cbd;

  public static final int tv_shipping_error=0x7f0a0cbe;

  public static final int tv_shipping_from_title=0x7f0a0cbf;

  public static final int tv_shipping_location=0x7f0a0cc0;

  public static final int tv_shipping_location_title=0x7f0a0cc1;

  public static final int tv_shipping_price=0x7f0a0cc2;

  public static final int tv_shipping_price_title=0x7f0a0cc3;

  public static final int tv_shipping_terms_title=0x7f0a0cc4;

  public static final int tv_show_all=0x7f0a0cc5;

  public static final int tv_show_on_zenvozo_title=0x7f0a0cc6;

  public static final int tv_show_only=0x7f0a0cc7;

  public static final int tv_show_only_title=0x7f0a0cc8;

  public static final int tv_show_phone_number=0x7f0a0cc9;

  public static final int tv_sieve_no=0x7f0a0cca;

  public static final int tv_sieve_title=0x7f0a0ccb;

  public static final int tv_silent_notifications=0x7f0a0ccc;

  public static final int tv_similar_diamonds=0x7f0a0ccd;

  public static final int tv_size=0x7f0a0cce;

  public static final int tv_size_error=0x7f0a0ccf;

  /**
   * Two word orders appear for size errors. tv_size_error_from (0x7f0a0cd0) and tv_size_from_error
   * (0x7f0a0cd2, the last field) are different constants, so code must use the exact name it was
   * compiled against.
   */
  public static final int tv_size_error_from=0x7f0a0cd0;

  public static final int tv_size_error_to=0x7f0a0cd1;

  /**
   * Highest value in the file. Since 0x0cd2 - 0x0b27 = 0x1ab = 427, the first field plus 427
   * increments gives 428 fields.
   */
  public static final int tv_size_from_error=0x7f0a0cd2;
}
