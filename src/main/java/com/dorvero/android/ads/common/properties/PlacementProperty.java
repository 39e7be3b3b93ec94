/*
 * Wraps a placement type and renders it as a single-quoted, lower-cased MRAID placementType
 * fragment.
 */
package com.dorvero.android.ads.common.properties;

import com.dorvero.android.ads.api.VmaxAdView;

/**
 * Represents MRAID placement.
 */
final class PlacementProperty extends MraidProperty {

    private final VmaxAdView.PlacementType placementType;

    @Override
    public final String toPropertyString() {
        // placementType must be non-null; a toString of "INLINE" would render as placementType:
        // 'inline'.
        return "placementType: '" + placementType.toString().toLowerCase() + "'";
    }

    // Constructor
    PlacementProperty(final VmaxAdView.PlacementType placementType) {
        this.placementType = placementType;
    }

}
