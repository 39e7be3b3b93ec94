package com.dorvero.android.ads.common.vast.dto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Text;

/**
 * @exclude
 * This class will have properties related to Media Files.
 */
public class MediaFiles {

    /**
     * Every attribute is a string. VastDto parses bitrate with Integer.parseInt, so a missing or
     * non-numeric value makes getAdUrl return an empty URL.
     */
    @Attribute(required = false)
    public String bitrate;

    @Attribute
    public String delivery;

    @Attribute
    public String height;

    @Attribute(required = false)
    public String maintainAspectRatio;

    @Attribute(required = false)
    public String scalable;

    @Attribute
    public String type;

    @Attribute
    public String width;

    /**
     * @text process text between opening and closing tags.
     */
    @Text
    public String url;

}
