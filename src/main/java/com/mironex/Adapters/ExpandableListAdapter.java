/*
 * Feeds a two-level expandable list from a list of header titles and a map from each title to its
 * child titles. Group rows use list_categories_group, with a card colored by position, and child
 * rows use list_categories_item; both use the Lato typeface from assets. Children are found by
 * reading the header at the group position and using that string as the map key, so the list and
 * the map must agree on titles. A row passed back as convertView is reused, and its text, font and
 * color are set again.
 */
package com.mironex.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mironex.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    /**
     * Reassigned on every group bind to the card of the row being drawn, so it only ever holds the
     * most recent one.
     */
    CardView cardView;
    Typeface typeface_lato;

    /**
     * The list and map are stored by reference, so later changes to them appear on the next
     * redraw; every header string must be a key in the map.
     */
    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A header with no map entry makes get return null, and the chained call then throws
        // NullPointerException; two equal header titles share one child list.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String childText = (String) getChild(groupPosition, childPosition);

        // Only a fresh row is inflated; a recycled convertView already holds the item layout and
        // is reused as is.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_categories_item, null);
        }
        typeface_lato = Typeface.createFromAsset(_context.getAssets(), "lato.ttf");


        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        txtListChild.setTypeface(typeface_lato);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        typeface_lato = Typeface.createFromAsset(_context.getAssets(), "lato.ttf");

        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_categories_group, null);
        }
        cardView = (CardView) convertView.findViewById(R.id.cardView);

        // Remainders 0, 1 and 2 cover every position, so a recycled card never keeps an old color;
        // for example, group 5 gives 5 % 3 = 2, which is green.
        if ((groupPosition % 3) == 0) {
            cardView.setCardBackgroundColor(_context.getResources().getColor(R.color.purple));
        } else if ((groupPosition % 3) == 1) {
            cardView.setCardBackgroundColor(_context.getResources().getColor(R.color.pink));
        } else if ((groupPosition % 3) == 2) {
            cardView.setCardBackgroundColor(_context.getResources().getColor(R.color.green));
        }
        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(typeface_lato);

        lblListHeader.setText(headerTitle);


        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
