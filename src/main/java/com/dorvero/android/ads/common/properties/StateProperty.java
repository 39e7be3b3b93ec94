/*
 * Wraps an ad view state and renders it as a single-quoted, lower-cased MRAID state fragment;
 * instances come only from create.
 */
package com.dorvero.android.ads.common.properties;

import com.dorvero.android.ads.api.VmaxAdView;

/**
 * Represents MRAID state.
 */
final class StateProperty extends MraidProperty {

    private final VmaxAdView.ViewState state;

    @Override
    public final String toPropertyString() {
        // state must be non-null; a toString of "EXPANDED" would render as state: 'expanded'.
        return "state: '" + state.toString().toLowerCase() + "'";
    }

    private StateProperty(final VmaxAdView.ViewState state) {
        this.state = state;
    }

    public static StateProperty create(final VmaxAdView.ViewState state) {
        return new StateProperty(state);
    }

}
