/*
 * ActionCallback whose invoke ignores its arguments; it is DetailItemData's default callback.
 */
package com.ct.client.promotion.phonenum;

class NoOpCallback implements ActionCallback {
    final DetailItemData owner;

    NoOpCallback(DetailItemData owner) {
        this.owner = owner;
    }

    public void invoke(Object... args) {
    }
}
