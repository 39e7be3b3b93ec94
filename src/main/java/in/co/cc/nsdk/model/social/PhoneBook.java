package in.co.cc.nsdk.model.social;

/**
 * One contact of the player's phone book, uploaded to find friends who play.
 */
public class PhoneBook {
    public String name;
    public String phone;
    public String email;

    public PhoneBook(String name, String phone, String email) {
        this.name = name;
        this.phone = phone;
        this.email = email;
    }
}
