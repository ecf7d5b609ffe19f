/*
 * Feeds an ExpandableListView with one group per title string. Each group's rows come from the
 * ArrayList<ChildItem> at the same index in childItems. Group and child rows reuse convertView
 * through holder objects stored as view tags. setInflater must be called before the list requests
 * any view, because both view methods inflate through the inflater field and getChildView reads
 * resources through activity.
 */
package com.dravovex.ipl.fragments.standings;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dravovex.ipl.R;
import com.dravovex.ipl.utils.ChildItem;

import java.util.ArrayList;

public class StandingsExpandableAdapter extends BaseExpandableListAdapter
{
    /**
     * Each element is cast unchecked to ArrayList<ChildItem> in getChildrenCount and getChildView,
     * so every element must be such a list. There must also be one element for each group index.
     */
    private ArrayList<Object> childItems;
    private LayoutInflater inflater;
    private ArrayList<String> parentItems;
    /**
     * Reassigned to the current group's list on each getChildView call.
     */
    private ArrayList<ChildItem> child;
    private Activity activity;

    public StandingsExpandableAdapter(ArrayList<String> parents, ArrayList<Object> childItems) {
        this.parentItems = parents;
        this.childItems = childItems;
    }

    public void setInflater(LayoutInflater inflater, Activity activity) {
        this.inflater = inflater;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildHolder holder = null;
        // Looked up again on every call, because the same adapter serves child rows from all
        // groups.
        child = (ArrayList<ChildItem>) childItems.get(groupPosition);

        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // views are cached in a ChildHolder tag. Otherwise the tag's holder is reused.
        if (convertView == null) {

            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.standing_child_layout, null);
            holder.imv_flag = (ImageView) convertView.findViewById(R.id.imv_flag);
            holder.tv_player_name = (TextView) convertView.findViewById(R.id.tv_player_name);
            holder.tv_player_team = (TextView) convertView.findViewById(R.id.tv_player_team);
            holder.tv_spec_label = (TextView) convertView.findViewById(R.id.tv_player_spec_label);
            holder.tv_spec = (TextView) convertView.findViewById(R.id.tv_player_spec);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        if (child != null)
        {
            try {
                // The image name is resolved to a drawable id in the app package. Any exception,
                // such as a position outside the list, is logged under "fixtureadapter". The row
                // is then returned with whatever its views already hold.
                holder.imv_flag.setImageResource(activity.getApplicationContext().getResources().getIdentifier(child.get(childPosition).getImage(),"drawable", activity.getApplicationContext().getPackageName()));
                holder.tv_player_name.setText(child.get(childPosition).getPlayername());
                holder.tv_player_team.setText(child.get(childPosition).getTeam());
                holder.tv_spec_label.setText(child.get(childPosition).getSpec_label());
                holder.tv_spec.setText(child.get(childPosition).getSpec());
            }
            catch (Exception e)
            {
                Log.e("fixtureadapter",e.toString());
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's child count is the size of its list, so an empty list gives a group with no
        // rows.
        return ((ArrayList<ChildItem>) childItems.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // Group count comes from the titles alone, so childItems needs at least this many entries.
        return parentItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.parent_layout, null);
            holder.tv_parent_title = (TextView) convertView
                    .findViewById(R.id.tv_parent_title);
            holder.expandable_toggle_button = (ToggleButton) convertView.findViewById(
                    R.id.expandable_toggle_button);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Both branches set the toggle because group rows are recycled and may carry the previous
        // group's checked state.
        holder.tv_parent_title.setText(parentItems.get(groupPosition));

        if (isExpanded) {
            //The group is expanded
            holder.expandable_toggle_button.setChecked(true);
        } else {
            //The group is collapsed
            holder.expandable_toggle_button.setChecked(false);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Every id returned by getGroupId and getChildId is 0, so the ids are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows display-only; the list does not deliver child clicks
        // for them.
        return false;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

        super.onGroupExpanded(groupPosition);
    }

    /**
     * Cached views of one group row, kept in the row's tag.
     */
    class GroupHolder {
        TextView tv_parent_title;
        ToggleButton expandable_toggle_button;
    }

    /**
     * Cached views of one child row, kept in the row's tag.
     */
    class ChildHolder {
        TextView tv_player_name;
        TextView tv_player_team;
        ImageView imv_flag;
        TextView tv_spec_label;
        TextView tv_spec;
    }
}
