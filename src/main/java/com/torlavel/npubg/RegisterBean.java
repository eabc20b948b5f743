/*
 * Holds a phone and password pair set by the two-argument constructor; the empty constructor
 * leaves both null.
 */
package com.torlavel.npubg;

public class RegisterBean {
    private String phone, pass;
    public RegisterBean(String phone, String pass) {
        this.phone = phone;
        this.pass = pass;
    }

    public static int Check;


    public RegisterBean() {
    }

    public String getPhone() {
        return phone;
    }

    public String getPass() {
        return pass;


    }
}
