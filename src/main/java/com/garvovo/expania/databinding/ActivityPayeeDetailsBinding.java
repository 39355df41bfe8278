/*
 * Binds the activity_payee_details layout rooted at a LinearLayout, giving typed access to seven
 * views: a LinearLayout, an ImageView, a RecyclerView, a TextView and three AppCompatTextViews.
 * inflate leads to bind, which checks the ids in a fixed order and only then calls the private
 * constructor. A single absent view aborts the whole bind with that view's id.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ActivityPayeeDetailsBinding implements ViewBinding {
  /**
   * The layout root as passed to bind, cast to LinearLayout; it is distinct from
   * aAccountDetailsLinearStartBalance, which is a LinearLayout found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aAccountDetailsLinearStartBalance;

  @NonNull
  public final ImageView aCashFlowDetailsImageviewClose;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView aCashFlowDetailsRecyclerview;

  @NonNull
  public final TextView aCashFlowDetailsTextviewTitle;

  @NonNull
  public final AppCompatTextView aCashFlowDetailsTextviewTotalExpense;

  @NonNull
  public final AppCompatTextView aCashFlowDetailsTextviewTotalIncome;

  @NonNull
  public final AppCompatTextView tvPayeeName;

  /**
   * Private constructor that only stores references; every null check happens in bind before it is
   * called.
   */
  private ActivityPayeeDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aAccountDetailsLinearStartBalance,
      @NonNull ImageView aCashFlowDetailsImageviewClose,
      @NonNull RecyclerView aCashFlowDetailsRecyclerview,
      @NonNull TextView aCashFlowDetailsTextviewTitle,
      @NonNull AppCompatTextView aCashFlowDetailsTextviewTotalExpense,
      @NonNull AppCompatTextView aCashFlowDetailsTextviewTotalIncome,
      @NonNull AppCompatTextView tvPayeeName) {
    this.rootView = rootView;
    this.aAccountDetailsLinearStartBalance = aAccountDetailsLinearStartBalance;
    this.aCashFlowDetailsImageviewClose = aCashFlowDetailsImageviewClose;
    this.aCashFlowDetailsRecyclerview = aCashFlowDetailsRecyclerview;
    this.aCashFlowDetailsTextviewTitle = aCashFlowDetailsTextviewTitle;
    this.aCashFlowDetailsTextviewTotalExpense = aCashFlowDetailsTextviewTotalExpense;
    this.aCashFlowDetailsTextviewTotalIncome = aCashFlowDetailsTextviewTotalIncome;
    this.tvPayeeName = tvPayeeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind needs;
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_payee_details, parent, false);
    // Requires a non-null parent when true; a null parent here throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayeeDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labelled block used as an early exit: each null result breaks with id naming the view at
    // fault, so the throw below reports exactly one id, the first one missing in this order.
    missingId: {
      id = R.id.a_account_details_linear_start_balance;
      LinearLayout aAccountDetailsLinearStartBalance = ViewBindings.findChildViewById(rootView, id);
      if (aAccountDetailsLinearStartBalance == null) {
        break missingId;
      }

      id = R.id.a_cash_flow_details_imageview_close;
      ImageView aCashFlowDetailsImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aCashFlowDetailsImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_cash_flow_details_recyclerview;
      RecyclerView aCashFlowDetailsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (aCashFlowDetailsRecyclerview == null) {
        break missingId;
      }

      id = R.id.a_cash_flow_details_textview_title;
      // Declared as a plain TextView, so any TextView subclass under this id is accepted, while
      // the two total fields below require AppCompatTextView.
      TextView aCashFlowDetailsTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (aCashFlowDetailsTextviewTitle == null) {
        break missingId;
      }

      id = R.id.a_cash_flow_details_textview_total_expense;
      AppCompatTextView aCashFlowDetailsTextviewTotalExpense = ViewBindings.findChildViewById(rootView, id);
      if (aCashFlowDetailsTextviewTotalExpense == null) {
        break missingId;
      }

      id = R.id.a_cash_flow_details_textview_total_income;
      AppCompatTextView aCashFlowDetailsTextviewTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (aCashFlowDetailsTextviewTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvPayeeName;
      AppCompatTextView tvPayeeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayeeName == null) {
        break missingId;
      }

      // Reached only with all seven views non-null; the root cast is the last check and throws
      // ClassCastException for a root that is not a LinearLayout.
      return new ActivityPayeeDetailsBinding((LinearLayout) rootView,
          aAccountDetailsLinearStartBalance, aCashFlowDetailsImageviewClose,
          aCashFlowDetailsRecyclerview, aCashFlowDetailsTextviewTitle,
          aCashFlowDetailsTextviewTotalExpense, aCashFlowDetailsTextviewTotalIncome, tvPayeeName);
    }
    // Converts the failing id to its resource name for a readable message before throwing
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
