/*
 * Maps each string-resource name to a fixed int identifier and holds nothing else: 447 public
 * static final int fields, with no methods and no mutable state. The values run without gaps from
 * 0x7f130000 to 0x7f1301be, one per field in declaration order, so the low 16 bits give a field's
 * position and no two fields share a value. Each field is a compile-time constant, so javac copies
 * the number into every class that reads it, and a changed value reaches those callers only when
 * they are recompiled. The number is only a key: the text it names is not stored here.
 */
package com.zenvozo;

/**
 * Declared final so no subclass can add to or shadow these ids. It declares no constructor, so the
 * implicit public one exists, but every member is static and an instance would carry nothing. The
 * dollar sign gives it the same binary name a nested type string inside R would have, so
 * Class.forName("com.zenvozo.R$string") resolves to this class.
 */
public final class R$string {

    /**
     * Sorts first because the underscore (0x5F) is below every lowercase letter. Its value
     * 0x7f130000 has low 16 bits of 0 and is the base from which every later field is counted.
     * Even this lowest value is nonzero, so no field in the class equals 0.
     */
    public static final int _05x = 0x7f130000;

    /**
     * Follows the previous field because '1' sorts above '0' in the character after the
     * underscore. Its value 0x7f130001 is the base plus 1.
     */
    public static final int _1x = 0x7f130001;

    /**
     * Opens the abc_ run at entry 2 (0x7f130002 minus 0x7f130000), which matches the two
     * underscore-prefixed fields declared before it.
     */
    public static final int abc_action_bar_home_description = 0x7f130002;

    public static final int abc_action_bar_up_description = 0x7f130003;

    public static final int abc_action_menu_overflow_description = 0x7f130004;

    public static final int abc_action_mode_done = 0x7f130005;

    public static final int abc_activity_chooser_view_see_all = 0x7f130006;

    public static final int abc_activitychooserview_choose_application = 0x7f130007;

    public static final int abc_capital_off = 0x7f130008;

    public static final int abc_capital_on = 0x7f130009;

    /**
     * The nine abc_menu_ fields hold entries 0x0a through 0x12 (10 to 18) and are ordered by the
     * word after that prefix: alt, ctrl, delete, enter, function, meta, shift, space, sym.
     */
    public static final int abc_menu_alt_shortcut_label = 0x7f13000a;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f13000b;

    public static final int abc_menu_delete_shortcut_label = 0x7f13000c;

    public static final int abc_menu_enter_shortcut_label = 0x7f13000d;

    public static final int abc_menu_function_shortcut_label = 0x7f13000e;

    public static final int abc_menu_meta_shortcut_label = 0x7f13000f;

    public static final int abc_menu_shift_shortcut_label = 0x7f130010;

    public static final int abc_menu_space_shortcut_label = 0x7f130011;

    public static final int abc_menu_sym_shortcut_label = 0x7f130012;

    /**
     * Comes after every abc_menu_ name because 'p' sorts above 'm' after the shared abc_ prefix.
     * Its entry is 0x13 = 19, one past the last abc_menu_ value.
     */
    public static final int abc_prepend_shortcut_label = 0x7f130013;

    public static final int abc_search_hint = 0x7f130014;

    public static final int abc_searchview_description_clear = 0x7f130015;

    public static final int abc_searchview_description_query = 0x7f130016;

    public static final int abc_searchview_description_search = 0x7f130017;

    public static final int abc_searchview_description_submit = 0x7f130018;

    public static final int abc_searchview_description_voice = 0x7f130019;

    public static final int abc_shareactionprovider_share_with = 0x7f13001a;

    public static final int abc_shareactionprovider_share_with_application = 0x7f13001b;

    /**
     * Closes the abc_ run at entry 0x1c = 28. The run therefore spans entries 2 through 28, which
     * is 27 fields with consecutive values.
     */
    public static final int abc_toolbar_collapse_description = 0x7f13001c;

    /**
     * Follows the abc_ run because 'o' sorts above 'c' in the third character. Its entry is 0x1d =
     * 29, so the sequence continues without a gap across the change of prefix.
     */
    public static final int about_the_company = 0x7f13001d;

    public static final int access_code = 0x7f13001e;

    public static final int account_set_profile = 0x7f13001f;

    public static final int actions = 0x7f130020;

    public static final int active = 0x7f130021;

    public static final int active_buy_requests = 0x7f130022;

    public static final int active_notifications_placeholders = 0x7f130023;

    /**
     * A name that is a prefix of others sorts ahead of them. This field (0x24 = 36) therefore
     * precedes the next field (0x25), and that field precedes add (0x26) because '_' sorts below
     * 'd'.
     */
    public static final int ad = 0x7f130024;

    public static final int ad_mob_app_id = 0x7f130025;

    public static final int add = 0x7f130026;

    public static final int add_a_message_optional = 0x7f130027;

    public static final int add_an_item_to_cart = 0x7f130028;

    public static final int add_black_inclusions = 0x7f130029;

    public static final int add_buy_request = 0x7f13002a;

    public static final int add_comment = 0x7f13002b;

    public static final int add_country = 0x7f13002c;

    public static final int add_country_origin = 0x7f13002d;

    public static final int add_document = 0x7f13002e;

    public static final int add_feedback = 0x7f13002f;

    public static final int add_gemstone = 0x7f130030;

    public static final int add_image = 0x7f130031;

    public static final int add_inclusions = 0x7f130032;

    public static final int add_item_to_a_list = 0x7f130033;

    public static final int add_key_to_symbols = 0x7f130034;

    public static final int add_location = 0x7f130035;

    /**
     * Comes right after the shorter add_location (0x35) because that name is its prefix. Its value
     * is 0x36 = 54.
     */
    public static final int add_location_s = 0x7f130036;

    public static final int add_message = 0x7f130037;

    public static final int add_metal = 0x7f130038;

    public static final int add_new = 0x7f130039;

    public static final int add_note = 0x7f13003a;

    public static final int add_open_inclusions = 0x7f13003b;

    public static final int add_participants = 0x7f13003c;

    public static final int add_response = 0x7f13003d;

    public static final int add_review = 0x7f13003e;

    public static final int add_selected = 0x7f13003f;

    public static final int add_seller = 0x7f130040;

    public static final int add_state = 0x7f130041;

    public static final int add_task = 0x7f130042;

    public static final int add_to_cart = 0x7f130043;

    public static final int add_to_list = 0x7f130044;

    public static final int add_to_my_request = 0x7f130045;

    public static final int add_url_link = 0x7f130046;

    public static final int add_white_inclusions = 0x7f130047;

    /**
     * Follows every add_ name because '_' sorts below 'e' in the fourth character. Its entry is
     * 0x48 = 72.
     */
    public static final int added = 0x7f130048;

    public static final int added_an_item = 0x7f130049;

    public static final int added_collaborator = 0x7f13004a;

    public static final int added_items = 0x7f13004b;

    public static final int additional = 0x7f13004c;

    public static final int additional_currency = 0x7f13004d;

    public static final int additional_delivery_location = 0x7f13004e;

    public static final int additional_filters = 0x7f13004f;

    public static final int additional_information = 0x7f130050;

    public static final int additional_terms = 0x7f130051;

    public static final int address = 0x7f130052;

    public static final int admin = 0x7f130053;

    public static final int admin_was_added = 0x7f130054;

    public static final int advanced = 0x7f130055;

    public static final int advanced_measurements = 0x7f130056;

    public static final int advanced_search = 0x7f130057;

    public static final int agree_terms_and_condition = 0x7f130058;

    public static final int alert = 0x7f130059;

    public static final int all = 0x7f13005a;

    public static final int all_media_types = 0x7f13005b;

    public static final int all_notes = 0x7f13005c;

    public static final int all_pricelist = 0x7f13005d;

    public static final int all_requests = 0x7f13005e;

    public static final int all_states = 0x7f13005f;

    /**
     * The length of a name has no effect on its value. This long identifier still takes the next
     * slot, 0x60 = 96, one above the field before it.
     */
    public static final int all_the_available_information_from_your_gia_report_will_be_filled_automatically_for_you = 0x7f130060;

    public static final int all_time = 0x7f130061;

    public static final int allowed_question_mark = 0x7f130062;

    public static final int allows_approved_members_to_download_this_diamond_via_download_listing_service_or_instant_inventory = 0x7f130063;

    public static final int already_contacted_this_seller = 0x7f130064;

    public static final int amount = 0x7f130065;

    public static final int analyze_graph_changes = 0x7f130066;

    public static final int and_up_placeholder = 0x7f130067;

    /**
     * Follows and_up_placeholder (0x67) because '_' sorts below 'r' in the fourth character. Its
     * entry is 0x68 = 104.
     */
    public static final int androidx_startup = 0x7f130068;

    public static final int angle = 0x7f130069;

    public static final int anonymous = 0x7f13006a;

    public static final int anonymous_buy_request_desc = 0x7f13006b;

    public static final int any = 0x7f13006c;

    public static final int app = 0x7f13006d;

    public static final int app_is_available = 0x7f13006e;

    public static final int app_language = 0x7f13006f;

    public static final int app_name = 0x7f130070;

    /**
     * Comes after app (0x6d) and the three app_ names because '_' (0x5F) is below 'b' (0x62). Its
     * entry is 0x71 = 113.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f130071;

    public static final int apply = 0x7f130072;

    public static final int apply_and_continue = 0x7f130073;

    public static final int archive = 0x7f130074;

    public static final int archive_chat = 0x7f130075;

    public static final int archived = 0x7f130076;

    public static final int archived_chats = 0x7f130077;

    public static final int archived_trades = 0x7f130078;

    public static final int are_you_sure_remove_from_favorites = 0x7f130079;

    public static final int are_you_sure_you_want_to_delete_selected_saved_calculations = 0x7f13007a;

    public static final int are_you_sure_you_want_to_delete_the_note = 0x7f13007b;

    public static final int are_you_sure_you_want_to_delete_this_item = 0x7f13007c;

    public static final int are_you_sure_you_want_to_leave_this_list = 0x7f13007d;

    public static final int are_you_sure_you_want_to_remove = 0x7f13007e;

    public static final int are_you_sure_you_want_to_remove_selected_items = 0x7f13007f;

    public static final int are_you_sure_you_want_to_remove_this_collaborator_from_list = 0x7f130080;

    public static final int are_you_sure_you_want_to_remove_this_item_from_list = 0x7f130081;

    /**
     * Sorts after every are_you_ name because, once are_you is matched, '_' sorts below 'r'. Its
     * value is 0x82 = 130.
     */
    public static final int are_your_sure_you_want_to_delete_all_these_notifications = 0x7f130082;

    public static final int articles_categories = 0x7f130083;

    public static final int asking_price = 0x7f130084;

    public static final int assign_to = 0x7f130085;

    public static final int assigned_to = 0x7f130086;

    public static final int assigned_to_me = 0x7f130087;

    public static final int assigned_to_placeholder = 0x7f130088;

    public static final int at_least_one_trade_item_error = 0x7f130089;

    public static final int attention = 0x7f13008a;

    public static final int attributes_colon = 0x7f13008b;

    public static final int auction = 0x7f13008c;

    public static final int auction_your_diamonds = 0x7f13008d;

    public static final int auctions = 0x7f13008e;

    public static final int audio = 0x7f13008f;

    public static final int auth0_domain = 0x7f130090;

    public static final int auth_service_timeout_message = 0x7f130091;

    public static final int auth_service_timeout_title = 0x7f130092;

    public static final int auth_service_unavailable = 0x7f130093;

    public static final int author = 0x7f130094;

    public static final int auto = 0x7f130095;

    public static final int availability = 0x7f130096;

    public static final int availability_comment = 0x7f130097;

    public static final int availability_short = 0x7f130098;

    public static final int availability_status = 0x7f130099;

    public static final int available = 0x7f13009a;

    public static final int available_for_memo = 0x7f13009b;

    public static final int average_placeholder_ppc = 0x7f13009c;

    public static final int average_price = 0x7f13009d;

    /**
     * Follows both average_ names because 'g' sorts above 'e' in the third character. Within that
     * pair, average_placeholder_ppc comes first because 'l' sorts below 'r'.
     */
    public static final int avg_best = 0x7f13009e;

    public static final int avg_clarity = 0x7f13009f;

    public static final int avg_color = 0x7f1300a0;

    public static final int avg_currency_per_carat_with_placeholder = 0x7f1300a1;

    public static final int avg_dot = 0x7f1300a2;

    public static final int avg_per_carat_no_currency_with_placeholder = 0x7f1300a3;

    public static final int avg_per_carat_with_placeholder = 0x7f1300a4;

    public static final int avg_ppc = 0x7f1300a5;

    public static final int avg_size = 0x7f1300a6;

    public static final int avl = 0x7f1300a7;

    public static final int back = 0x7f1300a8;

    public static final int back_navigation = 0x7f1300a9;

    public static final int ban_for_one_day = 0x7f1300aa;

    public static final int ban_for_one_hour = 0x7f1300ab;

    public static final int ban_for_seven_days = 0x7f1300ac;

    /**
     * Comes after the three ban_for_ names because, once ban_for is matched, '_' sorts below 'e'.
     * Its entry is 0xad = 173.
     */
    public static final int ban_forever = 0x7f1300ad;

    public static final int ban_member = 0x7f1300ae;

    public static final int banned_participants = 0x7f1300af;

    public static final int banned_participants_placeholder = 0x7f1300b0;

    public static final int banner_ad_carousel_id = 0x7f1300b1;

    public static final int banner_ad_listing_id = 0x7f1300b2;

    public static final int banner_ad_news_id = 0x7f1300b3;

    public static final int basic = 0x7f1300b4;

    public static final int be_the_first_one_to_endorse = 0x7f1300b5;

    public static final int become_a_member = 0x7f1300b6;

    public static final int black = 0x7f1300b7;

    public static final int black_inclusions = 0x7f1300b8;

    public static final int blocked = 0x7f1300b9;

    public static final int blue = 0x7f1300ba;

    public static final int borderline = 0x7f1300bb;

    public static final int both_are_required = 0x7f1300bc;

    /**
     * Precedes the bottomsheet_ fields (from 0xbe) because '_' sorts below 's' after the shared
     * bottom prefix. Its own entry is 0xbd = 189.
     */
    public static final int bottom_sheet_behavior = 0x7f1300bd;

    public static final int bottomsheet_action_collapse = 0x7f1300be;

    public static final int bottomsheet_action_expand = 0x7f1300bf;

    public static final int bottomsheet_action_expand_halfway = 0x7f1300c0;

    public static final int bottomsheet_drag_handle_clicked = 0x7f1300c1;

    public static final int bottomsheet_drag_handle_content_description = 0x7f1300c2;

    public static final int brand = 0x7f1300c3;

    public static final int brand_s = 0x7f1300c4;

    public static final int briolette = 0x7f1300c5;

    public static final int browse_country = 0x7f1300c6;

    public static final int browse_country_origin = 0x7f1300c7;

    public static final int browse_inclusions = 0x7f1300c8;

    public static final int browse_key_to_symbols = 0x7f1300c9;

    public static final int browse_state = 0x7f1300ca;

    public static final int buy = 0x7f1300cb;

    public static final int buy_and_sell = 0x7f1300cc;

    public static final int buy_and_sell_auctions = 0x7f1300cd;

    public static final int buy_and_sell_main_header = 0x7f1300ce;

    public static final int buy_and_sell_sub_header = 0x7f1300cf;

    public static final int buy_now_title_buy = 0x7f1300d0;

    public static final int buy_now_title_diamonds = 0x7f1300d1;

    /**
     * Starts a group at entry 0xd2 = 210. The 18 buy_request_ fields that follow hold entries 0xd3
     * through 0xe4 (211 to 228) in name order.
     */
    public static final int buy_request = 0x7f1300d2;

    public static final int buy_request_all_requests_with_number = 0x7f1300d3;

    public static final int buy_request_are_temporarily_unavailable_on_the_rap_net_app = 0x7f1300d4;

    public static final int buy_request_broadness_desc = 0x7f1300d5;

    public static final int buy_request_buy_id_title = 0x7f1300d6;

    public static final int buy_request_buyers_auto_matching_suggestions = 0x7f1300d7;

    public static final int buy_request_buyers_sellers_suggestions = 0x7f1300d8;

    public static final int buy_request_edited = 0x7f1300d9;

    public static final int buy_request_list_is_empty = 0x7f1300da;

    public static final int buy_request_my_requests_with_number = 0x7f1300db;

    public static final int buy_request_not_available = 0x7f1300dc;

    public static final int buy_request_note = 0x7f1300dd;

    public static final int buy_request_number = 0x7f1300de;

    public static final int buy_request_pairs_only = 0x7f1300df;

    public static final int buy_request_posted_successfully = 0x7f1300e0;

    public static final int buy_request_sellers = 0x7f1300e1;

    public static final int buy_request_show_in_list = 0x7f1300e2;

    public static final int buy_request_successfully_renewed = 0x7f1300e3;

    public static final int buy_request_title = 0x7f1300e4;

    /**
     * Comes after the whole buy_request_ group because '_' sorts below 's' at the same position.
     * Its entry is 0xe5 = 229.
     */
    public static final int buy_requests = 0x7f1300e5;

    public static final int buy_sell_groups = 0x7f1300e6;

    /**
     * Precedes buyer (0xe8) because '_' sorts below 'e' after the shared buy. Its own entry is
     * 0xe7 = 231.
     */
    public static final int buy_underlined = 0x7f1300e7;

    public static final int buyer = 0x7f1300e8;

    public static final int buyer_details = 0x7f1300e9;

    public static final int buyer_has_contacted_you_some_items_in_this_offer_are_currently_promoted_by_you = 0x7f1300ea;

    public static final int buyer_name = 0x7f1300eb;

    public static final int buyer_reached_you_through_promoted_diamonds_with_placeholder = 0x7f1300ec;

    public static final int buying_colon = 0x7f1300ed;

    public static final int buynow = 0x7f1300ee;

    public static final int buynow_price = 0x7f1300ef;

    public static final int by_read_status = 0x7f1300f0;

    public static final int by_switching_currency_note = 0x7f1300f1;

    public static final int by_type = 0x7f1300f2;

    public static final int calculate_dates = 0x7f1300f3;

    public static final int calculating_shipping_cost = 0x7f1300f4;

    public static final int calculation_name = 0x7f1300f5;

    public static final int calculation_was_saved = 0x7f1300f6;

    /**
     * Like every field here this is a constant variable, so javac writes 0x7f1300f7 straight into
     * each class that reads it. For the same reason these ids are allowed as case labels in a Java
     * switch.
     */
    public static final int calculator = 0x7f1300f7;

    public static final int calculator_more_saved_calculation_list = 0x7f1300f8;

    public static final int calculator_per_carat = 0x7f1300f9;

    public static final int calculator_shape = 0x7f1300fa;

    public static final int calf = 0x7f1300fb;

    public static final int call_notification_answer_action = 0x7f1300fc;

    public static final int call_notification_answer_video_action = 0x7f1300fd;

    public static final int call_notification_decline_action = 0x7f1300fe;

    public static final int call_notification_hang_up_action = 0x7f1300ff;

    public static final int call_notification_incoming_text = 0x7f130100;

    public static final int call_notification_ongoing_text = 0x7f130101;

    public static final int call_notification_screening_text = 0x7f130102;

    public static final int can_be_input_when_color_is_above = 0x7f130103;

    public static final int cancel = 0x7f130104;

    /**
     * Follows cancel because that name is its prefix. Cancel in turn follows
     * can_be_input_when_color_is_above because '_' sorts below 'c' after the shared can.
     */
    public static final int cancelled = 0x7f130105;

    public static final int cannot_open_play_market = 0x7f130106;

    /**
     * Each value is the previous one plus one, so no two fields collide. A switch that uses
     * several of these ids as case labels therefore cannot fail to compile over a duplicate label.
     * This field holds entry 0x107 = 263.
     */
    public static final int carat = 0x7f130107;

    public static final int carat_weight_ct = 0x7f130108;

    public static final int cart = 0x7f130109;

    public static final int cart_is_empty = 0x7f13010a;

    public static final int cash = 0x7f13010b;

    public static final int cash_price = 0x7f13010c;

    public static final int category = 0x7f13010d;

    public static final int central_dot = 0x7f13010e;

    public static final int cert_dot = 0x7f13010f;

    public static final int certificate = 0x7f130110;

    public static final int certificate_number_must_be_between_5_and_20_characters = 0x7f130111;

    public static final int certification = 0x7f130112;

    public static final int change = 0x7f130113;

    public static final int change_currency = 0x7f130114;

    public static final int change_per_dollar_percent = 0x7f130115;

    public static final int change_selected_default_currency = 0x7f130116;

    public static final int changes_from_previous_pricelist = 0x7f130117;

    public static final int changes_saved_successfully = 0x7f130118;

    public static final int character_counter_content_description = 0x7f130119;

    public static final int character_counter_overflowed_content_description = 0x7f13011a;

    public static final int character_counter_pattern = 0x7f13011b;

    public static final int chat = 0x7f13011c;

    public static final int chat_archived = 0x7f13011d;

    public static final int chat_settings = 0x7f13011e;

    public static final int chat_someone_is_typing = 0x7f13011f;

    /**
     * Follows every chat_ name because '_' sorts below 's' after the shared chat. Its entry is
     * 0x120 = 288.
     */
    public static final int chats_popup_delete = 0x7f130120;

    public static final int chats_popup_open = 0x7f130121;

    public static final int chats_title = 0x7f130122;

    public static final int check_again_soon = 0x7f130123;

    public static final int check_for_update = 0x7f130124;

    public static final int check_in_cart = 0x7f130125;

    public static final int check_out_diamonds_without_images_here = 0x7f130126;

    public static final int check_out_piece_or_upload_jewelry = 0x7f130127;

    public static final int check_out_this_item = 0x7f130128;

    public static final int check_your_upload_status_in_upload_history_screen = 0x7f130129;

    public static final int checkout = 0x7f13012a;

    public static final int choose = 0x7f13012b;

    public static final int choose_a_file = 0x7f13012c;

    public static final int choose_a_name_for_this_group_chat = 0x7f13012d;

    public static final int choose_a_picture = 0x7f13012e;

    public static final int choose_date = 0x7f13012f;

    public static final int choose_from_gallery = 0x7f130130;

    public static final int choose_language = 0x7f130131;

    public static final int choose_photo = 0x7f130132;

    public static final int choose_value_below_gia_reports_this_field_as_placeholder = 0x7f130133;

    public static final int cities = 0x7f130134;

    public static final int city = 0x7f130135;

    public static final int clarity = 0x7f130136;

    public static final int clarity_is_required = 0x7f130137;

    public static final int clear = 0x7f130138;

    public static final int clear_data_or_cache = 0x7f130139;

    public static final int clear_search_button_content_description = 0x7f13013a;

    public static final int clear_text_end_icon_content_description = 0x7f13013b;

    public static final int click_here_to_manage_your_list_now = 0x7f13013c;

    public static final int click_plus_btn_to_add_your_first_contact = 0x7f13013d;

    public static final int click_plus_btn_to_log_your_first_activity = 0x7f13013e;

    public static final int click_plus_button_to_add_collaborators_to_this_list = 0x7f13013f;

    public static final int click_plus_button_to_add_items_to_this_list = 0x7f130140;

    public static final int close = 0x7f130141;

    public static final int close_drawer = 0x7f130142;

    public static final int close_sheet = 0x7f130143;

    public static final int cmpr_dmnd = 0x7f130144;

    public static final int collaborator_added_successfully = 0x7f130145;

    public static final int collaborators = 0x7f130146;

    public static final int color = 0x7f130147;

    /**
     * Digits sort below letters, and '_' sorts below 's'. That places color (0x147) first, then
     * color_1 (0x148) and color_2 (0x149), then color_is_required, and colors last at 0x14b.
     */
    public static final int color_1 = 0x7f130148;

    public static final int color_2 = 0x7f130149;

    public static final int color_is_required = 0x7f13014a;

    public static final int colors = 0x7f13014b;

    /**
     * Breaks the name order that the fields around it follow. After the shared com_ prefix this
     * name has 'g' and the next name has 'd', yet this field holds 0x7f13014c and the next holds
     * 0x7f13014d. Code must not assume that numeric order matches name order.
     */
    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13014c;

    /**
     * Its entry is 0x14d = 333. The values still run one apart here, so the gap-free sequence
     * holds even where the name order does not.
     */
    public static final int com_dot_type = 0x7f13014d;

    public static final int come_back_later = 0x7f13014e;

    public static final int comment = 0x7f13014f;

    public static final int comments = 0x7f130150;

    public static final int comments_are_factual = 0x7f130151;

    public static final int common_google_play_services_enable_button = 0x7f130152;

    public static final int common_google_play_services_enable_text = 0x7f130153;

    public static final int common_google_play_services_enable_title = 0x7f130154;

    public static final int common_google_play_services_install_button = 0x7f130155;

    public static final int common_google_play_services_install_text = 0x7f130156;

    public static final int common_google_play_services_install_title = 0x7f130157;

    public static final int common_google_play_services_notification_channel_name = 0x7f130158;

    public static final int common_google_play_services_notification_ticker = 0x7f130159;

    public static final int common_google_play_services_unknown_issue = 0x7f13015a;

    public static final int common_google_play_services_unsupported_text = 0x7f13015b;

    public static final int common_google_play_services_update_button = 0x7f13015c;

    public static final int common_google_play_services_update_text = 0x7f13015d;

    public static final int common_google_play_services_update_title = 0x7f13015e;

    public static final int common_google_play_services_updating_text = 0x7f13015f;

    public static final int common_google_play_services_wear_update_text = 0x7f130160;

    public static final int common_open_on_phone = 0x7f130161;

    public static final int common_signin_button_text = 0x7f130162;

    public static final int common_signin_button_text_long = 0x7f130163;

    public static final int companies_placeholder = 0x7f130164;

    /**
     * Follows companies_placeholder because 'i' sorts below 'y' at the seventh character. Its
     * entry is 0x165 = 357, and the company_ names follow it in order.
     */
    public static final int company = 0x7f130165;

    public static final int company_code = 0x7f130166;

    public static final int company_description = 0x7f130167;

    public static final int company_details = 0x7f130168;

    public static final int company_id = 0x7f130169;

    public static final int company_name = 0x7f13016a;

    public static final int company_rating = 0x7f13016b;

    public static final int company_type = 0x7f13016c;

    public static final int compare_diamonds = 0x7f13016d;

    public static final int compare_diamonds_with_number = 0x7f13016e;

    public static final int compare_list_is_full = 0x7f13016f;

    public static final int compare_parameters = 0x7f130170;

    public static final int compare_recut = 0x7f130171;

    /**
     * Comes after all the compare_ names because 'e' sorts below 'i' once compar is matched. Its
     * entry is 0x172 = 370.
     */
    public static final int comparison = 0x7f130172;

    public static final int condition = 0x7f130173;

    public static final int confirm_delete_contact = 0x7f130174;

    public static final int confirm_delete_event = 0x7f130175;

    public static final int confirm_discard_this_contact = 0x7f130176;

    public static final int confirm_exit_import_contacts = 0x7f130177;

    public static final int confirm_exit_import_contacts_description = 0x7f130178;

    public static final int confirm_order = 0x7f130179;

    public static final int congrats_exclamation_mark = 0x7f13017a;

    public static final int connected_status = 0x7f13017b;

    public static final int connecting = 0x7f13017c;

    public static final int connectivity = 0x7f13017d;

    public static final int contact = 0x7f13017e;

    public static final int contact_customer_service = 0x7f13017f;

    public static final int contact_info = 0x7f130180;

    public static final int contact_me = 0x7f130181;

    public static final int contact_multiple_sellers_hint = 0x7f130182;

    public static final int contact_person = 0x7f130183;

    public static final int contact_rap_net_customer_service = 0x7f130184;

    public static final int contact_saved_successfully = 0x7f130185;

    public static final int contact_seller = 0x7f130186;

    public static final int contact_sellers = 0x7f130187;

    public static final int contact_us = 0x7f130188;

    public static final int contacts = 0x7f130189;

    public static final int contacts_imported_successfully = 0x7f13018a;

    public static final int contains_option = 0x7f13018b;

    public static final int continue_editing = 0x7f13018c;

    public static final int continue_shopping = 0x7f13018d;

    public static final int continue_text = 0x7f13018e;

    public static final int continue_without_auto_matching = 0x7f13018f;

    /**
     * The low 16 bits give the position directly: 0x190 = 400 means 400 fields come before this
     * one, so it is the 401st declared.
     */
    public static final int copy = 0x7f130190;

    public static final int copy_all_stock_numbers_to_clipboard = 0x7f130191;

    public static final int copy_message = 0x7f130192;

    public static final int copy_to_clipboard = 0x7f130193;

    public static final int copy_toast_msg = 0x7f130194;

    public static final int copy_token_to_clipboard = 0x7f130195;

    public static final int copyright_obdevo_all_rights_reserved = 0x7f130196;

    public static final int count_filters = 0x7f130197;

    public static final int count_is_required = 0x7f130198;

    /**
     * Follows count_is_required because '_' sorts below 'r' after the shared count. count_filters
     * in turn precedes count_is_required because 'f' sorts below 'i'.
     */
    public static final int countries = 0x7f130199;

    public static final int country = 0x7f13019a;

    public static final int create = 0x7f13019b;

    public static final int create_a_task_to_follow_up = 0x7f13019c;

    public static final int create_group = 0x7f13019d;

    public static final int create_list_of_items = 0x7f13019e;

    public static final int create_single_contact = 0x7f13019f;

    /**
     * Follows the create_ names because '_' sorts below 'd' after the shared create. Its entry is
     * 0x1a0 = 416.
     */
    public static final int created = 0x7f1301a0;

    public static final int created_by = 0x7f1301a1;

    public static final int created_by_on = 0x7f1301a2;

    public static final int created_by_placeholder = 0x7f1301a3;

    public static final int created_date = 0x7f1301a4;

    public static final int creating_order = 0x7f1301a5;

    /**
     * Follows creating_order (0x1a5) because 'n' sorts below 'o' once creati is matched. Its own
     * entry is 0x1a6 = 422.
     */
    public static final int creation_date = 0x7f1301a6;

    public static final int credits = 0x7f1301a7;

    public static final int credits_with_dots = 0x7f1301a8;

    public static final int crown = 0x7f1301a9;

    public static final int crown_angle = 0x7f1301aa;

    public static final int crown_angle_must_be_less_than_90 = 0x7f1301ab;

    public static final int crown_height_must_be_between_0_to_100 = 0x7f1301ac;

    public static final int crown_height_percent = 0x7f1301ad;

    public static final int crystal_type = 0x7f1301ae;

    /**
     * One of the shortest names in the class, at entry 0x1af = 431. The next field extends this
     * name and so takes the following slot.
     */
    public static final int ct = 0x7f1301af;

    /**
     * Sits directly after ct because that name is its prefix. Its value is 0x1b0 = 432.
     */
    public static final int ct_translated = 0x7f1301b0;

    public static final int culet = 0x7f1301b1;

    public static final int culet_condition = 0x7f1301b2;

    public static final int culet_size = 0x7f1301b3;

    public static final int culet_sizes = 0x7f1301b4;

    /**
     * Starts the final currency group at entry 0x1b5 = 437. The eight currency_ names that follow
     * take 438 through 445 in name order.
     */
    public static final int currency = 0x7f1301b5;

    public static final int currency_conversion = 0x7f1301b6;

    public static final int currency_display = 0x7f1301b7;

    public static final int currency_header = 0x7f1301b8;

    public static final int currency_is_required = 0x7f1301b9;

    public static final int currency_per_carat = 0x7f1301ba;

    public static final int currency_placeholder = 0x7f1301bb;

    public static final int currency_total = 0x7f1301bc;

    public static final int currency_total_placeholder = 0x7f1301bd;

    /**
     * Last field, at entry 0x1be = 446, so the 447 fields use entries 0 through 446. The next
     * unused value in this block is 0x7f1301bf. In decimal this value is 2131952062, which fits in
     * an int because the top byte 0x7f leaves the sign bit clear.
     */
    public static final int current_loaded_filter = 0x7f1301be;

}
