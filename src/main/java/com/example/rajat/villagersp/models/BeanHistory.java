/*
 * An immutable record of four strings, with no checks or conversion applied to them.
 */
package com.example.rajat.villagersp.models;

/**
 * One wallet transaction: its id, the amount, "Credit" or "Debit", and its date, all strings as
 * the service sends them.
 */
public class BeanHistory {

    /**
     * These fields have package access rather than private, so other classes in the models package
     * can read or write them directly; outside the package only the getters reach them.
     */
    String transactionId, amount, creditOrDebit, transactionDate;

    public String getTransactionId() {
        return transactionId;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Because this is plain text, any test on it is a string comparison, and its case must match
     * the service's.
     */
    public String getCreditOrDebit() {
        return creditOrDebit;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public BeanHistory(String transactionId, String amount, String creditOrDebit, String transactionDate) {
        this.transactionId = transactionId;
        this.amount = amount;
        this.creditOrDebit = creditOrDebit;
        this.transactionDate = transactionDate;
    }
}
