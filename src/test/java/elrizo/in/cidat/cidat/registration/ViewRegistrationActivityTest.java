/*
 * Checks the registration list against a JSON file that firebase.db names and the database reads.
 * open writes the registrations, creates the activity and runs the main looper task by task,
 * laying the list out around each task; the tests then read rows as joined text.
 */
package elrizo.in.cidat.cidat.registration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import elrizo.in.cidat.cidat.R;
import elrizo.in.cidat.cidat.Start;

@RunWith(RobolectricTestRunner.class)
public class ViewRegistrationActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetDatabase() {
        System.clearProperty("firebase.db");
    }

    /** Opens the list on these registrations, each arriving in a frame of its own. */
    private RecyclerView open(String registrations) throws Exception {
        File db = folder.newFile("db.json");
        Files.write(db.toPath(), ("{\"registration\": {" + registrations + "}}").getBytes());
        System.setProperty("firebase.db", db.getPath());
        // Only create runs; the loop below supplies the layouts a shown screen would get.
        RecyclerView list = (RecyclerView) Robolectric.buildActivity(ViewRegistrationActivity.class).create().get()
                .findViewById(R.id.regstrationlist);
        ShadowLooper looper = shadowOf(getMainLooper());
        for (Start.layout(list); !looper.isIdle(); Start.layout(list)) {
            looper.runOneTask();
        }
        return list;
    }

    private static String row(RecyclerView list, int position) {
        // Joined with |, a full row reads name with last name, email, mobile, type, interests,
        // city and institute.
        return String.join("|", Start.texts(Start.row(list, position), new ArrayList<>()));
    }

    @Test
    public void showsEveryRegistrationNewestFirst() throws Exception {
        // Keys arrive in order a, b, c and the newest is expected on top; text fields absent from
        // the file show as null.
        RecyclerView list = open("\"a\": {\"name\": \"Asha\", \"lname\": \"Rao\", \"city\": \"Pune\", \"mob\": \"98\","
                + " \"btype\": \"Retail\", \"email\": \"asha@x.in\", \"iname\": \"COEP\", \"inv\": true, \"inc\": true, \"aui\": true},"
                + " \"b\": {\"name\": \"Ravi\", \"inc\": true}, \"c\": {\"name\": \"Meera\", \"aui\": true}");
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Meera null|null|null|null| Audience |null", row(list, 0));
        assertEquals("Ravi null|null|null|null| Incubatee |null", row(list, 1));
        assertEquals("Asha Rao|asha@x.in|98|Retail| Investor  Incubatee  Audience |Pune|COEP", row(list, 2));
    }

    @Test
    public void aRowReboundAfterScrollingShowsOnlyItsOwnInterests() throws Exception {
        // Zero-padded keys make string order match number order, so a00, the only Audience-only
        // registration, arrives first and is expected last, at position 11.
        StringBuilder registrations = new StringBuilder("\"a00\": {\"aui\": true}");
        for (int i = 1; i < 12; i++) {
            registrations.append(", \"a").append(i < 10 ? "0" : "").append(i).append("\": {\"inv\": true, \"inc\": true}");
        }
        RecyclerView list = open(registrations.toString());
        for (int position = 0; position < 12; position++) {
            // Field 4 is the interests; each row must show only its own flags, none left over from
            // a row its view showed before.
            assertEquals(position == 11 ? " Audience " : " Investor  Incubatee ", row(list, position).split("\\|")[4]);
        }
    }
}
