/*
 * Holds one public static final int per name, a flat table of integer keys that other code reads
 * by name without ever creating an instance of the class. The fields are laid out in the character
 * order of their names: capital letters first, then the underscore, then lower-case letters. Their
 * values climb in that same order, from 0x7f0a0006 at the top to 0x7f0a0e34 at the bottom. Each
 * initializer is a literal, so every field is a compile-time constant that the compiler copies
 * into any class that reads it, rather than that class fetching it from here at run time. The
 * class holds no other state and runs no logic beyond its empty private constructor.
 */
package com.zenvozo.settings;

/**
 * Being final and having only a private constructor, the class can be neither subclassed nor
 * instantiated from other classes, so its constants are reached only through the class name.
 * Because each field is inlined where it is used, changing a value here without recompiling every
 * class that reads it leaves those classes holding the old number.
 */
public final class R$id {
  /**
   * Upper-case names open the table because capitals (codes 65 to 90) sort below both the
   * underscore (95) and lower-case letters (97 to 122). That gives this group the lowest values,
   * starting here at 0x7f0a0006, which is 2131361798 in decimal.
   */
  public static final int BOTTOM_END = 0x7f0a0006;

  /**
   * BOTTOM_END and BOTTOM_START match up to the underscore and then split on E before S, which
   * puts them at the adjacent values 0x7f0a0006 and 0x7f0a0007.
   */
  public static final int BOTTOM_START = 0x7f0a0007;

  /**
   * The values are not dense: from BOTTOM_START's 0x7f0a0007 to this 0x7f0a002f the step is 0x28,
   * or 40. Code must therefore never derive one constant from another by adding or subtracting,
   * and must name each one it needs.
   */
  public static final int NO_DEBUG = 0x7f0a002f;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 0x7f0a003b, 0x7f0a003c and 0x7f0a003d. After the
   * shared SHOW_ prefix, A sorts before P; PATH then sorts before PROGRESS at the second letter,
   * because A comes before R.
   */
  public static final int SHOW_ALL = 0x7f0a003b;

  public static final int SHOW_PATH = 0x7f0a003c;

  public static final int SHOW_PROGRESS = 0x7f0a003d;

  /**
   * TOP_END and TOP_START repeat the END-before-START pattern of the BOTTOM pair, at 0x7f0a004c
   * and 0x7f0a004d, and close the upper-case group.
   */
  public static final int TOP_END = 0x7f0a004c;

  public static final int TOP_START = 0x7f0a004d;

  /**
   * A leading underscore is legal in a Java identifier. Because '_' falls after every capital and
   * before every lower-case letter, this name sits between TOP_START (0x7f0a004d) and accelerate
   * (0x7f0a0058), with value 0x7f0a0057.
   */
  public static final int _office_container = 0x7f0a0057;

  /**
   * Each field is a constant expression, so it can serve as a case label in a switch. Since the
   * values only rise down the file, no two fields share a number, and two of them in one switch
   * never clash as duplicate labels.
   */
  public static final int accelerate = 0x7f0a0058;

  /**
   * Within the shared accessibility_ prefix, action sorts before custom because a comes before c,
   * so this entry (0x7f0a0059) sits just below the numbered custom-action run that follows.
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0059;

  /**
   * The numbered custom actions _0 to _31 fill the 32 consecutive values 0x7f0a005a to 0x7f0a0079
   * with no gap, but in the text order of their suffixes rather than in numeric order. Adding n to
   * this value therefore does not give _n: 0x7f0a005a + 2 is 0x7f0a005c, which belongs to _10, not
   * to _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a005a;

  public static final int accessibility_custom_action_1 = 0x7f0a005b;

  /**
   * _10 follows _1 directly (0x7f0a005b, then 0x7f0a005c) because the shorter name is a prefix of
   * the longer one, and a prefix always sorts first; _11 to _19 follow before any name with a
   * suffix starting in 2.
   */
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
   * _2 lands at 0x7f0a0066, just after _19 at 0x7f0a0065. Comparing _19 with _2 at the first digit
   * puts '1' before '2', so the two-digit name sorts first even though its number is larger.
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

  /**
   * The same text ordering puts _3 at 0x7f0a0071, above _29 at 0x7f0a0070 and below _30 and _31 at
   * 0x7f0a0072 and 0x7f0a0073.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0071;

  public static final int accessibility_custom_action_30 = 0x7f0a0072;

  public static final int accessibility_custom_action_31 = 0x7f0a0073;

  /**
   * Only _4 to _9 line up in numeric order, at 0x7f0a0074 to 0x7f0a0079, because no two-digit
   * suffix begins with those digits.
   */
  public static final int accessibility_custom_action_4 = 0x7f0a0074;

  public static final int accessibility_custom_action_5 = 0x7f0a0075;

  public static final int accessibility_custom_action_6 = 0x7f0a0076;

  public static final int accessibility_custom_action_7 = 0x7f0a0077;

  public static final int accessibility_custom_action_8 = 0x7f0a0078;

  public static final int accessibility_custom_action_9 = 0x7f0a0079;

  /**
   * action0, actionDown, actionDownUp and actionUp all come before action_bar, holding 0x7f0a007c
   * to 0x7f0a0080 in that order. At the seventh character, digits (48 to 57) sort below capitals,
   * and capitals sort below the underscore.
   */
  public static final int action0 = 0x7f0a007c;

  public static final int actionDown = 0x7f0a007d;

  /**
   * actionDown is a prefix of actionDownUp, so 0x7f0a007d comes before 0x7f0a007e. actionUp
   * follows at 0x7f0a007f because U is compared against D at the same position.
   */
  public static final int actionDownUp = 0x7f0a007e;

  public static final int actionUp = 0x7f0a007f;

  /**
   * action_bar through action_bar_title fill 0x7f0a0080 to 0x7f0a0086, and each longer name
   * follows the prefix it extends. For example, action_bar_container (0x7f0a0082) follows
   * action_bar_activity_content (0x7f0a0081) because a comes before c.
   */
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

  /**
   * actions follows action_text (0x7f0a0091) at 0x7f0a0092 even though it is the shorter name. The
   * comparison is decided at the seventh character, where s (115) is above '_' (95).
   */
  public static final int actions = 0x7f0a0092;

  /**
   * The value jumps by two here, from 0x7f0a0092 to 0x7f0a0094, one of many small gaps in the
   * table that confirm the sequence cannot be walked by counting.
   */
  public static final int activity_chooser_view_content = 0x7f0a0094;

  public static final int ad_image_view = 0x7f0a0095;

  public static final int add = 0x7f0a0096;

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

  public static final int async = 0x7f0a00ca;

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

  /**
   * avatar (0x7f0a00db) and avatarView (0x7f0a00dc) are separate keys. Java compares identifiers
   * case-sensitively and character by character, so choosing the wrong one compiles without
   * complaint and yields a different number.
   */
  public static final int avatarView = 0x7f0a00dc;

  public static final int b_retry = 0x7f0a00f6;

  public static final int back_image = 0x7f0a0100;

  public static final int background = 0x7f0a0101;

  public static final int barrier = 0x7f0a0102;

  public static final int barrier_content_top = 0x7f0a0106;

  /**
   * From barrier_content_top at 0x7f0a0106 to baseline at 0x7f0a011a the step is 0x14, or 20, one
   * of the wider jumps between alphabetic neighbours.
   */
  public static final int baseline = 0x7f0a011a;

  public static final int bestChoice = 0x7f0a011d;

  public static final int bettermovementmethod_highlight_background_span = 0x7f0a011e;

  public static final int blocking = 0x7f0a011f;

  public static final int blurImage = 0x7f0a0120;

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

  public static final int btn_copy_token_to_clipboard = 0x7f0a0147;

  public static final int btn_debug_info = 0x7f0a014a;

  public static final int btn_no = 0x7f0a0160;

  public static final int btn_ok = 0x7f0a016c;

  public static final int btn_permissions = 0x7f0a016d;

  public static final int btn_set = 0x7f0a0176;

  public static final int btn_test_dummy_token_updating = 0x7f0a017a;

  public static final int btn_test_real_token_updating = 0x7f0a017b;

  public static final int btn_yes = 0x7f0a0181;

  public static final int buttonPanel = 0x7f0a0182;

  public static final int callMeasure = 0x7f0a0189;

  /**
   * cancelButton (0x7f0a018a), cancel_action (0x7f0a018b) and cancel_button (0x7f0a018c) are three
   * distinct keys. The camel-case name comes first because B (66) is below '_' (95), and
   * cancel_action precedes cancel_button because a comes before b.
   */
  public static final int cancelButton = 0x7f0a018a;

  public static final int cancel_action = 0x7f0a018b;

  public static final int cancel_button = 0x7f0a018c;

  public static final int card_links = 0x7f0a0190;

  public static final int card_notifications_disabled = 0x7f0a0191;

  public static final int carryVelocity = 0x7f0a0192;

  public static final int cellLayout = 0x7f0a01a6;

  public static final int cell_content = 0x7f0a01a7;

  public static final int center = 0x7f0a01a8;

  public static final int centerCrop = 0x7f0a01a9;

  public static final int centerInside = 0x7f0a01ab;

  /**
   * chain precedes chain2 (0x7f0a01ae, then 0x7f0a01af) by the prefix rule: a name that ends where
   * another continues always sorts first.
   */
  public static final int chain = 0x7f0a01ae;

  public static final int chain2 = 0x7f0a01af;

  /**
   * chatButton (0x7f0a01ba) sorts ahead of every chat_ name starting at 0x7f0a01bb, because a
   * capital after chat sorts below an underscore after chat.
   */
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

  public static final int checked = 0x7f0a01d8;

  public static final int checked_icon = 0x7f0a01d9;

  public static final int chronometer = 0x7f0a01da;

  public static final int circle_center = 0x7f0a01db;

  public static final int clear_search = 0x7f0a021d;

  public static final int clear_text = 0x7f0a021e;

  public static final int clickView = 0x7f0a021f;

  public static final int clockwise = 0x7f0a0222;

  public static final int closest = 0x7f0a0223;

  public static final int codeOfConductButton = 0x7f0a0224;

  public static final int coil_request_manager = 0x7f0a0225;

  /**
   * column (0x7f0a022d) and column_reverse (0x7f0a022e) are adjacent, as are row and row_reverse
   * further down. The paired names still do not share a fixed offset, so neither value can be
   * computed from its partner.
   */
  public static final int column = 0x7f0a022d;

  public static final int column_reverse = 0x7f0a022e;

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

  public static final int constraint = 0x7f0a0248;

  public static final int consume_window_insets_tag = 0x7f0a024a;

  /**
   * contain_group (0x7f0a0250), container (0x7f0a0251) and contains (0x7f0a0253) split after
   * contain on '_', then e, then s, which is the order of their codes 95, 101 and 115.
   */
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

  public static final int cvp_banner = 0x7f0a027b;

  public static final int dark = 0x7f0a027c;

  public static final int dataBinding = 0x7f0a0280;

  public static final int date_picker = 0x7f0a0281;

  public static final int date_picker_actions = 0x7f0a0282;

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

  public static final int dialog_button = 0x7f0a0298;

  public static final int diamonds_list = 0x7f0a02b4;

  public static final int disabled_view = 0x7f0a02be;

  public static final int disjoint = 0x7f0a02bf;

  /**
   * divider4 (0x7f0a02c7) precedes divider_left (0x7f0a02db) because the digit 4 sorts below the
   * underscore. The gap of 0x14 between them again shows the values are sparse.
   */
  public static final int divider4 = 0x7f0a02c7;

  public static final int divider_left = 0x7f0a02db;

  public static final int divider_right = 0x7f0a02e7;

  public static final int does_not_contain = 0x7f0a02ed;

  /**
   * dot1, dot2 and dot3 occupy the consecutive values 0x7f0a02ee to 0x7f0a02f0. That sequence
   * holds only because nothing else sorts between them, not because of any rule tying the digit to
   * the value.
   */
  public static final int dot1 = 0x7f0a02ee;

  public static final int dot2 = 0x7f0a02ef;

  public static final int dot3 = 0x7f0a02f0;

  /**
   * dragAnticlockwise is at 0x7f0a0309 but dragClockwise is at 0x7f0a030b, so even alphabetic
   * neighbours can differ by more than one.
   */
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

  public static final int error_text = 0x7f0a0333;

  public static final int et_main = 0x7f0a0374;

  public static final int et_query = 0x7f0a0394;

  public static final int et_save_edit_input = 0x7f0a03a5;

  public static final int event_name = 0x7f0a03d0;

  /**
   * The names with the exo_ prefix fill 0x7f0a03d5 to 0x7f0a0405 as one unbroken run of 49
   * consecutive values. expand_activities_button continues the count at 0x7f0a0406.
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

  /**
   * exo_play (0x7f0a03f1) precedes exo_play_pause (0x7f0a03f2), which in turn precedes
   * exo_playback_speed (0x7f0a03f3). The prefix rule puts exo_play first, and '_' (95) sorts below
   * b (98).
   */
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

  /**
   * exo_subtitle (0x7f0a0400) and exo_subtitles (0x7f0a0401) differ only by a trailing s and are
   * easy to confuse. They are still separate constants with separate values.
   */
  public static final int exo_subtitle = 0x7f0a0400;

  public static final int exo_subtitles = 0x7f0a0401;

  public static final int exo_text = 0x7f0a0402;

  public static final int exo_time = 0x7f0a0403;

  public static final int exo_track_selection_view = 0x7f0a0404;

  public static final int exo_vr = 0x7f0a0405;

  public static final int expand_activities_button = 0x7f0a0406;

  public static final int expand_arrow = 0x7f0a0407;

  public static final int expanded_fragment = 0x7f0a040a;

  public static final int expanded_menu = 0x7f0a040b;

  public static final int fade = 0x7f0a040d;

  public static final int feedbackButton = 0x7f0a0417;

  public static final int file_name = 0x7f0a0418;

  /**
   * fill is at 0x7f0a0419 and filled at 0x7f0a041c; a prefix and its extension need not be
   * adjacent in value.
   */
  public static final int fill = 0x7f0a0419;

  public static final int filled = 0x7f0a041c;

  public static final int fit = 0x7f0a0428;

  /**
   * fitCenter, fitEnd, fitStart and fitXY follow fit (0x7f0a0428) in capital-letter order C, E, S,
   * X, at 0x7f0a0429, 0x7f0a042a, 0x7f0a042b and 0x7f0a042d, skipping 0x7f0a042c.
   */
  public static final int fitCenter = 0x7f0a0429;

  public static final int fitEnd = 0x7f0a042a;

  public static final int fitStart = 0x7f0a042b;

  public static final int fitXY = 0x7f0a042d;

  public static final int fixed = 0x7f0a042e;

  public static final int fixed_height = 0x7f0a042f;

  public static final int fixed_width = 0x7f0a0430;

  public static final int fl_add = 0x7f0a0431;

  public static final int fl_customer_service = 0x7f0a043e;

  public static final int fl_done = 0x7f0a0442;

  public static final int fl_progress = 0x7f0a044c;

  public static final int fl_reset = 0x7f0a044f;

  public static final int fl_save = 0x7f0a0451;

  public static final int flag_view = 0x7f0a0461;

  public static final int flex_end = 0x7f0a0462;

  public static final int flex_start = 0x7f0a0463;

  public static final int flip = 0x7f0a0464;

  public static final int floating = 0x7f0a0465;

  public static final int forever = 0x7f0a046d;

  public static final int fragment = 0x7f0a046e;

  /**
   * fragment (0x7f0a046e), fragment_container (0x7f0a046f) and fragment_container_view_tag
   * (0x7f0a0471) nest by prefix, each extension sorting after the shorter name it extends.
   */
  public static final int fragment_container = 0x7f0a046f;

  public static final int fragment_container_view_tag = 0x7f0a0471;

  public static final int fromText = 0x7f0a0479;

  public static final int frost = 0x7f0a047a;

  public static final int full_image = 0x7f0a047b;

  public static final int fullscreen_header = 0x7f0a047c;

  public static final int fullscreen_video_layout = 0x7f0a047d;

  public static final int gallery_content_layout = 0x7f0a0482;

  public static final int gallery_empty_view = 0x7f0a0483;

  public static final int gallery_expand_button = 0x7f0a0484;

  public static final int gallery_recycler_view = 0x7f0a0485;

  public static final int gallery_root_view = 0x7f0a0486;

  public static final int ghost_view = 0x7f0a0487;

  public static final int ghost_view_holder = 0x7f0a0488;

  public static final int glide_custom_view_target_tag = 0x7f0a048b;

  public static final int gone = 0x7f0a048c;

  public static final int group_divider = 0x7f0a04a0;

  /**
   * guideline and guideline1 sit at 0x7f0a04d8 and 0x7f0a04d9. The next value, happy_end's
   * 0x7f0a04f7, is 0x1e, or 30, higher.
   */
  public static final int guideline = 0x7f0a04d8;

  public static final int guideline1 = 0x7f0a04d9;

  public static final int happy_end = 0x7f0a04f7;

  public static final int hardware = 0x7f0a04f8;

  public static final int header_title = 0x7f0a04fc;

  public static final int heartButton = 0x7f0a04fd;

  public static final int height = 0x7f0a04fe;

  public static final int hide_in_inspector_tag = 0x7f0a0501;

  public static final int home = 0x7f0a0503;

  public static final int honorRequest = 0x7f0a0505;

  /**
   * horizontal (0x7f0a0506), horizontalScrollView (0x7f0a0507), horizontal_center (0x7f0a0508) and
   * horizontal_only (0x7f0a050a) show the capital-before-underscore rule, then c before o.
   */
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

  /**
   * image (0x7f0a0523), imageView (0x7f0a0525), imageView9 (0x7f0a0530), image_holder (0x7f0a0534)
   * and image_stub (0x7f0a0536) follow text order, while the steps between their values vary from
   * 2 to 11.
   */
  public static final int image = 0x7f0a0523;

  public static final int imageView = 0x7f0a0525;

  public static final int imageView9 = 0x7f0a0530;

  public static final int image_holder = 0x7f0a0534;

  public static final int image_stub = 0x7f0a0536;

  public static final int immediateStop = 0x7f0a053b;

  public static final int in_app_notification_message_summary = 0x7f0a053c;

  public static final int included = 0x7f0a053e;

  public static final int indeterminate = 0x7f0a0540;

  public static final int info = 0x7f0a0542;

  public static final int input = 0x7f0a0544;

  public static final int input_icon_image_view = 0x7f0a0545;

  public static final int input_text = 0x7f0a0546;

  public static final int inspection_slot_table_set = 0x7f0a0548;

  /**
   * The names with this shared prefix form one consecutive run of 44 values, from 0x7f0a0549 to
   * 0x7f0a0574, ordered by the text after the prefix.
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

  /**
   * The reaction entries happy, neutral and sad take 0x7f0a055d, 0x7f0a055e and 0x7f0a055f in h,
   * n, s order; the title entry follows at 0x7f0a0560.
   */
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

  public static final int inward = 0x7f0a0577;

  public static final int is_contains = 0x7f0a0579;

  public static final int italic = 0x7f0a057b;

  public static final int itemCalculator = 0x7f0a057c;

  public static final int itemFindDiamonds = 0x7f0a057f;

  public static final int itemLinearLayout = 0x7f0a0580;

  /**
   * itemCalculator, itemFindDiamonds and itemLinearLayout (0x7f0a057c, 0x7f0a057f, 0x7f0a0580) all
   * sort before item_touch_helper_previous_elevation (0x7f0a0585) because their capitals sort
   * below '_'.
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0a0585;

  public static final int ivError = 0x7f0a0586;

  public static final int iv_alert = 0x7f0a058c;

  public static final int iv_all_messages_selected = 0x7f0a058d;

  public static final int iv_close = 0x7f0a05a3;

  public static final int iv_collapsed_arrow = 0x7f0a05ac;

  public static final int iv_color = 0x7f0a05ad;

  public static final int iv_endButton = 0x7f0a05c5;

  public static final int iv_only_general_messages_selected = 0x7f0a0600;

  public static final int iv_progress_bar = 0x7f0a060c;

  public static final int iv_shape = 0x7f0a0623;

  public static final int iv_tab_icon = 0x7f0a062f;

  public static final int iv_tab_indication = 0x7f0a0630;

  public static final int jumpToEnd = 0x7f0a0648;

  public static final int jumpToStart = 0x7f0a0649;

  public static final int labeled = 0x7f0a065e;

  public static final int language_rv = 0x7f0a065f;

  public static final int language_text = 0x7f0a0660;

  public static final int languagesButton = 0x7f0a0661;

  public static final int launcher_badge_count = 0x7f0a0665;

  public static final int launcher_icon = 0x7f0a0666;

  public static final int launcher_root = 0x7f0a0667;

  public static final int layout = 0x7f0a0669;

  public static final int left = 0x7f0a066b;

  /**
   * leftToRight (0x7f0a066e) and left_to_right (0x7f0a0670) are different keys despite their
   * similar spelling; rightToLeft and right_to_left further down repeat the pattern.
   */
  public static final int leftToRight = 0x7f0a066e;

  public static final int left_to_right = 0x7f0a0670;

  public static final int licenseAgreementButton = 0x7f0a0673;

  public static final int light = 0x7f0a0674;

  public static final int lightbox_button_layout = 0x7f0a0675;

  public static final int lightbox_close_button = 0x7f0a0676;

  public static final int lightbox_image = 0x7f0a0677;

  public static final int lightbox_send_button = 0x7f0a0678;

  /**
   * line1 and line3 sit at the adjacent values 0x7f0a0679 and 0x7f0a067a, so the digit in the name
   * is not an offset from anything.
   */
  public static final int line1 = 0x7f0a0679;

  public static final int line3 = 0x7f0a067a;

  public static final int linear = 0x7f0a067b;

  public static final int linearLayout = 0x7f0a067c;

  public static final int linearLayout2 = 0x7f0a067d;

  public static final int listMode = 0x7f0a0680;

  public static final int list_item = 0x7f0a0681;

  public static final int ll_buttons = 0x7f0a0687;

  public static final int ll_container = 0x7f0a068a;

  public static final int ll_main = 0x7f0a0699;

  public static final int ll_settings_container = 0x7f0a06ab;

  public static final int ll_show_all_messages = 0x7f0a06ac;

  public static final int ll_show_only_general_messages = 0x7f0a06ae;

  public static final int ll_something_went_wrong = 0x7f0a06af;

  public static final int loading_failed_to_load = 0x7f0a06ba;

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

  /**
   * The AM and PM button entries and the period toggle take 0x7f0a06e1, 0x7f0a06e2 and 0x7f0a06e3,
   * since a, p and t sort in that order after the shared material_clock_period_ prefix.
   */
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

  /**
   * Within the shared prefix, date sorts before range_end, which sorts before range_start, giving
   * 0x7f0a0725, 0x7f0a0726 and 0x7f0a0727.
   */
  public static final int mtrl_picker_text_input_date = 0x7f0a0725;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0726;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0727;

  public static final int mtrl_picker_title_text = 0x7f0a0728;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0729;

  public static final int multi_attribute_label = 0x7f0a072a;

  public static final int multiply = 0x7f0a072c;

  public static final int nameText = 0x7f0a072d;

  public static final int nav_controller_view_tag = 0x7f0a072e;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a072f;

  public static final int navigation_bar_item_icon_container = 0x7f0a0730;

  public static final int navigation_bar_item_icon_view = 0x7f0a0731;

  public static final int navigation_bar_item_labels_group = 0x7f0a0732;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0733;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0734;

  public static final int navigation_header_container = 0x7f0a0735;

  public static final int network_state = 0x7f0a0738;

  public static final int neutral_end = 0x7f0a0739;

  public static final int never = 0x7f0a073a;

  public static final int neverCompleteToEnd = 0x7f0a073b;

  public static final int neverCompleteToStart = 0x7f0a073c;

  public static final int new_conversation_card = 0x7f0a073d;

  /**
   * no (0x7f0a0741), noState (0x7f0a0744), no_internet_connection (0x7f0a0747) and none
   * (0x7f0a0749): the bare prefix comes first, then S, then '_', then n, by ascending character
   * code.
   */
  public static final int no = 0x7f0a0741;

  public static final int noState = 0x7f0a0744;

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

  /**
   * off (0x7f0a075d) precedes the office_ names and offices because it is their prefix. on
   * (0x7f0a0768) then precedes onAttachStateChangeListener (0x7f0a0769) by the same rule.
   */
  public static final int off = 0x7f0a075d;

  public static final int office_address = 0x7f0a0763;

  public static final int office_email = 0x7f0a0764;

  public static final int office_location = 0x7f0a0765;

  public static final int office_phone = 0x7f0a0766;

  public static final int offices = 0x7f0a0767;

  public static final int on = 0x7f0a0768;

  public static final int onAttachStateChangeListener = 0x7f0a0769;

  public static final int onDateChanged = 0x7f0a076a;

  public static final int outline = 0x7f0a0772;

  public static final int outward = 0x7f0a0773;

  public static final int ovalButton = 0x7f0a0774;

  public static final int overshoot = 0x7f0a0775;

  public static final int packed = 0x7f0a0776;

  public static final int parallax = 0x7f0a0778;

  public static final int parent = 0x7f0a077d;

  public static final int parentPanel = 0x7f0a077e;

  public static final int parentRelative = 0x7f0a077f;

  public static final int parent_matrix = 0x7f0a0780;

  public static final int password_toggle = 0x7f0a0781;

  public static final int path = 0x7f0a0782;

  public static final int pathRelative = 0x7f0a0783;

  public static final int pb_loader = 0x7f0a0787;

  public static final int pb_network_state = 0x7f0a0789;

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

  /**
   * priceSettingsButton (0x7f0a07b5) sorts ahead of price_per_carat (0x7f0a07bc),
   * price_rap_percent, price_section and price_total, because a capital after price sorts below an
   * underscore.
   */
  public static final int pressed = 0x7f0a07ab;

  public static final int preview_avatar = 0x7f0a07ac;

  public static final int priceSettingsButton = 0x7f0a07b5;

  public static final int price_per_carat = 0x7f0a07bc;

  public static final int price_rap_percent = 0x7f0a07bf;

  public static final int price_section = 0x7f0a07c0;

  public static final int price_total = 0x7f0a07c1;

  public static final int princessButton = 0x7f0a07c5;

  public static final int privacyPolicyButton = 0x7f0a07c6;

  /**
   * progressBar (0x7f0a07c7) and progress_bar (0x7f0a07c8) are two distinct constants one apart.
   * Swapping one spelling for the other is not caught by the compiler and changes the key.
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

  public static final int rate_your_conversation_text_view = 0x7f0a07f6;

  public static final int reaction_input_view = 0x7f0a0809;

  public static final int rectangles = 0x7f0a080a;

  public static final int recycler_view = 0x7f0a080d;

  public static final int regionalOffices = 0x7f0a080f;

  public static final int reply_from_textview = 0x7f0a0815;

  public static final int reply_options = 0x7f0a0816;

  public static final int report_drawn = 0x7f0a0819;

  /**
   * restart, reverse and reverseSawtooth take 0x7f0a081f, 0x7f0a0822 and 0x7f0a0823, the extended
   * name directly following its prefix.
   */
  public static final int restart = 0x7f0a081f;

  public static final int reverse = 0x7f0a0822;

  public static final int reverseSawtooth = 0x7f0a0823;

  /**
   * right (0x7f0a082b), rightToLeft (0x7f0a082e), right_icon (0x7f0a0830), right_side (0x7f0a0831)
   * and right_to_left (0x7f0a0832) show the capital, then underscore, then i, s, t ordering.
   */
  public static final int right = 0x7f0a082b;

  public static final int rightToLeft = 0x7f0a082e;

  public static final int right_icon = 0x7f0a0830;

  public static final int right_side = 0x7f0a0831;

  public static final int right_to_left = 0x7f0a0832;

  public static final int root_view = 0x7f0a083c;

  public static final int roundButton = 0x7f0a083e;

  public static final int rounded = 0x7f0a083f;

  public static final int row = 0x7f0a0840;

  /**
   * row_index_key (0x7f0a0841) sits between row and row_reverse because i sorts before r after the
   * shared underscore.
   */
  public static final int row_index_key = 0x7f0a0841;

  public static final int row_reverse = 0x7f0a0842;

  public static final int rv_descriptions = 0x7f0a084f;

  public static final int rv_distributions = 0x7f0a0852;

  public static final int rv_items = 0x7f0a085c;

  public static final int rv_permissions = 0x7f0a086c;

  public static final int sad_end = 0x7f0a087f;

  public static final int saveButton = 0x7f0a0881;

  public static final int save_non_transition_alpha = 0x7f0a0882;

  public static final int save_overlay_view = 0x7f0a0883;

  public static final int sawtooth = 0x7f0a0884;

  public static final int scale = 0x7f0a0888;

  public static final int screen = 0x7f0a088a;

  public static final int scrollIndicatorDown = 0x7f0a088c;

  public static final int scrollIndicatorUp = 0x7f0a088d;

  public static final int scrollView = 0x7f0a088e;

  public static final int scrollable = 0x7f0a0891;

  /**
   * The search_ names span 0x7f0a0895 to 0x7f0a08bb with occasional gaps, such as 0x7f0a089f to
   * 0x7f0a08a2, so their positions in the list do not map to fixed offsets.
   */
  public static final int search_badge = 0x7f0a0895;

  public static final int search_bar = 0x7f0a0896;

  public static final int search_bar_text_view = 0x7f0a0898;

  public static final int search_button = 0x7f0a0899;

  public static final int search_close_btn = 0x7f0a089a;

  public static final int search_edit_frame = 0x7f0a089c;

  public static final int search_error = 0x7f0a089d;

  public static final int search_error_team_help = 0x7f0a089e;

  public static final int search_errors = 0x7f0a089f;

  public static final int search_go_btn = 0x7f0a08a2;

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

  public static final int seekbar = 0x7f0a08c3;

  public static final int seekbar_value = 0x7f0a08c4;

  public static final int select_dialog_listview = 0x7f0a08c5;

  public static final int select_item_container = 0x7f0a08c6;

  public static final int selected = 0x7f0a08c8;

  public static final int selectedImage = 0x7f0a08c9;

  public static final int selection_type = 0x7f0a08cb;

  public static final int send_button = 0x7f0a08de;

  public static final int send_button_fading_background = 0x7f0a08df;

  /**
   * sharedValueSet (0x7f0a08ea) and sharedValueUnset (0x7f0a08eb) split on S before U.
   */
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

  /**
   * east (0x7f0a0317), north (0x7f0a074b), south (0x7f0a090f) and west (0x7f0a0e21) are spread
   * across the table by spelling. Names that belong together can therefore be far apart in value.
   */
  public static final int south = 0x7f0a090f;

  /**
   * space_around, space_between and space_evenly take the consecutive values 0x7f0a0910 to
   * 0x7f0a0912, ordered by a, b, e.
   */
  public static final int space_around = 0x7f0a0910;

  public static final int space_between = 0x7f0a0911;

  public static final int space_evenly = 0x7f0a0912;

  public static final int spacer = 0x7f0a0913;

  public static final int special_effects_controller_view_tag = 0x7f0a0914;

  public static final int spherical_gl_surface_view = 0x7f0a0915;

  public static final int spinner = 0x7f0a0916;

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

  /**
   * start (0x7f0a0933) is followed by startHorizontal, startToEnd and startVertical at 0x7f0a0934
   * to 0x7f0a0936, in capital-letter order H, T, V.
   */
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

  public static final int switchWidget = 0x7f0a094d;

  public static final int switch_enabled = 0x7f0a094f;

  public static final int switch_is_distribution_enabled = 0x7f0a0950;

  public static final int tab = 0x7f0a0958;

  public static final int tabMode = 0x7f0a0959;

  /**
   * The tag_ names form a consecutive run from 0x7f0a095d to 0x7f0a0969 in text order of their
   * suffixes.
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

  /**
   * text (0x7f0a096e), text2 (0x7f0a096f), textButton (0x7f0a0970) and text_input_end_icon
   * (0x7f0a0980) show all three character classes in turn: digit, then capital, then underscore.
   */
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

  public static final int thumbnail = 0x7f0a098c;

  public static final int ticket_header_compose_view = 0x7f0a098d;

  public static final int time = 0x7f0a098e;

  public static final int time_picker = 0x7f0a098f;

  /**
   * title (0x7f0a0990), titleDividerNoCustom (0x7f0a0992), titleText (0x7f0a0993) and
   * title_template (0x7f0a0997) follow the same capitals-before-underscore rule, with D before T.
   */
  public static final int title = 0x7f0a0990;

  public static final int titleDividerNoCustom = 0x7f0a0992;

  public static final int titleText = 0x7f0a0993;

  public static final int title_template = 0x7f0a0997;

  public static final int toText = 0x7f0a099c;

  public static final int toolbar = 0x7f0a09a2;

  public static final int toolbarLinearLayout = 0x7f0a09a3;

  public static final int toolbar_content_container = 0x7f0a09ab;

  public static final int toolbar_divider = 0x7f0a09ac;

  public static final int toolbar_left_button = 0x7f0a09ae;

  public static final int toolbar_progress_bar = 0x7f0a09b0;

  public static final int toolbar_title = 0x7f0a09b4;

  /**
   * top (0x7f0a09b6), topPanel (0x7f0a09b8), top_padding (0x7f0a09b9) and top_to_bottom
   * (0x7f0a09ba) repeat the pattern; the lower-case top group is unrelated to the upper-case
   * TOP_END and TOP_START near the start of the file.
   */
  public static final int top = 0x7f0a09b6;

  public static final int topPanel = 0x7f0a09b8;

  public static final int top_padding = 0x7f0a09b9;

  public static final int top_to_bottom = 0x7f0a09ba;

  public static final int touch_outside = 0x7f0a09c2;

  public static final int transition_current_scene = 0x7f0a09cc;

  public static final int transition_layout_save = 0x7f0a09cd;

  public static final int transition_position = 0x7f0a09ce;

  public static final int transition_scene_layoutid_cache = 0x7f0a09cf;

  public static final int transition_transform = 0x7f0a09d0;

  public static final int translate_chat_switch = 0x7f0a09d1;

  public static final int triangle = 0x7f0a09d5;

  public static final int tv_add_save_buy_request = 0x7f0a09ea;

  public static final int tv_alert_message = 0x7f0a09f7;

  public static final int tv_app_version = 0x7f0a09fd;

  public static final int tv_cancel = 0x7f0a0a1f;

  public static final int tv_checkbox_text = 0x7f0a0a2b;

  public static final int tv_confirm = 0x7f0a0a5f;

  /**
   * tv_confirm_something (0x7f0a0a60) sorts before tv_confirm_something_1 (0x7f0a0a61) by the
   * prefix rule, and both sort before tv_confirm_title (0x7f0a0a62) because s comes before t.
   */
  public static final int tv_confirm_something = 0x7f0a0a60;

  public static final int tv_confirm_something_1 = 0x7f0a0a61;

  public static final int tv_confirm_title = 0x7f0a0a62;

  public static final int tv_copyright_all_rights_reserved = 0x7f0a0a71;

  public static final int tv_ct = 0x7f0a0a7e;

  public static final int tv_customer_service = 0x7f0a0a8e;

  public static final int tv_description = 0x7f0a0aaf;

  public static final int tv_distribution_name = 0x7f0a0ac3;

  public static final int tv_do_not_confirm = 0x7f0a0ac4;

  public static final int tv_enable_notifications_hint = 0x7f0a0ade;

  public static final int tv_error_message = 0x7f0a0ae0;

  public static final int tv_item = 0x7f0a0b54;

  public static final int tv_left = 0x7f0a0b96;

  public static final int tv_message = 0x7f0a0bcb;

  public static final int tv_name = 0x7f0a0be9;

  public static final int tv_notifications_disabled = 0x7f0a0c01;

  public static final int tv_ok = 0x7f0a0c10;

  public static final int tv_oops = 0x7f0a0c11;

  public static final int tv_open_settings_app = 0x7f0a0c14;

  public static final int tv_retry = 0x7f0a0c83;

  public static final int tv_right = 0x7f0a0c88;

  public static final int tv_rp = 0x7f0a0c8f;

  public static final int tv_save_edit_title = 0x7f0a0c95;

  public static final int tv_subscription_expiration = 0x7f0a0cf4;

  public static final int tv_subscription_type = 0x7f0a0cf5;

  public static final int tv_title = 0x7f0a0d0d;

  public static final int tv_total = 0x7f0a0d10;

  public static final int tv_value = 0x7f0a0d4e;

  /**
   * unchecked (0x7f0a0d67) is far from checked (0x7f0a01d8), since the leading un moves it into
   * the u section.
   */
  public static final int unchecked = 0x7f0a0d67;

  public static final int uniform = 0x7f0a0d68;

  /**
   * unit_1 to unit_5 take 0x7f0a0d69 to 0x7f0a0d6d, so here each single-digit suffix happens to
   * equal its offset above uniform's 0x7f0a0d68, with unit_3 at 0x7f0a0d6b. This holds only within
   * this run; the custom-action run above shows the same kind of arithmetic failing.
   */
  public static final int unit_1 = 0x7f0a0d69;

  public static final int unit_2 = 0x7f0a0d6a;

  public static final int unit_3 = 0x7f0a0d6b;

  public static final int unit_4 = 0x7f0a0d6c;

  public static final int unit_5 = 0x7f0a0d6d;

  public static final int unlabeled = 0x7f0a0d6e;

  public static final int up = 0x7f0a0d74;

  public static final int updateDateText = 0x7f0a0d76;

  public static final int updateNowButton = 0x7f0a0d77;

  public static final int update_offices = 0x7f0a0d7e;

  public static final int use10CaratSwitch = 0x7f0a0d82;

  public static final int v_divider = 0x7f0a0d89;

  /**
   * validation_failed (0x7f0a0d9e) comes before its two extensions, and the price_is_required
   * variant (0x7f0a0d9f) precedes price_must_be_greater (0x7f0a0da0) because i sorts before m.
   */
  public static final int validation_failed = 0x7f0a0d9e;

  public static final int validation_failed_price_is_required = 0x7f0a0d9f;

  public static final int validation_failed_price_must_be_greater = 0x7f0a0da0;

  public static final int versionLayout = 0x7f0a0da2;

  public static final int vertical = 0x7f0a0da3;

  public static final int vertical_only = 0x7f0a0da5;

  public static final int video_decoder_gl_surface_view = 0x7f0a0da8;

  public static final int video_details_layout = 0x7f0a0da9;

  public static final int video_duration = 0x7f0a0daa;

  public static final int video_duration_shadow = 0x7f0a0dab;

  public static final int video_view = 0x7f0a0dac;

  public static final int video_view_overlay = 0x7f0a0dad;

  public static final int view_lists_settings = 0x7f0a0de6;

  public static final int view_news_settings = 0x7f0a0ded;

  public static final int view_offset_helper = 0x7f0a0dee;

  public static final int view_price_list_settings = 0x7f0a0df8;

  public static final int view_saved_search_settings = 0x7f0a0dff;

  public static final int view_trade_center_settings = 0x7f0a0e0b;

  public static final int view_transition = 0x7f0a0e0d;

  /**
   * The four view_tree_ names occupy the consecutive values 0x7f0a0e10 to 0x7f0a0e13, ordered l,
   * o, s, v by the first letter after the shared prefix.
   */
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

  /**
   * wrap (0x7f0a0e29), wrap_content (0x7f0a0e2a), wrap_content_constrained (0x7f0a0e2b) and
   * wrap_reverse (0x7f0a0e2c) nest by prefix and then split on c before r.
   */
  public static final int wrap = 0x7f0a0e29;

  public static final int wrap_content = 0x7f0a0e2a;

  public static final int wrap_content_constrained = 0x7f0a0e2b;

  public static final int wrap_reverse = 0x7f0a0e2c;

  public static final int wrapped_composition_tag = 0x7f0a0e2d;

  public static final int x_left = 0x7f0a0e2e;

  public static final int x_right = 0x7f0a0e2f;

  public static final int yes = 0x7f0a0e30;

  /**
   * The highest value is 0x7f0a0e34, or 2131365428 in decimal. That is below Integer.MAX_VALUE
   * (2147483647), so every value in the table is a positive int, none is zero, and none overflows
   * into the negative range.
   */
  public static final int zoom = 0x7f0a0e34;

  /**
   * Empty and private, so no other class can create an instance. Nothing inside the class calls
   * it, and together with final it leaves the type usable only for its static fields.
   */
  private R$id() {
  }
}
