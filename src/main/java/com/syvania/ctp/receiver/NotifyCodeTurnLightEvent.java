/*
 * Mutable event carrying a single boolean turn flag, set at construction and read back through
 * isTurn.
 */
package com.syvania.ctp.receiver;

public class NotifyCodeTurnLightEvent {

    private boolean isTurn;

    public NotifyCodeTurnLightEvent(boolean isTurn) {
        this.isTurn = isTurn;
    }

    public boolean isTurn() {
        return isTurn;
    }

    public void setTurn(boolean turn) {
        isTurn = turn;
    }
}
