/*
 * Picks a province and then a city, hands the city screen's result back to the province screen as
 * the system would, and checks the region the province screen returns. click finds an item by its
 * text and fires the list's item click for it, so the test depends on names, not positions.
 */
package com.android.mmj.sports.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.android.mmj.sports.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProvincePickTest {

    /**
     * Builds a fresh view from the adapter for position i, since performItemClick takes a view. An
     * absent text fails the test with AssertionError rather than clicking nothing.
     */
    static void click(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    @Test
    public void provinceThenCityIsReturnedAsTheRegion() {
        ActivityController<ProvinceActivity> controller = Robolectric.buildActivity(ProvinceActivity.class).setup();
        ProvinceActivity provinces = controller.get();
        ListView provinceList = (ListView) provinces.findViewById(R.id.province_list);
        // 34 provinces are listed, and an unknown province has no city list (null).
        assertEquals(34, provinceList.getCount());
        assertNull(provinces.provinceData.getCities("Atlantis"));

        click(provinceList, "Guangdong");
        // The province click starts the city screen for a result, naming the province in the
        // PROVINCE extra.
        Intent cityIntent = shadowOf(provinces).getNextStartedActivityForResult().intent;
        assertEquals(CityActivity.class.getName(), cityIntent.getComponent().getClassName());
        assertEquals("Guangdong", cityIntent.getStringExtra("PROVINCE"));

        CityActivity cities = Robolectric.buildActivity(CityActivity.class, cityIntent).setup().get();
        ListView cityList = (ListView) cities.findViewById(R.id.city_list);
        // The city list shows exactly the province data's cities for the chosen province.
        assertEquals(provinces.provinceData.getCities("Guangdong").size(), cityList.getCount());
        click(cityList, "Shenzhen");
        shadowOf(provinces).receiveResult(cityIntent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());

        // REGION joins province and city with a space: Guangdong and Shenzhen give "Guangdong
        // Shenzhen".
        assertEquals(Activity.RESULT_OK, shadowOf(provinces).getResultCode());
        assertEquals("Guangdong Shenzhen", shadowOf(provinces).getResultIntent().getStringExtra("REGION"));
    }
}
