/*
 * Lets the user buy one one-time in-app product through Google Play Billing, then records the
 * purchase on the server and on the device. onResume builds a new BillingClient and connects it.
 * Tapping buy checks the network, asks Play for the product's details and launches the purchase
 * flow from that callback. Play reports the outcome to onPurchasesUpdated, which passes each
 * purchase to handlePurchase. handlePurchase consumes and acknowledges the token, stores the order
 * id, a timestamp and a status in fields, and starts BackProcessUpdateStatus. That task sends the
 * fields to the server off the main thread and, on success, saves the purchased flag and date in
 * shared preferences.
 */
package com.garvovo.expania.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.garvovo.expania.R;
import com.garvovo.expania.commons.EventType;
import com.garvovo.expania.commons.StaticData;
import com.garvovo.expania.parsers.CommonParser;

import java.util.List;

public class GoPremiumActivity extends BaseFragmentActivity implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * This activity under its base type, so the base helpers (application, web method, alert
     * dialog, preference editor) are reached through one reference.
     */
    private BaseFragmentActivity mActivity;
    /**
     * Passed into the premium status API call and replaced by whatever that call returns.
     */
    private CommonParser mCommonParser;
    private ProgressDialog mProgressDialog;
    /**
     * Rebuilt on every onResume, which runs before any click can reach showInAppDialog.
     */
    private BillingClient billingClient;

    private ImageView mImageViewClose;
    private ImageView mImageViewSave;
    private AppCompatButton mTextViewBuy;
    private TextView tvPurchasedDate;
    private LinearLayoutCompat linearPremium;
    /**
     * Request fields for BackProcessUpdateStatus. handlePurchase fills them before execute, and
     * the task reads them later on its worker thread.
     */
    private String strOrderId = "";
    private String strStatus = "1";
    private String strDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_premium);

        mActivity = this;
        setFirebaseScreenLogEvent(EventType.GO_PREMIUM_ACTIVITY);

        // mySQLiteHelper is inherited from the base activity and is taken here from the
        // application's database.
        mySQLiteHelper = mActivity.getMyApplication().getDataBase();

        mCommonParser = new CommonParser();

        getWidgetReference();
        registerClickEvent();
    }

    private void getWidgetReference() {
        mImageViewClose = findViewById(R.id.a_go_premium_imageview_close);
        mImageViewSave = findViewById(R.id.a_go_premium_imageview_save);
        mTextViewBuy = findViewById(R.id.a_go_premium_textview_buy);
        tvPurchasedDate = findViewById(R.id.tvPurchasedDate);
        linearPremium = findViewById(R.id.linearPremium);
    }

    private void registerClickEvent() {
        setRippleEffect(mImageViewClose);
        setRippleEffect(mImageViewSave);
        mImageViewClose.setOnClickListener(this);
        mTextViewBuy.setOnClickListener(this);

        // The buy button and the premium panel are set only here, at creation. After a purchase on
        // this screen, only updatePurchaseStatus changes the UI, by hiding the buy button.
        if (mActivity.getMyApplication().isPurchased()){
            mTextViewBuy.setVisibility(View.INVISIBLE);
            linearPremium.setVisibility(View.VISIBLE);
            // The stored purchase date is parsed as a millisecond count and shown as
            // day/month/year. A value that is not numeric makes Long.parseLong throw here.
            tvPurchasedDate.setText(getString(R.string.lbl_purchased_date, mActivity.getCommonMethod().getDateFromMillisecond(Long.parseLong(mActivity.getMyApplication().purchasedDate()), "dd/MM/yyyy")));
        } else {
            mTextViewBuy.setVisibility(View.VISIBLE);
            linearPremium.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        if (view == mImageViewClose) {
            finish();
        } else if (view == mTextViewBuy) {
            // With no active network, the user gets only a toast and Play is never queried.
            if (checkInternet()) {
                showInAppDialog(true);
            } else {
                Toast.makeText(mActivity, getString(R.string.validation_no_internet), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * True only when an active network exists and is connected or connecting. getActiveNetworkInfo
     * returns null with no network, which gives false.
     */
    private boolean checkInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Required by the base class. This screen hosts no fragments, so the method does nothing.
     */
    @Override
    public void replaceFragment(Fragment fragment, boolean isAdd) {

    }

    @Override
    public void setHeaderTitle(int id) {

    }

    /**
     * Asks Play for details of the single INAPP product id. If the query succeeds, it opens the
     * purchase sheet for the matching entry. The purchase result arrives later in
     * onPurchasesUpdated, not here, and a non-OK query response shows nothing.
     */
    private void showInAppDialog(final boolean bool) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(
                        ImmutableList.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(StaticData.ADS_FREE_IN_APP_ID)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()))
                .build();
        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (int i = 0; i < productDetailsList.size(); i++) {
                            // Matching on the product id means only the configured product is
                            // offered, even if the returned list held others.
                            if (StaticData.ADS_FREE_IN_APP_ID.equals(productDetailsList.get(i).getProductId())) {
                                ImmutableList productDetailsParamsList =
                                        ImmutableList.of(
                                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                                                        .setProductDetails(productDetailsList.get(i))
                                                        // For One-time products, "setOfferToken" method shouldn't be called.
                                                        // For subscriptions, to get an offer token, call ProductDetails.subscriptionOfferDetails()
                                                        // for a list of offers that are available to the user
                                                        .build()
                                        );

                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(productDetailsParamsList)
                                        .build();

                                // Launch the billing flow
                                BillingResult billingResult1 = billingClient.launchBillingFlow(this, billingFlowParams);
                                // The returned result only says whether the purchase sheet could
                                // be opened. Its debug message is printed to standard output.
                                System.out.println("----" + billingResult1.getDebugMessage());
                            }
                        }
                    }
                }
        );
    }
    /**
     * For a PURCHASED purchase, the token is consumed and, if not yet acknowledged, also
     * acknowledged. Both calls are asynchronous and are not awaited before the server update
     * starts. A PENDING purchase only shows the cancel toast and records nothing, and any other
     * state is ignored.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
             billingClient.consumeAsync(consumeParams, listener);

            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    });
                }
            }

            strOrderId = purchase.getOrderId();
            // The recorded date is the device clock when the purchase is handled, not the purchase
            // time Play holds.
            strDate = String.valueOf(System.currentTimeMillis());
            strStatus = "1";
            new BackProcessUpdateStatus().execute("");
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            Toast.makeText(mActivity, getString(R.string.lbl_cancel_), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Only logs a successful consume. Any other response code passes without a message.
     */
    ConsumeResponseListener listener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // Handle the success of the consume operation.
                System.out.println("----Consume operation---");
            }
        }
    };
    /**
     * Sends the premium status to the server on a background thread while a non-cancelable
     * progress dialog covers the screen.
     */
    public class BackProcessUpdateStatus extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the main thread before doInBackground starts, and dismissed in
            // onPostExecute.
            mProgressDialog = ProgressDialog.show(mActivity, "", getString(R.string.dialog_loading), true);
        }

        @Override
        protected String doInBackground(String... strings) {

            // Sends the user id plus the status, order id and date that handlePurchase stored. The
            // result string is always null, so the outcome is read from the web method's flags
            // instead.
            mCommonParser = mActivity.getWebMethod().callUpdatePremiumStatusAPI(mActivity.getMyApplication().getUserID(),
                    strStatus, strOrderId, strDate, mCommonParser);

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            // Flags are checked in this order: a network failure first, then a general failure,
            // and otherwise success.
            if (mActivity.getWebMethod().isNetError) {

                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_no_internet), false);

            } else if (mActivity.getWebMethod().isError) {

                mActivity.getAppAlertDialog().showDialog(getString(R.string.validation_failed), false);

            } else {
                // If showing the success dialog throws, updatePurchaseStatus is skipped and the
                // exception is only printed.
                try {
                    mActivity.getAppAlertDialog().showDialog(getString(R.string.lbl_premium_success_msg), true);
                    updatePurchaseStatus();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            super.onPostExecute(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new client is built with this activity as the purchase listener.
        // enablePendingPurchases lets Play deliver PENDING purchases, which handlePurchase meets
        // with a toast.
        billingClient = BillingClient.newBuilder(mActivity)
                .enablePendingPurchases()
                .setListener(this).build();

        // The setup result is read but not acted on, and nothing reconnects after a disconnect.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Saves the purchased flag and the current time as a decimal millisecond string, the form
     * registerClickEvent parses. commit writes synchronously before the buy button is hidden.
     */
    private void updatePurchaseStatus() {
        mActivity.mEditor.putBoolean(getString(R.string.sp_is_purchased), true);
        mActivity.mEditor.putString(getString(R.string.sp_purchased_date), String.valueOf(System.currentTimeMillis()));
        mActivity.mEditor.commit();
        mTextViewBuy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * With OK and a non-null list, each purchase goes to handlePurchase. ITEM_ALREADY_OWNED shows
     * a long toast. User cancel and every other code show the same cancel toast. Any exception is
     * printed and swallowed.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        try {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }
            }else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
                    Toast.makeText(mActivity,"Can't purchase in same device",Toast.LENGTH_LONG).show();
            }

            else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.USER_CANCELED){
                Toast.makeText(mActivity, getString(R.string.lbl_cancel_), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mActivity, getString(R.string.lbl_cancel_), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
