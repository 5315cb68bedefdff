package com.garsavel.jxwcalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric: the launcher, then the operation named by -Dtype (default 加法).
 * Writes target/screen.png of the practice screen that opens and prints its title.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String type = System.getProperty("type", "加法");
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        String[] types = start.getResources().getStringArray(R.array.operation_types);
        int position = java.util.Arrays.asList(types).indexOf(type);
        start.getListView().performItemClick(null, position, position);
        Intent intent = shadowOf(start).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + ((TextView) screen.findViewById(R.id.tv_title_name)).getText());
    }
}
