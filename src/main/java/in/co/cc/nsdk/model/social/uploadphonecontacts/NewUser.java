package in.co.cc.nsdk.model.social.uploadphonecontacts;

/**
 * A contact who does not play yet.
 */
public class NewUser extends Entry {
}
