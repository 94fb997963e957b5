/*
 * Drives NewCategoriesActivity under Robolectric and checks four things: its expandable list of
 * categories and chapters, what a tap on a group or a chapter launches, how empty or failed loads
 * end, and the offline dialog. open builds and sets up the screen from intent extras. loadedList
 * then waits until the list shows a given number of group rows, and clickChild taps a child by its
 * flat position. The tests call these in that order. The expected names, ids and counts are the
 * category data served for technology 1, so these assertions change whenever that data does.
 */
package com.mironex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class NewCategoriesActivityTest extends AppTest {
    /**
     * Value that the topicsUrl extra must carry after any tap under technology 1.
     */
    static final String TECH_1_URL = "http://app-host.example/app/categories.php?tech_id=1";

    /**
     * idKey names the extra that carries id, which is technologyId or subjectId in these tests,
     * and from selects the screen's source. setup() takes the activity through create, start and
     * resume, so loading has begun when this returns.
     */
    static NewCategoriesActivity open(String from, String idKey, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCategoriesActivity.class)
                .putExtra("FromActivity", from).putExtra(idKey, id).putExtra("subjectName", "Title");
        return Robolectric.buildActivity(NewCategoriesActivity.class, intent).setup().get();
    }

    /**
     * With every group collapsed, the visible row views are exactly the group rows, so groups is
     * the category count to wait for.
     */
    static ExpandableListView loadedList(NewCategoriesActivity categories, int groups) throws InterruptedException {
        ExpandableListView list = categories.findViewById(R.id.lvExp);
        waitFor(() -> list.getChildCount() == groups);
        return list;
    }

    static void clickChild(ExpandableListView list, int group, int child) {
        // A child's packed position is turned into the flat row index that an item click needs;
        // callers expand the group first so the child has a visible row.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // No row view is passed, so the click is resolved from the flat position alone.
        list.performItemClick(null, flat, 0);
    }

    @Test
    public void chapterTapOpensItsTopics() throws Exception {
        NewCategoriesActivity categories = open("Technology", "technologyId", "1");
        ExpandableListView list = loadedList(categories, 4);
        // The card colours cycle purple, pink, green, so the fourth group repeats the first.
        int[] colours = {R.color.purple, R.color.pink, R.color.green, R.color.purple};
        for (int i = 0; i < 4; i++) {
            CardView card = list.getChildAt(i).findViewById(R.id.cardView);
            assertEquals(categories.getColor(colours[i]), card.getCardBackgroundColor().getDefaultColor());
        }
        assertEquals("Collections", text(list.getChildAt(2), R.id.lblListHeader));
        list.expandGroup(0);
        list.expandGroup(1);
        // Expanding group 1 has collapsed group 0, so at most one group stays open.
        assertFalse(list.isGroupExpanded(0));
        // Child 1 of group 1 is the chapter Streams, the row tapped next.
        assertEquals("Streams", list.getExpandableListAdapter().getChild(1, 1));

        clickChild(list, 1, 1);
        Intent intent = started(categories);
        assertEquals(TopicsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("12", intent.getStringExtra("categoryId"));
        assertEquals("122", intent.getStringExtra("chapterId"));
        assertEquals("Streams", intent.getStringExtra("topicName"));
        assertEquals(TECH_1_URL, intent.getStringExtra("topicsUrl"));
        // FromChapter marks a chapter tap, while a tap on a group without chapters sends
        // FromCategory.
        assertEquals("FromChapter", intent.getStringExtra("type"));

        categories.findViewById(R.id.navigate_back).performClick();
        // The back control finishes the screen.
        assertTrue(categories.isFinishing());
    }

    @Test
    public void categoryWithoutChaptersOpensItsTopicsAtOnce() throws Exception {
        NewCategoriesActivity categories = open("Technology", "technologyId", "1");
        ExpandableListView list = loadedList(categories, 4);
        list.expandGroup(2);
        // Group 2 has no chapters, so expanding it does not leave it open and instead starts the
        // topics screen straight away, with no chapterId.
        assertFalse(list.isGroupExpanded(2));
        Intent intent = started(categories);
        assertEquals("13", intent.getStringExtra("categoryId"));
        assertNull(intent.getStringExtra("chapterId"));
        assertEquals("Collections", intent.getStringExtra("topicName"));
        assertEquals(TECH_1_URL, intent.getStringExtra("topicsUrl"));
        assertEquals("FromCategory", intent.getStringExtra("type"));
    }

    @Test
    public void emptyAndFailedAnswersHideTheIndicator() throws Exception {
        // Technology 99 matches no category, and the non-numeric subject id x draws a failure
        // answer; both screens must end with the indicator GONE and an empty list.
        for (NewCategoriesActivity categories : new NewCategoriesActivity[] {
                open("Technology", "technologyId", "99"), open("Subject", "subjectId", "x")}) {
            View indicator = categories.findViewById(R.id.avi);
            waitFor(() -> indicator.getVisibility() == View.GONE);
            assertEquals(0, categories.<ExpandableListView>findViewById(R.id.lvExp).getCount());
        }
    }

    @Test
    public void withoutNetworkTheScreenShowsTheDialog() throws Exception {
        NewCategoriesActivity categories = open("Technology", "technologyId", "1");
        ExpandableListView list = loadedList(categories, 4);
        list.expandGroup(1);
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network and broadcasting CONNECTIVITY_ACTION reaches any registered
        // connectivity receiver, and idling the main looper delivers it before the tap.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        clickChild(list, 1, 0);
        // While offline the chapter tap starts nothing and shows the No Internet Connection dialog
        // instead.
        assertNull(started(categories));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());

        NewCategoriesActivity offline = open("Subject", "subjectId", "2");
        // A screen opened while offline shows a new dialog of its own and stays open.
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(offline.isFinishing());
    }
}
