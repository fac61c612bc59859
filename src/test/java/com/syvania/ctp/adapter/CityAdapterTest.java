/*
 * Checks that CityAdapter.getPositionForSection returns the first row of a given index letter
 * after the list has been sorted. It returns -1 for a letter with no city and for a null list.
 */
package com.syvania.ctp.adapter;

import static org.junit.Assert.assertEquals;

import com.syvania.ctp.entity.CityListBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The index letter picked on the SideBar scrolls the city list to the first city of that letter.
 */
public class CityAdapterTest {

    private static CityListBean city(String name, String letter) {
        CityListBean bean = new CityListBean();
        bean.setName(name);
        bean.setFirstLetter(letter);
        return bean;
    }

    @Test
    public void sectionGivesTheFirstRowOfItsLetterOrMinusOne() {
        // Duplicate letters and the '#' group make the test show first-row-of-group rather than
        // any row.
        List<CityListBean> cities = new ArrayList<>();
        cities.add(city("深圳", "S"));
        cities.add(city("北京", "B"));
        cities.add(city("香港", "#"));
        cities.add(city("上海", "S"));
        cities.add(city("保定", "B"));
        cities.add(city("广州", "G"));
        // By the asserted positions, sorting puts the two B cities at rows 0–1, G at 2, the two S
        // cities at 3–4 and '#' last at 5.
        Collections.sort(cities);
        CityAdapter adapter = new CityAdapter(null, cities);

        assertEquals(0, adapter.getPositionForSection('B'));
        assertEquals(2, adapter.getPositionForSection('G'));
        assertEquals(3, adapter.getPositionForSection('S'));
        assertEquals(5, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('A'));
        // A null list gives -1 instead of throwing. The null context also shows the lookup never
        // touches it.
        assertEquals(-1, new CityAdapter(null, null).getPositionForSection('B'));
    }
}
