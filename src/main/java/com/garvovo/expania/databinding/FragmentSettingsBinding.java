/*
 * Wraps the view tree of the fragment_settings layout, whose root is a NestedScrollView. It
 * exposes twenty-three public final fields: twenty-two child widgets looked up by id, plus the
 * root itself under the name scrollView. Both inflate overloads inflate the layout and pass it to
 * bind. bind checks each child in a fixed order and builds the binding through the private
 * constructor only when all are present. If one is missing, the first absent id is reported by
 * resource name in a NullPointerException. Because scrollView and getRoot return the same object,
 * callers may use either to reach the scrolling container.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The view passed to bind. The same instance is also stored in scrollView, so getRoot and
   * scrollView refer to one object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each widget field is set once in the constructor and is non-null whenever bind has returned a
   * binding.
   */
  @NonNull
  public final LinearLayout fSettingsLinearPasscode;

  @NonNull
  public final LinearLayout fSettingsLinearUpgrade;

  @NonNull
  public final RelativeLayout fSettingsRelativeAutoSync;

  @NonNull
  public final RelativeLayout fSettingsRelativeBudget;

  @NonNull
  public final RelativeLayout fSettingsRelativePasscode;

  @NonNull
  public final RelativeLayout fSettingsRelativeReadSms;

  /**
   * This field, fSettingsSpinnerCurrencyType and spnLanguage are platform Spinner widgets, so the
   * layout elements behind them must be Spinner or a subclass of it.
   */
  @NonNull
  public final Spinner fSettingsSpinnerBudgetType;

  @NonNull
  public final Spinner fSettingsSpinnerCurrencyType;

  @NonNull
  public final AppCompatTextView fSettingsTextviewAppVersion;

  @NonNull
  public final AppCompatTextView fSettingsTextviewBackup;

  @NonNull
  public final AppCompatTextView fSettingsTextviewDefault;

  @NonNull
  public final AppCompatTextView fSettingsTextviewExportReport;

  @NonNull
  public final AppCompatTextView fSettingsTextviewLastSync;

  @NonNull
  public final AppCompatTextView fSettingsTextviewMoreApps;

  @NonNull
  public final AppCompatTextView fSettingsTextviewPasscodeOff;

  @NonNull
  public final AppCompatTextView fSettingsTextviewPasscodeOn;

  @NonNull
  public final AppCompatTextView fSettingsTextviewPolicy;

  @NonNull
  public final AppCompatTextView fSettingsTextviewSendFeedback;

  @NonNull
  public final AppCompatTextView fSettingsTextviewSyncNow;

  @NonNull
  public final AppCompatImageView imgAutoSync;

  @NonNull
  public final AppCompatImageView imgReadSms;

  /**
   * Not found by id but taken from the root itself, so it always equals rootView. It can never be
   * the view named in the missing-view error.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spnLanguage;

  /**
   * Private, so instances come only from bind, after all twenty-two lookups have succeeded.
   * Argument order must match the call in bind, because several neighbouring parameters share a
   * type and a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout fSettingsLinearPasscode,
      @NonNull LinearLayout fSettingsLinearUpgrade,
      @NonNull RelativeLayout fSettingsRelativeAutoSync,
      @NonNull RelativeLayout fSettingsRelativeBudget,
      @NonNull RelativeLayout fSettingsRelativePasscode,
      @NonNull RelativeLayout fSettingsRelativeReadSms,
      @NonNull Spinner fSettingsSpinnerBudgetType, @NonNull Spinner fSettingsSpinnerCurrencyType,
      @NonNull AppCompatTextView fSettingsTextviewAppVersion,
      @NonNull AppCompatTextView fSettingsTextviewBackup,
      @NonNull AppCompatTextView fSettingsTextviewDefault,
      @NonNull AppCompatTextView fSettingsTextviewExportReport,
      @NonNull AppCompatTextView fSettingsTextviewLastSync,
      @NonNull AppCompatTextView fSettingsTextviewMoreApps,
      @NonNull AppCompatTextView fSettingsTextviewPasscodeOff,
      @NonNull AppCompatTextView fSettingsTextviewPasscodeOn,
      @NonNull AppCompatTextView fSettingsTextviewPolicy,
      @NonNull AppCompatTextView fSettingsTextviewSendFeedback,
      @NonNull AppCompatTextView fSettingsTextviewSyncNow,
      @NonNull AppCompatImageView imgAutoSync, @NonNull AppCompatImageView imgReadSms,
      @NonNull NestedScrollView scrollView, @NonNull Spinner spnLanguage) {
    this.rootView = rootView;
    this.fSettingsLinearPasscode = fSettingsLinearPasscode;
    this.fSettingsLinearUpgrade = fSettingsLinearUpgrade;
    this.fSettingsRelativeAutoSync = fSettingsRelativeAutoSync;
    this.fSettingsRelativeBudget = fSettingsRelativeBudget;
    this.fSettingsRelativePasscode = fSettingsRelativePasscode;
    this.fSettingsRelativeReadSms = fSettingsRelativeReadSms;
    this.fSettingsSpinnerBudgetType = fSettingsSpinnerBudgetType;
    this.fSettingsSpinnerCurrencyType = fSettingsSpinnerCurrencyType;
    this.fSettingsTextviewAppVersion = fSettingsTextviewAppVersion;
    this.fSettingsTextviewBackup = fSettingsTextviewBackup;
    this.fSettingsTextviewDefault = fSettingsTextviewDefault;
    this.fSettingsTextviewExportReport = fSettingsTextviewExportReport;
    this.fSettingsTextviewLastSync = fSettingsTextviewLastSync;
    this.fSettingsTextviewMoreApps = fSettingsTextviewMoreApps;
    this.fSettingsTextviewPasscodeOff = fSettingsTextviewPasscodeOff;
    this.fSettingsTextviewPasscodeOn = fSettingsTextviewPasscodeOn;
    this.fSettingsTextviewPolicy = fSettingsTextviewPolicy;
    this.fSettingsTextviewSendFeedback = fSettingsTextviewSendFeedback;
    this.fSettingsTextviewSyncNow = fSettingsTextviewSyncNow;
    this.imgAutoSync = imgAutoSync;
    this.imgReadSms = imgReadSms;
    this.scrollView = scrollView;
    this.spnLanguage = spnLanguage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent. Passing a
    // non-null parent still gives the root the parent's layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each lookup that finds nothing breaks out to the throw after the block, and
    // success returns from within it. Checks run from the passcode layout down to spnLanguage, so
    // with several views absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.f_settings_linear_passcode;
      // findChildViewById searches the views below the root and is generic, so its result is cast
      // to the declared type. A view with this id but of another class throws ClassCastException
      // instead of breaking out.
      LinearLayout fSettingsLinearPasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsLinearPasscode == null) {
        break missingId;
      }

      id = R.id.f_settings_linear_upgrade;
      LinearLayout fSettingsLinearUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsLinearUpgrade == null) {
        break missingId;
      }

      id = R.id.f_settings_relative_auto_sync;
      RelativeLayout fSettingsRelativeAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsRelativeAutoSync == null) {
        break missingId;
      }

      id = R.id.f_settings_relative_budget;
      RelativeLayout fSettingsRelativeBudget = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsRelativeBudget == null) {
        break missingId;
      }

      id = R.id.f_settings_relative_passcode;
      RelativeLayout fSettingsRelativePasscode = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsRelativePasscode == null) {
        break missingId;
      }

      id = R.id.f_settings_relative_read_sms;
      RelativeLayout fSettingsRelativeReadSms = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsRelativeReadSms == null) {
        break missingId;
      }

      id = R.id.f_settings_spinner_budget_type;
      Spinner fSettingsSpinnerBudgetType = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsSpinnerBudgetType == null) {
        break missingId;
      }

      id = R.id.f_settings_spinner_currency_type;
      Spinner fSettingsSpinnerCurrencyType = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsSpinnerCurrencyType == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_app_version;
      AppCompatTextView fSettingsTextviewAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewAppVersion == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_backup;
      AppCompatTextView fSettingsTextviewBackup = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewBackup == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_default;
      AppCompatTextView fSettingsTextviewDefault = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewDefault == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_export_report;
      AppCompatTextView fSettingsTextviewExportReport = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewExportReport == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_last_sync;
      AppCompatTextView fSettingsTextviewLastSync = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewLastSync == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_more_apps;
      AppCompatTextView fSettingsTextviewMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewMoreApps == null) {
        break missingId;
      }

      // The passcode-off and passcode-on text views are two separate ids, and each must be present
      // on its own.
      id = R.id.f_settings_textview_passcode_off;
      AppCompatTextView fSettingsTextviewPasscodeOff = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewPasscodeOff == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_passcode_on;
      AppCompatTextView fSettingsTextviewPasscodeOn = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewPasscodeOn == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_policy;
      AppCompatTextView fSettingsTextviewPolicy = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewPolicy == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_send_feedback;
      AppCompatTextView fSettingsTextviewSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewSendFeedback == null) {
        break missingId;
      }

      id = R.id.f_settings_textview_sync_now;
      AppCompatTextView fSettingsTextviewSyncNow = ViewBindings.findChildViewById(rootView, id);
      if (fSettingsTextviewSyncNow == null) {
        break missingId;
      }

      id = R.id.imgAutoSync;
      AppCompatImageView imgAutoSync = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoSync == null) {
        break missingId;
      }

      id = R.id.imgReadSms;
      AppCompatImageView imgReadSms = ViewBindings.findChildViewById(rootView, id);
      if (imgReadSms == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById searches only below rootView and
      // would not match the root's own id. This cast runs before spnLanguage is checked, so a root
      // of another type throws ClassCastException here, not the missing-view error. id is not
      // updated for this step.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // Last required lookup. If spnLanguage is missing, the block is left after every other view
      // has been found.
      id = R.id.spnLanguage;
      Spinner spnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (spnLanguage == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through scrollView, as a public field, so both
      // hold the same instance.
      return new FragmentSettingsBinding((NestedScrollView) rootView, fSettingsLinearPasscode,
          fSettingsLinearUpgrade, fSettingsRelativeAutoSync, fSettingsRelativeBudget,
          fSettingsRelativePasscode, fSettingsRelativeReadSms, fSettingsSpinnerBudgetType,
          fSettingsSpinnerCurrencyType, fSettingsTextviewAppVersion, fSettingsTextviewBackup,
          fSettingsTextviewDefault, fSettingsTextviewExportReport, fSettingsTextviewLastSync,
          fSettingsTextviewMoreApps, fSettingsTextviewPasscodeOff, fSettingsTextviewPasscodeOn,
          fSettingsTextviewPolicy, fSettingsTextviewSendFeedback, fSettingsTextviewSyncNow,
          imgAutoSync, imgReadSms, scrollView, spnLanguage);
    }
    // id holds the failed lookup's value, because each step assigns id before searching.
    // getResourceName turns it into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a binding with
    // null fields, which keeps the non-null field annotations true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
