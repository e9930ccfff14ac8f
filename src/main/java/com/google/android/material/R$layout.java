/*
 * Maps layout names to fixed integer identifiers, one public static final int per name, so other
 * code can refer to a layout by a symbolic constant instead of a raw number. Every value shares
 * the upper half 0x7f0c and differs only in its low 16 bits. The constants appear in alphabetical
 * order with strictly increasing values. The class holds no state and declares no methods, so it
 * is used only by reading its fields.
 */
package com.google.android.material;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it. Editing a number here therefore leaves already compiled callers using the old
 * value until they are rebuilt.
 */
public final class R$layout {
		  /**
		   * The low 16 bits rise with the names: this first entry ends in 0x000e, and the abc_
		   * group continues one step at a time up to 0x0029 on abc_tooltip.
		   */
		  public static final int abc_action_bar_title_item = 0x7f0c000e;
		  public static final int abc_action_bar_up_container = 0x7f0c000f;
		  public static final int abc_action_menu_item_layout = 0x7f0c0010;
		  public static final int abc_action_menu_layout = 0x7f0c0011;
		  public static final int abc_action_mode_bar = 0x7f0c0012;
		  public static final int abc_action_mode_close_item_material = 0x7f0c0013;
		  public static final int abc_activity_chooser_view = 0x7f0c0014;
		  public static final int abc_activity_chooser_view_list_item = 0x7f0c0015;
		  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0016;
		  public static final int abc_alert_dialog_material = 0x7f0c0017;
		  public static final int abc_alert_dialog_title_material = 0x7f0c0018;
		  public static final int abc_cascading_menu_item_layout = 0x7f0c0019;
		  public static final int abc_dialog_title_material = 0x7f0c001a;
		  public static final int abc_expanded_menu_layout = 0x7f0c001b;
		  public static final int abc_list_menu_item_checkbox = 0x7f0c001c;
		  public static final int abc_list_menu_item_icon = 0x7f0c001d;
		  public static final int abc_list_menu_item_layout = 0x7f0c001e;
		  public static final int abc_list_menu_item_radio = 0x7f0c001f;
		  public static final int abc_popup_menu_header_item_layout = 0x7f0c0020;
		  public static final int abc_popup_menu_item_layout = 0x7f0c0021;
		  public static final int abc_screen_content_include = 0x7f0c0022;
		  public static final int abc_screen_simple = 0x7f0c0023;
		  public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0024;
		  public static final int abc_screen_toolbar = 0x7f0c0025;
		  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0026;
		  public static final int abc_search_view = 0x7f0c0027;
		  public static final int abc_select_dialog_material = 0x7f0c0028;
		  public static final int abc_tooltip = 0x7f0c0029;
		  /**
		   * The numbering is not contiguous across groups. After abc_tooltip at 0x0029 the next
		   * value is 0x0042, a jump of 25, so a constant's value cannot be worked out from its
		   * neighbour's value or its position in this list.
		   */
		  public static final int custom_dialog = 0x7f0c0042;
		  public static final int design_bottom_navigation_item = 0x7f0c0043;
		  public static final int design_bottom_sheet_dialog = 0x7f0c0044;
		  public static final int design_layout_snackbar = 0x7f0c0045;
		  public static final int design_layout_snackbar_include = 0x7f0c0046;
		  public static final int design_layout_tab_icon = 0x7f0c0047;
		  public static final int design_layout_tab_text = 0x7f0c0048;
		  public static final int design_menu_item_action_area = 0x7f0c0049;
		  public static final int design_navigation_item = 0x7f0c004a;
		  public static final int design_navigation_item_header = 0x7f0c004b;
		  public static final int design_navigation_item_separator = 0x7f0c004c;
		  public static final int design_navigation_item_subheader = 0x7f0c004d;
		  public static final int design_navigation_menu = 0x7f0c004e;
		  public static final int design_navigation_menu_item = 0x7f0c004f;
		  public static final int design_text_input_end_icon = 0x7f0c0050;
		  public static final int design_text_input_start_icon = 0x7f0c0051;
		  /**
		   * The mtrl_ group starts at 0x0066, skipping again after design_text_input_start_icon at
		   * 0x0051. Within the group the entries rise by one, ending at 0x0081 on
		   * mtrl_picker_text_input_date_range.
		   */
		  public static final int mtrl_alert_dialog = 0x7f0c0066;
		  public static final int mtrl_alert_dialog_actions = 0x7f0c0067;
		  public static final int mtrl_alert_dialog_title = 0x7f0c0068;
		  public static final int mtrl_alert_select_dialog_item = 0x7f0c0069;
		  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c006a;
		  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c006b;
		  public static final int mtrl_calendar_day = 0x7f0c006c;
		  public static final int mtrl_calendar_day_of_week = 0x7f0c006d;
		  public static final int mtrl_calendar_days_of_week = 0x7f0c006e;
		  public static final int mtrl_calendar_horizontal = 0x7f0c006f;
		  public static final int mtrl_calendar_month = 0x7f0c0070;
		  public static final int mtrl_calendar_month_labeled = 0x7f0c0071;
		  public static final int mtrl_calendar_month_navigation = 0x7f0c0072;
		  public static final int mtrl_calendar_months = 0x7f0c0073;
		  public static final int mtrl_calendar_vertical = 0x7f0c0074;
		  public static final int mtrl_calendar_year = 0x7f0c0075;
		  public static final int mtrl_layout_snackbar = 0x7f0c0076;
		  public static final int mtrl_layout_snackbar_include = 0x7f0c0077;
		  public static final int mtrl_picker_actions = 0x7f0c0078;
		  public static final int mtrl_picker_dialog = 0x7f0c0079;
		  public static final int mtrl_picker_fullscreen = 0x7f0c007a;
		  public static final int mtrl_picker_header_dialog = 0x7f0c007b;
		  public static final int mtrl_picker_header_fullscreen = 0x7f0c007c;
		  public static final int mtrl_picker_header_selection_text = 0x7f0c007d;
		  public static final int mtrl_picker_header_title_text = 0x7f0c007e;
		  public static final int mtrl_picker_header_toggle = 0x7f0c007f;
		  public static final int mtrl_picker_text_input_date = 0x7f0c0080;
		  public static final int mtrl_picker_text_input_date_range = 0x7f0c0081;
		  /**
		   * All values in the class are distinct, because they strictly ascend, so comparing two
		   * of these constants with == tells apart the layouts they name. The notification_
		   * entries take 0x0082 through 0x0087.
		   */
		  public static final int notification_action = 0x7f0c0082;
		  public static final int notification_action_tombstone = 0x7f0c0083;
		  public static final int notification_template_custom_big = 0x7f0c0084;
		  public static final int notification_template_icon_group = 0x7f0c0085;
		  public static final int notification_template_part_chronometer = 0x7f0c0086;
		  public static final int notification_template_part_time = 0x7f0c0087;
		  public static final int select_dialog_item_material = 0x7f0c00a5;
		  public static final int select_dialog_multichoice_material = 0x7f0c00a6;
		  public static final int select_dialog_singlechoice_material = 0x7f0c00a7;
		  public static final int support_simple_spinner_dropdown_item = 0x7f0c00ac;
		  /**
		   * Names beginning with test_ are ordinary public constants like the rest and have no
		   * different visibility or behaviour here. They run from 0x00b2 to 0x00ba.
		   */
		  public static final int test_action_chip = 0x7f0c00b2;
		  public static final int test_chip_zero_corner_radius = 0x7f0c00b3;
		  public static final int test_design_checkbox = 0x7f0c00b4;
		  public static final int test_design_radiobutton = 0x7f0c00b5;
		  public static final int test_reflow_chipgroup = 0x7f0c00b6;
		  public static final int test_toolbar = 0x7f0c00b7;
		  public static final int test_toolbar_custom_background = 0x7f0c00b8;
		  public static final int test_toolbar_elevation = 0x7f0c00b9;
		  public static final int test_toolbar_surface = 0x7f0c00ba;
		  public static final int text_view_with_line_height_from_appearance = 0x7f0c00bb;
		  public static final int text_view_with_line_height_from_layout = 0x7f0c00bc;
		  public static final int text_view_with_line_height_from_style = 0x7f0c00bd;
		  public static final int text_view_with_theme_line_height = 0x7f0c00be;
		  /**
		   * This is the highest value in the class, 0x7f0c00bf. Because the values ascend with the
		   * names, alphabetical order and numeric order list the constants in the same sequence.
		   */
		  public static final int text_view_without_line_height = 0x7f0c00bf;
}
