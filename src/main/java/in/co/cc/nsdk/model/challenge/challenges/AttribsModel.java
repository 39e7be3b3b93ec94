/*
 * Has no fields, so Gson reading an attribs object into it keeps none of that object's keys.
 */
package in.co.cc.nsdk.model.challenge.challenges;

public class AttribsModel {
}
