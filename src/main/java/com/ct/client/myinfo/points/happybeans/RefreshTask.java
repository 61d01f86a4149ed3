/*
 * Runnable given to bindList; each run loads the next expense page through loadExpenses(false).
 */
package com.ct.client.myinfo.points.happybeans;

class RefreshTask implements Runnable {
  final ExpenseListFragment owner;

  RefreshTask(ExpenseListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.loadExpenses(false);
  }
}
