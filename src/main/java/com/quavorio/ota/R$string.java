/*
 * Gives each named string entry a fixed int identifier, so other code can hold and pass the number
 * instead of the text. Each field is public static final with a literal value. That makes it a
 * compile-time constant: the Java compiler copies the number into every caller, and the field can
 * serve as a switch case label. All values share the upper half 0x7f11, and the lower half rises
 * by one per field in declaration order, which follows the names' character order, with one
 * skipped value near the end.
 */
package com.quavorio.ota;

/**
 * Final and holding only static members, so it is never subclassed and carries no per-object data.
 * Callers read a field straight off the class: R$string.app_name, for example, yields 0x7f11001b
 * with nothing to set up first.
 */
public final class R$string {
  /**
   * First entry at 0x7f110000, which is 2131820544 in decimal. Up to rtkbt_ota_dfu_action_upload,
   * a field's value is this base plus its zero-based position among the fields. A decimal id
   * printed in a log can therefore be mapped back to a name by subtracting 2131820544 and counting
   * fields from here.
   */
  public static final int abc_action_bar_home_description = 0x7f110000;

  public static final int abc_action_bar_up_description = 0x7f110001;

  public static final int abc_action_menu_overflow_description = 0x7f110002;

  public static final int abc_action_mode_done = 0x7f110003;

  public static final int abc_activity_chooser_view_see_all = 0x7f110004;

  public static final int abc_activitychooserview_choose_application = 0x7f110005;

  public static final int abc_capital_off = 0x7f110006;

  public static final int abc_capital_on = 0x7f110007;

  public static final int abc_menu_alt_shortcut_label = 0x7f110008;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;

  public static final int abc_menu_delete_shortcut_label = 0x7f11000a;

  public static final int abc_menu_enter_shortcut_label = 0x7f11000b;

  public static final int abc_menu_function_shortcut_label = 0x7f11000c;

  public static final int abc_menu_meta_shortcut_label = 0x7f11000d;

  public static final int abc_menu_shift_shortcut_label = 0x7f11000e;

  public static final int abc_menu_space_shortcut_label = 0x7f11000f;

  public static final int abc_menu_sym_shortcut_label = 0x7f110010;

  public static final int abc_prepend_shortcut_label = 0x7f110011;

  public static final int abc_search_hint = 0x7f110012;

  public static final int abc_searchview_description_clear = 0x7f110013;

  public static final int abc_searchview_description_query = 0x7f110014;

  public static final int abc_searchview_description_search = 0x7f110015;

  public static final int abc_searchview_description_submit = 0x7f110016;

  public static final int abc_searchview_description_voice = 0x7f110017;

  public static final int abc_shareactionprovider_share_with = 0x7f110018;

  public static final int abc_shareactionprovider_share_with_application = 0x7f110019;

  public static final int abc_toolbar_collapse_description = 0x7f11001a;

  /**
   * Sits at position 27 counting this class's fields from abc_action_bar_home_description at 0,
   * giving 0x7f110000 + 0x1b = 0x7f11001b. Adding a name that sorts above this one would move this
   * value and every value after it. Code that stored the raw number instead of reading the field
   * would then reach a different entry.
   */
  public static final int app_name = 0x7f11001b;

  /**
   * The _666 suffix belongs to the name only and has no link to the value. The id is simply one
   * above app_name, 0x7f11001c, because this name sorts directly after it.
   */
  public static final int app_version_666 = 0x7f11001c;

  /**
   * Sorts after both app_ names because the underscore (0x5F) comes before the letter b (0x62) in
   * character order. That is why the three ids run 0x7f11001b, 0x7f11001c, 0x7f11001d in that
   * sequence.
   */
  public static final int appbar_scrolling_view_behavior = 0x7f11001d;

  public static final int battery_progress_666 = 0x7f11001e;

  public static final int bluetooth = 0x7f11001f;

  public static final int bottom_sheet_behavior = 0x7f110020;

  public static final int button_ok = 0x7f110021;

  public static final int button_stop = 0x7f110022;

  /**
   * Plain cancel (0x7f110023) is a separate entry from rtk_cancel (0x7f1100c2) and
   * rtksdk_action_cancel (0x7f1101a3). Picking one of them by meaning rather than by exact name
   * can silently show a different entry, with no error at compile time or run time.
   */
  public static final int cancel = 0x7f110023;

  public static final int character_counter_content_description = 0x7f110024;

  public static final int character_counter_overflowed_content_description = 0x7f110025;

  public static final int character_counter_pattern = 0x7f110026;

  public static final int chip_text = 0x7f110027;

  public static final int clear_text_end_icon_content_description = 0x7f110028;

  public static final int confirm_agree = 0x7f110029;

  public static final int connect_to_check_firmware = 0x7f11002a;

  public static final int contact_customer_service = 0x7f11002b;

  /**
   * The digits in device_name_t125 and device_name_t215 play no part in their ids. 0x7f11002c and
   * 0x7f11002d follow only from "t125" sorting before "t215".
   */
  public static final int device_name_t125 = 0x7f11002c;

  public static final int device_name_t215 = 0x7f11002d;

  public static final int device_not_found = 0x7f11002e;

  public static final int done = 0x7f11002f;

  public static final int error_icon_content_description = 0x7f110030;

  public static final int eula = 0x7f110031;

  public static final int eula_title = 0x7f110032;

  public static final int exposed_dropdown_menu_content_description = 0x7f110033;

  public static final int fab_transformation_scrim_behavior = 0x7f110034;

  public static final int fab_transformation_sheet_behavior = 0x7f110035;

  /**
   * The firmware entries ending in _666 are not contiguous. Current is 0x7f110036, but
   * firmware_failed_desc sorts in between at 0x7f110037, so new is 0x7f110038 and up_to_date is
   * 0x7f110039. Related names therefore share no block a caller could step through by adding one.
   */
  public static final int firmware_current_version_666 = 0x7f110036;

  public static final int firmware_failed_desc = 0x7f110037;

  public static final int firmware_new_version_666 = 0x7f110038;

  public static final int firmware_up_to_date_666 = 0x7f110039;

  public static final int firmware_update = 0x7f11003a;

  public static final int header_title_dfu_file_info = 0x7f11003b;

  public static final int hide_bottom_view_on_scroll_behavior = 0x7f11003c;

  public static final int icon_content_description = 0x7f11003d;

  public static final int item_view_role_description = 0x7f11003e;

  public static final int jbl_com = 0x7f11003f;

  /**
   * key_firmware_current_version has its own id, 0x7f110040, distinct from
   * firmware_current_version_666 at 0x7f110036. Because both are plain ints, passing one where the
   * other was meant type-checks without complaint.
   */
  public static final int key_firmware_current_version = 0x7f110040;

  public static final int key_firmware_new_version_666 = 0x7f110041;

  public static final int key_firmware_up_to_date = 0x7f110042;

  public static final int language = 0x7f110043;

  public static final int low_battery_desc = 0x7f110044;

  /**
   * In character order "end" comes before "start", so the end entry gets the lower id 0x7f110045
   * and the start entry 0x7f110046. Ordering these two by numeric value puts end first.
   */
  public static final int material_slider_range_end = 0x7f110045;

  public static final int material_slider_range_start = 0x7f110046;

  public static final int menu_scan = 0x7f110047;

  public static final int menu_stop = 0x7f110048;

  public static final int mtrl_badge_numberless_content_description = 0x7f110049;

  public static final int mtrl_chip_close_icon_content_description = 0x7f11004a;

  public static final int mtrl_exceed_max_badge_number_content_description = 0x7f11004b;

  public static final int mtrl_exceed_max_badge_number_suffix = 0x7f11004c;

  public static final int mtrl_picker_a11y_next_month = 0x7f11004d;

  public static final int mtrl_picker_a11y_prev_month = 0x7f11004e;

  public static final int mtrl_picker_announce_current_selection = 0x7f11004f;

  public static final int mtrl_picker_cancel = 0x7f110050;

  public static final int mtrl_picker_confirm = 0x7f110051;

  public static final int mtrl_picker_date_header_selected = 0x7f110052;

  public static final int mtrl_picker_date_header_title = 0x7f110053;

  public static final int mtrl_picker_date_header_unselected = 0x7f110054;

  public static final int mtrl_picker_day_of_week_column_header = 0x7f110055;

  public static final int mtrl_picker_invalid_format = 0x7f110056;

  public static final int mtrl_picker_invalid_format_example = 0x7f110057;

  public static final int mtrl_picker_invalid_format_use = 0x7f110058;

  public static final int mtrl_picker_invalid_range = 0x7f110059;

  public static final int mtrl_picker_navigate_to_year_description = 0x7f11005a;

  public static final int mtrl_picker_out_of_range = 0x7f11005b;

  public static final int mtrl_picker_range_header_only_end_selected = 0x7f11005c;

  public static final int mtrl_picker_range_header_only_start_selected = 0x7f11005d;

  public static final int mtrl_picker_range_header_selected = 0x7f11005e;

  public static final int mtrl_picker_range_header_title = 0x7f11005f;

  public static final int mtrl_picker_range_header_unselected = 0x7f110060;

  public static final int mtrl_picker_save = 0x7f110061;

  public static final int mtrl_picker_text_input_date_hint = 0x7f110062;

  public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110063;

  public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110064;

  public static final int mtrl_picker_text_input_day_abbr = 0x7f110065;

  public static final int mtrl_picker_text_input_month_abbr = 0x7f110066;

  public static final int mtrl_picker_text_input_year_abbr = 0x7f110067;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110068;

  public static final int mtrl_picker_toggle_to_day_selection = 0x7f110069;

  public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11006a;

  public static final int mtrl_picker_toggle_to_year_selection = 0x7f11006b;

  /**
   * need_help_tips1 and need_help_tips2 happen to be neighbours, 0x7f11006c and 0x7f11006d.
   * Reaching the second by adding one to the first only holds while no other name sorts between
   * them.
   */
  public static final int need_help_tips1 = 0x7f11006c;

  public static final int need_help_tips2 = 0x7f11006d;

  public static final int need_more_help = 0x7f11006e;

  /**
   * ok (0x7f11006f), button_ok (0x7f110021) and rtk_ok (0x7f11015c) are three separate constants.
   * Their numbers follow each name's place in the order and not any shared meaning.
   */
  public static final int ok = 0x7f11006f;

  public static final int open_source_licenses = 0x7f110070;

  public static final int password_toggle_content_description = 0x7f110071;

  public static final int path_password_eye = 0x7f110072;

  public static final int path_password_eye_mask_strike_through = 0x7f110073;

  public static final int path_password_eye_mask_visible = 0x7f110074;

  public static final int path_password_strike_through = 0x7f110075;

  public static final int pref_category_title_compatibility = 0x7f110076;

  public static final int pref_category_title_general = 0x7f110077;

  public static final int pref_category_title_normal_mode = 0x7f110078;

  public static final int pref_title_auto_test = 0x7f110079;

  public static final int pref_title_dfu = 0x7f11007a;

  public static final int pref_title_dfu_active_and_reset_ack = 0x7f11007b;

  public static final int pref_title_dfu_aes_key = 0x7f11007c;

  public static final int pref_title_dfu_automatic_active = 0x7f11007d;

  /**
   * The summary_off entry precedes its summary_on partner because "off" sorts before "on", giving
   * 0x7f11007e and 0x7f11007f. Selecting one as the off id plus a 0-or-1 flag relies on that order
   * and on nothing being inserted between them.
   */
  public static final int pref_title_dfu_automatic_active_summary_off = 0x7f11007e;

  public static final int pref_title_dfu_automatic_active_summary_on = 0x7f11007f;

  public static final int pref_title_dfu_bank_link = 0x7f110080;

  public static final int pref_title_dfu_bank_link_summary = 0x7f110081;

  public static final int pref_title_dfu_battery_check = 0x7f110082;

  public static final int pref_title_dfu_battery_check_format = 0x7f110083;

  public static final int pref_title_dfu_battery_check_summary_off = 0x7f110084;

  public static final int pref_title_dfu_battery_check_summary_on = 0x7f110085;

  public static final int pref_title_dfu_battery_low_threshold = 0x7f110086;

  public static final int pref_title_dfu_bond = 0x7f110087;

  public static final int pref_title_dfu_breakpoint_resume = 0x7f110088;

  public static final int pref_title_dfu_breakpoint_resume_summary_off = 0x7f110089;

  public static final int pref_title_dfu_breakpoint_resume_summary_on = 0x7f11008a;

  public static final int pref_title_dfu_buffer_check_level = 0x7f11008b;

  public static final int pref_title_dfu_complete_action_remove_bond = 0x7f11008c;

  public static final int pref_title_dfu_config_category_rws = 0x7f11008d;

  public static final int pref_title_dfu_config_chip_type_check = 0x7f11008e;

  public static final int pref_title_dfu_config_gatt = 0x7f11008f;

  public static final int pref_title_dfu_config_spp = 0x7f110090;

  public static final int pref_title_dfu_connection_parameters_latency = 0x7f110091;

  public static final int pref_title_dfu_connection_parameters_latency_timeout = 0x7f110092;

  public static final int pref_title_dfu_dev = 0x7f110093;

  public static final int pref_title_dfu_error_action_close_gatt = 0x7f110094;

  public static final int pref_title_dfu_error_action_disconnect = 0x7f110095;

  public static final int pref_title_dfu_error_action_refresh_device = 0x7f110096;

  public static final int pref_title_dfu_file_suffix = 0x7f110097;

  public static final int pref_title_dfu_handover_timeout = 0x7f110098;

  public static final int pref_title_dfu_image_file = 0x7f110099;

  public static final int pref_title_dfu_image_file_summary_off = 0x7f11009a;

  public static final int pref_title_dfu_image_file_summary_on = 0x7f11009b;

  public static final int pref_title_dfu_image_section_size_check = 0x7f11009c;

  public static final int pref_title_dfu_image_section_size_check_summary_off = 0x7f11009d;

  public static final int pref_title_dfu_image_section_size_check_summary_on = 0x7f11009e;

  public static final int pref_title_dfu_mtu_update = 0x7f11009f;

  public static final int pref_title_dfu_ota_service_uuid = 0x7f1100a0;

  public static final int pref_title_dfu_speed_control_level = 0x7f1100a1;

  public static final int pref_title_dfu_success_hint = 0x7f1100a2;

  /**
   * The throughput title and its two summaries land on three consecutive ids, 0x7f1100a3,
   * 0x7f1100a4 and 0x7f1100a5. The bare title comes first because a name that is a prefix of
   * another sorts before it.
   */
  public static final int pref_title_dfu_throughput = 0x7f1100a3;

  public static final int pref_title_dfu_throughput_summary_off = 0x7f1100a4;

  public static final int pref_title_dfu_throughput_summary_on = 0x7f1100a5;

  public static final int pref_title_dfu_upload_file_prompt = 0x7f1100a6;

  public static final int pref_title_dfu_upload_file_prompt_summary_off = 0x7f1100a7;

  public static final int pref_title_dfu_upload_file_prompt_summary_on = 0x7f1100a8;

  public static final int pref_title_dfu_usb_gatt = 0x7f1100a9;

  public static final int pref_title_dfu_usb_gatt_endpoint = 0x7f1100aa;

  public static final int pref_title_dfu_version_check = 0x7f1100ab;

  public static final int pref_title_dfu_version_check_summary_off = 0x7f1100ac;

  public static final int pref_title_dfu_version_check_summary_on = 0x7f1100ad;

  public static final int pref_title_dfu_wait_disconnect_when_enter_ota_mode = 0x7f1100ae;

  public static final int pref_title_dfu_workmode_prompt = 0x7f1100af;

  public static final int pref_title_dfu_workmode_prompt_summary_off = 0x7f1100b0;

  public static final int pref_title_dfu_workmode_prompt_summary_on = 0x7f1100b1;

  public static final int pref_title_general = 0x7f1100b2;

  public static final int pref_title_hid_auto_pair = 0x7f1100b3;

  public static final int pref_title_log_level = 0x7f1100b4;

  public static final int pref_title_max_buffer_check_size = 0x7f1100b5;

  public static final int pref_title_max_buffer_check_size_hint = 0x7f1100b6;

  public static final int pref_title_max_reconnect_times = 0x7f1100b7;

  public static final int pref_title_preferred_phy = 0x7f1100b8;

  public static final int privacy_statement = 0x7f1100b9;

  public static final int privacy_statement_without_underline = 0x7f1100ba;

  public static final int privacy_title = 0x7f1100bb;

  public static final int reconnect = 0x7f1100bc;

  public static final int rtk_action_bt_scan_filter = 0x7f1100bd;

  public static final int rtk_action_bt_unbond_alldevices = 0x7f1100be;

  public static final int rtk_alert_no_download_view_find_please_download_one = 0x7f1100bf;

  public static final int rtk_alert_no_filebrowser_message = 0x7f1100c0;

  public static final int rtk_alert_no_filebrowser_title = 0x7f1100c1;

  public static final int rtk_cancel = 0x7f1100c2;

  public static final int rtk_dfu_action_disconnect = 0x7f1100c3;

  public static final int rtk_dfu_action_reset = 0x7f1100c4;

  public static final int rtk_dfu_action_submit = 0x7f1100c5;

  /**
   * The entries suffixed 00, 01, 10 and 11 occupy 0x7f1100c6 through 0x7f1100c9 in that sequence.
   * Their offset from 0x7f1100c6 equals the two digits read in binary: 10 gives offset 2, that is
   * 0x7f1100c8. The _undefined entry follows at 0x7f1100ca.
   */
  public static final int rtk_dfu_bin_indicator_00 = 0x7f1100c6;

  public static final int rtk_dfu_bin_indicator_01 = 0x7f1100c7;

  public static final int rtk_dfu_bin_indicator_10 = 0x7f1100c8;

  public static final int rtk_dfu_bin_indicator_11 = 0x7f1100c9;

  public static final int rtk_dfu_bin_indicator_undefined = 0x7f1100ca;

  public static final int rtk_dfu_bininfo_config_file_version_low = 0x7f1100cb;

  public static final int rtk_dfu_bininfo_file_incomplete = 0x7f1100cc;

  public static final int rtk_dfu_bininfo_ic_type_conflict = 0x7f1100cd;

  public static final int rtk_dfu_bininfo_multi_bud_pack_miss = 0x7f1100ce;

  public static final int rtk_dfu_bininfo_multi_pack_not_supported = 0x7f1100cf;

  public static final int rtk_dfu_bininfo_non_config_file_version_low = 0x7f1100d0;

  public static final int rtk_dfu_bininfo_single_not_supported = 0x7f1100d1;

  /**
   * The connection-state ids follow name order, not the order in which a connection moves through
   * states. connected is 0x7f1100d2 and connecting is 0x7f1100d3, so comparing two of these ids
   * says nothing about which state happens first.
   */
  public static final int rtk_dfu_connection_state_connected = 0x7f1100d2;

  public static final int rtk_dfu_connection_state_connecting = 0x7f1100d3;

  public static final int rtk_dfu_connection_state_disconnected = 0x7f1100d4;

  public static final int rtk_dfu_connection_state_disconnecting = 0x7f1100d5;

  public static final int rtk_dfu_connection_state_discovering_services = 0x7f1100d6;

  public static final int rtk_dfu_connection_state_enable_cccd = 0x7f1100d7;

  public static final int rtk_dfu_connection_state_no_device = 0x7f1100d8;

  public static final int rtk_dfu_connection_state_not_supported = 0x7f1100d9;

  public static final int rtk_dfu_connection_state_request_mtu = 0x7f1100da;

  public static final int rtk_dfu_connection_state_set_perfered_phy = 0x7f1100db;

  public static final int rtk_dfu_detail_file_info_sub_file_size = 0x7f1100dc;

  public static final int rtk_dfu_detail_file_info_sub_file_type = 0x7f1100dd;

  public static final int rtk_dfu_detail_file_info_sub_file_version = 0x7f1100de;

  public static final int rtk_dfu_fc_pack_duplicate_bank = 0x7f1100df;

  public static final int rtk_dfu_fc_pack_loss = 0x7f1100e0;

  public static final int rtk_dfu_fc_pack_loss_app_image = 0x7f1100e1;

  public static final int rtk_dfu_fc_pack_loss_empty = 0x7f1100e2;

  public static final int rtk_dfu_fc_pack_loss_low_version = 0x7f1100e3;

  public static final int rtk_dfu_fc_pack_loss_ota_header = 0x7f1100e4;

  public static final int rtk_dfu_fc_pack_loss_rom_patch = 0x7f1100e5;

  public static final int rtk_dfu_fc_pack_nt = 0x7f1100e6;

  public static final int rtk_dfu_fc_pack_nt_bank_switch = 0x7f1100e7;

  public static final int rtk_dfu_fc_pack_nt_ota_header = 0x7f1100e8;

  public static final int rtk_dfu_fc_single_nt = 0x7f1100e9;

  public static final int rtk_dfu_fc_undefined = 0x7f1100ea;

  public static final int rtk_dfu_file_content_type_full = 0x7f1100eb;

  public static final int rtk_dfu_file_size = 0x7f1100ec;

  public static final int rtk_dfu_file_status_no_file = 0x7f1100ed;

  public static final int rtk_dfu_file_status_ok = 0x7f1100ee;

  public static final int rtk_dfu_file_type_merge_app = 0x7f1100ef;

  public static final int rtk_dfu_file_type_merge_config_file = 0x7f1100f0;

  public static final int rtk_dfu_file_type_merge_external_flash_image = 0x7f1100f1;

  public static final int rtk_dfu_file_type_merge_patch = 0x7f1100f2;

  public static final int rtk_dfu_file_type_merge_patch_extension = 0x7f1100f3;

  public static final int rtk_dfu_file_type_merge_user_data = 0x7f1100f4;

  public static final int rtk_dfu_file_type_pack = 0x7f1100f5;

  public static final int rtk_dfu_file_type_single = 0x7f1100f6;

  public static final int rtk_dfu_file_type_unknown = 0x7f1100f7;

  public static final int rtk_dfu_file_version_text_detail = 0x7f1100f8;

  public static final int rtk_dfu_image_section_size = 0x7f1100f9;

  public static final int rtk_dfu_no_available_upload_file = 0x7f1100fa;

  public static final int rtk_dfu_progress_state_origin = 0x7f1100fb;

  public static final int rtk_dfu_scanner_action_cancel = 0x7f1100fc;

  public static final int rtk_dfu_scanner_action_scan = 0x7f1100fd;

  public static final int rtk_dfu_scanner_empty = 0x7f1100fe;

  public static final int rtk_dfu_scanner_subtitle_bonded = 0x7f1100ff;

  public static final int rtk_dfu_scanner_subtitle_not_bonded = 0x7f110100;

  public static final int rtk_dfu_scanner_title = 0x7f110101;

  /**
   * As with the connection states, the rtk_dfu_state_ ids from 0x7f110102 to 0x7f110114 are
   * ordered by name. aborted (0x7f110103) sorts before start (0x7f110111), and neither value is a
   * stage index.
   */
  public static final int rtk_dfu_state_abort_processing = 0x7f110102;

  public static final int rtk_dfu_state_aborted = 0x7f110103;

  public static final int rtk_dfu_state_connect_ota_remote = 0x7f110104;

  public static final int rtk_dfu_state_error_processing = 0x7f110105;

  public static final int rtk_dfu_state_find_ota_remote = 0x7f110106;

  public static final int rtk_dfu_state_hand_over_processing = 0x7f110107;

  public static final int rtk_dfu_state_image_active_success = 0x7f110108;

  public static final int rtk_dfu_state_initialize = 0x7f110109;

  public static final int rtk_dfu_state_known = 0x7f11010a;

  public static final int rtk_dfu_state_origin = 0x7f11010b;

  public static final int rtk_dfu_state_ota_send_file = 0x7f11010c;

  public static final int rtk_dfu_state_pending_active_image = 0x7f11010d;

  public static final int rtk_dfu_state_prepare_dfu_processing = 0x7f11010e;

  public static final int rtk_dfu_state_remote_enter_ota = 0x7f11010f;

  public static final int rtk_dfu_state_scan_secondary_bud = 0x7f110110;

  public static final int rtk_dfu_state_start = 0x7f110111;

  public static final int rtk_dfu_state_start_active_image = 0x7f110112;

  public static final int rtk_dfu_state_start_ota_processing = 0x7f110113;

  public static final int rtk_dfu_state_upgrade_success = 0x7f110114;

  public static final int rtk_dfu_support_text_ipv = 0x7f110115;

  public static final int rtk_dfu_support_title_active_bank = 0x7f110116;

  public static final int rtk_dfu_support_title_device_genral_info = 0x7f110117;

  public static final int rtk_dfu_support_title_inactive_bank = 0x7f110118;

  public static final int rtk_dfu_text_battery_level = 0x7f110119;

  public static final int rtk_dfu_text_bud_role = 0x7f11011a;

  public static final int rtk_dfu_text_dualbank = 0x7f11011b;

  public static final int rtk_dfu_text_file_ic_type = 0x7f11011c;

  public static final int rtk_dfu_text_file_image_size = 0x7f11011d;

  public static final int rtk_dfu_text_file_image_version = 0x7f11011e;

  public static final int rtk_dfu_text_file_name = 0x7f11011f;

  public static final int rtk_dfu_text_file_path = 0x7f110120;

  public static final int rtk_dfu_text_file_size = 0x7f110121;

  public static final int rtk_dfu_text_file_status = 0x7f110122;

  public static final int rtk_dfu_text_file_type = 0x7f110123;

  public static final int rtk_dfu_text_file_upload_content = 0x7f110124;

  public static final int rtk_dfu_text_imageversion_bit_numer = 0x7f110125;

  public static final int rtk_dfu_text_imageversion_flash_layout_name = 0x7f110126;

  public static final int rtk_dfu_text_imageversion_indicator = 0x7f110127;

  public static final int rtk_dfu_text_imageversion_version = 0x7f110128;

  /**
   * Off at 0x7f110129 precedes on at 0x7f11012a for the same prefix-then-letter reason as the
   * preference summaries. These are separate from rtk_switchTextOff and rtk_switchTextOn further
   * down.
   */
  public static final int rtk_dfu_text_off = 0x7f110129;

  public static final int rtk_dfu_text_on = 0x7f11012a;

  public static final int rtk_dfu_text_rws = 0x7f11012b;

  public static final int rtk_dfu_text_rws_mode = 0x7f11012c;

  /**
   * The capital A (0x41) sorts before lowercase a (0x61), so this entry at 0x7f11012d comes ahead
   * of the appData entries. Field names are case-sensitive in Java, so only this exact spelling
   * reaches this value.
   */
  public static final int rtk_dfu_text_target_Aes_Mode = 0x7f11012d;

  /**
   * appData0 through appData3 take 0x7f11012e to 0x7f110131. The digit in each name equals its
   * offset from 0x7f11012e; for example, appData2 is 0x7f11012e + 2 = 0x7f110130.
   */
  public static final int rtk_dfu_text_target_appData0_version = 0x7f11012e;

  public static final int rtk_dfu_text_target_appData1_version = 0x7f11012f;

  public static final int rtk_dfu_text_target_appData2_version = 0x7f110130;

  public static final int rtk_dfu_text_target_appData3_version = 0x7f110131;

  public static final int rtk_dfu_text_target_bank = 0x7f110132;

  public static final int rtk_dfu_text_target_bd_address = 0x7f110133;

  public static final int rtk_dfu_text_target_buffer_check_mode = 0x7f110134;

  public static final int rtk_dfu_text_target_device = 0x7f110135;

  public static final int rtk_dfu_text_target_device_mac = 0x7f110136;

  public static final int rtk_dfu_text_target_ic_type = 0x7f110137;

  public static final int rtk_dfu_text_target_link_key = 0x7f110138;

  public static final int rtk_dfu_text_target_max_buffer_size = 0x7f110139;

  public static final int rtk_dfu_text_target_name = 0x7f11013a;

  public static final int rtk_dfu_text_target_old_fw_version = 0x7f11013b;

  public static final int rtk_dfu_text_target_old_patch_version = 0x7f11013c;

  public static final int rtk_dfu_text_target_pactch_bank = 0x7f11013d;

  public static final int rtk_dfu_text_target_patch_extend_version = 0x7f11013e;

  public static final int rtk_dfu_text_target_protocol_type = 0x7f11013f;

  public static final int rtk_dfu_text_target_update_mechanism = 0x7f110140;

  public static final int rtk_dfu_text_vendor_product_id = 0x7f110141;

  public static final int rtk_dfu_title_device_info = 0x7f110142;

  public static final int rtk_dfu_title_file_content = 0x7f110143;

  public static final int rtk_dfu_title_settings = 0x7f110144;

  public static final int rtk_dfu_title_work_mode = 0x7f110145;

  public static final int rtk_dfu_toast_bt_enabled = 0x7f110146;

  public static final int rtk_dfu_toast_bt_not_enabled = 0x7f110147;

  public static final int rtk_dfu_toast_connect_device = 0x7f110148;

  public static final int rtk_dfu_toast_connection_error_message = 0x7f110149;

  public static final int rtk_dfu_toast_error_message = 0x7f11014a;

  public static final int rtk_dfu_toast_no_ble = 0x7f11014b;

  public static final int rtk_dfu_toast_no_device = 0x7f11014c;

  public static final int rtk_dfu_toast_operation_failed = 0x7f11014d;

  public static final int rtk_dfu_toast_ota_is_processing = 0x7f11014e;

  public static final int rtk_dfu_toast_ota_is_processing_exist = 0x7f11014f;

  public static final int rtk_dfu_unknown_device = 0x7f110150;

  /**
   * The three update-mechanism entries sit at 0x7f110151, 0x7f110152 and 0x7f110153. all_in_one
   * precedes all_in_one_with_buffer because a shorter prefix sorts first.
   */
  public static final int rtk_dfu_update_mechanism_all_in_one = 0x7f110151;

  public static final int rtk_dfu_update_mechanism_all_in_one_with_buffer = 0x7f110152;

  public static final int rtk_dfu_update_mechanism_one_by_one = 0x7f110153;

  public static final int rtk_dfu_work_mode_extension = 0x7f110154;

  public static final int rtk_dfu_work_mode_normal = 0x7f110155;

  public static final int rtk_dfu_work_mode_silent_force_temp = 0x7f110156;

  public static final int rtk_dfu_work_mode_silent_no_temp = 0x7f110157;

  public static final int rtk_dfu_work_mode_silent_temp = 0x7f110158;

  /**
   * Used by this exact spelling. It sorts after the silent_ entries because 'l' comes after 'i',
   * which places it at 0x7f110159 just before rtk_dfu_work_mode_unknown.
   */
  public static final int rtk_dfu_work_mode_slient = 0x7f110159;

  public static final int rtk_dfu_work_mode_unknown = 0x7f11015a;

  public static final int rtk_message_exit_app = 0x7f11015b;

  public static final int rtk_ok = 0x7f11015c;

  public static final int rtk_ota_state_bind_service = 0x7f11015d;

  public static final int rtk_ota_state_connecting = 0x7f11015e;

  public static final int rtk_ota_state_discover_service = 0x7f11015f;

  public static final int rtk_ota_state_init_ok = 0x7f110160;

  public static final int rtk_ota_state_known = 0x7f110161;

  public static final int rtk_ota_state_oritin = 0x7f110162;

  public static final int rtk_ota_state_ota_processing = 0x7f110163;

  public static final int rtk_ota_state_pending_discover_service = 0x7f110164;

  public static final int rtk_ota_state_prepared = 0x7f110165;

  public static final int rtk_ota_state_preparing = 0x7f110166;

  public static final int rtk_ota_state_process_pair_request = 0x7f110167;

  public static final int rtk_ota_state_read_battery_info = 0x7f110168;

  public static final int rtk_ota_state_read_device_info = 0x7f110169;

  public static final int rtk_ota_state_read_image_info = 0x7f11016a;

  public static final int rtk_ota_state_read_protocol_type = 0x7f11016b;

  public static final int rtk_ota_state_set_preferred_phy = 0x7f11016c;

  public static final int rtk_pref_category_title_log = 0x7f11016d;

  public static final int rtk_pref_title_background_run = 0x7f11016e;

  public static final int rtk_pref_title_bt_scan_filter_addr = 0x7f11016f;

  public static final int rtk_pref_title_bt_scan_filter_connectable = 0x7f110170;

  public static final int rtk_pref_title_bt_scan_filter_name = 0x7f110171;

  public static final int rtk_pref_title_bt_scan_filter_name_nullable = 0x7f110172;

  public static final int rtk_pref_title_bt_scan_filter_rssi = 0x7f110173;

  public static final int rtk_pref_title_bt_scan_filter_service_uuid = 0x7f110174;

  public static final int rtk_pref_title_bt_scan_filter_service_uuid_hogp = 0x7f110175;

  public static final int rtk_pref_title_bt_scan_filter_service_uuid_hogp_summary = 0x7f110176;

  public static final int rtk_pref_title_bt_scan_mechanism = 0x7f110177;

  public static final int rtk_pref_title_bt_scan_mode = 0x7f110178;

  public static final int rtk_pref_title_category_sys_settings = 0x7f110179;

  public static final int rtk_pref_title_debug = 0x7f11017a;

  public static final int rtk_pref_title_debug_level = 0x7f11017b;

  public static final int rtk_pref_title_debug_summary_off = 0x7f11017c;

  public static final int rtk_pref_title_debug_summary_on = 0x7f11017d;

  public static final int rtk_pref_title_developer_options_summary = 0x7f11017e;

  public static final int rtk_pref_title_developer_optoins = 0x7f11017f;

  public static final int rtk_pref_title_device_info = 0x7f110180;

  public static final int rtk_pref_title_device_info_summary = 0x7f110181;

  public static final int rtk_pref_title_dump_hci = 0x7f110182;

  public static final int rtk_pref_title_dump_hci_summary = 0x7f110183;

  public static final int rtk_pref_title_log = 0x7f110184;

  public static final int rtk_pref_title_log_level = 0x7f110185;

  public static final int rtk_pref_title_sys_settings_bluetooth = 0x7f110186;

  public static final int rtk_pref_title_sys_settings_bluetooth_summary = 0x7f110187;

  public static final int rtk_pref_title_sys_settings_location = 0x7f110188;

  public static final int rtk_pref_title_sys_settings_location_summary = 0x7f110189;

  public static final int rtk_pref_title_upgrade = 0x7f11018a;

  public static final int rtk_subfile_type_undefined = 0x7f11018b;

  /**
   * rtk_summaryOff, rtk_summaryOn, rtk_summaryOn_log and rtk_summaryOn_upgrade run 0x7f11018c to
   * 0x7f11018f. Off sorts before On, and the bare On sorts before its suffixed forms.
   */
  public static final int rtk_summaryOff = 0x7f11018c;

  public static final int rtk_summaryOn = 0x7f11018d;

  public static final int rtk_summaryOn_log = 0x7f11018e;

  public static final int rtk_summaryOn_upgrade = 0x7f11018f;

  public static final int rtk_support_location_off_tip = 0x7f110190;

  public static final int rtk_switchTextOff = 0x7f110191;

  public static final int rtk_switchTextOn = 0x7f110192;

  public static final int rtk_td_dependence_lib_item = 0x7f110193;

  public static final int rtk_td_device_info_item = 0x7f110194;

  public static final int rtk_td_device_info_item_warn = 0x7f110195;

  public static final int rtk_text_help = 0x7f110196;

  public static final int rtk_text_version = 0x7f110197;

  public static final int rtk_title_about = 0x7f110198;

  public static final int rtk_title_bt_scan_filter = 0x7f110199;

  public static final int rtk_title_dependences_library = 0x7f11019a;

  public static final int rtk_title_device_info = 0x7f11019b;

  public static final int rtk_title_help = 0x7f11019c;

  public static final int rtk_title_loading = 0x7f11019d;

  public static final int rtk_title_settigns_developer_optoins = 0x7f11019e;

  public static final int rtk_title_settings = 0x7f11019f;

  public static final int rtk_title_support = 0x7f1101a0;

  /**
   * Value 0x7f1101a1 at position 417 (0x1a1). This is the last field where value equals base plus
   * position.
   */
  public static final int rtkbt_ota_dfu_action_upload = 0x7f1101a1;

  /**
   * Holds 0x7f1101a3 although it is position 418, because no field between it and the previous one
   * holds 0x7f1101a2. From this field to the end, each value is base plus position plus one, and
   * any count from name to id must allow for that skip.
   */
  public static final int rtksdk_action_cancel = 0x7f1101a3;

  public static final int rtksdk_action_scan = 0x7f1101a4;

  public static final int rtksdk_button_checkupdate = 0x7f1101a5;

  public static final int rtksdk_button_submit = 0x7f1101a6;

  public static final int rtksdk_copyright = 0x7f1101a7;

  public static final int rtksdk_device_bluetooth_address = 0x7f1101a8;

  public static final int rtksdk_menu_scan_mode = 0x7f1101a9;

  public static final int rtksdk_permission_cancel = 0x7f1101aa;

  public static final int rtksdk_permission_denied = 0x7f1101ab;

  public static final int rtksdk_permission_ok = 0x7f1101ac;

  /**
   * The scan-mode ids run dual 0x7f1101ad, gatt 0x7f1101ae, gatt_strict 0x7f1101af, spp 0x7f1101b0
   * and spp_strict 0x7f1101b1. Each _strict entry lies one above its plain form only because its
   * name extends that form.
   */
  public static final int rtksdk_scan_mode_dual = 0x7f1101ad;

  public static final int rtksdk_scan_mode_gatt = 0x7f1101ae;

  public static final int rtksdk_scan_mode_gatt_strict = 0x7f1101af;

  public static final int rtksdk_scan_mode_spp = 0x7f1101b0;

  public static final int rtksdk_scan_mode_spp_strict = 0x7f1101b1;

  public static final int rtksdk_scanner_empty = 0x7f1101b2;

  public static final int rtksdk_scanner_subtitle_available_devices = 0x7f1101b3;

  public static final int rtksdk_scanner_subtitle_bonded_devices = 0x7f1101b4;

  public static final int rtksdk_title_scanner = 0x7f1101b5;

  public static final int rtksdk_title_select_file = 0x7f1101b6;

  public static final int rtksdk_toast_bt_enable = 0x7f1101b7;

  public static final int rtksdk_toast_bt_not_enable = 0x7f1101b8;

  public static final int search_menu_title = 0x7f1101b9;

  public static final int start = 0x7f1101ba;

  public static final int status_bar_notification_info_overflow = 0x7f1101bb;

  /**
   * The 30s in the name is not a number this class uses. The field's value is 0x7f1101bc, fixed by
   * its place in name order like every other field.
   */
  public static final int time_30s = 0x7f1101bc;

  public static final int time_remaining = 0x7f1101bd;

  public static final int tune_series = 0x7f1101be;

  public static final int turn_on_bluetooth = 0x7f1101bf;

  public static final int turn_on_bluetooth_desc = 0x7f1101c0;

  public static final int unknown_device = 0x7f1101c1;

  public static final int update_headphone_tips = 0x7f1101c2;

  public static final int update_remain_666 = 0x7f1101c3;

  public static final int update_successful = 0x7f1101c4;

  public static final int update_unsuccessful = 0x7f1101c5;

  /**
   * updating_animation1, 2 and 3 are consecutive at 0x7f1101c6, 0x7f1101c7 and 0x7f1101c8.
   * Stepping from the first by adding a frame offset stays correct only while these names stay
   * adjacent in sort order.
   */
  public static final int updating_animation1 = 0x7f1101c6;

  public static final int updating_animation2 = 0x7f1101c7;

  public static final int updating_animation3 = 0x7f1101c8;

  public static final int user_license = 0x7f1101c9;

  /**
   * Last field, at 0x7f1101ca. That is base plus 458: its position 457 plus the one value skipped
   * at rtksdk_action_cancel, and 458 = 0x1ca.
   */
  public static final int you_are_all_set = 0x7f1101ca;

  /**
   * Private and empty, so nothing outside the class can create an instance. Together with final,
   * this leaves the class as a holder for the constants above, and no object needs to exist before
   * a field is read.
   */
  private R$string() {

  }
}
