/*
 * Maps an inline VAST ad whose AdSystem, Impression and Creatives are required and whose Error is
 * optional; non-strict, so unmapped children are ignored.
 */
package com.dorvero.android.ads.common.vast.dto;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * @exclude
 */
@Root(name = "Inline", strict = false)
public class InlineElement {

    @Element(name = "AdSystem")
    public String adSystem;

    @Element(name = "Impression")
    public String impressionUrl;

    @ElementList(name = "Creatives", entry = "Creative")
    public List<Creative> creatieves;

    @Element(name = "Error", required = false)
    public String errorUrl;
}
