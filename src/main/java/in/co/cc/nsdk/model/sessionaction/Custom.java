package in.co.cc.nsdk.model.sessionaction;

/**
 * This class used for generating custom model from session action json.
 */
@SuppressWarnings("all")
public class Custom {

}
