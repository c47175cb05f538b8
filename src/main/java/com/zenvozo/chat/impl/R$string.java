/*
 * Holds integer identifiers for text entries as named static final fields of a final class that
 * cannot be instantiated, so other code reads them only as R$string.<name>. Most fields carry a
 * hex literal in their declaration and are compile-time constants, which the Java compiler copies
 * into every class that reads them. The rest are declared blank and get their values in the static
 * initializer near the end, which the JVM runs once, on first active use of the class, before any
 * of them can be read from outside. No field can change after initialization, so there is no
 * shared mutable state and no call order for users to keep.
 */
package com.zenvozo.chat.impl;

/**
 * Final, with only a private constructor, so the class is just a namespace for its fields. Every
 * value starts with 0x7f14, which keeps it below 0x80000000, so each one is a positive int and
 * needs no sign handling wherever it is compared or stored.
 */
public final class R$string {
  /**
   * Static, final and initialized with a literal, this field is a constant variable. Any other
   * class that reads it gets 0x7f140002 copied into its own bytecode at compile time, so changing
   * the literal here reaches those classes only after they are recompiled.
   */
  public static final int abc_action_bar_home_description = 0x7f140002;

  /**
   * Constant fields like this one are constant expressions, so they can serve as switch case
   * labels or annotation arguments. The blank finals further down, such as add_comment, cannot.
   */
  public static final int abc_action_bar_up_description = 0x7f140003;

  public static final int abc_action_menu_overflow_description = 0x7f140004;

  public static final int abc_action_mode_done = 0x7f140005;

  public static final int abc_activity_chooser_view_see_all = 0x7f140006;

  public static final int abc_activitychooserview_choose_application = 0x7f140007;

  public static final int abc_capital_off = 0x7f140008;

  public static final int abc_capital_on = 0x7f140009;

  public static final int abc_menu_alt_shortcut_label = 0x7f14000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f14000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f14000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f14000d;

  public static final int abc_menu_function_shortcut_label = 0x7f14000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f14000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f140010;

  public static final int abc_menu_space_shortcut_label = 0x7f140011;

  public static final int abc_menu_sym_shortcut_label = 0x7f140012;

  public static final int abc_prepend_shortcut_label = 0x7f140013;

  public static final int abc_search_hint = 0x7f140014;

  public static final int abc_searchview_description_clear = 0x7f140015;

  public static final int abc_searchview_description_query = 0x7f140016;

  public static final int abc_searchview_description_search = 0x7f140017;

  public static final int abc_searchview_description_submit = 0x7f140018;

  public static final int abc_searchview_description_voice = 0x7f140019;

  public static final int abc_shareactionprovider_share_with = 0x7f14001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f14001b;

  public static final int abc_toolbar_collapse_description = 0x7f14001c;

  /**
   * IDs are not consecutive. abc_toolbar_collapse_description's 0x7f14001c is followed here by
   * 0x7f14001f, skipping two values, so no field's ID can be worked out from a neighbour's by
   * adding one.
   */
  public static final int account_set_profile = 0x7f14001f;

  public static final int active = 0x7f140021;

  public static final int ad = 0x7f140024;

  public static final int ad_mob_app_id = 0x7f140025;

  public static final int add = 0x7f140026;

  public static final int add_an_item_to_cart = 0x7f140028;

  public static final int add_buy_request = 0x7f14002a;

  /**
   * Declared without an initializer, so its value 0x7f14002b is set in the static block. It still
   * falls between add_buy_request's 0x7f14002a and add_image's 0x7f140031, so the values keep
   * rising from one declaration to the next here. Because it is not a constant expression, readers
   * fetch it at run time and it cannot be a case label.
   */
  public static final int add_comment;

  public static final int add_image = 0x7f140031;

  public static final int add_item_to_a_list = 0x7f140033;

  public static final int add_location = 0x7f140035;

  public static final int add_metal = 0x7f140038;

  public static final int add_note = 0x7f14003a;

  /**
   * Blank final assigned 0x7f14003c at class initialization. That lies between add_note's
   * 0x7f14003a above and add_review's 0x7f14003e below, so declaring it here keeps the list
   * ordered by value.
   */
  public static final int add_participants;

  public static final int add_review = 0x7f14003e;

  public static final int add_seller = 0x7f140040;

  public static final int add_to_list = 0x7f140044;

  public static final int add_url_link = 0x7f140046;

  public static final int additional = 0x7f14004c;

  public static final int additional_delivery_location = 0x7f14004e;

  public static final int additional_filters = 0x7f14004f;

  public static final int additional_information = 0x7f140050;

  public static final int admin = 0x7f140053;

  /**
   * Gets 0x7f140054 in the static block, exactly one above admin's 0x7f140053 and one below
   * advanced's 0x7f140055, so no value is left free between them.
   */
  public static final int admin_was_added;

  public static final int advanced = 0x7f140055;

  public static final int advanced_search = 0x7f140057;

  public static final int alert = 0x7f140059;

  public static final int all = 0x7f14005a;

  public static final int all_pricelist = 0x7f14005d;

  public static final int all_states = 0x7f14005f;

  public static final int all_time = 0x7f140061;

  public static final int amount = 0x7f140065;

  public static final int androidx_startup = 0x7f140068;

  public static final int any = 0x7f14006c;

  public static final int app = 0x7f14006d;

  public static final int app_is_available = 0x7f14006e;

  public static final int app_language = 0x7f14006f;

  public static final int app_name = 0x7f140070;

  public static final int appbar_scrolling_view_behavior = 0x7f140071;

  public static final int apply = 0x7f140072;

  public static final int apply_and_continue = 0x7f140073;

  public static final int archive = 0x7f140074;

  /**
   * Set to 0x7f140075 in the static block, filling the single slot between archive (0x7f140074)
   * and archived (0x7f140076). When another class reads this field, it triggers the class's
   * initialization if that has not run yet. Reading a constant field does not, because its value
   * is inlined.
   */
  public static final int archive_chat;

  public static final int archived = 0x7f140076;

  /**
   * Assigned 0x7f140077 in the static block. The next constant,
   * are_you_sure_remove_from_favorites, is 0x7f140079, so one value is skipped after this field.
   */
  public static final int archived_chats;

  public static final int are_you_sure_remove_from_favorites = 0x7f140079;

  public static final int are_you_sure_you_want_to_remove = 0x7f14007e;

  public static final int auction_your_diamonds = 0x7f14008d;

  public static final int auctions = 0x7f14008e;

  public static final int availability = 0x7f140096;

  public static final int availability_short = 0x7f140098;

  public static final int available = 0x7f14009a;

  public static final int average_price = 0x7f14009d;

  public static final int avg_best = 0x7f14009e;

  public static final int avg_currency_per_carat_with_placeholder = 0x7f1400a1;

  public static final int avg_per_carat_no_currency_with_placeholder = 0x7f1400a3;

  public static final int avg_per_carat_with_placeholder = 0x7f1400a4;

  public static final int avl = 0x7f1400a7;

  public static final int back = 0x7f1400a8;

  public static final int back_navigation = 0x7f1400a9;

  /**
   * First of seven blank finals in a row, ban_for_one_day through banned_participants_placeholder.
   * Their static-block values run from 0x7f1400aa to 0x7f1400b0 with no gaps, directly after
   * back_navigation's 0x7f1400a9.
   */
  public static final int ban_for_one_day;

  /**
   * Holds 0x7f1400ab, one above ban_for_one_day. Since its value lives only in the static block,
   * renaming or removing this field needs a matching change there, or the class will not compile.
   */
  public static final int ban_for_one_hour;

  /**
   * Holds 0x7f1400ac from the static block. The ban fields are assigned there in the same order as
   * they are declared, although Java does not require the block to follow declaration order.
   */
  public static final int ban_for_seven_days;

  /**
   * Holds 0x7f1400ad. A blank static final must be definitely assigned exactly once in the static
   * initializer, so a missing or second assignment is a compile-time error.
   */
  public static final int ban_forever;

  /**
   * Holds 0x7f1400ae, the fifth value of the run that starts at ban_for_one_day's 0x7f1400aa (0xaa
   * + 4 = 0xae).
   */
  public static final int ban_member;

  /**
   * Holds 0x7f1400af. Because other classes read it through the field, they see a changed value
   * without being recompiled, unlike with the inlined constants around it.
   */
  public static final int banned_participants;

  /**
   * Last of the ban run, at 0x7f1400b0. The next declared value, banner_ad_listing_id's
   * 0x7f1400b2, skips one number.
   */
  public static final int banned_participants_placeholder;

  public static final int banner_ad_listing_id = 0x7f1400b2;

  public static final int basic = 0x7f1400b4;

  public static final int black = 0x7f1400b7;

  public static final int black_inclusions = 0x7f1400b8;

  public static final int blocked = 0x7f1400b9;

  public static final int borderline = 0x7f1400bb;

  public static final int bottom_sheet_behavior = 0x7f1400bd;

  public static final int bottomsheet_action_collapse = 0x7f1400be;

  public static final int bottomsheet_action_expand = 0x7f1400bf;

  public static final int bottomsheet_action_expand_halfway = 0x7f1400c0;

  public static final int bottomsheet_drag_handle_clicked = 0x7f1400c1;

  public static final int bottomsheet_drag_handle_content_description = 0x7f1400c2;

  public static final int brand = 0x7f1400c3;

  public static final int brand_s = 0x7f1400c4;

  public static final int buy = 0x7f1400cb;

  public static final int buy_and_sell_auctions = 0x7f1400cd;

  public static final int buy_now_title_buy = 0x7f1400d0;

  public static final int buy_now_title_diamonds = 0x7f1400d1;

  /**
   * Blank final given 0x7f1400d2, one above buy_now_title_diamonds' 0x7f1400d1. The following
   * buy_requests jumps to 0x7f1400e5, 19 values later (0xe5 − 0xd2 = 0x13).
   */
  public static final int buy_request;

  public static final int buy_requests = 0x7f1400e5;

  public static final int buy_sell_groups = 0x7f1400e6;

  public static final int buyer = 0x7f1400e8;

  public static final int buynow = 0x7f1400ee;

  public static final int by_read_status = 0x7f1400f0;

  public static final int by_type = 0x7f1400f2;

  public static final int calculator = 0x7f1400f7;

  public static final int call_notification_answer_action = 0x7f1400fc;

  public static final int call_notification_answer_video_action = 0x7f1400fd;

  public static final int call_notification_decline_action = 0x7f1400fe;

  public static final int call_notification_hang_up_action = 0x7f1400ff;

  public static final int call_notification_incoming_text = 0x7f140100;

  public static final int call_notification_ongoing_text = 0x7f140101;

  public static final int call_notification_screening_text = 0x7f140102;

  /**
   * Assigned 0x7f140104 in the static block, just under cancelled's 0x7f140105 and two above
   * call_notification_screening_text's 0x7f140102.
   */
  public static final int cancel;

  public static final int cancelled = 0x7f140105;

  public static final int cannot_open_play_market = 0x7f140106;

  public static final int cart = 0x7f140109;

  public static final int cart_is_empty = 0x7f14010a;

  public static final int cash = 0x7f14010b;

  public static final int category = 0x7f14010d;

  public static final int certificate = 0x7f140110;

  public static final int change = 0x7f140113;

  public static final int change_per_dollar_percent = 0x7f140115;

  public static final int character_counter_content_description = 0x7f140119;

  public static final int character_counter_overflowed_content_description = 0x7f14011a;

  public static final int character_counter_pattern = 0x7f14011b;

  public static final int chat = 0x7f14011c;

  /**
   * Holds 0x7f14011d via the static block, between chat (0x7f14011c) and chat_settings
   * (0x7f14011e). Because its value is not a compile-time constant, it cannot be used as an
   * annotation argument or a switch label.
   */
  public static final int chat_archived;

  public static final int chat_settings = 0x7f14011e;

  /**
   * Holds 0x7f14011f, one above chat_settings. chats_title then follows at 0x7f140122, skipping
   * two values.
   */
  public static final int chat_someone_is_typing;

  public static final int chats_title = 0x7f140122;

  public static final int check_again_soon = 0x7f140123;

  public static final int check_for_update = 0x7f140124;

  public static final int check_in_cart = 0x7f140125;

  /**
   * Set to 0x7f140128 in the static block. check_in_cart above is 0x7f140125 and checkout below is
   * 0x7f14012a, so the gaps on both sides are uneven.
   */
  public static final int check_out_this_item;

  public static final int checkout = 0x7f14012a;

  public static final int choose = 0x7f14012b;

  public static final int choose_a_file = 0x7f14012c;

  public static final int choose_a_name_for_this_group_chat = 0x7f14012d;

  public static final int choose_a_picture = 0x7f14012e;

  public static final int choose_language = 0x7f140131;

  public static final int choose_photo = 0x7f140132;

  public static final int cities = 0x7f140134;

  public static final int city = 0x7f140135;

  public static final int clarity = 0x7f140136;

  public static final int clear = 0x7f140138;

  public static final int clear_data_or_cache = 0x7f140139;

  public static final int clear_text_end_icon_content_description = 0x7f14013b;

  public static final int close = 0x7f140141;

  public static final int close_drawer = 0x7f140142;

  public static final int close_sheet = 0x7f140143;

  public static final int color = 0x7f140147;

  public static final int color_is_required = 0x7f14014a;

  public static final int colors = 0x7f14014b;

  public static final int com_dot_type = 0x7f14014d;

  public static final int comment = 0x7f14014f;

  public static final int comments = 0x7f140150;

  public static final int common_google_play_services_enable_button = 0x7f140152;

  public static final int common_google_play_services_enable_text = 0x7f140153;

  public static final int common_google_play_services_enable_title = 0x7f140154;

  public static final int common_google_play_services_install_button = 0x7f140155;

  public static final int common_google_play_services_install_text = 0x7f140156;

  public static final int common_google_play_services_install_title = 0x7f140157;

  public static final int common_google_play_services_notification_channel_name = 0x7f140158;

  public static final int common_google_play_services_notification_ticker = 0x7f140159;

  public static final int common_google_play_services_unknown_issue = 0x7f14015a;

  public static final int common_google_play_services_unsupported_text = 0x7f14015b;

  public static final int common_google_play_services_update_button = 0x7f14015c;

  public static final int common_google_play_services_update_text = 0x7f14015d;

  public static final int common_google_play_services_update_title = 0x7f14015e;

  public static final int common_google_play_services_updating_text = 0x7f14015f;

  public static final int common_google_play_services_wear_update_text = 0x7f140160;

  public static final int common_open_on_phone = 0x7f140161;

  public static final int common_signin_button_text = 0x7f140162;

  public static final int common_signin_button_text_long = 0x7f140163;

  /**
   * Holds 0x7f140164, one below company's 0x7f140165 and one above
   * common_signin_button_text_long's 0x7f140163.
   */
  public static final int companies_placeholder;

  public static final int company = 0x7f140165;

  public static final int company_code = 0x7f140166;

  public static final int company_description = 0x7f140167;

  public static final int company_details = 0x7f140168;

  public static final int company_name = 0x7f14016a;

  public static final int company_rating = 0x7f14016b;

  public static final int company_type = 0x7f14016c;

  public static final int compare_diamonds = 0x7f14016d;

  public static final int compare_diamonds_with_number = 0x7f14016e;

  public static final int compare_parameters = 0x7f140170;

  public static final int compare_recut = 0x7f140171;

  public static final int comparison = 0x7f140172;

  public static final int condition = 0x7f140173;

  public static final int connected_status = 0x7f14017b;

  public static final int connecting = 0x7f14017c;

  public static final int connectivity = 0x7f14017d;

  public static final int contact = 0x7f14017e;

  public static final int contact_info = 0x7f140180;

  public static final int contact_person = 0x7f140183;

  public static final int contact_saved_successfully = 0x7f140185;

  public static final int contact_seller = 0x7f140186;

  public static final int contact_us = 0x7f140188;

  public static final int contacts = 0x7f140189;

  public static final int contains_option = 0x7f14018b;

  public static final int continue_shopping = 0x7f14018d;

  public static final int continue_text = 0x7f14018e;

  public static final int copy = 0x7f140190;

  public static final int copy_all_stock_numbers_to_clipboard = 0x7f140191;

  public static final int copy_message = 0x7f140192;

  public static final int copy_to_clipboard = 0x7f140193;

  public static final int copy_toast_msg = 0x7f140194;

  public static final int copy_token_to_clipboard = 0x7f140195;

  public static final int copyright_obdevo_all_rights_reserved = 0x7f140196;

  public static final int country = 0x7f14019a;

  public static final int create = 0x7f14019b;

  public static final int create_group = 0x7f14019d;

  public static final int created_by_on = 0x7f1401a2;

  public static final int created_date = 0x7f1401a4;

  public static final int credits = 0x7f1401a7;

  public static final int credits_with_dots = 0x7f1401a8;

  public static final int ct = 0x7f1401af;

  public static final int culet = 0x7f1401b1;

  public static final int currency_display = 0x7f1401b7;

  public static final int currency_total_placeholder = 0x7f1401bd;

  public static final int customer_service = 0x7f1401c2;

  public static final int cut = 0x7f1401c3;

  public static final int daily = 0x7f1401c4;

  public static final int date = 0x7f1401c7;

  public static final int date_time_with_placeholder = 0x7f1401cc;

  public static final int days = 0x7f1401cd;

  public static final int dear = 0x7f1401d0;

  public static final int dear_member = 0x7f1401d1;

  public static final int dear_member_coma = 0x7f1401d2;

  public static final int dear_placeholders = 0x7f1401d6;

  public static final int debug_info = 0x7f1401d7;

  public static final int default_error_message = 0x7f1401db;

  public static final int default_popup_window_title = 0x7f1401dc;

  public static final int delete = 0x7f1401de;

  public static final int delete_from_compare = 0x7f1401e5;

  public static final int depth = 0x7f1401f5;

  public static final int depth_percent = 0x7f1401f7;

  public static final int depth_percentage = 0x7f1401f9;

  public static final int depth_range_must_be_0_to_100 = 0x7f1401fa;

  public static final int description = 0x7f140200;

  public static final int design_slash_maker = 0x7f140202;

  public static final int device_name = 0x7f140207;

  public static final int diamond = 0x7f140208;

  public static final int diamond_1 = 0x7f140209;

  public static final int diamond_2 = 0x7f14020a;

  public static final int diamond_asscher = 0x7f14020b;

  public static final int diamond_cushion = 0x7f14020d;

  public static final int diamond_cushion_modified = 0x7f14020e;

  public static final int diamond_cushion_modified_abbr = 0x7f14020f;

  public static final int diamond_cushion_short_cut = 0x7f140210;

  public static final int diamond_details_caps = 0x7f140211;

  public static final int diamond_emerald = 0x7f14021e;

  public static final int diamond_heart = 0x7f14021f;

  public static final int diamond_industry_clicks = 0x7f140221;

  public static final int diamond_is_no_longer_available = 0x7f140222;

  public static final int diamond_list_sort_by = 0x7f140224;

  public static final int diamond_listed = 0x7f140227;

  public static final int diamond_oval = 0x7f14022a;

  public static final int diamond_pear = 0x7f14022b;

  public static final int diamond_princess = 0x7f14022e;

  public static final int diamond_radiant = 0x7f14022f;

  public static final int diamond_round = 0x7f140231;

  public static final int diamond_search_more = 0x7f14023c;

  public static final int diamond_type = 0x7f140247;

  public static final int diamond_type_with_value = 0x7f140248;

  public static final int diamonds = 0x7f14024b;

  public static final int diamonds_details_compact_carat_format = 0x7f14024c;

  public static final int diamonds_details_compact_rap_percent_empty = 0x7f14024d;

  public static final int diamonds_details_compact_rap_percent_format = 0x7f14024e;

  public static final int diamonds_details_compact_total_price_format = 0x7f14024f;

  public static final int difference = 0x7f140254;

  public static final int discard = 0x7f140256;

  public static final int discount = 0x7f140258;

  public static final int display_current_pricelist_changes = 0x7f14025b;

  public static final int documents = 0x7f140261;

  public static final int does_not_contain_option = 0x7f140263;

  public static final int dollar_per_carat = 0x7f140264;

  public static final int dollar_placeholder = 0x7f140266;

  public static final int dollar_total = 0x7f140267;

  public static final int done = 0x7f140268;

  public static final int download = 0x7f14026a;

  public static final int dropdown_menu = 0x7f14026c;

  public static final int edit = 0x7f140272;

  /**
   * Blank final set to 0x7f140275. Together with edit_message at 0x7f140277, it sits between edit
   * (0x7f140272) and email (0x7f140279).
   */
  public static final int edit_group_name;

  /**
   * Holds 0x7f140277. The static block assigns it right after edit_group_name, matching the
   * declaration order.
   */
  public static final int edit_message;

  public static final int email = 0x7f140279;

  public static final int email_address_is_invalid = 0x7f14027a;

  public static final int enable_notifications_hint = 0x7f14027f;

  public static final int english = 0x7f140284;

  public static final int enter_city = 0x7f140287;

  public static final int enter_text = 0x7f1402a8;

  /**
   * Gets 0x7f1402ad, one below error_a11y_label's 0x7f1402ae. The constant before it, enter_text,
   * is 0x7f1402a8, five values lower.
   */
  public static final int error;

  public static final int error_a11y_label = 0x7f1402ae;

  public static final int error_icon_content_description = 0x7f1402af;

  public static final int exclude = 0x7f1402b1;

  public static final int exo_controls_cc_disabled_description = 0x7f1402b3;

  public static final int exo_controls_cc_enabled_description = 0x7f1402b4;

  public static final int exo_controls_custom_playback_speed = 0x7f1402b5;

  public static final int exo_controls_fastforward_description = 0x7f1402b6;

  public static final int exo_controls_fullscreen_enter_description = 0x7f1402b7;

  public static final int exo_controls_fullscreen_exit_description = 0x7f1402b8;

  public static final int exo_controls_hide = 0x7f1402b9;

  public static final int exo_controls_next_description = 0x7f1402ba;

  public static final int exo_controls_overflow_hide_description = 0x7f1402bb;

  public static final int exo_controls_overflow_show_description = 0x7f1402bc;

  public static final int exo_controls_pause_description = 0x7f1402bd;

  public static final int exo_controls_play_description = 0x7f1402be;

  public static final int exo_controls_playback_speed = 0x7f1402bf;

  public static final int exo_controls_previous_description = 0x7f1402c0;

  public static final int exo_controls_repeat_all_description = 0x7f1402c1;

  public static final int exo_controls_repeat_off_description = 0x7f1402c2;

  public static final int exo_controls_repeat_one_description = 0x7f1402c3;

  public static final int exo_controls_rewind_description = 0x7f1402c4;

  public static final int exo_controls_seek_bar_description = 0x7f1402c5;

  public static final int exo_controls_settings_description = 0x7f1402c6;

  public static final int exo_controls_show = 0x7f1402c7;

  public static final int exo_controls_shuffle_off_description = 0x7f1402c8;

  public static final int exo_controls_shuffle_on_description = 0x7f1402c9;

  public static final int exo_controls_stop_description = 0x7f1402ca;

  public static final int exo_controls_time_placeholder = 0x7f1402cb;

  public static final int exo_controls_vr_description = 0x7f1402cc;

  public static final int exo_download_completed = 0x7f1402cd;

  public static final int exo_download_description = 0x7f1402ce;

  public static final int exo_download_downloading = 0x7f1402cf;

  public static final int exo_download_failed = 0x7f1402d0;

  public static final int exo_download_notification_channel_name = 0x7f1402d1;

  public static final int exo_download_paused = 0x7f1402d2;

  public static final int exo_download_paused_for_network = 0x7f1402d3;

  public static final int exo_download_paused_for_wifi = 0x7f1402d4;

  public static final int exo_download_removing = 0x7f1402d5;

  public static final int exo_item_list = 0x7f1402d6;

  public static final int exo_track_bitrate = 0x7f1402d7;

  public static final int exo_track_mono = 0x7f1402d8;

  public static final int exo_track_resolution = 0x7f1402d9;

  public static final int exo_track_role_alternate = 0x7f1402da;

  public static final int exo_track_role_closed_captions = 0x7f1402db;

  public static final int exo_track_role_commentary = 0x7f1402dc;

  public static final int exo_track_role_supplementary = 0x7f1402dd;

  public static final int exo_track_selection_auto = 0x7f1402de;

  public static final int exo_track_selection_none = 0x7f1402df;

  public static final int exo_track_selection_title_audio = 0x7f1402e0;

  public static final int exo_track_selection_title_text = 0x7f1402e1;

  public static final int exo_track_selection_title_video = 0x7f1402e2;

  public static final int exo_track_stereo = 0x7f1402e3;

  public static final int exo_track_surround = 0x7f1402e4;

  public static final int exo_track_surround_5_point_1 = 0x7f1402e5;

  public static final int exo_track_surround_7_point_1 = 0x7f1402e6;

  public static final int exo_track_unknown = 0x7f1402e7;

  public static final int expand_button_title = 0x7f1402e8;

  public static final int expiration_date = 0x7f1402eb;

  public static final int expired = 0x7f1402ec;

  public static final int expired_caps = 0x7f1402ee;

  public static final int expires = 0x7f1402ef;

  public static final int exposed_dropdown_menu_content_description = 0x7f1402f1;

  public static final int eye_clean = 0x7f1402f4;

  public static final int fab_transformation_scrim_behavior = 0x7f1402f6;

  public static final int fab_transformation_sheet_behavior = 0x7f1402f7;

  /**
   * Holds 0x7f1402f8 from the static block, between fab_transformation_sheet_behavior (0x7f1402f7)
   * and failed_to_get_list_info (0x7f1402f9).
   */
  public static final int failed_to_connect;

  public static final int failed_to_get_list_info = 0x7f1402f9;

  public static final int failed_to_update_prices = 0x7f1402fa;

  public static final int fallback_menu_item_copy_link = 0x7f1402fc;

  public static final int fallback_menu_item_open_in_browser = 0x7f1402fd;

  public static final int fallback_menu_item_share_link = 0x7f1402fe;

  public static final int fancy = 0x7f1402ff;

  public static final int favorite_menu = 0x7f140301;

  public static final int fax = 0x7f140302;

  public static final int fcm_fallback_notification_channel_label = 0x7f140304;

  public static final int field_must_not_contain_any_emojis = 0x7f140307;

  public static final int file_bigger_then_allowed = 0x7f140308;

  public static final int file_name = 0x7f140309;

  /**
   * Holds 0x7f14030a, between file_name's 0x7f140309 and file_was_downloaded_placeholder's
   * 0x7f14030b. Only the identifier is stored here.
   */
  public static final int file_size_must_be_less_than_mb;

  public static final int file_was_downloaded_placeholder = 0x7f14030b;

  public static final int filter = 0x7f14030c;

  public static final int filters = 0x7f14031e;

  public static final int find_diamonds = 0x7f140320;

  public static final int find_members = 0x7f140323;

  public static final int find_people = 0x7f140324;

  public static final int finish = 0x7f140325;

  public static final int fluor_dot = 0x7f14032e;

  public static final int fluorescence = 0x7f140330;

  public static final int free = 0x7f140335;

  public static final int free_text = 0x7f140336;

  public static final int free_worldwide_shipping = 0x7f140337;

  public static final int from = 0x7f140338;

  public static final int from_and_to_fields_must_have_parametest = 0x7f140339;

  public static final int general = 0x7f140342;

  public static final int getting_price_list_info = 0x7f140345;

  public static final int gia_number_placeholder = 0x7f140347;

  public static final int gia_sharp = 0x7f140348;

  public static final int girdle = 0x7f140349;

  public static final int go_back = 0x7f14034f;

  public static final int go_to_chats = 0x7f140350;

  public static final int got_something_to_say = 0x7f140356;

  public static final int grading_report = 0x7f140359;

  /**
   * Holds 0x7f14035f, set later in the static block. It is six values above grading_report's
   * 0x7f140359, and group_name follows directly at 0x7f140360.
   */
  public static final int group_created_successfully;

  public static final int group_name = 0x7f140360;

  /**
   * Holds 0x7f140361, the single slot between group_name (0x7f140360) and group_participants
   * (0x7f140362).
   */
  public static final int group_name_changed_successfully;

  public static final int group_participants = 0x7f140362;

  public static final int guaranteed_listed = 0x7f140366;

  public static final int hash_negative = 0x7f140369;

  public static final int hash_positive = 0x7f14036a;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f140371;

  public static final int hide_qc_instructions = 0x7f140373;

  public static final int hindi = 0x7f140377;

  public static final int history = 0x7f140378;

  public static final int http = 0x7f14037a;

  public static final int i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow = 0x7f14037c;

  public static final int icon_content_description = 0x7f14037d;

  public static final int if_you_want_to_change_your_address_please = 0x7f140381;

  public static final int image = 0x7f140382;

  public static final int image_file = 0x7f140383;

  public static final int image_place_holder = 0x7f140386;

  public static final int images = 0x7f14038c;

  public static final int immediately = 0x7f14038e;

  public static final int important = 0x7f140391;

  public static final int in_progress = 0x7f140397;

  public static final int include_treated_diamonds_in_results = 0x7f14039c;

  public static final int inclusions = 0x7f14039d;

  public static final int inclusions_short = 0x7f14039e;

  public static final int indeterminate = 0x7f14039f;

  public static final int information_copied_to_clipboard = 0x7f1403a0;

  /**
   * Holds 0x7f1403a1 from the static block. installed_date below is 0x7f1403a4, so two values are
   * skipped after this field.
   */
  public static final int inner_deep_link;

  public static final int installed_date = 0x7f1403a4;

  public static final int instant_inventory = 0x7f1403a5;

  public static final int instant_inventory_inquiries = 0x7f1403a6;

  public static final int intensities = 0x7f1403a7;

  public static final int intensity = 0x7f1403a8;

  public static final int intercom_access_background_location_message = 0x7f1403a9;

  public static final int intercom_access_background_location_title = 0x7f1403aa;

  public static final int intercom_access_device_settings = 0x7f1403ab;

  public static final int intercom_access_photos = 0x7f1403ac;

  public static final int intercom_active_15m_ago = 0x7f1403ad;

  public static final int intercom_active_day_ago = 0x7f1403ae;

  public static final int intercom_active_hour_ago = 0x7f1403af;

  public static final int intercom_active_minute_ago = 0x7f1403b0;

  public static final int intercom_active_state = 0x7f1403b1;

  public static final int intercom_active_week_ago = 0x7f1403b2;

  public static final int intercom_add = 0x7f1403b3;

  public static final int intercom_ai_answer = 0x7f1403b4;

  public static final int intercom_ai_answer_information = 0x7f1403b5;

  public static final int intercom_ai_bot = 0x7f1403b6;

  public static final int intercom_allow_access = 0x7f1403b7;

  public static final int intercom_allow_storage_access = 0x7f1403b8;

  public static final int intercom_almost_there = 0x7f1403b9;

  public static final int intercom_also_in_this_conversation = 0x7f1403ba;

  public static final int intercom_android_activated_message = 0x7f1403bb;

  public static final int intercom_answer = 0x7f1403bc;

  public static final int intercom_app_settings = 0x7f1403bd;

  public static final int intercom_article_double_author = 0x7f1403be;

  public static final int intercom_article_load_error = 0x7f1403bf;

  public static final int intercom_article_multiple_authors = 0x7f1403c0;

  public static final int intercom_article_question = 0x7f1403c1;

  public static final int intercom_article_response = 0x7f1403c2;

  public static final int intercom_article_search_hint_text = 0x7f1403c3;

  public static final int intercom_article_search_search_results = 0x7f1403c4;

  public static final int intercom_article_single_author = 0x7f1403c5;

  public static final int intercom_ask_a_question = 0x7f1403c6;

  public static final int intercom_ask_a_question_with_ellipsis = 0x7f1403c7;

  public static final int intercom_ask_another_question_with_ellipsis = 0x7f1403c8;

  public static final int intercom_ask_our_bot_a_question = 0x7f1403c9;

  public static final int intercom_asked_about = 0x7f1403ca;

  public static final int intercom_assigned_to_admin = 0x7f1403cb;

  public static final int intercom_attribute_collector_negative = 0x7f1403cc;

  public static final int intercom_attribute_collector_positive = 0x7f1403cd;

  public static final int intercom_available_teammates = 0x7f1403ce;

  public static final int intercom_avatar = 0x7f1403cf;

  public static final int intercom_avatars = 0x7f1403d0;

  public static final int intercom_away_state = 0x7f1403d1;

  public static final int intercom_bot = 0x7f1403d2;

  public static final int intercom_bot_answers_instantly = 0x7f1403d3;

  public static final int intercom_bot_expectation_text = 0x7f1403d4;

  public static final int intercom_bot_is_still_thinking = 0x7f1403d5;

  public static final int intercom_bot_is_thinking = 0x7f1403d6;

  public static final int intercom_browse_all_help_topics = 0x7f1403d7;

  public static final int intercom_browse_collections = 0x7f1403d8;

  public static final int intercom_cancel = 0x7f1403d9;

  public static final int intercom_check_later_for_updates = 0x7f1403da;

  public static final int intercom_checklist_card_first_step = 0x7f1403db;

  public static final int intercom_checklist_card_next_step = 0x7f1403dc;

  public static final int intercom_checklist_completed = 0x7f1403dd;

  public static final int intercom_checklist_in_progress_time_remaining_plural = 0x7f1403de;

  public static final int intercom_checklist_in_progress_time_remaining_singular = 0x7f1403df;

  public static final int intercom_checklist_mark_step_as_complete = 0x7f1403e0;

  public static final int intercom_checklist_not_started_time_remaining_plural = 0x7f1403e1;

  public static final int intercom_checklist_not_started_time_remaining_singular = 0x7f1403e2;

  public static final int intercom_checklist_number_of_steps_plural = 0x7f1403e3;

  public static final int intercom_checklist_number_of_steps_progress_plural = 0x7f1403e4;

  public static final int intercom_checklist_number_of_steps_progress_singular = 0x7f1403e5;

  public static final int intercom_checklist_number_of_steps_singular = 0x7f1403e6;

  public static final int intercom_checklist_sender_name = 0x7f1403e7;

  public static final int intercom_checklist_step_action_button = 0x7f1403e8;

  public static final int intercom_checklist_step_completed = 0x7f1403e9;

  public static final int intercom_choose_one = 0x7f1403ea;

  public static final int intercom_choose_the_date = 0x7f1403eb;

  public static final int intercom_clear = 0x7f1403ec;

  public static final int intercom_close = 0x7f1403ed;

  public static final int intercom_composer_send = 0x7f1403ee;

  public static final int intercom_composer_send_button_content_description = 0x7f1403ef;

  public static final int intercom_composer_tap_to_send = 0x7f1403f0;

  public static final int intercom_congratulations = 0x7f1403f1;

  public static final int intercom_connected = 0x7f1403f2;

  public static final int intercom_continue_the_conversation = 0x7f1403f3;

  public static final int intercom_conversation_card_office_hours_header = 0x7f1403f4;

  public static final int intercom_conversation_card_reply_time_header = 0x7f1403f5;

  public static final int intercom_conversation_card_reply_time_header_m5 = 0x7f1403f6;

  public static final int intercom_conversation_has_ended = 0x7f1403f7;

  public static final int intercom_conversation_number_and_description = 0x7f1403f8;

  public static final int intercom_conversations = 0x7f1403f9;

  public static final int intercom_conversations_with_app = 0x7f1403fa;

  public static final int intercom_copied_to_clipboard = 0x7f1403fb;

  public static final int intercom_couldnt_complete_action = 0x7f1403fc;

  public static final int intercom_couldnt_load_apps = 0x7f1403fd;

  public static final int intercom_couldnt_load_content = 0x7f1403fe;

  public static final int intercom_couldnt_load_messenger = 0x7f1403ff;

  public static final int intercom_currently_no_help_articles = 0x7f140400;

  public static final int intercom_delete_attachment = 0x7f140401;

  public static final int intercom_delivered = 0x7f140402;

  public static final int intercom_disappointed_face_emoji = 0x7f140403;

  public static final int intercom_dismiss = 0x7f140404;

  public static final int intercom_empty_conversations = 0x7f140405;

  public static final int intercom_enter_text_placeholder = 0x7f140406;

  public static final int intercom_error_loading_conversation = 0x7f140407;

  public static final int intercom_expected_response_delay_10800 = 0x7f140408;

  public static final int intercom_expected_response_delay_120 = 0x7f140409;

  public static final int intercom_expected_response_delay_1200 = 0x7f14040a;

  public static final int intercom_expected_response_delay_14400 = 0x7f14040b;

  public static final int intercom_expected_response_delay_172800 = 0x7f14040c;

  public static final int intercom_expected_response_delay_180 = 0x7f14040d;

  public static final int intercom_expected_response_delay_1800 = 0x7f14040e;

  public static final int intercom_expected_response_delay_18000 = 0x7f14040f;

  public static final int intercom_expected_response_delay_21600 = 0x7f140410;

  public static final int intercom_expected_response_delay_240 = 0x7f140411;

  public static final int intercom_expected_response_delay_259200 = 0x7f140412;

  public static final int intercom_expected_response_delay_300 = 0x7f140413;

  public static final int intercom_expected_response_delay_345600 = 0x7f140414;

  public static final int intercom_expected_response_delay_3600 = 0x7f140415;

  public static final int intercom_expected_response_delay_43200 = 0x7f140416;

  public static final int intercom_expected_response_delay_432000 = 0x7f140417;

  public static final int intercom_expected_response_delay_518400 = 0x7f140418;

  public static final int intercom_expected_response_delay_60 = 0x7f140419;

  public static final int intercom_expected_response_delay_600 = 0x7f14041a;

  public static final int intercom_expected_response_delay_604800 = 0x7f14041b;

  public static final int intercom_expected_response_delay_7200 = 0x7f14041c;

  public static final int intercom_expected_response_delay_86400 = 0x7f14041d;

  public static final int intercom_expected_response_delay_900 = 0x7f14041e;

  public static final int intercom_extra_labels_count = 0x7f14041f;

  public static final int intercom_facebook_like = 0x7f140420;

  public static final int intercom_failed_delivery = 0x7f140421;

  public static final int intercom_failed_to_load_conversation = 0x7f140422;

  public static final int intercom_failed_to_send = 0x7f140423;

  public static final int intercom_field_is_required = 0x7f140424;

  public static final int intercom_file_access_failed = 0x7f140425;

  public static final int intercom_file_max_limit = 0x7f140426;

  public static final int intercom_file_too_big = 0x7f140427;

  public static final int intercom_files = 0x7f140428;

  public static final int intercom_gcm_sender_id = 0x7f140429;

  public static final int intercom_generating_answer = 0x7f14042a;

  public static final int intercom_get_help = 0x7f14042b;

  public static final int intercom_gif_attribution = 0x7f14042c;

  public static final int intercom_gifs_load_error = 0x7f14042d;

  public static final int intercom_give_it_another_try = 0x7f14042e;

  public static final int intercom_go_to_device_settings = 0x7f14042f;

  public static final int intercom_grinning_face_with_big_eyes_emoji = 0x7f140430;

  public static final int intercom_group_conversation_1_other_participant_count_short = 0x7f140431;

  public static final int intercom_group_conversation_multiple_other_participant_count_short = 0x7f140432;

  public static final int intercom_group_conversation_multiple_person_also_participating = 0x7f140433;

  public static final int intercom_group_conversation_name_also_participating = 0x7f140434;

  public static final int intercom_group_conversation_name_and_1_other_also_particiapting = 0x7f140435;

  public static final int intercom_group_conversation_name_and_multiple_others_also_participating = 0x7f140436;

  public static final int intercom_group_conversation_one_person_also_participating = 0x7f140437;

  public static final int intercom_help_center = 0x7f140438;

  public static final int intercom_help_space_title = 0x7f140439;

  public static final int intercom_home_space_title = 0x7f14043a;

  public static final int intercom_how_can_we_help = 0x7f14043b;

  public static final int intercom_how_would_you_rate_this = 0x7f14043c;

  public static final int intercom_image_attached = 0x7f14043d;

  public static final int intercom_inbox_error_state_title = 0x7f14043e;

  public static final int intercom_last_active_hours_ago = 0x7f14043f;

  public static final int intercom_last_active_mins_ago = 0x7f140440;

  public static final int intercom_last_active_over_a_week = 0x7f140441;

  public static final int intercom_learn_more = 0x7f140442;

  public static final int intercom_loading = 0x7f140443;

  public static final int intercom_message_failed_try_again = 0x7f140444;

  public static final int intercom_message_seen = 0x7f140445;

  public static final int intercom_message_state_sending = 0x7f140446;

  public static final int intercom_message_summary = 0x7f140447;

  public static final int intercom_message_summary_with_teammate_status = 0x7f140448;

  public static final int intercom_message_unread = 0x7f140449;

  public static final int intercom_message_unseen = 0x7f14044a;

  public static final int intercom_messages_space_title = 0x7f14044b;

  public static final int intercom_messenger_bot_reply_time = 0x7f14044c;

  public static final int intercom_multiple_articles = 0x7f14044d;

  public static final int intercom_multiple_collections = 0x7f14044e;

  public static final int intercom_name_and_1_other = 0x7f14044f;

  public static final int intercom_name_and_x_others = 0x7f140450;

  public static final int intercom_navigation_back = 0x7f140451;

  public static final int intercom_neutral_face_emoji = 0x7f140452;

  public static final int intercom_new_conversation = 0x7f140453;

  public static final int intercom_new_message = 0x7f140454;

  public static final int intercom_new_messages = 0x7f140455;

  public static final int intercom_new_notifications = 0x7f140456;

  public static final int intercom_news = 0x7f140457;

  public static final int intercom_news_empty_title = 0x7f140458;

  public static final int intercom_news_latest_subtitle = 0x7f140459;

  public static final int intercom_news_latest_title = 0x7f14045a;

  public static final int intercom_news_older_title = 0x7f14045b;

  public static final int intercom_news_space_title = 0x7f14045c;

  public static final int intercom_no_articles_to_display = 0x7f14045d;

  public static final int intercom_no_conversations = 0x7f14045e;

  public static final int intercom_no_gifs_found = 0x7f14045f;

  public static final int intercom_no_gifs_matching_query = 0x7f140460;

  public static final int intercom_no_help_articles_to_display = 0x7f140461;

  public static final int intercom_no_messages_from_the_team = 0x7f140462;

  public static final int intercom_no_network_connection = 0x7f140463;

  public static final int intercom_no_photos = 0x7f140464;

  public static final int intercom_no_photos_on_device = 0x7f140465;

  public static final int intercom_no_results_for_searchterm = 0x7f140466;

  public static final int intercom_no_tasks = 0x7f140467;

  public static final int intercom_no_tasks_available_currently = 0x7f140468;

  public static final int intercom_not_now = 0x7f140469;

  public static final int intercom_nothing_to_see_here_yet = 0x7f14046a;

  public static final int intercom_notification_channel_actions_description = 0x7f14046b;

  public static final int intercom_notification_channel_actions_title = 0x7f14046c;

  public static final int intercom_notification_channel_chat_replies_description = 0x7f14046d;

  public static final int intercom_notification_channel_chat_replies_title = 0x7f14046e;

  public static final int intercom_notification_channel_new_chats_description = 0x7f14046f;

  public static final int intercom_notification_channel_new_chats_title = 0x7f140470;

  public static final int intercom_number_is_incorrect = 0x7f140471;

  public static final int intercom_one_new_message = 0x7f140472;

  public static final int intercom_our_bot_answers_instantly = 0x7f140473;

  public static final int intercom_page_not_found = 0x7f140474;

  public static final int intercom_permission_denied = 0x7f140475;

  public static final int intercom_photo_access_denied = 0x7f140476;

  public static final int intercom_photo_and_video_library = 0x7f140477;

  public static final int intercom_placeholder_datepicker = 0x7f140478;

  public static final int intercom_placeholder_email_input = 0x7f140479;

  public static final int intercom_placeholder_numerical_inputs = 0x7f14047a;

  public static final int intercom_placeholder_text_inputs = 0x7f14047b;

  public static final int intercom_please_select = 0x7f14047c;

  public static final int intercom_plus_x_more = 0x7f14047d;

  public static final int intercom_powered_by_intercom = 0x7f14047e;

  public static final int intercom_profile_location = 0x7f14047f;

  public static final int intercom_rate_your_conversation = 0x7f140480;

  public static final int intercom_reload = 0x7f140481;

  public static final int intercom_reply = 0x7f140482;

  public static final int intercom_reply_from_admin = 0x7f140483;

  public static final int intercom_reply_to_conversation = 0x7f140484;

  public static final int intercom_retry = 0x7f140485;

  public static final int intercom_search_browse_empty_state_text = 0x7f140486;

  public static final int intercom_search_for_help = 0x7f140487;

  public static final int intercom_search_gif = 0x7f140488;

  public static final int intercom_search_help_articles = 0x7f140489;

  public static final int intercom_see_all = 0x7f14048a;

  public static final int intercom_see_all_conversations = 0x7f14048b;

  public static final int intercom_see_past_conversations = 0x7f14048c;

  public static final int intercom_see_previous_conversations = 0x7f14048d;

  public static final int intercom_send = 0x7f14048e;

  public static final int intercom_send_a_message_reply_time = 0x7f14048f;

  public static final int intercom_send_us_a_message = 0x7f140490;

  public static final int intercom_send_us_a_message_bot = 0x7f140491;

  public static final int intercom_shared_by = 0x7f140492;

  public static final int intercom_show_less = 0x7f140493;

  public static final int intercom_single_article = 0x7f140494;

  public static final int intercom_single_collection = 0x7f140495;

  public static final int intercom_some_things_failed_to_load = 0x7f140496;

  public static final int intercom_something_went_wrong_try_again = 0x7f140497;

  public static final int intercom_source = 0x7f140498;

  public static final int intercom_sources = 0x7f140499;

  public static final int intercom_spaces_error_description = 0x7f14049a;

  public static final int intercom_spaces_error_title = 0x7f14049b;

  public static final int intercom_start_a_conversation = 0x7f14049c;

  public static final int intercom_start_another_conversation = 0x7f14049d;

  public static final int intercom_start_conversation = 0x7f14049e;

  public static final int intercom_still_generating_answer = 0x7f14049f;

  public static final int intercom_still_thinking = 0x7f1404a0;

  public static final int intercom_still_working_on_it = 0x7f1404a1;

  public static final int intercom_stop_upload = 0x7f1404a2;

  public static final int intercom_storage_access_request = 0x7f1404a3;

  public static final int intercom_string_is_incorrect = 0x7f1404a4;

  public static final int intercom_submit = 0x7f1404a5;

  public static final int intercom_suggested_articles = 0x7f1404a6;

  public static final int intercom_surveys_all_options_response_hint = 0x7f1404a7;

  public static final int intercom_surveys_dismiss = 0x7f1404a8;

  public static final int intercom_surveys_done_button = 0x7f1404a9;

  public static final int intercom_surveys_dropdown_default_option = 0x7f1404aa;

  public static final int intercom_surveys_email_error = 0x7f1404ab;

  public static final int intercom_surveys_fixed_response_count_response_hint = 0x7f1404ac;

  public static final int intercom_surveys_from_company = 0x7f1404ad;

  public static final int intercom_surveys_from_teammate = 0x7f1404ae;

  public static final int intercom_surveys_multi_select_too_few_responses = 0x7f1404af;

  public static final int intercom_surveys_multi_select_too_many_responses = 0x7f1404b0;

  public static final int intercom_surveys_multi_star_rating = 0x7f1404b1;

  public static final int intercom_surveys_multiselect_other_option = 0x7f1404b2;

  public static final int intercom_surveys_multiselect_other_option_input_label = 0x7f1404b3;

  public static final int intercom_surveys_multiselect_other_option_input_placeholder = 0x7f1404b4;

  public static final int intercom_surveys_multiselect_other_option_value = 0x7f1404b5;

  public static final int intercom_surveys_next_button = 0x7f1404b6;

  public static final int intercom_surveys_nps_lower_label = 0x7f1404b7;

  public static final int intercom_surveys_nps_upper_label = 0x7f1404b8;

  public static final int intercom_surveys_number_error = 0x7f1404b9;

  public static final int intercom_surveys_one_star_rating = 0x7f1404ba;

  public static final int intercom_surveys_question_question_number_of_question_count = 0x7f1404bb;

  public static final int intercom_surveys_required_question = 0x7f1404bc;

  public static final int intercom_surveys_required_response = 0x7f1404bd;

  public static final int intercom_surveys_response_range_response_hint = 0x7f1404be;

  public static final int intercom_surveys_response_too_long = 0x7f1404bf;

  public static final int intercom_surveys_response_too_short = 0x7f1404c0;

  public static final int intercom_surveys_sender_image = 0x7f1404c1;

  public static final int intercom_surveys_single_response_hint = 0x7f1404c2;

  public static final int intercom_surveys_telephone_error = 0x7f1404c3;

  public static final int intercom_surveys_text_input_question_placeholder = 0x7f1404c4;

  public static final int intercom_tap_to_send_image = 0x7f1404c5;

  public static final int intercom_tasks_space_title = 0x7f1404c6;

  public static final int intercom_team_name_custom_response_delay_2 = 0x7f1404c7;

  public static final int intercom_team_name_custom_response_delay_3 = 0x7f1404c8;

  public static final int intercom_team_name_proactive_expected_response_delay_one_business_day = 0x7f1404c9;

  public static final int intercom_team_name_proactive_expected_response_delay_two_business_days = 0x7f1404ca;

  public static final int intercom_teammate_from_company = 0x7f1404cb;

  public static final int intercom_tell_us_more = 0x7f1404cc;

  public static final int intercom_tell_us_what_you_need = 0x7f1404cd;

  public static final int intercom_thanks_custom_response_delay_one_business_day = 0x7f1404ce;

  public static final int intercom_thanks_custom_response_delay_two_business_days = 0x7f1404cf;

  public static final int intercom_thanks_for_letting_us_know = 0x7f1404d0;

  public static final int intercom_thanks_proactive_expected_response_delay_unknown = 0x7f1404d1;

  public static final int intercom_that_country_code_doesnt_look_quite_right = 0x7f1404d2;

  public static final int intercom_that_email_address_doesnt_look_quite_right = 0x7f1404d3;

  public static final int intercom_that_number_doesnt_look_quite_right = 0x7f1404d4;

  public static final int intercom_that_number_has_too_many_digits = 0x7f1404d5;

  public static final int intercom_that_number_is_missing_a_few_digits = 0x7f1404d6;

  public static final int intercom_that_number_needs_a_prefix = 0x7f1404d7;

  public static final int intercom_the_team_can_help_if_needed = 0x7f1404d8;

  public static final int intercom_the_team_typically_replies_in_hours = 0x7f1404d9;

  public static final int intercom_the_team_typically_replies_in_one_business_day = 0x7f1404da;

  public static final int intercom_the_team_typically_replies_in_two_business_days = 0x7f1404db;

  public static final int intercom_thinking = 0x7f1404dc;

  public static final int intercom_ticket_could_not_be_created = 0x7f1404dd;

  public static final int intercom_ticket_create_ticket_with_type_title = 0x7f1404de;

  public static final int intercom_ticket_current_status = 0x7f1404df;

  public static final int intercom_ticket_current_status_with_date = 0x7f1404e0;

  public static final int intercom_ticket_details_attributes_accessibility_text = 0x7f1404e1;

  public static final int intercom_ticket_details_for_title = 0x7f1404e2;

  public static final int intercom_ticket_details_notification_detail = 0x7f1404e3;

  public static final int intercom_ticket_sla_details = 0x7f1404e4;

  public static final int intercom_ticket_status_details = 0x7f1404e5;

  public static final int intercom_ticket_status_event_moved_automation_with_bullet_point = 0x7f1404e6;

  public static final int intercom_ticket_status_event_moved_with_bullet_point = 0x7f1404e7;

  public static final int intercom_tickets_add_file = 0x7f1404e8;

  public static final int intercom_tickets_add_files = 0x7f1404e9;

  public static final int intercom_tickets_create_ticket = 0x7f1404ea;

  public static final int intercom_tickets_create_ticket_fallback = 0x7f1404eb;

  public static final int intercom_tickets_email_copy = 0x7f1404ec;

  public static final int intercom_tickets_email_subject = 0x7f1404ed;

  public static final int intercom_tickets_estimated_resolution = 0x7f1404ee;

  public static final int intercom_tickets_files_added = 0x7f1404ef;

  public static final int intercom_tickets_have_a_question = 0x7f1404f0;

  public static final int intercom_tickets_in_progress_status_detail = 0x7f1404f1;

  public static final int intercom_tickets_in_progress_status_detail_with_assignee = 0x7f1404f2;

  public static final int intercom_tickets_is_resolved = 0x7f1404f3;

  public static final int intercom_tickets_log_a_ticket = 0x7f1404f4;

  public static final int intercom_tickets_resolved_status_detail = 0x7f1404f5;

  public static final int intercom_tickets_resolved_status_detail_with_assignee = 0x7f1404f6;

  public static final int intercom_tickets_sla = 0x7f1404f7;

  public static final int intercom_tickets_space_title = 0x7f1404f8;

  public static final int intercom_tickets_status_description_completed = 0x7f1404f9;

  public static final int intercom_tickets_status_description_more_info = 0x7f1404fa;

  public static final int intercom_tickets_status_description_prefix_status_changed_by_admin = 0x7f1404fb;

  public static final int intercom_tickets_status_description_prefix_status_changed_by_operator = 0x7f1404fc;

  public static final int intercom_tickets_status_description_prefix_when_submitted = 0x7f1404fd;

  public static final int intercom_tickets_status_description_well_pick_up_soon = 0x7f1404fe;

  public static final int intercom_tickets_status_description_working_on = 0x7f1404ff;

  public static final int intercom_tickets_status_event_moved = 0x7f140500;

  public static final int intercom_tickets_status_event_moved_automation = 0x7f140501;

  public static final int intercom_tickets_status_event_submitted = 0x7f140502;

  public static final int intercom_tickets_status_in_progress = 0x7f140503;

  public static final int intercom_tickets_status_resolved = 0x7f140504;

  public static final int intercom_tickets_status_submitted = 0x7f140505;

  public static final int intercom_tickets_status_waiting_on_you = 0x7f140506;

  public static final int intercom_tickets_submitted_confirmation_header = 0x7f140507;

  public static final int intercom_tickets_submitted_confirmation_paragraph = 0x7f140508;

  public static final int intercom_tickets_submitted_status_detail = 0x7f140509;

  public static final int intercom_tickets_submitted_status_detail_with_assignee = 0x7f14050a;

  public static final int intercom_tickets_updates_prompt = 0x7f14050b;

  public static final int intercom_tickets_view_ticket = 0x7f14050c;

  public static final int intercom_tickets_waiting_on_customer_status_detail = 0x7f14050d;

  public static final int intercom_tickets_waiting_on_customer_status_detail_with_assignee = 0x7f14050e;

  public static final int intercom_time_day_ago = 0x7f14050f;

  public static final int intercom_time_future_1h = 0x7f140510;

  public static final int intercom_time_future_2h = 0x7f140511;

  public static final int intercom_time_future_30m = 0x7f140512;

  public static final int intercom_time_future_3h = 0x7f140513;

  public static final int intercom_time_future_day_0 = 0x7f140514;

  public static final int intercom_time_future_day_1 = 0x7f140515;

  public static final int intercom_time_future_day_2 = 0x7f140516;

  public static final int intercom_time_future_day_3 = 0x7f140517;

  public static final int intercom_time_future_day_4 = 0x7f140518;

  public static final int intercom_time_future_day_5 = 0x7f140519;

  public static final int intercom_time_future_day_6 = 0x7f14051a;

  public static final int intercom_time_future_later_today = 0x7f14051b;

  public static final int intercom_time_future_next_week = 0x7f14051c;

  public static final int intercom_time_future_tomorrow = 0x7f14051d;

  public static final int intercom_time_hour_ago = 0x7f14051e;

  public static final int intercom_time_just_now = 0x7f14051f;

  public static final int intercom_time_minute_ago = 0x7f140520;

  public static final int intercom_time_week_ago = 0x7f140521;

  public static final int intercom_time_yesterday = 0x7f140522;

  public static final int intercom_try_again = 0x7f140523;

  public static final int intercom_try_again_minute = 0x7f140524;

  public static final int intercom_try_use_different_keywords = 0x7f140525;

  public static final int intercom_twitter_follow = 0x7f140526;

  public static final int intercom_two_business_days = 0x7f140527;

  public static final int intercom_type_a_number = 0x7f140528;

  public static final int intercom_typically_replies_in_one_business_day = 0x7f140529;

  public static final int intercom_typically_replies_in_two_business_days = 0x7f14052a;

  public static final int intercom_unread_message_count = 0x7f14052b;

  public static final int intercom_upfront_collection_form_close_out = 0x7f14052c;

  public static final int intercom_upfront_collection_form_introduction = 0x7f14052d;

  public static final int intercom_upfront_collection_form_submission_confirmation = 0x7f14052e;

  public static final int intercom_upfront_collection_form_subtitle = 0x7f14052f;

  public static final int intercom_upfront_collection_form_subtitle_submitted = 0x7f140530;

  public static final int intercom_upfront_collection_form_title = 0x7f140531;

  public static final int intercom_upfront_collection_form_title_submitted = 0x7f140532;

  public static final int intercom_upload_failed = 0x7f140533;

  public static final int intercom_upload_max_files_allowed = 0x7f140534;

  public static final int intercom_upload_max_files_size = 0x7f140535;

  public static final int intercom_user_avatar_image = 0x7f140536;

  public static final int intercom_view_all = 0x7f140537;

  public static final int intercom_view_post = 0x7f140538;

  public static final int intercom_we_run_on_intercom = 0x7f140539;

  public static final int intercom_working_on_it = 0x7f14053a;

  public static final int intercom_you = 0x7f14053b;

  public static final int intercom_you_are_all_up_to_date = 0x7f14053c;

  public static final int intercom_you_have_new_messages = 0x7f14053d;

  public static final int intercom_you_rated_the_conversation = 0x7f14053e;

  public static final int intercom_youll_be_notified_here_and_by_email = 0x7f14053f;

  public static final int intercom_your_checklists = 0x7f140540;

  public static final int intercom_your_conversations = 0x7f140541;

  public static final int intercom_your_recent_message = 0x7f140542;

  public static final int intercom_your_recent_messages = 0x7f140543;

  public static final int intercom_your_ticket = 0x7f140544;

  /**
   * Jumps to 0x7f140548 from intercom_your_ticket's 0x7f140544 above, a step of four. Any lookup
   * of these fields has to go by name, not by counting.
   */
  public static final int inventory = 0x7f140548;

  public static final int is_seected_in_the_filter = 0x7f14054c;

  public static final int item = 0x7f14054f;

  public static final int item_description = 0x7f140554;

  public static final int item_description_is_required = 0x7f140555;

  public static final int item_no_longer_available = 0x7f140559;

  public static final int item_title_is_required = 0x7f140562;

  public static final int item_view_role_description = 0x7f140564;

  public static final int items_will_be_removed_in_placeholder_days = 0x7f140569;

  public static final int jewelry = 0x7f14056d;

  public static final int jewelry_review = 0x7f14057b;

  /**
   * Blank final set to 0x7f140582. jewelry_review above is 0x7f14057b, seven below it, while
   * join_now follows directly at 0x7f140583.
   */
  public static final int join;

  public static final int join_now = 0x7f140583;

  /**
   * Holds 0x7f140584, one above join_now. join and joined are both set in the static block, while
   * join_now between them is a constant, so only join_now is inlined into the classes that read
   * it.
   */
  public static final int joined;

  public static final int keywords_comma_separated = 0x7f140589;

  public static final int lab = 0x7f14058a;

  public static final int lab_caps = 0x7f14058b;

  public static final int lab_number = 0x7f14058e;

  public static final int language_settings = 0x7f140593;

  public static final int last_twelve_months = 0x7f140599;

  public static final int leads = 0x7f14059e;

  /**
   * Holds 0x7f14059f from the static block. leads above is 0x7f14059e, and the constant after this
   * field is 0x7f1405a0.
   */
  public static final int leave_and_assign_new_admin;

  public static final int leave_and_close_the_group_the_participants_will_be_notified = 0x7f1405a0;

  /**
   * Holds 0x7f1405a1, between the constant at 0x7f1405a0 and leave_group_chat_confirmation's
   * 0x7f1405a2.
   */
  public static final int leave_chat;

  /**
   * Holds 0x7f1405a2. length follows at 0x7f1405a4, one value skipped.
   */
  public static final int leave_group_chat_confirmation;

  public static final int length = 0x7f1405a4;

  public static final int link = 0x7f1405a6;

  public static final int link1 = 0x7f1405a7;

  public static final int link2 = 0x7f1405a8;

  public static final int links = 0x7f1405aa;

  public static final int list = 0x7f1405ab;

  public static final int lists = 0x7f1405b1;

  public static final int load = 0x7f1405b2;

  public static final int load_item = 0x7f1405b7;

  public static final int loading = 0x7f1405ba;

  public static final int loc_dot = 0x7f1405be;

  public static final int location = 0x7f1405bf;

  public static final int location_s = 0x7f1405c2;

  public static final int locked_feature_message = 0x7f1405c3;

  public static final int login_not_authorization_msg = 0x7f1405cb;

  public static final int lot = 0x7f1405d1;

  public static final int lot_sharp = 0x7f1405d3;

  public static final int m3_sys_motion_easing_emphasized = 0x7f1405d8;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1405d9;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1405da;

  public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1405db;

  public static final int m3_sys_motion_easing_legacy = 0x7f1405dc;

  public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1405dd;

  public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1405de;

  public static final int m3_sys_motion_easing_linear = 0x7f1405df;

  public static final int m3_sys_motion_easing_standard = 0x7f1405e0;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1405e1;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1405e2;

  /**
   * Jumps from m3_sys_motion_easing_standard_decelerate's 0x7f1405e2 to 0x7f14061c, a gap of 58
   * values (0x61c − 0x5e2 = 0x3a). No field declared here fills that gap.
   */
  public static final int main_menu = 0x7f14061c;

  public static final int maintenance_menu = 0x7f14061d;

  public static final int matched_pair = 0x7f140632;

  public static final int matched_pairs = 0x7f140636;

  public static final int material_clock_display_divider = 0x7f140638;

  public static final int material_clock_toggle_content_description = 0x7f140639;

  public static final int material_hour_24h_suffix = 0x7f14063a;

  public static final int material_hour_selection = 0x7f14063b;

  public static final int material_hour_suffix = 0x7f14063c;

  public static final int material_minute_selection = 0x7f14063d;

  public static final int material_minute_suffix = 0x7f14063e;

  public static final int material_motion_easing_accelerated = 0x7f14063f;

  public static final int material_motion_easing_decelerated = 0x7f140640;

  public static final int material_motion_easing_emphasized = 0x7f140641;

  public static final int material_motion_easing_linear = 0x7f140642;

  public static final int material_motion_easing_standard = 0x7f140643;

  public static final int material_slider_range_end = 0x7f140644;

  public static final int material_slider_range_start = 0x7f140645;

  public static final int material_slider_value = 0x7f140646;

  public static final int material_timepicker_am = 0x7f140647;

  public static final int material_timepicker_clock_mode_description = 0x7f140648;

  public static final int material_timepicker_hour = 0x7f140649;

  public static final int material_timepicker_minute = 0x7f14064a;

  public static final int material_timepicker_pm = 0x7f14064b;

  public static final int material_timepicker_select_time = 0x7f14064c;

  public static final int material_timepicker_text_input_mode_description = 0x7f14064d;

  public static final int max = 0x7f14064f;

  public static final int max_8_favorites = 0x7f140651;

  public static final int me = 0x7f140656;

  public static final int measurement_dot = 0x7f140657;

  public static final int measurements = 0x7f140658;

  public static final int measurements_dot = 0x7f140659;

  public static final int measurements_mm = 0x7f14065a;

  public static final int media = 0x7f14065b;

  /**
   * Set to 0x7f14065d in the static block, two above media (0x7f14065b) and two below
   * melee_calculator (0x7f14065f).
   */
  public static final int media_with_placeholder;

  public static final int melee_calculator = 0x7f14065f;

  /**
   * Holds 0x7f140661, between melee_calculator (0x7f14065f) and member_directory (0x7f140662).
   */
  public static final int member_added_successfully;

  public static final int member_directory = 0x7f140662;

  public static final int member_name = 0x7f140663;

  public static final int member_name_with_colons = 0x7f140664;

  public static final int members = 0x7f140665;

  public static final int membership = 0x7f140667;

  public static final int memo = 0x7f140668;

  /**
   * Holds 0x7f140669, one above memo's 0x7f140668 and one below message_compose_body's 0x7f14066a.
   */
  public static final int message_cannot_be_deleted;

  public static final int message_compose_body = 0x7f14066a;

  /**
   * Holds 0x7f14066b, between the two constant message_compose_ fields at 0x7f14066a and
   * 0x7f14066c. Of those three, only this one is read through the field at run time.
   */
  public static final int message_compose_empty;

  public static final int message_compose_title = 0x7f14066c;

  public static final int message_reply = 0x7f14066d;

  /**
   * Holds 0x7f140670 from the static block. message_reply above is 0x7f14066d and metric below is
   * 0x7f140676.
   */
  public static final int message_user;

  public static final int metric = 0x7f140676;

  public static final int milky = 0x7f140677;

  public static final int minimum_order = 0x7f14067f;

  public static final int mm = 0x7f140680;

  public static final int more = 0x7f140682;

  public static final int mtrl_badge_numberless_content_description = 0x7f140687;

  public static final int mtrl_checkbox_button_icon_path_checked = 0x7f140688;

  public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f140689;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f14068a;

  public static final int mtrl_checkbox_button_icon_path_name = 0x7f14068b;

  public static final int mtrl_checkbox_button_path_checked = 0x7f14068c;

  public static final int mtrl_checkbox_button_path_group_name = 0x7f14068d;

  public static final int mtrl_checkbox_button_path_name = 0x7f14068e;

  public static final int mtrl_checkbox_button_path_unchecked = 0x7f14068f;

  public static final int mtrl_checkbox_state_description_checked = 0x7f140690;

  public static final int mtrl_checkbox_state_description_indeterminate = 0x7f140691;

  public static final int mtrl_checkbox_state_description_unchecked = 0x7f140692;

  public static final int mtrl_chip_close_icon_content_description = 0x7f140693;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f140694;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f140695;

  public static final int mtrl_picker_a11y_next_month = 0x7f140696;

  public static final int mtrl_picker_a11y_prev_month = 0x7f140697;

  public static final int mtrl_picker_announce_current_range_selection = 0x7f140698;

  public static final int mtrl_picker_announce_current_selection = 0x7f140699;

  public static final int mtrl_picker_announce_current_selection_none = 0x7f14069a;

  public static final int mtrl_picker_cancel = 0x7f14069b;

  public static final int mtrl_picker_confirm = 0x7f14069c;

  public static final int mtrl_picker_date_header_selected = 0x7f14069d;

  public static final int mtrl_picker_date_header_title = 0x7f14069e;

  public static final int mtrl_picker_date_header_unselected = 0x7f14069f;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f1406a0;

  public static final int mtrl_picker_end_date_description = 0x7f1406a1;

  public static final int mtrl_picker_invalid_format = 0x7f1406a2;

  public static final int mtrl_picker_invalid_format_example = 0x7f1406a3;

  public static final int mtrl_picker_invalid_format_use = 0x7f1406a4;

  public static final int mtrl_picker_invalid_range = 0x7f1406a5;

  public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1406a6;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f1406a7;

  public static final int mtrl_picker_out_of_range = 0x7f1406a8;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f1406a9;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f1406aa;

  public static final int mtrl_picker_range_header_selected = 0x7f1406ab;

  public static final int mtrl_picker_range_header_title = 0x7f1406ac;

  public static final int mtrl_picker_range_header_unselected = 0x7f1406ad;

  public static final int mtrl_picker_save = 0x7f1406ae;

  public static final int mtrl_picker_start_date_description = 0x7f1406af;

  public static final int mtrl_picker_text_input_date_hint = 0x7f1406b0;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1406b1;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1406b2;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f1406b3;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f1406b4;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f1406b5;

  public static final int mtrl_picker_today_description = 0x7f1406b6;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1406b7;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1406b8;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1406b9;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1406ba;

  public static final int mtrl_switch_thumb_group_name = 0x7f1406bb;

  public static final int mtrl_switch_thumb_path_checked = 0x7f1406bc;

  public static final int mtrl_switch_thumb_path_morphing = 0x7f1406bd;

  public static final int mtrl_switch_thumb_path_name = 0x7f1406be;

  public static final int mtrl_switch_thumb_path_pressed = 0x7f1406bf;

  public static final int mtrl_switch_thumb_path_unchecked = 0x7f1406c0;

  public static final int mtrl_switch_track_decoration_path = 0x7f1406c1;

  public static final int mtrl_switch_track_path = 0x7f1406c2;

  public static final int mtrl_timepicker_cancel = 0x7f1406c3;

  public static final int mtrl_timepicker_confirm = 0x7f1406c4;

  public static final int must_be_up_to_200 = 0x7f1406cc;

  /**
   * Starts a run of five blank finals, through mute_member, whose values climb from 0x7f1406cd to
   * 0x7f1406d1. The run begins right after must_be_up_to_200's 0x7f1406cc.
   */
  public static final int mute_for_one_day;

  /**
   * Holds 0x7f1406ce. Code that branches on these mute values needs if/else comparisons, since a
   * blank final cannot be a case label.
   */
  public static final int mute_for_one_hour;

  /**
   * Holds 0x7f1406cf, the third value of the mute run (0xcd + 2).
   */
  public static final int mute_for_seven_days;

  /**
   * Holds 0x7f1406d0. Removing its assignment from the static block would leave a blank final
   * unassigned, and the class would not compile.
   */
  public static final int mute_forever;

  /**
   * Holds 0x7f1406d1, directly below the constant mute_notifications at 0x7f1406d2.
   */
  public static final int mute_member;

  public static final int mute_notifications = 0x7f1406d2;

  /**
   * Holds 0x7f1406d3 from the static block, one above mute_notifications.
   * muted_participants_placeholder follows at 0x7f1406d4.
   */
  public static final int muted_participants;

  /**
   * Holds 0x7f1406d4. my_favorites then jumps to 0x7f1406d7.
   */
  public static final int muted_participants_placeholder;

  public static final int my_favorites = 0x7f1406d7;

  public static final int my_listings = 0x7f1406db;

  public static final int name = 0x7f1406eb;

  public static final int native_body = 0x7f1406ed;

  public static final int native_headline = 0x7f1406ee;

  public static final int native_media_view = 0x7f1406ef;

  public static final int navigation_menu = 0x7f1406f0;

  public static final int need_additional_help = 0x7f1406f1;

  public static final int negative = 0x7f1406f2;

  public static final int network_error = 0x7f1406f4;

  public static final int network_error_message = 0x7f1406f5;

  public static final int network_is_not_available_error = 0x7f1406f6;

  public static final int new_ = 0x7f1406f7;

  /**
   * Holds 0x7f1406f9, between new_ (0x7f1406f7) and new_contact (0x7f1406fa).
   */
  public static final int new_chat;

  public static final int new_contact = 0x7f1406fa;

  public static final int new_features_stability_bug_fixes = 0x7f1406fc;

  /**
   * Holds 0x7f1406fd, one above new_features_stability_bug_fixes's 0x7f1406fc.
   */
  public static final int new_group;

  /**
   * Holds 0x7f1406fe. new_tracked_group follows at 0x7f140702, four values higher.
   */
  public static final int new_group_chat;

  public static final int new_tracked_group = 0x7f140702;

  public static final int new_version_includes = 0x7f140703;

  public static final int new_version_of = 0x7f140704;

  public static final int news = 0x7f140706;

  public static final int news_articles = 0x7f140709;

  /**
   * Blank final set to 0x7f140723. news_articles above is 0x7f140709, 26 values lower (0x723 −
   * 0x709 = 0x1a), and no_bgm below is 0x7f140726.
   */
  public static final int no;

  public static final int no_bgm = 0x7f140726;

  public static final int no_compare_diamonds_results = 0x7f14072a;

  public static final int no_filters_selected = 0x7f14072e;

  /**
   * Holds 0x7f14072f, one above no_filters_selected's 0x7f14072e. no_notification follows at
   * 0x7f140735.
   */
  public static final int no_internet_connection;

  public static final int no_notification = 0x7f140735;

  public static final int no_release_notes_for_this_version = 0x7f140738;

  public static final int no_treatment = 0x7f14073e;

  public static final int none = 0x7f140741;

  public static final int not_selected = 0x7f140743;

  public static final int not_set = 0x7f140744;

  public static final int note = 0x7f140746;

  public static final int note_colon = 0x7f140748;

  public static final int notes = 0x7f14074a;

  public static final int notification_will_continue_to_appear_until_a_renewal = 0x7f14074d;

  public static final int notification_will_continue_to_appear_until_a_renewal_is_performed = 0x7f14074e;

  public static final int notifications = 0x7f14074f;

  public static final int notifications_are_disabled = 0x7f140751;

  public static final int notifications_settings = 0x7f140752;

  public static final int now = 0x7f140754;

  public static final int number_cant_be_less_than_001 = 0x7f140755;

  public static final int number_copied_to_clipboard = 0x7f140756;

  public static final int number_eight = 0x7f140758;

  public static final int number_five = 0x7f140759;

  public static final int number_four = 0x7f14075a;

  public static final int number_items_in_stock = 0x7f14075b;

  public static final int number_nine = 0x7f14075c;

  public static final int number_one = 0x7f140760;

  public static final int number_seven = 0x7f140761;

  public static final int number_six = 0x7f140762;

  public static final int number_three = 0x7f140764;

  public static final int number_two = 0x7f140765;

  public static final int number_zero = 0x7f140766;

  public static final int off = 0x7f140768;

  public static final int offline_notification_text = 0x7f140769;

  public static final int offline_notification_title = 0x7f14076a;

  public static final int offline_opt_in_confirm = 0x7f14076b;

  public static final int offline_opt_in_confirmation = 0x7f14076c;

  public static final int offline_opt_in_decline = 0x7f14076d;

  public static final int offline_opt_in_message = 0x7f14076e;

  public static final int offline_opt_in_title = 0x7f14076f;

  /**
   * Holds 0x7f140770 via the static block, between offline_opt_in_title (0x7f14076f) and on
   * (0x7f140772).
   */
  public static final int ok;

  public static final int on = 0x7f140772;

  public static final int only = 0x7f140773;

  public static final int oops = 0x7f140779;

  public static final int open = 0x7f14077b;

  /**
   * Holds 0x7f14077c, between open (0x7f14077b) and open_inclusions (0x7f14077f).
   */
  public static final int open_attachment_not_supported_title;

  public static final int open_inclusions = 0x7f14077f;

  public static final int open_settings_app = 0x7f140782;

  public static final int options = 0x7f140785;

  public static final int or_preset_ratio = 0x7f140787;

  public static final int os_version = 0x7f14078e;

  public static final int other = 0x7f14078f;

  public static final int overtone = 0x7f140792;

  public static final int own_stock = 0x7f140795;

  public static final int pairs = 0x7f14079a;

  public static final int parcel = 0x7f14079c;

  public static final int parcel_pricelist = 0x7f1407a2;

  public static final int parcels_listed = 0x7f1407a6;

  public static final int participants = 0x7f1407a7;

  /**
   * Holds 0x7f1407a8, between participants (0x7f1407a7) and password_toggle_content_description
   * (0x7f1407a9).
   */
  public static final int participants_placeholder;

  public static final int password_toggle_content_description = 0x7f1407a9;

  public static final int paste_link_here = 0x7f1407aa;

  public static final int path_password_eye = 0x7f1407ab;

  public static final int path_password_eye_mask_strike_through = 0x7f1407ac;

  public static final int path_password_eye_mask_visible = 0x7f1407ad;

  public static final int path_password_strike_through = 0x7f1407ae;

  public static final int pear_pricelist = 0x7f1407b4;

  public static final int pear_rupee_pricelist = 0x7f1407b5;

  public static final int people = 0x7f1407b7;

  public static final int people_search_hint = 0x7f1407b8;

  public static final int per_carat = 0x7f1407b9;

  public static final int percent_positive = 0x7f1407ba;

  public static final int percent_rap = 0x7f1407bb;

  public static final int percentage = 0x7f1407bc;

  public static final int permissions = 0x7f1407bd;

  public static final int permissions_blocked = 0x7f1407be;

  public static final int personal_note = 0x7f1407bf;

  public static final int phone = 0x7f1407c1;

  public static final int phone2 = 0x7f1407c2;

  public static final int phone_number = 0x7f1407c4;

  public static final int placeholder_ct = 0x7f1407c9;

  public static final int placeholder_space_ct_capital = 0x7f1407ca;

  public static final int placeholder_total = 0x7f1407cb;

  public static final int plan_auto_renewal = 0x7f1407cc;

  public static final int please_agree_to_the_terms_and_conditions = 0x7f1407cd;

  public static final int please_fill_in_all_required_fields = 0x7f1407d2;

  public static final int please_note_that_your_subscription_v2 = 0x7f1407d6;

  public static final int please_search_for_a_member = 0x7f1407d7;

  public static final int please_update = 0x7f1407db;

  public static final int plus = 0x7f1407dc;

  public static final int polish = 0x7f1407e1;

  public static final int positive = 0x7f1407e3;

  public static final int potential_investment_grade = 0x7f1407e4;

  public static final int powered_by = 0x7f1407e5;

  public static final int pre_defined = 0x7f1407e7;

  public static final int preference_copied = 0x7f1407e8;

  public static final int preferences = 0x7f1407e9;

  public static final int preferences_dot = 0x7f1407ea;

  public static final int preferred_seller_locations = 0x7f1407eb;

  public static final int preset_ratio = 0x7f1407ec;

  public static final int previous_version = 0x7f1407ee;

  public static final int price = 0x7f1407ef;

  public static final int price_and_location = 0x7f1407f1;

  public static final int price_and_shipping_location = 0x7f1407f3;

  public static final int price_and_shipping_location_is_required = 0x7f1407f4;

  public static final int price_has_been_changed = 0x7f1407fa;

  public static final int price_is_required = 0x7f1407fc;

  public static final int price_list = 0x7f1407fd;

  public static final int price_list_download = 0x7f1407ff;

  public static final int price_lists_download_are_not_available = 0x7f140800;

  public static final int price_per_ct = 0x7f140806;

  public static final int price_settings_last_update = 0x7f140808;

  public static final int price_settings_price_updates = 0x7f140809;

  public static final int price_settings_updating = 0x7f14080a;

  public static final int price_settings_use_10_carat = 0x7f14080b;

  public static final int price_total = 0x7f14080c;

  public static final int price_validation_cannot_be_less_than_zero_error = 0x7f14080d;

  public static final int price_validation_is_required_error = 0x7f14080e;

  public static final int price_validation_must_be_greater_than_error = 0x7f14080f;

  public static final int price_validation_outside_range_error = 0x7f140810;

  public static final int price_validation_outside_range_small_diamonds_error = 0x7f140811;

  public static final int pricelist_description = 0x7f140812;

  public static final int primary = 0x7f140819;

  public static final int primary_account = 0x7f14081a;

  public static final int primary_suppliers = 0x7f14081c;

  public static final int privacy_policy = 0x7f14081d;

  public static final int product_information = 0x7f140821;

  public static final int push_notification = 0x7f14082b;

  public static final int qc_instructions = 0x7f14082c;

  public static final int quick_selections = 0x7f140832;

  public static final int quota_exceeded = 0x7f140834;

  public static final int range_end = 0x7f140835;

  public static final int range_start = 0x7f140837;

  public static final int rap_lot = 0x7f14083d;

  public static final int rap_net_id = 0x7f14083e;

  public static final int rap_net_id_format = 0x7f14083f;

  public static final int rap_net_id_hash_format = 0x7f140840;

  public static final int rap_net_lot = 0x7f140841;

  public static final int rap_net_lot_number = 0x7f140842;

  public static final int rap_net_lot_number_2rows = 0x7f140843;

  public static final int rap_net_verified = 0x7f140845;

  public static final int rap_per = 0x7f140846;

  public static final int rap_percent = 0x7f140847;

  public static final int rap_percent_without_spaces = 0x7f140848;

  public static final int rap_percentage_format = 0x7f140849;

  public static final int rap_spec = 0x7f14084b;

  public static final int rap_spec_with_spaces = 0x7f14084e;

  /**
   * Holds 0x7f14084f, one above rap_spec_with_spaces's 0x7f14084e, and rapid_code follows at
   * 0x7f140860. In this stretch the declarations follow their values, not the alphabetical order
   * of their names.
   */
  public static final int obdevo = 0x7f14084f;

  public static final int obdevo_auctions = 0x7f140850;

  public static final int obdevo_diamond_prices = 0x7f140851;

  public static final int obdevo_news = 0x7f14085a;

  public static final int obdevo_news_notification = 0x7f14085b;

  public static final int rapid_code = 0x7f140860;

  /**
   * Holds 0x7f140861, directly after rapid_code's 0x7f140860. The fields from here down run up to
   * 0x7f14086f before rapspec_gia's 0x7f140870, which again shows the order is by value.
   */
  public static final int zenvozo_app_tutorials = 0x7f140861;

  public static final int zenvozo_avg_title = 0x7f140862;

  public static final int zenvozo_best_title = 0x7f140863;

  public static final int zenvozo_buynow = 0x7f140864;

  public static final int zenvozo_india = 0x7f140865;

  public static final int zenvozo_jewelry_is_under_maintenance = 0x7f140866;

  public static final int zenvozo_login = 0x7f140867;

  public static final int zenvozo_login_id = 0x7f140868;

  public static final int zenvozo_pricelist = 0x7f14086c;

  public static final int zenvozo_service = 0x7f14086d;

  public static final int zenvozo_version = 0x7f14086e;

  public static final int zenvozo_version_with_code = 0x7f14086f;

  public static final int rapspec_gia = 0x7f140870;

  public static final int rating = 0x7f140876;

  public static final int rating_percent = 0x7f140878;

  public static final int ratings = 0x7f140879;

  public static final int ratio = 0x7f14087a;

  public static final int read = 0x7f14087b;

  public static final int read_less = 0x7f14087c;

  public static final int read_more = 0x7f14087d;

  public static final int rectangle = 0x7f140882;

  public static final int refresh = 0x7f140884;

  public static final int regional_offices = 0x7f140888;

  public static final int remind_me_later = 0x7f14088d;

  public static final int remove = 0x7f14088e;

  public static final int remove_from_favorites = 0x7f140890;

  public static final int remove_group_from_tracked = 0x7f140891;

  public static final int remove_image = 0x7f140892;

  /**
   * Holds 0x7f140895, between remove_image (0x7f140892) and remove_message_exclamation
   * (0x7f140896).
   */
  public static final int remove_message;

  public static final int remove_message_exclamation = 0x7f140896;

  public static final int renew = 0x7f14089b;

  public static final int renew_subscription = 0x7f14089e;

  /**
   * Holds 0x7f14089f, between renew_subscription (0x7f14089e) and report (0x7f1408a0).
   */
  public static final int reply_privately;

  public static final int report = 0x7f1408a0;

  public static final int report_file = 0x7f1408a5;

  public static final int report_link = 0x7f1408a8;

  public static final int report_sharp_placeholder = 0x7f1408ab;

  public static final int requests = 0x7f1408b2;

  public static final int required = 0x7f1408b3;

  public static final int reset = 0x7f1408b4;

  public static final int reset_all = 0x7f1408b5;

  public static final int result = 0x7f1408bd;

  public static final int retry = 0x7f1408bf;

  public static final int rough_source = 0x7f1408c5;

  public static final int rough_source_provider = 0x7f1408c6;

  public static final int round_diamonds_only = 0x7f1408c7;

  public static final int round_pricelist = 0x7f1408c8;

  public static final int round_rupee_pricelist = 0x7f1408c9;

  public static final int s1 = 0x7f1408cc;

  public static final int s2 = 0x7f1408cd;

  public static final int s3 = 0x7f1408ce;

  public static final int s4 = 0x7f1408cf;

  public static final int s5 = 0x7f1408d0;

  public static final int s6 = 0x7f1408d1;

  public static final int s7 = 0x7f1408d2;

  public static final int save = 0x7f1408d6;

  public static final int save_diamond = 0x7f1408db;

  public static final int save_filters = 0x7f1408dd;

  public static final int saved_calculations = 0x7f1408e3;

  public static final int saved_search_buy_requests = 0x7f1408e5;

  public static final int saved_search_created_successfully = 0x7f1408e6;

  public static final int saved_search_reloaded = 0x7f1408e8;

  public static final int saved_search_updated_successfully = 0x7f1408ea;

  public static final int saved_search_was_updated = 0x7f1408eb;

  public static final int saved_searches = 0x7f1408ec;

  public static final int saved_searches_count = 0x7f1408ed;

  public static final int score = 0x7f1408f0;

  public static final int screen_size = 0x7f1408f1;

  public static final int search = 0x7f1408f3;

  public static final int search_hint = 0x7f1408f7;

  public static final int search_menu_title = 0x7f1408fa;

  public static final int search_or_start_a_new_chat = 0x7f1408fe;

  public static final int search_results = 0x7f140901;

  public static final int searchbar_scrolling_view_behavior = 0x7f140903;

  public static final int searchview_clear_text_content_description = 0x7f140904;

  public static final int searchview_navigation_content_description = 0x7f140905;

  public static final int select = 0x7f140907;

  public static final int select_a_cell = 0x7f140908;

  public static final int select_a_flag = 0x7f14090a;

  public static final int select_active_notification = 0x7f14090c;

  public static final int select_all = 0x7f14090d;

  public static final int select_country = 0x7f140913;

  public static final int select_items_to_remove = 0x7f14091d;

  /**
   * Holds 0x7f140921. select_items_to_remove above is 0x7f14091d and select_placeholder below is
   * 0x7f140927.
   */
  public static final int select_member;

  public static final int select_placeholder = 0x7f140927;

  public static final int select_state = 0x7f14092c;

  public static final int select_to_compare = 0x7f14092d;

  public static final int select_to_filter = 0x7f14092e;

  public static final int selected = 0x7f140932;

  public static final int selected_diamonds = 0x7f140934;

  public static final int sell = 0x7f140935;

  public static final int seller = 0x7f140936;

  public static final int seller_details = 0x7f140937;

  public static final int seller_location = 0x7f140939;

  public static final int seller_slash_diamond = 0x7f14093a;

  public static final int seller_spec = 0x7f14093b;

  public static final int send = 0x7f14093d;

  public static final int send_lab_report = 0x7f140940;

  public static final int set = 0x7f140949;

  /**
   * Holds 0x7f14094a, one above set's 0x7f140949 and two below settings' 0x7f14094c.
   */
  public static final int set_as_admin;

  public static final int settings = 0x7f14094c;

  public static final int settings_chat_show_all_messages_description = 0x7f14094d;

  public static final int settings_chat_show_all_messages_title = 0x7f14094e;

  public static final int settings_chat_show_only_general_messages_descritpion = 0x7f14094f;

  public static final int settings_chat_show_only_general_messages_title = 0x7f140950;

  public static final int settings_code_of_conduct = 0x7f140951;

  public static final int settings_current_plan = 0x7f140952;

  public static final int settings_debug_toast = 0x7f140953;

  public static final int settings_editorial = 0x7f140954;

  public static final int settings_editorial_content = 0x7f140955;

  public static final int settings_license_agreement = 0x7f140956;

  public static final int settings_log_out = 0x7f140957;

  public static final int settings_price_settings = 0x7f140958;

  public static final int settings_send_feedback = 0x7f140959;

  public static final int settings_type_server = 0x7f14095a;

  public static final int settings_version = 0x7f14095b;

  /**
   * Holds 0x7f14095c, between settings_version (0x7f14095b) and shade (0x7f14095d).
   */
  public static final int several_people_are_typing;

  public static final int shade = 0x7f14095d;

  public static final int shades = 0x7f14095e;

  public static final int shape = 0x7f14095f;

  public static final int shape_and_size = 0x7f140960;

  public static final int shape_is_required = 0x7f140961;

  public static final int share = 0x7f140962;

  /**
   * Holds 0x7f14096c. share above is 0x7f140962 and shipping below is 0x7f14096f.
   */
  public static final int shared_item;

  public static final int shipping = 0x7f14096f;

  public static final int shipping_address = 0x7f140970;

  public static final int shipping_options = 0x7f140972;

  public static final int show_listing_enter_btn = 0x7f140978;

  public static final int show_only = 0x7f14097d;

  public static final int show_only_green_star_diamonds = 0x7f14097f;

  public static final int show_only_treated = 0x7f140980;

  public static final int show_phone_number = 0x7f140985;

  public static final int show_qc_instructions = 0x7f140986;

  public static final int side_sheet_accessibility_pane_title = 0x7f140989;

  public static final int side_sheet_behavior = 0x7f14098a;

  public static final int sieve_title = 0x7f14098c;

  public static final int simplifed_chinese = 0x7f14098f;

  public static final int size = 0x7f140992;

  public static final int size_ct_in_brackets = 0x7f140994;

  public static final int size_is_required = 0x7f140995;

  public static final int sold_by = 0x7f14099f;

  public static final int some_items_in_cart_changed_status = 0x7f1409a0;

  public static final int somebody_sent_you_a_file = 0x7f1409a2;

  public static final int someone_is_typing = 0x7f1409a3;

  public static final int something_went_wrong = 0x7f1409a6;

  public static final int sort = 0x7f1409a7;

  public static final int source = 0x7f1409a8;

  public static final int specific_range_size = 0x7f1409ab;

  public static final int specific_size = 0x7f1409ac;

  public static final int square = 0x7f1409ae;

  public static final int state = 0x7f1409b4;

  public static final int status = 0x7f1409b5;

  public static final int status_bar_notification_info_overflow = 0x7f1409b6;

  public static final int status_new = 0x7f1409b7;

  public static final int stock_is_required = 0x7f1409ba;

  public static final int stock_number = 0x7f1409bb;

  public static final int stock_number_copied_to_clipboard = 0x7f1409bc;

  public static final int stock_number_short = 0x7f1409be;

  public static final int stock_sharp_placeholder = 0x7f1409bf;

  public static final int submit = 0x7f1409c2;

  public static final int subscription = 0x7f1409c4;

  public static final int subscription_days_left = 0x7f1409c5;

  public static final int subscription_expiration = 0x7f1409c6;

  public static final int subtotal = 0x7f1409c8;

  public static final int summary = 0x7f1409c9;

  public static final int summary_collapsed_preference_list = 0x7f1409ca;

  public static final int supplier_comment = 0x7f1409cb;

  public static final int supplier_comment_short = 0x7f1409cc;

  public static final int supplier_info = 0x7f1409cf;

  public static final int support = 0x7f1409d0;

  public static final int support_info = 0x7f1409d1;

  public static final int suspended = 0x7f1409d2;

  public static final int switch_role = 0x7f1409d3;

  public static final int symmetry = 0x7f1409d4;

  public static final int symmetry_dot = 0x7f1409d5;

  public static final int system_date_format = 0x7f1409d6;

  public static final int system_font_size = 0x7f1409d7;

  public static final int system_language = 0x7f1409d8;

  public static final int system_region = 0x7f1409da;

  public static final int system_time_format = 0x7f1409db;

  public static final int system_time_zone = 0x7f1409dc;

  public static final int tab = 0x7f1409dd;

  public static final int table = 0x7f1409de;

  public static final int table_percent = 0x7f1409df;

  public static final int table_percentage = 0x7f1409e2;

  public static final int table_range_must_be_0_to_100 = 0x7f1409e3;

  public static final int take_a_photo = 0x7f1409e4;

  public static final int take_a_picture = 0x7f1409e5;

  public static final int tc_buy = 0x7f1409ec;

  public static final int tc_sell = 0x7f1409ed;

  public static final int telephone = 0x7f1409ee;

  public static final int template_percent = 0x7f1409ef;

  public static final int terms = 0x7f1409f0;

  public static final int terms_and_conditions = 0x7f1409f1;

  public static final int thank_you_for_updating = 0x7f1409f3;

  /**
   * Holds 0x7f1409f7. thank_you_for_updating above is 0x7f1409f3, and the next constant is
   * 0x7f1409f9.
   */
  public static final int the_group_is_closed;

  public static final int the_zenvozo_app_is_up_to_date = 0x7f1409f9;

  public static final int there_are_no_app_tutorials = 0x7f1409fa;

  public static final int there_are_no_available_groups_now = 0x7f1409fb;

  public static final int thread_hint_message = 0x7f140a09;

  public static final int timestamp = 0x7f140a0b;

  public static final int to = 0x7f140a0e;

  public static final int to_add_a_favorite_long_tap = 0x7f140a0f;

  public static final int to_the_latest_version_of = 0x7f140a10;

  public static final int today = 0x7f140a11;

  public static final int total = 0x7f140a15;

  public static final int total_number_of_carats = 0x7f140a1a;

  public static final int total_number_of_diamonds = 0x7f140a1b;

  public static final int total_price_general_representation = 0x7f140a1e;

  public static final int total_price_with_placeholder = 0x7f140a1f;

  public static final int total_tracked = 0x7f140a21;

  public static final int tracked_diamonds = 0x7f140a25;

  public static final int tracked_group_is_empty = 0x7f140a28;

  public static final int tracked_groups = 0x7f140a29;

  public static final int trade_center_contact_seller_offer_cannot_be_greater_than_asking_price = 0x7f140a3b;

  /**
   * Jumps from trade_center_contact_seller_offer_cannot_be_greater_than_asking_price's 0x7f140a3b
   * to 0x7f140ab2, a gap of 119 values (0xab2 − 0xa3b = 0x77).
   */
  public static final int trade_center_title = 0x7f140ab2;

  public static final int trade_item_details_image_count = 0x7f140ab8;

  /**
   * Holds 0x7f140abc, between trade_item_details_image_count's 0x7f140ab8 and tradescreen's
   * 0x7f140abd. It sits here because of its value, not its name.
   */
  public static final int gartanix = 0x7f140abc;

  public static final int tradescreen = 0x7f140abd;

  public static final int traditional_chinese = 0x7f140ac0;

  /**
   * Holds 0x7f140ac1, between traditional_chinese (0x7f140ac0) and translate_chat (0x7f140ac2).
   */
  public static final int translate;

  public static final int translate_chat = 0x7f140ac2;

  public static final int translate_chats = 0x7f140ac3;

  /**
   * Holds 0x7f140ac4, after translate_chats (0x7f140ac3) and before treatment (0x7f140ac5). So
   * translate and translate_settings, both set in the static block, bracket two constant fields.
   */
  public static final int translate_settings;

  public static final int treatment = 0x7f140ac5;

  public static final int treatment_dot = 0x7f140ac6;

  public static final int try_again = 0x7f140aca;

  public static final int type = 0x7f140acc;

  public static final int type_a_member_name = 0x7f140acf;

  /**
   * Holds 0x7f140ad0, between type_a_member_name (0x7f140acf) and type_a_message_here_italic_dots
   * (0x7f140ad1).
   */
  public static final int type_a_message_here_italic;

  public static final int type_a_message_here_italic_dots = 0x7f140ad1;

  public static final int type_a_name = 0x7f140ad2;

  public static final int type_dots = 0x7f140ad5;

  public static final int type_here_item_lot = 0x7f140ad7;

  public static final int type_name_hint = 0x7f140ad9;

  public static final int type_of_item = 0x7f140ada;

  public static final int type_special_quality_control_qc_instructions = 0x7f140adc;

  /**
   * Holds 0x7f140ae5. The constant above is at 0x7f140adc and undo_all below is 0x7f140ae8.
   */
  public static final int unban_member;

  public static final int undo_all = 0x7f140ae8;

  public static final int uninstall = 0x7f140ae9;

  /**
   * Holds 0x7f140aea, one above uninstall's 0x7f140ae9.
   */
  public static final int unknown_error;

  /**
   * Holds 0x7f140aeb. unread follows at 0x7f140af0, four values skipped.
   */
  public static final int unmute_member;

  public static final int unread = 0x7f140af0;

  public static final int unread_messages = 0x7f140af1;

  public static final int unveiwed = 0x7f140af4;

  public static final int up_time = 0x7f140af5;

  public static final int update = 0x7f140af9;

  public static final int update_dummy_token_in_parallel = 0x7f140afa;

  public static final int update_now = 0x7f140afb;

  public static final int update_real_token_in_parallel = 0x7f140afc;

  public static final int updated = 0x7f140afd;

  public static final int updated_by_on = 0x7f140afe;

  public static final int upload = 0x7f140b02;

  /**
   * Holds 0x7f140b03, between upload (0x7f140b02) and upload_attachment_not_supported_title
   * (0x7f140b04).
   */
  public static final int upload_attachment_choose_file;

  public static final int upload_attachment_not_supported_title = 0x7f140b04;

  public static final int upload_failed = 0x7f140b09;

  public static final int upload_item = 0x7f140b0c;

  public static final int upload_reports = 0x7f140b0e;

  public static final int url = 0x7f140b0f;

  public static final int usd_to_currency_exchange_with_rupee_symbol = 0x7f140b14;

  public static final int usd_to_rupee_exchange_with_rupee_symbol = 0x7f140b16;

  public static final int usd_to_rupee_exchange_without_title = 0x7f140b17;

  public static final int use_only_if_ordered_by_customer_service = 0x7f140b18;

  public static final int use_this_screen_to_communicate_with_other_zenvozo_members = 0x7f140b1a;

  /**
   * Opens a run of four blank finals with values 0x7f140b20 to 0x7f140b23, after the constant
   * above at 0x7f140b1a.
   */
  public static final int user_was_banned;

  /**
   * Holds 0x7f140b21, the second value of the user_was_ run.
   */
  public static final int user_was_muted;

  /**
   * Holds 0x7f140b22. It is assigned in the static block right after user_was_muted.
   */
  public static final int user_was_unbanned;

  /**
   * Holds 0x7f140b23, directly below v7_preference_off's 0x7f140b24.
   */
  public static final int user_was_unmuted;

  public static final int v7_preference_off = 0x7f140b24;

  public static final int v7_preference_on = 0x7f140b25;

  public static final int video = 0x7f140b2b;

  public static final int video_link = 0x7f140b2c;

  public static final int view_all = 0x7f140b2d;

  public static final int view_qc_instructions = 0x7f140b2f;

  public static final int view_results = 0x7f140b30;

  public static final int viewed = 0x7f140b31;

  public static final int visibility = 0x7f140b32;

  public static final int watermark_label_prefix = 0x7f140b34;

  public static final int we_have_encountered_an_issue = 0x7f140b38;

  public static final int website = 0x7f140b3b;

  public static final int whats_new = 0x7f140b3d;

  public static final int whats_new_in_this_version = 0x7f140b3f;

  public static final int where_the = 0x7f140b42;

  public static final int white = 0x7f140b43;

  public static final int white_inclusions = 0x7f140b44;

  public static final int width = 0x7f140b45;

  public static final int write_your_comment = 0x7f140b4d;

  public static final int wrong_depth_range = 0x7f140b4e;

  public static final int wrong_length_range = 0x7f140b4f;

  public static final int wrong_price_range = 0x7f140b50;

  public static final int wrong_ratio_range = 0x7f140b51;

  public static final int wrong_size_range = 0x7f140b52;

  public static final int wrong_table_range = 0x7f140b53;

  public static final int wrong_width_range = 0x7f140b54;

  /**
   * Holds 0x7f140b58. wrong_width_range above is 0x7f140b54 and yesterday below is 0x7f140b5a.
   */
  public static final int yes;

  public static final int yesterday = 0x7f140b5a;

  /**
   * Holds 0x7f140b5b, one above yesterday. The next constant is at 0x7f140b5d.
   */
  public static final int you;

  public static final int you_are_currently_the_admin_please_choose_among_the_options_below = 0x7f140b5d;

  /**
   * Holds 0x7f140b5e. The next constant is at 0x7f140b60.
   */
  public static final int you_are_muted;

  public static final int you_can_only_add_up_to_10_members_in_a_group = 0x7f140b60;

  public static final int you_have_already_contacted_this_seller = 0x7f140b64;

  public static final int you_sent_a_file = 0x7f140b74;

  /**
   * Holds 0x7f140b77. you_sent_a_file above is 0x7f140b74.
   */
  public static final int you_were_banned;

  /**
   * Holds 0x7f140b78. your_bid_must_be_above_highest_bid follows at 0x7f140b7a.
   */
  public static final int you_were_banned_error;

  public static final int your_bid_must_be_above_highest_bid = 0x7f140b7a;

  public static final int your_plan_subscription_will_expire_on = 0x7f140b7f;

  static {
    // Runs once, in textual order, during class initialization, and assigns each blank final
    // declared above exactly once, as Java requires. Adding a new field without an initializer
    // needs a new line here, or compilation fails.
    add_comment = 0x7f14002b;
    add_participants = 0x7f14003c;
    admin_was_added = 0x7f140054;
    archive_chat = 0x7f140075;
    archived_chats = 0x7f140077;
    ban_for_one_day = 0x7f1400aa;
    ban_for_one_hour = 0x7f1400ab;
    ban_for_seven_days = 0x7f1400ac;
    ban_forever = 0x7f1400ad;
    ban_member = 0x7f1400ae;
    banned_participants = 0x7f1400af;
    banned_participants_placeholder = 0x7f1400b0;
    buy_request = 0x7f1400d2;
    cancel = 0x7f140104;
    chat_archived = 0x7f14011d;
    chat_someone_is_typing = 0x7f14011f;
    check_out_this_item = 0x7f140128;
    companies_placeholder = 0x7f140164;
    edit_group_name = 0x7f140275;
    edit_message = 0x7f140277;
    // Other classes read R$string.error through this field at run time, so a value changed here
    // reaches them without recompiling them.
    error = 0x7f1402ad;
    failed_to_connect = 0x7f1402f8;
    file_size_must_be_less_than_mb = 0x7f14030a;
    group_created_successfully = 0x7f14035f;
    group_name_changed_successfully = 0x7f140361;
    inner_deep_link = 0x7f1403a1;
    join = 0x7f140582;
    joined = 0x7f140584;
    leave_and_assign_new_admin = 0x7f14059f;
    leave_chat = 0x7f1405a1;
    leave_group_chat_confirmation = 0x7f1405a2;
    media_with_placeholder = 0x7f14065d;
    member_added_successfully = 0x7f140661;
    message_cannot_be_deleted = 0x7f140669;
    message_compose_empty = 0x7f14066b;
    message_user = 0x7f140670;
    mute_for_one_day = 0x7f1406cd;
    mute_for_one_hour = 0x7f1406ce;
    mute_for_seven_days = 0x7f1406cf;
    mute_forever = 0x7f1406d0;
    mute_member = 0x7f1406d1;
    muted_participants = 0x7f1406d3;
    muted_participants_placeholder = 0x7f1406d4;
    new_chat = 0x7f1406f9;
    new_group = 0x7f1406fd;
    new_group_chat = 0x7f1406fe;
    no = 0x7f140723;
    no_internet_connection = 0x7f14072f;
    // No statement in this block reads another field, so reordering these assignments would not
    // change any value.
    ok = 0x7f140770;
    open_attachment_not_supported_title = 0x7f14077c;
    participants_placeholder = 0x7f1407a8;
    remove_message = 0x7f140895;
    reply_privately = 0x7f14089f;
    select_member = 0x7f140921;
    set_as_admin = 0x7f14094a;
    several_people_are_typing = 0x7f14095c;
    shared_item = 0x7f14096c;
    the_group_is_closed = 0x7f1409f7;
    translate = 0x7f140ac1;
    translate_settings = 0x7f140ac4;
    type_a_message_here_italic = 0x7f140ad0;
    unban_member = 0x7f140ae5;
    unknown_error = 0x7f140aea;
    unmute_member = 0x7f140aeb;
    upload_attachment_choose_file = 0x7f140b03;
    user_was_banned = 0x7f140b20;
    user_was_muted = 0x7f140b21;
    user_was_unbanned = 0x7f140b22;
    user_was_unmuted = 0x7f140b23;
    yes = 0x7f140b58;
    you = 0x7f140b5b;
    you_are_muted = 0x7f140b5e;
    you_were_banned = 0x7f140b77;
    you_were_banned_error = 0x7f140b78;
  }

  /**
   * Private, so no code outside this class can create an instance. With the class final, it cannot
   * be subclassed either, so the fields are reached only statically.
   */
  private R$string() {}
}
