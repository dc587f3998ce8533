/*
 * Declares no fields or methods, so instances carry no data of their own.
 */
package com.lanrotix.mobile.model;

public class SubscribeInfo {
}
