/*
 * Holds a flat table of named int constants. Each value is an Android resource identifier in the
 * 0xPPTTEEEE layout, and every one here has package byte 0x7f and type byte 0x13, running from the
 * intercom_ names through the mtrl_picker names. Callers pass a constant to a Resources or Context
 * lookup, which resolves it against the current configuration at runtime; the int itself holds no
 * text. There are no methods and no mutable state, so no call order applies. The one contract is
 * that each name stays paired with its value.
 */
package com.zenvozo.dashboard;

/**
 * Every field is a static final int with a constant initializer, so Java treats each as a
 * compile-time constant. Each can appear as a switch case label, and its value is copied into
 * every class that reads it when that class is compiled. Changing a value here therefore has no
 * effect on already-compiled callers until they are rebuilt. The class is final, so no subclass
 * can add fields or shadow these.
 */
public final class R$string {
    /**
     * The layout splits 0x7f1304ee into package 0x7f, type 0x13 and entry 0x04ee (1262). Because
     * the top byte is 0x7f, the sign bit is clear and every value in this class is a positive int.
     * None is 0, which the Android framework uses to mean no resource, so a 0 reaching a lookup
     * did not come from this table. A lookup with an id that resolves to nothing throws
     * Resources.NotFoundException rather than returning null.
     */
    public static final int intercom_tickets_estimated_resolution = 0x7f1304ee;
    public static final int intercom_tickets_files_added = 0x7f1304ef;
    public static final int intercom_tickets_have_a_question = 0x7f1304f0;
    /**
     * The status-detail texts come in pairs, a plain name and a _with_assignee name, and each pair
     * sits on adjacent values: 0x4f1/0x4f2 here, 0x4f5/0x4f6 for resolved, 0x509/0x50a for
     * submitted and 0x50d/0x50e for waiting_on_customer. Code that picks a variant must choose
     * between two distinct constants; only the names link the two, and no shared base value does.
     */
    public static final int intercom_tickets_in_progress_status_detail = 0x7f1304f1;
    public static final int intercom_tickets_in_progress_status_detail_with_assignee = 0x7f1304f2;
    public static final int intercom_tickets_is_resolved = 0x7f1304f3;
    public static final int intercom_tickets_log_a_ticket = 0x7f1304f4;
    public static final int intercom_tickets_resolved_status_detail = 0x7f1304f5;
    public static final int intercom_tickets_resolved_status_detail_with_assignee = 0x7f1304f6;
    public static final int intercom_tickets_sla = 0x7f1304f7;
    public static final int intercom_tickets_space_title = 0x7f1304f8;
    public static final int intercom_tickets_status_description_completed = 0x7f1304f9;
    public static final int intercom_tickets_status_description_more_info = 0x7f1304fa;
    public static final int intercom_tickets_status_description_prefix_status_changed_by_admin = 0x7f1304fb;
    public static final int intercom_tickets_status_description_prefix_status_changed_by_operator = 0x7f1304fc;
    public static final int intercom_tickets_status_description_prefix_when_submitted = 0x7f1304fd;
    public static final int intercom_tickets_status_description_well_pick_up_soon = 0x7f1304fe;
    public static final int intercom_tickets_status_description_working_on = 0x7f1304ff;
    /**
     * Names are in alphabetical order, and values rise strictly in that same order through the
     * whole class, so no two names share a value. That keeps a switch over these constants free of
     * duplicate-label compile errors. The numeric order carries no other meaning:
     * status_event_moved (0x500) is lower than status_event_submitted (0x502) only because of
     * spelling.
     */
    public static final int intercom_tickets_status_event_moved = 0x7f130500;
    public static final int intercom_tickets_status_event_moved_automation = 0x7f130501;
    public static final int intercom_tickets_status_event_submitted = 0x7f130502;
    /**
     * These four labels run 0x503 in_progress, 0x504 resolved, 0x505 submitted and 0x506
     * waiting_on_you, again in alphabetical order. Any mapping that finds a label by adding an
     * index to the first value therefore depends on spelling order. Inserting or renaming one
     * entry would shift which text each index reaches.
     */
    public static final int intercom_tickets_status_in_progress = 0x7f130503;
    public static final int intercom_tickets_status_resolved = 0x7f130504;
    public static final int intercom_tickets_status_submitted = 0x7f130505;
    public static final int intercom_tickets_status_waiting_on_you = 0x7f130506;
    public static final int intercom_tickets_submitted_confirmation_header = 0x7f130507;
    public static final int intercom_tickets_submitted_confirmation_paragraph = 0x7f130508;
    public static final int intercom_tickets_submitted_status_detail = 0x7f130509;
    public static final int intercom_tickets_submitted_status_detail_with_assignee = 0x7f13050a;
    public static final int intercom_tickets_updates_prompt = 0x7f13050b;
    public static final int intercom_tickets_view_ticket = 0x7f13050c;
    public static final int intercom_tickets_waiting_on_customer_status_detail = 0x7f13050d;
    public static final int intercom_tickets_waiting_on_customer_status_detail_with_assignee = 0x7f13050e;
    /**
     * The relative-time names fill 0x50f to 0x522, interleaved alphabetically. As a result,
     * day_ago sits before the future_ block, while hour_ago, just_now, minute_ago, week_ago and
     * yesterday all follow it. Position gives no grouping of past versus future forms.
     */
    public static final int intercom_time_day_ago = 0x7f13050f;
    /**
     * The fourteen future_ entries occupy 0x510 to 0x51d without a break (0x51d - 0x510 + 1 = 14).
     * They sort by character, not by duration: 1h, 2h, 30m, 3h, because '0' sorts before 'h'. The
     * thirty-minute entry therefore lands between the two-hour and three-hour ones, and its place
     * here says nothing about length of time.
     */
    public static final int intercom_time_future_1h = 0x7f130510;
    public static final int intercom_time_future_2h = 0x7f130511;
    public static final int intercom_time_future_30m = 0x7f130512;
    public static final int intercom_time_future_3h = 0x7f130513;
    /**
     * day_0 through day_6 are seven consecutive values, 0x514 to 0x51a. In this table, day_0 + 3
     * gives 0x7f130517, which is day_3. That holds only because nothing sorts between them.
     * Elsewhere the class skips values, so arithmetic on these ids matches the current table
     * without the table promising it.
     */
    public static final int intercom_time_future_day_0 = 0x7f130514;
    public static final int intercom_time_future_day_1 = 0x7f130515;
    public static final int intercom_time_future_day_2 = 0x7f130516;
    public static final int intercom_time_future_day_3 = 0x7f130517;
    public static final int intercom_time_future_day_4 = 0x7f130518;
    public static final int intercom_time_future_day_5 = 0x7f130519;
    public static final int intercom_time_future_day_6 = 0x7f13051a;
    public static final int intercom_time_future_later_today = 0x7f13051b;
    public static final int intercom_time_future_next_week = 0x7f13051c;
    public static final int intercom_time_future_tomorrow = 0x7f13051d;
    public static final int intercom_time_hour_ago = 0x7f13051e;
    public static final int intercom_time_just_now = 0x7f13051f;
    public static final int intercom_time_minute_ago = 0x7f130520;
    public static final int intercom_time_week_ago = 0x7f130521;
    public static final int intercom_time_yesterday = 0x7f130522;
    public static final int intercom_try_again = 0x7f130523;
    public static final int intercom_try_again_minute = 0x7f130524;
    public static final int intercom_try_use_different_keywords = 0x7f130525;
    public static final int intercom_twitter_follow = 0x7f130526;
    public static final int intercom_two_business_days = 0x7f130527;
    public static final int intercom_type_a_number = 0x7f130528;
    public static final int intercom_typically_replies_in_one_business_day = 0x7f130529;
    public static final int intercom_typically_replies_in_two_business_days = 0x7f13052a;
    /**
     * An identifier does not record whether its text expects format arguments. Both getString(id)
     * and getString(id, args) compile for any field here. A mismatch between the arguments passed
     * and the specifiers in the text surfaces only at runtime, when the string is formatted.
     */
    public static final int intercom_unread_message_count = 0x7f13052b;
    public static final int intercom_upfront_collection_form_close_out = 0x7f13052c;
    public static final int intercom_upfront_collection_form_introduction = 0x7f13052d;
    public static final int intercom_upfront_collection_form_submission_confirmation = 0x7f13052e;
    public static final int intercom_upfront_collection_form_subtitle = 0x7f13052f;
    public static final int intercom_upfront_collection_form_subtitle_submitted = 0x7f130530;
    public static final int intercom_upfront_collection_form_title = 0x7f130531;
    public static final int intercom_upfront_collection_form_title_submitted = 0x7f130532;
    public static final int intercom_upload_failed = 0x7f130533;
    public static final int intercom_upload_max_files_allowed = 0x7f130534;
    public static final int intercom_upload_max_files_size = 0x7f130535;
    public static final int intercom_user_avatar_image = 0x7f130536;
    public static final int intercom_view_all = 0x7f130537;
    public static final int intercom_view_post = 0x7f130538;
    public static final int intercom_we_run_on_intercom = 0x7f130539;
    public static final int intercom_working_on_it = 0x7f13053a;
    public static final int intercom_you = 0x7f13053b;
    public static final int intercom_you_are_all_up_to_date = 0x7f13053c;
    public static final int intercom_you_have_new_messages = 0x7f13053d;
    public static final int intercom_you_rated_the_conversation = 0x7f13053e;
    public static final int intercom_youll_be_notified_here_and_by_email = 0x7f13053f;
    public static final int intercom_your_checklists = 0x7f130540;
    public static final int intercom_your_conversations = 0x7f130541;
    public static final int intercom_your_recent_message = 0x7f130542;
    public static final int intercom_your_recent_messages = 0x7f130543;
    public static final int intercom_your_ticket = 0x7f130544;
    /**
     * Each _short name directly follows its base name, because the base is a prefix of it and
     * sorts first. Examples are internal_share_note and internal_short_share_note (0x545, 0x546),
     * key_to_symbols and its _short form (0x586, 0x587), and the minimum_millimeters pair (0x67d,
     * 0x67e).
     */
    public static final int internal_share_note = 0x7f130545;
    public static final int internal_short_share_note = 0x7f130546;
    public static final int invalid = 0x7f130547;
    public static final int inventory = 0x7f130548;
    public static final int is_pair_separable = 0x7f130549;
    public static final int is_pair_separable_question_mark = 0x7f13054a;
    public static final int is_part_of_parcel_question_mark = 0x7f13054b;
    public static final int is_seected_in_the_filter = 0x7f13054c;
    public static final int issue = 0x7f13054d;
    public static final int issue_purchase_order = 0x7f13054e;
    public static final int item = 0x7f13054f;
    /**
     * item is 0x7f13054f and item_added_to_compare is 0x7f130551, so 0x550 matches no field in
     * this class. The values are not a dense sequence. A loop from the lowest id to the highest
     * would pass through ints that have no name here.
     */
    public static final int item_added_to_compare = 0x7f130551;
    public static final int item_added_to_list_successfully = 0x7f130552;
    public static final int item_desc_min_char_error_message = 0x7f130553;
    public static final int item_description = 0x7f130554;
    public static final int item_description_is_required = 0x7f130555;
    public static final int item_details = 0x7f130556;
    public static final int item_exists_jewelry_sku_error = 0x7f130557;
    public static final int item_is_now_tracked = 0x7f130558;
    public static final int item_no_longer_available = 0x7f130559;
    public static final int item_rejected = 0x7f13055a;
    public static final int item_removed_from_compare = 0x7f13055b;
    public static final int item_removed_from_lists = 0x7f13055c;
    public static final int item_removed_from_tracked = 0x7f13055d;
    public static final int item_selected = 0x7f13055e;
    public static final int item_shared = 0x7f13055f;
    public static final int item_shared_successfully = 0x7f130560;
    public static final int item_title = 0x7f130561;
    public static final int item_title_is_required = 0x7f130562;
    public static final int item_title_min_char_error_message = 0x7f130563;
    public static final int item_view_role_description = 0x7f130564;
    /**
     * items (0x565) and item (0x54f) are unrelated ints. Nothing at this level ties a singular
     * name to a plural one, so choosing between them by count is left to the caller, who passes
     * one constant or the other.
     */
    public static final int items = 0x7f130565;
    public static final int items_added_to_list_successfully = 0x7f130566;
    public static final int items_rejected = 0x7f130567;
    public static final int items_shared = 0x7f130568;
    public static final int items_will_be_removed_in_placeholder_days = 0x7f130569;
    public static final int jck_2021 = 0x7f13056a;
    public static final int jck_2022 = 0x7f13056b;
    public static final int jck_2023 = 0x7f13056c;
    public static final int jewelry = 0x7f13056d;
    public static final int jewelry_category = 0x7f13056e;
    public static final int jewelry_details = 0x7f13056f;
    public static final int jewelry_details_collection = 0x7f130570;
    public static final int jewelry_details_general_details = 0x7f130571;
    public static final int jewelry_details_manufactured = 0x7f130572;
    public static final int jewelry_details_materials = 0x7f130573;
    public static final int jewelry_details_origin_location = 0x7f130574;
    public static final int jewelry_details_quantity = 0x7f130575;
    public static final int jewelry_image_requirements = 0x7f130576;
    public static final int jewelry_listed = 0x7f130577;
    public static final int jewelry_lot_id_number_placeholder = 0x7f130578;
    public static final int jewelry_maintenance_message = 0x7f130579;
    public static final int jewelry_quality = 0x7f13057a;
    public static final int jewelry_review = 0x7f13057b;
    public static final int jewelry_styles = 0x7f13057c;
    public static final int jewelry_type = 0x7f13057d;
    public static final int jewelry_type_is_required = 0x7f13057e;
    public static final int jewelry_with_lot_number_placeholder = 0x7f13057f;
    public static final int jewelry_with_placeholder = 0x7f130580;
    public static final int job_title = 0x7f130581;
    public static final int join = 0x7f130582;
    public static final int join_now = 0x7f130583;
    public static final int joined = 0x7f130584;
    public static final int karat = 0x7f130585;
    public static final int key_to_symbols = 0x7f130586;
    public static final int key_to_symbols_short = 0x7f130587;
    public static final int keys = 0x7f130588;
    public static final int keywords_comma_separated = 0x7f130589;
    public static final int lab = 0x7f13058a;
    public static final int lab_caps = 0x7f13058b;
    public static final int lab_is_required = 0x7f13058c;
    public static final int lab_location = 0x7f13058d;
    public static final int lab_number = 0x7f13058e;
    public static final int lab_report = 0x7f13058f;
    public static final int lab_report_number = 0x7f130590;
    public static final int lab_report_numbers = 0x7f130591;
    public static final int lab_reports = 0x7f130592;
    public static final int language_settings = 0x7f130593;
    public static final int laser_inscription = 0x7f130594;
    public static final int last_modified = 0x7f130595;
    public static final int last_name = 0x7f130596;
    public static final int last_name_required = 0x7f130597;
    public static final int last_responded_on_placeholder = 0x7f130598;
    public static final int last_twelve_months = 0x7f130599;
    public static final int latest = 0x7f13059a;
    public static final int latest_articles = 0x7f13059b;
    public static final int lead_register_all_filled = 0x7f13059c;
    public static final int lead_register_register = 0x7f13059d;
    public static final int leads = 0x7f13059e;
    public static final int leave_and_assign_new_admin = 0x7f13059f;
    public static final int leave_and_close_the_group_the_participants_will_be_notified = 0x7f1305a0;
    public static final int leave_chat = 0x7f1305a1;
    public static final int leave_group_chat_confirmation = 0x7f1305a2;
    public static final int leave_list = 0x7f1305a3;
    public static final int length = 0x7f1305a4;
    public static final int lets_try = 0x7f1305a5;
    public static final int link = 0x7f1305a6;
    /**
     * link, link1, link2 and link_expiry_date sort in that order because '1' (0x31) and '2' (0x32)
     * come before '_' (0x5f). Their values, 0x5a6 to 0x5a9, follow the same order.
     */
    public static final int link1 = 0x7f1305a7;
    public static final int link2 = 0x7f1305a8;
    public static final int link_expiry_date = 0x7f1305a9;
    public static final int links = 0x7f1305aa;
    public static final int list = 0x7f1305ab;
    public static final int list_created_successfully = 0x7f1305ac;
    public static final int list_of_your_upload_history = 0x7f1305ad;
    public static final int list_price = 0x7f1305ae;
    public static final int list_price_placeholder = 0x7f1305af;
    public static final int listings = 0x7f1305b0;
    public static final int lists = 0x7f1305b1;
    public static final int load = 0x7f1305b2;
    public static final int load_a_saved_filter = 0x7f1305b3;
    public static final int load_data = 0x7f1305b4;
    public static final int load_gemological_data_from_gia = 0x7f1305b5;
    public static final int load_gia_hint_note = 0x7f1305b6;
    public static final int load_item = 0x7f1305b7;
    public static final int load_saved_filter = 0x7f1305b8;
    public static final int load_search = 0x7f1305b9;
    /**
     * loading (0x5ba) comes after load_search (0x5b9) because '_' sorts before 'i'. Every load_
     * name therefore precedes every loading name, even though loading is the shorter prefix match
     * for a search on load.
     */
    public static final int loading = 0x7f1305ba;
    public static final int loading_graph = 0x7f1305bb;
    public static final int loading_transaction_types = 0x7f1305bc;
    public static final int loading_your_orders = 0x7f1305bd;
    public static final int loc_dot = 0x7f1305be;
    public static final int location = 0x7f1305bf;
    public static final int location_is_required = 0x7f1305c0;
    public static final int location_must_be_selected_with_ga_diamond = 0x7f1305c1;
    public static final int location_s = 0x7f1305c2;
    public static final int locked_feature_message = 0x7f1305c3;
    public static final int log = 0x7f1305c4;
    public static final int log_activity = 0x7f1305c5;
    public static final int log_call = 0x7f1305c6;
    public static final int log_email = 0x7f1305c7;
    public static final int log_meeting = 0x7f1305c8;
    /**
     * log_meeting is 0x5c8, login_not_authorization_msg is 0x5cb and look_for_a_contact is 0x5ce.
     * These are two steps of three, leaving 0x5c9–0x5ca and 0x5cc–0x5cd unmatched by any name in
     * this class.
     */
    public static final int login_not_authorization_msg = 0x7f1305cb;
    public static final int look_for_a_contact = 0x7f1305ce;
    public static final int look_for_an_item_you_would_like_to_share_by_typing_its_lot = 0x7f1305cf;
    public static final int look_for_item_you_would_like_to_add_colon = 0x7f1305d0;
    public static final int lot = 0x7f1305d1;
    public static final int lot_number_copied_to_clipboard = 0x7f1305d2;
    public static final int lot_sharp = 0x7f1305d3;
    public static final int lot_sharp_number = 0x7f1305d4;
    public static final int lots_uploaded_stock_replaced_multiple = 0x7f1305d5;
    public static final int lots_uploaded_stock_replaced_single = 0x7f1305d6;
    public static final int lowest_placeholder_ct = 0x7f1305d7;
    /**
     * A field name can appear only once in a Java class. Each of these m3_ names therefore maps to
     * a single id, whichever module supplies the text, and a caller can never get two different
     * ints for the same name.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f1305d8;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1305d9;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1305da;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1305db;
    public static final int m3_sys_motion_easing_legacy = 0x7f1305dc;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1305dd;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1305de;
    public static final int m3_sys_motion_easing_linear = 0x7f1305df;
    public static final int m3_sys_motion_easing_standard = 0x7f1305e0;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1305e1;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1305e2;
    /**
     * main_calculator at 0x61b follows m3_sys_motion_easing_standard_decelerate at 0x5e2, a jump
     * of 0x39 (57). The 56 values in between match no name here. A check such as first <= id && id
     * <= last therefore does not prove that an id is one of these fields.
     */
    public static final int main_calculator = 0x7f13061b;
    public static final int main_menu = 0x7f13061c;
    public static final int maintenance_menu = 0x7f13061d;
    public static final int manage_my_auctions = 0x7f13061e;
    public static final int manage_my_diamonds = 0x7f13061f;
    public static final int manage_my_jewelry = 0x7f130620;
    public static final int manf_date = 0x7f130621;
    public static final int manuf_by = 0x7f130622;
    public static final int mapping_failed = 0x7f130623;
    public static final int mark_all_as_read = 0x7f130624;
    public static final int mark_all_as_unread = 0x7f130625;
    public static final int mark_as_cancelled = 0x7f130626;
    public static final int mark_as_done = 0x7f130627;
    public static final int mark_as_read = 0x7f130628;
    public static final int mark_as_to_do = 0x7f130629;
    public static final int mark_as_unread = 0x7f13062a;
    public static final int markup_dollar = 0x7f13062b;
    public static final int markup_pair_title = 0x7f13062c;
    public static final int markup_parcel = 0x7f13062d;
    public static final int markup_percentage = 0x7f13062e;
    public static final int markup_price = 0x7f13062f;
    public static final int markup_total_price_is_less_validation = 0x7f130630;
    public static final int match_pairs = 0x7f130631;
    public static final int matched_pair = 0x7f130632;
    public static final int matched_pair_details = 0x7f130633;
    public static final int matched_pair_question_mark = 0x7f130634;
    public static final int matched_pair_results = 0x7f130635;
    public static final int matched_pairs = 0x7f130636;
    public static final int matches = 0x7f130637;
    public static final int material_clock_display_divider = 0x7f130638;
    public static final int material_clock_toggle_content_description = 0x7f130639;
    public static final int material_hour_24h_suffix = 0x7f13063a;
    public static final int material_hour_selection = 0x7f13063b;
    public static final int material_hour_suffix = 0x7f13063c;
    public static final int material_minute_selection = 0x7f13063d;
    public static final int material_minute_suffix = 0x7f13063e;
    public static final int material_motion_easing_accelerated = 0x7f13063f;
    public static final int material_motion_easing_decelerated = 0x7f130640;
    public static final int material_motion_easing_emphasized = 0x7f130641;
    public static final int material_motion_easing_linear = 0x7f130642;
    public static final int material_motion_easing_standard = 0x7f130643;
    public static final int material_slider_range_end = 0x7f130644;
    public static final int material_slider_range_start = 0x7f130645;
    public static final int material_slider_value = 0x7f130646;
    public static final int material_timepicker_am = 0x7f130647;
    public static final int material_timepicker_clock_mode_description = 0x7f130648;
    public static final int material_timepicker_hour = 0x7f130649;
    public static final int material_timepicker_minute = 0x7f13064a;
    public static final int material_timepicker_pm = 0x7f13064b;
    public static final int material_timepicker_select_time = 0x7f13064c;
    public static final int material_timepicker_text_input_mode_description = 0x7f13064d;
    public static final int material_type = 0x7f13064e;
    /**
     * max (0x64f), max_2_weeks_from_now (0x650) and max_8_favorites (0x651) come before max_dot
     * (0x652) because digits sort before letters. The digits inside a name have no relation to its
     * value.
     */
    public static final int max = 0x7f13064f;
    public static final int max_2_weeks_from_now = 0x7f130650;
    public static final int max_8_favorites = 0x7f130651;
    public static final int max_dot = 0x7f130652;
    public static final int max_file_size_5mb = 0x7f130653;
    public static final int max_image_size_5mb = 0x7f130654;
    public static final int max_size_error = 0x7f130655;
    public static final int me = 0x7f130656;
    public static final int measurement_dot = 0x7f130657;
    public static final int measurements = 0x7f130658;
    public static final int measurements_dot = 0x7f130659;
    public static final int measurements_mm = 0x7f13065a;
    public static final int media = 0x7f13065b;
    public static final int media_type = 0x7f13065c;
    public static final int media_with_placeholder = 0x7f13065d;
    public static final int melee = 0x7f13065e;
    public static final int melee_calculator = 0x7f13065f;
    public static final int melee_explanation_text = 0x7f130660;
    public static final int member_added_successfully = 0x7f130661;
    public static final int member_directory = 0x7f130662;
    public static final int member_name = 0x7f130663;
    public static final int member_name_with_colons = 0x7f130664;
    public static final int members = 0x7f130665;
    public static final int members_count = 0x7f130666;
    public static final int membership = 0x7f130667;
    public static final int memo = 0x7f130668;
    public static final int message_cannot_be_deleted = 0x7f130669;
    public static final int message_compose_body = 0x7f13066a;
    public static final int message_compose_empty = 0x7f13066b;
    public static final int message_compose_title = 0x7f13066c;
    public static final int message_reply = 0x7f13066d;
    public static final int message_seller = 0x7f13066e;
    public static final int message_sent_successfully = 0x7f13066f;
    public static final int message_user = 0x7f130670;
    /**
     * metal at 0x672 follows message_user at 0x670, so 0x671 matches no field here. This is the
     * last gap in the table, after the single value at 0x550, the two pairs near login and the run
     * of 56 before main_calculator.
     */
    public static final int metal = 0x7f130672;
    public static final int metal_and_gemstone = 0x7f130673;
    public static final int metal_karat = 0x7f130674;
    public static final int metal_type = 0x7f130675;
    public static final int metric = 0x7f130676;
    public static final int milky = 0x7f130677;
    /**
     * min_dot (0x678) sorts before mine (0x67b) because '_' (0x5f) is lower than 'e' (0x65).
     * mined_by then follows mine, since mine is a prefix of it.
     */
    public static final int min_dot = 0x7f130678;
    public static final int min_order = 0x7f130679;
    public static final int min_size_error = 0x7f13067a;
    public static final int mine = 0x7f13067b;
    public static final int mined_by = 0x7f13067c;
    public static final int minimum_millimeters_for_rapspecs_a1_a2 = 0x7f13067d;
    public static final int minimum_millimeters_for_rapspecs_a1_a2_short = 0x7f13067e;
    public static final int minimum_order = 0x7f13067f;
    public static final int mm = 0x7f130680;
    public static final int mm_placeholder = 0x7f130681;
    public static final int more = 0x7f130682;
    public static final int more_fields = 0x7f130683;
    public static final int move = 0x7f130684;
    public static final int msrp = 0x7f130685;
    public static final int msrp_with_placeholders = 0x7f130686;
    /**
     * The mtrl_ entries run without a break from 0x687 to 0x6b7. That is 0x6b7 - 0x687 + 1 = 0x31,
     * or 49 values, one per name from here to the end of the class.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f130687;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f130688;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f130689;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f13068a;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f13068b;
    public static final int mtrl_checkbox_button_path_checked = 0x7f13068c;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f13068d;
    public static final int mtrl_checkbox_button_path_name = 0x7f13068e;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f13068f;
    public static final int mtrl_checkbox_state_description_checked = 0x7f130690;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f130691;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f130692;
    public static final int mtrl_chip_close_icon_content_description = 0x7f130693;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f130694;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130695;
    /**
     * The mtrl_picker_ names take the last 34 values, 0x696 to 0x6b7 (0x6b7 - 0x696 + 1 = 0x22).
     * They follow the badge entries because 'p' sorts after 'e'.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f130696;
    public static final int mtrl_picker_a11y_prev_month = 0x7f130697;
    public static final int mtrl_picker_announce_current_range_selection = 0x7f130698;
    public static final int mtrl_picker_announce_current_selection = 0x7f130699;
    public static final int mtrl_picker_announce_current_selection_none = 0x7f13069a;
    public static final int mtrl_picker_cancel = 0x7f13069b;
    public static final int mtrl_picker_confirm = 0x7f13069c;
    public static final int mtrl_picker_date_header_selected = 0x7f13069d;
    public static final int mtrl_picker_date_header_title = 0x7f13069e;
    public static final int mtrl_picker_date_header_unselected = 0x7f13069f;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1306a0;
    public static final int mtrl_picker_end_date_description = 0x7f1306a1;
    public static final int mtrl_picker_invalid_format = 0x7f1306a2;
    public static final int mtrl_picker_invalid_format_example = 0x7f1306a3;
    public static final int mtrl_picker_invalid_format_use = 0x7f1306a4;
    public static final int mtrl_picker_invalid_range = 0x7f1306a5;
    public static final int mtrl_picker_navigate_to_current_year_description = 0x7f1306a6;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1306a7;
    public static final int mtrl_picker_out_of_range = 0x7f1306a8;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1306a9;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1306aa;
    public static final int mtrl_picker_range_header_selected = 0x7f1306ab;
    public static final int mtrl_picker_range_header_title = 0x7f1306ac;
    public static final int mtrl_picker_range_header_unselected = 0x7f1306ad;
    public static final int mtrl_picker_save = 0x7f1306ae;
    public static final int mtrl_picker_start_date_description = 0x7f1306af;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1306b0;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1306b1;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1306b2;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1306b3;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1306b4;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1306b5;
    public static final int mtrl_picker_today_description = 0x7f1306b6;
    /**
     * This is the highest value in the class, 0x7f1306b7. From the first value, 0x7f1304ee, the
     * range spans 0x1c9 + 1 = 458 slots, and 396 names fill them. The 62 slots left over add up
     * exactly: 1 at 0x550, 2 near login, 2 near look, 56 before main_calculator and 1 at 0x671.
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1306b7;
}
