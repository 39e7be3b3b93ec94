/*
 * Maps one VAST Creative element: an optional Linear part, a CompanionAds list read as strings,
 * and optional sequence and id attributes; anything absent stays null.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * @exclude
 */
public class Creative {
    @Element(name = "Linear", required = false)
    public Linear linear;

    @ElementList(name = "CompanionAds", required = false)
    public List<String> companaionAds;

    @Attribute(name = "sequence", required = false)
    public String sequence;

    @Attribute(name = "id", required = false)
    public String id;
}
