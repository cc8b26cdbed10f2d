/*
 * An end user as returned by queryEndusers: the profile fields inherited from
 * SaveEnduserParameters plus an id.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import java.io.Serializable;

public class Enduser extends SaveEnduserParameters implements Serializable {

    private static final long serialVersionUID = -1593858773986432470L;

    private String id;

    public String getId() {
        return this.id;
    }

    public Enduser setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Prints only the id, not the profile fields.
     */
    @Override
    public String toString() {
        return "Enduser{id='" + this.id + '\'' + '}';
    }
}
