package com.greedygame.android.engagement_window.web;

import android.os.Bundle;
import android.view.View;

import com.greedygame.android.engagement_window.BaseFragment;
import com.greedygame.android.engagement_window.model.FrameConfiguration;

/**
 * A web frame: shows the WebView that WebWindowManager keeps for the frame's url.
 */
public class WebViewFragment extends BaseFragment {

    @Override
    public View getDerivedClassViews() {
        Bundle bundle = getArguments();
        FrameConfiguration configuration = (FrameConfiguration) bundle.getSerializable("frames");
        return WebWindowManager.getInstance().getEngagementWebview(configuration, bundle.getString("unitId"));
    }
}
