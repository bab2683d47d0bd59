package com.allebex.worldtour.Adapter.New;

import com.allebex.worldtour.Model.StateList.StateData;
import com.allebex.worldtour.itemclicklistener.SelectCityClickListner;

import java.util.List;

/**
 * Lists a state's cities like StateViewAdapter lists states. Tapping a row reports that city's id
 * and name to the listener.
 */
public class CityViewAdapter extends StateViewAdapter {

    public CityViewAdapter(List<StateData> contentList, SelectCityClickListner itemListener) {
        super(contentList, itemListener::SelectCityClickListner);
    }
}
