/*
 * Binds the activity_login layout: a RelativeLayout root with one required FrameLayout,
 * a_login_content_frame. inflate produces the tree, and bind checks that the frame exists before
 * building the binding.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout aLoginContentFrame;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout aLoginContentFrame) {
    this.rootView = rootView;
    this.aLoginContentFrame = aLoginContentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is unattached and carries no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind needs; a parent given here
    // only shapes layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Only one id is checked, so reaching the throw below means a_login_content_frame was not
    // found under the root.
    missingId: {
      id = R.id.a_login_content_frame;
      FrameLayout aLoginContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (aLoginContentFrame == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, aLoginContentFrame);
    }
    // The message joins a fixed prefix with the resource name of the id, so it ends with the
    // view's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
