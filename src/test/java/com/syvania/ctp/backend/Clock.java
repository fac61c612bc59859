package com.syvania.ctp.backend;

/**
 * Test code only: plays time passing on the server, for a lock in use (its use began that many
 * minutes earlier), so that it owes what that time costs.
 */
public final class Clock {

    private Clock() {
    }

    public static void inUseFor(String sn, int minutes) {
        Backend b = Backend.instance();
        synchronized (b) {
            State.Due d = b.state().activeDue(b.state().lock(sn));
            d.unlock_time -= minutes * State.MINUTE;
            d.added -= minutes * State.MINUTE;
        }
    }
}
