package in.co.cc.nsdk.model.challenge.challenges;

import in.co.cc.nsdk.model.challenge.getchallenge.SessionScoreUser;

/**
 * The player a challenge's session score belongs to: the same "user" object as in a fetched
 * challenge.
 */
public class SessionScoreUserModel extends SessionScoreUser {
}
