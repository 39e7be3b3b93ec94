package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * @exclude
 * This class will store all URL messages in its objects for playing video.
 */
public class Linear {
    @Element(name = "Duration", required = false)
    public String duration;
    /**
     * VAST tracking events of this linear creative.
     */
    @ElementList(name = "TrackingEvents", entry = "Tracking", required = false)
    public List<TrackingEvent> trackingEvents;

    /**
     * Its ClickThrough and ClickTracking entries feed the controller's click URLs.
     */
    @Element(name = "VideoClicks", required = false)
    public VideoClicks videoClick;

    /**
     * VastDto.getAdUrl chooses among these by mp4 URL, bitrate and connection type.
     */
    @ElementList(name = "MediaFiles", entry = "MediaFile", required = false)
    public List<MediaFiles> mediaFiles;
}
