package com.allebex.worldtour.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.worldtour.R;

/**
 * The details page's first tab. Places_Details_Activity finds its web view and loads the place's
 * description into it.
 */
public class Info_fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_, container, false);
    }
}
