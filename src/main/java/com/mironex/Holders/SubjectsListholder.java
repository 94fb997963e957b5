/*
 * Binds one subject card's views and, on a tap, looks up the row's subject in the hosting
 * SubjectsActivity's public list by adapter position, then starts NewCategoriesActivity with that
 * subject's id and name.
 */
package com.mironex.Holders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mironex.Models.SubjectsModelList;
import com.mironex.NewCategoriesActivity;
import com.mironex.R;
import com.mironex.SubjectsActivity;

/**
 * A subject card; tapping it opens that subject's categories.
 */
public class SubjectsListholder extends RecyclerView.ViewHolder {
    public TextView subjectName;
    public CardView cardView;

    public SubjectsListholder(View itemView, final SubjectsActivity context) {
        super(itemView);
        subjectName = (TextView) itemView.findViewById(R.id.subject_name);
        cardView = (CardView) itemView.findViewById(R.id.cardView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder keeps no model of its own; it reads the activity's list at click
                // time, so the row's adapter position must still index that list.
                SubjectsModelList subject = context.subjectsModelLists.get(getAdapterPosition());
                Intent intent = new Intent(context, NewCategoriesActivity.class);
                // Sets this launch apart from the technology row's launch, which sends
                // "Technology" under the same key.
                intent.putExtra("FromActivity", "Subject");
                intent.putExtra("subjectId", subject.getSubject_id());
                intent.putExtra("subjectName", subject.getSubject_name());
                context.startActivity(intent);
            }
        });
    }
}
