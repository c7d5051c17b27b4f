/*
 * Holds one wallet history entry, with description, amount, sign, payment id and date all as
 * strings, and loads a user's entries from dx_wallet_history. getUserWalletDetail opens a
 * connection through ConnectionClass, maps each row to an entry and closes the connection in
 * finally.
 */
package com.telsatec.videoapplication.wallet;

import com.telsatec.videoapplication.ConnectionClass;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class WalletDetail {
    private String description;
    private String amount;
    /**
     * Kept apart from amount, as the table stores it; nothing here combines the two.
     */
    private String sign;
    private String paymentId;
    private String date;

    public WalletDetail(String description, String amount, String sign, String paymentId, String date) {
        this.description = description;
        this.amount = amount;
        this.sign = sign;
        this.paymentId = paymentId;
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }

    public String getSign() {
        return sign;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getDate() {
        return date;
    }

    //Wallet history of the user, newest first
    public static ArrayList<WalletDetail> getUserWalletDetail(int userId) {
        ArrayList<WalletDetail> list = new ArrayList<>();
        try {
            // historyId breaks ties, so of two entries with the same created_date, the one with
            // the higher historyId comes first.
            PreparedStatement preparedStatement = ConnectionClass.CONN().prepareStatement(
                    "select * from dx_wallet_history where userId=? order by created_date desc, historyId desc");
            preparedStatement.setInt(1, userId);
            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                list.add(new WalletDetail(resultSet.getString("description"), resultSet.getString("amount"),
                        resultSet.getString("sign"), resultSet.getString("payment_id"), resultSet.getString("created_date")));
            }
        } catch (Exception e) {
            // On failure the exception is printed and the entries read so far are returned,
            // possibly none.
            e.printStackTrace();
        } finally {
            ConnectionClass.CloseConnection();
        }
        return list;
    }
}
