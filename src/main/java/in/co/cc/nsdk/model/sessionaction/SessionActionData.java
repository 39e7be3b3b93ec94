package in.co.cc.nsdk.model.sessionaction;

/**
 * This class used for generating session action data model from session action json.
 */
@SuppressWarnings("all")
public class SessionActionData {

}
