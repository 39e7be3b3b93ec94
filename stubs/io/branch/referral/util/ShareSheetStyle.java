/*
 * Stand-in for the Branch deep-link SDK: the look of the share sheet; no sheet is shown here, so
 * none is kept.
 */
package io.branch.referral.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.branch.referral.SharingHelper;

public class ShareSheetStyle {

	public ShareSheetStyle(Context context, String title, String message) {
	}

	public void setDefaultURL(String url) {
	}

	public void setMoreOptionStyle(Drawable icon, String label) {
	}

	public void setMoreOptionStyle(int iconId, int labelId) {
	}

	public void setCopyUrlStyle(Drawable icon, String label, String toast) {
	}

	public void setCopyUrlStyle(int iconId, int labelId, int toastId) {
	}

	public void addPreferredSharingOption(SharingHelper.SHARE_WITH option) {
	}
}
