package com.allebex.worldtour;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allebex.worldtour.Activity.New.Home_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends ServerTestCase {

    @Test
    public void startListsLanguagesAndCategories() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        RecyclerView categories = home.findViewById(R.id.recycler_category);
        waitUntil(() -> categories.getAdapter() != null && categories.getChildCount() == 3);
        assertEquals("Temples", ((TextView) categories.getChildAt(0).findViewById(R.id.imgname)).getText().toString());
    }
}
