/*
 * Shows subject names in cards on the subjects screen. Each name is set in Lato, and each card is
 * colored purple, pink or green by its position. Rows are inflated from the constructor's layout
 * id and held by SubjectsListholder along with the activity.
 */
package com.mironex.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mironex.Holders.SubjectsListholder;
import com.mironex.Models.SubjectsModelList;
import com.mironex.R;
import com.mironex.SubjectsActivity;

import java.util.ArrayList;

public class SubjectsAdapter extends RecyclerView.Adapter<SubjectsListholder> {
    private ArrayList<SubjectsModelList> subjectsModelLists;
    private SubjectsActivity context;
    LayoutInflater vi;
    int Resource;
    Typeface typeface_lato;
    public SubjectsAdapter(ArrayList<SubjectsModelList> subjectsModelLists, SubjectsActivity context, int resource) {
        this.subjectsModelLists = subjectsModelLists;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
    }
    @Override
    public SubjectsListholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, and viewType is ignored, so all rows share one
        // layout.
        View v = vi.inflate(Resource, null);
        SubjectsListholder subjectsListholder = new SubjectsListholder(v,context);
        return subjectsListholder;
    }

    @Override
    public void onBindViewHolder(SubjectsListholder holder, int position) {

        // The typeface is read from assets again on each bind and kept in the field.
        typeface_lato= Typeface.createFromAsset(context.getAssets(),"lato.ttf");


        holder.subjectName.setText(subjectsModelLists.get(position).getSubject_name());

        // Remainders 0, 1 and 2 cover every position, so a recycled card always gets a fresh
        // color; for example, position 7 gives 7 % 3 = 1, which is pink.
        if ((position % 3)==0)
        {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.purple));
        }
        else if ((position % 3)==1)
        {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.pink));
        }
        else if ((position % 3)==2)
        {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.green));
        }

        holder.subjectName.setTypeface(typeface_lato);

    }

    @Override
    public int getItemCount() {
        return subjectsModelLists.size();
    }
}
