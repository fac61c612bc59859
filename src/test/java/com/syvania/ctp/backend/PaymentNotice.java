package com.syvania.ctp.backend;

/**
 * Test code only: plays the payment provider telling the server that a bill (bill_id or pay_no)
 * was paid, so that what it pays for happens (balance, deposit, rent, coupons, parking fee). The
 * billing stand-ins themselves always answer unpaid.
 */
public final class PaymentNotice {

    private PaymentNotice() {
    }

    /** False if there is no such unpaid bill. */
    public static boolean pay(String billId) {
        Backend b = Backend.instance();
        synchronized (b) {
            State.Bill bill = b.state().bills.get(billId);
            if (bill == null || bill.paid) {
                return false;
            }
            bill.paid = true;
            if (bill.onPaid != null) {
                bill.onPaid.run();
            }
            return true;
        }
    }
}
