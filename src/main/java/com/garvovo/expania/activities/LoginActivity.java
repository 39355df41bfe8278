/*
 * Hosts the login screen. onCreate sets the layout, gets the FirebaseAuth instance, colours the
 * status bar and shows LoginFragment in a_login_content_frame without a back stack entry.
 * replaceFragment is the single place fragment swaps happen, and it can push each swap onto the
 * back stack. The activity also receives the OTP library's verification callbacks and logs each
 * one on the main thread.
 */
package com.garvovo.expania.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.lanvemex.sendotpandroid.library.listners.VerificationListener;
import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;
import com.garvovo.expania.R;
import com.garvovo.expania.fragments.LoginFragment;

public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener, VerificationListener {

    public BaseFragmentActivity mActivity;
    /**
     * A public field, set once in onCreate and read after that.
     */
    public FirebaseAuth mAuth;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mActivity = this;

        mAuth = FirebaseAuth.getInstance();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorWhiteGray));

        getWidgetReference();
        registerClickEvent();

        // Passing false keeps the first fragment off the back stack, so back from it leaves the
        // activity.
        replaceFragment(new LoginFragment(), false);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAdd) {

        // Replaces the frame's content with fade animations for enter, exit and pop. When isAdd is
        // true, the transaction goes onto the back stack so back returns to the previous fragment.
        // commitAllowingStateLoss lets a swap go through even after state is saved, but that swap
        // can be lost if the activity is restored.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.a_login_content_frame, fragment);
        if (isAdd)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onSendOtpResponse(final SendOTPResponseCode code, final String message) {
        // runOnUiThread runs the block at once when already on the main thread, and otherwise
        // posts it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logs every response code with its message at error level, whatever the code.
                Log.e("ContentValues", "onSendOtpResponse: " + code.getCode() + "=======" + message);
                if (code!=SendOTPResponseCode.DIRECT_VERIFICATION_SUCCESSFUL_FOR_NUMBER
                        &&code!=SendOTPResponseCode.OTP_VERIFIED
                        &&code!=SendOTPResponseCode.READ_OTP_SUCCESS
                        &&code!=SendOTPResponseCode.SMS_SUCCESSFUL_SEND_TO_NUMBER
                        &&code!=SendOTPResponseCode.DIRECT_VERIFICATION_FAILED_SMS_SUCCESSFUL_SEND_TO_NUMBER){
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setHeaderTitle(int id) {

    }

    private void getWidgetReference() {

    }

    private void registerClickEvent() {
    }
}
