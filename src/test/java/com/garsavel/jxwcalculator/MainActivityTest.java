/*
 * Robolectric tests that drive the practice screen as a user would. open picks an operation in
 * StartActivity and builds MainActivity from the intent that the click recorded. Helpers then
 * press on-screen keys and read the operands, the answer fields and the judgement icon from the
 * views. Each test must call open first, because activity and controller are set only there.
 * Idling the main looper delivers posted work, such as the end of a sound clip. The sample-based
 * tests press the new-problem button many times per level and check every generated problem
 * against that level's ranges.
 */
package com.garsavel.jxwcalculator;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the practice screen, run from the launcher as the app joins itself. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The index is the digit, so KEYS[d] is the key that types d.
     */
    static final int[] KEYS = {R.id.num0, R.id.num_1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** Chooses the operation in the launcher and opens the screen it starts. */
    MainActivity open(String type) {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        int position = Arrays.asList(start.getResources().getStringArray(R.array.operation_types)).indexOf(type);
        start.getListView().performItemClick(null, position, position);
        // getNextStartedActivity returns the Intent from the list click, with its type extra.
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        // Runs work the screen posted during setup before any view is read.
        shadowOf(getMainLooper()).idle();
        activity = controller.get();
        return activity;
    }

    void press(int id) {
        activity.findViewById(id).performClick();
    }

    /** Types the digits in the order given. */
    void type(int... digits) {
        for (int digit : digits) press(KEYS[digit]);
    }

    /** Types a number in writing order, units first. */
    void typeNumber(int number) {
        // The do-while form still types one digit for 0. Example: 2070 types 0, 7, 0, 2, matching
        // the units-first fields.
        do {
            type(number % 10);
            number /= 10;
        } while (number > 0);
    }

    EditText focused() {
        return (EditText) activity.getWindow().getDecorView().findFocus();
    }

    SubtractionLayout subtraction() {
        return activity.findViewById(R.id.subtraction_layout);
    }

    DivtractionLayout division() {
        return activity.findViewById(R.id.divtraction_layout);
    }

    /** The operand shown in a row of the column view: "one" for the first, "two" for the second. */
    static int operand(View layout, int hundredId, int tenId, int bitId) {
        // Concatenates the hundreds, tens and units texts. This works because setBits writes 0
        // into hidden high columns, so 75 reads "075" and parses to 75.
        return Integer.parseInt(text(layout, hundredId) + text(layout, tenId) + text(layout, bitId));
    }

    static String text(View layout, int id) {
        return ((TextView) layout.findViewById(id)).getText().toString();
    }

    int first() {
        return operand(subtraction(), R.id.tv_one_hundred_bit, R.id.tv_one_ten_bit, R.id.tv_one_bit);
    }

    int second() {
        return operand(subtraction(), R.id.tv_two_hundred_bit, R.id.tv_two_ten_bit, R.id.tv_two_bit);
    }

    ImageView icon() {
        return activity.findViewById(R.id.iv_judge_state);
    }

    int iconResource() {
        // The id of the resource the icon was created from, which tells icon_sx_creat (right) from
        // icon_sx_wrong (wrong).
        return shadowOf(icon().getDrawable()).getCreatedFromResId();
    }

    String answer(List<EditText> fields) {
        StringBuilder text = new StringBuilder();
        // A comma-joined snapshot of the field texts, so the fields can be compared before and
        // after idling.
        for (EditText field : fields) text.append(field.getText()).append(',');
        return text.toString();
    }

    @Test
    public void launcherOpensEachOperationTitledWithItsName() {
        for (String type : new String[]{"加法", "减法", "乘法", "除法"}) {
            open(type);
            assertEquals(type, text(activity.getWindow().getDecorView(), R.id.tv_title_name));
            boolean division = type.equals("除法");
            // Exactly one of the two layouts is visible, and the choice depends only on whether
            // the operation is division.
            assertEquals(division, division().getVisibility() == View.VISIBLE);
            assertEquals(!division, subtraction().getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void rightAnswerIsJudgedAndTheNextProblemFollowsTheClip() {
        open("乘法");
        // At this level both factors are 10 to 999 (see the multiplication range test), so the
        // product fills several fields.
        press(R.id.rb_gj);
        // Filling the last field judges the answer at once, before any idling.
        typeNumber(first() * second());
        assertEquals(View.VISIBLE, icon().getVisibility());
        assertEquals(R.drawable.icon_sx_creat, iconResource());
        // Idling delivers the end of the clip. After that the icon hides, a new problem has empty
        // fields, and the first field has focus.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, icon().getVisibility());
        for (EditText field : subtraction().editTextList) assertEquals("", field.getText().toString());
        assertEquals(focused(), subtraction().editTextList.get(0));
    }

    @Test
    public void wrongAnswerIsJudgedAndTheProblemStays() {
        for (String type : new String[]{"加法", "减法"}) {
            open(type);
            int first = first(), second = second();
            int result = type.equals("加法") ? first + second : first - second;
            typeNumber(result + 1);
            String typed = answer(subtraction().editTextList);
            assertEquals(View.VISIBLE, icon().getVisibility());
            assertEquals(R.drawable.icon_sx_wrong, iconResource());
            // After a wrong answer, idling changes nothing: the icon, the operands and the typed
            // digits all stay.
            shadowOf(getMainLooper()).idle();
            assertEquals(View.VISIBLE, icon().getVisibility());
            assertEquals(first, first());
            assertEquals(second, second());
            assertEquals(typed, answer(subtraction().editTextList));
        }
    }

    @Test
    public void divisionIsJudgedOnTheQuotientAndEveryWorkingRow() {
        open("除法");
        // Fixes a problem with 12 × 621 = 7452, so the working rows below are known.
        division().setNumber(7452, 12, 621, 3);
        // 6 over 74: 72, 25; 2: 24, 12; 1: 12, remainder 0; each row typed units first.
        int[] working = {6, 2, 7, 5, 2, 2, 4, 2, 2, 1, 1, 2, 1, 0};
        type(working);
        assertEquals(R.drawable.icon_sx_creat, iconResource());

        division().setNumber(7452, 12, 621, 3);
        // Index 10 is the last quotient digit, so the quotient typed becomes 623 while every row
        // stays as before; the second setNumber has already cleared the fields.
        working[10] = 3;
        type(working);
        assertEquals(R.drawable.icon_sx_wrong, iconResource());
    }

    @Test
    public void keypadFillsTheFocusedFieldAndMovesOnWithoutTheSystemKeyboard() {
        open("乘法");
        press(R.id.rb_gj);
        // SOFT_INPUT_MASK_STATE keeps only the state bits of softInputMode, leaving out the adjust
        // bits.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        List<EditText> fields = subtraction().editTextList;
        assertFalse(fields.get(0).getShowSoftInputOnFocus());
        type(7);
        assertEquals("7", fields.get(0).getText().toString());
        assertSame(fields.get(1), focused());
        type(3);
        assertEquals("3", fields.get(1).getText().toString());
        assertSame(fields.get(2), focused());
    }

    @Test
    public void deleteClearsAFilledFieldOrStepsBackFromAnEmptyOne() {
        open("乘法");
        press(R.id.rb_gj);
        List<EditText> fields = subtraction().editTextList;
        int last = fields.size() - 1;
        int product = first() * second();
        // Changes only the units digit to (product + 1) % 10. Example: 1161 becomes 1160 + 2 =
        // 1162, and 1159 becomes 1150 + 0 = 1150. Every field still fills, but the answer is
        // wrong.
        typeNumber(product - product % 10 + (product + 1) % 10);
        assertSame(fields.get(last), focused());
        assertEquals(View.VISIBLE, icon().getVisibility());

        // del on a filled field clears it in place and hides the icon. del_image on the now-empty
        // field then steps back and clears the previous field.
        press(R.id.del);
        assertEquals("", fields.get(last).getText().toString());
        assertEquals(View.GONE, icon().getVisibility());
        assertSame(fields.get(last), focused());

        press(R.id.del_image);
        assertSame(fields.get(last - 1), focused());
        assertEquals("", fields.get(last - 1).getText().toString());
        assertFalse(fields.get(0).getText().toString().isEmpty());
    }

    @Test
    public void deleteAfterAWrongDivisionClearsItsLastField() {
        open("除法");
        division().setNumber(7452, 12, 621, 3);
        // The final remainder is typed as 1 instead of 0, which makes the answer wrong.
        type(6, 2, 7, 5, 2, 2, 4, 2, 2, 1, 1, 2, 1, 1);
        List<EditText> fields = division().editTextList;
        assertEquals(R.drawable.icon_sx_wrong, iconResource());
        // The screen's first problem and this one: each field keeps a single focus watcher.
        for (EditText field : fields) assertEquals(1, ReflectionHelpers.<List<?>>getField(field, "mListeners").size());

        press(R.id.del_image);
        assertEquals("", fields.get(fields.size() - 1).getText().toString());
        assertEquals(View.GONE, icon().getVisibility());
        press(R.id.del);
        assertSame(fields.get(fields.size() - 2), focused());
        assertEquals("", fields.get(fields.size() - 2).getText().toString());
    }

    @Test
    public void newProblemButtonAndLevelRadiosSetANewProblem() {
        open("减法");
        type(1);
        press(R.id.huanyiti);
        for (EditText field : subtraction().editTextList) assertEquals("", field.getText().toString());
        press(R.id.rb_gj);
        // At the rb_gj level the second operand is 100 or more, and at the rb_cj level the first
        // is below 20; both follow from the subtraction ranges.
        assertTrue(second() >= 100);
        press(R.id.rb_cj);
        assertTrue(first() < 20);
    }

    @Test
    public void backButtonClosesTheScreen() {
        open("加法");
        press(R.id.title_back_btn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void licenceCheckRefusesWithADialogThatClosesTheScreen() {
        open("加法");
        // The dialog is expected to be up already after open, so it is the latest one created.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("系统未注册授权，请注册正版软件", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen is finishing only after idling, so the finish follows work posted by the
        // click.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void densityFollowsTheDesignWidthAgainInLandscape() {
        open("加法");
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The density makes the screen 360 dp wide; for example, 1080 px gives a density of 3.
        assertEquals(metrics.widthPixels / 360f, metrics.density, 0.001f);
        int portraitWidth = metrics.widthPixels;

        RuntimeEnvironment.setQualifiers("+land");
        Configuration landscape = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // assertSame requires the activity to take this change itself rather than be recreated;
        // the density must then be worked out again for the new width.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        metrics = activity.getResources().getDisplayMetrics();
        assertNotEquals(portraitWidth, metrics.widthPixels);
        assertEquals(metrics.widthPixels / 360f, metrics.density, 0.001f);
    }

    @Test
    public void closingTheScreenReleasesThePlayers() throws InterruptedException {
        open("乘法");
        typeNumber(first() * second());
        // Captures the thread behind mThreadHandler's looper, so the test can later check that
        // destroying the screen ends it.
        Thread keyThread = ReflectionHelpers.<Handler>getField(activity, "mThreadHandler").getLooper().getThread();
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        // The icon stays visible after destroy, so no post-clip step ran once the players were
        // released.
        assertEquals(View.VISIBLE, icon().getVisibility());
        // Waits at most 5 seconds for the thread before checking that it has ended.
        keyThread.join(5000);
        assertFalse(keyThread.isAlive());
    }

    // The rules the jobs rest on.

    interface Rule {
        /**
         * level is 0, 1 or 2, matching rb_cj, rb_zj and rb_gj in sample.
         */
        void check(int level, int first, int second);
    }

    /** Sets many problems at each level with the new-problem button and checks each one. */
    void sample(String type, Rule rule) {
        open(type);
        int[] radios = {R.id.rb_cj, R.id.rb_zj, R.id.rb_gj};
        for (int level = 0; level < 3; level++) {
            press(radios[level]);
            // 150 problems per level, so 450 problems per operation.
            for (int n = 0; n < 150; n++) {
                press(R.id.huanyiti);
                if (type.equals("除法")) {
                    // Division problems are read through the layout's getters, because its views
                    // differ from the column view's.
                    rule.check(level, division().getFirstNumber(), division().getSecondNumber());
                } else {
                    rule.check(level, first(), second());
                }
            }
        }
    }

    static void assertIn(int value, int min, int max) {
        assertTrue(value + " not in " + min + ".." + max, value >= min && value <= max);
    }

    @Test
    public void additionKeepsItsLevelsCarries() {
        sample("加法", (level, first, second) -> {
            if (level == 0) {
                assertIn(first, 1, 19);
                assertIn(second, 1, 19);
            } else if (level == 1) {
                assertIn(first, 10, 89);
                assertIn(second, 10, 89);
                assertIn(first + second, 20, 99);
            } else {
                assertIn(first, 1, 999);
                assertIn(second, 1, 999);
                assertTrue(first + second >= 100);
                // Two operands under 100 must carry in the units column; for example, 47 + 58 has
                // 7 + 8 = 15.
                if (first < 100 && second < 100) assertTrue(first % 10 + second % 10 >= 10);
            }
        });
    }

    @Test
    public void subtractionIsNeverNegative() {
        int[][] ranges = {{1, 19}, {20, 99}, {100, 999}};
        sample("减法", (level, first, second) -> {
            assertIn(first, ranges[level][0], ranges[level][1]);
            // Bounding second by first keeps first − second at zero or more.
            assertIn(second, ranges[level][0], first);
        });
    }

    @Test
    public void multiplicationFactorsHaveTheirLevelsSizes() {
        int[][] ranges = {{1, 9, 1, 9}, {10, 999, 1, 9}, {10, 999, 10, 999}};
        sample("乘法", (level, first, second) -> {
            assertIn(first, ranges[level][0], ranges[level][1]);
            assertIn(second, ranges[level][2], ranges[level][3]);
        });
    }

    @Test
    public void divisionIsExactWithinItsLevelsBounds() {
        // Each row holds the quotient range, then the divisor range. first must equal their
        // product, so no problem has a remainder; for example, 621 × 12 = 7452.
        int[][] ranges = {{1, 9, 1, 9}, {10, 999, 1, 9}, {10, 309, 10, 309}};
        sample("除法", (level, first, second) -> {
            int quotient = division().getResultNumber();
            assertIn(quotient, ranges[level][0], ranges[level][1]);
            assertIn(second, ranges[level][2], ranges[level][3]);
            assertEquals(quotient * second, first);
        });
    }

    @Test
    public void oneAndTwoDigitQuotientsLayOutTheirWorkingRowsUnderTheDividend() {
        open("除法");
        // 7 over 84: 84, remainder 0.
        division().setNumber(84, 12, 7, 3);
        // 84 / 12 = 7 needs one quotient digit, two digits for 84 and one for the remainder 0,
        // which makes four fields.
        assertEquals(4, division().editTextList.size());
        type(7, 4, 8, 0);
        assertEquals(R.drawable.icon_sx_creat, iconResource());

        // 3 over 38: 36, 24; 2: 24, remainder 0. The clip of the right answer ends first.
        shadowOf(getMainLooper()).idle();
        division().setNumber(384, 12, 32, 3);
        shadowOf(getMainLooper()).idle();
        // 384 / 12 = 32 needs 3, then 36, then 24, then 2, then 24, then 0: 1 + 2 + 2 + 1 + 2 + 1
        // = 9 fields.
        assertEquals(9, division().editTextList.size());
        int[][] columns = {{R.id.tv_one_ten_bit, R.id.et_three_ten_bit, R.id.et_line_three_two, R.id.et_line_four_two},
                {R.id.tv_one_bit, R.id.et_three_bit, R.id.et_line_four_one, R.id.et_line_five_one, R.id.et_line_six_one}};
        // The tens and units columns must sit at different x positions, and every working field in
        // a column must line up with the dividend digit at its head.
        assertNotEquals(left(columns[0][0]), left(columns[1][0]));
        for (int[] column : columns) {
            for (int id : column) assertEquals(left(column[0]), left(id));
        }
        type(3, 6, 3, 4, 2, 2, 4, 2, 0);
        assertEquals(R.drawable.icon_sx_creat, iconResource());
    }

    int left(int id) {
        int[] location = new int[2];
        // location[0] is the view's x position on screen.
        division().findViewById(id).getLocationOnScreen(location);
        return location[0];
    }

    @Test
    public void firstFieldStaysOnDeleteAndNothingIsJudgedBeforeTheLastField() {
        for (String type : new String[]{"乘法", "除法"}) {
            open(type);
            press(R.id.rb_gj);
            List<EditText> fields = type.equals("除法") ? division().editTextList : subtraction().editTextList;
            // Delete with focus on the first field leaves focus there.
            press(R.id.del);
            assertSame(fields.get(0), focused());
            // Typing one 0 fewer than there are fields leaves the last field empty, so nothing is
            // judged; the final 0 fills it and shows the icon, whether the answer is right or
            // wrong.
            for (int i = 1; i < fields.size(); i++) type(0);
            assertEquals(View.GONE, icon().getVisibility());
            type(0);
            assertEquals(View.VISIBLE, icon().getVisibility());
        }
    }
}
