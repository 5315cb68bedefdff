/*
 * Inflates a column-arithmetic view that shows two operands digit by digit and takes the answer in
 * up to six fields, units first. setNumber must run before the other calls. It computes the
 * expected result, fills the digit views and rebuilds editTextList with one visible field per
 * character of that result. Each typed character moves focus to the next listed field, and preView
 * steps back and clears. isLast reports when every listed field is filled, and isTrueAnswer
 * rebuilds the number from the fields and compares it.
 */
package com.garsavel.jxwcalculator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Column-arithmetic view for addition, subtraction and multiplication. It shows the first number
 * over the second with the sign, and one answer field per digit of the result, in a single row.
 */
public class SubtractionLayout extends FrameLayout {

    /**
     * These values are also indexes into SIGNS in setNumber, and SIGNS has entries only for 0 to
     * 2.
     */
    public final int ADDITION = 0;
    public final int SUBTRACTION = 1;
    public final int MULTIPLICATION = 2;
    public final int DIVISION = 3;
    private static final String[] SIGNS = {"+", "−", "×"};

    /**
     * Expected answer from the last setNumber call; 0 before any call.
     */
    private int resultNumber = 0;

    //数字位，下标0为个位
    private TextView[] tvFirstBits;
    private TextView[] tvSecondBits;
    private TextView tvSign;
    //答案编辑框，下标0为个位
    private EditText[] etResultBits;

    /**
     * Visible answer fields, units first. This list sets the order focus moves in and the order
     * isTrueAnswer reads the digits.
     */
    List<EditText> editTextList = new ArrayList<>();
    EditLinister mEditLinister;

    public SubtractionLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public SubtractionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public SubtractionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_subtraction, this);
        tvFirstBits = new TextView[]{findViewById(R.id.tv_one_bit), findViewById(R.id.tv_one_ten_bit),
                findViewById(R.id.tv_one_hundred_bit)};
        tvSecondBits = new TextView[]{findViewById(R.id.tv_two_bit), findViewById(R.id.tv_two_ten_bit),
                findViewById(R.id.tv_two_hundred_bit)};
        tvSign = findViewById(R.id.tv_sign);
        etResultBits = new EditText[]{findViewById(R.id.et_result_one), findViewById(R.id.et_result_two),
                findViewById(R.id.et_result_three), findViewById(R.id.et_result_four),
                findViewById(R.id.et_result_five), findViewById(R.id.et_result_six)};
        for (final EditText editText : etResultBits) {
            // Focusing a field does not raise the system keyboard, so digits must come from
            // elsewhere on the screen.
            editText.setShowSoftInputOnFocus(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //输入后焦点移到下一个编辑框
                    int index = editTextList.indexOf(editText);
                    // i2 is the count of characters inserted, so a deletion (i2 == 0) leaves focus
                    // in place. The last listed field keeps focus, and a hidden field is not in
                    // the list (index -1), so it moves nothing.
                    if (i2 >= 1 && index >= 0 && index < editTextList.size() - 1) {
                        editTextList.get(index + 1).requestFocus();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public void setNumber(int firstNumber, int secondNumber, int methodType) {
        // Any methodType other than ADDITION or SUBTRACTION is treated as multiplication.
        if (methodType == ADDITION) {
            resultNumber = firstNumber + secondNumber;
        } else if (methodType == SUBTRACTION) {
            resultNumber = firstNumber - secondNumber;
        } else {
            resultNumber = firstNumber * secondNumber;
        }
        setBits(tvFirstBits, firstNumber);
        setBits(tvSecondBits, secondNumber);
        tvSign.setText(SIGNS[methodType]);
        //答案位数，个位起按书写顺序排列
        int length = String.valueOf(resultNumber).length();
        editTextList.clear();
        for (int i = 0; i < etResultBits.length; i++) {
            // Clearing inserts no characters (i2 == 0 in the watcher), so resetting the fields
            // does not move focus.
            etResultBits[i].setText(null);
            etResultBits[i].setVisibility(i < length ? VISIBLE : GONE);
            if (i < length) editTextList.add(etResultBits[i]);
        }
        // The list is never empty here, because String.valueOf always yields at least one
        // character.
        editTextList.get(0).requestFocus();
    }

    //高位的0不显示，但保留其列
    private void setBits(TextView[] bits, int number) {
        // Example with 75 and three views: weight 1 writes "5", shown; weight 10 writes "7", shown
        // because 75 >= 10; weight 100 writes "0", made INVISIBLE because 75 < 100.
        for (int i = 0, weight = 1; i < bits.length; i++, weight *= 10) {
            bits[i].setText("" + (number / weight) % 10);
            bits[i].setVisibility(i == 0 || number >= weight ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Returns true only when every listed field has text; an empty list would also give true.
     */
    public boolean isLast() {
        for (EditText editText : editTextList) {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                return false;
            }
        }
        return true;
    }

    public boolean isTrueAnswer() {
        StringBuilder answer = new StringBuilder();
        for (EditText editText : editTextList) {
            // The fields are units first, so each one is prepended: fields 0, 7, 0, 2 build
            // "2070".
            answer.insert(0, editText.getText().toString());
        }
        return DivtractionLayout.isInteger(answer.toString())
                && Integer.parseInt(answer.toString()) == resultNumber;
    }

    /**
     * Used for delete on an empty field: it moves focus to the previous field and clears it. On
     * the first field, or on a field not in the list, it does nothing.
     */
    public void preView(EditText v) {
        int index = editTextList.indexOf(v);
        if (index > 0) {
            editTextList.get(index - 1).requestFocus();
            editTextList.get(index - 1).setText("");
        }
    }

    public void setOnEditLinister(EditLinister editLinister) {
        this.mEditLinister = editLinister;
    }
}
