// Stand-in for the EaseMob chat SDK (com.easemob): its checked error, with the service's error code.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
