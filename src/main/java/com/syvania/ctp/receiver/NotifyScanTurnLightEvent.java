/*
 * Mutable event holding one boolean turn flag, given to the constructor and exposed through isTurn
 * and setTurn.
 */
package com.syvania.ctp.receiver;

public class NotifyScanTurnLightEvent {

    private boolean isTurn;

    public NotifyScanTurnLightEvent(boolean isTurn) {
        this.isTurn = isTurn;
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setTurn(boolean turn) {
        isTurn = turn;
    }
}
