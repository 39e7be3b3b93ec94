package com.nordedex.adssdk;

/**
 * One name and value pair of an XML node, as XmlUtil reads it.
 */
public class Attribute {

	private String name;
	private String value;

	public Attribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
