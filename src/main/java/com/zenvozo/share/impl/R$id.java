/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods or behaviour beyond the constants. Callers read the fields by name through the class.
 * Fields are listed in character order of their names, with upper-case names first, and each value
 * is larger than the one before it but with gaps. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it when that class is compiled. Changing a number
 * here does not reach those callers until they are recompiled.
 */
package com.zenvozo.share.impl;

/**
 * Declared final and holding only static members, so there is nothing to subclass or override and
 * no per-object state. Every use is a static read such as R$id.toolbar, and the values cannot
 * change at run time.
 */
public final class R$id {
    /**
     * Upper-case names sort ahead of lower-case ones in character order ('B' is 66, 'a' is 97).
     * That is why BOTTOM_END and the other capitalized names open the list, and why TOP_START at
     * 2131361869 still comes before accelerate at 2131361880.
     */
    public static final int BOTTOM_END = 2131361798;
    public static final int BOTTOM_START = 2131361799;
    /**
     * Values skip freely: BOTTOM_START is 2131361799 but the next field, NO_DEBUG, is 2131361839,
     * a gap of 40. Adding one to a field's value does not give the next field, and a value between
     * two fields may belong to none of them.
     */
    public static final int NO_DEBUG = 2131361839;
    /**
     * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS happen to be consecutive, 2131361851 through
     * 2131361853. The gap just above shows that such runs are incidental, so code that groups them
     * should name each field rather than test a numeric range.
     */
    public static final int SHOW_ALL = 2131361851;
    public static final int SHOW_PATH = 2131361852;
    public static final int SHOW_PROGRESS = 2131361853;
    public static final int TOP_END = 2131361868;
    public static final int TOP_START = 2131361869;
    /**
     * accelerate is the first lower-case name and takes 2131361880. The jump from TOP_START at
     * 2131361869 is eleven, another hole that no field in this class fills.
     */
    public static final int accelerate = 2131361880;
    public static final int accessibility_action_clickable_span = 2131361881;
    /**
     * The 32 custom-action fields run from _0 to _31 and are sorted as text, not as numbers. So _1
     * (2131361883) is followed by _10 (2131361884), and _2 only arrives at 2131361894. Deriving
     * action N as accessibility_custom_action_0 + N gives the wrong field: for N = 2 it yields
     * 2131361884, which is _10. An index has to be mapped to its field through an explicit array
     * or switch.
     */
    public static final int accessibility_custom_action_0 = 2131361882;
    public static final int accessibility_custom_action_1 = 2131361883;
    public static final int accessibility_custom_action_10 = 2131361884;
    public static final int accessibility_custom_action_11 = 2131361885;
    public static final int accessibility_custom_action_12 = 2131361886;
    public static final int accessibility_custom_action_13 = 2131361887;
    public static final int accessibility_custom_action_14 = 2131361888;
    public static final int accessibility_custom_action_15 = 2131361889;
    public static final int accessibility_custom_action_16 = 2131361890;
    public static final int accessibility_custom_action_17 = 2131361891;
    public static final int accessibility_custom_action_18 = 2131361892;
    public static final int accessibility_custom_action_19 = 2131361893;
    /**
     * The suffix 2 lands here, after _19 at 2131361893, because character order places '2' after
     * every name whose suffix begins with '1'.
     */
    public static final int accessibility_custom_action_2 = 2131361894;
    public static final int accessibility_custom_action_20 = 2131361895;
    public static final int accessibility_custom_action_21 = 2131361896;
    public static final int accessibility_custom_action_22 = 2131361897;
    public static final int accessibility_custom_action_23 = 2131361898;
    public static final int accessibility_custom_action_24 = 2131361899;
    public static final int accessibility_custom_action_25 = 2131361900;
    public static final int accessibility_custom_action_26 = 2131361901;
    public static final int accessibility_custom_action_27 = 2131361902;
    public static final int accessibility_custom_action_28 = 2131361903;
    public static final int accessibility_custom_action_29 = 2131361904;
    /**
     * Single-digit suffixes 3 to 9 each follow the two-digit names that share their first digit.
     * So _3 at 2131361905 comes after _29, and _30 and _31 come right after _3.
     */
    public static final int accessibility_custom_action_3 = 2131361905;
    public static final int accessibility_custom_action_30 = 2131361906;
    public static final int accessibility_custom_action_31 = 2131361907;
    public static final int accessibility_custom_action_4 = 2131361908;
    public static final int accessibility_custom_action_5 = 2131361909;
    public static final int accessibility_custom_action_6 = 2131361910;
    public static final int accessibility_custom_action_7 = 2131361911;
    public static final int accessibility_custom_action_8 = 2131361912;
    /**
     * _9 at 2131361913 closes the series and is the largest of the 32 custom-action values, even
     * though _31 names the highest index and holds only 2131361907.
     */
    public static final int accessibility_custom_action_9 = 2131361913;
    /**
     * actionDown, actionDownUp and actionUp take 2131361917 to 2131361919 and sort before
     * action_bar because 'D' and 'U' come before '_' in character order. The camel-case and
     * underscore names are unrelated fields with their own values.
     */
    public static final int actionDown = 2131361917;
    public static final int actionDownUp = 2131361918;
    public static final int actionUp = 2131361919;
    public static final int action_bar = 2131361920;
    public static final int action_bar_activity_content = 2131361921;
    public static final int action_bar_container = 2131361922;
    public static final int action_bar_root = 2131361923;
    public static final int action_bar_spinner = 2131361924;
    public static final int action_bar_subtitle = 2131361925;
    public static final int action_bar_title = 2131361926;
    /**
     * No field holds 2131361927; the step from action_bar_title at 2131361926 to action_container
     * at 2131361928 is one of many holes. The values are therefore not a contiguous range, and a
     * min/max bound test would accept numbers that match no field.
     */
    public static final int action_container = 2131361928;
    public static final int action_context_bar = 2131361929;
    public static final int action_divider = 2131361930;
    public static final int action_image = 2131361931;
    public static final int action_menu_divider = 2131361932;
    public static final int action_menu_presenter = 2131361933;
    public static final int action_mode_bar = 2131361934;
    public static final int action_mode_bar_stub = 2131361935;
    public static final int action_mode_close_button = 2131361936;
    public static final int action_text = 2131361937;
    /**
     * actions (2131361938) and action_text (2131361937) differ in a single character. Swapping one
     * for the other still compiles but refers to a different ID.
     */
    public static final int actions = 2131361938;
    public static final int activity_chooser_view_content = 2131361940;
    /**
     * ad_image_view sorts before add because '_' (95) is below 'd' (100). The two sit on adjacent
     * values, 2131361941 and 2131361942, despite naming unrelated things.
     */
    public static final int ad_image_view = 2131361941;
    public static final int add = 2131361942;
    public static final int alertTitle = 2131361957;
    public static final int alignBounds = 2131361958;
    public static final int alignMargins = 2131361959;
    public static final int aligned = 2131361960;
    public static final int allStates = 2131361962;
    public static final int androidx_compose_ui_view_composition_context = 2131361965;
    public static final int animateToEnd = 2131361967;
    public static final int animateToStart = 2131361968;
    public static final int antiClockwise = 2131361969;
    public static final int anticipate = 2131361970;
    public static final int arc = 2131361973;
    public static final int asConfigured = 2131361987;
    public static final int asscherButton = 2131361988;
    public static final int async = 2131361994;
    public static final int auto = 2131362004;
    public static final int autoComplete = 2131362005;
    public static final int autoCompleteToEnd = 2131362006;
    public static final int autoCompleteToStart = 2131362007;
    public static final int b_retry = 2131362038;
    public static final int back_image = 2131362048;
    public static final int barrier = 2131362050;
    public static final int baseline = 2131362074;
    public static final int bestChoice = 2131362077;
    public static final int bettermovementmethod_highlight_background_span = 2131362078;
    public static final int blocking = 2131362079;
    public static final int blurImage = 2131362080;
    public static final int bottom = 2131362083;
    public static final int bounce = 2131362087;
    public static final int browser_container = 2131362097;
    /**
     * The btn_ fields are spread irregularly, from btn_cancel at 2131362109 to btn_yes at
     * 2131362177 with no more than one btn_ field in any ten-value stretch. Code that treats them
     * as a group has to list each one by name.
     */
    public static final int btn_cancel = 2131362109;
    public static final int btn_do_share = 2131362127;
    public static final int btn_no = 2131362144;
    public static final int btn_ok = 2131362156;
    public static final int btn_set = 2131362166;
    public static final int btn_yes = 2131362177;
    public static final int buttonPanel = 2131362178;
    public static final int callMeasure = 2131362185;
    /**
     * cancelButton (2131362186) and cancel_button (2131362188) are two separate constants two
     * apart. Picking the wrong spelling compiles cleanly but points at the other ID.
     */
    public static final int cancelButton = 2131362186;
    public static final int cancel_button = 2131362188;
    public static final int carryVelocity = 2131362194;
    public static final int cb_dont_show_price = 2131362206;
    public static final int center = 2131362216;
    public static final int centerCrop = 2131362217;
    public static final int centerInside = 2131362219;
    /**
     * chain and chain2 are adjacent at 2131362222 and 2131362223, but a numeric suffix carries no
     * guarantee; guideline and guideline16 further down are seven apart.
     */
    public static final int chain = 2131362222;
    public static final int chain2 = 2131362223;
    public static final int checkbox = 2131362248;
    public static final int checked = 2131362264;
    public static final int chronometer = 2131362266;
    public static final int circle_center = 2131362267;
    public static final int cl_price_markup = 2131362308;
    public static final int cl_prices = 2131362310;
    public static final int clear_text = 2131362334;
    public static final int clickView = 2131362335;
    public static final int clockwise = 2131362338;
    public static final int closest = 2131362339;
    public static final int coil_request_manager = 2131362341;
    public static final int company_name_container = 2131362356;
    public static final int compose_view_saveable_id_tag = 2131362359;
    public static final int compress = 2131362369;
    public static final int confirm_button = 2131362370;
    public static final int confirmation_description = 2131362371;
    public static final int confirmation_title = 2131362372;
    public static final int connected_status = 2131362373;
    public static final int constraint = 2131362376;
    public static final int consume_window_insets_tag = 2131362378;
    public static final int contain_group = 2131362384;
    /**
     * contain_group (2131362384) sorts before container (2131362385) because '_' comes before 'e'.
     * contains follows at 2131362387, so three names sharing a prefix share no fixed spacing.
     */
    public static final int container = 2131362385;
    public static final int contains = 2131362387;
    public static final int content = 2131362388;
    public static final int contentPanel = 2131362389;
    public static final int contiguous = 2131362390;
    public static final int continuousVelocity = 2131362391;
    public static final int coordinator = 2131362398;
    public static final int cos = 2131362401;
    public static final int counterclockwise = 2131362402;
    public static final int cradle = 2131362404;
    public static final int currentState = 2131362410;
    public static final int cushionButton = 2131362411;
    public static final int cushionModifiedButton = 2131362412;
    public static final int custom = 2131362413;
    public static final int customPanel = 2131362414;
    public static final int cut = 2131362416;
    public static final int cv_contact_name = 2131362421;
    public static final int cvp_banner = 2131362427;
    public static final int dataBinding = 2131362432;
    public static final int date_picker = 2131362433;
    public static final int date_picker_actions = 2131362434;
    public static final int decelerate = 2131362436;
    public static final int decelerateAndComplete = 2131362437;
    public static final int decor_content_parent = 2131362438;
    public static final int default_activity_button = 2131362439;
    public static final int deltaRelative = 2131362441;
    public static final int design_bottom_sheet = 2131362449;
    public static final int design_menu_item_action_area = 2131362450;
    public static final int design_menu_item_action_area_stub = 2131362451;
    public static final int design_menu_item_text = 2131362452;
    public static final int design_navigation_view = 2131362453;
    public static final int dialog_button = 2131362456;
    public static final int diamonds_list = 2131362484;
    public static final int disjoint = 2131362495;
    public static final int divider = 2131362496;
    public static final int divider_left = 2131362523;
    public static final int divider_right = 2131362535;
    public static final int does_not_contain = 2131362541;
    public static final int dragAnticlockwise = 2131362569;
    public static final int dragClockwise = 2131362571;
    public static final int dragDown = 2131362572;
    public static final int dragEnd = 2131362573;
    public static final int dragLeft = 2131362574;
    public static final int dragRight = 2131362575;
    public static final int dragStart = 2131362576;
    public static final int dragUp = 2131362577;
    public static final int dropdown_menu = 2131362578;
    public static final int easeIn = 2131362580;
    public static final int easeInOut = 2131362581;
    public static final int easeOut = 2131362582;
    public static final int east = 2131362583;
    public static final int edit_query = 2131362587;
    public static final int edit_text = 2131362589;
    public static final int elastic = 2131362592;
    public static final int embed = 2131362594;
    public static final int emeraldButton = 2131362595;
    public static final int end = 2131362601;
    public static final int endToStart = 2131362602;
    /**
     * et_lot_number at 2131362675 sits 73 above endToStart at 2131362602, one of the widest gaps
     * in the list. Values in that span belong to no field declared here.
     */
    public static final int et_lot_number = 2131362675;
    public static final int et_main = 2131362676;
    public static final int et_markup_dollar = 2131362677;
    public static final int et_markup_percentage = 2131362678;
    public static final int et_message = 2131362681;
    public static final int et_query = 2131362708;
    public static final int et_save_edit_input = 2131362725;
    public static final int et_search_query = 2131362727;
    public static final int expand_activities_button = 2131362822;
    public static final int expanded_menu = 2131362827;
    public static final int fade = 2131362829;
    public static final int fill = 2131362841;
    public static final int filled = 2131362844;
    public static final int fitCenter = 2131362857;
    public static final int fitEnd = 2131362858;
    public static final int fitStart = 2131362859;
    public static final int fitXY = 2131362861;
    public static final int fixed = 2131362862;
    public static final int fl_add = 2131362865;
    public static final int fl_cancel = 2131362873;
    public static final int fl_done = 2131362882;
    public static final int fl_in_progress = 2131362886;
    public static final int fl_progress = 2131362892;
    public static final int fl_save = 2131362897;
    public static final int fl_share = 2131362902;
    public static final int flip = 2131362916;
    public static final int floating = 2131362917;
    public static final int forever = 2131362925;
    public static final int fragment_container = 2131362927;
    public static final int fragment_container_view_tag = 2131362929;
    public static final int fromText = 2131362937;
    public static final int frost = 2131362938;
    public static final int fullscreen_header = 2131362940;
    public static final int g_new_contact = 2131362945;
    public static final int ghost_view = 2131362951;
    public static final int ghost_view_holder = 2131362952;
    public static final int glide_custom_view_target_tag = 2131362955;
    public static final int gone = 2131362956;
    public static final int group_divider = 2131362976;
    public static final int group_found_item = 2131362987;
    /**
     * guideline is 2131363032 and guideline16 is 2131363039. The suffix 16 does not match the
     * distance of 7, so the number in a name cannot be used to compute its value.
     */
    public static final int guideline = 2131363032;
    public static final int guideline16 = 2131363039;
    public static final int header_title = 2131363068;
    public static final int heartButton = 2131363069;
    public static final int hide_in_inspector_tag = 2131363073;
    public static final int home = 2131363075;
    public static final int honorRequest = 2131363077;
    public static final int horizontal = 2131363078;
    public static final int horizontalScrollView = 2131363079;
    public static final int horizontal_center = 2131363080;
    public static final int horizontal_only = 2131363082;
    public static final int ib_info_button = 2131363092;
    public static final int icon = 2131363100;
    public static final int icon_frame = 2131363101;
    public static final int icon_group = 2131363102;
    public static final int ignore = 2131363105;
    public static final int ignoreRequest = 2131363106;
    public static final int image = 2131363107;
    public static final int imageView = 2131363109;
    public static final int image_stub = 2131363126;
    public static final int immediateStop = 2131363131;
    public static final int included = 2131363134;
    public static final int indeterminate = 2131363136;
    public static final int info = 2131363138;
    public static final int inspection_slot_table_set = 2131363144;
    public static final int invisible = 2131363189;
    public static final int inward = 2131363191;
    public static final int is_contains = 2131363193;
    public static final int italic = 2131363195;
    public static final int itemCalculator = 2131363196;
    public static final int itemFindDiamonds = 2131363199;
    public static final int itemLinearLayout = 2131363200;
    public static final int item_touch_helper_previous_elevation = 2131363205;
    public static final int ivError = 2131363206;
    public static final int iv_alert = 2131363212;
    public static final int iv_close = 2131363235;
    public static final int iv_collapsed_arrow = 2131363244;
    public static final int iv_color = 2131363245;
    public static final int iv_endButton = 2131363269;
    public static final int iv_found_item_dot = 2131363278;
    public static final int iv_profile = 2131363339;
    public static final int iv_progress_bar = 2131363340;
    public static final int iv_shape = 2131363363;
    public static final int iv_tab_icon = 2131363375;
    public static final int iv_tab_indication = 2131363376;
    public static final int iv_toolbar_left_button = 2131363378;
    public static final int jumpToEnd = 2131363400;
    public static final int jumpToStart = 2131363401;
    public static final int labeled = 2131363422;
    public static final int layout = 2131363433;
    public static final int left = 2131363435;
    public static final int leftToRight = 2131363438;
    /**
     * line1 and line3 are adjacent values, 2131363449 and 2131363450, with no line2 between them.
     * A numbered name says nothing about its value or about a missing neighbour.
     */
    public static final int line1 = 2131363449;
    public static final int line3 = 2131363450;
    public static final int linear = 2131363451;
    /**
     * linearLayout and linearLayout2 (2131363452 and 2131363453) are distinct from the earlier
     * linear field at 2131363451. Each of the three must be referenced by its own name.
     */
    public static final int linearLayout = 2131363452;
    public static final int linearLayout2 = 2131363453;
    public static final int listMode = 2131363456;
    public static final int list_item = 2131363457;
    public static final int ll_container = 2131363466;
    public static final int ll_main = 2131363481;
    public static final int ll_save_cancel = 2131363494;
    public static final int ll_something_went_wrong = 2131363503;
    public static final int m3_side_sheet = 2131363531;
    public static final int main_content = 2131363532;
    public static final int marquee = 2131363544;
    public static final int masked = 2131363545;
    public static final int match_constraint = 2131363546;
    public static final int match_parent = 2131363547;
    /**
     * The material_ fields fill an unbroken run of 20 values, 2131363548 through 2131363567. The
     * very next value, 2131363568, is matrix, so a range test meant for this group only stays
     * correct while both bounds exactly match its first and last fields.
     */
    public static final int material_clock_display = 2131363548;
    public static final int material_clock_display_and_toggle = 2131363549;
    public static final int material_clock_face = 2131363550;
    public static final int material_clock_hand = 2131363551;
    public static final int material_clock_level = 2131363552;
    public static final int material_clock_period_am_button = 2131363553;
    public static final int material_clock_period_pm_button = 2131363554;
    public static final int material_clock_period_toggle = 2131363555;
    public static final int material_hour_text_input = 2131363556;
    public static final int material_hour_tv = 2131363557;
    public static final int material_label = 2131363558;
    public static final int material_minute_text_input = 2131363559;
    public static final int material_minute_tv = 2131363560;
    public static final int material_textinput_timepicker = 2131363561;
    public static final int material_timepicker_cancel_button = 2131363562;
    public static final int material_timepicker_container = 2131363563;
    public static final int material_timepicker_mode_button = 2131363564;
    public static final int material_timepicker_ok_button = 2131363565;
    public static final int material_timepicker_view = 2131363566;
    public static final int material_value_index = 2131363567;
    public static final int matrix = 2131363568;
    /**
     * These fields are compile-time constants, so they can serve as case labels in a switch. No
     * two fields share a value, so any set of them can appear in one switch without a
     * duplicate-label error.
     */
    public static final int message = 2131363581;
    public static final int messageText = 2131363582;
    public static final int middle = 2131363586;
    public static final int mini = 2131363587;
    public static final int month_grid = 2131363591;
    public static final int month_navigation_bar = 2131363592;
    public static final int month_navigation_fragment_toggle = 2131363593;
    public static final int month_navigation_next = 2131363594;
    public static final int month_navigation_previous = 2131363595;
    public static final int month_title = 2131363596;
    public static final int moreShapesAmountText = 2131363597;
    public static final int moreShapesButton = 2131363598;
    public static final int moreShapesText = 2131363599;
    public static final int motion_base = 2131363602;
    public static final int mtrl_anchor_parent = 2131363603;
    /**
     * The mtrl_ fields occupy 23 consecutive values, 2131363603 through 2131363625, directly after
     * motion_base at 2131363602. The run belongs to the sort order of the names, not to a rule the
     * class enforces.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131363604;
    public static final int mtrl_calendar_days_of_week = 2131363605;
    public static final int mtrl_calendar_frame = 2131363606;
    public static final int mtrl_calendar_main_pane = 2131363607;
    public static final int mtrl_calendar_months = 2131363608;
    public static final int mtrl_calendar_selection_frame = 2131363609;
    public static final int mtrl_calendar_text_input_frame = 2131363610;
    public static final int mtrl_calendar_year_selector_frame = 2131363611;
    public static final int mtrl_card_checked_layer_id = 2131363612;
    public static final int mtrl_child_content_container = 2131363613;
    public static final int mtrl_internal_children_alpha_tag = 2131363614;
    public static final int mtrl_motion_snapshot_view = 2131363615;
    public static final int mtrl_picker_fullscreen = 2131363616;
    public static final int mtrl_picker_header = 2131363617;
    public static final int mtrl_picker_header_selection_text = 2131363618;
    public static final int mtrl_picker_header_title_and_selection = 2131363619;
    public static final int mtrl_picker_header_toggle = 2131363620;
    public static final int mtrl_picker_text_input_date = 2131363621;
    public static final int mtrl_picker_text_input_range_end = 2131363622;
    public static final int mtrl_picker_text_input_range_start = 2131363623;
    public static final int mtrl_picker_title_text = 2131363624;
    public static final int mtrl_view_tag_bottom_padding = 2131363625;
    public static final int multiply = 2131363628;
    public static final int nameText = 2131363629;
    public static final int navigation_bar_item_active_indicator_view = 2131363631;
    public static final int navigation_bar_item_icon_container = 2131363632;
    public static final int navigation_bar_item_icon_view = 2131363633;
    public static final int navigation_bar_item_labels_group = 2131363634;
    public static final int navigation_bar_item_large_label_view = 2131363635;
    public static final int navigation_bar_item_small_label_view = 2131363636;
    public static final int navigation_header_container = 2131363637;
    public static final int neverCompleteToEnd = 2131363643;
    public static final int neverCompleteToStart = 2131363644;
    public static final int noState = 2131363652;
    public static final int no_internet_connection = 2131363655;
    /**
     * Every value is distinct, so a numeric ID read at run time matches at most one field here.
     * Reflection over the declared fields can recover the name, for example 2131363657 back to
     * none.
     */
    public static final int none = 2131363657;
    public static final int normal = 2131363658;
    public static final int north = 2131363659;
    public static final int notification_background = 2131363664;
    public static final int notification_main_column = 2131363665;
    public static final int notification_main_column_container = 2131363666;
    public static final int off = 2131363677;
    public static final int on = 2131363688;
    public static final int onAttachStateChangeListener = 2131363689;
    public static final int onDateChanged = 2131363690;
    public static final int outline = 2131363698;
    public static final int outward = 2131363699;
    public static final int ovalButton = 2131363700;
    public static final int overshoot = 2131363701;
    public static final int packed = 2131363702;
    public static final int parallax = 2131363704;
    public static final int parent = 2131363709;
    public static final int parentPanel = 2131363710;
    public static final int parentRelative = 2131363711;
    public static final int parent_matrix = 2131363712;
    public static final int password_toggle = 2131363713;
    public static final int path = 2131363714;
    public static final int pathRelative = 2131363715;
    public static final int pb_loader = 2131363719;
    public static final int pb_network_state = 2131363721;
    public static final int pearButton = 2131363725;
    public static final int percent = 2131363727;
    public static final int pin = 2131363740;
    public static final int placeHolder = 2131363741;
    public static final int position = 2131363745;
    public static final int postLayout = 2131363746;
    public static final int preferences_detail = 2131363752;
    public static final int preferences_header = 2131363753;
    public static final int preferences_sliding_pane_layout = 2131363754;
    public static final int pressed = 2131363755;
    public static final int princessButton = 2131363781;
    /**
     * progressBar (2131363783) and progress_bar (2131363784) are separate adjacent constants. The
     * same split appears in progress_circular and progress_horizontal, which follow at 2131363786
     * and 2131363787.
     */
    public static final int progressBar = 2131363783;
    public static final int progress_bar = 2131363784;
    public static final int progress_circular = 2131363786;
    public static final int progress_horizontal = 2131363787;
    public static final int radiantButton = 2131363794;
    public static final int radio = 2131363795;
    public static final int rectangles = 2131363850;
    public static final int recycler_view = 2131363853;
    public static final int report_drawn = 2131363865;
    public static final int reverseSawtooth = 2131363875;
    public static final int right = 2131363883;
    public static final int rightToLeft = 2131363886;
    public static final int right_icon = 2131363888;
    public static final int right_side = 2131363889;
    public static final int roundButton = 2131363902;
    public static final int rounded = 2131363903;
    public static final int row_index_key = 2131363905;
    public static final int rv_contacts = 2131363915;
    public static final int rv_descriptions = 2131363919;
    public static final int rv_items = 2131363932;
    public static final int saveButton = 2131363969;
    public static final int save_non_transition_alpha = 2131363970;
    public static final int save_overlay_view = 2131363971;
    public static final int sawtooth = 2131363972;
    public static final int scale = 2131363976;
    public static final int screen = 2131363978;
    public static final int scrollIndicatorDown = 2131363980;
    public static final int scrollIndicatorUp = 2131363981;
    /**
     * scrollView (2131363982) and scroll_view (2131363983) are another pair that differ only in
     * spelling. Code looking up one by the other's value will not find it.
     */
    public static final int scrollView = 2131363982;
    public static final int scroll_view = 2131363983;
    public static final int scrollable = 2131363985;
    public static final int search_badge = 2131363989;
    public static final int search_bar = 2131363990;
    public static final int search_bar_text_view = 2131363992;
    public static final int search_button = 2131363993;
    public static final int search_close_btn = 2131363994;
    public static final int search_edit_frame = 2131363996;
    public static final int search_go_btn = 2131364002;
    public static final int search_mag_icon = 2131364007;
    public static final int search_plate = 2131364009;
    public static final int search_src_text = 2131364011;
    /**
     * The search_view_ fields form a run of 13 values, 2131364014 through 2131364026. The other
     * search_ fields above them, such as search_bar at 2131363990, are scattered with gaps.
     */
    public static final int search_view_background = 2131364014;
    public static final int search_view_clear_button = 2131364015;
    public static final int search_view_content_container = 2131364016;
    public static final int search_view_divider = 2131364017;
    public static final int search_view_dummy_toolbar = 2131364018;
    public static final int search_view_edit_text = 2131364019;
    public static final int search_view_header_container = 2131364020;
    public static final int search_view_root = 2131364021;
    public static final int search_view_scrim = 2131364022;
    public static final int search_view_search_prefix = 2131364023;
    public static final int search_view_status_bar_spacer = 2131364024;
    public static final int search_view_toolbar = 2131364025;
    public static final int search_view_toolbar_container = 2131364026;
    public static final int search_voice_btn = 2131364027;
    public static final int seekbar = 2131364035;
    public static final int seekbar_value = 2131364036;
    public static final int select_dialog_listview = 2131364037;
    public static final int selected = 2131364040;
    public static final int selectedImage = 2131364041;
    public static final int selection_type = 2131364043;
    public static final int sharedValueSet = 2131364074;
    public static final int sharedValueUnset = 2131364075;
    public static final int shortcut = 2131364078;
    public static final int sin = 2131364092;
    public static final int skipped = 2131364100;
    public static final int slide = 2131364102;
    public static final int snackbar_action = 2131364104;
    public static final int snackbar_text = 2131364105;
    public static final int south = 2131364111;
    public static final int spacer = 2131364115;
    public static final int special_effects_controller_view_tag = 2131364116;
    public static final int spinner = 2131364118;
    public static final int spline = 2131364128;
    public static final int split_action_bar = 2131364129;
    public static final int spread = 2131364130;
    public static final int spread_inside = 2131364131;
    public static final int spring = 2131364132;
    public static final int square = 2131364133;
    public static final int src_atop = 2131364140;
    public static final int src_in = 2131364141;
    public static final int src_over = 2131364142;
    public static final int standard = 2131364145;
    public static final int start = 2131364147;
    public static final int startHorizontal = 2131364148;
    public static final int startToEnd = 2131364149;
    public static final int startVertical = 2131364150;
    public static final int staticLayout = 2131364151;
    public static final int staticPostLayout = 2131364152;
    public static final int stop = 2131364155;
    public static final int stretch = 2131364156;
    public static final int submenuarrow = 2131364157;
    public static final int submit_area = 2131364158;
    public static final int surface_view = 2131364161;
    public static final int switchWidget = 2131364173;
    public static final int tab = 2131364184;
    public static final int tabMode = 2131364185;
    /**
     * The tag_ entries occupy a solid run of thirteen values, 2131364189 to 2131364201. They
     * remain separate fields, and code keyed on them reads each by name.
     */
    public static final int tag_accessibility_actions = 2131364189;
    public static final int tag_accessibility_clickable_spans = 2131364190;
    public static final int tag_accessibility_heading = 2131364191;
    public static final int tag_accessibility_pane_title = 2131364192;
    public static final int tag_on_apply_window_listener = 2131364193;
    public static final int tag_on_receive_content_listener = 2131364194;
    public static final int tag_on_receive_content_mime_types = 2131364195;
    public static final int tag_screen_reader_focusable = 2131364196;
    public static final int tag_state_description = 2131364197;
    public static final int tag_transition_group = 2131364198;
    public static final int tag_unhandled_key_event_manager = 2131364199;
    public static final int tag_unhandled_key_listeners = 2131364200;
    public static final int tag_window_insets_animation_callback = 2131364201;
    public static final int target_image = 2131364204;
    /**
     * text and text2 are adjacent at 2131364206 and 2131364207, while textButton follows at
     * 2131364208. Names with a shared stem are ordered purely by character, not grouped by
     * meaning.
     */
    public static final int text = 2131364206;
    public static final int text2 = 2131364207;
    public static final int textButton = 2131364208;
    public static final int textSpacerNoButtons = 2131364210;
    public static final int textSpacerNoTitle = 2131364211;
    public static final int textWatcher = 2131364223;
    public static final int text_input_end_icon = 2131364224;
    public static final int text_input_error_icon = 2131364225;
    public static final int text_input_start_icon = 2131364226;
    public static final int textinput_counter = 2131364227;
    public static final int textinput_error = 2131364228;
    public static final int textinput_helper_text = 2131364229;
    public static final int textinput_placeholder = 2131364230;
    public static final int textinput_prefix_text = 2131364231;
    public static final int textinput_suffix_text = 2131364232;
    public static final int texture_view = 2131364233;
    public static final int time = 2131364238;
    public static final int time_picker = 2131364239;
    public static final int title = 2131364240;
    public static final int titleDividerNoCustom = 2131364242;
    public static final int titleText = 2131364243;
    public static final int title_template = 2131364247;
    public static final int toText = 2131364252;
    public static final int toolbar = 2131364258;
    public static final int toolbarLinearLayout = 2131364259;
    public static final int toolbar_left_button = 2131364270;
    public static final int toolbar_title = 2131364276;
    public static final int top = 2131364278;
    public static final int topPanel = 2131364280;
    public static final int touch_outside = 2131364290;
    public static final int transition_current_scene = 2131364300;
    public static final int transition_layout_save = 2131364301;
    public static final int transition_position = 2131364302;
    public static final int transition_scene_layoutid_cache = 2131364303;
    public static final int transition_transform = 2131364304;
    public static final int triangle = 2131364309;
    /**
     * The tv_ fields span from tv_alert_message at 2131364343 to tv_value at 2131365198, with gaps
     * as large as 62 between neighbours such as tv_right at 2131365000 and tv_save_edit_title at
     * 2131365013.
     */
    public static final int tv_alert_message = 2131364343;
    public static final int tv_cancel = 2131364383;
    public static final int tv_checkbox_text = 2131364395;
    public static final int tv_company_name = 2131364428;
    public static final int tv_company_title = 2131364440;
    public static final int tv_confirm = 2131364447;
    public static final int tv_confirm_something = 2131364448;
    public static final int tv_confirm_something_1 = 2131364449;
    public static final int tv_confirm_title = 2131364450;
    public static final int tv_contact_name = 2131364456;
    public static final int tv_description = 2131364527;
    public static final int tv_do_not_confirm = 2131364548;
    public static final int tv_email = 2131364563;
    public static final int tv_email_title = 2131364567;
    public static final int tv_error_message = 2131364576;
    public static final int tv_found_item_title = 2131364636;
    public static final int tv_item = 2131364692;
    public static final int tv_item_shared = 2131364709;
    public static final int tv_left = 2131364758;
    public static final int tv_load_item = 2131364770;
    public static final int tv_look_for_an_item = 2131364780;
    public static final int tv_lot_number = 2131364781;
    public static final int tv_markup_dollar_title = 2131364789;
    public static final int tv_markup_percent_title = 2131364790;
    public static final int tv_message = 2131364811;
    public static final int tv_new_contact = 2131364845;
    public static final int tv_new_contact_name = 2131364846;
    public static final int tv_no_results_found = 2131364858;
    public static final int tv_note = 2131364861;
    public static final int tv_ok = 2131364880;
    public static final int tv_oops = 2131364881;
    public static final int tv_plus = 2131364926;
    public static final int tv_preview = 2131364933;
    public static final int tv_retry = 2131364995;
    public static final int tv_right = 2131365000;
    public static final int tv_save_edit_title = 2131365013;
    public static final int tv_share_contacts = 2131365041;
    public static final int tv_share_other = 2131365042;
    public static final int tv_share_target = 2131365046;
    public static final int tv_telephone = 2131365125;
    public static final int tv_telephone_title = 2131365126;
    public static final int tv_title = 2131365133;
    public static final int tv_total_price = 2131365142;
    public static final int tv_total_price_title = 2131365144;
    public static final int tv_type_of_item = 2131365170;
    public static final int tv_value = 2131365198;
    public static final int unchecked = 2131365223;
    public static final int uniform = 2131365224;
    public static final int unlabeled = 2131365230;
    public static final int up = 2131365236;
    public static final int v_divider = 2131365257;
    public static final int v_price_divider = 2131365274;
    public static final int vertical = 2131365283;
    public static final int vertical_only = 2131365285;
    public static final int view_item_type_select = 2131365342;
    public static final int view_offset_helper = 2131365358;
    public static final int view_transition = 2131365389;
    /**
     * The four view_tree_ fields are consecutive, 2131365392 through 2131365395, while
     * view_transition just before them sits three lower at 2131365389.
     */
    public static final int view_tree_lifecycle_owner = 2131365392;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131365393;
    public static final int view_tree_saved_state_registry_owner = 2131365394;
    public static final int view_tree_view_model_store_owner = 2131365395;
    public static final int visible = 2131365399;
    public static final int visible_removing_fragment_view_tag = 2131365400;
    public static final int webView = 2131365408;
    public static final int west = 2131365409;
    public static final int with_icon = 2131365415;
    public static final int withinBounds = 2131365416;
    public static final int wrap = 2131365417;
    public static final int wrap_content = 2131365418;
    public static final int wrap_content_constrained = 2131365419;
    public static final int wrapped_composition_tag = 2131365421;
    public static final int x_left = 2131365422;
    /**
     * x_right at 2131365423 is the largest value and still below Integer.MAX_VALUE of 2147483647,
     * so every constant fits in an int. Narrowing any of them to short or char would lose the high
     * bits and break equality checks.
     */
    public static final int x_right = 2131365423;

    /**
     * Private and empty so no instance can be made from outside the class. Every member is static,
     * so an instance would carry nothing, and all access goes through the class name.
     */
    private R$id() {
    }
}
