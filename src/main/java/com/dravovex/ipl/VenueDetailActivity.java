/*
 * Shows a venue detail screen filled from the launching intent's extras: image, name, team,
 * location and capacity go into the header views. setupViewPager adds a Details tab and a Matches
 * tab, each fragment receiving a bundle built from those extras. As in onCreate's ordering, the
 * adapter is attached before setupWithViewPager so tabs come from the adapter titles, and tab
 * margins are set afterwards once the tab views exist.
 */
package com.dravovex.ipl;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.fixture.dummy.DummyContent;
import com.dravovex.ipl.fragments.venues.VenueMatchesFragment;
import com.dravovex.ipl.fragments.venues.VenuesDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class VenueDetailActivity extends AppCompatActivity implements VenueMatchesFragment.OnListFragmentInteractionListener{

    private LinearLayout ll_main;
    private RelativeLayout rl_header;
    private ImageButton imb_back;
    private ImageView imv_venue;
    private TextView tv_title, tv_venue, tv_location, tv_team, tv_capacity;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_venue_detail);

        ll_main = findViewById(R.id.ll_main);
        rl_header = findViewById(R.id.rl_header);

        tv_title = findViewById(R.id.tv_title);

        imb_back = findViewById(R.id.imb_back);
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imv_venue = findViewById(R.id.imv_venue);
        tv_venue = findViewById(R.id.tv_venue);
        tv_team = findViewById(R.id.tv_team);
        tv_location = findViewById(R.id.tv_location);
        tv_capacity = findViewById(R.id.tv_capacity);


        // The image extra defaults to 0 here, while the fragment bundles use
        // ic_launcher_background when it is absent.
        imv_venue.setImageResource(getIntent().getIntExtra("image",0));
        tv_venue.setText(getIntent().getStringExtra("name"));
        // Each value is prefixed with its label; a missing string extra is concatenated as the
        // text "null".
        tv_team.setText("Team : " + getIntent().getStringExtra("team"));
        tv_location.setText("Location : " + getIntent().getStringExtra("location"));
        tv_capacity.setText("Capacity : " + getIntent().getStringExtra("capacity"));


        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        // The adapter must be attached first, because tabLayout.setupWithViewPager creates the
        // tabs from its count and page titles.
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);

        final Resources resources = getResources();
        // The float pixel size from getDimension is truncated by the cast.
        final int px = (int) resources.getDimension(R.dimen.tab_btw_space);

        // With the Details and Matches tabs, only the Details tab at index 0 receives the right
        // margin.
        ViewGroup group = (ViewGroup) tabLayout.getChildAt(0);

        // add spacing between tabs (none after the last one)
        for (int i=0; i<group.getChildCount()-1; i++){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) group.getChildAt(i).getLayoutParams();
            layoutParams.rightMargin = px;
        }
    }// end of onCreate()


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * A missing "venueid" extra defaults to 1 in both bundles, and missing drawable ids default to
     * ic_launcher_background.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new VenueDetailActivity.ViewPagerAdapter(getSupportFragmentManager());

        Fragment fragment_vd = new VenuesDetailFragment();
        Bundle arg = new Bundle();
        arg.putInt("venueid", getIntent().getIntExtra("venueid", 1));
        arg.putString("name", getIntent().getStringExtra("name"));
        arg.putString("address", getIntent().getStringExtra("address"));
        arg.putInt("image", getIntent().getIntExtra("image", R.drawable.ic_launcher_background));
        arg.putInt("stadium_layout", getIntent().getIntExtra("stadium_layout",R.drawable.ic_launcher_background));
        fragment_vd.setArguments(arg);
        adapter.addFragment(fragment_vd, "Details");

        Fragment fragment_vm = new VenueMatchesFragment();
        Bundle arg2 = new Bundle();
        arg2.putInt("venueid", getIntent().getIntExtra("venueid", 1));
        arg2.putString("name", getIntent().getStringExtra("name"));
        arg.putString("address", getIntent().getStringExtra("address"));
        arg2.putInt("image", getIntent().getIntExtra("image", R.drawable.ic_launcher_background));
        arg2.putInt("stadium_layout", getIntent().getIntExtra("stadium_layout",R.drawable.ic_launcher_background));
        fragment_vm.setArguments(arg2);
        adapter.addFragment(fragment_vm, "Matches");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        onTabSelectedListener(viewPager);
    }

    /**
     * The two lists stay aligned because addFragment always appends to both, so the title at a
     * position belongs to the fragment at that position; getItem returns the prebuilt instances.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }


    /**
     * The listener only syncs the pager to the tapped tab's position; the other two callbacks are
     * empty.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener(final ViewPager viewPager) {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }


    /**
     * No action is taken when the Matches list reports an item interaction.
     */
    @Override
    public void onListFragmentInteraction(@NotNull DummyContent.DummyItem item) {

    }
}
