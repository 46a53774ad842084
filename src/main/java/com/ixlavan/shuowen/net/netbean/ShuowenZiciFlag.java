/*
 * Single-bit long masks that can be OR-combined; FLAG_ALL, 0xFF, sets those four bits plus four
 * higher ones that no constant names.
 */
package com.ixlavan.shuowen.net.netbean;

public class ShuowenZiciFlag {

    public final static long FLAG_SWJZ = 0x01;
    public final static long FLAG_SWJZZHU = 0x02;
    public final static long FLAG_SWJZJIZHUAN = 0x04;
    public final static long FLAG_SWJZBAIHUA = 0x08;

    public final static long FLAG_ALL =  0xFF;
}
