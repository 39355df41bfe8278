/*
 * Implements a calculator keypad that types into another editor through an InputConnection instead
 * of the system soft keyboard. Digit, dot and backspace keys edit that field directly. Each
 * operator key adds the field's text to a running expression shown above the keys. It then folds
 * the field's number into valueOne using the previous pending operator via computeCalculation,
 * clears the field and stores the new operator. Equals does the same with no operator, writes the
 * formatted result back into the field and resets the state. setInputConnection must be called
 * before any key is tapped, and setEdittext before Done.
 */
package com.garvovo.expania.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvovo.expania.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CustomCalculatorView extends RelativeLayout {


    /**
     * Digit and dot keys: each commits its single character at the cursor through inputConnection,
     * then re-reads the whole field into mStringInForText.
     */
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView0;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView1;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView2;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView3;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView4;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView5;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView6;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView7;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView8;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextView9;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewDot;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewClear;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewDone;

    /**
     * Shows the expression built in mStringBuilder while typing, and the summary string after
     * equals.
     */
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewInfo;

    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewPlus;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewMinus;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewMul;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewDivide;
    @SuppressLint("StaticFieldLeak")
    public TextView mTextViewEqual;
    /**
     * Acts as backspace, while mTextViewClear wipes the whole calculation.
     */
    @SuppressLint("StaticFieldLeak")
    public ImageView mImageViewClear;

    private static final char ADDITION = '+';
    private static final char SUBTRACTION = '-';
    private static final char MULTIPLICATION = '*';
    private static final char DIVISION = '/';
    /**
     * The operator waiting for its right operand. After equals it is '0', which matches none of
     * the four constants, so the next computeCalculation changes nothing but the operand.
     */
    private char CURRENT_ACTION;
    /**
     * Display symbol of the last operator key, e.g. "÷" for DIVISION, whose constant is '/'.
     */
    private String CURRENT_ACTION_INFO = "";

    /**
     * NaN means no left operand yet: computeCalculation then parses the field into this instead of
     * applying an operator. Equals and clear put it back to NaN.
     */
    private double valueOne = Double.NaN;
    /**
     * Last parsed right operand, kept so equals can show it in infoText.
     */
    private double valueTwo;
    /**
     * Left operand formatted plus operator symbol, extended by equals; only its length is used
     * when the field is rewritten.
     */
    private String infoText = "";
    /**
     * Field text read after the last key edit, or "" right after an operator, which tells
     * addInForText no new digits were typed.
     */
    private String mStringInForText = "";
    /**
     * Argument of the previous addInForText call; it is not reset by equals or clear.
     */
    private String mStringLastOperation = "";
    @SuppressLint("StaticFieldLeak")
    public EditText mEditText;
    /**
     * Running expression such as "5+3-". Equals and clear replace it with a new builder.
     */
    private StringBuilder mStringBuilder;
    @SuppressLint("StaticFieldLeak")
    public Context mContext;
    public View view;


    public CustomCalculatorView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation; both constructors end in initializeKeypad.
     */
    public CustomCalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initializeKeypad();
    }

    /**
     * Inflates the keypad layout into this view, finds every key and wires its listener. The
     * handlers read inputConnection only when tapped, so it may be set after construction.
     */
    private void initializeKeypad() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.view_keyboard, this, true);
        mStringBuilder = new StringBuilder();
        mTextViewDone = view.findViewById(R.id.v_calculator_textview_done);
        mTextViewInfo = view.findViewById(R.id.v_calculator_textview_info);
        mTextView0 = view.findViewById(R.id.v_calculator_textview_0);
        mTextView1 = view.findViewById(R.id.v_calculator_textview_1);
        mTextView2 = view.findViewById(R.id.v_calculator_textview_2);
        mTextView3 = view.findViewById(R.id.v_calculator_textview_3);
        mTextView4 = view.findViewById(R.id.v_calculator_textview_4);
        mTextView5 = view.findViewById(R.id.v_calculator_textview_5);
        mTextView6 = view.findViewById(R.id.v_calculator_textview_6);
        mTextView7 = view.findViewById(R.id.v_calculator_textview_7);
        mTextView8 = view.findViewById(R.id.v_calculator_textview_8);
        mTextView9 = view.findViewById(R.id.v_calculator_textview_9);
        mTextViewDot = view.findViewById(R.id.v_calculator_textview_dot);

        mTextViewClear = view.findViewById(R.id.v_calculator_textview_clear);
        mTextViewPlus = view.findViewById(R.id.v_calculator_textview_plus);
        mTextViewMinus = view.findViewById(R.id.v_calculator_textview_minus);
        mTextViewMul = view.findViewById(R.id.v_calculator_textview_multiply);
        mTextViewDivide = view.findViewById(R.id.v_calculator_textview_divide);
        mTextViewEqual = view.findViewById(R.id.v_calculator_textview_equal);
        mImageViewClear = view.findViewById(R.id.v_calculator_imageview_clear);
        // At least two integer digits and exactly two decimals with a '.' separator in any locale:
        // 8 gives "08.00", 123.456 gives "123.46".
        decimalFormat = new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

        // Drops focus from the editor and hides the keypad; mEditText must already be set through
        // setEdittext.
        mTextViewDone.setOnClickListener(view1 -> {
            mEditText.clearFocus();
            setVisibility(GONE);
        });
        mTextView0.setOnClickListener(view12 -> {
            inputConnection.commitText("0", 1);
            mStringInForText = getExtractText();
        });

        mTextView1.setOnClickListener(view13 -> {
            inputConnection.commitText("1", 1);
            mStringInForText = getExtractText();
        });

        mTextView2.setOnClickListener(view14 -> {
            inputConnection.commitText("2", 1);
            mStringInForText = getExtractText();
        });

        mTextView3.setOnClickListener(view15 -> {
            inputConnection.commitText("3", 1);
            mStringInForText = getExtractText();
        });

        mTextView4.setOnClickListener(view16 -> {
            inputConnection.commitText("4", 1);
            mStringInForText = getExtractText();
        });

        mTextView5.setOnClickListener(view17 -> {
            inputConnection.commitText("5", 1);
            mStringInForText = getExtractText();
        });

        mTextView6.setOnClickListener(view18 -> {
            inputConnection.commitText("6", 1);
            mStringInForText = getExtractText();
        });

        mTextView7.setOnClickListener(view19 -> {
            inputConnection.commitText("7", 1);
            mStringInForText = getExtractText();
        });

        mTextView8.setOnClickListener(view110 -> {
            inputConnection.commitText("8", 1);
            mStringInForText = getExtractText();
        });

        mTextView9.setOnClickListener(view111 -> {
            inputConnection.commitText("9", 1);
            mStringInForText = getExtractText();
        });

        mTextViewDot.setOnClickListener(view112 -> {
            inputConnection.commitText(".", 1);
            mStringInForText = getExtractText();
        });

        // Order matters: computeCalculation applies the previous operator before CURRENT_ACTION is
        // replaced. Typing 5 + 3 then '-' appends "3-" (builder "5+3-"), computes 5+3 = 8 with
        // ADDITION, then stores SUBTRACTION.
        mTextViewPlus.setOnClickListener(view113 -> {
            CURRENT_ACTION_INFO = "+";
            addInForText(CURRENT_ACTION_INFO);
            computeCalculation();
            CURRENT_ACTION = ADDITION;
            // With valueOne = 5 this gives "05.00+".
            infoText = decimalFormat.format(valueOne) + "+";

        });

        mTextViewMinus.setOnClickListener(view114 -> {
            CURRENT_ACTION_INFO = "-";
            addInForText(CURRENT_ACTION_INFO);
            computeCalculation();
            CURRENT_ACTION = SUBTRACTION;
            infoText = decimalFormat.format(valueOne) + "-";

        });

        // Shown as "÷" in the expression while the stored action is DIVISION.
        mTextViewDivide.setOnClickListener(view115 -> {
            CURRENT_ACTION_INFO = "÷";
            addInForText(CURRENT_ACTION_INFO);
            computeCalculation();
            CURRENT_ACTION = DIVISION;
            infoText = decimalFormat.format(valueOne) + "÷";
        });

        mTextViewMul.setOnClickListener(view116 -> {
            CURRENT_ACTION_INFO = "*";
            addInForText(CURRENT_ACTION_INFO);
            computeCalculation();
            CURRENT_ACTION = MULTIPLICATION;
            infoText = decimalFormat.format(valueOne) + "*";

        });

        // addInForText("") appends the last operand with no operator. If the result is infinite
        // or NaN, or formats as "00.00", the field is cleared and the history is blanked instead of
        // showing a result.
        mTextViewEqual.setOnClickListener(view117 -> {
            addInForText("");
            computeCalculation();
            // For 5 + 3 =, valueTwo is 3 and valueOne 8, so infoText grows from "05.00+" to
            // "05.00+03.00 = 08.00".
            infoText += decimalFormat.format(valueTwo) + " = " + decimalFormat.format(valueOne);
            // "00.00" matches a zero result and any result that rounds to it, such as 0.004, so
            // those clear the field instead of showing a value.
            if (Double.isInfinite(valueOne) || Double.isNaN(valueOne) || (decimalFormat.format(valueOne).equalsIgnoreCase("00.00")))
            {
                // Removes up to 15 characters before the cursor.
                inputConnection.deleteSurroundingText(15, 0);
                mTextViewInfo.setText("");
            }
            else {
                // Removes up to infoText.length() characters before the cursor, then commits the
                // formatted result, so the field ends holding e.g. "08.00".
                inputConnection.deleteSurroundingText(infoText.length(), 0);
                inputConnection.commitText(decimalFormat.format(valueOne), 1);
                mTextViewInfo.setText(mContext.getString(R.string.lbl_calc_info,mStringBuilder.toString(),decimalFormat.format(valueOne)));

            }

            // Resetting valueOne to NaN makes the next operator parse the field as a fresh left
            // operand. Re-reading the field means the shown result, e.g. "08.00", becomes that
            // operand's text.
            valueOne = Double.NaN;
            CURRENT_ACTION = '0';
            CURRENT_ACTION_INFO = "";
            infoText = "";
            mStringBuilder = new StringBuilder();
            mStringInForText = getExtractText();

        });

        // Resets the operands, expression and history. CURRENT_ACTION keeps its value.
        mTextViewClear.setOnClickListener(view118 -> {
            mStringBuilder = new StringBuilder();
            valueOne = Double.NaN;
            valueTwo = Double.NaN;
            infoText = "";
            mTextViewInfo.setText("");
            mStringInForText = "";
            // Deletes up to 15 characters before the cursor and one after it.
            inputConnection.deleteSurroundingText(15, 1);

        });
        // With no selection it deletes the one character before the cursor; otherwise committing
        // "" replaces the selected text.
        mImageViewClear.setOnClickListener(view119 -> {
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0))) {
                inputConnection.deleteSurroundingText(1, 0);

            } else {
                inputConnection.commitText("", 1);
            }

            mStringInForText = getExtractText();
        });

    }

    /**
     * Adds the operand just typed plus currentAction to the expression and shows it. Pressing ""
     * for equals closes the expression without a trailing operator.
     */
    @SuppressLint("SetTextI18n")
    private void addInForText(String currentAction) {

        // No digits since the last operator: a different operator replaces the last character, so
        // "5+" followed by '-' becomes "5-" and equals turns "5+" into "5". The same operator
        // twice leaves it unchanged.
        if (mStringInForText.equalsIgnoreCase("")) {
            if (!mStringLastOperation.equalsIgnoreCase(currentAction)) {
                if (mStringBuilder.length() > 0) {
                    mStringBuilder.replace(mStringBuilder.length() - 1, mStringBuilder.length(), currentAction);
                }
            }

        } else {
            // Digits were typed: "5+" with field "3" and '-' becomes "5+3-".
            mStringBuilder.append(mStringInForText);
            mStringBuilder.append(currentAction);

        }

        mTextViewInfo.setText(mStringBuilder.toString());
        // Cleared so an operator pressed again before any digit takes the replace branch above.
        mStringInForText = "";
        mStringLastOperation = currentAction;

    }

    /**
     * Every key except Done and the background setter writes through this connection, so it must
     * be set before the keypad is used.
     */
    public void setInputConnection(InputConnection inputConnection) {
        this.inputConnection = inputConnection;
    }

    /**
     * Always reports the touch as handled, after the children have dispatched it, so a gesture on
     * the keypad does not fall through to views behind it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        super.dispatchTouchEvent(ev);
        return true;
    }

    /**
     * Stores the editor Done will unfocus, and hides the system keyboard so only this keypad is
     * shown.
     */
    public void setEdittext(EditText mEditText) {
        this.mEditText = mEditText;
        hideKeyboard(mEditText);
    }

    /**
     * The first call parses the field as the left operand. Later calls parse the right operand and
     * apply CURRENT_ACTION, or keep the left operand when the field is empty. On success the field
     * is cleared. A parse failure, e.g. "1.2.3", only
     * prints the trace and leaves operands and field unchanged. Division by zero yields Infinity
     * or NaN, not an exception.
     */
    private void computeCalculation() {
        if (!Double.isNaN(valueOne)) {
            // The field is empty on both sides of the cursor, e.g. when switching operators, so
            // valueOne keeps its value.
            if (TextUtils.isEmpty(inputConnection.getTextBeforeCursor(1, 0)) && TextUtils.isEmpty(inputConnection.getTextAfterCursor(1, 0))) return;
            try {
                // getExtractText turns an empty field into "0", so valueTwo becomes 0 in that
                // case.
                valueTwo = Double.parseDouble(getExtractText());
                if (CURRENT_ACTION == ADDITION)
                    valueOne = this.valueOne + valueTwo;
                else if (CURRENT_ACTION == SUBTRACTION)
                    valueOne = this.valueOne - valueTwo;
                else if (CURRENT_ACTION == MULTIPLICATION)
                    valueOne = this.valueOne * valueTwo;
                else if (CURRENT_ACTION == DIVISION)
                    valueOne = this.valueOne / valueTwo;

                // Clears the field so the next digits form the new right operand.
                inputConnection.deleteSurroundingText(15, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Pressing an operator on an empty field makes the left operand 0 through the "0"
                // fallback.
                valueOne = Double.parseDouble(getExtractText());
                inputConnection.deleteSurroundingText(15, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Posts the hide request 50 ms later on the calling thread's looper, and only when the input
     * method service is available.
     */
    public void hideKeyboard(EditText mEditText) {
        final InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
            new Handler().postDelayed(() -> imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0), 50);

    }

    /**
     * Reads the editor's full text through inputConnection rather than from mEditText.
     */
    private String getExtractText() {

        ExtractedTextRequest request = new ExtractedTextRequest();
        request.token = 0;
        request.flags = InputConnection.GET_EXTRACTED_TEXT_MONITOR;
        request.hintMaxLines = 15;
        request.hintMaxChars = 100;
        ExtractedText extractedText = inputConnection.getExtractedText(request, InputConnection.GET_EXTRACTED_TEXT_MONITOR);
        // An empty field reads as "0", so Double.parseDouble yields 0 instead of throwing.
        return extractedText.text.toString().isEmpty() ? "0" : extractedText.text.toString();

    }
    /**
     * Set through setInputConnection; null until then.
     */
    private InputConnection inputConnection;
    private DecimalFormat decimalFormat;

    /**
     * Restyles the clear, operator and equals keys and the Done text colour. "is_expense" and
     * "is_income" match in any letter case, and any other value gets the third style.
     */
    public void setTypeBackground(String mTypeId){
        if (mTypeId.equalsIgnoreCase("is_expense")) {
            mTextViewClear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewDivide.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewMul.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewMinus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewPlus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewEqual.setBackground(ContextCompat.getDrawable(mContext, R.drawable.expense_button_selector));
            mTextViewDone.setTextColor(ContextCompat.getColor(mContext,R.color.colorAccent));
        } else if (mTypeId.equalsIgnoreCase("is_income")) {
            mTextViewClear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewDivide.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewMul.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewMinus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewPlus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewEqual.setBackground(ContextCompat.getDrawable(mContext, R.drawable.calc_equal_button_selector));
            mTextViewDone.setTextColor(ContextCompat.getColor(mContext,R.color.colorGreen));

        } else {
            mTextViewClear.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewDivide.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewMul.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewMinus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewPlus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewEqual.setBackground(ContextCompat.getDrawable(mContext, R.drawable.transfer_button_selector));
            mTextViewDone.setTextColor(ContextCompat.getColor(mContext,R.color.colorIncomeBg));

        }
    }



}
