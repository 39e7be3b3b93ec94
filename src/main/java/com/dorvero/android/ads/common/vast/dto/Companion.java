/*
 * Maps a companion's required StaticResource element to a string.
 */
package com.dorvero.android.ads.common.vast.dto;

import org.simpleframework.xml.Element;

/**
 * @exclude
 */
public class Companion {


    @Element(name = "StaticResource")
    public String StaticResource;

}
