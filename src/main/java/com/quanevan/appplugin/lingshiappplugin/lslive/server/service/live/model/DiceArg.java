/*
 * Holds a dice shake result and a status string, with getters and setters on both fields and two
 * status constants.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.server.service.live.model;

public class DiceArg {
    public int shakeResult;
    public String diceStatus;

    /**
     * The constructor and setDiceStatus accept any string, so keeping the status to "start" or
     * "end" is left to callers.
     */
    public static final String DICE_STATUS_START = "start";
    public static final String DICE_STATUS_END = "end";

    public DiceArg(int shakeResult, String diceStatus) {
        this.shakeResult = shakeResult;
        this.diceStatus = diceStatus;
    }

    public static String getDiceStatusStart() {
        return DICE_STATUS_START;
    }

    public static String getDiceStatusEnd() {
        return DICE_STATUS_END;
    }

    public int getShakeResult() {
        return shakeResult;
    }

    public void setShakeResult(int shakeResult) {
        this.shakeResult = shakeResult;
    }

    public String getDiceStatus() {
        return diceStatus;
    }

    public void setDiceStatus(String diceStatus) {
        this.diceStatus = diceStatus;
    }
}
