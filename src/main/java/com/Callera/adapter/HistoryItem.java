package com.Callera.adapter;

/**
 * A fixed payout row. Every field is text, so the amount and date are never parsed.
 */
public class HistoryItem {

    private final String no;
    private final String status;
    private final String amt;
    private final String date;

    public HistoryItem(String no, String status, String amt, String date) {
        this.no = no;
        this.status = status;
        this.amt = amt;
        this.date = date;
    }

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public String getAmt() {
        return amt;
    }

    public String getDate() {
        return date;
    }
}
