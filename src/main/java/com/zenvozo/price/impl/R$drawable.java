/*
 * Declares named int constants that identify drawable resources, one public static final field per
 * name, for code that passes a drawable by identifier instead of by file. The class has no methods
 * and no instance members. Its final modifier and private constructor leave static field access as
 * the only use. Each initializer is a literal, so every field is a compile-time constant that the
 * Java language resolves at compile time into each class that names it, and any field can serve as
 * a switch case label. Declared values rise from 2131230855 to 2131232396, each larger than the
 * one before, so no two fields share a value.
 */
package com.zenvozo.price.impl;

/**
 * Works only as a namespace for its constants. Callers carry their own copies of the values, so
 * changing a number here does not reach callers that are already built until they are recompiled.
 * Renaming a field breaks every caller that spells the old name. Either edit needs a rebuild of
 * all users.
 */
public final class R$drawable {

    /**
     * This is the smallest value in the class, 2131230855. From here through
     * admob_close_button_white_circle_black_cross the values step by exactly one and end at
     * 2131230936, giving 82 consecutive identifiers in name order. That run is only a property of
     * the numbers listed here. Code should still select each entry by its field name and not by
     * adding an offset to this one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230855;

    public static final int abc_action_bar_item_background_material = 2131230856;

    public static final int abc_btn_borderless_material = 2131230857;

    public static final int abc_btn_check_material = 2131230858;

    public static final int abc_btn_check_material_anim = 2131230859;

    /**
     * The trailing 000 and 015 belong to the names and say nothing about the identifiers.
     * abc_btn_check_to_on_mtrl_000 holds 2131230860 and abc_btn_check_to_on_mtrl_015 holds
     * 2131230861, one apart, not fifteen apart. Choose between such entries by field name, because
     * arithmetic on the suffix would land on an unrelated entry.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230860;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230861;

    public static final int abc_btn_colored_material = 2131230862;

    public static final int abc_btn_default_mtrl_shape = 2131230863;

    public static final int abc_btn_radio_material = 2131230864;

    public static final int abc_btn_radio_material_anim = 2131230865;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230866;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230867;

    /**
     * The same pattern holds with five digit suffixes: _00001 holds 2131230868 and _00012 holds
     * 2131230869. A lookup that builds a field name from any other number after
     * abc_btn_switch_to_on_mtrl_ matches no field in this class.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230868;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230869;

    public static final int abc_cab_background_internal_bg = 2131230870;

    public static final int abc_cab_background_top_material = 2131230871;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230872;

    public static final int abc_control_background_material = 2131230873;

    public static final int abc_dialog_material_background = 2131230874;

    public static final int abc_edit_text_material = 2131230875;

    public static final int abc_ic_ab_back_material = 2131230876;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230877;

    public static final int abc_ic_clear_material = 2131230878;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230879;

    public static final int abc_ic_go_search_api_material = 2131230880;

    /**
     * Suffixes in this group differ between neighbours. The copy and paste entries end in
     * _mtrl_am_alpha, while cut, select all and share end in _mtrl_alpha. A misspelled field
     * reference fails at compile time. A name assembled as a string and resolved through
     * reflection fails only at run time, with NoSuchFieldException.
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230881;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230882;

    public static final int abc_ic_menu_overflow_material = 2131230883;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230884;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230885;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230886;

    public static final int abc_ic_search_api_material = 2131230887;

    public static final int abc_ic_voice_search_api_material = 2131230888;

    public static final int abc_item_background_holo_dark = 2131230889;

    public static final int abc_item_background_holo_light = 2131230890;

    public static final int abc_list_divider_material = 2131230891;

    public static final int abc_list_divider_mtrl_alpha = 2131230892;

    public static final int abc_list_focused_holo = 2131230893;

    public static final int abc_list_longpressed_holo = 2131230894;

    public static final int abc_list_pressed_holo_dark = 2131230895;

    public static final int abc_list_pressed_holo_light = 2131230896;

    /**
     * Two similar names hold different values here.
     * abc_list_selector_background_transition_holo_dark is 2131230897 and
     * abc_list_selector_holo_dark is 2131230901. Trading one for the other still compiles, so a
     * change between them is visible only in what gets drawn.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230897;

    public static final int abc_list_selector_background_transition_holo_light = 2131230898;

    public static final int abc_list_selector_disabled_holo_dark = 2131230899;

    public static final int abc_list_selector_disabled_holo_light = 2131230900;

    public static final int abc_list_selector_holo_dark = 2131230901;

    public static final int abc_list_selector_holo_light = 2131230902;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230903;

    public static final int abc_popup_background_mtrl_mult = 2131230904;

    public static final int abc_ratingbar_indicator_material = 2131230905;

    public static final int abc_ratingbar_material = 2131230906;

    public static final int abc_ratingbar_small_material = 2131230907;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230908;

    /**
     * The scrubber entries repeat the frame-suffix pattern: _000 holds 2131230909 and _005 holds
     * 2131230910. The suffix difference of five becomes a value difference of one, so the suffix
     * cannot be used to compute an identifier.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230909;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230910;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230911;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230912;

    public static final int abc_seekbar_thumb_material = 2131230913;

    public static final int abc_seekbar_tick_mark_material = 2131230914;

    public static final int abc_seekbar_track_material = 2131230915;

    public static final int abc_spinner_mtrl_am_alpha = 2131230916;

    public static final int abc_spinner_textfield_background_material = 2131230917;

    public static final int abc_star_black_48dp = 2131230918;

    public static final int abc_star_half_black_48dp = 2131230919;

    public static final int abc_switch_thumb_material = 2131230920;

    public static final int abc_switch_track_mtrl_alpha = 2131230921;

    public static final int abc_tab_indicator_material = 2131230922;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230923;

    public static final int abc_text_cursor_material = 2131230924;

    public static final int abc_text_select_handle_left_mtrl = 2131230925;

    public static final int abc_text_select_handle_middle_mtrl = 2131230926;

    public static final int abc_text_select_handle_right_mtrl = 2131230927;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230928;

    public static final int abc_textfield_default_mtrl_alpha = 2131230929;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230930;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230931;

    public static final int abc_textfield_search_material = 2131230932;

    /**
     * A name that reads like a test entry is still an ordinary public constant holding 2131230933,
     * reachable from any code. Deleting it leaves the rest of the class unchanged but breaks every
     * caller that names it.
     */
    public static final int abc_vector_test = 2131230933;

    /**
     * The abc_ prefix ends here, yet the values carry straight on from 2131230933 to 2131230934. A
     * change of prefix therefore marks no boundary in the numbers, and a prefix cannot be matched
     * to a numeric range.
     */
    public static final int account_noimg = 2131230934;

    /**
     * These two names differ only in which colour is named for the circle and which for the cross.
     * They hold adjacent values, 2131230935 and 2131230936, so swapping the names compiles cleanly
     * and shows the other image.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230935;

    public static final int admob_close_button_white_circle_black_cross = 2131230936;

    public static final int alabaster_bg_ripple_effect = 2131230937;

    /**
     * Here the one-step run breaks: alabaster_bg_ripple_effect holds 2131230937 and arrow_back
     * holds 2131230939. Larger steps follow, such as 2131230943 to 2131230948 before
     * baseline_share_white_24. The distance between neighbouring values says nothing about how
     * their names relate.
     */
    public static final int arrow_back = 2131230939;

    public static final int arrow_down = 2131230940;

    /**
     * The hide and show entries are separate constants, 2131230942 and 2131230943. The same pair
     * of names appears again with an m3_ prefix at 2131232230 and 2131232231, and each of those
     * four fields is distinct.
     */
    public static final int avd_hide_password = 2131230942;

    public static final int avd_show_password = 2131230943;

    public static final int baseline_share_white_24 = 2131230948;

    public static final int bg_alice_blue_2_link_water_border_rounded_4dp = 2131230949;

    public static final int bg_black_circle = 2131230950;

    public static final int bg_blue_light_rounded_4dp = 2131230952;

    /**
     * bg_checkbox, bg_checkbox_background, bg_checkbox_checked and bg_checkbox_idle hold
     * 2131230957 through 2131230960 in that order. The unprefixed checkbox, checkbox_idle and
     * checkbox_selected further down hold 2131231082 to 2131231084. The two families share words
     * but no values.
     */
    public static final int bg_checkbox = 2131230957;

    public static final int bg_checkbox_background = 2131230958;

    public static final int bg_checkbox_checked = 2131230959;

    public static final int bg_checkbox_idle = 2131230960;

    public static final int bg_circle = 2131230961;

    /**
     * The corner entries put a size into their names, running 3dp, 4dp, 5dp and 6dp.
     * bg_corners_5dp at 2131230967 and bg_corners_5dp_without_ripple at 2131230968 differ only by
     * that trailing phrase, so choose between them by the exact name.
     */
    public static final int bg_corners_3dp = 2131230963;

    public static final int bg_corners_3dp_blue = 2131230964;

    public static final int bg_corners_3dp_white = 2131230965;

    public static final int bg_corners_4dp_green_light = 2131230966;

    public static final int bg_corners_5dp = 2131230967;

    public static final int bg_corners_5dp_without_ripple = 2131230968;

    public static final int bg_corners_6dp_white = 2131230969;

    public static final int bg_custom_checkbox = 2131230970;

    public static final int bg_custom_checkbox_radius_2 = 2131230971;

    public static final int bg_custom_linear_layout = 2131230972;

    /**
     * The active, selector and unactive border entries hold 2131230974, 2131230975 and 2131230976.
     * Their value order follows alphabetical name order, not any logical state order.
     */
    public static final int bg_diamond_result_icons_border_active = 2131230974;

    public static final int bg_diamond_result_icons_border_selector = 2131230975;

    public static final int bg_diamond_result_icons_border_unactive = 2131230976;

    /**
     * The three bg_dot_active variants hold 2131230977 to 2131230979, then bg_dot_idle jumps to
     * 2131230981. The separate dot_default and dot_selected entries below hold 2131231144 and
     * 2131231145, so the dot names form two unrelated groups.
     */
    public static final int bg_dot_active = 2131230977;

    public static final int bg_dot_active_blue = 2131230978;

    public static final int bg_dot_active_white = 2131230979;

    public static final int bg_dot_idle = 2131230981;

    public static final int bg_dot_selector = 2131230982;

    /**
     * Six edit-text backgrounds sit together here, from 2131230983 to 2131230988.
     * bg_edit_text_with_highlight and bg_edit_text_with_highlight_v2 are adjacent but independent
     * constants. Replacing one with the other in a caller is a visible change.
     */
    public static final int bg_edit_text = 2131230983;

    public static final int bg_edit_text_left_corners_4dp = 2131230984;

    public static final int bg_edit_text_left_corners_highlighted_4dp = 2131230985;

    public static final int bg_edit_text_light = 2131230986;

    public static final int bg_edit_text_with_highlight = 2131230987;

    public static final int bg_edit_text_with_highlight_v2 = 2131230988;

    public static final int bg_gradient_blue = 2131230989;

    public static final int bg_grey_border_link_water = 2131230990;

    public static final int bg_grey_borders_2dp = 2131230991;

    public static final int bg_highlighted = 2131230993;

    public static final int bg_link_water_corners_4dp = 2131230994;

    public static final int bg_link_water_rounded_4dp = 2131230995;

    /**
     * bg_rounded_blue_dark holds 2131230998, bg_scrollbar_thumb holds 2131231001 and
     * bg_scrollbar_track holds 2131231003. The thumb and track values are two apart, even though
     * their names appear to form a pair.
     */
    public static final int bg_rounded_blue_dark = 2131230998;

    public static final int bg_scrollbar_thumb = 2131231001;

    public static final int bg_scrollbar_track = 2131231003;

    public static final int bg_selago_border_link_water = 2131231005;

    public static final int bg_selected_item = 2131231006;

    public static final int bg_square = 2131231008;

    public static final int bg_text_toggle_left = 2131231009;

    public static final int bg_text_toggle_right = 2131231010;

    public static final int bg_white_253_border_link_water_rounded_4dp = 2131231012;

    public static final int bg_white_border_link_water_rounded_4dp = 2131231013;

    public static final int blue_bg = 2131231015;

    public static final int blue_border_background = 2131231016;

    /**
     * Several names mix the words blue, button and bg in different orders. blue_button is
     * 2131231017, blue_button_pressed_bg is 2131231019, btn_blue_bg is 2131231027 and
     * button_blue_background is 2131231058. Each is its own identifier, so a caller must use the
     * exact spelling it needs.
     */
    public static final int blue_button = 2131231017;

    public static final int blue_button_pressed_bg = 2131231019;

    public static final int blue_hoop = 2131231020;

    public static final int both_side_arrows = 2131231023;

    public static final int btn_blue_bg = 2131231027;

    public static final int btn_checkbox_checked_mtrl = 2131231028;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231029;

    public static final int btn_checkbox_unchecked_mtrl = 2131231030;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231031;

    public static final int btn_circle_with_plus = 2131231032;

    public static final int btn_circle_with_plus_white = 2131231033;

    public static final int btn_gallery_bg = 2131231034;

    /**
     * The four radio entries alternate between static names and names ending in _animation,
     * holding 2131231043 through 2131231046. The btn_checkbox group just above follows the same
     * four-name pattern at 2131231028 to 2131231031.
     */
    public static final int btn_radio_off_mtrl = 2131231043;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231044;

    public static final int btn_radio_on_mtrl = 2131231045;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231046;

    public static final int btn_red_bg = 2131231047;

    public static final int btn_save_calc = 2131231048;

    /**
     * Note the two spellings: btn_top_bar_back_idle holds 2131231050, while btn_topbar_back_idle,
     * two lines down, holds 2131231052. They are distinct constants separated by one underscore.
     * Code that builds names by pattern must match the spelling of each entry exactly.
     */
    public static final int btn_top_bar_back = 2131231049;

    public static final int btn_top_bar_back_idle = 2131231050;

    public static final int btn_top_bar_back_pressed = 2131231051;

    public static final int btn_topbar_back_idle = 2131231052;

    public static final int btn_topbar_close_pressed = 2131231053;

    public static final int btn_topbar_home = 2131231054;

    public static final int btn_topbar_home_idle = 2131231055;

    public static final int btn_topbar_home_pressed = 2131231056;

    public static final int button_blue_background = 2131231058;

    /**
     * The rounded border buttons vary by colour word: blue_white at 2131231060, green_white at
     * 2131231062 and orange_white at 2131231065. The white_*_border_rounded entries below run from
     * 2131231074 to 2131231077. Which colour comes first in the name determines which constant is
     * picked.
     */
    public static final int button_blue_white_border_rounded = 2131231060;

    public static final int button_blue_white_square = 2131231061;

    public static final int button_green_white_border_rounded = 2131231062;

    public static final int button_grey_background = 2131231063;

    public static final int button_orange_white_border_rounded = 2131231065;

    public static final int button_text_blue_white = 2131231067;

    public static final int button_white_background = 2131231069;

    public static final int button_white_blue_border = 2131231070;

    public static final int button_white_blue_border_enabled = 2131231071;

    public static final int button_white_blue_border_pressed = 2131231073;

    public static final int button_white_blue_border_rounded = 2131231074;

    public static final int button_white_green_border_rounded = 2131231075;

    public static final int button_white_grey_border_rounded = 2131231076;

    public static final int button_white_red_border_rounded = 2131231077;

    /**
     * cancel_white_button, cancel_white_button_bg and cancel_white_button_bg_pressed hold three
     * consecutive values, 2131231078 to 2131231080. Each is a separate constant, even though the
     * names look like one entry with two variations.
     */
    public static final int cancel_white_button = 2131231078;

    public static final int cancel_white_button_bg = 2131231079;

    public static final int cancel_white_button_bg_pressed = 2131231080;

    public static final int checkbox = 2131231082;

    public static final int checkbox_idle = 2131231083;

    public static final int checkbox_selected = 2131231084;

    public static final int common_full_open_on_phone = 2131231087;

    /**
     * The common_google_signin_ entries form an unbroken run of 18 values, from 2131231088 to
     * 2131231105. Icon and text variants, dark and light themes, and focused, normal and disabled
     * states are all separate fields.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231088;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231089;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231090;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231091;

    public static final int common_google_signin_btn_icon_disabled = 2131231092;

    public static final int common_google_signin_btn_icon_light = 2131231093;

    public static final int common_google_signin_btn_icon_light_focused = 2131231094;

    public static final int common_google_signin_btn_icon_light_normal = 2131231095;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231096;

    public static final int common_google_signin_btn_text_dark = 2131231097;

    public static final int common_google_signin_btn_text_dark_focused = 2131231098;

    public static final int common_google_signin_btn_text_dark_normal = 2131231099;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231100;

    public static final int common_google_signin_btn_text_disabled = 2131231101;

    public static final int common_google_signin_btn_text_light = 2131231102;

    public static final int common_google_signin_btn_text_light_focused = 2131231103;

    public static final int common_google_signin_btn_text_light_normal = 2131231104;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231105;

    /**
     * The currency entries take 24 consecutive values, from currency_aed at 2131231106 to
     * currency_zar at 2131231129, ordered by the three-letter code in their names. Code that maps
     * a currency code to an image must name each field or resolve the name explicitly. A code that
     * is not listed, for example one outside these 24, matches no field.
     */
    public static final int currency_aed = 2131231106;

    public static final int currency_aud = 2131231107;

    public static final int currency_cad = 2131231108;

    public static final int currency_chf = 2131231109;

    public static final int currency_cny = 2131231110;

    public static final int currency_czk = 2131231111;

    public static final int currency_dkk = 2131231112;

    public static final int currency_eur = 2131231113;

    public static final int currency_gbp = 2131231114;

    public static final int currency_hkd = 2131231115;

    public static final int currency_idr = 2131231116;

    public static final int currency_ils = 2131231117;

    public static final int currency_inr = 2131231118;

    public static final int currency_jpy = 2131231119;

    public static final int currency_mad = 2131231120;

    public static final int currency_myr = 2131231121;

    public static final int currency_nok = 2131231122;

    public static final int currency_nzd = 2131231123;

    public static final int currency_rub = 2131231124;

    public static final int currency_sek = 2131231125;

    public static final int currency_sgd = 2131231126;

    public static final int currency_thb = 2131231127;

    public static final int currency_usd = 2131231128;

    public static final int currency_zar = 2131231129;

    /**
     * The design_ entries run from 2131231131 to 2131231135, after a step of two from
     * currency_zar. design_ic_visibility and design_ic_visibility_off are adjacent, at 2131231132
     * and 2131231133.
     */
    public static final int design_fab_background = 2131231131;

    public static final int design_ic_visibility = 2131231132;

    public static final int design_ic_visibility_off = 2131231133;

    public static final int design_password_eye = 2131231134;

    public static final int design_snackbar_background = 2131231135;

    /**
     * These compare, favorite and list entries hold 2131231137 to 2131231139. They are separate
     * from bg_diamond_result_icons_border_selector at 2131230975, which shares part of the name.
     */
    public static final int diamond_result_compare_selector = 2131231137;

    public static final int diamond_result_favorite_selector = 2131231138;

    public static final int diamond_result_list_selector = 2131231139;

    public static final int diamond_sections_bg_ripple_effect = 2131231140;

    public static final int disabled_item_background = 2131231143;

    public static final int dot_default = 2131231144;

    public static final int dot_selected = 2131231145;

    /**
     * From here through exo_styled_controls_vr, 79 entries take consecutive values from 2131231149
     * to 2131231227. Three families, exo_controls_, exo_icon_ and exo_styled_controls_, repeat
     * suffixes such as play, pause and rewind. exo_controls_play is 2131231154, exo_icon_play is
     * 2131231187 and exo_styled_controls_play is 2131231215.
     */
    public static final int exo_controls_fastforward = 2131231149;

    public static final int exo_controls_fullscreen_enter = 2131231150;

    public static final int exo_controls_fullscreen_exit = 2131231151;

    public static final int exo_controls_next = 2131231152;

    public static final int exo_controls_pause = 2131231153;

    public static final int exo_controls_play = 2131231154;

    public static final int exo_controls_previous = 2131231155;

    public static final int exo_controls_repeat_all = 2131231156;

    public static final int exo_controls_repeat_off = 2131231157;

    public static final int exo_controls_repeat_one = 2131231158;

    public static final int exo_controls_rewind = 2131231159;

    public static final int exo_controls_shuffle_off = 2131231160;

    public static final int exo_controls_shuffle_on = 2131231161;

    public static final int exo_controls_vr = 2131231162;

    public static final int exo_edit_mode_logo = 2131231163;

    public static final int exo_ic_audiotrack = 2131231164;

    public static final int exo_ic_check = 2131231165;

    public static final int exo_ic_chevron_left = 2131231166;

    public static final int exo_ic_chevron_right = 2131231167;

    public static final int exo_ic_default_album_image = 2131231168;

    public static final int exo_ic_forward = 2131231169;

    public static final int exo_ic_fullscreen_enter = 2131231170;

    public static final int exo_ic_fullscreen_exit = 2131231171;

    public static final int exo_ic_pause_circle_filled = 2131231172;

    public static final int exo_ic_play_circle_filled = 2131231173;

    public static final int exo_ic_rewind = 2131231174;

    public static final int exo_ic_settings = 2131231175;

    public static final int exo_ic_skip_next = 2131231176;

    public static final int exo_ic_skip_previous = 2131231177;

    public static final int exo_ic_speed = 2131231178;

    public static final int exo_ic_subtitle_off = 2131231179;

    public static final int exo_ic_subtitle_on = 2131231180;

    public static final int exo_icon_circular_play = 2131231181;

    public static final int exo_icon_fastforward = 2131231182;

    public static final int exo_icon_fullscreen_enter = 2131231183;

    public static final int exo_icon_fullscreen_exit = 2131231184;

    public static final int exo_icon_next = 2131231185;

    public static final int exo_icon_pause = 2131231186;

    public static final int exo_icon_play = 2131231187;

    public static final int exo_icon_previous = 2131231188;

    public static final int exo_icon_repeat_all = 2131231189;

    public static final int exo_icon_repeat_off = 2131231190;

    public static final int exo_icon_repeat_one = 2131231191;

    public static final int exo_icon_rewind = 2131231192;

    public static final int exo_icon_shuffle_off = 2131231193;

    public static final int exo_icon_shuffle_on = 2131231194;

    public static final int exo_icon_stop = 2131231195;

    public static final int exo_icon_vr = 2131231196;

    /**
     * The exo_notification_ entries hold 2131231197 to 2131231204. Unlike the other exo_ families,
     * they include a stop and a small_icon entry, but they have no shuffle or repeat names.
     */
    public static final int exo_notification_fastforward = 2131231197;

    public static final int exo_notification_next = 2131231198;

    public static final int exo_notification_pause = 2131231199;

    public static final int exo_notification_play = 2131231200;

    public static final int exo_notification_previous = 2131231201;

    public static final int exo_notification_rewind = 2131231202;

    public static final int exo_notification_small_icon = 2131231203;

    public static final int exo_notification_stop = 2131231204;

    public static final int exo_rounded_rectangle = 2131231205;

    public static final int exo_styled_controls_audiotrack = 2131231206;

    public static final int exo_styled_controls_check = 2131231207;

    public static final int exo_styled_controls_fastforward = 2131231208;

    public static final int exo_styled_controls_fullscreen_enter = 2131231209;

    public static final int exo_styled_controls_fullscreen_exit = 2131231210;

    public static final int exo_styled_controls_next = 2131231211;

    public static final int exo_styled_controls_overflow_hide = 2131231212;

    public static final int exo_styled_controls_overflow_show = 2131231213;

    public static final int exo_styled_controls_pause = 2131231214;

    public static final int exo_styled_controls_play = 2131231215;

    public static final int exo_styled_controls_previous = 2131231216;

    public static final int exo_styled_controls_repeat_all = 2131231217;

    public static final int exo_styled_controls_repeat_off = 2131231218;

    public static final int exo_styled_controls_repeat_one = 2131231219;

    public static final int exo_styled_controls_rewind = 2131231220;

    public static final int exo_styled_controls_settings = 2131231221;

    public static final int exo_styled_controls_shuffle_off = 2131231222;

    public static final int exo_styled_controls_shuffle_on = 2131231223;

    public static final int exo_styled_controls_speed = 2131231224;

    public static final int exo_styled_controls_subtitle_off = 2131231225;

    public static final int exo_styled_controls_subtitle_on = 2131231226;

    public static final int exo_styled_controls_vr = 2131231227;

    /**
     * The field name is spelled filtebar and must be referred to exactly that way. Its value,
     * 2131231230, sits three above exo_styled_controls_vr at 2131231227.
     */
    public static final int filtebar_bg_shadow = 2131231230;

    /**
     * The largest step in the class falls here: from 2131231230 on filtebar_bg_shadow to
     * 2131231478 on googleg_disabled_color_18, a difference of 248. The two googleg_ entries then
     * run consecutively to 2131231479.
     */
    public static final int googleg_disabled_color_18 = 2131231478;

    public static final int googleg_standard_color_18 = 2131231479;

    public static final int grey_white_ripple_effect = 2131231480;

    public static final int grid_item_even_bg = 2131231481;

    public static final int grid_item_odd_bg = 2131231482;

    public static final int grid_item_with_border = 2131231483;

    /**
     * The ic_ entries begin at 2131231484 and are sparse. ic_accordion_open,
     * ic_activate_active_32dp and ic_activate_inactive_32dp take three consecutive values, and
     * then ic_add_item_to_a_list is at 2131231489. The ic_ block ends with ic_welcome_handshake at
     * 2131231965.
     */
    public static final int ic_accordion_open = 2131231484;

    public static final int ic_activate_active_32dp = 2131231485;

    public static final int ic_activate_inactive_32dp = 2131231486;

    public static final int ic_add_item_to_a_list = 2131231489;

    public static final int ic_add_to_list = 2131231491;

    public static final int ic_add_to_list_blue = 2131231492;

    public static final int ic_admin_add = 2131231493;

    public static final int ic_advanced_search = 2131231494;

    public static final int ic_alert_25dp = 2131231495;

    public static final int ic_alert_red_19dp = 2131231496;

    public static final int ic_app_tutorials = 2131231498;

    public static final int ic_archive_18dp = 2131231499;

    public static final int ic_arrow_back_black_24 = 2131231501;

    public static final int ic_arrow_back_white_24dp = 2131231502;

    public static final int ic_arrow_down = 2131231503;

    public static final int ic_arrow_down_24dp = 2131231504;

    public static final int ic_arrow_down_blue = 2131231505;

    public static final int ic_arrow_up = 2131231508;

    public static final int ic_arrow_up_blue = 2131231509;

    /**
     * The shape names appear in two prefixed sets. ic_asscher_idle holds 2131231511, while
     * icn_asscher_idle further down holds 2131231969. The same split applies to names such as
     * baguette, emerald, kite and pear. Choosing a prefix chooses a different constant.
     */
    public static final int ic_asscher_idle = 2131231511;

    public static final int ic_attention_16dp_red = 2131231514;

    public static final int ic_auction_black = 2131231515;

    public static final int ic_baguette_idle = 2131231517;

    public static final int ic_baseline_view_headline_24px = 2131231519;

    public static final int ic_big_phone_16dp = 2131231521;

    public static final int ic_bin_32 = 2131231522;

    public static final int ic_bin_black_32dp = 2131231523;

    public static final int ic_blue_cross_cancel = 2131231524;

    public static final int ic_blue_heart_filled = 2131231525;

    public static final int ic_briolette_idle = 2131231529;

    public static final int ic_bullets_idle = 2131231533;

    public static final int ic_buy_now_colored = 2131231536;

    public static final int ic_buy_now_logo_cart_logo = 2131231537;

    public static final int ic_buynow_cart_white_24dp = 2131231542;

    public static final int ic_calculator_black = 2131231543;

    public static final int ic_calculator_blue_24dp = 2131231544;

    public static final int ic_calendar_32 = 2131231546;

    public static final int ic_calendar_blue = 2131231548;

    public static final int ic_calf_idle = 2131231550;

    public static final int ic_call_answer = 2131231551;

    public static final int ic_call_answer_low = 2131231552;

    public static final int ic_call_answer_video = 2131231553;

    public static final int ic_call_answer_video_low = 2131231554;

    public static final int ic_call_decline = 2131231555;

    public static final int ic_call_decline_low = 2131231556;

    public static final int ic_cart = 2131231557;

    /**
     * Four change-currency entries sit together at 2131231559 to 2131231562. The plain, _24, _blue
     * and _rupee variants are all independent identifiers.
     */
    public static final int ic_change_currency = 2131231559;

    public static final int ic_change_currency_24 = 2131231560;

    public static final int ic_change_currency_blue = 2131231561;

    public static final int ic_change_currency_rupee = 2131231562;

    public static final int ic_change_text_size = 2131231563;

    public static final int ic_chat_solid_24dp = 2131231565;

    public static final int ic_check_accent_24dp = 2131231568;

    public static final int ic_check_black_24dp = 2131231569;

    public static final int ic_check_blue_24dp = 2131231570;

    public static final int ic_check_blue_32 = 2131231571;

    public static final int ic_check_circle = 2131231572;

    public static final int ic_check_circle_22dp = 2131231573;

    public static final int ic_circle = 2131231577;

    /**
     * The clear icons differ by colour, size and outline words. For example, ic_clear_grey is
     * 2131231584, ic_clear_grey_24dp is 2131231585 and ic_clear_outlined_grey_24dp is 2131231587.
     * Only the full name picks the intended one.
     */
    public static final int ic_clear_black_24 = 2131231579;

    public static final int ic_clear_black_round_white_bg_24dp = 2131231581;

    public static final int ic_clear_blue_20dp = 2131231582;

    public static final int ic_clear_blue_22dp = 2131231583;

    public static final int ic_clear_grey = 2131231584;

    public static final int ic_clear_grey_24dp = 2131231585;

    public static final int ic_clear_outlined_grey_24dp = 2131231587;

    public static final int ic_clear_red_20dp = 2131231588;

    public static final int ic_clear_white_48dp = 2131231590;

    public static final int ic_clock_black_24dp = 2131231591;

    public static final int ic_close_nobel_32 = 2131231593;

    public static final int ic_close_white_32dp = 2131231594;

    public static final int ic_compare_black = 2131231600;

    public static final int ic_compare_blue = 2131231601;

    public static final int ic_compare_grey = 2131231602;

    public static final int ic_copy = 2131231609;

    public static final int ic_could_not_load_the_image = 2131231610;

    public static final int ic_crown = 2131231612;

    /**
     * ic_cushion_all_idle, ic_cushion_brilliant_idle and ic_cushion_modified_idle hold 2131231616
     * to 2131231618. The icn_ prefix below has its own cushion entries, including two differently
     * spelled modified variants.
     */
    public static final int ic_cushion_all_idle = 2131231616;

    public static final int ic_cushion_brilliant_idle = 2131231617;

    public static final int ic_cushion_modified_idle = 2131231618;

    /**
     * Delete images use several names across the class: ic_delete at 2131231622,
     * ic_delete_outlined_red at 2131231625, ic_delete_white_21dp at 2131231626, ic_ml_delete at
     * 2131231762 and icn_delete at 2131231988.
     */
    public static final int ic_delete = 2131231622;

    public static final int ic_delete_outlined_red = 2131231625;

    public static final int ic_delete_white_21dp = 2131231626;

    public static final int ic_diamond = 2131231628;

    public static final int ic_diamond_blue_32dp = 2131231629;

    public static final int ic_diamond_calculation = 2131231630;

    public static final int ic_diamonds_search_32 = 2131231632;

    public static final int ic_document = 2131231635;

    public static final int ic_done = 2131231637;

    public static final int ic_done_24dp = 2131231638;

    public static final int ic_done_black_24dp = 2131231640;

    public static final int ic_download = 2131231642;

    public static final int ic_edit_pen_32 = 2131231647;

    public static final int ic_emerald_idle = 2131231649;

    public static final int ic_empty_compare = 2131231651;

    public static final int ic_epaulette_idle = 2131231652;

    public static final int ic_euro_cut_idle = 2131231653;

    public static final int ic_eye_blue = 2131231663;

    public static final int ic_fav_star = 2131231664;

    public static final int ic_favorite_24dp = 2131231665;

    public static final int ic_favorite_new_unselected = 2131231666;

    public static final int ic_favorite_new_yellow = 2131231667;

    public static final int ic_feedback_22dp = 2131231669;

    public static final int ic_filter_blue = 2131231673;

    public static final int ic_filter_white = 2131231674;

    public static final int ic_flanders_idle = 2131231676;

    public static final int ic_globe = 2131231682;

    public static final int ic_graph_32 = 2131231683;

    public static final int ic_graph_point = 2131231684;

    public static final int ic_greenstar = 2131231685;

    public static final int ic_grey_cross_cancel = 2131231686;

    public static final int ic_grey_heart_outlined = 2131231687;

    public static final int ic_half_moon_idle = 2131231689;

    /**
     * The heart entries are spread across prefixes: ic_heart_active_32dp is 2131231690,
     * ic_heart_blue_32dp is 2131231691, ic_heart_unactive_32dp is 2131231694, and icn_heart,
     * icn_heart_blue and icn_heart_idle follow at 2131232010 to 2131232012.
     */
    public static final int ic_heart_active_32dp = 2131231690;

    public static final int ic_heart_blue_32dp = 2131231691;

    public static final int ic_heart_unactive_32dp = 2131231694;

    public static final int ic_hexagonal_idle = 2131231696;

    public static final int ic_image_32 = 2131231699;

    public static final int ic_info_32 = 2131231704;

    public static final int ic_info_black = 2131231705;

    public static final int ic_info_blue = 2131231706;

    public static final int ic_info_blue_24 = 2131231707;

    public static final int ic_info_white = 2131231709;

    public static final int ic_internet_16dp = 2131231710;

    public static final int ic_jewelry_32dp = 2131231715;

    public static final int ic_keyboard_arrow_right_blue_24dp = 2131231718;

    public static final int ic_keyboard_black_24dp = 2131231719;

    public static final int ic_kite_idle = 2131231720;

    public static final int ic_link_32 = 2131231723;

    public static final int ic_location_pin_18dp = 2131231730;

    public static final int ic_locked_feature_menu = 2131231731;

    public static final int ic_lozenge_idle = 2131231737;

    /**
     * ic_m3_chip_ and ic_mtrl_chip_ are separate families. ic_m3_chip_close is 2131231740 and
     * ic_mtrl_chip_close_circle is 2131231778, so chip images from the two families are not
     * interchangeable by value.
     */
    public static final int ic_m3_chip_check = 2131231738;

    public static final int ic_m3_chip_checked_circle = 2131231739;

    public static final int ic_m3_chip_close = 2131231740;

    public static final int ic_marquise_idle = 2131231748;

    public static final int ic_measurement_32 = 2131231750;

    public static final int ic_measurements = 2131231751;

    public static final int ic_menu_whats_new = 2131231759;

    public static final int ic_ml_delete = 2131231762;

    public static final int ic_ml_edit = 2131231763;

    public static final int ic_more_menu_people = 2131231769;

    public static final int ic_more_vert_white_24dp = 2131231773;

    public static final int ic_move_32dp = 2131231774;

    public static final int ic_mtrl_checked_circle = 2131231775;

    public static final int ic_mtrl_chip_checked_black = 2131231776;

    public static final int ic_mtrl_chip_checked_circle = 2131231777;

    public static final int ic_mtrl_chip_close_circle = 2131231778;

    public static final int ic_multiple_sellers_24dp = 2131231781;

    public static final int ic_my_listing_black_24dp = 2131231785;

    public static final int ic_new_label = 2131231796;

    public static final int ic_no_image_placeholder = 2131231802;

    public static final int ic_no_image_text_placeholder = 2131231803;

    public static final int ic_note = 2131231805;

    public static final int ic_notifications = 2131231808;

    public static final int ic_octagonal_idle = 2131231809;

    public static final int ic_old_miner_idle = 2131231810;

    public static final int ic_oval_idle = 2131231817;

    public static final int ic_pear_idle = 2131231820;

    public static final int ic_pen_link_water_16dp = 2131231823;

    public static final int ic_pen_nobel_32 = 2131231824;

    public static final int ic_pentagonal_idle = 2131231828;

    public static final int ic_phone_18dp = 2131231829;

    public static final int ic_photo_camera_32dp = 2131231831;

    public static final int ic_pin = 2131231833;

    /**
     * The plus icons include ic_plus at 2131231837, ic_plus_32 at 2131231838, ic_plus_32_blue at
     * 2131231839, ic_plus_large at 2131231841 and ic_plus_white at 2131231842. These are five
     * separate constants.
     */
    public static final int ic_plus = 2131231837;

    public static final int ic_plus_32 = 2131231838;

    public static final int ic_plus_32_blue = 2131231839;

    public static final int ic_plus_large = 2131231841;

    public static final int ic_plus_white = 2131231842;

    public static final int ic_price_list = 2131231848;

    public static final int ic_price_statistics = 2131231850;

    public static final int ic_primary_supplier_32dp = 2131231851;

    public static final int ic_princess_idle = 2131231852;

    public static final int ic_radiant_idle = 2131231858;

    public static final int ic_rap_net_member = 2131231859;

    public static final int ic_read_black_32dp = 2131231862;

    public static final int ic_refresh_32 = 2131231863;

    public static final int ic_release_notes = 2131231864;

    public static final int ic_remove = 2131231865;

    public static final int ic_remove_dd = 2131231866;

    public static final int ic_reply_blue_32dp = 2131231867;

    public static final int ic_report_black = 2131231869;

    public static final int ic_report_blue = 2131231870;

    public static final int ic_review = 2131231874;

    public static final int ic_rose_idle = 2131231878;

    public static final int ic_round_idle = 2131231883;

    /**
     * Five save entries run from 2131231885 to 2131231889. They differ by size and colour words,
     * plus an ic_save_filter entry whose name does not follow the size pattern.
     */
    public static final int ic_save_20dp = 2131231885;

    public static final int ic_save_32 = 2131231886;

    public static final int ic_save_blue_32 = 2131231887;

    public static final int ic_save_filter = 2131231888;

    public static final int ic_save_white_16dp = 2131231889;

    public static final int ic_search = 2131231890;

    /**
     * ic_search_black_24 at 2131231891 and ic_search_black_24dp at 2131231892 differ only by the
     * trailing dp. A caller that drops or adds those letters picks the other constant.
     */
    public static final int ic_search_black_24 = 2131231891;

    public static final int ic_search_black_24dp = 2131231892;

    public static final int ic_search_blue_32dp = 2131231893;

    public static final int ic_search_grey_24dp = 2131231895;

    public static final int ic_search_parameters = 2131231896;

    public static final int ic_search_white = 2131231898;

    public static final int ic_settings_32dp = 2131231902;

    public static final int ic_share_contact = 2131231906;

    public static final int ic_shared = 2131231909;

    public static final int ic_shield_idle = 2131231910;

    public static final int ic_shopping_cart_white_24dp = 2131231913;

    /**
     * ic_sort_by_a holds 2131231916 and ic_sort_by_n holds 2131231917. The white sort arrows,
     * ic_sort_white_32dp and ic_sort_white_up_32dp, follow at 2131231920 and 2131231921.
     */
    public static final int ic_sort_by_a = 2131231916;

    public static final int ic_sort_by_n = 2131231917;

    public static final int ic_sort_white_32dp = 2131231920;

    public static final int ic_sort_white_up_32dp = 2131231921;

    public static final int ic_sq_emerald_asscher_idle = 2131231922;

    public static final int ic_sq_emerald_idle = 2131231923;

    public static final int ic_sq_radiant_idle = 2131231924;

    public static final int ic_square_idle = 2131231925;

    public static final int ic_star_idle = 2131231926;

    public static final int ic_statistics = 2131231927;

    public static final int ic_support = 2131231931;

    public static final int ic_support_info_24 = 2131231932;

    public static final int ic_tapered_baguette_idle = 2131231933;

    public static final int ic_tapered_idle = 2131231934;

    public static final int ic_timeline_32 = 2131231936;

    public static final int ic_trapezoid_idle = 2131231940;

    public static final int ic_triangular_idle = 2131231942;

    public static final int ic_trilliant_idle = 2131231943;

    public static final int ic_undo_blue_light_24dp = 2131231945;

    public static final int ic_undo_blue_light_32 = 2131231946;

    public static final int ic_unread_black_32dp = 2131231948;

    public static final int ic_update = 2131231949;

    public static final int ic_video = 2131231952;

    public static final int ic_video_large = 2131231955;

    public static final int ic_view_image_list_white_24dp = 2131231957;

    public static final int ic_view_sequential_white_24dp = 2131231958;

    public static final int ic_view_stream_white_24dp = 2131231959;

    public static final int ic_welcome_handshake = 2131231965;

    /**
     * The icn_ set starts at 2131231967. Paired _blue and _idle names are often adjacent, with the
     * blue value one below the idle value, as in 2131231968 and 2131231969. That adjacency is not
     * a rule, as the cushion entries below show.
     */
    public static final int icn_asscher = 2131231967;

    public static final int icn_asscher_blue = 2131231968;

    public static final int icn_asscher_idle = 2131231969;

    public static final int icn_baguette_blue = 2131231970;

    public static final int icn_baguette_idle = 2131231971;

    public static final int icn_briolette_blue = 2131231972;

    public static final int icn_briolette_idle = 2131231973;

    public static final int icn_bullets_blue = 2131231974;

    public static final int icn_bullets_idle = 2131231975;

    public static final int icn_calf_blue = 2131231977;

    public static final int icn_calf_idle = 2131231978;

    public static final int icn_cushion = 2131231980;

    public static final int icn_cushion_blue = 2131231981;

    /**
     * Here the pairing breaks: icn_cushion_blue holds 2131231981 but icn_cushion_idle holds
     * 2131231984, three apart. Computing an idle identifier by adding one to a blue identifier
     * would give the wrong entry.
     */
    public static final int icn_cushion_idle = 2131231984;

    public static final int icn_cushion_modified_blue = 2131231985;

    public static final int icn_cushion_modified_idle = 2131231986;

    /**
     * icn_cushionmod at 2131231987 and icn_cushion_modified_idle at 2131231986 are adjacent, and
     * their names differ only in spelling. Each is its own constant.
     */
    public static final int icn_cushionmod = 2131231987;

    public static final int icn_delete = 2131231988;

    public static final int icn_edit_input = 2131231989;

    public static final int icn_emerald = 2131231990;

    public static final int icn_emerald_blue = 2131231991;

    public static final int icn_emerald_idle = 2131231992;

    public static final int icn_epaulette_idle = 2131231993;

    public static final int icn_european_cut_blue = 2131231994;

    public static final int icn_european_cut_idle = 2131231995;

    public static final int icn_field_select_open = 2131232003;

    public static final int icn_filter_dropdown = 2131232004;

    public static final int icn_find_people = 2131232005;

    public static final int icn_flanders_blue = 2131232006;

    public static final int icn_flanders_idle = 2131232007;

    public static final int icn_half_moon_blue = 2131232008;

    public static final int icn_half_moon_idle = 2131232009;

    public static final int icn_heart = 2131232010;

    public static final int icn_heart_blue = 2131232011;

    public static final int icn_heart_idle = 2131232012;

    public static final int icn_hexagonal_blue = 2131232013;

    public static final int icn_hexagonal_idle = 2131232014;

    public static final int icn_img_item = 2131232015;

    public static final int icn_kite_blue = 2131232017;

    public static final int icn_kite_idle = 2131232018;

    public static final int icn_lozenge_blue = 2131232024;

    public static final int icn_lozenge_idle = 2131232025;

    public static final int icn_marquise_blue = 2131232026;

    public static final int icn_marquise_idle = 2131232027;

    public static final int icn_member_location = 2131232028;

    public static final int icn_menu_arrow = 2131232029;

    public static final int icn_menu_arrow_close = 2131232030;

    public static final int icn_menu_arrow_open = 2131232031;

    public static final int icn_menu_search = 2131232034;

    public static final int icn_new_msg = 2131232036;

    public static final int icn_octagonal_blue = 2131232037;

    public static final int icn_octagonal_idle = 2131232038;

    public static final int icn_old_miner_blue = 2131232039;

    public static final int icn_old_miner_idle = 2131232040;

    /**
     * The old miner shape appears twice under the icn_ prefix. icn_old_miner_blue and
     * icn_old_miner_idle hold 2131232039 and 2131232040, while icn_oldminer_blue and
     * icn_oldminer_idle hold 2131232041 and 2131232042.
     */
    public static final int icn_oldminer_blue = 2131232041;

    public static final int icn_oldminer_idle = 2131232042;

    public static final int icn_oval = 2131232043;

    public static final int icn_oval_blue = 2131232044;

    public static final int icn_oval_idle = 2131232045;

    public static final int icn_pear = 2131232046;

    public static final int icn_pear_blue = 2131232047;

    public static final int icn_pear_idle = 2131232048;

    public static final int icn_pentagonal_blue = 2131232049;

    public static final int icn_pentagonal_idle = 2131232050;

    public static final int icn_princess = 2131232052;

    public static final int icn_princess_blue = 2131232053;

    public static final int icn_princess_idle = 2131232054;

    public static final int icn_radiant = 2131232055;

    public static final int icn_radiant_blue = 2131232056;

    public static final int icn_radiant_idle = 2131232057;

    public static final int icn_rose_blue = 2131232058;

    public static final int icn_rose_idle = 2131232059;

    /**
     * icn_round, icn_round_blue and icn_round_idle are three consecutive values, 2131232060 to
     * 2131232062. The same three-name pattern appears for oval, pear, princess and radiant, and
     * each yields three separate constants.
     */
    public static final int icn_round = 2131232060;

    public static final int icn_round_blue = 2131232061;

    public static final int icn_round_idle = 2131232062;

    public static final int icn_search_input = 2131232063;

    public static final int icn_selected = 2131232064;

    public static final int icn_shield_blue = 2131232065;

    public static final int icn_shield_idle = 2131232066;

    public static final int icn_sq_emerald_blue = 2131232068;

    public static final int icn_sq_emerald_idle = 2131232069;

    public static final int icn_square_blue = 2131232070;

    public static final int icn_square_idle = 2131232071;

    public static final int icn_square_radiant_blue = 2131232072;

    public static final int icn_square_radiant_idle = 2131232073;

    public static final int icn_star_blue = 2131232074;

    public static final int icn_star_idle = 2131232075;

    public static final int icn_tapered_baguette_blue = 2131232076;

    public static final int icn_tapered_baguette_idle = 2131232077;

    public static final int icn_tapered_bullet_blue = 2131232078;

    public static final int icn_tapered_bullet_idle = 2131232079;

    public static final int icn_trapezoid_blue = 2131232083;

    public static final int icn_trapezoid_idle = 2131232084;

    public static final int icn_triangular_blue = 2131232085;

    public static final int icn_triangular_idle = 2131232086;

    public static final int icn_trilliant_blue = 2131232087;

    public static final int icn_trilliant_idle = 2131232088;

    /**
     * ico_app_tutorials_large at 2131232090 uses a third prefix spelling. The similar
     * ic_app_tutorials at 2131231498 is a different constant.
     */
    public static final int ico_app_tutorials_large = 2131232090;

    /**
     * icon_heart_idle at 2131232091 is a fourth prefix spelling, separate from icn_heart_idle at
     * 2131232012. Callers must use the prefix exactly as declared.
     */
    public static final int icon_heart_idle = 2131232091;

    public static final int img_profile_default = 2131232092;

    /**
     * From here through intercom_white_cursor, 126 entries take consecutive values from 2131232094
     * to 2131232219, with no breaks. This is the longest unbroken run in the class.
     */
    public static final int intercom_article_book_icon = 2131232094;

    public static final int intercom_article_webview_loading_state = 2131232095;

    public static final int intercom_attribute_date = 2131232096;

    public static final int intercom_attribute_spinner = 2131232097;

    public static final int intercom_attribute_spinner_rotate = 2131232098;

    public static final int intercom_attribute_submit_arrow = 2131232099;

    public static final int intercom_attribute_submit_button_background = 2131232100;

    public static final int intercom_attribute_submit_button_background_ripple = 2131232101;

    public static final int intercom_attribute_verified_tick = 2131232102;

    public static final int intercom_back = 2131232103;

    public static final int intercom_boolean_attribute_left = 2131232104;

    public static final int intercom_boolean_attribute_left_background_ripple = 2131232105;

    public static final int intercom_boolean_attribute_right = 2131232106;

    public static final int intercom_boolean_attribute_right_background_ripple = 2131232107;

    public static final int intercom_border = 2131232108;

    public static final int intercom_bubble_background = 2131232109;

    /**
     * The six bubble entries combine admin or user with bottom, middle or top, holding 2131232110
     * to 2131232115. The general intercom_bubble_background just above holds 2131232109.
     */
    public static final int intercom_bubble_background_admin_bottom = 2131232110;

    public static final int intercom_bubble_background_admin_middle = 2131232111;

    public static final int intercom_bubble_background_admin_top = 2131232112;

    public static final int intercom_bubble_background_user_bottom = 2131232113;

    public static final int intercom_bubble_background_user_middle = 2131232114;

    public static final int intercom_bubble_background_user_top = 2131232115;

    public static final int intercom_carousel_action_button_background = 2131232116;

    public static final int intercom_carousel_action_button_background_ripple = 2131232117;

    public static final int intercom_check = 2131232118;

    public static final int intercom_chevron = 2131232119;

    public static final int intercom_circular_shadow = 2131232120;

    public static final int intercom_clock = 2131232121;

    public static final int intercom_close = 2131232122;

    public static final int intercom_close_round = 2131232123;

    public static final int intercom_composer_circular_ripple = 2131232124;

    public static final int intercom_composer_close_icon = 2131232125;

    public static final int intercom_composer_dark_circle = 2131232126;

    public static final int intercom_composer_gallery_expand = 2131232127;

    public static final int intercom_composer_ic_send = 2131232128;

    public static final int intercom_composer_progress_wheel = 2131232129;

    public static final int intercom_composer_send_background = 2131232130;

    public static final int intercom_composer_send_icon = 2131232131;

    public static final int intercom_composer_undo_icon = 2131232132;

    public static final int intercom_composer_white_circle = 2131232133;

    public static final int intercom_content_loading = 2131232134;

    public static final int intercom_conversation_card = 2131232135;

    public static final int intercom_conversation_card_background = 2131232136;

    public static final int intercom_conversation_card_question = 2131232137;

    public static final int intercom_conversation_loading = 2131232138;

    public static final int intercom_default_avatar_icon = 2131232139;

    public static final int intercom_dot_selected_dark = 2131232140;

    public static final int intercom_dot_selected_light = 2131232141;

    public static final int intercom_dot_unselected_dark = 2131232142;

    public static final int intercom_dot_unselected_light = 2131232143;

    public static final int intercom_empty_tall_divider = 2131232144;

    public static final int intercom_expand_arrow = 2131232145;

    public static final int intercom_external_link = 2131232146;

    public static final int intercom_gif_search_icon = 2131232147;

    public static final int intercom_help_center_loading_state = 2131232148;

    public static final int intercom_help_centre_icon = 2131232149;

    public static final int intercom_ic_ai = 2131232150;

    public static final int intercom_ic_alert_circle = 2131232151;

    public static final int intercom_ic_attachment = 2131232152;

    public static final int intercom_ic_avatar_person = 2131232153;

    public static final int intercom_ic_delete = 2131232154;

    public static final int intercom_ic_document = 2131232155;

    public static final int intercom_ic_error = 2131232156;

    public static final int intercom_ic_fin_avatar = 2131232157;

    public static final int intercom_ic_fin_avatar_negative = 2131232158;

    public static final int intercom_ic_fin_avatar_positive = 2131232159;

    public static final int intercom_ic_gif_input = 2131232160;

    public static final int intercom_ic_image = 2131232161;

    public static final int intercom_ic_image_input = 2131232162;

    public static final int intercom_ic_info = 2131232163;

    public static final int intercom_ic_pick_date = 2131232164;

    public static final int intercom_ic_pick_time = 2131232165;

    public static final int intercom_ic_reload = 2131232166;

    public static final int intercom_ic_text_input = 2131232167;

    public static final int intercom_ic_video = 2131232168;

    public static final int intercom_ic_warning = 2131232169;

    public static final int intercom_icn_attachment = 2131232170;

    public static final int intercom_icn_fb = 2131232171;

    public static final int intercom_icn_twitter = 2131232172;

    public static final int intercom_image_load_failed = 2131232173;

    public static final int intercom_inbox_loading_state = 2131232174;

    public static final int intercom_input_gallery = 2131232175;

    public static final int intercom_input_gif = 2131232176;

    public static final int intercom_input_text = 2131232177;

    public static final int intercom_is_typing_grey_dot = 2131232178;

    public static final int intercom_launcher_icon = 2131232179;

    public static final int intercom_list_arrow_down = 2131232180;

    public static final int intercom_list_divider = 2131232181;

    public static final int intercom_logo = 2131232182;

    public static final int intercom_message_error = 2131232183;

    public static final int intercom_messages_icon = 2131232184;

    public static final int intercom_new_conversation_send_button = 2131232185;

    public static final int intercom_note_background = 2131232186;

    public static final int intercom_open_help_center = 2131232187;

    public static final int intercom_part_fade_bottom = 2131232188;

    public static final int intercom_play_arrow = 2131232189;

    public static final int intercom_post_gradient = 2131232190;

    public static final int intercom_preview_pill = 2131232191;

    public static final int intercom_progress_wheel = 2131232192;

    public static final int intercom_push_icon = 2131232193;

    public static final int intercom_quick_reply_background = 2131232194;

    /**
     * The three reaction entries, happy, neutral and sad, hold 2131232195 to 2131232197 in
     * alphabetical order.
     */
    public static final int intercom_reaction_happy = 2131232195;

    public static final int intercom_reaction_neutral = 2131232196;

    public static final int intercom_reaction_sad = 2131232197;

    public static final int intercom_rounded_image_preview = 2131232198;

    public static final int intercom_rounded_toast = 2131232199;

    public static final int intercom_search_rect = 2131232200;

    public static final int intercom_send = 2131232201;

    public static final int intercom_send_message_icon = 2131232202;

    public static final int intercom_snooze = 2131232203;

    public static final int intercom_solid_circle = 2131232204;

    public static final int intercom_spinner = 2131232205;

    public static final int intercom_square_image_preview = 2131232206;

    public static final int intercom_submitted = 2131232207;

    public static final int intercom_survey_loading_state = 2131232208;

    public static final int intercom_tab_dot_selector_dark = 2131232209;

    public static final int intercom_tab_dot_selector_light = 2131232210;

    public static final int intercom_text_attribute_input_background = 2131232211;

    public static final int intercom_ticket_detail_icon = 2131232212;

    public static final int intercom_ticket_notification = 2131232213;

    public static final int intercom_top_shadow = 2131232214;

    public static final int intercom_transparent_dark_circle = 2131232215;

    public static final int intercom_twitter = 2131232216;

    public static final int intercom_video_shadow = 2131232217;

    public static final int intercom_video_thumbnail_fallback = 2131232218;

    public static final int intercom_white_cursor = 2131232219;

    public static final int jewelry_search_edit_text = 2131232220;

    /**
     * keyboard_button at 2131232221 and keyboard_button_background at 2131232222 end the run that
     * began at 2131232094. m3_appbar_background then resumes at 2131232229, seven higher.
     */
    public static final int keyboard_button = 2131232221;

    public static final int keyboard_button_background = 2131232222;

    /**
     * The m3_ entries run consecutively from 2131232229 to 2131232239. material_cursor_drawable
     * then starts at 2131232241, two higher.
     */
    public static final int m3_appbar_background = 2131232229;

    public static final int m3_avd_hide_password = 2131232230;

    public static final int m3_avd_show_password = 2131232231;

    public static final int m3_password_eye = 2131232232;

    public static final int m3_popupmenu_background_overlay = 2131232233;

    public static final int m3_radiobutton_ripple = 2131232234;

    public static final int m3_selection_control_ripple = 2131232235;

    public static final int m3_tabs_background = 2131232236;

    public static final int m3_tabs_line_indicator = 2131232237;

    public static final int m3_tabs_rounded_line_indicator = 2131232238;

    public static final int m3_tabs_transparent_background = 2131232239;

    public static final int material_cursor_drawable = 2131232241;

    public static final int material_ic_calendar_black_24dp = 2131232242;

    public static final int material_ic_clear_black_24dp = 2131232243;

    public static final int material_ic_edit_black_24dp = 2131232244;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232245;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232246;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232247;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232248;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232249;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232250;

    /**
     * From mtrl_bottomsheet_drag_handle to mtrl_tabs_default_indicator, 37 entries take
     * consecutive values, 2131232251 to 2131232287.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131232251;

    public static final int mtrl_checkbox_button = 2131232252;

    /**
     * Transition names are directional. mtrl_checkbox_button_checked_unchecked is 2131232253 and
     * mtrl_checkbox_button_unchecked_checked is 2131232261. Reversing the word order selects a
     * different constant.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131232253;

    public static final int mtrl_checkbox_button_icon = 2131232254;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232255;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232256;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232257;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232258;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232259;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232260;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131232261;

    public static final int mtrl_dialog_background = 2131232262;

    public static final int mtrl_dropdown_arrow = 2131232263;

    public static final int mtrl_ic_arrow_drop_down = 2131232264;

    public static final int mtrl_ic_arrow_drop_up = 2131232265;

    public static final int mtrl_ic_cancel = 2131232266;

    public static final int mtrl_ic_check_mark = 2131232267;

    public static final int mtrl_ic_checkbox_checked = 2131232268;

    public static final int mtrl_ic_checkbox_unchecked = 2131232269;

    public static final int mtrl_ic_error = 2131232270;

    public static final int mtrl_ic_indeterminate = 2131232271;

    public static final int mtrl_navigation_bar_item_background = 2131232272;

    public static final int mtrl_popupmenu_background = 2131232273;

    public static final int mtrl_popupmenu_background_overlay = 2131232274;

    public static final int mtrl_switch_thumb = 2131232275;

    public static final int mtrl_switch_thumb_checked = 2131232276;

    public static final int mtrl_switch_thumb_checked_pressed = 2131232277;

    /**
     * The switch thumb names follow the same directional rule. checked_unchecked is 2131232278,
     * pressed_checked is 2131232280, pressed_unchecked is 2131232281 and unchecked_checked is
     * 2131232283. Each ordering is its own field.
     */
    public static final int mtrl_switch_thumb_checked_unchecked = 2131232278;

    public static final int mtrl_switch_thumb_pressed = 2131232279;

    public static final int mtrl_switch_thumb_pressed_checked = 2131232280;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131232281;

    public static final int mtrl_switch_thumb_unchecked = 2131232282;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131232283;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131232284;

    public static final int mtrl_switch_track = 2131232285;

    public static final int mtrl_switch_track_decoration = 2131232286;

    public static final int mtrl_tabs_default_indicator = 2131232287;

    public static final int multi_select_background = 2131232288;

    /**
     * navigation_empty_icon holds 2131232290, two above multi_select_background at 2131232288. The
     * notification_ entries then run from 2131232291.
     */
    public static final int navigation_empty_icon = 2131232290;

    public static final int notification_action_background = 2131232291;

    public static final int notification_bg = 2131232292;

    public static final int notification_bg_low = 2131232293;

    public static final int notification_bg_low_normal = 2131232294;

    public static final int notification_bg_low_pressed = 2131232295;

    public static final int notification_bg_normal = 2131232296;

    public static final int notification_bg_normal_pressed = 2131232297;

    /**
     * notification_icon_background holds 2131232298 and notification_template_icon_bg holds
     * 2131232300, a step of two inside an otherwise one-step stretch that ends at
     * notify_panel_notification_icon_bg, 2131232303.
     */
    public static final int notification_icon_background = 2131232298;

    public static final int notification_template_icon_bg = 2131232300;

    public static final int notification_template_icon_low_bg = 2131232301;

    public static final int notification_tile_bg = 2131232302;

    public static final int notify_panel_notification_icon_bg = 2131232303;

    public static final int orange_border_background = 2131232304;

    /**
     * The two powered_by_ logo entries, 2131232305 and 2131232306, differ only by the trailing
     * _white.
     */
    public static final int powered_by_zenvozo_logo = 2131232305;

    public static final int powered_by_zenvozo_logo_white = 2131232306;

    public static final int preference_list_divider_material = 2131232307;

    /**
     * price_changes_change_minus and price_changes_change_plus are adjacent, at 2131232308 and
     * 2131232309. Choose between them by the sign word in the name.
     */
    public static final int price_changes_change_minus = 2131232308;

    public static final int price_changes_change_plus = 2131232309;

    /**
     * The values jump from 2131232309 to 2131232324 between price_changes_change_plus and
     * zenvozo_edit_text. This is one more reason never to derive an identifier arithmetically.
     */
    public static final int zenvozo_edit_text = 2131232324;

    /**
     * zenvozo_edit_text_with_pen holds 2131232325, and zenvozo_logo follows at 2131232327. In name
     * order these three zenvozo_ entries are the only ones out of alphabetical sequence, sitting
     * between price_ and rounded_ names while their values still rise.
     */
    public static final int zenvozo_edit_text_with_pen = 2131232325;

    public static final int zenvozo_logo = 2131232327;

    /**
     * Alphabetical order resumes here, and so does the rise in values, from 2131232327 to
     * 2131232329. Neither the position of a name nor its alphabetical neighbours is a reliable
     * guide to its value.
     */
    public static final int rounded_background_black = 2131232329;

    public static final int rounded_border_3dp = 2131232331;

    public static final int rounded_grey_bg = 2131232333;

    public static final int rounded_left_corners_grey_bg = 2131232334;

    public static final int rounded_progress_bg = 2131232335;

    public static final int rounded_right_corners_grey_bg = 2131232336;

    public static final int rounded_vertical_line = 2131232337;

    /**
     * The four view pager button entries combine left or right with selected or unselected,
     * holding 2131232338 to 2131232341.
     */
    public static final int rounded_view_pager_left_button_selected = 2131232338;

    public static final int rounded_view_pager_left_button_unselected = 2131232339;

    public static final int rounded_view_pager_right_button_selected = 2131232340;

    public static final int rounded_view_pager_right_button_unselected = 2131232341;

    public static final int rounded_white_dialog_bg = 2131232342;

    /**
     * search_btn_bg, search_btn_rounded_bg and the four search_edit_text entries run from
     * 2131232345 to 2131232350. They are separate from the ic_search_ and icn_search_input icons.
     */
    public static final int search_btn_bg = 2131232345;

    public static final int search_btn_rounded_bg = 2131232346;

    public static final int search_edit_text = 2131232347;

    public static final int search_edit_text_activated = 2131232348;

    public static final int search_edit_text_focus = 2131232349;

    public static final int search_edit_text_idle = 2131232350;

    /**
     * selectable_item_background at 2131232352 and selectable_item_background_selected at
     * 2131232353 are adjacent. spinner_bg then jumps to 2131232359.
     */
    public static final int selectable_item_background = 2131232352;

    public static final int selectable_item_background_selected = 2131232353;

    public static final int spinner_bg = 2131232359;

    public static final int tara_bg_ripple_effect = 2131232364;

    /**
     * test_level_drawable holds 2131232383, a step of 19 from tara_bg_ripple_effect at 2131232364.
     * Like every other field here, it is a public constant that any code may name.
     */
    public static final int test_level_drawable = 2131232383;

    public static final int toolbar_button_bg = 2131232385;

    public static final int toolbar_button_border_idle = 2131232386;

    public static final int toolbar_button_border_pressed = 2131232387;

    /**
     * The dark and light tooltip frames hold 2131232388 and 2131232389.
     */
    public static final int tooltip_frame_dark = 2131232388;

    public static final int tooltip_frame_light = 2131232389;

    /**
     * Although named transparent, this is an identifier like the others, 2131232391, and not a
     * colour value. Passing it where a colour integer is expected would use the number itself.
     */
    public static final int transparent = 2131232391;

    public static final int view_horizontal_divider_grey = 2131232392;

    public static final int white_bg_ripple_effect = 2131232393;

    public static final int white_circle = 2131232395;

    /**
     * This is the largest value in the class, 2131232396. It is still below the int maximum of
     * 2147483647, so every field fits a signed int as a positive number.
     */
    public static final int white_small_corners_bg = 2131232396;

    /**
     * The private, empty constructor stops other classes from creating instances. With no other
     * constructor and the class declared final, the constants can only be read as static fields.
     */
    private R$drawable() {}
}
