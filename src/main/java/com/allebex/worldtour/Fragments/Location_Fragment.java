/*
 * Supplies a fragment whose only behaviour is inflating the fragment_location_ layout as its view;
 * it keeps no state and reads no arguments.
 */
package com.allebex.worldtour.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.worldtour.R;

public class Location_Fragment extends Fragment {



    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location_, container, false);
    }



}
