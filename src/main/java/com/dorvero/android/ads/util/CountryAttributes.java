package com.dorvero.android.ads.util;

/**
 * How the country list given to VmaxAdView.setBlockCountries is read: INCLUDE blocks ads in the
 * listed countries, EXCLUDE blocks them everywhere but there.
 */
public enum CountryAttributes {
    INCLUDE, EXCLUDE
}
