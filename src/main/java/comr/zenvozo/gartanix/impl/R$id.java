/*
 * Holds a flat table of int identifiers, one public static final field per name, and no behaviour
 * besides a private constructor. Most fields are compile-time constants set in their declarations,
 * so the compiler copies each value into every class that reads it, and such reads never load or
 * initialize this class. The rest are blank finals set in the static block at the end. Reads of
 * those go to the field at run time and first trigger initialization of this class. Every value
 * shown shares the high half 0x7f0a, and the low half rises as the names run down the file in
 * ASCII order, with gaps where numbers are skipped. Nothing changes after initialization, so
 * callers share no mutable state and need no call order.
 */
package comr.zenvozo.gartanix.impl;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated, so
 * it is used only through static reads such as R$id.zoom. The dollar sign is a legal identifier
 * character in Java, so R$id is an ordinary top-level class name here and source code must spell
 * the dollar out.
 */
public final class R$id {
  /**
   * Uppercase letters sort before the underscore and before lowercase letters in ASCII. That is
   * why the eight uppercase names open the list and hold the lowest values, starting at 0x7f0a0006
   * here. BOTTOM_END and bottom (0x7f0a0123) are separate ids, so a lookup keyed by one never
   * matches the other.
   */
  public static final int BOTTOM_END = 0x7f0a0006;

  public static final int BOTTOM_START = 0x7f0a0007;

  /**
   * BOTTOM_START ends at 0x7f0a0007 and this field jumps to 0x7f0a002f, so the 39 numbers
   * 0x7f0a0008 through 0x7f0a002e have no field here. Gaps like this recur throughout, so two
   * names that sit next to each other do not have to differ by one.
   */
  public static final int NO_DEBUG = 0x7f0a002f;

  public static final int SHOW_ALL = 0x7f0a003b;

  public static final int SHOW_PATH = 0x7f0a003c;

  public static final int SHOW_PROGRESS = 0x7f0a003d;

  public static final int TOP_END = 0x7f0a004c;

  public static final int TOP_START = 0x7f0a004d;

  /**
   * The leading underscore (0x5f) sorts after TOP_START's uppercase letters and before lowercase,
   * which places this field between TOP_START (0x7f0a004d) and accelerate (0x7f0a0058). It takes
   * 0x7f0a0057, right below accelerate.
   */
  public static final int _office_container = 0x7f0a0057;

  public static final int accelerate = 0x7f0a0058;

  public static final int accessibility_action_clickable_span = 0x7f0a0059;

  /**
   * The 32 fields from _0 to _31 fill 0x7f0a005a through 0x7f0a0079 with no gap, but they follow
   * string order, not numeric order. So _1 is 0x7f0a005b and _10 comes next at 0x7f0a005c. Worked
   * example: _0 plus 2 gives 0x7f0a005c, which is _10, while _2 sits at 0x7f0a0066, or _0 plus 12.
   * An index-to-id mapping therefore has to name each field or use a lookup table.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a005a;

  public static final int accessibility_custom_action_1 = 0x7f0a005b;

  public static final int accessibility_custom_action_10 = 0x7f0a005c;

  public static final int accessibility_custom_action_11 = 0x7f0a005d;

  public static final int accessibility_custom_action_12 = 0x7f0a005e;

  public static final int accessibility_custom_action_13 = 0x7f0a005f;

  public static final int accessibility_custom_action_14 = 0x7f0a0060;

  public static final int accessibility_custom_action_15 = 0x7f0a0061;

  public static final int accessibility_custom_action_16 = 0x7f0a0062;

  public static final int accessibility_custom_action_17 = 0x7f0a0063;

  public static final int accessibility_custom_action_18 = 0x7f0a0064;

  public static final int accessibility_custom_action_19 = 0x7f0a0065;

  /**
   * Because "2" sorts after "19", this field follows _19 (0x7f0a0065) and takes 0x7f0a0066. _20
   * through _29 then run on from 0x7f0a0067.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0066;

  public static final int accessibility_custom_action_20 = 0x7f0a0067;

  public static final int accessibility_custom_action_21 = 0x7f0a0068;

  public static final int accessibility_custom_action_22 = 0x7f0a0069;

  public static final int accessibility_custom_action_23 = 0x7f0a006a;

  public static final int accessibility_custom_action_24 = 0x7f0a006b;

  public static final int accessibility_custom_action_25 = 0x7f0a006c;

  public static final int accessibility_custom_action_26 = 0x7f0a006d;

  public static final int accessibility_custom_action_27 = 0x7f0a006e;

  public static final int accessibility_custom_action_28 = 0x7f0a006f;

  public static final int accessibility_custom_action_29 = 0x7f0a0070;

  public static final int accessibility_custom_action_3 = 0x7f0a0071;

  public static final int accessibility_custom_action_30 = 0x7f0a0072;

  public static final int accessibility_custom_action_31 = 0x7f0a0073;

  public static final int accessibility_custom_action_4 = 0x7f0a0074;

  public static final int accessibility_custom_action_5 = 0x7f0a0075;

  public static final int accessibility_custom_action_6 = 0x7f0a0076;

  public static final int accessibility_custom_action_7 = 0x7f0a0077;

  public static final int accessibility_custom_action_8 = 0x7f0a0078;

  /**
   * This is the last of the 32 accessibility fields at 0x7f0a0079. The next number, 0x7f0a007a,
   * belongs to account_title, which is set in the static block rather than here.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0079;

  /**
   * Blank final that gets 0x7f0a007a in the static block. It is not a constant expression, so it
   * cannot be a switch case label or an annotation value. Each read from another class is a real
   * field access that first initializes R$id, unlike the inline fields around it, whose values are
   * folded into the reader.
   */
  public static final int account_title;

  /**
   * Takes 0x7f0a007c, so 0x7f0a007b is unused. The names that follow show the ASCII rank of
   * digits, then uppercase, then underscore: action0, actionDown, actionDownUp, actionUp and
   * action_bar run 0x7c through 0x80.
   */
  public static final int action0 = 0x7f0a007c;

  public static final int actionDown = 0x7f0a007d;

  public static final int actionDownUp = 0x7f0a007e;

  public static final int actionUp = 0x7f0a007f;

  public static final int action_bar = 0x7f0a0080;

  public static final int action_bar_activity_content = 0x7f0a0081;

  public static final int action_bar_container = 0x7f0a0082;

  public static final int action_bar_root = 0x7f0a0083;

  public static final int action_bar_spinner = 0x7f0a0084;

  public static final int action_bar_subtitle = 0x7f0a0085;

  public static final int action_bar_title = 0x7f0a0086;

  public static final int action_button = 0x7f0a0087;

  public static final int action_container = 0x7f0a0088;

  public static final int action_context_bar = 0x7f0a0089;

  public static final int action_divider = 0x7f0a008a;

  public static final int action_image = 0x7f0a008b;

  public static final int action_menu_divider = 0x7f0a008c;

  public static final int action_menu_presenter = 0x7f0a008d;

  public static final int action_mode_bar = 0x7f0a008e;

  public static final int action_mode_bar_stub = 0x7f0a008f;

  public static final int action_mode_close_button = 0x7f0a0090;

  public static final int action_text = 0x7f0a0091;

  public static final int actions = 0x7f0a0092;

  /**
   * Gets 0x7f0a0093 in the static block and sits between actions (0x7f0a0092) and
   * activity_chooser_view_content (0x7f0a0094). The numbering continues across both kinds of
   * field, so a value alone does not tell whether its field is a constant or a static-block field.
   */
  public static final int actions_button;

  public static final int activity_chooser_view_content = 0x7f0a0094;

  public static final int ad_image_view = 0x7f0a0095;

  public static final int add = 0x7f0a0096;

  /**
   * addition_term (0x98) and addition_value (0x99) are set in the static block. They follow add
   * (0x96, inline), so 0x97 is unused, and 0x9a through 0x9c are skipped before additions takes
   * 0x9d.
   */
  public static final int addition_term;

  public static final int addition_value;

  public static final int additions;

  public static final int adjust_height = 0x7f0a009e;

  public static final int adjust_width = 0x7f0a009f;

  public static final int alertTitle = 0x7f0a00a5;

  public static final int alignBounds = 0x7f0a00a6;

  public static final int alignMargins = 0x7f0a00a7;

  public static final int aligned = 0x7f0a00a8;

  public static final int allStates = 0x7f0a00aa;

  public static final int always = 0x7f0a00ab;

  public static final int androidx_compose_ui_view_composition_context = 0x7f0a00ad;

  public static final int animateToEnd = 0x7f0a00af;

  public static final int animateToStart = 0x7f0a00b0;

  public static final int antiClockwise = 0x7f0a00b1;

  public static final int anticipate = 0x7f0a00b2;

  public static final int app_bar_layout = 0x7f0a00b3;

  public static final int arc = 0x7f0a00b5;

  public static final int article_container = 0x7f0a00b6;

  public static final int article_contents = 0x7f0a00b7;

  public static final int article_error_text_view = 0x7f0a00b8;

  public static final int article_error_views = 0x7f0a00b9;

  public static final int article_loading_view = 0x7f0a00ba;

  public static final int article_reactions = 0x7f0a00bb;

  public static final int article_reactions_divider = 0x7f0a00bc;

  public static final int article_retry_button = 0x7f0a00bd;

  public static final int article_scrollview = 0x7f0a00be;

  public static final int article_team_help = 0x7f0a00bf;

  public static final int article_toolbar = 0x7f0a00c0;

  public static final int article_toolbar_divider = 0x7f0a00c1;

  public static final int article_web_view = 0x7f0a00c2;

  public static final int asConfigured = 0x7f0a00c3;

  public static final int asscherButton = 0x7f0a00c4;

  public static final int assign_divider = 0x7f0a00c5;

  /**
   * assign_to (0xc6), assign_to_container (0xc7), assign_to_text (0xc8, inline) and
   * assign_to_value (0xc9) form one run of four values that mixes both kinds. If assign_to_text's
   * literal changes, classes that read it keep the old number until they are recompiled, while
   * readers of the other three see the new value at run time.
   */
  public static final int assign_to;

  public static final int assign_to_container;

  public static final int assign_to_text = 0x7f0a00c8;

  public static final int assign_to_value;

  public static final int async = 0x7f0a00ca;

  public static final int attach_file_img = 0x7f0a00cb;

  public static final int attribute_input = 0x7f0a00cc;

  public static final int attribute_name = 0x7f0a00cd;

  public static final int attribute_submit = 0x7f0a00ce;

  public static final int attribute_verified_tick = 0x7f0a00cf;

  public static final int attribution = 0x7f0a00d0;

  public static final int author = 0x7f0a00d3;

  public static final int auto = 0x7f0a00d4;

  public static final int autoComplete = 0x7f0a00d5;

  public static final int autoCompleteToEnd = 0x7f0a00d6;

  public static final int autoCompleteToStart = 0x7f0a00d7;

  public static final int automatic = 0x7f0a00d8;

  public static final int avatar = 0x7f0a00db;

  public static final int avatarView = 0x7f0a00dc;

  public static final int b_messages = 0x7f0a00ea;

  public static final int b_network_status = 0x7f0a00eb;

  public static final int b_retry = 0x7f0a00f6;

  public static final int back_image = 0x7f0a0100;

  /**
   * Several names share the word background, including this one at 0x7f0a0101, fl_background at
   * 0x7f0a0438 and notification_background at 0x7f0a0750. Each is its own id, so code looking up
   * one view must use its exact field.
   */
  public static final int background = 0x7f0a0101;

  public static final int barrier = 0x7f0a0102;

  public static final int barrier_content_top = 0x7f0a0106;

  public static final int barrier_participants_bottom = 0x7f0a010f;

  public static final int barrier_unread_date_left = 0x7f0a0119;

  public static final int baseline = 0x7f0a011a;

  public static final int bestChoice = 0x7f0a011d;

  public static final int bettermovementmethod_highlight_background_span = 0x7f0a011e;

  public static final int blocking = 0x7f0a011f;

  public static final int blurImage = 0x7f0a0120;

  public static final int bodyText = 0x7f0a0121;

  /**
   * This lowercase id, 0x7f0a0123, is distinct from BOTTOM_END (0x7f0a0006), BOTTOM_START and
   * bottom_padding (0x7f0a0125). Only the exact field matches its value.
   */
  public static final int bottom = 0x7f0a0123;

  public static final int bottom_padding = 0x7f0a0125;

  public static final int bottom_to_top = 0x7f0a0126;

  public static final int bounce = 0x7f0a0127;

  public static final int browser_actions_header_text = 0x7f0a012c;

  public static final int browser_actions_menu_item_icon = 0x7f0a012d;

  public static final int browser_actions_menu_item_text = 0x7f0a012e;

  public static final int browser_actions_menu_items = 0x7f0a012f;

  public static final int browser_actions_menu_view = 0x7f0a0130;

  public static final int browser_container = 0x7f0a0131;

  public static final int btn_add_new_chat = 0x7f0a0137;

  /**
   * btn_agree through btn_yes mostly come from the static block (0x7f0a0138 to 0x7f0a0181). They
   * are interleaved by name with inline ones such as btn_cancel_edit_message (0x13e) and btn_ok
   * (0x16c), so both kinds are in use within the btn_ prefix.
   */
  public static final int btn_agree;

  public static final int btn_apply;

  public static final int btn_bottom;

  /**
   * btn_cancel gets 0x7f0a013d, while cancelButton (0x18a), cancel_action (0x18b), cancel_button
   * (0x18c), fl_cancel (0x439) and tv_cancel (0xa1f) each hold a different number. Names differing
   * only in case, underscores or prefix are never interchangeable.
   */
  public static final int btn_cancel;

  public static final int btn_cancel_edit_message = 0x7f0a013e;

  public static final int btn_copy_token_to_clipboard = 0x7f0a0147;

  public static final int btn_debug_info = 0x7f0a014a;

  public static final int btn_delete;

  /**
   * btn_delete_first_trade_item is 0x7f0a014c and btn_delete_second_trade_item is 0x7f0a014e, with
   * 0x14d absent. First and second are not a plus-one pair, so each must be read from its own
   * field.
   */
  public static final int btn_delete_first_trade_item;

  public static final int btn_delete_second_trade_item;

  public static final int btn_edit_price;

  public static final int btn_keep_price;

  public static final int btn_left;

  public static final int btn_mark_read_unread;

  public static final int btn_match_price;

  public static final int btn_middle;

  public static final int btn_no;

  public static final int btn_ok = 0x7f0a016c;

  public static final int btn_permissions = 0x7f0a016d;

  public static final int btn_right;

  public static final int btn_send;

  public static final int btn_send_message = 0x7f0a0174;

  public static final int btn_set = 0x7f0a0176;

  public static final int btn_submit;

  public static final int btn_test_dummy_token_updating = 0x7f0a017a;

  public static final int btn_test_real_token_updating = 0x7f0a017b;

  public static final int btn_top;

  public static final int btn_update;

  public static final int btn_update_price;

  public static final int btn_yes;

  public static final int buttonPanel = 0x7f0a0182;

  /**
   * buy_tab (0x7f0a0183) and sell_tab (0x7f0a08cc) are far apart because alphabetical order
   * separates them. A tab's id cannot be derived from its partner's.
   */
  public static final int buy_tab;

  public static final int buyers_view;

  public static final int buying_title = 0x7f0a0185;

  public static final int callMeasure = 0x7f0a0189;

  public static final int cancelButton = 0x7f0a018a;

  public static final int cancel_action = 0x7f0a018b;

  public static final int cancel_button = 0x7f0a018c;

  public static final int cancel_trades_selection;

  public static final int card_links = 0x7f0a0190;

  public static final int card_notifications_disabled = 0x7f0a0191;

  public static final int carryVelocity = 0x7f0a0192;

  /**
   * carryVelocity ends at 0x7f0a0192 and cellLayout takes 0x7f0a01a6, so the 19 numbers 0x193
   * through 0x1a5 are unused between them.
   */
  public static final int cellLayout = 0x7f0a01a6;

  public static final int cell_content = 0x7f0a01a7;

  public static final int center = 0x7f0a01a8;

  public static final int centerCrop = 0x7f0a01a9;

  public static final int centerInside = 0x7f0a01ab;

  public static final int center_horizontal = 0x7f0a01ac;

  public static final int center_vertical = 0x7f0a01ad;

  public static final int chain = 0x7f0a01ae;

  public static final int chain2 = 0x7f0a01af;

  public static final int channel_input_message = 0x7f0a01b6;

  public static final int channel_send_msg_img = 0x7f0a01b7;

  public static final int channels_input_container = 0x7f0a01b8;

  public static final int channels_messages = 0x7f0a01b9;

  public static final int chatButton = 0x7f0a01ba;

  public static final int chat_avatar_container = 0x7f0a01bb;

  public static final int chat_full_body = 0x7f0a01bc;

  public static final int chat_languages = 0x7f0a01bd;

  public static final int chat_languages_button = 0x7f0a01be;

  public static final int chat_overlay_overflow_fade = 0x7f0a01bf;

  public static final int chathead_avatar = 0x7f0a01c0;

  public static final int chathead_root = 0x7f0a01c1;

  public static final int chathead_text_body = 0x7f0a01c2;

  public static final int chathead_text_container = 0x7f0a01c3;

  public static final int chathead_text_header = 0x7f0a01c4;

  public static final int checkbox = 0x7f0a01c8;

  /**
   * The checkbox_ names from checkbox_agreed (0x1c9) to checkbox_waiting_for_my_signature (0x1d7)
   * are set in the static block. They sit between the inline checkbox (0x1c8) and checked (0x1d8),
   * and 0x1cb, 0x1cd, 0x1d0 and 0x1d5 are unused inside the range.
   */
  public static final int checkbox_agreed;

  public static final int checkbox_assigned_to_me;

  public static final int checkbox_diamond;

  public static final int checkbox_in_negotiation;

  public static final int checkbox_inactive_trades;

  public static final int checkbox_jewelry;

  public static final int checkbox_new;

  public static final int checkbox_parcel;

  public static final int checkbox_price_matched;

  public static final int checkbox_unread;

  public static final int checkbox_waiting_for_my_signature;

  public static final int checked = 0x7f0a01d8;

  public static final int checked_icon = 0x7f0a01d9;

  public static final int chronometer = 0x7f0a01da;

  public static final int circle_center = 0x7f0a01db;

  public static final int cl_buy_sell_banner = 0x7f0a01e0;

  public static final int cl_channel_info = 0x7f0a01e4;

  public static final int cl_contact_details_section;

  public static final int cl_container;

  public static final int cl_content;

  public static final int cl_final_price_section;

  /**
   * The trailing underscore makes this a separate field from cl_final_price_section. The static
   * block gives that one 0x7f0a01f3 and this one 0x7f0a01f4, so choosing the wrong name silently
   * refers to a different view.
   */
  public static final int cl_final_price_section_;

  public static final int cl_first_trade_item_section;

  public static final int cl_foreground = 0x7f0a01f6;

  /**
   * cl_foreground is inline at 0x7f0a01f6, this field gets 0x7f0a01f7 from the static block, and
   * foreground_layer is set there to 0x7f0a046c. These three similar names are three separate ids.
   */
  public static final int cl_foreground_layer;

  public static final int cl_item_details;

  public static final int cl_latest_price_section;

  public static final int cl_message_info = 0x7f0a0202;

  public static final int cl_offer_terms = 0x7f0a0203;

  public static final int cl_price_section;

  public static final int cl_root;

  public static final int cl_search_container = 0x7f0a020a;

  public static final int cl_second_trade_item_section;

  public static final int cl_share = 0x7f0a020d;

  public static final int cl_status_section;

  public static final int cl_translation = 0x7f0a0214;

  public static final int cl_your_price_section;

  public static final int clear_search = 0x7f0a021d;

  public static final int clear_text = 0x7f0a021e;

  public static final int clickView = 0x7f0a021f;

  public static final int clockwise = 0x7f0a0222;

  public static final int closest = 0x7f0a0223;

  public static final int codeOfConductButton = 0x7f0a0224;

  public static final int coil_request_manager = 0x7f0a0225;

  /**
   * column (0x22d) and column_reverse (0x22e) are adjacent. For row (0x840) and row_reverse
   * (0x842), row_index_key takes 0x841 in between because "row_i" sorts before "row_r". So a
   * _reverse variant is not always the base id plus one.
   */
  public static final int column = 0x7f0a022d;

  public static final int column_reverse = 0x7f0a022e;

  public static final int companyImage = 0x7f0a0230;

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

  public static final int consume_window_insets_tag = 0x7f0a024a;

  public static final int contact_fragment;

  public static final int contain_group = 0x7f0a0250;

  public static final int container = 0x7f0a0251;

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

  public static final int copy_all_stock_numbers_to_clipboard;

  public static final int cos = 0x7f0a0261;

  public static final int counterclockwise = 0x7f0a0262;

  public static final int cradle = 0x7f0a0264;

  public static final int currentPlanButton = 0x7f0a0269;

  public static final int currentState = 0x7f0a026a;

  public static final int cushionButton = 0x7f0a026b;

  public static final int cushionModifiedButton = 0x7f0a026c;

  public static final int custom = 0x7f0a026d;

  public static final int customPanel = 0x7f0a026e;

  public static final int cut = 0x7f0a0270;

  public static final int cv_share = 0x7f0a0279;

  public static final int cvp_banner = 0x7f0a027b;

  public static final int dark = 0x7f0a027c;

  public static final int dashboard_tab_container;

  public static final int dashboard_tab_layout;

  public static final int dataBinding = 0x7f0a0280;

  public static final int date_picker = 0x7f0a0281;

  public static final int date_picker_actions = 0x7f0a0282;

  public static final int date_picker_payment_due_date;

  public static final int decelerate = 0x7f0a0284;

  public static final int decelerateAndComplete = 0x7f0a0285;

  public static final int decor_content_parent = 0x7f0a0286;

  public static final int default_activity_button = 0x7f0a0287;

  public static final int deltaRelative = 0x7f0a0289;

  public static final int description = 0x7f0a028f;

  public static final int design_bottom_sheet = 0x7f0a0291;

  public static final int design_menu_item_action_area = 0x7f0a0292;

  public static final int design_menu_item_action_area_stub = 0x7f0a0293;

  public static final int design_menu_item_text = 0x7f0a0294;

  public static final int design_navigation_view = 0x7f0a0295;

  public static final int details_fragment;

  public static final int dialog_button = 0x7f0a0298;

  public static final int diamond_details_stub;

  public static final int diamonds_details_stub;

  public static final int diamonds_list = 0x7f0a02b4;

  public static final int diamonds_title;

  public static final int disabled_view = 0x7f0a02be;

  public static final int disjoint = 0x7f0a02bf;

  public static final int divider;

  /**
   * divider comes from the static block as 0x7f0a02c0. The numbered dividers follow string order:
   * divider1 0x2c1, divider10 0x2c2, divider11 0x2c3, divider12 0x2c4. The suffix is a name, not
   * an offset.
   */
  public static final int divider1 = 0x7f0a02c1;

  public static final int divider10 = 0x7f0a02c2;

  public static final int divider11 = 0x7f0a02c3;

  public static final int divider12 = 0x7f0a02c4;

  /**
   * divider2 takes 0x7f0a02c6 after divider12 at 0x2c4, leaving 0x2c5 unused. There is no divider3
   * or divider5, so divider4 follows at 0x2c7 and the suffixes 6 through 9 take 0x2c8 through
   * 0x2cb.
   */
  public static final int divider2 = 0x7f0a02c6;

  public static final int divider4 = 0x7f0a02c7;

  public static final int divider6 = 0x7f0a02c8;

  public static final int divider7 = 0x7f0a02c9;

  public static final int divider8 = 0x7f0a02ca;

  public static final int divider9 = 0x7f0a02cb;

  public static final int divider_banned = 0x7f0a02cf;

  public static final int divider_left = 0x7f0a02db;

  public static final int divider_media = 0x7f0a02de;

  public static final int divider_muted = 0x7f0a02e0;

  public static final int divider_participants = 0x7f0a02e1;

  public static final int divider_right = 0x7f0a02e7;

  public static final int divider_silent_notifications = 0x7f0a02e8;

  public static final int does_not_contain = 0x7f0a02ed;

  /**
   * dot1, dot2 and dot3 are 0x7f0a02ee, 0x2ef and 0x2f0. With single-digit suffixes, string order
   * matches numeric order, so dot1 plus n minus 1 gives dotn for n from 1 to 3 in this listing.
   */
  public static final int dot1 = 0x7f0a02ee;

  public static final int dot2 = 0x7f0a02ef;

  public static final int dot3 = 0x7f0a02f0;

  public static final int dragAnticlockwise = 0x7f0a0309;

  public static final int dragClockwise = 0x7f0a030b;

  public static final int dragDown = 0x7f0a030c;

  public static final int dragEnd = 0x7f0a030d;

  public static final int dragLeft = 0x7f0a030e;

  public static final int dragRight = 0x7f0a030f;

  public static final int dragStart = 0x7f0a0310;

  public static final int dragUp = 0x7f0a0311;

  public static final int dropdown_menu = 0x7f0a0312;

  public static final int easeIn = 0x7f0a0314;

  public static final int easeInOut = 0x7f0a0315;

  public static final int easeOut = 0x7f0a0316;

  public static final int east = 0x7f0a0317;

  public static final int edit_query = 0x7f0a031b;

  public static final int edit_selected_trades;

  public static final int edit_text = 0x7f0a031d;

  public static final int elastic = 0x7f0a0320;

  public static final int embed = 0x7f0a0322;

  public static final int emeraldButton = 0x7f0a0323;

  public static final int empty_action_button = 0x7f0a0324;

  public static final int empty_text_subtitle = 0x7f0a0326;

  public static final int empty_text_title = 0x7f0a0327;

  public static final int empty_view_layout = 0x7f0a0328;

  public static final int end = 0x7f0a0329;

  public static final int endToStart = 0x7f0a032a;

  public static final int end_padder = 0x7f0a032b;

  public static final int error_layout_conversation = 0x7f0a0330;

  public static final int error_layout_sheet = 0x7f0a0331;

  public static final int error_message;

  public static final int error_text = 0x7f0a0333;

  /**
   * Gets 0x7f0a033c in the static block, while et_comment_dummy is inline at 0x7f0a033d. A switch
   * can name et_comment_dummy as a case label but not et_comment, and reading et_comment from
   * elsewhere initializes R$id first.
   */
  public static final int et_comment;

  /**
   * The same split recurs in et_pay_within (0x386 static, dummy 0x387 inline), et_price,
   * et_shipping_address, et_shipping_price, et_term and et_within. In each pair the plain field
   * comes from the static block and its _dummy twin is a constant one higher.
   */
  public static final int et_comment_dummy = 0x7f0a033d;

  public static final int et_group_name = 0x7f0a035e;

  public static final int et_invoice_number;

  public static final int et_main = 0x7f0a0374;

  public static final int et_message;

  public static final int et_order_name;

  public static final int et_pay_within;

  public static final int et_pay_within_dummy = 0x7f0a0387;

  /**
   * et_price gets 0x7f0a038d in the static block and et_price_dummy is the constant 0x7f0a038e.
   * This matches the plus-one pattern of the other et_ pairs here.
   */
  public static final int et_price;

  public static final int et_price_dummy = 0x7f0a038e;

  public static final int et_query = 0x7f0a0394;

  public static final int et_save_edit_input = 0x7f0a03a5;

  public static final int et_search_chat = 0x7f0a03a6;

  public static final int et_search_query = 0x7f0a03a7;

  public static final int et_shipping_address;

  public static final int et_shipping_address_dummy = 0x7f0a03aa;

  public static final int et_shipping_price;

  public static final int et_shipping_price_dummy = 0x7f0a03ac;

  public static final int et_term;

  public static final int et_term_dummy = 0x7f0a03bb;

  public static final int et_within;

  /**
   * et_within is 0x7f0a03ca and this field is 0x7f0a03cb, the last et_ pair. Next comes event_name
   * at 0x7f0a03d0, after 0x3cc through 0x3cf are skipped.
   */
  public static final int et_within_dummy = 0x7f0a03cb;

  public static final int event_name = 0x7f0a03d0;

  /**
   * This field and the 48 after it with the same prefix fill 0x7f0a03d5 through 0x7f0a0405 with no
   * gap, 49 values in all. Inside the run, ASCII order decides placement: exo_play_pause (0x3f2)
   * comes before exo_playback_speed (0x3f3) because the underscore (0x5f) ranks below "b" (0x62).
   */
  public static final int exo_ad_overlay = 0x7f0a03d5;

  public static final int exo_artwork = 0x7f0a03d6;

  public static final int exo_audio_track = 0x7f0a03d7;

  public static final int exo_basic_controls = 0x7f0a03d8;

  public static final int exo_bottom_bar = 0x7f0a03d9;

  public static final int exo_buffering = 0x7f0a03da;

  public static final int exo_center_controls = 0x7f0a03db;

  public static final int exo_check = 0x7f0a03dc;

  public static final int exo_content_frame = 0x7f0a03dd;

  public static final int exo_controller = 0x7f0a03de;

  public static final int exo_controller_placeholder = 0x7f0a03df;

  public static final int exo_controls_background = 0x7f0a03e0;

  public static final int exo_duration = 0x7f0a03e1;

  public static final int exo_error_message = 0x7f0a03e2;

  public static final int exo_extra_controls = 0x7f0a03e3;

  public static final int exo_extra_controls_scroll_view = 0x7f0a03e4;

  public static final int exo_ffwd = 0x7f0a03e5;

  public static final int exo_ffwd_with_amount = 0x7f0a03e6;

  public static final int exo_fullscreen = 0x7f0a03e7;

  public static final int exo_icon = 0x7f0a03e8;

  public static final int exo_main_text = 0x7f0a03e9;

  public static final int exo_minimal_controls = 0x7f0a03ea;

  public static final int exo_minimal_fullscreen = 0x7f0a03eb;

  public static final int exo_next = 0x7f0a03ec;

  public static final int exo_overflow_hide = 0x7f0a03ed;

  public static final int exo_overflow_show = 0x7f0a03ee;

  public static final int exo_overlay = 0x7f0a03ef;

  public static final int exo_pause = 0x7f0a03f0;

  public static final int exo_play = 0x7f0a03f1;

  public static final int exo_play_pause = 0x7f0a03f2;

  public static final int exo_playback_speed = 0x7f0a03f3;

  public static final int exo_position = 0x7f0a03f4;

  public static final int exo_prev = 0x7f0a03f5;

  public static final int exo_progress = 0x7f0a03f6;

  public static final int exo_progress_placeholder = 0x7f0a03f7;

  public static final int exo_repeat_toggle = 0x7f0a03f8;

  public static final int exo_rew = 0x7f0a03f9;

  public static final int exo_rew_with_amount = 0x7f0a03fa;

  public static final int exo_settings = 0x7f0a03fb;

  public static final int exo_settings_listview = 0x7f0a03fc;

  public static final int exo_shuffle = 0x7f0a03fd;

  public static final int exo_shutter = 0x7f0a03fe;

  public static final int exo_sub_text = 0x7f0a03ff;

  public static final int exo_subtitle = 0x7f0a0400;

  public static final int exo_subtitles = 0x7f0a0401;

  public static final int exo_text = 0x7f0a0402;

  public static final int exo_time = 0x7f0a0403;

  public static final int exo_track_selection_view = 0x7f0a0404;

  public static final int exo_vr = 0x7f0a0405;

  public static final int expand_activities_button = 0x7f0a0406;

  public static final int expand_arrow = 0x7f0a0407;

  /**
   * expand_arrow ends at 0x7f0a0407 and this field starts at 0x7f0a040a, so 0x408 and 0x409 are
   * unused. "expand_" sorts before "expanded" because the underscore ranks below "e".
   */
  public static final int expanded_fragment = 0x7f0a040a;

  public static final int expanded_menu = 0x7f0a040b;

  public static final int external_ll_send_message = 0x7f0a040c;

  public static final int fade = 0x7f0a040d;

  public static final int feedbackButton = 0x7f0a0417;

  public static final int file_name = 0x7f0a0418;

  public static final int fill = 0x7f0a0419;

  public static final int filled = 0x7f0a041c;

  public static final int filter_by_fragment;

  public static final int final_diamond_price;

  public static final int final_jewelry_price;

  public static final int final_price;

  /**
   * Gets 0x7f0a0427 from the static block. Its counterpart second_trade_item_swipe_reveal_layout
   * is 0x7f0a08c0 and the bare swipe_reveal_layout is 0x7f0a094c, so the three are unrelated by
   * arithmetic.
   */
  public static final int first_trade_item_swipe_reveal_layout;

  public static final int fit = 0x7f0a0428;

  public static final int fitCenter = 0x7f0a0429;

  public static final int fitEnd = 0x7f0a042a;

  public static final int fitStart = 0x7f0a042b;

  public static final int fitXY = 0x7f0a042d;

  public static final int fixed = 0x7f0a042e;

  public static final int fixed_height = 0x7f0a042f;

  public static final int fixed_width = 0x7f0a0430;

  public static final int fl_add = 0x7f0a0431;

  public static final int fl_apply;

  public static final int fl_background = 0x7f0a0438;

  public static final int fl_cancel;

  public static final int fl_create_group = 0x7f0a043d;

  public static final int fl_customer_service = 0x7f0a043e;

  public static final int fl_done = 0x7f0a0442;

  public static final int fl_join_joined = 0x7f0a0447;

  public static final int fl_members_limit_exceeded = 0x7f0a0449;

  public static final int fl_negotiation_status = 0x7f0a044a;

  public static final int fl_order_name = 0x7f0a044b;

  public static final int fl_progress;

  public static final int fl_reset = 0x7f0a044f;

  public static final int fl_save = 0x7f0a0451;

  public static final int fl_send;

  public static final int fl_yes = 0x7f0a0460;

  public static final int flag_view = 0x7f0a0461;

  public static final int flex_end = 0x7f0a0462;

  public static final int flex_start = 0x7f0a0463;

  public static final int flip = 0x7f0a0464;

  public static final int floating = 0x7f0a0465;

  public static final int foreground_layer;

  public static final int forever = 0x7f0a046d;

  public static final int fragment = 0x7f0a046e;

  public static final int fragment_container;

  public static final int fragment_container_view;

  public static final int fragment_container_view_tag = 0x7f0a0471;

  public static final int fromText = 0x7f0a0479;

  public static final int frost = 0x7f0a047a;

  public static final int full_image = 0x7f0a047b;

  public static final int fullscreen_header = 0x7f0a047c;

  public static final int fullscreen_video_layout = 0x7f0a047d;

  public static final int g_join_status = 0x7f0a047f;

  public static final int g_limit_exceeded = 0x7f0a0480;

  public static final int gallery_content_layout = 0x7f0a0482;

  public static final int gallery_empty_view = 0x7f0a0483;

  public static final int gallery_expand_button = 0x7f0a0484;

  public static final int gallery_recycler_view = 0x7f0a0485;

  public static final int gallery_root_view = 0x7f0a0486;

  public static final int ghost_view = 0x7f0a0487;

  public static final int ghost_view_holder = 0x7f0a0488;

  public static final int glide_custom_view_target_tag = 0x7f0a048b;

  public static final int gone = 0x7f0a048c;

  public static final int group_create_group_buttons = 0x7f0a049a;

  public static final int group_divider = 0x7f0a04a0;

  public static final int group_empty_view = 0x7f0a04a7;

  public static final int group_participants = 0x7f0a04c0;

  public static final int group_participants_list = 0x7f0a04c1;

  /**
   * guideline 0x4d8, guideline1 0x4d9 and guideline10 0x4da come first by string order.
   * guideline16 then jumps to 0x4df, skipping 0x4db through 0x4de, and guideline2 follows at
   * 0x4e0.
   */
  public static final int guideline = 0x7f0a04d8;

  public static final int guideline1 = 0x7f0a04d9;

  public static final int guideline10 = 0x7f0a04da;

  public static final int guideline16 = 0x7f0a04df;

  public static final int guideline2 = 0x7f0a04e0;

  /**
   * guideline8 (0x4e6) sits five above guideline2 (0x4e0), and guideline9 follows at 0x4e7. The
   * guideline_start_ names then take 0x4f1 and 0x4f2 after a gap of nine numbers.
   */
  public static final int guideline8 = 0x7f0a04e6;

  public static final int guideline9 = 0x7f0a04e7;

  public static final int guideline_start_15 = 0x7f0a04f1;

  public static final int guideline_start_85 = 0x7f0a04f2;

  public static final int happy_end = 0x7f0a04f7;

  public static final int hardware = 0x7f0a04f8;

  public static final int header_title = 0x7f0a04fc;

  public static final int heartButton = 0x7f0a04fd;

  public static final int height = 0x7f0a04fe;

  public static final int hide_in_inspector_tag = 0x7f0a0501;

  public static final int home = 0x7f0a0503;

  public static final int honorRequest = 0x7f0a0505;

  public static final int horizontal = 0x7f0a0506;

  public static final int horizontalScrollView = 0x7f0a0507;

  public static final int horizontal_center = 0x7f0a0508;

  public static final int horizontal_only = 0x7f0a050a;

  public static final int ib_info_button = 0x7f0a0514;

  public static final int icon = 0x7f0a051c;

  public static final int icon_frame = 0x7f0a051d;

  public static final int icon_group = 0x7f0a051e;

  public static final int icon_only = 0x7f0a051f;

  public static final int ignore = 0x7f0a0521;

  public static final int ignoreRequest = 0x7f0a0522;

  public static final int image = 0x7f0a0523;

  public static final int imageView = 0x7f0a0525;

  public static final int imageView9 = 0x7f0a0530;

  public static final int image_file = 0x7f0a0532;

  public static final int image_holder = 0x7f0a0534;

  public static final int image_stub = 0x7f0a0536;

  public static final int immediateStop = 0x7f0a053b;

  public static final int in_app_notification_message_summary = 0x7f0a053c;

  public static final int include_your_price_section = 0x7f0a053d;

  public static final int included = 0x7f0a053e;

  public static final int indeterminate = 0x7f0a0540;

  public static final int indication_title = 0x7f0a0541;

  public static final int info = 0x7f0a0542;

  public static final int input = 0x7f0a0544;

  public static final int input_icon_image_view = 0x7f0a0545;

  public static final int input_text = 0x7f0a0546;

  public static final int inspection_slot_table_set = 0x7f0a0548;

  /**
   * This field and the 43 after it with the same prefix fill 0x7f0a0549 through 0x7f0a0574 with no
   * gap. Their order is purely alphabetical, so toolbar ids such as _toolbar at 0x564 and
   * _toolbar_title at 0x56e cannot be computed from one another.
   */
  public static final int intercom_bubble = 0x7f0a0549;

  public static final int intercom_carousel_action_layout = 0x7f0a054a;

  public static final int intercom_carousel_close_container = 0x7f0a054b;

  public static final int intercom_carousel_content_container = 0x7f0a054c;

  public static final int intercom_carousel_fragment_root = 0x7f0a054d;

  public static final int intercom_carousel_gradient = 0x7f0a054e;

  public static final int intercom_carousel_root = 0x7f0a054f;

  public static final int intercom_carousel_scroll_view = 0x7f0a0550;

  public static final int intercom_close = 0x7f0a0551;

  public static final int intercom_close_background = 0x7f0a0552;

  public static final int intercom_container_card_title = 0x7f0a0553;

  public static final int intercom_container_fade_view = 0x7f0a0554;

  public static final int intercom_container_footer = 0x7f0a0555;

  public static final int intercom_help_center_webview = 0x7f0a0556;

  public static final int intercom_left_item_layout = 0x7f0a0557;

  public static final int intercom_messenger_card_webview = 0x7f0a0558;

  public static final int intercom_overlay_root = 0x7f0a0559;

  public static final int intercom_page_navigation_layout = 0x7f0a055a;

  public static final int intercom_rating_options_layout = 0x7f0a055b;

  public static final int intercom_rating_tell_us_more_button = 0x7f0a055c;

  public static final int intercom_reaction_happy = 0x7f0a055d;

  public static final int intercom_reaction_neutral = 0x7f0a055e;

  public static final int intercom_reaction_sad = 0x7f0a055f;

  public static final int intercom_reaction_title = 0x7f0a0560;

  public static final int intercom_reply_options = 0x7f0a0561;

  public static final int intercom_sheet_webview = 0x7f0a0562;

  public static final int intercom_state_container = 0x7f0a0563;

  public static final int intercom_toolbar = 0x7f0a0564;

  public static final int intercom_toolbar_avatar = 0x7f0a0565;

  public static final int intercom_toolbar_avatar_active_state = 0x7f0a0566;

  public static final int intercom_toolbar_close = 0x7f0a0567;

  public static final int intercom_toolbar_divider = 0x7f0a0568;

  public static final int intercom_toolbar_greeting = 0x7f0a0569;

  public static final int intercom_toolbar_inbox = 0x7f0a056a;

  public static final int intercom_toolbar_intro = 0x7f0a056b;

  public static final int intercom_toolbar_logo = 0x7f0a056c;

  public static final int intercom_toolbar_subtitle = 0x7f0a056d;

  public static final int intercom_toolbar_title = 0x7f0a056e;

  public static final int intercom_toolbar_title_container = 0x7f0a056f;

  public static final int intercom_video_thumbnail = 0x7f0a0570;

  public static final int intercom_video_thumbnail_play_button = 0x7f0a0571;

  public static final int intercom_view_pager = 0x7f0a0572;

  public static final int intercom_you_rated_image_view = 0x7f0a0573;

  public static final int intercom_you_rated_layout = 0x7f0a0574;

  public static final int invisible = 0x7f0a0575;

  /**
   * Gets 0x7f0a0576 from the static block, right between the inline invisible (0x575) and inward
   * (0x577). This is another run of consecutive values that mixes the two kinds of field.
   */
  public static final int invoice_no_title;

  public static final int inward = 0x7f0a0577;

  public static final int is_checked;

  public static final int is_contains = 0x7f0a0579;

  public static final int italic = 0x7f0a057b;

  public static final int itemCalculator = 0x7f0a057c;

  public static final int itemChooseFile = 0x7f0a057d;

  public static final int itemFindDiamonds = 0x7f0a057f;

  public static final int itemLinearLayout = 0x7f0a0580;

  public static final int itemSendLabReport = 0x7f0a0581;

  public static final int itemTakePicture = 0x7f0a0582;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0585;

  public static final int ivError = 0x7f0a0586;

  public static final int iv_action_icon;

  public static final int iv_alert = 0x7f0a058c;

  public static final int iv_all_messages_selected = 0x7f0a058d;

  public static final int iv_attach_file_img = 0x7f0a0592;

  public static final int iv_back = 0x7f0a0593;

  public static final int iv_banned_arrow_right = 0x7f0a0595;

  public static final int iv_buy_sell_logo = 0x7f0a0599;

  public static final int iv_checkmark = 0x7f0a05a1;

  public static final int iv_close = 0x7f0a05a3;

  public static final int iv_collapsed_arrow = 0x7f0a05ac;

  public static final int iv_color = 0x7f0a05ad;

  public static final int iv_contact_icon;

  public static final int iv_details_arrow = 0x7f0a05b9;

  public static final int iv_empty_channels_icon = 0x7f0a05c2;

  public static final int iv_endButton = 0x7f0a05c5;

  public static final int iv_filter;

  public static final int iv_icon;

  public static final int iv_icon_first_trade_item;

  public static final int iv_icon_second_trade_item;

  public static final int iv_image = 0x7f0a05de;

  public static final int iv_item_icon;

  public static final int iv_media_arrow_right = 0x7f0a05f1;

  public static final int iv_member_logo = 0x7f0a05f3;

  public static final int iv_more = 0x7f0a05f5;

  public static final int iv_muted = 0x7f0a05f7;

  public static final int iv_muted_arrow_right = 0x7f0a05f8;

  public static final int iv_only_general_messages_selected = 0x7f0a0600;

  public static final int iv_open_thread = 0x7f0a0601;

  public static final int iv_participant_logo = 0x7f0a0604;

  public static final int iv_participants_arrow_right = 0x7f0a0605;

  public static final int iv_popup_item_checked_icon;

  public static final int iv_profile = 0x7f0a060b;

  public static final int iv_progress_bar = 0x7f0a060c;

  public static final int iv_read_unread = 0x7f0a0611;

  public static final int iv_reset_search = 0x7f0a061a;

  public static final int iv_right_action = 0x7f0a061c;

  public static final int iv_search_for_chat = 0x7f0a061f;

  public static final int iv_sent_image = 0x7f0a0621;

  public static final int iv_shape = 0x7f0a0623;

  public static final int iv_share_to_chat = 0x7f0a0625;

  public static final int iv_shared_item = 0x7f0a0626;

  public static final int iv_sort;

  public static final int iv_source_image = 0x7f0a062d;

  public static final int iv_tab_icon = 0x7f0a062f;

  public static final int iv_tab_indication = 0x7f0a0630;

  public static final int iv_user_image = 0x7f0a063b;

  /**
   * jewelries_details_stub (0x63f) comes before jewelry_details (0x640) and jewelry_details_stub
   * (0x641) because "jeweli" sorts before "jewely". All three are static-block fields, so none can
   * serve as a case label.
   */
  public static final int jewelries_details_stub;

  public static final int jewelry_details;

  public static final int jewelry_details_stub;

  public static final int jewelry_final_price;

  public static final int jewelry_price;

  public static final int jewelry_price_container = 0x7f0a0646;

  public static final int jewelry_title = 0x7f0a0647;

  public static final int jumpToEnd = 0x7f0a0648;

  public static final int jumpToStart = 0x7f0a0649;

  /**
   * Gets 0x7f0a065a from the static block. jumpToStart ends at 0x649, so 0x64a through 0x659 are
   * unused, and labeled resumes at 0x65e.
   */
  public static final int keyboard_view;

  public static final int labeled = 0x7f0a065e;

  public static final int language_rv = 0x7f0a065f;

  public static final int language_text = 0x7f0a0660;

  public static final int languagesButton = 0x7f0a0661;

  public static final int launcher_badge_count = 0x7f0a0665;

  public static final int launcher_icon = 0x7f0a0666;

  public static final int launcher_root = 0x7f0a0667;

  public static final int layout = 0x7f0a0669;

  public static final int layout_error;

  public static final int left = 0x7f0a066b;

  public static final int leftBarButton;

  public static final int leftToRight = 0x7f0a066e;

  public static final int left_bound = 0x7f0a066f;

  public static final int left_to_right = 0x7f0a0670;

  public static final int licenseAgreementButton = 0x7f0a0673;

  public static final int light = 0x7f0a0674;

  public static final int lightbox_button_layout = 0x7f0a0675;

  public static final int lightbox_close_button = 0x7f0a0676;

  public static final int lightbox_image = 0x7f0a0677;

  public static final int lightbox_send_button = 0x7f0a0678;

  /**
   * line1 is 0x7f0a0679 and line3 is 0x7f0a067a. There is no line2, so the two are adjacent
   * despite the gap in their suffixes, and a suffix never gives an offset.
   */
  public static final int line1 = 0x7f0a0679;

  public static final int line3 = 0x7f0a067a;

  public static final int linear = 0x7f0a067b;

  public static final int linearLayout = 0x7f0a067c;

  public static final int linearLayout2 = 0x7f0a067d;

  public static final int listMode = 0x7f0a0680;

  public static final int list_item = 0x7f0a0681;

  public static final int ll_actions;

  public static final int ll_addition = 0x7f0a0683;

  public static final int ll_additions = 0x7f0a0684;

  public static final int ll_buttons = 0x7f0a0687;

  public static final int ll_congrats_promoted;

  public static final int ll_container = 0x7f0a068a;

  public static final int ll_empty_state;

  public static final int ll_filters;

  public static final int ll_latest_price_price_sections;

  public static final int ll_left_right_buttons_section;

  public static final int ll_main = 0x7f0a0699;

  public static final int ll_message = 0x7f0a069a;

  public static final int ll_negotiation_status;

  public static final int ll_negotiation_status_in_negotiation;

  public static final int ll_order_number_and_status = 0x7f0a069e;

  public static final int ll_promoted;

  public static final int ll_send_message = 0x7f0a06aa;

  public static final int ll_settings_container = 0x7f0a06ab;

  public static final int ll_show_all_messages = 0x7f0a06ac;

  public static final int ll_show_only_general_messages = 0x7f0a06ae;

  public static final int ll_something_went_wrong = 0x7f0a06af;

  public static final int ll_top_bottom_buttons_section;

  public static final int ll_translation = 0x7f0a06b4;

  public static final int ll_type_message = 0x7f0a06b7;

  public static final int ll_your_offer = 0x7f0a06b8;

  public static final int ll_your_price_prices_section;

  public static final int loading_failed_to_load = 0x7f0a06ba;

  /**
   * loading_transactions gets 0x6bb in the static block, while loading_transactions_progress
   * (0x6bc) and loading_transactions_text (0x6bd) are inline constants that follow it directly.
   */
  public static final int loading_transactions;

  public static final int loading_transactions_progress = 0x7f0a06bc;

  public static final int loading_transactions_text = 0x7f0a06bd;

  public static final int loading_view = 0x7f0a06be;

  public static final int logoutButton = 0x7f0a06c5;

  public static final int lottie_layer_name = 0x7f0a06c8;

  public static final int m3_side_sheet = 0x7f0a06cb;

  public static final int main_content = 0x7f0a06cc;

  public static final int marquee = 0x7f0a06d8;

  public static final int masked = 0x7f0a06d9;

  public static final int match_constraint = 0x7f0a06da;

  public static final int match_parent = 0x7f0a06db;

  public static final int material_clock_display = 0x7f0a06dc;

  public static final int material_clock_display_and_toggle = 0x7f0a06dd;

  public static final int material_clock_face = 0x7f0a06de;

  public static final int material_clock_hand = 0x7f0a06df;

  public static final int material_clock_level = 0x7f0a06e0;

  public static final int material_clock_period_am_button = 0x7f0a06e1;

  public static final int material_clock_period_pm_button = 0x7f0a06e2;

  public static final int material_clock_period_toggle = 0x7f0a06e3;

  public static final int material_hour_text_input = 0x7f0a06e4;

  public static final int material_hour_tv = 0x7f0a06e5;

  public static final int material_label = 0x7f0a06e6;

  public static final int material_minute_text_input = 0x7f0a06e7;

  public static final int material_minute_tv = 0x7f0a06e8;

  public static final int material_textinput_timepicker = 0x7f0a06e9;

  public static final int material_timepicker_cancel_button = 0x7f0a06ea;

  public static final int material_timepicker_container = 0x7f0a06eb;

  public static final int material_timepicker_mode_button = 0x7f0a06ec;

  public static final int material_timepicker_ok_button = 0x7f0a06ed;

  public static final int material_timepicker_view = 0x7f0a06ee;

  public static final int material_value_index = 0x7f0a06ef;

  public static final int matrix = 0x7f0a06f0;

  public static final int media_actions = 0x7f0a06f3;

  public static final int media_controller_compat_view_tag = 0x7f0a06f4;

  public static final int message = 0x7f0a06fd;

  public static final int messageText = 0x7f0a06fe;

  public static final int metadata = 0x7f0a0700;

  public static final int middle = 0x7f0a0702;

  public static final int mini = 0x7f0a0703;

  public static final int month_grid = 0x7f0a0707;

  public static final int month_navigation_bar = 0x7f0a0708;

  public static final int month_navigation_fragment_toggle = 0x7f0a0709;

  public static final int month_navigation_next = 0x7f0a070a;

  public static final int month_navigation_previous = 0x7f0a070b;

  public static final int month_title = 0x7f0a070c;

  public static final int moreShapesAmountText = 0x7f0a070d;

  public static final int moreShapesButton = 0x7f0a070e;

  public static final int moreShapesText = 0x7f0a070f;

  /**
   * Gets 0x7f0a0710 and falls between moreShapesText (0x70f) and motionLayout (0x711). "moreS"
   * ranks below "more_" because uppercase ranks below the underscore, and "more" ranks below
   * "moti".
   */
  public static final int more_popup_menu;

  public static final int motionLayout = 0x7f0a0711;

  public static final int motion_base = 0x7f0a0712;

  public static final int mtrl_anchor_parent = 0x7f0a0713;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0714;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0715;

  public static final int mtrl_calendar_frame = 0x7f0a0716;

  public static final int mtrl_calendar_main_pane = 0x7f0a0717;

  public static final int mtrl_calendar_months = 0x7f0a0718;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0719;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a071a;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a071b;

  public static final int mtrl_card_checked_layer_id = 0x7f0a071c;

  public static final int mtrl_child_content_container = 0x7f0a071d;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a071e;

  public static final int mtrl_motion_snapshot_view = 0x7f0a071f;

  public static final int mtrl_picker_fullscreen = 0x7f0a0720;

  public static final int mtrl_picker_header = 0x7f0a0721;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0722;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0723;

  public static final int mtrl_picker_header_toggle = 0x7f0a0724;

  public static final int mtrl_picker_text_input_date = 0x7f0a0725;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0726;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0727;

  public static final int mtrl_picker_title_text = 0x7f0a0728;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0729;

  public static final int multi_attribute_label = 0x7f0a072a;

  public static final int multiply = 0x7f0a072c;

  /**
   * Gets 0x7f0a072d from the static block, between multiply (0x72c) and nav_controller_view_tag
   * (0x72e). A read from another class initializes R$id.
   */
  public static final int nameText;

  public static final int nav_controller_view_tag = 0x7f0a072e;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a072f;

  public static final int navigation_bar_item_icon_container = 0x7f0a0730;

  public static final int navigation_bar_item_icon_view = 0x7f0a0731;

  public static final int navigation_bar_item_labels_group = 0x7f0a0732;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0733;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0734;

  public static final int navigation_header_container = 0x7f0a0735;

  public static final int negotiation_fragment;

  public static final int negotiation_status_group;

  public static final int network_state;

  public static final int neutral_end = 0x7f0a0739;

  public static final int never = 0x7f0a073a;

  public static final int neverCompleteToEnd = 0x7f0a073b;

  public static final int neverCompleteToStart = 0x7f0a073c;

  public static final int new_conversation_card = 0x7f0a073d;

  public static final int no = 0x7f0a0741;

  public static final int noState = 0x7f0a0744;

  public static final int no_buyers;

  public static final int no_internet_connection = 0x7f0a0747;

  public static final int none = 0x7f0a0749;

  public static final int normal = 0x7f0a074a;

  public static final int north = 0x7f0a074b;

  public static final int note_composer_container = 0x7f0a074c;

  public static final int note_layout = 0x7f0a074d;

  public static final int note_touch_target = 0x7f0a074e;

  public static final int note_view = 0x7f0a074f;

  public static final int notification_background = 0x7f0a0750;

  public static final int notification_main_column = 0x7f0a0751;

  public static final int notification_main_column_container = 0x7f0a0752;

  public static final int notification_pill = 0x7f0a0753;

  public static final int notification_root = 0x7f0a0754;

  public static final int notificationsButton = 0x7f0a0755;

  public static final int nowrap = 0x7f0a0758;

  public static final int off = 0x7f0a075d;

  /**
   * offer_stub, offer_tab_container, offer_tab_layout, offers_count_group and offers_info take
   * 0x75e through 0x762 in the static block. The inline office_address follows at 0x763, so the
   * run spans both kinds.
   */
  public static final int offer_stub;

  public static final int offer_tab_container;

  public static final int offer_tab_layout;

  public static final int offers_count_group;

  public static final int offers_info;

  public static final int office_address = 0x7f0a0763;

  public static final int office_email = 0x7f0a0764;

  public static final int office_location = 0x7f0a0765;

  public static final int office_phone = 0x7f0a0766;

  public static final int offices = 0x7f0a0767;

  public static final int on = 0x7f0a0768;

  public static final int onAttachStateChangeListener = 0x7f0a0769;

  public static final int onDateChanged = 0x7f0a076a;

  /**
   * The triples final_ (0x41f to 0x421), opposite_ (0x76d to 0x76f) and your_ (0xe31 to 0xe33)
   * each run diamond, jewelry, then total at plus one and plus two. The bases differ, so an id
   * from one triple never converts to another by a fixed offset.
   */
  public static final int opposite_diamond_price;

  public static final int opposite_jewelry_price;

  public static final int opposite_price_total;

  public static final int order_fragment;

  public static final int outline = 0x7f0a0772;

  public static final int outward = 0x7f0a0773;

  public static final int ovalButton = 0x7f0a0774;

  public static final int overshoot = 0x7f0a0775;

  public static final int packed = 0x7f0a0776;

  public static final int parallax = 0x7f0a0778;

  public static final int parcel_details_stub;

  public static final int parent = 0x7f0a077d;

  public static final int parentPanel = 0x7f0a077e;

  public static final int parentRelative = 0x7f0a077f;

  public static final int parent_matrix = 0x7f0a0780;

  public static final int password_toggle = 0x7f0a0781;

  public static final int path = 0x7f0a0782;

  public static final int pathRelative = 0x7f0a0783;

  public static final int pb_loader = 0x7f0a0787;

  public static final int pb_loading_file = 0x7f0a0788;

  public static final int pb_network_state = 0x7f0a0789;

  public static final int pb_searching_indicator = 0x7f0a078a;

  public static final int pearButton = 0x7f0a078d;

  public static final int percent = 0x7f0a078f;

  public static final int pin = 0x7f0a079c;

  public static final int placeHolder = 0x7f0a079d;

  public static final int position = 0x7f0a07a1;

  public static final int postLayout = 0x7f0a07a2;

  public static final int post_container = 0x7f0a07a3;

  public static final int post_touch_target = 0x7f0a07a4;

  public static final int post_view = 0x7f0a07a5;

  public static final int preferences_detail = 0x7f0a07a8;

  public static final int preferences_header = 0x7f0a07a9;

  public static final int preferences_sliding_pane_layout = 0x7f0a07aa;

  public static final int pressed = 0x7f0a07ab;

  public static final int preview_avatar = 0x7f0a07ac;

  public static final int preview_items;

  public static final int priceSettingsButton = 0x7f0a07b5;

  public static final int price_group;

  public static final int price_per_carat = 0x7f0a07bc;

  public static final int price_rap_percent = 0x7f0a07bf;

  public static final int price_section = 0x7f0a07c0;

  public static final int price_total = 0x7f0a07c1;

  public static final int princessButton = 0x7f0a07c5;

  public static final int privacyPolicyButton = 0x7f0a07c6;

  /**
   * progressBar is 0x7f0a07c7 and progress_bar is 0x7f0a07c8. They differ only by case and
   * underscore yet are separate ids, as are progress_circular (0x7ca) and progress_horizontal
   * (0x7cb).
   */
  public static final int progressBar = 0x7f0a07c7;

  public static final int progress_bar = 0x7f0a07c8;

  public static final int progress_circular = 0x7f0a07ca;

  public static final int progress_horizontal = 0x7f0a07cb;

  public static final int prompt_text = 0x7f0a07cc;

  public static final int quick_reply_layout = 0x7f0a07cf;

  public static final int radial = 0x7f0a07d1;

  public static final int radiantButton = 0x7f0a07d2;

  public static final int radio = 0x7f0a07d3;

  /**
   * radio_button_archived_trades (0x7d7), radio_button_by_status (0x7da) and
   * radio_button_deleted_trades (0x7dd) step by three. The numbers between them have no field
   * here, so no rule links the three.
   */
  public static final int radio_button_archived_trades;

  public static final int radio_button_by_status;

  public static final int radio_button_deleted_trades;

  public static final int rate_your_conversation_text_view = 0x7f0a07f6;

  public static final int rb_leave_and_close = 0x7f0a0800;

  public static final int rb_leave_and_keep_the_group = 0x7f0a0801;

  public static final int reaction_input_view = 0x7f0a0809;

  public static final int rectangles = 0x7f0a080a;

  public static final int recycler_view = 0x7f0a080d;

  public static final int regionalOffices = 0x7f0a080f;

  public static final int reply_from_textview = 0x7f0a0815;

  public static final int reply_options = 0x7f0a0816;

  public static final int report_drawn = 0x7f0a0819;

  public static final int reset_buyer_filter;

  public static final int restart = 0x7f0a081f;

  public static final int retry;

  public static final int reverse = 0x7f0a0822;

  public static final int reverseSawtooth = 0x7f0a0823;

  public static final int rg_leave_options = 0x7f0a0827;

  public static final int right = 0x7f0a082b;

  public static final int rightToLeft = 0x7f0a082e;

  public static final int right_bound = 0x7f0a082f;

  public static final int right_icon = 0x7f0a0830;

  public static final int right_side = 0x7f0a0831;

  public static final int right_to_left = 0x7f0a0832;

  public static final int root_group_chat = 0x7f0a083b;

  public static final int root_view = 0x7f0a083c;

  public static final int roundButton = 0x7f0a083e;

  public static final int rounded = 0x7f0a083f;

  public static final int row = 0x7f0a0840;

  /**
   * Takes 0x7f0a0841, between row (0x840) and row_reverse (0x842). That is why row_reverse is row
   * plus two rather than plus one.
   */
  public static final int row_index_key = 0x7f0a0841;

  public static final int row_reverse = 0x7f0a0842;

  /**
   * Gets 0x7f0a0844 in the static block. Like every other blank final here, it must be assigned
   * exactly once there, or the class fails to compile.
   */
  public static final int rv_activity_log;

  public static final int rv_channel_messages = 0x7f0a0847;

  public static final int rv_channels = 0x7f0a0848;

  public static final int rv_descriptions = 0x7f0a084f;

  public static final int rv_distributions = 0x7f0a0852;

  public static final int rv_file_messages = 0x7f0a0856;

  public static final int rv_found_channels = 0x7f0a0858;

  public static final int rv_found_members = 0x7f0a0859;

  public static final int rv_items;

  public static final int rv_members = 0x7f0a0864;

  public static final int rv_offers;

  public static final int rv_orders;

  public static final int rv_participants = 0x7f0a086b;

  public static final int rv_permissions = 0x7f0a086c;

  public static final int rv_popup_menu_group_items;

  public static final int rv_selected_members = 0x7f0a0873;

  public static final int rv_sort_options;

  public static final int rv_toolbar_popup_menu;

  public static final int sad_end = 0x7f0a087f;

  public static final int saveButton = 0x7f0a0881;

  public static final int save_non_transition_alpha = 0x7f0a0882;

  public static final int save_overlay_view = 0x7f0a0883;

  public static final int sawtooth = 0x7f0a0884;

  public static final int sc_contact_form;

  public static final int scale = 0x7f0a0888;

  public static final int screen = 0x7f0a088a;

  public static final int scrollIndicatorDown = 0x7f0a088c;

  public static final int scrollIndicatorUp = 0x7f0a088d;

  public static final int scrollView = 0x7f0a088e;

  public static final int scroll_view_items;

  public static final int scrollable = 0x7f0a0891;

  public static final int searchText;

  public static final int search_badge = 0x7f0a0895;

  public static final int search_bar = 0x7f0a0896;

  public static final int search_bar_text_view = 0x7f0a0898;

  public static final int search_button = 0x7f0a0899;

  public static final int search_close_btn = 0x7f0a089a;

  public static final int search_divider = 0x7f0a089b;

  public static final int search_edit_frame = 0x7f0a089c;

  public static final int search_error = 0x7f0a089d;

  public static final int search_error_team_help = 0x7f0a089e;

  public static final int search_errors = 0x7f0a089f;

  public static final int search_go_btn = 0x7f0a08a2;

  public static final int search_input;

  public static final int search_loading = 0x7f0a08a6;

  public static final int search_mag_icon = 0x7f0a08a7;

  public static final int search_plate = 0x7f0a08a9;

  public static final int search_result_recycler_view = 0x7f0a08aa;

  public static final int search_src_text = 0x7f0a08ab;

  public static final int search_view_background = 0x7f0a08ae;

  public static final int search_view_clear_button = 0x7f0a08af;

  public static final int search_view_content_container = 0x7f0a08b0;

  public static final int search_view_divider = 0x7f0a08b1;

  public static final int search_view_dummy_toolbar = 0x7f0a08b2;

  public static final int search_view_edit_text = 0x7f0a08b3;

  public static final int search_view_header_container = 0x7f0a08b4;

  public static final int search_view_root = 0x7f0a08b5;

  public static final int search_view_scrim = 0x7f0a08b6;

  public static final int search_view_search_prefix = 0x7f0a08b7;

  public static final int search_view_status_bar_spacer = 0x7f0a08b8;

  public static final int search_view_toolbar = 0x7f0a08b9;

  public static final int search_view_toolbar_container = 0x7f0a08ba;

  public static final int search_voice_btn = 0x7f0a08bb;

  /**
   * Gets 0x7f0a08c0 from the static block, far from first_trade_item_swipe_reveal_layout at 0x427
   * because the names sort apart.
   */
  public static final int second_trade_item_swipe_reveal_layout;

  public static final int seekbar = 0x7f0a08c3;

  public static final int seekbar_value = 0x7f0a08c4;

  public static final int select_dialog_listview = 0x7f0a08c5;

  public static final int select_item_container = 0x7f0a08c6;

  public static final int selected = 0x7f0a08c8;

  /**
   * Gets 0x7f0a08c9 and sits between selected (0x8c8) and selection_type (0x8cb). A shorter prefix
   * sorts first, and "selecte" ranks below "selecti". The number 0x8ca is unused.
   */
  public static final int selectedImage;

  public static final int selection_type = 0x7f0a08cb;

  public static final int sell_tab;

  public static final int selling_items;

  public static final int send_button = 0x7f0a08de;

  public static final int send_button_fading_background = 0x7f0a08df;

  public static final int send_invoice_title;

  public static final int sharedValueSet = 0x7f0a08ea;

  public static final int sharedValueUnset = 0x7f0a08eb;

  public static final int sheet_root = 0x7f0a08ec;

  public static final int sheet_view = 0x7f0a08ed;

  public static final int shortcut = 0x7f0a08ee;

  public static final int sin = 0x7f0a08fc;

  public static final int skipped = 0x7f0a0904;

  public static final int slide = 0x7f0a0906;

  public static final int snackbar_action = 0x7f0a0908;

  public static final int snackbar_text = 0x7f0a0909;

  public static final int software = 0x7f0a090c;

  public static final int someone_is_typing = 0x7f0a090d;

  public static final int south = 0x7f0a090f;

  public static final int space_around = 0x7f0a0910;

  public static final int space_between = 0x7f0a0911;

  public static final int space_evenly = 0x7f0a0912;

  public static final int spacer = 0x7f0a0913;

  public static final int special_effects_controller_view_tag = 0x7f0a0914;

  public static final int spherical_gl_surface_view = 0x7f0a0915;

  public static final int spinner = 0x7f0a0916;

  /**
   * spinner_paid_by through spinner_transaction_type take 0x91a, 0x91b, 0x91c, 0x91e and 0x91f
   * from the static block. 0x91d is unused, and the inline spinner sits at 0x916.
   */
  public static final int spinner_paid_by;

  public static final int spinner_payment_method;

  public static final int spinner_returns_accepted;

  public static final int spinner_shipping_address_type;

  public static final int spinner_transaction_type;

  public static final int spline = 0x7f0a0920;

  public static final int split_action_bar = 0x7f0a0921;

  public static final int spread = 0x7f0a0922;

  public static final int spread_inside = 0x7f0a0923;

  public static final int spring = 0x7f0a0924;

  public static final int square = 0x7f0a0925;

  public static final int src_atop = 0x7f0a092c;

  public static final int src_in = 0x7f0a092d;

  public static final int src_over = 0x7f0a092e;

  public static final int stagingLayout = 0x7f0a092f;

  public static final int stagingSwitch = 0x7f0a0930;

  public static final int standard = 0x7f0a0931;

  public static final int start = 0x7f0a0933;

  public static final int startHorizontal = 0x7f0a0934;

  public static final int startToEnd = 0x7f0a0935;

  public static final int startVertical = 0x7f0a0936;

  public static final int staticLayout = 0x7f0a0937;

  public static final int staticPostLayout = 0x7f0a0938;

  public static final int status_bar_latest_event_content = 0x7f0a0939;

  public static final int stop = 0x7f0a093b;

  public static final int stretch = 0x7f0a093c;

  public static final int submenuarrow = 0x7f0a093d;

  public static final int submit_area = 0x7f0a093e;

  public static final int surface_view = 0x7f0a0941;

  public static final int sw_is_notifications_off = 0x7f0a0949;

  /**
   * Gets 0x7f0a094c, between switchWidget (0x94d) and sw_is_notifications_off (0x949) by name. The
   * bare name is distinct from both *_trade_item_swipe_reveal_layout fields.
   */
  public static final int swipe_reveal_layout;

  public static final int switchWidget = 0x7f0a094d;

  public static final int switch_enabled = 0x7f0a094f;

  public static final int switch_is_distribution_enabled = 0x7f0a0950;

  public static final int tab = 0x7f0a0958;

  public static final int tabMode = 0x7f0a0959;

  /**
   * This field and the 12 after it with the tag_ prefix fill 0x7f0a095d through 0x7f0a0969 with no
   * gap, 13 values. Like the other fields here they are plain int constants.
   */
  public static final int tag_accessibility_actions = 0x7f0a095d;

  public static final int tag_accessibility_clickable_spans = 0x7f0a095e;

  public static final int tag_accessibility_heading = 0x7f0a095f;

  public static final int tag_accessibility_pane_title = 0x7f0a0960;

  public static final int tag_on_apply_window_listener = 0x7f0a0961;

  public static final int tag_on_receive_content_listener = 0x7f0a0962;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0963;

  public static final int tag_screen_reader_focusable = 0x7f0a0964;

  public static final int tag_state_description = 0x7f0a0965;

  public static final int tag_transition_group = 0x7f0a0966;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0967;

  public static final int tag_unhandled_key_listeners = 0x7f0a0968;

  public static final int tag_window_insets_animation_callback = 0x7f0a0969;

  public static final int target_image = 0x7f0a096c;

  public static final int text = 0x7f0a096e;

  public static final int text2 = 0x7f0a096f;

  public static final int textButton = 0x7f0a0970;

  public static final int textSpacerNoButtons = 0x7f0a0972;

  public static final int textSpacerNoTitle = 0x7f0a0973;

  public static final int textWatcher = 0x7f0a097f;

  public static final int text_input_end_icon = 0x7f0a0980;

  public static final int text_input_error_icon = 0x7f0a0981;

  public static final int text_input_start_icon = 0x7f0a0982;

  public static final int textinput_counter = 0x7f0a0983;

  public static final int textinput_error = 0x7f0a0984;

  public static final int textinput_helper_text = 0x7f0a0985;

  public static final int textinput_placeholder = 0x7f0a0986;

  public static final int textinput_prefix_text = 0x7f0a0987;

  public static final int textinput_suffix_text = 0x7f0a0988;

  public static final int texture_view = 0x7f0a0989;

  public static final int thread_msg_progress_bar = 0x7f0a098b;

  public static final int thumbnail = 0x7f0a098c;

  public static final int ticket_header_compose_view = 0x7f0a098d;

  public static final int time = 0x7f0a098e;

  public static final int time_picker = 0x7f0a098f;

  /**
   * Gets 0x7f0a0990 from the static block. Related names hold other values: titleText 0x993,
   * titleTextView 0x994 (static), toolbar_title 0x9b4 (static), tv_title 0xd0d (static),
   * tv_toolbar_title 0xd0e and header_title 0x4fc.
   */
  public static final int title;

  public static final int titleDividerNoCustom = 0x7f0a0992;

  public static final int titleText = 0x7f0a0993;

  public static final int titleTextView;

  public static final int title_template = 0x7f0a0997;

  public static final int toText = 0x7f0a099c;

  public static final int toolbar;

  public static final int toolbarLinearLayout = 0x7f0a09a3;

  public static final int toolbar_back_arrow;

  public static final int toolbar_comments_title = 0x7f0a09a8;

  public static final int toolbar_company_name = 0x7f0a09a9;

  public static final int toolbar_content_container = 0x7f0a09ab;

  public static final int toolbar_divider = 0x7f0a09ac;

  public static final int toolbar_left_button;

  public static final int toolbar_progress_bar = 0x7f0a09b0;

  public static final int toolbar_title;

  public static final int toolbar_username = 0x7f0a09b5;

  public static final int top = 0x7f0a09b6;

  public static final int topPanel = 0x7f0a09b8;

  public static final int top_padding = 0x7f0a09b9;

  public static final int top_to_bottom = 0x7f0a09ba;

  public static final int touch_outside = 0x7f0a09c2;

  public static final int trade_item_details;

  public static final int trade_item_details_section;

  public static final int trade_items;

  public static final int trade_price_view;

  public static final int transactions_container = 0x7f0a09c9;

  public static final int transition_current_scene = 0x7f0a09cc;

  public static final int transition_layout_save = 0x7f0a09cd;

  public static final int transition_position = 0x7f0a09ce;

  public static final int transition_scene_layoutid_cache = 0x7f0a09cf;

  public static final int transition_transform = 0x7f0a09d0;

  public static final int translate_chat_switch = 0x7f0a09d1;

  public static final int translation_settings;

  public static final int triangle = 0x7f0a09d5;

  /**
   * Because uppercase ranks below the underscore, tvText (0x7f0a09df) sorts ahead of every tv_
   * name. tv_action follows at 0x9e4 after 0x9e0 through 0x9e3 are skipped.
   */
  public static final int tvText;

  public static final int tv_action;

  public static final int tv_add_comment_title = 0x7f0a09e7;

  public static final int tv_add_new_addition_title;

  public static final int tv_add_new_order = 0x7f0a09e9;

  public static final int tv_add_save_buy_request = 0x7f0a09ea;

  public static final int tv_additional_terms_pickup_location;

  public static final int tv_additional_terms_pickup_location_title = 0x7f0a09ef;

  public static final int tv_additional_terms_qcr;

  public static final int tv_additional_terms_qcr_title = 0x7f0a09f1;

  public static final int tv_additional_terms_title = 0x7f0a09f2;

  public static final int tv_additions_title;

  public static final int tv_admin_badge = 0x7f0a09f6;

  public static final int tv_alert_message = 0x7f0a09f7;

  public static final int tv_app_version = 0x7f0a09fd;

  public static final int tv_archived_badge = 0x7f0a09fe;

  public static final int tv_assigned_to;

  public static final int tv_banned = 0x7f0a0a0f;

  public static final int tv_buy_sell_title = 0x7f0a0a19;

  public static final int tv_buyer_reached_you_through_promoted_diamonds;

  public static final int tv_cancel;

  public static final int tv_cancel_all_offers;

  public static final int tv_checkbox_text = 0x7f0a0a2b;

  public static final int tv_comment_title = 0x7f0a0a3f;

  public static final int tv_comments = 0x7f0a0a41;

  public static final int tv_comments_indicator = 0x7f0a0a42;

  public static final int tv_company = 0x7f0a0a45;

  public static final int tv_company_name = 0x7f0a0a4c;

  public static final int tv_company_title = 0x7f0a0a58;

  public static final int tv_confirm = 0x7f0a0a5f;

  public static final int tv_confirm_something = 0x7f0a0a60;

  public static final int tv_confirm_something_1 = 0x7f0a0a61;

  public static final int tv_confirm_title = 0x7f0a0a62;

  public static final int tv_congrats = 0x7f0a0a63;

  public static final int tv_connecting_status = 0x7f0a0a64;

  public static final int tv_contact;

  public static final int tv_contact_location = 0x7f0a0a67;

  public static final int tv_contact_title;

  public static final int tv_contact_type;

  public static final int tv_contact_updated_price_title;

  public static final int tv_copyright_all_rights_reserved = 0x7f0a0a71;

  public static final int tv_create_order_title = 0x7f0a0a74;

  /**
   * Takes 0x7f0a0a7e. tv_create_order_title (0xa74) precedes it because "cr" sorts before "ct",
   * and tv_currency_exchange follows at 0xa8a after a gap of eleven.
   */
  public static final int tv_ct = 0x7f0a0a7e;

  public static final int tv_currency_exchange = 0x7f0a0a8a;

  public static final int tv_currency_exchange_title = 0x7f0a0a8b;

  public static final int tv_customer_service = 0x7f0a0a8e;

  public static final int tv_date;

  public static final int tv_date_time;

  public static final int tv_delete_title;

  public static final int tv_description;

  public static final int tv_details;

  public static final int tv_details_first_trade_item;

  public static final int tv_details_second_trade_item;

  public static final int tv_diamond_details;

  public static final int tv_diamond_title = 0x7f0a0aba;

  public static final int tv_distribution_name = 0x7f0a0ac3;

  public static final int tv_do_not_confirm = 0x7f0a0ac4;

  public static final int tv_edit_offer_terms;

  public static final int tv_edit_price = 0x7f0a0ad2;

  public static final int tv_empty_channels_header = 0x7f0a0ad9;

  public static final int tv_empty_channels_header2 = 0x7f0a0ada;

  public static final int tv_empty_state;

  public static final int tv_enable_notifications_hint = 0x7f0a0ade;

  public static final int tv_error_message = 0x7f0a0ae0;

  public static final int tv_expiration;

  public static final int tv_file_message = 0x7f0a0b01;

  public static final int tv_file_name = 0x7f0a0b02;

  public static final int tv_filters_count;

  public static final int tv_final_price_date;

  public static final int tv_final_price_title = 0x7f0a0b10;

  public static final int tv_go_to_chats = 0x7f0a0b2e;

  public static final int tv_group_name;

  public static final int tv_image_caption = 0x7f0a0b44;

  public static final int tv_in_negotiation;

  public static final int tv_item = 0x7f0a0b54;

  public static final int tv_item_title;

  public static final int tv_join_title = 0x7f0a0b7d;

  public static final int tv_latest_price_date;

  public static final int tv_latest_price_title;

  public static final int tv_leave_chat = 0x7f0a0b95;

  public static final int tv_left = 0x7f0a0b96;

  public static final int tv_limit_message = 0x7f0a0b9a;

  public static final int tv_location = 0x7f0a0ba4;

  public static final int tv_location_title = 0x7f0a0ba7;

  public static final int tv_media = 0x7f0a0bc4;

  public static final int tv_member_name = 0x7f0a0bc7;

  public static final int tv_membership_status = 0x7f0a0bc8;

  public static final int tv_message = 0x7f0a0bcb;

  public static final int tv_message_date = 0x7f0a0bcc;

  public static final int tv_message_error;

  public static final int tv_message_must_not_be_empty;

  public static final int tv_message_title = 0x7f0a0bcf;

  public static final int tv_message_translation = 0x7f0a0bd0;

  public static final int tv_muted = 0x7f0a0be2;

  public static final int tv_name = 0x7f0a0be9;

  public static final int tv_name_date;

  public static final int tv_negotiation_status;

  public static final int tv_new;

  public static final int tv_new_title = 0x7f0a0bf3;

  public static final int tv_no_internet_connection = 0x7f0a0bf6;

  public static final int tv_no_items;

  public static final int tv_no_offers;

  public static final int tv_no_orders;

  public static final int tv_notifications_disabled = 0x7f0a0c01;

  public static final int tv_number_of_items;

  public static final int tv_offer_title = 0x7f0a0c0d;

  public static final int tv_offers_number;

  public static final int tv_offers_number_in_negotiation;

  public static final int tv_ok = 0x7f0a0c10;

  public static final int tv_oops = 0x7f0a0c11;

  public static final int tv_open_settings_app = 0x7f0a0c14;

  public static final int tv_order_name;

  public static final int tv_order_name_title = 0x7f0a0c17;

  public static final int tv_order_status = 0x7f0a0c18;

  public static final int tv_paid_by;

  public static final int tv_paid_by_title = 0x7f0a0c1d;

  public static final int tv_parcel_details;

  public static final int tv_parcel_title = 0x7f0a0c20;

  public static final int tv_participant_name = 0x7f0a0c22;

  public static final int tv_participants = 0x7f0a0c23;

  public static final int tv_participants_title = 0x7f0a0c24;

  public static final int tv_pay_within;

  public static final int tv_pay_within_title = 0x7f0a0c2d;

  public static final int tv_payment_method;

  public static final int tv_payment_method_title = 0x7f0a0c2f;

  public static final int tv_payment_terms_title = 0x7f0a0c30;

  public static final int tv_popup_item_name;

  public static final int tv_price;

  public static final int tv_price_matched = 0x7f0a0c49;

  public static final int tv_price_title = 0x7f0a0c52;

  public static final int tv_rapnetid = 0x7f0a0c67;

  public static final int tv_rapnetid_title = 0x7f0a0c68;

  public static final int tv_rating = 0x7f0a0c69;

  public static final int tv_rating_title = 0x7f0a0c6b;

  public static final int tv_requested_diamond;

  public static final int tv_requested_diamond_title;

  public static final int tv_retry;

  public static final int tv_return_within;

  public static final int tv_return_within_title;

  public static final int tv_returns_accepted;

  public static final int tv_returns_accepted_title = 0x7f0a0c87;

  public static final int tv_right = 0x7f0a0c88;

  public static final int tv_rp = 0x7f0a0c8f;

  public static final int tv_save_edit_title = 0x7f0a0c95;

  public static final int tv_send = 0x7f0a0ca4;

  /**
   * tv_share_price (0xcb3), tv_share_sold_by (0xcb4) and tv_share_sold_by_value (0xcb5) are
   * consecutive, but tv_share_title jumps to 0xcb7, so 0xcb6 is unused.
   */
  public static final int tv_share_price = 0x7f0a0cb3;

  public static final int tv_share_sold_by = 0x7f0a0cb4;

  public static final int tv_share_sold_by_value = 0x7f0a0cb5;

  public static final int tv_share_title = 0x7f0a0cb7;

  public static final int tv_shipping_address;

  public static final int tv_shipping_address_title = 0x7f0a0cbc;

  public static final int tv_shipping_address_type = 0x7f0a0cbd;

  public static final int tv_shipping_location;

  public static final int tv_shipping_location_title = 0x7f0a0cc1;

  public static final int tv_shipping_price;

  public static final int tv_shipping_price_title = 0x7f0a0cc3;

  public static final int tv_shipping_terms_title = 0x7f0a0cc4;

  public static final int tv_show_all;

  public static final int tv_silent_notifications = 0x7f0a0ccc;

  public static final int tv_someone_is_typing = 0x7f0a0cdc;

  public static final int tv_sort_by;

  public static final int tv_state;

  public static final int tv_status;

  public static final int tv_status_description;

  public static final int tv_status_title = 0x7f0a0ce6;

  public static final int tv_subscription_expiration = 0x7f0a0cf4;

  public static final int tv_subscription_type = 0x7f0a0cf5;

  public static final int tv_term_title = 0x7f0a0d07;

  public static final int tv_time;

  public static final int tv_title;

  public static final int tv_toolbar_title = 0x7f0a0d0e;

  public static final int tv_total = 0x7f0a0d10;

  public static final int tv_total_size = 0x7f0a0d1b;

  public static final int tv_trading_terms_title = 0x7f0a0d27;

  public static final int tv_transaction_title = 0x7f0a0d28;

  public static final int tv_transaction_type;

  public static final int tv_transaction_type_title = 0x7f0a0d2a;

  public static final int tv_unread_indicator = 0x7f0a0d34;

  public static final int tv_unread_messages;

  public static final int tv_unread_messages_count = 0x7f0a0d36;

  public static final int tv_user_company_name = 0x7f0a0d4a;

  public static final int tv_user_name = 0x7f0a0d4b;

  public static final int tv_value = 0x7f0a0d4e;

  public static final int tv_wait_for_response_title;

  public static final int tv_within_title;

  public static final int tv_your_comment;

  public static final int tv_your_comment_title = 0x7f0a0d61;

  public static final int tv_your_message;

  public static final int tv_your_price_date;

  public static final int tv_your_price_title = 0x7f0a0d66;

  public static final int unchecked = 0x7f0a0d67;

  public static final int uniform = 0x7f0a0d68;

  /**
   * unit_1 through unit_5 fill 0x7f0a0d69 through 0x7f0a0d6d in order. Their suffixes are single
   * digits, so here unit_1 plus n minus 1 gives unit_n for n from 1 to 5.
   */
  public static final int unit_1 = 0x7f0a0d69;

  public static final int unit_2 = 0x7f0a0d6a;

  public static final int unit_3 = 0x7f0a0d6b;

  public static final int unit_4 = 0x7f0a0d6c;

  public static final int unit_5 = 0x7f0a0d6d;

  public static final int unlabeled = 0x7f0a0d6e;

  public static final int unread_messages_for_negotiation;

  public static final int up = 0x7f0a0d74;

  public static final int updateDateText = 0x7f0a0d76;

  public static final int updateNowButton = 0x7f0a0d77;

  /**
   * update_buyers (0xd78), update_negotiation (0xd7a), update_negotiations (0xd7b), update_offer
   * (0xd7c), update_offers (0xd7d) and update_orders (0xd7f) are static. The inline update_offices
   * takes 0xd7e because "offi" sorts after "offe". Singular and plural names are separate ids.
   */
  public static final int update_buyers;

  public static final int update_negotiation;

  public static final int update_negotiations;

  public static final int update_offer;

  public static final int update_offers;

  public static final int update_offices = 0x7f0a0d7e;

  public static final int update_orders;

  /**
   * The digits in use10CaratSwitch rank below letters and the underscore, so it follows
   * update_orders (0xd7f) at 0x7f0a0d82 with 0xd80 and 0xd81 unused.
   */
  public static final int use10CaratSwitch = 0x7f0a0d82;

  public static final int v_buy_sell_banner = 0x7f0a0d86;

  public static final int v_comment = 0x7f0a0d87;

  public static final int v_comment_divider = 0x7f0a0d88;

  public static final int v_divider = 0x7f0a0d89;

  public static final int v_dummy_focus_gainer = 0x7f0a0d8e;

  public static final int v_translation_divider = 0x7f0a0d9d;

  public static final int validation_failed = 0x7f0a0d9e;

  public static final int validation_failed_price_is_required = 0x7f0a0d9f;

  public static final int validation_failed_price_must_be_greater = 0x7f0a0da0;

  public static final int versionLayout = 0x7f0a0da2;

  public static final int vertical = 0x7f0a0da3;

  public static final int vertical_center = 0x7f0a0da4;

  public static final int vertical_only = 0x7f0a0da5;

  public static final int video_decoder_gl_surface_view = 0x7f0a0da8;

  public static final int video_details_layout = 0x7f0a0da9;

  public static final int video_duration = 0x7f0a0daa;

  public static final int video_duration_shadow = 0x7f0a0dab;

  public static final int video_view = 0x7f0a0dac;

  public static final int video_view_overlay = 0x7f0a0dad;

  public static final int view_lists_settings = 0x7f0a0de6;

  public static final int view_more;

  public static final int view_name_background = 0x7f0a0dec;

  public static final int view_news_settings = 0x7f0a0ded;

  public static final int view_offset_helper = 0x7f0a0dee;

  public static final int view_price_list_settings = 0x7f0a0df8;

  public static final int view_saved_search_settings = 0x7f0a0dff;

  public static final int view_trade_center_settings = 0x7f0a0e0b;

  public static final int view_transition = 0x7f0a0e0d;

  public static final int view_tree_lifecycle_owner = 0x7f0a0e10;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0e11;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0e12;

  public static final int view_tree_view_model_store_owner = 0x7f0a0e13;

  public static final int view_upload_reports_settings = 0x7f0a0e14;

  public static final int visible = 0x7f0a0e17;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0e18;

  public static final int wallpaper_image = 0x7f0a0e1f;

  public static final int webView = 0x7f0a0e20;

  public static final int west = 0x7f0a0e21;

  public static final int when_playing = 0x7f0a0e22;

  public static final int wide = 0x7f0a0e23;

  public static final int width = 0x7f0a0e24;

  public static final int with_icon = 0x7f0a0e27;

  public static final int withinBounds = 0x7f0a0e28;

  public static final int wrap = 0x7f0a0e29;

  public static final int wrap_content = 0x7f0a0e2a;

  public static final int wrap_content_constrained = 0x7f0a0e2b;

  public static final int wrap_reverse = 0x7f0a0e2c;

  public static final int wrapped_composition_tag = 0x7f0a0e2d;

  /**
   * x_left (0xe2e) and x_right (0xe2f) are adjacent only because nothing sorts between them. In
   * contrast, left (0x66b) and right (0x82b) are far apart.
   */
  public static final int x_left = 0x7f0a0e2e;

  public static final int x_right = 0x7f0a0e2f;

  public static final int yes = 0x7f0a0e30;

  /**
   * your_diamond_price, your_jewelry_price and your_price_total get 0xe31 through 0xe33 in the
   * static block. This matches the diamond, jewelry, total order of the final_ and opposite_
   * triples.
   */
  public static final int your_diamond_price;

  public static final int your_jewelry_price;

  public static final int your_price_total;

  /**
   * zoom comes last in ASCII order and holds 0x7f0a0e34, the largest value listed. The names from
   * wrap_content (0xe2a) to here form one unbroken run of eleven values.
   */
  public static final int zoom = 0x7f0a0e34;

  static {
    // Assigns each blank final declared above, exactly once, as Java requires for static finals
    // without an initializer. A missing or repeated assignment is a compile error. Each line is a
    // literal and none reads another field, so the order of these lines does not matter. Moving a
    // field here from an inline initializer makes readers fetch it at run time instead of folding
    // it in.
    account_title = 0x7f0a007a;
    actions_button = 0x7f0a0093;
    addition_term = 0x7f0a0098;
    addition_value = 0x7f0a0099;
    additions = 0x7f0a009d;
    assign_to = 0x7f0a00c6;
    assign_to_container = 0x7f0a00c7;
    assign_to_value = 0x7f0a00c9;
    btn_agree = 0x7f0a0138;
    btn_apply = 0x7f0a0139;
    btn_bottom = 0x7f0a013a;
    btn_cancel = 0x7f0a013d;
    btn_delete = 0x7f0a014b;
    btn_delete_first_trade_item = 0x7f0a014c;
    btn_delete_second_trade_item = 0x7f0a014e;
    btn_edit_price = 0x7f0a0151;
    btn_keep_price = 0x7f0a0158;
    btn_left = 0x7f0a0159;
    btn_mark_read_unread = 0x7f0a015d;
    btn_match_price = 0x7f0a015e;
    btn_middle = 0x7f0a015f;
    btn_no = 0x7f0a0160;
    btn_right = 0x7f0a0170;
    btn_send = 0x7f0a0173;
    btn_submit = 0x7f0a0179;
    btn_top = 0x7f0a017c;
    btn_update = 0x7f0a017d;
    btn_update_price = 0x7f0a017f;
    btn_yes = 0x7f0a0181;
    buy_tab = 0x7f0a0183;
    buyers_view = 0x7f0a0184;
    cancel_trades_selection = 0x7f0a018e;
    checkbox_agreed = 0x7f0a01c9;
    checkbox_assigned_to_me = 0x7f0a01ca;
    checkbox_diamond = 0x7f0a01cc;
    checkbox_in_negotiation = 0x7f0a01ce;
    checkbox_inactive_trades = 0x7f0a01cf;
    checkbox_jewelry = 0x7f0a01d1;
    checkbox_new = 0x7f0a01d2;
    checkbox_parcel = 0x7f0a01d3;
    checkbox_price_matched = 0x7f0a01d4;
    checkbox_unread = 0x7f0a01d6;
    checkbox_waiting_for_my_signature = 0x7f0a01d7;
    cl_contact_details_section = 0x7f0a01e7;
    cl_container = 0x7f0a01e8;
    cl_content = 0x7f0a01e9;
    cl_final_price_section = 0x7f0a01f3;
    // Gives the trailing-underscore field 0x7f0a01f4, one above cl_final_price_section on the line
    // before. The two names share a view-like stem but point at different ids.
    cl_final_price_section_ = 0x7f0a01f4;
    cl_first_trade_item_section = 0x7f0a01f5;
    cl_foreground_layer = 0x7f0a01f7;
    cl_item_details = 0x7f0a01fc;
    cl_latest_price_section = 0x7f0a01ff;
    cl_price_section = 0x7f0a0205;
    cl_root = 0x7f0a0208;
    cl_second_trade_item_section = 0x7f0a020b;
    cl_status_section = 0x7f0a0211;
    cl_your_price_section = 0x7f0a0218;
    contact_fragment = 0x7f0a024c;
    copy_all_stock_numbers_to_clipboard = 0x7f0a025f;
    dashboard_tab_container = 0x7f0a027e;
    dashboard_tab_layout = 0x7f0a027f;
    date_picker_payment_due_date = 0x7f0a0283;
    details_fragment = 0x7f0a0296;
    diamond_details_stub = 0x7f0a02aa;
    diamonds_details_stub = 0x7f0a02b2;
    diamonds_title = 0x7f0a02b7;
    // divider gets 0x7f0a02c0, the base just below divider1 (0x2c1). The numbered dividers
    // themselves are inline constants in the declarations above.
    divider = 0x7f0a02c0;
    edit_selected_trades = 0x7f0a031c;
    error_message = 0x7f0a0332;
    et_comment = 0x7f0a033c;
    et_invoice_number = 0x7f0a0362;
    et_message = 0x7f0a0379;
    et_order_name = 0x7f0a037f;
    et_pay_within = 0x7f0a0386;
    et_price = 0x7f0a038d;
    et_shipping_address = 0x7f0a03a9;
    et_shipping_price = 0x7f0a03ab;
    et_term = 0x7f0a03ba;
    et_within = 0x7f0a03ca;
    filter_by_fragment = 0x7f0a041d;
    final_diamond_price = 0x7f0a041f;
    final_jewelry_price = 0x7f0a0420;
    final_price = 0x7f0a0421;
    first_trade_item_swipe_reveal_layout = 0x7f0a0427;
    fl_apply = 0x7f0a0437;
    fl_cancel = 0x7f0a0439;
    fl_progress = 0x7f0a044c;
    fl_send = 0x7f0a0453;
    foreground_layer = 0x7f0a046c;
    fragment_container = 0x7f0a046f;
    fragment_container_view = 0x7f0a0470;
    invoice_no_title = 0x7f0a0576;
    is_checked = 0x7f0a0578;
    iv_action_icon = 0x7f0a0588;
    iv_contact_icon = 0x7f0a05b1;
    iv_filter = 0x7f0a05cb;
    iv_icon = 0x7f0a05db;
    iv_icon_first_trade_item = 0x7f0a05dc;
    iv_icon_second_trade_item = 0x7f0a05dd;
    iv_item_icon = 0x7f0a05e1;
    iv_popup_item_checked_icon = 0x7f0a0608;
    iv_sort = 0x7f0a062b;
    jewelries_details_stub = 0x7f0a063f;
    jewelry_details = 0x7f0a0640;
    jewelry_details_stub = 0x7f0a0641;
    jewelry_final_price = 0x7f0a0642;
    jewelry_price = 0x7f0a0645;
    keyboard_view = 0x7f0a065a;
    layout_error = 0x7f0a066a;
    leftBarButton = 0x7f0a066c;
    ll_actions = 0x7f0a0682;
    ll_congrats_promoted = 0x7f0a0688;
    ll_empty_state = 0x7f0a0690;
    ll_filters = 0x7f0a0693;
    ll_latest_price_price_sections = 0x7f0a0696;
    ll_left_right_buttons_section = 0x7f0a0697;
    ll_negotiation_status = 0x7f0a069b;
    ll_negotiation_status_in_negotiation = 0x7f0a069c;
    ll_promoted = 0x7f0a06a4;
    ll_top_bottom_buttons_section = 0x7f0a06b2;
    ll_your_price_prices_section = 0x7f0a06b9;
    loading_transactions = 0x7f0a06bb;
    more_popup_menu = 0x7f0a0710;
    nameText = 0x7f0a072d;
    negotiation_fragment = 0x7f0a0736;
    negotiation_status_group = 0x7f0a0737;
    network_state = 0x7f0a0738;
    no_buyers = 0x7f0a0745;
    offer_stub = 0x7f0a075e;
    offer_tab_container = 0x7f0a075f;
    offer_tab_layout = 0x7f0a0760;
    offers_count_group = 0x7f0a0761;
    offers_info = 0x7f0a0762;
    opposite_diamond_price = 0x7f0a076d;
    opposite_jewelry_price = 0x7f0a076e;
    opposite_price_total = 0x7f0a076f;
    order_fragment = 0x7f0a0771;
    parcel_details_stub = 0x7f0a077b;
    preview_items = 0x7f0a07ad;
    price_group = 0x7f0a07bb;
    radio_button_archived_trades = 0x7f0a07d7;
    radio_button_by_status = 0x7f0a07da;
    radio_button_deleted_trades = 0x7f0a07dd;
    reset_buyer_filter = 0x7f0a081d;
    retry = 0x7f0a0821;
    rv_activity_log = 0x7f0a0844;
    rv_items = 0x7f0a085c;
    rv_offers = 0x7f0a0869;
    rv_orders = 0x7f0a086a;
    rv_popup_menu_group_items = 0x7f0a086d;
    rv_sort_options = 0x7f0a0876;
    rv_toolbar_popup_menu = 0x7f0a0878;
    sc_contact_form = 0x7f0a0885;
    scroll_view_items = 0x7f0a0890;
    searchText = 0x7f0a0894;
    search_input = 0x7f0a08a4;
    second_trade_item_swipe_reveal_layout = 0x7f0a08c0;
    selectedImage = 0x7f0a08c9;
    sell_tab = 0x7f0a08cc;
    selling_items = 0x7f0a08dd;
    send_invoice_title = 0x7f0a08e0;
    spinner_paid_by = 0x7f0a091a;
    spinner_payment_method = 0x7f0a091b;
    spinner_returns_accepted = 0x7f0a091c;
    spinner_shipping_address_type = 0x7f0a091e;
    spinner_transaction_type = 0x7f0a091f;
    swipe_reveal_layout = 0x7f0a094c;
    // title is set here to 0x7f0a0990, so it is one of the ids that a switch cannot use as a case
    // label, unlike titleText (0x993), which is an inline constant.
    title = 0x7f0a0990;
    titleTextView = 0x7f0a0994;
    toolbar = 0x7f0a09a2;
    toolbar_back_arrow = 0x7f0a09a5;
    toolbar_left_button = 0x7f0a09ae;
    toolbar_title = 0x7f0a09b4;
    trade_item_details = 0x7f0a09c4;
    trade_item_details_section = 0x7f0a09c5;
    trade_items = 0x7f0a09c6;
    trade_price_view = 0x7f0a09c8;
    translation_settings = 0x7f0a09d2;
    tvText = 0x7f0a09df;
    tv_action = 0x7f0a09e4;
    tv_add_new_addition_title = 0x7f0a09e8;
    tv_additional_terms_pickup_location = 0x7f0a09ee;
    tv_additional_terms_qcr = 0x7f0a09f0;
    tv_additions_title = 0x7f0a09f3;
    tv_assigned_to = 0x7f0a0a01;
    tv_buyer_reached_you_through_promoted_diamonds = 0x7f0a0a1b;
    tv_cancel = 0x7f0a0a1f;
    tv_cancel_all_offers = 0x7f0a0a20;
    tv_contact = 0x7f0a0a65;
    tv_contact_title = 0x7f0a0a6d;
    tv_contact_type = 0x7f0a0a6e;
    tv_contact_updated_price_title = 0x7f0a0a6f;
    tv_date = 0x7f0a0a93;
    tv_date_time = 0x7f0a0a95;
    tv_delete_title = 0x7f0a0a99;
    tv_description = 0x7f0a0aaf;
    tv_details = 0x7f0a0ab4;
    tv_details_first_trade_item = 0x7f0a0ab5;
    tv_details_second_trade_item = 0x7f0a0ab6;
    tv_diamond_details = 0x7f0a0ab9;
    tv_edit_offer_terms = 0x7f0a0ad1;
    tv_empty_state = 0x7f0a0add;
    tv_expiration = 0x7f0a0aee;
    tv_filters_count = 0x7f0a0b0b;
    tv_final_price_date = 0x7f0a0b0f;
    tv_group_name = 0x7f0a0b37;
    tv_in_negotiation = 0x7f0a0b4c;
    tv_item_title = 0x7f0a0b69;
    tv_latest_price_date = 0x7f0a0b93;
    tv_latest_price_title = 0x7f0a0b94;
    tv_message_error = 0x7f0a0bcd;
    tv_message_must_not_be_empty = 0x7f0a0bce;
    tv_name_date = 0x7f0a0bea;
    tv_negotiation_status = 0x7f0a0beb;
    tv_new = 0x7f0a0bec;
    tv_no_items = 0x7f0a0bf7;
    tv_no_offers = 0x7f0a0bf8;
    tv_no_orders = 0x7f0a0bf9;
    tv_number_of_items = 0x7f0a0c0b;
    tv_offers_number = 0x7f0a0c0e;
    tv_offers_number_in_negotiation = 0x7f0a0c0f;
    tv_order_name = 0x7f0a0c16;
    tv_paid_by = 0x7f0a0c1c;
    tv_parcel_details = 0x7f0a0c1f;
    tv_pay_within = 0x7f0a0c2c;
    tv_payment_method = 0x7f0a0c2e;
    tv_popup_item_name = 0x7f0a0c41;
    tv_price = 0x7f0a0c46;
    tv_requested_diamond = 0x7f0a0c78;
    tv_requested_diamond_title = 0x7f0a0c79;
    tv_retry = 0x7f0a0c83;
    tv_return_within = 0x7f0a0c84;
    tv_return_within_title = 0x7f0a0c85;
    tv_returns_accepted = 0x7f0a0c86;
    tv_shipping_address = 0x7f0a0cbb;
    tv_shipping_location = 0x7f0a0cc0;
    tv_shipping_price = 0x7f0a0cc2;
    tv_show_all = 0x7f0a0cc5;
    tv_sort_by = 0x7f0a0cde;
    tv_state = 0x7f0a0ce2;
    tv_status = 0x7f0a0ce4;
    tv_status_description = 0x7f0a0ce5;
    tv_time = 0x7f0a0d0c;
    tv_title = 0x7f0a0d0d;
    tv_transaction_type = 0x7f0a0d29;
    tv_unread_messages = 0x7f0a0d35;
    tv_wait_for_response_title = 0x7f0a0d53;
    tv_within_title = 0x7f0a0d5d;
    tv_your_comment = 0x7f0a0d60;
    tv_your_message = 0x7f0a0d63;
    tv_your_price_date = 0x7f0a0d65;
    unread_messages_for_negotiation = 0x7f0a0d72;
    update_buyers = 0x7f0a0d78;
    update_negotiation = 0x7f0a0d7a;
    update_negotiations = 0x7f0a0d7b;
    update_offer = 0x7f0a0d7c;
    update_offers = 0x7f0a0d7d;
    update_orders = 0x7f0a0d7f;
    view_more = 0x7f0a0deb;
    your_diamond_price = 0x7f0a0e31;
    your_jewelry_price = 0x7f0a0e32;
    // This is the last assignment, 0x7f0a0e33, one below the inline zoom. Once this block
    // finishes, every field holds its final value and the class is fully initialized.
    your_price_total = 0x7f0a0e33;
  }

  /**
   * Private and empty, so nothing outside this class can create an instance. Every field is
   * static, so an instance would carry no data anyway.
   */
  private R$id() {}
}
