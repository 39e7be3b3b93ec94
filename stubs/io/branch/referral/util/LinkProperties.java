/*
 * Stand-in for the Branch deep-link SDK: the properties of a link (channel, feature, alias, tags);
 * links are never made here, so none is kept.
 */
package io.branch.referral.util;

public class LinkProperties {

	public void setChannel(String channel) {
	}

	public void setFeature(String feature) {
	}

	public void addControlParameter(String key, String value) {
	}

	public void setAlias(String alias) {
	}

	public void setDuration(int duration) {
	}

	public void setStage(String stage) {
	}

	public void addTag(String tag) {
	}
}
