package com.talbenor.freeco;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.TestDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Base of the tests: a fresh database per test, signed in as "local-user", and screen helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String ME = "local-user";
    protected DatabaseReference db;

    @Before
    public void freshDatabase() {
        db = TestDatabase.fresh();
    }

    protected static void seed(String path, String json) {
        TestDatabase.seed(path, json);
        idle();
    }

    /** Trending cards n = 1..7: "College n", price "n00", image "https://img/n.jpg"; counsellor price 799. */
    protected static void seedTrending() {
        StringBuilder json = new StringBuilder("{\"counsellorprice\": \"799\"");
        for (int n = 1; n <= 7; n++) {
            json.append(", \"college").append(n).append("\": \"College ").append(n).append('"')
                    .append(", \"price").append(n).append("\": \"").append(n).append("00\"")
                    .append(", \"imageurl").append(n).append("\": \"https://img/").append(n).append(".jpg\"");
        }
        seed("Trending", json.append('}').toString());
    }

    /** Runs what is due on the main thread: database callbacks, posted work. */
    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return open(screen, intent).get();
    }

    /** Starts a screen and returns its controller, to pause, stop or destroy it later. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller;
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Starts a section home on one tab of its bottom navigation. */
    protected static <T extends Activity> T onTab(Class<T> home, int tab) {
        T activity = start(home);
        int nav = home == MainActivityCourse.class ? R.id.courseNav : R.id.counsellingNav;
        ((BottomNavigationView) activity.findViewById(nav)).setSelectedItemId(tab);
        idle();
        return activity;
    }

    /** The intent that activity started last, which must be for screen. */
    protected static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen that activity started last. */
    protected static <T extends Activity> T follow(Activity activity, Class<T> screen) {
        return start(screen, started(activity, screen));
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The holder at an adapter position, after laying the list out on a tall screen. */
    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the snackbar shown last under root. */
    protected static String snackbar(View root) {
        TextView text = root.getRootView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The value at path now. */
    protected Object value(String path) {
        Object[] holder = new Object[1];
        db.child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                holder[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return holder[0];
    }
}
