/*
 * Empty class with no fields or methods of its own.
 */
package com.lanrotix.mobile.model;

public class BaseXML {

}
