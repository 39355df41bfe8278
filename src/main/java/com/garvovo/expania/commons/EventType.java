/*
 * Holds string constants as plain static fields. SCREEN_NAME holds a key, while each other field
 * holds a lower-case, underscore-separated value that names one activity or fragment. Any consumer
 * sees only the value, and every value here is distinct, so comparisons between them cannot
 * collide. Values do not always mirror their field names, so code should use the constant itself
 * rather than build the string from the field name.
 */
package com.garvovo.expania.commons;

public class EventType {
    /**
     * It is the only value without a fragment or activity suffix.
     */
    public static String SCREEN_NAME = "name_of_screen";
    public static String LOGIN_FRAGMENT = "login_fragment";
    public static String SETTINGS_FRAGMENT = "settings_fragment";
    public static String PROFILE_FRAGMENT = "profile_fragment";
    /**
     * This value drops the setting_ prefix its field name carries. SETTING_PRIVACY_POLICY_FRAGMENT
     * likewise swaps its word order to policy_privacy.
     */
    public static String SETTING_CATEGORY_LIST_FRAGMENT = "category_list_fragment";
    public static String SETTING_PAYEE_FRAGMENT = "setting_payee_list_fragment";
    public static String SETTING_BACKUP_RESTORE_FRAGMENT = "backup_restore_fragment";
    /**
     * From here on the names mix activities and fragments, each value keeping its own suffix.
     */
    public static String ADD_TRANSACTION_ACTIVITY = "add_transaction_activity";
    public static String ADD_CATEGORY_ACTIVITY = "add_category_activity";
    public static String ADD_ACCOUNT_ACTIVITY = "add_account_activity";
    public static String ACCOUNT_DETAIL_ACTIVITY = "account_detail_activity";
    public static String HOME_FRAGMENT = "home_fragment";
    public static String ANALYSIS_FRAGMENT = "analysis_fragment";
    public static String ACCOUNT_FRAGMENT = "account_fragment";
    public static String BUDGET_FRAGMENT = "budget_fragment";
    public static String CASH_FLOW_FRAGMENT = "cash_flow_fragment";
    public static String SETTING_EXPORT_FRAGMENT = "setting_export_fragment";
    public static String EXPORT_TRANSACTION_PDF_FRAGMENT = "export_transaction_pdf_fragment";
    public static String EXPORT_TRANSACTION_CSV_FRAGMENT = "export_transaction_csv_fragment";
    public static String EXPORT_CASH_FLOW_FRAGMENT = "export_cash_flow_fragment";
    public static String DEFAULT_FRAGMENT = "default_fragment";
    public static String SETTING_PRIVACY_POLICY_FRAGMENT = "policy_privacy_fragment";
    public static String SETTING_MORE_APP_FRAGMENT = "more_app_fragment";
    public static String SETTING_SEND_FEEDBACK_FRAGMENT = "feedback_fragment";
    public static String BUDGET_TOTAL_FRAGMENT = "total_budget_fragment";
    public static String CHANGE_PASSCODE_FRAGMENT = "change_passcode_fragment";
    public static String SET_PASSCODE_FRAGMENT = "set_passcode_fragment";
    public static String GO_PREMIUM_ACTIVITY = "go_premium_acitivity";
    public static String ADD_BUDGET_ACTIVITY = "add_budget_activity";
    public static String EDIT_BUDGET_ACTIVITY = "edit_budget_activity";
    public static String ADD_PAYEE_ACTIVITY = "add_payee_activity";
    public static String ADD_ACCOUNT_TYPE_ACTIVITY = "add_account_type_activity";
    public static String ANALYSIS_DETAIL_ACTIVITY = "analysis_detail_activity";
    public static String CASH_FLOW_DETAIL_ACTIVITY = "cash_flow_detail_activity";
    public static String BUDGET_ITEM_DETAIL_ACTIVITY = "budget_item_detail_activity";
    public static String REGISTER_FRAGMENT = "register_fragment";
    public static String LOCK_ACTIVITY = "lock_activity";
}
