/*
 * Maps one VAST Ad element that may hold InLine or Wrapper content, both optional, plus an Error
 * URL that stays empty when absent.
 */
package com.dorvero.android.ads.common.vast.dto;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * @exclude
 */
@Root(name = "Ad", strict = false)
public class VastAd {

    @Element(name = "InLine", required = false)
    public InlineElement inline;

    @Element(name = "Wrapper", required = false)
    public WrappedElement wrapper;

    @Element(name = "Error", required = false)
    public String errorUrl = "";
}
