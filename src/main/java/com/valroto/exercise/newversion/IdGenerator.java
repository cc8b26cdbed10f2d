/*
 * Builds 16-character string ids from the current time and a process-wide counter. generateId()
 * joins five date characters from encodeDate(), three characters from the milliseconds into the
 * UTC day, four characters fixed from startValue, and four characters from a sequence taken under
 * the class lock. localAddress is resolved once at class load, and fallbackAddress is used if the
 * lookup throws.
 */
package com.valroto.exercise.newversion;

import java.net.InetAddress;
import java.util.Calendar;

/**
 * 生成16字节的id：日期编码(5) + 当天毫秒编码(3) + 固定值(4) + 自增长序列(4)
 */
public class IdGenerator {
    private static final byte[] digits = {
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'
    };
    public static int startValue = 0;
    /**
     * These four digits are fixed when the class loads; changing startValue later does not alter
     * them. With startValue 0 each one is '0'.
     */
    private static byte hexDigit3 = digits[(startValue>>12) &0x0f];
    private static byte hexDigit2 = digits[(startValue>>8) &0x0f];
    private static byte hexDigit1 = digits[(startValue>>4) &0x0f];
    private static byte hexDigit0 = digits[startValue & 0x0f];

    protected static final byte[] fallbackAddress = new byte[4];
    protected static final byte[] localAddress;

    static {
    	byte[] tmpAddress;
        try {
        	tmpAddress = InetAddress.getLocalHost().getAddress();
        } catch (Exception e) {
        	tmpAddress = fallbackAddress;
        }
        localAddress = tmpAddress;
    }

    /**
     * 序列号自增长标记，当溢出为非正数时，会复置为1
     */
    private static short sequence = 1;

    /**
     * 当前天(从70年1月1日开始算起, 精确到天)
     */
    private static long lastDay = 0;

    /**
     * 当前日期的字节缓存
     */
    private static byte[] cachedDate = null;

    public static String generateId() {
        byte[] buffer = new byte[16];
        long now = System.currentTimeMillis();
        // day counts whole days since the epoch in UTC, and timestamp is the millisecond within
        // that day, from 0 to 86,399,999.
        long day = now / (24 * 60 * 60 * 1000);
        int timestamp = (int) (now % (24 * 60 * 60 * 1000));

        System.arraycopy(encodeDate(day), 0, buffer, 0, 5);
        // Each character takes five bits of the low 15 bits of timestamp and indexes the first 32
        // digits; higher bits are dropped. For example, timestamp 1000 gives indexes 0, 31 and 8,
        // so '0', 'V', '8'.
        buffer[5] = digits[timestamp >>> 10 & 0x1f];
        buffer[6] = digits[timestamp >>> 5 & 0x1f];
        buffer[7] = digits[timestamp & 0x1f];
        buffer[8] = hexDigit3;
        buffer[9] = hexDigit2;
        buffer[10] = hexDigit1;
        buffer[11] = hexDigit0;

        /* 生成id递增部分 */
        short seq;
        synchronized (IdGenerator.class) {
            // When sequence wraps past 32767 to a negative value it restarts at 1, so 0 and
            // negatives are never emitted.
            if (sequence < 1) 
            	sequence = 1;
            seq = sequence ++;
        }
        
        // The sequence is written as four hex digits, so seq 26 becomes "001A".
        buffer[12] = digits[seq>>12 &0x0f];
        buffer[13] = digits[seq>>8 &0x0f];
        buffer[14] = digits[seq>>4 &0x0f];
        buffer[15] = digits[seq & 0x0f];
        
        return new String(buffer);
    }

    /**
     * 按照年(2位)、月、日、小时各一位的格式对当前时间进行编码
     *
     * @param day
     */
    private static synchronized byte[] encodeDate(long day) {
        if (lastDay != day) {
            cachedDate = new byte[5];
            Calendar c = Calendar.getInstance();
            // Fields come from Calendar in the default time zone. The year offset is split into
            // two hex nibbles, so an offset of 31 gives '1' and 'F'. Month is zero-based (0 to
            // 11), date runs 1 to 31 and hour 0 to 23, all within the 36 digits.
            int year = c.get(Calendar.YEAR) -2000;
            int month = c.get(Calendar.MONTH);
            int date = c.get(Calendar.DATE);
            int hour = c.get(Calendar.HOUR_OF_DAY) ;
            
            cachedDate[0] = digits[(year & 0xF0) >>> 4];
            cachedDate[1] = digits[year & 0x0F];
            cachedDate[2] = digits[month];
            cachedDate[3] = digits[date];
            cachedDate[4] = digits[hour];
        }
        return cachedDate;
    }
}
