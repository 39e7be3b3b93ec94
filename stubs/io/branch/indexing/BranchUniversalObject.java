/*
 * Stand-in for the Branch deep-link SDK: the content a link points at. Links are made by the
 * unreachable service, so making or sharing one fails with a BranchError.
 */
package io.branch.indexing;

import android.app.Activity;
import android.content.Context;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ShareSheetStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Keeps no content set on it and fails every link or share request at once.
 */
public class BranchUniversalObject {

	public enum CONTENT_INDEX_MODE {
		PUBLIC, PRIVATE
	}

	public void registerView() {
	}

	public void setCanonicalIdentifier(String identifier) {
	}

	public void setTitle(String title) {
	}

	public void setContentExpiration(Date expiration) {
	}

	public void setContentType(String type) {
	}

	public void setContentDescription(String description) {
	}

	public void setContentImageUrl(String imageUrl) {
	}

	public void setContentIndexingMode(CONTENT_INDEX_MODE mode) {
	}

	public void addContentMetadata(String key, String value) {
	}

	public void addContentMetadata(HashMap<String, String> metadata) {
	}

	public void addKeyWord(String keyword) {
	}

	public void addKeyWords(ArrayList<String> keywords) {
	}

	public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
		// Branch's SDK asks its server; here the URL is always null.
		listener.onLinkCreate(null, new BranchError("Branch service unreachable"));
	}

	public void showShareSheet(Activity activity, LinkProperties properties, ShareSheetStyle style,
			Branch.BranchLinkShareListener listener) {
		listener.onLinkShareResponse(null, null, new BranchError("Branch service unreachable"));
	}
}
