/*
 * Remembers typed passcodes per agent for the whole process in one static list, so a new cache for
 * the same agent sees earlier entries. A passcode is handed out only while no more than five
 * minutes have passed since it was set or last used. Callers restart that window with
 * refreshTimestamp after each use. Listing results set the verified flag through markVerified, and
 * together with a fresh passcode this lets the transfer code skip the prompt. Every lookup is a
 * linear scan by agentId.
 */
package com.belrazo.desktop;

import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.model.interactor.XeAgentInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils2;

public class PasscodeCache {
    private final static String TAG = "c";

    /**
     * Null until cachePasscode runs for a protected agent; the read methods treat null as having
     * no entry.
     */
    private static List entries = null;

    private XeAgent agent;
    private XeAgentInteractor agentInteractor;

    public PasscodeCache(XeAgent agent, XeAgentInteractor agentInteractor) {
        this.agent = agent;
        this.agentInteractor = agentInteractor;
    }

    public boolean checkPasscode() {
        boolean result = false;

        // An unprotected agent returns false without touching the interactor.
        if (this.agent != null && !this.agent.isPasswordProtected()) {
            return result;
        }

        String ps = getCachedPasscode();

        if (this.agent != null) {
            // With no fresh cached passcode, the interactor's passcode is cleared, any stale entry
            // is dropped and true is returned. Otherwise the cached passcode is reapplied, its
            // window restarts, and false is returned.
            if (StringUtils2.isEmpty(ps)) {
                // No usable cached passcode. Let's clear it.
                agentInteractor.clearPasscode(this.agent);

                cachePasscode(null);

                result = true;
            } else {
                agentInteractor.setPasscode(this.agent, ps);

                refreshTimestamp();
            }
        } else {
            // Target agent is NULL. Need to wipe the old passcode out.
            agentInteractor.clearPasscode(this.agent);

            cachePasscode(null);

            result = true;
        }

        return result;
    }

    public String getCachedPasscode() {
        String passcode = null;

        if (entries != null && this.agent != null) {
            if (this.agent.isPasswordProtected()) {
                PasscodeEntry entry = findEntry();

                if (entry == null) {
                    return passcode;
                }

                long last = entry.getTimestamp();

                long now = System.currentTimeMillis();

                Log.d(TAG, (now - last) + " millsencond past since last operation");

                // Example: a passcode set at t and read at t+299000 is returned, while a read at
                // t+301000 exceeds 300000 and gives null. The stale entry stays in the list either
                // way.
                long timespan = 5 * 60 * 1000; // 5 minutes

                if ((now - last) > timespan) {
                    // The cached passcode expires after this time without an operation.
                    return passcode;
                }

                passcode = entry.getPasscode();
            }
        }

        return passcode;
    }

    public PasscodeEntry findEntry() {
        String agentId = this.agent.getAgentId();

        // Callers must already have checked entries for null; the first entry with a matching
        // agentId wins.
        for (Object object : entries) {
            PasscodeEntry entry = (PasscodeEntry) object;

            if (entry.getAgentId().equals(agentId))
                return entry;
        }

        return null;
    }

    public boolean isUnlocked() {
        boolean unlocked = false;

        if (entries != null && this.agent != null) {
            if (!this.agent.isPasswordProtected()) {
                unlocked = true;
            } else {
                PasscodeEntry entry = findEntry();

                if (entry == null) {
                    return unlocked;
                }

                // Unverified until a successful listing. A new passcode typed over an existing
                // entry keeps that entry's flag.
                unlocked = entry.isVerified();
            }
        }

        return unlocked;
    }

    public void refreshTimestamp() {
        if (entries != null && this.agent != null) {
            if (this.agent.isPasswordProtected()) {
                PasscodeEntry entry = findEntry();

                if (entry == null) {
                    return;
                }

                entry.setTimestamp(System.currentTimeMillis());
            }
        }
    }

    public void cachePasscode(String passcode) {
        if (this.agent != null && this.agent.isPasswordProtected()) {
            if (entries == null) entries = new ArrayList();

            String agentId = this.agent.getAgentId();

            PasscodeEntry entry = null;

            for (Object object : entries) {
                PasscodeEntry pe = (PasscodeEntry) object;

                if (pe.getAgentId().equals(agentId)) {
                    entry = pe;
                    break;
                }
            }

            // An empty or null passcode removes this agent's entry instead of storing it;
            // checkPasscode relies on this to forget a stale passcode.
            if (StringUtils2.isEmpty(passcode)) {
                if (entry != null) {
                    entries.remove(entry);
                }
            } else {
                if (entry == null) {
                    entry = new PasscodeEntry();

                    entries.add(entry);
                }

                entry.setAgentId(agentId);
                entry.setPasscode(passcode);
                entry.setTimestamp(System.currentTimeMillis());
            }
        }
    }

    public void markVerified(boolean verified) {
        if (entries != null && this.agent != null) {
            if (this.agent.isPasswordProtected()) {
                PasscodeEntry entry = findEntry();

                if (entry == null) {
                    return;
                }

                // The entry is replaced by a copy rather than changed in place. This moves it to
                // the end of the list and resets its timestamp, so every listing result restarts
                // the five-minute window.
                PasscodeEntry temp = new PasscodeEntry();

                temp.setAgentId(entry.getAgentId());
                temp.setTimestamp(System.currentTimeMillis());
                temp.setPasscode(entry.getPasscode());
                temp.setVerified(verified);

                entries.remove(entry);
                entries.add(temp);
            }
        }
    }
}
