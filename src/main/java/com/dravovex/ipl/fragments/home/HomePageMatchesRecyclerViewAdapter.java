/*
 * Binds a list of Match objects into match-card rows for a RecyclerView and opens the result
 * screen when a row is tapped. The constructor loads two Roboto typefaces once, so each bind can
 * switch the time line between a bold and a regular style without reloading fonts.
 * onCreateViewHolder inflates a card and ItemViewHolder caches its views. onBindViewHolder fills
 * those views from the match at that position. Its click listener captures the same Match and
 * passes it to onFixtureItemClicked, which copies the match's fields into Intent extras for
 * ResultActivity.
 */
package com.dravovex.ipl.fragments.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravovex.ipl.R;
import com.dravovex.ipl.ResultActivity;
import com.dravovex.ipl.pojo.Match;

import java.util.List;

public class HomePageMatchesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The adapter keeps the caller's list reference rather than a copy, so the item count follows
     * that list's current size.
     */
    private final List<Match> mRecyclerViewItems;
    private final Context mContext;
    Typeface robo_regular;
    Typeface robo_bold;

    public HomePageMatchesRecyclerViewAdapter(Context context, List<Match> recyclerViewItems)
    {
        mContext = context;
        mRecyclerViewItems = recyclerViewItems;
        // Each typeface is loaded from assets once here and reused on every bind.
        robo_regular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
        robo_bold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Bold.ttf");
    }

    @Override
    public int getItemCount()
    {
        return mRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params from item_match_home are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_home, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only ItemViewHolder instances.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final Match item = mRecyclerViewItems.get(position);

        itemHolder.tv_team1.setText(item.getTeam1().getTeam());
        itemHolder.tv_team2.setText(item.getTeam2().getTeam());

        // Null scores become empty strings so a recycled row's goal views are cleared instead of
        // keeping the previous match's score.
        String score1 = item.getScore1() == null ? "" : item.getScore1();
        String score2 = item.getScore2() == null ? "" : item.getScore2();

        itemHolder.tv_team1_goal.setText(score1);
        itemHolder.tv_team2_goal.setText(score2);

        itemHolder.tv_location.setText(item.getVenue().getStadium() + "," + item.getVenue().getVenue());
        itemHolder.tv_match_no.setText("M - " + item.getMatchNo());
        itemHolder.tv_match_date.setText(item.getMatch_date_time_local().getDate());

        // Both branches set typeface, size, colour and text, because a recycled holder may still
        // carry the other branch's styling. A non-empty description replaces the time line.
        // Otherwise both times are shown: time "14:00" with local time "19:30" gives "GMT 14:00 |
        // LT 19:30". getDescription must not return null here.
        if (!item.getDescription().isEmpty())
        {
            itemHolder.tv_match_time.setTypeface(robo_bold);
            itemHolder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            itemHolder.tv_match_time.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            itemHolder.tv_match_time.setText(item.getDescription());
        }
        else
        {
            itemHolder.tv_match_time.setTypeface(robo_regular);
            itemHolder.tv_match_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            itemHolder.tv_match_time.setTextColor(mContext.getResources().getColor(R.color.colorSecondaryText));
            itemHolder.tv_match_time.setText("GMT " + item.getTime() + " | LT " + item.getMatch_date_time_local().getTime());
        }

        // A resultStat of "0", compared ignoring case, marks a match with no result: the separator
        // reads "vs" and the goal texts set above are blanked. Any other value keeps the scores
        // and shows "-" between them.
        if(item.getResultStat().equalsIgnoreCase("0"))
        {
            itemHolder.tv_score_seperator.setText("vs");
            itemHolder.tv_team1_goal.setText("");
            itemHolder.tv_team2_goal.setText("");
        }
        else
        {
            itemHolder.tv_score_seperator.setText("-");
        }

        // getIdentifier finds a drawable named by the team's identity string in this app's package
        // and returns 0 if no drawable has that name.
        itemHolder.imv_team1.setImageResource(mContext.getResources().getIdentifier(item.getTeam1().getIdentity(), "drawable", mContext.getPackageName()));
        itemHolder.imv_team2.setImageResource(mContext.getResources().getIdentifier(item.getTeam2().getIdentity(), "drawable", mContext.getPackageName()));

        // A new listener is set on every bind, so the captured item is always the match this
        // recycled row currently shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFixtureItemClicked(item);
            }
        });
    }

    /**
     * The local date plus a newline is prefixed only when the date is non-empty. For example, date
     * "12 Apr", venue "City" and stadium "Ground" give "12 Apr\nCity,Ground". The order here is
     * venue then stadium, the reverse of the card's location line.
     */
    private void onFixtureItemClicked(Match item)
    {
        String date_venue = "";
        if(!(item.getMatch_date_time_local().getDate().isEmpty()))
        {
            date_venue = item.getMatch_date_time_local().getDate() + "\n";
        }

        Intent i = new Intent(mContext, ResultActivity.class);
        i.putExtra("date_venue", date_venue + item.getVenue().getVenue() + "," + item.getVenue().getStadium());
        i.putExtra("team1", item.getTeam1().getTeam());
        i.putExtra("team1id", item.getTeam1().getId());
        i.putExtra("team2", item.getTeam2().getTeam());
        i.putExtra("team2id", item.getTeam2().getId());
        i.putExtra("score1", item.getScore1());
        i.putExtra("score2", item.getScore2());
        i.putExtra("flag1", item.getTeam1().getIdentity());
        i.putExtra("flag2", item.getTeam2().getIdentity());
        i.putExtra("matchnum", "Match " + item.getMatchNo());
        i.putExtra("matchid", item.getId());
        i.putExtra("resultstat", item.getResultStat());
        i.putExtra("localdatetime", item.getMatch_date_time_local_without_formatting());
        i.putExtra("desc",item.getDescription());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext is not an Activity
        // context.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(i);
    }

    /**
     * Holds the card's views, looked up once per inflated row so later binds skip findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView tv_team1;
        private TextView tv_team2;
        private TextView tv_location;
        private TextView tv_match_no;
        private TextView tv_match_date;
        private TextView tv_match_time;

        private ImageView imv_team1;
        private ImageView imv_team2;

        private TextView tv_score_seperator;
        private TextView tv_team1_goal;
        private TextView tv_team2_goal;

        ItemViewHolder(View itemView)
        {
            super(itemView);
            tv_team1 = (TextView) itemView.findViewById(R.id.tv_team1);
            tv_team2 = (TextView) itemView.findViewById(R.id.tv_team2);

            tv_score_seperator = (TextView) itemView.findViewById(R.id.tv_score_seperator);
            tv_team1_goal = (TextView) itemView.findViewById(R.id.tv_team1_goal);
            tv_team2_goal = (TextView) itemView.findViewById(R.id.tv_team2_goal);

            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_match_no = (TextView) itemView.findViewById(R.id.tv_match_number);
            tv_match_date = (TextView) itemView.findViewById(R.id.tv_match_date);
            tv_match_time = (TextView) itemView.findViewById(R.id.tv_time);
            imv_team1 = (ImageView) itemView.findViewById(R.id.imv_flag1);
            imv_team2 = (ImageView) itemView.findViewById(R.id.imv_flag2);
        }
    }
}
