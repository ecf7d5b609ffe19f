/*
 * Hosts the app's drawer navigation and shows one section at a time in R.id.container. A drawer
 * item's position in NAV_ITEMS is the section index, and setNav turns that index into a fragment
 * and counts the change toward an interstitial ad. How often the ad appears comes from the
 * settings endpoint. Live score pushes arrive as local broadcasts and go to the home fragment, but
 * only while it is on screen. The activity is also the tap listener for the teams, venues and
 * champions lists, and opens detail screens with the tapped item's fields as extras.
 */
package com.dravovex.ipl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.dravovex.ipl.fragments.PointsFragment;
import com.dravovex.ipl.fragments.champions.ChampionsFragment;
import com.dravovex.ipl.fragments.champions.dummy.DummyContent;
import com.dravovex.ipl.fragments.fixture.FixturesFragment;
import com.dravovex.ipl.fragments.home.HomeFragment;
import com.dravovex.ipl.fragments.standings.StandingsFragment;
import com.dravovex.ipl.fragments.teams.TeamsFragment;
import com.dravovex.ipl.fragments.venues.VenuesFragment;
import com.dravovex.ipl.pojo.ResponseSettings;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;
import com.dravovex.ipl.utils.InterstitialAdDisplayer;
import com.dravovex.ipl.utils.Team;
import com.dravovex.ipl.utils.Venue;

import org.json.JSONException;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        TeamsFragment.OnListFragmentInteractionListener, VenuesFragment.OnListFragmentInteractionListener,
        ChampionsFragment.OnListFragmentInteractionListener {

    // Drawer items in the order of the sections that setNav(int) shows
    private static final int[] NAV_ITEMS = {R.id.nav_home, R.id.nav_fixture, R.id.nav_teams, R.id.nav_venues,
            R.id.nav_points, R.id.nav_standings, R.id.nav_champions};

    private Toolbar toolbar;
    private DrawerLayout drawer;
    private NavigationView navigationView;
    private InterstitialAdDisplayer interstitialAdDisplayer;
    /**
     * Number of section changes between ads. It stays 0 until the settings call returns a body,
     * and 0 turns ads off.
     */
    private int adFrequency = 0;
    /**
     * Counts setNav calls only, so the first section shown from onCreate is not counted. The count
     * lives only as long as this activity instance and starts again at 0 when the activity is
     * recreated.
     */
    private int sectionChanges = 0;

    /**
     * Registered only from onStart to onStop, so pushes that arrive while the activity is stopped
     * are not received here. A push is also dropped when the section on screen is not
     * HomeFragment.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // MyFirebaseMessagingService puts the push message's data map under "data" as a
            // HashMap.
            HashMap<String, String> hashMap = (HashMap<String, String>) intent.getSerializableExtra("data");
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof HomeFragment) {
                try {
                    ((HomeFragment) fragment).parseScore(hashMap);
                } catch (JSONException e) {
                    Log.e("scoreHome", e.toString());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Both string arguments are the accessibility descriptions for opening and closing the
        // drawer. syncState must follow setup so the toolbar icon matches the drawer's current
        // open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // getSettings answers asynchronously, and adFrequency is 0 until it does, so no ad is
        // shown for section changes made before the reply.
        interstitialAdDisplayer = new InterstitialAdDisplayer(this);
        getSettings();

        // On recreation the fragment manager restores the previous section by itself, so only a
        // fresh start opens home. showSection is used here instead of setNav so this first section
        // does not count toward ads.
        if (savedInstanceState == null) {
            showSection(0);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("pushNotification"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    private void getSettings() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getSettings().enqueue(new Callback<ResponseSettings>() {
            @Override
            public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                // A non-2xx reply has a null body, so adFrequency keeps its value. Retrofit on
                // Android runs this callback on the main thread, so the field is written on the
                // same thread that reads it in setNav.
                if (response.body() != null)
                    adFrequency = response.body().getAdFrequency();
            }

            @Override
            public void onFailure(Call<ResponseSettings> call, Throwable t) {
                Log.e("settings", t.toString());
            }
        });
    }

    // Shows the section at index; every ad_frequency changes an interstitial is shown
    public void setNav(int index) {
        showSection(index);
        sectionChanges++;
        // With adFrequency 3, the 3rd, 6th and 9th changes show an ad. The > 0 check also keeps
        // the modulo from dividing by zero.
        if (adFrequency > 0 && sectionChanges % adFrequency == 0)
            interstitialAdDisplayer.displayInterstitial();
    }

    private void showSection(int index) {
        Fragment fragment;
        // Indexes match the positions in NAV_ITEMS. Any index outside 1 to 6, such as 0, opens
        // home.
        switch (index) {
            case 1:
                fragment = new FixturesFragment();
                break;
            case 2:
                fragment = new TeamsFragment();
                break;
            case 3:
                fragment = new VenuesFragment();
                break;
            case 4:
                fragment = new PointsFragment();
                break;
            case 5:
                fragment = new StandingsFragment();
                break;
            case 6:
                fragment = new ChampionsFragment();
                break;
            default:
                fragment = new HomeFragment();
        }
        // replace adds no back stack entry, so Back leaves the activity instead of returning to
        // the earlier section. commit runs asynchronously, after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        // Closing has no effect when the drawer is already shut, as it is on the first call from
        // onCreate.
        drawer.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A linear scan turns the menu id into its section index. Returning true makes the
        // NavigationView show the item as checked, while an id not in NAV_ITEMS returns false and
        // changes nothing.
        for (int i = 0; i < NAV_ITEMS.length; i++) {
            if (NAV_ITEMS[i] == item.getItemId()) {
                setNav(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a menu item id such as those in NAV_ITEMS, not a section index.
     */
    public void setNavState(int menuItemId) {
        navigationView.setCheckedItem(menuItemId);
    }

    public void setToolBarBg(int resId) {
        toolbar.setBackgroundResource(resId);
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat. setToolBarBg instead takes
     * a resource that becomes the whole background.
     */
    public void setToolBarBgColor(int colorRes) {
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    @Override
    public void onListFragmentInteraction(Team item) {
        Intent intent = new Intent(this, TeamDetailActivity.class);
        // The team id is sent as a String. Every extra key here must match a key that
        // TeamDetailActivity reads.
        intent.putExtra("teamid", String.valueOf(item.getId()));
        intent.putExtra("name", item.getName());
        intent.putExtra("image", item.getImage());
        intent.putExtra("bg", item.getBackground());
        intent.putExtra("winyears", item.getWinyears());
        intent.putExtra("owner", item.getOwner());
        intent.putExtra("venue", item.getVenue());
        intent.putExtra("coach", item.getCoach());
        intent.putExtra("captain", item.getCaptain());
        intent.putExtra("squadimage", item.getSquadimage());
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(Venue item) {
        Intent intent = new Intent(this, VenueDetailActivity.class);
        // The venue's stadium is sent under the key "name", and the other fields go under their
        // own keys.
        intent.putExtra("venueid", item.getId());
        intent.putExtra("name", item.getStadium());
        intent.putExtra("address", item.getAddress());
        intent.putExtra("image", item.getImage());
        intent.putExtra("stadium_layout", item.getStadium_layout());
        intent.putExtra("team", item.getTeam());
        intent.putExtra("location", item.getLocation());
        intent.putExtra("capacity", item.getCapacity());
        startActivity(intent);
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
    }
}
