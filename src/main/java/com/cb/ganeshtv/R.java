package com.cb.ganeshtv;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 0x7f060023;

    public static int colorAccent = 0x7f06004c;

    public static int purple_200 = 0x7f06035a;

    public static int purple_500 = 0x7f06035b;

    public static int purple_700 = 0x7f06035c;

    public static int teal_200 = 0x7f0603a9;

    public static int teal_700 = 0x7f0603aa;

    public static int white = 0x7f0603cc;

    private color() {}
  }

  public static final class drawable {
    public static int baseline_visibility_24 = 0x7f080129;

    public static int border = 0x7f080140;

    public static int border_focused = 0x7f080141;

    public static int ic_apps_black_24dp = 0x7f080206;

    public static int ic_autorenew_black_24dp = 0x7f080219;

    public static int ic_launcher_background = 0x7f0802aa;

    public static int ic_launcher_foreground = 0x7f0802ab;

    public static int ic_radio_button_checked_green_24dp = 0x7f0802ea;

    public static int ic_radio_button_checked_red_24dp = 0x7f0802eb;

    public static int ic_volume_off_black_24dp = 0x7f08033c;

    public static int ic_volume_up_black_24dp = 0x7f08033d;

    public static int logo = 0x7f080399;

    public static int splash_screen = 0x7f080427;

    private drawable() {}
  }

  public static final class id {
    public static int border_view = 0x7f0a0166;

    public static int btn_login = 0x7f0a0338;

    public static int btn_watch = 0x7f0a0352;

    public static int changePasswordButton = 0x7f0a03bd;

    public static int confirmPasswordVisibilityToggle = 0x7f0a04ea;

    public static int connecting = 0x7f0a04f0;

    public static int description = 0x7f0a054c;

    public static int editTextConfirmPassword = 0x7f0a05d0;

    public static int editTextNewPassword = 0x7f0a05d1;

    public static int editTextOldPassword = 0x7f0a05d2;

    public static int is_live_icon = 0x7f0a091e;

    public static int loader = 0x7f0a0a87;

    public static int loading_msg = 0x7f0a0a8a;

    public static int meeting_icon = 0x7f0a0ad8;

    public static int name = 0x7f0a0b50;

    public static int newPasswordVisibilityToggle = 0x7f0a0b78;

    public static int oldPasswordVisibilityToggle = 0x7f0a0bb8;

    public static int password = 0x7f0a0e7b;

    public static int password_setting_title = 0x7f0a0e7d;

    public static int progress = 0x7f0a0ee6;

    public static int progressBar = 0x7f0a0ee7;

    public static int rec_notification_list = 0x7f0a0f33;

    public static int rec_schedule_list = 0x7f0a0f34;

    public static int rec_sports_list = 0x7f0a0f35;

    public static int rec_video_list = 0x7f0a0f36;

    public static int refresh = 0x7f0a0f57;

    public static int root_layout = 0x7f0a0fab;

    public static int root_view = 0x7f0a0fac;

    public static int schedule_msg = 0x7f0a101a;

    public static int speaker_icon = 0x7f0a1115;

    public static int time = 0x7f0a1217;

    public static int title = 0x7f0a1236;

    public static int toolbar = 0x7f0a125a;

    public static int toolbar_settings = 0x7f0a1260;

    public static int txt_description = 0x7f0a166f;

    public static int txt_error = 0x7f0a1670;

    public static int txt_name = 0x7f0a1682;

    public static int username = 0x7f0a16cb;

    public static int videoView = 0x7f0a16e9;

    public static int video_section = 0x7f0a16ec;

    public static int vw_rel = 0x7f0a1728;

    public static int vw_sign_in = 0x7f0a1729;

    private id() {}
  }

  public static final class layout {
    public static int activity_list_screen = 0x7f0d0021;

    public static int activity_login = 0x7f0d0022;

    public static int activity_main = 0x7f0d0023;

    public static int activity_settings = 0x7f0d0028;

    public static int activity_video = 0x7f0d002e;

    public static int layout_sign_in = 0x7f0d007f;

    public static int progress_dialog = 0x7f0d00d2;

    public static int row_meeting = 0x7f0d00d8;

    public static int row_notification = 0x7f0d00d9;

    public static int row_schedule = 0x7f0d00da;

    public static int row_sports = 0x7f0d00db;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_foreground = 0x7f100001;

    public static int ic_launcher_round = 0x7f100002;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 0x7f130020;

    public static int firebase_database_url = 0x7f1300aa;

    public static int gcm_defaultSenderId = 0x7f1300ab;

    public static int google_api_key = 0x7f1300ac;

    public static int google_app_id = 0x7f1300ad;

    public static int google_crash_reporting_api_key = 0x7f1300ae;

    public static int google_storage_bucket = 0x7f1300af;

    public static int notification_content_text = 0x7f13015d;

    public static int project_id = 0x7f130176;

    private string() {}
  }

  public static final class style {
    public static int Theme_GaneshTv = 0x7f14026f;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f160000;

    public static int data_extraction_rules = 0x7f160001;

    public static int network_security_config = 0x7f160004;

    private xml() {}
  }
}
