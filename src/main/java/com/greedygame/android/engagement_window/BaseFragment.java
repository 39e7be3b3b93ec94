package com.greedygame.android.engagement_window;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A frame of the engagement window: the subclass builds the frame's view from its arguments.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View getDerivedClassViews();

    /**
     * The window managers keep one view per frame across fragments, so a view still held by an
     * earlier fragment's container is taken out of it first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getDerivedClassViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
