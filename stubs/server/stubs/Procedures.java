// Stands in for the SQL Server stored procedures the app calls; schema.sql makes each one an H2 alias.
package stubs;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Procedures {

    // exec registerUser name, email, mobile, password: the new userId
    public static int registerUser(Connection con, String name, String email, String mobile, String password) throws SQLException {
        return StandInServer.insertUser(con, name, email, mobile, password, null);
    }

    // exec getUserById userId: userId, name, email, mobile
    public static ResultSet getUserById(Connection con, int userId) throws SQLException {
        PreparedStatement ps = con.prepareStatement("select userId, name, email, mobile from dx_user where userId = ?");
        ps.setInt(1, userId);
        return ps.executeQuery();
    }

    // exec checkBalance userId: one row, wallet_balance (0 for a user with no wallet yet)
    public static ResultSet checkBalance(Connection con, int userId) throws SQLException {
        PreparedStatement ps = con.prepareStatement(
                "select cast(coalesce((select wallet_balance from dx_wallet where userId = ?), 0) as decimal(12, 2)) as wallet_balance");
        ps.setInt(1, userId);
        return ps.executeQuery();
    }

    // exec addMoneyToWallet paymentId, amount, description, userId, sign: the new balance
    public static BigDecimal addMoneyToWallet(Connection con, String paymentId, BigDecimal amount, String description,
                                              int userId, String sign) throws SQLException {
        BigDecimal balance = move(con, userId, "-".equals(sign) ? amount.negate() : amount);
        record(con, userId, paymentId, amount, description, sign);
        return balance;
    }

    // exec sendMoney fromUserId, toUserId, amount, sender's description, receiver's description: the sender's new balance.
    // Fails and moves nothing when the amount is more than the sender's balance or the receiver is unknown.
    public static BigDecimal sendMoney(Connection con, int fromUserId, int toUserId, BigDecimal amount,
                                       String senderDescription, String receiverDescription) throws SQLException {
        PreparedStatement ps = con.prepareStatement("select count(*) from dx_user where userId = ?");
        ps.setInt(1, toUserId);
        ResultSet rs = ps.executeQuery();
        rs.next();
        if (rs.getInt(1) == 0) {
            throw new SQLException("Unknown receiver " + toUserId);
        }
        if (balance(con, fromUserId).compareTo(amount) < 0) {
            throw new SQLException("Amount is greater than available balance");
        }
        BigDecimal balance = move(con, fromUserId, amount.negate());
        move(con, toUserId, amount);
        record(con, fromUserId, null, amount, senderDescription, "-");
        record(con, toUserId, null, amount, receiverDescription, "+");
        return balance;
    }

    private static BigDecimal balance(Connection con, int userId) throws SQLException {
        ResultSet rs = checkBalance(con, userId);
        rs.next();
        return rs.getBigDecimal(1);
    }

    private static BigDecimal move(Connection con, int userId, BigDecimal delta) throws SQLException {
        BigDecimal balance = balance(con, userId).add(delta);
        PreparedStatement ps = con.prepareStatement("merge into dx_wallet(userId, wallet_balance) key(userId) values(?, ?)");
        ps.setInt(1, userId);
        ps.setBigDecimal(2, balance);
        ps.executeUpdate();
        return balance;
    }

    private static void record(Connection con, int userId, String paymentId, BigDecimal amount, String description,
                               String sign) throws SQLException {
        PreparedStatement ps = con.prepareStatement(
                "insert into dx_wallet_history(userId, payment_id, amount, description, sign) values(?, ?, ?, ?, ?)");
        ps.setInt(1, userId);
        ps.setString(2, paymentId);
        ps.setBigDecimal(3, amount);
        ps.setString(4, description);
        ps.setString(5, sign);
        ps.executeUpdate();
    }
}
