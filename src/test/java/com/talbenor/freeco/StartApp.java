/*
 * Starts the app from its launcher under Robolectric, follows the intent the launcher fires to the
 * next screen, builds that screen with the same intent, and prints the visible text of its view
 * tree. After each setup the main looper is idled, so work posted to the main thread runs before
 * the started intent or the views are read.
 */
package com.talbenor.freeco;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not one of the tests): starts the app from its launcher under
 * Robolectric, on the database that -Dfreeco.database names, and prints what the first screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // If the launcher started nothing, this is null and the next line throws.
        Intent home = shadowOf(launcher).getNextStartedActivity();
        // The class comes from a name string, so the cast is unchecked.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(home.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, home).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("=== " + screen.getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty text views print nothing, and each level of nesting adds two spaces of indent.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
