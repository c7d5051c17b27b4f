/*
 * Reads wallet data from the database: a user's balance through the checkBalance stored procedure,
 * and a user's details by mobile number. Each method opens a connection with
 * ConnectionClass.CONN(), prints any exception, falls back to a default and closes the connection
 * in finally.
 */
package com.telsatec.videoapplication.wallet;

import com.telsatec.videoapplication.ConnectionClass;
import com.telsatec.videoapplication.User;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class Wallet {

    public static String getWalletBalance(int userId) {
        String balance = "0";
        try {
            CallableStatement callableStatement = ConnectionClass.CONN().prepareCall("exec checkBalance ?");
            callableStatement.setInt(1, userId);
            ResultSet resultSet = callableStatement.executeQuery();
            // Only the first result row is used. With no row, a failure or a null balance, the
            // method returns "0".
            if (resultSet.next()) {
                balance = resultSet.getBigDecimal("wallet_balance").toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ConnectionClass.CloseConnection();
        }
        return balance;
    }

    //Registered user with this mobile
    public static User getSenderDetail(String mobile) {
        // This User is returned even when no user matches or the query fails, and in those cases
        // none of the setters below is called.
        User user = new User();
        try {
            PreparedStatement preparedStatement = ConnectionClass.CONN().prepareStatement("select * from dx_user where mobile=?");
            preparedStatement.setString(1, mobile);
            ResultSet resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                user.setUserId(resultSet.getInt("userId"));
                user.setName(resultSet.getString("name"));
                user.setEmail(resultSet.getString("email"));
                user.setMobile(resultSet.getString("mobile"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ConnectionClass.CloseConnection();
        }
        return user;
    }
}
