package com.garvovo.expania.commons;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvovo.expania.R;
import com.google.android.material.snackbar.Snackbar;

/**
 * Message and confirmation dialogs (layout dialog_comman) and the field checks of the forms. The
 * check* methods mark the field itself, the validate* methods show the message in a dialog; each
 * answers false for a bad value.
 */
public class AppAlertDialog {

    private final Activity mActivity;

    public AppAlertDialog(Activity activity) {
        this.mActivity = activity;
    }

    private Dialog createDialog(String message) {
        Dialog dialog = new Dialog(mActivity, R.style.DialogSlideAnim);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_comman);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.dialog_common_textview_msg)).setText(message);
        return dialog;
    }

    /**
     * A message with an OK button. With isBack true (a finished action: purchase, profile or
     * password saved, a page that needs the network) OK also leaves the current screen.
     */
    public void showDialog(String message, boolean isBack) {
        Dialog dialog = createDialog(message);
        dialog.findViewById(R.id.dialog_common_textview_cancel).setVisibility(View.GONE);
        dialog.setCancelable(!isBack);
        dialog.findViewById(R.id.dialog_common_textview_ok).setOnClickListener(v -> {
            dialog.dismiss();
            if (isBack) {
                mActivity.onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Asks to confirm; OK closes the dialog and runs the listener, Cancel only closes it.
     */
    public void showDeleteAlert(String message, InterfaceDialogClickListener listener) {
        Dialog dialog = createDialog(message);
        dialog.findViewById(R.id.dialog_common_textview_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_common_textview_ok).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onClick();
        });
        dialog.show();
    }

    public void showSnackBar(View view, String message, int colorRes) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(mActivity, colorRes));
        snackbar.show();
    }

    /**
     * Blank (after trimming) puts the message on the field as its error and focuses it.
     */
    public boolean checkBlankField(EditText editText, String message) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError(message);
            editText.requestFocus();
            return false;
        }
        return true;
    }

    public boolean checkValidEmail(String email, EditText editText) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editText.setError(mActivity.getString(R.string.validation_email));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Blank (after trimming) shows the message in a dialog.
     */
    public boolean validateBlankField(EditText editText, String message) {
        if (editText.getText().toString().trim().isEmpty()) {
            showDialog(message, false);
            return false;
        }
        return true;
    }

    /**
     * The amount must be present and a number (callers parse it next); otherwise the message is
     * shown in a dialog.
     */
    public boolean validateAmountBlankField(EditText editText, String message) {
        String amount = editText.getText().toString().trim();
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            showDialog(message, false);
            return false;
        }
    }

    /**
     * A picker field still empty or showing its placeholder text counts as nothing selected, and
     * the message is shown in a dialog.
     */
    public boolean validateSelectField(String value, String placeholder, String message) {
        if (value.trim().isEmpty() || value.trim().equalsIgnoreCase(placeholder)) {
            showDialog(message, false);
            return false;
        }
        return true;
    }
}
