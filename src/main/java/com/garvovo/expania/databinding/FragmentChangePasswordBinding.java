/*
 * Holds typed references to the password-change layout: old, new and confirm password fields and
 * an update text view under a NestedScrollView root. inflate builds the tree and hands the root to
 * bind, which finds the four children by id and throws on the first one absent. Fields are set
 * once in the private constructor, so a built instance never has a null view.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed as TextView, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView fChangPsdButtonUpdate;

  @NonNull
  public final MaterialEditText fChangPsdEdittextConfirmPsd;

  @NonNull
  public final MaterialEditText fChangPsdEdittextNewPsd;

  @NonNull
  public final MaterialEditText fChangPsdEdittextOldPsd;

  private FragmentChangePasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView fChangPsdButtonUpdate,
      @NonNull MaterialEditText fChangPsdEdittextConfirmPsd,
      @NonNull MaterialEditText fChangPsdEdittextNewPsd,
      @NonNull MaterialEditText fChangPsdEdittextOldPsd) {
    this.rootView = rootView;
    this.fChangPsdButtonUpdate = fChangPsdButtonUpdate;
    this.fChangPsdEdittextConfirmPsd = fChangPsdEdittextConfirmPsd;
    this.fChangPsdEdittextNewPsd = fChangPsdEdittextNewPsd;
    this.fChangPsdEdittextOldPsd = fChangPsdEdittextOldPsd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; when attachToParent is true the root is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_chang_psd_button_update;
      // Lookups run in this order, so with several views missing the error always names the update
      // view's id first.
      TextView fChangPsdButtonUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fChangPsdButtonUpdate == null) {
        break missingId;
      }

      id = R.id.f_chang_psd_edittext_confirm_psd;
      MaterialEditText fChangPsdEdittextConfirmPsd = ViewBindings.findChildViewById(rootView, id);
      if (fChangPsdEdittextConfirmPsd == null) {
        break missingId;
      }

      id = R.id.f_chang_psd_edittext_new_psd;
      MaterialEditText fChangPsdEdittextNewPsd = ViewBindings.findChildViewById(rootView, id);
      if (fChangPsdEdittextNewPsd == null) {
        break missingId;
      }

      id = R.id.f_chang_psd_edittext_old_psd;
      MaterialEditText fChangPsdEdittextOldPsd = ViewBindings.findChildViewById(rootView, id);
      if (fChangPsdEdittextOldPsd == null) {
        break missingId;
      }

      // The root is cast, not searched for, since the child search does not match the root;
      // another root type throws ClassCastException.
      return new FragmentChangePasswordBinding((NestedScrollView) rootView, fChangPsdButtonUpdate,
          fChangPsdEdittextConfirmPsd, fChangPsdEdittextNewPsd, fChangPsdEdittextOldPsd);
    }
    // For example, a layout lacking only the old-password field passes three lookups and reports
    // that field's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
