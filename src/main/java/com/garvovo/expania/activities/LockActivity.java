package com.garvovo.expania.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garvovo.expania.R;
import com.garvovo.expania.fragments.LockFragment;

/**
 * Passcode screen shown by the splash when a passcode is set. LockFragment reads the
 * bundle_from_passcode extra of this activity's intent and opens HomeActivity on success.
 */
public class LockActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        if (savedInstanceState == null) {
            replaceFragment(new LockFragment(), false);
        }
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAddToBackStack) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
    }

    @Override
    public void setHeaderTitle(int title) {
    }
}
