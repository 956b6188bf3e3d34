/*
 * Checks HomePage's drawer against sign-in and database classes that read system properties: each
 * test sets properties, builds the activity, then reads or taps the drawer list with Start's
 * helpers. The properties last for the whole JVM, so signOut clears them after each test and
 * wherever one test builds several users.
 */
package elrizo.in.cidat.cidat.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import elrizo.in.cidat.cidat.Start;
import elrizo.in.cidat.cidat.registration.ViewRegistrationActivity;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void signOut() {
        for (String setting : new String[]{"firebase.uid", "firebase.email", "firebase.name", "firebase.phone", "firebase.db"}) {
            System.clearProperty(setting);
        }
    }

    /**
     * A null argument leaves that property unset, so a null uid means no one is signed in.
     */
    private static HomePage start(String uid, String email, String name, String phone) {
        String[][] settings = {{"firebase.uid", uid}, {"firebase.email", email}, {"firebase.name", name}, {"firebase.phone", phone}};
        for (String[] setting : settings) {
            if (setting[1] != null) {
                System.setProperty(setting[0], setting[1]);
            }
        }
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    private static List<String> header(HomePage home) {
        // Row 0 of the drawer list is taken as the header that shows the user.
        return Start.rows(home).get(0);
    }

    @Test
    public void drawerHeaderShowsTheSignedInUser() {
        assertEquals(Arrays.asList("Asha Rao", "asha@gmail.com"), header(start("u1", "asha@gmail.com", "Asha Rao", "98")));
    }

    @Test
    public void drawerHeaderFallsBackWhereTheUserLacksAName() {
        assertEquals(Arrays.asList("asha@example.com", "asha.gmail@example.com"), header(start("u1", "asha.gmail@example.com", null, "98")));
        signOut();
        assertEquals(Arrays.asList("user", "9800000001"), header(start("u1", null, null, "9800000001")));
        signOut();
        // With no uid nobody is signed in, so the email and name settings are ignored and the
        // default header is expected.
        assertEquals(Arrays.asList("user", "demo@demo.com"), header(start(null, "asha@gmail.com", "Asha Rao", null)));
    }

    @Test
    public void viewRegistrationOpensTheListForAdminsOnly() throws Exception {
        File db = folder.newFile("db.json");
        // Only u1 is listed under admin in the database file.
        Files.write(db.toPath(), "{\"admin\": {\"u1\": true}}".getBytes());
        System.setProperty("firebase.db", db.getPath());

        HomePage home = start("u1", null, null, null);
        Start.tap(home, "View Registration");
        assertEquals(ViewRegistrationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Built without start, so u1's settings from before still apply.
        home = Robolectric.buildActivity(HomePage.class).setup().get();
        Start.tap(home, "Event Registration");
        assertNull(shadowOf(home).getNextStartedActivity());

        // u2 is signed in but not listed under admin, so View Registration must open nothing.
        home = start("u2", null, null, null);
        Start.tap(home, "View Registration");
        assertNull(shadowOf(home).getNextStartedActivity());

        // Signed out while the database still names u1 as admin, which must not grant access.
        System.clearProperty("firebase.uid");
        home = Robolectric.buildActivity(HomePage.class).setup().get();
        Start.tap(home, "View Registration");
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
