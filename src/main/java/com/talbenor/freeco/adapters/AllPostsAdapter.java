/*
 * Supplies two pages to a fragment pager: a quiz fragment at position 0 and a posts fragment at
 * position 1. The title array gives each page its label and, through its length, the page count.
 */
package com.talbenor.freeco.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talbenor.freeco.MainFragments.AllPostsCourseFragment;
import com.talbenor.freeco.MainFragments.QuizMainFragment;

import org.jetbrains.annotations.NotNull;

public class AllPostsAdapter extends FragmentPagerAdapter {
    public AllPostsAdapter(FragmentManager fm) {
        super(fm);
    }

    private String [] title = {"Practice","Doubts"};
    @NotNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; positions outside 0..1 return null, but getCount
        // keeps the pager to those two.
        switch (position){
            case 0:
                return new QuizMainFragment();

            case 1:
                return new AllPostsCourseFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {return title.length;}

    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
