/*
 * Maps names to the int IDs of string resources, so callers fetch localized text at runtime
 * instead of embedding literals. Each field is a compile-time constant that is passed to a lookup
 * such as Context.getString(int) or TextView.setText(int). The platform resolves that ID against
 * the packaged resource table for the current configuration and returns the matching text. No
 * state is kept and no call order is needed, since the class holds only constants and cannot be
 * instantiated. Because javac copies constant values into every class that reads them, a changed
 * value here reaches callers only after they are recompiled.
 */
package com.zenvozo.base.presentation;

/**
 * Every member is a public static final int initialized with a literal, so callers use static
 * references like R$string.cancel. Reading such a constant from another class does not load or
 * initialize this class at runtime, because constant-variable accesses are resolved at compile
 * time. The values are final primitives fixed at compile time, so reads from any thread need no
 * synchronization and nothing can change them after class load.
 */
public final class R$string {
  /**
   * Every value shares the high half 0x7f13; only the low 16 bits differ. A lookup resolves the
   * whole int against the resource table, and if no string entry sits at that exact ID,
   * Resources.getString throws Resources.NotFoundException, whose message shows the ID in hex.
   * Logs and debuggers often show the same ID as a signed decimal instead: 0x7f130000 is
   * 2131951616, so this first entry, 0x7f130002, appears as 2131951618, which lets a decimal value
   * be matched back to a name here.
   */
  public static final int abc_action_bar_home_description = 0x7f130002;

  /**
   * The run from abc_action_bar_home_description to abc_toolbar_collapse_description occupies
   * consecutive IDs, 0x7f130002 through 0x7f13001c, with no holes. Later groups are not packed
   * this way, so code that needs several of these entries must list them by name. Iterating from
   * one ID to another by adding 1 happens to work inside this run only.
   */
  public static final int abc_action_bar_up_description = 0x7f130003;

  public static final int abc_action_menu_overflow_description = 0x7f130004;

  public static final int abc_action_mode_done = 0x7f130005;

  public static final int abc_activity_chooser_view_see_all = 0x7f130006;

  public static final int abc_activitychooserview_choose_application = 0x7f130007;

  public static final int abc_capital_off = 0x7f130008;

  public static final int abc_capital_on = 0x7f130009;

  public static final int abc_menu_alt_shortcut_label = 0x7f13000a;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f13000b;

  public static final int abc_menu_delete_shortcut_label = 0x7f13000c;

  public static final int abc_menu_enter_shortcut_label = 0x7f13000d;

  public static final int abc_menu_function_shortcut_label = 0x7f13000e;

  public static final int abc_menu_meta_shortcut_label = 0x7f13000f;

  public static final int abc_menu_shift_shortcut_label = 0x7f130010;

  public static final int abc_menu_space_shortcut_label = 0x7f130011;

  public static final int abc_menu_sym_shortcut_label = 0x7f130012;

  public static final int abc_prepend_shortcut_label = 0x7f130013;

  public static final int abc_search_hint = 0x7f130014;

  public static final int abc_searchview_description_clear = 0x7f130015;

  public static final int abc_searchview_description_query = 0x7f130016;

  public static final int abc_searchview_description_search = 0x7f130017;

  public static final int abc_searchview_description_submit = 0x7f130018;

  public static final int abc_searchview_description_voice = 0x7f130019;

  public static final int abc_shareactionprovider_share_with = 0x7f13001a;

  public static final int abc_shareactionprovider_share_with_application = 0x7f13001b;

  public static final int abc_toolbar_collapse_description = 0x7f13001c;

  /**
   * The value jumps from 0x7f13001c to 0x7f13001f here, and similar holes appear all through the
   * class. A missing ID between two neighbours therefore does not mean a missing field, and no
   * entry may be reached by adding an offset to another one's value.
   */
  public static final int account_set_profile = 0x7f13001f;

  public static final int active = 0x7f130021;

  public static final int ad = 0x7f130024;

  /**
   * These entries are read through getString like any other text, so the result depends on the
   * configuration the lookup runs in. If a caller needs one fixed value for every locale, the
   * resource text has to be kept identical in each configuration that defines it, or be defined
   * only once in the default resources.
   */
  public static final int ad_mob_app_id = 0x7f130025;

  public static final int add = 0x7f130026;

  public static final int add_an_item_to_cart = 0x7f130028;

  public static final int add_buy_request = 0x7f13002a;

  public static final int add_comment = 0x7f13002b;

  public static final int add_image = 0x7f130031;

  public static final int add_item_to_a_list = 0x7f130033;

  public static final int add_location = 0x7f130035;

  public static final int add_metal = 0x7f130038;

  public static final int add_note = 0x7f13003a;

  public static final int add_review = 0x7f13003e;

  public static final int add_seller = 0x7f130040;

  public static final int add_to_list = 0x7f130044;

  public static final int add_url_link = 0x7f130046;

  public static final int additional = 0x7f13004c;

  public static final int additional_delivery_location = 0x7f13004e;

  public static final int additional_filters = 0x7f13004f;

  public static final int additional_information = 0x7f130050;

  public static final int advanced = 0x7f130055;

  public static final int advanced_search = 0x7f130057;

  public static final int alert = 0x7f130059;

  public static final int all = 0x7f13005a;

  public static final int all_pricelist = 0x7f13005d;

  public static final int all_states = 0x7f13005f;

  public static final int all_time = 0x7f130061;

  public static final int amount = 0x7f130065;

  public static final int androidx_startup = 0x7f130068;

  public static final int any = 0x7f13006c;

  public static final int app = 0x7f13006d;

  public static final int app_is_available = 0x7f13006e;

  /**
   * Text is resolved at lookup time against the current Configuration. A String fetched once and
   * cached in a field keeps the old language after a locale change. Keeping the int ID instead and
   * calling getString again when the text is displayed picks up the new language.
   */
  public static final int app_language = 0x7f13006f;

  public static final int app_name = 0x7f130070;

  /**
   * Deleting or renaming any field here breaks compilation of every Java reference to it, which
   * surfaces the change at build time. Code that finds IDs by name at runtime with
   * Resources.getIdentifier gets 0 instead when no entry has that name, and passing that 0 on to
   * getString throws Resources.NotFoundException.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f130071;

  public static final int apply = 0x7f130072;

  public static final int apply_and_continue = 0x7f130073;

  public static final int are_you_sure_remove_from_favorites = 0x7f130079;

  public static final int are_you_sure_you_want_to_remove = 0x7f13007e;

  public static final int auction_your_diamonds = 0x7f13008d;

  public static final int auctions = 0x7f13008e;

  public static final int availability = 0x7f130096;

  public static final int availability_short = 0x7f130098;

  public static final int available = 0x7f13009a;

  public static final int average_price = 0x7f13009d;

  public static final int avg_best = 0x7f13009e;

  /**
   * For texts that take arguments, callers use getString(int, Object...), which formats like
   * String.format. Passing fewer arguments than the text's specifiers need throws
   * MissingFormatArgumentException, while extra arguments are ignored. Plain getString(int)
   * performs no formatting at all and returns any specifiers such as %s untouched. Whether an
   * entry carries specifiers is decided by its resource text, not by a suffix such as _placeholder
   * or _format in its name.
   */
  public static final int avg_currency_per_carat_with_placeholder = 0x7f1300a1;

  public static final int avg_per_carat_no_currency_with_placeholder = 0x7f1300a3;

  public static final int avg_per_carat_with_placeholder = 0x7f1300a4;

  public static final int avl = 0x7f1300a7;

  /**
   * When the current locale has no translation for an entry, the lookup falls back to the default
   * resources. It throws Resources.NotFoundException only if no configuration at all defines text
   * for that ID. A newly added field therefore needs default text, not just a translated one.
   */
  public static final int back = 0x7f1300a8;

  public static final int back_navigation = 0x7f1300a9;

  public static final int banner_ad_listing_id = 0x7f1300b2;

  public static final int basic = 0x7f1300b4;

  public static final int black = 0x7f1300b7;

  public static final int black_inclusions = 0x7f1300b8;

  public static final int blocked = 0x7f1300b9;

  public static final int borderline = 0x7f1300bb;

  public static final int bottom_sheet_behavior = 0x7f1300bd;

  public static final int bottomsheet_action_collapse = 0x7f1300be;

  public static final int bottomsheet_action_expand = 0x7f1300bf;

  public static final int bottomsheet_action_expand_halfway = 0x7f1300c0;

  public static final int bottomsheet_drag_handle_clicked = 0x7f1300c1;

  public static final int bottomsheet_drag_handle_content_description = 0x7f1300c2;

  public static final int brand = 0x7f1300c3;

  public static final int brand_s = 0x7f1300c4;

  public static final int buy = 0x7f1300cb;

  public static final int buy_and_sell_auctions = 0x7f1300cd;

  public static final int buy_now_title_buy = 0x7f1300d0;

  public static final int buy_now_title_diamonds = 0x7f1300d1;

  public static final int buy_request = 0x7f1300d2;

  public static final int buy_requests = 0x7f1300e5;

  public static final int buyer = 0x7f1300e8;

  public static final int buynow = 0x7f1300ee;

  public static final int by_read_status = 0x7f1300f0;

  public static final int by_type = 0x7f1300f2;

  public static final int calculator = 0x7f1300f7;

  public static final int cancel = 0x7f130104;

  public static final int cancelled = 0x7f130105;

  public static final int cannot_open_play_market = 0x7f130106;

  public static final int cart = 0x7f130109;

  public static final int cart_is_empty = 0x7f13010a;

  public static final int cash = 0x7f13010b;

  public static final int category = 0x7f13010d;

  public static final int certificate = 0x7f130110;

  public static final int change = 0x7f130113;

  public static final int change_per_dollar_percent = 0x7f130115;

  public static final int character_counter_content_description = 0x7f130119;

  public static final int character_counter_overflowed_content_description = 0x7f13011a;

  public static final int character_counter_pattern = 0x7f13011b;

  public static final int chat = 0x7f13011c;

  public static final int check_for_update = 0x7f130124;

  public static final int check_in_cart = 0x7f130125;

  public static final int checkout = 0x7f13012a;

  public static final int choose = 0x7f13012b;

  public static final int choose_a_file = 0x7f13012c;

  public static final int choose_a_picture = 0x7f13012e;

  public static final int choose_photo = 0x7f130132;

  public static final int cities = 0x7f130134;

  public static final int city = 0x7f130135;

  public static final int clarity = 0x7f130136;

  public static final int clear = 0x7f130138;

  public static final int clear_data_or_cache = 0x7f130139;

  public static final int clear_text_end_icon_content_description = 0x7f13013b;

  public static final int close = 0x7f130141;

  public static final int close_drawer = 0x7f130142;

  public static final int close_sheet = 0x7f130143;

  public static final int color = 0x7f130147;

  public static final int color_is_required = 0x7f13014a;

  public static final int colors = 0x7f13014b;

  public static final int com_dot_type = 0x7f13014d;

  public static final int comment = 0x7f13014f;

  public static final int comments = 0x7f130150;

  public static final int common_google_play_services_unknown_issue = 0x7f13015a;

  public static final int company = 0x7f130165;

  public static final int company_code = 0x7f130166;

  public static final int company_description = 0x7f130167;

  public static final int company_details = 0x7f130168;

  public static final int company_name = 0x7f13016a;

  public static final int company_rating = 0x7f13016b;

  public static final int company_type = 0x7f13016c;

  public static final int compare_diamonds = 0x7f13016d;

  /**
   * If this text holds a %d specifier, getString(R$string.compare_diamonds_with_number, 3)
   * substitutes 3 into it. Passing the String "3" to that same %d instead throws
   * IllegalFormatConversionException, because format conversions check the argument type at
   * runtime rather than at compile time.
   */
  public static final int compare_diamonds_with_number = 0x7f13016e;

  public static final int compare_parameters = 0x7f130170;

  public static final int compare_recut = 0x7f130171;

  public static final int comparison = 0x7f130172;

  public static final int condition = 0x7f130173;

  public static final int connected_status = 0x7f13017b;

  public static final int connecting = 0x7f13017c;

  public static final int connectivity = 0x7f13017d;

  public static final int contact = 0x7f13017e;

  public static final int contact_info = 0x7f130180;

  public static final int contact_person = 0x7f130183;

  public static final int contact_saved_successfully = 0x7f130185;

  public static final int contact_seller = 0x7f130186;

  public static final int contact_us = 0x7f130188;

  public static final int contacts = 0x7f130189;

  public static final int contains_option = 0x7f13018b;

  public static final int continue_shopping = 0x7f13018d;

  public static final int continue_text = 0x7f13018e;

  public static final int copy = 0x7f130190;

  public static final int copy_all_stock_numbers_to_clipboard = 0x7f130191;

  public static final int copy_message = 0x7f130192;

  public static final int copy_to_clipboard = 0x7f130193;

  public static final int copyright_obdevo_all_rights_reserved = 0x7f130196;

  public static final int country = 0x7f13019a;

  public static final int create = 0x7f13019b;

  public static final int created_by_on = 0x7f1301a2;

  public static final int created_date = 0x7f1301a4;

  public static final int credits = 0x7f1301a7;

  public static final int credits_with_dots = 0x7f1301a8;

  public static final int ct = 0x7f1301af;

  public static final int culet = 0x7f1301b1;

  public static final int currency_display = 0x7f1301b7;

  /**
   * Formatting through getString(int, Object...) uses the locale of the resources' configuration.
   * If this text holds %.2f, an amount of 1234.5 comes out as 1234.50 under an English locale but
   * 1234,50 under a German one. Any value meant to be parsed back later must therefore be
   * formatted separately with a fixed locale rather than read back from this text.
   */
  public static final int currency_total_placeholder = 0x7f1301bd;

  public static final int customer_service = 0x7f1301c2;

  public static final int cut = 0x7f1301c3;

  public static final int daily = 0x7f1301c4;

  public static final int date = 0x7f1301c7;

  public static final int date_time_with_placeholder = 0x7f1301cc;

  public static final int days = 0x7f1301cd;

  public static final int dear = 0x7f1301d0;

  public static final int dear_member = 0x7f1301d1;

  public static final int dear_member_coma = 0x7f1301d2;

  /**
   * dear, dear_member, dear_member_coma and dear_placeholders are four independent entries. If a
   * text here uses positional specifiers such as %1$s and %2$s, a translation may reorder them
   * while the caller keeps passing arguments in the same order, and each argument still lands in
   * its numbered slot.
   */
  public static final int dear_placeholders = 0x7f1301d6;

  public static final int default_error_message = 0x7f1301db;

  public static final int default_popup_window_title = 0x7f1301dc;

  public static final int delete = 0x7f1301de;

  public static final int delete_from_compare = 0x7f1301e5;

  public static final int depth = 0x7f1301f5;

  public static final int depth_percent = 0x7f1301f7;

  public static final int depth_percentage = 0x7f1301f9;

  /**
   * The numbers inside names such as depth_range_must_be_0_to_100 are part of the identifier only.
   * The range actually enforced is set by whatever code shows this message, so changing that check
   * does not change the text, and the text, the name and the check must be kept in step by hand.
   */
  public static final int depth_range_must_be_0_to_100 = 0x7f1301fa;

  public static final int description = 0x7f130200;

  public static final int design_slash_maker = 0x7f130202;

  public static final int device_name = 0x7f130207;

  public static final int diamond = 0x7f130208;

  public static final int diamond_1 = 0x7f130209;

  public static final int diamond_2 = 0x7f13020a;

  public static final int diamond_details_caps = 0x7f130211;

  public static final int diamond_industry_clicks = 0x7f130221;

  public static final int diamond_is_no_longer_available = 0x7f130222;

  public static final int diamond_list_sort_by = 0x7f130224;

  public static final int diamond_listed = 0x7f130227;

  public static final int diamond_type = 0x7f130247;

  public static final int diamond_type_with_value = 0x7f130248;

  /**
   * All IDs share the plain int type, so the compiler cannot tell a string ID from a drawable,
   * color or layout ID, or diamond_1 (0x7f130209) from diamond_2 (0x7f13020a). Passing a string ID
   * where another resource type is expected compiles fine and fails only at runtime, with
   * Resources.NotFoundException or a wrong result. Swapping two string IDs silently shows the
   * other text.
   */
  public static final int diamonds = 0x7f13024b;

  public static final int diamonds_details_compact_carat_format = 0x7f13024c;

  public static final int diamonds_details_compact_rap_percent_empty = 0x7f13024d;

  public static final int diamonds_details_compact_rap_percent_format = 0x7f13024e;

  public static final int diamonds_details_compact_total_price_format = 0x7f13024f;

  public static final int difference = 0x7f130254;

  public static final int discard = 0x7f130256;

  public static final int discount = 0x7f130258;

  public static final int display_current_pricelist_changes = 0x7f13025b;

  public static final int documents = 0x7f130261;

  public static final int does_not_contain_option = 0x7f130263;

  public static final int dollar_per_carat = 0x7f130264;

  public static final int dollar_placeholder = 0x7f130266;

  public static final int dollar_total = 0x7f130267;

  public static final int done = 0x7f130268;

  public static final int download = 0x7f13026a;

  public static final int dropdown_menu = 0x7f13026c;

  public static final int edit = 0x7f130272;

  public static final int email = 0x7f130279;

  public static final int email_address_is_invalid = 0x7f13027a;

  public static final int enter_city = 0x7f130287;

  public static final int enter_text = 0x7f1302a8;

  public static final int error = 0x7f1302ad;

  public static final int error_a11y_label = 0x7f1302ae;

  public static final int error_icon_content_description = 0x7f1302af;

  public static final int exclude = 0x7f1302b1;

  public static final int expand_button_title = 0x7f1302e8;

  public static final int expiration_date = 0x7f1302eb;

  public static final int expired = 0x7f1302ec;

  public static final int expired_caps = 0x7f1302ee;

  public static final int expires = 0x7f1302ef;

  public static final int exposed_dropdown_menu_content_description = 0x7f1302f1;

  public static final int eye_clean = 0x7f1302f4;

  public static final int fab_transformation_scrim_behavior = 0x7f1302f6;

  public static final int fab_transformation_sheet_behavior = 0x7f1302f7;

  public static final int failed_to_connect = 0x7f1302f8;

  public static final int fancy = 0x7f1302ff;

  public static final int favorite_menu = 0x7f130301;

  public static final int fax = 0x7f130302;

  public static final int field_must_not_contain_any_emojis = 0x7f130307;

  public static final int file_name = 0x7f130309;

  public static final int file_was_downloaded_placeholder = 0x7f13030b;

  public static final int filter = 0x7f13030c;

  public static final int filters = 0x7f13031e;

  public static final int find_diamonds = 0x7f130320;

  public static final int find_members = 0x7f130323;

  public static final int find_people = 0x7f130324;

  public static final int finish = 0x7f130325;

  public static final int fluor_dot = 0x7f13032e;

  public static final int fluorescence = 0x7f130330;

  public static final int free = 0x7f130335;

  public static final int free_text = 0x7f130336;

  public static final int free_worldwide_shipping = 0x7f130337;

  public static final int from = 0x7f130338;

  public static final int from_and_to_fields_must_have_parametest = 0x7f130339;

  public static final int general = 0x7f130342;

  public static final int gia_number_placeholder = 0x7f130347;

  public static final int gia_sharp = 0x7f130348;

  public static final int girdle = 0x7f130349;

  public static final int go_back = 0x7f13034f;

  public static final int grading_report = 0x7f130359;

  public static final int guaranteed_listed = 0x7f130366;

  public static final int hash_negative = 0x7f130369;

  public static final int hash_positive = 0x7f13036a;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f130371;

  public static final int hide_qc_instructions = 0x7f130373;

  public static final int history = 0x7f130378;

  public static final int http = 0x7f13037a;

  public static final int i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow = 0x7f13037c;

  public static final int icon_content_description = 0x7f13037d;

  public static final int if_you_want_to_change_your_address_please = 0x7f130381;

  public static final int image = 0x7f130382;

  public static final int image_file = 0x7f130383;

  public static final int image_place_holder = 0x7f130386;

  public static final int images = 0x7f13038c;

  public static final int immediately = 0x7f13038e;

  public static final int important = 0x7f130391;

  public static final int in_progress = 0x7f130397;

  public static final int include_treated_diamonds_in_results = 0x7f13039c;

  public static final int inclusions = 0x7f13039d;

  public static final int inclusions_short = 0x7f13039e;

  public static final int indeterminate = 0x7f13039f;

  public static final int information_copied_to_clipboard = 0x7f1303a0;

  public static final int inner_deep_link = 0x7f1303a1;

  public static final int installed_date = 0x7f1303a4;

  public static final int instant_inventory = 0x7f1303a5;

  public static final int instant_inventory_inquiries = 0x7f1303a6;

  public static final int intensities = 0x7f1303a7;

  public static final int intensity = 0x7f1303a8;

  /**
   * The value jumps from 0x7f1303a8 to 0x7f130548, a gap of 0x1a0, which is 416 IDs. The span of
   * values in this class therefore says nothing about how many strings the resource table holds,
   * and reaching an entry that has no field here requires a lookup by name.
   */
  public static final int inventory = 0x7f130548;

  public static final int is_seected_in_the_filter = 0x7f13054c;

  public static final int item = 0x7f13054f;

  public static final int item_description = 0x7f130554;

  public static final int item_description_is_required = 0x7f130555;

  public static final int item_no_longer_available = 0x7f130559;

  public static final int item_title_is_required = 0x7f130562;

  public static final int item_view_role_description = 0x7f130564;

  public static final int items_will_be_removed_in_placeholder_days = 0x7f130569;

  public static final int jewelry = 0x7f13056d;

  public static final int jewelry_review = 0x7f13057b;

  public static final int keywords_comma_separated = 0x7f130589;

  public static final int lab_caps = 0x7f13058b;

  public static final int lab_number = 0x7f13058e;

  public static final int last_twelve_months = 0x7f130599;

  public static final int leads = 0x7f13059e;

  public static final int length = 0x7f1305a4;

  public static final int link = 0x7f1305a6;

  public static final int link1 = 0x7f1305a7;

  public static final int link2 = 0x7f1305a8;

  public static final int links = 0x7f1305aa;

  public static final int list = 0x7f1305ab;

  public static final int lists = 0x7f1305b1;

  public static final int load = 0x7f1305b2;

  public static final int load_item = 0x7f1305b7;

  public static final int loading = 0x7f1305ba;

  public static final int loc_dot = 0x7f1305be;

  public static final int location = 0x7f1305bf;

  public static final int location_s = 0x7f1305c2;

  public static final int locked_feature_message = 0x7f1305c3;

  public static final int login_not_authorization_msg = 0x7f1305cb;

  public static final int lot = 0x7f1305d1;

  public static final int lot_sharp = 0x7f1305d3;

  /**
   * The m3_sys_motion_easing_* entries here, and the material_motion_easing_* and mtrl_* entries
   * below, are string resources like every other field. Code that uses them receives a String from
   * getString, and any structure inside that text is parsed by whichever code reads it, not by
   * this class.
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

  public static final int main_menu = 0x7f13061c;

  public static final int maintenance_menu = 0x7f13061d;

  public static final int matched_pair = 0x7f130632;

  public static final int matched_pairs = 0x7f130636;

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

  public static final int max = 0x7f13064f;

  /**
   * The 8 in max_8_favorites is only part of the name. If the limit enforced in code changes, the
   * resource text must be edited to match, and renaming the field means updating every reference
   * in source.
   */
  public static final int max_8_favorites = 0x7f130651;

  public static final int me = 0x7f130656;

  public static final int measurement_dot = 0x7f130657;

  public static final int measurements = 0x7f130658;

  public static final int measurements_dot = 0x7f130659;

  public static final int measurements_mm = 0x7f13065a;

  public static final int media = 0x7f13065b;

  public static final int melee_calculator = 0x7f13065f;

  public static final int member_directory = 0x7f130662;

  public static final int member_name = 0x7f130663;

  public static final int member_name_with_colons = 0x7f130664;

  public static final int members = 0x7f130665;

  public static final int membership = 0x7f130667;

  public static final int memo = 0x7f130668;

  public static final int metric = 0x7f130676;

  public static final int milky = 0x7f130677;

  public static final int minimum_order = 0x7f13067f;

  public static final int mm = 0x7f130680;

  public static final int more = 0x7f130682;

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

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1306b7;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f1306b8;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1306b9;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f1306ba;

  public static final int mtrl_switch_thumb_group_name = 0x7f1306bb;

  public static final int mtrl_switch_thumb_path_checked = 0x7f1306bc;

  public static final int mtrl_switch_thumb_path_morphing = 0x7f1306bd;

  public static final int mtrl_switch_thumb_path_name = 0x7f1306be;

  public static final int mtrl_switch_thumb_path_pressed = 0x7f1306bf;

  public static final int mtrl_switch_thumb_path_unchecked = 0x7f1306c0;

  public static final int mtrl_switch_track_decoration_path = 0x7f1306c1;

  public static final int mtrl_switch_track_path = 0x7f1306c2;

  public static final int mtrl_timepicker_cancel = 0x7f1306c3;

  public static final int mtrl_timepicker_confirm = 0x7f1306c4;

  public static final int must_be_up_to_200 = 0x7f1306cc;

  public static final int my_favorites = 0x7f1306d7;

  public static final int my_listings = 0x7f1306db;

  public static final int name = 0x7f1306eb;

  public static final int navigation_menu = 0x7f1306f0;

  public static final int need_additional_help = 0x7f1306f1;

  public static final int negative = 0x7f1306f2;

  public static final int network_error = 0x7f1306f4;

  public static final int network_error_message = 0x7f1306f5;

  public static final int network_is_not_available_error = 0x7f1306f6;

  /**
   * Java reserves new as a keyword, so no field can be named new; code must refer to this one as
   * new_.
   */
  public static final int new_ = 0x7f1306f7;

  public static final int new_contact = 0x7f1306fa;

  public static final int new_features_stability_bug_fixes = 0x7f1306fc;

  public static final int new_tracked_group = 0x7f130702;

  public static final int new_version_includes = 0x7f130703;

  public static final int new_version_of = 0x7f130704;

  public static final int news = 0x7f130706;

  public static final int news_articles = 0x7f130709;

  public static final int no = 0x7f130723;

  public static final int no_bgm = 0x7f130726;

  public static final int no_compare_diamonds_results = 0x7f13072a;

  public static final int no_filters_selected = 0x7f13072e;

  public static final int no_internet_connection = 0x7f13072f;

  public static final int no_notification = 0x7f130735;

  public static final int no_release_notes_for_this_version = 0x7f130738;

  public static final int no_treatment = 0x7f13073e;

  /**
   * A resource ID of 0 is never valid, and every value in this class starts with 0x7f13, so none
   * is 0. Code can therefore use 0 to mean "no text" without colliding with any entry, provided it
   * checks for 0 before calling getString.
   */
  public static final int none = 0x7f130741;

  public static final int not_selected = 0x7f130743;

  public static final int not_set = 0x7f130744;

  public static final int note = 0x7f130746;

  public static final int note_colon = 0x7f130748;

  public static final int notes = 0x7f13074a;

  public static final int notification_will_continue_to_appear_until_a_renewal = 0x7f13074d;

  public static final int notification_will_continue_to_appear_until_a_renewal_is_performed = 0x7f13074e;

  public static final int notifications = 0x7f13074f;

  public static final int now = 0x7f130754;

  public static final int number_cant_be_less_than_001 = 0x7f130755;

  /**
   * The number_* IDs do not follow the digits they name: number_one is 0x7f130760, number_two is
   * 0x7f130765, number_three is 0x7f130764 and number_zero is 0x7f130766. Mapping a digit d to its
   * entry needs an explicit table, such as an int array indexed by d. Computing number_zero + d
   * fails: for d = 1 it gives 0x7f130767, a value no field here holds, and getString with it
   * throws Resources.NotFoundException.
   */
  public static final int number_eight = 0x7f130758;

  public static final int number_five = 0x7f130759;

  public static final int number_four = 0x7f13075a;

  /**
   * A count shown with this text must go through getString(id, count). Calling TextView.setText
   * with the bare int count picks the setText(int) overload, which treats the count as a resource
   * ID; a count of 5 then throws Resources.NotFoundException, because 5 is not an ID in the table.
   */
  public static final int number_items_in_stock = 0x7f13075b;

  public static final int number_nine = 0x7f13075c;

  public static final int number_one = 0x7f130760;

  public static final int number_seven = 0x7f130761;

  public static final int number_six = 0x7f130762;

  public static final int number_three = 0x7f130764;

  public static final int number_two = 0x7f130765;

  public static final int number_zero = 0x7f130766;

  public static final int off = 0x7f130768;

  /**
   * Because each field is a constant variable, it can serve as a case label in a switch over
   * resource IDs. Such a switch compiles only if its labels hold distinct values.
   */
  public static final int ok = 0x7f130770;

  public static final int on = 0x7f130772;

  public static final int only = 0x7f130773;

  public static final int oops = 0x7f130779;

  public static final int open = 0x7f13077b;

  public static final int open_inclusions = 0x7f13077f;

  public static final int options = 0x7f130785;

  public static final int or_preset_ratio = 0x7f130787;

  public static final int os_version = 0x7f13078e;

  public static final int other = 0x7f13078f;

  public static final int overtone = 0x7f130792;

  public static final int own_stock = 0x7f130795;

  public static final int pairs = 0x7f13079a;

  public static final int parcel = 0x7f13079c;

  public static final int parcel_pricelist = 0x7f1307a2;

  public static final int parcels_listed = 0x7f1307a6;

  public static final int password_toggle_content_description = 0x7f1307a9;

  public static final int paste_link_here = 0x7f1307aa;

  public static final int path_password_eye = 0x7f1307ab;

  public static final int path_password_eye_mask_strike_through = 0x7f1307ac;

  public static final int path_password_eye_mask_visible = 0x7f1307ad;

  public static final int path_password_strike_through = 0x7f1307ae;

  public static final int pear_pricelist = 0x7f1307b4;

  public static final int pear_rupee_pricelist = 0x7f1307b5;

  public static final int people = 0x7f1307b7;

  public static final int people_search_hint = 0x7f1307b8;

  public static final int per_carat = 0x7f1307b9;

  public static final int percent_positive = 0x7f1307ba;

  public static final int percent_rap = 0x7f1307bb;

  public static final int percentage = 0x7f1307bc;

  public static final int permissions_blocked = 0x7f1307be;

  public static final int personal_note = 0x7f1307bf;

  public static final int phone = 0x7f1307c1;

  public static final int phone2 = 0x7f1307c2;

  public static final int phone_number = 0x7f1307c4;

  public static final int placeholder_ct = 0x7f1307c9;

  public static final int placeholder_space_ct_capital = 0x7f1307ca;

  public static final int placeholder_total = 0x7f1307cb;

  public static final int plan_auto_renewal = 0x7f1307cc;

  public static final int please_agree_to_the_terms_and_conditions = 0x7f1307cd;

  public static final int please_fill_in_all_required_fields = 0x7f1307d2;

  public static final int please_note_that_your_subscription_v2 = 0x7f1307d6;

  public static final int please_search_for_a_member = 0x7f1307d7;

  public static final int please_update = 0x7f1307db;

  public static final int plus = 0x7f1307dc;

  public static final int positive = 0x7f1307e3;

  public static final int potential_investment_grade = 0x7f1307e4;

  public static final int powered_by = 0x7f1307e5;

  public static final int pre_defined = 0x7f1307e7;

  public static final int preference_copied = 0x7f1307e8;

  public static final int preferences = 0x7f1307e9;

  public static final int preferences_dot = 0x7f1307ea;

  public static final int preferred_seller_locations = 0x7f1307eb;

  public static final int preset_ratio = 0x7f1307ec;

  public static final int previous_version = 0x7f1307ee;

  public static final int price = 0x7f1307ef;

  public static final int price_and_location = 0x7f1307f1;

  public static final int price_and_shipping_location = 0x7f1307f3;

  public static final int price_and_shipping_location_is_required = 0x7f1307f4;

  public static final int price_has_been_changed = 0x7f1307fa;

  public static final int price_is_required = 0x7f1307fc;

  public static final int price_list = 0x7f1307fd;

  public static final int price_list_download = 0x7f1307ff;

  public static final int price_lists_download_are_not_available = 0x7f130800;

  public static final int price_per_ct = 0x7f130806;

  public static final int price_total = 0x7f13080c;

  public static final int pricelist_description = 0x7f130812;

  public static final int primary = 0x7f130819;

  public static final int primary_account = 0x7f13081a;

  public static final int primary_suppliers = 0x7f13081c;

  public static final int privacy_policy = 0x7f13081d;

  public static final int product_information = 0x7f130821;

  public static final int qc_instructions = 0x7f13082c;

  public static final int quick_selections = 0x7f130832;

  public static final int quota_exceeded = 0x7f130834;

  public static final int range_end = 0x7f130835;

  public static final int range_start = 0x7f130837;

  public static final int rap_lot = 0x7f13083d;

  /**
   * rap_net_id (0x7f13083e) and rap_net_id_format (0x7f13083f) are separate entries. Passing
   * arguments to getString for a text that has no specifiers simply returns that text unchanged,
   * so using the wrong one of the pair shows no error and just omits the value.
   */
  public static final int rap_net_id = 0x7f13083e;

  public static final int rap_net_id_format = 0x7f13083f;

  public static final int rap_net_id_hash_format = 0x7f130840;

  public static final int rap_net_lot = 0x7f130841;

  public static final int rap_net_lot_number = 0x7f130842;

  public static final int rap_net_lot_number_2rows = 0x7f130843;

  public static final int rap_net_verified = 0x7f130845;

  public static final int rap_per = 0x7f130846;

  public static final int rap_percent = 0x7f130847;

  /**
   * Whether an entry keeps leading or trailing spaces depends on quoting or escaping in its
   * resource text, because unquoted outer whitespace is dropped when resources are compiled. Code
   * that concatenates these texts with others must not assume a space sits at either end, or the
   * result can double or lose spaces.
   */
  public static final int rap_percent_without_spaces = 0x7f130848;

  public static final int rap_percentage_format = 0x7f130849;

  public static final int rap_spec = 0x7f13084b;

  public static final int rap_spec_with_spaces = 0x7f13084e;

  public static final int obdevo = 0x7f13084f;

  public static final int obdevo_auctions = 0x7f130850;

  public static final int obdevo_diamond_prices = 0x7f130851;

  public static final int obdevo_news = 0x7f13085a;

  public static final int obdevo_news_notification = 0x7f13085b;

  public static final int rapid_code = 0x7f130860;

  public static final int zenvozo_app_tutorials = 0x7f130861;

  public static final int zenvozo_avg_title = 0x7f130862;

  public static final int zenvozo_best_title = 0x7f130863;

  public static final int zenvozo_buynow = 0x7f130864;

  public static final int zenvozo_india = 0x7f130865;

  public static final int zenvozo_jewelry_is_under_maintenance = 0x7f130866;

  public static final int zenvozo_login = 0x7f130867;

  public static final int zenvozo_login_id = 0x7f130868;

  public static final int zenvozo_pricelist = 0x7f13086c;

  public static final int zenvozo_service = 0x7f13086d;

  public static final int zenvozo_version = 0x7f13086e;

  public static final int zenvozo_version_with_code = 0x7f13086f;

  public static final int rapspec_gia = 0x7f130870;

  public static final int rating = 0x7f130876;

  public static final int rating_percent = 0x7f130878;

  public static final int ratings = 0x7f130879;

  public static final int ratio = 0x7f13087a;

  public static final int read = 0x7f13087b;

  public static final int read_less = 0x7f13087c;

  public static final int read_more = 0x7f13087d;

  public static final int rectangle = 0x7f130882;

  public static final int refresh = 0x7f130884;

  public static final int remind_me_later = 0x7f13088d;

  public static final int remove = 0x7f13088e;

  public static final int remove_from_favorites = 0x7f130890;

  public static final int remove_group_from_tracked = 0x7f130891;

  public static final int remove_image = 0x7f130892;

  public static final int renew = 0x7f13089b;

  public static final int report = 0x7f1308a0;

  public static final int report_file = 0x7f1308a5;

  public static final int report_link = 0x7f1308a8;

  public static final int requests = 0x7f1308b2;

  public static final int required = 0x7f1308b3;

  public static final int reset = 0x7f1308b4;

  public static final int reset_all = 0x7f1308b5;

  public static final int result = 0x7f1308bd;

  public static final int retry = 0x7f1308bf;

  public static final int rough_source = 0x7f1308c5;

  public static final int rough_source_provider = 0x7f1308c6;

  public static final int round_diamonds_only = 0x7f1308c7;

  public static final int round_pricelist = 0x7f1308c8;

  public static final int round_rupee_pricelist = 0x7f1308c9;

  public static final int save = 0x7f1308d6;

  public static final int save_diamond = 0x7f1308db;

  public static final int save_filters = 0x7f1308dd;

  /**
   * Resource IDs are assigned when the app is built and can shift when entries are added or
   * removed. An ID written to preferences, a database or a saved calculation may resolve to a
   * different string, or to none, after an update. Storing the entry name and resolving it at
   * runtime avoids this.
   */
  public static final int saved_calculations = 0x7f1308e3;

  public static final int saved_search_created_successfully = 0x7f1308e6;

  public static final int saved_search_reloaded = 0x7f1308e8;

  public static final int saved_search_updated_successfully = 0x7f1308ea;

  public static final int saved_search_was_updated = 0x7f1308eb;

  public static final int saved_searches = 0x7f1308ec;

  /**
   * This entry lives in R$string, so it is a plain string resource, not a plurals resource.
   * getString cannot choose singular or plural wording for it, and counts of 1 and 5 fill exactly
   * the same text.
   */
  public static final int saved_searches_count = 0x7f1308ed;

  public static final int score = 0x7f1308f0;

  public static final int screen_size = 0x7f1308f1;

  public static final int search = 0x7f1308f3;

  /**
   * search_hint (0x7f1308f7) and abc_search_hint (0x7f130014) are unrelated entries, as are off,
   * on and the v7_preference_off and v7_preference_on pair further down. Editing the text behind
   * one leaves the others as they are.
   */
  public static final int search_hint = 0x7f1308f7;

  public static final int search_menu_title = 0x7f1308fa;

  public static final int search_results = 0x7f130901;

  public static final int searchbar_scrolling_view_behavior = 0x7f130903;

  public static final int searchview_clear_text_content_description = 0x7f130904;

  public static final int searchview_navigation_content_description = 0x7f130905;

  public static final int select = 0x7f130907;

  public static final int select_a_cell = 0x7f130908;

  public static final int select_a_flag = 0x7f13090a;

  public static final int select_active_notification = 0x7f13090c;

  public static final int select_all = 0x7f13090d;

  public static final int select_country = 0x7f130913;

  public static final int select_items_to_remove = 0x7f13091d;

  public static final int select_placeholder = 0x7f130927;

  public static final int select_state = 0x7f13092c;

  public static final int select_to_compare = 0x7f13092d;

  public static final int select_to_filter = 0x7f13092e;

  public static final int selected = 0x7f130932;

  public static final int selected_diamonds = 0x7f130934;

  public static final int sell = 0x7f130935;

  public static final int seller = 0x7f130936;

  public static final int seller_details = 0x7f130937;

  public static final int seller_location = 0x7f130939;

  public static final int seller_slash_diamond = 0x7f13093a;

  public static final int seller_spec = 0x7f13093b;

  public static final int send = 0x7f13093d;

  public static final int set = 0x7f130949;

  public static final int shade = 0x7f13095d;

  public static final int shades = 0x7f13095e;

  public static final int shape = 0x7f13095f;

  public static final int shape_and_size = 0x7f130960;

  public static final int shape_is_required = 0x7f130961;

  public static final int share = 0x7f130962;

  public static final int shared_item = 0x7f13096c;

  public static final int shipping = 0x7f13096f;

  public static final int shipping_address = 0x7f130970;

  public static final int shipping_options = 0x7f130972;

  public static final int show_listing_enter_btn = 0x7f130978;

  public static final int show_only = 0x7f13097d;

  public static final int show_only_green_star_diamonds = 0x7f13097f;

  public static final int show_only_treated = 0x7f130980;

  public static final int show_phone_number = 0x7f130985;

  public static final int show_qc_instructions = 0x7f130986;

  public static final int side_sheet_accessibility_pane_title = 0x7f130989;

  public static final int side_sheet_behavior = 0x7f13098a;

  public static final int sieve_title = 0x7f13098c;

  public static final int size = 0x7f130992;

  public static final int size_ct_in_brackets = 0x7f130994;

  public static final int size_is_required = 0x7f130995;

  public static final int sold_by = 0x7f13099f;

  public static final int some_items_in_cart_changed_status = 0x7f1309a0;

  public static final int something_went_wrong = 0x7f1309a6;

  public static final int sort = 0x7f1309a7;

  public static final int source = 0x7f1309a8;

  public static final int specific_range_size = 0x7f1309ab;

  public static final int specific_size = 0x7f1309ac;

  public static final int square = 0x7f1309ae;

  public static final int state = 0x7f1309b4;

  public static final int status = 0x7f1309b5;

  public static final int status_bar_notification_info_overflow = 0x7f1309b6;

  public static final int status_new = 0x7f1309b7;

  public static final int stock_is_required = 0x7f1309ba;

  public static final int stock_number = 0x7f1309bb;

  public static final int stock_number_copied_to_clipboard = 0x7f1309bc;

  public static final int stock_number_short = 0x7f1309be;

  public static final int submit = 0x7f1309c2;

  public static final int subscription = 0x7f1309c4;

  public static final int subscription_days_left = 0x7f1309c5;

  public static final int subscription_expiration = 0x7f1309c6;

  public static final int subtotal = 0x7f1309c8;

  public static final int summary = 0x7f1309c9;

  public static final int summary_collapsed_preference_list = 0x7f1309ca;

  public static final int supplier_comment = 0x7f1309cb;

  public static final int supplier_comment_short = 0x7f1309cc;

  public static final int supplier_info = 0x7f1309cf;

  public static final int support = 0x7f1309d0;

  public static final int support_info = 0x7f1309d1;

  public static final int suspended = 0x7f1309d2;

  public static final int switch_role = 0x7f1309d3;

  public static final int symmetry_dot = 0x7f1309d5;

  /**
   * Entries such as system_date_format and system_time_zone are looked up in the app's own
   * resources. Their text follows the locale of the resources' configuration, not the device's
   * date, time or time-zone settings, so any system value shown beside them has to be read
   * separately.
   */
  public static final int system_date_format = 0x7f1309d6;

  public static final int system_font_size = 0x7f1309d7;

  public static final int system_language = 0x7f1309d8;

  public static final int system_region = 0x7f1309da;

  public static final int system_time_format = 0x7f1309db;

  public static final int system_time_zone = 0x7f1309dc;

  public static final int tab = 0x7f1309dd;

  public static final int table = 0x7f1309de;

  public static final int table_percent = 0x7f1309df;

  public static final int table_percentage = 0x7f1309e2;

  public static final int table_range_must_be_0_to_100 = 0x7f1309e3;

  public static final int take_a_photo = 0x7f1309e4;

  public static final int take_a_picture = 0x7f1309e5;

  public static final int tc_buy = 0x7f1309ec;

  public static final int tc_sell = 0x7f1309ed;

  public static final int telephone = 0x7f1309ee;

  public static final int template_percent = 0x7f1309ef;

  public static final int terms = 0x7f1309f0;

  public static final int terms_and_conditions = 0x7f1309f1;

  public static final int thank_you_for_updating = 0x7f1309f3;

  public static final int the_zenvozo_app_is_up_to_date = 0x7f1309f9;

  public static final int there_are_no_app_tutorials = 0x7f1309fa;

  public static final int timestamp = 0x7f130a0b;

  public static final int to = 0x7f130a0e;

  public static final int to_add_a_favorite_long_tap = 0x7f130a0f;

  public static final int to_the_latest_version_of = 0x7f130a10;

  public static final int today = 0x7f130a11;

  public static final int total = 0x7f130a15;

  public static final int total_number_of_carats = 0x7f130a1a;

  public static final int total_number_of_diamonds = 0x7f130a1b;

  public static final int total_price_general_representation = 0x7f130a1e;

  public static final int total_price_with_placeholder = 0x7f130a1f;

  public static final int total_tracked = 0x7f130a21;

  public static final int tracked_diamonds = 0x7f130a25;

  public static final int tracked_group_is_empty = 0x7f130a28;

  public static final int tracked_groups = 0x7f130a29;

  public static final int trade_item_details_image_count = 0x7f130ab8;

  public static final int gartanix = 0x7f130abc;

  public static final int tradescreen = 0x7f130abd;

  public static final int translate_chat = 0x7f130ac2;

  public static final int treatment = 0x7f130ac5;

  public static final int try_again = 0x7f130aca;

  public static final int type = 0x7f130acc;

  public static final int type_a_member_name = 0x7f130acf;

  /**
   * If a text here carries styling markup such as italics, only getText(int) or
   * TextView.setText(int) keep that styling as spans. getString(int) returns a plain String with
   * the spans removed, and formatting with arguments through getString(int, Object...) also drops
   * them.
   */
  public static final int type_a_message_here_italic_dots = 0x7f130ad1;

  public static final int type_a_name = 0x7f130ad2;

  public static final int type_dots = 0x7f130ad5;

  public static final int type_here_item_lot = 0x7f130ad7;

  public static final int type_name_hint = 0x7f130ad9;

  public static final int type_of_item = 0x7f130ada;

  public static final int type_special_quality_control_qc_instructions = 0x7f130adc;

  public static final int undo_all = 0x7f130ae8;

  public static final int uninstall = 0x7f130ae9;

  public static final int unknown_error = 0x7f130aea;

  public static final int unread = 0x7f130af0;

  public static final int unveiwed = 0x7f130af4;

  public static final int up_time = 0x7f130af5;

  public static final int update = 0x7f130af9;

  public static final int update_now = 0x7f130afb;

  public static final int updated = 0x7f130afd;

  public static final int updated_by_on = 0x7f130afe;

  public static final int upload = 0x7f130b02;

  public static final int upload_attachment_choose_file = 0x7f130b03;

  public static final int upload_failed = 0x7f130b09;

  public static final int upload_item = 0x7f130b0c;

  public static final int url = 0x7f130b0f;

  public static final int usd_to_currency_exchange_with_rupee_symbol = 0x7f130b14;

  public static final int usd_to_rupee_exchange_with_rupee_symbol = 0x7f130b16;

  public static final int usd_to_rupee_exchange_without_title = 0x7f130b17;

  public static final int use_only_if_ordered_by_customer_service = 0x7f130b18;

  public static final int v7_preference_off = 0x7f130b24;

  public static final int v7_preference_on = 0x7f130b25;

  public static final int video = 0x7f130b2b;

  public static final int video_link = 0x7f130b2c;

  public static final int view_all = 0x7f130b2d;

  public static final int view_qc_instructions = 0x7f130b2f;

  public static final int view_results = 0x7f130b30;

  public static final int viewed = 0x7f130b31;

  public static final int visibility = 0x7f130b32;

  public static final int we_have_encountered_an_issue = 0x7f130b38;

  public static final int website = 0x7f130b3b;

  public static final int whats_new = 0x7f130b3d;

  public static final int whats_new_in_this_version = 0x7f130b3f;

  public static final int where_the = 0x7f130b42;

  public static final int white = 0x7f130b43;

  public static final int white_inclusions = 0x7f130b44;

  public static final int width = 0x7f130b45;

  public static final int write_your_comment = 0x7f130b4d;

  /**
   * The seven wrong_*_range entries, for depth, length, price, ratio, size, table and width, run
   * consecutively from 0x7f130b4e to 0x7f130b54. Each names a different field in its text, so a
   * validator that checks several ranges has to pass the ID matching the field that failed rather
   * than reuse one for all.
   */
  public static final int wrong_depth_range = 0x7f130b4e;

  public static final int wrong_length_range = 0x7f130b4f;

  public static final int wrong_price_range = 0x7f130b50;

  public static final int wrong_ratio_range = 0x7f130b51;

  public static final int wrong_size_range = 0x7f130b52;

  public static final int wrong_table_range = 0x7f130b53;

  public static final int wrong_width_range = 0x7f130b54;

  public static final int yes = 0x7f130b58;

  public static final int yesterday = 0x7f130b5a;

  public static final int you = 0x7f130b5b;

  /**
   * This is the highest value in the class, 0x7f130b64. Across all entries the low 16 bits span
   * 0x0002 to 0x0b64, well within the 0x0000 to 0xffff range that the 16-bit entry part of an ID
   * allows.
   */
  public static final int you_have_already_contacted_this_seller = 0x7f130b64;

  /**
   * The private constructor keeps other classes from creating instances, and the final modifier on
   * the class rules out subclasses. An instance would carry no data anyway, since every member is
   * static.
   */
  private R$string() {
  }
}
