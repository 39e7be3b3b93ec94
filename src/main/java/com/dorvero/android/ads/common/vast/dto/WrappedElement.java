/*
 * Maps a VAST Wrapper with required Impression and VASTAdTagURI texts; VastAdController downloads
 * adTagUri to fetch the wrapped ad and reads tracking from the optional Creatives.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @exclude
 */
@Root(name = "Wrapper", strict = false)
public class WrappedElement {
    @Element(name = "Impression")
    public String impressionUrl;
    @Element(name = "Error", required = false)
    public String errorUrl;
    @Element(name = "VASTAdTagURI")
    public String adTagUri;

    @ElementList(name = "Creatives", entry = "Creative", required = false)
    public List<Creative> creatieves;
}
