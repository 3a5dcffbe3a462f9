package com.bratetix.commonapp.module.personal.balance;

/**
 * The recharge screen's balance changed.
 */
public class BalanceData {
}
