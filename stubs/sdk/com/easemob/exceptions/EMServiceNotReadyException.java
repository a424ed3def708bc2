// Stand-in for the EaseMob chat SDK (com.easemob): thrown when no user is logged in.
package com.easemob.exceptions;

public class EMServiceNotReadyException extends EaseMobException {
    public EMServiceNotReadyException() {
        super(-1002, "not logged in");
    }
}
