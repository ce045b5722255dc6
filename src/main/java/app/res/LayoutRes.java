/*
 * Maps names to fixed int values in the same pattern: some constants are set in their
 * declarations, and the rest are blank finals that the static block fills in once when the class
 * is initialized.
 */
package app.res;

public final class LayoutRes {

	/**
	 * As a blank final this is not a compile-time constant, so reads go through this class and it
	 * cannot be a switch case label. Its value 2131427328 starts a gap-free run that ends at
	 * 2131427355.
	 */
	public static final int	abc_action_bar_title_item;
	public static final int	abc_action_bar_up_container					= 2131427329;
	public static final int	abc_action_menu_item_layout;
	public static final int	abc_action_menu_layout;
	public static final int	abc_action_mode_bar							= 2131427332;
	public static final int	abc_action_mode_close_item_material;
	public static final int	abc_activity_chooser_view					= 2131427334;
	public static final int	abc_activity_chooser_view_list_item			= 2131427335;
	public static final int	abc_alert_dialog_button_bar_material		= 2131427336;
	public static final int	abc_alert_dialog_material					= 2131427337;
	public static final int	abc_alert_dialog_title_material				= 2131427338;
	public static final int	abc_cascading_menu_item_layout;
	public static final int	abc_dialog_title_material;
	public static final int	abc_expanded_menu_layout;
	public static final int	abc_list_menu_item_checkbox;
	public static final int	abc_list_menu_item_icon;
	public static final int	abc_list_menu_item_layout;
	public static final int	abc_list_menu_item_radio;
	public static final int	abc_popup_menu_header_item_layout;
	public static final int	abc_popup_menu_item_layout;
	public static final int	abc_screen_content_include					= 2131427348;
	public static final int	abc_screen_simple;
	public static final int	abc_screen_simple_overlay_action_mode;
	public static final int	abc_screen_toolbar;
	public static final int	abc_search_dropdown_item_icons_2line;
	public static final int	abc_search_view;
	public static final int	abc_select_dialog_material					= 2131427354;
	public static final int	abc_tooltip;
	/**
	 * After the run that ends at 2131427355, values jump: 2131427366 here, then 2131427422 to
	 * 2131427427 for the notification fields, then 2131427444 to 2131427447.
	 */
	public static final int	custom_dialog								= 2131427366;
	public static final int	notification_action							= 2131427422;
	public static final int	notification_action_tombstone				= 2131427423;
	public static final int	notification_template_custom_big			= 2131427424;
	public static final int	notification_template_icon_group			= 2131427425;
	public static final int	notification_template_part_chronometer		= 2131427426;
	public static final int	notification_template_part_time				= 2131427427;
	public static final int	select_dialog_item_material					= 2131427444;
	public static final int	select_dialog_multichoice_material			= 2131427445;
	public static final int	select_dialog_singlechoice_material			= 2131427446;
	/**
	 * This blank final's value, 2131427447, follows directly after
	 * select_dialog_singlechoice_material's 2131427446.
	 */
	public static final int	support_simple_spinner_dropdown_item;

	static {
		// Each blank final above is assigned here exactly once, and omitting one fails
		// compilation. No value assigned here repeats one set inline.
		abc_action_bar_title_item = 2131427328;
		abc_action_menu_item_layout = 2131427330;
		abc_action_menu_layout = 2131427331;
		abc_action_mode_close_item_material = 2131427333;
		abc_cascading_menu_item_layout = 2131427339;
		abc_dialog_title_material = 2131427340;
		abc_expanded_menu_layout = 2131427341;
		abc_list_menu_item_checkbox = 2131427342;
		abc_list_menu_item_icon = 2131427343;
		abc_list_menu_item_layout = 2131427344;
		abc_list_menu_item_radio = 2131427345;
		abc_popup_menu_header_item_layout = 2131427346;
		abc_popup_menu_item_layout = 2131427347;
		abc_screen_simple = 2131427349;
		abc_screen_simple_overlay_action_mode = 2131427350;
		abc_screen_toolbar = 2131427351;
		abc_search_dropdown_item_icons_2line = 2131427352;
		abc_search_view = 2131427353;
		abc_tooltip = 2131427355;
		// The last assignment extends the select_dialog run that ends at 2131427446, not the abc_
		// run assigned above it.
		support_simple_spinner_dropdown_item = 2131427447;
	}
}
