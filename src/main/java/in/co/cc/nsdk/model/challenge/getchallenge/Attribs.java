/*
 * Declares no fields, so Gson drops every key of an attribs object it reads into this type.
 */
package in.co.cc.nsdk.model.challenge.getchallenge;

public class Attribs {

}
