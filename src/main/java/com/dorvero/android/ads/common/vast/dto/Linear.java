package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * @exclude
 * This class will store all URL messages in its objects for playing video.
 */
public class Linear {
    @Element(name = "Duration")
    public String duration;
    /**
     * VAST tracking events of this linear creative.
     */
    @ElementList(name = "TrackingEvents")
    public List<TrackingEvent> trackingEvents;

    /**
     * Its ClickThrough and ClickTracking entries feed the controller's click URLs.
     */
    @Element(name = "VideoClicks")
    public VideoClicks videoClick;

    /**
     * VastDto.getAdUrl chooses among these by mp4 URL, bitrate and connection type.
     */
    @ElementList(name = "MediaFiles")
    public List<MediaFiles> mediaFiles;
}
