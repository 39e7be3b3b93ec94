package com.dorvero.android.ads.common.vast.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * @exclude
 * Essential class for tracking purpose.
 */
public class TrackingEvent {
    /**
     * @text this property will contain different types of URLs.
     */
    @Text
    public String trackingUrl;

    /**
     * @Attribute different types of VAST tracking Events.
     */
    @Attribute
    public String event;
}
