/*
 * Binds the fragment_privacy_policy layout, a RelativeLayout root with a required ProgressBar and
 * WebView. Either inflate overload inflates the layout and passes the root to bind. bind checks
 * the two children in order, builds the holder, or throws naming the first ID not found.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar fPrivacyPolicyProgressbar;

  @NonNull
  public final WebView fPrivacyPolicyWebView;

  /**
   * Private, so bind is the only caller, and it calls only after both children were found.
   */
  private FragmentPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar fPrivacyPolicyProgressbar, @NonNull WebView fPrivacyPolicyWebView) {
    this.rootView = rootView;
    this.fPrivacyPolicyProgressbar = fPrivacyPolicyProgressbar;
    this.fPrivacyPolicyWebView = fPrivacyPolicyWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root proper layout params without attaching it; addView below
    // attaches it on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it identifies the failed one.
    missingId: {
      // The progress bar is checked first: if both views are missing, the message names
      // f_privacy_policy_progressbar.
      id = R.id.f_privacy_policy_progressbar;
      ProgressBar fPrivacyPolicyProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fPrivacyPolicyProgressbar == null) {
        break missingId;
      }

      id = R.id.f_privacy_policy_web_view;
      WebView fPrivacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (fPrivacyPolicyWebView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentPrivacyPolicyBinding((RelativeLayout) rootView, fPrivacyPolicyProgressbar,
          fPrivacyPolicyWebView);
    }
    // Builds the full resource name for the message, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
