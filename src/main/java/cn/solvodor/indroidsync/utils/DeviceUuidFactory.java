package cn.solvodor.indroidsync.utils;

/**
 * The installation serial of the analytics agent (initialised by the agent's init), under the
 * name that the sport upload code imports.
 */
public class DeviceUuidFactory extends com.norriro.agent.sdk.android.internal.DeviceUuidFactory {
}
