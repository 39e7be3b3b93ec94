package in.co.cc.nsdk.deeplink;

import io.branch.referral.util.LinkProperties;

/**
 * Chaining wrapper over Branch LinkProperties. Each setter passes its value straight through and
 * returns this.
 */
public class DeepLinkProperties {
    /**
     * Set only by newInstance. An instance made with the implicit constructor keeps null here, and
     * every setter then throws.
     */
    private LinkProperties mLinkProperties = null;

    /**
     * The only way to get a usable builder, because it creates the wrapped LinkProperties.
     */
    public static DeepLinkProperties newInstance() {
        DeepLinkProperties linkProperty = new DeepLinkProperties();
        linkProperty.mLinkProperties = new LinkProperties();
        return linkProperty;
    }

    /**
     * Set the channel, for example Facebook, the link was shared on. This should only be set by the Branch
     * share link dialog
     *
     * @param channel String value for channel
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties setChannel(String channel) {
        mLinkProperties.setChannel(channel);
        return this;
    }

    /**
     * Set the feature, for example sharing, the link was shared on.
     *
     * @param feature String value for feature
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties setFeature(String feature) {
        mLinkProperties.setFeature(feature);
        return this;
    }

    /**
     * <p>Adds a control parameter to the link. Using these parameters you can direct
     * the link click to a particular web page, turn on or off the direct deep linking and so on.</p>
     *
     * @param controlKey   String with the key for the control parameter
     * @param controlValue String with the control value for the given control parameter
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties addControlParameter(String controlKey, String controlValue) {
        mLinkProperties.addControlParameter(controlKey, controlValue);
        return this;
    }

    /**
     * Optional parameter to request that Branch use a specific alias in the Branch link
     * URL. This is useful if you want to create vanity URLs that have memorable names.
     *
     * @param alias String
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties setAlias(String alias) {

        mLinkProperties.setAlias(alias);
        return this;
    }

    /**
     * Optional parameter to request that Branch create a short link which will stay alive
     * for a predefined duration. This is particularly useful
     * for things like products for sale, where you want the product message to
     * be removable by simply creating a short-lived URI value.
     *
     * @param duration integer value for the url duration
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties setDuration(int duration) {
        mLinkProperties.setDuration(duration);
        return this;
    }

    /**
     * @param stage String value for the stage of the service to which this link is related (e. g “level 2 reached”)
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties setStage(String stage) {
        mLinkProperties.setStage(stage);
        return this;
    }

    /**
     * Add a single tag to add to this link. A tag is useful for when creating
     * links that need to be grouped together into categories (such as all links
     * involved in a marketing category), which can be useful for tracking/data (for
     * example, if you want to know how many links related to a category were clicked
     * on).
     *
     * @param tag String for current tag.
     * @return This Builder object to allow for chaining of calls to set methods.
     */
    public DeepLinkProperties addTag(String tag) {
        mLinkProperties.addTag(tag);
        return this;
    }


    /**
     * Returns the wrapped object itself. Changes made through it also show up in this builder.
     */
    public LinkProperties getBranchLinkProperty() {
        return mLinkProperties;
    }

    /**
     * Returns this with no validation or copy. Calling it is optional before passing the builder
     * on.
     */
    public DeepLinkProperties build() {
        return this;
    }
}
