/*
 * Collects PhoneBook entries and turns them into a JSON object: callers chain add calls and then
 * call build. build serializes the whole list with Gson and stores the resulting JSON text as a
 * string under the "phonebook" key.
 */
package in.co.cc.nsdk.model.social;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBookBuilder {
    ArrayList<PhoneBook> phoneBooks;

    public PhoneBookBuilder() {
        phoneBooks = new ArrayList<>();
    }

    public static PhoneBookBuilder getNewInstance() {
        return new PhoneBookBuilder();
    }

    public PhoneBookBuilder add(PhoneBook book) {
        // Null books are skipped, so add never stores a null entry. It returns this so calls can
        // be chained.
        if (book != null) {
            phoneBooks.add(book);
        }
        return this;
    }

    public JSONObject build() {
        JSONObject jsonObject = new JSONObject();
        // A null or empty list yields an empty object with no "phonebook" key.
        if (phoneBooks != null && phoneBooks.size() > 0) {
            Type type = new TypeToken<ArrayList<PhoneBook>>() {
            }.getType();
            String json = new Gson().toJson(phoneBooks, type);
            try {
                jsonObject.put("phonebook", json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public ArrayList<PhoneBook> getPhoneBooks() {
        return phoneBooks;
    }

    public void setPhoneBooks(ArrayList<PhoneBook> phoneBooks) {
        this.phoneBooks = phoneBooks;
    }
}
