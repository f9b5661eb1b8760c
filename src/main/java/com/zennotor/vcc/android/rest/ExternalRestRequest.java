/*
 * Base of the requests a client sends before it has a session (agents count, agents, out of
 * working hours). Written from its subclasses, which name no member of it.
 */
package com.zennotor.vcc.android.rest;

public class ExternalRestRequest {
}
