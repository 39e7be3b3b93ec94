package in.co.cc.nsdk.model.notification;

import java.util.HashMap;

/**
 * Model to hold minimal data, that has to be
 * communicated with the user
 */
public class RecievedNotificationMessage {
    /**
     * Plain public fields with no Gson annotations, unlike NotificationModel.
     */
    public String mMsg;
    public HashMap<String,String> mCustomAttributes;

}
