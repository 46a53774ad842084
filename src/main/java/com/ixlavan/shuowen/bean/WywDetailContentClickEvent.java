/*
 * Declares an empty class that holds no state and defines no methods.
 */
package com.ixlavan.shuowen.bean;

public class WywDetailContentClickEvent {
}
