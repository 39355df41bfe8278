// Stand-in for the Dropbox SDK's Android sign-in (records the sign-in; the token is derived from the app key).
package com.dropbox.core.android;

import android.content.Context;
import android.content.Intent;

public class Auth {

    private static String signedInAppKey;

    private Auth() {
    }

    /** Signs in at once and shows AuthActivity, which closes itself, so the caller resumes as after a real sign-in. */
    public static void startOAuth2Authentication(Context context, String appKey) {
        signedInAppKey = appKey;
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    /** The access token once sign-in happened in this process, else null. */
    public static String getOAuth2Token() {
        return signedInAppKey == null ? null : "local-" + signedInAppKey.replaceAll("[^A-Za-z0-9]", "_");
    }
}
