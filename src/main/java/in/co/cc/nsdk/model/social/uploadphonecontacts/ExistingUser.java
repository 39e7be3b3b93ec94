package in.co.cc.nsdk.model.social.uploadphonecontacts;

/**
 * A contact who plays but is not yet connected.
 */
public class ExistingUser extends Entry {
}
