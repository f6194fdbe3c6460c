/*
 * Holds a single package-private name string with no accessors.
 */
package com.jalnorix.market.responseclass;

public class DataPayloadAssist {

	String name;
}
