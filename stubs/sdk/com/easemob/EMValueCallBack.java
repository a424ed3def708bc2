// Stand-in for the EaseMob chat SDK (com.easemob): callback of an SDK operation that yields a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String message);
}
