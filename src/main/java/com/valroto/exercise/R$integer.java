package com.valroto.exercise;

/**
 * Integer resource IDs (type 0x08), entries 0x00 to 0x0b. Read flags such as config_withsync
 * through Resources.getInteger. The ID itself is never zero, so testing the constant always
 * passes.
 */
public final class R$integer {
	public static final int coin_gift = 0x7f080005;
	public static final int config_allAppsFadeInTime = 0x7f080001;
	public static final int config_allAppsFadeOutTime = 0x7f080002;
	public static final int config_create_shortcut = 0x7f080008;
	public static final int config_enter_bestgirl = 0x7f080000;
	public static final int config_enter_sports = 0x7f080004;
	public static final int config_gameworld_on = 0x7f080007;
	public static final int config_phone_specialchars = 0x7f080003;
	public static final int config_qqhealthy_on = 0x7f08000b;
	public static final int config_recommend_on = 0x7f080006;
	public static final int config_uploaderror = 0x7f08000a;
	public static final int config_withsync = 0x7f080009;
}
