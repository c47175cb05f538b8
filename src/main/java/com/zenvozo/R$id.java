/*
 * Defines one public static final int per name, each a fixed integer that other code reads by
 * field name; the class has no methods and no state beyond these constants. The values run without
 * a gap from 0x7f0a03a6 at et_search_chat to 0x7f0a0579 at is_contains, one higher per field, so
 * the 468 fields hold 468 distinct values. Each field is a constant variable under Java rules, so
 * the compiler copies its value into every class that reads it, and a changed value reaches those
 * classes only when they are recompiled. Reading a field runs no code, so no call order applies.
 */
package com.zenvozo;

/**
 * Final, with no declared constructor, so the compiler supplies a public no-argument one; an
 * instance would hold nothing because every field is static. The dollar sign is an ordinary
 * identifier character here, so source code in other packages names this type R$id after importing
 * it from com.zenvozo.
 */
public final class R$id {
    /**
     * Lowest value in the class. Because each later field is exactly one higher, any field's value
     * equals 0x7f0a03a6 plus its zero-based position: et_selection_name at position 2 is
     * 0x7f0a03a6 + 2 = 0x7f0a03a8. In decimal this first value is 2131362726, which helps when
     * matching a printed int back to a name.
     */
    static public final int et_search_chat = 0x7f0a03a6;
    static public final int et_search_query = 0x7f0a03a7;
    static public final int et_selection_name = 0x7f0a03a8;
    static public final int et_shipping_address = 0x7f0a03a9;
    /**
     * Directly follows et_shipping_address and is one above it (0x7f0a03aa against 0x7f0a03a9).
     * The same name-then-_dummy pairing recurs for et_shipping_price, et_term and et_within. Both
     * halves are plain ints, so using one name where the other was meant compiles without
     * complaint and simply yields the neighbouring id.
     */
    static public final int et_shipping_address_dummy = 0x7f0a03aa;
    static public final int et_shipping_price = 0x7f0a03ab;
    static public final int et_shipping_price_dummy = 0x7f0a03ac;
    static public final int et_size = 0x7f0a03ad;
    /**
     * et_size_from and et_size_to are consecutive, 0x7f0a03ae and 0x7f0a03af. The _from/_to pairs
     * for table percent, total price, total size and width follow the same layout, and since the
     * type is int the compiler cannot catch a swapped pair.
     */
    static public final int et_size_from = 0x7f0a03ae;
    static public final int et_size_to = 0x7f0a03af;
    static public final int et_star_length = 0x7f0a03b0;
    static public final int et_state = 0x7f0a03b1;
    static public final int et_stock_number = 0x7f0a03b2;
    static public final int et_stones_number = 0x7f0a03b3;
    /**
     * et_supplier_comment (0x7f0a03b4) and et_supplier_comments (0x7f0a03b5) differ by one letter
     * and one in value; a lookup with the wrong one of the two returns the other constant rather
     * than failing.
     */
    static public final int et_supplier_comment = 0x7f0a03b4;
    static public final int et_supplier_comments = 0x7f0a03b5;
    static public final int et_table_percent = 0x7f0a03b6;
    static public final int et_table_percent_from = 0x7f0a03b7;
    static public final int et_table_percent_to = 0x7f0a03b8;
    static public final int et_task_description = 0x7f0a03b9;
    static public final int et_term = 0x7f0a03ba;
    static public final int et_term_dummy = 0x7f0a03bb;
    static public final int et_total_jewelry_weight = 0x7f0a03bc;
    static public final int et_total_price_from = 0x7f0a03bd;
    static public final int et_total_price_to = 0x7f0a03be;
    static public final int et_total_size_from = 0x7f0a03bf;
    static public final int et_total_size_to = 0x7f0a03c0;
    /**
     * Referenced exactly as spelled here; a caller must match this name character for character,
     * since a different spelling is simply an unknown field and fails at compile time.
     */
    static public final int et_tracr_id_number = 0x7f0a03c1;
    static public final int et_url = 0x7f0a03c2;
    static public final int et_url_title = 0x7f0a03c3;
    static public final int et_url_type = 0x7f0a03c4;
    static public final int et_video_link = 0x7f0a03c5;
    static public final int et_whatsapp = 0x7f0a03c6;
    static public final int et_width = 0x7f0a03c7;
    static public final int et_width_from = 0x7f0a03c8;
    static public final int et_width_to = 0x7f0a03c9;
    static public final int et_within = 0x7f0a03ca;
    static public final int et_within_dummy = 0x7f0a03cb;
    static public final int et_your_per_carat_price = 0x7f0a03cc;
    static public final int et_your_total_price = 0x7f0a03cd;
    /**
     * The et_ prefixed names end at et_your_total_price, 0x7f0a03cd, and event_date carries on at
     * 0x7f0a03ce. A prefix therefore marks no separate number range; only a name's place in the
     * order sets its value.
     */
    static public final int event_date = 0x7f0a03ce;
    static public final int event_location = 0x7f0a03cf;
    static public final int event_name = 0x7f0a03d0;
    static public final int event_title = 0x7f0a03d1;
    static public final int events_lasts = 0x7f0a03d2;
    static public final int events_title = 0x7f0a03d3;
    /**
     * Sits before the exo_ names because ordering compares character codes and 'i' comes before
     * 'o'. Uppercase letters have lower codes than the underscore, which explains firstName
     * preceding first_banner further down.
     */
    static public final int exitUntilCollapsed = 0x7f0a03d4;
    /**
     * First of the exo_ prefixed names, which run contiguously from 0x7f0a03d5 to exo_vr at
     * 0x7f0a0405, 0x405 - 0x3d5 + 1 = 49 fields in a row.
     */
    static public final int exo_ad_overlay = 0x7f0a03d5;
    static public final int exo_artwork = 0x7f0a03d6;
    static public final int exo_audio_track = 0x7f0a03d7;
    static public final int exo_basic_controls = 0x7f0a03d8;
    static public final int exo_bottom_bar = 0x7f0a03d9;
    static public final int exo_buffering = 0x7f0a03da;
    static public final int exo_center_controls = 0x7f0a03db;
    static public final int exo_check = 0x7f0a03dc;
    static public final int exo_content_frame = 0x7f0a03dd;
    static public final int exo_controller = 0x7f0a03de;
    static public final int exo_controller_placeholder = 0x7f0a03df;
    static public final int exo_controls_background = 0x7f0a03e0;
    static public final int exo_duration = 0x7f0a03e1;
    static public final int exo_error_message = 0x7f0a03e2;
    static public final int exo_extra_controls = 0x7f0a03e3;
    static public final int exo_extra_controls_scroll_view = 0x7f0a03e4;
    static public final int exo_ffwd = 0x7f0a03e5;
    static public final int exo_ffwd_with_amount = 0x7f0a03e6;
    static public final int exo_fullscreen = 0x7f0a03e7;
    static public final int exo_icon = 0x7f0a03e8;
    static public final int exo_main_text = 0x7f0a03e9;
    static public final int exo_minimal_controls = 0x7f0a03ea;
    static public final int exo_minimal_fullscreen = 0x7f0a03eb;
    static public final int exo_next = 0x7f0a03ec;
    static public final int exo_overflow_hide = 0x7f0a03ed;
    static public final int exo_overflow_show = 0x7f0a03ee;
    static public final int exo_overlay = 0x7f0a03ef;
    /**
     * exo_pause, exo_play and exo_play_pause are three separate consecutive values (0x7f0a03f0 to
     * 0x7f0a03f2); none is derived from or combines the others, so a check for one never matches
     * another.
     */
    static public final int exo_pause = 0x7f0a03f0;
    static public final int exo_play = 0x7f0a03f1;
    static public final int exo_play_pause = 0x7f0a03f2;
    static public final int exo_playback_speed = 0x7f0a03f3;
    static public final int exo_position = 0x7f0a03f4;
    static public final int exo_prev = 0x7f0a03f5;
    static public final int exo_progress = 0x7f0a03f6;
    static public final int exo_progress_placeholder = 0x7f0a03f7;
    static public final int exo_repeat_toggle = 0x7f0a03f8;
    static public final int exo_rew = 0x7f0a03f9;
    static public final int exo_rew_with_amount = 0x7f0a03fa;
    static public final int exo_settings = 0x7f0a03fb;
    static public final int exo_settings_listview = 0x7f0a03fc;
    static public final int exo_shuffle = 0x7f0a03fd;
    static public final int exo_shutter = 0x7f0a03fe;
    static public final int exo_sub_text = 0x7f0a03ff;
    /**
     * exo_subtitle (0x7f0a0400) and exo_subtitles (0x7f0a0401) differ only by a trailing s; as
     * with other near-identical names here, picking the wrong one gives the adjacent value with no
     * error.
     */
    static public final int exo_subtitle = 0x7f0a0400;
    static public final int exo_subtitles = 0x7f0a0401;
    static public final int exo_text = 0x7f0a0402;
    static public final int exo_time = 0x7f0a0403;
    static public final int exo_track_selection_view = 0x7f0a0404;
    static public final int exo_vr = 0x7f0a0405;
    static public final int expand_activities_button = 0x7f0a0406;
    static public final int expand_arrow = 0x7f0a0407;
    static public final int expand_transition = 0x7f0a0408;
    /**
     * Short generic names such as expanded, fade, fill, fit and fixed are ordinary constants in
     * the same sequence as the prefixed ones; their values carry no meaning beyond being distinct
     * ints.
     */
    static public final int expanded = 0x7f0a0409;
    static public final int expanded_fragment = 0x7f0a040a;
    static public final int expanded_menu = 0x7f0a040b;
    static public final int external_ll_send_message = 0x7f0a040c;
    static public final int fade = 0x7f0a040d;
    static public final int fancyColorLayout = 0x7f0a040e;
    static public final int fancyColorLongLayout = 0x7f0a040f;
    static public final int fancyColorSelect = 0x7f0a0410;
    static public final int fancyIntensitySelect = 0x7f0a0411;
    static public final int fancyOvertoneSelect = 0x7f0a0412;
    static public final int fastscroll = 0x7f0a0413;
    static public final int favButton = 0x7f0a0414;
    static public final int favourite_section = 0x7f0a0415;
    static public final int faxText = 0x7f0a0416;
    static public final int feedbackButton = 0x7f0a0417;
    static public final int file_name = 0x7f0a0418;
    static public final int fill = 0x7f0a0419;
    static public final int fill_horizontal = 0x7f0a041a;
    static public final int fill_vertical = 0x7f0a041b;
    static public final int filled = 0x7f0a041c;
    static public final int filter_by_fragment = 0x7f0a041d;
    static public final int filter_icon = 0x7f0a041e;
    static public final int final_diamond_price = 0x7f0a041f;
    static public final int final_jewelry_price = 0x7f0a0420;
    static public final int final_price = 0x7f0a0421;
    static public final int find_diamonds_fragment = 0x7f0a0422;
    static public final int firstName = 0x7f0a0423;
    static public final int first_banner = 0x7f0a0424;
    static public final int first_diamond_info = 0x7f0a0425;
    static public final int first_diamond_view = 0x7f0a0426;
    static public final int first_trade_item_swipe_reveal_layout = 0x7f0a0427;
    static public final int fit = 0x7f0a0428;
    static public final int fitCenter = 0x7f0a0429;
    static public final int fitEnd = 0x7f0a042a;
    static public final int fitStart = 0x7f0a042b;
    static public final int fitToContents = 0x7f0a042c;
    static public final int fitXY = 0x7f0a042d;
    static public final int fixed = 0x7f0a042e;
    static public final int fixed_height = 0x7f0a042f;
    static public final int fixed_width = 0x7f0a0430;
    /**
     * Starts the fl_ block, which runs from 0x7f0a0431 to fl_yes at 0x7f0a0460, 0x460 - 0x431 + 1
     * = 48 consecutive fields.
     */
    static public final int fl_add = 0x7f0a0431;
    static public final int fl_add_buy_request = 0x7f0a0432;
    static public final int fl_add_response = 0x7f0a0433;
    static public final int fl_add_selected = 0x7f0a0434;
    static public final int fl_add_to_list = 0x7f0a0435;
    static public final int fl_add_to_my_request = 0x7f0a0436;
    static public final int fl_apply = 0x7f0a0437;
    static public final int fl_background = 0x7f0a0438;
    static public final int fl_cancel = 0x7f0a0439;
    static public final int fl_cancel_selection = 0x7f0a043a;
    static public final int fl_container = 0x7f0a043b;
    static public final int fl_create = 0x7f0a043c;
    static public final int fl_create_group = 0x7f0a043d;
    static public final int fl_customer_service = 0x7f0a043e;
    static public final int fl_delete = 0x7f0a043f;
    static public final int fl_diamonds_empty_list_lets_try = 0x7f0a0440;
    static public final int fl_discard = 0x7f0a0441;
    static public final int fl_done = 0x7f0a0442;
    static public final int fl_edit = 0x7f0a0443;
    static public final int fl_edit_buy_request = 0x7f0a0444;
    static public final int fl_expiration_date = 0x7f0a0445;
    static public final int fl_in_progress = 0x7f0a0446;
    static public final int fl_join_joined = 0x7f0a0447;
    static public final int fl_load_data = 0x7f0a0448;
    static public final int fl_members_limit_exceeded = 0x7f0a0449;
    static public final int fl_negotiation_status = 0x7f0a044a;
    static public final int fl_order_name = 0x7f0a044b;
    static public final int fl_progress = 0x7f0a044c;
    static public final int fl_progress_comments = 0x7f0a044d;
    static public final int fl_rap_percent = 0x7f0a044e;
    static public final int fl_reset = 0x7f0a044f;
    static public final int fl_reset_filters = 0x7f0a0450;
    static public final int fl_save = 0x7f0a0451;
    static public final int fl_search_container = 0x7f0a0452;
    static public final int fl_send = 0x7f0a0453;
    static public final int fl_send_message = 0x7f0a0454;
    static public final int fl_send_response = 0x7f0a0455;
    static public final int fl_share = 0x7f0a0456;
    static public final int fl_share_button = 0x7f0a0457;
    static public final int fl_shimmer = 0x7f0a0458;
    static public final int fl_shimmer_container = 0x7f0a0459;
    static public final int fl_submit = 0x7f0a045a;
    static public final int fl_tab_layout_container = 0x7f0a045b;
    static public final int fl_tutorials_shimmer = 0x7f0a045c;
    static public final int fl_upload = 0x7f0a045d;
    static public final int fl_upload_diamond = 0x7f0a045e;
    static public final int fl_view_results = 0x7f0a045f;
    static public final int fl_yes = 0x7f0a0460;
    /**
     * Placed after fl_yes because fl_ and fla share two characters and the underscore's code, 95,
     * is lower than 'a' at 97. Names are ordered by character code, not by word.
     */
    static public final int flag_view = 0x7f0a0461;
    static public final int flex_end = 0x7f0a0462;
    static public final int flex_start = 0x7f0a0463;
    static public final int flip = 0x7f0a0464;
    static public final int floating = 0x7f0a0465;
    static public final int fluorescenceColorSelect = 0x7f0a0466;
    static public final int fluorescenceIntensitySelect = 0x7f0a0467;
    static public final int fluorescenceText = 0x7f0a0468;
    static public final int focus = 0x7f0a0469;
    static public final int focus_gainer_view = 0x7f0a046a;
    static public final int footer_show_listing_date = 0x7f0a046b;
    static public final int foreground_layer = 0x7f0a046c;
    static public final int forever = 0x7f0a046d;
    /**
     * fragment, fragment_container, fragment_container_view and fragment_container_view_tag each
     * get their own value, 0x7f0a046e to 0x7f0a0471; a longer name that starts with a shorter one
     * is still a separate constant.
     */
    static public final int fragment = 0x7f0a046e;
    static public final int fragment_container = 0x7f0a046f;
    static public final int fragment_container_view = 0x7f0a0470;
    static public final int fragment_container_view_tag = 0x7f0a0471;
    static public final int frameLayout = 0x7f0a0472;
    static public final int frame_layout_clarity_dm2 = 0x7f0a0473;
    static public final int frame_layout_color_dm2 = 0x7f0a0474;
    static public final int frame_layout_edit_text_size_dm2 = 0x7f0a0475;
    static public final int frame_layout_rap_dm2 = 0x7f0a0476;
    static public final int frame_layout_shape_dm2 = 0x7f0a0477;
    static public final int fromSpinner = 0x7f0a0478;
    static public final int fromText = 0x7f0a0479;
    static public final int frost = 0x7f0a047a;
    static public final int full_image = 0x7f0a047b;
    static public final int fullscreen_header = 0x7f0a047c;
    static public final int fullscreen_video_layout = 0x7f0a047d;
    static public final int g_company_details = 0x7f0a047e;
    static public final int g_join_status = 0x7f0a047f;
    static public final int g_limit_exceeded = 0x7f0a0480;
    static public final int g_new_contact = 0x7f0a0481;
    static public final int gallery_content_layout = 0x7f0a0482;
    static public final int gallery_empty_view = 0x7f0a0483;
    static public final int gallery_expand_button = 0x7f0a0484;
    static public final int gallery_recycler_view = 0x7f0a0485;
    static public final int gallery_root_view = 0x7f0a0486;
    static public final int ghost_view = 0x7f0a0487;
    static public final int ghost_view_holder = 0x7f0a0488;
    static public final int girdleText = 0x7f0a0489;
    static public final int gl_price_section = 0x7f0a048a;
    /**
     * A field name may carry a suffix such as _tag, yet its value is drawn from the same sequence
     * as every other field and can be compared against any of them.
     */
    static public final int glide_custom_view_target_tag = 0x7f0a048b;
    /**
     * gone (0x7f0a048c) is an int like every other field here; nothing in this class ties it to
     * any setting of the same name.
     */
    static public final int gone = 0x7f0a048c;
    static public final int gotItButton = 0x7f0a048d;
    static public final int gradingReportSelect = 0x7f0a048e;
    static public final int graph = 0x7f0a048f;
    static public final int graph_title = 0x7f0a0490;
    static public final int graph_wrap = 0x7f0a0491;
    /**
     * Starts the group_ block, which runs from 0x7f0a0492 to group_uploads at 0x7f0a04d5, 0x4d5 -
     * 0x492 + 1 = 68 consecutive fields, the longest shared-prefix run shown.
     */
    static public final int group_action_buttons = 0x7f0a0492;
    static public final int group_all_requests_empty_view = 0x7f0a0493;
    static public final int group_brand = 0x7f0a0494;
    static public final int group_buyer_details = 0x7f0a0495;
    static public final int group_category = 0x7f0a0496;
    static public final int group_collaborators_empty_view = 0x7f0a0497;
    static public final int group_condition = 0x7f0a0498;
    static public final int group_contact_person = 0x7f0a0499;
    static public final int group_create_group_buttons = 0x7f0a049a;
    static public final int group_delete = 0x7f0a049b;
    static public final int group_delivery_time = 0x7f0a049c;
    static public final int group_delivery_to = 0x7f0a049d;
    static public final int group_designer = 0x7f0a049e;
    static public final int group_diamonds_empty_view = 0x7f0a049f;
    static public final int group_divider = 0x7f0a04a0;
    static public final int group_document_title = 0x7f0a04a1;
    static public final int group_document_type = 0x7f0a04a2;
    static public final int group_documents = 0x7f0a04a3;
    static public final int group_empty_events_view = 0x7f0a04a4;
    static public final int group_empty_saved_calculations = 0x7f0a04a5;
    static public final int group_empty_shared_items_view = 0x7f0a04a6;
    static public final int group_empty_view = 0x7f0a04a7;
    static public final int group_fancy_color = 0x7f0a04a8;
    static public final int group_filter = 0x7f0a04a9;
    static public final int group_filters_empty_view = 0x7f0a04aa;
    static public final int group_found_item = 0x7f0a04ab;
    static public final int group_gemstones = 0x7f0a04ac;
    /**
     * A field named group_id is still just one constant, 0x7f0a04ad, with no link to the other
     * group_ fields beyond its position in the sequence.
     */
    static public final int group_id = 0x7f0a04ad;
    static public final int group_in_stock = 0x7f0a04ae;
    static public final int group_karat = 0x7f0a04af;
    static public final int group_lab = 0x7f0a04b0;
    static public final int group_list_comments_empty_view = 0x7f0a04b1;
    static public final int group_list_items_empty_view = 0x7f0a04b2;
    static public final int group_loader = 0x7f0a04b3;
    static public final int group_location = 0x7f0a04b4;
    static public final int group_manf_date = 0x7f0a04b5;
    static public final int group_matches_empty_view = 0x7f0a04b6;
    static public final int group_meas = 0x7f0a04b7;
    static public final int group_media_items = 0x7f0a04b8;
    static public final int group_metal = 0x7f0a04b9;
    static public final int group_min_order = 0x7f0a04ba;
    static public final int group_msrp = 0x7f0a04bb;
    static public final int group_my_listings_empty_view = 0x7f0a04bc;
    static public final int group_my_lists_empty_view = 0x7f0a04bd;
    static public final int group_my_requests_empty_view = 0x7f0a04be;
    static public final int group_new_list = 0x7f0a04bf;
    static public final int group_participants = 0x7f0a04c0;
    static public final int group_participants_list = 0x7f0a04c1;
    static public final int group_phone_number = 0x7f0a04c2;
    static public final int group_price_per_piece = 0x7f0a04c3;
    static public final int group_primary_image = 0x7f0a04c4;
    static public final int group_zenvozo_lot = 0x7f0a04c5;
    static public final int group_responses_empty_view = 0x7f0a04c6;
    static public final int group_selection_action_buttons = 0x7f0a04c7;
    static public final int group_settings = 0x7f0a04c8;
    static public final int group_shared_lists_empty_view = 0x7f0a04c9;
    static public final int group_size = 0x7f0a04ca;
    static public final int group_social_resp = 0x7f0a04cb;
    static public final int group_stock_number = 0x7f0a04cc;
    static public final int group_stones_count = 0x7f0a04cd;
    static public final int group_style = 0x7f0a04ce;
    static public final int group_terms = 0x7f0a04cf;
    static public final int group_title = 0x7f0a04d0;
    static public final int group_top_section = 0x7f0a04d1;
    static public final int group_total_weight = 0x7f0a04d2;
    static public final int group_tradeshow = 0x7f0a04d3;
    static public final int group_treatment = 0x7f0a04d4;
    static public final int group_uploads = 0x7f0a04d5;
    static public final int grouping = 0x7f0a04d6;
    static public final int groups = 0x7f0a04d7;
    static public final int guideline = 0x7f0a04d8;
    /**
     * Numbered guideline names follow character order, not numeric order: guideline1 is
     * 0x7f0a04d9, guideline10 is 0x7f0a04da, and guideline2 only comes at 0x7f0a04e0. The numeric
     * suffix therefore does not predict a field's value or position.
     */
    static public final int guideline1 = 0x7f0a04d9;
    static public final int guideline10 = 0x7f0a04da;
    static public final int guideline11 = 0x7f0a04db;
    static public final int guideline12 = 0x7f0a04dc;
    static public final int guideline13 = 0x7f0a04dd;
    static public final int guideline15 = 0x7f0a04de;
    static public final int guideline16 = 0x7f0a04df;
    static public final int guideline2 = 0x7f0a04e0;
    static public final int guideline3 = 0x7f0a04e1;
    static public final int guideline4 = 0x7f0a04e2;
    static public final int guideline5 = 0x7f0a04e3;
    static public final int guideline6 = 0x7f0a04e4;
    static public final int guideline7 = 0x7f0a04e5;
    static public final int guideline8 = 0x7f0a04e6;
    static public final int guideline9 = 0x7f0a04e7;
    static public final int guideline_bottom = 0x7f0a04e8;
    static public final int guideline_central_horizontal = 0x7f0a04e9;
    static public final int guideline_checkbox_edit_text = 0x7f0a04ea;
    static public final int guideline_checkbox_edit_text1 = 0x7f0a04eb;
    static public final int guideline_contacted = 0x7f0a04ec;
    static public final int guideline_days_to_add_bottom = 0x7f0a04ed;
    static public final int guideline_image_section_end = 0x7f0a04ee;
    static public final int guideline_left = 0x7f0a04ef;
    static public final int guideline_right = 0x7f0a04f0;
    static public final int guideline_start_15 = 0x7f0a04f1;
    static public final int guideline_start_85 = 0x7f0a04f2;
    static public final int guideline_starting_date_bottom = 0x7f0a04f3;
    static public final int guideline_tv_zenvozo_status = 0x7f0a04f4;
    /**
     * A lookup must use this exact spelling. Because 'l' has a higher code than 'd', both
     * guildeline_ names sort after every guideline name, at 0x7f0a04f5 and 0x7f0a04f6.
     */
    static public final int guildeline_40 = 0x7f0a04f5;
    static public final int guildeline_66 = 0x7f0a04f6;
    static public final int happy_end = 0x7f0a04f7;
    static public final int hardware = 0x7f0a04f8;
    static public final int header = 0x7f0a04f9;
    static public final int headerText = 0x7f0a04fa;
    static public final int header_layout = 0x7f0a04fb;
    static public final int header_title = 0x7f0a04fc;
    static public final int heartButton = 0x7f0a04fd;
    static public final int height = 0x7f0a04fe;
    static public final int height_barrier = 0x7f0a04ff;
    static public final int hide_ime_id = 0x7f0a0500;
    static public final int hide_in_inspector_tag = 0x7f0a0501;
    static public final int hideable = 0x7f0a0502;
    static public final int home = 0x7f0a0503;
    static public final int homeAsUp = 0x7f0a0504;
    static public final int honorRequest = 0x7f0a0505;
    static public final int horizontal = 0x7f0a0506;
    static public final int horizontalScrollView = 0x7f0a0507;
    static public final int horizontal_center = 0x7f0a0508;
    static public final int horizontal_containers_guideline = 0x7f0a0509;
    static public final int horizontal_only = 0x7f0a050a;
    /**
     * Starts the ib_ block, which runs from 0x7f0a050b to ib_share_markup at 0x7f0a051a, 0x51a -
     * 0x50b + 1 = 16 consecutive fields.
     */
    static public final int ib_add_note = 0x7f0a050b;
    static public final int ib_add_to_list = 0x7f0a050c;
    static public final int ib_back = 0x7f0a050d;
    static public final int ib_compare = 0x7f0a050e;
    static public final int ib_contact_seller = 0x7f0a050f;
    static public final int ib_daily = 0x7f0a0510;
    static public final int ib_delete = 0x7f0a0511;
    static public final int ib_favorite = 0x7f0a0512;
    static public final int ib_immediately = 0x7f0a0513;
    static public final int ib_info_button = 0x7f0a0514;
    static public final int ib_list = 0x7f0a0515;
    static public final int ib_more = 0x7f0a0516;
    static public final int ib_no_notification = 0x7f0a0517;
    static public final int ib_note = 0x7f0a0518;
    static public final int ib_respond = 0x7f0a0519;
    static public final int ib_share_markup = 0x7f0a051a;
    /**
     * ic_member_directory comes before icon because after the shared "ic" the underscore (95) is
     * lower than 'o' (111), so the value 0x7f0a051b precedes icon's 0x7f0a051c.
     */
    static public final int ic_member_directory = 0x7f0a051b;
    static public final int icon = 0x7f0a051c;
    static public final int icon_frame = 0x7f0a051d;
    static public final int icon_group = 0x7f0a051e;
    static public final int icon_only = 0x7f0a051f;
    static public final int ifRoom = 0x7f0a0520;
    static public final int ignore = 0x7f0a0521;
    static public final int ignoreRequest = 0x7f0a0522;
    static public final int image = 0x7f0a0523;
    static public final int imageHolder = 0x7f0a0524;
    /**
     * The numbered imageView names again follow character order: imageView1, imageView10 and
     * imageView11 take 0x7f0a0526 to 0x7f0a0528 before imageView2 at 0x7f0a0529.
     */
    static public final int imageView = 0x7f0a0525;
    static public final int imageView1 = 0x7f0a0526;
    static public final int imageView10 = 0x7f0a0527;
    static public final int imageView11 = 0x7f0a0528;
    static public final int imageView2 = 0x7f0a0529;
    static public final int imageView3 = 0x7f0a052a;
    static public final int imageView4 = 0x7f0a052b;
    static public final int imageView5 = 0x7f0a052c;
    static public final int imageView6 = 0x7f0a052d;
    static public final int imageView7 = 0x7f0a052e;
    static public final int imageView8 = 0x7f0a052f;
    static public final int imageView9 = 0x7f0a0530;
    /**
     * imageView_arrow sorts before image_file because at the sixth character 'V' (86) has a lower
     * code than '_' (95); case and underscores both affect where a name lands.
     */
    static public final int imageView_arrow = 0x7f0a0531;
    static public final int image_file = 0x7f0a0532;
    static public final int image_flag = 0x7f0a0533;
    static public final int image_holder = 0x7f0a0534;
    static public final int image_overlay_dark = 0x7f0a0535;
    static public final int image_stub = 0x7f0a0536;
    static public final int image_text_splitter = 0x7f0a0537;
    static public final int image_view = 0x7f0a0538;
    static public final int img_clear_query = 0x7f0a0539;
    static public final int img_dismiss = 0x7f0a053a;
    static public final int immediateStop = 0x7f0a053b;
    static public final int in_app_notification_message_summary = 0x7f0a053c;
    static public final int include_your_price_section = 0x7f0a053d;
    static public final int included = 0x7f0a053e;
    static public final int inclusionText = 0x7f0a053f;
    static public final int indeterminate = 0x7f0a0540;
    static public final int indication_title = 0x7f0a0541;
    static public final int info = 0x7f0a0542;
    static public final int info_divider = 0x7f0a0543;
    static public final int input = 0x7f0a0544;
    static public final int input_icon_image_view = 0x7f0a0545;
    static public final int input_text = 0x7f0a0546;
    static public final int inscriptionText = 0x7f0a0547;
    static public final int inspection_slot_table_set = 0x7f0a0548;
    /**
     * Starts the intercom_ block, which runs from 0x7f0a0549 to intercom_you_rated_layout at
     * 0x7f0a0574, 0x574 - 0x549 + 1 = 44 consecutive fields.
     */
    static public final int intercom_bubble = 0x7f0a0549;
    static public final int intercom_carousel_action_layout = 0x7f0a054a;
    static public final int intercom_carousel_close_container = 0x7f0a054b;
    static public final int intercom_carousel_content_container = 0x7f0a054c;
    static public final int intercom_carousel_fragment_root = 0x7f0a054d;
    static public final int intercom_carousel_gradient = 0x7f0a054e;
    static public final int intercom_carousel_root = 0x7f0a054f;
    static public final int intercom_carousel_scroll_view = 0x7f0a0550;
    static public final int intercom_close = 0x7f0a0551;
    static public final int intercom_close_background = 0x7f0a0552;
    static public final int intercom_container_card_title = 0x7f0a0553;
    static public final int intercom_container_fade_view = 0x7f0a0554;
    static public final int intercom_container_footer = 0x7f0a0555;
    static public final int intercom_help_center_webview = 0x7f0a0556;
    static public final int intercom_left_item_layout = 0x7f0a0557;
    static public final int intercom_messenger_card_webview = 0x7f0a0558;
    static public final int intercom_overlay_root = 0x7f0a0559;
    static public final int intercom_page_navigation_layout = 0x7f0a055a;
    static public final int intercom_rating_options_layout = 0x7f0a055b;
    static public final int intercom_rating_tell_us_more_button = 0x7f0a055c;
    static public final int intercom_reaction_happy = 0x7f0a055d;
    static public final int intercom_reaction_neutral = 0x7f0a055e;
    static public final int intercom_reaction_sad = 0x7f0a055f;
    static public final int intercom_reaction_title = 0x7f0a0560;
    static public final int intercom_reply_options = 0x7f0a0561;
    static public final int intercom_sheet_webview = 0x7f0a0562;
    static public final int intercom_state_container = 0x7f0a0563;
    static public final int intercom_toolbar = 0x7f0a0564;
    static public final int intercom_toolbar_avatar = 0x7f0a0565;
    static public final int intercom_toolbar_avatar_active_state = 0x7f0a0566;
    static public final int intercom_toolbar_close = 0x7f0a0567;
    static public final int intercom_toolbar_divider = 0x7f0a0568;
    static public final int intercom_toolbar_greeting = 0x7f0a0569;
    static public final int intercom_toolbar_inbox = 0x7f0a056a;
    static public final int intercom_toolbar_intro = 0x7f0a056b;
    static public final int intercom_toolbar_logo = 0x7f0a056c;
    static public final int intercom_toolbar_subtitle = 0x7f0a056d;
    static public final int intercom_toolbar_title = 0x7f0a056e;
    static public final int intercom_toolbar_title_container = 0x7f0a056f;
    static public final int intercom_video_thumbnail = 0x7f0a0570;
    static public final int intercom_video_thumbnail_play_button = 0x7f0a0571;
    static public final int intercom_view_pager = 0x7f0a0572;
    static public final int intercom_you_rated_image_view = 0x7f0a0573;
    static public final int intercom_you_rated_layout = 0x7f0a0574;
    /**
     * invisible (0x7f0a0575) is an ordinary constant; like gone earlier, its value is set only by
     * its place in the sequence.
     */
    static public final int invisible = 0x7f0a0575;
    static public final int invoice_no_title = 0x7f0a0576;
    static public final int inward = 0x7f0a0577;
    static public final int is_checked = 0x7f0a0578;
    /**
     * Highest value in the class, 0x7f0a0579, decimal 2131363193. It is still far below
     * Integer.MAX_VALUE, so every field here is a positive int and none is zero, which keeps them
     * clear of sign or overflow issues when compared or stored.
     */
    static public final int is_contains = 0x7f0a0579;

}
