/*
 * Records one wallet transaction by calling a stored procedure on the database from a background
 * thread, then reports the outcome with a toast on the main thread. The constructor turns every
 * amount into a nullable Double. doInBackground binds nine inputs, registers one output, runs the
 * call and fills isSuccess, msg and transactionId. onPostExecute reads those same fields, because
 * AsyncTask runs it only after doInBackground has returned. Callers must start it with execute(),
 * and the context must still be able to show a toast when the call finishes.
 */
package com.example.rajat.villagersp.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.example.rajat.villagersp.databaseconnection.SqlConnector;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;

/**
 * Records one wallet transaction (add money, premium fee, referral, transfer) through
 * EShop_TransactionConfrimation, sent as SelectPaymentModeFragment sends an order. The amounts are
 * taken as any Number (callers pass 599, 599.00 or null) and sent as Doubles, so null amounts go
 * as "null" like they do for orders. balance must not be null.
 */
public class TransactionManagement extends AsyncTask<String, String, String> {

    /**
     * msg starts as "Fail", but every path through doInBackground overwrites it with "Error in
     * connection with SQL server", "Success", "Server Problem" or "Exceptions", and that text is
     * what the failure toast shows.
     */
    String msg = "Fail", status, ttype, ttype_id, quantity, transactionId;
    /**
     * Double rather than double, so a null amount passes through the constructor instead of
     * failing there.
     */
    Double credit_amount, debit_amount, balance, reciever_amt;
    Boolean isSuccess = false;
    CallableStatement callableStatement;
    Context context;
    String userId;

    /**
     * Every amount is a Number, so Integer 599, Double 599.0 and BigDecimal 599.00 are all
     * accepted; quantity is already text.
     */
    public TransactionManagement(Context context, String userId, Number credit_amount, Number debit_amount, String ttype, String ttype_id, String status, Number balance, Number reciever_amt, String quantity) {
        this.context = context;
        this.userId = userId;
        this.credit_amount = toDouble(credit_amount);
        this.debit_amount = toDouble(debit_amount);
        this.ttype = ttype;
        this.ttype_id = ttype_id;
        this.status = status;
        this.balance = toDouble(balance);
        this.reciever_amt = toDouble(reciever_amt);
        this.quantity = quantity;
    }

    /**
     * Example: Integer 599 and BigDecimal 599.00 both become 599.0, and String.valueOf later sends
     * them as "599.0", not "599"; null stays null.
     */
    private static Double toDouble(Number amount) {
        return amount == null ? null : amount.doubleValue();
    }

    @Override
    protected String doInBackground(String... params) {

        // try-with-resources closes the connection on every path, including when the call throws.
        try (Connection con = new SqlConnector().getConnection()) {
            if (con == null) {
                msg = "Error in connection with SQL server";
            } else {

                // The call has ten placeholders: nine inputs and, last, the output that carries
                // the transaction id.
                String procedureForTrasaction = "{ call EShop_TransactionConfrimation(?,?,?,?,?,?,?,?,?,?)}";
                callableStatement = con.prepareCall(procedureForTrasaction);
                callableStatement.setString(1, userId);
                // String.valueOf on a null Double gives the text "null", so a missing amount
                // reaches the procedure as that string.
                callableStatement.setString(2, String.valueOf(credit_amount));
                callableStatement.setString(3, String.valueOf(debit_amount));
                callableStatement.setString(4, ttype);
                callableStatement.setString(5, ttype_id);
                callableStatement.setString(6, status);
                // Balance is the only value sent as a decimal; BigDecimal.valueOf goes through
                // Double.toString, so 250.0 is sent as 250.0.
                callableStatement.setBigDecimal(7, BigDecimal.valueOf(balance));
                callableStatement.setString(8, String.valueOf(reciever_amt));
                // quantity is already a String; String.valueOf only turns null into "null", the
                // same as for the amounts.
                callableStatement.setString(9, String.valueOf(quantity));
                // the procedure returns the transaction id as its last parameter
                callableStatement.registerOutParameter(10, java.sql.Types.VARCHAR);

                // executeUpdate returns the number of rows affected; zero counts as a server
                // problem, and the output parameter is read only when rows changed.
                if (callableStatement.executeUpdate() > 0) {
                    transactionId = callableStatement.getString(10);
                    isSuccess = true;
                    msg = "Success";
                } else {
                    isSuccess = false;
                    msg = "Server Problem";
                }
            }
        } catch (Exception ex) {
            // Any failure, SQL errors included, ends as "Exceptions"; the cause appears only in
            // the debug log.
            Log.d("----Ex---", ex.toString());
            msg = "Exceptions";
            isSuccess = false;
        }
        // AsyncTask passes this return value to onPostExecute as its msg argument.
        return msg;
    }

    @Override
    protected void onPostExecute(String msg) {

        // isSuccess was set on the background thread; AsyncTask runs this method after
        // doInBackground returns, so the value is final here.
        if (isSuccess) {
            Log.d("Transaction Id", "" + transactionId);
            // On success the user sees fixed text, and the transaction id appears only in the log.
            Toast.makeText(context, "Transaction Successful", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
