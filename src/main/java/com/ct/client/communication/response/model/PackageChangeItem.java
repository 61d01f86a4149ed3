/*
 * Declares a class with no fields or methods, so its instances hold no data of their own.
 */
package com.ct.client.communication.response.model;

public class PackageChangeItem {
}
