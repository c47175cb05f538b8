/*
 * Gives each string resource name in one alphabetical stretch a fixed int constant, which Android
 * resource lookups accept in place of the text itself. Every value shares the upper bits 0x7f14,
 * and the low bits rise by exactly one from field to field, following the character order of the
 * names. The fields carry no mutable state and need no call order. Each is a compile-time
 * constant, so the compiler copies its value into any class that reads it, and a changed value
 * reaches those classes only when they are recompiled as well.
 */
package com.zenvozo;

/**
 * String resource identifiers assigned by the app's resource table, covering names from
 * highest_placeholder_ppc through the intercom ticket entries.
 */
public final class R$string {

    /**
     * Lowest id in the class; every later field equals this base plus its position in the list.
     * hindi, at position 1, is 0x7f140376 + 1 = 0x7f140377, and the last field, at position 370,
     * is 0x7f140376 + 0x172 = 0x7f1404e8. That gives 371 fields with no gaps and no repeats.
     */
    public static final int highest_placeholder_ppc=0x7f140376;

    /**
     * Order is by character code, not by meaning. highest_placeholder_ppc and hindi match up to
     * "hi", and then 'g' sorts before 'n', so this field takes the next value. history follows it
     * because 'n' sorts before 's' at the third character.
     */
    public static final int hindi=0x7f140377;

    public static final int history=0x7f140378;

    public static final int how_does_it_work=0x7f140379;

    public static final int http=0x7f14037a;

    /**
     * An underscore sorts below every lowercase letter. That is why i_am_interested_in,
     * 0x7f14037b, and the next i_ name come ahead of icon_content_description and id_hash, whose
     * second character is a letter.
     */
    public static final int i_am_interested_in=0x7f14037b;

    /**
     * Name length plays no part in the numbering: this long identifier still occupies just the
     * single next slot, 0x7f14037c, exactly one above the field before it.
     */
    public static final int i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow=0x7f14037c;

    public static final int icon_content_description=0x7f14037d;

    public static final int id_hash=0x7f14037e;

    /**
     * The size and discount ranges written into this name and the next are part of the identifier
     * only. Nothing in this class checks a size or a discount, and the field holds nothing but the
     * id 0x7f14037f. The less-than variant sits one above it, at 0x7f140380, because 'b' sorts
     * before 'l' at the first character where the two names differ.
     */
    public static final int if_size_is_between_0_dot_29_and_10_discount_must_be_between_minus_90_and_300=0x7f14037f;

    public static final int if_size_is_less_than_0_dot_29_discount_must_be_between_minus_90_and_100=0x7f140380;

    public static final int if_you_want_to_change_your_address_please=0x7f140381;

    /**
     * A name that is a prefix of another sorts first, so the bare image takes 0x7f140382.
     * image_file, image_link, image_only and the rest follow it, ranked by the text after the
     * shared prefix.
     */
    public static final int image=0x7f140382;

    public static final int image_file=0x7f140383;

    public static final int image_link=0x7f140384;

    public static final int image_only=0x7f140385;

    public static final int image_place_holder=0x7f140386;

    public static final int image_quality=0x7f140387;

    public static final int image_size_exceeds_allowable_limit=0x7f140388;

    public static final int image_size_limitation=0x7f140389;

    public static final int image_title=0x7f14038a;

    public static final int image_type=0x7f14038b;

    /**
     * images lands after the whole image_ group, at 0x7f14038c, one past image_type's 0x7f14038b,
     * because at the sixth character the underscore sorts below 's'. imgs_only then follows, since
     * 'a' sorts before 'g' at the third character.
     */
    public static final int images=0x7f14038c;

    public static final int imgs_only=0x7f14038d;

    public static final int immediately=0x7f14038e;

    public static final int import_contact_from_phone_list=0x7f14038f;

    public static final int import_multiple_contacts=0x7f140390;

    public static final int important=0x7f140391;

    public static final int important_with_semicolon=0x7f140392;

    /**
     * Digits sort below letters, so in_2_days_capital (0x7f140393) and in_3_days_capital both
     * precede in_month (0x7f140395). Because each value is fixed at compile time and no two fields
     * share one, these constants can also serve as case labels in a switch.
     */
    public static final int in_2_days_capital=0x7f140393;

    public static final int in_3_days_capital=0x7f140394;

    public static final int in_month=0x7f140395;

    public static final int in_negotiation=0x7f140396;

    public static final int in_progress=0x7f140397;

    public static final int in_stock=0x7f140398;

    public static final int in_week=0x7f140399;

    /**
     * inactive_trades, at 0x7f14039a, sits right after in_week, at 0x7f140399. Both start with
     * "in", and the third character of in_week, an underscore, sorts below the 'a' of inactive, so
     * the whole in_ group comes first.
     */
    public static final int inactive_trades=0x7f14039a;

    public static final int include_treated_diamonds=0x7f14039b;

    public static final int include_treated_diamonds_in_results=0x7f14039c;

    public static final int inclusions=0x7f14039d;

    /**
     * A _short name is its own resource id, not a view of its base entry: inclusions is 0x7f14039d
     * and this one is 0x7f14039e. The same pairing holds for inscription and inscription_short
     * further down.
     */
    public static final int inclusions_short=0x7f14039e;

    public static final int indeterminate=0x7f14039f;

    public static final int information_copied_to_clipboard=0x7f1403a0;

    public static final int inner_deep_link=0x7f1403a1;

    public static final int inscription=0x7f1403a2;

    public static final int inscription_short=0x7f1403a3;

    public static final int installed_date=0x7f1403a4;

    public static final int instant_inventory=0x7f1403a5;

    public static final int instant_inventory_inquiries=0x7f1403a6;

    public static final int intensities=0x7f1403a7;

    public static final int intensity=0x7f1403a8;

    /**
     * From here to the end every name begins with intercom_, so these fields form one unbroken
     * block from 0x7f1403a9 to 0x7f1404e8. The difference is 0x13f, or 319, so the block holds 320
     * of the class's 371 fields, and the 51 fields before it cover the other names.
     */
    public static final int intercom_access_background_location_message=0x7f1403a9;

    public static final int intercom_access_background_location_title=0x7f1403aa;

    public static final int intercom_access_device_settings=0x7f1403ab;

    public static final int intercom_access_photos=0x7f1403ac;

    /**
     * 15m_ago takes 0x7f1403ad, ahead of day_ago at 0x7f1403ae, because the digit '1' sorts below
     * 'd'. The ordering reflects characters alone.
     */
    public static final int intercom_active_15m_ago=0x7f1403ad;

    public static final int intercom_active_day_ago=0x7f1403ae;

    public static final int intercom_active_hour_ago=0x7f1403af;

    public static final int intercom_active_minute_ago=0x7f1403b0;

    public static final int intercom_active_state=0x7f1403b1;

    public static final int intercom_active_week_ago=0x7f1403b2;

    public static final int intercom_add=0x7f1403b3;

    public static final int intercom_ai_answer=0x7f1403b4;

    public static final int intercom_ai_answer_information=0x7f1403b5;

    public static final int intercom_ai_bot=0x7f1403b6;

    public static final int intercom_allow_access=0x7f1403b7;

    public static final int intercom_allow_storage_access=0x7f1403b8;

    public static final int intercom_almost_there=0x7f1403b9;

    public static final int intercom_also_in_this_conversation=0x7f1403ba;

    public static final int intercom_android_activated_message=0x7f1403bb;

    public static final int intercom_answer=0x7f1403bc;

    public static final int intercom_app_settings=0x7f1403bd;

    public static final int intercom_article_double_author=0x7f1403be;

    public static final int intercom_article_load_error=0x7f1403bf;

    public static final int intercom_article_multiple_authors=0x7f1403c0;

    public static final int intercom_article_question=0x7f1403c1;

    public static final int intercom_article_response=0x7f1403c2;

    public static final int intercom_article_search_hint_text=0x7f1403c3;

    public static final int intercom_article_search_search_results=0x7f1403c4;

    public static final int intercom_article_single_author=0x7f1403c5;

    public static final int intercom_ask_a_question=0x7f1403c6;

    public static final int intercom_ask_a_question_with_ellipsis=0x7f1403c7;

    public static final int intercom_ask_another_question_with_ellipsis=0x7f1403c8;

    public static final int intercom_ask_our_bot_a_question=0x7f1403c9;

    public static final int intercom_asked_about=0x7f1403ca;

    public static final int intercom_assigned_to_admin=0x7f1403cb;

    public static final int intercom_attribute_collector_negative=0x7f1403cc;

    public static final int intercom_attribute_collector_positive=0x7f1403cd;

    public static final int intercom_available_teammates=0x7f1403ce;

    public static final int intercom_avatar=0x7f1403cf;

    public static final int intercom_avatars=0x7f1403d0;

    public static final int intercom_away_state=0x7f1403d1;

    public static final int intercom_bot=0x7f1403d2;

    public static final int intercom_bot_answers_instantly=0x7f1403d3;

    public static final int intercom_bot_expectation_text=0x7f1403d4;

    public static final int intercom_bot_is_still_thinking=0x7f1403d5;

    public static final int intercom_bot_is_thinking=0x7f1403d6;

    public static final int intercom_browse_all_help_topics=0x7f1403d7;

    public static final int intercom_browse_collections=0x7f1403d8;

    public static final int intercom_cancel=0x7f1403d9;

    public static final int intercom_check_later_for_updates=0x7f1403da;

    public static final int intercom_checklist_card_first_step=0x7f1403db;

    public static final int intercom_checklist_card_next_step=0x7f1403dc;

    public static final int intercom_checklist_completed=0x7f1403dd;

    /**
     * The _plural and _singular variants are two separate plain string ids, adjacent here at
     * 0x7f1403de and 0x7f1403df because 'p' sorts before 's'. The class keeps no count and does no
     * choosing between them; it only supplies both numbers.
     */
    public static final int intercom_checklist_in_progress_time_remaining_plural=0x7f1403de;

    public static final int intercom_checklist_in_progress_time_remaining_singular=0x7f1403df;

    public static final int intercom_checklist_mark_step_as_complete=0x7f1403e0;

    public static final int intercom_checklist_not_started_time_remaining_plural=0x7f1403e1;

    public static final int intercom_checklist_not_started_time_remaining_singular=0x7f1403e2;

    public static final int intercom_checklist_number_of_steps_plural=0x7f1403e3;

    /**
     * Shared prefixes interleave these four entries. number_of_steps_plural is 0x7f1403e3, and the
     * two progress entries follow it because 'l' sorts below 'r'. Only then comes
     * number_of_steps_singular, at 0x7f1403e6, since both progress names continue with 'p' and 'p'
     * sorts before 's'.
     */
    public static final int intercom_checklist_number_of_steps_progress_plural=0x7f1403e4;

    public static final int intercom_checklist_number_of_steps_progress_singular=0x7f1403e5;

    public static final int intercom_checklist_number_of_steps_singular=0x7f1403e6;

    public static final int intercom_checklist_sender_name=0x7f1403e7;

    public static final int intercom_checklist_step_action_button=0x7f1403e8;

    public static final int intercom_checklist_step_completed=0x7f1403e9;

    public static final int intercom_choose_one=0x7f1403ea;

    public static final int intercom_choose_the_date=0x7f1403eb;

    public static final int intercom_clear=0x7f1403ec;

    public static final int intercom_close=0x7f1403ed;

    /**
     * composer_send, composer_send_button_content_description and composer_tap_to_send run from
     * 0x7f1403ee to 0x7f1403f0. The bare name comes first because it is a prefix, then the longer
     * one, then the 't' name after the 's' names.
     */
    public static final int intercom_composer_send=0x7f1403ee;

    public static final int intercom_composer_send_button_content_description=0x7f1403ef;

    public static final int intercom_composer_tap_to_send=0x7f1403f0;

    public static final int intercom_congratulations=0x7f1403f1;

    public static final int intercom_connected=0x7f1403f2;

    public static final int intercom_continue_the_conversation=0x7f1403f3;

    public static final int intercom_conversation_card_office_hours_header=0x7f1403f4;

    public static final int intercom_conversation_card_reply_time_header=0x7f1403f5;

    /**
     * The _m5 variant sits one above reply_time_header, at 0x7f1403f6, only because the shorter
     * name is a prefix of it.
     */
    public static final int intercom_conversation_card_reply_time_header_m5=0x7f1403f6;

    public static final int intercom_conversation_has_ended=0x7f1403f7;

    public static final int intercom_conversation_number_and_description=0x7f1403f8;

    public static final int intercom_conversations=0x7f1403f9;

    public static final int intercom_conversations_with_app=0x7f1403fa;

    public static final int intercom_copied_to_clipboard=0x7f1403fb;

    public static final int intercom_couldnt_complete_action=0x7f1403fc;

    public static final int intercom_couldnt_load_apps=0x7f1403fd;

    public static final int intercom_couldnt_load_content=0x7f1403fe;

    public static final int intercom_couldnt_load_messenger=0x7f1403ff;

    public static final int intercom_currently_no_help_articles=0x7f140400;

    public static final int intercom_delete_attachment=0x7f140401;

    public static final int intercom_delivered=0x7f140402;

    public static final int intercom_disappointed_face_emoji=0x7f140403;

    public static final int intercom_dismiss=0x7f140404;

    public static final int intercom_empty_conversations=0x7f140405;

    public static final int intercom_enter_text_placeholder=0x7f140406;

    public static final int intercom_error_loading_conversation=0x7f140407;

    /**
     * These 23 response-delay ids, 0x7f140408 through 0x7f14041e, follow the text of their numeric
     * suffixes, not their numeric size. _10800 gets 0x7f140408 and _120 gets 0x7f140409 because,
     * after the shared '1', '0' sorts below '2'. So neither comparing these ids nor stepping
     * through them tracks the suffix numbers.
     */
    public static final int intercom_expected_response_delay_10800=0x7f140408;

    public static final int intercom_expected_response_delay_120=0x7f140409;

    public static final int intercom_expected_response_delay_1200=0x7f14040a;

    public static final int intercom_expected_response_delay_14400=0x7f14040b;

    public static final int intercom_expected_response_delay_172800=0x7f14040c;

    public static final int intercom_expected_response_delay_180=0x7f14040d;

    public static final int intercom_expected_response_delay_1800=0x7f14040e;

    public static final int intercom_expected_response_delay_18000=0x7f14040f;

    public static final int intercom_expected_response_delay_21600=0x7f140410;

    public static final int intercom_expected_response_delay_240=0x7f140411;

    public static final int intercom_expected_response_delay_259200=0x7f140412;

    public static final int intercom_expected_response_delay_300=0x7f140413;

    public static final int intercom_expected_response_delay_345600=0x7f140414;

    public static final int intercom_expected_response_delay_3600=0x7f140415;

    public static final int intercom_expected_response_delay_43200=0x7f140416;

    public static final int intercom_expected_response_delay_432000=0x7f140417;

    public static final int intercom_expected_response_delay_518400=0x7f140418;

    /**
     * _60, at 0x7f140419, comes after _518400 at 0x7f140418 for the same reason: its first
     * character '6' sorts above '5', even though 60 is the smallest suffix in the group.
     */
    public static final int intercom_expected_response_delay_60=0x7f140419;

    public static final int intercom_expected_response_delay_600=0x7f14041a;

    public static final int intercom_expected_response_delay_604800=0x7f14041b;

    public static final int intercom_expected_response_delay_7200=0x7f14041c;

    public static final int intercom_expected_response_delay_86400=0x7f14041d;

    public static final int intercom_expected_response_delay_900=0x7f14041e;

    public static final int intercom_extra_labels_count=0x7f14041f;

    public static final int intercom_facebook_like=0x7f140420;

    public static final int intercom_failed_delivery=0x7f140421;

    public static final int intercom_failed_to_load_conversation=0x7f140422;

    public static final int intercom_failed_to_send=0x7f140423;

    public static final int intercom_field_is_required=0x7f140424;

    public static final int intercom_file_access_failed=0x7f140425;

    public static final int intercom_file_max_limit=0x7f140426;

    public static final int intercom_file_too_big=0x7f140427;

    public static final int intercom_files=0x7f140428;

    /**
     * Like every field here, this is only an id, 0x7f140429. The text of the entry it names lives
     * in the app's resources and is looked up at runtime, so none of that text appears in this
     * class.
     */
    public static final int intercom_gcm_sender_id=0x7f140429;

    public static final int intercom_generating_answer=0x7f14042a;

    public static final int intercom_get_help=0x7f14042b;

    public static final int intercom_gif_attribution=0x7f14042c;

    public static final int intercom_gifs_load_error=0x7f14042d;

    public static final int intercom_give_it_another_try=0x7f14042e;

    public static final int intercom_go_to_device_settings=0x7f14042f;

    public static final int intercom_grinning_face_with_big_eyes_emoji=0x7f140430;

    /**
     * In this group the digit form sorts first. 1_other_participant_count_short takes 0x7f140431,
     * and the multiple_ entries follow from 0x7f140432, since '1' sorts below 'm'.
     */
    public static final int intercom_group_conversation_1_other_participant_count_short=0x7f140431;

    public static final int intercom_group_conversation_multiple_other_participant_count_short=0x7f140432;

    public static final int intercom_group_conversation_multiple_person_also_participating=0x7f140433;

    public static final int intercom_group_conversation_name_also_participating=0x7f140434;

    public static final int intercom_group_conversation_name_and_1_other_also_particiapting=0x7f140435;

    public static final int intercom_group_conversation_name_and_multiple_others_also_participating=0x7f140436;

    public static final int intercom_group_conversation_one_person_also_participating=0x7f140437;

    public static final int intercom_help_center=0x7f140438;

    public static final int intercom_help_space_title=0x7f140439;

    public static final int intercom_home_space_title=0x7f14043a;

    public static final int intercom_how_can_we_help=0x7f14043b;

    public static final int intercom_how_would_you_rate_this=0x7f14043c;

    public static final int intercom_image_attached=0x7f14043d;

    public static final int intercom_inbox_error_state_title=0x7f14043e;

    /**
     * hours_ago, mins_ago and over_a_week take 0x7f14043f, 0x7f140440 and 0x7f140441, purely in
     * the letter order h, m, o.
     */
    public static final int intercom_last_active_hours_ago=0x7f14043f;

    public static final int intercom_last_active_mins_ago=0x7f140440;

    public static final int intercom_last_active_over_a_week=0x7f140441;

    public static final int intercom_learn_more=0x7f140442;

    public static final int intercom_loading=0x7f140443;

    public static final int intercom_message_failed_try_again=0x7f140444;

    public static final int intercom_message_seen=0x7f140445;

    public static final int intercom_message_state_sending=0x7f140446;

    public static final int intercom_message_summary=0x7f140447;

    public static final int intercom_message_summary_with_teammate_status=0x7f140448;

    public static final int intercom_message_unread=0x7f140449;

    public static final int intercom_message_unseen=0x7f14044a;

    public static final int intercom_messages_space_title=0x7f14044b;

    public static final int intercom_messenger_bot_reply_time=0x7f14044c;

    public static final int intercom_multiple_articles=0x7f14044d;

    public static final int intercom_multiple_collections=0x7f14044e;

    public static final int intercom_name_and_1_other=0x7f14044f;

    public static final int intercom_name_and_x_others=0x7f140450;

    public static final int intercom_navigation_back=0x7f140451;

    public static final int intercom_neutral_face_emoji=0x7f140452;

    public static final int intercom_new_conversation=0x7f140453;

    /**
     * new_message and new_messages are neighbours, at 0x7f140454 and 0x7f140455, because one name
     * is a prefix of the other. one_new_message lands much later, at 0x7f140472, because its first
     * differing character, 'o', sorts after 'n'.
     */
    public static final int intercom_new_message=0x7f140454;

    public static final int intercom_new_messages=0x7f140455;

    public static final int intercom_new_notifications=0x7f140456;

    public static final int intercom_news=0x7f140457;

    public static final int intercom_news_empty_title=0x7f140458;

    public static final int intercom_news_latest_subtitle=0x7f140459;

    public static final int intercom_news_latest_title=0x7f14045a;

    public static final int intercom_news_older_title=0x7f14045b;

    public static final int intercom_news_space_title=0x7f14045c;

    public static final int intercom_no_articles_to_display=0x7f14045d;

    public static final int intercom_no_conversations=0x7f14045e;

    public static final int intercom_no_gifs_found=0x7f14045f;

    public static final int intercom_no_gifs_matching_query=0x7f140460;

    public static final int intercom_no_help_articles_to_display=0x7f140461;

    public static final int intercom_no_messages_from_the_team=0x7f140462;

    public static final int intercom_no_network_connection=0x7f140463;

    public static final int intercom_no_photos=0x7f140464;

    public static final int intercom_no_photos_on_device=0x7f140465;

    public static final int intercom_no_results_for_searchterm=0x7f140466;

    public static final int intercom_no_tasks=0x7f140467;

    public static final int intercom_no_tasks_available_currently=0x7f140468;

    public static final int intercom_not_now=0x7f140469;

    public static final int intercom_nothing_to_see_here_yet=0x7f14046a;

    /**
     * The notification channel entries come in pairs, with each _description one below its _title,
     * for example 0x7f14046b and 0x7f14046c, since 'd' sorts before 't'.
     */
    public static final int intercom_notification_channel_actions_description=0x7f14046b;

    public static final int intercom_notification_channel_actions_title=0x7f14046c;

    public static final int intercom_notification_channel_chat_replies_description=0x7f14046d;

    public static final int intercom_notification_channel_chat_replies_title=0x7f14046e;

    public static final int intercom_notification_channel_new_chats_description=0x7f14046f;

    public static final int intercom_notification_channel_new_chats_title=0x7f140470;

    public static final int intercom_number_is_incorrect=0x7f140471;

    public static final int intercom_one_new_message=0x7f140472;

    public static final int intercom_our_bot_answers_instantly=0x7f140473;

    public static final int intercom_page_not_found=0x7f140474;

    public static final int intercom_permission_denied=0x7f140475;

    public static final int intercom_photo_access_denied=0x7f140476;

    public static final int intercom_photo_and_video_library=0x7f140477;

    public static final int intercom_placeholder_datepicker=0x7f140478;

    public static final int intercom_placeholder_email_input=0x7f140479;

    public static final int intercom_placeholder_numerical_inputs=0x7f14047a;

    public static final int intercom_placeholder_text_inputs=0x7f14047b;

    public static final int intercom_please_select=0x7f14047c;

    public static final int intercom_plus_x_more=0x7f14047d;

    public static final int intercom_powered_by_intercom=0x7f14047e;

    public static final int intercom_profile_location=0x7f14047f;

    public static final int intercom_rate_your_conversation=0x7f140480;

    public static final int intercom_reload=0x7f140481;

    public static final int intercom_reply=0x7f140482;

    public static final int intercom_reply_from_admin=0x7f140483;

    public static final int intercom_reply_to_conversation=0x7f140484;

    public static final int intercom_retry=0x7f140485;

    public static final int intercom_search_browse_empty_state_text=0x7f140486;

    public static final int intercom_search_for_help=0x7f140487;

    public static final int intercom_search_gif=0x7f140488;

    public static final int intercom_search_help_articles=0x7f140489;

    public static final int intercom_see_all=0x7f14048a;

    public static final int intercom_see_all_conversations=0x7f14048b;

    public static final int intercom_see_past_conversations=0x7f14048c;

    public static final int intercom_see_previous_conversations=0x7f14048d;

    public static final int intercom_send=0x7f14048e;

    public static final int intercom_send_a_message_reply_time=0x7f14048f;

    public static final int intercom_send_us_a_message=0x7f140490;

    public static final int intercom_send_us_a_message_bot=0x7f140491;

    public static final int intercom_shared_by=0x7f140492;

    public static final int intercom_show_less=0x7f140493;

    public static final int intercom_single_article=0x7f140494;

    public static final int intercom_single_collection=0x7f140495;

    public static final int intercom_some_things_failed_to_load=0x7f140496;

    public static final int intercom_something_went_wrong_try_again=0x7f140497;

    public static final int intercom_source=0x7f140498;

    public static final int intercom_sources=0x7f140499;

    public static final int intercom_spaces_error_description=0x7f14049a;

    public static final int intercom_spaces_error_title=0x7f14049b;

    public static final int intercom_start_a_conversation=0x7f14049c;

    public static final int intercom_start_another_conversation=0x7f14049d;

    public static final int intercom_start_conversation=0x7f14049e;

    public static final int intercom_still_generating_answer=0x7f14049f;

    public static final int intercom_still_thinking=0x7f1404a0;

    public static final int intercom_still_working_on_it=0x7f1404a1;

    public static final int intercom_stop_upload=0x7f1404a2;

    public static final int intercom_storage_access_request=0x7f1404a3;

    public static final int intercom_string_is_incorrect=0x7f1404a4;

    public static final int intercom_submit=0x7f1404a5;

    public static final int intercom_suggested_articles=0x7f1404a6;

    /**
     * The surveys entries span 0x7f1404a7 to 0x7f1404c4, a difference of 0x1d, so 30 consecutive
     * ids share the intercom_surveys_ prefix.
     */
    public static final int intercom_surveys_all_options_response_hint=0x7f1404a7;

    public static final int intercom_surveys_dismiss=0x7f1404a8;

    public static final int intercom_surveys_done_button=0x7f1404a9;

    public static final int intercom_surveys_dropdown_default_option=0x7f1404aa;

    public static final int intercom_surveys_email_error=0x7f1404ab;

    public static final int intercom_surveys_fixed_response_count_response_hint=0x7f1404ac;

    public static final int intercom_surveys_from_company=0x7f1404ad;

    public static final int intercom_surveys_from_teammate=0x7f1404ae;

    public static final int intercom_surveys_multi_select_too_few_responses=0x7f1404af;

    public static final int intercom_surveys_multi_select_too_many_responses=0x7f1404b0;

    /**
     * multi_star_rating at 0x7f1404b1 and one_star_rating at 0x7f1404ba sit nine slots apart.
     * Every multiselect_, next_, nps_ and number_ name falls between "multi_" and "one" in
     * character order.
     */
    public static final int intercom_surveys_multi_star_rating=0x7f1404b1;

    public static final int intercom_surveys_multiselect_other_option=0x7f1404b2;

    public static final int intercom_surveys_multiselect_other_option_input_label=0x7f1404b3;

    public static final int intercom_surveys_multiselect_other_option_input_placeholder=0x7f1404b4;

    public static final int intercom_surveys_multiselect_other_option_value=0x7f1404b5;

    public static final int intercom_surveys_next_button=0x7f1404b6;

    public static final int intercom_surveys_nps_lower_label=0x7f1404b7;

    public static final int intercom_surveys_nps_upper_label=0x7f1404b8;

    public static final int intercom_surveys_number_error=0x7f1404b9;

    public static final int intercom_surveys_one_star_rating=0x7f1404ba;

    public static final int intercom_surveys_question_question_number_of_question_count=0x7f1404bb;

    public static final int intercom_surveys_required_question=0x7f1404bc;

    public static final int intercom_surveys_required_response=0x7f1404bd;

    public static final int intercom_surveys_response_range_response_hint=0x7f1404be;

    public static final int intercom_surveys_response_too_long=0x7f1404bf;

    public static final int intercom_surveys_response_too_short=0x7f1404c0;

    public static final int intercom_surveys_sender_image=0x7f1404c1;

    public static final int intercom_surveys_single_response_hint=0x7f1404c2;

    public static final int intercom_surveys_telephone_error=0x7f1404c3;

    public static final int intercom_surveys_text_input_question_placeholder=0x7f1404c4;

    public static final int intercom_tap_to_send_image=0x7f1404c5;

    public static final int intercom_tasks_space_title=0x7f1404c6;

    /**
     * The _2 and _3 suffixes give 0x7f1404c7 and 0x7f1404c8. The digits are part of the names only
     * and carry no value that the class uses.
     */
    public static final int intercom_team_name_custom_response_delay_2=0x7f1404c7;

    public static final int intercom_team_name_custom_response_delay_3=0x7f1404c8;

    /**
     * one_business_day precedes two_business_days, at 0x7f1404c9 and then 0x7f1404ca, because 'o'
     * sorts below 't', not because of the counts the words spell out.
     */
    public static final int intercom_team_name_proactive_expected_response_delay_one_business_day=0x7f1404c9;

    public static final int intercom_team_name_proactive_expected_response_delay_two_business_days=0x7f1404ca;

    public static final int intercom_teammate_from_company=0x7f1404cb;

    public static final int intercom_tell_us_more=0x7f1404cc;

    public static final int intercom_tell_us_what_you_need=0x7f1404cd;

    public static final int intercom_thanks_custom_response_delay_one_business_day=0x7f1404ce;

    public static final int intercom_thanks_custom_response_delay_two_business_days=0x7f1404cf;

    public static final int intercom_thanks_for_letting_us_know=0x7f1404d0;

    public static final int intercom_thanks_proactive_expected_response_delay_unknown=0x7f1404d1;

    /**
     * The six that_ ids run from 0x7f1404d2 to 0x7f1404d7. They follow every thanks_ entry
     * because, comparing "than" with "that", 'n' sorts below 't' at the fourth character.
     */
    public static final int intercom_that_country_code_doesnt_look_quite_right=0x7f1404d2;

    public static final int intercom_that_email_address_doesnt_look_quite_right=0x7f1404d3;

    public static final int intercom_that_number_doesnt_look_quite_right=0x7f1404d4;

    public static final int intercom_that_number_has_too_many_digits=0x7f1404d5;

    public static final int intercom_that_number_is_missing_a_few_digits=0x7f1404d6;

    public static final int intercom_that_number_needs_a_prefix=0x7f1404d7;

    public static final int intercom_the_team_can_help_if_needed=0x7f1404d8;

    public static final int intercom_the_team_typically_replies_in_hours=0x7f1404d9;

    public static final int intercom_the_team_typically_replies_in_one_business_day=0x7f1404da;

    public static final int intercom_the_team_typically_replies_in_two_business_days=0x7f1404db;

    /**
     * intercom_thinking, at 0x7f1404dc, comes right after the the_team entries because 'e' sorts
     * below 'i' when "the" is compared with "thi".
     */
    public static final int intercom_thinking=0x7f1404dc;

    /**
     * All eleven ticket_ names, 0x7f1404dd to 0x7f1404e7, come before tickets_add_file because an
     * underscore sorts below 's' at the same position.
     */
    public static final int intercom_ticket_could_not_be_created=0x7f1404dd;

    public static final int intercom_ticket_create_ticket_with_type_title=0x7f1404de;

    public static final int intercom_ticket_current_status=0x7f1404df;

    public static final int intercom_ticket_current_status_with_date=0x7f1404e0;

    public static final int intercom_ticket_details_attributes_accessibility_text=0x7f1404e1;

    public static final int intercom_ticket_details_for_title=0x7f1404e2;

    public static final int intercom_ticket_details_notification_detail=0x7f1404e3;

    public static final int intercom_ticket_sla_details=0x7f1404e4;

    public static final int intercom_ticket_status_details=0x7f1404e5;

    public static final int intercom_ticket_status_event_moved_automation_with_bullet_point=0x7f1404e6;

    public static final int intercom_ticket_status_event_moved_with_bullet_point=0x7f1404e7;

    /**
     * Highest id in the class, 0x7f1404e8, closing the unbroken run that began at 0x7f140376; no
     * field here holds a larger value.
     */
    public static final int intercom_tickets_add_file=0x7f1404e8;
}
