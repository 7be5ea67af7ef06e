/*
 * Fragment that only inflates the fragment_current_location layout, without attaching it to the
 * container; videoResume and videoPause are empty, so calling them has no effect.
 */
package com.dalretro.lanlinghui.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalretro.lanlinghui.R;

/**
 * 当前地区
 */
public class CurrentLocationFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_current_location, null, false);
    }


    public void videoResume() {
    }

    public void videoPause() {

    }

}
