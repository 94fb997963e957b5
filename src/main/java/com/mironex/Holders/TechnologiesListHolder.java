/*
 * Holds one technology row's icon and name views and turns a tap into a NewCategoriesActivity
 * launch for the technology at that row's adapter position in MainActivity's public list.
 */
package com.mironex.Holders;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mironex.MainActivity;
import com.mironex.Models.TechnologiesModelList;
import com.mironex.NewCategoriesActivity;
import com.mironex.R;

/**
 * A technology row; tapping it opens that technology's categories.
 */
public class TechnologiesListHolder extends RecyclerView.ViewHolder {
    public ImageView technologyIcon;
    public TextView technologyName;

    public TechnologiesListHolder(View itemView, final MainActivity context) {
        super(itemView);
        technologyIcon = (ImageView) itemView.findViewById(R.id.technology_icon);
        technologyName = (TextView) itemView.findViewById(R.id.technology_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position indexes MainActivity.technologiesModelLists, the list the launcher
                // fills, and is read afresh on every tap.
                TechnologiesModelList technology = context.technologiesModelLists.get(getAdapterPosition());
                Intent intent = new Intent(context, NewCategoriesActivity.class);
                intent.putExtra("FromActivity", "Technology");
                intent.putExtra("technologyId", technology.getTechnology_id());
                // The technology name goes under the "subjectName" key, the same key the subject
                // holder uses for its name, while the id goes under "technologyId" rather than
                // "subjectId".
                intent.putExtra("subjectName", technology.getTechnology_name());
                context.startActivity(intent);
            }
        });
    }
}
