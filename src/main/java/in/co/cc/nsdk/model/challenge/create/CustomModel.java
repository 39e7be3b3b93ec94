/*
 * Has no fields, so Gson keeps none of the custom object's keys when reading it.
 */
package in.co.cc.nsdk.model.challenge.create;

public class CustomModel {
}
