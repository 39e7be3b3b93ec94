package in.co.cc.nsdk.model.social.uploadphonecontacts;

/**
 * A contact who is already the player's friend in the game.
 */
public class Connected extends Entry {
}
