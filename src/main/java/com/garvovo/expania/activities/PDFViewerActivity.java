/*
 * Shows a PDF file whose path comes from the launching intent, and lets the user share it.
 * onCreate reads the path and date extras and finds the views. registerClickEvent then loads the
 * file into the viewer, scrolling vertically from the first page. The share button wraps the same
 * file in a FileProvider content URI and sends it with ACTION_SEND, using the date in the subject.
 */
package com.garvovo.expania.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.garvovo.expania.R;

import java.io.File;

public class PDFViewerActivity extends BaseFragmentActivity implements View.OnClickListener {

    public String mStringPath = "";
    private BaseFragmentActivity mActivity;
    public String mStringDate = "";

    private ImageView mImageViewClose;
    private ImageView mImageViewShare;
    private PDFView mPdfViewer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pdf_viewer);

        // Both extras use string resources as keys. A missing path leaves null, and new File(null)
        // then throws when registerClickEvent loads the document.
        mStringPath = getIntent().getStringExtra(getString(R.string.bundle_path));
        // Used only to fill the subject of the share intent.
        mStringDate = getIntent().getStringExtra(getString(R.string.bundle_date));

        mActivity = this;

        getWidgetReference();
        registerClickEvent();
    }

    private void getWidgetReference() {
        mImageViewClose = (ImageView) findViewById(R.id.a_pdf_viewer_imageview_close);
        mImageViewShare = (ImageView) findViewById(R.id.a_pdf_viewer_imageview_share);
        mPdfViewer = (PDFView) findViewById(R.id.a_pdf_viewer_pdf_View);
    }

    /**
     * Wires the two buttons and then loads the PDF: vertical swiping, double-tap zoom, first page,
     * no annotations, no password and no scroll handle.
     */
    private void registerClickEvent() {
        mImageViewClose.setOnClickListener(this);
        mImageViewShare.setOnClickListener(this);

        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewShare);

        // Load pdf
        mPdfViewer.fromFile(new File(mStringPath))
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true) // improve rendering a little bit on low-res screens
                .load();
    }

    @Override
    public void onClick(View v) {

        if (v == mImageViewClose) {
            finish();
        } else if (v == mImageViewShare) {
            try {
                // The authority is the package name plus ".provider" and must match a declared
                // provider. getUriForFile throws if the file lies outside that provider's paths,
                // and the catch below shows that as a toast.
                Uri path = FileProvider.getUriForFile(mActivity, getPackageName() + ".provider", new File(mStringPath));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, path);
                // Lets the receiving app read the content URI without holding storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The subject is the export-report string filled with the date. The body text is
                // the share_link string.
                intent.putExtra("android.intent.extra.SUBJECT", mActivity.getString(R.string.lbl_export_pdf_report, mStringDate));
                intent.putExtra("android.intent.extra.TEXT", mActivity.getString(R.string.share_link));
                mActivity.startActivity(intent);
            } catch (Exception e) {
                // Any failure building or starting the share intent shows the exception text in a
                // toast.
                Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setHeaderTitle(int id) {

    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAdd) {

    }
}
