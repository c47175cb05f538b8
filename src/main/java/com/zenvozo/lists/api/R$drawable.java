/*
 * Holds integer identifiers for drawable resources, one public static final int per name, which
 * other code passes wherever an Android API expects a drawable resource id. The class has no
 * methods, no instance state and no order of calls; it is final and its only constructor is
 * private, so it is used only through static field reads such as R$drawable.ic_search. Every value
 * starts with 0x7f08, and the values rise down the list with gaps between them. They are therefore
 * identifiers to compare or pass along, not a counted range. Because each field is a compile-time
 * constant, callers compile the number itself into their own code.
 */
package com.zenvozo.lists.api;

public final class R$drawable {
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant.
   * javac copies the number into every class that reads the field instead of loading it from here
   * at run time. If a value here changes and the callers are not rebuilt, they keep the old
   * number. That number then names whichever drawable now owns it, or none at all.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080087;

  /**
   * Because these are constant expressions, they can be used directly as case labels in a switch
   * on an int id, for example to map a clicked or selected id to a drawable. They can also be
   * compared with ==, since they are primitives and not objects.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080088;

  /**
   * All values share the high byte 0x7f, which is below 0x80, so every constant is a positive int.
   * Signed comparison and sorting therefore follow the order the fields are listed in, from
   * 0x7f080087 at the top to 0x7f08068c at the bottom.
   */
  public static final int abc_btn_borderless_material = 0x7f080089;

  /**
   * The plain and _anim names are separate ids, 0x7f08008a and 0x7f08008b. Nothing here links one
   * to the other, so code that switches between them has to name both constants.
   */
  public static final int abc_btn_check_material = 0x7f08008a;

  public static final int abc_btn_check_material_anim = 0x7f08008b;

  /**
   * abc_btn_check_to_on_mtrl_000 and abc_btn_check_to_on_mtrl_015 hold consecutive values,
   * 0x7f08008c and 0x7f08008d, even though their name suffixes jump from 000 to 015. The suffix is
   * only part of the name. Adding 15 to the first id gives 0x7f08009b, which is
   * abc_edit_text_material, not the second frame.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08008c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08008d;

  public static final int abc_btn_colored_material = 0x7f08008e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08008f;

  public static final int abc_btn_radio_material = 0x7f080090;

  public static final int abc_btn_radio_material_anim = 0x7f080091;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080092;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080093;

  /**
   * The same holds for the switch pair: suffixes 00001 and 00012 map to the adjacent values
   * 0x7f080094 and 0x7f080095, so neither suffix can be used as an offset from the other id.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080094;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080095;

  public static final int abc_cab_background_internal_bg = 0x7f080096;

  public static final int abc_cab_background_top_material = 0x7f080097;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080098;

  public static final int abc_control_background_material = 0x7f080099;

  public static final int abc_dialog_material_background = 0x7f08009a;

  public static final int abc_edit_text_material = 0x7f08009b;

  public static final int abc_ic_ab_back_material = 0x7f08009c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08009d;

  public static final int abc_ic_clear_material = 0x7f08009e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08009f;

  public static final int abc_ic_go_search_api_material = 0x7f0800a0;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f0800a1;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f0800a2;

  public static final int abc_ic_menu_overflow_material = 0x7f0800a3;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f0800a4;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f0800a5;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f0800a6;

  public static final int abc_ic_search_api_material = 0x7f0800a7;

  public static final int abc_ic_voice_search_api_material = 0x7f0800a8;

  public static final int abc_item_background_holo_dark = 0x7f0800a9;

  public static final int abc_item_background_holo_light = 0x7f0800aa;

  public static final int abc_list_divider_material = 0x7f0800ab;

  public static final int abc_list_divider_mtrl_alpha = 0x7f0800ac;

  public static final int abc_list_focused_holo = 0x7f0800ad;

  public static final int abc_list_longpressed_holo = 0x7f0800ae;

  public static final int abc_list_pressed_holo_dark = 0x7f0800af;

  public static final int abc_list_pressed_holo_light = 0x7f0800b0;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f0800b1;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f0800b2;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f0800b3;

  public static final int abc_list_selector_disabled_holo_light = 0x7f0800b4;

  public static final int abc_list_selector_holo_dark = 0x7f0800b5;

  public static final int abc_list_selector_holo_light = 0x7f0800b6;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800b7;

  public static final int abc_popup_background_mtrl_mult = 0x7f0800b8;

  public static final int abc_ratingbar_indicator_material = 0x7f0800b9;

  public static final int abc_ratingbar_material = 0x7f0800ba;

  public static final int abc_ratingbar_small_material = 0x7f0800bb;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f0800bc;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800bd;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800be;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f0800bf;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f0800c0;

  public static final int abc_seekbar_thumb_material = 0x7f0800c1;

  public static final int abc_seekbar_tick_mark_material = 0x7f0800c2;

  public static final int abc_seekbar_track_material = 0x7f0800c3;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f0800c4;

  public static final int abc_spinner_textfield_background_material = 0x7f0800c5;

  public static final int abc_star_black_48dp = 0x7f0800c6;

  public static final int abc_star_half_black_48dp = 0x7f0800c7;

  public static final int abc_switch_thumb_material = 0x7f0800c8;

  public static final int abc_switch_track_mtrl_alpha = 0x7f0800c9;

  public static final int abc_tab_indicator_material = 0x7f0800ca;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f0800cb;

  public static final int abc_text_cursor_material = 0x7f0800cc;

  public static final int abc_text_select_handle_left_mtrl = 0x7f0800cd;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f0800ce;

  public static final int abc_text_select_handle_right_mtrl = 0x7f0800cf;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f0800d0;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f0800d1;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f0800d2;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f0800d3;

  public static final int abc_textfield_search_material = 0x7f0800d4;

  public static final int abc_vector_test = 0x7f0800d5;

  /**
   * account_noimg takes 0x7f0800d6, the value right after the abc_ block. That block fills
   * 0x7f080087 through 0x7f0800d5 with no gap: 0xd5 minus 0x87 plus one is 79 ids for the 79 abc_
   * names above.
   */
  public static final int account_noimg = 0x7f0800d6;

  /**
   * The two close-button names differ only in the order of black and white, yet they are distinct
   * ids, 0x7f0800d7 and 0x7f0800d8. Swapping the spelling silently gives the other drawable rather
   * than a compile error.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f0800d7;

  public static final int admob_close_button_white_circle_black_cross = 0x7f0800d8;

  public static final int alabaster_bg_ripple_effect = 0x7f0800d9;

  /**
   * alabaster_bg_ripple_effect is 0x7f0800d9 and arrow_back is 0x7f0800db, so 0x7f0800da belongs
   * to no name in this class. Gaps like this recur through the whole list. For that reason the
   * values cannot serve as array indices, and counting from the first value does not tell how many
   * drawables are listed.
   */
  public static final int arrow_back = 0x7f0800db;

  public static final int arrow_down = 0x7f0800dc;

  /**
   * avd_hide_password and avd_show_password are 0x7f0800de and 0x7f0800df. The m3_ and design_
   * families further down have names ending the same way but hold different ids.
   */
  public static final int avd_hide_password = 0x7f0800de;

  public static final int avd_show_password = 0x7f0800df;

  public static final int baseline_share_white_24 = 0x7f0800e4;

  public static final int bg_alice_blue_2_link_water_border_rounded_4dp = 0x7f0800e5;

  public static final int bg_black_circle = 0x7f0800e6;

  public static final int bg_blue_light_rounded_4dp = 0x7f0800e8;

  /**
   * The four bg_checkbox names occupy the consecutive values 0x7f0800ed through 0x7f0800f0. That
   * run is a property of this listing, not a rule, so code wanting the checked or idle look should
   * name that constant rather than add an offset to bg_checkbox.
   */
  public static final int bg_checkbox = 0x7f0800ed;

  public static final int bg_checkbox_background = 0x7f0800ee;

  public static final int bg_checkbox_checked = 0x7f0800ef;

  public static final int bg_checkbox_idle = 0x7f0800f0;

  public static final int bg_circle = 0x7f0800f1;

  public static final int bg_corners_3dp = 0x7f0800f3;

  public static final int bg_corners_3dp_blue = 0x7f0800f4;

  public static final int bg_corners_3dp_white = 0x7f0800f5;

  public static final int bg_corners_4dp_green_light = 0x7f0800f6;

  public static final int bg_corners_5dp = 0x7f0800f7;

  public static final int bg_corners_5dp_without_ripple = 0x7f0800f8;

  public static final int bg_corners_6dp_white = 0x7f0800f9;

  public static final int bg_custom_checkbox = 0x7f0800fa;

  public static final int bg_custom_checkbox_radius_2 = 0x7f0800fb;

  public static final int bg_custom_linear_layout = 0x7f0800fc;

  public static final int bg_diamond_result_icons_border_active = 0x7f0800fe;

  public static final int bg_diamond_result_icons_border_selector = 0x7f0800ff;

  public static final int bg_diamond_result_icons_border_unactive = 0x7f080100;

  /**
   * bg_dot_active is 0x7f080101 and bg_dot_idle is 0x7f080105, four apart, because 0x7f080104 is
   * skipped after bg_dot_active_white at 0x7f080103. Toggling a dot between the two states means
   * choosing one of the two named constants, not adding or subtracting one.
   */
  public static final int bg_dot_active = 0x7f080101;

  public static final int bg_dot_active_blue = 0x7f080102;

  public static final int bg_dot_active_white = 0x7f080103;

  public static final int bg_dot_idle = 0x7f080105;

  public static final int bg_dot_selector = 0x7f080106;

  public static final int bg_edit_text = 0x7f080107;

  public static final int bg_edit_text_left_corners_4dp = 0x7f080108;

  public static final int bg_edit_text_left_corners_highlighted_4dp = 0x7f080109;

  public static final int bg_edit_text_light = 0x7f08010a;

  public static final int bg_edit_text_with_highlight = 0x7f08010b;

  public static final int bg_edit_text_with_highlight_v2 = 0x7f08010c;

  public static final int bg_gradient_blue = 0x7f08010d;

  public static final int bg_grey_border_link_water = 0x7f08010e;

  public static final int bg_grey_borders_2dp = 0x7f08010f;

  public static final int bg_highlighted = 0x7f080111;

  public static final int bg_link_water_corners_4dp = 0x7f080112;

  public static final int bg_link_water_rounded_4dp = 0x7f080113;

  public static final int bg_rounded_blue_dark = 0x7f080116;

  public static final int bg_scrollbar_thumb = 0x7f080119;

  public static final int bg_scrollbar_track = 0x7f08011b;

  public static final int bg_square = 0x7f080120;

  /**
   * bg_text_toggle_left and bg_text_toggle_right are adjacent, 0x7f080121 and 0x7f080122. Their
   * names, not their order, are what tie each one to a side.
   */
  public static final int bg_text_toggle_left = 0x7f080121;

  public static final int bg_text_toggle_right = 0x7f080122;

  public static final int bg_white_253_border_link_water_rounded_4dp = 0x7f080124;

  public static final int bg_white_border_link_water_rounded_4dp = 0x7f080125;

  public static final int blue_bg = 0x7f080127;

  public static final int blue_border_background = 0x7f080128;

  public static final int blue_button = 0x7f080129;

  public static final int blue_button_pressed_bg = 0x7f08012b;

  public static final int blue_hoop = 0x7f08012c;

  public static final int both_side_arrows = 0x7f08012f;

  public static final int btn_blue_bg = 0x7f080133;

  public static final int btn_checkbox_checked_mtrl = 0x7f080134;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080135;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080136;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080137;

  public static final int btn_circle_with_plus = 0x7f080138;

  public static final int btn_circle_with_plus_white = 0x7f080139;

  public static final int btn_gallery_bg = 0x7f08013a;

  /**
   * btn_logout, btn_logout_idle and btn_logout_pressed run 0x7f08013d to 0x7f08013f. The base name
   * is its own id, separate from both state names, so code expecting one drawable for both states
   * needs btn_logout, not either suffixed id.
   */
  public static final int btn_logout = 0x7f08013d;

  public static final int btn_logout_idle = 0x7f08013e;

  public static final int btn_logout_pressed = 0x7f08013f;

  public static final int btn_next_idle = 0x7f080140;

  public static final int btn_next_pressed = 0x7f080141;

  public static final int btn_next_settings = 0x7f080142;

  public static final int btn_radio_off_mtrl = 0x7f080143;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080144;

  public static final int btn_radio_on_mtrl = 0x7f080145;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080146;

  public static final int btn_red_bg = 0x7f080147;

  /**
   * btn_top_bar_back_idle (0x7f08014a) and btn_topbar_back_idle (0x7f08014c) differ only by one
   * underscore and are different ids. The same split appears in btn_topbar_close_pressed and
   * btn_topbar_home, so the exact spelling decides which drawable a caller gets.
   */
  public static final int btn_top_bar_back = 0x7f080149;

  public static final int btn_top_bar_back_idle = 0x7f08014a;

  public static final int btn_top_bar_back_pressed = 0x7f08014b;

  public static final int btn_topbar_back_idle = 0x7f08014c;

  public static final int btn_topbar_close_pressed = 0x7f08014d;

  public static final int btn_topbar_home = 0x7f08014e;

  public static final int btn_topbar_home_idle = 0x7f08014f;

  public static final int btn_topbar_home_pressed = 0x7f080150;

  public static final int button_blue_background = 0x7f080152;

  public static final int button_blue_white_border_rounded = 0x7f080154;

  public static final int button_blue_white_square = 0x7f080155;

  public static final int button_green_white_border_rounded = 0x7f080156;

  public static final int button_grey_background = 0x7f080157;

  public static final int button_orange_white_border_rounded = 0x7f080159;

  public static final int button_text_blue_white = 0x7f08015b;

  public static final int button_white_background = 0x7f08015d;

  public static final int button_white_blue_border = 0x7f08015e;

  /**
   * button_white_blue_border_enabled is 0x7f08015f and button_white_blue_border_pressed is
   * 0x7f080161. The value 0x7f080160 between them is unnamed here, so the pressed id is not
   * enabled plus one.
   */
  public static final int button_white_blue_border_enabled = 0x7f08015f;

  public static final int button_white_blue_border_pressed = 0x7f080161;

  public static final int button_white_blue_border_rounded = 0x7f080162;

  public static final int button_white_green_border_rounded = 0x7f080163;

  public static final int button_white_grey_border_rounded = 0x7f080164;

  public static final int button_white_red_border_rounded = 0x7f080165;

  public static final int cancel_white_button = 0x7f080166;

  public static final int cancel_white_button_bg = 0x7f080167;

  public static final int cancel_white_button_bg_pressed = 0x7f080168;

  public static final int common_full_open_on_phone = 0x7f08016f;

  /**
   * The common_google_signin_btn_ names come in icon and text sets. Each set has dark, light and
   * disabled variants, and dark and light also have focused, normal and normal_background forms.
   * They run without a gap from 0x7f080170 to 0x7f080181, which is eighteen ids for eighteen
   * names.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080170;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080171;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080172;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080173;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080174;

  public static final int common_google_signin_btn_icon_light = 0x7f080175;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f080176;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f080177;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080178;

  public static final int common_google_signin_btn_text_dark = 0x7f080179;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08017a;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08017b;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f08017c;

  public static final int common_google_signin_btn_text_disabled = 0x7f08017d;

  public static final int common_google_signin_btn_text_light = 0x7f08017e;

  public static final int common_google_signin_btn_text_light_focused = 0x7f08017f;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080180;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080181;

  /**
   * design_fab_background is 0x7f08019b, right after 0x7f080181 above. The difference is 26, so 25
   * values in between carry no name in this class.
   */
  public static final int design_fab_background = 0x7f08019b;

  public static final int design_ic_visibility = 0x7f08019c;

  public static final int design_ic_visibility_off = 0x7f08019d;

  public static final int design_password_eye = 0x7f08019e;

  public static final int design_snackbar_background = 0x7f08019f;

  public static final int diamond_result_compare_selector = 0x7f0801a1;

  public static final int diamond_result_favorite_selector = 0x7f0801a2;

  public static final int diamond_result_list_selector = 0x7f0801a3;

  public static final int diamond_sections_bg_ripple_effect = 0x7f0801a4;

  public static final int disabled_item_background = 0x7f0801a7;

  public static final int dot_default = 0x7f0801a8;

  public static final int dot_selected = 0x7f0801a9;

  /**
   * exo_controls_play, exo_icon_play, exo_notification_play and exo_styled_controls_play are four
   * distinct ids: 0x7f0801b2, 0x7f0801d3, 0x7f0801e0 and 0x7f0801ef. A shared suffix does not make
   * them interchangeable, so a caller must pick the prefix set it means. The same goes for pause,
   * next, rewind and the other actions.
   */
  public static final int exo_controls_fastforward = 0x7f0801ad;

  public static final int exo_controls_fullscreen_enter = 0x7f0801ae;

  public static final int exo_controls_fullscreen_exit = 0x7f0801af;

  public static final int exo_controls_next = 0x7f0801b0;

  public static final int exo_controls_pause = 0x7f0801b1;

  public static final int exo_controls_play = 0x7f0801b2;

  public static final int exo_controls_previous = 0x7f0801b3;

  public static final int exo_controls_repeat_all = 0x7f0801b4;

  public static final int exo_controls_repeat_off = 0x7f0801b5;

  public static final int exo_controls_repeat_one = 0x7f0801b6;

  public static final int exo_controls_rewind = 0x7f0801b7;

  public static final int exo_controls_shuffle_off = 0x7f0801b8;

  public static final int exo_controls_shuffle_on = 0x7f0801b9;

  public static final int exo_controls_vr = 0x7f0801ba;

  public static final int exo_edit_mode_logo = 0x7f0801bb;

  public static final int exo_ic_audiotrack = 0x7f0801bc;

  public static final int exo_ic_check = 0x7f0801bd;

  public static final int exo_ic_chevron_left = 0x7f0801be;

  public static final int exo_ic_chevron_right = 0x7f0801bf;

  public static final int exo_ic_default_album_image = 0x7f0801c0;

  public static final int exo_ic_forward = 0x7f0801c1;

  public static final int exo_ic_fullscreen_enter = 0x7f0801c2;

  public static final int exo_ic_fullscreen_exit = 0x7f0801c3;

  public static final int exo_ic_pause_circle_filled = 0x7f0801c4;

  public static final int exo_ic_play_circle_filled = 0x7f0801c5;

  public static final int exo_ic_rewind = 0x7f0801c6;

  public static final int exo_ic_settings = 0x7f0801c7;

  public static final int exo_ic_skip_next = 0x7f0801c8;

  public static final int exo_ic_skip_previous = 0x7f0801c9;

  public static final int exo_ic_speed = 0x7f0801ca;

  public static final int exo_ic_subtitle_off = 0x7f0801cb;

  public static final int exo_ic_subtitle_on = 0x7f0801cc;

  public static final int exo_icon_circular_play = 0x7f0801cd;

  public static final int exo_icon_fastforward = 0x7f0801ce;

  public static final int exo_icon_fullscreen_enter = 0x7f0801cf;

  public static final int exo_icon_fullscreen_exit = 0x7f0801d0;

  public static final int exo_icon_next = 0x7f0801d1;

  public static final int exo_icon_pause = 0x7f0801d2;

  public static final int exo_icon_play = 0x7f0801d3;

  public static final int exo_icon_previous = 0x7f0801d4;

  public static final int exo_icon_repeat_all = 0x7f0801d5;

  public static final int exo_icon_repeat_off = 0x7f0801d6;

  public static final int exo_icon_repeat_one = 0x7f0801d7;

  public static final int exo_icon_rewind = 0x7f0801d8;

  public static final int exo_icon_shuffle_off = 0x7f0801d9;

  public static final int exo_icon_shuffle_on = 0x7f0801da;

  public static final int exo_icon_stop = 0x7f0801db;

  public static final int exo_icon_vr = 0x7f0801dc;

  public static final int exo_notification_fastforward = 0x7f0801dd;

  public static final int exo_notification_next = 0x7f0801de;

  public static final int exo_notification_pause = 0x7f0801df;

  public static final int exo_notification_play = 0x7f0801e0;

  public static final int exo_notification_previous = 0x7f0801e1;

  public static final int exo_notification_rewind = 0x7f0801e2;

  public static final int exo_notification_small_icon = 0x7f0801e3;

  public static final int exo_notification_stop = 0x7f0801e4;

  /**
   * exo_rounded_rectangle, at 0x7f0801e5, sits between exo_notification_stop and the
   * exo_styled_controls_ run. That run then continues unbroken from 0x7f0801e6 to 0x7f0801fb.
   */
  public static final int exo_rounded_rectangle = 0x7f0801e5;

  public static final int exo_styled_controls_audiotrack = 0x7f0801e6;

  public static final int exo_styled_controls_check = 0x7f0801e7;

  public static final int exo_styled_controls_fastforward = 0x7f0801e8;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801e9;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801ea;

  public static final int exo_styled_controls_next = 0x7f0801eb;

  public static final int exo_styled_controls_overflow_hide = 0x7f0801ec;

  public static final int exo_styled_controls_overflow_show = 0x7f0801ed;

  public static final int exo_styled_controls_pause = 0x7f0801ee;

  public static final int exo_styled_controls_play = 0x7f0801ef;

  public static final int exo_styled_controls_previous = 0x7f0801f0;

  public static final int exo_styled_controls_repeat_all = 0x7f0801f1;

  public static final int exo_styled_controls_repeat_off = 0x7f0801f2;

  public static final int exo_styled_controls_repeat_one = 0x7f0801f3;

  public static final int exo_styled_controls_rewind = 0x7f0801f4;

  public static final int exo_styled_controls_settings = 0x7f0801f5;

  public static final int exo_styled_controls_shuffle_off = 0x7f0801f6;

  public static final int exo_styled_controls_shuffle_on = 0x7f0801f7;

  public static final int exo_styled_controls_speed = 0x7f0801f8;

  public static final int exo_styled_controls_subtitle_off = 0x7f0801f9;

  public static final int exo_styled_controls_subtitle_on = 0x7f0801fa;

  public static final int exo_styled_controls_vr = 0x7f0801fb;

  /**
   * filtebar_bg_shadow, spelled as it stands, is 0x7f0801fe, and the next name is
   * googleg_disabled_color_18 at 0x7f0802f6. The difference is 0xf8, or 248, which is the widest
   * gap in the list: 247 values with no name here.
   */
  public static final int filtebar_bg_shadow = 0x7f0801fe;

  public static final int googleg_disabled_color_18 = 0x7f0802f6;

  public static final int googleg_standard_color_18 = 0x7f0802f7;

  public static final int grey_white_ripple_effect = 0x7f0802f8;

  /**
   * grid_item_even_bg and grid_item_odd_bg are adjacent, 0x7f0802f9 and 0x7f0802fa. Computing
   * 0x7f0802f9 + (position % 2) would only work while that adjacency lasts, so alternating them
   * means choosing the constant explicitly.
   */
  public static final int grid_item_even_bg = 0x7f0802f9;

  public static final int grid_item_odd_bg = 0x7f0802fa;

  public static final int grid_item_with_border = 0x7f0802fb;

  public static final int ic_accordion_open = 0x7f0802fc;

  public static final int ic_activate_active_32dp = 0x7f0802fd;

  public static final int ic_activate_inactive_32dp = 0x7f0802fe;

  public static final int ic_add_item_to_a_list = 0x7f080301;

  public static final int ic_add_to_list = 0x7f080303;

  public static final int ic_add_to_list_blue = 0x7f080304;

  public static final int ic_admin_add = 0x7f080305;

  public static final int ic_advanced_search = 0x7f080306;

  public static final int ic_alert_25dp = 0x7f080307;

  public static final int ic_alert_red_19dp = 0x7f080308;

  public static final int ic_app_tutorials = 0x7f08030a;

  public static final int ic_archive_18dp = 0x7f08030b;

  public static final int ic_arrow_back_black_24 = 0x7f08030d;

  public static final int ic_arrow_back_white_24dp = 0x7f08030e;

  public static final int ic_arrow_down_24dp = 0x7f080310;

  public static final int ic_arrow_down_blue = 0x7f080311;

  public static final int ic_arrow_up_blue = 0x7f080315;

  /**
   * The ic_ and icn_ prefixes form separate families with overlapping shape names. For example,
   * ic_asscher_idle is 0x7f080317 while icn_asscher_idle is 0x7f0804e1, so replacing one prefix
   * with the other in a name lookup yields a different drawable.
   */
  public static final int ic_asscher_idle = 0x7f080317;

  public static final int ic_attention_16dp_red = 0x7f08031a;

  public static final int ic_auction_black = 0x7f08031b;

  public static final int ic_baguette_idle = 0x7f08031d;

  public static final int ic_baseline_view_headline_24px = 0x7f08031f;

  public static final int ic_big_phone_16dp = 0x7f080321;

  public static final int ic_bin_32 = 0x7f080322;

  public static final int ic_bin_black_32dp = 0x7f080323;

  public static final int ic_blue_cross_cancel = 0x7f080324;

  public static final int ic_blue_heart_filled = 0x7f080325;

  public static final int ic_briolette_idle = 0x7f080329;

  public static final int ic_bullets_idle = 0x7f08032d;

  public static final int ic_buy_now_colored = 0x7f080330;

  public static final int ic_buy_now_logo_cart_logo = 0x7f080331;

  public static final int ic_buynow_cart_white_24dp = 0x7f080336;

  public static final int ic_calculator_black = 0x7f080337;

  public static final int ic_calculator_blue_24dp = 0x7f080338;

  public static final int ic_calendar_32 = 0x7f08033a;

  public static final int ic_calendar_blue = 0x7f08033c;

  public static final int ic_calf_idle = 0x7f08033e;

  public static final int ic_call_answer = 0x7f08033f;

  public static final int ic_call_answer_low = 0x7f080340;

  public static final int ic_call_answer_video = 0x7f080341;

  public static final int ic_call_answer_video_low = 0x7f080342;

  public static final int ic_call_decline = 0x7f080343;

  public static final int ic_call_decline_low = 0x7f080344;

  public static final int ic_cart = 0x7f080345;

  public static final int ic_change_currency_24 = 0x7f080348;

  public static final int ic_change_text_size = 0x7f08034b;

  public static final int ic_chat_solid_24dp = 0x7f08034d;

  public static final int ic_check_accent_24dp = 0x7f080350;

  public static final int ic_check_black_24dp = 0x7f080351;

  public static final int ic_check_blue_24dp = 0x7f080352;

  public static final int ic_check_blue_32 = 0x7f080353;

  public static final int ic_check_circle = 0x7f080354;

  public static final int ic_check_circle_22dp = 0x7f080355;

  public static final int ic_circle = 0x7f080359;

  public static final int ic_clear_black_24 = 0x7f08035b;

  public static final int ic_clear_black_round_white_bg_24dp = 0x7f08035d;

  public static final int ic_clear_blue_20dp = 0x7f08035e;

  public static final int ic_clear_blue_22dp = 0x7f08035f;

  public static final int ic_clear_grey = 0x7f080360;

  public static final int ic_clear_grey_24dp = 0x7f080361;

  public static final int ic_clear_outlined_grey_24dp = 0x7f080363;

  public static final int ic_clear_red_20dp = 0x7f080364;

  public static final int ic_clear_white_48dp = 0x7f080366;

  public static final int ic_clock_black_24dp = 0x7f080367;

  public static final int ic_close_nobel_32 = 0x7f080369;

  public static final int ic_close_white_32dp = 0x7f08036a;

  public static final int ic_compare_black = 0x7f080370;

  public static final int ic_compare_blue = 0x7f080371;

  public static final int ic_compare_grey = 0x7f080372;

  public static final int ic_copy = 0x7f080379;

  public static final int ic_could_not_load_the_image = 0x7f08037a;

  public static final int ic_crown = 0x7f08037c;

  public static final int ic_cushion_all_idle = 0x7f080380;

  public static final int ic_cushion_brilliant_idle = 0x7f080381;

  public static final int ic_cushion_modified_idle = 0x7f080382;

  /**
   * ic_delete, ic_delete_outlined_red and ic_delete_white_21dp are 0x7f080386, 0x7f080389 and
   * 0x7f08038a. Other delete names elsewhere are further separate ids: icn_delete, ic_ml_delete
   * and intercom_ic_delete.
   */
  public static final int ic_delete = 0x7f080386;

  public static final int ic_delete_outlined_red = 0x7f080389;

  public static final int ic_delete_white_21dp = 0x7f08038a;

  public static final int ic_diamond = 0x7f08038c;

  public static final int ic_diamond_blue_32dp = 0x7f08038d;

  public static final int ic_diamond_calculation = 0x7f08038e;

  public static final int ic_diamonds_search_32 = 0x7f080390;

  public static final int ic_document = 0x7f080393;

  public static final int ic_done = 0x7f080395;

  public static final int ic_done_24dp = 0x7f080396;

  public static final int ic_done_black_24dp = 0x7f080398;

  public static final int ic_download = 0x7f08039a;

  public static final int ic_edit_pen_32 = 0x7f08039f;

  public static final int ic_emerald_idle = 0x7f0803a1;

  public static final int ic_empty_compare = 0x7f0803a3;

  public static final int ic_epaulette_idle = 0x7f0803a4;

  public static final int ic_euro_cut_idle = 0x7f0803a5;

  public static final int ic_eye_blue = 0x7f0803af;

  public static final int ic_fav_star = 0x7f0803b0;

  public static final int ic_favorite_24dp = 0x7f0803b1;

  public static final int ic_favorite_new_unselected = 0x7f0803b2;

  public static final int ic_favorite_new_yellow = 0x7f0803b3;

  public static final int ic_feedback_22dp = 0x7f0803b5;

  public static final int ic_filter_blue = 0x7f0803b9;

  public static final int ic_filter_white = 0x7f0803ba;

  public static final int ic_flanders_idle = 0x7f0803bc;

  public static final int ic_globe = 0x7f0803c2;

  public static final int ic_graph_32 = 0x7f0803c3;

  public static final int ic_greenstar = 0x7f0803c5;

  public static final int ic_grey_cross_cancel = 0x7f0803c6;

  public static final int ic_grey_heart_outlined = 0x7f0803c7;

  public static final int ic_half_moon_idle = 0x7f0803c9;

  /**
   * ic_heart_active_32dp (0x7f0803ca) and ic_heart_unactive_32dp (0x7f0803ce) are four apart, with
   * ic_heart_blue_32dp at 0x7f0803cb between them. A favorite toggle has to hold both constants
   * rather than derive one from the other.
   */
  public static final int ic_heart_active_32dp = 0x7f0803ca;

  public static final int ic_heart_blue_32dp = 0x7f0803cb;

  public static final int ic_heart_unactive_32dp = 0x7f0803ce;

  public static final int ic_hexagonal_idle = 0x7f0803d0;

  public static final int ic_image_32 = 0x7f0803d3;

  public static final int ic_info_32 = 0x7f0803d8;

  public static final int ic_info_black = 0x7f0803d9;

  public static final int ic_info_blue = 0x7f0803da;

  public static final int ic_info_blue_24 = 0x7f0803db;

  public static final int ic_info_white = 0x7f0803dd;

  public static final int ic_internet_16dp = 0x7f0803de;

  public static final int ic_jewelry_32dp = 0x7f0803e3;

  public static final int ic_keyboard_arrow_right_blue_24dp = 0x7f0803e6;

  public static final int ic_keyboard_black_24dp = 0x7f0803e7;

  public static final int ic_kite_idle = 0x7f0803e8;

  public static final int ic_link_32 = 0x7f0803eb;

  public static final int ic_location_pin_18dp = 0x7f0803f2;

  public static final int ic_locked_feature_menu = 0x7f0803f3;

  public static final int ic_lozenge_idle = 0x7f0803f9;

  public static final int ic_m3_chip_check = 0x7f0803fa;

  public static final int ic_m3_chip_checked_circle = 0x7f0803fb;

  public static final int ic_m3_chip_close = 0x7f0803fc;

  public static final int ic_marquise_idle = 0x7f080404;

  public static final int ic_measurements = 0x7f080407;

  public static final int ic_menu_whats_new = 0x7f08040f;

  public static final int ic_ml_delete = 0x7f080412;

  public static final int ic_ml_edit = 0x7f080413;

  public static final int ic_more_menu_people = 0x7f080419;

  public static final int ic_more_vert_white_24dp = 0x7f08041d;

  public static final int ic_move_32dp = 0x7f08041e;

  public static final int ic_mtrl_checked_circle = 0x7f08041f;

  public static final int ic_mtrl_chip_checked_black = 0x7f080420;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080421;

  public static final int ic_mtrl_chip_close_circle = 0x7f080422;

  public static final int ic_multiple_sellers_24dp = 0x7f080425;

  public static final int ic_my_listing_black_24dp = 0x7f080429;

  public static final int ic_new_label = 0x7f080434;

  public static final int ic_no_image_placeholder = 0x7f08043a;

  public static final int ic_no_image_text_placeholder = 0x7f08043b;

  public static final int ic_note = 0x7f08043d;

  public static final int ic_notifications = 0x7f080440;

  public static final int ic_octagonal_idle = 0x7f080441;

  public static final int ic_old_miner_idle = 0x7f080442;

  public static final int ic_oval_idle = 0x7f080449;

  public static final int ic_pear_idle = 0x7f08044c;

  public static final int ic_pen_link_water_16dp = 0x7f08044f;

  public static final int ic_pen_nobel_32 = 0x7f080450;

  public static final int ic_pentagonal_idle = 0x7f080454;

  public static final int ic_phone_18dp = 0x7f080455;

  public static final int ic_photo_camera_32dp = 0x7f080457;

  public static final int ic_pin = 0x7f080459;

  public static final int ic_plus = 0x7f08045d;

  public static final int ic_plus_32 = 0x7f08045e;

  public static final int ic_plus_32_blue = 0x7f08045f;

  public static final int ic_plus_large = 0x7f080461;

  public static final int ic_plus_white = 0x7f080462;

  public static final int ic_price_list = 0x7f080468;

  public static final int ic_price_statistics = 0x7f08046a;

  public static final int ic_primary_supplier_32dp = 0x7f08046b;

  public static final int ic_princess_idle = 0x7f08046c;

  public static final int ic_radiant_idle = 0x7f080472;

  public static final int ic_rap_net_member = 0x7f080473;

  public static final int ic_read_black_32dp = 0x7f080476;

  public static final int ic_refresh_32 = 0x7f080477;

  public static final int ic_release_notes = 0x7f080478;

  public static final int ic_remove = 0x7f080479;

  public static final int ic_remove_dd = 0x7f08047a;

  public static final int ic_reply_blue_32dp = 0x7f08047b;

  public static final int ic_report_black = 0x7f08047d;

  public static final int ic_report_blue = 0x7f08047e;

  public static final int ic_review = 0x7f080482;

  public static final int ic_rose_idle = 0x7f080486;

  public static final int ic_round_idle = 0x7f08048b;

  public static final int ic_save_20dp = 0x7f08048d;

  public static final int ic_save_32 = 0x7f08048e;

  public static final int ic_save_blue_32 = 0x7f08048f;

  public static final int ic_save_white_16dp = 0x7f080491;

  public static final int ic_search = 0x7f080492;

  /**
   * ic_search_black_24 (0x7f080493) and ic_search_black_24dp (0x7f080494) differ only by the dp
   * suffix. Size suffixes are not uniform in this list (compare ic_bin_32, ic_calendar_32 and
   * ic_settings_32dp), so the full name has to be matched exactly.
   */
  public static final int ic_search_black_24 = 0x7f080493;

  public static final int ic_search_black_24dp = 0x7f080494;

  public static final int ic_search_blue_32dp = 0x7f080495;

  public static final int ic_search_grey_24dp = 0x7f080497;

  public static final int ic_search_parameters = 0x7f080498;

  public static final int ic_search_white = 0x7f08049a;

  public static final int ic_settings_32dp = 0x7f08049e;

  public static final int ic_share_contact = 0x7f0804a2;

  public static final int ic_shared = 0x7f0804a5;

  public static final int ic_shield_idle = 0x7f0804a6;

  public static final int ic_shopping_cart_white_24dp = 0x7f0804a9;

  public static final int ic_sort_by_a = 0x7f0804ac;

  public static final int ic_sort_by_n = 0x7f0804ad;

  /**
   * ic_sort_white_32dp and ic_sort_white_up_32dp are 0x7f0804b0 and 0x7f0804b1. Code that flips a
   * sort indicator chooses between these two named values.
   */
  public static final int ic_sort_white_32dp = 0x7f0804b0;

  public static final int ic_sort_white_up_32dp = 0x7f0804b1;

  public static final int ic_sq_emerald_asscher_idle = 0x7f0804b2;

  public static final int ic_sq_emerald_idle = 0x7f0804b3;

  public static final int ic_sq_radiant_idle = 0x7f0804b4;

  public static final int ic_square_idle = 0x7f0804b5;

  public static final int ic_star_idle = 0x7f0804b6;

  public static final int ic_statistics = 0x7f0804b7;

  public static final int ic_support = 0x7f0804bb;

  public static final int ic_support_info_24 = 0x7f0804bc;

  public static final int ic_tapered_baguette_idle = 0x7f0804bd;

  public static final int ic_tapered_idle = 0x7f0804be;

  public static final int ic_timeline_32 = 0x7f0804c0;

  public static final int ic_translator = 0x7f0804c3;

  public static final int ic_trapezoid_idle = 0x7f0804c4;

  public static final int ic_triangular_idle = 0x7f0804c6;

  public static final int ic_trilliant_idle = 0x7f0804c7;

  public static final int ic_undo_blue_light_24dp = 0x7f0804c9;

  public static final int ic_undo_blue_light_32 = 0x7f0804ca;

  public static final int ic_unread_black_32dp = 0x7f0804cc;

  public static final int ic_update = 0x7f0804cd;

  public static final int ic_video = 0x7f0804d0;

  public static final int ic_video_large = 0x7f0804d3;

  public static final int ic_view_image_list_white_24dp = 0x7f0804d5;

  public static final int ic_view_sequential_white_24dp = 0x7f0804d6;

  public static final int ic_view_stream_white_24dp = 0x7f0804d7;

  public static final int ic_welcome_handshake = 0x7f0804dd;

  /**
   * icn_asscher, icn_asscher_blue and icn_asscher_idle are three ids, 0x7f0804df to 0x7f0804e1.
   * The bare shape name exists only for some shapes (asscher, cushion, emerald, oval, pear,
   * princess, radiant, round). Most other shapes have only the _blue and _idle forms.
   */
  public static final int icn_asscher = 0x7f0804df;

  public static final int icn_asscher_blue = 0x7f0804e0;

  public static final int icn_asscher_idle = 0x7f0804e1;

  /**
   * For many shapes the _blue id is one below the _idle id, for example icn_baguette_blue
   * 0x7f0804e2 and icn_baguette_idle 0x7f0804e3. The rule breaks for cushion, where
   * icn_cushion_blue is 0x7f0804ed and icn_cushion_idle is 0x7f0804f0. Deriving idle as blue + 1
   * would give 0x7f0804ee, which has no name here, so each shape's pair has to be written out.
   */
  public static final int icn_baguette_blue = 0x7f0804e2;

  public static final int icn_baguette_idle = 0x7f0804e3;

  public static final int icn_briolette_blue = 0x7f0804e4;

  public static final int icn_briolette_idle = 0x7f0804e5;

  public static final int icn_bullets_blue = 0x7f0804e6;

  public static final int icn_bullets_idle = 0x7f0804e7;

  public static final int icn_calf_blue = 0x7f0804e9;

  public static final int icn_calf_idle = 0x7f0804ea;

  /**
   * icn_cushion, icn_cushion_blue, icn_cushion_idle, icn_cushion_modified_blue,
   * icn_cushion_modified_idle and icn_cushionmod are six distinct ids. icn_cushionmod, at
   * 0x7f0804f3, is not either of the icn_cushion_modified_ values, 0x7f0804f1 and 0x7f0804f2.
   */
  public static final int icn_cushion = 0x7f0804ec;

  public static final int icn_cushion_blue = 0x7f0804ed;

  public static final int icn_cushion_idle = 0x7f0804f0;

  public static final int icn_cushion_modified_blue = 0x7f0804f1;

  public static final int icn_cushion_modified_idle = 0x7f0804f2;

  public static final int icn_cushionmod = 0x7f0804f3;

  public static final int icn_delete = 0x7f0804f4;

  public static final int icn_edit_input = 0x7f0804f5;

  public static final int icn_emerald = 0x7f0804f6;

  public static final int icn_emerald_blue = 0x7f0804f7;

  public static final int icn_emerald_idle = 0x7f0804f8;

  public static final int icn_epaulette_idle = 0x7f0804f9;

  public static final int icn_european_cut_blue = 0x7f0804fa;

  public static final int icn_european_cut_idle = 0x7f0804fb;

  public static final int icn_field_select_open = 0x7f080503;

  public static final int icn_filter_dropdown = 0x7f080504;

  public static final int icn_find_people = 0x7f080505;

  public static final int icn_flanders_blue = 0x7f080506;

  public static final int icn_flanders_idle = 0x7f080507;

  public static final int icn_half_moon_blue = 0x7f080508;

  public static final int icn_half_moon_idle = 0x7f080509;

  public static final int icn_heart = 0x7f08050a;

  public static final int icn_heart_blue = 0x7f08050b;

  public static final int icn_heart_idle = 0x7f08050c;

  public static final int icn_hexagonal_blue = 0x7f08050d;

  public static final int icn_hexagonal_idle = 0x7f08050e;

  public static final int icn_img_item = 0x7f08050f;

  public static final int icn_kite_blue = 0x7f080511;

  public static final int icn_kite_idle = 0x7f080512;

  public static final int icn_lozenge_blue = 0x7f080518;

  public static final int icn_lozenge_idle = 0x7f080519;

  public static final int icn_marquise_blue = 0x7f08051a;

  public static final int icn_marquise_idle = 0x7f08051b;

  public static final int icn_member_location = 0x7f08051c;

  public static final int icn_menu_arrow = 0x7f08051d;

  public static final int icn_menu_arrow_close = 0x7f08051e;

  public static final int icn_menu_arrow_open = 0x7f08051f;

  public static final int icn_menu_search = 0x7f080522;

  public static final int icn_new_msg = 0x7f080524;

  public static final int icn_octagonal_blue = 0x7f080525;

  public static final int icn_octagonal_idle = 0x7f080526;

  /**
   * icn_old_miner_blue, icn_old_miner_idle, icn_oldminer_blue and icn_oldminer_idle are four
   * separate ids, 0x7f080527 through 0x7f08052a. Whether the name has an underscore decides which
   * pair a caller gets.
   */
  public static final int icn_old_miner_blue = 0x7f080527;

  public static final int icn_old_miner_idle = 0x7f080528;

  public static final int icn_oldminer_blue = 0x7f080529;

  public static final int icn_oldminer_idle = 0x7f08052a;

  public static final int icn_oval = 0x7f08052b;

  public static final int icn_oval_blue = 0x7f08052c;

  public static final int icn_oval_idle = 0x7f08052d;

  public static final int icn_pear = 0x7f08052e;

  public static final int icn_pear_blue = 0x7f08052f;

  public static final int icn_pear_idle = 0x7f080530;

  public static final int icn_pentagonal_blue = 0x7f080531;

  public static final int icn_pentagonal_idle = 0x7f080532;

  public static final int icn_princess = 0x7f080534;

  public static final int icn_princess_blue = 0x7f080535;

  public static final int icn_princess_idle = 0x7f080536;

  public static final int icn_radiant = 0x7f080537;

  public static final int icn_radiant_blue = 0x7f080538;

  public static final int icn_radiant_idle = 0x7f080539;

  public static final int icn_rose_blue = 0x7f08053a;

  public static final int icn_rose_idle = 0x7f08053b;

  public static final int icn_round = 0x7f08053c;

  public static final int icn_round_blue = 0x7f08053d;

  public static final int icn_round_idle = 0x7f08053e;

  public static final int icn_search_input = 0x7f08053f;

  public static final int icn_selected = 0x7f080540;

  public static final int icn_shield_blue = 0x7f080541;

  public static final int icn_shield_idle = 0x7f080542;

  public static final int icn_sq_emerald_blue = 0x7f080544;

  public static final int icn_sq_emerald_idle = 0x7f080545;

  public static final int icn_square_blue = 0x7f080546;

  public static final int icn_square_idle = 0x7f080547;

  public static final int icn_square_radiant_blue = 0x7f080548;

  public static final int icn_square_radiant_idle = 0x7f080549;

  public static final int icn_star_blue = 0x7f08054a;

  public static final int icn_star_idle = 0x7f08054b;

  public static final int icn_tapered_baguette_blue = 0x7f08054c;

  public static final int icn_tapered_baguette_idle = 0x7f08054d;

  public static final int icn_tapered_bullet_blue = 0x7f08054e;

  public static final int icn_tapered_bullet_idle = 0x7f08054f;

  public static final int icn_trapezoid_blue = 0x7f080553;

  public static final int icn_trapezoid_idle = 0x7f080554;

  public static final int icn_triangular_blue = 0x7f080555;

  public static final int icn_triangular_idle = 0x7f080556;

  public static final int icn_trilliant_blue = 0x7f080557;

  public static final int icn_trilliant_idle = 0x7f080558;

  public static final int ico_app_tutorials_large = 0x7f08055a;

  /**
   * icon_heart_idle (0x7f08055b) and icn_heart_idle (0x7f08050c) differ only in the prefix
   * spelling. They are distinct ids, as are ico_app_tutorials_large and ic_app_tutorials.
   */
  public static final int icon_heart_idle = 0x7f08055b;

  public static final int img_profile_default = 0x7f08055c;

  /**
   * The intercom_ names form one unbroken run from 0x7f08055e through 0x7f0805db. 0x5db minus
   * 0x55e plus one is 126, which matches the 126 intercom_ names listed here.
   */
  public static final int intercom_article_book_icon = 0x7f08055e;

  public static final int intercom_article_webview_loading_state = 0x7f08055f;

  public static final int intercom_attribute_date = 0x7f080560;

  public static final int intercom_attribute_spinner = 0x7f080561;

  public static final int intercom_attribute_spinner_rotate = 0x7f080562;

  public static final int intercom_attribute_submit_arrow = 0x7f080563;

  public static final int intercom_attribute_submit_button_background = 0x7f080564;

  public static final int intercom_attribute_submit_button_background_ripple = 0x7f080565;

  public static final int intercom_attribute_verified_tick = 0x7f080566;

  public static final int intercom_back = 0x7f080567;

  public static final int intercom_boolean_attribute_left = 0x7f080568;

  public static final int intercom_boolean_attribute_left_background_ripple = 0x7f080569;

  public static final int intercom_boolean_attribute_right = 0x7f08056a;

  public static final int intercom_boolean_attribute_right_background_ripple = 0x7f08056b;

  public static final int intercom_border = 0x7f08056c;

  public static final int intercom_bubble_background = 0x7f08056d;

  /**
   * The bubble background names cover admin and user, each with bottom, middle and top, in six
   * consecutive ids from 0x7f08056e to 0x7f080573. Each combination has its own constant, so a
   * caller picks by both sender and position.
   */
  public static final int intercom_bubble_background_admin_bottom = 0x7f08056e;

  public static final int intercom_bubble_background_admin_middle = 0x7f08056f;

  public static final int intercom_bubble_background_admin_top = 0x7f080570;

  public static final int intercom_bubble_background_user_bottom = 0x7f080571;

  public static final int intercom_bubble_background_user_middle = 0x7f080572;

  public static final int intercom_bubble_background_user_top = 0x7f080573;

  public static final int intercom_carousel_action_button_background = 0x7f080574;

  public static final int intercom_carousel_action_button_background_ripple = 0x7f080575;

  public static final int intercom_check = 0x7f080576;

  public static final int intercom_chevron = 0x7f080577;

  public static final int intercom_circular_shadow = 0x7f080578;

  public static final int intercom_clock = 0x7f080579;

  public static final int intercom_close = 0x7f08057a;

  public static final int intercom_close_round = 0x7f08057b;

  public static final int intercom_composer_circular_ripple = 0x7f08057c;

  public static final int intercom_composer_close_icon = 0x7f08057d;

  public static final int intercom_composer_dark_circle = 0x7f08057e;

  public static final int intercom_composer_gallery_expand = 0x7f08057f;

  public static final int intercom_composer_ic_send = 0x7f080580;

  public static final int intercom_composer_progress_wheel = 0x7f080581;

  public static final int intercom_composer_send_background = 0x7f080582;

  public static final int intercom_composer_send_icon = 0x7f080583;

  public static final int intercom_composer_undo_icon = 0x7f080584;

  public static final int intercom_composer_white_circle = 0x7f080585;

  public static final int intercom_content_loading = 0x7f080586;

  public static final int intercom_conversation_card = 0x7f080587;

  public static final int intercom_conversation_card_background = 0x7f080588;

  public static final int intercom_conversation_card_question = 0x7f080589;

  public static final int intercom_conversation_loading = 0x7f08058a;

  public static final int intercom_default_avatar_icon = 0x7f08058b;

  public static final int intercom_dot_selected_dark = 0x7f08058c;

  public static final int intercom_dot_selected_light = 0x7f08058d;

  public static final int intercom_dot_unselected_dark = 0x7f08058e;

  public static final int intercom_dot_unselected_light = 0x7f08058f;

  public static final int intercom_empty_tall_divider = 0x7f080590;

  public static final int intercom_expand_arrow = 0x7f080591;

  public static final int intercom_external_link = 0x7f080592;

  public static final int intercom_gif_search_icon = 0x7f080593;

  public static final int intercom_help_center_loading_state = 0x7f080594;

  public static final int intercom_help_centre_icon = 0x7f080595;

  public static final int intercom_ic_ai = 0x7f080596;

  public static final int intercom_ic_alert_circle = 0x7f080597;

  public static final int intercom_ic_attachment = 0x7f080598;

  public static final int intercom_ic_avatar_person = 0x7f080599;

  public static final int intercom_ic_delete = 0x7f08059a;

  public static final int intercom_ic_document = 0x7f08059b;

  public static final int intercom_ic_error = 0x7f08059c;

  public static final int intercom_ic_fin_avatar = 0x7f08059d;

  public static final int intercom_ic_fin_avatar_negative = 0x7f08059e;

  public static final int intercom_ic_fin_avatar_positive = 0x7f08059f;

  public static final int intercom_ic_gif_input = 0x7f0805a0;

  public static final int intercom_ic_image = 0x7f0805a1;

  public static final int intercom_ic_image_input = 0x7f0805a2;

  public static final int intercom_ic_info = 0x7f0805a3;

  public static final int intercom_ic_pick_date = 0x7f0805a4;

  public static final int intercom_ic_pick_time = 0x7f0805a5;

  public static final int intercom_ic_reload = 0x7f0805a6;

  public static final int intercom_ic_text_input = 0x7f0805a7;

  public static final int intercom_ic_video = 0x7f0805a8;

  public static final int intercom_ic_warning = 0x7f0805a9;

  public static final int intercom_icn_attachment = 0x7f0805aa;

  public static final int intercom_icn_fb = 0x7f0805ab;

  public static final int intercom_icn_twitter = 0x7f0805ac;

  public static final int intercom_image_load_failed = 0x7f0805ad;

  public static final int intercom_inbox_loading_state = 0x7f0805ae;

  public static final int intercom_input_gallery = 0x7f0805af;

  public static final int intercom_input_gif = 0x7f0805b0;

  public static final int intercom_input_text = 0x7f0805b1;

  public static final int intercom_is_typing_grey_dot = 0x7f0805b2;

  public static final int intercom_launcher_icon = 0x7f0805b3;

  public static final int intercom_list_arrow_down = 0x7f0805b4;

  public static final int intercom_list_divider = 0x7f0805b5;

  public static final int intercom_logo = 0x7f0805b6;

  public static final int intercom_message_error = 0x7f0805b7;

  public static final int intercom_messages_icon = 0x7f0805b8;

  public static final int intercom_new_conversation_send_button = 0x7f0805b9;

  public static final int intercom_note_background = 0x7f0805ba;

  public static final int intercom_open_help_center = 0x7f0805bb;

  public static final int intercom_part_fade_bottom = 0x7f0805bc;

  public static final int intercom_play_arrow = 0x7f0805bd;

  public static final int intercom_post_gradient = 0x7f0805be;

  public static final int intercom_preview_pill = 0x7f0805bf;

  public static final int intercom_progress_wheel = 0x7f0805c0;

  public static final int intercom_push_icon = 0x7f0805c1;

  public static final int intercom_quick_reply_background = 0x7f0805c2;

  /**
   * intercom_reaction_happy, intercom_reaction_neutral and intercom_reaction_sad are the
   * consecutive values 0x7f0805c3, 0x7f0805c4 and 0x7f0805c5.
   */
  public static final int intercom_reaction_happy = 0x7f0805c3;

  public static final int intercom_reaction_neutral = 0x7f0805c4;

  public static final int intercom_reaction_sad = 0x7f0805c5;

  public static final int intercom_rounded_image_preview = 0x7f0805c6;

  public static final int intercom_rounded_toast = 0x7f0805c7;

  public static final int intercom_search_rect = 0x7f0805c8;

  public static final int intercom_send = 0x7f0805c9;

  public static final int intercom_send_message_icon = 0x7f0805ca;

  public static final int intercom_snooze = 0x7f0805cb;

  public static final int intercom_solid_circle = 0x7f0805cc;

  public static final int intercom_spinner = 0x7f0805cd;

  public static final int intercom_square_image_preview = 0x7f0805ce;

  public static final int intercom_submitted = 0x7f0805cf;

  public static final int intercom_survey_loading_state = 0x7f0805d0;

  public static final int intercom_tab_dot_selector_dark = 0x7f0805d1;

  public static final int intercom_tab_dot_selector_light = 0x7f0805d2;

  public static final int intercom_text_attribute_input_background = 0x7f0805d3;

  public static final int intercom_ticket_detail_icon = 0x7f0805d4;

  public static final int intercom_ticket_notification = 0x7f0805d5;

  public static final int intercom_top_shadow = 0x7f0805d6;

  public static final int intercom_transparent_dark_circle = 0x7f0805d7;

  public static final int intercom_twitter = 0x7f0805d8;

  public static final int intercom_video_shadow = 0x7f0805d9;

  public static final int intercom_video_thumbnail_fallback = 0x7f0805da;

  public static final int intercom_white_cursor = 0x7f0805db;

  public static final int jewelry_search_edit_text = 0x7f0805dc;

  public static final int keyboard_button = 0x7f0805dd;

  public static final int keyboard_button_background = 0x7f0805de;

  /**
   * m3_appbar_background is 0x7f0805e5, while keyboard_button_background just above is 0x7f0805de.
   * The six values 0x7f0805df through 0x7f0805e4 have no name in this class.
   */
  public static final int m3_appbar_background = 0x7f0805e5;

  /**
   * m3_avd_hide_password, m3_avd_show_password and m3_password_eye (0x7f0805e6 to 0x7f0805e8) are
   * distinct from avd_hide_password, avd_show_password and design_password_eye above. Three
   * prefixes share these name endings, and the prefix decides the id.
   */
  public static final int m3_avd_hide_password = 0x7f0805e6;

  public static final int m3_avd_show_password = 0x7f0805e7;

  public static final int m3_password_eye = 0x7f0805e8;

  public static final int m3_popupmenu_background_overlay = 0x7f0805e9;

  public static final int m3_radiobutton_ripple = 0x7f0805ea;

  public static final int m3_selection_control_ripple = 0x7f0805eb;

  public static final int m3_tabs_background = 0x7f0805ec;

  public static final int m3_tabs_line_indicator = 0x7f0805ed;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0805ee;

  public static final int m3_tabs_transparent_background = 0x7f0805ef;

  public static final int material_cursor_drawable = 0x7f0805f1;

  public static final int material_ic_calendar_black_24dp = 0x7f0805f2;

  public static final int material_ic_clear_black_24dp = 0x7f0805f3;

  public static final int material_ic_edit_black_24dp = 0x7f0805f4;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0805f5;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0805f6;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0805f7;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0805f8;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0805f9;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0805fa;

  public static final int mtrl_bottomsheet_drag_handle = 0x7f0805fb;

  public static final int mtrl_checkbox_button = 0x7f0805fc;

  /**
   * In the mtrl_checkbox_button transition names, word order matters.
   * mtrl_checkbox_button_icon_checked_unchecked is 0x7f080600 and
   * mtrl_checkbox_button_icon_unchecked_checked is 0x7f080603, so reversing the two words selects
   * a different id.
   */
  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f0805fd;

  public static final int mtrl_checkbox_button_icon = 0x7f0805fe;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f0805ff;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080600;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080601;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080602;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080603;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080604;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080605;

  public static final int mtrl_dialog_background = 0x7f080606;

  public static final int mtrl_dropdown_arrow = 0x7f080607;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080608;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080609;

  public static final int mtrl_ic_cancel = 0x7f08060a;

  public static final int mtrl_ic_check_mark = 0x7f08060b;

  public static final int mtrl_ic_checkbox_checked = 0x7f08060c;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f08060d;

  public static final int mtrl_ic_error = 0x7f08060e;

  public static final int mtrl_ic_indeterminate = 0x7f08060f;

  public static final int mtrl_navigation_bar_item_background = 0x7f080610;

  public static final int mtrl_popupmenu_background = 0x7f080611;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080612;

  /**
   * The ten mtrl_switch_thumb_ names run without a gap from 0x7f080613 to 0x7f08061c. Word order
   * again decides the id: mtrl_switch_thumb_checked_pressed is 0x7f080615, while
   * mtrl_switch_thumb_pressed_checked is 0x7f080618.
   */
  public static final int mtrl_switch_thumb = 0x7f080613;

  public static final int mtrl_switch_thumb_checked = 0x7f080614;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080615;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080616;

  public static final int mtrl_switch_thumb_pressed = 0x7f080617;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080618;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f080619;

  public static final int mtrl_switch_thumb_unchecked = 0x7f08061a;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08061b;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08061c;

  public static final int mtrl_switch_track = 0x7f08061d;

  public static final int mtrl_switch_track_decoration = 0x7f08061e;

  public static final int mtrl_tabs_default_indicator = 0x7f08061f;

  public static final int multi_select_background = 0x7f080620;

  public static final int navigation_empty_icon = 0x7f080622;

  public static final int notification_action_background = 0x7f080623;

  public static final int notification_bg = 0x7f080624;

  public static final int notification_bg_low = 0x7f080625;

  public static final int notification_bg_low_normal = 0x7f080626;

  public static final int notification_bg_low_pressed = 0x7f080627;

  public static final int notification_bg_normal = 0x7f080628;

  public static final int notification_bg_normal_pressed = 0x7f080629;

  public static final int notification_icon_background = 0x7f08062a;

  /**
   * notification_icon_background is 0x7f08062a and notification_template_icon_bg is 0x7f08062c.
   * The value 0x7f08062b between them carries no name here.
   */
  public static final int notification_template_icon_bg = 0x7f08062c;

  public static final int notification_template_icon_low_bg = 0x7f08062d;

  public static final int notification_tile_bg = 0x7f08062e;

  public static final int notify_panel_notification_icon_bg = 0x7f08062f;

  public static final int orange_border_background = 0x7f080630;

  public static final int powered_by_zenvozo_logo = 0x7f080631;

  public static final int powered_by_zenvozo_logo_white = 0x7f080632;

  public static final int preference_list_divider_material = 0x7f080633;

  /**
   * zenvozo_edit_text is 0x7f080644, while preference_list_divider_material just above is
   * 0x7f080633. The difference is 0x11, or 17, leaving 16 unnamed values. The zenvozo_ names also
   * appear before the rounded_ names because the fields are ordered by value, not alphabetically.
   */
  public static final int zenvozo_edit_text = 0x7f080644;

  public static final int zenvozo_edit_text_with_pen = 0x7f080645;

  public static final int zenvozo_logo = 0x7f080647;

  public static final int rounded_background_black = 0x7f080649;

  public static final int rounded_border_3dp = 0x7f08064b;

  public static final int rounded_grey_bg = 0x7f08064d;

  public static final int rounded_left_corners_grey_bg = 0x7f08064e;

  public static final int rounded_progress_bg = 0x7f08064f;

  public static final int rounded_right_corners_grey_bg = 0x7f080650;

  public static final int rounded_vertical_line = 0x7f080651;

  /**
   * The four rounded_view_pager_ names cover left and right buttons, each selected or unselected,
   * as the consecutive ids 0x7f080652 to 0x7f080655. Each side and state pair has its own
   * constant.
   */
  public static final int rounded_view_pager_left_button_selected = 0x7f080652;

  public static final int rounded_view_pager_left_button_unselected = 0x7f080653;

  public static final int rounded_view_pager_right_button_selected = 0x7f080654;

  public static final int rounded_view_pager_right_button_unselected = 0x7f080655;

  public static final int rounded_white_dialog_bg = 0x7f080656;

  public static final int search_btn_bg = 0x7f080659;

  public static final int search_btn_rounded_bg = 0x7f08065a;

  /**
   * search_edit_text, search_edit_text_activated, search_edit_text_focus and search_edit_text_idle
   * are 0x7f08065b to 0x7f08065e. The base name is an id of its own, apart from the three state
   * names.
   */
  public static final int search_edit_text = 0x7f08065b;

  public static final int search_edit_text_activated = 0x7f08065c;

  public static final int search_edit_text_focus = 0x7f08065d;

  public static final int search_edit_text_idle = 0x7f08065e;

  public static final int selectable_item_background = 0x7f080660;

  public static final int selectable_item_background_selected = 0x7f080661;

  public static final int spinner_bg = 0x7f080667;

  public static final int tara_bg_ripple_effect = 0x7f08066c;

  public static final int test_level_drawable = 0x7f08067f;

  public static final int toolbar_button_bg = 0x7f080681;

  public static final int toolbar_button_border_idle = 0x7f080682;

  public static final int toolbar_button_border_pressed = 0x7f080683;

  public static final int tooltip_frame_dark = 0x7f080684;

  public static final int tooltip_frame_light = 0x7f080685;

  public static final int transparent = 0x7f080687;

  public static final int view_horizontal_divider_grey = 0x7f080688;

  public static final int white_bg_ripple_effect = 0x7f080689;

  public static final int white_circle = 0x7f08068b;

  /**
   * white_small_corners_bg, at 0x7f08068c, is the highest value. The 868 names here span
   * 0x7f080087 to 0x7f08068c, which is 1542 possible values, so 674 of them carry no name in this
   * class. None of the values is 0, so callers can use 0 as a "none chosen" marker without
   * clashing with any name here.
   */
  public static final int white_small_corners_bg = 0x7f08068c;

  /**
   * A private constructor together with final on the class means other classes can neither write
   * new R$drawable() nor subclass it. The fields are reached only statically, and the empty body
   * does no work.
   */
  private R$drawable() {
  }
}
