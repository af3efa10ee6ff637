/*
 * Serves a fixed list of fragments as pager pages, with titles taken by position, and hands the
 * FragmentManager to the FragmentPagerAdapter superclass.
 */
package com.study.fileselectlibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.study.fileselectlibrary.fragment.BaseFileListFragment;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<BaseFileListFragment> fragments;
    private String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFileListFragment> fragments, String[] titles) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The page count follows the fragment list, not titles, so titles needs at least
        // getCount() entries or getPageTitle throws ArrayIndexOutOfBoundsException.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
