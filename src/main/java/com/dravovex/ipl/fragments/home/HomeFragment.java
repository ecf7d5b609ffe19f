/*
 * Drives the home screen: each refresh (on view creation, on resume, on swipe and from the refresh
 * button) makes one asynchronous Retrofit call, and its response fills shared match lists, the
 * stats text views, the two leader cards, the fixtures list and a horizontal match pager. The
 * pager's list is picked by priority from live, next and played matches, and a self-reposting
 * runnable advances it every five seconds to the index kept in `position`. Pages for upcoming
 * matches share one CountDownTimer, and each page can be screenshotted to a JPEG and shared.
 * `parseScore` merges pushed score updates into the live list and rebuilds the pager. Slider and
 * timer are stopped in onPause and onDestroy and restarted in onResume.
 */
package com.dravovex.ipl.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.MainActivity;
import com.dravovex.ipl.MapsActivity;
import com.dravovex.ipl.R;
import com.dravovex.ipl.ResultActivity;
import com.dravovex.ipl.pojo.Match;
import com.dravovex.ipl.pojo.home.OrangeCapItem;
import com.dravovex.ipl.pojo.home.PurpleCapItem;
import com.dravovex.ipl.pojo.home.ResponseHome;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;
import com.dravovex.ipl.utils.AppConstants;
import com.dravovex.ipl.utils.Counter;
import com.dravovex.ipl.utils.DateTime;
import com.dravovex.ipl.utils.TimeUtils;
import com.dravovex.ipl.utils.wcviewpager.ObjectAtPositionPagerAdapter;
import com.dravovex.ipl.utils.wcviewpager.WrapContentViewPager;

import github.nisrulz.screenshott.ScreenShott;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link HomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys used by newInstance to store the two string arguments and by onCreate to read
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int ITEMS_PER_AD = 8;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
     * carrying this code.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;


    private String mParam1;
    private String mParam2;
    SwipeRefreshLayout swipeLayout;
    private RecyclerView mRecyclerView;
    private WrapContentViewPager viewPager;
    private TextView tv_total_sixes,tv_longest_six,tv_total_wickets,tv_fastest_ball,tv_total_matches,tv_matches_played;
    /**
     * Filled from each home response; scroller_matches is the same list object as live, next or
     * played matches, not a copy, so score updates applied to live_matches also show through it.
     */
    private List<Match>live_matches,next_matches,upcoming_matches,played_matches,scroller_matches;
    private LinearLayout rl_view_venues,rl_view_teams,rl_view_map;
    private Button btn_view_all,imv_refresh;
    private RelativeLayout rl_orange_cap,rl_purple_cap;
    private ImageView imv_orange_cap_team_logo,imv_purple_cap_team_logo;
    private TextView tv_orange_firstname,tv_orange_lastname,tv_purple_firstname,tv_purple_lastname,tv_runs,tv_wickets;
    private ViewPagerAdapter adapter;
    private TabLayout tabLayout;
    private NestedScrollView scrollView;
    /**
     * Holds the last JPEG written by a share click; it is overwritten by every later share.
     */
    File screenshotFile = null;
    /**
     * Index the slider runnable moves to next; the page change listener keeps it one page ahead of
     * the current page and wraps it to 0 at the end.
     */
    private int position = 0;

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the fragment; the slider runnable and its removal in onPause and onDestroy both use this
     * handler.
     */
    private Handler slider_handler = new Handler();
    /**
     * Delay in milliseconds between automatic pager advances.
     */
    private int SLIDE_TIME_DELAY = 5000;
    /**
     * A single timer shared by all pager pages; creating a new one for an upcoming-match page
     * cancels the previous one first.
     */
    private CountDownTimer counterTimer;

    /**
     * Moves the pager to `position` and then reposts itself, so once posted it keeps running every
     * SLIDE_TIME_DELAY until removeCallbacks is called in onPause or onDestroy.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
                // The null check keeps a tick that fires before the view exists from failing.
                if (viewPager!=null)
                viewPager.setCurrentItem(position,true);
            if(slider_handler!=null)
            slider_handler.postDelayed(runnable,SLIDE_TIME_DELAY);
        }
    };


    /**
     * The framework re-creates fragments through this no-argument constructor, so arguments must
     * go through newInstance rather than a constructor.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        // Arguments are stored in a Bundle rather than in fields so they are still there when the
        // system re-creates the fragment.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ((MainActivity)getActivity()).setTitle("IPL");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        tv_total_sixes = (TextView) view.findViewById(R.id.tv_total_sixes);
        tv_longest_six = (TextView) view.findViewById(R.id.tv_longest_six);
        tv_total_wickets = (TextView) view.findViewById(R.id.tv_total_wickets);
        tv_fastest_ball = (TextView) view.findViewById(R.id.tv_fastest_ball);
        tv_total_matches = (TextView) view.findViewById(R.id.tv_total_matches);
        tv_matches_played = (TextView) view.findViewById(R.id.tv_matches_played);

        rl_view_venues = (LinearLayout) view.findViewById(R.id.rl_view_venues);
        rl_view_teams = (LinearLayout) view.findViewById(R.id.rl_view_teams);
        rl_view_map = (LinearLayout) view.findViewById(R.id.rl_view_map_locations);

        rl_orange_cap = (RelativeLayout) view.findViewById(R.id.rl_orange_cap);
        rl_purple_cap = (RelativeLayout) view.findViewById(R.id.rl_purple_cap);

        tv_orange_firstname = (TextView) view.findViewById(R.id.tv_firstname_orange);
        tv_orange_lastname = (TextView) view.findViewById(R.id.tv_lastname_orange);
        tv_purple_firstname = (TextView) view.findViewById(R.id.tv_firstname_purple);
        tv_purple_lastname = (TextView) view.findViewById(R.id.tv_lastname_purple);
        imv_orange_cap_team_logo = (ImageView) view.findViewById(R.id.imv_orange_cap_team_logo);
        imv_purple_cap_team_logo = (ImageView) view.findViewById(R.id.imv_purple_cap_team_logo);
        tv_runs = (TextView) view.findViewById(R.id.tv_runs);
        tv_wickets = (TextView) view.findViewById(R.id.tv_wickets);
        btn_view_all = (Button) view.findViewById(R.id.btn_view_all);
        imv_refresh = (Button) view.findViewById(R.id.imv_refresh);

        swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);

        scrollView = (NestedScrollView)view.findViewById(R.id.scrollview);
        // Nested scrolling is turned off on the outer scroll view, and the fixtures list is also
        // inside it.
        scrollView.setNestedScrollingEnabled(false);

        // Posted rather than called directly, so the scroll to the top runs after the view has
        // been laid out and the content height is known.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });

        mRecyclerView = (RecyclerView)view.findViewById(R.id.rv_fixtures);
        // The list is made non-focusable and focus is then given to the scroll view; a focusable
        // child can make the scroll view jump down to it when the view is first shown.
        mRecyclerView.setFocusable(false);

        scrollView.requestFocus();

        tabLayout = (TabLayout)view.findViewById(R.id.tabs);
        viewPager = (WrapContentViewPager) view.findViewById(R.id.view_pager);


        // The first argument asks the pager to draw pages in reverse order, which lets the
        // incoming page's scale and fade from DepthPageTransformer show underneath the current
        // one.
        viewPager.setPageTransformer(true,new DepthPageTransformer());

        // The view-all button, team tile, venue tile and both leader cards hand navigation to
        // MainActivity.setNav with the numbers 1, 2, 3 and 5; the meaning of those numbers lives
        // in MainActivity.
        btn_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setNav(1);
            }
        });

        rl_view_teams.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setNav(2);
            }
        });
        rl_view_venues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setNav(3);
            }
        });

        rl_view_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the map screen with the boolean extra "all" set to true, started as a new
                // task.
                Intent intent = new Intent(getActivity(), MapsActivity.class);
                intent.putExtra("all",true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            }
        });
        rl_orange_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setNav(5);
            }
        });

        rl_purple_cap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).setNav(5);
            }
        });

        // The layout manager must be set before populateFixtures attaches an adapter, or the
        // RecyclerView lays out nothing.
        initRecyclerView();


        // The spinner is switched on by hand because calling onRefresh directly does not show it.
        // onResume issues another load right after this one.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshing(true);
        onRefresh();

        // Tab 0 shows upcoming matches and tab 1 recent results; other tab positions are ignored.
        // Before the first response both lists are null, and populateFixtures turns that into an
        // empty list.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch(tab.getPosition()) {
                    case 0:
                        populateFixtures(upcoming_matches);
                        break;
                    case 1:
                        populateFixtures(played_matches);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        Animation rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(400);

        // The refresh button shows the spinner and starts the same load as a swipe.
        imv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeLayout.setRefreshing(true);
                onRefresh();
            }
        });


        // Both banner views start hidden and only become visible once an ad has loaded; a failed
        // load only logs, so the view stays GONE, and closing an ad hides it again.
        final AdView adView = (AdView)view.findViewById(R.id.adViewNative);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                adView.setVisibility(View.VISIBLE);


            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("failed","failed");

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // Loads a default request with no targeting.
        adView.loadAd(new AdRequest.Builder().build());

        final AdView adView1 = (AdView)view.findViewById(R.id.adView);
        adView1.setVisibility(View.GONE);
        adView1.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("failed","failed");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView1.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // The second banner loads independently of the first; either can show without the other.
        adView1.loadAd(new AdRequest.Builder().build());

        // Starts the pager on its first page before the adapter is set by the first response.
        viewPager.setCurrentItem(0);
        // Drives the slider's target index from scroll callbacks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // `i` is the page currently shown on the left edge during a scroll; the code then
                // sets position to the page after it. Example with 3 matches: on page 1 position
                // becomes 2, and on page 2 it wraps to 0, so the runnable loops back to the start.
                position = i;

                // With no scroller list, position stays at the current page index, and the
                // runnable's setCurrentItem call does not move the pager.
                if(scroller_matches!=null) {
                    if (scroller_matches.size() > 0) {
                        if (position >= scroller_matches.size() - 1) {
                            position = 0;
                        } else {
                            position = position + 1;
                        }
                    }
                }


            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return view;
    }



    /**
     * Keeps whatever adapter is already set when the list is null or empty. Otherwise a fresh
     * adapter is built on every call, which re-creates the pages and so re-runs the countdown
     * setup for upcoming matches.
     */
    private void populateViewPager(List<Match> scroller_matches){

        if (scroller_matches==null)
            return;

        if (scroller_matches.size()<=0)
            return;

       adapter = new ViewPagerAdapter(scroller_matches);
        viewPager.setAdapter(adapter);



    }

    /**
     * Stops auto-sliding and the countdown while the fragment is not in the foreground; onResume
     * starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (slider_handler!=null)
        slider_handler.removeCallbacks(runnable);
        if (counterTimer!=null)
        counterTimer.cancel();

    }

    /**
     * Called on first display and on each return to this screen; it scrolls back to the top and
     * reloads the data.
     */
    @Override
    public void onResume() {
        super.onResume();
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        // Reposts the slider. onPause removed the earlier post, so only one repost chain is active
        // at a time.
        if (slider_handler!=null)
        slider_handler.postDelayed(runnable,SLIDE_TIME_DELAY);
        // CountDownTimer.start restarts from its original length, but each tick recomputes the
        // time left from the clock, so the numbers shown stay correct after the restart.
        if (counterTimer!=null)
            counterTimer.start();
        ((MainActivity)getActivity()).setNavState(R.id.nav_home);
        ((MainActivity)getActivity()).setToolBarBg(R.drawable.home_bg1);
        // A fresh load runs on every resume, after the navigation drawer and toolbar have been
        // updated.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Same cleanup as onPause. It also turns off a spinner that is still showing because a request
     * never finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (slider_handler!=null)
        slider_handler.removeCallbacks(runnable);
        if (swipeLayout!=null){
            if (swipeLayout.isRefreshing()){
                swipeLayout.setRefreshing(false);
            }
        }
        if (counterTimer!=null)
            counterTimer.cancel();
    }

    /**
     * Builds the API interface from the shared client and enqueues the home request. Retrofit on
     * Android runs these callbacks on the main thread, so they may update views directly.
     */
    private void getHomePage(){
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseHome> call = apiService.getHomePage();
        call.enqueue(new Callback<ResponseHome>() {
            @Override
            public void onResponse(Call<ResponseHome> call, Response<ResponseHome> response) {
                // The response can arrive after the fragment has been detached; without this check
                // getActivity() below would be null and the views would be detached.
                if (isAdded()){
                    if (swipeLayout!=null) {
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                    }
                    if (response != null) {
                        if (response.body() != null) {

                            // upcoming_matches may stay null and is handled by populateFixtures.
                            // The other three lists are replaced with empty lists so the isEmpty
                            // checks on the next lines cannot fail.
                            upcoming_matches = response.body().getUpcomingMatches();
                            played_matches = response.body().getRecentResults()!=null?response.body().getRecentResults():new ArrayList<Match>();
                            live_matches = response.body().getLiveMatches()!=null?response.body().getLiveMatches():new ArrayList<Match>();
                            next_matches = response.body().getNextMatch()!=null?response.body().getNextMatch():new ArrayList<Match>();

                            // Picks live matches if there are any, otherwise the next match if
                            // present, otherwise recent results. Example: live empty and next
                            // holding one match gives a pager with just that match.
                            scroller_matches = !live_matches.isEmpty()?live_matches:next_matches.isEmpty()?played_matches:next_matches;
                            populateViewPager(scroller_matches);
                            populateFixtures(upcoming_matches);
                            // Selecting tab 0 keeps the tab strip in line with the upcoming
                            // fixtures just shown. If tab 0 is already selected, no listener
                            // fires, which is why populateFixtures was called directly just above.
                            tabLayout.getTabAt(0).select();

                            // Only the first entry of the run leaders is shown.
                            if (response.body().getOrangeCap().size()>0){
                                OrangeCapItem orangeCapItem = response.body().getOrangeCap().get(0);

                                // Splits on single spaces: the first token is the first name and
                                // every later token is appended with a trailing space. Example "X
                                // Y Z" gives "X" and "Y Z ". Two spaces in a row add an empty
                                // token, which adds an extra space.
                                String names = orangeCapItem.getPlayer();
                                String[]splits = names.split(" ");
                                String firstname="",lastname="";
                                for (String split:splits){
                                    if (firstname.isEmpty())
                                        firstname = split;
                                    else
                                        lastname = lastname + split + " ";
                                }
                                tv_orange_firstname.setText(firstname);
                                tv_orange_lastname.setText(lastname);
                                tv_runs.setText(orangeCapItem.getRuns());
                                // Looks up a drawable whose name is the team logo string.
                                // getIdentifier returns 0 when no drawable has that name.
                                imv_orange_cap_team_logo.setImageResource(getActivity().getResources().getIdentifier(orangeCapItem.getTeamLogo(),"drawable",getActivity().getPackageName()));
                            }

                            // Same handling as the run leader above, applied to the first wicket
                            // leader.
                            if (response.body().getPurpleCap().size()>0){
                                PurpleCapItem purpleCapItem = response.body().getPurpleCap().get(0);
                                String names = purpleCapItem.getPlayer();
                                String[]splits = names.split(" ");
                                String firstname="",lastname="";
                                for (String split:splits){
                                    if (firstname.isEmpty())
                                        firstname = split;
                                    else
                                        lastname = lastname + split + " ";
                                }
                                tv_purple_firstname.setText(firstname);
                                tv_purple_lastname.setText(lastname);
                                tv_wickets.setText(purpleCapItem.getWickets());
                                imv_purple_cap_team_logo.setImageResource(getActivity().getResources().getIdentifier(purpleCapItem.getTeamLogo(),"drawable",getActivity().getPackageName()));
                            }

                            // Season statistics are copied straight from the response into their
                            // text views.
                            tv_total_sixes.setText(response.body().getTotalSixes());
                            tv_longest_six.setText(response.body().getLongestSix());
                            tv_total_wickets.setText(response.body().getTotalWickets());
                            tv_fastest_ball.setText(response.body().getFastestBall());
                            tv_total_matches.setText(response.body().getTotalMatches());

                            tv_matches_played.setText(response.body().getPlayedMatches());

                        }



                    }
                }
            }

            // A network or parse failure only logs and stops the spinner; the previously shown
            // data is left in place.
            @Override
            public void onFailure(Call<ResponseHome> call, Throwable t) {

                Log.e("responsehome",t.toString());

                if (swipeLayout!=null){
                    if (swipeLayout.isRefreshing()){
                        swipeLayout.setRefreshing(false);
                    }
                }


            }
        });
    }

    /**
     * Inserts the bitmap into the system image store under the title "hash_football" and parses
     * the location string returned by insertImage into a Uri.
     */
    public Uri getImageUri(Bitmap imageBitmap){

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), imageBitmap, "hash_football", null);
        return Uri.parse(path);
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into the public Pictures folder and returns the
     * file. The share click always passes the same name, so each share overwrites the previous
     * image. It throws instead of returning null when the folder cannot be made.
     */
    public File saveScreenshotToPicturesFolder(Context context, Bitmap bitmap, String filenameOWN) throws Exception {

        File imageFile = getOutputMediaFile(filenameOWN);
        if(imageFile==null)
            throw new NullPointerException("Error creating media file, check storage permissions!");

            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(context,
                new String[] { imageFile.getPath() },
                new String[] { "image/jpeg" }, null);

        return imageFile;

    }

    /**
     * Builds the Pictures/<name>.jpg path, creating the Pictures folder if needed. Returns null
     * only when the folder is missing and mkdirs fails. The file itself is not created here; the
     * FileOutputStream in the caller creates it. Example name "hash_football" gives
     * Pictures/hash_football.jpg.
     */
    private  File getOutputMediaFile(String filenameOWN){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir=new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) +File.separator);


        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }
        // Create a media file name
        String mImageName = filenameOWN+".jpg";
        // Create the file object for storing the image
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                        + mImageName);

        return mediaFile;
    }



    /**
     * True only if WRITE_EXTERNAL_STORAGE is currently granted to the host activity.
     */
    private boolean checkPermission() {
        // Checking WRITE EXTERNAL STORAGE Permission
        int result = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If the system says a rationale should be shown, only a toast appears and nothing is
     * requested; otherwise the system permission dialog opens. In both cases the share itself is
     * not retried, so the user has to tap share again.
     */
    private void requestPermission() {
        // External Storage Permission if not given
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), WRITE_EXTERNAL_STORAGE)) {
            // Show Information
            Toast.makeText(getActivity(),"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.",Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(getActivity(),new String[]{WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
        }
    }


    /**
     * Only logs the outcome. An empty grantResults array, which happens when the request is
     * cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Check WRITE_EXTERNAL Permission
                final boolean WExternalPermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (WExternalPermission) {
                    // Permission Granted
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    // Permission Denied
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    /**
     * Builds one pager page per match in the list it was given. The inflater is taken from the
     * activity when the adapter is created, so the adapter must be built while the fragment is
     * attached.
     */
    private class ViewPagerAdapter extends ObjectAtPositionPagerAdapter {

        private List<Match> scroller_matches;
        private LayoutInflater inflater = getActivity(). getLayoutInflater();

        ViewPagerAdapter(List<Match> results) {
            this.scroller_matches =  results;
        }

        @Override
        public void destroyItemObject(ViewGroup collection, int position, Object view) {
            // instantiateItemObject returns the page view itself, so the object handed back here
            // is the view to remove.
            collection.removeView((View)view);
        }

        @Override
        public int getCount() {
            // The list is never null here because populateViewPager rejects null and empty lists
            // before building an adapter.
            return scroller_matches.size();
        }

        @Override
        public Object instantiateItemObject(ViewGroup parent, int position) {
            // Inflated with no parent and added to the pager by hand at the end of this method.
            final View layout = inflater.inflate(R.layout.item_home_page_slider,
                    null);
            final Match match = scroller_matches.get(position);
            ImageButton share = (ImageButton) layout.findViewById(R.id.btn_share);
            TextView tv_team1 = (TextView)layout.findViewById(R.id.tv_team1);
            TextView tv_team2 = (TextView)layout.findViewById(R.id.tv_team2);
            TextView tv_score1 = (TextView)layout.findViewById(R.id.tv_score1);
            TextView tv_score2 = (TextView)layout.findViewById(R.id.tv_score2);
            TextView tv_over1 = (TextView)layout.findViewById(R.id.tv_over1);
            TextView tv_over2 = (TextView)layout.findViewById(R.id.tv_over2);
            TextView tv_result1 = (TextView)layout.findViewById(R.id.tv_rr1);
            TextView tv_result2 = (TextView)layout.findViewById(R.id.tv_rr2);
            TextView tv_next_label = (TextView)layout.findViewById(R.id.tv_next_label);
            LinearLayout ll_counter = (LinearLayout)layout.findViewById(R.id.ll_counter_desc);
            LinearLayout ll_score = (LinearLayout)layout.findViewById(R.id.ll_score);
            final TextView tv_days = (TextView)layout.findViewById(R.id.tv_days);
            final TextView tv_hours = (TextView)layout.findViewById(R.id.tv_hours);
            final TextView tv_minutes = (TextView)layout.findViewById(R.id.tv_minutes);
            final TextView tv_seconds = (TextView)layout.findViewById(R.id.tv_seconds);
            TextView tv_venue = (TextView)layout.findViewById(R.id.tv_venue);
            TextView tv_desc = (TextView)layout.findViewById(R.id.tv_desc);
            TextView tv_date = (TextView)layout.findViewById(R.id.tv_date);
            TextView tv_time_desc = (TextView)layout.findViewById(R.id.tv_time_desc);
            ImageView imgFlag1 = (ImageView)layout.findViewById(R.id.imv_flag1);
            ImageView imgFlag2 = (ImageView)layout.findViewById(R.id.imv_flag2);
            tv_desc.setText(match.getDescription());

            // resultStat picks the layout: "0" shows the countdown with "Next Match", "2" shows
            // scores and keeps the layout's own label, and "1" shows scores labelled "Live Match".
            // Any other value leaves both panels at their layout defaults.
            if (match.getResultStat().equalsIgnoreCase("0")){
                ll_score.setVisibility(View.GONE);
                ll_counter.setVisibility(View.VISIBLE);
                tv_next_label.setText("Next Match");

                // Null when the match's local date-time string cannot be parsed; then the counter
                // panel stays visible with the texts from the layout.
                Counter countDownItem = getTimeDifference(match.getMatch_date_time_local_without_formatting());

                if (countDownItem!=null) {


                    if (countDownItem.getTimeLeftInMilliseconds() > 0) {

                        tv_days.setText(countDownItem.getDays());
                        tv_hours.setText(countDownItem.getHours());
                        tv_minutes.setText(countDownItem.getMinutes());
                        tv_seconds.setText(countDownItem.getSeconds());

                        // Only one countdown runs per fragment. Building this page cancels the
                        // timer of any earlier upcoming-match page, so only the most recently
                        // built such page keeps ticking.
                        long time_millis = countDownItem.getTimeLeftInMilliseconds();
                        if (counterTimer != null)
                            counterTimer.cancel();

                        // Ticks once a second for the time left. Each tick recomputes the
                        // difference from the clock instead of using `l`, so the display is also
                        // right after onResume restarts the timer.
                        counterTimer = new CountDownTimer(time_millis, 1000) {
                            @Override
                            public void onTick(long l) {
                                Counter countDownItem = getTimeDifference(match.getMatch_date_time_local_without_formatting());

                                if (countDownItem != null) {


                                    if (countDownItem.getTimeLeftInMilliseconds() > 0) {

                                        tv_days.setText(countDownItem.getDays());
                                        tv_hours.setText(countDownItem.getHours());
                                        tv_minutes.setText(countDownItem.getMinutes());
                                        tv_seconds.setText(countDownItem.getSeconds());


                                    } else {
                                        // Shows zeros once the match start time has passed.
                                        tv_days.setText("00");
                                        tv_hours.setText("00");
                                        tv_minutes.setText("00");
                                        tv_seconds.setText("00");
                                    }
                                } else {
                                    // Shows zeros if the date can no longer be parsed.
                                    tv_days.setText("00");
                                    tv_hours.setText("00");
                                    tv_minutes.setText("00");
                                    tv_seconds.setText("00");


                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        counterTimer.start();

                        ll_counter.setVisibility(View.VISIBLE);


                    }
                }
            }else if (match.getResultStat().equalsIgnoreCase("2")){
                // Scores are expected in the form "runs(overs,rate)". Example "150/4(20.0,7.50)"
                // shows "150/4", "Ovr : 20.0" and "RR : 7.50". A score that is not empty must
                // contain both brackets, or the substring calls throw.
                ll_counter.setVisibility(View.GONE);
                ll_score.setVisibility(View.VISIBLE);
                String score_1;
                String score_2 ;
                String score_1_expanded ;
                String score_2_expanded ;

                // A missing score becomes an empty string, which skips the parsing below and
                // leaves the split arrays empty.
                if (match.getScore1()==null){
                    score_1 = "";
                }else
                    score_1 = match.getScore1();

                if (match.getScore2()==null)

                    score_2 = "";
                else
                    score_2 = match.getScore2();

                String team_score_1 ="";
                String team_score_2="";
                String[] split_score_1 = new String[]{};
                String[]split_score_2 = new String[]{};
                if (score_1.length()>0) {
                    team_score_1 = score_1.substring(0, score_1.indexOf("("));
                    score_1_expanded = score_1.substring(score_1.indexOf("(") + 1, score_1.indexOf(")"));
                    split_score_1 = score_1_expanded.split(",");
                }
                if (score_2.length()>0) {
                    team_score_2 = score_2.substring(0, score_2.indexOf("("));
                    score_2_expanded = score_2.substring(score_2.indexOf("(") + 1, score_2.indexOf(")"));
                    split_score_2 = score_2_expanded.split(",");
                }
                tv_score1.setText(team_score_1.trim());
                tv_score2.setText(team_score_2.trim());

                if (split_score_1.length>0)
                    tv_over1.setText("Ovr : " + split_score_1[0]);
                // For finished matches a missing second score shows "-" for overs; the live branch
                // below leaves that field unchanged instead.
                if (split_score_2.length>0)
                    tv_over2.setText("Ovr : " + split_score_2[0]);
                else
                    tv_over2.setText("-");
                // A rate is shown only when the bracket holds at least two comma-separated parts.
                if (split_score_1.length>1)
                    tv_result1.setText("RR : " + split_score_1[1]);
                if (split_score_2.length>1)
                    tv_result2.setText("RR : " + split_score_2[1]);

            } else if (match.getResultStat().equalsIgnoreCase("1")){
                // Parses scores the same way as the finished-match branch, under a "Live Match"
                // label.
                ll_counter.setVisibility(View.GONE);
                ll_score.setVisibility(View.VISIBLE);
                tv_next_label.setText("Live Match");
                String score_1;
                String score_2 ;
                String score_1_expanded ;
                String score_2_expanded ;

                if (match.getScore1()==null){
                    score_1 = "";
                }else
                    score_1 = match.getScore1();

                if (match.getScore2()==null)

                    score_2 = "";
                else
                    score_2 = match.getScore2();

                String team_score_1 ="";
                String team_score_2="";
                String[] split_score_1 = new String[]{};
                String[]split_score_2 = new String[]{};
                if (score_1.length()>0) {
                    team_score_1 = score_1.substring(0, score_1.indexOf("("));
                    score_1_expanded = score_1.substring(score_1.indexOf("(") + 1, score_1.indexOf(")"));
                    split_score_1 = score_1_expanded.split(",");
                }
                if (score_2.length()>0) {
                    team_score_2 = score_2.substring(0, score_2.indexOf("("));
                    score_2_expanded = score_2.substring(score_2.indexOf("(") + 1, score_2.indexOf(")"));
                    split_score_2 = score_2_expanded.split(",");
                }


                tv_score1.setText(team_score_1.trim());
                tv_score2.setText(team_score_2.trim());

                if (split_score_1.length>0)
                    tv_over1.setText("Ovr : " + split_score_1[0]);
                if (split_score_2.length>0)
                    tv_over2.setText("Ovr : " + split_score_2[0]);

                if (split_score_1.length>1)
                    tv_result1.setText("RR : " + split_score_1[1]);
                if (split_score_2.length>1)
                    tv_result2.setText("RR : " + split_score_2[1]);

            }

            // Team names are split so the first word sits on its own line and the rest follow,
            // each with a trailing space. Example "Alpha Beta Gamma" gives "Alpha\nBeta Gamma ".
            String[] split1 = match.getTeam1().getTeam().split(" ");
            String team_one="";
            String team_two = "";

            String[] split2 = match.getTeam2().getTeam().split(" ");

            for (String team:split1){
                if (team_one.isEmpty()){
                    team_one = team +"\n";
                }else{
                    team_one = team_one + team + " ";
                }
            }

            for (String team:split2){
                if (team_two.isEmpty())
                    team_two = team +"\n";
                else
                    team_two = team_two + team + " ";
            }

            tv_team1.setText(team_one);
            tv_team2.setText(team_two);

            // Flag drawables are looked up by the team identity with "_frnt" appended. An unknown
            // name resolves to id 0.
            imgFlag1.setImageResource(getActivity().getResources().getIdentifier(match.getTeam1().getIdentity().trim()+"_frnt","drawable",getActivity().getPackageName()));
            imgFlag2.setImageResource(getActivity().getResources().getIdentifier(match.getTeam2().getIdentity().trim()+"_frnt","drawable",getActivity().getPackageName()));
            tv_venue.setText(match.getVenue().getStadium() + ", " + match.getVenue().getVenue());
            // TimeUtils converts the raw date plus time into local form. The description shows
            // that local time followed by the raw time labelled GMT.
            DateTime dateTime = TimeUtils.getDateTimeLocal(match.getNonFormattedDate()+" "+match.getTime());
            tv_date.setText(dateTime.getDate());
            tv_time_desc.setText("LT | " + dateTime.getTime() + "(GMT | "+ match.getTime()+")");
            // On API 23 and above, writing to shared storage needs a runtime grant, so the check
            // comes first. Below that the permission is granted at install and the screenshot is
            // taken directly.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (checkPermission()) {
                            // Captures only this page's view, not the whole screen.
                            Bitmap screenshotBmp = ScreenShott.getInstance().takeScreenShotOfView(layout);
                            try {
                                // Any failure while capturing or writing is printed and ends the
                                // click without sharing anything.
                                screenshotFile = saveScreenshotToPicturesFolder(getActivity(),screenshotBmp,"hash_football");
                                if (screenshotFile!=null)
                                    shareSocial(screenshotBmp, getResources().getString(R.string.share_message), AppConstants.APP_URL, Uri.fromFile(screenshotFile), screenshotFile);
                                else
                                    shareSocial(screenshotBmp,getResources().getString(R.string.share_message),AppConstants.APP_URL,null,null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            requestPermission(); // Code for permission
                        }

                    } else {
                        // Same capture, save and share sequence as above, without the runtime
                        // permission check.
                        Bitmap screenshotBmp = ScreenShott.getInstance().takeScreenShotOfView(layout);
                        try {
                            screenshotFile = saveScreenshotToPicturesFolder(getActivity(),screenshotBmp,"hash_football");
                            if (screenshotFile!=null)
                                shareSocial(screenshotBmp, getResources().getString(R.string.share_message), AppConstants.APP_URL, Uri.fromFile(screenshotFile), screenshotFile);
                            else
                                shareSocial(screenshotBmp,getResources().getString(R.string.share_message),AppConstants.APP_URL,null,null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Tapping anywhere on the page opens the match detail screen for this match.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFixtureItemClicked(match);
                }
            });


            // The page has to be added to the pager here because it was inflated without a parent.
            parent.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItemObject returns the page view as its key object.
            return view.equals(object);
        }

        /**
         * No pager state is saved or restored, so after re-creation the pages are rebuilt from
         * whatever list is set next.
         */
        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

    }

    /**
     * Shrinks and fades the pages next to the centre one. Example: offset 0.1 gives scale 0.9 and
     * alpha 0.5 + 0.05/0.15 × 0.5 ≈ 0.67; offsets of 0.15 or more keep the floor scale of 0.85 and
     * alpha 0.5.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();
            // Pages more than one width away are made fully transparent.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // The margins are how far the shrunk page's edges move in; half the vertical
                // margin is subtracted from the horizontal shift to pull the page back toward the
                // centre.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * Keeps the left page at normal size, while the page to its right stays in place, fades and
     * shrinks. Example: offset 0.5 gives alpha 0.5, translation of minus half a width, and scale
     * 0.75 + 0.25 × 0.5 = 0.875.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets values that the right-side branch may have changed earlier on this same
                // reused view.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between MIN_SCALE and 1)
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                // Scale runs from 1 at offset 0 down to MIN_SCALE at offset 1.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    /**
     * A vertical linear layout with variable size, because the list sits inside the scroll view
     * and its height changes with the fixture count.
     */
    private void initRecyclerView(){
        mRecyclerView.setHasFixedSize(false);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    /**
     * A new adapter is built for every call, whether from a tab change or a response. A null or
     * empty list is replaced by an empty list so the adapter never receives null.
     */
    private void populateFixtures(List<Match> fixturesList) {

        if (fixturesList == null || fixturesList.size() == 0){
             fixturesList = new ArrayList<>();
        }
        HomeMatchesRecyclerViewAdapter adapter = new HomeMatchesRecyclerViewAdapter(fixturesList,getActivity());
        mRecyclerView.setAdapter(adapter);




    }

    /**
     * Turns "dd/MM/yyyy" into the "E dd MMM yyyy" form, using the default locale for both
     * patterns. An input that cannot be parsed returns an empty string instead of throwing.
     */
    public String getFormatedDate(String date){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("E dd MMM yyyy");
        Date result_date = null;
        try {
            result_date = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (result_date!=null)
            return outputFormat.format(result_date);
        else
            return "";


    }

    /**
     * Called by the swipe gesture, the refresh button, onCreateView and onResume; each call starts
     * a new request.
     */
    @Override
    public void onRefresh() {
        getHomePage();
    }


    /**
     * Opens the match detail screen with the match data as string extras. The local date, with a
     * trailing newline, is put before the venue only when it is not empty.
     */
    private void onFixtureItemClicked(Match fixture){

        // Takes the date part from the formatted local date-time of the match.
        String date = fixture.getMatch_date_time_local().getDate().isEmpty()?"":fixture.getMatch_date_time_local().getDate() + "\n";
        Intent intent = new Intent(getActivity(), ResultActivity.class);
        intent.putExtra("date_venue",date + fixture.getVenue().getVenue() + "," + fixture.getVenue().getStadium());
        intent.putExtra("team1",fixture.getTeam1().getTeam());
        intent.putExtra("team1id",fixture.getTeam1().getId());
        intent.putExtra("team2",fixture.getTeam2().getTeam());
        intent.putExtra("team2id",fixture.getTeam2().getId());
        intent.putExtra("score1",fixture.getScore1());
        intent.putExtra("score2", fixture.getScore2());
        intent.putExtra("flag1",fixture.getTeam1().getIdentity());
        intent.putExtra("flag2",fixture.getTeam2().getIdentity());
        intent.putExtra("matchnum","Match " + fixture.getMatchNo());
        intent.putExtra("matchid",fixture.getId());
        intent.putExtra("resultstat",fixture.getResultStat());
        intent.putExtra("localdatetime",fixture.getMatch_date_time_local_without_formatting());
        intent.putExtra("desc",fixture.getDescription());
        // The new-task flag matches the way the map screen is started from this fragment.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);


    }

    /**
     * Formats the current time with the same pattern and parses it back, so both dates are cut to
     * whole seconds in the default time zone before they are subtracted. The input must match
     * "dd/M/yyyy HH:mm:ss"; otherwise the method returns null.
     */
    private Counter getTimeDifference(String date){

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        Counter countDownItem=null;

        Date current_date = null;
        Date next_date = null;
        Calendar calendar = Calendar.getInstance();
        String current = dateFormat.format(calendar.getTime());
        try {
            current_date = dateFormat.parse(current);
            next_date = dateFormat.parse(date);
            countDownItem = printDifference(current_date,next_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return countDownItem;
    }

    /**
     * Breaks the gap into whole days, hours, minutes and seconds, each formatted as two or more
     * digits. Example: 90,061,000 ms is 1 day, remainder 3,661,000 is 1 hour, remainder 61,000 is
     * 1 minute and 1 second, giving "01","01","01","01". A gap of zero or less returns "0" fields
     * with 0 ms, which callers treat as finished.
     */
    public Counter printDifference(Date startDate, Date endDate){

        //milliseconds

        long different = endDate.getTime() - startDate.getTime();
        long timeLeft = different;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        // The zero check uses the untouched total, because `different` has been reduced by the
        // modulo steps by this point.
        if (timeLeft<=0){
            return new Counter("0","0","0","0",0);
        }
        else{
            return new Counter(String.format("%02d",elapsedDays),String.format("%02d",elapsedHours),String.format("%02d",elapsedMinutes),String.format("%02d",elapsedSeconds),timeLeft);
        }

    }

    /**
     * Sends an image/jpg share through the system chooser. The file Uri is attached only when one
     * is given, and the text is the description with the title on the next line; callers pass the
     * share message and the app link.
     */
    private void shareSocial(Bitmap bitmap,String description, String title,Uri uri,File file){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpg");
        if (uri!=null)
            i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TEXT, description + "\n" + title);
        startActivity(Intent.createChooser(i, "Share"));
    }

    /**
     * Applies one pushed score update to the live list. The map is expected to hold a non-null
     * "match_id". An update without "score_1" gets an empty timestamp, which is then passed to
     * TimeUtils.isTimestampGreater.
     */
    public void parseScore(HashMap<String,String>scrollResponse) throws JSONException {

        Log.e("scoreHome",scrollResponse.toString());

        String timestamp;

        if (scrollResponse.get("score_1")==null)
            timestamp="";
        else
            timestamp =scrollResponse.get("time");

        if (live_matches!=null) {

            // Stops at the first match whose id matches. Fields are only overwritten when
            // TimeUtils reports that the incoming timestamp is greater than the stored one, so
            // older or repeated pushes leave the data as it is.
            for (int k = 0; k < live_matches.size(); k++) {
                if (scrollResponse.get("match_id").equalsIgnoreCase(live_matches.get(k).getId())) {
                    if (TimeUtils.isTimestampGreater(timestamp, live_matches.get(k).getTimestamp())) {
                        live_matches.get(k).setScore1(scrollResponse.get("score_1"));
                        live_matches.get(k).setDescription(scrollResponse.get("description"));
                        live_matches.get(k).setScore2(scrollResponse.get("score_2"));
                        live_matches.get(k).setTimestamp(timestamp);
                    }
                    break;
                }
            }

            // When live matches exist, scroller_matches is that same list, so rebuilding the pager
            // shows the updated scores.
            if (live_matches.size() > 0)
                populateViewPager(scroller_matches);
        }
    }

}
