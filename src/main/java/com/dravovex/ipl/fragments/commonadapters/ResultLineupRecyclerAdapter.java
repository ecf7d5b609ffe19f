/*
 * Lists a team's players for a result lineup with banner ads mixed in. Each entry of the shared
 * item list is either an AdView or a Player, and getItemViewType tells them apart with an
 * instanceof test. RecyclerView passes that type to onCreateViewHolder, which inflates an ad
 * container or a squad row. It then calls onBindViewHolder, which reads the same position again
 * and either moves the AdView into the container or fills the row with the player's name, the team
 * icon looked up by teamid and an overseas marker.
 */
package com.dravovex.ipl.fragments.commonadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.dravovex.ipl.R;
import com.dravovex.ipl.fragments.ResultLineupFragment;
import com.dravovex.ipl.pojo.Player;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ResultLineupRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_EXPRESS_AD_VIEW_TYPE = 1;
    private final Context mContext;
    /**
     * The constructor keeps the caller's list reference. Entries must be AdView or Player: binding
     * casts every non-AdView entry to Player, and any other type fails with a ClassCastException.
     */
    private final List<Object> mRecyclerViewItems;
    private String teamid = "";

    public ResultLineupRecyclerAdapter(Context context, List<Object> recyclerViewItems, String teamid) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
        this.teamid = teamid;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an AdView is treated as a player row.
        return (mRecyclerViewItems.get(position) instanceof AdView)
                ? NATIVE_EXPRESS_AD_VIEW_TYPE : ITEM_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                View bannerLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_container, parent, false);
                return new AdViewHolder(bannerLayoutView);

            case ITEM_VIEW_TYPE:
            default:
                View menuLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_squad, parent, false);
                return new ItemViewHolder(menuLayoutView);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Although default is listed before ITEM_VIEW_TYPE, Java still jumps straight to a
        // matching case label, so player rows (type 0) go to the ITEM_VIEW_TYPE branch and only ad
        // rows run the ad code.
        switch (getItemViewType(position)) {
            case NATIVE_EXPRESS_AD_VIEW_TYPE:
                // fall through
            default:
                AdViewHolder bannerHolder = (AdViewHolder) holder;
                AdView adView = (AdView) mRecyclerViewItems.get(position);
                ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                // A recycled container may still hold the AdView of an earlier position, and
                // clearing it keeps one ad per row.
                if (adCardView.getChildCount() > 0) {
                    adCardView.removeAllViews();
                }
                // An Android view can have only one parent, so the AdView is detached from
                // wherever it was last shown; otherwise addView throws IllegalStateException.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adCardView.addView(adView);
                break;

            case ITEM_VIEW_TYPE:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                Player item = (Player) mRecyclerViewItems.get(position);
                // The first token becomes fname, and the later tokens are joined with a trailing
                // space after each. An empty token from a leading space is skipped because fname
                // stays empty. For "Ab Cd Ef", fname is "Ab" and rest is "Cd Ef ".
                String[] splitStr = item.getPlayer().split(" ");
                String rest = "";
                String fname = "";
                for (String s : splitStr) {
                    if (fname.isEmpty()) {
                        fname = s;
                    } else {
                        rest = rest + s + " ";
                    }
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(fname).append(" ").append(rest);
                // The bold span starts right after the first name and runs to the end of the
                // builder, so only the later names and the space before them use Roboto-Bold. For
                // "Ab Cd Ef" the builder is "Ab Cd Ef " and the span covers indices 2 to 9.
                spannableStringBuilder.setSpan(
                        new CalligraphyTypefaceSpan(TypefaceUtils.load(mContext.getAssets(), "fonts/Roboto-Bold.ttf")),
                        fname.length(), spannableStringBuilder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.tv_name.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
                // Every row gets the same icon, looked up in ResultLineupFragment.team_squad_icons
                // by the teamid given at construction.
                itemHolder.imv_squad.setImageResource(ResultLineupFragment.team_squad_icons.get(teamid));
                // Both branches set visibility because holders are reused. Without the GONE
                // branch, a recycled row could keep an earlier overseas player's marker.
                if (item.getType().equalsIgnoreCase("overseas")) {
                    itemHolder.imv_overseas.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.imv_overseas.setVisibility(View.GONE);

                }

        }

    }

    /**
     * Caches the three child views of item_squad so binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imv_squad;
        private ImageView imv_overseas;
        private TextView tv_name;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            imv_squad = (ImageView) itemView.findViewById(R.id.imv_squad);
            imv_overseas = (ImageView) itemView.findViewById(R.id.imv_overseas);
        }
    }

    /**
     * Holds only the inflated ad_container, whose root is cast to ViewGroup when an AdView is
     * attached.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        AdViewHolder(View view) {
            super(view);
        }
    }

}
