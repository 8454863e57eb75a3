/*
 * Holds int constants, one per dimension name, as public static final fields of a final class that
 * has no methods or instance state. Other code reads them by name. Since each is a compile-time
 * constant, javac copies the value into the classes that use it, so changing a number here needs
 * those classes recompiled.
 */
package app.dimens;

/**
 * A class that declare all dim resources of an APP/LIBRARY,
 *
 */

public final class DimenResources {

/**
 * The seven compat values run 2131165264 through 2131165270 in steps of one. Every value in the
 * class is distinct.
 */
public static final int compat_button_inset_horizontal_material=2131165264 ;
public static final int compat_button_inset_vertical_material=2131165265 ;
public static final int compat_button_padding_horizontal_material=2131165266 ;
public static final int compat_button_padding_vertical_material=2131165267 ;
public static final int compat_control_corner_material=2131165268 ;
public static final int compat_notification_large_icon_max_height=2131165269 ;
public static final int compat_notification_large_icon_max_width=2131165270 ;
public static final int item_touch_helper_max_drag_scroll_per_frame=2131165339 ;
public static final int item_touch_helper_swipe_escape_max_velocity=2131165340 ;
public static final int item_touch_helper_swipe_escape_velocity=2131165341 ;
/**
 * The fastscroll values, 2131165328 to 2131165330, are lower than the item_touch_helper ones
 * above. Declaration order does not matter for constants.
 */
public static final int fastscroll_default_thickness=2131165328 ;
public static final int fastscroll_margin=2131165329 ;
public static final int fastscroll_minimum_range=2131165330 ;


public static final int notification_big_circle_margin=2131165393 ;
public static final int notification_content_margin_start=2131165394 ;
public static final int notification_main_column_padding_top=2131165397 ;
public static final int notification_media_narrow_margin=2131165398 ;
public static final int notification_right_icon_size=2131165399 ;
public static final int notification_right_side_padding_top=2131165400 ;
public static final int notification_small_icon_background_padding=2131165401 ;
public static final int notification_small_icon_size_as_large=2131165402 ;
public static final int notification_top_pad=2131165404 ;
public static final int notification_top_pad_large_text=2131165405 ;
/**
 * These five notification values fill numbering gaps left among the block above, for example
 * 2131165403 between 2131165402 and 2131165404.
 */
public static final int notification_action_icon_size=2131165391 ;
public static final int notification_action_text_size=2131165392 ;
public static final int notification_large_icon_height=2131165395 ;
public static final int notification_large_icon_width=2131165396 ;
public static final int notification_subtext_size=2131165403 ;

}
