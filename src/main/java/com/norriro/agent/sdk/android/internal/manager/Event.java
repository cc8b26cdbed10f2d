/*
 * An analytics event record created through the nested Builder, which checks that type, serial and
 * sessionId are set before building. Only build fills an event's fields. The builder hands its own
 * content map to the event without copying it, so content added through either object lands in the
 * same map.
 */
package com.norriro.agent.sdk.android.internal.manager;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.HashMap;
import java.util.Map;

public class Event {

    long at;
    /**
     * Same map instance the Builder held, so entries added later through the builder also appear
     * here.
     */
    Map content;
    String enduserId;
    String location;
    String network;
    String serial;
    String sessionId;
    Type type;

    /**
     * Package-private, so Builder.build fills the fields; an instance created here directly has a
     * null content map.
     */
    Event() {
    }

    /**
     * Writes into the map shared with the builder that produced this event.
     */
    public Event addContent(String name, Object value) {
        this.content.put(name, value);
        return this;
    }

    public Event addContent(Map map) {
        this.content.putAll(map);
        return this;
    }

    public long getAt() {
        return this.at;
    }

    public Map getContent() {
        return this.content;
    }

    public String getEnduserId() {
        return this.enduserId;
    }

    public String getLocation() {
        return this.location;
    }

    public String getNetwork() {
        return this.network;
    }

    public String getSerial() {
        return this.serial;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "Event{type=" + this.type + ", serial='" + this.serial + '\'' + ", enduserId='" + this.enduserId + '\'' + ", sessionId='" + this.sessionId + '\'' + ", location='" + this.location + '\'' + ", network='" + this.network + '\'' + ", at=" + this.at + ", content=" + this.content + '}';
    }

    /**
     * The kinds of event an Event can carry; build rejects a missing type.
     */
    public enum Type {
        AppSetup,
        AppSession,
        UserLogin,
        ErrorThrown,
        PageView,
        CustomEvent,
        InternalError
    }

    public static class Builder {

        private long at;
        private String enduserId;
        private String location;
        private String network;
        private String serial;
        private String sessionId;
        private Type type;
        /**
         * Created once per builder and passed to every event it builds, so two builds from one
         * builder share a single map.
         */
        private Map content = new HashMap<>();

        public Builder addContent(String name, Object value) {
            this.content.put(name, value);
            return this;
        }

        public Builder addContent(Map map) {
            this.content.putAll(map);
            return this;
        }

        /**
         * Checks type, serial and sessionId before copying the fields; enduserId, location and
         * network may stay null.
         */
        public Event build() {
            Precondition.assertParamNotNull(type, "type");
            Precondition.assertStringNotNullOrEmpty(serial, "serial");
            Precondition.assertParamNotNull(at, "at");
            Precondition.assertStringNotNullOrEmpty(sessionId, "sessionId");

            Event event = new Event();
            event.type = this.type;
            event.serial = this.serial;
            event.enduserId = this.enduserId;
            event.sessionId = this.sessionId;
            event.location = this.location;
            event.network = this.network;
            event.at = at;
            // The map is assigned, not copied.
            event.content = this.content;
            return event;
        }

        public Builder setAt(long at) {
            this.at = at;
            return this;
        }

        public Builder setEnduserId(String enduserId) {
            this.enduserId = enduserId;
            return this;
        }

        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setSerial(String serial) {
            this.serial = serial;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }
    }
}
