/*
 * Gives typed, final references to 36 child views of the activity_add_transaction layout and to
 * its root LinearLayout. Data moves one way. Either inflate builds the tree from
 * R.layout.activity_add_transaction, optionally adds it to a parent and passes it to bind, or a
 * caller hands an already inflated tree straight to bind. bind looks up every id in a fixed order
 * and builds the object only if all are found; otherwise it throws and names the first absent id.
 * Nothing changes after construction, so a binding stays tied to the tree it was made from.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.garvovo.expania.views.AnimatedTextView;
import com.garvovo.expania.views.CustomCalculatorView;

/**
 * Instances come only through bind, since the constructor is private; the ViewBinding interface it
 * implements asks only for getRoot.
 */
public final class ActivityAddTransactionBinding implements ViewBinding {
  /**
   * The top of the tree, typed LinearLayout because bind casts the given root to that class; it
   * stays private and is exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is a descendant found by id in bind and is never null, because
   * bind throws instead of building a binding when any lookup returns null; being final, none can
   * be pointed at another view later.
   */
  @NonNull
  public final EditText aAddTransactionEdittextAmount;

  @NonNull
  public final EditText aAddTransactionEdittextNote;

  /**
   * An AutoCompleteTextView, so suggestions need an adapter from the caller; this class sets none.
   */
  @NonNull
  public final AutoCompleteTextView aAddTransactionEdittextPayee;

  @NonNull
  public final ImageView aAddTransactionImageviewCategoryIcon;

  @NonNull
  public final ImageView aAddTransactionImageviewClose;

  /**
   * Typed as the app's AnimatedTextView even though the name says imageview, as are the plus and
   * transfer fields below; code that treats them as ImageView won't compile.
   */
  @NonNull
  public final AnimatedTextView aAddTransactionImageviewMinus;

  @NonNull
  public final AnimatedTextView aAddTransactionImageviewPlus;

  @NonNull
  public final ImageView aAddTransactionImageviewSave;

  @NonNull
  public final AnimatedTextView aAddTransactionImageviewTransfer;

  @NonNull
  public final LinearLayout aAddTransactionLinearTranslationType;

  /**
   * Only the view is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView aAddTransactionRecyclerviewPhotos;

  @NonNull
  public final RelativeLayout aAddTransactionRelativeAccount;

  @NonNull
  public final RelativeLayout aAddTransactionRelativeFromAccount;

  @NonNull
  public final RelativeLayout aAddTransactionRelativeToAccount;

  /**
   * No adapter or selection listener is set on this Spinner here.
   */
  @NonNull
  public final Spinner aAddTransactionSpinnerRecurring;

  @NonNull
  public final TextView aAddTransactionTextviewAccount;

  @NonNull
  public final TextView aAddTransactionTextviewAccountBalance;

  @NonNull
  public final TextView aAddTransactionTextviewCategory;

  @NonNull
  public final TextView aAddTransactionTextviewCleared;

  @NonNull
  public final TextView aAddTransactionTextviewCurrency;

  @NonNull
  public final TextView aAddTransactionTextviewDate;

  @NonNull
  public final TextView aAddTransactionTextviewFromAccount;

  @NonNull
  public final TextView aAddTransactionTextviewFromAccountBalance;

  @NonNull
  public final TextView aAddTransactionTextviewPhoto;

  @NonNull
  public final TextView aAddTransactionTextviewTitle;

  @NonNull
  public final TextView aAddTransactionTextviewToAccount;

  @NonNull
  public final TextView aAddTransactionTextviewToAccountBalance;

  /**
   * Declared as plain View, so only base View methods work without a cast; the same holds for the
   * category and to-account views below.
   */
  @NonNull
  public final View aAddTransactionViewAccount;

  @NonNull
  public final View aAddTransactionViewCategory;

  @NonNull
  public final View aAddTransactionViewToAccount;

  /**
   * The app's own calculator view; the binding only holds the reference and wires nothing between
   * it and the amount field.
   */
  @NonNull
  public final CustomCalculatorView customCalculatorView;

  /**
   * Distinct from aAddTransactionImageviewClose: each has its own id, and bind requires both to be
   * present.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final LinearLayout linearContent;

  /**
   * Holds the container view, not any fragment placed in it; a fragment inside has to be fetched
   * through a FragmentManager.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView textviewPlace;

  /**
   * Stores each argument as given with no checks, relying on bind having rejected nulls first.
   * Many parameters share a type (13 are TextView), so swapping two of the same type still
   * compiles but silently crosses the fields.
   */
  private ActivityAddTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText aAddTransactionEdittextAmount, @NonNull EditText aAddTransactionEdittextNote,
      @NonNull AutoCompleteTextView aAddTransactionEdittextPayee,
      @NonNull ImageView aAddTransactionImageviewCategoryIcon,
      @NonNull ImageView aAddTransactionImageviewClose,
      @NonNull AnimatedTextView aAddTransactionImageviewMinus,
      @NonNull AnimatedTextView aAddTransactionImageviewPlus,
      @NonNull ImageView aAddTransactionImageviewSave,
      @NonNull AnimatedTextView aAddTransactionImageviewTransfer,
      @NonNull LinearLayout aAddTransactionLinearTranslationType,
      @NonNull RecyclerView aAddTransactionRecyclerviewPhotos,
      @NonNull RelativeLayout aAddTransactionRelativeAccount,
      @NonNull RelativeLayout aAddTransactionRelativeFromAccount,
      @NonNull RelativeLayout aAddTransactionRelativeToAccount,
      @NonNull Spinner aAddTransactionSpinnerRecurring,
      @NonNull TextView aAddTransactionTextviewAccount,
      @NonNull TextView aAddTransactionTextviewAccountBalance,
      @NonNull TextView aAddTransactionTextviewCategory,
      @NonNull TextView aAddTransactionTextviewCleared,
      @NonNull TextView aAddTransactionTextviewCurrency,
      @NonNull TextView aAddTransactionTextviewDate,
      @NonNull TextView aAddTransactionTextviewFromAccount,
      @NonNull TextView aAddTransactionTextviewFromAccountBalance,
      @NonNull TextView aAddTransactionTextviewPhoto,
      @NonNull TextView aAddTransactionTextviewTitle,
      @NonNull TextView aAddTransactionTextviewToAccount,
      @NonNull TextView aAddTransactionTextviewToAccountBalance,
      @NonNull View aAddTransactionViewAccount, @NonNull View aAddTransactionViewCategory,
      @NonNull View aAddTransactionViewToAccount,
      @NonNull CustomCalculatorView customCalculatorView, @NonNull ImageView imgClose,
      @NonNull ImageView imgLocation, @NonNull LinearLayout linearContent,
      @NonNull FragmentContainerView map, @NonNull TextView textviewPlace) {
    this.rootView = rootView;
    this.aAddTransactionEdittextAmount = aAddTransactionEdittextAmount;
    this.aAddTransactionEdittextNote = aAddTransactionEdittextNote;
    this.aAddTransactionEdittextPayee = aAddTransactionEdittextPayee;
    this.aAddTransactionImageviewCategoryIcon = aAddTransactionImageviewCategoryIcon;
    this.aAddTransactionImageviewClose = aAddTransactionImageviewClose;
    this.aAddTransactionImageviewMinus = aAddTransactionImageviewMinus;
    this.aAddTransactionImageviewPlus = aAddTransactionImageviewPlus;
    this.aAddTransactionImageviewSave = aAddTransactionImageviewSave;
    this.aAddTransactionImageviewTransfer = aAddTransactionImageviewTransfer;
    this.aAddTransactionLinearTranslationType = aAddTransactionLinearTranslationType;
    this.aAddTransactionRecyclerviewPhotos = aAddTransactionRecyclerviewPhotos;
    this.aAddTransactionRelativeAccount = aAddTransactionRelativeAccount;
    this.aAddTransactionRelativeFromAccount = aAddTransactionRelativeFromAccount;
    this.aAddTransactionRelativeToAccount = aAddTransactionRelativeToAccount;
    this.aAddTransactionSpinnerRecurring = aAddTransactionSpinnerRecurring;
    this.aAddTransactionTextviewAccount = aAddTransactionTextviewAccount;
    this.aAddTransactionTextviewAccountBalance = aAddTransactionTextviewAccountBalance;
    this.aAddTransactionTextviewCategory = aAddTransactionTextviewCategory;
    this.aAddTransactionTextviewCleared = aAddTransactionTextviewCleared;
    this.aAddTransactionTextviewCurrency = aAddTransactionTextviewCurrency;
    this.aAddTransactionTextviewDate = aAddTransactionTextviewDate;
    this.aAddTransactionTextviewFromAccount = aAddTransactionTextviewFromAccount;
    this.aAddTransactionTextviewFromAccountBalance = aAddTransactionTextviewFromAccountBalance;
    this.aAddTransactionTextviewPhoto = aAddTransactionTextviewPhoto;
    this.aAddTransactionTextviewTitle = aAddTransactionTextviewTitle;
    this.aAddTransactionTextviewToAccount = aAddTransactionTextviewToAccount;
    this.aAddTransactionTextviewToAccountBalance = aAddTransactionTextviewToAccountBalance;
    this.aAddTransactionViewAccount = aAddTransactionViewAccount;
    this.aAddTransactionViewCategory = aAddTransactionViewCategory;
    this.aAddTransactionViewToAccount = aAddTransactionViewToAccount;
    this.customCalculatorView = customCalculatorView;
    this.imgClose = imgClose;
    this.imgLocation = imgLocation;
    this.linearContent = linearContent;
    this.map = map;
    this.textviewPlace = textviewPlace;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get LinearLayout methods
   * without a cast; it is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching. With no parent,
   * LayoutInflater can't turn the root's layout_ attributes into LayoutParams, so the root carries
   * none from XML until it is added somewhere.
   */
  @NonNull
  public static ActivityAddTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAddTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's LayoutParams from parent
    // without adding it; adding is left to the next step.
    View root = inflater.inflate(R.layout.activity_add_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required id; when attachToParent is true, the
    // root is already inside parent by the time that happens.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate; the tree must contain every id below and
   * its root must be a LinearLayout.
   */
  @NonNull
  public static ActivityAddTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in field order and stop at the first null, so only one id is ever reported: if
    // both the note field and the map container are absent, the message names
    // a_add_transaction_edittext_note.
    missingId: {
      id = R.id.a_add_transaction_edittext_amount;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches or rootView is not a ViewGroup. Its result type is taken from
      // the variable, so a view with this id of another class throws ClassCastException here
      // instead of breaking out.
      EditText aAddTransactionEdittextAmount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionEdittextAmount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_edittext_note;
      EditText aAddTransactionEdittextNote = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionEdittextNote == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_edittext_payee;
      // AutoCompleteTextView is a subclass of EditText, so a plain EditText under this id would
      // fail the assignment with ClassCastException.
      AutoCompleteTextView aAddTransactionEdittextPayee = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionEdittextPayee == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_category_icon;
      ImageView aAddTransactionImageviewCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewCategoryIcon == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_close;
      ImageView aAddTransactionImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_minus;
      // Expects an AnimatedTextView; an ImageView under this id would throw ClassCastException
      // rather than being reported as missing.
      AnimatedTextView aAddTransactionImageviewMinus = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewMinus == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_plus;
      AnimatedTextView aAddTransactionImageviewPlus = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewPlus == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_save;
      ImageView aAddTransactionImageviewSave = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewSave == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_imageview_transfer;
      AnimatedTextView aAddTransactionImageviewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionImageviewTransfer == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_linear_translation_type;
      LinearLayout aAddTransactionLinearTranslationType = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionLinearTranslationType == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_recyclerview_photos;
      RecyclerView aAddTransactionRecyclerviewPhotos = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionRecyclerviewPhotos == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_relative_account;
      RelativeLayout aAddTransactionRelativeAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionRelativeAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_relative_from_account;
      RelativeLayout aAddTransactionRelativeFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionRelativeFromAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_relative_to_account;
      RelativeLayout aAddTransactionRelativeToAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionRelativeToAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_spinner_recurring;
      Spinner aAddTransactionSpinnerRecurring = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionSpinnerRecurring == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_account;
      TextView aAddTransactionTextviewAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_account_balance;
      TextView aAddTransactionTextviewAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewAccountBalance == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_category;
      TextView aAddTransactionTextviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewCategory == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_cleared;
      TextView aAddTransactionTextviewCleared = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewCleared == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_currency;
      TextView aAddTransactionTextviewCurrency = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewCurrency == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_date;
      TextView aAddTransactionTextviewDate = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewDate == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_from_account;
      TextView aAddTransactionTextviewFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewFromAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_from_account_balance;
      TextView aAddTransactionTextviewFromAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewFromAccountBalance == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_photo;
      TextView aAddTransactionTextviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewPhoto == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_title;
      TextView aAddTransactionTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewTitle == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_to_account;
      TextView aAddTransactionTextviewToAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewToAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_textview_to_account_balance;
      TextView aAddTransactionTextviewToAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionTextviewToAccountBalance == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_view_account;
      View aAddTransactionViewAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionViewAccount == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_view_category;
      View aAddTransactionViewCategory = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionViewCategory == null) {
        break missingId;
      }

      id = R.id.a_add_transaction_view_to_account;
      View aAddTransactionViewToAccount = ViewBindings.findChildViewById(rootView, id);
      if (aAddTransactionViewToAccount == null) {
        break missingId;
      }

      id = R.id.customCalculatorView;
      CustomCalculatorView customCalculatorView = ViewBindings.findChildViewById(rootView, id);
      if (customCalculatorView == null) {
        break missingId;
      }

      // Looked up apart from a_add_transaction_imageview_close; both ids must resolve.
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.map;
      // The container is found as soon as the layout is inflated; whether a fragment sits in it
      // doesn't affect this lookup.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.textview_place;
      TextView textviewPlace = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlace == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The cast runs last, so a tree missing a child
      // reports the missing id, while a complete tree whose root isn't a LinearLayout throws
      // ClassCastException here.
      return new ActivityAddTransactionBinding((LinearLayout) rootView,
          aAddTransactionEdittextAmount, aAddTransactionEdittextNote, aAddTransactionEdittextPayee,
          aAddTransactionImageviewCategoryIcon, aAddTransactionImageviewClose,
          aAddTransactionImageviewMinus, aAddTransactionImageviewPlus, aAddTransactionImageviewSave,
          aAddTransactionImageviewTransfer, aAddTransactionLinearTranslationType,
          aAddTransactionRecyclerviewPhotos, aAddTransactionRelativeAccount,
          aAddTransactionRelativeFromAccount, aAddTransactionRelativeToAccount,
          aAddTransactionSpinnerRecurring, aAddTransactionTextviewAccount,
          aAddTransactionTextviewAccountBalance, aAddTransactionTextviewCategory,
          aAddTransactionTextviewCleared, aAddTransactionTextviewCurrency,
          aAddTransactionTextviewDate, aAddTransactionTextviewFromAccount,
          aAddTransactionTextviewFromAccountBalance, aAddTransactionTextviewPhoto,
          aAddTransactionTextviewTitle, aAddTransactionTextviewToAccount,
          aAddTransactionTextviewToAccountBalance, aAddTransactionViewAccount,
          aAddTransactionViewCategory, aAddTransactionViewToAccount, customCalculatorView,
          imgClose, imgLocation, linearContent, map, textviewPlace);
    }
    // Runs only after a break. getResourceName gives the full package:type/name form, for instance
    // com.garvovo.expania:id/map when the map container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of both inflate methods without
    // being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
