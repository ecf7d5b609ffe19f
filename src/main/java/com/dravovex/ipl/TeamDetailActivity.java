/*
 * Builds a team detail screen entirely from the launching intent's extras: the "bg" color resource
 * tints the main layout, header and tab strip, the text views get labelled values, and a trophy
 * icon scaled by resizeImage sits beside the win years. setupViewPager then creates a Matches tab
 * and a Squad tab, each fragment getting its own bundle copied from the same extras. The order in
 * onCreate matters: the adapter must be on the ViewPager before setupWithViewPager builds the tabs
 * from its page titles, and the tab spacing is applied only after those tab views exist.
 */
package com.dravovex.ipl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.SquadFragment;
import com.dravovex.ipl.fragments.fixture.dummy.DummyContent;
import com.dravovex.ipl.fragments.teams.TeamMatchesFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class TeamDetailActivity extends AppCompatActivity implements TeamMatchesFragment.OnListFragmentInteractionListener {

    private LinearLayout ll_main, ll_tablayout;
    private RelativeLayout rl_header;
    private ImageButton imb_back;
    private ImageView imv_team;
    private TextView tv_title, tv_team, tv_winyears, tv_owner, tv_venue, tv_captain, tv_coach;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_detail);

        ll_main = findViewById(R.id.ll_main);
        ll_tablayout = findViewById(R.id.ll_tablayout);
        rl_header = findViewById(R.id.rl_header);

        tv_title = findViewById(R.id.tv_title);
        tv_owner = findViewById(R.id.tv_owner);
        tv_venue = findViewById(R.id.tv_venue);
        tv_coach = findViewById(R.id.tv_coach);
        tv_captain = findViewById(R.id.tv_captain);
        tv_winyears = findViewById(R.id.tv_winyears);

        imb_back = findViewById(R.id.imb_back);
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imv_team = findViewById(R.id.imv_team);
        tv_team = findViewById(R.id.tv_team);


        // The "bg" extra must be a color resource id, because ContextCompat.getColor resolves it
        // as one; the same color is reused for the header and the tab strip below.
        ll_main.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), getIntent().getIntExtra("bg", 0)));
        rl_header.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), getIntent().getIntExtra("bg", 0)));

        tv_title.setText(getIntent().getStringExtra("name"));
        // With no "image" extra the id falls back to 0, unlike the fragments' bundles, which fall
        // back to ic_launcher_background.
        imv_team.setImageResource(getIntent().getIntExtra("image",0));
        tv_team.setText(getIntent().getStringExtra("name"));

        // The trophy is scaled to a fixed 16 by 16 pixels, whatever its source size, so the icon
        // stays small next to the win-years text.
        Drawable dr_iplwon = resizeImage(getApplicationContext(), R.drawable.trophy, 16, 16);
        dr_iplwon.setBounds(4, 4, 4, 4);

        // A leading space plus 4 pixels of left padding keep the text from touching the icon that
        // is set as its left compound drawable.
        tv_winyears.setText(" " + getIntent().getStringExtra("winyears"));
        tv_winyears.setPadding(4, 0, 0, 0);
        tv_winyears.setCompoundDrawablesWithIntrinsicBounds(dr_iplwon, null, null, null);

        tv_owner.setText("Owner : " + getIntent().getStringExtra("owner"));
        tv_venue.setText("Venue : " + getIntent().getStringExtra("venue"));
        tv_coach.setText("Coach : " + getIntent().getStringExtra("coach"));
        tv_captain.setText("Captain : " + getIntent().getStringExtra("captain"));

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);

        // This must run before tabLayout.setupWithViewPager, which reads the adapter's count and
        // page titles to create one tab per fragment.
        setupViewPager(viewPager);
        ll_tablayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), getIntent().getIntExtra("bg", 0)));

        tabLayout.setupWithViewPager(viewPager);

        final Resources resources = getResources();
        // getDimension returns pixels as a float and the cast truncates, so for example 8.75
        // becomes 8.
        final int px = (int) resources.getDimension(R.dimen.tab_btw_space);

        // The TabLayout's first child holds one view per tab; with the two tabs here, only the
        // Matches tab at index 0 gets the right margin.
        ViewGroup group = (ViewGroup) tabLayout.getChildAt(0);

        // add spacing between tabs (none after the last one)
        for (int i=0; i<group.getChildCount()-1; i++){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) group.getChildAt(i).getLayoutParams();
            layoutParams.rightMargin = px;
        }

    }// end of onCreate()



    /**
     * Scales a drawable resource to exactly w by h pixels, with separate x and y factors, so the
     * aspect ratio is not kept: a 64 by 48 bitmap with w = h = 16 gives factors 0.25 and 0.333 and
     * a 16 by 16 result.
     */
    public Drawable resizeImage(Context ctx, int resId, int w, int h) {

        // load the original BitMap
        Bitmap bmpOriginal = BitmapFactory.decodeResource(ctx.getResources(), resId);

        // BitmapFactory returns null when it cannot decode the resource, so the trophy bitmap
        // stands in for it.
        if (bmpOriginal == null) {
            bmpOriginal = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.trophy);
        }
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        int newWidth = w;
        int newHeight = h;

        // calculate the scale
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // createa matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap and set it back
        Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(ctx.getResources(), bmpGrayscale);
    }





    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here, before onCreate inflates the layout, lets Calligraphy
        // apply its fonts to the views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Each fragment gets a fresh Bundle, so the two tabs do not share argument objects; the Squad
     * bundle carries an extra "squadimage" id.
     */
    private void setupViewPager(ViewPager viewPager) {

        adapter = new TeamDetailActivity.ViewPagerAdapter(getSupportFragmentManager());

        Fragment fragment_m = new TeamMatchesFragment();
        Bundle arg = new Bundle();
        arg.putString("teamid", getIntent().getStringExtra("teamid"));
        arg.putString("name", getIntent().getStringExtra("name"));
        // Absent image ids default to ic_launcher_background rather than 0.
        arg.putInt("image", getIntent().getIntExtra("image", R.drawable.ic_launcher_background));
        fragment_m.setArguments(arg);
        adapter.addFragment(fragment_m, "Matches");

        Fragment fragment_s = new SquadFragment();
        Bundle arg2 = new Bundle();
        arg2.putString("teamid", getIntent().getStringExtra("teamid"));
        arg2.putString("name", getIntent().getStringExtra("name"));
        arg2.putInt("image", getIntent().getIntExtra("image", R.drawable.ic_launcher_background));
        arg2.putInt("squadimage", getIntent().getIntExtra("squadimage", R.drawable.ic_launcher_background));
        fragment_s.setArguments(arg2);
        adapter.addFragment(fragment_s, "Squad");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        onTabSelectedListener(viewPager);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment always grows together, so
     * one position indexes both; the fragments are created up front and getItem hands back those
     * same instances.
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
     * The returned listener moves the pager to the selected tab's position; unselect and reselect
     * do nothing.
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
     * Empty callback, so item interactions reported by the Matches list have no effect in this
     * activity.
     */
    @Override
    public void onListFragmentInteraction(@NotNull DummyContent.DummyItem item) {

    }
}// end of class
