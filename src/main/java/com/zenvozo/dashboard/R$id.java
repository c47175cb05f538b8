/*
 * Holds int identifiers for the app's layout resources as public static final fields that code
 * reads but never changes. Each field has a literal initializer, so it is a compile-time constant.
 * The Java compiler therefore copies each value into every class that reads it, including switch
 * case labels, and a changed value takes effect there only after those classes are recompiled. The
 * values rise strictly from 0x7f0a01e1 to 0x7f0a03c9 in declaration order, so no two fields share
 * a value. The sequence has gaps, though, so neighboring fields are not always one apart. Nothing
 * here is computed at run time, no mutable state exists, and the fields can be read in any order.
 */
package com.zenvozo.dashboard;

// View resource ID constants, each one an int identifier for a view in the layout resources.
public final class R$id {

    /**
     * This is the lowest value in the class. Every later field is larger, and all of them start
     * with 0x7f, which leaves the int sign bit clear, so every identifier here is a positive int.
     * Because the value is inlined at compile time, editing it here alone leaves callers compiled
     * earlier still holding 0x7f0a01e1.
     */
    public static final int cl_calculation_selection = 0x7f0a01e1;

    public static final int cl_cancelled = 0x7f0a01e2;

    public static final int cl_change_currency = 0x7f0a01e3;

    public static final int cl_channel_info = 0x7f0a01e4;

    public static final int cl_comment = 0x7f0a01e5;

    public static final int cl_comment_values = 0x7f0a01e6;

    public static final int cl_contact_details_section = 0x7f0a01e7;

    public static final int cl_container = 0x7f0a01e8;

    public static final int cl_content = 0x7f0a01e9;

    public static final int cl_delivery_location = 0x7f0a01ea;

    public static final int cl_delivery_location_values = 0x7f0a01eb;

    public static final int cl_description = 0x7f0a01ec;

    public static final int cl_description_values = 0x7f0a01ed;

    public static final int cl_details_container = 0x7f0a01ee;

    public static final int cl_diamond_filter_container = 0x7f0a01ef;

    public static final int cl_documents = 0x7f0a01f0;

    public static final int cl_event_mark_as_to_do = 0x7f0a01f1;

    public static final int cl_expanded = 0x7f0a01f2;

    public static final int cl_final_price_section = 0x7f0a01f3;

    /**
     * The trailing underscore is the only difference from cl_final_price_section. The values
     * differ by one (0x7f0a01f3 there, 0x7f0a01f4 here). Code that drops or adds the underscore
     * still compiles, but it then refers to the other identifier.
     */
    public static final int cl_final_price_section_ = 0x7f0a01f4;

    public static final int cl_first_trade_item_section = 0x7f0a01f5;

    public static final int cl_foreground = 0x7f0a01f6;

    public static final int cl_foreground_layer = 0x7f0a01f7;

    public static final int cl_gemstones = 0x7f0a01f8;

    public static final int cl_gemstones_values = 0x7f0a01f9;

    public static final int cl_graph = 0x7f0a01fa;

    public static final int cl_info = 0x7f0a01fb;

    public static final int cl_item_details = 0x7f0a01fc;

    public static final int cl_jewelry_does_not_exist_container = 0x7f0a01fd;

    public static final int cl_jewelry_form = 0x7f0a01fe;

    public static final int cl_latest_price_section = 0x7f0a01ff;

    public static final int cl_main_container = 0x7f0a0200;

    public static final int cl_mark_as_done = 0x7f0a0201;

    public static final int cl_message_info = 0x7f0a0202;

    public static final int cl_offer_terms = 0x7f0a0203;

    public static final int cl_price_markup = 0x7f0a0204;

    public static final int cl_price_section = 0x7f0a0205;

    public static final int cl_prices = 0x7f0a0206;

    public static final int cl_reset = 0x7f0a0207;

    public static final int cl_root = 0x7f0a0208;

    public static final int cl_search = 0x7f0a0209;

    public static final int cl_search_container = 0x7f0a020a;

    public static final int cl_second_trade_item_section = 0x7f0a020b;

    public static final int cl_seller_section = 0x7f0a020c;

    public static final int cl_share = 0x7f0a020d;

    public static final int cl_social_resp = 0x7f0a020e;

    public static final int cl_social_resp_values = 0x7f0a020f;

    public static final int cl_sold_by = 0x7f0a0210;

    public static final int cl_status_section = 0x7f0a0211;

    public static final int cl_tooltip_info = 0x7f0a0212;

    public static final int cl_top_container = 0x7f0a0213;

    public static final int cl_translation = 0x7f0a0214;

    public static final int cl_update_my_listings = 0x7f0a0215;

    public static final int cl_url_form = 0x7f0a0216;

    public static final int cl_user_info_section = 0x7f0a0217;

    public static final int cl_your_price_section = 0x7f0a0218;

    public static final int claritySelect = 0x7f0a0219;

    public static final int clarityText = 0x7f0a021a;

    public static final int clarity_guideline_bottom = 0x7f0a021b;

    public static final int clarity_guideline_top = 0x7f0a021c;

    public static final int clear_search = 0x7f0a021d;

    public static final int clear_text = 0x7f0a021e;

    public static final int clickView = 0x7f0a021f;

    /**
     * The value jumps from 0x7f0a021f for clickView to 0x7f0a0222 here, skipping two values. An
     * identifier cannot be reached by adding a fixed offset to a neighboring field.
     */
    public static final int clockwise = 0x7f0a0222;

    public static final int closest = 0x7f0a0223;

    public static final int codeOfConductButton = 0x7f0a0224;

    public static final int coil_request_manager = 0x7f0a0225;

    /**
     * This is another gap of one: coil_request_manager is 0x7f0a0225 and this is 0x7f0a0227. Code
     * that steps from one field to the next by adding 1 would land on 0x7f0a0226, which no field
     * here holds.
     */
    public static final int collapsed = 0x7f0a0227;

    public static final int colorSelect = 0x7f0a0228;

    public static final int colorTabBar = 0x7f0a0229;

    public static final int colorText = 0x7f0a022a;

    public static final int color_guideline_bottom = 0x7f0a022b;

    public static final int color_guideline_top = 0x7f0a022c;

    public static final int column = 0x7f0a022d;

    public static final int column_reverse = 0x7f0a022e;

    public static final int company = 0x7f0a022f;

    public static final int companyImage = 0x7f0a0230;

    public static final int companyNameText = 0x7f0a0231;

    public static final int company_description = 0x7f0a0232;

    public static final int company_name = 0x7f0a0233;

    public static final int company_name_container = 0x7f0a0234;

    public static final int company_web = 0x7f0a0235;

    public static final int compose_view = 0x7f0a0236;

    public static final int compose_view_saveable_id_tag = 0x7f0a0237;

    public static final int composer_container = 0x7f0a0238;

    public static final int composer_edit_text_layout = 0x7f0a0239;

    public static final int composer_holder = 0x7f0a023a;

    public static final int composer_holder_divider = 0x7f0a023b;

    public static final int composer_input_icons_recycler_view = 0x7f0a023c;

    public static final int composer_input_view = 0x7f0a023d;

    public static final int composer_lower_border = 0x7f0a023e;

    public static final int composer_upper_border = 0x7f0a023f;

    public static final int composer_view_pager = 0x7f0a0240;

    public static final int compress = 0x7f0a0241;

    public static final int confirm_button = 0x7f0a0242;

    public static final int confirmation_description = 0x7f0a0243;

    public static final int confirmation_title = 0x7f0a0244;

    public static final int connected_status = 0x7f0a0245;

    public static final int connecting_status = 0x7f0a0246;

    public static final int connection_container = 0x7f0a0247;

    public static final int constraint = 0x7f0a0248;

    public static final int constraintLayout = 0x7f0a0249;

    public static final int consume_window_insets_tag = 0x7f0a024a;

    public static final int contactDetailsTitle = 0x7f0a024b;

    public static final int contact_fragment = 0x7f0a024c;

    public static final int contact_name = 0x7f0a024d;

    public static final int contact_phone_number = 0x7f0a024e;

    public static final int contact_seller_text = 0x7f0a024f;

    public static final int contain_group = 0x7f0a0250;

    /**
     * This field is separate from cl_container (0x7f0a01e8). The two names share a suffix but
     * their values are 0x69 apart, so matching on one never matches the other.
     */
    public static final int container = 0x7f0a0251;

    public static final int container_fragment = 0x7f0a0252;

    public static final int contains = 0x7f0a0253;

    public static final int content = 0x7f0a0254;

    public static final int contentPanel = 0x7f0a0255;

    public static final int contiguous = 0x7f0a0256;

    public static final int continuousVelocity = 0x7f0a0257;

    public static final int conversation_constraint_layout = 0x7f0a0258;

    public static final int conversation_coordinator = 0x7f0a0259;

    public static final int conversation_fragment_root = 0x7f0a025a;

    public static final int conversation_list = 0x7f0a025b;

    public static final int conversation_ticket_progress_row = 0x7f0a025c;

    public static final int conversation_top_action_bar = 0x7f0a025d;

    public static final int coordinator = 0x7f0a025e;

    public static final int copy_all_stock_numbers_to_clipboard = 0x7f0a025f;

    public static final int copy_stock_to_clipboard = 0x7f0a0260;

    public static final int cos = 0x7f0a0261;

    public static final int counterclockwise = 0x7f0a0262;

    public static final int countryCodeHolder = 0x7f0a0263;

    public static final int cradle = 0x7f0a0264;

    public static final int crownText = 0x7f0a0265;

    public static final int crown_angle_barrier = 0x7f0a0266;

    public static final int culetText = 0x7f0a0267;

    public static final int currencies_loader_view = 0x7f0a0268;

    public static final int currentPlanButton = 0x7f0a0269;

    public static final int currentState = 0x7f0a026a;

    public static final int cushionButton = 0x7f0a026b;

    public static final int cushionModifiedButton = 0x7f0a026c;

    public static final int custom = 0x7f0a026d;

    public static final int customPanel = 0x7f0a026e;

    public static final int customerCommentText = 0x7f0a026f;

    public static final int cut = 0x7f0a0270;

    public static final int cutSelect = 0x7f0a0271;

    public static final int cutText = 0x7f0a0272;

    public static final int cv_clarity = 0x7f0a0273;

    public static final int cv_color = 0x7f0a0274;

    public static final int cv_contact_name = 0x7f0a0275;

    public static final int cv_rap_percent = 0x7f0a0276;

    public static final int cv_search = 0x7f0a0277;

    public static final int cv_shape = 0x7f0a0278;

    public static final int cv_share = 0x7f0a0279;

    public static final int cv_size = 0x7f0a027a;

    public static final int cvp_banner = 0x7f0a027b;

    public static final int dark = 0x7f0a027c;

    public static final int dark_background = 0x7f0a027d;

    public static final int dashboard_tab_container = 0x7f0a027e;

    public static final int dashboard_tab_layout = 0x7f0a027f;

    public static final int dataBinding = 0x7f0a0280;

    public static final int date_picker = 0x7f0a0281;

    public static final int date_picker_actions = 0x7f0a0282;

    public static final int date_picker_payment_due_date = 0x7f0a0283;

    public static final int decelerate = 0x7f0a0284;

    public static final int decelerateAndComplete = 0x7f0a0285;

    public static final int decor_content_parent = 0x7f0a0286;

    public static final int default_activity_button = 0x7f0a0287;

    public static final int delete_my_jewelry_toolbar = 0x7f0a0288;

    public static final int deltaRelative = 0x7f0a0289;

    /**
     * deltaRelative is 0x7f0a0289 and this is 0x7f0a028b, so 0x7f0a028a is skipped. This is the
     * third gap in the ascending run.
     */
    public static final int depthText = 0x7f0a028b;

    public static final int depth_barrier = 0x7f0a028c;

    public static final int depth_pavilion_barrier = 0x7f0a028d;

    public static final int depth_percent_barrier = 0x7f0a028e;

    public static final int description = 0x7f0a028f;

    public static final int descriptive_title = 0x7f0a0290;

    public static final int design_bottom_sheet = 0x7f0a0291;

    public static final int design_menu_item_action_area = 0x7f0a0292;

    public static final int design_menu_item_action_area_stub = 0x7f0a0293;

    public static final int design_menu_item_text = 0x7f0a0294;

    public static final int design_navigation_view = 0x7f0a0295;

    public static final int details_fragment = 0x7f0a0296;

    public static final int details_section = 0x7f0a0297;

    public static final int dialog_button = 0x7f0a0298;

    public static final int diamondColorView = 0x7f0a0299;

    public static final int diamondShapeImage = 0x7f0a029a;

    public static final int diamondShapeView = 0x7f0a029b;

    public static final int diamondSubTitleText = 0x7f0a029c;

    public static final int diamondTitleText = 0x7f0a029d;

    public static final int diamondTypeText = 0x7f0a029e;

    public static final int diamond_a = 0x7f0a029f;

    public static final int diamond_b = 0x7f0a02a0;

    public static final int diamond_color_params = 0x7f0a02a1;

    public static final int diamond_details_a = 0x7f0a02a2;

    public static final int diamond_details_additional_info = 0x7f0a02a3;

    public static final int diamond_details_b = 0x7f0a02a4;

    public static final int diamond_details_diamond_info = 0x7f0a02a5;

    public static final int diamond_details_main_info = 0x7f0a02a6;

    public static final int diamond_details_personal_note = 0x7f0a02a7;

    public static final int diamond_details_price_info = 0x7f0a02a8;

    public static final int diamond_details_seller = 0x7f0a02a9;

    public static final int diamond_details_stub = 0x7f0a02aa;

    public static final int diamond_divider = 0x7f0a02ab;

    public static final int diamond_info_hide_able_section = 0x7f0a02ac;

    public static final int diamond_params_guideline_bottom = 0x7f0a02ad;

    public static final int diamond_sub_title_country = 0x7f0a02ae;

    public static final int diamond_sub_title_params = 0x7f0a02af;

    public static final int diamondsToolbarView = 0x7f0a02b0;

    public static final int diamonds_container = 0x7f0a02b1;

    /**
     * This name differs from diamond_details_stub by a single letter. The values are 0x7f0a02aa
     * there and 0x7f0a02b2 here, so a typo between the two compiles and silently targets a
     * different identifier.
     */
    public static final int diamonds_details_stub = 0x7f0a02b2;

    public static final int diamonds_ids = 0x7f0a02b3;

    public static final int diamonds_list = 0x7f0a02b4;

    public static final int diamonds_section = 0x7f0a02b5;

    public static final int diamonds_similar_title = 0x7f0a02b6;

    public static final int diamonds_title = 0x7f0a02b7;

    /**
     * The widest gap in the class is here. diamonds_title is 0x7f0a02b7 and this is 0x7f0a02be, so
     * the six values 0x7f0a02b8 to 0x7f0a02bd belong to no field here.
     */
    public static final int disabled_view = 0x7f0a02be;

    public static final int disjoint = 0x7f0a02bf;

    public static final int divider = 0x7f0a02c0;

    /**
     * The numeric suffixes do not follow the values in numeric order. divider1 is 0x7f0a02c1,
     * divider10 is 0x7f0a02c2 and divider2 is 0x7f0a02c6. The suffix cannot be used to compute or
     * order these identifiers.
     */
    public static final int divider1 = 0x7f0a02c1;

    public static final int divider10 = 0x7f0a02c2;

    public static final int divider11 = 0x7f0a02c3;

    public static final int divider12 = 0x7f0a02c4;

    public static final int divider15 = 0x7f0a02c5;

    /**
     * divider2 comes after divider15 (0x7f0a02c5) with the next value, 0x7f0a02c6. The declaration
     * and value order compares suffixes as text, so "15" comes before "2".
     */
    public static final int divider2 = 0x7f0a02c6;

    public static final int divider4 = 0x7f0a02c7;

    public static final int divider6 = 0x7f0a02c8;

    public static final int divider7 = 0x7f0a02c9;

    public static final int divider8 = 0x7f0a02ca;

    public static final int divider9 = 0x7f0a02cb;

    public static final int divider_additional = 0x7f0a02cc;

    public static final int divider_advanced = 0x7f0a02cd;

    public static final int divider_availability = 0x7f0a02ce;

    public static final int divider_banned = 0x7f0a02cf;

    public static final int divider_basic_info = 0x7f0a02d0;

    public static final int divider_comment = 0x7f0a02d1;

    public static final int divider_delivery_location = 0x7f0a02d2;

    public static final int divider_description = 0x7f0a02d3;

    public static final int divider_documents = 0x7f0a02d4;

    public static final int divider_gemstones = 0x7f0a02d5;

    public static final int divider_general_info = 0x7f0a02d6;

    public static final int divider_header = 0x7f0a02d7;

    public static final int divider_images = 0x7f0a02d8;

    public static final int divider_inclusions = 0x7f0a02d9;

    public static final int divider_lab = 0x7f0a02da;

    public static final int divider_left = 0x7f0a02db;

    public static final int divider_links = 0x7f0a02dc;

    public static final int divider_measurements = 0x7f0a02dd;

    public static final int divider_media = 0x7f0a02de;

    public static final int divider_metal_and_gemstone = 0x7f0a02df;

    public static final int divider_muted = 0x7f0a02e0;

    public static final int divider_participants = 0x7f0a02e1;

    public static final int divider_preferences = 0x7f0a02e2;

    public static final int divider_price_and_location = 0x7f0a02e3;

    public static final int divider_product_info = 0x7f0a02e4;

    public static final int divider_report = 0x7f0a02e5;

    public static final int divider_report_info = 0x7f0a02e6;

    public static final int divider_right = 0x7f0a02e7;

    public static final int divider_silent_notifications = 0x7f0a02e8;

    public static final int divider_social_resp = 0x7f0a02e9;

    public static final int divider_treatment = 0x7f0a02ea;

    public static final int dm1_background = 0x7f0a02eb;

    public static final int dm2_background = 0x7f0a02ec;

    public static final int does_not_contain = 0x7f0a02ed;

    public static final int dot1 = 0x7f0a02ee;

    public static final int dot2 = 0x7f0a02ef;

    public static final int dot3 = 0x7f0a02f0;

    public static final int dr_buy_request_number = 0x7f0a02f1;

    public static final int dr_buyer_name = 0x7f0a02f2;

    public static final int dr_clarity = 0x7f0a02f3;

    public static final int dr_color = 0x7f0a02f4;

    public static final int dr_company = 0x7f0a02f5;

    public static final int dr_cut = 0x7f0a02f6;

    public static final int dr_date_created = 0x7f0a02f7;

    public static final int dr_date_expires = 0x7f0a02f8;

    public static final int dr_depth = 0x7f0a02f9;

    public static final int dr_diamond_type = 0x7f0a02fa;

    public static final int dr_fluorescence = 0x7f0a02fb;

    public static final int dr_lab = 0x7f0a02fc;

    public static final int dr_location = 0x7f0a02fd;

    public static final int dr_matched_pair = 0x7f0a02fe;

    public static final int dr_measurements = 0x7f0a02ff;

    public static final int dr_polish = 0x7f0a0300;

    public static final int dr_price_per_carat = 0x7f0a0301;

    public static final int dr_rap_percent = 0x7f0a0302;

    public static final int dr_shape = 0x7f0a0303;

    public static final int dr_size = 0x7f0a0304;

    public static final int dr_symmetry = 0x7f0a0305;

    public static final int dr_table = 0x7f0a0306;

    public static final int dr_total = 0x7f0a0307;

    public static final int dr_treatment = 0x7f0a0308;

    public static final int dragAnticlockwise = 0x7f0a0309;

    public static final int dragButton = 0x7f0a030a;

    public static final int dragClockwise = 0x7f0a030b;

    public static final int dragDown = 0x7f0a030c;

    public static final int dragEnd = 0x7f0a030d;

    public static final int dragLeft = 0x7f0a030e;

    public static final int dragRight = 0x7f0a030f;

    public static final int dragStart = 0x7f0a0310;

    public static final int dragUp = 0x7f0a0311;

    public static final int dropdown_menu = 0x7f0a0312;

    public static final int duplicates_section = 0x7f0a0313;

    public static final int easeIn = 0x7f0a0314;

    public static final int easeInOut = 0x7f0a0315;

    public static final int easeOut = 0x7f0a0316;

    public static final int east = 0x7f0a0317;

    public static final int ed_search = 0x7f0a0318;

    public static final int editText_search = 0x7f0a0319;

    public static final int edit_jewelry = 0x7f0a031a;

    public static final int edit_query = 0x7f0a031b;

    public static final int edit_selected_trades = 0x7f0a031c;

    public static final int edit_text = 0x7f0a031d;

    /**
     * edit_text is 0x7f0a031d and this is 0x7f0a031f, so 0x7f0a031e is skipped. The gap holds even
     * though the two names share the edit_text prefix.
     */
    public static final int edit_text_size_dm2 = 0x7f0a031f;

    public static final int elastic = 0x7f0a0320;

    public static final int email = 0x7f0a0321;

    public static final int embed = 0x7f0a0322;

    public static final int emeraldButton = 0x7f0a0323;

    public static final int empty_action_button = 0x7f0a0324;

    public static final int empty_image_view = 0x7f0a0325;

    public static final int empty_text_subtitle = 0x7f0a0326;

    public static final int empty_text_title = 0x7f0a0327;

    public static final int empty_view_layout = 0x7f0a0328;

    public static final int end = 0x7f0a0329;

    public static final int endToStart = 0x7f0a032a;

    public static final int end_padder = 0x7f0a032b;

    public static final int end_vertical_guideline = 0x7f0a032c;

    /**
     * The value jumps from 0x7f0a032c for end_vertical_guideline to 0x7f0a032f here, skipping two
     * values.
     */
    public static final int equals_sign = 0x7f0a032f;

    public static final int error_layout_conversation = 0x7f0a0330;

    public static final int error_layout_sheet = 0x7f0a0331;

    public static final int error_message = 0x7f0a0332;

    public static final int error_text = 0x7f0a0333;

    public static final int et_access_code_input = 0x7f0a0334;

    public static final int et_address = 0x7f0a0335;

    public static final int et_asking_price_per_carat = 0x7f0a0336;

    public static final int et_asking_rap_percent = 0x7f0a0337;

    public static final int et_carat_weight = 0x7f0a0338;

    public static final int et_cash_price_per_carat = 0x7f0a0339;

    public static final int et_cash_rap_percent = 0x7f0a033a;

    public static final int et_city = 0x7f0a033b;

    public static final int et_comment = 0x7f0a033c;

    /**
     * et_comment (0x7f0a033c), this field (0x7f0a033d) and et_comments (0x7f0a033e) are three
     * distinct identifiers with near-identical names. Swapping any one for another still compiles
     * but refers to a different value.
     */
    public static final int et_comment_dummy = 0x7f0a033d;

    public static final int et_comments = 0x7f0a033e;

    public static final int et_company = 0x7f0a033f;

    public static final int et_company_name = 0x7f0a0340;

    public static final int et_country = 0x7f0a0341;

    public static final int et_create_date_from = 0x7f0a0342;

    public static final int et_create_date_to = 0x7f0a0343;

    public static final int et_crown_angle = 0x7f0a0344;

    public static final int et_crown_angle_from = 0x7f0a0345;

    public static final int et_crown_angle_to = 0x7f0a0346;

    public static final int et_crown_height = 0x7f0a0347;

    public static final int et_delivery_location = 0x7f0a0348;

    public static final int et_delivery_time = 0x7f0a0349;

    public static final int et_depth = 0x7f0a034a;

    /**
     * The range pair is not adjacent. This field is 0x7f0a034b and et_depth_to is 0x7f0a034f, with
     * the et_depth_percent fields taking the values between them. Adding 1 to this value gives
     * et_depth_percent (0x7f0a034c), not the matching upper bound.
     */
    public static final int et_depth_from = 0x7f0a034b;

    public static final int et_depth_percent = 0x7f0a034c;

    public static final int et_depth_percent_from = 0x7f0a034d;

    public static final int et_depth_percent_to = 0x7f0a034e;

    /**
     * This field and et_depth_from are 4 apart. The step between the lower and upper field of a
     * pair is not the same across this class: et_width_from and et_width_to are 1 apart.
     */
    public static final int et_depth_to = 0x7f0a034f;

    public static final int et_design_maker = 0x7f0a0350;

    public static final int et_email = 0x7f0a0351;

    public static final int et_expire_date_from = 0x7f0a0352;

    public static final int et_expire_date_to = 0x7f0a0353;

    public static final int et_fax = 0x7f0a0354;

    public static final int et_file_name = 0x7f0a0355;

    public static final int et_file_title = 0x7f0a0356;

    public static final int et_file_type = 0x7f0a0357;

    public static final int et_first_name = 0x7f0a0358;

    public static final int et_gemstone_size_from = 0x7f0a0359;

    public static final int et_gemstone_size_to = 0x7f0a035a;

    public static final int et_gemstone_type = 0x7f0a035b;

    public static final int et_gia_report_number = 0x7f0a035c;

    public static final int et_girdle_percent = 0x7f0a035d;

    public static final int et_group_name = 0x7f0a035e;

    public static final int et_height_from = 0x7f0a035f;

    public static final int et_height_to = 0x7f0a0360;

    public static final int et_image_link = 0x7f0a0361;

    public static final int et_invoice_number = 0x7f0a0362;

    public static final int et_item_description = 0x7f0a0363;

    public static final int et_item_title = 0x7f0a0364;

    public static final int et_job_title = 0x7f0a0365;

    public static final int et_keywords = 0x7f0a0366;

    public static final int et_lab_location = 0x7f0a0367;

    public static final int et_lab_number = 0x7f0a0368;

    public static final int et_lab_report_number = 0x7f0a0369;

    public static final int et_laser_inscription = 0x7f0a036a;

    public static final int et_last_name = 0x7f0a036b;

    public static final int et_length = 0x7f0a036c;

    public static final int et_length_from = 0x7f0a036d;

    public static final int et_length_to = 0x7f0a036e;

    public static final int et_list_name = 0x7f0a036f;

    public static final int et_list_per_carat_price = 0x7f0a0370;

    public static final int et_list_total_price = 0x7f0a0371;

    public static final int et_log_description = 0x7f0a0372;

    public static final int et_lot_number = 0x7f0a0373;

    public static final int et_main = 0x7f0a0374;

    public static final int et_markup_dollar = 0x7f0a0375;

    public static final int et_markup_percentage = 0x7f0a0376;

    public static final int et_matched_pair_stock_number = 0x7f0a0377;

    public static final int et_measurements = 0x7f0a0378;

    public static final int et_message = 0x7f0a0379;

    public static final int et_minimum_order = 0x7f0a037a;

    public static final int et_msrp = 0x7f0a037b;

    public static final int et_note = 0x7f0a037c;

    public static final int et_number_items_in_stock = 0x7f0a037d;

    public static final int et_number_of_diamonds = 0x7f0a037e;

    public static final int et_order_name = 0x7f0a037f;

    public static final int et_pavilion_angle = 0x7f0a0380;

    public static final int et_pavilion_angle_from = 0x7f0a0381;

    public static final int et_pavilion_angle_to = 0x7f0a0382;

    public static final int et_pavilion_depth = 0x7f0a0383;

    public static final int et_pavilion_depth_from = 0x7f0a0384;

    public static final int et_pavilion_depth_to = 0x7f0a0385;

    public static final int et_pay_within = 0x7f0a0386;

    public static final int et_pay_within_dummy = 0x7f0a0387;

    public static final int et_personal_note = 0x7f0a0388;

    public static final int et_phone = 0x7f0a0389;

    /**
     * This field is distinct from et_phone (0x7f0a0389), which is one below. Because both are
     * compile-time constants, a switch that lists both as case labels compiles and treats them as
     * separate cases.
     */
    public static final int et_phone_number = 0x7f0a038a;

    public static final int et_pieces_per_carat_from = 0x7f0a038b;

    public static final int et_pieces_per_carat_to = 0x7f0a038c;

    public static final int et_price = 0x7f0a038d;

    public static final int et_price_dummy = 0x7f0a038e;

    public static final int et_price_from = 0x7f0a038f;

    public static final int et_price_per_carat_from = 0x7f0a0390;

    public static final int et_price_per_carat_to = 0x7f0a0391;

    public static final int et_price_piece = 0x7f0a0392;

    public static final int et_price_to = 0x7f0a0393;

    public static final int et_query = 0x7f0a0394;

    public static final int et_rap_net_lot_number = 0x7f0a0395;

    public static final int et_rap_percent_from = 0x7f0a0396;

    public static final int et_rap_percent_to = 0x7f0a0397;

    /**
     * This field breaks the alphabetical run. It sits between et_rap_percent_to (0x7f0a0397) and
     * et_rate (0x7f0a0399), yet its value 0x7f0a0398 still fits between them. Declaration order
     * here tracks the values, not the names.
     */
    public static final int et_zenvozo_lot_number = 0x7f0a0398;

    public static final int et_rate = 0x7f0a0399;

    public static final int et_ratio_from = 0x7f0a039a;

    public static final int et_ratio_to = 0x7f0a039b;

    public static final int et_reply_message = 0x7f0a039c;

    public static final int et_report_comment = 0x7f0a039d;

    public static final int et_report_date = 0x7f0a039e;

    public static final int et_report_link = 0x7f0a039f;

    public static final int et_report_number = 0x7f0a03a0;

    /**
     * This field is distinct from et_report_number (0x7f0a03a0), one below. Code holding one of
     * these values cannot derive the other except by naming the field.
     */
    public static final int et_report_number_input = 0x7f0a03a1;

    public static final int et_ring_size = 0x7f0a03a2;

    public static final int et_rough_source_country = 0x7f0a03a3;

    public static final int et_sarine_loupe = 0x7f0a03a4;

    public static final int et_save_edit_input = 0x7f0a03a5;

    public static final int et_search_chat = 0x7f0a03a6;

    public static final int et_search_query = 0x7f0a03a7;

    public static final int et_selection_name = 0x7f0a03a8;

    public static final int et_shipping_address = 0x7f0a03a9;

    public static final int et_shipping_address_dummy = 0x7f0a03aa;

    public static final int et_shipping_price = 0x7f0a03ab;

    public static final int et_shipping_price_dummy = 0x7f0a03ac;

    public static final int et_size = 0x7f0a03ad;

    public static final int et_size_from = 0x7f0a03ae;

    public static final int et_size_to = 0x7f0a03af;

    public static final int et_star_length = 0x7f0a03b0;

    public static final int et_state = 0x7f0a03b1;

    public static final int et_stock_number = 0x7f0a03b2;

    public static final int et_stones_number = 0x7f0a03b3;

    public static final int et_supplier_comment = 0x7f0a03b4;

    /**
     * This name differs from et_supplier_comment only by the final "s". The values are 0x7f0a03b4
     * there and 0x7f0a03b5 here, so the two never compare equal.
     */
    public static final int et_supplier_comments = 0x7f0a03b5;

    public static final int et_table_percent = 0x7f0a03b6;

    public static final int et_table_percent_from = 0x7f0a03b7;

    public static final int et_table_percent_to = 0x7f0a03b8;

    public static final int et_task_description = 0x7f0a03b9;

    public static final int et_term = 0x7f0a03ba;

    public static final int et_term_dummy = 0x7f0a03bb;

    public static final int et_total_jewelry_weight = 0x7f0a03bc;

    public static final int et_total_price_from = 0x7f0a03bd;

    public static final int et_total_price_to = 0x7f0a03be;

    public static final int et_total_size_from = 0x7f0a03bf;

    public static final int et_total_size_to = 0x7f0a03c0;

    public static final int et_tracr_id_number = 0x7f0a03c1;

    public static final int et_url = 0x7f0a03c2;

    public static final int et_url_title = 0x7f0a03c3;

    public static final int et_url_type = 0x7f0a03c4;

    public static final int et_video_link = 0x7f0a03c5;

    public static final int et_whatsapp = 0x7f0a03c6;

    public static final int et_width = 0x7f0a03c7;

    public static final int et_width_from = 0x7f0a03c8;

    /**
     * This is the highest value, 0x7f0a03c9. From 0x7f0a01e1 to here the range covers 489 possible
     * values (0x3c9 − 0x1e1 + 1 = 969 − 481 + 1). That is more than the fields declared, because
     * of the skipped values noted above. The strictly ascending order holds down to this last
     * field.
     */
    public static final int et_width_to = 0x7f0a03c9;

}
