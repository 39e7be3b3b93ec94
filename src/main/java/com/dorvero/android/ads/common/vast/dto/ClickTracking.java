package com.dorvero.android.ads.common.vast.dto;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * @exclude
 * This class is to track click URL messages.
 */
@Root
public class ClickTracking {

    /**
     * URL address on which click event should hit.
     */
    @Text
    public String trackingUrl;
}
