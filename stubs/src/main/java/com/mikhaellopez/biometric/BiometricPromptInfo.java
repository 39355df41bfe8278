// Stand-in for mikhaellopez biometric (the texts and options of a biometric prompt).
package com.mikhaellopez.biometric;

public class BiometricPromptInfo {

    final String title;
    final String negativeButtonText;
    final String subtitle;
    final String description;
    final boolean confirmationRequired;

    public BiometricPromptInfo(String title, String negativeButtonText, String subtitle, String description, boolean confirmationRequired) {
        this.title = title;
        this.negativeButtonText = negativeButtonText;
        this.subtitle = subtitle;
        this.description = description;
        this.confirmationRequired = confirmationRequired;
    }
}
