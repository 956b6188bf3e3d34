/*
 * Sets up the home screen: a toolbar, a navigation drawer whose header shows the signed-in
 * Firebase user, and a menu of sections. The header's name and email come from the current user,
 * and each keeps its field default when no user or value is available. Clicking the drawer entry
 * at position 25 calls checkAdmin. checkAdmin looks up the user's uid under the admin node of the
 * Realtime Database and opens ViewRegistrationActivity only when that lookup yields a value. The
 * activity field is set in onCreate, before any drawer click can happen, because the database
 * callback needs it to build the Intent.
 */
package elrizo.in.cidat.cidat.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.BadgeStyle;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import elrizo.in.cidat.cidat.R;
import elrizo.in.cidat.cidat.registration.ViewRegistrationActivity;

public class HomePage extends AppCompatActivity {
    String userEmail="demo@demo.com",userName="user";
    /**
     * Gives the anonymous listener in checkAdmin a Context for its Intent, since inside that
     * listener this refers to the listener itself; it stays null until onCreate assigns it.
     */
    Activity activity;
/**
 * Looks for the signed-in user's uid as a child of the admin node and opens the registration list
 * only if an entry is found. Otherwise, or when no one is signed in, it only logs. The outcome
 * arrives through the listener's callbacks, not as a return value.
 */
private void checkAdmin(){
    Log.i("checkadmin","called");
    // Each link of the chain is checked before getUid is read, so a signed-out user reaches the
    // else branch instead of a NullPointerException.
    if(FirebaseAuth.getInstance()!=null
            &&FirebaseAuth.getInstance().getCurrentUser()!=null
            &&FirebaseAuth.getInstance().getCurrentUser().getUid()!=null
            ){
    // The key checked is admin/<uid>, for example admin/abc123 for uid abc123. Whatever is stored
    // there is read only as far as the null check below.
    FirebaseDatabase.getInstance().getReference("admin").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).a(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot despshot) {
            Log.i("checkadmin","oncomplected ");
            // Any non-null result from the snapshot's a() opens the list, and its content is not
            // inspected further.
            if(despshot!=null&&despshot.a()!=null){
                Intent intent = new Intent(activity,ViewRegistrationActivity.class);
                startActivity(intent);
            }
            else{
                Log.i("checkadmin","oncomplected result is null "
                        + FirebaseAuth.getInstance().getCurrentUser().getUid());
            }

        }

        @Override
        public void onCancelled(DatabaseError error) {
            // Cancellation is only logged, and the user stays on the home screen without any
            // message.
            Log.i("checkadmin", "loadPost:onCancelled", error.toException());
        }
    });
    }else{
        Log.i("checkadmin", "uid is null ");
    }
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        new DrawerBuilder()
                .withActivity(this)
                .build();
        // Assigned before the drawer and its click listener are built, so checkAdmin always has a
        // Context when a click reaches it.
        activity=this;
        // Email source order: the account email, else the string from j(), else the default. For
        // example, a user with a null email but a non-null j() value sees that value in the
        // header.
        if(FirebaseAuth.getInstance()!=null
                &&FirebaseAuth.getInstance().getCurrentUser() !=null
                &&FirebaseAuth.getInstance().getCurrentUser() !=null
                &&FirebaseAuth.getInstance().getCurrentUser().getEmail() !=null){
                userEmail=FirebaseAuth.getInstance().getCurrentUser().getEmail();
        }
        else if(FirebaseAuth.getInstance()!=null
                &&FirebaseAuth.getInstance().getCurrentUser() !=null
                &&FirebaseAuth.getInstance().getCurrentUser().j()!=null){
            userEmail=FirebaseAuth.getInstance().getCurrentUser().j();
        }

        // Name source order: the display name, else the email with ".gmail" removed, else the
        // default "user".
        if(FirebaseAuth.getInstance()!=null
                &&FirebaseAuth.getInstance().getCurrentUser() !=null
                &&FirebaseAuth.getInstance().getCurrentUser().getDisplayName() !=null){
            userName=FirebaseAuth.getInstance().getCurrentUser().getDisplayName();
        }
        else if(FirebaseAuth.getInstance()!=null
                &&FirebaseAuth.getInstance().getCurrentUser() !=null
                &&FirebaseAuth.getInstance().getCurrentUser().getEmail() !=null){
            userName=FirebaseAuth.getInstance().getCurrentUser().getEmail().replace(".gmail","");
        }
        // Header with a single profile built from userName and userEmail. Its profile-change
        // listener returns false for every change and does nothing else.
        AccountHeader headerResult=new AccountHeaderBuilder()
                .withActivity(this)
                .withHeaderBackground(getResources().getDrawable(R.drawable.bacckground))
                .addProfiles(new IProfile[]{
                        new ProfileDrawerItem().withTextColor(getResources().getColor(R.color.md_black_1000))
                                .withName(userName)
                                 .withEmail(userEmail)
                                .withIcon(getResources().getDrawable(R.drawable.user))
                })
                .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                    @Override
                    public boolean onProfileChanged(View view, IProfile iProfile, boolean b) {
                        return false;
                    }
                })
                .build();
        PrimaryDrawerItem item1 = (PrimaryDrawerItem)((PrimaryDrawerItem)new PrimaryDrawerItem().withIdentifier(1L))
                .withName("Registration");
        SecondaryDrawerItem item2 = new SecondaryDrawerItem().withIdentifier(2L).withName("30").withDescription("Coming soon").withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700));

        // This drawer, tied to the toolbar, is the one users navigate. Items are added in the
        // order listed, and the click listener below depends on that order for positions.
        new DrawerBuilder()
                .withActivity(this)
                .withAccountHeader(headerResult)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new PrimaryDrawerItem().withIdentifier(1L).withName("Registration").withDescription("Coming soon").withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700)),
                        new SecondaryDrawerItem().withName("Event Registration"),
                        new SecondaryDrawerItem().withName("Mentor Registration"),
                        new SecondaryDrawerItem().withName("Registered Applicants"),
                        new DividerDrawerItem(),

                        new PrimaryDrawerItem().withIdentifier(2L).withName("Start-up").withDescription("Coming soon").withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700)),
                        new SecondaryDrawerItem().withName("Start-up Registration"),
                        new SecondaryDrawerItem().withName("Joint to Start-up"),
                        new SecondaryDrawerItem().withName("Submit Start-up ideas"),
                        new SecondaryDrawerItem().withName("View Startups"),
                        new SecondaryDrawerItem().withName("Student's Desk"),
                        new DividerDrawerItem(),

                        new PrimaryDrawerItem().withIdentifier(3L).withName("Investors").withDescription("Coming soon").withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700)),
                        new SecondaryDrawerItem().withName("Investors"),
                        new SecondaryDrawerItem().withName("Meet Investors"),
                        new DividerDrawerItem(),

                        new PrimaryDrawerItem().withIdentifier(4L).withName("Get support").withDescription("Coming soon").withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700)),
                        new SecondaryDrawerItem().withName("App Development"),
                        new SecondaryDrawerItem().withName("Website Development"),
                        new SecondaryDrawerItem().withName("Technical Assistance"),
                        new SecondaryDrawerItem().withName("Human Resource"),
                        new SecondaryDrawerItem().withName("Other Resources"),
                        new DividerDrawerItem(),

                        new PrimaryDrawerItem().withIdentifier(4L).withName("Admin").withTextColor(Color.RED).withBadgeStyle(new BadgeStyle().withTextColor(Color.WHITE).withColorRes(R.color.md_red_700)),
                        new SecondaryDrawerItem().withName("View Registration")
                )
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // View Registration is the 25th item passed to addDrawerItems, after 24
                        // entries that include four dividers. Adding, removing or reordering
                        // anything above it changes the position value this check receives. Clicks
                        // on all other items are only logged.
                        Log.i("drawer","clicked "+position);
                        // position 25 is the "View Registration" entry
                        if(position==25)
                        checkAdmin();
                        // Every click is reported as handled, whether or not it matched the admin
                        // entry.
                        return true;
                    }
                })
                .build();
        // The snackbar handler is attached, but the button is hidden right after, so the handler
        // cannot fire while the button stays gone.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        fab.setVisibility(View.GONE);
    }
}
