/*
 * Lets an object produce the change-data wrapper that represents it.
 */
package com.lanrotix.data.wrap;

public interface IUserChangeDataObject {
	AbstractUserChangeDataObject getAbstractUserChangeDataObject();
}
