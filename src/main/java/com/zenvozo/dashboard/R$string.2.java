/*
 * Gives each named string resource of this package a fixed int identifier, so Java code can refer
 * to a resource by field name instead of by number. Every member is a public static final int
 * constant marked @StringRes. The class holds no other state and no methods, so nothing here runs
 * or changes at runtime. Callers pass these ints to the Android resource APIs, which look up the
 * text in the app's resources for the current configuration. Field values rise with each
 * declaration, mostly in name order, and a few integers between neighbouring fields are left
 * unassigned.
 */
package com.zenvozo.dashboard;

import androidx.annotation.StringRes;

/**
 * Only static constants are declared, so the class is used through its name, as in R$string.retry.
 * Because no constructor is written, Java supplies a public no-argument one, but an instance would
 * carry no data. Being final, the class cannot be subclassed, so no subclass can hide these fields
 * or add to them.
 */
public final class R$string {

    /**
     * ratio has the lowest value in this class, 2131953786, and the last field has 2131954251.
     * That span of 465 steps covers 466 integers but holds only 453 fields, so 13 values in
     * between go unused. A static final int with a literal initializer is a constant variable, so
     * javac copies the number into each class that reads it. A changed value here therefore
     * reaches only callers that are recompiled.
     */
    @StringRes
    public static final int ratio = 2131953786;

    @StringRes
    public static final int read = 2131953787;

    /**
     * read_less and read_more below differ by one (2131953788 and 2131953789) and are separate
     * entries. Code that swaps a label between the two states must keep both references, since
     * neither ID resolves to the other's text.
     */
    @StringRes
    public static final int read_less = 2131953788;

    @StringRes
    public static final int read_more = 2131953789;

    @StringRes
    public static final int reason_for_rating = 2131953790;

    @StringRes
    public static final int recent_jewelry_listed = 2131953791;

    @StringRes
    public static final int recommended = 2131953792;

    @StringRes
    public static final int record_saved_successfully = 2131953793;

    @StringRes
    public static final int rectangle = 2131953794;

    @StringRes
    public static final int red = 2131953795;

    @StringRes
    public static final int refresh = 2131953796;

    @StringRes
    public static final int regarding_call_at = 2131953797;

    @StringRes
    public static final int regarding_email_at = 2131953798;

    @StringRes
    public static final int regarding_meeting_at = 2131953799;

    @StringRes
    public static final int regional_offices = 2131953800;

    @StringRes
    public static final int register_bonus_message = 2131953801;

    @StringRes
    public static final int register_form_disclaimer = 2131953802;

    @StringRes
    public static final int register_to_obdevo_news = 2131953803;

    @StringRes
    public static final int reject = 2131953804;

    @StringRes
    public static final int remind_me_later = 2131953805;

    @StringRes
    public static final int remove = 2131953806;

    @StringRes
    public static final int remove_collaborator = 2131953807;

    @StringRes
    public static final int remove_from_favorites = 2131953808;

    @StringRes
    public static final int remove_group_from_tracked = 2131953809;

    @StringRes
    public static final int remove_image = 2131953810;

    @StringRes
    public static final int remove_item_from_all_tracked_groups = 2131953811;

    @StringRes
    public static final int remove_item_from_list = 2131953812;

    /**
     * remove_message and remove_message_exclamation are distinct IDs, 2131953813 and 2131953814.
     * Choosing one over the other selects a different resource entry; the second is not produced
     * from the first at runtime.
     */
    @StringRes
    public static final int remove_message = 2131953813;

    @StringRes
    public static final int remove_message_exclamation = 2131953814;

    @StringRes
    public static final int removed_an_item = 2131953815;

    @StringRes
    public static final int removed_collaborator = 2131953816;

    @StringRes
    public static final int rename = 2131953817;

    @StringRes
    public static final int rename_list = 2131953818;

    @StringRes
    public static final int renew = 2131953819;

    @StringRes
    public static final int renew_buy_request = 2131953820;

    @StringRes
    public static final int renew_buy_request_question_mark = 2131953821;

    @StringRes
    public static final int renew_subscription = 2131953822;

    @StringRes
    public static final int reply_privately = 2131953823;

    @StringRes
    public static final int report = 2131953824;

    @StringRes
    public static final int report_center = 2131953825;

    @StringRes
    public static final int report_comment = 2131953826;

    @StringRes
    public static final int report_comment_short = 2131953827;

    @StringRes
    public static final int report_date = 2131953828;

    @StringRes
    public static final int report_file = 2131953829;

    @StringRes
    public static final int report_incorrect_listing = 2131953830;

    @StringRes
    public static final int report_info = 2131953831;

    @StringRes
    public static final int report_link = 2131953832;

    @StringRes
    public static final int report_number_is_required = 2131953833;

    @StringRes
    public static final int report_sharp = 2131953834;

    @StringRes
    public static final int report_sharp_placeholder = 2131953835;

    @StringRes
    public static final int request_details = 2131953836;

    @StringRes
    public static final int request_endorsement = 2131953837;

    @StringRes
    public static final int request_endorsement_was_sent = 2131953838;

    @StringRes
    public static final int request_feedback = 2131953839;

    @StringRes
    public static final int request_feedback_was_sent = 2131953840;

    @StringRes
    public static final int requested_parcel = 2131953841;

    @StringRes
    public static final int requests = 2131953842;

    @StringRes
    public static final int required = 2131953843;

    @StringRes
    public static final int reset = 2131953844;

    @StringRes
    public static final int reset_all = 2131953845;

    @StringRes
    public static final int reset_count = 2131953846;

    @StringRes
    public static final int reset_filters = 2131953847;

    @StringRes
    public static final int responded_buy_requests = 2131953848;

    @StringRes
    public static final int responded_on_placeholder = 2131953849;

    @StringRes
    public static final int response_date = 2131953850;

    @StringRes
    public static final int response_sent_successfully = 2131953851;

    @StringRes
    public static final int responses = 2131953852;

    @StringRes
    public static final int result = 2131953853;

    @StringRes
    public static final int results = 2131953854;

    /**
     * retry is 2131953855 but ring_size below is 2131953857, so no field here takes 2131953856; it
     * is one of the 13 unused values counted at the first field. Code must not compute a
     * neighbouring ID by adding one to a field, because across such a gap the result names no
     * field in this class.
     */
    @StringRes
    public static final int retry = 2131953855;

    @StringRes
    public static final int ring_size = 2131953857;

    @StringRes
    public static final int risk_free_trading_main_header = 2131953858;

    @StringRes
    public static final int risk_free_trading_sub_header = 2131953859;

    /**
     * This name extends the previous field's name with a double underscore and a suffix. The two
     * ints differ (2131953859 and 2131953860), so each refers to its own entry. The shorter name
     * sorts first because it is a prefix of the longer one.
     */
    @StringRes
    public static final int risk_free_trading_sub_header__for_buy_and_sell = 2131953860;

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
    public static final int rupee_per_carat_with_value = 2131953866;

    @StringRes
    public static final int rupee_table_prices_slash_by_1000 = 2131953867;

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
    public static final int same_as_phone = 2131953875;

    @StringRes
    public static final int sarine_files = 2131953876;

    @StringRes
    public static final int sarine_loupe = 2131953877;

    @StringRes
    public static final int save = 2131953878;

    @StringRes
    public static final int save_and_finish = 2131953879;

    @StringRes
    public static final int save_and_next = 2131953880;

    @StringRes
    public static final int save_calculation = 2131953881;

    @StringRes
    public static final int save_changes = 2131953882;

    @StringRes
    public static final int save_diamond = 2131953883;

    @StringRes
    public static final int save_filter = 2131953884;

    @StringRes
    public static final int save_filters = 2131953885;

    @StringRes
    public static final int save_request = 2131953886;

    @StringRes
    public static final int save_search = 2131953887;

    @StringRes
    public static final int save_search_name = 2131953888;

    @StringRes
    public static final int save_search_parameters = 2131953889;

    /**
     * save_search_v2 (2131953890) and save_search (2131953887) are independent constants three
     * apart. Moving a caller from one to the other changes which entry is loaded. A caller
     * compiled against the old field keeps the old number until it is rebuilt.
     */
    @StringRes
    public static final int save_search_v2 = 2131953890;

    @StringRes
    public static final int saved_calculations = 2131953891;

    @StringRes
    public static final int saved_search = 2131953892;

    @StringRes
    public static final int saved_search_buy_requests = 2131953893;

    @StringRes
    public static final int saved_search_created_successfully = 2131953894;

    @StringRes
    public static final int saved_search_details = 2131953895;

    @StringRes
    public static final int saved_search_reloaded = 2131953896;

    @StringRes
    public static final int saved_search_short = 2131953897;

    @StringRes
    public static final int saved_search_updated_successfully = 2131953898;

    @StringRes
    public static final int saved_search_was_updated = 2131953899;

    @StringRes
    public static final int saved_searches = 2131953900;

    @StringRes
    public static final int saved_searches_count = 2131953901;

    @StringRes
    public static final int saved_searches_delete_question = 2131953902;

    @StringRes
    public static final int saved_searches_delete_title = 2131953903;

    @StringRes
    public static final int score = 2131953904;

    @StringRes
    public static final int screen_size = 2131953905;

    @StringRes
    public static final int sealed_stone = 2131953906;

    @StringRes
    public static final int search = 2131953907;

    @StringRes
    public static final int search_diamond = 2131953908;

    @StringRes
    public static final int search_diamonds = 2131953909;

    @StringRes
    public static final int search_for_buyer = 2131953910;

    @StringRes
    public static final int search_hint = 2131953911;

    @StringRes
    public static final int search_jewelry = 2131953912;

    @StringRes
    public static final int search_jewelry_hint = 2131953913;

    @StringRes
    public static final int search_menu_title = 2131953914;

    @StringRes
    public static final int search_mgmt = 2131953915;

    @StringRes
    public static final int search_min_letters = 2131953916;

    @StringRes
    public static final int search_only_buy_now_diamonds = 2131953917;

    @StringRes
    public static final int search_or_start_a_new_chat = 2131953918;

    @StringRes
    public static final int search_parameters = 2131953919;

    @StringRes
    public static final int search_prmt = 2131953920;

    @StringRes
    public static final int search_results = 2131953921;

    @StringRes
    public static final int search_was_saved = 2131953922;

    @StringRes
    public static final int searchbar_scrolling_view_behavior = 2131953923;

    @StringRes
    public static final int searchview_clear_text_content_description = 2131953924;

    @StringRes
    public static final int searchview_navigation_content_description = 2131953925;

    @StringRes
    public static final int second_important_content = 2131953926;

    @StringRes
    public static final int select = 2131953927;

    @StringRes
    public static final int select_a_cell = 2131953928;

    @StringRes
    public static final int select_a_cell_to_display_changes = 2131953929;

    @StringRes
    public static final int select_a_flag = 2131953930;

    @StringRes
    public static final int select_a_type = 2131953931;

    @StringRes
    public static final int select_active_notification = 2131953932;

    @StringRes
    public static final int select_all = 2131953933;

    @StringRes
    public static final int select_black_inclusions = 2131953934;

    @StringRes
    public static final int select_brand = 2131953935;

    @StringRes
    public static final int select_category = 2131953936;

    @StringRes
    public static final int select_color = 2131953937;

    @StringRes
    public static final int select_contacts = 2131953938;

    @StringRes
    public static final int select_country = 2131953939;

    @StringRes
    public static final int select_date = 2131953940;

    @StringRes
    public static final int select_delivery_location = 2131953941;

    @StringRes
    public static final int select_diamond_rough_source = 2131953942;

    @StringRes
    public static final int select_diamonds = 2131953943;

    @StringRes
    public static final int select_eye_clean = 2131953944;

    @StringRes
    public static final int select_gemstone = 2131953945;

    @StringRes
    public static final int select_gemstone_type = 2131953946;

    @StringRes
    public static final int select_group_to_move = 2131953947;

    @StringRes
    public static final int select_items_from_your_inventory_below_to_offer_to_the_buyer = 2131953948;

    @StringRes
    public static final int select_items_to_remove = 2131953949;

    @StringRes
    public static final int select_jewelry = 2131953950;

    @StringRes
    public static final int select_key_to_symbols = 2131953951;

    @StringRes
    public static final int select_lab_report = 2131953952;

    @StringRes
    public static final int select_member = 2131953953;

    @StringRes
    public static final int select_metal_type = 2131953954;

    @StringRes
    public static final int select_mine = 2131953955;

    @StringRes
    public static final int select_notification_type = 2131953956;

    @StringRes
    public static final int select_open_inclusions = 2131953957;

    @StringRes
    public static final int select_origin = 2131953958;

    @StringRes
    public static final int select_placeholder = 2131953959;

    @StringRes
    public static final int select_report_date = 2131953960;

    @StringRes
    public static final int select_saved_search = 2131953961;

    @StringRes
    public static final int select_shipping_from = 2131953962;

    @StringRes
    public static final int select_show_only = 2131953963;

    @StringRes
    public static final int select_state = 2131953964;

    @StringRes
    public static final int select_to_compare = 2131953965;

    @StringRes
    public static final int select_to_filter = 2131953966;

    @StringRes
    public static final int select_type = 2131953967;

    @StringRes
    public static final int select_url = 2131953968;

    @StringRes
    public static final int select_white_inclusions = 2131953969;

    @StringRes
    public static final int selected = 2131953970;

    @StringRes
    public static final int selected_calculation_deleted_successfully = 2131953971;

    @StringRes
    public static final int selected_diamonds = 2131953972;

    @StringRes
    public static final int sell = 2131953973;

    @StringRes
    public static final int seller = 2131953974;

    @StringRes
    public static final int seller_details = 2131953975;

    @StringRes
    public static final int seller_id = 2131953976;

    @StringRes
    public static final int seller_location = 2131953977;

    @StringRes
    public static final int seller_slash_diamond = 2131953978;

    @StringRes
    public static final int seller_spec = 2131953979;

    @StringRes
    public static final int selling_colon = 2131953980;

    @StringRes
    public static final int send = 2131953981;

    @StringRes
    public static final int send_email_daily = 2131953982;

    @StringRes
    public static final int send_email_immediately = 2131953983;

    @StringRes
    public static final int send_lab_report = 2131953984;

    @StringRes
    public static final int send_message = 2131953985;

    @StringRes
    public static final int send_reply = 2131953986;

    @StringRes
    public static final int send_response = 2131953987;

    /**
     * send_response ends at 2131953987 and server_is_busy_please_try_later is 2131953990, so two
     * values are unassigned. set then skips two more (2131953991 and 2131953992) to reach
     * 2131953993. This is the only field in the class with gaps on both sides.
     */
    @StringRes
    public static final int server_is_busy_please_try_later = 2131953990;

    @StringRes
    public static final int set = 2131953993;

    @StringRes
    public static final int set_as_admin = 2131953994;

    @StringRes
    public static final int set_profile_photo = 2131953995;

    @StringRes
    public static final int settings = 2131953996;

    @StringRes
    public static final int settings_chat_show_all_messages_description = 2131953997;

    @StringRes
    public static final int settings_chat_show_all_messages_title = 2131953998;

    /**
     * Source references must use this identifier exactly as spelled, and a rename fails every such
     * reference at compile time. Its value, 2131953999, sits between its title neighbours
     * 2131953998 and 2131954000.
     */
    @StringRes
    public static final int settings_chat_show_only_general_messages_descritpion = 2131953999;

    @StringRes
    public static final int settings_chat_show_only_general_messages_title = 2131954000;

    @StringRes
    public static final int settings_code_of_conduct = 2131954001;

    @StringRes
    public static final int settings_current_plan = 2131954002;

    @StringRes
    public static final int settings_debug_toast = 2131954003;

    @StringRes
    public static final int settings_editorial = 2131954004;

    @StringRes
    public static final int settings_editorial_content = 2131954005;

    @StringRes
    public static final int settings_license_agreement = 2131954006;

    @StringRes
    public static final int settings_log_out = 2131954007;

    @StringRes
    public static final int settings_price_settings = 2131954008;

    @StringRes
    public static final int settings_send_feedback = 2131954009;

    @StringRes
    public static final int settings_type_server = 2131954010;

    @StringRes
    public static final int settings_version = 2131954011;

    @StringRes
    public static final int several_people_are_typing = 2131954012;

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
    public static final int share_date = 2131954019;

    @StringRes
    public static final int share_diamond_popup_title = 2131954020;

    @StringRes
    public static final int share_item = 2131954021;

    @StringRes
    public static final int share_item_from_any_item_page = 2131954022;

    @StringRes
    public static final int share_pair_title = 2131954023;

    @StringRes
    public static final int share_parcel = 2131954024;

    @StringRes
    public static final int share_text = 2131954025;

    @StringRes
    public static final int shareable = 2131954026;

    @StringRes
    public static final int shareable_item_desc = 2131954027;

    @StringRes
    public static final int shared_item = 2131954028;

    @StringRes
    public static final int shared_with_me = 2131954029;

    @StringRes
    public static final int sharing_is_caring = 2131954030;

    @StringRes
    public static final int shipping = 2131954031;

    @StringRes
    public static final int shipping_address = 2131954032;

    @StringRes
    public static final int shipping_from = 2131954033;

    @StringRes
    public static final int shipping_options = 2131954034;

    @StringRes
    public static final int show_additional_currency = 2131954035;

    @StringRes
    public static final int show_all = 2131954036;

    @StringRes
    public static final int show_current_changes = 2131954037;

    @StringRes
    public static final int show_diamonds_with_images_only = 2131954038;

    @StringRes
    public static final int show_less = 2131954039;

    @StringRes
    public static final int show_listing_enter_btn = 2131954040;

    @StringRes
    public static final int show_listing_explanation = 2131954041;

    @StringRes
    public static final int show_listing_register_title = 2131954042;

    @StringRes
    public static final int show_listing_title = 2131954043;

    @StringRes
    public static final int show_on_zenvozo = 2131954044;

    @StringRes
    public static final int show_only = 2131954045;

    @StringRes
    public static final int show_only_auth_added_certs = 2131954046;

    @StringRes
    public static final int show_only_green_star_diamonds = 2131954047;

    @StringRes
    public static final int show_only_treated = 2131954048;

    @StringRes
    public static final int show_only_with_certs = 2131954049;

    @StringRes
    public static final int show_only_with_images = 2131954050;

    @StringRes
    public static final int show_only_without_certs = 2131954051;

    @StringRes
    public static final int show_only_without_images = 2131954052;

    @StringRes
    public static final int show_phone_number = 2131954053;

    @StringRes
    public static final int show_qc_instructions = 2131954054;

    @StringRes
    public static final int show_zenvozo_change = 2131954055;

    /**
     * Its name sorts before the name declared just above it, yet its value is one higher
     * (2131954056 versus 2131954055). The ints therefore follow declaration order rather than
     * strict alphabetical order, and code must not assume that sorting the names gives sorted IDs.
     */
    @StringRes
    public static final int show_report_on_zenvozo = 2131954056;

    @StringRes
    public static final int side_sheet_accessibility_pane_title = 2131954057;

    @StringRes
    public static final int side_sheet_behavior = 2131954058;

    @StringRes
    public static final int sieve = 2131954059;

    @StringRes
    public static final int sieve_title = 2131954060;

    /**
     * sieve_title is 2131954060 and similar_diamonds is 2131954062, so 2131954061 belongs to no
     * field here. A range check such as id >= ratio && id <= the last field's value would still
     * accept that unassigned value, so a range check alone does not prove an int is one of these
     * fields.
     */
    @StringRes
    public static final int similar_diamonds = 2131954062;

    @StringRes
    public static final int simplifed_chinese = 2131954063;

    @StringRes
    public static final int single = 2131954064;

    @StringRes
    public static final int single_stones = 2131954065;

    @StringRes
    public static final int size = 2131954066;

    @StringRes
    public static final int size_ct = 2131954067;

    @StringRes
    public static final int size_ct_in_brackets = 2131954068;

    @StringRes
    public static final int size_is_required = 2131954069;

    /**
     * The int only identifies an entry, and nothing in this class checks sizes. Code that
     * validates a size must apply the 0.01 to 200 bounds named here itself, then pass this ID to
     * show the message.
     */
    @StringRes
    public static final int size_must_be_between_0_dot_01_and_200 = 2131954070;

    @StringRes
    public static final int sizes = 2131954071;

    @StringRes
    public static final int skip = 2131954072;

    @StringRes
    public static final int sku_error = 2131954073;

    @StringRes
    public static final int sl_find_diamonds = 2131954074;

    @StringRes
    public static final int sl_find_people = 2131954075;

    @StringRes
    public static final int slow_connection = 2131954076;

    @StringRes
    public static final int social_responsibility = 2131954077;

    @StringRes
    public static final int social_share_note = 2131954078;

    @StringRes
    public static final int sold_by = 2131954079;

    @StringRes
    public static final int some_items_in_cart_changed_status = 2131954080;

    @StringRes
    public static final int some_lists_are_not_available_anymore = 2131954081;

    @StringRes
    public static final int somebody_sent_you_a_file = 2131954082;

    @StringRes
    public static final int someone_is_typing = 2131954083;

    @StringRes
    public static final int someone_left_the_list = 2131954084;

    @StringRes
    public static final int someone_renamed_the_list = 2131954085;

    /**
     * Resources.getString resolves an ID against the app's resource table. An int that is not a
     * string resource there makes the call throw Resources.NotFoundException, which is why the ID
     * should come from a field like this one rather than from a typed literal.
     */
    @StringRes
    public static final int something_went_wrong = 2131954086;

    /**
     * As constant variables, fields such as sort can serve as case labels in a switch over a
     * resource ID, because javac evaluates them at compile time. Two labels with equal values
     * would not compile, but every value in this class is strictly greater than the one before it,
     * so no two fields collide.
     */
    @StringRes
    public static final int sort = 2131954087;

    @StringRes
    public static final int source = 2131954088;

    @StringRes
    public static final int speak_to_our_auctions_expert = 2131954089;

    @StringRes
    public static final int specific = 2131954090;

    @StringRes
    public static final int specific_range_size = 2131954091;

    @StringRes
    public static final int specific_size = 2131954092;

    @StringRes
    public static final int specify_total_size_in_size_field = 2131954093;

    @StringRes
    public static final int square = 2131954094;

    /**
     * square is 2131954094 and star_length is 2131954096, so 2131954095 is another unassigned
     * value. The consecutive pair here is star_length and star_length_short (2131954097), not
     * square and star_length.
     */
    @StringRes
    public static final int star_length = 2131954096;

    @StringRes
    public static final int star_length_short = 2131954097;

    @StringRes
    public static final int start_typing_your_note = 2131954098;

    @StringRes
    public static final int starting_date = 2131954099;

    @StringRes
    public static final int state = 2131954100;

    @StringRes
    public static final int status = 2131954101;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2131954102;

    @StringRes
    public static final int status_new = 2131954103;

    @StringRes
    public static final int status_of_your_offer_is = 2131954104;

    @StringRes
    public static final int stock = 2131954105;

    @StringRes
    public static final int stock_is_required = 2131954106;

    @StringRes
    public static final int stock_number = 2131954107;

    @StringRes
    public static final int stock_number_copied_to_clipboard = 2131954108;

    @StringRes
    public static final int stock_number_long = 2131954109;

    @StringRes
    public static final int stock_number_short = 2131954110;

    @StringRes
    public static final int stock_sharp_placeholder = 2131954111;

    @StringRes
    public static final int stone_details = 2131954112;

    @StringRes
    public static final int style = 2131954113;

    @StringRes
    public static final int submit = 2131954114;

    @StringRes
    public static final int submit_and_view = 2131954115;

    @StringRes
    public static final int subscription = 2131954116;

    @StringRes
    public static final int subscription_days_left = 2131954117;

    @StringRes
    public static final int subscription_expiration = 2131954118;

    /**
     * subscription_expiration is 2131954118 and subtotal is 2131954120, so 2131954119 is
     * unassigned. Stepping from one field's value to the next in increments of one would pass
     * through an ID that has no field.
     */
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
    public static final int supplier_comments = 2131954125;

    @StringRes
    public static final int supplier_didnt_add_comments = 2131954126;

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
    public static final int system_notification_not_supported_message = 2131954137;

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

    /**
     * table_percent_must_be_less_than_100 (2131954144), table_percent_wrong_range_error
     * (2131954145) and table_range_must_be_0_to_100 (2131954147) are three separate entries. Which
     * message a validation path shows depends only on which field it passes, not on any link
     * between their names.
     */
    @StringRes
    public static final int table_percent_must_be_less_than_100 = 2131954144;

    @StringRes
    public static final int table_percent_wrong_range_error = 2131954145;

    @StringRes
    public static final int table_percentage = 2131954146;

    @StringRes
    public static final int table_range_must_be_0_to_100 = 2131954147;

    @StringRes
    public static final int take_a_photo = 2131954148;

    @StringRes
    public static final int take_a_picture = 2131954149;

    @StringRes
    public static final int take_from_camera = 2131954150;

    @StringRes
    public static final int tap_load_data = 2131954151;

    /**
     * tap_load_data is 2131954151 and task is 2131954154, so 2131954152 and 2131954153 have no
     * field. This is one of four two-value gaps; the others are tomorrow to total and the two gaps
     * around server_is_busy_please_try_later.
     */
    @StringRes
    public static final int task = 2131954154;

    @StringRes
    public static final int tasks = 2131954155;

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
    public static final int text = 2131954162;

    @StringRes
    public static final int thank_you_for_updating = 2131954163;

    /**
     * thank_you_for_updating is 2131954163 and thanks_for_endorsing is 2131954165, leaving
     * 2131954164 unassigned. It is one of five single-value gaps, alongside those after retry,
     * sieve_title, square and subscription_expiration. Five single gaps plus four double gaps make
     * the 13 unused values.
     */
    @StringRes
    public static final int thanks_for_endorsing = 2131954165;

    @StringRes
    public static final int the_diamonds_were_added_to_your_request = 2131954166;

    @StringRes
    public static final int the_group_is_closed = 2131954167;

    @StringRes
    public static final int the_rap_net_buy_request_feature_is_being_upgraded = 2131954168;

    @StringRes
    public static final int the_zenvozo_app_is_up_to_date = 2131954169;

    @StringRes
    public static final int there_are_no_app_tutorials = 2131954170;

    @StringRes
    public static final int there_are_no_available_groups_now = 2131954171;

    @StringRes
    public static final int there_are_no_available_trade_shows = 2131954172;

    @StringRes
    public static final int there_are_no_jewelry = 2131954173;

    @StringRes
    public static final int there_are_no_matching_results_please_reset_filters_to_try_again = 2131954174;

    @StringRes
    public static final int there_is_no_available_info = 2131954175;

    @StringRes
    public static final int there_is_no_buy_requests_for_now = 2131954176;

    @StringRes
    public static final int there_is_no_chats_here_yet = 2131954177;

    @StringRes
    public static final int there_is_no_feedback_from_other_members = 2131954178;

    @StringRes
    public static final int there_is_no_results_for_now = 2131954179;

    @StringRes
    public static final int there_is_no_upcoming_auctions = 2131954180;

    @StringRes
    public static final int there_no_endorsements_received_yet = 2131954181;

    @StringRes
    public static final int there_were_no_price_list_changes = 2131954182;

    @StringRes
    public static final int this_diamond_is_yours = 2131954183;

    @StringRes
    public static final int this_is_a_promoted_diamond = 2131954184;

    @StringRes
    public static final int thread_hint_message = 2131954185;

    @StringRes
    public static final int timeline = 2131954186;

    @StringRes
    public static final int timestamp = 2131954187;

    @StringRes
    public static final int title = 2131954188;

    @StringRes
    public static final int title_activity_import_contacts = 2131954189;

    @StringRes
    public static final int to = 2131954190;

    @StringRes
    public static final int to_add_a_favorite_long_tap = 2131954191;

    @StringRes
    public static final int to_the_latest_version_of = 2131954192;

    @StringRes
    public static final int today = 2131954193;

    @StringRes
    public static final int tomorrow = 2131954194;

    /**
     * total is 2131954197, after tomorrow at 2131954194, so 2131954195 and 2131954196 are skipped.
     * From total through total_weight (2131954210) the fields then run consecutively, fourteen
     * values in a row.
     */
    @StringRes
    public static final int total = 2131954197;

    @StringRes
    public static final int total_coma_dollar = 2131954198;

    @StringRes
    public static final int total_ct = 2131954199;

    @StringRes
    public static final int total_dollar = 2131954200;

    @StringRes
    public static final int total_jewelry_weight_gr = 2131954201;

    @StringRes
    public static final int total_number_of_carats = 2131954202;

    @StringRes
    public static final int total_number_of_diamonds = 2131954203;

    @StringRes
    public static final int total_price = 2131954204;

    @StringRes
    public static final int total_price_equals_sign = 2131954205;

    @StringRes
    public static final int total_price_general_representation = 2131954206;

    /**
     * The int carries no information about format arguments. When this ID goes to getString(id,
     * args), the arguments are handed to String.format, so they must match the placeholders in the
     * resource text. Too few arguments makes the format call throw, and wrong types can throw or
     * print unexpected text.
     */
    @StringRes
    public static final int total_price_with_placeholder = 2131954207;

    @StringRes
    public static final int total_size = 2131954208;

    @StringRes
    public static final int total_tracked = 2131954209;

    @StringRes
    public static final int total_weight = 2131954210;

    @StringRes
    public static final int tracer_id = 2131954211;

    @StringRes
    public static final int track_dmnd = 2131954212;

    @StringRes
    public static final int tracked_diamonds = 2131954213;

    @StringRes
    public static final int tracked_diamonds_empty = 2131954214;

    @StringRes
    public static final int tracked_group = 2131954215;

    @StringRes
    public static final int tracked_group_is_empty = 2131954216;

    @StringRes
    public static final int tracked_groups = 2131954217;

    @StringRes
    public static final int tracked_results = 2131954218;

    @StringRes
    public static final int trade_center = 2131954219;

    @StringRes
    public static final int trade_center_active = 2131954220;

    @StringRes
    public static final int trade_center_active_inactive = 2131954221;

    @StringRes
    public static final int trade_center_add_new_order_title = 2131954222;

    @StringRes
    public static final int trade_center_agree_and_sign_confirmation = 2131954223;

    @StringRes
    public static final int trade_center_buyer_has_not_made_an_offer_yet = 2131954224;

    @StringRes
    public static final int trade_center_buyer_updated_his_price = 2131954225;

    @StringRes
    public static final int trade_center_buying_last_updated = 2131954226;

    @StringRes
    public static final int trade_center_buying_type = 2131954227;

    @StringRes
    public static final int trade_center_cancel_agreement_warning = 2131954228;

    @StringRes
    public static final int trade_center_cancel_all_offers_confirmation_text = 2131954229;

    @StringRes
    public static final int trade_center_cancel_offer_confirmation = 2131954230;

    @StringRes
    public static final int trade_center_contact_seller_add_your_message = 2131954231;

    @StringRes
    public static final int trade_center_contact_seller_create_order = 2131954232;

    @StringRes
    public static final int trade_center_contact_seller_keep_your_orders_organized = 2131954233;

    @StringRes
    public static final int trade_center_contact_seller_message_must_not_be_empty = 2131954234;

    @StringRes
    public static final int trade_center_contact_seller_offer_cannot_be_greater_than_asking_price = 2131954235;

    @StringRes
    public static final int trade_center_contact_seller_order_name = 2131954236;

    @StringRes
    public static final int trade_center_contact_seller_requested_diamond = 2131954237;

    @StringRes
    public static final int trade_center_contact_seller_requested_jewelry = 2131954238;

    @StringRes
    public static final int trade_center_contact_seller_select_order = 2131954239;

    @StringRes
    public static final int trade_center_contact_seller_your_offer = 2131954240;

    @StringRes
    public static final int trade_center_contact_seller_your_offer_with_dollar = 2131954241;

    @StringRes
    public static final int trade_center_count_not_show_invoice = 2131954242;

    @StringRes
    public static final int trade_center_declined = 2131954243;

    @StringRes
    public static final int trade_center_delete_negotiation_message = 2131954244;

    @StringRes
    public static final int trade_center_delete_negotiation_title = 2131954245;

    @StringRes
    public static final int trade_center_delete_offer_message = 2131954246;

    @StringRes
    public static final int trade_center_delete_offer_title = 2131954247;

    @StringRes
    public static final int trade_center_delete_trades_message = 2131954248;

    @StringRes
    public static final int trade_center_deleted_trades = 2131954249;

    @StringRes
    public static final int trade_center_filter = 2131954250;

    /**
     * This field holds the highest value here, 2131954251, which is 15529396 below
     * Integer.MAX_VALUE (2147483647). Every constant is therefore a positive int that fits without
     * overflow. It is also 465 above ratio, the span used for the count of unused values at the
     * first field.
     */
    @StringRes
    public static final int trade_center_group_name_title = 2131954251;
}
