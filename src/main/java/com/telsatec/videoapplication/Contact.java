/*
 * Holds one contact's name and phone, and loads the name and mobile of every dx_user row as
 * contacts for the contact list. getNumberList opens a connection through ConnectionClass, reads
 * each row and closes the connection in finally.
 */
package com.telsatec.videoapplication;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class Contact {
    private String contactName;
    private String phone;

    public Contact(String contactName, String phone) {
        this.contactName = contactName;
        this.phone = phone;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPhone() {
        return phone;
    }

    //Mobiles of the registered users
    public static ArrayList<Contact> getNumberList() {
        ArrayList<Contact> numberList = new ArrayList<>();
        try {
            Connection con = ConnectionClass.CONN();
            PreparedStatement preparedStatement = con.prepareStatement("select name, mobile from dx_user");
            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                numberList.add(new Contact(resultSet.getString("name"), resultSet.getString("mobile")));
            }
        } catch (Exception e) {
            // If the connection can't be opened or the query fails midway, the error is printed
            // and the list keeps the rows read before it, possibly none.
            e.printStackTrace();
        } finally {
            ConnectionClass.CloseConnection();
        }
        return numberList;
    }
}
