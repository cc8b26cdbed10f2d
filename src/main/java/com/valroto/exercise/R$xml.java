package com.valroto.exercise;

/**
 * XML resource ids use type byte 0x05, with seven entries from 0x7f050000 to 0x7f050006 in name
 * order.
 */
public final class R$xml {
    public static final int lock_screen=0x7f050000;
    public static final int modules=0x7f050001;
    /** 消息设置
     */
    public static final int respond_via_sms_settings=0x7f050002;
    /** 设置菜单
     */
    public static final int setting=0x7f050003;
    public static final int settings=0x7f050004;
    public static final int sports_settings=0x7f050005;
    /**
     * 设置同步账户
     */
    public static final int sync_settings=0x7f050006;
}
