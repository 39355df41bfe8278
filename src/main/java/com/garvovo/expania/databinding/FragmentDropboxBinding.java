/*
 * Holds typed references to the two text views of the backup and restore layout under a
 * LinearLayout root. inflate builds the tree and calls bind, which finds both children by id and
 * throws naming the first one absent.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovo.expania.R;

public final class FragmentDropboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fDropboxTextviewBackup;

  @NonNull
  public final TextView fDropboxTextviewRestore;

  private FragmentDropboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fDropboxTextviewBackup, @NonNull TextView fDropboxTextviewRestore) {
    this.rootView = rootView;
    this.fDropboxTextviewBackup = fDropboxTextviewBackup;
    this.fDropboxTextviewRestore = fDropboxTextviewRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropboxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDropboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dropbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDropboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.f_dropbox_textview_backup;
      TextView fDropboxTextviewBackup = ViewBindings.findChildViewById(rootView, id);
      if (fDropboxTextviewBackup == null) {
        break missingId;
      }

      id = R.id.f_dropbox_textview_restore;
      // Reached only when the backup view was found, so a missing restore view is reported only
      // when the backup view exists.
      TextView fDropboxTextviewRestore = ViewBindings.findChildViewById(rootView, id);
      if (fDropboxTextviewRestore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentDropboxBinding((LinearLayout) rootView, fDropboxTextviewBackup,
          fDropboxTextviewRestore);
    }
    // getResourceName gives the id's qualified name, so the message identifies the view rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
