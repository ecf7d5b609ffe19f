/*
 * Fetches the points table through Retrofit and renders each entry as a row of eight text cells in
 * a TableLayout, under a swipe-to-refresh control. onCreateView builds the team-name lookup, wires
 * the refresh listener and starts the first fetch. Each refresh reruns getPointsData, whose
 * callback drops old data rows before adding new ones and then stops the spinner. Team logos are
 * looked up by resource name and scaled through resizeImage, and a banner ad stays hidden until it
 * has loaded.
 */
package com.dravovex.ipl.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.MainActivity;
import com.dravovex.ipl.R;
import com.dravovex.ipl.pojo.points.Point;
import com.dravovex.ipl.rest.ApiClient;
import com.dravovex.ipl.rest.ApiInterface;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    SwipeRefreshLayout swipeLayout;
    private Typeface robotoBold, robotoRegular;
    /**
     * Child 0 is treated as the header row: cleanTables keeps it, and createTable appends data
     * rows after it.
     */
    private TableLayout table_layout1;
    /**
     * Maps a team name, lowercased with spaces removed, to its short code. It is filled in
     * onCreateView, so it exists before the first response reaches createTable.
     */
    Map<String, String> teams;

    public PointsFragment() {
    }

    /**
     * Both strings travel in the arguments bundle, which onCreate reads back into mParam1 and
     * mParam2.
     */
    public static PointsFragment newInstance(String param1, String param2) {
        PointsFragment fragment = new PointsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((MainActivity) getActivity()).setTitle("Points Table");
        View view = inflater.inflate(R.layout.fragment_points, container, false);
        // Rebuilt whenever the view is created, and before onRefresh below, because createTable
        // reads it while building rows.
        teams = new HashMap<>();
        teams.put("mumbaiindians", "MI");
        teams.put("kingsxipunjab", "KXIP");
        teams.put("kolkataknightriders", "KKR");
        teams.put("chennaisuperkings", "CSK");
        teams.put("delhidaredevils", "DD");
        teams.put("royalchallengersbangalore", "RCB");
        teams.put("rajasthanroyals", "RR");
        teams.put("sunrisershyderabad", "SRH");

        swipeLayout = view.findViewById(R.id.swipe_container);
        table_layout1 = view.findViewById(R.id.table_layout1);
        robotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        swipeLayout.setOnRefreshListener(this);
        // Calling setRefreshing directly shows the spinner for the first load, since onRefresh is
        // invoked by hand here rather than by a swipe. Both callbacks in getPointsData turn it off
        // again.
        swipeLayout.setRefreshing(true);
        onRefresh();

        AdView mAdView =view.findViewById(R.id.adView);
        loadAd(mAdView);


        return view;
    }


    /**
     * The view is hidden until onAdLoaded makes it visible. A failed load only logs, so the ad
     * area stays collapsed, and onAdClosed hides it again.
     */
    private void loadAd(final AdView adView) {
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
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    private void getPointsData() {
        // The service proxy is created anew on every refresh and the call runs asynchronously via
        // enqueue.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<Point>> points = apiInterface.getPointsTable();
        points.enqueue(new Callback<List<Point>>() {
            @Override
            public void onResponse(Call<List<Point>> call, Response<List<Point>> response) {
                // The response can arrive after the fragment has been detached, when getActivity
                // would be null for the row-building code, so nothing is touched then.
                if (isAdded()) {
                    // A missing body leaves the rows already shown in place, while the spinner is
                    // still stopped below.
                    if (response != null && response.body() != null) {
                        // Clearing first keeps repeated refreshes from appending a second copy of
                        // every row.
                        cleanTables();
                        populatePoints(response.body(), table_layout1);
                    }
                    if (swipeLayout != null && swipeLayout.isRefreshing()) {
                        swipeLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Point>> call, Throwable t) {
                // On failure only the log and spinner are touched, so the previous table stays on
                // screen.
                Log.e("responsepoints", t.toString());

                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }

            }
        });
    }


    private void populatePoints(List<Point> points, TableLayout layout) {
        createTable(points, layout);
    }

    /**
     * Each Point becomes one TableRow of eight cells in fixed order: position, team, played, won,
     * tied, lost, NRR and points. A null list adds nothing, and rows go after whatever children
     * the layout already has.
     */
    private void createTable(List<Point> points, TableLayout layout) {
        if (points != null) {
            TableLayout.LayoutParams params = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One params object is shared by every row and leaves a 1dp gap beneath each one.
            params.setMargins(0, 0, 0, convertDpToPx(1));

            for (int i = 0; i < points.size(); i++) {
                TableRow tr = new TableRow(getActivity());
                tr.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
                tr.setPadding(0, 0, 0, 0);
                tr.setLayoutParams(params);
                tr.setGravity(Gravity.CENTER_VERTICAL);
                // Cells are added in j order, so the column index equals j.
                for (int j = 0; j < 8; j++) {
                    TextView placeholder = new TextView(getActivity());
                    placeholder.setPadding(convertDpToPx(1), 0, convertDpToPx(1), 0);
                    placeholder.setMinHeight(convertDpToPx(40));
                    placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlack));
                    placeholder.setGravity(Gravity.CENTER);
                    placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    switch (j) {
                        case 0:
                            // Rank comes from list order, so the table shows teams in the order
                            // the server returns them.
                            String position = String.valueOf(i + 1);
                            placeholder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorLightestGray));
                            placeholder.setText(position);
                            break;
                        case 1:
                            // Key example: " Kings XI Punjab " trims to "Kings XI Punjab", loses
                            // its spaces to "KingsXIPunjab", lowercases to "kingsxipunjab" and
                            // maps to "KXIP".
                            String teamName = teams.get(points.get(i).getTeam().trim().replace(" ", "").toLowerCase());
                            if (teamName == null || teamName.length() == 0) {
                                // Unknown team: first word on its own line, the rest after it
                                String[] text = points.get(i).getTeam().split(" ");
                                // Fallback example: "Alpha Beta Gamma" becomes "Alpha\nBeta Gamma
                                // ", with the first word on its own line and a trailing space
                                // after each later word.
                                teamName = "";
                                for (String s : text) {
                                    if (teamName.isEmpty()) {
                                        teamName = (s + "\n");
                                    } else
                                        teamName += (s + " ");
                                }
                            }
                            placeholder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                            placeholder.setText(teamName);
                            placeholder.setTypeface(robotoBold);
                            // getIdentifier returns 0 when no drawable has that name. resizeImage
                            // then gets a null bitmap and substitutes the player drawable.
                            int id = getActivity().getResources().getIdentifier(points.get(i).getTeamLogo(), "drawable", getActivity().getApplicationContext().getPackageName());
                            Drawable icon = resizeImage(getActivity(), id, 48, 48);
                            icon.setBounds(4, 4, 4, 4);
                            placeholder.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                            break;
                        case 2:
                            // The played, won, tied, lost, NRR and points values are shown exactly
                            // as the server strings arrive, without parsing.
                            String played = points.get(i).getPlayed();
                            placeholder.setText(played);
                            break;
                        case 3:
                            String won = points.get(i).getWon();
                            placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                            placeholder.setText(won);
                            break;
                        case 4:
                            String tied = points.get(i).getTied();
                            placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));
                            placeholder.setText(tied);
                            break;
                        case 5:
                            String lost = points.get(i).getLost();
                            placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                            placeholder.setText(lost);
                            break;
                        case 6:
                            String nrr = points.get(i).getNrr();
                            placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));
                            placeholder.setText(nrr);
                            break;
                        case 7:
                            String teamPoints = points.get(i).getPoints();
                            placeholder.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                            placeholder.setText(teamPoints);
                            break;
                    }
                    tr.addView(placeholder);
                }
                layout.addView(tr);
            }
        }
    }


    private void cleanTables() {
        // Keep the header row, drop all data rows
        int size = table_layout1.getChildCount();
        // With only the header, or an empty table, nothing is removed. With 9 children,
        // removeViews(1, 8) drops the 8 data rows.
        if (size > 1) {
            table_layout1.removeViews(1, size - 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the spinner if a request is still pending when the fragment is destroyed.
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * width and height are target pixel sizes. Each axis is scaled on its own, so the aspect ratio
     * is not kept: a 96x64 bitmap scaled to 48x48 uses factors 0.5 and 0.75.
     */
    public static Drawable resizeImage(Context context, int resourceId, int width, int height) {
        // Get the image you want to resize
        Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        // Falls back to the player drawable whenever decoding yields null, for example when the id
        // is 0.
        if (imageBitmap == null) {
            imageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.player);
        }
        int bitmapHeight = imageBitmap.getHeight();
        int bitmapWidth = imageBitmap.getWidth();

        // Create a matrix for the scaling
        Matrix matrix = new Matrix();
        // The float cast prevents integer division, which would give 0 for any source larger than
        // the target.
        float scaleWidth = ((float) width) / bitmapWidth;
        float scaleHeight = ((float) height) / bitmapHeight;
        // createBitmap applies this matrix to the full source rectangle, and its filter flag
        // smooths the scaled pixels.
        matrix.postScale(scaleWidth, scaleHeight);

        // Create the bitmap with the new size
        Bitmap resizedBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

        return new BitmapDrawable(context.getResources(), resizedBitmap);
    }

    /**
     * Runs both on a swipe gesture and once directly from onCreateView for the initial load.
     */
    @Override
    public void onRefresh() {
        getPointsData();
    }

    @Override
    public void onResume() {
        // Reapplies the selected navigation item and the white toolbar every time the fragment
        // returns to the foreground. The casts require the host to be MainActivity.
        super.onResume();
        ((MainActivity) getActivity()).setNavState(R.id.nav_points);
        ((MainActivity) getActivity()).setToolBarBg(R.color.colorWhite);
    }

    private int convertDpToPx(int dp) {
        // Rounds dp times screen density. For example, at density 2.75, 40dp gives 110px and 1dp
        // rounds from 2.75 up to 3px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
