package com.dalretro.lanlinghui.ui.my.create;

import android.os.Bundle;

import com.dalretro.lanlinghui.ui.my.fragment.ActiveCenterFragment;

/**
 * 创作者中心：创作活动 tab.
 * The creator-centre page of the activity list: the same list, loading and routing as the activity
 * centre's tab of the given type (0 in progress, 1 joined, 2 ended).
 */
public class CreativeActivesFragment extends ActiveCenterFragment {

    public static CreativeActivesFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        CreativeActivesFragment fragment = new CreativeActivesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
