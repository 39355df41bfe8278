/*
 * Binds the add-account layout to typed view references. inflate builds
 * R.layout.activity_add_account and passes the root to bind, which resolves sixteen required
 * children by id in a fixed order. If every lookup succeeds, the private constructor stores them
 * in public final fields. Otherwise bind throws, naming the first missing id. The root itself is
 * exposed through getRoot and must be a LinearLayout.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedTextView;
import com.garvovo.expania.views.CustomCalculatorView;

/**
 * Every public field maps one id in activity_add_account to its declared view class; the field
 * types, not the names, decide which methods callers can use.
 */
public final class ActivityAddAccountBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out through getRoot; bind casts it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText aAddAccountEdittextAccountName;

  @NonNull
  public final EditText aAddAccountEdittextBalance;

  @NonNull
  public final ImageView aAddAccountImageviewBackground;

  @NonNull
  public final ImageView aAddAccountImageviewCategoryIcon;

  @NonNull
  public final ImageView aAddAccountImageviewClose;

  /**
   * Declared as AnimatedTextView even though the id mentions an image view, so callers must treat
   * it with the AnimatedTextView API.
   */
  @NonNull
  public final AnimatedTextView aAddAccountImageviewMinus;

  /**
   * Same declared type as the minus field; a layout element of another class would make the
   * generic lookup in bind fail with a ClassCastException.
   */
  @NonNull
  public final AnimatedTextView aAddAccountImageviewPlus;

  @NonNull
  public final ImageView aAddAccountImageviewSave;

  @NonNull
  public final TextView aAddAccountTextviewAddBalance;

  @NonNull
  public final TextView aAddAccountTextviewCleared;

  @NonNull
  public final TextView aAddAccountTextviewDate;

  @NonNull
  public final TextView aAddAccountTextviewTitle;

  @NonNull
  public final TextView aAddAccountTextviewType;

  @NonNull
  public final LinearLayout aAddTransactionLinearTranslationType;

  @NonNull
  public final TextView aAddTransactionTextviewCurrency;

  /**
   * Typed CustomCalculatorView; the binding does not check that the id name matches the class.
   */
  @NonNull
  public final CustomCalculatorView aCalendarView;

  /**
   * A RelativeLayout nested inside the LinearLayout root, looked up like any other child.
   */
  @NonNull
  public final RelativeLayout relativeAddAccountBackground;

  private ActivityAddAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aAddAccountEdittextAccountName, @NonNull EditText aAddAccountEdittextBalance,
      @NonNull ImageView aAddAccountImageviewBackground, @NonNull ImageView aAddAccountImageviewCategoryIcon,
      @NonNull ImageView aAddAccountImageviewClose, @NonNull AnimatedTextView aAddAccountImageviewMinus,
      @NonNull AnimatedTextView aAddAccountImageviewPlus, @NonNull ImageView aAddAccountImageviewSave,
      @NonNull TextView aAddAccountTextviewAddBalance, @NonNull TextView aAddAccountTextviewCleared,
      @NonNull TextView aAddAccountTextviewDate, @NonNull TextView aAddAccountTextviewTitle,
      @NonNull TextView aAddAccountTextviewType,
      @NonNull LinearLayout aAddTransactionLinearTranslationType,
      @NonNull TextView aAddTransactionTextviewCurrency, @NonNull CustomCalculatorView aCalendarView,
      @NonNull RelativeLayout relativeAddAccountBackground) {
    this.rootView = rootView;
    this.aAddAccountEdittextAccountName = aAddAccountEdittextAccountName;
    this.aAddAccountEdittextBalance = aAddAccountEdittextBalance;
    this.aAddAccountImageviewBackground = aAddAccountImageviewBackground;
    this.aAddAccountImageviewCategoryIcon = aAddAccountImageviewCategoryIcon;
    this.aAddAccountImageviewClose = aAddAccountImageviewClose;
    this.aAddAccountImageviewMinus = aAddAccountImageviewMinus;
    this.aAddAccountImageviewPlus = aAddAccountImageviewPlus;
    this.aAddAccountImageviewSave = aAddAccountImageviewSave;
    this.aAddAccountTextviewAddBalance = aAddAccountTextviewAddBalance;
    this.aAddAccountTextviewCleared = aAddAccountTextviewCleared;
    this.aAddAccountTextviewDate = aAddAccountTextviewDate;
    this.aAddAccountTextviewTitle = aAddAccountTextviewTitle;
    this.aAddAccountTextviewType = aAddAccountTextviewType;
    this.aAddTransactionLinearTranslationType = aAddTransactionLinearTranslationType;
    this.aAddTransactionTextviewCurrency = aAddTransactionTextviewCurrency;
    this.aCalendarView = aCalendarView;
    this.relativeAddAccountBackground = relativeAddAccountBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attach, so the root's layout_ attributes have no
   * container to turn them into LayoutParams.
   */
  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true and adds the root manually afterwards;
    // bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_add_account, parent, false);
    // A true flag with a null parent throws at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children one after another, reassigning id before each lookup so that the break
   * leaves the failing id behind. For example, if only the balance field were absent, id would
   * hold R.id.a_add_account_edittext_balance and the account-name view found before it would be
   * dropped.
   */
  @NonNull
  public static ActivityAddAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.a_add_account_edittext_account_name;
      // Returns null rather than throwing when nothing under rootView carries this id, which the
      // null check turns into a break.
      EditText aAddAccountEdittextAccountName = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountEdittextAccountName == null) {
        break missingId;
      }

      id = R.id.a_add_account_edittext_balance;
      EditText aAddAccountEdittextBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountEdittextBalance == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_background;
      ImageView aAddAccountImageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewBackground == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_category_icon;
      ImageView aAddAccountImageviewCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewCategoryIcon == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_close;
      ImageView aAddAccountImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_minus;
      AnimatedTextView aAddAccountImageviewMinus = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewMinus == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_plus;
      AnimatedTextView aAddAccountImageviewPlus = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewPlus == null) {
        break missingId;
      }

      id = R.id.a_add_account_imageview_save;
      ImageView aAddAccountImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountImageviewSave == null) {
        break missingId;
      }

      id = R.id.a_add_account_textview_add_balance;
      TextView aAddAccountTextviewAddBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewAddBalance == null) {
        break missingId;
      }

      id = R.id.a_add_account_textview_cleared;
      TextView aAddAccountTextviewCleared = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewCleared == null) {
        break missingId;
      }

      id = R.id.a_add_account_textview_date;
      TextView aAddAccountTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewDate == null) {
        break missingId;
      }

      id = R.id.a_add_account_textview_title;
      TextView aAddAccountTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewTitle == null) {
        break missingId;
      }

      id = R.id.a_add_account_textview_type;
      TextView aAddAccountTextviewType = ViewBindings.findChildViewById(rootView, id);
      if (aAddAccountTextviewType == null) {
        break missingId;
      }

      // Ids with the a_add_transaction_ prefix are still required here; removing them from this
      // layout makes bind throw.
      id = R.id.a_add_transaction_linear_translation_type;
      LinearLayout aAddTransactionLinearTranslationType = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionLinearTranslationType == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_currency;
      TextView aAddTransactionTextviewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewCurrency == null) {
        break missingId;
      }

      // The id reads as a calendar while the declared type is CustomCalculatorView; the lookup
      // assigns whatever view carries this id to that type.
      id = R.id.a_calendar_view;
      CustomCalculatorView aCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (aCalendarView == null) {
        break missingId;
      }

      id = R.id.relative_add_account_background;
      RelativeLayout relativeAddAccountBackground = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddAccountBackground == null) {
        break missingId;
      }

      // Runs only after all sixteen checks pass; the cast requires rootView to be a LinearLayout
      // and throws ClassCastException otherwise.
      return new ActivityAddAccountBinding((LinearLayout) rootView, aAddAccountEdittextAccountName,
          aAddAccountEdittextBalance, aAddAccountImageviewBackground,
          aAddAccountImageviewCategoryIcon, aAddAccountImageviewClose, aAddAccountImageviewMinus,
          aAddAccountImageviewPlus, aAddAccountImageviewSave, aAddAccountTextviewAddBalance,
          aAddAccountTextviewCleared, aAddAccountTextviewDate, aAddAccountTextviewTitle,
          aAddAccountTextviewType, aAddTransactionLinearTranslationType,
          aAddTransactionTextviewCurrency, aCalendarView, relativeAddAccountBackground);
    }
    // Looks up the full resource name of the id that caused the break, so the message names the
    // view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, which keeps the missing-view failure at bind time rather
    // than leaving a null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
