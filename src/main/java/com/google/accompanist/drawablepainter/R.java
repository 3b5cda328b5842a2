package com.google.accompanist.drawablepainter;

/**
 * Wrapper for generated resource file.
 */
public final class R {
  private R() {
    // Left empty
  }
  public static final class color {
    private color() {
    }

    public static int vector_tint_color = 2131100618;
    public static int vector_tint_theme_color = 2131100619;
  }

  public static final class id {
    private id() {
    }

    public static int accessibility_custom_action_0 = 2131361842;
    public static int accessibility_custom_action_1 = 2131361843;
    public static int accessibility_custom_action_10 = 2131361844;
    public static int accessibility_custom_action_11 = 2131361845;
    public static int accessibility_custom_action_12 = 2131361846;
    public static int accessibility_custom_action_13 = 2131361847;
    public static int accessibility_custom_action_14 = 2131361848;
    public static int accessibility_custom_action_15 = 2131361849;
    public static int accessibility_custom_action_16 = 2131361850;
    public static int accessibility_custom_action_17 = 2131361851;
    public static int accessibility_custom_action_18 = 2131361852;
    public static int accessibility_custom_action_19 = 2131361853;
    public static int accessibility_custom_action_2 = 2131361854;
    public static int accessibility_custom_action_20 = 2131361855;
    public static int accessibility_custom_action_21 = 2131361856;
    public static int accessibility_custom_action_22 = 2131361857;
    public static int accessibility_custom_action_23 = 2131361858;
    public static int accessibility_custom_action_24 = 2131361859;
    public static int accessibility_custom_action_25 = 2131361860;
    public static int accessibility_custom_action_26 = 2131361861;
    public static int accessibility_custom_action_27 = 2131361862;
    public static int accessibility_custom_action_28 = 2131361863;
    public static int accessibility_custom_action_29 = 2131361864;
    public static int accessibility_custom_action_3 = 2131361865;
    public static int accessibility_custom_action_30 = 2131361866;
    public static int accessibility_custom_action_31 = 2131361867;
    public static int accessibility_custom_action_4 = 2131361868;
    public static int accessibility_custom_action_5 = 2131361869;
    public static int accessibility_custom_action_6 = 2131361870;
    public static int accessibility_custom_action_7 = 2131361871;
    public static int accessibility_custom_action_8 = 2131361872;
    public static int accessibility_custom_action_9 = 2131361873;
    public static int androidx_compose_ui_view_composition_context = 2131362011;
    public static int compose_view_saveable_id_tag = 2131363020;
    public static int consume_window_insets_tag = 2131363068;
    public static int hide_in_inspector_tag = 2131363716;
    public static int inspection_slot_table_set = 2131364099;
    public static int wrapped_composition_tag = 2131367777;
  }

  public static final class string {
    private string() {
    }

    public static int close_drawer = 2131951675;
    public static int close_sheet = 2131951676;
    public static int default_error_message = 2131951707;
    public static int default_popup_window_title = 2131951708;
    public static int dropdown_menu = 2131951725;
    public static int in_progress = 2131951796;
    public static int indeterminate = 2131951797;
    public static int navigation_menu = 2131951963;
    public static int not_selected = 2131951964;
    public static int off = 2131951966;
    public static int on = 2131951968;
    public static int range_end = 2131951991;
    public static int range_start = 2131951992;
    public static int selected = 2131951997;
    public static int switch_role = 2131952001;
    public static int tab = 2131952002;
    public static int template_percent = 2131952003;
  }

  public static final class style {
    private style() {
    }

    public static int DialogWindowTheme = 2132017458;
    public static int FloatingDialogTheme = 2132017496;
    public static int FloatingDialogWindowTheme = 2132017497;
  }
}
