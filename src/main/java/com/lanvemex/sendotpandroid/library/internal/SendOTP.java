/*
 * Holds one process-wide SDK configuration and hands out the verification entry point.
 * initializeApp must run first: it creates the singleton, stores the application context, switches
 * analytics on and stores the trimmed key and template id, and getInstance throws until then.
 * setConfig then validates a per-request SendOTPConfig and, if it passes, creates a
 * VerificationMethod as the trigger that callers obtain through getTrigger. The constructor is
 * private, so every access goes through the static instance.
 */
package com.lanvemex.sendotpandroid.library.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.Patterns;

import com.lanvemex.sendotpandroid.library.listners.CallBackVerification;
import com.lanvemex.sendotpandroid.library.listners.VerificationListener;
import com.lanvemex.sendotpandroid.library.roots.SendOTPConfig;
import com.lanvemex.sendotpandroid.library.roots.SendOTPResponseCode;
import com.lanvemex.sendotpandroid.library.utils.OtpHitsPerNumber;
import com.lanvemex.sendotpandroid.library.utils.SendOTPAnalytics;

public class SendOTP {

    /**
     * Replaced on each initializeApp call, so a second call discards any config and trigger set on
     * the earlier instance.
     */
    private static SendOTP ourInstance;

    public String applicationId;

    private String templateId;

    private Context context;

    private CallBackVerification trigger;

    private SendOTPConfig config;


    private SendOTP() {
    }

    public static SendOTP getInstance() {
        if (ourInstance == null) {
            throw new RuntimeException("initialize failed please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\");");
        }
        return ourInstance;
    }

    public static void initializeApp(Application application, String applicationId, String templateId) {

        // The instance is published before the key and template id are checked, so after a throw
        // below getInstance still returns an object whose id fields are null; VerificationMethod's
        // constructor then rejects it.
        ourInstance = new SendOTP();
        ourInstance.setContext(application);
        if (applicationId == null || applicationId.trim().length() <= 0) {
            throw new RuntimeException("You missed key please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\")");
        }
        // Stored trimmed, so a key of "  abc " is kept as "abc".
        ourInstance.setApplicationId(applicationId.trim());
        if (templateId == null || templateId.trim().length() <= 0) {
            throw new RuntimeException("You missed Template id please add SendOTP.initializeApp(this, \"ADD_YOUR_KEY_HERE\", \"ADD_YOUR_TEMPLATE_ID_HERE\")");
        }
        ourInstance.setTemplateId(templateId.trim());


    }

    public String getTemplateId() {
        return templateId;
    }

    private void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public Context getContext() {
        return context;
    }

    private void setContext(Application context) {

        // Only the application context is kept, which outlives any single Activity.
        this.context = context.getApplicationContext();
        SendOTPAnalytics.getInstance(context.getApplicationContext()).enableDisable(true);
        SendOTPAnalytics.getInstance(context.getApplicationContext()).sendPackages(context.getPackageName());
        if (getConfig() != null) {
            OtpHitsPerNumber.getInstance(getConfig().getOtpHits()).reset(getConfig());
        }
    }


    /**
     * Reads the Activity from the stored config, so setConfig must have run first or this
     * dereferences a null config.
     */
    public Activity getActivityContext() {
        return config.getAutoVerification();
    }

    SendOTPConfig getConfig() {
        return config;
    }

    public void setConfig(SendOTPConfig config, VerificationListener listener) {


        if (config == null) {
            throw new RuntimeException("please initialize SendOTPConfigBuilder");
        } else if (listener == null) {
            throw new RuntimeException("VerificationListener Cannot be null use .setVerificationCallBack(this)");

        }
        this.config = config;

        // Checks run in order: missing country code, missing number, pattern mismatch, then OTP
        // length, and the first failure decides. A number failing Patterns.PHONE is reported to
        // the config's verification callback as INVALID_NUMBER_ENTERED instead of being thrown,
        // and the method returns without creating a new trigger.
        if (this.config.getCountryCode() == 0) {
            throw new RuntimeException("please add country code .setCountryCode(code)");
        } else if (this.config.getMobileNumber() == null || this.config.getMobileNumber().length() == 0) {
            throw new RuntimeException("please add Mobile Number .setMobileNumber(number)");
        } else if (this.config.getMobileNumber() != null && !Patterns.PHONE.matcher(this.config.getMobileNumber()).matches()) {
            getInstance().getConfig().getVerificationCallBack().onSendOtpResponse(SendOTPResponseCode.INVALID_NUMBER_ENTERED, "Number is invalid type");
            return;
        } else if (this.config.getOtpLength() > 0 && this.config.getOtpLength() < 4) {
            throw new RuntimeException("please add OTP length at least 4-10 digits .setOtpLength(int)");
        }
        if (getConfig().getOtpHits()>0)
            OtpHitsPerNumber.getInstance(getConfig().getOtpHits());
        // The trigger is built only after config is stored, because VerificationMethod's
        // constructor reads the Activity from it.
        setTrigger(new VerificationMethod());
        Log.e("TAG", "setConfig: ");

    }

    public CallBackVerification getTrigger() {
        // Null until a setConfig call gets past its validation.
        if (trigger == null) {
            throw new RuntimeException("Please use .setVerificationCallBack(this) When initialize sdk");
        }
        return trigger;
    }

    public void setTrigger(CallBackVerification trigger) {
        this.trigger = trigger;
    }
}
