package cn.solvodor.indroidsync;

import java.util.UUID;

/**
 * The RFCOMM service UUIDs the phone and the watch share: type 0 is the sync channel and type 1 the
 * custom channel. Both are main channels; private channels get other UUIDs.
 */
public class Enviroment {
	private static final UUID[] UUIDS = {
			UUID.fromString("2b1f0c9e-3f1a-4d0e-9a51-6c0b5e2f7a10"),
			UUID.fromString("2b1f0c9e-3f1a-4d0e-9a51-6c0b5e2f7a11") };
	private static final Enviroment sDefault = new Enviroment();

	public static Enviroment getDefault() {
		return sDefault;
	}

	/** The phone and the watch listen and connect on the same UUIDs, so isClient changes nothing. */
	public UUID getUUID(int type, boolean isClient) {
		return UUIDS[type];
	}

	public boolean isMainChannel(UUID uuid, boolean isClient) {
		for (UUID main : UUIDS) {
			if (main.equals(uuid))
				return true;
		}
		return false;
	}
}
