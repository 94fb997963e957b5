/*
 * Drives both ways into the categories screen against the backend that AppTest starts: from a
 * technology row on the launcher and from a subject card on the subjects screen. It checks the
 * rows shown and their styling, the launch intent, and the category groups that the next screen
 * lists.
 */
package com.mironex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {
    /**
     * Waits until the expandable list has groups, then joins each group's string form with a
     * trailing ';', so two groups give "Mechanics;Optics;".
     */
    static String groups(NewCategoriesActivity categories) throws InterruptedException {
        ExpandableListView list = categories.findViewById(R.id.lvExp);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            names.append(list.getExpandableListAdapter().getGroup(i)).append(';');
        }
        return names.toString();
    }

    @Test
    public void listsTheTechnologiesAndOpensTheTappedOnesCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.technologies_list);
        // Counts the rows the RecyclerView has laid out; the backend's answer yields three.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Java", text(list.getChildAt(0), R.id.technology_name));
        assertEquals("Android", text(list.getChildAt(2), R.id.technology_name));
        TextView name = list.getChildAt(1).findViewById(R.id.technology_name);
        assertEquals("lato_bold.ttf", shadowOf(name.getTypeface()).getFontDescription().getFamilyName());
        ImageView icon = list.getChildAt(1).findViewById(R.id.technology_icon);
        // Expects the icon to hold the placeholder resource rather than a downloaded image.
        assertEquals(R.drawable.placeholder, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Tapping row 1 (Python) goes through TechnologiesListHolder, and the recorded intent is
        // then used to build the categories screen.
        list.getChildAt(1).performClick();
        Intent intent = started(main);
        assertEquals(NewCategoriesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Technology", intent.getStringExtra("FromActivity"));
        NewCategoriesActivity categories = Robolectric.buildActivity(NewCategoriesActivity.class, intent).setup().get();
        assertEquals("Python", text(categories.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Python Basics;Django;", groups(categories));
    }

    @Test
    public void listsTheSubjectsOnColouredCardsAndOpensTheTappedOnesCategories() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.subjects_button).performClick();
        SubjectsActivity subjects = Robolectric.buildActivity(SubjectsActivity.class, started(main)).setup().get();
        RecyclerView list = subjects.findViewById(R.id.subjects_list);
        waitFor(() -> list.getChildCount() == 4);
        // Card colours are expected to run purple, pink and green, then purple again on the fourth
        // card.
        int[] colours = {R.color.purple, R.color.pink, R.color.green, R.color.purple};
        for (int i = 0; i < 4; i++) {
            CardView card = list.getChildAt(i).findViewById(R.id.cardView);
            // getColor resolves the resource id to a colour int, so it can be compared with the
            // card's default background colour.
            assertEquals(subjects.getColor(colours[i]), card.getCardBackgroundColor().getDefaultColor());
        }
        assertEquals("Biology", text(list.getChildAt(3), R.id.subject_name));

        // Row 1 is Physics, and the categories screen must show that name as its title.
        list.getChildAt(1).performClick();
        Intent intent = started(subjects);
        assertEquals("Subject", intent.getStringExtra("FromActivity"));
        NewCategoriesActivity categories = Robolectric.buildActivity(NewCategoriesActivity.class, intent).setup().get();
        assertEquals("Physics", text(categories.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("Mechanics;Optics;", groups(categories));
    }
}
