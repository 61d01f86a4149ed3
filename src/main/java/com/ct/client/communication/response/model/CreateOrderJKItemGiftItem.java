/*
 * A serializable type with no fields or methods of its own.
 */
package com.ct.client.communication.response.model;

public class CreateOrderJKItemGiftItem implements java.io.Serializable {
}
