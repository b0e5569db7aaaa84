/*
 * Builds the player settings screen. It opens the private twister_settings preferences and an
 * editor on them, then fills an expandable list with four groups, each holding one player-name
 * string. PlayerListAdapter reads the saved values back through this activity's fields, so they
 * must be assigned before setAdapter.
 */
package org.dordatia.talkingtwister;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ExpandableListView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class Preferences extends Activity
{

    final int initialValue=1;
    private Tracker tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);

        // Get tracker.
        tracker = ((AnalyticsApplication) getApplication()).getTracker();

        // Send current view name.
        tracker.setScreenName("TT. \u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438");

		// Send a screen view.
		tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Assigned before the adapter is made, because getChildView reads the saved checkbox and
        // delay values through preferences.preferences.
        preferences=getSharedPreferences("twister_settings",MODE_PRIVATE) ;
        editor=preferences.edit() ;

        ExpandableListView exListView = findViewById(R.id.exListView);

        // Each inner list holds one group's children; with one entry each, every player group
        // expands to a single settings row.
        ArrayList< ArrayList<String> > pr = new ArrayList< ArrayList<String>>();
        ArrayList<String> p1 = new ArrayList<String>();
        ArrayList<String> p2 = new ArrayList<String>();
        ArrayList<String> p3 = new ArrayList<String>();
        ArrayList<String> p4 = new ArrayList<String>();

        p1.add(getResources().getString(R.string.Player1));
        p2.add(getResources().getString(R.string.Player2));
        p3.add(getResources().getString(R.string.Player3));
        p4.add(getResources().getString(R.string.Player4));
        pr.add(p1);
        pr.add(p2);
        pr.add(p3);
        pr.add(p4);
        // Passes the activity as well as the application context, because the adapter reaches this
        // activity's preferences, file directories and resources through it.
        PlayerListAdapter adapter= new PlayerListAdapter(this,getApplicationContext(), pr);
        exListView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * Declared after onCreate but assigned inside it, so they are null until onCreate has run.
     */
    SharedPreferences preferences ;
    SharedPreferences.Editor editor ;

}
