/*
 * Shows a long-division worksheet that the user fills in cell by cell, then checks the filled
 * cells against values worked out from the operands. setNumber stores the dividend, divisor,
 * quotient and mode, clears every cell and expected row value, and calls initData. In division
 * mode, initData splits the operands into digits, shows only the columns and rows the problem
 * needs, and computes the expected value of each working row; setListener then records the visible
 * cells in the order they should be filled. Watchers on those cells move focus forward after each
 * typed character, preView steps back, and isLast reports whether all are filled. isTrueAnswer
 * reads the visible cells back into numbers and compares the quotient and all six rows with the
 * stored expectations.
 */
package com.garsavel.jxwcalculator;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Its content is inflated once in the constructor and every cell is kept as a field, so all later
 * work is visibility toggling and text reading on those fixed views.
 */
public class DivtractionLayout extends FrameLayout {

    /**
     * Mode value for methodType; only this value makes initData show the process area and run
     * division, while any other value skips straight to building the focus order.
     */
    public final int CODE_DIV = 3;
    //输入的数据
    private int firstNumber = 0;
    /**
     * Divisor, limited to 0..999 by setNumber and setSecondNumber, so its digits are split only
     * down from the hundreds place.
     */
    private int secondNumber = 0;
    /**
     * Quotient supplied by the caller, not computed here; every expected row comes from its digits
     * times the divisor, and a negative value makes division throw.
     */
    private int resultNumber = 0;
    private int methodType = 0;

    //输入的被除数
    private int numberOneWanBit = 0;
    /**
     * With the field above, these hold firstNumber's digits from the 10000s place down to ones,
     * filled by setFirstAndSecondTextView and shown in the tvOne cells.
     */
    private int numberOneThousandBit = 0;
    private int numberOneHundredBit = 0;
    private int numberOneTenBit = 0;
    private int numberOneBit = 0;
    //输入的除数
    private int numberTwoHundredBit = 0;
    /**
     * With the field above, the divisor's digits; the hundreds value is secondNumber/100 with no
     * modulo, which is one digit because secondNumber is at most 999.
     */
    private int numberTwoTenBit = 0;
    private int numberTwoBit = 0;
    private int numberTenToHundred = 0;
    private int numberBitToTen = 0;

    //答案
    private int numberResultHundredBit = 0;
    /**
     * With the field above, the quotient's digits; the hundreds value is resultNumber/100 with no
     * modulo, so it holds everything above the tens place.
     */
    private int numberResultTenBit = 0;
    private int numberResultBit = 0;

    //列式计算结果
    private int numberLineOne = 0;
    /**
     * With the field above, the expected values of the six working rows in the order long division
     * writes them: product, remainder with the next digit brought down, product, remainder with
     * the ones digit brought down, product, final remainder. clearEdit zeroes them, and rows a
     * problem does not use keep that zero.
     */
    private int numberLineTwo = 0;
    private int numberLineThree = 0;
    private int numberLineFour = 0;
    private int numberLineFive = 0;
    private int numberLineSix = 0;

    //first line
    private int numberLineOneWanBit = 0;
    /**
     * Digits of numberLineOne, named by the dividend column they sit under rather than by their
     * own place value: the Wan field is numberLineOne/100 and the Hundred field its ones digit.
     */
    private int numberLineOneThousandBit =0;
    private int numberLineOneHundredBit = 0;
    //second line
    private int numberLineTwoWanBit = 0;
    /**
     * Digits of numberLineTwo, again named by column: the Wan field is numberLineTwo/1000 and the
     * Ten field its ones digit.
     */
    private int numberLineTwoThousandBit = 0;
    private int numberLineTwoHundredBit = 0;
    private int numberLineTwoTenBit = 0;
    //third line
    private int numberLineThreeWanBit = 0;
    /**
     * Digits of numberLineThree, split the same way as row two because the two rows share columns.
     */
    private int numberLineThreeThousandBit = 0;
    private int numberLineThreeHundredBit = 0;
    private int numberLineThreeTenBit = 0;
    //forth line
    private int numberLineFourThousandBit = 0;
    /**
     * Digits of numberLineFour: Thousand is numberLineFour/1000 down to Bit as its ones digit; row
     * five below uses the same split.
     */
    private int numberLineFourHundredBit = 0;
    private int numberLineFourTenBit = 0;
    private int numberLineFourBit = 0;
    //fifth line
    private int numberLineFiveThousandBit = 0;
    private int numberLineFiveHundredBit = 0;
    private int numberLineFiveTenBit = 0;
    private int numberLineFiveBit = 0;
    //sixth line
    private int numberLineSixBit = 0;

    //表格相关
    private TextView tvOneWanBit;
    /**
     * The tvOne cells show the dividend digits and the tvTwo cells the divisor digits, both
     * read-only; the etThree cells are where the user types the quotient digit above each dividend
     * column.
     */
    private TextView tvOneThousandBit;
    private TextView tvOneHundredBit;
    private TextView tvOneTenBit;
    private TextView tvOneBit;
    private TextView tvTwoHundredBit;
    private TextView tvTwoTenBit;
    private TextView tvTwoBit;
    private EditText etThreeWanBit;
    private EditText etThreeThousandBit;
    private EditText etThreeHundredBit;
    private EditText etThreeTenBit;
    private EditText etThreeBit;

    private LinearLayout linProcess;//除法计算过程区域

    /**
     * Rows of the working area, each row's cells named by dividend column; row six has a single
     * ones cell for the final remainder.
     */
    private LinearLayout linLineOne;
    private LinearLayout linLineTwo;
    private LinearLayout linLineThree;
    private LinearLayout linLineFour;
    private LinearLayout linLineFive;
    private LinearLayout linLineSix;
    private EditText etLineOneWanBit;
    private EditText etLineOneThousandBit;
    private EditText etLineOneHundredBit;
    private EditText etLineOneTenBit;
    private EditText etLineOneBit;
    //Second line
    private EditText etLineTwoWanBit;
    private EditText etLineTwoThousandBit;
    private EditText etLineTwoHundredBit;
    private EditText etLineTwoTenBit;
    private EditText etLineTwoBit;
    //Third line
    private EditText etLineThreeWanBit;
    private EditText etLineThreeThousandBit;
    private EditText etLineThreeHundredBit;
    private EditText etLineThreeTenBit;
    private EditText etLineThreeBit;
    //Forth line
    private EditText etLineFourWanBit;
    private EditText etLineFourThousandBit;
    private EditText etLineFourHundredBit;
    private EditText etLineFourTenBit;
    private EditText etLineFourBit;
    //fifth line
    private EditText etLineFiveWanBit;
    private EditText etLineFiveThousandBit;
    private EditText etLineFiveHundredBit;
    private EditText etLineFiveTenBit;
    private EditText etLineFiveBit;
    //sixth line
    private EditText etLineSixBit;

    /**
     * Rules drawn under rows one, three and five; setProcessTextView shows them with their rows
     * and gives all three one width.
     */
    private View line_one_two;
    private View line_three_four;
    private View line_five_six;
    /**
     * Every constructor ends in initView, so the cells exist before any setter can be called.
     */
    public DivtractionLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }
    public DivtractionLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public DivtractionLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Inflates layout_div with a null root and then adds it as the only child; with no root the
     * inflated view's own layout_ attributes are not applied, and addView gives it default
     * FrameLayout params. All cell references come from that tree and must be set before initData
     * touches visibility.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_div, null);
        tvOneWanBit = view.findViewById(R.id.tv_one_wan_bit);
        tvOneThousandBit = view.findViewById(R.id.tv_one_thousand_bit);
        tvOneHundredBit = view.findViewById(R.id.tv_one_hundred_bit);
        tvOneTenBit = view.findViewById(R.id.tv_one_ten_bit);
        tvOneBit = view.findViewById(R.id.tv_one_bit);
        tvTwoHundredBit = view.findViewById(R.id.tv_two_hundred_bit);
        tvTwoTenBit = view.findViewById(R.id.tv_two_ten_bit);
        tvTwoBit = view.findViewById(R.id.tv_two_bit);
        etThreeWanBit = view.findViewById(R.id.et_three_wan_bit);
        etThreeThousandBit = view.findViewById(R.id.et_three_thousand_bit);
        etThreeHundredBit = view.findViewById(R.id.et_three_hundred_bit);
        etThreeTenBit = view.findViewById(R.id.et_three_ten_bit);
        etThreeBit = view.findViewById(R.id.et_three_bit);
        line_one_two = view.findViewById(R.id.line_one_two);
        line_three_four = view.findViewById(R.id.line_three_four);
        line_five_six = view.findViewById(R.id.line_five_six);

        linProcess = view.findViewById(R.id.lin_process);
        linLineOne = view.findViewById(R.id.lin_line_one);
        linLineTwo = view.findViewById(R.id.lin_line_two);
        linLineThree = view.findViewById(R.id.lin_line_three);
        linLineFour = view.findViewById(R.id.lin_line_four);
        linLineFive = view.findViewById(R.id.lin_line_five);
        linLineSix = view.findViewById(R.id.lin_line_six);
        etLineOneWanBit = view.findViewById(R.id.et_line_one_five);
        etLineOneThousandBit = view.findViewById(R.id.et_line_one_four);
        etLineOneHundredBit = view.findViewById(R.id.et_line_one_three);
        etLineOneTenBit = view.findViewById(R.id.et_line_one_two);
        etLineOneBit = view.findViewById(R.id.et_line_one_one);
        etLineTwoWanBit = view.findViewById(R.id.et_line_two_five);
        etLineTwoThousandBit = view.findViewById(R.id.et_line_two_four);
        etLineTwoHundredBit = view.findViewById(R.id.et_line_two_three);
        etLineTwoTenBit = view.findViewById(R.id.et_line_two_two);
        etLineTwoBit = view.findViewById(R.id.et_line_two_one);
        etLineThreeWanBit = view.findViewById(R.id.et_line_three_five);
        etLineThreeThousandBit = view.findViewById(R.id.et_line_three_four);
        etLineThreeHundredBit = view.findViewById(R.id.et_line_three_three);
        etLineThreeTenBit = view.findViewById(R.id.et_line_three_two);
        etLineThreeBit = view.findViewById(R.id.et_line_three_one);
        etLineFourWanBit = view.findViewById(R.id.et_line_four_five);
        etLineFourThousandBit = view.findViewById(R.id.et_line_four_four);
        etLineFourHundredBit = view.findViewById(R.id.et_line_four_three);
        etLineFourTenBit = view.findViewById(R.id.et_line_four_two);
        etLineFourBit = view.findViewById(R.id.et_line_four_one);
        etLineFiveWanBit = view.findViewById(R.id.et_line_five_five);
        etLineFiveThousandBit = view.findViewById(R.id.et_line_five_four);
        etLineFiveHundredBit = view.findViewById(R.id.et_line_five_three);
        etLineFiveTenBit = view.findViewById(R.id.et_line_five_two);
        etLineFiveBit = view.findViewById(R.id.et_line_five_one);
        etLineSixBit = view.findViewById(R.id.et_line_six_one);

        addView(view);

        // At construction methodType is still 0, so initData skips division and only builds the
        // focus order from the layout's default visibilities.
        initData();
    }
    /**
     * Order in which cells should be filled, rebuilt by each setListener call; the text watchers,
     * preView and isLast all index into this one list, so they act on the current problem's order.
     */
    List<EditText> editTextList = new ArrayList<>();
    /**
     * Cells that already carry a text watcher; watchers are never removed, so this set is never
     * cleared and grows to every cell ever listed.
     */
    private final Set<EditText> watchedFields = new HashSet<>();
    EditLinister mEditLinister;
    /**
     * Lists visible cells in the order long division is worked: the quotient digit for a step
     * first, then that step's rows from their rightmost cell leftwards. For 156 ÷ 3 = 52 this
     * gives quotient tens, row three tens and hundreds, row four ones, quotient ones when its cell
     * is visible, row five ones, then row six. It must run after division so the visibilities it
     * reads are final.
     */
    private void setListener(){
        editTextList.clear();
        // Nothing is listed unless the process area is shown.
        if(linProcess.getVisibility()==VISIBLE){
            if(linLineOne.getVisibility()==VISIBLE){
                if(etThreeHundredBit.getVisibility()==VISIBLE)editTextList.add(etThreeHundredBit);
                if(etLineOneHundredBit.getVisibility()==VISIBLE)editTextList.add(etLineOneHundredBit);
                if(etLineOneThousandBit.getVisibility()==VISIBLE)editTextList.add(etLineOneThousandBit);
                if(etLineOneWanBit.getVisibility()==VISIBLE)editTextList.add(etLineOneWanBit);
            }
            if(linLineTwo.getVisibility()==VISIBLE) {
                if(etLineTwoTenBit.getVisibility()==VISIBLE)editTextList.add(etLineTwoTenBit);
                if(etLineTwoHundredBit.getVisibility()==VISIBLE)editTextList.add(etLineTwoHundredBit);
                if(etLineTwoThousandBit.getVisibility()==VISIBLE)editTextList.add(etLineTwoThousandBit);
                if(etLineTwoWanBit.getVisibility()==VISIBLE)editTextList.add(etLineTwoWanBit);
            }
            if(linLineThree.getVisibility()==VISIBLE) {
                if(etThreeTenBit.getVisibility()==VISIBLE)editTextList.add(etThreeTenBit);
                if(etLineThreeTenBit.getVisibility()==VISIBLE)editTextList.add(etLineThreeTenBit);
                if(etLineThreeHundredBit.getVisibility()==VISIBLE)editTextList.add(etLineThreeHundredBit);
                if(etLineThreeThousandBit.getVisibility()==VISIBLE)editTextList.add(etLineThreeThousandBit);
                if(etLineThreeWanBit.getVisibility()==VISIBLE)editTextList.add(etLineThreeWanBit);
            }
            if(linLineFour.getVisibility()==VISIBLE) {
                if(etLineFourBit.getVisibility()==VISIBLE)editTextList.add(etLineFourBit);
                if(etLineFourTenBit.getVisibility()==VISIBLE)editTextList.add(etLineFourTenBit);
                if(etLineFourHundredBit.getVisibility()==VISIBLE)editTextList.add(etLineFourHundredBit);
                if(etLineFourThousandBit.getVisibility()==VISIBLE)editTextList.add(etLineFourThousandBit);
            }
            if(linLineFive.getVisibility()==VISIBLE) {
                if(etThreeBit.getVisibility()==VISIBLE)editTextList.add(etThreeBit);
                // Row five's ones cell is listed without a visibility check, because
                // setProcessTextView makes it VISIBLE in each of its branches.
                editTextList.add(etLineFiveBit);
                if(etLineFiveTenBit.getVisibility()==VISIBLE)editTextList.add(etLineFiveTenBit);
                if(etLineFiveHundredBit.getVisibility()==VISIBLE)editTextList.add(etLineFiveHundredBit);
                if(etLineFiveThousandBit.getVisibility()==VISIBLE)editTextList.add(etLineFiveThousandBit);
            }
            if(linLineSix.getVisibility()==VISIBLE) {
                // setProcessTextView shows row six for every problem, and it has a single cell.
                editTextList.add(etLineSixBit);
            }
        }
        // Focus starts on the first cell of the new order; get(0) needs at least one entry, so the
        // list must not come out empty.
        editTextList.get(0).requestFocus();
        for (int i = 0; i < editTextList.size(); i++) {
            final EditText editText = editTextList.get(i);
            // A field keeps its watcher across problems, so it gets one only the first time.
            if(watchedFields.add(editText))editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The watcher outlives the problem it was added for, so it looks up the
                    // field's place in the current order.
                    int finalI = editTextList.indexOf(editText);

                    // The last parameter counts the characters just inserted; deletions report 0,
                    // so clearing cells with setText(null) in clearEdit or setText("") in preView
                    // leaves focus where it is.
                    if (i2 >= 1) {
                        Log.e("devlog","finalI ="+finalI+",isEnd="+isEnd);
                        //输入后焦点移到下一个编辑框
                        if(finalI<editTextList.size()-1&&finalI>=0){
                            editTextList.get(finalI+1).requestFocus();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // setOnTouchListener replaces any earlier listener, so repeated calls do not stack
            // them; returning false lets normal touch handling still place focus and the cursor.
            editTextList.get(i).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    EditText edittext = (EditText) view;
                    disableShowSoftInput(edittext);
                        return false;
                }
            });
        }
    }
    boolean isEnd;
    /**
     * Calls EditText's public setShowSoftInputOnFocus(false) by reflection so touching a cell does
     * not open the system keyboard; any exception, such as the method not being found, is caught
     * and ignored, and the cell keeps its default keyboard behaviour.
     */
    public void disableShowSoftInput(EditText editText){
        try {
            Class<EditText> cls = EditText.class;
            Method method;
            method = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(editText, false);

        } catch (Exception e) {
        }

    }

    /**
     * Resets isEnd, rebuilds the layout in division mode, then rebuilds the focus order;
     * setListener comes last because it reads the visibilities division sets.
     */
    private void initData(){
        isEnd = false;
        if(methodType==CODE_DIV){
            linProcess.setVisibility(VISIBLE);
            division();
        }
        setListener();
    }
    /**
     * Builds the division layout. Digits must be split before the process rows are built, because
     * setProcessTextView reads the quotient and dividend digits computed in
     * setFirstAndSecondTextView.
     */
    private void division() {
        numberBitToTen = 0;
        numberTenToHundred = 0;
        // Only the quotient's sign is checked here; the divisor's range is checked in its setters.
        if(resultNumber<0){
            throw new NumberFormatException("不支持负数的运算，小学三位数以内的运算");
        }
        setFirstAndSecondTextView();
        setProcessTextView();
        setResultTextView();
    }

    //赋值除数被除数位数；填充编辑框位数
    private void setFirstAndSecondTextView(){
        // Example: a quotient of 52 gives hundreds 0, tens 5 and ones 2; these three digits decide
        // which working rows setProcessTextView builds.
        numberResultHundredBit = resultNumber/100;
        numberResultTenBit = (resultNumber/10)%10;
        numberResultBit = resultNumber%10;
        //被除数
        numberOneWanBit = (firstNumber/10000)%10;
        numberOneThousandBit = (firstNumber/1000)%10;
        numberOneHundredBit = (firstNumber/100)%10;
        numberOneTenBit =  (firstNumber/10)%10;
        numberOneBit = firstNumber%10;
        tvOneWanBit.setText(""+numberOneWanBit);
        tvOneThousandBit.setText(""+numberOneThousandBit);
        tvOneHundredBit.setText(""+numberOneHundredBit);
        tvOneTenBit.setText(""+numberOneTenBit);
        tvOneBit.setText(""+numberOneBit);
        //显示
        if(numberOneWanBit==0){
            tvOneWanBit.setVisibility(GONE);
            etThreeWanBit.setVisibility(GONE);
            if(numberOneThousandBit==0){
                tvOneThousandBit.setVisibility(GONE);
                etThreeThousandBit.setVisibility(GONE);
                if(numberOneHundredBit==0){
                    tvOneHundredBit.setVisibility(GONE);
                    etThreeHundredBit.setVisibility(GONE);
                    if(numberOneTenBit==0){
                        tvOneTenBit.setVisibility(GONE);
                        etThreeTenBit.setVisibility(GONE);
                    }else{
                        tvOneTenBit.setVisibility(VISIBLE);
                    }
                }else{
                    tvOneHundredBit.setVisibility(VISIBLE);
                    tvOneTenBit.setVisibility(VISIBLE);
                }
            }else{
                tvOneThousandBit.setVisibility(VISIBLE);
                tvOneHundredBit.setVisibility(VISIBLE);
                tvOneTenBit.setVisibility(VISIBLE);
                // A quotient cell over a leading dividend digit is made INVISIBLE rather than
                // GONE, keeping its width so later quotient cells stay above their columns.
                etThreeThousandBit.setVisibility(INVISIBLE);
            }
        }else{
            tvOneWanBit.setVisibility(VISIBLE);
            tvOneThousandBit.setVisibility(VISIBLE);
            tvOneHundredBit.setVisibility(VISIBLE);
            tvOneTenBit.setVisibility(VISIBLE);
            etThreeThousandBit.setVisibility(INVISIBLE);
            etThreeWanBit.setVisibility(INVISIBLE);
        }
        // A zero leading quotient digit hides its cell as INVISIBLE when the dividend column below
        // is shown, so later quotient digits stay aligned, and as GONE when that column is gone.
        // For 156 ÷ 3 = 52 the hundreds quotient digit is 0 over a shown column, so that cell is
        // INVISIBLE and the tens cell VISIBLE.
        if(numberResultHundredBit==0){
            if(tvOneHundredBit.getVisibility()==VISIBLE){
                etThreeHundredBit.setVisibility(INVISIBLE);
            }else{
                etThreeHundredBit.setVisibility(GONE);
            }
            if(numberResultTenBit==0){
                if(tvOneTenBit.getVisibility()==VISIBLE){
                    etThreeTenBit.setVisibility(INVISIBLE);
                }else{
                    etThreeTenBit.setVisibility(GONE);
                }
            }else{
                etThreeTenBit.setVisibility(VISIBLE);
            }
        }else{
            // A nonzero hundreds quotient digit shows the tens cell too, even when the tens digit
            // is 0, because a middle zero must still be written.
            etThreeHundredBit.setVisibility(VISIBLE);
            etThreeTenBit.setVisibility(VISIBLE);
        }
        //除数
        numberTwoHundredBit = secondNumber/100;
        numberTwoTenBit = (secondNumber/10)%10;
        numberTwoBit = secondNumber%10;
        tvTwoHundredBit.setText(""+numberTwoHundredBit);
        tvTwoTenBit.setText(""+numberTwoTenBit);
        tvTwoBit.setText(""+numberTwoBit);
        if(numberTwoHundredBit==0){
            tvTwoHundredBit.setVisibility(INVISIBLE);
            if(numberTwoTenBit==0){
                tvTwoTenBit.setVisibility(INVISIBLE);
            }else{
                tvTwoTenBit.setVisibility(VISIBLE);
            }
        }else{
            tvTwoHundredBit.setVisibility(VISIBLE);
            tvTwoTenBit.setVisibility(VISIBLE);
        }
    }
    //显示除法计算过程
    private void setProcessTextView() {
        // Rows five and six are used by every problem: row five is divisor × quotient ones digit
        // and row six the final remainder, whose expected value numberLineSix is only ever 0 in
        // this code, from clearEdit.
        linLineFive.setVisibility(VISIBLE);
        linLineSix.setVisibility(VISIBLE);
        line_five_six.setVisibility(VISIBLE);
        numberLineSixBit = 0;
        //如果答案百位不为0，则将答案位数分为三部分：100*百位+10*十位+个位
        if(numberResultHundredBit!=0){
            linLineOne.setVisibility(VISIBLE);
            linLineTwo.setVisibility(VISIBLE);
            line_one_two.setVisibility(VISIBLE);
            // Row one is divisor × quotient hundreds digit, written under the dividend's leading
            // columns. Example: 636 ÷ 3 = 212 gives row one 3 × 2 = 6.
            numberLineOne = secondNumber*numberResultHundredBit;
            numberLineOneWanBit = numberLineOne/100;
            numberLineOneThousandBit = (numberLineOne/10)%10;
            numberLineOneHundredBit = numberLineOne%10;
            etLineOneHundredBit.setVisibility(VISIBLE);
            //显示
            if(numberLineOneWanBit==0){
                etLineOneWanBit.setVisibility(GONE);
                //挨个显示十 百 ;前一位为0则后一位不显示
                if(numberLineOneThousandBit==0){
                    etLineOneThousandBit.setVisibility(GONE);
                }else{
                    etLineOneThousandBit.setVisibility(VISIBLE);
                }
            }else{
                etLineOneThousandBit.setVisibility(VISIBLE);
                etLineOneWanBit.setVisibility(VISIBLE);
            }
            //第二层
            linLineThree.setVisibility(VISIBLE);
            linLineFour.setVisibility(VISIBLE);
            line_three_four.setVisibility(VISIBLE);
            // Row two is the remainder after the hundreds step with the dividend's tens digit
            // brought down: (first/100 − row one) × 10 + tens digit. For 636 that is (6 − 6) × 10
            // + 3 = 3.
            numberLineTwo =(firstNumber/100-numberLineOne)*10+numberOneTenBit;
            Log.e("devlog","numberLineTwo = "+numberLineTwo+",firstNumber="+firstNumber);
            numberLineTwoWanBit = numberLineTwo/1000;
            numberLineTwoThousandBit = (numberLineTwo/100)%10;
            numberLineTwoHundredBit = (numberLineTwo/10)%10;
            numberLineTwoTenBit = numberLineTwo%10;

            // Row three is divisor × quotient tens digit; for 636 ÷ 3 = 212 that is 3 × 1 = 3.
            numberLineThree = secondNumber*numberResultTenBit;
            numberLineThreeWanBit = numberLineThree/1000;
            numberLineThreeThousandBit = (numberLineThree/100)%10;
            numberLineThreeHundredBit = (numberLineThree/10)%10;
            numberLineThreeTenBit = numberLineThree%10;
            //显示
            etLineTwoTenBit.setVisibility(VISIBLE);
            etLineThreeTenBit.setVisibility(VISIBLE);
            if(numberLineTwoWanBit==0){
                etLineTwoWanBit.setVisibility(GONE);
                etLineThreeWanBit.setVisibility(GONE);
                //挨个显示十 百 ;前一位为0则后一位不显示
                if(numberLineTwoThousandBit==0){
                    etLineTwoThousandBit.setVisibility(GONE);
                    etLineThreeThousandBit.setVisibility(GONE);
                    if(numberLineTwoHundredBit==0){
                        etLineTwoHundredBit.setVisibility(GONE);
                        etLineThreeHundredBit.setVisibility(GONE);
                    }else{
                        etLineTwoHundredBit.setVisibility(VISIBLE);
                        etLineThreeHundredBit.setVisibility(VISIBLE);
                    }
                }else{
                    etLineTwoThousandBit.setVisibility(VISIBLE);
                    etLineThreeThousandBit.setVisibility(VISIBLE);
                    etLineTwoHundredBit.setVisibility(VISIBLE);
                    etLineThreeHundredBit.setVisibility(VISIBLE);
                }
            }else{
                etLineTwoWanBit.setVisibility(VISIBLE);
                etLineThreeWanBit.setVisibility(VISIBLE);
                etLineTwoThousandBit.setVisibility(VISIBLE);
                etLineThreeThousandBit.setVisibility(VISIBLE);
                etLineTwoHundredBit.setVisibility(VISIBLE);
                etLineThreeHundredBit.setVisibility(VISIBLE);
            }

            // Row four brings down the ones digit: (row two − row three) × 10 + ones digit, for
            // 636 giving (3 − 3) × 10 + 6 = 6. Row five is then divisor × quotient ones digit, 3 ×
            // 2 = 6, leaving 0 for row six.
            numberLineFour = (numberLineTwo-numberLineThree)*10+numberOneBit;
            numberLineFourThousandBit = numberLineFour/1000;
            numberLineFourHundredBit = (numberLineFour/100)%10;
            numberLineFourTenBit = (numberLineFour/10)%10;
            numberLineFourBit = numberLineFour%10;

            numberLineFive = secondNumber*numberResultBit;
            numberLineFiveThousandBit = numberLineFive/1000;
            numberLineFiveHundredBit = (numberLineFive/100)%10;
            numberLineFiveTenBit = (numberLineFive/10)%10;
            numberLineFiveBit = numberLineFive%10;
            //显示
            etLineFourBit.setVisibility(VISIBLE);
            etLineFiveBit.setVisibility(VISIBLE);
            // Rows four and five likewise follow row four's leading zeros, with both ones cells
            // always shown.
            if(numberLineFourThousandBit==0){
                etLineFourThousandBit.setVisibility(GONE);
                etLineFiveThousandBit.setVisibility(GONE);
                if(numberLineFourHundredBit==0){
                    etLineFourHundredBit.setVisibility(GONE);
                    etLineFiveHundredBit.setVisibility(GONE);
                    if(numberLineFourTenBit==0){
                        etLineFourTenBit.setVisibility(GONE);
                        etLineFiveTenBit.setVisibility(GONE);
                    }else{
                        etLineFourTenBit.setVisibility(VISIBLE);
                        etLineFiveTenBit.setVisibility(VISIBLE);
                    }
                }else{
                    etLineFourHundredBit.setVisibility(VISIBLE);
                    etLineFiveHundredBit.setVisibility(VISIBLE);
                    etLineFourTenBit.setVisibility(VISIBLE);
                    etLineFiveTenBit.setVisibility(VISIBLE);

                }
            }else{
                etLineFourThousandBit.setVisibility(VISIBLE);
                etLineFiveThousandBit.setVisibility(VISIBLE);
                etLineFourHundredBit.setVisibility(VISIBLE);
                etLineFiveHundredBit.setVisibility(VISIBLE);
                etLineFourTenBit.setVisibility(VISIBLE);
                etLineFiveTenBit.setVisibility(VISIBLE);
            }
        }else{
            //如果答案百位为0，则十位+个位
            line_one_two.setVisibility(GONE);
            linLineOne.setVisibility(GONE);
            linLineTwo.setVisibility(GONE);
            // Rows one and two are unused, so their expected values are zeroed to agree with the 0
            // that isTrueAnswer gets for cells holding no number.
            numberLineOne = 0;
            numberLineTwo = 0;
            //如果十位为0，则仅仅个位
            if(numberResultTenBit==0){
                linLineThree.setVisibility(GONE);
                linLineFour.setVisibility(GONE);
                line_three_four.setVisibility(GONE);


                // With quotient hundreds and tens both 0, only row five is built, as divisor ×
                // quotient; for 8 ÷ 4 = 2 it is 4 × 2 = 8. Rows three and four keep their previous
                // values, which setNumber's clearEdit sets to 0.
                numberLineFive = secondNumber*numberResultBit;
                numberLineFiveThousandBit = numberLineFive/1000;
                numberLineFiveHundredBit = (numberLineFive/100)%10;
                numberLineFiveTenBit = (numberLineFive/10)%10;
                numberLineFiveBit = numberLineFive%10;
                etLineFiveBit.setVisibility(VISIBLE);

                // Here row five's cells follow its own leading zeros, since no row four sits above
                // it.
                if(numberLineFiveThousandBit==0){
                    etLineFiveThousandBit.setVisibility(GONE);
                    if(numberLineFiveHundredBit==0){
                        etLineFiveHundredBit.setVisibility(GONE);
                        if(numberLineFiveTenBit==0){
                            etLineFiveTenBit.setVisibility(GONE);
                        }else{
                            etLineFiveTenBit.setVisibility(VISIBLE);
                        }
                    }else{
                        etLineFiveHundredBit.setVisibility(VISIBLE);
                        etLineFiveTenBit.setVisibility(VISIBLE);
                    }
                }else{
                    etLineFiveThousandBit.setVisibility(VISIBLE);
                    etLineFiveHundredBit.setVisibility(VISIBLE);
                    etLineFiveTenBit.setVisibility(VISIBLE);
                }
            }else{
                //这边是十位不为零情况
                linLineThree.setVisibility(VISIBLE);
                linLineFour.setVisibility(VISIBLE);
                line_three_four.setVisibility(VISIBLE);
                // Row three is divisor × quotient tens digit; for 156 ÷ 3 = 52 that is 3 × 5 = 15,
                // shown in the hundreds and tens columns.
                numberLineThree = secondNumber*numberResultTenBit;
                numberLineThreeWanBit = numberLineThree/1000;
                numberLineThreeThousandBit = (numberLineThree/100)%10;
                numberLineThreeHundredBit = (numberLineThree/10)%10;
                numberLineThreeTenBit = numberLineThree%10;
                //显示
                etLineThreeTenBit.setVisibility(VISIBLE);
                // Here row three's cells follow its own leading zeros, since no row two sits above
                // it.
                if(numberLineThreeWanBit==0){
                    etLineThreeWanBit.setVisibility(GONE);
                    if(numberLineThreeThousandBit==0){
                        etLineThreeThousandBit.setVisibility(GONE);
                        if(numberLineThreeHundredBit==0){
                            etLineThreeHundredBit.setVisibility(GONE);
                        }else{

                            etLineThreeHundredBit.setVisibility(VISIBLE);
                        }
                    }else{

                        etLineThreeThousandBit.setVisibility(VISIBLE);
                        etLineThreeHundredBit.setVisibility(VISIBLE);
                    }
                }else{

                    etLineThreeHundredBit.setVisibility(VISIBLE);
                    etLineThreeThousandBit.setVisibility(VISIBLE);
                    etLineThreeWanBit.setVisibility(VISIBLE);
                }

                // Row four takes the dividend above the ones place minus row three and brings down
                // the ones digit: (first/10 − row three) × 10 + ones digit, for 156 giving (15 −
                // 15) × 10 + 6 = 6. Row five is then 3 × 2 = 6.
                numberLineFour = (firstNumber/10-numberLineThree)*10+numberOneBit;
                numberLineFourThousandBit = (numberLineFour/1000);
                numberLineFourHundredBit = (numberLineFour/100)%10;
                numberLineFourTenBit = (numberLineFour/10)%10;
                numberLineFourBit = numberLineFour%10;

                numberLineFive = secondNumber*numberResultBit;
                numberLineFiveThousandBit = (numberLineFive/1000);
                numberLineFiveHundredBit = (numberLineFive/100)%10;
                numberLineFiveTenBit = (numberLineFive/10)%10;
                numberLineFiveBit = numberLineFive%10;
                //显示
                etLineFourBit.setVisibility(VISIBLE);
                etLineFiveBit.setVisibility(VISIBLE);
                if(numberLineFourThousandBit==0){
                    etLineFourThousandBit.setVisibility(GONE);
                    etLineFiveThousandBit.setVisibility(GONE);
                    if(numberLineFourHundredBit==0){
                        etLineFourHundredBit.setVisibility(GONE);
                        etLineFiveHundredBit.setVisibility(GONE);
                        if(numberLineFourTenBit==0){
                            etLineFourTenBit.setVisibility(GONE);
                            etLineFiveTenBit.setVisibility(GONE);
                        }else{
                            etLineFourTenBit.setVisibility(VISIBLE);
                            etLineFiveTenBit.setVisibility(VISIBLE);
                        }
                    }else{
                        etLineFourHundredBit.setVisibility(VISIBLE);
                        etLineFiveHundredBit.setVisibility(VISIBLE);
                        etLineFourTenBit.setVisibility(VISIBLE);
                        etLineFiveTenBit.setVisibility(VISIBLE);

                    }
                }else{
                    etLineFourThousandBit.setVisibility(VISIBLE);
                    etLineFiveThousandBit.setVisibility(VISIBLE);
                    etLineFourHundredBit.setVisibility(VISIBLE);
                    etLineFiveHundredBit.setVisibility(VISIBLE);
                    etLineFourTenBit.setVisibility(VISIBLE);
                    etLineFiveTenBit.setVisibility(VISIBLE);
                }
            }
        }
        //分隔线宽度按算式字符数计算
        String number = firstNumber+" "+secondNumber;
        // Example: 156 and 3 give "156 3", 5 characters, so each rule is 8 cell widths wide.
        int length = number.length()+3;
        // The cast needs the rule's parent to be a LinearLayout; the same params object is then
        // set on all three rules, so they share one width.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line_one_two.getLayoutParams();
        lp.width = (int)getResources().getDimension(R.dimen.edit_width) * length;
        line_one_two.setLayoutParams(lp);
        line_three_four.setLayoutParams(lp);
        line_five_six.setLayoutParams(lp);
    }
    private void setResultTextView(){

    }

    //赋值除数被除数位数；填充编辑框位数
    public void setNumber(int firstNumber,int secondNumber,int resultNumber,int methodType){
        this.methodType = methodType;
        this.firstNumber = firstNumber;
        this.resultNumber = resultNumber;
        if(secondNumber<0||secondNumber>999){
            throw new NumberFormatException("只支持三位数");
        }else{
            this.secondNumber= secondNumber;
        }
        clearEdit();
        initData();
    }

    /**
     * Empties every answer cell and resets the expected row values; the tvOne and tvTwo cells are
     * not touched because setFirstAndSecondTextView rewrites them.
     */
    public void clearEdit(){
        etThreeHundredBit.setText(null);
        etThreeTenBit.setText(null);
        etThreeBit.setText(null);
        etLineOneWanBit.setText(null);
        etLineOneThousandBit.setText(null);
        etLineOneHundredBit.setText(null);
        etLineOneTenBit.setText(null);
        etLineTwoWanBit.setText(null);
        etLineTwoThousandBit.setText(null);
        etLineTwoHundredBit.setText(null);
        etLineTwoTenBit.setText(null);
        etLineThreeWanBit.setText(null);
        etLineThreeThousandBit.setText(null);
        etLineThreeHundredBit.setText(null);
        etLineThreeTenBit.setText(null);
        etLineThreeBit.setText(null);
        etLineFourWanBit.setText(null);
        etLineFourThousandBit.setText(null);
        etLineFourHundredBit.setText(null);
        etLineFourTenBit.setText(null);
        etLineFourBit.setText(null);
        etLineFiveWanBit.setText(null);
        etLineFiveThousandBit.setText(null);
        etLineFiveHundredBit.setText(null);
        etLineFiveTenBit.setText(null);
        etLineFiveBit.setText(null);
        etLineSixBit.setText(null);
        //列式计算结果
        numberLineOne = 0;
        numberLineTwo = 0;
        numberLineThree = 0;
        numberLineFour = 0;
        numberLineFive = 0;
        numberLineSix = 0;
    }

    /**
     * Reads each row's cells back into a number, treating a cell that is not VISIBLE or holds no
     * integer as 0. It returns true only when the typed quotient equals resultNumber and all six
     * rows equal their expected values, weighting each cell by the column split setProcessTextView
     * used.
     */
    public boolean isTrueAnswer(){
        int num1 = 0;
        int num2 = 0;
        int num3 = 0;
        int num4 = 0;
        int num5 = 0;
        int num6 = 0;
        // INVISIBLE quotient cells count as 0, so for 156 ÷ 3 = 52 with 5 and 2 typed the quotient
        // is 0·100 + 5·10 + 2 = 52.
        if(isInteger(etThreeHundredBit.getText().toString())&&etThreeHundredBit.getVisibility()==VISIBLE){
            num1 = Integer.parseInt(etThreeHundredBit.getText().toString());
        }
        if(isInteger(etThreeTenBit.getText().toString())&&etThreeTenBit.getVisibility()==VISIBLE){
            num2 = Integer.parseInt(etThreeTenBit.getText().toString());
        }
        if(isInteger(etThreeBit.getText().toString())&&etThreeBit.getVisibility()==VISIBLE){
            num3 = Integer.parseInt(etThreeBit.getText().toString());
        }

        int num4_1 = 0;
        int num4_2 = 0;
        int num4_3 = 0;
        if(isInteger(etLineOneThousandBit.getText().toString())&&etLineOneThousandBit.getVisibility()==VISIBLE){
            num4_1 = Integer.parseInt(etLineOneThousandBit.getText().toString());
        }
        if(isInteger(etLineOneHundredBit.getText().toString())&&etLineOneHundredBit.getVisibility()==VISIBLE){
            num4_2 = Integer.parseInt(etLineOneHundredBit.getText().toString());
        }
        if(isInteger(etLineOneWanBit.getText().toString())&&etLineOneWanBit.getVisibility()==VISIBLE){
            num4_3 = Integer.parseInt(etLineOneWanBit.getText().toString());
        }
        // Row one's Wan cell is its hundreds digit and its Hundred cell its ones digit, undoing
        // the split numberLineOne/100, /10%10, %10.
        num4 = num4_1*10+num4_2+100*num4_3;
        int num5_1 = 0;
        int num5_2 = 0;
        int num5_3 = 0;
        int num5_4 = 0;
        if(isInteger(etLineTwoThousandBit.getText().toString())&&etLineTwoThousandBit.getVisibility()==VISIBLE){
            num5_1 = Integer.parseInt(etLineTwoThousandBit.getText().toString());
        }
        if(isInteger(etLineTwoHundredBit.getText().toString())&&etLineTwoHundredBit.getVisibility()==VISIBLE){
            num5_2 = Integer.parseInt(etLineTwoHundredBit.getText().toString());
        }
        if(isInteger(etLineTwoTenBit.getText().toString())&&etLineTwoTenBit.getVisibility()==VISIBLE){
            num5_3 = Integer.parseInt(etLineTwoTenBit.getText().toString());
        }
        if(isInteger(etLineTwoWanBit.getText().toString())&&etLineTwoWanBit.getVisibility()==VISIBLE){
            num5_4 = 1000*Integer.parseInt(etLineTwoWanBit.getText().toString());
        }
        // Rows two and three are rebuilt as Wan·1000 + Thousand·100 + Hundred·10 + Ten, undoing
        // their split.
        num5 = num5_1*100+num5_2*10+num5_3+num5_4;
        int num6_1 = 0;
        int num6_2 = 0;
        int num6_3 = 0;
        int num6_4 = 0;
        if(isInteger(etLineThreeThousandBit.getText().toString())&&etLineThreeThousandBit.getVisibility()==VISIBLE){
            num6_1 = Integer.parseInt(etLineThreeThousandBit.getText().toString());
        }
        if(isInteger(etLineThreeHundredBit.getText().toString())&&etLineThreeHundredBit.getVisibility()==VISIBLE){
            num6_2 = Integer.parseInt(etLineThreeHundredBit.getText().toString());
        }
        if(isInteger(etLineThreeTenBit.getText().toString())&&etLineThreeTenBit.getVisibility()==VISIBLE){
            num6_3 = Integer.parseInt(etLineThreeTenBit.getText().toString());
        }
        if(isInteger(etLineThreeWanBit.getText().toString())&&etLineThreeWanBit.getVisibility()==VISIBLE){
            num6_4 = 1000*Integer.parseInt(etLineThreeWanBit.getText().toString());
        }
        num6 = num6_1*100+num6_2*10+num6_3+num6_4;
        int num7 = 0;
        int num7_1 = 0;
        int num7_2 = 0;
        int num7_3 = 0;
        int num7_4 = 0;
        if(isInteger(etLineFourThousandBit.getText().toString())&&etLineFourThousandBit.getVisibility()==VISIBLE){
            num7_1 = Integer.parseInt(etLineFourThousandBit.getText().toString());
        }
        if(isInteger(etLineFourHundredBit.getText().toString())&&etLineFourHundredBit.getVisibility()==VISIBLE){
            num7_2 = Integer.parseInt(etLineFourHundredBit.getText().toString());
        }
        if(isInteger(etLineFourTenBit.getText().toString())&&etLineFourTenBit.getVisibility()==VISIBLE){
            num7_3 = Integer.parseInt(etLineFourTenBit.getText().toString());
        }
        if(isInteger(etLineFourBit.getText().toString())&&etLineFourBit.getVisibility()==VISIBLE){
            num7_4 = Integer.parseInt(etLineFourBit.getText().toString());
        }
        // Rows four and five are rebuilt as Thousand·1000 + Hundred·100 + Ten·10 + Bit.
        num7 = num7_1*1000+num7_2*100+num7_3*10+num7_4;

        int num8 = 0;
        int num8_1 = 0;
        int num8_2 = 0;
        int num8_3 = 0;
        int num8_4 = 0;
        if(isInteger(etLineFiveThousandBit.getText().toString())&&etLineFiveThousandBit.getVisibility()==VISIBLE){
            num8_1 = Integer.parseInt(etLineFiveThousandBit.getText().toString());
        }
        if(isInteger(etLineFiveHundredBit.getText().toString())&&etLineFiveHundredBit.getVisibility()==VISIBLE){
            num8_2 = Integer.parseInt(etLineFiveHundredBit.getText().toString());
        }
        if(isInteger(etLineFiveTenBit.getText().toString())&&etLineFiveTenBit.getVisibility()==VISIBLE){
            num8_3 = Integer.parseInt(etLineFiveTenBit.getText().toString());
        }
        if(isInteger(etLineFiveBit.getText().toString())&&etLineFiveBit.getVisibility()==VISIBLE){
            num8_4 = Integer.parseInt(etLineFiveBit.getText().toString());
        }
        num8 = num8_1*1000+num8_2*100+num8_3*10+num8_4;

        int num9 = 0;
        // Row six's cell counts whatever its visibility.
        if(isInteger(etLineSixBit.getText().toString())){
            num9 = Integer.parseInt(etLineSixBit.getText().toString());
        }
        Log.e("devlog","userAnswer="+(num1*100+num2*10+num3)+",resultNumber="+resultNumber);
        // The quotient is compared first, and the six rows are compared only when it matches.
        if((num1*100+num2*10+num3)==resultNumber){
            Log.e("devlog","lineOne="+(num4)+",numberLineOne="+numberLineOne);
            Log.e("devlog","lineTwo="+(num5)+",numberLineTwo="+numberLineTwo);
            Log.e("devlog","lineThree="+(num6)+",numberLineThree="+numberLineThree);
            Log.e("devlog","lineFour="+(num7)+",numberLineFour="+numberLineFour);
            Log.e("devlog","lineFive="+(num8)+",numberLineFive="+numberLineFive);
            Log.e("devlog","lineSix="+(num9)+",numberLineSix="+numberLineSix);
            if((num4)==numberLineOne&&
                    (num5)==numberLineTwo&&
                    (num6)==numberLineThree&&
                    (num7)==numberLineFour&&
                    (num8)==numberLineFive&&
                    (num9)==numberLineSix){
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * True when parseInt accepts the text, which includes a leading sign such as "-3"; an empty
     * cell gives false, so callers count it as 0.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            //not a integer
        }
        return false;
    }

    /**
     * Expected row values as of the last division build.
     */
    public int getNumberLineOne() {
        return numberLineOne;
    }

    public int getNumberLineTwo() {
        return numberLineTwo;
    }

    public int getNumberLineThree() {
        return numberLineThree;
    }

    public int getResultNumber() {
        return resultNumber;
    }

    public int getFirstNumber() {
        return firstNumber;
    }

    /**
     * Only stores the value after the 0..999 check; nothing is rebuilt, so the layout and expected
     * rows change only on the next setNumber, which also overwrites this value.
     */
    public void setFirstNumber(int firstNumber) {
        if(firstNumber<0||firstNumber>999){
            throw new NumberFormatException("只支持三位数");
        }else{
            this.firstNumber= firstNumber;
        }
    }

    /**
     * Moves focus to the cell before v in the current order and empties it; that deletion reports
     * no inserted characters, so the watcher does not push focus forward again. For the first cell
     * or a cell not in the order, the index is 0 or -1 and nothing happens.
     */
    public void preView(EditText v){
            int index = editTextList.indexOf(v);
            if(index>0){
                editTextList.get(index-1).requestFocus();
                editTextList.get(index-1).setText("");
            }
        }

    /**
     * True when every cell in the current order has text; an empty order also gives true.
     */
    public boolean isLast(){
        for(int i = 0 ;i<editTextList.size();i++){
            if(TextUtils.isEmpty(editTextList.get(i).getText().toString())){
                return false;
            }
        }
        return true;
    }

    public int getSecondNumber() {
        return secondNumber;
    }

    /**
     * Only stores the value after the 0..999 check, with no rebuild; setNumber sets the divisor
     * and redraws in one call.
     */
    public void setSecondNumber(int secondNumber) {
        if(secondNumber<0||secondNumber>999){
            throw new NumberFormatException("只支持三位数");
        }else{
            this.secondNumber= secondNumber;
        }
    }

    public void setOnEditLinister(EditLinister editLinister) {
        this.mEditLinister = editLinister;
    }
}
