/*
 * Lists technologies on the main screen. Each row shows an icon that Picasso loads from the
 * model's icon value, with the name in bold Lato. Rows come from the constructor's layout id and
 * are held by TechnologiesListHolder along with the activity.
 */
package com.mironex.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mironex.Holders.TechnologiesListHolder;
import com.mironex.MainActivity;
import com.mironex.Models.TechnologiesModelList;
import com.mironex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TechnologiesAdapter extends RecyclerView.Adapter<TechnologiesListHolder> {
    private ArrayList<TechnologiesModelList> technologiesModelLists;
    private MainActivity context;
    LayoutInflater vi;
    int Resource;
    Typeface typeface_bold;
    public TechnologiesAdapter(ArrayList<TechnologiesModelList> technologiesModelLists, MainActivity context, int resource) {
        this.technologiesModelLists = technologiesModelLists;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;

    }
    @Override
    public TechnologiesListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, and viewType is ignored, so every row uses the
        // same layout.
        View v = vi.inflate(Resource, null);
        TechnologiesListHolder technologiesListHolder = new TechnologiesListHolder(v,context);
        return technologiesListHolder;

    }

    @Override
    public void onBindViewHolder(TechnologiesListHolder holder, int position) {

        // The placeholder shows while the icon loads, and fit() scales the image to the
        // ImageView's measured size.
        Picasso.get().load(technologiesModelLists.get(position).getTechnology_icon()).placeholder(R.drawable.placeholder).fit().into(holder.technologyIcon);

        // The bold typeface is reloaded from assets on every bind and applied only to the name
        // label.
        typeface_bold= Typeface.createFromAsset(context.getAssets(),"lato_bold.ttf");

        holder.technologyName.setText(technologiesModelLists.get(position).getTechnology_name());
        holder.technologyName.setTypeface(typeface_bold);

    }

    @Override
    public int getItemCount() {
        return technologiesModelLists.size();
    }
}
