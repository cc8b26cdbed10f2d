/*
 * Holds one feed sample: a topic, an end-user id, an optional session id, a millisecond timestamp
 * and a free-form attribute map. Every constructor ends in the four-argument one, with the shorter
 * forms supplying System.currentTimeMillis() when no time is given. Topic and end-user id are
 * checked non-empty there and in their setters, so neither can be cleared; session id and time are
 * never checked. Mutators return this so calls can be chained.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.feeds;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DataPoint {

    private String topic;

    private String enduserId;

    private String sessionId;

    private long at;

    /**
     * Created per instance and exposed only through an unmodifiable view; addAttribute refuses an
     * empty or null key, but addAttributes copies whatever keys the given map holds.
     */
    private Map attributes;

    public DataPoint(String topic, String enduserId) {
        // A point built with this constructor gets the current epoch milliseconds as its time.
        this(topic, enduserId, System.currentTimeMillis());
    }

    public DataPoint(String topic, String enduserId, long at) {
        this(topic, enduserId, at, null);
    }

    public DataPoint(String topic, String enduserId, long at, Map initialAttributes) {
        this.attributes = new HashMap();

        Precondition.assertStringNotNullOrEmpty(topic, "topic");
        Precondition.assertStringNotNullOrEmpty(enduserId, "enduserId");

        this.topic = topic;
        this.enduserId = enduserId;
        this.at = at;
        if (initialAttributes != null) {
            // Entries are copied rather than the map kept, so later changes to the caller's map do
            // not reach this point; the values themselves are shared.
            attributes.putAll(initialAttributes);
        }
    }

    public DataPoint(String topic, String enduserId, Map initialAttributes) {
        this(topic, enduserId, System.currentTimeMillis(), initialAttributes);
    }

    public DataPoint addAttribute(String key, Object value) {
        Precondition.assertStringNotNullOrEmpty(key, "key");

        attributes.put(key, value);
        return this;
    }

    public DataPoint addAttributes(Map attrs) {
        Precondition.assertParamNotNull(attrs, "attributes");

        attributes.putAll(attrs);
        return this;
    }

    public DataPoint clearAttributes() {
        attributes.clear();

        return this;
    }

    public long getAt() {
        return at;
    }

    /**
     * The caller cannot modify the returned view, but it reflects later add, remove or clear calls
     * on this point.
     */
    public Map getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    public String getEnduserId() {
        return enduserId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Removing a key that is not present leaves the map unchanged and still returns this.
     */
    public DataPoint removeAttribute(String name) {
        Precondition.assertStringNotNullOrEmpty(name, "key");

        attributes.remove(name);
        return this;
    }

    public DataPoint setAt(long at) {
        this.at = at;
        return this;
    }

    public DataPoint setEnduserId(String enduserId) {
        Precondition.assertStringNotNullOrEmpty(enduserId, "enduserId");

        this.enduserId = enduserId;
        return this;
    }

    /**
     * Unlike topic and end-user id, null or empty is accepted here, and no constructor sets this
     * field.
     */
    public DataPoint setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public DataPoint setTopic(String topic) {
        Precondition.assertStringNotNullOrEmpty(topic, "topic");

        this.topic = topic;
        return this;
    }

    @Override
    public String toString() {
        // The attribute map is left out of this text.
        return "DataPoint{" +
                "topic='" + topic + '\'' +
                ", enduserId='" + enduserId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", at=" + at +
                '}';
    }
}
