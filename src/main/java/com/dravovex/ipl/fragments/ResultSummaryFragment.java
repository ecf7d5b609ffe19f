/*
 * Builds a scorecard screen at run time. parseData takes a match-details response, clears the
 * container, then for each innings summary adds a title label and a table. Each table holds a
 * batting block, a strip with extras and the total, and a bowling block. All of these views are
 * created in code using three Roboto typefaces and the container that onCreateView sets up, so
 * parseData must only run after the view exists. A banner ad in the layout stays hidden until it
 * loads, and getFormatedDate turns dd/MM/yyyy strings into short display labels.
 */
package com.dravovex.ipl.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.R;
import com.dravovex.ipl.pojo.Player;
import com.dravovex.ipl.pojo.matchdetails.BattingItem;
import com.dravovex.ipl.pojo.matchdetails.BowlingItem;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;
import com.dravovex.ipl.pojo.matchdetails.SummaryItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment that displays innings scorecards handed to it through parseData; it issues no data
 * request of its own.
 */
public class ResultSummaryFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private List<Object> mRecyclerViewItems = new ArrayList<>();
    public static final int ITEMS_PER_AD = 8;
    private String mParam1;
    private String mParam2;
    private DividerItemDecoration mDividerItemDecoration;
    private TabLayout tabLayout;
    private TabLayout.Tab tab_team1,tab_team2;
    private List<Player> team1_squad;
    private List<Player> team2_squad=new ArrayList<>();
    /**
     * Created in onCreateView and applied to the innings title, header cells, batsman names, the
     * score and the extras label.
     */
    private Typeface robo_medium,robo_bold,robo_italic;
    /**
     * Receives one title TextView and one TableLayout per innings; emptied at the start of every
     * parseData call.
     */
    private LinearLayout listviewlayout;
    /**
     * The framework re-creates fragments through this no-argument constructor, so values travel in
     * the arguments Bundle from newInstance instead.
     */
    public ResultSummaryFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both strings in the arguments Bundle rather than in fields, so they survive the
     * fragment being re-created and are read back in onCreate.
     */
    public static ResultSummaryFragment newInstance(String param1, String param2) {
        ResultSummaryFragment fragment = new ResultSummaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; both
        // parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment


        View view= inflater.inflate(R.layout.fragment_result_summary, container, false);

        // Fonts are loaded from the assets folder on every view creation and must exist before
        // parseData builds any cells, since each cell reads one of them.
        robo_medium=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Medium.ttf");
        robo_bold=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Bold.ttf");
        robo_italic=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Italic.ttf");
        listviewlayout=(LinearLayout)view.findViewById(R.id.listviewlayout);

        final AdView adView=(AdView) view.findViewById(R.id.adViewNative);

        // The banner starts hidden so no blank slot shows; onAdLoaded reveals it and onAdClosed
        // hides it again, while a failed load only logs and leaves it hidden.
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener(){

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
        // Default request with no targeting; the load runs asynchronously and reports back through
        // the listener set above.
        AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }

    /**
     * Turns a date such as "05/04/2018" into a day-and-month label such as "Thu 05 Apr", with
     * names taken from the default locale. A string that fails to parse is caught, its stack trace
     * printed, and an empty string returned instead of an exception.
     */
    public String getFormatedDate(String dateStr)
    {
        // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll over
        // into the next month instead of failing to parse.
        SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat fmtOut = new SimpleDateFormat("E dd MMM");
        Date date=null;
        try {
            date = fmt.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String pattern;
        if(date!=null) {
             pattern = fmtOut.format(date);

        }else
             pattern="";


        return pattern;
    }
    private void initRecyclerView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Rebuilds the whole scorecard from the response. The isAdded check skips work once the
     * fragment is detached, when getActivity and getResources are unavailable. Clearing first
     * keeps repeated calls from stacking duplicate tables.
     */
    public void parseData(ResponseMatchDetails matchDetails){
        if(isAdded()) {
            cleanTables();
            for(SummaryItem s:matchDetails.getSummary()) {
                populateSummary(s);
            }

        }
    }

    /**
     * Adds one innings: a bold title label, then an empty TableLayout that createTable fills. The
     * table is attached before it is filled, so rows appear in the order createTable adds them.
     */
    private void populateSummary(SummaryItem summaryItem) {
        TextView textView=new TextView(getActivity());
        textView.setText("Team");
        textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        textView.setTypeface(robo_bold);
        textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        RelativeLayout.LayoutParams lpHead=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHead.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        lpHead.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        textView.setLayoutParams(lpHead);
        textView.setText(summaryItem.getInningsTitle());
        listviewlayout.addView(textView);

        TableLayout tblayout=new TableLayout(getActivity());
        // Stretching all columns spreads the six cells of each row across the full width.
        tblayout.setStretchAllColumns(true);
        TableLayout.LayoutParams params=new TableLayout.LayoutParams();
        params.width=ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        tblayout.setLayoutParams(params);
        listviewlayout.addView(tblayout);
        createTable(summaryItem,tblayout);
    }

    /**
     * Fills the table in three parts: batting rows, a white strip with extras on the left and the
     * total on the right, then bowling rows. Each block has one header row plus one row per item.
     * Rows with even index use the header colour and odd ones the content colour; for example,
     * three batsmen give rows 0 to 3 shaded header, content, header, content.
     */
    private void createTable(SummaryItem summaryItem, TableLayout tblayout) {
        TextView textView;
        if(summaryItem!=null){
            TableLayout.LayoutParams trparams=new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Shared by all non-header rows in both blocks; the 5 px bottom margin separates
            // consecutive rows.
            trparams.setMargins(0,0,0,5);
             // Counts include the header row, but an empty list gives zero, so a side with no
             // entries also gets no header. For example, 4 bowlers give bowlingcnt 5.
             int battingcnt=0,bowlingcnt=0;
            if(summaryItem.getBatting().size()>0)
                battingcnt=summaryItem.getBatting().size()+1;
            if(summaryItem.getBowling().size()>0)
                bowlingcnt=summaryItem.getBowling().size()+1;
            for(int i=0;i<battingcnt;i++){
                TableRow tr=new TableRow(getActivity());
                if(i==0){
                    // The header row asks for a fixed 30 px height, in raw pixels, while its top
                    // and bottom margins are converted from 4 dp.
                    TableLayout.LayoutParams lp=new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,30);
                    lp.setMargins(0,convertDpToPx(4),0, convertDpToPx(4));
                    tr.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorResulttableHeaderRow));
                    tr.setPadding(4,1,4,1);
                    tr.setLayoutParams(lp);
                }else {
                    if(i%2==0)
                        tr.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorResulttableHeaderRow));
                    else
                        tr.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorResulttableContentRow));
                    tr.setPadding(4,3,4,3);
                    tr.setLayoutParams(trparams);
                }
                // Every row gets exactly six cells, the same as the six header labels, so the
                // stretched columns line up between header and data rows.
                for(int j=0;j<6;j++){
                     textView=new TextView(getActivity());
                    // Defaults for every cell; the switch below overrides gravity and padding and,
                    // for the name column, typeface and colour.
                    textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorSecondaryText));
                    textView.setGravity(Gravity.CENTER);
                    if(i==0) {
                        textView.setTypeface(robo_bold);
                        switch (j) {

                            case 0:
                                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("Batsman");
                                break;
                            case 1:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("Runs");
                                break;
                            case 2:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("Balls");
                                break;
                            case 3:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("6's");
                                break;
                            case 4:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("4's");
                                break;
                            case 5:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2, 0, 2, 0);
                                textView.setText("SR");
                                break;
                        }
                    }else {
                        // Row 0 is the header, so row i shows batting item i-1. The size check
                        // guards the index. If no item is found, the row's six cells are still
                        // added with no text, keeping the six-column shape.
                        BattingItem battingItem=null;
                        if(summaryItem.getBatting().size()>(i-1))
                            battingItem=summaryItem.getBatting().get(i-1);
                        if(battingItem!=null) {
                            switch (j) {

                                case 0:
                                    String batsman = battingItem.getBatsman();
                                    textView.setTypeface(robo_bold);
                                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                                    textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(batsman);
                                    break;
                                case 1:
                                    String runs = battingItem.getRuns();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(runs);
                                    break;
                                case 2:
                                    String balls = battingItem.getBalls();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(balls);
                                    break;
                                case 3:
                                    String six = battingItem.getSixes();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(six);
                                    break;
                                case 4:
                                    String four = battingItem.getFours();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(four);
                                    break;
                                case 5:
                                    String sr = battingItem.getStrikeRate();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(sr);
                                    break;
                            }
                        }
                    }

                    tr.addView(textView);
                }
                tblayout.addView(tr);
            }

            // A missing total becomes an empty string so the substring checks below need no null
            // test.
            String total;
            if(summaryItem.getTotal()==null)
                total="";
            else
                total=summaryItem.getTotal();

            String totalString="";
            String totalOvers="";
            // For a total such as "180/6 (20 ov)", the text before the opening parenthesis gives
            // "Total : 180/6 " and the bracketed part gives "(20 ov)". The closing parenthesis is
            // appended again because substring stops just before it. Without a matched pair the
            // whole total is used, and an empty total leaves both parts empty.
            if(total.indexOf("(")>=0&&total.indexOf(")")>total.indexOf("(")){
                totalString="Total : "+total.substring(0, total.indexOf("("));
                totalOvers=total.substring(total.indexOf("("), total.indexOf(")"))+")";
            }else if(total.length()>0){
                totalString="Total : "+total;
            }
            SpannableStringBuilder span=new SpannableStringBuilder();
            span.append(totalString).append(" ").append(totalOvers);
            // Everything after the total text, meaning the joining space and the overs, is drawn
            // at 70% size; with an empty total the span starts at 0.
            span.setSpan(new RelativeSizeSpan(0.7f), totalString.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The strip is a RelativeLayout added straight into the table rather than as a
            // TableRow, so it spans the table's width instead of sharing the six columns.
            RelativeLayout extras=new RelativeLayout(getActivity());
            extras.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));

            extras.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tvext=new TextView(getActivity());
            tvext.setText("Extras");
            tvext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvext.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            tvext.setTypeface(robo_italic);
            // The 120 dp cap makes long extras text wrap instead of running into the score on the
            // right.
            tvext.setMaxWidth(convertDpToPx(120));
            tvext.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            RelativeLayout.LayoutParams lpextr=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpextr.setMarginEnd(convertDpToPx(4));
            lpextr.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
            lpextr.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            tvext.setLayoutParams(lpextr);
            // Replaces the "Extras" placeholder set above; string concatenation would show a null
            // extras value as "extras : null".
            tvext.setText("extras : "+summaryItem.getExtras());
            extras.addView(tvext);


            TextView tvScore=new TextView(getActivity());
            tvScore.setText("Score");
            tvScore.setTextColor(getResources().getColor(R.color.colorWhite));
            tvScore.setTypeface(robo_bold);
            tvScore.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimaryDark));
            tvScore.setPadding(convertDpToPx(3),0,0,convertDpToPx(3));
            tvScore.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
            // Right alignment and vertical centring pin the score to the strip's right edge,
            // opposite the extras label.
            RelativeLayout.LayoutParams lpScr=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            lpScr.addRule(RelativeLayout.RIGHT_OF,tvext.getId());

            lpScr.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
            lpScr.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            tvScore.setLayoutParams(lpScr);
            // Replaces the "Score" placeholder with the styled total span.
            tvScore.setText(span);
            extras.addView(tvScore);

            // Added after the batting loop and before the bowling loop, so the strip sits between
            // the two blocks.
            tblayout.addView(extras);

            // Same row scheme as the batting block, using the bowling list and its own six
            // headings.
            for(int i=0;i<bowlingcnt;i++){
                TableRow tr=new TableRow(getActivity());
                if(i==0){
                    TableLayout.LayoutParams lp=new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,30);
                    lp.setMargins(0, convertDpToPx(4),0, convertDpToPx(4));
                    tr.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    tr.setPadding(4,1,4,1);
                    tr.setLayoutParams(lp);
                }else {
                    if(i%2==0)
                        tr.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    else
                        tr.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorResulttableContentRow));
                    tr.setPadding(4,3,4,3);
                    tr.setLayoutParams(trparams);
                }
                for(int j=0;j<6;j++){
                    textView=new TextView(getActivity());
                    textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorSecondaryText));
                    textView.setGravity(Gravity.CENTER);
                    if(i==0){
                        textView.setTypeface(robo_bold);
                        switch (j){
                            case 0:
                                textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Bowler");
                                break;
                            case 1:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Ovrs");
                                break;
                            case 2:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Mdns");
                                break;
                            case 3:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Runs");
                                break;
                            case 4:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Wckts");
                                break;
                            case 5:
                                textView.setGravity(Gravity.CENTER);
                                textView.setPadding(2,0,2,0);
                                textView.setText("Eco");
                                break;
                        }

                    }else {
                        // Row i shows bowling item i-1. As with batting, if no item is found the
                        // row's six cells are left blank.
                        BowlingItem bowlingItem=null;
                        if(summaryItem.getBowling().size()>(i-1))
                            bowlingItem=summaryItem.getBowling().get(i-1);
                        if(bowlingItem!=null) {
                            switch (j) {

                                case 0:
                                    String bowler=bowlingItem.getBowler();
                                    // Bowler names use the primary colour in normal weight, unlike
                                    // batsman names, which are bold in the dark primary colour.
                                    textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                                    textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(bowler);
                                    break;
                                case 1:
                                    String overs=bowlingItem.getOvers();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(overs);
                                    break;
                                case 2:
                                    String maidens=bowlingItem.getMaidens();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(maidens);
                                    break;
                                case 3:
                                    String runs=bowlingItem.getRuns();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(runs);
                                    break;
                                case 4:
                                    String wickets=bowlingItem.getWickets();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(wickets);
                                    break;
                                case 5:
                                    String economy=bowlingItem.getEconomyRate();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setPadding(2, 0, 2, 0);
                                    textView.setText(economy);
                                    break;
                            }
                        }
                    }

                    tr.addView(textView);
                }
                tblayout.addView(tr);
            }

        }

        }

    /**
     * Removes every previous innings view so parseData can rebuild from scratch; a null container,
     * before onCreateView has run, is left alone.
     */
    private void cleanTables() {
        if(listviewlayout!=null&&listviewlayout.getChildCount()>0){
            listviewlayout.removeAllViews();
        }
    }

    /**
     * Scales dp by screen density and rounds to whole pixels; for example, 4 dp at density 2.0
     * gives 8 px. Needs the fragment attached, since getResources goes through its host.
     */
    private int convertDpToPx(int dp){
         return  Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
