/*
 * Declares an empty notification model class with no fields or methods.
 */
package in.co.cc.nsdk.model.notification;

public class IconMap {
}
