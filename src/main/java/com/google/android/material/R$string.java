/*
 * Holds the int identifiers of string resources, one public static final field per resource name,
 * for lookup through Android's resource APIs. Most fields get their number inline. The rest are
 * blank finals that the static initializer assigns once, when the class is first initialized, so
 * each holds its identifier before outside code can read it. The class keeps no instance state and
 * cannot be instantiated.
 */
package com.google.android.material;

/**
 * Final, and every member is static, so callers reach the identifiers through the class name
 * alone.
 */
public final class R$string {
    /**
     * Declaration order is alphabetical by name and the numbers rise with it: the first 27 entries
     * run from 0x7f110000 to 0x7f11001a with no gap.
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
     * The numbers jump from 0x7f11001a to 0x7f11001d here and skip again further down, so
     * identifiers are not dense and one cannot be computed from a neighbour by arithmetic.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f11001d;
    public static final int bottom_sheet_behavior = 0x7f110020;
    /**
     * Has no initializer, so this field and the other blank finals are not compile-time constants.
     * Other classes read the value at run time rather than inlining the number, and these fields
     * cannot serve as switch case labels or annotation values. Java requires each to be assigned
     * exactly once, which the static block does.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 0x7f110027;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 0x7f110034;
    public static final int fab_transformation_sheet_behavior = 0x7f110035;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11003c;
    public static final int icon_content_description = 0x7f11003d;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The picker entries cover 0x7f11004d to 0x7f11006b without a gap. Four of them, such as the
     * day-of-week header at 0x7f110055, take their number in the static block, so the holes in the
     * inline numbers are filled there.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f11004d;
    public static final int mtrl_picker_a11y_prev_month = 0x7f11004e;
    public static final int mtrl_picker_announce_current_selection = 0x7f11004f;
    public static final int mtrl_picker_cancel = 0x7f110050;
    public static final int mtrl_picker_confirm = 0x7f110051;
    public static final int mtrl_picker_date_header_selected = 0x7f110052;
    public static final int mtrl_picker_date_header_title = 0x7f110053;
    public static final int mtrl_picker_date_header_unselected = 0x7f110054;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 0x7f110056;
    public static final int mtrl_picker_invalid_format_example = 0x7f110057;
    public static final int mtrl_picker_invalid_format_use = 0x7f110058;
    public static final int mtrl_picker_invalid_range = 0x7f110059;
    public static final int mtrl_picker_navigate_to_year_description;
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
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11006a;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 0x7f110072;
    public static final int path_password_eye_mask_strike_through = 0x7f110073;
    public static final int path_password_eye_mask_visible = 0x7f110074;
    public static final int path_password_strike_through = 0x7f110075;
    /**
     * These two jump to 0x7f1101b9 and 0x7f1101bb, and no field in this class holds the numbers
     * between them.
     */
    public static final int search_menu_title = 0x7f1101b9;
    public static final int status_bar_notification_info_overflow = 0x7f1101bb;

    static {
        // Runs once, during class initialization, and keeps the declaration order. Each number
        // lands in the slot its name sorts into: 0x7f110024 to 0x7f110026 sit just below chip_text
        // at 0x7f110027.
        character_counter_content_description = 0x7f110024;
        character_counter_overflowed_content_description = 0x7f110025;
        character_counter_pattern = 0x7f110026;
        clear_text_end_icon_content_description = 0x7f110028;
        error_icon_content_description = 0x7f110030;
        exposed_dropdown_menu_content_description = 0x7f110033;
        item_view_role_description = 0x7f11003e;
        material_slider_range_end = 0x7f110045;
        material_slider_range_start = 0x7f110046;
        mtrl_badge_numberless_content_description = 0x7f110049;
        mtrl_chip_close_icon_content_description = 0x7f11004a;
        mtrl_exceed_max_badge_number_content_description = 0x7f11004b;
        mtrl_exceed_max_badge_number_suffix = 0x7f11004c;
        mtrl_picker_day_of_week_column_header = 0x7f110055;
        mtrl_picker_navigate_to_year_description = 0x7f11005a;
        mtrl_picker_toggle_to_day_selection = 0x7f110069;
        mtrl_picker_toggle_to_year_selection = 0x7f11006b;
        password_toggle_content_description = 0x7f110071;
    }

    /**
     * Private, so no code outside the class can create an instance; with no instance fields, an
     * instance would carry nothing.
     */
    private R$string() {
    }
}
