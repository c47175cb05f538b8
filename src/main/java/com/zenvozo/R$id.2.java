/*
 * Declares a table of named int constants with no methods and no mutable state, so nothing here
 * runs and no call order applies. Every value shares the high half 0x7f0a, and the low half rises
 * by exactly one from each line to the next. The lines follow the character-code order of the
 * names, so is_pooling_container_tag is 0x7f0a057a and navigation_bar_item_small_label_view, 442
 * steps later, is 0x7f0a0734. Each field is a static final int with a constant initializer, which
 * makes it a Java compile-time constant that callers inline and may use as a switch case label.
 */
package com.zenvozo;

/**
 * The class is final, so no subclass can add or shadow members. It declares no constructor, so
 * Java supplies a default one, but every member is static and is reached through the class name. A
 * changed value only reaches code that already uses it once that code is recompiled, because Java
 * inlines compile-time constants at each use site.
 */
public final class R$id {
  /**
   * First entry in the table, at low half 0x057a. The ordering rule is plain character-code order:
   * digits and uppercase letters sort before the underscore, and the underscore sorts before
   * lowercase letters. For example, itemTakePicture (0x7f0a0582) comes before item_choose_photo
   * (0x7f0a0583) because 'T' sorts before '_'.
   */
  public static final int is_pooling_container_tag=0x7f0a057a;
  public static final int italic=0x7f0a057b;
  public static final int itemCalculator=0x7f0a057c;
  public static final int itemChooseFile=0x7f0a057d;
  public static final int itemChoosePicture=0x7f0a057e;
  public static final int itemFindDiamonds=0x7f0a057f;
  public static final int itemLinearLayout=0x7f0a0580;
  public static final int itemSendLabReport=0x7f0a0581;
  public static final int itemTakePicture=0x7f0a0582;
  /**
   * item_choose_photo and itemChoosePicture (0x7f0a057e) are unrelated, distinct values even
   * though their names are close; callers must use the exact name they mean.
   */
  public static final int item_choose_photo=0x7f0a0583;
  public static final int item_set_profile_photo=0x7f0a0584;
  public static final int item_touch_helper_previous_elevation=0x7f0a0585;
  /**
   * ivError and ivImage sort ahead of every iv_ name because 'E' and 'I' come before '_'. ivImage
   * (0x7f0a0587) and iv_image (0x7f0a05de) differ only by an underscore, yet they are 87 values
   * apart and cannot stand in for each other.
   */
  public static final int ivError=0x7f0a0586;
  public static final int ivImage=0x7f0a0587;
  /**
   * The iv_ run goes from iv_action_icon (0x7f0a0588) to iv_warning (0x7f0a063e). That is 0x63e -
   * 0x588 = 182 steps, so it holds 183 consecutive values, one per line.
   */
  public static final int iv_action_icon=0x7f0a0588;
  public static final int iv_add_file=0x7f0a0589;
  public static final int iv_add_image_file_document=0x7f0a058a;
  public static final int iv_add_report_file=0x7f0a058b;
  public static final int iv_alert=0x7f0a058c;
  public static final int iv_all_messages_selected=0x7f0a058d;
  public static final int iv_all_requests_empty_list_icon=0x7f0a058e;
  public static final int iv_arrow=0x7f0a058f;
  public static final int iv_arrow_down=0x7f0a0590;
  public static final int iv_arrow_right=0x7f0a0591;
  public static final int iv_attach_file_img=0x7f0a0592;
  public static final int iv_back=0x7f0a0593;
  public static final int iv_badge_icon=0x7f0a0594;
  public static final int iv_banned_arrow_right=0x7f0a0595;
  public static final int iv_brand_selected_clear=0x7f0a0596;
  public static final int iv_btn_buy_now=0x7f0a0597;
  public static final int iv_buy_now=0x7f0a0598;
  public static final int iv_buy_sell_logo=0x7f0a0599;
  public static final int iv_calculator=0x7f0a059a;
  public static final int iv_camera=0x7f0a059b;
  public static final int iv_cancelled_select=0x7f0a059c;
  public static final int iv_cart=0x7f0a059d;
  public static final int iv_category_selected_clear=0x7f0a059e;
  public static final int iv_certificate=0x7f0a059f;
  public static final int iv_change_layout=0x7f0a05a0;
  public static final int iv_checkmark=0x7f0a05a1;
  public static final int iv_choose_image=0x7f0a05a2;
  public static final int iv_close=0x7f0a05a3;
  public static final int iv_closed_opened_availability=0x7f0a05a4;
  public static final int iv_closed_opened_comment=0x7f0a05a5;
  public static final int iv_closed_opened_delivery_location=0x7f0a05a6;
  public static final int iv_closed_opened_description=0x7f0a05a7;
  public static final int iv_closed_opened_documents=0x7f0a05a8;
  public static final int iv_closed_opened_gemstones=0x7f0a05a9;
  public static final int iv_closed_opened_social_resp=0x7f0a05aa;
  public static final int iv_collaborators_empty_list_icon=0x7f0a05ab;
  public static final int iv_collapsed_arrow=0x7f0a05ac;
  public static final int iv_color=0x7f0a05ad;
  public static final int iv_company_background=0x7f0a05ae;
  public static final int iv_company_logo=0x7f0a05af;
  public static final int iv_compare=0x7f0a05b0;
  public static final int iv_contact_icon=0x7f0a05b1;
  public static final int iv_contact_seller=0x7f0a05b2;
  public static final int iv_contacted_ok=0x7f0a05b3;
  /**
   * iv_contacts (0x7f0a05b4) sorts after iv_contact_icon and iv_contact_seller because '_' sorts
   * before 's'; the similar names still map to separate values.
   */
  public static final int iv_contacts=0x7f0a05b4;
  public static final int iv_cross=0x7f0a05b5;
  public static final int iv_delete=0x7f0a05b6;
  public static final int iv_delete_contact=0x7f0a05b7;
  public static final int iv_delivery_location_selected_clear=0x7f0a05b8;
  public static final int iv_details_arrow=0x7f0a05b9;
  public static final int iv_diamond_image=0x7f0a05ba;
  public static final int iv_diamonds_empty_list_icon=0x7f0a05bb;
  public static final int iv_done_select=0x7f0a05bc;
  public static final int iv_downloadable=0x7f0a05bd;
  public static final int iv_edit_contact=0x7f0a05be;
  public static final int iv_edit_delete=0x7f0a05bf;
  public static final int iv_edit_image=0x7f0a05c0;
  public static final int iv_edit_saved_calculation=0x7f0a05c1;
  public static final int iv_empty_channels_icon=0x7f0a05c2;
  public static final int iv_empty_list_icon=0x7f0a05c3;
  public static final int iv_empty_placeholder=0x7f0a05c4;
  /**
   * iv_endButton follows iv_empty_placeholder because the names first differ at 'm' versus 'n'.
   * Inserting any name that sorts earlier would raise this value and every later one by one, so
   * code should refer to the names rather than to literal numbers.
   */
  public static final int iv_endButton=0x7f0a05c5;
  public static final int iv_event_more=0x7f0a05c6;
  public static final int iv_event_type=0x7f0a05c7;
  public static final int iv_expand=0x7f0a05c8;
  public static final int iv_expand_collapse=0x7f0a05c9;
  public static final int iv_fav=0x7f0a05ca;
  public static final int iv_filter=0x7f0a05cb;
  public static final int iv_filters_empty_list_icon=0x7f0a05cc;
  public static final int iv_flag=0x7f0a05cd;
  public static final int iv_found_item_dot=0x7f0a05ce;
  public static final int iv_gemstone_shape_selected_clear=0x7f0a05cf;
  public static final int iv_gemstone_type_selected_clear=0x7f0a05d0;
  public static final int iv_gia_icon=0x7f0a05d1;
  public static final int iv_gia_logo=0x7f0a05d2;
  public static final int iv_graph=0x7f0a05d3;
  public static final int iv_graph_back=0x7f0a05d4;
  public static final int iv_graph_tooltip=0x7f0a05d5;
  /**
   * iv_green_star (0x7f0a05d6) and iv_greenstar (0x7f0a05d7) are separate constants with adjacent
   * values. The underscored one comes first because '_' sorts before 's'.
   */
  public static final int iv_green_star=0x7f0a05d6;
  public static final int iv_greenstar=0x7f0a05d7;
  public static final int iv_has_certificate=0x7f0a05d8;
  public static final int iv_has_image=0x7f0a05d9;
  public static final int iv_has_video=0x7f0a05da;
  public static final int iv_icon=0x7f0a05db;
  public static final int iv_icon_first_trade_item=0x7f0a05dc;
  public static final int iv_icon_second_trade_item=0x7f0a05dd;
  /**
   * iv_image (0x7f0a05de) and iv_image_icon (0x7f0a05df) are adjacent because a name that is a
   * prefix of another sorts first.
   */
  public static final int iv_image=0x7f0a05de;
  public static final int iv_image_icon=0x7f0a05df;
  public static final int iv_is_favourite=0x7f0a05e0;
  public static final int iv_item_icon=0x7f0a05e1;
  public static final int iv_jewelry_document=0x7f0a05e2;
  public static final int iv_jewelry_does_not_exist_image=0x7f0a05e3;
  public static final int iv_jewelry_image=0x7f0a05e4;
  public static final int iv_jewelry_item_photo=0x7f0a05e5;
  public static final int iv_jewelry_type_selected_clear=0x7f0a05e6;
  public static final int iv_key_save=0x7f0a05e7;
  public static final int iv_lab_report_selected_clear=0x7f0a05e8;
  public static final int iv_list=0x7f0a05e9;
  public static final int iv_list_comments_empty_icon=0x7f0a05ea;
  public static final int iv_list_items_empty_list_icon=0x7f0a05eb;
  public static final int iv_locked=0x7f0a05ec;
  public static final int iv_logo=0x7f0a05ed;
  public static final int iv_maintenance=0x7f0a05ee;
  public static final int iv_matches_empty_list_icon=0x7f0a05ef;
  public static final int iv_media=0x7f0a05f0;
  public static final int iv_media_arrow_right=0x7f0a05f1;
  public static final int iv_megaphone=0x7f0a05f2;
  public static final int iv_member_logo=0x7f0a05f3;
  public static final int iv_metal_type_selected_clear=0x7f0a05f4;
  public static final int iv_more=0x7f0a05f5;
  public static final int iv_multiple_sellers=0x7f0a05f6;
  public static final int iv_muted=0x7f0a05f7;
  public static final int iv_muted_arrow_right=0x7f0a05f8;
  public static final int iv_my_listings_empty_list_icon=0x7f0a05f9;
  public static final int iv_my_lists_empty_list_icon=0x7f0a05fa;
  public static final int iv_my_requests_empty_list_icon=0x7f0a05fb;
  public static final int iv_my_response_empty_list_icon=0x7f0a05fc;
  public static final int iv_no_diamonds=0x7f0a05fd;
  public static final int iv_note=0x7f0a05fe;
  public static final int iv_note_indicator=0x7f0a05ff;
  public static final int iv_only_general_messages_selected=0x7f0a0600;
  public static final int iv_open_thread=0x7f0a0601;
  public static final int iv_origin=0x7f0a0602;
  public static final int iv_parcel_shape=0x7f0a0603;
  public static final int iv_participant_logo=0x7f0a0604;
  public static final int iv_participants_arrow_right=0x7f0a0605;
  public static final int iv_photo=0x7f0a0606;
  public static final int iv_pinned=0x7f0a0607;
  public static final int iv_popup_item_checked_icon=0x7f0a0608;
  public static final int iv_price_markup=0x7f0a0609;
  public static final int iv_primary_supplier=0x7f0a060a;
  public static final int iv_profile=0x7f0a060b;
  public static final int iv_progress_bar=0x7f0a060c;
  public static final int iv_quotes=0x7f0a060d;
  public static final int iv_rap_net_logo=0x7f0a060e;
  public static final int iv_rap_net_social_resp=0x7f0a060f;
  public static final int iv_rating=0x7f0a0610;
  public static final int iv_read_unread=0x7f0a0611;
  public static final int iv_remove_diamond_image=0x7f0a0612;
  /**
   * iv_remove_jewelry_doc (0x7f0a0613) and iv_remove_jewelry_document (0x7f0a0614) are distinct.
   * Using the shorter name where the longer one is expected gives a different identifier, with no
   * error.
   */
  public static final int iv_remove_jewelry_doc=0x7f0a0613;
  public static final int iv_remove_jewelry_document=0x7f0a0614;
  public static final int iv_remove_jewelry_image=0x7f0a0615;
  public static final int iv_remove_uploaded_report=0x7f0a0616;
  public static final int iv_report=0x7f0a0617;
  public static final int iv_report_incorrect_listing=0x7f0a0618;
  public static final int iv_reset=0x7f0a0619;
  public static final int iv_reset_search=0x7f0a061a;
  public static final int iv_responses_empty_list_icon=0x7f0a061b;
  public static final int iv_right_action=0x7f0a061c;
  public static final int iv_search=0x7f0a061d;
  public static final int iv_search_diamonds=0x7f0a061e;
  public static final int iv_search_for_chat=0x7f0a061f;
  public static final int iv_seller_company_logo=0x7f0a0620;
  public static final int iv_sent_image=0x7f0a0621;
  public static final int iv_settings=0x7f0a0622;
  public static final int iv_shape=0x7f0a0623;
  public static final int iv_share=0x7f0a0624;
  public static final int iv_share_to_chat=0x7f0a0625;
  public static final int iv_shared_item=0x7f0a0626;
  public static final int iv_shared_lists_empty_list_icon=0x7f0a0627;
  public static final int iv_shipping_from_selected_clear=0x7f0a0628;
  public static final int iv_show_only_selected_clear=0x7f0a0629;
  public static final int iv_sold_by=0x7f0a062a;
  public static final int iv_sort=0x7f0a062b;
  public static final int iv_source=0x7f0a062c;
  public static final int iv_source_image=0x7f0a062d;
  public static final int iv_summary_icon=0x7f0a062e;
  public static final int iv_tab_icon=0x7f0a062f;
  public static final int iv_tab_indication=0x7f0a0630;
  public static final int iv_to_do_select=0x7f0a0631;
  public static final int iv_toolbar_left_button=0x7f0a0632;
  public static final int iv_tracked=0x7f0a0633;
  public static final int iv_trade=0x7f0a0634;
  public static final int iv_tutorial_bg=0x7f0a0635;
  public static final int iv_tutorial_play=0x7f0a0636;
  public static final int iv_unread=0x7f0a0637;
  public static final int iv_unread_indication=0x7f0a0638;
  public static final int iv_upload_status=0x7f0a0639;
  public static final int iv_uploads_empty_list_icon=0x7f0a063a;
  public static final int iv_user_image=0x7f0a063b;
  public static final int iv_user_logo=0x7f0a063c;
  public static final int iv_video=0x7f0a063d;
  public static final int iv_warning=0x7f0a063e;
  /**
   * jewelries_details_stub (0x7f0a063f) and jewelry_details_stub (0x7f0a0641) differ by two, with
   * jewelry_details sorting between them because 'i' comes before 'y' at the fifth character.
   */
  public static final int jewelries_details_stub=0x7f0a063f;
  public static final int jewelry_details=0x7f0a0640;
  public static final int jewelry_details_stub=0x7f0a0641;
  public static final int jewelry_final_price=0x7f0a0642;
  public static final int jewelry_lasts=0x7f0a0643;
  public static final int jewelry_preview_container=0x7f0a0644;
  public static final int jewelry_price=0x7f0a0645;
  public static final int jewelry_price_container=0x7f0a0646;
  public static final int jewelry_title=0x7f0a0647;
  /**
   * jumpToEnd comes before jumpToStart because 'E' sorts before 'S'; the two values are adjacent,
   * 0x7f0a0648 and 0x7f0a0649.
   */
  public static final int jumpToEnd=0x7f0a0648;
  public static final int jumpToStart=0x7f0a0649;
  /**
   * key0 through key9 form a run of ten consecutive values, 0x7f0a064a to 0x7f0a0653, so key0 + 7
   * equals key7 here (0x64a + 7 = 0x651). That arithmetic holds only while no name that sorts
   * between them is added or removed, so a lookup by name is the stable choice.
   */
  public static final int key0=0x7f0a064a;
  public static final int key1=0x7f0a064b;
  public static final int key2=0x7f0a064c;
  public static final int key3=0x7f0a064d;
  public static final int key4=0x7f0a064e;
  public static final int key5=0x7f0a064f;
  public static final int key6=0x7f0a0650;
  public static final int key7=0x7f0a0651;
  public static final int key8=0x7f0a0652;
  public static final int key9=0x7f0a0653;
  /**
   * keyDec follows key9 because the digit '9' sorts before 'D', and it comes before keyDel because
   * 'c' sorts before 'l'.
   */
  public static final int keyDec=0x7f0a0654;
  public static final int keyDel=0x7f0a0655;
  public static final int keyToSymbolText=0x7f0a0656;
  /**
   * keyboardLayout sorts after keyToSymbolText because lowercase 'b' comes after uppercase 'T'.
   */
  public static final int keyboardLayout=0x7f0a0657;
  public static final int keyboardScrollView=0x7f0a0658;
  /**
   * keyboardView, keyboard_view and keyboardview are three distinct constants, 0x7f0a0659,
   * 0x7f0a065a and 0x7f0a065b, differing only in case and underscore. Mixing them up silently
   * selects a different identifier.
   */
  public static final int keyboardView=0x7f0a0659;
  public static final int keyboard_view=0x7f0a065a;
  public static final int keyboardview=0x7f0a065b;
  /**
   * labText (0x7f0a065c) precedes lab_report_number because 'T' sorts before '_', and labeled
   * follows both because 'e' sorts after '_'.
   */
  public static final int labText=0x7f0a065c;
  public static final int lab_report_number=0x7f0a065d;
  public static final int labeled=0x7f0a065e;
  public static final int language_rv=0x7f0a065f;
  public static final int language_text=0x7f0a0660;
  public static final int languagesButton=0x7f0a0661;
  public static final int lastName=0x7f0a0662;
  public static final int last_searches=0x7f0a0663;
  public static final int last_searches_title=0x7f0a0664;
  public static final int launcher_badge_count=0x7f0a0665;
  public static final int launcher_icon=0x7f0a0666;
  public static final int launcher_root=0x7f0a0667;
  public static final int lay_down=0x7f0a0668;
  public static final int layout=0x7f0a0669;
  public static final int layout_error=0x7f0a066a;
  public static final int left=0x7f0a066b;
  public static final int leftBarButton=0x7f0a066c;
  public static final int leftBarCustomButton=0x7f0a066d;
  /**
   * leftToRight (0x7f0a066e) and left_to_right (0x7f0a0670) are separate values two apart, with
   * left_bound sorting between them.
   */
  public static final int leftToRight=0x7f0a066e;
  public static final int left_bound=0x7f0a066f;
  public static final int left_to_right=0x7f0a0670;
  public static final int legacy=0x7f0a0671;
  public static final int length_barrier=0x7f0a0672;
  public static final int licenseAgreementButton=0x7f0a0673;
  public static final int light=0x7f0a0674;
  public static final int lightbox_button_layout=0x7f0a0675;
  public static final int lightbox_close_button=0x7f0a0676;
  public static final int lightbox_image=0x7f0a0677;
  public static final int lightbox_send_button=0x7f0a0678;
  /**
   * line1 and line3 hold adjacent values, 0x7f0a0679 and 0x7f0a067a, because no line2 is declared.
   * The digit in a name does not carry into its value.
   */
  public static final int line1=0x7f0a0679;
  public static final int line3=0x7f0a067a;
  public static final int linear=0x7f0a067b;
  /**
   * linearLayout and linearLayout2 are adjacent (0x7f0a067c, 0x7f0a067d) because the shorter name
   * is a prefix of the longer one.
   */
  public static final int linearLayout=0x7f0a067c;
  public static final int linearLayout2=0x7f0a067d;
  public static final int linear_flag_border=0x7f0a067e;
  public static final int linear_flag_holder=0x7f0a067f;
  public static final int listMode=0x7f0a0680;
  public static final int list_item=0x7f0a0681;
  /**
   * The ll_ run goes from ll_actions (0x7f0a0682) to ll_your_price_prices_section (0x7f0a06b9).
   * That is 0x6b9 - 0x682 = 55 steps, so it holds 56 consecutive values.
   */
  public static final int ll_actions=0x7f0a0682;
  /**
   * ll_addition (0x7f0a0683) and ll_additions (0x7f0a0684) are distinct constants one apart; the
   * singular and plural names are not aliases.
   */
  public static final int ll_addition=0x7f0a0683;
  public static final int ll_additions=0x7f0a0684;
  public static final int ll_bottom_buttons_container=0x7f0a0685;
  public static final int ll_bottom_container=0x7f0a0686;
  public static final int ll_buttons=0x7f0a0687;
  public static final int ll_congrats_promoted=0x7f0a0688;
  public static final int ll_contact_seller=0x7f0a0689;
  public static final int ll_container=0x7f0a068a;
  public static final int ll_container_color=0x7f0a068b;
  public static final int ll_content=0x7f0a068c;
  public static final int ll_document=0x7f0a068d;
  public static final int ll_downloadable_field=0x7f0a068e;
  public static final int ll_edit_delete=0x7f0a068f;
  public static final int ll_empty_state=0x7f0a0690;
  public static final int ll_enter_gia_section=0x7f0a0691;
  public static final int ll_expand_field=0x7f0a0692;
  public static final int ll_filters=0x7f0a0693;
  public static final int ll_graph_scroll_view=0x7f0a0694;
  public static final int ll_jewelry_details_container=0x7f0a0695;
  public static final int ll_latest_price_price_sections=0x7f0a0696;
  public static final int ll_left_right_buttons_section=0x7f0a0697;
  public static final int ll_locked_field=0x7f0a0698;
  public static final int ll_main=0x7f0a0699;
  public static final int ll_message=0x7f0a069a;
  /**
   * ll_negotiation_status and ll_negotiation_status_in_negotiation are separate adjacent values,
   * again ordered by the prefix rule.
   */
  public static final int ll_negotiation_status=0x7f0a069b;
  public static final int ll_negotiation_status_in_negotiation=0x7f0a069c;
  public static final int ll_notification_type=0x7f0a069d;
  public static final int ll_order_number_and_status=0x7f0a069e;
  public static final int ll_pending_info=0x7f0a069f;
  public static final int ll_photo_thumbnails_container=0x7f0a06a0;
  public static final int ll_pinned_field=0x7f0a06a1;
  public static final int ll_price_per_carat=0x7f0a06a2;
  public static final int ll_price_section=0x7f0a06a3;
  public static final int ll_promoted=0x7f0a06a4;
  public static final int ll_rap_percent=0x7f0a06a5;
  public static final int ll_save_cancel=0x7f0a06a6;
  public static final int ll_score=0x7f0a06a7;
  public static final int ll_select_action_buttons=0x7f0a06a8;
  public static final int ll_seller_control=0x7f0a06a9;
  public static final int ll_send_message=0x7f0a06aa;
  public static final int ll_settings_container=0x7f0a06ab;
  public static final int ll_show_all_messages=0x7f0a06ac;
  public static final int ll_show_only=0x7f0a06ad;
  public static final int ll_show_only_general_messages=0x7f0a06ae;
  public static final int ll_something_went_wrong=0x7f0a06af;
  public static final int ll_source=0x7f0a06b0;
  public static final int ll_title_section=0x7f0a06b1;
  public static final int ll_top_bottom_buttons_section=0x7f0a06b2;
  public static final int ll_total_price=0x7f0a06b3;
  public static final int ll_translation=0x7f0a06b4;
  public static final int ll_tutorials=0x7f0a06b5;
  public static final int ll_type=0x7f0a06b6;
  public static final int ll_type_message=0x7f0a06b7;
  public static final int ll_your_offer=0x7f0a06b8;
  public static final int ll_your_price_prices_section=0x7f0a06b9;
  /**
   * The loading_ names start at 0x7f0a06ba, right after the last ll_ value, since "lo" sorts after
   * "ll".
   */
  public static final int loading_failed_to_load=0x7f0a06ba;
  public static final int loading_transactions=0x7f0a06bb;
  public static final int loading_transactions_progress=0x7f0a06bc;
  public static final int loading_transactions_text=0x7f0a06bd;
  public static final int loading_view=0x7f0a06be;
  /**
   * locale (0x7f0a06bf) comes before location (0x7f0a06c0) because 'e' sorts before 'i' at the
   * sixth character. locationText follows because uppercase 'T' comes after the end of the shorter
   * name.
   */
  public static final int locale=0x7f0a06bf;
  public static final int location=0x7f0a06c0;
  public static final int locationText=0x7f0a06c1;
  public static final int login_container=0x7f0a06c2;
  public static final int login_main_container=0x7f0a06c3;
  public static final int logo=0x7f0a06c4;
  public static final int logoutButton=0x7f0a06c5;
  public static final int lotLocationText=0x7f0a06c6;
  public static final int lotNumberText=0x7f0a06c7;
  public static final int lottie_layer_name=0x7f0a06c8;
  /**
   * ltr (0x7f0a06c9) and leftToRight (0x7f0a066e) are unrelated values 91 apart, whatever their
   * names suggest.
   */
  public static final int ltr=0x7f0a06c9;
  public static final int lv_sort_by=0x7f0a06ca;
  /**
   * m3_side_sheet comes before main_content because the digit '3' sorts before 'a'.
   */
  public static final int m3_side_sheet=0x7f0a06cb;
  public static final int main_content=0x7f0a06cc;
  public static final int main_info=0x7f0a06cd;
  public static final int main_jewelry_section=0x7f0a06ce;
  public static final int main_my_jewelry_listings_section=0x7f0a06cf;
  public static final int maintenance_group=0x7f0a06d0;
  public static final int markup=0x7f0a06d1;
  public static final int markup_cash_container=0x7f0a06d2;
  public static final int markup_item_details=0x7f0a06d3;
  public static final int markup_parameters=0x7f0a06d4;
  public static final int markup_percentage_cash_splitter=0x7f0a06d5;
  public static final int markup_percentage_container=0x7f0a06d6;
  public static final int markup_total_price_container=0x7f0a06d7;
  /**
   * marquee, masked, match_constraint and match_parent take four consecutive values, 0x7f0a06d8 to
   * 0x7f0a06db, in name order.
   */
  public static final int marquee=0x7f0a06d8;
  public static final int masked=0x7f0a06d9;
  public static final int match_constraint=0x7f0a06da;
  public static final int match_parent=0x7f0a06db;
  /**
   * The material_ names from material_clock_display to material_value_index fill 20 consecutive
   * values, 0x7f0a06dc to 0x7f0a06ef (0x6ef - 0x6dc = 19 steps).
   */
  public static final int material_clock_display=0x7f0a06dc;
  public static final int material_clock_display_and_toggle=0x7f0a06dd;
  public static final int material_clock_face=0x7f0a06de;
  public static final int material_clock_hand=0x7f0a06df;
  public static final int material_clock_level=0x7f0a06e0;
  public static final int material_clock_period_am_button=0x7f0a06e1;
  public static final int material_clock_period_pm_button=0x7f0a06e2;
  public static final int material_clock_period_toggle=0x7f0a06e3;
  public static final int material_hour_text_input=0x7f0a06e4;
  public static final int material_hour_tv=0x7f0a06e5;
  public static final int material_label=0x7f0a06e6;
  public static final int material_minute_text_input=0x7f0a06e7;
  public static final int material_minute_tv=0x7f0a06e8;
  public static final int material_textinput_timepicker=0x7f0a06e9;
  public static final int material_timepicker_cancel_button=0x7f0a06ea;
  public static final int material_timepicker_container=0x7f0a06eb;
  public static final int material_timepicker_mode_button=0x7f0a06ec;
  public static final int material_timepicker_ok_button=0x7f0a06ed;
  public static final int material_timepicker_view=0x7f0a06ee;
  public static final int material_value_index=0x7f0a06ef;
  public static final int matrix=0x7f0a06f0;
  /**
   * measurementText (0x7f0a06f1) precedes measurementsText (0x7f0a06f2) because 'T' sorts before
   * 's'. The extra letter makes them distinct constants.
   */
  public static final int measurementText=0x7f0a06f1;
  public static final int measurementsText=0x7f0a06f2;
  public static final int media_actions=0x7f0a06f3;
  public static final int media_controller_compat_view_tag=0x7f0a06f4;
  public static final int media_scroll_viewer=0x7f0a06f5;
  public static final int member_directory_fragment=0x7f0a06f6;
  /**
   * menu_ ends in an underscore yet still sorts before menu_calc_item because it is a prefix of
   * it. Both are ordinary constants, 0x7f0a06f7 and 0x7f0a06f8.
   */
  public static final int menu_=0x7f0a06f7;
  public static final int menu_calc_item=0x7f0a06f8;
  public static final int menu_dashboard_item=0x7f0a06f9;
  /**
   * menu_diamonds_item, menu_jewelry_item and menu_trade_center_item follow menu_dashboard_item in
   * one unbroken run ending at 0x7f0a06fc.
   */
  public static final int menu_diamonds_item=0x7f0a06fa;
  public static final int menu_jewelry_item=0x7f0a06fb;
  public static final int menu_trade_center_item=0x7f0a06fc;
  public static final int message=0x7f0a06fd;
  public static final int messageText=0x7f0a06fe;
  public static final int messages_count=0x7f0a06ff;
  public static final int metadata=0x7f0a0700;
  public static final int metric_barrier=0x7f0a0701;
  public static final int middle=0x7f0a0702;
  public static final int mini=0x7f0a0703;
  public static final int ml_contact_details=0x7f0a0704;
  public static final int ml_my_response=0x7f0a0705;
  public static final int ml_response=0x7f0a0706;
  /**
   * The month_ names run from month_grid (0x7f0a0707) to month_title (0x7f0a070c), six consecutive
   * values.
   */
  public static final int month_grid=0x7f0a0707;
  public static final int month_navigation_bar=0x7f0a0708;
  public static final int month_navigation_fragment_toggle=0x7f0a0709;
  public static final int month_navigation_next=0x7f0a070a;
  public static final int month_navigation_previous=0x7f0a070b;
  public static final int month_title=0x7f0a070c;
  /**
   * moreShapesAmountText, moreShapesButton and moreShapesText sort before more_popup_menu because
   * uppercase 'S' comes before '_'.
   */
  public static final int moreShapesAmountText=0x7f0a070d;
  public static final int moreShapesButton=0x7f0a070e;
  public static final int moreShapesText=0x7f0a070f;
  public static final int more_popup_menu=0x7f0a0710;
  public static final int motionLayout=0x7f0a0711;
  public static final int motion_base=0x7f0a0712;
  /**
   * The mtrl_ run goes from mtrl_anchor_parent (0x7f0a0713) to mtrl_view_tag_bottom_padding
   * (0x7f0a0729). That is 22 steps, so it holds 23 consecutive values.
   */
  public static final int mtrl_anchor_parent=0x7f0a0713;
  public static final int mtrl_calendar_day_selector_frame=0x7f0a0714;
  public static final int mtrl_calendar_days_of_week=0x7f0a0715;
  public static final int mtrl_calendar_frame=0x7f0a0716;
  public static final int mtrl_calendar_main_pane=0x7f0a0717;
  public static final int mtrl_calendar_months=0x7f0a0718;
  public static final int mtrl_calendar_selection_frame=0x7f0a0719;
  public static final int mtrl_calendar_text_input_frame=0x7f0a071a;
  public static final int mtrl_calendar_year_selector_frame=0x7f0a071b;
  public static final int mtrl_card_checked_layer_id=0x7f0a071c;
  public static final int mtrl_child_content_container=0x7f0a071d;
  public static final int mtrl_internal_children_alpha_tag=0x7f0a071e;
  public static final int mtrl_motion_snapshot_view=0x7f0a071f;
  public static final int mtrl_picker_fullscreen=0x7f0a0720;
  public static final int mtrl_picker_header=0x7f0a0721;
  public static final int mtrl_picker_header_selection_text=0x7f0a0722;
  public static final int mtrl_picker_header_title_and_selection=0x7f0a0723;
  public static final int mtrl_picker_header_toggle=0x7f0a0724;
  public static final int mtrl_picker_text_input_date=0x7f0a0725;
  public static final int mtrl_picker_text_input_range_end=0x7f0a0726;
  public static final int mtrl_picker_text_input_range_start=0x7f0a0727;
  public static final int mtrl_picker_title_text=0x7f0a0728;
  public static final int mtrl_view_tag_bottom_padding=0x7f0a0729;
  public static final int multi_attribute_label=0x7f0a072a;
  /**
   * multiple_sellers (0x7f0a072b) and iv_multiple_sellers (0x7f0a05f6) share a suffix but are
   * separate constants far apart in value.
   */
  public static final int multiple_sellers=0x7f0a072b;
  public static final int multiply=0x7f0a072c;
  public static final int nameText=0x7f0a072d;
  public static final int nav_controller_view_tag=0x7f0a072e;
  /**
   * The navigation_bar_item_ names fill the last six values, 0x7f0a072f through 0x7f0a0734, still
   * in name order.
   */
  public static final int navigation_bar_item_active_indicator_view=0x7f0a072f;
  public static final int navigation_bar_item_icon_container=0x7f0a0730;
  public static final int navigation_bar_item_icon_view=0x7f0a0731;
  public static final int navigation_bar_item_labels_group=0x7f0a0732;
  public static final int navigation_bar_item_large_label_view=0x7f0a0733;
  /**
   * Last entry, at 0x7f0a0734. large_label_view sorts just before it because 'l' comes before 's',
   * so the two values are adjacent.
   */
  public static final int navigation_bar_item_small_label_view=0x7f0a0734;
}
