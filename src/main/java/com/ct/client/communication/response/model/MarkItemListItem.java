/*
 * Has no members; MarkItemListNumberItem and MarkItemListSalesItem extend it, so callers cast an
 * entry to reach its fields.
 */
package com.ct.client.communication.response.model;

public class MarkItemListItem {

}
