package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * @exclude
 */
public class VideoClicks {

    /**
     * @text this property will contain different types of URLs.
     */
    @ElementList(inline = true, entry = "ClickTracking", required = false)
    public List<ClickTracking> clickTrackingUrls;

    /**
     * The controller strips newlines from this before storing it.
     */
    @Element(name = "ClickThrough", required = false)
    public String clickUrl;
}
