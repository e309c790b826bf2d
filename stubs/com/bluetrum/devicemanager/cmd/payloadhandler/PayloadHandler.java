package com.bluetrum.devicemanager.cmd.payloadhandler;

/**
 * Stand-in for the Bluetrum SDK's PayloadHandler: turns a payload into its value. Implementations
 * have a public no-argument constructor.
 */
public interface PayloadHandler<T> {

    T handle(byte[] payload);
}
