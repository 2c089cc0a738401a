package com.syrenor.mactivepro.mcwear.view.fragment.adapter;

import androidx.fragment.app.FragmentManager;

/**
 * The sleep-aid music screen's pages: one titled MusicSleepAidFragment a music classification.
 */
public class MusicSleepAidPagerAdapter extends FmPagerAdapter {

    public MusicSleepAidPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
