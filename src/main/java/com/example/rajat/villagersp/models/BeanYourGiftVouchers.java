/*
 * Bundles a gift voucher's id, amount and status as three strings.
 */
package com.example.rajat.villagersp.models;

public class BeanYourGiftVouchers {

    /**
     * These three fields have package access, so code in the same package can change them without
     * going through the setters.
     */
    String giftVoucherId,amountGiftVoucher,statusGiftVoucher;

    public String getGiftVoucherId() {
        return giftVoucherId;
    }

    public void setGiftVoucherId(String giftVoucherId) {
        this.giftVoucherId = giftVoucherId;
    }

    public String getAmountGiftVoucher() {
        return amountGiftVoucher;
    }

    public void setAmountGiftVoucher(String amountGiftVoucher) {
        this.amountGiftVoucher = amountGiftVoucher;
    }

    public String getStatusGiftVoucher() {
        return statusGiftVoucher;
    }

    public void setStatusGiftVoucher(String statusGiftVoucher) {
        this.statusGiftVoucher = statusGiftVoucher;
    }

    /**
     * Goes through the setters, so any logic later added to them also runs at construction; amount
     * stays text and is not parsed here.
     */
    public BeanYourGiftVouchers(String giftVoucherId,String amountGiftVoucher,String statusGiftVoucher) {
        setGiftVoucherId(giftVoucherId);

        setAmountGiftVoucher(amountGiftVoucher);
        setStatusGiftVoucher(statusGiftVoucher);
    }
}
