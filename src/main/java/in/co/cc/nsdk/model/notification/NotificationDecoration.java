/*
 * Holds the title, text and icon resource used to decorate a notification, starting from fixed
 * defaults that any setter can overwrite. Setters return the same instance so calls chain, and
 * build hands back that instance.
 */
package in.co.cc.nsdk.model.notification;

public class NotificationDecoration {

    private String title = "Title";

    private String text = "Content";

    /**
     * Defaults to a built-in platform drawable id, so an unset icon still refers to an existing
     * resource.
     */
    private int iconRes = android.R.drawable.ic_media_play;

    public static NotificationDecoration newInstance() {
        return new NotificationDecoration();
    }

    public String getTitle() {
        return title;
    }

    public NotificationDecoration setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getText() {
        return text;
    }

    public NotificationDecoration setText(String text) {
        this.text = text;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public NotificationDecoration setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * Returns this same object, not a copy, so later setter calls still change what the caller
     * holds.
     */
    public NotificationDecoration build() {
        return this;
    }
}
