/*
 * Gson-mapped holder for a notification response, with a message count and a list of received
 * messages bound to the JSON keys count and msgs.
 */
package in.co.cc.nsdk.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationModel {

    @Expose
    @SerializedName("count")
    public int count;

    @Expose
    @SerializedName("msgs")
    public List<RecievedNotificationMessage> msgs = new ArrayList<RecievedNotificationMessage>();
}
