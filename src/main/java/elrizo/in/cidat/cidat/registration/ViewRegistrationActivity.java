/*
 * Shows records from the registration node of the Realtime Database, with the latest delivered
 * entry at the top. onCreate connects a RecyclerView to a RegistrationAdapter that shares the
 * registrations list. It then registers a ChildEventListener whose a callback converts a snapshot
 * to UserDetails, prepends it and notifies the adapter. The other callbacks are empty, so the list
 * only grows while the screen is open. onDestroy detaches the same listener object.
 */
package elrizo.in.cidat.cidat.registration;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import elrizo.in.cidat.cidat.R;
import elrizo.in.cidat.cidat.UserDetails;

public class ViewRegistrationActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Shared with the adapter. Entries are only ever inserted here, at index 0, by the listener.
     */
    List<UserDetails> registrations;
    /**
     * Kept so onDestroy can remove this exact listener; addChildEventListener returns the listener
     * it was given.
     */
    ChildEventListener registrationListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_registration);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.regstrationlist);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        registrations = new ArrayList<>();
        final RegistrationAdapter rapter = new RegistrationAdapter(registrations);
        recyclerView.setAdapter(rapter);
        DatabaseReference dr = FirebaseDatabase.getInstance().getReference();
        registrationListener = dr.child("registration").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildRemoved(DataSnapshot despshot) {

            }

            @Override
            public void a(DataSnapshot despshot, String s) {
                // getValue maps the snapshot's fields onto UserDetails. Notifying only index 0
                // tells RecyclerView about a single insertion without rebinding every row. Each
                // call pushes earlier rows down by one, so the most recently delivered entry sits
                // at the top.
                UserDetails ud = despshot.getValue(UserDetails.class);
                registrations.add(0,ud);
                rapter.notifyItemInserted(0);
            }

            @Override
            public void b(DataSnapshot despshot, String s) {

            }

            @Override
            public void c(DataSnapshot despshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // Hidden, so the placeholder click handler below never fires while the button stays gone.
        fab.setVisibility(View.GONE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A fresh reference to the same registration path is enough to remove the stored listener.
        // Without this call, the listener would keep inserting into the list and adapter of a
        // destroyed screen.
        FirebaseDatabase.getInstance().getReference().child("registration").removeEventListener(registrationListener);
        super.onDestroy();
    }
}
