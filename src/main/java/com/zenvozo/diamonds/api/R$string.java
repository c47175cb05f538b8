/*
 * Holds a fixed table of int constants, one per string name, and computes nothing at run time:
 * other code names a string through one of these fields and gets back only the number. Each member
 * is a public static final int set from a literal, so each is a compile-time constant that javac
 * copies into the class files that use it rather than reading it from here. The class shares no
 * mutable state and needs no call order, because it has no methods and only a private constructor.
 */
package com.zenvozo.diamonds.api;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * every use goes through its static fields.
 */
public final class R$string {
  /**
   * Because this field is a constant variable, a new number here reaches other classes only once
   * they are recompiled; class files built earlier keep the old number inlined.
   */
  public static final int abc_action_bar_home_description = 2131951618;

  public static final int abc_action_bar_up_description = 2131951619;

  public static final int abc_action_menu_overflow_description = 2131951620;

  public static final int abc_action_mode_done = 2131951621;

  public static final int abc_activity_chooser_view_see_all = 2131951622;

  public static final int abc_activitychooserview_choose_application = 2131951623;

  public static final int abc_capital_off = 2131951624;

  public static final int abc_capital_on = 2131951625;

  public static final int abc_menu_alt_shortcut_label = 2131951626;

  public static final int abc_menu_ctrl_shortcut_label = 2131951627;

  public static final int abc_menu_delete_shortcut_label = 2131951628;

  public static final int abc_menu_enter_shortcut_label = 2131951629;

  public static final int abc_menu_function_shortcut_label = 2131951630;

  public static final int abc_menu_meta_shortcut_label = 2131951631;

  public static final int abc_menu_shift_shortcut_label = 2131951632;

  public static final int abc_menu_space_shortcut_label = 2131951633;

  public static final int abc_menu_sym_shortcut_label = 2131951634;

  public static final int abc_prepend_shortcut_label = 2131951635;

  public static final int abc_search_hint = 2131951636;

  public static final int abc_searchview_description_clear = 2131951637;

  public static final int abc_searchview_description_query = 2131951638;

  public static final int abc_searchview_description_search = 2131951639;

  public static final int abc_searchview_description_submit = 2131951640;

  public static final int abc_searchview_description_voice = 2131951641;

  public static final int abc_shareactionprovider_share_with = 2131951642;

  public static final int abc_shareactionprovider_share_with_application = 2131951643;

  public static final int abc_toolbar_collapse_description = 2131951644;

  /**
   * Each value is a plain int constant expression, so it can serve directly as a case label in a
   * switch over an int, and two references to the same field always compare equal with ==.
   */
  public static final int account_set_profile = 2131951647;

  public static final int active = 2131951649;

  public static final int ad = 2131951652;

  public static final int ad_mob_app_id = 2131951653;

  public static final int add = 2131951654;

  public static final int add_an_item_to_cart = 2131951656;

  public static final int add_buy_request = 2131951658;

  public static final int add_comment = 2131951659;

  public static final int add_image = 2131951665;

  public static final int add_item_to_a_list = 2131951667;

  public static final int add_location = 2131951669;

  public static final int add_metal = 2131951672;

  public static final int add_note = 2131951674;

  public static final int add_review = 2131951678;

  public static final int add_seller = 2131951680;

  public static final int add_to_list = 2131951684;

  public static final int add_url_link = 2131951686;

  public static final int additional = 2131951692;

  public static final int additional_delivery_location = 2131951694;

  public static final int additional_filters = 2131951695;

  public static final int additional_information = 2131951696;

  public static final int advanced = 2131951701;

  public static final int advanced_search = 2131951703;

  public static final int alert = 2131951705;

  public static final int all = 2131951706;

  public static final int all_pricelist = 2131951709;

  public static final int all_states = 2131951711;

  public static final int all_time = 2131951713;

  public static final int amount = 2131951717;

  public static final int androidx_startup = 2131951720;

  public static final int any = 2131951724;

  public static final int app = 2131951725;

  public static final int app_is_available = 2131951726;

  public static final int app_language = 2131951727;

  public static final int app_name = 2131951728;

  public static final int appbar_scrolling_view_behavior = 2131951729;

  public static final int apply = 2131951730;

  public static final int apply_and_continue = 2131951731;

  public static final int are_you_sure_remove_from_favorites = 2131951737;

  public static final int are_you_sure_you_want_to_remove = 2131951742;

  public static final int auction_your_diamonds = 2131951757;

  public static final int auctions = 2131951758;

  public static final int availability = 2131951766;

  public static final int availability_short = 2131951768;

  public static final int available = 2131951770;

  public static final int average_price = 2131951773;

  public static final int avg_best = 2131951774;

  public static final int avg_currency_per_carat_with_placeholder = 2131951777;

  public static final int avg_per_carat_no_currency_with_placeholder = 2131951779;

  public static final int avg_per_carat_with_placeholder = 2131951780;

  public static final int avl = 2131951783;

  public static final int back = 2131951784;

  public static final int back_navigation = 2131951785;

  public static final int banner_ad_listing_id = 2131951794;

  public static final int basic = 2131951796;

  public static final int black = 2131951799;

  public static final int black_inclusions = 2131951800;

  public static final int blocked = 2131951801;

  public static final int borderline = 2131951803;

  public static final int bottom_sheet_behavior = 2131951805;

  public static final int bottomsheet_action_collapse = 2131951806;

  public static final int bottomsheet_action_expand = 2131951807;

  public static final int bottomsheet_action_expand_halfway = 2131951808;

  public static final int bottomsheet_drag_handle_clicked = 2131951809;

  public static final int bottomsheet_drag_handle_content_description = 2131951810;

  public static final int brand = 2131951811;

  public static final int brand_s = 2131951812;

  public static final int buy = 2131951819;

  public static final int buy_and_sell_auctions = 2131951821;

  public static final int buy_now_title_buy = 2131951824;

  public static final int buy_now_title_diamonds = 2131951825;

  public static final int buy_request = 2131951826;

  public static final int buy_requests = 2131951845;

  public static final int buyer = 2131951848;

  public static final int buynow = 2131951854;

  public static final int by_read_status = 2131951856;

  public static final int by_type = 2131951858;

  public static final int calculator = 2131951863;

  public static final int call_notification_answer_action = 2131951868;

  public static final int call_notification_answer_video_action = 2131951869;

  public static final int call_notification_decline_action = 2131951870;

  public static final int call_notification_hang_up_action = 2131951871;

  public static final int call_notification_incoming_text = 2131951872;

  public static final int call_notification_ongoing_text = 2131951873;

  public static final int call_notification_screening_text = 2131951874;

  public static final int cancel = 2131951876;

  public static final int cancelled = 2131951877;

  public static final int cannot_open_play_market = 2131951878;

  public static final int cart = 2131951881;

  public static final int cart_is_empty = 2131951882;

  public static final int cash = 2131951883;

  public static final int category = 2131951885;

  public static final int certificate = 2131951888;

  public static final int change = 2131951891;

  public static final int change_per_dollar_percent = 2131951893;

  public static final int character_counter_content_description = 2131951897;

  public static final int character_counter_overflowed_content_description = 2131951898;

  public static final int character_counter_pattern = 2131951899;

  public static final int chat = 2131951900;

  public static final int check_for_update = 2131951908;

  public static final int check_in_cart = 2131951909;

  public static final int checkout = 2131951914;

  public static final int choose = 2131951915;

  public static final int choose_a_file = 2131951916;

  public static final int choose_a_picture = 2131951918;

  public static final int choose_photo = 2131951922;

  public static final int cities = 2131951924;

  public static final int city = 2131951925;

  public static final int clarity = 2131951926;

  public static final int clear = 2131951928;

  public static final int clear_data_or_cache = 2131951929;

  public static final int clear_text_end_icon_content_description = 2131951931;

  public static final int close = 2131951937;

  public static final int close_drawer = 2131951938;

  public static final int close_sheet = 2131951939;

  public static final int color = 2131951943;

  public static final int color_is_required = 2131951946;

  public static final int colors = 2131951947;

  public static final int com_dot_type = 2131951949;

  public static final int comment = 2131951951;

  public static final int comments = 2131951952;

  public static final int common_google_play_services_unknown_issue = 2131951962;

  public static final int company = 2131951973;

  public static final int company_code = 2131951974;

  public static final int company_description = 2131951975;

  public static final int company_details = 2131951976;

  public static final int company_name = 2131951978;

  public static final int company_rating = 2131951979;

  public static final int company_type = 2131951980;

  public static final int compare_diamonds = 2131951981;

  public static final int compare_diamonds_with_number = 2131951982;

  public static final int compare_parameters = 2131951984;

  public static final int compare_recut = 2131951985;

  public static final int comparison = 2131951986;

  public static final int condition = 2131951987;

  public static final int connected_status = 2131951995;

  public static final int connecting = 2131951996;

  public static final int connectivity = 2131951997;

  public static final int contact = 2131951998;

  public static final int contact_info = 2131952000;

  public static final int contact_person = 2131952003;

  public static final int contact_saved_successfully = 2131952005;

  public static final int contact_seller = 2131952006;

  public static final int contact_us = 2131952008;

  public static final int contacts = 2131952009;

  public static final int contains_option = 2131952011;

  public static final int continue_shopping = 2131952013;

  public static final int continue_text = 2131952014;

  public static final int copy = 2131952016;

  public static final int copy_all_stock_numbers_to_clipboard = 2131952017;

  public static final int copy_message = 2131952018;

  public static final int copy_to_clipboard = 2131952019;

  public static final int copyright_obdevo_all_rights_reserved = 2131952022;

  public static final int country = 2131952026;

  public static final int create = 2131952027;

  public static final int created_by_on = 2131952034;

  public static final int created_date = 2131952036;

  public static final int credits = 2131952039;

  public static final int credits_with_dots = 2131952040;

  public static final int ct = 2131952047;

  public static final int culet = 2131952049;

  public static final int currency_display = 2131952055;

  public static final int currency_total_placeholder = 2131952061;

  public static final int customer_service = 2131952066;

  public static final int cut = 2131952067;

  public static final int daily = 2131952068;

  public static final int date = 2131952071;

  public static final int date_time_with_placeholder = 2131952076;

  public static final int days = 2131952077;

  public static final int dear = 2131952080;

  public static final int dear_member = 2131952081;

  public static final int dear_member_coma = 2131952082;

  public static final int dear_placeholders = 2131952086;

  public static final int default_error_message = 2131952091;

  public static final int default_popup_window_title = 2131952092;

  public static final int delete = 2131952094;

  public static final int delete_from_compare = 2131952101;

  public static final int depth = 2131952117;

  public static final int depth_percent = 2131952119;

  public static final int depth_percentage = 2131952121;

  public static final int depth_range_must_be_0_to_100 = 2131952122;

  public static final int description = 2131952128;

  public static final int design_slash_maker = 2131952130;

  public static final int device_name = 2131952135;

  public static final int diamond = 2131952136;

  public static final int diamond_1 = 2131952137;

  public static final int diamond_2 = 2131952138;

  public static final int diamond_asscher = 2131952139;

  public static final int diamond_cushion = 2131952141;

  public static final int diamond_cushion_modified = 2131952142;

  public static final int diamond_cushion_modified_abbr = 2131952143;

  public static final int diamond_cushion_short_cut = 2131952144;

  public static final int diamond_details_caps = 2131952145;

  public static final int diamond_emerald = 2131952158;

  public static final int diamond_heart = 2131952159;

  public static final int diamond_industry_clicks = 2131952161;

  public static final int diamond_is_no_longer_available = 2131952162;

  public static final int diamond_list_sort_by = 2131952164;

  public static final int diamond_listed = 2131952167;

  public static final int diamond_oval = 2131952170;

  public static final int diamond_pear = 2131952171;

  public static final int diamond_princess = 2131952174;

  public static final int diamond_radiant = 2131952175;

  public static final int diamond_round = 2131952177;

  public static final int diamond_search_more = 2131952188;

  public static final int diamond_type = 2131952199;

  public static final int diamond_type_with_value = 2131952200;

  public static final int diamonds = 2131952203;

  public static final int diamonds_details_compact_carat_format = 2131952204;

  public static final int diamonds_details_compact_rap_percent_empty = 2131952205;

  public static final int diamonds_details_compact_rap_percent_format = 2131952206;

  public static final int diamonds_details_compact_total_price_format = 2131952207;

  public static final int difference = 2131952212;

  public static final int discard = 2131952214;

  public static final int discount = 2131952216;

  public static final int display_current_pricelist_changes = 2131952219;

  public static final int documents = 2131952225;

  public static final int does_not_contain_option = 2131952227;

  public static final int dollar_per_carat = 2131952228;

  public static final int dollar_placeholder = 2131952230;

  public static final int dollar_total = 2131952231;

  public static final int done = 2131952232;

  public static final int download = 2131952234;

  public static final int dropdown_menu = 2131952236;

  public static final int edit = 2131952242;

  public static final int email = 2131952249;

  public static final int email_address_is_invalid = 2131952250;

  public static final int enter_city = 2131952263;

  public static final int enter_text = 2131952296;

  public static final int error = 2131952301;

  public static final int error_a11y_label = 2131952302;

  public static final int error_icon_content_description = 2131952303;

  public static final int exclude = 2131952305;

  public static final int expand_button_title = 2131952360;

  public static final int expiration_date = 2131952363;

  public static final int expired = 2131952364;

  public static final int expired_caps = 2131952366;

  public static final int expires = 2131952367;

  public static final int exposed_dropdown_menu_content_description = 2131952369;

  public static final int eye_clean = 2131952372;

  public static final int fab_transformation_scrim_behavior = 2131952374;

  public static final int fab_transformation_sheet_behavior = 2131952375;

  public static final int failed_to_connect = 2131952376;

  public static final int fancy = 2131952383;

  public static final int favorite_menu = 2131952385;

  public static final int fax = 2131952386;

  public static final int field_must_not_contain_any_emojis = 2131952391;

  public static final int file_name = 2131952393;

  public static final int file_was_downloaded_placeholder = 2131952395;

  public static final int filter = 2131952396;

  public static final int filters = 2131952414;

  public static final int find_diamonds = 2131952416;

  public static final int find_members = 2131952419;

  public static final int find_people = 2131952420;

  public static final int finish = 2131952421;

  public static final int fluor_dot = 2131952430;

  public static final int fluorescence = 2131952432;

  public static final int free = 2131952437;

  public static final int free_text = 2131952438;

  public static final int free_worldwide_shipping = 2131952439;

  public static final int from = 2131952440;

  public static final int from_and_to_fields_must_have_parametest = 2131952441;

  public static final int general = 2131952450;

  public static final int gia_number_placeholder = 2131952455;

  public static final int gia_sharp = 2131952456;

  public static final int girdle = 2131952457;

  public static final int go_back = 2131952463;

  public static final int grading_report = 2131952473;

  public static final int guaranteed_listed = 2131952486;

  public static final int hash_negative = 2131952489;

  public static final int hash_positive = 2131952490;

  public static final int hide_bottom_view_on_scroll_behavior = 2131952497;

  public static final int hide_qc_instructions = 2131952499;

  public static final int history = 2131952504;

  public static final int http = 2131952506;

  public static final int i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow = 2131952508;

  public static final int icon_content_description = 2131952509;

  public static final int if_you_want_to_change_your_address_please = 2131952513;

  public static final int image = 2131952514;

  public static final int image_file = 2131952515;

  public static final int image_place_holder = 2131952518;

  public static final int images = 2131952524;

  public static final int immediately = 2131952526;

  public static final int important = 2131952529;

  public static final int in_progress = 2131952535;

  public static final int include_treated_diamonds_in_results = 2131952540;

  public static final int inclusions = 2131952541;

  public static final int inclusions_short = 2131952542;

  public static final int indeterminate = 2131952543;

  public static final int information_copied_to_clipboard = 2131952544;

  public static final int inner_deep_link = 2131952545;

  public static final int installed_date = 2131952548;

  public static final int instant_inventory = 2131952549;

  public static final int instant_inventory_inquiries = 2131952550;

  public static final int intensities = 2131952551;

  public static final int intensity = 2131952552;

  public static final int inventory = 2131952968;

  public static final int is_seected_in_the_filter = 2131952972;

  public static final int item = 2131952975;

  public static final int item_description = 2131952980;

  public static final int item_description_is_required = 2131952981;

  public static final int item_no_longer_available = 2131952985;

  public static final int item_title_is_required = 2131952994;

  public static final int item_view_role_description = 2131952996;

  public static final int items_will_be_removed_in_placeholder_days = 2131953001;

  public static final int jewelry = 2131953005;

  public static final int jewelry_review = 2131953019;

  public static final int keywords_comma_separated = 2131953033;

  public static final int lab = 2131953034;

  public static final int lab_caps = 2131953035;

  public static final int lab_number = 2131953038;

  public static final int last_twelve_months = 2131953049;

  public static final int leads = 2131953054;

  public static final int length = 2131953060;

  public static final int link = 2131953062;

  public static final int link1 = 2131953063;

  public static final int link2 = 2131953064;

  public static final int links = 2131953066;

  public static final int list = 2131953067;

  public static final int lists = 2131953073;

  public static final int load = 2131953074;

  public static final int load_item = 2131953079;

  public static final int loading = 2131953082;

  public static final int loc_dot = 2131953086;

  public static final int location = 2131953087;

  public static final int location_s = 2131953090;

  public static final int locked_feature_message = 2131953091;

  public static final int login_not_authorization_msg = 2131953099;

  public static final int lot = 2131953105;

  public static final int lot_sharp = 2131953107;

  public static final int m3_sys_motion_easing_emphasized = 2131953112;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 2131953113;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 2131953114;

  public static final int m3_sys_motion_easing_emphasized_path_data = 2131953115;

  public static final int m3_sys_motion_easing_legacy = 2131953116;

  public static final int m3_sys_motion_easing_legacy_accelerate = 2131953117;

  public static final int m3_sys_motion_easing_legacy_decelerate = 2131953118;

  public static final int m3_sys_motion_easing_linear = 2131953119;

  public static final int m3_sys_motion_easing_standard = 2131953120;

  public static final int m3_sys_motion_easing_standard_accelerate = 2131953121;

  public static final int m3_sys_motion_easing_standard_decelerate = 2131953122;

  public static final int main_menu = 2131953180;

  public static final int maintenance_menu = 2131953181;

  public static final int matched_pair = 2131953202;

  public static final int matched_pairs = 2131953206;

  public static final int material_clock_display_divider = 2131953208;

  public static final int material_clock_toggle_content_description = 2131953209;

  public static final int material_hour_24h_suffix = 2131953210;

  public static final int material_hour_selection = 2131953211;

  public static final int material_hour_suffix = 2131953212;

  public static final int material_minute_selection = 2131953213;

  public static final int material_minute_suffix = 2131953214;

  public static final int material_motion_easing_accelerated = 2131953215;

  public static final int material_motion_easing_decelerated = 2131953216;

  public static final int material_motion_easing_emphasized = 2131953217;

  public static final int material_motion_easing_linear = 2131953218;

  public static final int material_motion_easing_standard = 2131953219;

  public static final int material_slider_range_end = 2131953220;

  public static final int material_slider_range_start = 2131953221;

  public static final int material_slider_value = 2131953222;

  public static final int material_timepicker_am = 2131953223;

  public static final int material_timepicker_clock_mode_description = 2131953224;

  public static final int material_timepicker_hour = 2131953225;

  public static final int material_timepicker_minute = 2131953226;

  public static final int material_timepicker_pm = 2131953227;

  public static final int material_timepicker_select_time = 2131953228;

  public static final int material_timepicker_text_input_mode_description = 2131953229;

  public static final int max = 2131953231;

  public static final int max_8_favorites = 2131953233;

  public static final int me = 2131953238;

  public static final int measurement_dot = 2131953239;

  public static final int measurements = 2131953240;

  public static final int measurements_dot = 2131953241;

  public static final int measurements_mm = 2131953242;

  public static final int media = 2131953243;

  public static final int melee_calculator = 2131953247;

  public static final int member_directory = 2131953250;

  public static final int member_name = 2131953251;

  public static final int member_name_with_colons = 2131953252;

  public static final int members = 2131953253;

  public static final int membership = 2131953255;

  public static final int memo = 2131953256;

  public static final int metric = 2131953270;

  public static final int milky = 2131953271;

  public static final int minimum_order = 2131953279;

  public static final int mm = 2131953280;

  public static final int more = 2131953282;

  public static final int mtrl_badge_numberless_content_description = 2131953287;

  public static final int mtrl_checkbox_button_icon_path_checked = 2131953288;

  public static final int mtrl_checkbox_button_icon_path_group_name = 2131953289;

  public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131953290;

  public static final int mtrl_checkbox_button_icon_path_name = 2131953291;

  public static final int mtrl_checkbox_button_path_checked = 2131953292;

  public static final int mtrl_checkbox_button_path_group_name = 2131953293;

  public static final int mtrl_checkbox_button_path_name = 2131953294;

  public static final int mtrl_checkbox_button_path_unchecked = 2131953295;

  public static final int mtrl_checkbox_state_description_checked = 2131953296;

  public static final int mtrl_checkbox_state_description_indeterminate = 2131953297;

  public static final int mtrl_checkbox_state_description_unchecked = 2131953298;

  public static final int mtrl_chip_close_icon_content_description = 2131953299;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131953300;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131953301;

  public static final int mtrl_picker_a11y_next_month = 2131953302;

  public static final int mtrl_picker_a11y_prev_month = 2131953303;

  public static final int mtrl_picker_announce_current_range_selection = 2131953304;

  public static final int mtrl_picker_announce_current_selection = 2131953305;

  public static final int mtrl_picker_announce_current_selection_none = 2131953306;

  public static final int mtrl_picker_cancel = 2131953307;

  public static final int mtrl_picker_confirm = 2131953308;

  public static final int mtrl_picker_date_header_selected = 2131953309;

  public static final int mtrl_picker_date_header_title = 2131953310;

  public static final int mtrl_picker_date_header_unselected = 2131953311;

  public static final int mtrl_picker_day_of_week_column_header = 2131953312;

  public static final int mtrl_picker_end_date_description = 2131953313;

  public static final int mtrl_picker_invalid_format = 2131953314;

  public static final int mtrl_picker_invalid_format_example = 2131953315;

  public static final int mtrl_picker_invalid_format_use = 2131953316;

  public static final int mtrl_picker_invalid_range = 2131953317;

  public static final int mtrl_picker_navigate_to_current_year_description = 2131953318;

  public static final int mtrl_picker_navigate_to_year_description = 2131953319;

  public static final int mtrl_picker_out_of_range = 2131953320;

  public static final int mtrl_picker_range_header_only_end_selected = 2131953321;

  public static final int mtrl_picker_range_header_only_start_selected = 2131953322;

  public static final int mtrl_picker_range_header_selected = 2131953323;

  public static final int mtrl_picker_range_header_title = 2131953324;

  public static final int mtrl_picker_range_header_unselected = 2131953325;

  public static final int mtrl_picker_save = 2131953326;

  public static final int mtrl_picker_start_date_description = 2131953327;

  public static final int mtrl_picker_text_input_date_hint = 2131953328;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131953329;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131953330;

  public static final int mtrl_picker_text_input_day_abbr = 2131953331;

  public static final int mtrl_picker_text_input_month_abbr = 2131953332;

  public static final int mtrl_picker_text_input_year_abbr = 2131953333;

  public static final int mtrl_picker_today_description = 2131953334;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131953335;

  public static final int mtrl_picker_toggle_to_day_selection = 2131953336;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131953337;

  public static final int mtrl_picker_toggle_to_year_selection = 2131953338;

  public static final int mtrl_switch_thumb_group_name = 2131953339;

  public static final int mtrl_switch_thumb_path_checked = 2131953340;

  public static final int mtrl_switch_thumb_path_morphing = 2131953341;

  public static final int mtrl_switch_thumb_path_name = 2131953342;

  public static final int mtrl_switch_thumb_path_pressed = 2131953343;

  public static final int mtrl_switch_thumb_path_unchecked = 2131953344;

  public static final int mtrl_switch_track_decoration_path = 2131953345;

  public static final int mtrl_switch_track_path = 2131953346;

  public static final int mtrl_timepicker_cancel = 2131953347;

  public static final int mtrl_timepicker_confirm = 2131953348;

  public static final int must_be_up_to_200 = 2131953356;

  public static final int my_favorites = 2131953367;

  public static final int my_listings = 2131953371;

  public static final int name = 2131953387;

  public static final int navigation_menu = 2131953392;

  public static final int need_additional_help = 2131953393;

  public static final int negative = 2131953394;

  public static final int network_error = 2131953396;

  public static final int network_error_message = 2131953397;

  public static final int network_is_not_available_error = 2131953398;

  /**
   * Java reserves new as a keyword, so it cannot be a field name; this identifier carries a
   * trailing underscore, and callers must write new_ exactly.
   */
  public static final int new_ = 2131953399;

  public static final int new_contact = 2131953402;

  public static final int new_features_stability_bug_fixes = 2131953404;

  public static final int new_tracked_group = 2131953410;

  public static final int new_version_includes = 2131953411;

  public static final int new_version_of = 2131953412;

  public static final int news = 2131953414;

  public static final int news_articles = 2131953417;

  public static final int no = 2131953443;

  public static final int no_bgm = 2131953446;

  public static final int no_compare_diamonds_results = 2131953450;

  public static final int no_filters_selected = 2131953454;

  public static final int no_internet_connection = 2131953455;

  public static final int no_notification = 2131953461;

  public static final int no_release_notes_for_this_version = 2131953464;

  public static final int no_treatment = 2131953470;

  public static final int none = 2131953473;

  public static final int not_selected = 2131953475;

  public static final int not_set = 2131953476;

  public static final int note = 2131953478;

  public static final int note_colon = 2131953480;

  public static final int notes = 2131953482;

  public static final int notification_will_continue_to_appear_until_a_renewal = 2131953485;

  public static final int notification_will_continue_to_appear_until_a_renewal_is_performed = 2131953486;

  public static final int notifications = 2131953487;

  public static final int now = 2131953492;

  public static final int number_cant_be_less_than_001 = 2131953493;

  public static final int number_eight = 2131953496;

  public static final int number_five = 2131953497;

  public static final int number_four = 2131953498;

  public static final int number_items_in_stock = 2131953499;

  public static final int number_nine = 2131953500;

  public static final int number_one = 2131953504;

  public static final int number_seven = 2131953505;

  public static final int number_six = 2131953506;

  public static final int number_three = 2131953508;

  public static final int number_two = 2131953509;

  public static final int number_zero = 2131953510;

  public static final int off = 2131953512;

  public static final int ok = 2131953520;

  public static final int on = 2131953522;

  public static final int only = 2131953523;

  public static final int oops = 2131953529;

  public static final int open = 2131953531;

  public static final int open_inclusions = 2131953535;

  public static final int options = 2131953541;

  public static final int or_preset_ratio = 2131953543;

  public static final int os_version = 2131953550;

  public static final int other = 2131953551;

  public static final int overtone = 2131953554;

  public static final int own_stock = 2131953557;

  public static final int pairs = 2131953562;

  public static final int parcel = 2131953564;

  public static final int parcel_pricelist = 2131953570;

  public static final int parcels_listed = 2131953574;

  public static final int password_toggle_content_description = 2131953577;

  public static final int paste_link_here = 2131953578;

  public static final int path_password_eye = 2131953579;

  public static final int path_password_eye_mask_strike_through = 2131953580;

  public static final int path_password_eye_mask_visible = 2131953581;

  public static final int path_password_strike_through = 2131953582;

  public static final int pear_pricelist = 2131953588;

  public static final int pear_rupee_pricelist = 2131953589;

  public static final int people = 2131953591;

  public static final int people_search_hint = 2131953592;

  public static final int per_carat = 2131953593;

  public static final int percent_positive = 2131953594;

  public static final int percent_rap = 2131953595;

  public static final int percentage = 2131953596;

  public static final int permissions_blocked = 2131953598;

  public static final int personal_note = 2131953599;

  public static final int phone = 2131953601;

  public static final int phone2 = 2131953602;

  public static final int phone_number = 2131953604;

  public static final int placeholder_ct = 2131953609;

  public static final int placeholder_space_ct_capital = 2131953610;

  public static final int placeholder_total = 2131953611;

  public static final int plan_auto_renewal = 2131953612;

  public static final int please_agree_to_the_terms_and_conditions = 2131953613;

  public static final int please_fill_in_all_required_fields = 2131953618;

  public static final int please_note_that_your_subscription_v2 = 2131953622;

  public static final int please_search_for_a_member = 2131953623;

  public static final int please_update = 2131953627;

  public static final int plus = 2131953628;

  public static final int polish = 2131953633;

  public static final int positive = 2131953635;

  public static final int potential_investment_grade = 2131953636;

  public static final int powered_by = 2131953637;

  public static final int pre_defined = 2131953639;

  public static final int preference_copied = 2131953640;

  public static final int preferences = 2131953641;

  public static final int preferences_dot = 2131953642;

  public static final int preferred_seller_locations = 2131953643;

  public static final int preset_ratio = 2131953644;

  public static final int previous_version = 2131953646;

  public static final int price = 2131953647;

  public static final int price_and_location = 2131953649;

  public static final int price_and_shipping_location = 2131953651;

  public static final int price_and_shipping_location_is_required = 2131953652;

  public static final int price_has_been_changed = 2131953658;

  public static final int price_is_required = 2131953660;

  public static final int price_list = 2131953661;

  public static final int price_list_download = 2131953663;

  public static final int price_lists_download_are_not_available = 2131953664;

  public static final int price_per_ct = 2131953670;

  public static final int price_total = 2131953676;

  public static final int pricelist_description = 2131953682;

  public static final int primary = 2131953689;

  public static final int primary_account = 2131953690;

  public static final int primary_suppliers = 2131953692;

  public static final int privacy_policy = 2131953693;

  public static final int product_information = 2131953697;

  public static final int qc_instructions = 2131953708;

  public static final int quick_selections = 2131953714;

  public static final int quota_exceeded = 2131953716;

  public static final int range_end = 2131953717;

  public static final int range_start = 2131953719;

  public static final int rap_lot = 2131953725;

  public static final int rap_net_id = 2131953726;

  public static final int rap_net_id_format = 2131953727;

  public static final int rap_net_id_hash_format = 2131953728;

  public static final int rap_net_lot = 2131953729;

  public static final int rap_net_lot_number = 2131953730;

  public static final int rap_net_lot_number_2rows = 2131953731;

  public static final int rap_net_verified = 2131953733;

  public static final int rap_per = 2131953734;

  public static final int rap_percent = 2131953735;

  public static final int rap_percent_without_spaces = 2131953736;

  public static final int rap_percentage_format = 2131953737;

  public static final int rap_spec = 2131953739;

  public static final int rap_spec_with_spaces = 2131953742;

  /**
   * The values keep rising down the file even where the names stop following alphabetical order,
   * as with this group and the ones just after it. No two fields share a number, so a value maps
   * back to exactly one name.
   */
  public static final int obdevo = 2131953743;

  public static final int obdevo_auctions = 2131953744;

  public static final int obdevo_diamond_prices = 2131953745;

  public static final int obdevo_news = 2131953754;

  public static final int obdevo_news_notification = 2131953755;

  public static final int rapid_code = 2131953760;

  public static final int zenvozo_app_tutorials = 2131953761;

  public static final int zenvozo_avg_title = 2131953762;

  public static final int zenvozo_best_title = 2131953763;

  public static final int zenvozo_buynow = 2131953764;

  public static final int zenvozo_india = 2131953765;

  public static final int zenvozo_jewelry_is_under_maintenance = 2131953766;

  public static final int zenvozo_login = 2131953767;

  public static final int zenvozo_login_id = 2131953768;

  public static final int zenvozo_pricelist = 2131953772;

  public static final int zenvozo_service = 2131953773;

  public static final int zenvozo_version = 2131953774;

  public static final int zenvozo_version_with_code = 2131953775;

  public static final int rapspec_gia = 2131953776;

  public static final int rating = 2131953782;

  public static final int rating_percent = 2131953784;

  public static final int ratings = 2131953785;

  public static final int ratio = 2131953786;

  public static final int read = 2131953787;

  public static final int read_less = 2131953788;

  public static final int read_more = 2131953789;

  public static final int rectangle = 2131953794;

  public static final int refresh = 2131953796;

  public static final int remind_me_later = 2131953805;

  public static final int remove = 2131953806;

  public static final int remove_from_favorites = 2131953808;

  public static final int remove_group_from_tracked = 2131953809;

  public static final int remove_image = 2131953810;

  public static final int renew = 2131953819;

  public static final int report = 2131953824;

  public static final int report_file = 2131953829;

  public static final int report_link = 2131953832;

  public static final int requests = 2131953842;

  public static final int required = 2131953843;

  public static final int reset = 2131953844;

  public static final int reset_all = 2131953845;

  public static final int result = 2131953853;

  public static final int retry = 2131953855;

  public static final int rough_source = 2131953861;

  public static final int rough_source_provider = 2131953862;

  public static final int round_diamonds_only = 2131953863;

  public static final int round_pricelist = 2131953864;

  public static final int round_rupee_pricelist = 2131953865;

  public static final int save = 2131953878;

  public static final int save_diamond = 2131953883;

  public static final int save_filters = 2131953885;

  public static final int saved_calculations = 2131953891;

  public static final int saved_search_created_successfully = 2131953894;

  public static final int saved_search_reloaded = 2131953896;

  public static final int saved_search_updated_successfully = 2131953898;

  public static final int saved_search_was_updated = 2131953899;

  public static final int saved_searches = 2131953900;

  public static final int saved_searches_count = 2131953901;

  public static final int score = 2131953904;

  public static final int screen_size = 2131953905;

  public static final int search = 2131953907;

  public static final int search_hint = 2131953911;

  public static final int search_menu_title = 2131953914;

  public static final int search_results = 2131953921;

  public static final int searchbar_scrolling_view_behavior = 2131953923;

  public static final int searchview_clear_text_content_description = 2131953924;

  public static final int searchview_navigation_content_description = 2131953925;

  public static final int select = 2131953927;

  public static final int select_a_cell = 2131953928;

  public static final int select_a_flag = 2131953930;

  public static final int select_active_notification = 2131953932;

  public static final int select_all = 2131953933;

  public static final int select_country = 2131953939;

  public static final int select_items_to_remove = 2131953949;

  public static final int select_placeholder = 2131953959;

  public static final int select_state = 2131953964;

  public static final int select_to_compare = 2131953965;

  public static final int select_to_filter = 2131953966;

  public static final int selected = 2131953970;

  public static final int selected_diamonds = 2131953972;

  public static final int sell = 2131953973;

  public static final int seller = 2131953974;

  public static final int seller_details = 2131953975;

  public static final int seller_location = 2131953977;

  public static final int seller_slash_diamond = 2131953978;

  public static final int seller_spec = 2131953979;

  public static final int send = 2131953981;

  public static final int set = 2131953993;

  public static final int shade = 2131954013;

  public static final int shades = 2131954014;

  public static final int shape = 2131954015;

  public static final int shape_and_size = 2131954016;

  public static final int shape_is_required = 2131954017;

  public static final int share = 2131954018;

  public static final int shared_item = 2131954028;

  public static final int shipping = 2131954031;

  public static final int shipping_address = 2131954032;

  public static final int shipping_options = 2131954034;

  public static final int show_listing_enter_btn = 2131954040;

  public static final int show_only = 2131954045;

  public static final int show_only_green_star_diamonds = 2131954047;

  public static final int show_only_treated = 2131954048;

  public static final int show_phone_number = 2131954053;

  public static final int show_qc_instructions = 2131954054;

  public static final int side_sheet_accessibility_pane_title = 2131954057;

  public static final int side_sheet_behavior = 2131954058;

  public static final int sieve_title = 2131954060;

  public static final int size = 2131954066;

  public static final int size_ct_in_brackets = 2131954068;

  public static final int size_is_required = 2131954069;

  public static final int sold_by = 2131954079;

  public static final int some_items_in_cart_changed_status = 2131954080;

  public static final int something_went_wrong = 2131954086;

  public static final int sort = 2131954087;

  public static final int source = 2131954088;

  public static final int specific_range_size = 2131954091;

  public static final int specific_size = 2131954092;

  public static final int square = 2131954094;

  public static final int state = 2131954100;

  public static final int status = 2131954101;

  public static final int status_bar_notification_info_overflow = 2131954102;

  public static final int status_new = 2131954103;

  public static final int stock_is_required = 2131954106;

  public static final int stock_number = 2131954107;

  public static final int stock_number_copied_to_clipboard = 2131954108;

  public static final int stock_number_short = 2131954110;

  public static final int submit = 2131954114;

  public static final int subscription = 2131954116;

  public static final int subscription_days_left = 2131954117;

  public static final int subscription_expiration = 2131954118;

  public static final int subtotal = 2131954120;

  public static final int summary = 2131954121;

  public static final int summary_collapsed_preference_list = 2131954122;

  public static final int supplier_comment = 2131954123;

  public static final int supplier_comment_short = 2131954124;

  public static final int supplier_info = 2131954127;

  public static final int support = 2131954128;

  public static final int support_info = 2131954129;

  public static final int suspended = 2131954130;

  public static final int switch_role = 2131954131;

  public static final int symmetry = 2131954132;

  public static final int symmetry_dot = 2131954133;

  public static final int system_date_format = 2131954134;

  public static final int system_font_size = 2131954135;

  public static final int system_language = 2131954136;

  public static final int system_region = 2131954138;

  public static final int system_time_format = 2131954139;

  public static final int system_time_zone = 2131954140;

  public static final int tab = 2131954141;

  public static final int table = 2131954142;

  public static final int table_percent = 2131954143;

  public static final int table_percentage = 2131954146;

  public static final int table_range_must_be_0_to_100 = 2131954147;

  public static final int take_a_photo = 2131954148;

  public static final int take_a_picture = 2131954149;

  public static final int tc_buy = 2131954156;

  public static final int tc_sell = 2131954157;

  public static final int telephone = 2131954158;

  public static final int template_percent = 2131954159;

  public static final int terms = 2131954160;

  public static final int terms_and_conditions = 2131954161;

  public static final int thank_you_for_updating = 2131954163;

  public static final int the_zenvozo_app_is_up_to_date = 2131954169;

  public static final int there_are_no_app_tutorials = 2131954170;

  public static final int timestamp = 2131954187;

  public static final int to = 2131954190;

  public static final int to_add_a_favorite_long_tap = 2131954191;

  public static final int to_the_latest_version_of = 2131954192;

  public static final int today = 2131954193;

  public static final int total = 2131954197;

  public static final int total_number_of_carats = 2131954202;

  public static final int total_number_of_diamonds = 2131954203;

  public static final int total_price_general_representation = 2131954206;

  public static final int total_price_with_placeholder = 2131954207;

  public static final int total_tracked = 2131954209;

  public static final int tracked_diamonds = 2131954213;

  public static final int tracked_group_is_empty = 2131954216;

  public static final int tracked_groups = 2131954217;

  public static final int trade_item_details_image_count = 2131954360;

  /**
   * Like the fields around it, this name is used as it stands; nothing in the class links a
   * field's name to its number beyond this one declaration.
   */
  public static final int gartanix = 2131954364;

  public static final int tradescreen = 2131954365;

  public static final int translate_chat = 2131954370;

  public static final int treatment = 2131954373;

  public static final int treatment_dot = 2131954374;

  public static final int try_again = 2131954378;

  public static final int type = 2131954380;

  public static final int type_a_member_name = 2131954383;

  public static final int type_a_message_here_italic_dots = 2131954385;

  public static final int type_a_name = 2131954386;

  public static final int type_dots = 2131954389;

  public static final int type_here_item_lot = 2131954391;

  public static final int type_name_hint = 2131954393;

  public static final int type_of_item = 2131954394;

  public static final int type_special_quality_control_qc_instructions = 2131954396;

  public static final int undo_all = 2131954408;

  public static final int uninstall = 2131954409;

  public static final int unknown_error = 2131954410;

  public static final int unread = 2131954416;

  public static final int unveiwed = 2131954420;

  public static final int up_time = 2131954421;

  public static final int update = 2131954425;

  public static final int update_now = 2131954427;

  public static final int updated = 2131954429;

  public static final int updated_by_on = 2131954430;

  public static final int upload = 2131954434;

  public static final int upload_attachment_choose_file = 2131954435;

  public static final int upload_failed = 2131954441;

  public static final int upload_item = 2131954444;

  public static final int url = 2131954447;

  public static final int usd_to_currency_exchange_with_rupee_symbol = 2131954452;

  public static final int usd_to_rupee_exchange_with_rupee_symbol = 2131954454;

  public static final int usd_to_rupee_exchange_without_title = 2131954455;

  public static final int use_only_if_ordered_by_customer_service = 2131954456;

  public static final int v7_preference_off = 2131954468;

  public static final int v7_preference_on = 2131954469;

  public static final int video = 2131954475;

  public static final int video_link = 2131954476;

  public static final int view_all = 2131954477;

  public static final int view_qc_instructions = 2131954479;

  public static final int view_results = 2131954480;

  public static final int viewed = 2131954481;

  public static final int visibility = 2131954482;

  public static final int we_have_encountered_an_issue = 2131954488;

  public static final int website = 2131954491;

  public static final int whats_new = 2131954493;

  public static final int whats_new_in_this_version = 2131954495;

  public static final int where_the = 2131954498;

  public static final int white = 2131954499;

  public static final int white_inclusions = 2131954500;

  public static final int width = 2131954501;

  public static final int write_your_comment = 2131954509;

  public static final int wrong_depth_range = 2131954510;

  public static final int wrong_length_range = 2131954511;

  public static final int wrong_price_range = 2131954512;

  public static final int wrong_ratio_range = 2131954513;

  public static final int wrong_size_range = 2131954514;

  public static final int wrong_table_range = 2131954515;

  public static final int wrong_width_range = 2131954516;

  public static final int yes = 2131954520;

  public static final int yesterday = 2131954522;

  public static final int you = 2131954523;

  public static final int you_have_already_contacted_this_seller = 2131954532;

  /**
   * This is the only constructor and it is private and empty, so no instance can be created from
   * outside, and Java generates no default public constructor.
   */
  private R$string() {}
}
