/*
 * Authenticator for devices needing no handshake: authentication counts as passed at once, with no
 * data exchanged or state kept.
 */
package com.selviro.shiweiheadset.other.sdk.abmate.auth;

public final class NullAuthenticator implements Authenticator {
    @Override
    public boolean isAuthPassed() {
        return true;
    }

    @Override
    public byte[] getAuthData() {
        return null;
    }

    @Override
    public boolean handleAuthData(byte[] writeData) {
        return false;
    }

    @Override
    public void reset() {}
}
