// Stand-in for mikhaellopez biometric (shows an androidx BiometricPrompt from a fragment; callers pass no crypto object).
package com.mikhaellopez.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class BiometricHelper {

    private final Fragment fragment;

    public BiometricHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showBiometricPrompt(BiometricPromptInfo info, BiometricPrompt.AuthenticationCallback callback, BiometricPrompt.CryptoObject cryptoObject) {
        BiometricPrompt prompt = new BiometricPrompt(fragment, ContextCompat.getMainExecutor(fragment.requireContext()), callback);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(info.title)
                .setSubtitle(info.subtitle)
                .setDescription(info.description)
                .setNegativeButtonText(info.negativeButtonText)
                .setConfirmationRequired(info.confirmationRequired)
                .build();
        prompt.authenticate(promptInfo);
    }
}
