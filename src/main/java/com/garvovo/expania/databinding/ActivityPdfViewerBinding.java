/*
 * Binds the activity_pdf_viewer layout: a LinearLayout root with two ImageViews and a PDFView from
 * the pdfviewer library. inflate builds the tree, bind requires all three views and throws naming
 * the first absent one, and getRoot returns the cast root.
 */
package com.garvovo.expania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.garvovo.expania.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aPdfViewerImageviewClose;

  @NonNull
  public final ImageView aPdfViewerImageviewShare;

  /**
   * Held as the library's PDFView type; bind assigns the lookup result to it, so a different view
   * class under that id fails with ClassCastException.
   */
  @NonNull
  public final PDFView aPdfViewerPdfView;

  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aPdfViewerImageviewClose, @NonNull ImageView aPdfViewerImageviewShare,
      @NonNull PDFView aPdfViewerPdfView) {
    this.rootView = rootView;
    this.aPdfViewerImageviewClose = aPdfViewerImageviewClose;
    this.aPdfViewerImageviewShare = aPdfViewerImageviewShare;
    this.aPdfViewerPdfView = aPdfViewerPdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation so bind gets the layout root itself; adding to parent happens only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The checks run close, share, then the PDF view; the first null breaks out with id still set
    // to that view's id.
    missingId: {
      id = R.id.a_pdf_viewer_imageview_close;
      ImageView aPdfViewerImageviewClose = ViewBindings.findChildViewById(rootView, id);
      if (aPdfViewerImageviewClose == null) {
        break missingId;
      }

      id = R.id.a_pdf_viewer_imageview_share;
      ImageView aPdfViewerImageviewShare = ViewBindings.findChildViewById(rootView, id);
      if (aPdfViewerImageviewShare == null) {
        break missingId;
      }

      id = R.id.a_pdf_viewer_pdf_View;
      PDFView aPdfViewerPdfView = ViewBindings.findChildViewById(rootView, id);
      if (aPdfViewerPdfView == null) {
        break missingId;
      }

      return new ActivityPdfViewerBinding((LinearLayout) rootView, aPdfViewerImageviewClose,
          aPdfViewerImageviewShare, aPdfViewerPdfView);
    }
    // The id left by the failed lookup is resolved to its resource name and placed in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
