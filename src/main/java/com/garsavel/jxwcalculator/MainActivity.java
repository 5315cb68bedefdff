/*
 * Runs an arithmetic practice screen for addition, subtraction, multiplication or division, chosen
 * by the launching intent's "type" extra, at one of three difficulty levels picked from a radio
 * group. genealNum builds each problem from random digits and hands the two operands to
 * subtractionLayout or, for division, to divtractionLayout, showing only that one. On-screen digit
 * buttons write into whichever EditText has focus; once the layout reports the last box is filled,
 * onEnd judges the answer, shows a right or wrong icon and asks MusicPlayer for a sound. When a
 * right sound finishes, MusicPlayer calls onCompletion, which builds the next problem.
 */
package com.garsavel.jxwcalculator;

import android.app.Instrumentation;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jht.engine.platsign.PlatSignatureWrapper;

import java.util.Random;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;

public class MainActivity extends BaseActivity implements MusicPlayer.OnCompletionListener, EditLinister {
    private static final String TAG = "MainActivity";
    private SubtractionLayout subtractionLayout;
    private DivtractionLayout divtractionLayout;
    /**
     * Quotient of the current division problem; only the division branch of genealNum sets it, and
     * it is passed to divtractionLayout along with the operands.
     */
    private int resultNumber = 0;
    /**
     * Operation in use, compared against the layout's ADDITION/SUBTRACTION/MULTIPLICATION/DIVISION
     * constants; it decides how problems are built and which layout receives keypad input, deletes
     * and judging.
     */
    private int methodType = 0;
    /**
     * Difficulty 0, 1 or 2, set by the radio buttons; genealNum uses it to pick the digit ranges.
     */
    private int mLevel = 0;

    /**
     * Digits of the first and second operand, rebuilt on every genealNum call; the division branch
     * builds its numbers from resultNumber and a local divisor instead.
     */
    private int hundreds1, tens1, ones1, hundreds2, tens2, ones2;//被减数个十百位
    private PlatSignatureWrapper mPlatformSignature;

    private MusicPlayer musicPlayer;
    private ImageView iv_judge_state;
    /**
     * Handler on a background looper; every message it receives is replayed as a key press through
     * inputKeyevent. Its looper is quit in onDestroy.
     */
    private Handler mThreadHandler;
    /**
     * The initial value is overwritten in onCreate by the intent extra, which is also shown as the
     * screen title.
     */
    private String typeState = "加法";

    @Override
    public Resources getResources() {
        // Reapplies the AutoSize density to the global resources each time resources are read, so
        // sizes follow the design dimensions.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a change to landscape reapplies the density from the application's design size;
        // portrait changes keep the current metrics.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//landscape
            //使用Application的设计图尺寸
            AutoSize.autoConvertDensityOfGlobal(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Answers come from the on-screen digit buttons, so the soft keyboard is kept hidden even
        // when an answer EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_subtraction);
        subtractionLayout = findViewById(R.id.subtraction_layout);
        divtractionLayout = findViewById(R.id.divtraction_layout);

        // Instrumentation.sendKeyDownUpSync cannot be called from the main thread, so simulated
        // key presses run on this separate looper thread.
        HandlerThread handlerThread = new HandlerThread("key");
        handlerThread.start();
        mThreadHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                inputKeyevent(msg.what);
            }
        };

        //初始化界面
        iv_judge_state = findViewById(R.id.iv_judge_state);
        // Each digit button passes its value to onNumClick1, which fills the focused answer box.
        findViewById(R.id.num0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClidck: dj2");
                onNumClick1(0);
            }
        });
        findViewById(R.id.num_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "onClidck: dj");
                onNumClick1(1);
            }
        });
        findViewById(R.id.num2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(2);
            }
        });
        findViewById(R.id.num3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(3);
            }
        });
        findViewById(R.id.num4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(4);
            }
        });
        findViewById(R.id.num5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(5);
            }
        });
        findViewById(R.id.num6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(6);
            }
        });
        findViewById(R.id.num7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(7);
            }
        });
        findViewById(R.id.num8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(8);
            }
        });
        findViewById(R.id.num9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNumClick1(9);
            }
        });
        // Gives a fresh problem with the current operation and level, discarding any partial
        // answer.
        findViewById(R.id.huanyiti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genealNum();
            }
        });

        // Delete button: an empty focused box hands control to the layout's preView to step back
        // to the previous box; a filled box is only cleared and the right/wrong icon hidden, so a
        // wrong verdict disappears once the child starts correcting.
        findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = getWindow().getDecorView().findFocus();
                if (view1 instanceof EditText) {
                    EditText editText = (EditText) view1;
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        //执行返回上一个编辑框并清除内容逻辑
                        if (methodType == subtractionLayout.DIVISION) {
                            divtractionLayout.preView(editText);
                        } else {
                            subtractionLayout.preView(editText);
                        }
                    } else {
                        //只需要清除这个编辑框的逻辑
                        editText.setText("");
                        iv_judge_state.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Same behaviour as the del button, for the image version of the delete key.
        findViewById(R.id.del_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = getWindow().getDecorView().findFocus();
                if (view1 instanceof EditText) {
                    EditText editText = (EditText) view1;
                    if (TextUtils.isEmpty(editText.getText().toString())) {
                        //执行返回上一个编辑框并清除内容逻辑
                        if (methodType == subtractionLayout.DIVISION) {
                            divtractionLayout.preView(editText);
                        } else {
                            subtractionLayout.preView(editText);
                        }
                    } else {
                        //只需要清除这个编辑框的逻辑
                        editText.setText("");
                        iv_judge_state.setVisibility(View.GONE);
                    }
                }
            }
        });

        // The activity is the completion listener, so finishing a right-answer sound moves on to a
        // new problem.
        musicPlayer = new MusicPlayer(this);
        musicPlayer.setOnCompletionListener(this);


        // The launching intent is expected to carry one of the four operation names; a missing
        // extra makes the switch throw NullPointerException, and an unknown name leaves methodType
        // at 0.
        typeState   =getIntent().getStringExtra("type");
        switch (typeState) {
            case "加法":
                methodType = subtractionLayout.ADDITION;
                genealNum();
                break;
            case "减法":
                methodType = subtractionLayout.SUBTRACTION;
                genealNum();
                break;
            case "乘法":
                methodType = subtractionLayout.MULTIPLICATION;
                genealNum();
                break;
            case "除法":
                methodType = subtractionLayout.DIVISION;
                genealNum();
                break;
        }

        // Changing difficulty sets mLevel to 0, 1 or 2 and builds a new problem at once; other ids
        // leave the level unchanged.
        RadioGroup radioGroup = findViewById(R.id.rg1);
        //设置监听改变逻辑后
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cj:
                        mLevel = 0;
                        genealNum();
                        break;
                    case R.id.rb_zj:
                        mLevel = 1;
                        genealNum();
                        break;
                    case R.id.rb_gj:
                        mLevel = 2;
                        genealNum();
                        break;
                    default:
                        break;
                }
            }
        });

        //设置监听最后一个处理
        subtractionLayout.setOnEditLinister(this);
        // Both layouts report back through the EditLinister callback onEnd, which judges whichever
        // layout matches methodType.
        divtractionLayout.setOnEditLinister(this);
        // Builds the first problem again after the listeners are attached.
        genealNum();

        //签名
        mPlatformSignature = new PlatSignatureWrapper(this);
        // If platform signature verification reports anything other than all OK, a dialog is shown
        // and confirming it closes the activity.
        mPlatformSignature.start(new PlatSignatureWrapper.OnVerify() {
            @Override
            public void onError(boolean isAllOK) {
                if (isAllOK) return;
                PlatSignatureWrapper.showDialog(MainActivity.this, "提示", "系统未注册授权，请注册正版软件", "确定", new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
        // The title bar back button simply closes this screen.
        findViewById(R.id.title_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title shows the operation name taken from the intent.
        TextView tv = findViewById(R.id.tv_title_name);
        tv.setText(typeState);


    }


    /**
     * Fills the operand digits for the current methodType and mLevel, then shows the matching
     * layout with the two numbers. Division builds its operands as quotient × divisor and returns
     * early; the other operations share the assembly and zero handling at the end.
     */
    private void genealNum() {
        Random random = new Random();
        if (methodType == subtractionLayout.ADDITION) {
            // Level 0 keeps both operands below 20 with tens digits of 0 or 1; when either has a
            // ten, the ones digits are chosen so their sum stays at most 9.
            if (mLevel == 0) {
                //加法 10以内的加法
                hundreds1 = 0;
                hundreds2 = 0;
                tens1 = random.nextInt(2);
                tens2 = random.nextInt(2);
                ones1 = random.nextInt(10);
                if (tens1 == 0 && tens2 == 0) {
                    ones2 = random.nextInt(10);
                } else {
                    // Example: ones1 = 7 gives nextInt(3), so ones2 is 0..2 and the ones sum is at
                    // most 9.
                    ones2 = random.nextInt(10 - ones1);
                }
            } else if (mLevel == 1) {

                hundreds1 = 0;
                hundreds2 = 0;
                tens1 = random.nextInt(8) + 1;
                // tens2 ranges 1..(9 − tens1), so the tens sum is at most 9; e.g. tens1 = 3 gives
                // nextInt(6) + 1, i.e. 1..6.
                tens2 = random.nextInt(9 - tens1) + 1;
                if (tens1 == 1 && tens2 == 1) {
                    ones1 = random.nextInt(9) + 1;
                    // With both tens equal to 1, ones2 falls in [10 − ones1, 9], forcing a carry;
                    // e.g. ones1 = 4 gives nextInt(4) + 6, so ones2 is 6..9 and the sum is 10..13.
                    ones2 = random.nextInt(ones1) + 10 - ones1;
                } else {
                    ones1 = random.nextInt(10);
                    ones2 = random.nextInt(10 - ones1);
                }
            } else if (mLevel == 2) {
                // Level 2 allows three-digit operands. When both hundreds are 0, tens and ones
                // digits are both picked to carry; when only one hundreds digit is 0, that
                // operand's tens digit is 2..9 so it still has two digits.
                hundreds1 = random.nextInt(10);
                hundreds2 = random.nextInt(10);
                if (hundreds1 == 0 && hundreds2 == 0) {
                    tens1 = random.nextInt(8) + 2;
                    // Example: tens1 = 2 gives nextInt(2) + 8, so tens2 is 8 or 9 and the tens sum
                    // reaches 10 or 11.
                    tens2 = random.nextInt(tens1) + 10 - tens1;
                    ones1 = random.nextInt(9) + 1;
                    ones2 = random.nextInt(ones1) + 10 - ones1;
                } else if (hundreds1 == 0) {
                    tens1 = random.nextInt(8) + 2;
                    tens2 = random.nextInt(10);
                    ones1 = random.nextInt(10);
                    ones2 = random.nextInt(10);
                } else if (hundreds2 == 0) {
                    tens1 = random.nextInt(10);
                    tens2 = random.nextInt(8) + 2;
                    ones1 = random.nextInt(10);
                    ones2 = random.nextInt(10);
                } else {
                    tens1 = random.nextInt(10);
                    tens2 = random.nextInt(10);
                    ones1 = random.nextInt(10);
                    ones2 = random.nextInt(10);
                }
            }

        } else if (methodType == subtractionLayout.SUBTRACTION) {
            //减法
            if (mLevel == 0) {
                hundreds1 = 0;
                hundreds2 = 0;
                tens1 = random.nextInt(2);
                tens2 = random.nextInt(2);
                ones1 = random.nextInt(10);
                ones2 = random.nextInt(10);
            } else if (mLevel == 1) {
                hundreds1 = 0;
                hundreds2 = 0;
                tens1 = random.nextInt(8) + 2;
                tens2 = random.nextInt(8) + 2;
                ones1 = random.nextInt(10);
                ones2 = random.nextInt(10);
            } else if (mLevel == 2) {
                hundreds1 = random.nextInt(9) + 1;
                hundreds2 = random.nextInt(9) + 1;
                tens1 = random.nextInt(10);
                tens2 = random.nextInt(10);
                ones1 = random.nextInt(10);
                ones2 = random.nextInt(10);
            }
            // Compares the two operands and, when the first is smaller, swaps all three digit
            // pairs so the minuend is never below the subtrahend, keeping the answer non-negative.
            // Example: 34 and 57 become 57 − 34.
            int temp1 = ones1 + tens1 * 10 + hundreds1 * 100;
            int temp2 = ones2 + tens2 * 10 + hundreds2 * 100;
            if (temp1 < temp2) {
                int temp = ones1;
                int temp_1 = tens1;
                int temp_2 = hundreds1;

                ones1 = ones2;
                tens1 = tens2;
                hundreds1 = hundreds2;

                ones2 = temp;
                tens2 = temp_1;
                hundreds2 = temp_2;
            }
            // temp1 and temp2 were computed before the swap, so this log shows the values in their
            // original order.
            Log.e("zzj", "temp1=" + temp1 + ",temp2=" + temp2 + ",ones1=" + ones1);

        } else if (methodType == subtractionLayout.MULTIPLICATION) {
            //乘法
            if (mLevel == 0) {
                //一位*一位
                hundreds1 = 0;
                hundreds2 = 0;
                tens1 = 0;
                tens2 = 0;
                // Level 0 is one digit times one digit, each 1..9, so neither factor is zero.
                ones1 = random.nextInt(9) + 1;
                ones2 = random.nextInt(9) + 1;
            } else if (mLevel == 1) {
                //三位以内*一位
                hundreds1 = random.nextInt(10);
                hundreds2 = 0;
                // When the hundreds digit is 0, the tens digit is forced to 1..9 so the first
                // factor always has at least two digits (10..999); the second factor is a single
                // digit 1..9.
                if (hundreds1 == 0) {
                    tens1 = random.nextInt(9) + 1;
                } else {
                    tens1 = random.nextInt(10);
                }
                tens2 = 0;
                ones1 = random.nextInt(10);
                ones2 = random.nextInt(9) + 1;
            } else if (mLevel == 2) {
                //三位以内*三位以内
                hundreds1 = random.nextInt(10);
                hundreds2 = random.nextInt(10);
                if (hundreds1 == 0) {
                    tens1 = random.nextInt(9) + 1;
                } else {
                    tens1 = random.nextInt(10);
                }
                if (hundreds2 == 0) {
                    tens2 = random.nextInt(9) + 1;
                } else {
                    tens2 = random.nextInt(10);
                }
                ones1 = random.nextInt(10);
                ones2 = random.nextInt(10);
            }
        } else if (methodType == subtractionLayout.DIVISION) {
            // The dividend is built as quotient × divisor so every problem divides exactly, and
            // the divisor is never 0.
            int num2 = 0;
            //除法 注意被除数不能为0
            if (mLevel == 0) {
                resultNumber = random.nextInt(9) + 1;
                hundreds2 = 0;
                tens2 = 0;
                num2 = random.nextInt(9) + 1;
                hundreds1 = 0;
            } else if (mLevel == 1) {
                // Level 0: quotient and divisor 1..9. Level 1: quotient 10..999, divisor 1..9.
                // Level 2: both 10..309, so the dividend reaches at most 309 × 309 = 95481.
                resultNumber = random.nextInt(990) + 10;
                hundreds2 = 0;
                tens2 = 0;
                num2 = random.nextInt(9) + 1;
                hundreds1 = 0;
            } else if (mLevel == 2) {
                resultNumber = random.nextInt(300) + 10;
                num2 = random.nextInt(300) + 10;
                hundreds1 = 0;
            }
            // Example: resultNumber = 12 and num2 = 7 give the problem 84 ÷ 7.
            int num1 = resultNumber * num2;
            divtractionLayout.setVisibility(View.VISIBLE);
            subtractionLayout.setVisibility(View.GONE);
            Log.e("zzj", "num1=" + num1 + ",num2=" + num2 + ",resultNumber=" + resultNumber);
            divtractionLayout.setNumber(num1, num2, resultNumber, methodType);
            return;
        }

        // Assembles the operands from their digits, e.g. 3, 0, 5 gives 305.
        int num1 = hundreds1 * 100 + tens1 * 10 + ones1;
        int num2 = hundreds2 * 100 + tens2 * 10 + ones2;
        //被除以数为0的处理
        if (num1 == 0) {
            num1 = random.nextInt(9) + 1;
        }
        if (num2 == 0) {
            // num1 is fixed first so the bound is positive; the replacement divisor is 1..num1,
            // which also keeps a subtraction's second operand no larger than the first. Example:
            // num1 = 5 gives num2 in 1..5.
            num2 = random.nextInt(num1) + 1;
        }
        Log.e("zzj", "num1=" + num1 + ",num2=" + num2 + ",methodType=" + methodType);
        divtractionLayout.setVisibility(View.GONE);
        subtractionLayout.setVisibility(View.VISIBLE);
        subtractionLayout.setNumber(num1, num2, methodType);
    }

    /**
     * Maps keyNumber to its digit text; 0 and any value outside 1..9 fall to the default "0". The
     * text replaces the focused box's content rather than appending, so each box holds one digit.
     */
    public void onNumClick1(int keyNumber) {
        String text = "0";
        switch (keyNumber) {
            case 1:
                Log.i(TAG, "onClidck: ddj");
                text = "1";
                break;
            case 2:
                text = "2";
                break;
            case 3:
                text = "3";
                break;
            case 4:
                text = "4";
                break;
            case 5:
                text = "5";
                break;
            case 6:
                text = "6";
                break;
            case 7:
                text = "7";
                break;
            case 8:
                text = "8";
                break;
            case 9:
                text = "9";
                break;
            default:
                break;
        }
        // Only an EditText with focus receives the digit; if focus is elsewhere the press does
        // nothing.
        View view1 = getWindow().getDecorView().findFocus();
        if (view1 instanceof EditText) {
            EditText editText = (EditText) view1;
            editText.setText(text);
            //判断是否是最后一个，是的话就判断对错
            if (methodType == subtractionLayout.DIVISION) {
                if (divtractionLayout.isLast()) {
                    onEnd();
                }
            } else {
                if (subtractionLayout.isLast()) {
                    onEnd();
                }
            }
        }
    }

    /**
     * Same as onNumClick1, but picks the digit from the clicked view's id; an unmatched id writes
     * "0".
     */
    public void onNumClick(View view) {
        String text = "0";
        switch (view.getId()) {
            case R.id.num0:
                text = "0";
                break;
            case R.id.num_1:
                text = "1";
                break;
            case R.id.num2:
                text = "2";
                break;
            case R.id.num3:
                text = "3";
                break;
            case R.id.num4:
                text = "4";
                break;
            case R.id.num5:
                text = "5";
                break;
            case R.id.num6:
                text = "6";
                break;
            case R.id.num7:
                text = "7";
                break;
            case R.id.num8:
                text = "8";
                break;
            case R.id.num9:
                text = "9";
                break;
            default:
                break;
        }
        View view1 = getWindow().getDecorView().findFocus();
        if (view1 instanceof EditText) {
            EditText editText = (EditText) view1;
            editText.setText(text);
            //判断是否是最后一个，是的话就判断对错
            if (methodType == subtractionLayout.DIVISION) {
                if (divtractionLayout.isLast()) {
                    onEnd();
                }
            } else {
                if (subtractionLayout.isLast()) {
                    onEnd();
                }
            }
        }
    }

    /**
     * Same delete behaviour as the del and del_image buttons, for a view-based click handler.
     */
    public void onDelClick(View view) {
        View view1 = getWindow().getDecorView().findFocus();
        if (view1 instanceof EditText) {
            EditText editText = (EditText) view1;
            if (TextUtils.isEmpty(editText.getText().toString())) {
                //执行返回上一个编辑框并清除内容逻辑
                if (methodType == subtractionLayout.DIVISION) {
                    divtractionLayout.preView(editText);
                } else {
                    subtractionLayout.preView(editText);
                }
            } else {
                //只需要清除这个编辑框的逻辑
                editText.setText("");
                iv_judge_state.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves to a new problem with the current operation and level.
     */
    public void onNext(View view) {
        genealNum();
    }


    // 模拟按键事件逻辑
    public void inputKeyevent(int keyCode) {
        // Sends a synchronous key down and up for keyCode, which must run off the main thread,
        // hence the background handler; any exception is printed and dropped.
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by MusicPlayer only when the right-answer sound ends, so a correct answer advances
     * automatically while a wrong one stays on screen.
     */
    @Override
    public void onCompletion() {
        //播完了，下一个题
        genealNum();
        iv_judge_state.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放资源
        musicPlayer.release();
        // quitSafely lets the key thread finish messages already due before stopping, and
        // releasing the players frees both ExoPlayer instances.
        mThreadHandler.getLooper().quitSafely();
    }

    @Override
    public void onEnd() {
        // Judges with the layout that matches methodType and shows icon_sx_creat or icon_sx_wrong;
        // only the right branch leads to an automatic next problem, through the completion
        // callback.
        if (methodType == subtractionLayout.DIVISION) {
            if (divtractionLayout.isTrueAnswer()) {
                //是正确的
                musicPlayer.buildRightMediaSource();
                iv_judge_state.setImageResource(R.drawable.icon_sx_creat);
                iv_judge_state.setVisibility(View.VISIBLE);
            } else {
                //是错误的
                musicPlayer.buildWrongMediaSource();
                iv_judge_state.setImageResource(R.drawable.icon_sx_wrong);
                iv_judge_state.setVisibility(View.VISIBLE);
            }
        } else {
            if (subtractionLayout.isTrueAnswer()) {
                //是正确的
                musicPlayer.buildRightMediaSource();
                iv_judge_state.setImageResource(R.drawable.icon_sx_creat);
                iv_judge_state.setVisibility(View.VISIBLE);
            } else {
                //是错误的
                musicPlayer.buildWrongMediaSource();
                iv_judge_state.setImageResource(R.drawable.icon_sx_wrong);
                iv_judge_state.setVisibility(View.VISIBLE);
            }
        }
    }
}
