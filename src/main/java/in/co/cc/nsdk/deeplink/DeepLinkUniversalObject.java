package in.co.cc.nsdk.deeplink;

import in.co.cc.nsdk.utils.NLog;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * <p>
 * The {@link BranchUniversalObject} is the central piece of content in Branch.</p>
 * <p>
 * <p>This object represents the piece of content that your users are sharing or viewing.
 * Any of these types of actions from a user should be represented by calling {@link BranchUniversalObject}
 * which acts as a convenient wrapper for all the metadata Branch uses to measure sharing and viewing behaviors.</p>
 * <p>
 * <p>Once you have a {@link BranchUniversalObject} you can "register" it, which tells Branch that this content has been viewed.
 * This will create a unique identifier for the content so that we can track whenever it is shared as well as measure virality.
 * </p>
 */

public class DeepLinkUniversalObject {
    /**
     * Set only by newInstance. An instance made with the implicit constructor keeps null here, and
     * every setter then throws.
     */
    private BranchUniversalObject mBranchUniversalObject = null;

    /**
     * The only way to get a usable object. Each call creates a new BranchUniversalObject.
     */
    public static DeepLinkUniversalObject newInstance() {
        DeepLinkUniversalObject deeplinkObject = new DeepLinkUniversalObject();
        deeplinkObject.mBranchUniversalObject = new BranchUniversalObject();
        return deeplinkObject;
    }

    public DeepLinkUniversalObject setCanonicalIdentifier(String identifier) {
        mBranchUniversalObject.setCanonicalIdentifier(identifier);
        return this;
    }

    public DeepLinkUniversalObject setTitle(String title) {
        mBranchUniversalObject.setTitle(title);
        return this;
    }

    public DeepLinkUniversalObject setContentExpiration(Date date) {
        mBranchUniversalObject.setContentExpiration(date);
        return this;
    }


    /**
     * Set the content type for the content to be represented by this {@link BranchUniversalObject}
     * This is an IAB field.
     *
     * @param contentType {@link String} with the content type for the {@link BranchUniversalObject}
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject setContentType(String contentType) {
        mBranchUniversalObject.setContentType(contentType);
        return this;
    }

    /**
     * Set the description of the content to be represented by this {@link BranchUniversalObject}
     * This is an IAB field.
     *
     * @param description {@link String} with the description of the {@link BranchUniversalObject}
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject setContentDescription(String description) {
        mBranchUniversalObject.setContentDescription(description);
        return this;
    }

    /**
     * Set the image url for the content to be represented by this {@link BranchUniversalObject}
     * This is an IAB field.
     *
     * @param imageUrl {@link String} with the image url for the {@link BranchUniversalObject}
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject setContentImageUrl(String imageUrl) {
        mBranchUniversalObject.setContentImageUrl(imageUrl);
        return this;
    }

    /**
     * Set to use public/private indexing on the web.
     * <p>Accepts {@link CONTENT_INDEX_MODE} value as argument passed.</p>
     *
     * @param mode The integer value of {@link CONTENT_INDEX_MODE} contstant,
     *             which determines whether to use public/private indexing of your content on the web.
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject setContentIndexingMode(int mode) {


        // Maps this class's ints onto Branch's enum. For example, 1 becomes PRIVATE and 0 becomes
        // PUBLIC.
        BranchUniversalObject.CONTENT_INDEX_MODE modeX = null;

        if (mode == CONTENT_INDEX_MODE.PRIVATE) {
            modeX = BranchUniversalObject.CONTENT_INDEX_MODE.PRIVATE;
        } else if (mode == CONTENT_INDEX_MODE.PUBLIC) {
            modeX = BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC;
        }
        // Any other int is logged and ignored, so whatever mode was set before stays in place and
        // the chain continues.
        if (modeX != null) {
            mBranchUniversalObject.setContentIndexingMode(modeX);
        } else {
            NLog.e("unknown setContentIndexingMode " + mode);
        }

        return this;
    }

    /**
     * Adds a string metadata identified by key and the given value to this builder
     *
     * @param key   {@link String} value with any key name to associate with a piece of metadata
     * @param value {@link String} value associated with the passed key
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject addContentMetadata(String key, String value) {

        // Key and value go to Branch as given. Whether a repeated key replaces the earlier value
        // is up to Branch.
        mBranchUniversalObject.addContentMetadata(key, value);
        return this;
    }

    /**
     * Adds all metadata passed in the given Map to this builder
     *
     * @param metadata a HashMap of key, value which defines the metadata properties.
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject addContentMetadata(HashMap<String, String> metadata) {
        mBranchUniversalObject.addContentMetadata(metadata);
        return this;
    }

    /**
     * Adds a keyword to associate with this URL. This type is used in
     * search engines to help with content discovery.
     *
     * @param keyword A {@link String} value representing a keyword to add
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject addKeyWord(String keyword) {
        mBranchUniversalObject.addKeyWord(keyword);
        return this;
    }

    /**
     * Adds a list of keywords to associate with this URL.
     *
     * @param keywords An {@link ArrayList} of {@link String} values to add to the primary identifier
     * @return This {@link DeepLinkUniversalObject} object so that you can chain setting methods.
     */
    public DeepLinkUniversalObject addKeyWord(ArrayList<String> keywords) {
        // Forwards the whole list in one call to Branch's addKeyWords.
        mBranchUniversalObject.addKeyWords(keywords);
        return this;
    }

    /**
     * Returns the wrapped object itself. generateShortUrl and shareLink call Branch on it
     * directly.
     */
    public BranchUniversalObject getBranchUniversalObject() {
        return mBranchUniversalObject;
    }

    /**
     * Registers the view with Branch and returns this with no validation or copy. Call it once
     * all fields are set, before passing the object on.
     */
    public DeepLinkUniversalObject build() {
        mBranchUniversalObject.registerView();
        return this;
    }

    /**
     * <p>Values for setting public/private indexing mode on the web
     * Used with setContentIndexingMode() method.</p>
     */
    public static class CONTENT_INDEX_MODE {
        /**
         * Only 0 and 1 are accepted by setContentIndexingMode. Any other value is ignored.
         */
        public static final int PUBLIC = 0;
        public static final int PRIVATE = 1;
    }
}
