/*
 * Defines string constants that name events and the keys of values sent with them. They are
 * grouped by feature: package info, activity lifecycle, network and CPU, push messages, error and
 * database reports, splash startup, main and formula-detail screens per learning phase and
 * subject, sidebar clicks, and three ad placements. The class does nothing at run time. It only
 * fixes the exact strings, so any code that uses a constant gets the same spelling as every other
 * use.
 */
package com.ixlavan.shuowen.crash;

public class EventNames {
    /**
     * The value ends in a digit that the name lacks, so the stored string is package_signature4
     * rather than package_signature. ERROR_REPORT and DATABASE_CORRUPTION are the same, with a
     * trailing 3. Code that retypes the name instead of using the constant would not match these
     * values.
     */
    public static final String PACKAGE_SIGNATURE = "package_signature4";
    public static final String PACKAGE_INFO = "package_info";
    public static final String PACKAGE_CHANNEL = "package_channel";
    /**
     * Constants ending in _KEY share their stem with the constant just above, as
     * PACKAGE_CHANNEL_KEY does with PACKAGE_CHANNEL.
     */
    public static final String PACKAGE_CHANNEL_KEY = "package_channel_key";

    public static final String ACTIVITY_RESUME = "activity_resume";
    public static final String ACTIVITY_PAUSE = "activity_pause";

    public static final String DECOMPILE = "decompile";
    public static final String DECOMPILE_KEY = "decompile_key";

    public static final String NETWORK_TYPE = "network_type";
    public static final String NETWORK_TYPE_KEY = "network_type_key";

    public static final String NETWORK_MOBILE_TYPE = "network_mobile_type";
    public static final String NETWORK_MOBILE_TYPE_KEY = "network_mobile_type_key";

    public static final String MACHINE_CPU = "machine_cpu";
    public static final String MACHINE_CPU_KEY = "machine_cpu_key";

    public static final String TRUE_ACTIVITY_RESUME = "true_activity_resume";

    public static final String GETUI_PUSH_PASS_THROUGH_ARRIVE = "getui_push_pass_through_arrive";
    public static final String GETUI_PUSH_PASS_THROUGH_TIME = "getui_push_pass_through_time";
    public static final String GETUI_PUSH_PASS_THROUGH_OPEN = "getui_push_pass_through_open";
    public static final String GETUI_PUSH_PASS_THROUGH_CANCEL = "getui_push_pass_through_cannel";
    public static final String GETUI_PUSH_NOTIFICATION_TIME = "getui_push_notification_time";
    public static final String GETUI_PUSH_NOTIFICATION_OPEN = "getui_push_notification_open";

    /**
     * PUSH_TIME_KEY has no event constant with the same stem; it is the only key next to the six
     * push constants above.
     */
    public static final String PUSH_TIME_KEY = "push_time_key";
    public static final String ERROR_REPORT = "error_report3";
    public static final String ERROR_REPORT_KEY = "error_report_key";
    public static final String CREATE_SHORTCUT = "create_shortcut";
    public static final String SYSTEM_SETTING_RESUME = "system_setting_resume";

    public static final String USER_PROTOCOL_RESUME = "user_protocol_resume";
    public static final String DATABASE_CORRUPTION = "database_corruption3";
    public static final String DATABASE_CORRUPTION_KEY = "database_corruption_key";

    public static final String SPLASH_RESUME = "splash_resume";
    public static final String SPLASH_UPDATE_DATABASE = "splash_update_database";
    /**
     * SPLASH_KEY_RESULT is the only key in the splash group. The six SPLASH_VALUE_ strings below
     * are named as values, not events: success, no SD card, SD card full, and three update
     * failures.
     */
    public static final String SPLASH_KEY_RESULT = "splash_key_result";
    public static final String SPLASH_VALUE_SUCC = "splash_value_succ";
    public static final String SPLASH_VALUE_WITHOUT_SDCARD = "splash_value_without_sdcard";
    public static final String SPLASH_VALUE_SDCARD_FULL = "splash_value_sdcard_full";
    public static final String SPLASH_VALUE_UPDATE_DELETE_ERROR = "splash_value_update_delete_error";
    public static final String SPLASH_VALUE_UPDATE_EXCEPTION = "splash_value_update_exception";
    public static final String SPLASH_VALUE_UPDATE_CRC_ERROR = "splash_value_update_crc_error";

    public static final String MAIN_RESUME = "main_resume";
    public static final String SETTING_RESUME = "setting_resume";
    public static final String ABOUT_RESUME = "about_resume";
    public static final String WYW_DETAIL_AUDIO_CLICK = "wyw_detail_audio_click";
    public static final String SELECT_LEARN_PHASE_RESUME = "select_learn_phase_resume";

    public static final String SELECT_LEARN_PHASE_JUNIOR = "select_learn_phase_junior";
    public static final String SELECT_LEARN_PHASE_SENIOR = "select_learn_phase_senior";

    public static final String MAIN_SIDEBAR_CLICK = "main_sidebar_click";

    /**
     * The six main-screen constants and the six formula-detail constants below each form a grid of
     * junior or senior by math, physical or chemistry. Adding a subject or a phase means adding
     * one constant to each grid.
     */
    public static final String MAIN_JUNIOR_MATH_RESUME = "main_junior_math_resume";
    public static final String MAIN_JUNIOR_PHYSICAL_RESUME = "main_junior_physical_resume";
    public static final String MAIN_JUNIOR_CHEMISTRY_RESUME = "main_junior_chemistry_resume";
    public static final String MAIN_SENIOR_MATH_RESUME = "main_senior_math_resume";
    public static final String MAIN_SENIOR_PHYSICAL_RESUME = "main_senior_physical_resume";
    public static final String MAIN_SENIOR_CHEMISTRY_RESUME = "main_senior_chemistry_resume";

    public static final String FORMULA_DETAIL_JUNIOR_MATH_RESUME = "formula_detail_junior_math_resume";
    public static final String FORMULA_DETAIL_JUNIOR_PHYSICAL_RESUME = "formula_detail_junior_physical_resume";
    public static final String FORMULA_DETAIL_JUNIOR_CHEMISTRY_RESUME = "formula_detail_junior_chemistry_resume";

    public static final String FORMULA_DETAIL_SENIOR_MATH_RESUME = "formula_detail_senior_math_resume";
    public static final String FORMULA_DETAIL_SENIOR_PHYSICAL_RESUME = "formula_detail_senior_physical_resume";
    public static final String FORMULA_DETAIL_SENIOR_CHEMISTRY_RESUME = "formula_detail_senior_chemistry_resume";

    public static final String FORMULA_DETAIL_IMAGE_CLICK = "formula_detail_image_click";

    public static final String FORMULA_DETAIL_SIDEBAR_CLICK = "formula_detail_sidebar_click";

    public static final String SETTING_SELECT_LEARN_PHASE_CLICK = "setting_select_learn_phase_click";

    public static final String SIDE_FEEDBACK_CLICK = "side_feedback_click";
    public static final String SIDE_LIKE_FORMULA_CLICK = "side_like_formula_click";

    public static final String ERROR_REPORT_OTHER = "error_report_other";
    public static final String ERROR_REPORT_OTHER_PUSH = "error_report_other_push";

    /**
     * Each ad placement (splash, main, detail) has three strings: a base name, a _RESULT variant
     * and an _ERROR variant, with no _KEY constant.
     */
    public static final String ADS_SPLASH = "ads_splash";
    public static final String ADS_SPLASH_RESULT = "ads_splash_result";
    public static final String ADS_SPLASH_ERROR = "ads_splash_error";

    public static final String ADS_MAIN = "ads_main";
    public static final String ADS_MAIN_RESULT = "ads_main_result";
    public static final String ADS_MAIN_ERROR = "ads_main_error";

    public static final String ADS_DETAIL = "ads_detail";
    public static final String ADS_DETAIL_RESULT = "ads_detail_result";
    public static final String ADS_DETAIL_ERROR = "ads_detail_error";

    public static final String WX_ACCOUNT_REPORT = "wx_account_report";
    public static final String WX_ACCOUNT_CHANNEL = "wx_account_channel";
}
