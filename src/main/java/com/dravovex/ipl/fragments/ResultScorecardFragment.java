/*
 * Shows a finished match's scorecard inside a layout that also holds a banner ad, building each
 * innings' table in code at runtime. onCreateView inflates the layout, loads three Roboto
 * typefaces into fields, finds the container and starts the ad load. The caller later passes match
 * details to parseData, which clears the container and, for each innings in list order, runs
 * populateSummary and then createTable. Those add a title, batting rows, a total and extras line,
 * bowling rows and a divider. Both steps read the container and typefaces set in onCreateView, so
 * parseData must only run after the view exists.
 */
package com.dravovex.ipl.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.dravovex.ipl.pojo.matchdetails.FullScoreCardItem;
import com.dravovex.ipl.pojo.matchdetails.ResponseMatchDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A retained instance holds no scorecard, since the tables exist only as child views of the
 * container that parseData fills.
 */
public class ResultScorecardFragment extends Fragment {
    public static final int ITEMS_PER_AD = 8;
    /**
     * Bundle keys that newInstance writes and onCreate reads back, so the two strings survive the
     * fragment being recreated.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private DividerItemDecoration mDividerItemDecoration;

    private String mParam1;
    private String mParam2;


    private TabLayout tabLayout;
    private List<Object> mRecyclerViewItems = new ArrayList<>();

    private List<Player> team2_squad = new ArrayList<Player>();
    private List<Player> team1_squad;
    /**
     * Set in onCreateView; the table builder uses bold for titles, headers and key figures and
     * italic for the extras text.
     */
    private Typeface robo_medium;
    private Typeface robo_bold;
    /**
     * Receives, for each innings, one title TextView followed by one TableLayout. cleanTables
     * empties it at the start of every parseData call.
     */
    private LinearLayout listviewlayout;
    private TabLayout.Tab tab_team2;
    private TabLayout.Tab tab_team1;

    private Typeface robo_italic;


    public ResultScorecardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ResultScorecardFragment.
     */
    public static ResultScorecardFragment newInstance(String param1, String param2) {
        // The arguments Bundle stays with the fragment across recreation, unlike constructor
        // parameters, and onCreate unpacks it.
        ResultScorecardFragment fragment = new ResultScorecardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the bare constructor rather than
        // newInstance; both params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private void initRecyclerView() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_result_summary, container, false);
        // Typefaces are read from the app's assets each time the view is created. createTable uses
        // these fields, so they must be filled before parseData runs.
        robo_medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
        robo_bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        robo_italic = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Italic.ttf");
        listviewlayout = (LinearLayout) view.findViewById(R.id.listviewlayout);
        // The ad view starts hidden so no empty space is shown. The listener reveals it only once
        // an ad loads and hides it again when the ad is closed.
        final AdView adView = (AdView) view.findViewById(R.id.adViewNative);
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
                // On failure nothing is shown; the view keeps the GONE state set above, and only a
                // log line is written.
                Log.e("failed", "failed");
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
        }); // Making ad visible on successfull load of an ad.


        // A default request with no extra targeting; the load runs in the background and reports
        // back through the listener above.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);


        return view;
    }

    /**
     * Parses text in day/month/four-digit-year form and re-formats it as abbreviated weekday,
     * two-digit day and abbreviated month in the default locale. On a ParseException the trace is
     * printed and an empty string is returned. A null argument makes parse throw
     * NullPointerException, which this catch does not handle.
     */
    public String getFormatedDate(String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputformat = new SimpleDateFormat("E dd MMM");
        Date parsedDate = null;
        try {
            parsedDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String output = "";
        // parsedDate is still null only when parsing failed, which leads to the empty-string
        // result.
        if (parsedDate != null) {
            output = outputformat.format(parsedDate);
        }
        return output;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Entry point for data. It does nothing while the fragment is not attached, because every view
     * it builds needs getActivity() as its context. Innings are rendered in the order
     * getFullScoreCard returns them.
     */
    public void parseData(ResponseMatchDetails scorecardData) {
        if (this.isAdded()) {
            // Clearing first makes a repeated call replace the old tables instead of stacking a
            // second copy beneath them.
            cleanTables();
            List<FullScoreCardItem> fullScoreCard = scorecardData.getFullScoreCard();
            for (FullScoreCardItem item : fullScoreCard) {
                populateSummary(item);
            }
        }
    }

    /**
     * Adds an innings title and then an empty table to the container, so the title sits above its
     * table, and then hands the table to createTable to fill.
     */
    private void populateSummary(FullScoreCardItem item) {
        TextView name_header = new TextView(getActivity());
        name_header.setText("Team");
        name_header.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        name_header.setTypeface(robo_bold);
        name_header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        newParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        newParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        name_header.setLayoutParams(newParams);
        // The innings title replaces the placeholder text set above.
        name_header.setText(item.getInningsTitle());
        listviewlayout.addView(name_header);
        TableLayout tableView = new TableLayout(getActivity());
        // Stretching lets the six columns share the full width rather than shrinking to their
        // text.
        tableView.setStretchAllColumns(true);

        TableLayout.LayoutParams wrapWrapTableRowParams = new
                TableLayout.LayoutParams();
        wrapWrapTableRowParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        wrapWrapTableRowParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        tableView.setLayoutParams(wrapWrapTableRowParams);
        // The table is attached before any rows are added; rows appended later by createTable
        // still appear in it.
        listviewlayout.addView(tableView);

        createTable(item, tableView);
    }


    /**
     * Builds one innings in a fixed order: batting header and rows, the total and extras line,
     * bowling header and rows, then a divider strip. A null item adds nothing, which leaves the
     * table empty under its title.
     */
    private void createTable(FullScoreCardItem item, TableLayout tableView) {
        if (item != null) {
            TableLayout.LayoutParams marginParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);
            // This one params object is reused for every data row in both sections and gives each
            // a 5-pixel bottom margin.
            marginParams.setMargins(0, 0, 0, 5);

            // The count includes one header row. An empty batting list gives zero, so neither
            // header nor rows are drawn. For example, 11 batsmen give 12 rows: i=0 is the header
            // and i=1..11 map to list indices 0..10.
            int battingItemCount = 0;
            if (item.getBatting().size() > 0) {
                battingItemCount = item.getBatting().size() + 1; /*1 row for header*/
            }
            int bowlingItemCount = 0;
            if (item.getBowling().size() > 0) {
                bowlingItemCount = item.getBowling().size() + 1; /*1 row for header*/
            }

            for (int i = 0; i < battingItemCount; i++) {
                TableRow row = new TableRow(getActivity());

                if (i == 0) {

                    // The header height of 30 is in raw pixels, while its top and bottom margins
                    // are 4dp converted through convertDpToPx.
                    TableLayout.LayoutParams sectionParams = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT, 30);
                    sectionParams.setMargins(0, convertDpToPx(4), 0, convertDpToPx(4));
                    row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    row.setPadding(4, 1, 4, 1);
                    row.setLayoutParams(sectionParams);
                } else {
                    // Data rows alternate two colours. i=1, the first batsman, gets the content
                    // colour, i=2 the header colour, and so on.
                    if (i % 2 == 0) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    } else {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableContentRow));
                    }

                    row.setPadding(4, 3, 4, 3);
                    row.setLayoutParams(marginParams);
                }

                // Every row, header or data, gets exactly six cells, so the columns line up under
                // the stretched table. j selects the column.
                for (int j = 0; j < 6; j++) {
                    TextView tvColumn = new TextView(getActivity());
                    tvColumn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));
                    tvColumn.setGravity(Gravity.CENTER);


                    if (i == 0) {
                        tvColumn.setTypeface(robo_bold);

                        switch (j) {
                            case 0:
                                tvColumn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Batsman");
                                break;
                            case 1:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Runs");
                                break;
                            case 2:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Balls");
                                break;
                            case 3:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("6's");
                                break;
                            case 4:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("4's");
                                break;
                            case 5:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("SR");
                                break;
                        }
                    } else {

                        BattingItem rowData = null;
                        // Row i maps to list index i-1 because row 0 is the header; the size check
                        // keeps get() within range.
                        if (item.getBatting().size() > (i - 1)) {
                            rowData = item.getBatting().get((i - 1));
                        }

                        if (rowData != null) {
                            switch (j) {
                                case 0:
                                    tvColumn.setTypeface(robo_bold);
                                    String batsmanName = rowData.getBatsman();
                                    String wicket = rowData.getCommentary();
                                    tvColumn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                                    SpannableStringBuilder str = new SpannableStringBuilder();
                                    // Cell 0 holds the batsman's name on one line and the
                                    // dismissal commentary on the next. Both spans run from the
                                    // end of the name to the end of the text, so they cover the
                                    // newline and the commentary. With a 6-character name, the
                                    // spans start at 6 and shrink the second line to 70% in the
                                    // tertiary colour.
                                    str.append(batsmanName).append("\n").append(wicket);
                                    str.setSpan(new RelativeSizeSpan(0.7f), batsmanName.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorTernaryText)), batsmanName.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvColumn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(str);
                                    break;
                                case 1:
                                    tvColumn.setTypeface(robo_bold);
                                    String runsData = rowData.getRuns();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(runsData);
                                    break;
                                case 2:
                                    tvColumn.setTypeface(robo_bold);
                                    String balls = rowData.getBalls();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(balls);
                                    break;
                                case 3:
                                    String sixes = rowData.getSixes();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(sixes);
                                    break;
                                case 4:
                                    String fours = rowData.getFours();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(fours);
                                    break;
                                case 5:
                                    String sr = rowData.getStrikeRate();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(sr);
                                    break;
                            }
                        }


                    }
                    row.addView(tvColumn);
                }
                tableView.addView(row);
            }

            // A null total is treated as empty, so the string checks below need no null test.
            String total;
            if (item.getTotal() == null) {
                total = "";
            } else {
                total = item.getTotal();
            }
            String runs = "", overs = "";
            // The total is split at the first "(" only when a ")" follows it. For "180/5 (20 ov)",
            // "(" is at 6 and ")" at 12, giving runs "Total : 180/5 " and overs "(20 ov)". Without
            // a valid bracket pair the whole text goes to runs and overs stays empty. An empty
            // total leaves both empty.
            if (total.indexOf("(") >= 0 && total.indexOf(")") > total.indexOf("(")) {
                runs = "Total : " + total.substring(0, total.indexOf("("));
                overs = total.substring(total.indexOf("("), total.indexOf(")")) + ")";
            } else if (total.length() > 0) {
                runs = "Total : " + total;
            }

            // The text is runs, a space, then overs. The span starts at runs.length(), so the
            // space and the overs part render at 70%. When both parts are empty the text is a
            // single space.
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(runs).append(" ").append(overs);
            str.setSpan(new RelativeSizeSpan(0.7f), runs.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // A non-TableRow child of a TableLayout is laid out as one row across all columns, so
            // this line spans the table between the batting and bowling sections.
            RelativeLayout rowSum = new RelativeLayout(getActivity());
            rowSum.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
            rowSum.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            // The extras text is left-aligned and capped at 120dp wide, so a long value wraps
            // instead of pushing the score off screen.
            TextView tvExtras = new TextView(getActivity());
            tvExtras.setText("Extras");
            tvExtras.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            tvExtras.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvExtras.setTypeface(robo_italic);
            tvExtras.setMaxWidth(convertDpToPx(120));
            tvExtras.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams newParamsN = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            newParamsN.setMarginEnd(convertDpToPx(4));
            newParamsN.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            newParamsN.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tvExtras.setLayoutParams(newParamsN);
            // The value is joined by string concatenation, so a null extras value is displayed as
            // "null".
            tvExtras.setText("extras : " + item.getExtras());
            rowSum.addView(tvExtras);

            TextView tvScore = new TextView(getActivity());
            tvScore.setText("Score");
            tvScore.setTextColor(getResources().getColor(R.color.colorWhite));
            tvScore.setTypeface(robo_bold);
            tvScore.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
            // Padding is 3dp on the left and bottom only, converted to pixels for the current
            // screen density.
            tvScore.setPadding(convertDpToPx(3), 0, 0, convertDpToPx(3));
            tvScore.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams newParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            newParams1.addRule(RelativeLayout.RIGHT_OF, tvExtras.getId());
            newParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            newParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            tvScore.setLayoutParams(newParams1);
            // The score text built above, with its smaller overs part, replaces the placeholder
            // and is pinned to the right edge.
            tvScore.setText(str);
            rowSum.addView(tvScore);
            tableView.addView(rowSum);


            // The bowling section repeats the batting layout: a header when the list is non-empty,
            // then alternating rows mapped to list index i-1. An empty bowling list draws no
            // header.
            for (int i = 0; i < bowlingItemCount; i++) {
                TableRow row = new TableRow(getActivity());
                if (i == 0) {

                    TableLayout.LayoutParams sectionParamsBowl = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.WRAP_CONTENT, 30);
                    sectionParamsBowl.setMargins(0, convertDpToPx(4), 0, convertDpToPx(4));
                    row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    row.setPadding(4, 1, 4, 1);
                    row.setLayoutParams(sectionParamsBowl);
                } else {
                    // As with batting, odd rows use the content colour and even rows the header
                    // colour, counting from the first bowler at i=1.
                    if (i % 2 == 0) {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableHeaderRow));
                    } else {
                        row.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorResulttableContentRow));
                    }

                    row.setPadding(4, 3, 4, 3);
                    row.setLayoutParams(marginParams);
                }

                for (int j = 0; j < 6; j++) {
                    TextView tvColumn = new TextView(getActivity());
                    tvColumn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));
                    tvColumn.setGravity(Gravity.CENTER);


                    if (i == 0) {
                        tvColumn.setTypeface(robo_bold);

                        switch (j) {
                            case 0:
                                tvColumn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Bowler");
                                break;
                            case 1:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Ovrs");
                                break;
                            case 2:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Mdns");
                                break;
                            case 3:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Runs");
                                break;
                            case 4:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Wckts");
                                break;
                            case 5:
                                tvColumn.setGravity(Gravity.CENTER);
                                tvColumn.setPadding(2, 0, 2, 0);
                                tvColumn.setText("Eco");
                                break;
                        }
                    } else {

                        BowlingItem rowData = null;
                        if (item.getBowling().size() > (i - 1)) {
                            rowData = item.getBowling().get((i - 1));
                        }

                        if (rowData != null) {
                            switch (j) {
                                case 0:
                                    // The bowler's name is the only cell in the row shown in the
                                    // primary dark colour; runs conceded and wickets are bolded
                                    // below.
                                    tvColumn.setTypeface(robo_bold);
                                    String bowlerName = rowData.getBowler();
                                    tvColumn.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark));
                                    tvColumn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(bowlerName);
                                    break;
                                case 1:
                                    String oversBowled = rowData.getOvers();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(oversBowled);
                                    break;
                                case 2:
                                    String maidens = rowData.getMaidens();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(maidens);
                                    break;
                                case 3:
                                    tvColumn.setTypeface(robo_bold);
                                    String runsConceded = rowData.getRuns();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(runsConceded);
                                    break;
                                case 4:
                                    tvColumn.setTypeface(robo_bold);
                                    String wickets = rowData.getWickets();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(wickets);
                                    break;
                                case 5:
                                    String economy = rowData.getEconomyRate();
                                    tvColumn.setGravity(Gravity.CENTER);
                                    tvColumn.setPadding(2, 0, 2, 0);
                                    tvColumn.setText(economy);
                                    break;
                            }
                        }


                    }
                    row.addView(tvColumn);
                }
                tableView.addView(row);
            }
            // An 8dp-high strip with the slanted divider drawable closes each innings table and
            // separates it from the next innings' title.
            LinearLayout blankLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams paramsBlank = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    convertDpToPx(8)
            );
            paramsBlank.setMargins(0, 2, 0, 2);
            blankLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.scorecard_divider_slanted_blue_bg));
            tableView.addView(blankLayout, paramsBlank);

        }


    }

    /**
     * The container is null until onCreateView has run; in that case nothing is cleared.
     */
    private void cleanTables() {
        if (listviewlayout != null) {
            if (listviewlayout.getChildCount() > 0) {
                listviewlayout.removeAllViews();
            }
        }
    }

    /**
     * Multiplies by the screen density and rounds to the nearest pixel. With density 2.0, 4dp
     * gives 8px; with density 1.5, 3dp gives 4.5, which rounds to 5.
     */
    private int convertDpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

}
