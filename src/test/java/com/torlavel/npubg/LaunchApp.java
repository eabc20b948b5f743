/*
 * Runs the app's launcher activity under Robolectric through MainActivityTest.launch and prints
 * its title and class name. It then walks the window's views depth-first, printing each TextView's
 * text, or its hint when the text is empty, in brackets. Nothing is asserted; the output is for
 * reading.
 */
package com.torlavel.npubg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app from its launcher under Robolectric and prints what its screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity screen = MainActivityTest.launch();
        System.out.println("== " + screen.getTitle() + " (" + screen.getLocalClassName() + ")");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditText extends TextView, so an empty input field prints its hint here.
            System.out.println("[" + (text.length() > 0 ? text.getText() : text.getHint()) + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
