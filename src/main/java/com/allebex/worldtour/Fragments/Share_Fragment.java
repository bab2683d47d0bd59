/*
 * A fragment that only inflates the fragment_share_ layout and returns it as its view, with no
 * state.
 */
package com.allebex.worldtour.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allebex.worldtour.R;

public class Share_Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the view to the fragment manager.
        return inflater.inflate(R.layout.fragment_share_, container, false);
    }
}
