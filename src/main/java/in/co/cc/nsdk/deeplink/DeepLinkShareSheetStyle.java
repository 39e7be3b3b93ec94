package in.co.cc.nsdk.deeplink;

import android.content.Context;
import android.graphics.drawable.Drawable;

import in.co.cc.nsdk.utils.NLog;

import io.branch.referral.SharingHelper;
import io.branch.referral.util.ShareSheetStyle;

/**
 * This class defines the properties and the style of the share sheet when launched.
 * Using this class you can set the look and feel of the dialog and also give the
 * user a preference as to which apps to share the link with by silently tracking their
 * prior sharing activities.
 */

public class DeepLinkShareSheetStyle {
    /**
     * Set only by newInstance. Without it, every setter and getShareSheetStyle fail or return
     * null.
     */
    private ShareSheetStyle mShareSheet = null;

    /**
     * Context, title and message go straight to ShareSheetStyle. They are fixed here, and no
     * setter changes them later.
     */
    public static DeepLinkShareSheetStyle newInstance(Context context, String sharingTitle, String sharingMessage) {
        DeepLinkShareSheetStyle shareSheetStyle = new DeepLinkShareSheetStyle();
        shareSheetStyle.mShareSheet = new ShareSheetStyle(context, sharingTitle, sharingMessage);
        return shareSheetStyle;
    }

    public DeepLinkShareSheetStyle setDefaultURL(String defaultURL) {
        mShareSheet.setDefaultURL(defaultURL);
        return this;
    }


    /**
     * <p>Set the appearance properties for the "More" option which is presented alongside
     * all the other options in the share sheet. </p>
     *
     * @param icon  An {@link Drawable} that will appear as the icon for the "more" option
     * @param label A {@link String} value to represent the title of the more option
     * @return This share sheet object so that you can chain setting calls on this object.
     */
    public DeepLinkShareSheetStyle setMoreOptionStyle(Drawable icon, String label) {
        mShareSheet.setMoreOptionStyle(icon, label);
        return this;
    }


    /**
     * <p>Set the appearance properties for the "More" option which is presented alongside
     * all the other options in the share sheet. </p>
     *
     * @param drawableIconID An {@link Integer} to the drawable that will appear as the icon for the "more" option
     * @param stringLabelID  An {@link Integer} to the string id to represent the title of the more option
     * @return This share sheet object so that you can chain setting calls on this object.
     */
    public DeepLinkShareSheetStyle setMoreOptionStyle(int drawableIconID, int stringLabelID) {
        mShareSheet.setMoreOptionStyle(drawableIconID, stringLabelID);
        return this;
    }

    /**
     * Set the appearance properties for the "Copy Link" option which is presented alongside
     * all the other options in the share sheet.
     *
     * @param icon  An {@link Drawable} that will appear as the icon for the "Copy Link" option
     * @param label A {@link String} value to represent the title of the copy option
     * @param toast A {@link String} that represents the message to display to the user after the link has been copied.
     * @return This share sheet object so that you can chain setting calls on this object.
     */
    public DeepLinkShareSheetStyle setCopyUrlStyle(Drawable icon, String label, String toast) {
        mShareSheet.setCopyUrlStyle(icon, label, toast);
        return this;
    }

    /**
     * Set the appearance properties for the "Copy Link" option which is presented alongside
     * all the other options in the share sheet.
     *
     * @param drawableIconID An {@link Integer} to the drawable that will appear as the icon for the "Copy Link" option
     * @param stringLabelID  An {@link Integer} to the string id to represent the title of the copy option
     * @param stringToastID  An {@link Integer} to the string id that represents the message to display to the user after the link has been copied.
     * @return This share sheet object so that you can chain setting calls on this object.
     */
    public DeepLinkShareSheetStyle setCopyUrlStyle(int drawableIconID, int stringLabelID, int stringToastID) {
        mShareSheet.setCopyUrlStyle(drawableIconID, stringLabelID, stringToastID);
        return this;
    }


    /**
     * <p>Add options for sharing the content.</p>
     * <p>For a list of support fields please see {@link ShareWith} definitions</p>
     *
     * @param sharingOptions A {@link Integer} Sharing options can be picked up from the fields in {@link ShareWith}
     * @return This share sheet object so that you can chain setting calls on this object.
     */
    public DeepLinkShareSheetStyle addPreferredSharingOption(int sharingOptions) {

        // Maps the public ShareWith ints onto Branch's SHARE_WITH values. For example, 6 becomes
        // WHATS_APP.
        SharingHelper.SHARE_WITH selection = null;
        switch (sharingOptions) {
            case ShareWith.FACEBOOK:
                selection = SharingHelper.SHARE_WITH.FACEBOOK;
                break;

            case ShareWith.TWITTER:
                selection = SharingHelper.SHARE_WITH.TWITTER;
                break;

            case ShareWith.MESSAGE:
                selection = SharingHelper.SHARE_WITH.MESSAGE;
                break;
            case ShareWith.EMAIL:
                selection = SharingHelper.SHARE_WITH.EMAIL;
                break;
            case ShareWith.FLICKR:
                selection = SharingHelper.SHARE_WITH.FLICKR;
                break;
            case ShareWith.GOOGLE_DOC:
                selection = SharingHelper.SHARE_WITH.GOOGLE_DOC;
                break;
            case ShareWith.WHATS_APP:
                selection = SharingHelper.SHARE_WITH.WHATS_APP;
                break;
        }
        // Any int outside 0..6 leaves selection null, so it is only logged and ignored, and the
        // chain continues. Duplicates are passed to Branch as they come, with no filtering here.
        if (selection != null) {
            mShareSheet.addPreferredSharingOption(selection);
        } else {
            NLog.e("Not a valid selection");
        }
        return this;
    }

    /**
     * Returns the wrapped style itself, not a copy. shareLink passes it straight to
     * showShareSheet.
     */
    public ShareSheetStyle getShareSheetStyle() {
        return mShareSheet;
    }

    /**
     * Plain int codes accepted by addPreferredSharingOption. They must stay distinct, because the
     * switch uses each one as a case label.
     */
    public static class ShareWith {
        public static final int FACEBOOK = 0;
        public static final int TWITTER = 1;
        public static final int MESSAGE = 2;
        public static final int EMAIL = 3;
        public static final int FLICKR = 4;
        public static final int GOOGLE_DOC = 5;
        public static final int WHATS_APP = 6;
    }
}
