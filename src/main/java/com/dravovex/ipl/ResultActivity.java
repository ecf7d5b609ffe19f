/*
 * Shows one match's details: a header with teams, date and venue, either a countdown or both
 * teams' scores, and three tabbed fragments that receive the same match data. onCreate builds the
 * views and tabs, then starts a refresh; onResume refreshes again each time the screen returns.
 * Each refresh requests the match details through Retrofit, fills the header with setHeader and
 * hands the response to every result fragment found in the fragment manager. While the screen is
 * started, local "pushNotification" broadcasts carry score updates to parseScore. Those updates
 * only apply when newer than saved_timestamp, which both the network response and earlier pushes
 * set.
 */
package com.dravovex.ipl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravovex.ipl.fragments.ResultLineupFragment;
import com.dravovex.ipl.fragments.ResultScorecardFragment;
import com.dravovex.ipl.fragments.ResultSummaryFragment;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;
import com.dravovex.ipl.utils.Counter;
import com.dravovex.ipl.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Also acts as the pull-to-refresh listener, so a swipe and the lifecycle refreshes all go through
 * onRefresh and getMatchDetail.
 */
public class ResultActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private TextView tv_date_venue, tv_match_number, tv_team1, tv_team2, tv_desc;
    private ImageView imv_team1, imv_team2;
    private TextView tv_days, tv_hours, tv_minutes, tv_seconds;
    private LinearLayout ll_counter;
    private ImageButton imb_back;

    /**
     * Holds the one live countdown; setHeader cancels any previous timer before starting a new
     * one, and onDestroy cancels it so no tick updates views after the screen is gone.
     */
    private CountDownTimer counterTimer;
    private SwipeRefreshLayout swipeLayout;

    private TextView tv_score1, tv_over1, tv_rr1;
    private TextView tv_score2, tv_over2, tv_rr2;
    private LinearLayout ll_score;
    /**
     * Timestamp of the newest data shown, starting empty; set from each successful response and
     * each accepted push, and compared against incoming pushes in parseScore.
     */
    private String saved_timestamp = "";
    /**
     * The latest match-detail request, kept so getMatchDetail can check it and onDestroy can
     * cancel it.
     */
    private Call<ResponseMatchDetails> responseMatchDetailCall;

    /**
     * Receives score pushes; it is registered in onStart and unregistered in onStop, so pushes
     * arrive only while the screen is started. The "data" extra is cast to a String-to-String
     * HashMap before being passed on.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Get extra data included in the Intent
            HashMap<String, String> hashMap = (HashMap<String, String>) intent.getSerializableExtra("data");
            Log.e("scoreResult", hashMap.toString());
            parseScore(hashMap);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_detail);
        tv_date_venue = (TextView) findViewById(R.id.tv_date_venue);
        tv_match_number = (TextView) findViewById(R.id.tv_match_number);
        tv_team1 = (TextView) findViewById(R.id.tv_team1);
        tv_team2 = (TextView) findViewById(R.id.tv_team2);
        imv_team1 = (ImageView) findViewById(R.id.imv_flag1);
        imv_team2 = (ImageView) findViewById(R.id.imv_flag2);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        ll_counter = (LinearLayout) findViewById(R.id.ll_counter);
        tv_days = (TextView) findViewById(R.id.tv_days);
        tv_hours = (TextView) findViewById(R.id.tv_hours);
        tv_minutes = (TextView) findViewById(R.id.tv_minutes);
        tv_seconds = (TextView) findViewById(R.id.tv_seconds);
        imb_back = (ImageButton) findViewById(R.id.imb_back);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        tv_score1 = (TextView) findViewById(R.id.tv_score1);
        tv_score2 = (TextView) findViewById(R.id.tv_score2);
        tv_over1 = (TextView) findViewById(R.id.tv_over1);
        tv_over2 = (TextView) findViewById(R.id.tv_over2);
        tv_rr1 = (TextView) findViewById(R.id.tv_rr1);
        tv_rr2 = (TextView) findViewById(R.id.tv_rr2);
        ll_score = (LinearLayout) findViewById(R.id.ll_score);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A limit of 3 with three pages keeps every page once created, so the fragment list
        // searched after each response can hold all three fragments rather than only the current
        // page and its neighbours.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.black));
        Resources r = getResources();
        int px = (int) r.getDimension(R.dimen.tab_btw_space);
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        // Stops one short of the last tab, so each tab except the last gets the right margin as
        // spacing between tabs.
        for (int i = 0; i < tabs.getChildCount() - 1; i++) {
            View tab = tabs.getChildAt(i);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
            layoutParams.rightMargin = px;
        }
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeLayout.setOnRefreshListener(this);
        // Shows the spinner before the first request starts; the request callbacks hide it on both
        // success and failure.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the Calligraphy library so this screen's text views take
        // that library's fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Builds three fragments, each with its own Bundle copying the same five extras (matchid,
     * team1, team2, team1id, team2id) from the launching intent, and registers them with their tab
     * titles in this order: Summary, Scorecard, Line Up.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        ResultSummaryFragment someFragment = new ResultSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchid", getIntent().getStringExtra("matchid"));
        bundle.putString("team1", getIntent().getStringExtra("team1"));
        bundle.putString("team2", getIntent().getStringExtra("team2"));
        bundle.putString("team1id", getIntent().getStringExtra("team1id"));
        bundle.putString("team2id", getIntent().getStringExtra("team2id"));
        someFragment.setArguments(bundle);
        adapter.addFragment(someFragment, "Summary");

        ResultScorecardFragment someFragment1 = new ResultScorecardFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("matchid", getIntent().getStringExtra("matchid"));
        bundle1.putString("team1", getIntent().getStringExtra("team1"));
        bundle1.putString("team2", getIntent().getStringExtra("team2"));
        bundle1.putString("team1id", getIntent().getStringExtra("team1id"));
        bundle1.putString("team2id", getIntent().getStringExtra("team2id"));
        someFragment1.setArguments(bundle1);
        adapter.addFragment(someFragment1, "Scorecard");

        ResultLineupFragment someFragment2 = new ResultLineupFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("matchid", getIntent().getStringExtra("matchid"));
        bundle2.putString("team1", getIntent().getStringExtra("team1"));
        bundle2.putString("team2", getIntent().getStringExtra("team2"));
        bundle2.putString("team1id", getIntent().getStringExtra("team1id"));
        bundle2.putString("team2id", getIntent().getStringExtra("team2id"));
        someFragment2.setArguments(bundle2);
        adapter.addFragment(someFragment2, "Line Up");
        viewPager.setAdapter(adapter);
    }


    @Override
    public void onRefresh() {
        // Uses the match id from the launching intent each time, so every refresh requests the
        // same match.
        getMatchDetail(getIntent().getStringExtra("matchid"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home item finishes the screen, but true is returned for every item, marking all
        // selections as handled here.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }


    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so index i of
     * one matches index i of the other, and getItem, getCount and getPageTitle read from them by
     * that index.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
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
     * Formats the current time with the same pattern and parses it back, dropping milliseconds so
     * both dates share one-second precision; dateTime must match "dd/M/yyyy HH:mm:ss", and a
     * ParseException returns null, which callers treat as no countdown.
     */
    private Counter getTimeDifference(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/M/yyyy HH:mm:ss");
        try {
            String current_datetime = simpleDateFormat.format(Calendar.getInstance().getTime());
            Date date1 = simpleDateFormat.parse(current_datetime);
            Date date2 = simpleDateFormat.parse(dateTime);
            return printDifference(date1, date2);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Splits endDate minus startDate into days, hours, minutes and seconds by dividing by each
     * unit and keeping the remainder for the next. Example: 90,061,000 ms is 1 day (86,400,000),
     * leaving 3,661,000 for 1 hour (3,600,000), leaving 61,000 for 1 minute, leaving 1,000 for 1
     * second, giving "01","01","01","01".
     */
    public Counter printDifference(Date startDate, Date endDate) {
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
        // The split is computed before this check, but when the end is not after the start the
        // parts are discarded and unpadded "0" values with zero time left are returned.
        if (timeLeft <= 0) {
            return new Counter("0", "0", "0", "0", 0);
        }
        return new Counter(String.format("%02d", elapsedDays), String.format("%02d", elapsedHours), String.format("%02d", elapsedMinutes), String.format("%02d", elapsedSeconds), timeLeft);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both the timer and any pending request keeps their callbacks from writing to
        // this screen's views after it is destroyed.
        if (counterTimer != null) {
            counterTimer.cancel();
        }
        if (responseMatchDetailCall != null) {
            responseMatchDetailCall.cancel();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen comes back to the foreground; on first launch onCreate
        // has already started a refresh as well.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    public void getMatchDetail(String matchId) {
        // Returns early only when a request object exists that has not been executed; a request
        // already enqueued counts as executed, so a new request is made in that case.
        if (responseMatchDetailCall != null) {
            if (!responseMatchDetailCall.isExecuted()) {
                return;
            }
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        responseMatchDetailCall = apiService.getMatchDetails(matchId);
        responseMatchDetailCall.enqueue(new Callback<ResponseMatchDetails>() {
            @Override
            public void onResponse(Call<ResponseMatchDetails> call, Response<ResponseMatchDetails> response) {
                //Hide refresh indicator
                swipeLayout.setRefreshing(false);
                // An empty body leaves the header, fragments and saved_timestamp unchanged; only
                // the spinner is hidden.
                if (response.body() != null) {
                    saved_timestamp = response.body().getTimestamp();
                    setHeader(response.body());
                    // Dispatches by fragment type rather than by adapter position, passing the
                    // same response to each result fragment the fragment manager currently holds.
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment frag : fragments) {
                        if (frag instanceof ResultSummaryFragment) {
                            ((ResultSummaryFragment) frag).parseData(response.body());
                        } else if (frag instanceof ResultScorecardFragment) {
                            ((ResultScorecardFragment) frag).parseData(response.body());
                        } else if (frag instanceof ResultLineupFragment) {
                            ((ResultLineupFragment) frag).parseData(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseMatchDetails> call, Throwable t) {
                //Error
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the receiver is active exactly between
        // these two calls.
        LocalBroadcastManager.getInstance(this).registerReceiver((mMessageReceiver), new IntentFilter("pushNotification"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    public void setHeader(final ResponseMatchDetails responseMatchDetails) {
        // Looks up a drawable whose resource name equals the team identity;
        // Resources.getIdentifier returns 0 when no such drawable exists.
        imv_team1.setImageResource(getResources().getIdentifier(responseMatchDetails.getTeam1().getIdentity(), "drawable", getPackageName()));
        imv_team2.setImageResource(getResources().getIdentifier(responseMatchDetails.getTeam2().getIdentity(), "drawable", getPackageName()));
        String date_venue = responseMatchDetails.getMatch_date_time_local().getDate() + ", " + responseMatchDetails.getVenue().getStadium() + ", " + responseMatchDetails.getVenue().getVenue();
        String match_number = "IPL T20 League 2018, Match " + responseMatchDetails.getMatchNo();
        tv_date_venue.setText(date_venue);
        tv_match_number.setText(match_number);
        // The result status selects the layout: "0" shows the countdown, "1" and "2" show scores,
        // and any other value leaves both layouts' visibility as it was.
        if (responseMatchDetails.getResultStat().equalsIgnoreCase("0")) {
            ll_score.setVisibility(View.GONE);
            ll_counter.setVisibility(View.VISIBLE);
            // The countdown is computed from the unformatted local match time, which must match
            // the "dd/M/yyyy HH:mm:ss" pattern used in getTimeDifference.
            Counter c = getTimeDifference(responseMatchDetails.getMatch_date_time_local_without_formatting());
            if (c != null) {
                long timeLeft = c.getTimeLeftInMilliseconds();
                // When the match time has passed, or the time could not be parsed, the countdown
                // fields and timer are left untouched.
                if (timeLeft > 0) {
                    tv_days.setText(c.getDays());
                    tv_hours.setText(c.getHours());
                    tv_minutes.setText(c.getMinutes());
                    tv_seconds.setText(c.getSeconds());
                    //Timer
                    if (counterTimer != null) {
                        counterTimer.cancel();
                    }
                    // Runs for the remaining time with one-second ticks, but each tick recomputes
                    // the split from the wall clock instead of using the millis passed to onTick,
                    // so the shown values stay tied to the match time.
                    counterTimer = new CountDownTimer(timeLeft, 1000) {
                        @Override
                        public void onTick(long l) {
                            Counter c = getTimeDifference(responseMatchDetails.getMatch_date_time_local_without_formatting());
                            if (c != null) {
                                long timeLeft = c.getTimeLeftInMilliseconds();
                                if (timeLeft > 0) {
                                    tv_days.setText(c.getDays());
                                    tv_hours.setText(c.getHours());
                                    tv_minutes.setText(c.getMinutes());
                                    tv_seconds.setText(c.getSeconds());
                                } else {
                                    tv_days.setText("00");
                                    tv_hours.setText("00");
                                    tv_minutes.setText("00");
                                    tv_seconds.setText("00");
                                }
                            } else {
                                tv_days.setText("00");
                                tv_hours.setText("00");
                                tv_minutes.setText("00");
                                tv_seconds.setText("00");
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    }.start();
                    ll_counter.setVisibility(View.VISIBLE);
                }
            }
        } else if (responseMatchDetails.getResultStat().equalsIgnoreCase("2")) {
            ll_counter.setVisibility(View.GONE);
            ll_score.setVisibility(View.VISIBLE);
            // A null score becomes empty, which skips parsing and leaves that side's over and
            // run-rate fields as they were.
            String score1 = (responseMatchDetails.getScore1() == null ? "" : responseMatchDetails.getScore1());
            String score2 = (responseMatchDetails.getScore2() == null ? "" : responseMatchDetails.getScore2());
            String score_1 = "";
            String score_2 = "";
            String[] stat_1 = {};
            String[] stat_2 = {};
            if (score1.length() > 0) {
                // Splits a score such as "150/4 (18.2,8.18)" into the part before the parenthesis,
                // "150/4 " trimmed to "150/4", and the comma-separated parts inside, "18.2" and
                // "8.18", shown as "Ovr : 18.2" and "RR : 8.18".
                score_1 = score1.substring(0, score1.indexOf("("));
                stat_1 = score1.substring(score1.indexOf("(") + 1, score1.indexOf(")")).split(",");
            }
            if (score2.length() > 0) {
                score_2 = score2.substring(0, score2.indexOf("("));
                stat_2 = score2.substring(score2.indexOf("(") + 1, score2.indexOf(")")).split(",");
            }

            tv_score1.setText(score_1.trim());
            tv_score2.setText(score_2.trim());
            if (stat_1.length > 0) {
                tv_over1.setText("Ovr : " + stat_1[0]);
            }
            if (stat_2.length > 0) {
                tv_over2.setText("Ovr : " + stat_2[0]);
            } else {
                // In this branch a missing second score shows "-" for its overs; the other score
                // fields keep their earlier text.
                tv_over2.setText("-");
            }
            if (stat_1.length > 1) {
                tv_rr1.setText("RR : " + stat_1[1]);
            }
            if (stat_2.length > 1) {
                tv_rr2.setText("RR : " + stat_2[1]);
            }

        } else if (responseMatchDetails.getResultStat().equalsIgnoreCase("1")) {
            ll_counter.setVisibility(View.GONE);
            ll_score.setVisibility(View.VISIBLE);
            // Same score parsing as the status "2" branch, except a missing second score leaves
            // its overs field unchanged instead of showing "-".
            String score1 = (responseMatchDetails.getScore1() == null ? "" : responseMatchDetails.getScore1());
            String score2 = (responseMatchDetails.getScore2() == null ? "" : responseMatchDetails.getScore2());
            String score_1 = "";
            String score_2 = "";
            String[] stat_1 = {};
            String[] stat_2 = {};
            if (score1.length() > 0) {
                score_1 = score1.substring(0, score1.indexOf("("));
                stat_1 = score1.substring(score1.indexOf("(") + 1, score1.indexOf(")")).split(",");
            }
            if (score2.length() > 0) {
                score_2 = score2.substring(0, score2.indexOf("("));
                stat_2 = score2.substring(score2.indexOf("(") + 1, score2.indexOf(")")).split(",");
            }
            tv_score1.setText(score_1.trim());
            tv_score2.setText(score_2.trim());
            if (stat_1.length > 0) {
                tv_over1.setText("Ovr : " + stat_1[0]);
            }
            if (stat_2.length > 0) {
                tv_over2.setText("Ovr : " + stat_2[0]);
            }
            if (stat_1.length > 1) {
                tv_rr1.setText("RR : " + stat_1[1]);
            }
            if (stat_2.length > 1) {
                tv_rr2.setText("RR : " + stat_2[1]);
            }
        }
        // Splits each team name on spaces to break the line after the first word, so "Alpha Beta
        // Gamma" becomes "Alpha\nBeta Gamma " with a trailing space, and a one-word name ends in a
        // newline.
        String[] names1 = responseMatchDetails.getTeam1().getTeam().split(" ");
        String[] names2 = responseMatchDetails.getTeam2().getTeam().split(" ");
        String str_n1 = "";
        String str_n2 = "";
        for (String s : names1) {
            if (str_n1.isEmpty()) {
                str_n1 = s + "\n";
            } else {
                str_n1 += s + " ";
            }
        }
        for (String s : names2) {
            if (str_n2.isEmpty()) {
                str_n2 = s + "\n";
            } else {
                str_n2 += s + " ";
            }
        }
        tv_team1.setText(str_n1);
        tv_team2.setText(str_n2);
        // The description is set on every call, whatever the result status.
        tv_desc.setText(responseMatchDetails.getDescription());
    }

    /**
     * Applies a pushed score update with the same parsing as setHeader, reading "time", "score_1",
     * "score_2" and "description"; missing time or scores become empty strings.
     */
    public void parseScore(HashMap<String, String> hashMap) {
        String time = (hashMap.get("time") == null ? "" : hashMap.get("time"));
        String score1 = (hashMap.get("score_1") == null ? "" : hashMap.get("score_1"));
        String score2 = (hashMap.get("score_2") == null ? "" : hashMap.get("score_2"));
        // Only an update that TimeUtils.isTimestampGreater reports as newer than saved_timestamp
        // is shown; storing its time makes later pushes compare against it.
        if (TimeUtils.isTimestampGreater(time, saved_timestamp)) {
            saved_timestamp = time;
            String score_1 = "";
            String score_2 = "";
            String[] stat_1 = {};
            String[] stat_2 = {};
            if (score1.length() > 0) {
                score_1 = score1.substring(0, score1.indexOf("("));
                stat_1 = score1.substring(score1.indexOf("(") + 1, score1.indexOf(")")).split(",");
            }
            if (score2.length() > 0) {
                score_2 = score2.substring(0, score2.indexOf("("));
                stat_2 = score2.substring(score2.indexOf("(") + 1, score2.indexOf(")")).split(",");
            }
            tv_score1.setText(score_1.trim());
            tv_score2.setText(score_2.trim());
            if (stat_1.length > 0) {
                tv_over1.setText("Ovr : " + stat_1[0]);
            }
            if (stat_2.length > 0) {
                tv_over2.setText("Ovr : " + stat_2[0]);
            }

            if (stat_1.length > 1) {
                tv_rr1.setText("RR : " + stat_1[1]);
            }
            if (stat_2.length > 1) {
                tv_rr2.setText("RR : " + stat_2[1]);
            }
            // The description is read directly, without the empty-string default used for the
            // other keys.
            tv_desc.setText(hashMap.get("description"));
        }
    }

}
