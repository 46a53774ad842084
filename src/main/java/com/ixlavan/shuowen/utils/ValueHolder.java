/*
 * Callees such as HttpUtils's methods replace the public value field.
 */
package com.ixlavan.shuowen.utils;

/**
 * 为便于传入和传回参数，使用此保存值
 */
public class ValueHolder<T> {
	public T value;
	
	public ValueHolder(T value) {
		this.value = value;
	}
}
