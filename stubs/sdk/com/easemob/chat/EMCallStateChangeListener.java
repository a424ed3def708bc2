// Stand-in for the EaseMob chat SDK (com.easemob.chat): states of a voice or video call.
package com.easemob.chat;

public interface EMCallStateChangeListener {
    enum CallState { CONNECTING, CONNECTED, ACCEPTED, DISCONNNECTED }

    enum CallError { ERROR_NONE, REJECTED, ERROR_TRANSPORT, ERROR_INAVAILABLE, ERROR_BUSY, ERROR_NORESPONSE }

    void onCallStateChanged(CallState state, CallError error);
}
