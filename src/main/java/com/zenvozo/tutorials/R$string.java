/*
 * Gives each named text resource a fixed int identifier, so Java code can refer to a string by a
 * constant name instead of a bare number. Every field is a public static final int with a constant
 * initializer, which makes it a compile-time constant: the number is copied into any class
 * compiled against it, and it can serve as a switch case label. Each field carries @StringRes, so
 * lint can flag an int from elsewhere passed where a string resource id is expected. The class
 * holds no state beyond these constants and cannot be instantiated, so all access is static.
 */
package com.zenvozo.tutorials;

import androidx.annotation.StringRes;

/**
 * Declared final, with only a private constructor at the end of the class, so it cannot be
 * subclassed or instantiated. Its fields are reached only as R$string.name.
 */
public final class R$string {
  /**
   * The values follow the usual Android resource id layout of package byte, type byte and entry
   * index. For example 2131951618 is 0x7F130002: package 0x7F, type 0x13, entry 2. Every value in
   * this class lies between 0x7F130000 and 0x7F13FFFF, so all share type 0x13, and the entry index
   * is the value minus 2131951616.
   */
  @StringRes
  public static final int abc_action_bar_home_description = 2131951618;
  
  @StringRes
  public static final int abc_action_bar_up_description = 2131951619;
  
  @StringRes
  public static final int abc_action_menu_overflow_description = 2131951620;
  
  @StringRes
  public static final int abc_action_mode_done = 2131951621;
  
  @StringRes
  public static final int abc_activity_chooser_view_see_all = 2131951622;
  
  @StringRes
  public static final int abc_activitychooserview_choose_application = 2131951623;
  
  @StringRes
  public static final int abc_capital_off = 2131951624;
  
  @StringRes
  public static final int abc_capital_on = 2131951625;
  
  @StringRes
  public static final int abc_menu_alt_shortcut_label = 2131951626;
  
  @StringRes
  public static final int abc_menu_ctrl_shortcut_label = 2131951627;
  
  @StringRes
  public static final int abc_menu_delete_shortcut_label = 2131951628;
  
  @StringRes
  public static final int abc_menu_enter_shortcut_label = 2131951629;
  
  @StringRes
  public static final int abc_menu_function_shortcut_label = 2131951630;
  
  @StringRes
  public static final int abc_menu_meta_shortcut_label = 2131951631;
  
  @StringRes
  public static final int abc_menu_shift_shortcut_label = 2131951632;
  
  @StringRes
  public static final int abc_menu_space_shortcut_label = 2131951633;
  
  @StringRes
  public static final int abc_menu_sym_shortcut_label = 2131951634;
  
  @StringRes
  public static final int abc_prepend_shortcut_label = 2131951635;
  
  @StringRes
  public static final int abc_search_hint = 2131951636;
  
  @StringRes
  public static final int abc_searchview_description_clear = 2131951637;
  
  @StringRes
  public static final int abc_searchview_description_query = 2131951638;
  
  @StringRes
  public static final int abc_searchview_description_search = 2131951639;
  
  @StringRes
  public static final int abc_searchview_description_submit = 2131951640;
  
  @StringRes
  public static final int abc_searchview_description_voice = 2131951641;
  
  @StringRes
  public static final int abc_shareactionprovider_share_with = 2131951642;
  
  @StringRes
  public static final int abc_shareactionprovider_share_with_application = 2131951643;
  
  @StringRes
  public static final int abc_toolbar_collapse_description = 2131951644;
  
  /**
   * Neighbouring ids are not always one apart. abc_toolbar_collapse_description above is entry 28
   * (2131951644), but this one is entry 31 (2131951647). Never derive an id by adding or
   * subtracting from another field; always name the constant.
   */
  @StringRes
  public static final int account_set_profile = 2131951647;
  
  @StringRes
  public static final int active = 2131951649;
  
  @StringRes
  public static final int ad = 2131951652;
  
  @StringRes
  public static final int ad_mob_app_id = 2131951653;
  
  @StringRes
  public static final int add = 2131951654;
  
  @StringRes
  public static final int add_an_item_to_cart = 2131951656;
  
  @StringRes
  public static final int add_buy_request = 2131951658;
  
  @StringRes
  public static final int add_comment = 2131951659;
  
  @StringRes
  public static final int add_image = 2131951665;
  
  @StringRes
  public static final int add_item_to_a_list = 2131951667;
  
  @StringRes
  public static final int add_location = 2131951669;
  
  @StringRes
  public static final int add_metal = 2131951672;
  
  @StringRes
  public static final int add_note = 2131951674;
  
  @StringRes
  public static final int add_review = 2131951678;
  
  @StringRes
  public static final int add_seller = 2131951680;
  
  @StringRes
  public static final int add_to_list = 2131951684;
  
  @StringRes
  public static final int add_url_link = 2131951686;
  
  @StringRes
  public static final int additional = 2131951692;
  
  @StringRes
  public static final int additional_delivery_location = 2131951694;
  
  @StringRes
  public static final int additional_filters = 2131951695;
  
  @StringRes
  public static final int additional_information = 2131951696;
  
  @StringRes
  public static final int advanced = 2131951701;
  
  @StringRes
  public static final int advanced_search = 2131951703;
  
  @StringRes
  public static final int alert = 2131951705;
  
  @StringRes
  public static final int all = 2131951706;
  
  @StringRes
  public static final int all_pricelist = 2131951709;
  
  @StringRes
  public static final int all_states = 2131951711;
  
  @StringRes
  public static final int all_time = 2131951713;
  
  @StringRes
  public static final int amount = 2131951717;
  
  @StringRes
  public static final int androidx_startup = 2131951720;
  
  @StringRes
  public static final int any = 2131951724;
  
  @StringRes
  public static final int app = 2131951725;
  
  @StringRes
  public static final int app_is_available = 2131951726;
  
  @StringRes
  public static final int app_language = 2131951727;
  
  /**
   * Worked example: 2131951728 − 2131951616 = 112, so this id is 0x7F130070, entry 0x70 in the
   * 0x13 type.
   */
  @StringRes
  public static final int app_name = 2131951728;
  
  @StringRes
  public static final int appbar_scrolling_view_behavior = 2131951729;
  
  @StringRes
  public static final int apply = 2131951730;
  
  @StringRes
  public static final int apply_and_continue = 2131951731;
  
  @StringRes
  public static final int are_you_sure_remove_from_favorites = 2131951737;
  
  @StringRes
  public static final int are_you_sure_you_want_to_remove = 2131951742;
  
  @StringRes
  public static final int auction_your_diamonds = 2131951757;
  
  @StringRes
  public static final int auctions = 2131951758;
  
  @StringRes
  public static final int availability = 2131951766;
  
  @StringRes
  public static final int availability_short = 2131951768;
  
  @StringRes
  public static final int available = 2131951770;
  
  @StringRes
  public static final int average_price = 2131951773;
  
  @StringRes
  public static final int avg_best = 2131951774;
  
  @StringRes
  public static final int avg_currency_per_carat_with_placeholder = 2131951777;
  
  @StringRes
  public static final int avg_per_carat_no_currency_with_placeholder = 2131951779;
  
  @StringRes
  public static final int avg_per_carat_with_placeholder = 2131951780;
  
  @StringRes
  public static final int avl = 2131951783;
  
  @StringRes
  public static final int back = 2131951784;
  
  @StringRes
  public static final int back_navigation = 2131951785;
  
  @StringRes
  public static final int banner_ad_listing_id = 2131951794;
  
  @StringRes
  public static final int basic = 2131951796;
  
  @StringRes
  public static final int black = 2131951799;
  
  @StringRes
  public static final int black_inclusions = 2131951800;
  
  @StringRes
  public static final int blocked = 2131951801;
  
  @StringRes
  public static final int borderline = 2131951803;
  
  @StringRes
  public static final int bottom_sheet_behavior = 2131951805;
  
  @StringRes
  public static final int bottomsheet_action_collapse = 2131951806;
  
  @StringRes
  public static final int bottomsheet_action_expand = 2131951807;
  
  @StringRes
  public static final int bottomsheet_action_expand_halfway = 2131951808;
  
  @StringRes
  public static final int bottomsheet_drag_handle_clicked = 2131951809;
  
  @StringRes
  public static final int bottomsheet_drag_handle_content_description = 2131951810;
  
  @StringRes
  public static final int brand = 2131951811;
  
  @StringRes
  public static final int brand_s = 2131951812;
  
  @StringRes
  public static final int buy = 2131951819;
  
  @StringRes
  public static final int buy_and_sell_auctions = 2131951821;
  
  @StringRes
  public static final int buy_now_title_buy = 2131951824;
  
  @StringRes
  public static final int buy_now_title_diamonds = 2131951825;
  
  @StringRes
  public static final int buy_request = 2131951826;
  
  @StringRes
  public static final int buy_requests = 2131951845;
  
  @StringRes
  public static final int buyer = 2131951848;
  
  @StringRes
  public static final int buynow = 2131951854;
  
  @StringRes
  public static final int by_read_status = 2131951856;
  
  @StringRes
  public static final int by_type = 2131951858;
  
  @StringRes
  public static final int calculator = 2131951863;
  
  @StringRes
  public static final int call_notification_answer_action = 2131951868;
  
  @StringRes
  public static final int call_notification_answer_video_action = 2131951869;
  
  @StringRes
  public static final int call_notification_decline_action = 2131951870;
  
  @StringRes
  public static final int call_notification_hang_up_action = 2131951871;
  
  @StringRes
  public static final int call_notification_incoming_text = 2131951872;
  
  @StringRes
  public static final int call_notification_ongoing_text = 2131951873;
  
  @StringRes
  public static final int call_notification_screening_text = 2131951874;
  
  /**
   * Worked example: 2131951876 − 2131951616 = 260 = 0x104, so this id is 0x7F130104. The entry
   * index needs more than one byte here, which the 16-bit entry field allows.
   */
  @StringRes
  public static final int cancel = 2131951876;
  
  @StringRes
  public static final int cancelled = 2131951877;
  
  @StringRes
  public static final int cannot_open_play_market = 2131951878;
  
  @StringRes
  public static final int cart = 2131951881;
  
  @StringRes
  public static final int cart_is_empty = 2131951882;
  
  @StringRes
  public static final int cash = 2131951883;
  
  @StringRes
  public static final int category = 2131951885;
  
  @StringRes
  public static final int certificate = 2131951888;
  
  @StringRes
  public static final int change = 2131951891;
  
  @StringRes
  public static final int change_per_dollar_percent = 2131951893;
  
  @StringRes
  public static final int character_counter_content_description = 2131951897;
  
  @StringRes
  public static final int character_counter_overflowed_content_description = 2131951898;
  
  @StringRes
  public static final int character_counter_pattern = 2131951899;
  
  @StringRes
  public static final int chat = 2131951900;
  
  @StringRes
  public static final int check_for_update = 2131951908;
  
  @StringRes
  public static final int check_in_cart = 2131951909;
  
  @StringRes
  public static final int checkout = 2131951914;
  
  @StringRes
  public static final int choose = 2131951915;
  
  @StringRes
  public static final int choose_a_file = 2131951916;
  
  @StringRes
  public static final int choose_a_picture = 2131951918;
  
  @StringRes
  public static final int choose_photo = 2131951922;
  
  @StringRes
  public static final int cities = 2131951924;
  
  @StringRes
  public static final int city = 2131951925;
  
  @StringRes
  public static final int clarity = 2131951926;
  
  @StringRes
  public static final int clear = 2131951928;
  
  @StringRes
  public static final int clear_data_or_cache = 2131951929;
  
  @StringRes
  public static final int clear_text_end_icon_content_description = 2131951931;
  
  @StringRes
  public static final int close = 2131951937;
  
  @StringRes
  public static final int close_drawer = 2131951938;
  
  @StringRes
  public static final int close_sheet = 2131951939;
  
  @StringRes
  public static final int color = 2131951943;
  
  @StringRes
  public static final int color_is_required = 2131951946;
  
  @StringRes
  public static final int colors = 2131951947;
  
  @StringRes
  public static final int com_dot_type = 2131951949;
  
  @StringRes
  public static final int comment = 2131951951;
  
  @StringRes
  public static final int comments = 2131951952;
  
  @StringRes
  public static final int common_google_play_services_enable_button = 2131951954;
  
  @StringRes
  public static final int common_google_play_services_enable_text = 2131951955;
  
  @StringRes
  public static final int common_google_play_services_enable_title = 2131951956;
  
  @StringRes
  public static final int common_google_play_services_install_button = 2131951957;
  
  @StringRes
  public static final int common_google_play_services_install_text = 2131951958;
  
  @StringRes
  public static final int common_google_play_services_install_title = 2131951959;
  
  @StringRes
  public static final int common_google_play_services_notification_channel_name = 2131951960;
  
  @StringRes
  public static final int common_google_play_services_notification_ticker = 2131951961;
  
  @StringRes
  public static final int common_google_play_services_unknown_issue = 2131951962;
  
  @StringRes
  public static final int common_google_play_services_unsupported_text = 2131951963;
  
  @StringRes
  public static final int common_google_play_services_update_button = 2131951964;
  
  @StringRes
  public static final int common_google_play_services_update_text = 2131951965;
  
  @StringRes
  public static final int common_google_play_services_update_title = 2131951966;
  
  @StringRes
  public static final int common_google_play_services_updating_text = 2131951967;
  
  @StringRes
  public static final int common_google_play_services_wear_update_text = 2131951968;
  
  @StringRes
  public static final int common_open_on_phone = 2131951969;
  
  @StringRes
  public static final int common_signin_button_text = 2131951970;
  
  @StringRes
  public static final int common_signin_button_text_long = 2131951971;
  
  @StringRes
  public static final int company = 2131951973;
  
  @StringRes
  public static final int company_code = 2131951974;
  
  @StringRes
  public static final int company_description = 2131951975;
  
  @StringRes
  public static final int company_details = 2131951976;
  
  @StringRes
  public static final int company_name = 2131951978;
  
  @StringRes
  public static final int company_rating = 2131951979;
  
  @StringRes
  public static final int company_type = 2131951980;
  
  @StringRes
  public static final int compare_diamonds = 2131951981;
  
  @StringRes
  public static final int compare_diamonds_with_number = 2131951982;
  
  @StringRes
  public static final int compare_parameters = 2131951984;
  
  @StringRes
  public static final int compare_recut = 2131951985;
  
  @StringRes
  public static final int comparison = 2131951986;
  
  @StringRes
  public static final int condition = 2131951987;
  
  @StringRes
  public static final int connected_status = 2131951995;
  
  @StringRes
  public static final int connecting = 2131951996;
  
  @StringRes
  public static final int connectivity = 2131951997;
  
  @StringRes
  public static final int contact = 2131951998;
  
  @StringRes
  public static final int contact_info = 2131952000;
  
  @StringRes
  public static final int contact_person = 2131952003;
  
  @StringRes
  public static final int contact_saved_successfully = 2131952005;
  
  @StringRes
  public static final int contact_seller = 2131952006;
  
  @StringRes
  public static final int contact_us = 2131952008;
  
  @StringRes
  public static final int contacts = 2131952009;
  
  @StringRes
  public static final int contains_option = 2131952011;
  
  @StringRes
  public static final int continue_shopping = 2131952013;
  
  @StringRes
  public static final int continue_text = 2131952014;
  
  @StringRes
  public static final int copy = 2131952016;
  
  @StringRes
  public static final int copy_all_stock_numbers_to_clipboard = 2131952017;
  
  @StringRes
  public static final int copy_message = 2131952018;
  
  @StringRes
  public static final int copy_to_clipboard = 2131952019;
  
  @StringRes
  public static final int copy_toast_msg = 2131952020;
  
  @StringRes
  public static final int copyright_obdevo_all_rights_reserved = 2131952022;
  
  @StringRes
  public static final int country = 2131952026;
  
  @StringRes
  public static final int create = 2131952027;
  
  @StringRes
  public static final int created_by_on = 2131952034;
  
  @StringRes
  public static final int created_date = 2131952036;
  
  @StringRes
  public static final int credits = 2131952039;
  
  @StringRes
  public static final int credits_with_dots = 2131952040;
  
  @StringRes
  public static final int ct = 2131952047;
  
  @StringRes
  public static final int culet = 2131952049;
  
  @StringRes
  public static final int currency_display = 2131952055;
  
  @StringRes
  public static final int currency_total_placeholder = 2131952061;
  
  @StringRes
  public static final int customer_service = 2131952066;
  
  @StringRes
  public static final int cut = 2131952067;
  
  @StringRes
  public static final int daily = 2131952068;
  
  @StringRes
  public static final int date = 2131952071;
  
  @StringRes
  public static final int date_time_with_placeholder = 2131952076;
  
  @StringRes
  public static final int days = 2131952077;
  
  @StringRes
  public static final int dear = 2131952080;
  
  @StringRes
  public static final int dear_member = 2131952081;
  
  @StringRes
  public static final int dear_member_coma = 2131952082;
  
  @StringRes
  public static final int dear_placeholders = 2131952086;
  
  @StringRes
  public static final int default_error_message = 2131952091;
  
  @StringRes
  public static final int default_popup_window_title = 2131952092;
  
  @StringRes
  public static final int delete = 2131952094;
  
  @StringRes
  public static final int delete_from_compare = 2131952101;
  
  @StringRes
  public static final int depth = 2131952117;
  
  @StringRes
  public static final int depth_percent = 2131952119;
  
  @StringRes
  public static final int depth_percentage = 2131952121;
  
  @StringRes
  public static final int depth_range_must_be_0_to_100 = 2131952122;
  
  @StringRes
  public static final int description = 2131952128;
  
  @StringRes
  public static final int design_slash_maker = 2131952130;
  
  @StringRes
  public static final int device_name = 2131952135;
  
  @StringRes
  public static final int diamond = 2131952136;
  
  @StringRes
  public static final int diamond_1 = 2131952137;
  
  @StringRes
  public static final int diamond_2 = 2131952138;
  
  @StringRes
  public static final int diamond_asscher = 2131952139;
  
  @StringRes
  public static final int diamond_cushion = 2131952141;
  
  @StringRes
  public static final int diamond_cushion_modified = 2131952142;
  
  @StringRes
  public static final int diamond_cushion_modified_abbr = 2131952143;
  
  @StringRes
  public static final int diamond_cushion_short_cut = 2131952144;
  
  @StringRes
  public static final int diamond_details_caps = 2131952145;
  
  @StringRes
  public static final int diamond_emerald = 2131952158;
  
  @StringRes
  public static final int diamond_heart = 2131952159;
  
  @StringRes
  public static final int diamond_industry_clicks = 2131952161;
  
  @StringRes
  public static final int diamond_is_no_longer_available = 2131952162;
  
  @StringRes
  public static final int diamond_list_sort_by = 2131952164;
  
  @StringRes
  public static final int diamond_listed = 2131952167;
  
  @StringRes
  public static final int diamond_oval = 2131952170;
  
  @StringRes
  public static final int diamond_pear = 2131952171;
  
  @StringRes
  public static final int diamond_princess = 2131952174;
  
  @StringRes
  public static final int diamond_radiant = 2131952175;
  
  @StringRes
  public static final int diamond_round = 2131952177;
  
  @StringRes
  public static final int diamond_search_more = 2131952188;
  
  @StringRes
  public static final int diamond_type = 2131952199;
  
  @StringRes
  public static final int diamond_type_with_value = 2131952200;
  
  @StringRes
  public static final int diamonds = 2131952203;
  
  @StringRes
  public static final int diamonds_details_compact_carat_format = 2131952204;
  
  @StringRes
  public static final int diamonds_details_compact_rap_percent_empty = 2131952205;
  
  @StringRes
  public static final int diamonds_details_compact_rap_percent_format = 2131952206;
  
  @StringRes
  public static final int diamonds_details_compact_total_price_format = 2131952207;
  
  @StringRes
  public static final int did_you_know = 2131952211;
  
  @StringRes
  public static final int difference = 2131952212;
  
  @StringRes
  public static final int discard = 2131952214;
  
  @StringRes
  public static final int discount = 2131952216;
  
  @StringRes
  public static final int display_current_pricelist_changes = 2131952219;
  
  @StringRes
  public static final int documents = 2131952225;
  
  @StringRes
  public static final int does_not_contain_option = 2131952227;
  
  @StringRes
  public static final int dollar_per_carat = 2131952228;
  
  @StringRes
  public static final int dollar_placeholder = 2131952230;
  
  @StringRes
  public static final int dollar_total = 2131952231;
  
  @StringRes
  public static final int done = 2131952232;
  
  @StringRes
  public static final int download = 2131952234;
  
  @StringRes
  public static final int dropdown_menu = 2131952236;
  
  @StringRes
  public static final int edit = 2131952242;
  
  @StringRes
  public static final int email = 2131952249;
  
  @StringRes
  public static final int email_address_is_invalid = 2131952250;
  
  @StringRes
  public static final int enter_city = 2131952263;
  
  @StringRes
  public static final int enter_text = 2131952296;
  
  @StringRes
  public static final int error = 2131952301;
  
  @StringRes
  public static final int error_a11y_label = 2131952302;
  
  @StringRes
  public static final int error_icon_content_description = 2131952303;
  
  @StringRes
  public static final int exclude = 2131952305;
  
  @StringRes
  public static final int exo_controls_cc_disabled_description = 2131952307;
  
  @StringRes
  public static final int exo_controls_cc_enabled_description = 2131952308;
  
  @StringRes
  public static final int exo_controls_custom_playback_speed = 2131952309;
  
  @StringRes
  public static final int exo_controls_fastforward_description = 2131952310;
  
  @StringRes
  public static final int exo_controls_fullscreen_enter_description = 2131952311;
  
  @StringRes
  public static final int exo_controls_fullscreen_exit_description = 2131952312;
  
  @StringRes
  public static final int exo_controls_hide = 2131952313;
  
  @StringRes
  public static final int exo_controls_next_description = 2131952314;
  
  @StringRes
  public static final int exo_controls_overflow_hide_description = 2131952315;
  
  @StringRes
  public static final int exo_controls_overflow_show_description = 2131952316;
  
  @StringRes
  public static final int exo_controls_pause_description = 2131952317;
  
  @StringRes
  public static final int exo_controls_play_description = 2131952318;
  
  @StringRes
  public static final int exo_controls_playback_speed = 2131952319;
  
  @StringRes
  public static final int exo_controls_previous_description = 2131952320;
  
  @StringRes
  public static final int exo_controls_repeat_all_description = 2131952321;
  
  @StringRes
  public static final int exo_controls_repeat_off_description = 2131952322;
  
  @StringRes
  public static final int exo_controls_repeat_one_description = 2131952323;
  
  @StringRes
  public static final int exo_controls_rewind_description = 2131952324;
  
  @StringRes
  public static final int exo_controls_seek_bar_description = 2131952325;
  
  @StringRes
  public static final int exo_controls_settings_description = 2131952326;
  
  @StringRes
  public static final int exo_controls_show = 2131952327;
  
  @StringRes
  public static final int exo_controls_shuffle_off_description = 2131952328;
  
  @StringRes
  public static final int exo_controls_shuffle_on_description = 2131952329;
  
  @StringRes
  public static final int exo_controls_stop_description = 2131952330;
  
  @StringRes
  public static final int exo_controls_time_placeholder = 2131952331;
  
  @StringRes
  public static final int exo_controls_vr_description = 2131952332;
  
  @StringRes
  public static final int exo_download_completed = 2131952333;
  
  @StringRes
  public static final int exo_download_description = 2131952334;
  
  @StringRes
  public static final int exo_download_downloading = 2131952335;
  
  @StringRes
  public static final int exo_download_failed = 2131952336;
  
  @StringRes
  public static final int exo_download_notification_channel_name = 2131952337;
  
  @StringRes
  public static final int exo_download_paused = 2131952338;
  
  @StringRes
  public static final int exo_download_paused_for_network = 2131952339;
  
  @StringRes
  public static final int exo_download_paused_for_wifi = 2131952340;
  
  @StringRes
  public static final int exo_download_removing = 2131952341;
  
  @StringRes
  public static final int exo_item_list = 2131952342;
  
  @StringRes
  public static final int exo_track_bitrate = 2131952343;
  
  @StringRes
  public static final int exo_track_mono = 2131952344;
  
  @StringRes
  public static final int exo_track_resolution = 2131952345;
  
  @StringRes
  public static final int exo_track_role_alternate = 2131952346;
  
  @StringRes
  public static final int exo_track_role_closed_captions = 2131952347;
  
  @StringRes
  public static final int exo_track_role_commentary = 2131952348;
  
  @StringRes
  public static final int exo_track_role_supplementary = 2131952349;
  
  @StringRes
  public static final int exo_track_selection_auto = 2131952350;
  
  @StringRes
  public static final int exo_track_selection_none = 2131952351;
  
  @StringRes
  public static final int exo_track_selection_title_audio = 2131952352;
  
  @StringRes
  public static final int exo_track_selection_title_text = 2131952353;
  
  @StringRes
  public static final int exo_track_selection_title_video = 2131952354;
  
  @StringRes
  public static final int exo_track_stereo = 2131952355;
  
  @StringRes
  public static final int exo_track_surround = 2131952356;
  
  @StringRes
  public static final int exo_track_surround_5_point_1 = 2131952357;
  
  @StringRes
  public static final int exo_track_surround_7_point_1 = 2131952358;
  
  @StringRes
  public static final int exo_track_unknown = 2131952359;
  
  @StringRes
  public static final int expand_button_title = 2131952360;
  
  @StringRes
  public static final int expiration_date = 2131952363;
  
  @StringRes
  public static final int expired = 2131952364;
  
  @StringRes
  public static final int expired_caps = 2131952366;
  
  @StringRes
  public static final int expires = 2131952367;
  
  @StringRes
  public static final int exposed_dropdown_menu_content_description = 2131952369;
  
  @StringRes
  public static final int eye_clean = 2131952372;
  
  @StringRes
  public static final int fab_transformation_scrim_behavior = 2131952374;
  
  @StringRes
  public static final int fab_transformation_sheet_behavior = 2131952375;
  
  @StringRes
  public static final int failed_to_connect = 2131952376;
  
  @StringRes
  public static final int failed_to_get_list_info = 2131952377;
  
  @StringRes
  public static final int fallback_menu_item_copy_link = 2131952380;
  
  @StringRes
  public static final int fallback_menu_item_open_in_browser = 2131952381;
  
  @StringRes
  public static final int fallback_menu_item_share_link = 2131952382;
  
  @StringRes
  public static final int fancy = 2131952383;
  
  @StringRes
  public static final int favorite_menu = 2131952385;
  
  @StringRes
  public static final int fax = 2131952386;
  
  @StringRes
  public static final int fcm_fallback_notification_channel_label = 2131952388;
  
  @StringRes
  public static final int field_must_not_contain_any_emojis = 2131952391;
  
  @StringRes
  public static final int file_name = 2131952393;
  
  @StringRes
  public static final int file_was_downloaded_placeholder = 2131952395;
  
  @StringRes
  public static final int filter = 2131952396;
  
  @StringRes
  public static final int filters = 2131952414;
  
  @StringRes
  public static final int find_diamonds = 2131952416;
  
  @StringRes
  public static final int find_members = 2131952419;
  
  @StringRes
  public static final int find_people = 2131952420;
  
  @StringRes
  public static final int finish = 2131952421;
  
  @StringRes
  public static final int fluor_dot = 2131952430;
  
  @StringRes
  public static final int fluorescence = 2131952432;
  
  @StringRes
  public static final int free = 2131952437;
  
  @StringRes
  public static final int free_text = 2131952438;
  
  @StringRes
  public static final int free_worldwide_shipping = 2131952439;
  
  @StringRes
  public static final int from = 2131952440;
  
  @StringRes
  public static final int from_and_to_fields_must_have_parametest = 2131952441;
  
  @StringRes
  public static final int general = 2131952450;
  
  @StringRes
  public static final int getting_price_list_info = 2131952453;
  
  @StringRes
  public static final int gia_number_placeholder = 2131952455;
  
  @StringRes
  public static final int gia_sharp = 2131952456;
  
  @StringRes
  public static final int girdle = 2131952457;
  
  @StringRes
  public static final int go_back = 2131952463;
  
  @StringRes
  public static final int grading_report = 2131952473;
  
  @StringRes
  public static final int guaranteed_listed = 2131952486;
  
  @StringRes
  public static final int hash_negative = 2131952489;
  
  @StringRes
  public static final int hash_positive = 2131952490;
  
  @StringRes
  public static final int hide_bottom_view_on_scroll_behavior = 2131952497;
  
  @StringRes
  public static final int hide_qc_instructions = 2131952499;
  
  @StringRes
  public static final int history = 2131952504;
  
  @StringRes
  public static final int http = 2131952506;
  
  @StringRes
  public static final int i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow = 2131952508;
  
  @StringRes
  public static final int icon_content_description = 2131952509;
  
  @StringRes
  public static final int if_you_want_to_change_your_address_please = 2131952513;
  
  @StringRes
  public static final int image = 2131952514;
  
  @StringRes
  public static final int image_file = 2131952515;
  
  @StringRes
  public static final int image_place_holder = 2131952518;
  
  @StringRes
  public static final int images = 2131952524;
  
  @StringRes
  public static final int immediately = 2131952526;
  
  @StringRes
  public static final int important = 2131952529;
  
  @StringRes
  public static final int in_progress = 2131952535;
  
  @StringRes
  public static final int include_treated_diamonds_in_results = 2131952540;
  
  @StringRes
  public static final int inclusions = 2131952541;
  
  @StringRes
  public static final int inclusions_short = 2131952542;
  
  @StringRes
  public static final int indeterminate = 2131952543;
  
  @StringRes
  public static final int information_copied_to_clipboard = 2131952544;
  
  @StringRes
  public static final int inner_deep_link = 2131952545;
  
  @StringRes
  public static final int installed_date = 2131952548;
  
  @StringRes
  public static final int instant_inventory = 2131952549;
  
  @StringRes
  public static final int instant_inventory_inquiries = 2131952550;
  
  @StringRes
  public static final int intensities = 2131952551;
  
  @StringRes
  public static final int intensity = 2131952552;
  
  @StringRes
  public static final int intercom_access_background_location_message = 2131952553;
  
  @StringRes
  public static final int intercom_access_background_location_title = 2131952554;
  
  @StringRes
  public static final int intercom_access_device_settings = 2131952555;
  
  @StringRes
  public static final int intercom_access_photos = 2131952556;
  
  @StringRes
  public static final int intercom_active_15m_ago = 2131952557;
  
  @StringRes
  public static final int intercom_active_day_ago = 2131952558;
  
  @StringRes
  public static final int intercom_active_hour_ago = 2131952559;
  
  @StringRes
  public static final int intercom_active_minute_ago = 2131952560;
  
  @StringRes
  public static final int intercom_active_state = 2131952561;
  
  @StringRes
  public static final int intercom_active_week_ago = 2131952562;
  
  /**
   * This id, 2131952563, is exactly one above intercom_active_week_ago (2131952562). Within this
   * run of intercom_ names the values advance by one per field. Its entry index is 947 = 0x3B3.
   */
  @StringRes
  public static final int intercom_add = 2131952563;
  
  @StringRes
  public static final int intercom_ai_answer = 2131952564;
  
  @StringRes
  public static final int intercom_ai_answer_information = 2131952565;
  
  @StringRes
  public static final int intercom_ai_bot = 2131952566;
  
  @StringRes
  public static final int intercom_allow_access = 2131952567;
  
  @StringRes
  public static final int intercom_allow_storage_access = 2131952568;
  
  @StringRes
  public static final int intercom_almost_there = 2131952569;
  
  @StringRes
  public static final int intercom_also_in_this_conversation = 2131952570;
  
  @StringRes
  public static final int intercom_android_activated_message = 2131952571;
  
  @StringRes
  public static final int intercom_answer = 2131952572;
  
  @StringRes
  public static final int intercom_app_settings = 2131952573;
  
  @StringRes
  public static final int intercom_article_double_author = 2131952574;
  
  @StringRes
  public static final int intercom_article_load_error = 2131952575;
  
  @StringRes
  public static final int intercom_article_multiple_authors = 2131952576;
  
  @StringRes
  public static final int intercom_article_question = 2131952577;
  
  @StringRes
  public static final int intercom_article_response = 2131952578;
  
  @StringRes
  public static final int intercom_article_search_hint_text = 2131952579;
  
  @StringRes
  public static final int intercom_article_search_search_results = 2131952580;
  
  @StringRes
  public static final int intercom_article_single_author = 2131952581;
  
  @StringRes
  public static final int intercom_ask_a_question = 2131952582;
  
  @StringRes
  public static final int intercom_ask_a_question_with_ellipsis = 2131952583;
  
  @StringRes
  public static final int intercom_ask_another_question_with_ellipsis = 2131952584;
  
  @StringRes
  public static final int intercom_ask_our_bot_a_question = 2131952585;
  
  @StringRes
  public static final int intercom_asked_about = 2131952586;
  
  @StringRes
  public static final int intercom_assigned_to_admin = 2131952587;
  
  @StringRes
  public static final int intercom_attribute_collector_negative = 2131952588;
  
  @StringRes
  public static final int intercom_attribute_collector_positive = 2131952589;
  
  @StringRes
  public static final int intercom_available_teammates = 2131952590;
  
  @StringRes
  public static final int intercom_avatar = 2131952591;
  
  @StringRes
  public static final int intercom_avatars = 2131952592;
  
  @StringRes
  public static final int intercom_away_state = 2131952593;
  
  @StringRes
  public static final int intercom_bot = 2131952594;
  
  @StringRes
  public static final int intercom_bot_answers_instantly = 2131952595;
  
  @StringRes
  public static final int intercom_bot_expectation_text = 2131952596;
  
  @StringRes
  public static final int intercom_bot_is_still_thinking = 2131952597;
  
  @StringRes
  public static final int intercom_bot_is_thinking = 2131952598;
  
  @StringRes
  public static final int intercom_browse_all_help_topics = 2131952599;
  
  @StringRes
  public static final int intercom_browse_collections = 2131952600;
  
  @StringRes
  public static final int intercom_cancel = 2131952601;
  
  @StringRes
  public static final int intercom_check_later_for_updates = 2131952602;
  
  @StringRes
  public static final int intercom_checklist_card_first_step = 2131952603;
  
  @StringRes
  public static final int intercom_checklist_card_next_step = 2131952604;
  
  @StringRes
  public static final int intercom_checklist_completed = 2131952605;
  
  @StringRes
  public static final int intercom_checklist_in_progress_time_remaining_plural = 2131952606;
  
  @StringRes
  public static final int intercom_checklist_in_progress_time_remaining_singular = 2131952607;
  
  @StringRes
  public static final int intercom_checklist_mark_step_as_complete = 2131952608;
  
  @StringRes
  public static final int intercom_checklist_not_started_time_remaining_plural = 2131952609;
  
  @StringRes
  public static final int intercom_checklist_not_started_time_remaining_singular = 2131952610;
  
  @StringRes
  public static final int intercom_checklist_number_of_steps_plural = 2131952611;
  
  @StringRes
  public static final int intercom_checklist_number_of_steps_progress_plural = 2131952612;
  
  @StringRes
  public static final int intercom_checklist_number_of_steps_progress_singular = 2131952613;
  
  @StringRes
  public static final int intercom_checklist_number_of_steps_singular = 2131952614;
  
  @StringRes
  public static final int intercom_checklist_sender_name = 2131952615;
  
  @StringRes
  public static final int intercom_checklist_step_action_button = 2131952616;
  
  @StringRes
  public static final int intercom_checklist_step_completed = 2131952617;
  
  @StringRes
  public static final int intercom_choose_one = 2131952618;
  
  @StringRes
  public static final int intercom_choose_the_date = 2131952619;
  
  @StringRes
  public static final int intercom_clear = 2131952620;
  
  @StringRes
  public static final int intercom_close = 2131952621;
  
  @StringRes
  public static final int intercom_composer_send = 2131952622;
  
  @StringRes
  public static final int intercom_composer_send_button_content_description = 2131952623;
  
  @StringRes
  public static final int intercom_composer_tap_to_send = 2131952624;
  
  @StringRes
  public static final int intercom_congratulations = 2131952625;
  
  @StringRes
  public static final int intercom_connected = 2131952626;
  
  @StringRes
  public static final int intercom_continue_the_conversation = 2131952627;
  
  @StringRes
  public static final int intercom_conversation_card_office_hours_header = 2131952628;
  
  @StringRes
  public static final int intercom_conversation_card_reply_time_header = 2131952629;
  
  @StringRes
  public static final int intercom_conversation_card_reply_time_header_m5 = 2131952630;
  
  @StringRes
  public static final int intercom_conversation_has_ended = 2131952631;
  
  @StringRes
  public static final int intercom_conversation_number_and_description = 2131952632;
  
  @StringRes
  public static final int intercom_conversations = 2131952633;
  
  @StringRes
  public static final int intercom_conversations_with_app = 2131952634;
  
  @StringRes
  public static final int intercom_copied_to_clipboard = 2131952635;
  
  @StringRes
  public static final int intercom_couldnt_complete_action = 2131952636;
  
  @StringRes
  public static final int intercom_couldnt_load_apps = 2131952637;
  
  @StringRes
  public static final int intercom_couldnt_load_content = 2131952638;
  
  @StringRes
  public static final int intercom_couldnt_load_messenger = 2131952639;
  
  @StringRes
  public static final int intercom_currently_no_help_articles = 2131952640;
  
  @StringRes
  public static final int intercom_delete_attachment = 2131952641;
  
  @StringRes
  public static final int intercom_delivered = 2131952642;
  
  @StringRes
  public static final int intercom_disappointed_face_emoji = 2131952643;
  
  @StringRes
  public static final int intercom_dismiss = 2131952644;
  
  @StringRes
  public static final int intercom_empty_conversations = 2131952645;
  
  @StringRes
  public static final int intercom_enter_text_placeholder = 2131952646;
  
  @StringRes
  public static final int intercom_error_loading_conversation = 2131952647;
  
  /**
   * Ids here follow the text order of the names, not the number in the suffix. This _10800 entry
   * (2131952648) sits directly below the _120 entry (2131952649), and _1200 follows at 2131952650.
   * Do not rely on the suffix to find or order these ids.
   */
  @StringRes
  public static final int intercom_expected_response_delay_10800 = 2131952648;
  
  @StringRes
  public static final int intercom_expected_response_delay_120 = 2131952649;
  
  @StringRes
  public static final int intercom_expected_response_delay_1200 = 2131952650;
  
  @StringRes
  public static final int intercom_expected_response_delay_14400 = 2131952651;
  
  @StringRes
  public static final int intercom_expected_response_delay_172800 = 2131952652;
  
  @StringRes
  public static final int intercom_expected_response_delay_180 = 2131952653;
  
  @StringRes
  public static final int intercom_expected_response_delay_1800 = 2131952654;
  
  @StringRes
  public static final int intercom_expected_response_delay_18000 = 2131952655;
  
  @StringRes
  public static final int intercom_expected_response_delay_21600 = 2131952656;
  
  @StringRes
  public static final int intercom_expected_response_delay_240 = 2131952657;
  
  @StringRes
  public static final int intercom_expected_response_delay_259200 = 2131952658;
  
  @StringRes
  public static final int intercom_expected_response_delay_300 = 2131952659;
  
  @StringRes
  public static final int intercom_expected_response_delay_345600 = 2131952660;
  
  @StringRes
  public static final int intercom_expected_response_delay_3600 = 2131952661;
  
  @StringRes
  public static final int intercom_expected_response_delay_43200 = 2131952662;
  
  @StringRes
  public static final int intercom_expected_response_delay_432000 = 2131952663;
  
  @StringRes
  public static final int intercom_expected_response_delay_518400 = 2131952664;
  
  @StringRes
  public static final int intercom_expected_response_delay_60 = 2131952665;
  
  @StringRes
  public static final int intercom_expected_response_delay_600 = 2131952666;
  
  @StringRes
  public static final int intercom_expected_response_delay_604800 = 2131952667;
  
  @StringRes
  public static final int intercom_expected_response_delay_7200 = 2131952668;
  
  @StringRes
  public static final int intercom_expected_response_delay_86400 = 2131952669;
  
  @StringRes
  public static final int intercom_expected_response_delay_900 = 2131952670;
  
  @StringRes
  public static final int intercom_extra_labels_count = 2131952671;
  
  @StringRes
  public static final int intercom_facebook_like = 2131952672;
  
  @StringRes
  public static final int intercom_failed_delivery = 2131952673;
  
  @StringRes
  public static final int intercom_failed_to_load_conversation = 2131952674;
  
  @StringRes
  public static final int intercom_failed_to_send = 2131952675;
  
  @StringRes
  public static final int intercom_field_is_required = 2131952676;
  
  @StringRes
  public static final int intercom_file_access_failed = 2131952677;
  
  @StringRes
  public static final int intercom_file_max_limit = 2131952678;
  
  @StringRes
  public static final int intercom_file_too_big = 2131952679;
  
  @StringRes
  public static final int intercom_files = 2131952680;
  
  @StringRes
  public static final int intercom_gcm_sender_id = 2131952681;
  
  @StringRes
  public static final int intercom_generating_answer = 2131952682;
  
  @StringRes
  public static final int intercom_get_help = 2131952683;
  
  @StringRes
  public static final int intercom_gif_attribution = 2131952684;
  
  @StringRes
  public static final int intercom_gifs_load_error = 2131952685;
  
  @StringRes
  public static final int intercom_give_it_another_try = 2131952686;
  
  @StringRes
  public static final int intercom_go_to_device_settings = 2131952687;
  
  @StringRes
  public static final int intercom_grinning_face_with_big_eyes_emoji = 2131952688;
  
  @StringRes
  public static final int intercom_group_conversation_1_other_participant_count_short = 2131952689;
  
  @StringRes
  public static final int intercom_group_conversation_multiple_other_participant_count_short = 2131952690;
  
  @StringRes
  public static final int intercom_group_conversation_multiple_person_also_participating = 2131952691;
  
  @StringRes
  public static final int intercom_group_conversation_name_also_participating = 2131952692;
  
  @StringRes
  public static final int intercom_group_conversation_name_and_1_other_also_particiapting = 2131952693;
  
  @StringRes
  public static final int intercom_group_conversation_name_and_multiple_others_also_participating = 2131952694;
  
  @StringRes
  public static final int intercom_group_conversation_one_person_also_participating = 2131952695;
  
  @StringRes
  public static final int intercom_help_center = 2131952696;
  
  @StringRes
  public static final int intercom_help_space_title = 2131952697;
  
  @StringRes
  public static final int intercom_home_space_title = 2131952698;
  
  @StringRes
  public static final int intercom_how_can_we_help = 2131952699;
  
  @StringRes
  public static final int intercom_how_would_you_rate_this = 2131952700;
  
  @StringRes
  public static final int intercom_image_attached = 2131952701;
  
  @StringRes
  public static final int intercom_inbox_error_state_title = 2131952702;
  
  @StringRes
  public static final int intercom_last_active_hours_ago = 2131952703;
  
  @StringRes
  public static final int intercom_last_active_mins_ago = 2131952704;
  
  @StringRes
  public static final int intercom_last_active_over_a_week = 2131952705;
  
  @StringRes
  public static final int intercom_learn_more = 2131952706;
  
  @StringRes
  public static final int intercom_loading = 2131952707;
  
  @StringRes
  public static final int intercom_message_failed_try_again = 2131952708;
  
  @StringRes
  public static final int intercom_message_seen = 2131952709;
  
  @StringRes
  public static final int intercom_message_state_sending = 2131952710;
  
  @StringRes
  public static final int intercom_message_summary = 2131952711;
  
  @StringRes
  public static final int intercom_message_summary_with_teammate_status = 2131952712;
  
  @StringRes
  public static final int intercom_message_unread = 2131952713;
  
  @StringRes
  public static final int intercom_message_unseen = 2131952714;
  
  @StringRes
  public static final int intercom_messages_space_title = 2131952715;
  
  @StringRes
  public static final int intercom_messenger_bot_reply_time = 2131952716;
  
  @StringRes
  public static final int intercom_multiple_articles = 2131952717;
  
  @StringRes
  public static final int intercom_multiple_collections = 2131952718;
  
  @StringRes
  public static final int intercom_name_and_1_other = 2131952719;
  
  @StringRes
  public static final int intercom_name_and_x_others = 2131952720;
  
  @StringRes
  public static final int intercom_navigation_back = 2131952721;
  
  @StringRes
  public static final int intercom_neutral_face_emoji = 2131952722;
  
  @StringRes
  public static final int intercom_new_conversation = 2131952723;
  
  @StringRes
  public static final int intercom_new_message = 2131952724;
  
  @StringRes
  public static final int intercom_new_messages = 2131952725;
  
  @StringRes
  public static final int intercom_new_notifications = 2131952726;
  
  @StringRes
  public static final int intercom_news = 2131952727;
  
  @StringRes
  public static final int intercom_news_empty_title = 2131952728;
  
  @StringRes
  public static final int intercom_news_latest_subtitle = 2131952729;
  
  @StringRes
  public static final int intercom_news_latest_title = 2131952730;
  
  @StringRes
  public static final int intercom_news_older_title = 2131952731;
  
  @StringRes
  public static final int intercom_news_space_title = 2131952732;
  
  @StringRes
  public static final int intercom_no_articles_to_display = 2131952733;
  
  @StringRes
  public static final int intercom_no_conversations = 2131952734;
  
  @StringRes
  public static final int intercom_no_gifs_found = 2131952735;
  
  @StringRes
  public static final int intercom_no_gifs_matching_query = 2131952736;
  
  @StringRes
  public static final int intercom_no_help_articles_to_display = 2131952737;
  
  @StringRes
  public static final int intercom_no_messages_from_the_team = 2131952738;
  
  @StringRes
  public static final int intercom_no_network_connection = 2131952739;
  
  @StringRes
  public static final int intercom_no_photos = 2131952740;
  
  @StringRes
  public static final int intercom_no_photos_on_device = 2131952741;
  
  @StringRes
  public static final int intercom_no_results_for_searchterm = 2131952742;
  
  @StringRes
  public static final int intercom_no_tasks = 2131952743;
  
  @StringRes
  public static final int intercom_no_tasks_available_currently = 2131952744;
  
  @StringRes
  public static final int intercom_not_now = 2131952745;
  
  @StringRes
  public static final int intercom_nothing_to_see_here_yet = 2131952746;
  
  @StringRes
  public static final int intercom_notification_channel_actions_description = 2131952747;
  
  @StringRes
  public static final int intercom_notification_channel_actions_title = 2131952748;
  
  @StringRes
  public static final int intercom_notification_channel_chat_replies_description = 2131952749;
  
  @StringRes
  public static final int intercom_notification_channel_chat_replies_title = 2131952750;
  
  @StringRes
  public static final int intercom_notification_channel_new_chats_description = 2131952751;
  
  @StringRes
  public static final int intercom_notification_channel_new_chats_title = 2131952752;
  
  @StringRes
  public static final int intercom_number_is_incorrect = 2131952753;
  
  @StringRes
  public static final int intercom_one_new_message = 2131952754;
  
  @StringRes
  public static final int intercom_our_bot_answers_instantly = 2131952755;
  
  @StringRes
  public static final int intercom_page_not_found = 2131952756;
  
  @StringRes
  public static final int intercom_permission_denied = 2131952757;
  
  @StringRes
  public static final int intercom_photo_access_denied = 2131952758;
  
  @StringRes
  public static final int intercom_photo_and_video_library = 2131952759;
  
  @StringRes
  public static final int intercom_placeholder_datepicker = 2131952760;
  
  @StringRes
  public static final int intercom_placeholder_email_input = 2131952761;
  
  @StringRes
  public static final int intercom_placeholder_numerical_inputs = 2131952762;
  
  @StringRes
  public static final int intercom_placeholder_text_inputs = 2131952763;
  
  @StringRes
  public static final int intercom_please_select = 2131952764;
  
  @StringRes
  public static final int intercom_plus_x_more = 2131952765;
  
  @StringRes
  public static final int intercom_powered_by_intercom = 2131952766;
  
  @StringRes
  public static final int intercom_profile_location = 2131952767;
  
  @StringRes
  public static final int intercom_rate_your_conversation = 2131952768;
  
  @StringRes
  public static final int intercom_reload = 2131952769;
  
  @StringRes
  public static final int intercom_reply = 2131952770;
  
  @StringRes
  public static final int intercom_reply_from_admin = 2131952771;
  
  @StringRes
  public static final int intercom_reply_to_conversation = 2131952772;
  
  @StringRes
  public static final int intercom_retry = 2131952773;
  
  @StringRes
  public static final int intercom_search_browse_empty_state_text = 2131952774;
  
  @StringRes
  public static final int intercom_search_for_help = 2131952775;
  
  @StringRes
  public static final int intercom_search_gif = 2131952776;
  
  @StringRes
  public static final int intercom_search_help_articles = 2131952777;
  
  @StringRes
  public static final int intercom_see_all = 2131952778;
  
  @StringRes
  public static final int intercom_see_all_conversations = 2131952779;
  
  @StringRes
  public static final int intercom_see_past_conversations = 2131952780;
  
  @StringRes
  public static final int intercom_see_previous_conversations = 2131952781;
  
  @StringRes
  public static final int intercom_send = 2131952782;
  
  @StringRes
  public static final int intercom_send_a_message_reply_time = 2131952783;
  
  @StringRes
  public static final int intercom_send_us_a_message = 2131952784;
  
  @StringRes
  public static final int intercom_send_us_a_message_bot = 2131952785;
  
  @StringRes
  public static final int intercom_shared_by = 2131952786;
  
  @StringRes
  public static final int intercom_show_less = 2131952787;
  
  @StringRes
  public static final int intercom_single_article = 2131952788;
  
  @StringRes
  public static final int intercom_single_collection = 2131952789;
  
  @StringRes
  public static final int intercom_some_things_failed_to_load = 2131952790;
  
  @StringRes
  public static final int intercom_something_went_wrong_try_again = 2131952791;
  
  @StringRes
  public static final int intercom_source = 2131952792;
  
  @StringRes
  public static final int intercom_sources = 2131952793;
  
  @StringRes
  public static final int intercom_spaces_error_description = 2131952794;
  
  @StringRes
  public static final int intercom_spaces_error_title = 2131952795;
  
  @StringRes
  public static final int intercom_start_a_conversation = 2131952796;
  
  @StringRes
  public static final int intercom_start_another_conversation = 2131952797;
  
  @StringRes
  public static final int intercom_start_conversation = 2131952798;
  
  @StringRes
  public static final int intercom_still_generating_answer = 2131952799;
  
  @StringRes
  public static final int intercom_still_thinking = 2131952800;
  
  @StringRes
  public static final int intercom_still_working_on_it = 2131952801;
  
  @StringRes
  public static final int intercom_stop_upload = 2131952802;
  
  @StringRes
  public static final int intercom_storage_access_request = 2131952803;
  
  @StringRes
  public static final int intercom_string_is_incorrect = 2131952804;
  
  @StringRes
  public static final int intercom_submit = 2131952805;
  
  @StringRes
  public static final int intercom_suggested_articles = 2131952806;
  
  @StringRes
  public static final int intercom_surveys_all_options_response_hint = 2131952807;
  
  @StringRes
  public static final int intercom_surveys_dismiss = 2131952808;
  
  @StringRes
  public static final int intercom_surveys_done_button = 2131952809;
  
  @StringRes
  public static final int intercom_surveys_dropdown_default_option = 2131952810;
  
  @StringRes
  public static final int intercom_surveys_email_error = 2131952811;
  
  @StringRes
  public static final int intercom_surveys_fixed_response_count_response_hint = 2131952812;
  
  @StringRes
  public static final int intercom_surveys_from_company = 2131952813;
  
  @StringRes
  public static final int intercom_surveys_from_teammate = 2131952814;
  
  @StringRes
  public static final int intercom_surveys_multi_select_too_few_responses = 2131952815;
  
  @StringRes
  public static final int intercom_surveys_multi_select_too_many_responses = 2131952816;
  
  @StringRes
  public static final int intercom_surveys_multi_star_rating = 2131952817;
  
  @StringRes
  public static final int intercom_surveys_multiselect_other_option = 2131952818;
  
  @StringRes
  public static final int intercom_surveys_multiselect_other_option_input_label = 2131952819;
  
  @StringRes
  public static final int intercom_surveys_multiselect_other_option_input_placeholder = 2131952820;
  
  @StringRes
  public static final int intercom_surveys_multiselect_other_option_value = 2131952821;
  
  @StringRes
  public static final int intercom_surveys_next_button = 2131952822;
  
  @StringRes
  public static final int intercom_surveys_nps_lower_label = 2131952823;
  
  @StringRes
  public static final int intercom_surveys_nps_upper_label = 2131952824;
  
  @StringRes
  public static final int intercom_surveys_number_error = 2131952825;
  
  @StringRes
  public static final int intercom_surveys_one_star_rating = 2131952826;
  
  @StringRes
  public static final int intercom_surveys_question_question_number_of_question_count = 2131952827;
  
  @StringRes
  public static final int intercom_surveys_required_question = 2131952828;
  
  @StringRes
  public static final int intercom_surveys_required_response = 2131952829;
  
  @StringRes
  public static final int intercom_surveys_response_range_response_hint = 2131952830;
  
  @StringRes
  public static final int intercom_surveys_response_too_long = 2131952831;
  
  @StringRes
  public static final int intercom_surveys_response_too_short = 2131952832;
  
  @StringRes
  public static final int intercom_surveys_sender_image = 2131952833;
  
  @StringRes
  public static final int intercom_surveys_single_response_hint = 2131952834;
  
  @StringRes
  public static final int intercom_surveys_telephone_error = 2131952835;
  
  @StringRes
  public static final int intercom_surveys_text_input_question_placeholder = 2131952836;
  
  @StringRes
  public static final int intercom_tap_to_send_image = 2131952837;
  
  @StringRes
  public static final int intercom_tasks_space_title = 2131952838;
  
  @StringRes
  public static final int intercom_team_name_custom_response_delay_2 = 2131952839;
  
  @StringRes
  public static final int intercom_team_name_custom_response_delay_3 = 2131952840;
  
  @StringRes
  public static final int intercom_team_name_proactive_expected_response_delay_one_business_day = 2131952841;
  
  @StringRes
  public static final int intercom_team_name_proactive_expected_response_delay_two_business_days = 2131952842;
  
  @StringRes
  public static final int intercom_teammate_from_company = 2131952843;
  
  @StringRes
  public static final int intercom_tell_us_more = 2131952844;
  
  @StringRes
  public static final int intercom_tell_us_what_you_need = 2131952845;
  
  @StringRes
  public static final int intercom_thanks_custom_response_delay_one_business_day = 2131952846;
  
  @StringRes
  public static final int intercom_thanks_custom_response_delay_two_business_days = 2131952847;
  
  @StringRes
  public static final int intercom_thanks_for_letting_us_know = 2131952848;
  
  @StringRes
  public static final int intercom_thanks_proactive_expected_response_delay_unknown = 2131952849;
  
  @StringRes
  public static final int intercom_that_country_code_doesnt_look_quite_right = 2131952850;
  
  @StringRes
  public static final int intercom_that_email_address_doesnt_look_quite_right = 2131952851;
  
  @StringRes
  public static final int intercom_that_number_doesnt_look_quite_right = 2131952852;
  
  @StringRes
  public static final int intercom_that_number_has_too_many_digits = 2131952853;
  
  @StringRes
  public static final int intercom_that_number_is_missing_a_few_digits = 2131952854;
  
  @StringRes
  public static final int intercom_that_number_needs_a_prefix = 2131952855;
  
  @StringRes
  public static final int intercom_the_team_can_help_if_needed = 2131952856;
  
  @StringRes
  public static final int intercom_the_team_typically_replies_in_hours = 2131952857;
  
  @StringRes
  public static final int intercom_the_team_typically_replies_in_one_business_day = 2131952858;
  
  @StringRes
  public static final int intercom_the_team_typically_replies_in_two_business_days = 2131952859;
  
  @StringRes
  public static final int intercom_thinking = 2131952860;
  
  @StringRes
  public static final int intercom_ticket_could_not_be_created = 2131952861;
  
  @StringRes
  public static final int intercom_ticket_create_ticket_with_type_title = 2131952862;
  
  @StringRes
  public static final int intercom_ticket_current_status = 2131952863;
  
  @StringRes
  public static final int intercom_ticket_current_status_with_date = 2131952864;
  
  @StringRes
  public static final int intercom_ticket_details_attributes_accessibility_text = 2131952865;
  
  @StringRes
  public static final int intercom_ticket_details_for_title = 2131952866;
  
  @StringRes
  public static final int intercom_ticket_details_notification_detail = 2131952867;
  
  @StringRes
  public static final int intercom_ticket_sla_details = 2131952868;
  
  @StringRes
  public static final int intercom_ticket_status_details = 2131952869;
  
  @StringRes
  public static final int intercom_ticket_status_event_moved_automation_with_bullet_point = 2131952870;
  
  @StringRes
  public static final int intercom_ticket_status_event_moved_with_bullet_point = 2131952871;
  
  @StringRes
  public static final int intercom_tickets_add_file = 2131952872;
  
  @StringRes
  public static final int intercom_tickets_add_files = 2131952873;
  
  @StringRes
  public static final int intercom_tickets_create_ticket = 2131952874;
  
  @StringRes
  public static final int intercom_tickets_create_ticket_fallback = 2131952875;
  
  @StringRes
  public static final int intercom_tickets_email_copy = 2131952876;
  
  @StringRes
  public static final int intercom_tickets_email_subject = 2131952877;
  
  @StringRes
  public static final int intercom_tickets_estimated_resolution = 2131952878;
  
  @StringRes
  public static final int intercom_tickets_files_added = 2131952879;
  
  @StringRes
  public static final int intercom_tickets_have_a_question = 2131952880;
  
  @StringRes
  public static final int intercom_tickets_in_progress_status_detail = 2131952881;
  
  @StringRes
  public static final int intercom_tickets_in_progress_status_detail_with_assignee = 2131952882;
  
  @StringRes
  public static final int intercom_tickets_is_resolved = 2131952883;
  
  @StringRes
  public static final int intercom_tickets_log_a_ticket = 2131952884;
  
  @StringRes
  public static final int intercom_tickets_resolved_status_detail = 2131952885;
  
  @StringRes
  public static final int intercom_tickets_resolved_status_detail_with_assignee = 2131952886;
  
  @StringRes
  public static final int intercom_tickets_sla = 2131952887;
  
  @StringRes
  public static final int intercom_tickets_space_title = 2131952888;
  
  @StringRes
  public static final int intercom_tickets_status_description_completed = 2131952889;
  
  @StringRes
  public static final int intercom_tickets_status_description_more_info = 2131952890;
  
  @StringRes
  public static final int intercom_tickets_status_description_prefix_status_changed_by_admin = 2131952891;
  
  @StringRes
  public static final int intercom_tickets_status_description_prefix_status_changed_by_operator = 2131952892;
  
  @StringRes
  public static final int intercom_tickets_status_description_prefix_when_submitted = 2131952893;
  
  @StringRes
  public static final int intercom_tickets_status_description_well_pick_up_soon = 2131952894;
  
  @StringRes
  public static final int intercom_tickets_status_description_working_on = 2131952895;
  
  @StringRes
  public static final int intercom_tickets_status_event_moved = 2131952896;
  
  @StringRes
  public static final int intercom_tickets_status_event_moved_automation = 2131952897;
  
  @StringRes
  public static final int intercom_tickets_status_event_submitted = 2131952898;
  
  @StringRes
  public static final int intercom_tickets_status_in_progress = 2131952899;
  
  @StringRes
  public static final int intercom_tickets_status_resolved = 2131952900;
  
  @StringRes
  public static final int intercom_tickets_status_submitted = 2131952901;
  
  @StringRes
  public static final int intercom_tickets_status_waiting_on_you = 2131952902;
  
  @StringRes
  public static final int intercom_tickets_submitted_confirmation_header = 2131952903;
  
  @StringRes
  public static final int intercom_tickets_submitted_confirmation_paragraph = 2131952904;
  
  @StringRes
  public static final int intercom_tickets_submitted_status_detail = 2131952905;
  
  @StringRes
  public static final int intercom_tickets_submitted_status_detail_with_assignee = 2131952906;
  
  @StringRes
  public static final int intercom_tickets_updates_prompt = 2131952907;
  
  @StringRes
  public static final int intercom_tickets_view_ticket = 2131952908;
  
  @StringRes
  public static final int intercom_tickets_waiting_on_customer_status_detail = 2131952909;
  
  @StringRes
  public static final int intercom_tickets_waiting_on_customer_status_detail_with_assignee = 2131952910;
  
  @StringRes
  public static final int intercom_time_day_ago = 2131952911;
  
  @StringRes
  public static final int intercom_time_future_1h = 2131952912;
  
  @StringRes
  public static final int intercom_time_future_2h = 2131952913;
  
  @StringRes
  public static final int intercom_time_future_30m = 2131952914;
  
  @StringRes
  public static final int intercom_time_future_3h = 2131952915;
  
  @StringRes
  public static final int intercom_time_future_day_0 = 2131952916;
  
  @StringRes
  public static final int intercom_time_future_day_1 = 2131952917;
  
  @StringRes
  public static final int intercom_time_future_day_2 = 2131952918;
  
  @StringRes
  public static final int intercom_time_future_day_3 = 2131952919;
  
  @StringRes
  public static final int intercom_time_future_day_4 = 2131952920;
  
  @StringRes
  public static final int intercom_time_future_day_5 = 2131952921;
  
  @StringRes
  public static final int intercom_time_future_day_6 = 2131952922;
  
  @StringRes
  public static final int intercom_time_future_later_today = 2131952923;
  
  @StringRes
  public static final int intercom_time_future_next_week = 2131952924;
  
  @StringRes
  public static final int intercom_time_future_tomorrow = 2131952925;
  
  @StringRes
  public static final int intercom_time_hour_ago = 2131952926;
  
  @StringRes
  public static final int intercom_time_just_now = 2131952927;
  
  @StringRes
  public static final int intercom_time_minute_ago = 2131952928;
  
  @StringRes
  public static final int intercom_time_week_ago = 2131952929;
  
  @StringRes
  public static final int intercom_time_yesterday = 2131952930;
  
  @StringRes
  public static final int intercom_try_again = 2131952931;
  
  @StringRes
  public static final int intercom_try_again_minute = 2131952932;
  
  @StringRes
  public static final int intercom_try_use_different_keywords = 2131952933;
  
  @StringRes
  public static final int intercom_twitter_follow = 2131952934;
  
  @StringRes
  public static final int intercom_two_business_days = 2131952935;
  
  @StringRes
  public static final int intercom_type_a_number = 2131952936;
  
  @StringRes
  public static final int intercom_typically_replies_in_one_business_day = 2131952937;
  
  @StringRes
  public static final int intercom_typically_replies_in_two_business_days = 2131952938;
  
  @StringRes
  public static final int intercom_unread_message_count = 2131952939;
  
  @StringRes
  public static final int intercom_upfront_collection_form_close_out = 2131952940;
  
  @StringRes
  public static final int intercom_upfront_collection_form_introduction = 2131952941;
  
  @StringRes
  public static final int intercom_upfront_collection_form_submission_confirmation = 2131952942;
  
  @StringRes
  public static final int intercom_upfront_collection_form_subtitle = 2131952943;
  
  @StringRes
  public static final int intercom_upfront_collection_form_subtitle_submitted = 2131952944;
  
  @StringRes
  public static final int intercom_upfront_collection_form_title = 2131952945;
  
  @StringRes
  public static final int intercom_upfront_collection_form_title_submitted = 2131952946;
  
  @StringRes
  public static final int intercom_upload_failed = 2131952947;
  
  @StringRes
  public static final int intercom_upload_max_files_allowed = 2131952948;
  
  @StringRes
  public static final int intercom_upload_max_files_size = 2131952949;
  
  @StringRes
  public static final int intercom_user_avatar_image = 2131952950;
  
  @StringRes
  public static final int intercom_view_all = 2131952951;
  
  @StringRes
  public static final int intercom_view_post = 2131952952;
  
  @StringRes
  public static final int intercom_we_run_on_intercom = 2131952953;
  
  @StringRes
  public static final int intercom_working_on_it = 2131952954;
  
  @StringRes
  public static final int intercom_you = 2131952955;
  
  @StringRes
  public static final int intercom_you_are_all_up_to_date = 2131952956;
  
  @StringRes
  public static final int intercom_you_have_new_messages = 2131952957;
  
  @StringRes
  public static final int intercom_you_rated_the_conversation = 2131952958;
  
  @StringRes
  public static final int intercom_youll_be_notified_here_and_by_email = 2131952959;
  
  @StringRes
  public static final int intercom_your_checklists = 2131952960;
  
  @StringRes
  public static final int intercom_your_conversations = 2131952961;
  
  @StringRes
  public static final int intercom_your_recent_message = 2131952962;
  
  @StringRes
  public static final int intercom_your_recent_messages = 2131952963;
  
  @StringRes
  public static final int intercom_your_ticket = 2131952964;
  
  @StringRes
  public static final int inventory = 2131952968;
  
  @StringRes
  public static final int is_seected_in_the_filter = 2131952972;
  
  @StringRes
  public static final int item = 2131952975;
  
  @StringRes
  public static final int item_description = 2131952980;
  
  @StringRes
  public static final int item_description_is_required = 2131952981;
  
  @StringRes
  public static final int item_no_longer_available = 2131952985;
  
  @StringRes
  public static final int item_title_is_required = 2131952994;
  
  @StringRes
  public static final int item_view_role_description = 2131952996;
  
  @StringRes
  public static final int items_will_be_removed_in_placeholder_days = 2131953001;
  
  @StringRes
  public static final int jewelry = 2131953005;
  
  @StringRes
  public static final int jewelry_review = 2131953019;
  
  @StringRes
  public static final int keywords_comma_separated = 2131953033;
  
  @StringRes
  public static final int lab = 2131953034;
  
  @StringRes
  public static final int lab_caps = 2131953035;
  
  @StringRes
  public static final int lab_number = 2131953038;
  
  @StringRes
  public static final int last_twelve_months = 2131953049;
  
  @StringRes
  public static final int leads = 2131953054;
  
  @StringRes
  public static final int length = 2131953060;
  
  @StringRes
  public static final int link = 2131953062;
  
  @StringRes
  public static final int link1 = 2131953063;
  
  @StringRes
  public static final int link2 = 2131953064;
  
  @StringRes
  public static final int links = 2131953066;
  
  @StringRes
  public static final int list = 2131953067;
  
  @StringRes
  public static final int lists = 2131953073;
  
  @StringRes
  public static final int load = 2131953074;
  
  @StringRes
  public static final int load_item = 2131953079;
  
  @StringRes
  public static final int loading = 2131953082;
  
  @StringRes
  public static final int loc_dot = 2131953086;
  
  @StringRes
  public static final int location = 2131953087;
  
  @StringRes
  public static final int location_s = 2131953090;
  
  @StringRes
  public static final int locked_feature_message = 2131953091;
  
  @StringRes
  public static final int login_not_authorization_msg = 2131953099;
  
  @StringRes
  public static final int lot = 2131953105;
  
  @StringRes
  public static final int lot_sharp = 2131953107;
  
  @StringRes
  public static final int m3_sys_motion_easing_emphasized = 2131953112;
  
  @StringRes
  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953113;
  
  @StringRes
  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953114;
  
  @StringRes
  public static final int m3_sys_motion_easing_emphasized_path_data = 2131953115;
  
  @StringRes
  public static final int m3_sys_motion_easing_legacy = 2131953116;
  
  @StringRes
  public static final int m3_sys_motion_easing_legacy_accelerate = 2131953117;
  
  @StringRes
  public static final int m3_sys_motion_easing_legacy_decelerate = 2131953118;
  
  @StringRes
  public static final int m3_sys_motion_easing_linear = 2131953119;
  
  @StringRes
  public static final int m3_sys_motion_easing_standard = 2131953120;
  
  @StringRes
  public static final int m3_sys_motion_easing_standard_accelerate = 2131953121;
  
  @StringRes
  public static final int m3_sys_motion_easing_standard_decelerate = 2131953122;
  
  @StringRes
  public static final int main_menu = 2131953180;
  
  @StringRes
  public static final int maintenance_menu = 2131953181;
  
  @StringRes
  public static final int matched_pair = 2131953202;
  
  @StringRes
  public static final int matched_pairs = 2131953206;
  
  @StringRes
  public static final int material_clock_display_divider = 2131953208;
  
  @StringRes
  public static final int material_clock_toggle_content_description = 2131953209;
  
  @StringRes
  public static final int material_hour_24h_suffix = 2131953210;
  
  @StringRes
  public static final int material_hour_selection = 2131953211;
  
  @StringRes
  public static final int material_hour_suffix = 2131953212;
  
  @StringRes
  public static final int material_minute_selection = 2131953213;
  
  @StringRes
  public static final int material_minute_suffix = 2131953214;
  
  @StringRes
  public static final int material_motion_easing_accelerated = 2131953215;
  
  @StringRes
  public static final int material_motion_easing_decelerated = 2131953216;
  
  @StringRes
  public static final int material_motion_easing_emphasized = 2131953217;
  
  @StringRes
  public static final int material_motion_easing_linear = 2131953218;
  
  @StringRes
  public static final int material_motion_easing_standard = 2131953219;
  
  @StringRes
  public static final int material_slider_range_end = 2131953220;
  
  @StringRes
  public static final int material_slider_range_start = 2131953221;
  
  @StringRes
  public static final int material_slider_value = 2131953222;
  
  @StringRes
  public static final int material_timepicker_am = 2131953223;
  
  @StringRes
  public static final int material_timepicker_clock_mode_description = 2131953224;
  
  @StringRes
  public static final int material_timepicker_hour = 2131953225;
  
  @StringRes
  public static final int material_timepicker_minute = 2131953226;
  
  @StringRes
  public static final int material_timepicker_pm = 2131953227;
  
  @StringRes
  public static final int material_timepicker_select_time = 2131953228;
  
  @StringRes
  public static final int material_timepicker_text_input_mode_description = 2131953229;
  
  @StringRes
  public static final int max = 2131953231;
  
  @StringRes
  public static final int max_8_favorites = 2131953233;
  
  @StringRes
  public static final int me = 2131953238;
  
  @StringRes
  public static final int measurement_dot = 2131953239;
  
  @StringRes
  public static final int measurements = 2131953240;
  
  @StringRes
  public static final int measurements_dot = 2131953241;
  
  @StringRes
  public static final int measurements_mm = 2131953242;
  
  @StringRes
  public static final int media = 2131953243;
  
  @StringRes
  public static final int melee_calculator = 2131953247;
  
  @StringRes
  public static final int member_directory = 2131953250;
  
  @StringRes
  public static final int member_name = 2131953251;
  
  @StringRes
  public static final int member_name_with_colons = 2131953252;
  
  @StringRes
  public static final int members = 2131953253;
  
  @StringRes
  public static final int membership = 2131953255;
  
  @StringRes
  public static final int memo = 2131953256;
  
  @StringRes
  public static final int metric = 2131953270;
  
  @StringRes
  public static final int milky = 2131953271;
  
  @StringRes
  public static final int minimum_order = 2131953279;
  
  @StringRes
  public static final int mm = 2131953280;
  
  @StringRes
  public static final int more = 2131953282;
  
  @StringRes
  public static final int mtrl_badge_numberless_content_description = 2131953287;
  
  @StringRes
  public static final int mtrl_checkbox_button_icon_path_checked = 2131953288;
  
  @StringRes
  public static final int mtrl_checkbox_button_icon_path_group_name = 2131953289;
  
  @StringRes
  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131953290;
  
  @StringRes
  public static final int mtrl_checkbox_button_icon_path_name = 2131953291;
  
  @StringRes
  public static final int mtrl_checkbox_button_path_checked = 2131953292;
  
  @StringRes
  public static final int mtrl_checkbox_button_path_group_name = 2131953293;
  
  @StringRes
  public static final int mtrl_checkbox_button_path_name = 2131953294;
  
  @StringRes
  public static final int mtrl_checkbox_button_path_unchecked = 2131953295;
  
  @StringRes
  public static final int mtrl_checkbox_state_description_checked = 2131953296;
  
  @StringRes
  public static final int mtrl_checkbox_state_description_indeterminate = 2131953297;
  
  @StringRes
  public static final int mtrl_checkbox_state_description_unchecked = 2131953298;
  
  @StringRes
  public static final int mtrl_chip_close_icon_content_description = 2131953299;
  
  @StringRes
  public static final int mtrl_exceed_max_badge_number_content_description = 2131953300;
  
  @StringRes
  public static final int mtrl_exceed_max_badge_number_suffix = 2131953301;
  
  @StringRes
  public static final int mtrl_picker_a11y_next_month = 2131953302;
  
  @StringRes
  public static final int mtrl_picker_a11y_prev_month = 2131953303;
  
  @StringRes
  public static final int mtrl_picker_announce_current_range_selection = 2131953304;
  
  @StringRes
  public static final int mtrl_picker_announce_current_selection = 2131953305;
  
  @StringRes
  public static final int mtrl_picker_announce_current_selection_none = 2131953306;
  
  @StringRes
  public static final int mtrl_picker_cancel = 2131953307;
  
  @StringRes
  public static final int mtrl_picker_confirm = 2131953308;
  
  @StringRes
  public static final int mtrl_picker_date_header_selected = 2131953309;
  
  @StringRes
  public static final int mtrl_picker_date_header_title = 2131953310;
  
  @StringRes
  public static final int mtrl_picker_date_header_unselected = 2131953311;
  
  @StringRes
  public static final int mtrl_picker_day_of_week_column_header = 2131953312;
  
  @StringRes
  public static final int mtrl_picker_end_date_description = 2131953313;
  
  @StringRes
  public static final int mtrl_picker_invalid_format = 2131953314;
  
  @StringRes
  public static final int mtrl_picker_invalid_format_example = 2131953315;
  
  @StringRes
  public static final int mtrl_picker_invalid_format_use = 2131953316;
  
  @StringRes
  public static final int mtrl_picker_invalid_range = 2131953317;
  
  @StringRes
  public static final int mtrl_picker_navigate_to_current_year_description = 2131953318;
  
  @StringRes
  public static final int mtrl_picker_navigate_to_year_description = 2131953319;
  
  @StringRes
  public static final int mtrl_picker_out_of_range = 2131953320;
  
  @StringRes
  public static final int mtrl_picker_range_header_only_end_selected = 2131953321;
  
  @StringRes
  public static final int mtrl_picker_range_header_only_start_selected = 2131953322;
  
  @StringRes
  public static final int mtrl_picker_range_header_selected = 2131953323;
  
  @StringRes
  public static final int mtrl_picker_range_header_title = 2131953324;
  
  @StringRes
  public static final int mtrl_picker_range_header_unselected = 2131953325;
  
  @StringRes
  public static final int mtrl_picker_save = 2131953326;
  
  @StringRes
  public static final int mtrl_picker_start_date_description = 2131953327;
  
  @StringRes
  public static final int mtrl_picker_text_input_date_hint = 2131953328;
  
  @StringRes
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131953329;
  
  @StringRes
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131953330;
  
  @StringRes
  public static final int mtrl_picker_text_input_day_abbr = 2131953331;
  
  @StringRes
  public static final int mtrl_picker_text_input_month_abbr = 2131953332;
  
  @StringRes
  public static final int mtrl_picker_text_input_year_abbr = 2131953333;
  
  @StringRes
  public static final int mtrl_picker_today_description = 2131953334;
  
  @StringRes
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131953335;
  
  @StringRes
  public static final int mtrl_picker_toggle_to_day_selection = 2131953336;
  
  @StringRes
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131953337;
  
  @StringRes
  public static final int mtrl_picker_toggle_to_year_selection = 2131953338;
  
  @StringRes
  public static final int mtrl_switch_thumb_group_name = 2131953339;
  
  @StringRes
  public static final int mtrl_switch_thumb_path_checked = 2131953340;
  
  @StringRes
  public static final int mtrl_switch_thumb_path_morphing = 2131953341;
  
  @StringRes
  public static final int mtrl_switch_thumb_path_name = 2131953342;
  
  @StringRes
  public static final int mtrl_switch_thumb_path_pressed = 2131953343;
  
  @StringRes
  public static final int mtrl_switch_thumb_path_unchecked = 2131953344;
  
  @StringRes
  public static final int mtrl_switch_track_decoration_path = 2131953345;
  
  @StringRes
  public static final int mtrl_switch_track_path = 2131953346;
  
  @StringRes
  public static final int mtrl_timepicker_cancel = 2131953347;
  
  @StringRes
  public static final int mtrl_timepicker_confirm = 2131953348;
  
  @StringRes
  public static final int must_be_up_to_200 = 2131953356;
  
  @StringRes
  public static final int my_favorites = 2131953367;
  
  @StringRes
  public static final int my_listings = 2131953371;
  
  @StringRes
  public static final int name = 2131953387;
  
  @StringRes
  public static final int native_body = 2131953389;
  
  @StringRes
  public static final int native_headline = 2131953390;
  
  @StringRes
  public static final int native_media_view = 2131953391;
  
  @StringRes
  public static final int navigation_menu = 2131953392;
  
  @StringRes
  public static final int need_additional_help = 2131953393;
  
  @StringRes
  public static final int negative = 2131953394;
  
  @StringRes
  public static final int network_error = 2131953396;
  
  @StringRes
  public static final int network_error_message = 2131953397;
  
  @StringRes
  public static final int network_is_not_available_error = 2131953398;
  
  /**
   * The trailing underscore is needed because new is a reserved word in Java and cannot be a field
   * name. Code must refer to it as new_.
   */
  @StringRes
  public static final int new_ = 2131953399;
  
  @StringRes
  public static final int new_contact = 2131953402;
  
  @StringRes
  public static final int new_features_stability_bug_fixes = 2131953404;
  
  @StringRes
  public static final int new_tracked_group = 2131953410;
  
  @StringRes
  public static final int new_version_includes = 2131953411;
  
  @StringRes
  public static final int new_version_of = 2131953412;
  
  @StringRes
  public static final int news = 2131953414;
  
  @StringRes
  public static final int news_articles = 2131953417;
  
  @StringRes
  public static final int no = 2131953443;
  
  @StringRes
  public static final int no_bgm = 2131953446;
  
  @StringRes
  public static final int no_compare_diamonds_results = 2131953450;
  
  @StringRes
  public static final int no_filters_selected = 2131953454;
  
  @StringRes
  public static final int no_internet_connection = 2131953455;
  
  @StringRes
  public static final int no_notification = 2131953461;
  
  @StringRes
  public static final int no_release_notes_for_this_version = 2131953464;
  
  @StringRes
  public static final int no_treatment = 2131953470;
  
  @StringRes
  public static final int none = 2131953473;
  
  @StringRes
  public static final int not_selected = 2131953475;
  
  @StringRes
  public static final int not_set = 2131953476;
  
  @StringRes
  public static final int note = 2131953478;
  
  @StringRes
  public static final int note_colon = 2131953480;
  
  @StringRes
  public static final int notes = 2131953482;
  
  @StringRes
  public static final int notification_will_continue_to_appear_until_a_renewal = 2131953485;
  
  @StringRes
  public static final int notification_will_continue_to_appear_until_a_renewal_is_performed = 2131953486;
  
  @StringRes
  public static final int notifications = 2131953487;
  
  @StringRes
  public static final int now = 2131953492;
  
  @StringRes
  public static final int number_cant_be_less_than_001 = 2131953493;
  
  /**
   * As with other names, these number_ ids follow alphabetical name order. number_eight
   * (2131953496) is below number_five (2131953497), so the id values do not track the digit each
   * name spells.
   */
  @StringRes
  public static final int number_eight = 2131953496;
  
  @StringRes
  public static final int number_five = 2131953497;
  
  @StringRes
  public static final int number_four = 2131953498;
  
  @StringRes
  public static final int number_items_in_stock = 2131953499;
  
  @StringRes
  public static final int number_nine = 2131953500;
  
  @StringRes
  public static final int number_one = 2131953504;
  
  @StringRes
  public static final int number_seven = 2131953505;
  
  @StringRes
  public static final int number_six = 2131953506;
  
  @StringRes
  public static final int number_three = 2131953508;
  
  @StringRes
  public static final int number_two = 2131953509;
  
  @StringRes
  public static final int number_zero = 2131953510;
  
  @StringRes
  public static final int off = 2131953512;
  
  @StringRes
  public static final int offline_notification_text = 2131953513;
  
  @StringRes
  public static final int offline_notification_title = 2131953514;
  
  @StringRes
  public static final int offline_opt_in_confirm = 2131953515;
  
  @StringRes
  public static final int offline_opt_in_confirmation = 2131953516;
  
  @StringRes
  public static final int offline_opt_in_decline = 2131953517;
  
  @StringRes
  public static final int offline_opt_in_message = 2131953518;
  
  @StringRes
  public static final int offline_opt_in_title = 2131953519;
  
  @StringRes
  public static final int ok = 2131953520;
  
  @StringRes
  public static final int on = 2131953522;
  
  @StringRes
  public static final int only = 2131953523;
  
  @StringRes
  public static final int oops = 2131953529;
  
  @StringRes
  public static final int open = 2131953531;
  
  @StringRes
  public static final int open_inclusions = 2131953535;
  
  @StringRes
  public static final int options = 2131953541;
  
  @StringRes
  public static final int or_preset_ratio = 2131953543;
  
  @StringRes
  public static final int os_version = 2131953550;
  
  @StringRes
  public static final int other = 2131953551;
  
  @StringRes
  public static final int overtone = 2131953554;
  
  @StringRes
  public static final int own_stock = 2131953557;
  
  @StringRes
  public static final int pairs = 2131953562;
  
  @StringRes
  public static final int parcel = 2131953564;
  
  @StringRes
  public static final int parcel_pricelist = 2131953570;
  
  @StringRes
  public static final int parcels_listed = 2131953574;
  
  @StringRes
  public static final int password_toggle_content_description = 2131953577;
  
  @StringRes
  public static final int paste_link_here = 2131953578;
  
  @StringRes
  public static final int path_password_eye = 2131953579;
  
  @StringRes
  public static final int path_password_eye_mask_strike_through = 2131953580;
  
  @StringRes
  public static final int path_password_eye_mask_visible = 2131953581;
  
  @StringRes
  public static final int path_password_strike_through = 2131953582;
  
  @StringRes
  public static final int pear_pricelist = 2131953588;
  
  @StringRes
  public static final int pear_rupee_pricelist = 2131953589;
  
  @StringRes
  public static final int people = 2131953591;
  
  @StringRes
  public static final int people_search_hint = 2131953592;
  
  @StringRes
  public static final int per_carat = 2131953593;
  
  @StringRes
  public static final int percent_positive = 2131953594;
  
  @StringRes
  public static final int percent_rap = 2131953595;
  
  @StringRes
  public static final int percentage = 2131953596;
  
  @StringRes
  public static final int permissions_blocked = 2131953598;
  
  @StringRes
  public static final int personal_note = 2131953599;
  
  @StringRes
  public static final int phone = 2131953601;
  
  @StringRes
  public static final int phone2 = 2131953602;
  
  @StringRes
  public static final int phone_number = 2131953604;
  
  @StringRes
  public static final int placeholder_ct = 2131953609;
  
  @StringRes
  public static final int placeholder_space_ct_capital = 2131953610;
  
  @StringRes
  public static final int placeholder_total = 2131953611;
  
  @StringRes
  public static final int plan_auto_renewal = 2131953612;
  
  @StringRes
  public static final int please_agree_to_the_terms_and_conditions = 2131953613;
  
  @StringRes
  public static final int please_fill_in_all_required_fields = 2131953618;
  
  @StringRes
  public static final int please_note_that_your_subscription_v2 = 2131953622;
  
  @StringRes
  public static final int please_search_for_a_member = 2131953623;
  
  @StringRes
  public static final int please_update = 2131953627;
  
  @StringRes
  public static final int plus = 2131953628;
  
  @StringRes
  public static final int polish = 2131953633;
  
  @StringRes
  public static final int positive = 2131953635;
  
  @StringRes
  public static final int potential_investment_grade = 2131953636;
  
  @StringRes
  public static final int powered_by = 2131953637;
  
  @StringRes
  public static final int pre_defined = 2131953639;
  
  @StringRes
  public static final int preference_copied = 2131953640;
  
  @StringRes
  public static final int preferences = 2131953641;
  
  @StringRes
  public static final int preferences_dot = 2131953642;
  
  @StringRes
  public static final int preferred_seller_locations = 2131953643;
  
  @StringRes
  public static final int preset_ratio = 2131953644;
  
  @StringRes
  public static final int previous_version = 2131953646;
  
  @StringRes
  public static final int price = 2131953647;
  
  @StringRes
  public static final int price_and_location = 2131953649;
  
  @StringRes
  public static final int price_and_shipping_location = 2131953651;
  
  @StringRes
  public static final int price_and_shipping_location_is_required = 2131953652;
  
  @StringRes
  public static final int price_has_been_changed = 2131953658;
  
  @StringRes
  public static final int price_is_required = 2131953660;
  
  @StringRes
  public static final int price_list = 2131953661;
  
  @StringRes
  public static final int price_list_download = 2131953663;
  
  @StringRes
  public static final int price_lists_download_are_not_available = 2131953664;
  
  @StringRes
  public static final int price_per_ct = 2131953670;
  
  @StringRes
  public static final int price_total = 2131953676;
  
  @StringRes
  public static final int price_validation_cannot_be_less_than_zero_error = 2131953677;
  
  @StringRes
  public static final int price_validation_is_required_error = 2131953678;
  
  @StringRes
  public static final int price_validation_must_be_greater_than_error = 2131953679;
  
  @StringRes
  public static final int price_validation_outside_range_error = 2131953680;
  
  @StringRes
  public static final int price_validation_outside_range_small_diamonds_error = 2131953681;
  
  @StringRes
  public static final int pricelist_description = 2131953682;
  
  @StringRes
  public static final int primary = 2131953689;
  
  @StringRes
  public static final int primary_account = 2131953690;
  
  @StringRes
  public static final int primary_suppliers = 2131953692;
  
  @StringRes
  public static final int privacy_policy = 2131953693;
  
  @StringRes
  public static final int product_information = 2131953697;
  
  @StringRes
  public static final int qc_instructions = 2131953708;
  
  @StringRes
  public static final int quick_selections = 2131953714;
  
  @StringRes
  public static final int quota_exceeded = 2131953716;
  
  @StringRes
  public static final int range_end = 2131953717;
  
  @StringRes
  public static final int range_start = 2131953719;
  
  @StringRes
  public static final int rap_lot = 2131953725;
  
  @StringRes
  public static final int rap_net_id = 2131953726;
  
  @StringRes
  public static final int rap_net_id_format = 2131953727;
  
  @StringRes
  public static final int rap_net_id_hash_format = 2131953728;
  
  @StringRes
  public static final int rap_net_lot = 2131953729;
  
  @StringRes
  public static final int rap_net_lot_number = 2131953730;
  
  @StringRes
  public static final int rap_net_lot_number_2rows = 2131953731;
  
  @StringRes
  public static final int rap_net_verified = 2131953733;
  
  @StringRes
  public static final int rap_per = 2131953734;
  
  @StringRes
  public static final int rap_percent = 2131953735;
  
  @StringRes
  public static final int rap_percent_without_spaces = 2131953736;
  
  @StringRes
  public static final int rap_percentage_format = 2131953737;
  
  @StringRes
  public static final int rap_spec = 2131953739;
  
  @StringRes
  public static final int rap_spec_with_spaces = 2131953742;
  
  /**
   * This field breaks the alphabetical run of rap names, yet its value 2131953743 is one above
   * rap_spec_with_spaces (2131953742). Declaration position, not the name's spelling, matches
   * numeric order at this point.
   */
  @StringRes
  public static final int obdevo = 2131953743;
  
  @StringRes
  public static final int obdevo_auctions = 2131953744;
  
  @StringRes
  public static final int obdevo_diamond_prices = 2131953745;
  
  @StringRes
  public static final int obdevo_news = 2131953754;
  
  @StringRes
  public static final int obdevo_news_notification = 2131953755;
  
  @StringRes
  public static final int rapid_code = 2131953760;
  
  /**
   * The zenvozo_ fields start at 2131953761, one above rapid_code (2131953760), and continue
   * upward. rapspec_gia below takes 2131953776.
   */
  @StringRes
  public static final int zenvozo_app_tutorials = 2131953761;
  
  @StringRes
  public static final int zenvozo_avg_title = 2131953762;
  
  @StringRes
  public static final int zenvozo_best_title = 2131953763;
  
  @StringRes
  public static final int zenvozo_buynow = 2131953764;
  
  @StringRes
  public static final int zenvozo_india = 2131953765;
  
  @StringRes
  public static final int zenvozo_jewelry_is_under_maintenance = 2131953766;
  
  @StringRes
  public static final int zenvozo_login = 2131953767;
  
  @StringRes
  public static final int zenvozo_login_id = 2131953768;
  
  @StringRes
  public static final int zenvozo_pricelist = 2131953772;
  
  @StringRes
  public static final int zenvozo_service = 2131953773;
  
  @StringRes
  public static final int zenvozo_version = 2131953774;
  
  @StringRes
  public static final int zenvozo_version_with_code = 2131953775;
  
  @StringRes
  public static final int rapspec_gia = 2131953776;
  
  @StringRes
  public static final int rating = 2131953782;
  
  @StringRes
  public static final int rating_percent = 2131953784;
  
  @StringRes
  public static final int ratings = 2131953785;
  
  @StringRes
  public static final int ratio = 2131953786;
  
  @StringRes
  public static final int read = 2131953787;
  
  @StringRes
  public static final int read_less = 2131953788;
  
  @StringRes
  public static final int read_more = 2131953789;
  
  @StringRes
  public static final int rectangle = 2131953794;
  
  @StringRes
  public static final int refresh = 2131953796;
  
  @StringRes
  public static final int remind_me_later = 2131953805;
  
  @StringRes
  public static final int remove = 2131953806;
  
  @StringRes
  public static final int remove_from_favorites = 2131953808;
  
  @StringRes
  public static final int remove_group_from_tracked = 2131953809;
  
  @StringRes
  public static final int remove_image = 2131953810;
  
  @StringRes
  public static final int renew = 2131953819;
  
  @StringRes
  public static final int report = 2131953824;
  
  @StringRes
  public static final int report_file = 2131953829;
  
  @StringRes
  public static final int report_link = 2131953832;
  
  @StringRes
  public static final int requests = 2131953842;
  
  @StringRes
  public static final int required = 2131953843;
  
  @StringRes
  public static final int reset = 2131953844;
  
  @StringRes
  public static final int reset_all = 2131953845;
  
  @StringRes
  public static final int result = 2131953853;
  
  @StringRes
  public static final int retry = 2131953855;
  
  @StringRes
  public static final int rough_source = 2131953861;
  
  @StringRes
  public static final int rough_source_provider = 2131953862;
  
  @StringRes
  public static final int round_diamonds_only = 2131953863;
  
  @StringRes
  public static final int round_pricelist = 2131953864;
  
  @StringRes
  public static final int round_rupee_pricelist = 2131953865;
  
  @StringRes
  public static final int s1 = 2131953868;
  
  @StringRes
  public static final int s2 = 2131953869;
  
  @StringRes
  public static final int s3 = 2131953870;
  
  @StringRes
  public static final int s4 = 2131953871;
  
  @StringRes
  public static final int s5 = 2131953872;
  
  @StringRes
  public static final int s6 = 2131953873;
  
  @StringRes
  public static final int s7 = 2131953874;
  
  @StringRes
  public static final int save = 2131953878;
  
  @StringRes
  public static final int save_diamond = 2131953883;
  
  @StringRes
  public static final int save_filters = 2131953885;
  
  @StringRes
  public static final int saved_calculations = 2131953891;
  
  @StringRes
  public static final int saved_search_created_successfully = 2131953894;
  
  @StringRes
  public static final int saved_search_reloaded = 2131953896;
  
  @StringRes
  public static final int saved_search_updated_successfully = 2131953898;
  
  @StringRes
  public static final int saved_search_was_updated = 2131953899;
  
  @StringRes
  public static final int saved_searches = 2131953900;
  
  @StringRes
  public static final int saved_searches_count = 2131953901;
  
  @StringRes
  public static final int score = 2131953904;
  
  @StringRes
  public static final int screen_size = 2131953905;
  
  @StringRes
  public static final int search = 2131953907;
  
  @StringRes
  public static final int search_hint = 2131953911;
  
  @StringRes
  public static final int search_menu_title = 2131953914;
  
  @StringRes
  public static final int search_results = 2131953921;
  
  @StringRes
  public static final int searchbar_scrolling_view_behavior = 2131953923;
  
  @StringRes
  public static final int searchview_clear_text_content_description = 2131953924;
  
  @StringRes
  public static final int searchview_navigation_content_description = 2131953925;
  
  @StringRes
  public static final int select = 2131953927;
  
  @StringRes
  public static final int select_a_cell = 2131953928;
  
  @StringRes
  public static final int select_a_flag = 2131953930;
  
  @StringRes
  public static final int select_active_notification = 2131953932;
  
  @StringRes
  public static final int select_all = 2131953933;
  
  @StringRes
  public static final int select_country = 2131953939;
  
  @StringRes
  public static final int select_items_to_remove = 2131953949;
  
  @StringRes
  public static final int select_placeholder = 2131953959;
  
  @StringRes
  public static final int select_state = 2131953964;
  
  @StringRes
  public static final int select_to_compare = 2131953965;
  
  @StringRes
  public static final int select_to_filter = 2131953966;
  
  @StringRes
  public static final int selected = 2131953970;
  
  @StringRes
  public static final int selected_diamonds = 2131953972;
  
  @StringRes
  public static final int sell = 2131953973;
  
  @StringRes
  public static final int seller = 2131953974;
  
  @StringRes
  public static final int seller_details = 2131953975;
  
  @StringRes
  public static final int seller_location = 2131953977;
  
  @StringRes
  public static final int seller_slash_diamond = 2131953978;
  
  @StringRes
  public static final int seller_spec = 2131953979;
  
  @StringRes
  public static final int send = 2131953981;
  
  @StringRes
  public static final int set = 2131953993;
  
  @StringRes
  public static final int shade = 2131954013;
  
  @StringRes
  public static final int shades = 2131954014;
  
  @StringRes
  public static final int shape = 2131954015;
  
  @StringRes
  public static final int shape_and_size = 2131954016;
  
  @StringRes
  public static final int shape_is_required = 2131954017;
  
  @StringRes
  public static final int share = 2131954018;
  
  @StringRes
  public static final int shared_item = 2131954028;
  
  @StringRes
  public static final int shipping = 2131954031;
  
  @StringRes
  public static final int shipping_address = 2131954032;
  
  @StringRes
  public static final int shipping_options = 2131954034;
  
  @StringRes
  public static final int show_listing_enter_btn = 2131954040;
  
  @StringRes
  public static final int show_only = 2131954045;
  
  @StringRes
  public static final int show_only_green_star_diamonds = 2131954047;
  
  @StringRes
  public static final int show_only_treated = 2131954048;
  
  @StringRes
  public static final int show_phone_number = 2131954053;
  
  @StringRes
  public static final int show_qc_instructions = 2131954054;
  
  @StringRes
  public static final int side_sheet_accessibility_pane_title = 2131954057;
  
  @StringRes
  public static final int side_sheet_behavior = 2131954058;
  
  @StringRes
  public static final int sieve_title = 2131954060;
  
  @StringRes
  public static final int size = 2131954066;
  
  @StringRes
  public static final int size_ct_in_brackets = 2131954068;
  
  @StringRes
  public static final int size_is_required = 2131954069;
  
  @StringRes
  public static final int sold_by = 2131954079;
  
  @StringRes
  public static final int some_items_in_cart_changed_status = 2131954080;
  
  @StringRes
  public static final int something_went_wrong = 2131954086;
  
  @StringRes
  public static final int sort = 2131954087;
  
  @StringRes
  public static final int source = 2131954088;
  
  @StringRes
  public static final int specific_range_size = 2131954091;
  
  @StringRes
  public static final int specific_size = 2131954092;
  
  @StringRes
  public static final int square = 2131954094;
  
  @StringRes
  public static final int state = 2131954100;
  
  @StringRes
  public static final int status = 2131954101;
  
  @StringRes
  public static final int status_bar_notification_info_overflow = 2131954102;
  
  @StringRes
  public static final int status_new = 2131954103;
  
  @StringRes
  public static final int stock_is_required = 2131954106;
  
  @StringRes
  public static final int stock_number = 2131954107;
  
  @StringRes
  public static final int stock_number_copied_to_clipboard = 2131954108;
  
  @StringRes
  public static final int stock_number_short = 2131954110;
  
  @StringRes
  public static final int submit = 2131954114;
  
  @StringRes
  public static final int subscription = 2131954116;
  
  @StringRes
  public static final int subscription_days_left = 2131954117;
  
  @StringRes
  public static final int subscription_expiration = 2131954118;
  
  @StringRes
  public static final int subtotal = 2131954120;
  
  @StringRes
  public static final int summary = 2131954121;
  
  @StringRes
  public static final int summary_collapsed_preference_list = 2131954122;
  
  @StringRes
  public static final int supplier_comment = 2131954123;
  
  @StringRes
  public static final int supplier_comment_short = 2131954124;
  
  @StringRes
  public static final int supplier_info = 2131954127;
  
  @StringRes
  public static final int support = 2131954128;
  
  @StringRes
  public static final int support_info = 2131954129;
  
  @StringRes
  public static final int suspended = 2131954130;
  
  @StringRes
  public static final int switch_role = 2131954131;
  
  @StringRes
  public static final int symmetry = 2131954132;
  
  @StringRes
  public static final int symmetry_dot = 2131954133;
  
  @StringRes
  public static final int system_date_format = 2131954134;
  
  @StringRes
  public static final int system_font_size = 2131954135;
  
  @StringRes
  public static final int system_language = 2131954136;
  
  @StringRes
  public static final int system_region = 2131954138;
  
  @StringRes
  public static final int system_time_format = 2131954139;
  
  @StringRes
  public static final int system_time_zone = 2131954140;
  
  @StringRes
  public static final int tab = 2131954141;
  
  @StringRes
  public static final int table = 2131954142;
  
  @StringRes
  public static final int table_percent = 2131954143;
  
  @StringRes
  public static final int table_percentage = 2131954146;
  
  @StringRes
  public static final int table_range_must_be_0_to_100 = 2131954147;
  
  @StringRes
  public static final int take_a_photo = 2131954148;
  
  @StringRes
  public static final int take_a_picture = 2131954149;
  
  @StringRes
  public static final int tc_buy = 2131954156;
  
  @StringRes
  public static final int tc_sell = 2131954157;
  
  @StringRes
  public static final int telephone = 2131954158;
  
  @StringRes
  public static final int template_percent = 2131954159;
  
  @StringRes
  public static final int terms = 2131954160;
  
  @StringRes
  public static final int terms_and_conditions = 2131954161;
  
  @StringRes
  public static final int thank_you_for_updating = 2131954163;
  
  @StringRes
  public static final int the_zenvozo_app_is_up_to_date = 2131954169;
  
  @StringRes
  public static final int there_are_no_app_tutorials = 2131954170;
  
  @StringRes
  public static final int timestamp = 2131954187;
  
  @StringRes
  public static final int to = 2131954190;
  
  @StringRes
  public static final int to_add_a_favorite_long_tap = 2131954191;
  
  @StringRes
  public static final int to_the_latest_version_of = 2131954192;
  
  @StringRes
  public static final int today = 2131954193;
  
  @StringRes
  public static final int total = 2131954197;
  
  @StringRes
  public static final int total_number_of_carats = 2131954202;
  
  @StringRes
  public static final int total_number_of_diamonds = 2131954203;
  
  @StringRes
  public static final int total_price_general_representation = 2131954206;
  
  @StringRes
  public static final int total_price_with_placeholder = 2131954207;
  
  @StringRes
  public static final int total_tracked = 2131954209;
  
  @StringRes
  public static final int tracked_diamonds = 2131954213;
  
  @StringRes
  public static final int tracked_group_is_empty = 2131954216;
  
  @StringRes
  public static final int tracked_groups = 2131954217;
  
  @StringRes
  public static final int trade_center_contact_seller_offer_cannot_be_greater_than_asking_price = 2131954235;
  
  @StringRes
  public static final int trade_item_details_image_count = 2131954360;
  
  /**
   * This name sits out of alphabetical place but keeps numeric order. Its value 2131954364 lies
   * between trade_item_details_image_count (2131954360) and tradescreen (2131954365).
   */
  @StringRes
  public static final int gartanix = 2131954364;
  
  @StringRes
  public static final int tradescreen = 2131954365;
  
  @StringRes
  public static final int translate_chat = 2131954370;
  
  @StringRes
  public static final int treatment = 2131954373;
  
  @StringRes
  public static final int treatment_dot = 2131954374;
  
  @StringRes
  public static final int try_again = 2131954378;
  
  @StringRes
  public static final int type = 2131954380;
  
  @StringRes
  public static final int type_a_member_name = 2131954383;
  
  @StringRes
  public static final int type_a_message_here_italic_dots = 2131954385;
  
  @StringRes
  public static final int type_a_name = 2131954386;
  
  @StringRes
  public static final int type_dots = 2131954389;
  
  @StringRes
  public static final int type_here_item_lot = 2131954391;
  
  @StringRes
  public static final int type_name_hint = 2131954393;
  
  @StringRes
  public static final int type_of_item = 2131954394;
  
  @StringRes
  public static final int type_special_quality_control_qc_instructions = 2131954396;
  
  @StringRes
  public static final int undo_all = 2131954408;
  
  @StringRes
  public static final int uninstall = 2131954409;
  
  @StringRes
  public static final int unknown_error = 2131954410;
  
  @StringRes
  public static final int unread = 2131954416;
  
  @StringRes
  public static final int unveiwed = 2131954420;
  
  @StringRes
  public static final int up_time = 2131954421;
  
  @StringRes
  public static final int update = 2131954425;
  
  @StringRes
  public static final int update_now = 2131954427;
  
  @StringRes
  public static final int updated = 2131954429;
  
  @StringRes
  public static final int updated_by_on = 2131954430;
  
  @StringRes
  public static final int upload = 2131954434;
  
  @StringRes
  public static final int upload_attachment_choose_file = 2131954435;
  
  @StringRes
  public static final int upload_failed = 2131954441;
  
  @StringRes
  public static final int upload_item = 2131954444;
  
  @StringRes
  public static final int url = 2131954447;
  
  @StringRes
  public static final int usd_to_currency_exchange_with_rupee_symbol = 2131954452;
  
  @StringRes
  public static final int usd_to_rupee_exchange_with_rupee_symbol = 2131954454;
  
  @StringRes
  public static final int usd_to_rupee_exchange_without_title = 2131954455;
  
  @StringRes
  public static final int use_only_if_ordered_by_customer_service = 2131954456;
  
  @StringRes
  public static final int v7_preference_off = 2131954468;
  
  @StringRes
  public static final int v7_preference_on = 2131954469;
  
  @StringRes
  public static final int video = 2131954475;
  
  @StringRes
  public static final int video_link = 2131954476;
  
  @StringRes
  public static final int view_all = 2131954477;
  
  @StringRes
  public static final int view_qc_instructions = 2131954479;
  
  @StringRes
  public static final int view_results = 2131954480;
  
  @StringRes
  public static final int viewed = 2131954481;
  
  @StringRes
  public static final int visibility = 2131954482;
  
  @StringRes
  public static final int watermark_label_prefix = 2131954484;
  
  @StringRes
  public static final int we_have_encountered_an_issue = 2131954488;
  
  @StringRes
  public static final int website = 2131954491;
  
  @StringRes
  public static final int whats_new = 2131954493;
  
  @StringRes
  public static final int whats_new_in_this_version = 2131954495;
  
  @StringRes
  public static final int where_the = 2131954498;
  
  @StringRes
  public static final int white = 2131954499;
  
  @StringRes
  public static final int white_inclusions = 2131954500;
  
  @StringRes
  public static final int width = 2131954501;
  
  @StringRes
  public static final int write_your_comment = 2131954509;
  
  @StringRes
  public static final int wrong_depth_range = 2131954510;
  
  @StringRes
  public static final int wrong_length_range = 2131954511;
  
  @StringRes
  public static final int wrong_price_range = 2131954512;
  
  @StringRes
  public static final int wrong_ratio_range = 2131954513;
  
  @StringRes
  public static final int wrong_size_range = 2131954514;
  
  @StringRes
  public static final int wrong_table_range = 2131954515;
  
  @StringRes
  public static final int wrong_width_range = 2131954516;
  
  /**
   * Worked example: 2131954520 − 2131951616 = 2904 = 0xB58, so this id is 0x7F130B58.
   */
  @StringRes
  public static final int yes = 2131954520;
  
  @StringRes
  public static final int yesterday = 2131954522;
  
  @StringRes
  public static final int you = 2131954523;
  
  @StringRes
  public static final int you_have_already_contacted_this_seller = 2131954532;
  
  /**
   * This field holds the largest value in the class: 2131954554, that is 0x7F130B7A, entry 2938.
   * Every value here stays far below the 0xFFFF entry limit of the 0x13 type.
   */
  @StringRes
  public static final int your_bid_must_be_above_highest_bid = 2131954554;
  
  /**
   * The private no-argument constructor blocks instantiation from outside the class. It is the
   * class's only constructor, so no instance can exist except one made inside this class, and none
   * is made here.
   */
  private R$string() {}
}
