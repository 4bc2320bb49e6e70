package al.dev.hr;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int employee_types = 0x7f030000;

    public static int info_types = 0x7f030001;
  }

  public static final class color {
    private color() {}

    public static int absolute_background = 0x7f060019;

    public static int background = 0x7f06001e;

    public static int black = 0x7f060023;

    public static int calendar_item_view_bg_color = 0x7f06002c;

    public static int calendar_page_bg_color = 0x7f06002d;

    public static int calendar_text_grey = 0x7f06002e;

    public static int calendar_text_grey_light = 0x7f06002f;

    public static int calendar_toolbar_color = 0x7f060030;

    public static int dev_logo_text = 0x7f060068;

    public static int divider = 0x7f06006d;

    public static int error = 0x7f06006e;

    public static int grey = 0x7f060073;

    public static int hr_color = 0x7f060076;

    public static int ic_launcher_background = 0x7f060077;

    public static int navigation_background = 0x7f060303;

    public static int purple_200 = 0x7f06030e;

    public static int purple_500 = 0x7f06030f;

    public static int purple_700 = 0x7f060310;

    public static int simple_icon_tint = 0x7f060317;

    public static int success = 0x7f060318;

    public static int system_error_container = 0x7f06031f;

    public static int teal_200 = 0x7f060320;

    public static int teal_700 = 0x7f060321;

    public static int warning = 0x7f060326;

    public static int white = 0x7f060327;
  }

  public static final class drawable {
    private drawable() {}

    public static int app_logo = 0x7f080077;

    public static int app_splash = 0x7f080078;

    public static int baseline_arrow_back = 0x7f08007c;

    public static int baseline_arrow_forward = 0x7f08007d;

    public static int baseline_delete_outline = 0x7f08007e;

    public static int baseline_edit = 0x7f08007f;

    public static int baseline_location_pin = 0x7f080080;

    public static int baseline_star_border = 0x7f080081;

    public static int baseline_visibility = 0x7f080082;

    public static int baseline_visibility_off = 0x7f080083;

    public static int devhr_logo = 0x7f0800a9;

    public static int ic_chevron_left = 0x7f0800b3;

    public static int ic_chevron_right = 0x7f0800b4;

    public static int ic_launcher_background = 0x7f0800b8;

    public static int ic_launcher_foreground = 0x7f0800b9;

    public static int round_add = 0x7f08011c;

    public static int round_av_timer = 0x7f08011d;

    public static int round_badge = 0x7f08011e;

    public static int round_calendar_view_month = 0x7f08011f;

    public static int round_calendar_view_week = 0x7f080120;

    public static int round_event = 0x7f080121;

    public static int round_home = 0x7f080122;

    public static int round_location_on = 0x7f080123;

    public static int round_logout = 0x7f080124;

    public static int round_notifications = 0x7f080126;

    public static int round_open_in_new = 0x7f080127;

    public static int round_person = 0x7f080128;

    public static int round_schedule = 0x7f080129;

    public static int round_settings = 0x7f08012a;

    public static int round_today = 0x7f08012b;

    public static int round_tune = 0x7f08012c;
  }

  public static final class id {
    private id() {}

    public static int map = 0x7f0900ec;
  }

  public static final class layout {
    private layout() {}

    public static int maps_layout = 0x7f0c0036;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_round = 0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static int absent = 0x7f11001d;

    public static int add_ip = 0x7f11001e;

    public static int add_leave = 0x7f11001f;

    public static int address = 0x7f110020;

    public static int administrator = 0x7f110021;

    public static int agree = 0x7f110022;

    public static int albanian = 0x7f110023;

    public static int alert = 0x7f110024;

    public static int already_have_an_account = 0x7f110025;

    public static int app_name = 0x7f110027;

    public static int approve = 0x7f110029;

    public static int approve_failed = 0x7f11002a;

    public static int approved = 0x7f11002b;

    public static int approved_from_no_unit_manager = 0x7f11002c;

    public static int approved_from_unit_manager = 0x7f11002d;

    public static int ask_me = 0x7f11002e;

    public static int cancel = 0x7f110049;

    public static int change_calendar_view = 0x7f11004a;

    public static int change_language_information = 0x7f11004b;

    public static int city = 0x7f11004f;

    public static int clean = 0x7f110050;

    public static int close = 0x7f110052;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f110055;

    public static int company_changes_failed = 0x7f110068;

    public static int company_name = 0x7f110069;

    public static int confirm = 0x7f11006b;

    public static int confirm_password = 0x7f11006c;

    public static int content_description_clear_filter = 0x7f11006d;

    public static int content_description_delete = 0x7f11006e;

    public static int content_description_dev_hr_logo = 0x7f11006f;

    public static int content_description_edit = 0x7f110070;

    public static int content_description_in = 0x7f110071;

    public static int content_description_logout = 0x7f110072;

    public static int content_description_main_app_icon = 0x7f110073;

    public static int content_description_menu = 0x7f110074;

    public static int content_description_next = 0x7f110075;

    public static int content_description_open_link = 0x7f110076;

    public static int content_description_out = 0x7f110077;

    public static int content_description_previous = 0x7f110078;

    public static int content_description_warning = 0x7f110079;

    public static int contract_management = 0x7f11007a;

    public static int country = 0x7f11007b;

    public static int create_account = 0x7f11007c;

    public static int created_date = 0x7f11007d;

    public static int current_employee_status = 0x7f11007e;

    public static int day_off = 0x7f110080;

    public static int days_subtracted_from_contract = 0x7f110081;

    public static int delete_ip = 0x7f110084;

    public static int delete_leave = 0x7f110085;

    public static int delete_log = 0x7f110086;

    public static int delete_shift = 0x7f110087;

    public static int description = 0x7f110088;

    public static int device_id = 0x7f110089;

    public static int dismiss = 0x7f11008a;

    public static int document_management = 0x7f11008b;

    public static int document_type_amendment_contract = 0x7f11008c;

    public static int document_type_certification = 0x7f11008d;

    public static int document_type_contract = 0x7f11008e;

    public static int document_type_cv = 0x7f11008f;

    public static int document_type_education = 0x7f110090;

    public static int document_type_evaluation = 0x7f110091;

    public static int document_type_generated_contract = 0x7f110092;

    public static int document_type_identity = 0x7f110093;

    public static int document_type_image = 0x7f110094;

    public static int document_type_other = 0x7f110095;

    public static int document_type_references = 0x7f110096;

    public static int document_type_training = 0x7f110097;

    public static int document_type_work_capability = 0x7f110098;

    public static int drawer_absence_management = 0x7f110099;

    public static int drawer_app_settings = 0x7f11009a;

    public static int drawer_attendance_management = 0x7f11009b;

    public static int drawer_company_details = 0x7f11009c;

    public static int drawer_employee_status = 0x7f11009d;

    public static int drawer_employees = 0x7f11009e;

    public static int drawer_home = 0x7f11009f;

    public static int drawer_human_resources = 0x7f1100a0;

    public static int drawer_ip_list = 0x7f1100a1;

    public static int drawer_location = 0x7f1100a2;

    public static int drawer_notifications = 0x7f1100a3;

    public static int drawer_settings = 0x7f1100a4;

    public static int drawer_shift = 0x7f1100a5;

    public static int drawer_time_management = 0x7f1100a6;

    public static int edit = 0x7f1100a8;

    public static int email = 0x7f1100a9;

    public static int email_sent = 0x7f1100aa;

    public static int employee_birthdays_today = 0x7f1100ab;

    public static int employees = 0x7f1100ac;

    public static int end_date = 0x7f1100ad;

    public static int end_time = 0x7f1100ae;

    public static int english = 0x7f1100af;

    public static int entry = 0x7f1100b0;

    public static int entry_for_break = 0x7f1100b1;

    public static int entry_for_service = 0x7f1100b2;

    public static int error_can_not_connect_to_server = 0x7f1100b4;

    public static int error_could_not_delete_ip = 0x7f1100b5;

    public static int error_could_not_delete_leave = 0x7f1100b6;

    public static int error_could_not_delete_log = 0x7f1100b7;

    public static int error_could_not_delete_shift = 0x7f1100b8;

    public static int error_edit_leave = 0x7f1100b9;

    public static int error_unexpected = 0x7f1100bb;

    public static int event = 0x7f1100bc;

    public static int exit = 0x7f1100bd;

    public static int exit_for_break = 0x7f1100be;

    public static int exit_for_service = 0x7f1100bf;

    public static int filter = 0x7f1100c5;

    public static int firebase_push_notifications_channel_id = 0x7f1100c6;

    public static int first_shift = 0x7f1100c8;

    public static int forgot_password = 0x7f1100c9;

    public static int from_system = 0x7f1100d5;

    public static int gcm_defaultSenderId = 0x7f1100d6;

    public static int general = 0x7f1100d7;

    public static int go_back = 0x7f1100d8;

    public static int google_api_key = 0x7f1100d9;

    public static int google_app_id = 0x7f1100da;

    public static int google_crash_reporting_api_key = 0x7f1100db;

    public static int google_storage_bucket = 0x7f1100dc;

    public static int hours = 0x7f1100df;

    public static int hours_in_day = 0x7f1100e0;

    public static int info = 0x7f1100e4;

    public static int ip = 0x7f1100e5;

    public static int ip_from_phone = 0x7f1100e6;

    public static int ip_list = 0x7f1100e7;

    public static int languages = 0x7f1100e9;

    public static int leave_check_failed = 0x7f1100ea;

    public static int leave_reason = 0x7f1100eb;

    public static int leave_status = 0x7f1100ec;

    public static int log_break = 0x7f1100ed;

    public static int log_entry = 0x7f1100ee;

    public static int log_exit = 0x7f1100ef;

    public static int log_service = 0x7f1100f0;

    public static int log_total_time = 0x7f1100f1;

    public static int login = 0x7f1100f2;

    public static int logout = 0x7f1100f3;

    public static int logs = 0x7f1100f4;

    public static int minutes = 0x7f110158;

    public static int modify = 0x7f110159;

    public static int name_of_shift = 0x7f110199;

    public static int new_user = 0x7f11019b;

    public static int nipt = 0x7f11019c;

    public static int no_data = 0x7f11019d;

    public static int no_logs = 0x7f11019e;

    public static int not_now = 0x7f11019f;

    public static int notification_time = 0x7f1101a1;

    public static int number_of_access = 0x7f1101a2;

    public static int ok = 0x7f1101a5;

    public static int password = 0x7f1101c1;

    public static int permissions_not_allowed = 0x7f1101c7;

    public static int phone_number = 0x7f1101c8;

    public static int present = 0x7f1101c9;

    public static int privacy_policy = 0x7f1101ca;

    public static int problem_with_the_server = 0x7f1101cb;

    public static int project_id = 0x7f1101cc;

    public static int question_own_ips = 0x7f1101ce;

    public static int read_our_privacy_policy = 0x7f1101d1;

    public static int refuse = 0x7f1101d2;

    public static int refuse_failed = 0x7f1101d3;

    public static int refused = 0x7f1101d4;

    public static int refused_from_no_unit_manager = 0x7f1101d5;

    public static int refused_from_unit_manager = 0x7f1101d6;

    public static int remember_credentials = 0x7f1101d7;

    public static int request_location_permission_rationale = 0x7f1101d8;

    public static int request_notification_permission_rationale_message = 0x7f1101d9;

    public static int request_permissions_rationale_title = 0x7f1101da;

    public static int resource_description = 0x7f1101db;

    public static int resource_management = 0x7f1101dc;

    public static int save = 0x7f1101df;

    public static int search = 0x7f1101e0;

    public static int second_shift = 0x7f1101e5;

    public static int send_email = 0x7f1101e7;

    public static int seniority_from = 0x7f1101e8;

    public static int seniority_to = 0x7f1101e9;

    public static int sensors = 0x7f1101ea;

    public static int sharing_location_with_employer = 0x7f1101ef;

    public static int shift_management = 0x7f1101f0;

    public static int short_name = 0x7f1101f1;

    public static int signUp = 0x7f1101f4;

    public static int start_date = 0x7f1101f6;

    public static int start_time = 0x7f1101f7;

    public static int status_change_failed = 0x7f1101fa;

    public static int street_name = 0x7f1101fb;

    public static int street_number = 0x7f1101fc;

    public static int time = 0x7f110200;

    public static int time_management = 0x7f110201;

    public static int total_time = 0x7f110205;

    public static int units = 0x7f110206;

    public static int upcoming_paid_leave = 0x7f110208;

    public static int url = 0x7f110209;

    public static int username = 0x7f11020a;

    public static int vat_id = 0x7f11020b;

    public static int wage_from = 0x7f11020c;

    public static int wage_to = 0x7f11020d;

    public static int waiting = 0x7f11020e;

    public static int waiting_from_no_unit_manager = 0x7f11020f;

    public static int waiting_from_unit_manager = 0x7f110210;

    public static int warning = 0x7f110211;

    public static int warning_please_wait = 0x7f110212;

    public static int wrong_credentials = 0x7f110213;
  }

  public static final class style {
    private style() {}

    public static int Theme_App_Starting = 0x7f12021b;

    public static int Theme_HR = 0x7f120238;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    public static int locales_config = 0x7f140002;
  }
}
