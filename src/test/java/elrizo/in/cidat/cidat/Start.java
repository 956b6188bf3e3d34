/*
 * Drives app screens under Robolectric and reads them back as text. list picks the screen's
 * biggest RecyclerView, row scrolls it to a position and lays it out at a fixed size so that row's
 * view exists, and texts collects visible non-empty text depth-first. rows and tap are built on
 * these three, and show opens and prints the activity an intent names.
 */
package elrizo.in.cidat.cidat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The host for a try by hand (README), not a test: starts the manifest's launcher activity under
 * Robolectric as a launcher would and prints what the screen shows. With -Dtap=ENTRY it taps that
 * drawer entry and prints the screen that opens. The tests use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager gives the intent a launcher would use for this app's launcher
        // activity.
        Activity home = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        String entry = System.getProperty("tap");
        if (entry != null) {
            tap(home, entry);
            // Robolectric records started intents instead of opening them, so show builds the next
            // screen from the recorded intent.
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (opened == null) {
                System.out.println("Tapped \"" + entry + "\": nothing opened.");
            } else {
                show(opened);
            }
        }
    }

    public static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without one fails here; setup
        // brings the activity up to resumed and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (List<String> row : rows(activity)) {
            System.out.println(String.join(" | ", row));
        }
        return activity;
    }

    /** Taps the first drawer entry that shows this text, as a user would, and lets the app answer. */
    public static void tap(Activity activity, String entry) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            // Matches a whole text of the row, not part of one; the first matching row wins.
            if (texts(row, new ArrayList<>()).contains(entry)) {
                row.performClick();
                // Runs what the click left queued on the main looper, so its effects are in place
                // before the caller checks them.
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        throw new IllegalArgumentException("No drawer entry " + entry);
    }

    /** The texts of each row of the screen's list, scrolled to in turn. */
    public static List<List<String>> rows(Activity activity) {
        RecyclerView list = list(activity.getWindow().getDecorView());
        List<List<String>> rows = new ArrayList<>();
        // Each position is scrolled to first because only rows inside the laid-out frame get
        // views.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            rows.add(texts(row(list, position), new ArrayList<>()));
        }
        return rows;
    }

    /** The screen's list: the RecyclerView with the most rows (HomePage's shown drawer). */
    public static RecyclerView list(View view) {
        // Among several lists the one whose adapter has the most items wins, a tie keeping the
        // first found; null means no list below this view.
        RecyclerView list = null;
        if (view instanceof RecyclerView) {
            list = (RecyclerView) view;
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView inner = list(((ViewGroup) view).getChildAt(i));
                if (inner != null && (list == null || inner.getAdapter().getItemCount() > list.getAdapter().getItemCount())) {
                    list = inner;
                }
            }
        }
        return list;
    }

    /** Scrolls the list to this row, lays it out as a frame would and gives the row's view. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a scroll; the layout after it moves the rows, so the
        // holder can then be found.
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void layout(RecyclerView list) {
        // Fixes the list at exactly 320 by 400 pixels whatever its parent would give, keeping its
        // left and top.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + 320, list.getTop() + 400);
    }

    /** The texts that the view and its visible children show, in order. */
    public static List<String> texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty text views add nothing, so rows can yield different numbers of texts.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
