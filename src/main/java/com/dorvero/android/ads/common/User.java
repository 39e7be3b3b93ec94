package com.dorvero.android.ads.common;

import java.util.Date;

/**
 * What the app tells about its user; the set fields go with mediation requests.
 */
public class User {
    public Date dob;
    public String gender;
    public String city;
    public String country;
    public String email;
    public String age;
}
