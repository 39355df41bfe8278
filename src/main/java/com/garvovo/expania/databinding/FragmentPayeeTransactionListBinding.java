/*
 * Binds the fragment_payee_transaction_list layout, a LinearLayout root holding a single required
 * RecyclerView. The inflate overloads inflate the layout and delegate to bind. bind either returns
 * the holder or throws NullPointerException naming the missing ID.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentPayeeTransactionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never reassigned; bind guarantees it is non-null.
   */
  @NonNull
  public final RecyclerView rvPayeeTransactionList;

  private FragmentPayeeTransactionListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPayeeTransactionList) {
    this.rootView = rootView;
    this.rvPayeeTransactionList = rvPayeeTransactionList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayeeTransactionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayeeTransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView when the flag
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payee_transaction_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayeeTransactionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the only ID that can ever be reported is rv_payee_transaction_list.
    missingId: {
      id = R.id.rv_payee_transaction_list;
      RecyclerView rvPayeeTransactionList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayeeTransactionList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the lookup
      // has already succeeded.
      return new FragmentPayeeTransactionListBinding((LinearLayout) rootView,
          rvPayeeTransactionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
