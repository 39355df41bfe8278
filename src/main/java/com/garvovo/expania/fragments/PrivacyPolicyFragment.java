/*
 * Shows the privacy policy page in a WebView inside a BaseFragmentActivity host. onCreateView sets
 * up the host header with only a back arrow and a title, logs the screen event, and then
 * getWidgetRefrence configures the WebView and starts loading the address from the privacy_url
 * string resource. A WebViewClient sends tel: and mailto: links to outside apps and keeps every
 * other link in the same view. It shows the progress bar while a page loads and hides it when the
 * page finishes or fails. Certificate problems are reported in a dialog whose two buttons either
 * continue or cancel the load.
 */
package com.garvovo.expania.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.activities.BaseFragmentActivity;
import com.garvovo.expania.commons.EventType;

public class PrivacyPolicyFragment extends Fragment implements View.OnClickListener {

    public BaseFragmentActivity mActivity;
    public View rootView;
    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        mActivity = (BaseFragmentActivity) getActivity();
        mActivity.setHeaderTitle(R.string.title_privacy_policy);
        mActivity.setFirebaseScreenLogEvent(EventType.SETTING_PRIVACY_POLICY_FRAGMENT);
        // The back arrow goes to the host's own onBackPressed, so leaving this screen follows the
        // host's normal back-stack handling.
        mActivity.setLeft1Button(View.VISIBLE, R.drawable.icon_header_back_arrow, v -> mActivity.onBackPressed());
        mActivity.setLeft2Button(View.INVISIBLE, 0, null);
        mActivity.setRight1Button(View.INVISIBLE, 0, null);
        mActivity.setRight2Button(View.INVISIBLE, 0, null);
        mActivity.showAddButton(View.GONE, null);
        getWidgetRefrence(rootView);
        registerOnClick();
        return rootView;
    }

    private void getWidgetRefrence(View view) {

        mWebView = (WebView) view.findViewById(R.id.f_privacy_policy_web_view);
        mProgressBar = (ProgressBar) view.findViewById(R.id.f_privacy_policy_progressbar);

        mWebView.getSettings().setJavaScriptEnabled(true);
// this will enable the javascript.

        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
// Always load the page from the network, never from the cache.

// Render this webview with a software layer
        mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The client is set before the first loadUrl, so the initial page load already goes
        // through these callbacks.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                String message = getString(R.string.ssl_error);
                // The message starts as the generic SSL error text and is replaced by a specific
                // text for the four primary error codes listed here; any other code keeps the
                // generic text. The continue prompt is then appended, so an expired certificate
                // shows the expired text followed by the prompt.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.ssl_error_certificate_authority);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.ssl_error_certificate_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.ssl_error_hostname_mismatch);
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.ssl_error_certificate_invalid);
                        break;
                }
                message += getString(R.string.ssl_error_continue);

                builder.setTitle(getString(R.string.ssl_error));
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.ssl_continue), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(getString(R.string.lbl_cancel_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in instead of loading in the
                // WebView; returning true tells the WebView that the URL has been handled.
                if (url.startsWith("tel:")) {
                    Intent intt = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intt);
                    return true;
                }
                // This check uses contains, so a URL holding mailto: anywhere, not only at its
                // start, is handed to an outside app through ACTION_VIEW.
                if (url.contains("mailto:")) {
                    Intent intt = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intt);
                    return true;
                }
                // Every other link loads in this same WebView. The spinner is shown here and
                // hidden again by onPageFinished or onReceivedError.
                mProgressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The spinner is also hidden on error, so a failed load does not leave it showing
                // over the page.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // This starts the first load. Any link followed after this goes through
        // shouldOverrideUrlLoading above.
        mWebView.loadUrl(getString(R.string.privacy_url));
    }

    private void registerOnClick() {
    }

    @Override
    public void onClick(View v) {


    }
}
