/*
 * Binds the views of the dialog_privacy_policy layout to typed fields. The inflate overloads
 * create the view tree and pass its root to bind. bind finds the close image, progress bar and web
 * view by id and wraps them with the root cast to LinearLayout. Callers then reach these views
 * through the public final fields.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class DialogPrivacyPolicyBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final ImageView dPrivacyPolicyImageviewClose;

  @NonNull
  public final ProgressBar dPrivacyPolicyProgressbar;

  @NonNull
  public final WebView dPrivacyPolicyWebView;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dPrivacyPolicyImageviewClose,
      @NonNull ProgressBar dPrivacyPolicyProgressbar, @NonNull WebView dPrivacyPolicyWebView) {
    this.rootView = rootView;
    this.dPrivacyPolicyImageviewClose = dPrivacyPolicyImageviewClose;
    this.dPrivacyPolicyProgressbar = dPrivacyPolicyProgressbar;
    this.dPrivacyPolicyWebView = dPrivacyPolicyWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView below. Passing attachToParent as true
    // with a null parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // findChildViewById is generic, so each result is cast to the declared type on assignment. An
    // id that exists but belongs to a view of another type fails with ClassCastException rather
    // than reaching the missing-view path.
    missingId: {
      id = R.id.d_privacy_policy_imageview_close;
      ImageView dPrivacyPolicyImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (dPrivacyPolicyImageviewClose == null) {
        break missingId;
      }

      id = R.id.d_privacy_policy_progressbar;
      ProgressBar dPrivacyPolicyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (dPrivacyPolicyProgressbar == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the close image and progress bar were both
      // found.
      id = R.id.d_privacy_policy_web_view;
      WebView dPrivacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (dPrivacyPolicyWebView == null) {
        break missingId;
      }

      return new DialogPrivacyPolicyBinding((LinearLayout) rootView,
          dPrivacyPolicyImageviewClose, dPrivacyPolicyProgressbar, dPrivacyPolicyWebView);
    }
    // The id reported is the last one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
