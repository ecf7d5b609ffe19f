/*
 * Builds rows from the item_result layout, each holding two time/event text pairs, and picks which
 * pair shows by comparing the row's position with divideposition. Binding uses only the list size,
 * through getItemCount, and the position; it reads no entry of the list and writes empty text into
 * the visible pair.
 */
package com.dravovex.ipl.fragments.commonadapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravovex.ipl.R;

import java.util.List;

public class ResultSummaryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final List<Object> mRecyclerViewItems;
    /**
     * Index of the first row that uses the second pair. A value of 0 puts every row on the second
     * pair, and a value at or past the list size puts every row on the first pair.
     */
    private int divideposition = 0;

    public ResultSummaryRecyclerAdapter(Context context, List<Object> recyclerViewItems, int divideposition) {
        this.mContext = context;
        this.mRecyclerViewItems = recyclerViewItems;
        this.divideposition = divideposition;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View menuLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_result, parent, false);
        return new ItemViewHolder(menuLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // With divideposition 3 and five items, rows 0 to 2 show tv_time1 and tv_event1, and rows
        // 3 and 4 show tv_time2 and tv_event2. All four views are set on each bind because a
        // recycled holder may come from the other side of the split.
        if (position >= divideposition) {
            itemHolder.tv_time1.setVisibility(View.GONE);
            itemHolder.tv_event1.setVisibility(View.GONE);
            itemHolder.tv_time2.setVisibility(View.VISIBLE);
            itemHolder.tv_event2.setVisibility(View.VISIBLE);
            itemHolder.tv_time2.setText("");
            itemHolder.tv_event2.setText("");
        } else {
            itemHolder.tv_time1.setVisibility(View.VISIBLE);
            itemHolder.tv_event1.setVisibility(View.VISIBLE);
            itemHolder.tv_time1.setText("");
            itemHolder.tv_event1.setText("");
            itemHolder.tv_time2.setVisibility(View.GONE);
            itemHolder.tv_event2.setVisibility(View.GONE);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time1;
        private TextView tv_event1;
        private TextView tv_time2;
        private TextView tv_event2;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_time1 = (TextView) itemView.findViewById(R.id.tv_time1);
            tv_event1 = (TextView) itemView.findViewById(R.id.tv_event1);
            tv_time2 = (TextView) itemView.findViewById(R.id.tv_time2);
            tv_event2 = (TextView) itemView.findViewById(R.id.tv_event2);
        }
    }

}
